/*
 * Runs Facebook login through a LoginButton and reports the outcome to a FacebookApiListener as a
 * success flag plus a FacebookLoginModel. setLoginButton must run before login, because without a
 * valid token login clicks that button. setLoginButton also sets the email and public_profile
 * permissions and registers the result callback on the shared CallbackManager. The hosting screen
 * must forward onActivityResult so that callback can fire. A successful login, or an existing
 * unexpired token, leads to requestUserInfo, which fetches the user and builds the model. Cancel,
 * error or a null user reports false.
 */
package kr.dralaria.myduty.managers

import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import kr.dralaria.api.models.FacebookLoginModel
import kr.dralaria.myduty.misc.FacebookUser
import kr.dralaria.myduty.misc.FacebookUserFetcher
import kr.dralaria.myduty.misc.FacebookUserRequests
import listeners.FacebookApiListener

class SessionManager private constructor() {

    /**
     * Created once in init and shared by the button callback and onActivityResult, so both must
     * use this same object.
     */
    private var callbackManager: CallbackManager

    private var facebookApiListener: FacebookApiListener? = null
    /**
     * Calling login without a valid token before setLoginButton throws, since this lateinit
     * property is still unset.
     */
    private lateinit var loginButton: LoginButton

    init {
        callbackManager = CallbackManager.Factory.create()
    }

    private fun isLoggedIn(): Boolean {
        val accessToken = AccessToken.getCurrentAccessToken()

        // A token that is present but expired counts as logged out, so login goes through the
        // button again.
        return accessToken != null && !accessToken.isExpired
    }

    private fun requestUserInfo() {
        val fetcher = FacebookUserFetcher(object : FacebookUserFetcher.FetchCallback {

            override fun onCompleted(user: FacebookUser?) {
                // Failure
                if (user == null) {
                    facebookApiListener?.onFacebookApiResult(false, null)

                    return
                }

                // Success
                val snsId = user.id
                // An empty name falls back to "UNKNOWN".
                val nickname = if (user.name.isEmpty()) "UNKNOWN" else user.name
                // The picture address is built from the user id with a width parameter, not taken
                // from the fetched data.
                val profile = "http://graph.facebook.com/${user.id}/picture?width=1000"
                val email = if (user.email.isEmpty()) "" else user.email

                val model = FacebookLoginModel.build(snsId, nickname, profile, email)

                facebookApiListener?.onFacebookApiResult(true, model)
            }

        })

        // The fetcher's callback goes to the request, and the result arrives in onCompleted above.
        FacebookUserRequests.makeUserRequest(fetcher.callback)
    }

    fun login() {
        // If already logged in
        if (isLoggedIn()) {
            // With a live token no callback fires, so the user is fetched directly.
            requestUserInfo()
            return
        }

        // Starts the SDK login flow; its result comes back through callbackManager once
        // onActivityResult is forwarded.
        loginButton.performClick()
    }

    fun logout() {
        LoginManager.getInstance().logOut()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Without this forwarding, the callback registered in setLoginButton never receives a
        // login result.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun setFacebookApiListener(facebookApiListener: FacebookApiListener?) {
        this.facebookApiListener = facebookApiListener
    }

    fun setLoginButton(loginButton: LoginButton) {
        this.loginButton = loginButton

        // Set the initial permissions
        loginButton.setPermissions(listOf("email", "public_profile"))
        loginButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {

            override fun onSuccess(result: LoginResult) {
                requestUserInfo()
            }

            override fun onCancel() {
                facebookApiListener?.onFacebookApiResult(false, null)
            }

            override fun onError(error: FacebookException) {
                facebookApiListener?.onFacebookApiResult(false, null)
            }

        })
    }

    companion object {

        /**
         * Volatile, so the unlocked first read in getInstance sees a fully constructed manager.
         */
        @Volatile private var instance: SessionManager? = null

        @JvmStatic
        fun getInstance(): SessionManager {
            val localInstance = instance
            if (localInstance != null) return localInstance

            return synchronized(this) {
                val recheckInstance = instance
                if (recheckInstance != null) {
                    recheckInstance
                } else {
                    val freshInstance = SessionManager()

                    instance = freshInstance

                    freshInstance
                }
            }
        }
    }

}
