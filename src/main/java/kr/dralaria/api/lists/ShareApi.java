/*
 * Creates and deletes a duty share through the share/duty endpoint. create posts the user and
 * group ids and returns the ShareModel parsed from body.share; it returns null when the response
 * is null or lacks those keys. delete sends a DELETE and reports completion only.
 */
package kr.dralaria.api.lists;

import com.google.gson.Gson;

import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.ShareModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareApi {

	private static final String USER_ID_KEY            = "userId";
	private static final String GROUP_ID_KEY           = "groupId";
	
	public static void create(String userId, String groupId, ApiCallback<ShareModel> callback) {
		String URL = String.format("%sshare/duty", ApiConfig.getRedirectUri());
		
		// An empty group id is sent as "0"; a non-empty one passes through unchanged.
		if (groupId.isEmpty()) {
			groupId = "0";
		}
		
		final Map<String, String> params = ApiConfig.getDefaultParametersForPost();
		params.put(USER_ID_KEY, userId);
		params.put(GROUP_ID_KEY, groupId);
		
		final ApiClient apiClient = ApiClient.getInstance();
		apiClient.requestPost(URL, params, callback, new ResponseCallback<JSONObject>() {

			@Override
			public void onDeliverResponse(JSONObject response) {
				ShareModel shareModel = null;
				
				if (response != null) {
					try {
						final JSONObject jsonObjectBody = response.getJSONObject("body");
						final String jsonObjectShare = jsonObjectBody.getString("share");
						
						final Gson gson = apiClient.getGson();
						shareModel = gson.fromJson(jsonObjectShare, ShareModel.class);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				if (callback != null) {
					callback.onDeliverResponse(shareModel);
				}
			}
		});
	}
	
	/**
	 * No user or share id is passed; the request carries only ApiConfig's default GET parameters.
	 */
	public static void delete(ApiCallback<String> callback) {
		String URL = String.format("%sshare/duty%s", ApiConfig.getRedirectUri(), ApiConfig.getDefaultParametersForGet());

		final ApiClient apiClient = ApiClient.getInstance();
		apiClient.requestDelete(URL, callback, new ResponseCallback<JSONObject>() {

			@Override
			public void onDeliverResponse(JSONObject response) {
				// The response is ignored, so the callback always gets null.
				if (callback != null) {
					callback.onDeliverResponse(null);
				}
			}
		});
	}
}
