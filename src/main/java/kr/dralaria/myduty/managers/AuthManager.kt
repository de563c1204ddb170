/*
 * Runs Kakao login through the Kakao SDK and reports the outcome to a single registered
 * KakaoApiListener. login uses the KakaoTalk app when it is available and account login otherwise.
 * A returned token triggers requestMe, and the fetched user goes through handleUserInfo, which
 * checks the account and id and builds a KakaoLoginModel. An SDK error at either step reports
 * RETRY, and a failed check reports FAIL or FAIL_INVALID_ID. The listener should be set before
 * login, because results are dropped while it is null; close clears it. The logout result is
 * ignored.
 */
package kr.dralaria.myduty.managers

import android.app.Activity
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.User
import kr.dralaria.api.models.KakaoLoginModel
import kr.dralaria.myduty.enums.KakaoApiResultEnum
import listeners.KakaoApiListener

class AuthManager private constructor() {

    private var kakaoApiListener: KakaoApiListener? = null

    private fun handleUserInfo(user: User) {
        val account = user.kakaoAccount
        if (account == null) {
            // A missing account fails with FAIL before the id is looked at.
            kakaoApiListener?.onKakaoApiResult(KakaoApiResultEnum.FAIL, null)
            return
        }

        val userId = user.id
        if (userId == null) {
            kakaoApiListener?.onKakaoApiResult(KakaoApiResultEnum.FAIL_INVALID_ID, null)
            return
        }
        // Ids of 0 or below are rejected the same way as a missing id.
        if (userId < 1) {
            kakaoApiListener?.onKakaoApiResult(KakaoApiResultEnum.FAIL_INVALID_ID, null)
            return
        }

        val snsId: String = userId.toString()
        // A missing profile or nickname falls back to "UNKNOWN", and a missing image falls back to
        // an empty string.
        val nickname: String = account.profile?.nickname ?: "UNKNOWN"
        val profile: String = account.profile?.profileImageUrl ?: ""
        val detail = KakaoLoginModel.build(snsId, nickname, profile)
        kakaoApiListener?.onKakaoApiResult(KakaoApiResultEnum.SUCCESS, detail)
    }

    /**
     * self is always this instance, passed in from the SDK lambdas.
     */
    private fun onLoginResult(self: AuthManager, token: OAuthToken?, error: Throwable?) {
        if (error != null) {
            self.kakaoApiListener?.onKakaoApiResult(KakaoApiResultEnum.RETRY, null)
            return
        }

        // If the token and the error are both null, the listener is not called.
        if (token != null) {
            self.requestMe()
        }
    }

    private fun onLogoutResult(error: Throwable?) {
        // noop
    }

    private fun onMeResult(self: AuthManager, user: User?, error: Throwable?) {
        if (error != null) {
            self.kakaoApiListener?.onKakaoApiResult(KakaoApiResultEnum.RETRY, null)
            return
        }

        // As with login, a null user with no error reports nothing.
        if (user != null) {
            self.handleUserInfo(user)
        }
    }

    private fun requestMe() {
        val self = this
        UserApiClient.instance.me { user, error ->
            self.onMeResult(self, user, error)
        }
    }

    fun close() {
        kakaoApiListener = null
    }

    fun login(activity: Activity) {
        val self = this
        if (UserApiClient.instance.isKakaoTalkLoginAvailable(activity)) {
            UserApiClient.instance.loginWithKakaoTalk(activity) { token, error ->
                self.onLoginResult(self, token, error)
            }
        } else {
            UserApiClient.instance.loginWithKakaoAccount(activity) { token, error ->
                self.onLoginResult(self, token, error)
            }
        }
    }

    fun logout() {
        UserApiClient.instance.logout { error ->
            onLogoutResult(error)
        }
    }

    fun open() {
        // noop
    }

    fun setKakaoApiListener(kakaoApiListener: KakaoApiListener?) {
        this.kakaoApiListener = kakaoApiListener
    }

    companion object {

        @Volatile private var instance: AuthManager? = null

        @JvmStatic
        fun getInstance(): AuthManager {
            val localInstance = instance
            if (localInstance != null) return localInstance

            // Double-checked locking: the re-read inside the lock keeps the manager to a single
            // instance.
            return synchronized(this) {
                val recheckInstance = instance
                if (recheckInstance != null) {
                    recheckInstance
                } else {
                    val freshInstance = AuthManager()

                    instance = freshInstance

                    freshInstance
                }
            }
        }
    }

}
