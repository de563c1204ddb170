/*
 * Builds a GET url from the API base, its default query and the two encoded values, then sends it
 * through the shared ApiClient. The reply's body.user is turned into a UserModel with that
 * client's Gson.
 */
package services;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds the account linked to a Kakao or Facebook login. The callback gets the user, or null when
 * no account uses that login.
 */
public class OpenLoginService {

	public static void findOpenLogin(String from, String openLoginId, final ApiCallback<UserModel> callback) {
		// The default GET parameters must open the query string, since from is appended after them
		// with &.
		String url = String.format("%susers/open-login%s&from=%s&openLoginId=%s", ApiConfig.getRedirectUri(), ApiConfig.getDefaultParametersForGet(), encode(from), encode(openLoginId));

		final ApiClient apiClient = ApiClient.getInstance();
		apiClient.requestGet(url, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {
				// Stays null when the response is null or body.user cannot be read, so both cases
				// reach the callback as null.
				UserModel model = null;

				if (response != null) {
					try {
						String user = response.getJSONObject("body").getString("user");
						model = apiClient.getGson().fromJson(user, UserModel.class);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (callback != null) {
					callback.onDeliverResponse(model);
				}
			}
		});
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
