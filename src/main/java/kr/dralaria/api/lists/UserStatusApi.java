package kr.dralaria.api.lists;

import java.util.Iterator;
import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the state of the app on this device (screen, usage, alarms, widgets, device, premium,
 * duty units) as one JSON object. The callback, when given, always receives null.
 */
public class UserStatusApi {

	public static void requestUpdate(String userId, Map<String, Object> param, final ApiCallback<String> callback) {
		String url = String.format("%susers/%s/status", ApiConfig.getRedirectUri(), userId);

		final ApiClient apiClient = ApiClient.getInstance();
		JSONObject params = ApiConfig.getDefaultParametersForJsonPost();
		try {
			// Nested maps and lists become nested JSON through Gson.
			JSONObject status = new JSONObject(apiClient.getGson().toJson(param));
			Iterator<String> keys = status.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				params.put(key, status.get(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		apiClient.requestJsonPost(url, params, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {
				if (callback != null) {
					callback.onDeliverResponse(null);
				}
			}
		});
	}
}
