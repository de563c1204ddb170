/*
 * Reads, updates and deletes entries of a per-user preference store over HTTP and delivers the
 * result as a UserConfigModel through an ApiCallback. Each public method first checks userId: if
 * it is null or empty, null is delivered at once on the caller's thread and no request is made.
 * Otherwise the method builds a users/{userId}/preference URL, appending the key when one is
 * given, and gives ApiClient a lambda that routes the response to a parser. All four parsers read
 * the top-level body field as text, deserialize it with Gson, and turn a null, empty or unparsable
 * response into null.
 */
package kr.dralaria.api.lists

import kr.dralaria.api.ApiConfig
import kr.dralaria.api.models.UserConfigModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.api.net.ApiClient
import org.json.JSONObject

class UserPreferenceApi {
    companion object {
        /**
         * Gson parses the text of body. A missing body, or JSON that does not match
         * UserConfigModel, throws inside the try and yields null. The callback is invoked once
         * whatever the outcome.
         */
        private fun parseDeleteResponse(apiClient: ApiClient, packetDelivery: ApiCallback<UserConfigModel>, response: JSONObject?) {
            var result: UserConfigModel?
            try {
                if (response == null || response.length() == 0) {
                    result = null
                } else {
                    val userStr = response.getString("body")
                    result = apiClient.gson.fromJson(userStr, UserConfigModel::class.java)
                }
            } catch (e: Exception) {
                result = null
            }
            packetDelivery.onDeliverResponse(result)
        }

        private fun parseLoadResponse(apiClient: ApiClient, packetDelivery: ApiCallback<UserConfigModel>, response: JSONObject?) {
            var result: UserConfigModel?
            try {
                if (response == null || response.length() == 0) {
                    result = null
                } else {
                    val userStr = response.getString("body")
                    result = apiClient.gson.fromJson(userStr, UserConfigModel::class.java)
                }
            } catch (e: Exception) {
                result = null
            }
            packetDelivery.onDeliverResponse(result)
        }

        /**
         * Used for single-key loads; its handling matches parseDeleteResponse.
         */
        private fun parseLoadKeyResponse(apiClient: ApiClient, packetDelivery: ApiCallback<UserConfigModel>, response: JSONObject?) {
            var result: UserConfigModel?
            try {
                if (response == null || response.length() == 0) {
                    result = null
                } else {
                    val userStr = response.getString("body")
                    result = apiClient.gson.fromJson(userStr, UserConfigModel::class.java)
                }
            } catch (e: Exception) {
                result = null
            }
            packetDelivery.onDeliverResponse(result)
        }

        private fun parseUpdateResponse(apiClient: ApiClient, packetDelivery: ApiCallback<UserConfigModel>, response: JSONObject?) {
            var result: UserConfigModel?
            try {
                if (response == null || response.length() == 0) {
                    result = null
                } else {
                    val userStr = response.getString("body")
                    result = apiClient.gson.fromJson(userStr, UserConfigModel::class.java)
                }
            } catch (e: Exception) {
                result = null
            }
            packetDelivery.onDeliverResponse(result)
        }

        /**
         * 유저 설정 저장소에서 특정 키값의 값을 삭제한다.
         */
        @JvmStatic
        fun delete(userId: String?, key: String, packetDelivery: ApiCallback<UserConfigModel>) {
            // Rejecting here means no URL is built with a null or empty user segment, and the
            // caller still gets its callback, with null.
            if (userId == null || userId.isEmpty()) {
                packetDelivery.onDeliverResponse(null)
                return
            }
            // The key is placed in the path exactly as given, and the default GET parameters are
            // appended to the end of the URL.
            val url = ApiConfig.getRedirectUri() + "users/" + userId + "/preference/" + key + ApiConfig.getDefaultParametersForGet()

            val apiClient = ApiClient.getInstance()
            apiClient.requestDelete(url, packetDelivery, { response -> parseDeleteResponse(apiClient, packetDelivery, response) })
        }

        /**
         * 유저 설정 저장소에서 모든 데이터를 가져온다.
         */
        @JvmStatic
        fun load(userId: String?, packetDelivery: ApiCallback<UserConfigModel>) {
            if (userId == null || userId.isEmpty()) {
                packetDelivery.onDeliverResponse(null)
                return
            }
            // There is no key segment here, so the whole store is requested.
            val url = ApiConfig.getRedirectUri() + "users/" + userId + "/preference" + ApiConfig.getDefaultParametersForGet()

            val apiClient = ApiClient.getInstance()
            apiClient.requestGet(url, packetDelivery, { response -> parseLoadResponse(apiClient, packetDelivery, response) })
        }

        /**
         * 유저 설정 저장소에서 특정 키에 새로운 값을 업데이트 한다.
         */
        @JvmStatic
        fun update(userId: String?, key: String, jsonString: String, packetDelivery: ApiCallback<UserConfigModel>) {
            if (userId == null || userId.isEmpty()) {
                packetDelivery.onDeliverResponse(null)
                return
            }

            val apiClient = ApiClient.getInstance()
            // Unlike the GET and DELETE calls, this URL gets no default GET parameters; the
            // default JSON parameters go in the body instead.
            val url = ApiConfig.getRedirectUri() + "users/" + userId + "/preference/" + key
            val params = ApiConfig.getDefaultParametersForJsonPost()

            // jsonString must be a JSON object, because JSONObject throws on anything else, and
            // that happens before any request and outside any try here. The parsed object is
            // turned back into text with toString, so value is sent as a string holding JSON, not
            // as a nested object; for example, the input {"a":1} is sent as the string {"a":1}.
            params.put("value", JSONObject(jsonString).toString())
            apiClient.requestJsonPut(url, params, packetDelivery, { response -> parseUpdateResponse(apiClient, packetDelivery, response) })
        }

        /**
         * 유저 설정 저장소에서 특정키 값의 성질을 가져온다.
         */
        @JvmStatic
        fun load(userId: String?, key: String, packetDelivery: ApiCallback<UserConfigModel>) {
            // This overload of load takes a key and fetches one entry, passing the response to
            // parseLoadKeyResponse.
            if (userId == null || userId.isEmpty()) {
                packetDelivery.onDeliverResponse(null)
                return
            }
            val url = ApiConfig.getRedirectUri() + "users/" + userId + "/preference/" + key + ApiConfig.getDefaultParametersForGet()

            val apiClient = ApiClient.getInstance()
            apiClient.requestGet(url, packetDelivery, { response -> parseLoadKeyResponse(apiClient, packetDelivery, response) })
        }
    }
}
