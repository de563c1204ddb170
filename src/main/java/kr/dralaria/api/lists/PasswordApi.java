/*
 * Sends password-change and password-recovery requests through the shared ApiClient and turns the
 * JSON reply into a result for the caller's ApiCallback. A change is a PUT to
 * users/{userId}/password whose reply yields the updated user from body.user. Recovery is a POST
 * of the email whose reply yields body.email.
 */
package kr.dralaria.api.lists;

import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 비밀번호 API (Password)
 */
public class PasswordApi {
	private static final String EMAIL_KEY = "email";
	private static final String OLD_PASSWORD_KEY = "oldPassword";
	private static final String NEW_PASSWORD_KEY = "newPassword";

	/**
	 * Delivers null when there is no response or body.user is missing. Otherwise it delivers the
	 * user mapped by the client's Gson.
	 */
	public static void requestChange(String userId, String oldPassword, String newPassword, final ApiCallback<UserModel> callback) {
		String url = String.format("%susers/%s/password", ApiConfig.getRedirectUri(), userId);
		Map params = ApiConfig.getDefaultParametersForPost();
		params.put(OLD_PASSWORD_KEY, oldPassword);
		params.put(NEW_PASSWORD_KEY, newPassword);

		final ApiClient apiClient = ApiClient.getInstance();
		apiClient.requestPut(url, params, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {
				UserModel model = null;

				if (response != null) {
					try {
						JSONObject body = response.getJSONObject("body");
						String userString = body.getString("user");
						model = apiClient.getGson().fromJson(userString, UserModel.class);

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

	/**
	 * 비밀번호 재설정
	 * @param receivedEmail
	 * @param callback
	 */
	public static void requestRecovery(String receivedEmail, final ApiCallback<String> callback) {
		String url = ApiConfig.getRedirectUri() + "users/recovery-password";
		Map params = ApiConfig.getDefaultParametersForPost();
		params.put(EMAIL_KEY, receivedEmail);

		ApiClient.getInstance().requestPost(url, params, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {
				// A missing response is reported as null. Callers can tell this apart from the
				// empty string sent below when the body has no email.
				if (response == null) {
					if (callback != null) {
						callback.onDeliverResponse(null);
					}
					return;
				}

				// This starts empty so that a parse failure still delivers a non-null value.
				String email = "";

				try {
					JSONObject body = response.getJSONObject("body");
					email = body.getString("email");

				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (callback != null) {
					callback.onDeliverResponse(email);
				}
			}
		});
	}
}
