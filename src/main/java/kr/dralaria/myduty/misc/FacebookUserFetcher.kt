/*
 * Turns an asynchronous Graph API response into a FacebookUser and hands it to the FetchCallback
 * given at construction. The public callback is passed to a GraphRequest. When it fires,
 * handleResponse parses the JSON and calls onCompleted once, passing null when there is no JSON
 * body or parsing throws JSONException.
 */
package kr.dralaria.myduty.misc

import android.net.Uri
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException
import org.json.JSONObject

class FacebookUserFetcher(private val userResponse: FetchCallback) {

    interface FetchCallback {
        fun onCompleted(user: FacebookUser?)
    }

    /**
     * The lambda captures this fetcher, so handleResponse reports to this instance's userResponse.
     */
    val callback = GraphRequest.Callback { handleResponse(this, it) }

    private fun handleResponse(fetcher: FacebookUserFetcher, response: GraphResponse) {
        var user: FacebookUser? = null

        try {
            val jsonObject = response.jsonObject

            if (jsonObject == null) {
                fetcher.userResponse.onCompleted(null)
                return
            }

            user = fetcher.parseUser(jsonObject)
        } catch (e: JSONException) {
        }

        fetcher.userResponse.onCompleted(user)
    }

    @Throws(JSONException::class)
    private fun parseUser(json: JSONObject): FacebookUser {
        val pictureDataJSON = json.getJSONObject("picture").getJSONObject("data")
        val picture = Uri.parse(pictureDataJSON.getString("url"))

        val name = json.getString("name")
        val id = json.getString("id")
        // email is optional and defaults to an empty string. The other fields throw JSONException
        // when absent, which makes the whole user null.
        val email = if (json.has("email")) json.getString("email") else ""

        val permissionsJSON = json.getJSONObject("permissions").getJSONArray("data")
        val permissions = StringBuilder()
        permissions.append("Permissions:\n")
        // Each permission entry becomes one line under the "Permissions:" header, for example
        // "email: granted".
        for (i in 0..permissionsJSON.length() - 1) {
            permissions.append(permissionsJSON.getJSONObject(i).get("permission"))
            permissions.append(": ")
            permissions.append(permissionsJSON.getJSONObject(i).get("status"))
            permissions.append("\n")
        }

        return FacebookUser(picture, name, id, email, permissions.toString())
    }
}
