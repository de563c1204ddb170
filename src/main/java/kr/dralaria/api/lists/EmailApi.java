/*
 * Posts a new email address for one user to the users/{userId}/email endpoint and hands the caller
 * a UserModel parsed from the reply. ApiConfig supplies the URL and the default POST parameters.
 * ApiClient sends the request and later invokes the inner ResponseCallback, which unwraps
 * body.user before calling the caller's callback.
 */
package kr.dralaria.api.lists;

import com.google.gson.Gson;

import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;
import kr.dralaria.core.misc.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailApi {

	private static final String EMAIL_KEY              = "email";

	/**
	 * 계정 email 변경
	 *
	 * @param userId
	 * @param emailString
	 * @param callback
	 */
	public static void change(String userId, String emailString, ApiCallback<UserModel> callback) {
		String URL = String.format("%susers/%s/email", ApiConfig.getRedirectUri(), userId);
		DebugLog.log("API_Email | change | url : " + URL);

		// The email is put into the map returned by getDefaultParametersForPost, alongside its
		// default entries.
		Map<String, String> params = ApiConfig.getDefaultParametersForPost();
		params.put(EMAIL_KEY, emailString);

		final ApiClient apiClient = ApiClient.getInstance();
		apiClient.requestPost(URL, params, callback, new ResponseCallback<JSONObject>() {

			@Override
			public void onDeliverResponse(JSONObject response) {
				// A failed request delivers null, and the callback then gets null too.
				UserModel userInfo = null;
				if (response != null) {
					try {
						final JSONObject jsonObjectBody = response.getJSONObject("body");
						// The "user" value is read as a string and parsed with the client's Gson.
						// A missing body or user key throws JSONException, which leaves userInfo
						// null.
						final String jsonObjectUser = jsonObjectBody.getString("user");

						final Gson gson = apiClient.getGson();
						userInfo = gson.fromJson(jsonObjectUser, UserModel.class);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (callback != null) {
					callback.onDeliverResponse(userInfo);
				}
			}
		});
	}
}
