package kr.dralaria.api.lists;

import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;
import kr.dralaria.core.misc.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class EnvironmentApi {

	private static final String ENVIRONMENT_KEY        = "environment";

	/**
	 * environment 설정 update
	 *
	 * @param userId
	 * @param pushAlarm
	 * @param callback
	 */
	public static void requestUpdate(String userId, Map<String, Object> pushAlarm, ApiCallback<String> callback) {
		String URL = String.format("%susers/%s/environment", ApiConfig.getRedirectUri(), userId);

		final ApiClient apiClient = ApiClient.getInstance();

		// The push settings map is serialized as a JSON object string and sent as one form field
		// named environment.
		JSONObject jsonPush = new JSONObject(pushAlarm);

		Map<String, String> params = ApiConfig.getDefaultParametersForPost();
		params.put(ENVIRONMENT_KEY, jsonPush.toString());

		DebugLog.log("API_Environment | requestUpdate:" + jsonPush.toString());
		apiClient.requestPost(URL, params, callback, new ResponseCallback<JSONObject>() {

			// The callback, when given, receives the body string, or null on a null response or a
			// missing body; parse errors are silently ignored.
			@Override
			public void onDeliverResponse(JSONObject response) {
				String responseString = null;
				if (response != null) {
					try {
						responseString = response.getString("body");
						DebugLog.log("API_Environment | responseString:" + responseString);
					} catch (JSONException e) {
					}
				}

				if (callback != null) {
					callback.onDeliverResponse(responseString);
				}
			}
		});
	}
}
