/*
 * Starts an asynchronous Graph API GET on /me with the current access token and asks for exactly
 * the fields that FacebookUserFetcher.parseUser reads. The result arrives on the supplied
 * callback, such as FacebookUserFetcher.callback.
 */
package kr.dralaria.myduty.misc

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod

class FacebookUserRequests {
    companion object {
        private const val ME_PATH = "/me"

        @JvmStatic
        fun makeUserRequest(callback: GraphRequest.Callback) {
            val parameters = Bundle()
            parameters.putString("fields", "picture,name,id,email,permissions")

            GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    ME_PATH,
                    parameters,
                    HttpMethod.GET,
                    callback
            ).executeAsync()
        }
    }
}
