/*
 * Looks up an existing account by social login. The screen binds Kakao or Facebook and starts a
 * fresh login. The provider's result callback then either emits a failure code or asks the server
 * for the user tied to the login ID. Every outcome reaches the screen through one LiveData of
 * FindAccountLoginResultModel. Binding must come before finding so that this object is the
 * registered listener, and unbinding clears that registration.
 */
package kr.dralaria.myduty.viewmodels

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import listeners.FacebookApiListener
import listeners.KakaoApiListener
import com.facebook.login.widget.LoginButton
import services.OpenLoginService
import kr.dralaria.api.enums.UserFromTypeEnum
import kr.dralaria.api.models.FacebookLoginModel
import kr.dralaria.api.models.KakaoLoginModel
import kr.dralaria.api.models.UserModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.myduty.BaseViewModel
import kr.dralaria.myduty.enums.FindAccountResultEnum
import kr.dralaria.myduty.enums.KakaoApiResultEnum
import kr.dralaria.myduty.managers.AuthManager
import kr.dralaria.myduty.managers.CommonManager
import kr.dralaria.myduty.managers.SessionManager
import kr.dralaria.myduty.models.FindAccountLoginResultModel

class FindAccountViewModel : BaseViewModel(), KakaoApiListener, FacebookApiListener {
    private val loginResult = MutableLiveData<FindAccountLoginResultModel>()

    val isCurrentLanguageKorean: Boolean
        get() {
            val currentLanguage = CommonManager.getInstance().currentDisplayLanguage
            // True only when the display-language name contains this Korean substring, so the
            // result depends on how that name is spelled.
            return currentLanguage.contains("한국")
        }

    fun getLoginResult(): LiveData<FindAccountLoginResultModel> {
        return loginResult
    }

    fun bindKakaoTalk() {
        AuthManager.getInstance().open()
        AuthManager.getInstance().setKakaoApiListener(this)
    }

    fun unbindKakaoTalk() {
        // Logs out and closes before dropping the listener, undoing bindKakaoTalk in reverse
        // order.
        AuthManager.getInstance().logout()
        AuthManager.getInstance().close()
        AuthManager.getInstance().setKakaoApiListener(null)
    }

    fun bindFacebook(loginButton: LoginButton) {
        SessionManager.getInstance().setLoginButton(loginButton)
        SessionManager.getInstance().setFacebookApiListener(this)
    }

    fun unbindFacebook() {
        SessionManager.getInstance().logout()
        SessionManager.getInstance().setFacebookApiListener(null)
    }

    fun findKakaoTalk(activity: Activity) {
        // Logs out before logging in, so each find starts from a logged-out state.
        AuthManager.getInstance().logout()
        AuthManager.getInstance().login(activity)
    }

    fun findFacebook() {
        SessionManager.getInstance().logout()
        SessionManager.getInstance().login()
    }

    override fun onKakaoApiResult(kakaoResult: KakaoApiResultEnum, requestModel: KakaoLoginModel?) {
        val resultModel = FindAccountLoginResultModel()

        when (kakaoResult) {
            KakaoApiResultEnum.SUCCESS -> {
                // requestModel must be non-null on SUCCESS, or the !! throws. In this branch the
                // model emitted below has no result set, so observers get it first and the server
                // outcome later from postFindResult.
                requestOpenLogin(UserFromTypeEnum.Kakao.key, requestModel!!.openLoginId)
            }

            KakaoApiResultEnum.FAIL -> {
                resultModel.result = FindAccountResultEnum.KAKAO_FAIL
            }

            KakaoApiResultEnum.FAIL_INVALID_ID -> {
                resultModel.result = FindAccountResultEnum.KAKAO_INVALID_ID
            }

            // RETRY is reported to the screen as the same failure as FAIL.
            KakaoApiResultEnum.RETRY -> {
                resultModel.result = FindAccountResultEnum.KAKAO_FAIL
            }
        }

        loginResult.setValue(resultModel)
    }

    override fun onFacebookApiResult(result: Boolean, requestModel: FacebookLoginModel?) {
        val resultModel = FindAccountLoginResultModel()

        if (result) {
            // Same two-step emission as the Kakao success path.
            requestOpenLogin(UserFromTypeEnum.Facebook.key, requestModel!!.openLoginId)
        } else {
            resultModel.result = FindAccountResultEnum.FACEBOOK_FAIL
        }

        loginResult.value = resultModel
    }

    private fun requestOpenLogin(userFromType: String, openLoginId: String) {
        OpenLoginService.findOpenLogin(userFromType, openLoginId, object : ApiCallback<UserModel?>() {
            override fun isUseNetworkDialog(): Boolean {
                return true
            }

            // postFindResult writes with setValue, which LiveData allows only on the main thread.
            override fun isMustCallbackUi(): Boolean {
                return true
            }

            override fun onDeliverResponse(response: UserModel?) {
                postFindResult(response)
            }
        })
    }

    private fun postFindResult(userModel: UserModel?) {
        val resultModel = FindAccountLoginResultModel()

        // A null response is read as no account linked to that login ID; otherwise the user is
        // attached along with FOUND.
        if (userModel == null) {
            resultModel.result = FindAccountResultEnum.DOES_NOT_EXIST_ACCOUNT
        } else {
            resultModel.result = FindAccountResultEnum.FOUND
            resultModel.user = userModel
        }

        loginResult.value = resultModel
    }
}
