// Stand-in for the Kakao SDK's com.kakao.sdk.user.UserApiClient (sign-in service: not rebuilt).
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.model.User

/**
 * There is no Kakao login service here: KakaoTalk login is never available, and every login,
 * profile or logout request answers at once with an error through its callback.
 */
class UserApiClient private constructor() {

    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    fun loginWithKakaoTalk(
        context: Context,
        nonce: String? = null,
        channelPublicIds: List<String>? = null,
        serviceTerms: List<String>? = null,
        callback: (token: OAuthToken?, error: Throwable?) -> Unit
    ) {
        callback(null, unavailable())
    }

    fun loginWithKakaoAccount(
        context: Context,
        prompts: List<String>? = null,
        loginHint: String? = null,
        nonce: String? = null,
        channelPublicIds: List<String>? = null,
        serviceTerms: List<String>? = null,
        callback: (token: OAuthToken?, error: Throwable?) -> Unit
    ) {
        callback(null, unavailable())
    }

    fun me(callback: (user: User?, error: Throwable?) -> Unit) {
        callback(null, IllegalStateException("Not logged in to Kakao"))
    }

    fun logout(callback: (error: Throwable?) -> Unit) {
        callback(IllegalStateException("Not logged in to Kakao"))
    }

    private fun unavailable() = IllegalStateException("Kakao login is not available in this build")

    companion object {
        @JvmStatic
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
