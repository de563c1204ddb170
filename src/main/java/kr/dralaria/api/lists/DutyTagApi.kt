/*
 * Sends PUT requests that change a group member's duty sync settings, either as one options object
 * or as a per-tag list, and returns the server's updated group through an ApiCallback. Both public
 * methods target the same groups/{groupId}/members/{memberId} URL. Each adds one field to the
 * default JSON parameters and gives ApiClient a lambda that routes the response into a parser. A
 * null, empty or unparsable response becomes null, so the callback receives either a GroupModel or
 * null.
 */
package kr.dralaria.api.lists

import kr.dralaria.api.ApiConfig
import kr.dralaria.api.models.DutyTagOptionModel
import kr.dralaria.api.models.GroupModel
import kr.dralaria.api.models.SendDutyTagModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.api.net.ApiClient
import org.json.JSONArray
import org.json.JSONObject

class DutyTagApi {
    companion object {
        /**
         * Reads body.userGroup as text and deserializes it with Gson. A missing key or malformed
         * JSON throws inside the try and becomes null, and the callback is invoked once on every
         * path.
         */
        private fun parseGroupResponse(apiClient: ApiClient, packetDelivery: ApiCallback<GroupModel>, response: JSONObject?) {
            var result: GroupModel?
            try {
                if (response == null || response.length() == 0) {
                    result = null
                } else {
                    var body = response.getJSONObject("body")
                    val groupString = body.getString("userGroup")
                    result = apiClient.gson.fromJson(groupString, GroupModel::class.java)
                }
            } catch (e: Exception) {
                result = null
            }
            packetDelivery.onDeliverResponse(result)
        }

        /**
         * Same handling as parseGroupResponse, used for the per-tag update.
         */
        private fun parseGroupTagResponse(apiClient: ApiClient, packetDelivery: ApiCallback<GroupModel>, response: JSONObject?) {
            var result: GroupModel?
            try {
                if (response == null || response.length() == 0) {
                    result = null
                } else {
                    var body = response.getJSONObject("body")
                    val groupString = body.getString("userGroup")
                    result = apiClient.gson.fromJson(groupString, GroupModel::class.java)
                }
            } catch (e: Exception) {
                result = null
            }
            packetDelivery.onDeliverResponse(result)
        }

        /**
         * 근무 동기화 설정 변경
         */
        @JvmStatic
        fun updateSetting(groupId: String, memberId: String, option: DutyTagOptionModel, packetDelivery: ApiCallback<GroupModel>) {
            val apiClient = ApiClient.getInstance()
            val url = ApiConfig.getRedirectUri() + "groups/" + groupId + "/members/" + memberId
            val params = ApiConfig.getDefaultParametersForJsonPost()

            // The Gson output is reparsed into a JSONObject so the settings nest as an object in
            // the request body, not as an escaped string.
            params.put("dutySyncSettings", JSONObject(apiClient.gson.toJson(option).toString()))
            apiClient.requestJsonPut(url, params, packetDelivery, { response -> parseGroupResponse(apiClient, packetDelivery, response) })
        }

        /**
         * 근무 태그별 동기화 설정 변경
         */
        @JvmStatic
        fun updateTag(groupId: String, memberId: String, dutyTags: List<SendDutyTagModel>, packetDelivery: ApiCallback<GroupModel>) {
            val apiClient = ApiClient.getInstance()
            val url = ApiConfig.getRedirectUri() + "groups/" + groupId + "/members/" + memberId
            val params = ApiConfig.getDefaultParametersForJsonPost()

            // The list serializes to a JSON array, which the JSONArray constructor requires; an
            // empty list sends an empty array.
            params.put("dutySyncByTag", JSONArray(apiClient.gson.toJsonTree(dutyTags).toString()))
            apiClient.requestJsonPut(url, params, packetDelivery, { response -> parseGroupTagResponse(apiClient, packetDelivery, response) })
        }
    }
}
