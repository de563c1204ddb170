/*
 * Calls the push endpoints: turning a user's push delivery on or off, registering a device token,
 * and sending a test push through utils/push. Each method builds its parameters from ApiConfig's
 * POST defaults, sends them with the shared ApiClient, and reports once to the caller's
 * ApiCallback. Only changeReceivePush returns data. updatePushToken always reports null, and test
 * reduces the reply to a boolean.
 */
package kr.dralaria.api.lists;

import java.net.URLEncoder;
import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 푸시 관련 API (Push)
 */
public class PushApi {
	private static final String IS_RECEIVE_PUSH_KEY = "isRecievePush";
	private static final String FCM_ID_KEY = "fcmId";
	private static final String SANDBOX_KEY = "sandbox";

	public static void changeReceivePush(String userId, boolean isReceivePush, final ApiCallback<UserModel> callback) {
		String url = String.format("%susers/%s/push", ApiConfig.getRedirectUri(), userId);
		Map params = ApiConfig.getDefaultParametersForPost();
		// The flag is sent as the text "true" or "false", not as a boolean.
		params.put(IS_RECEIVE_PUSH_KEY, Boolean.toString(isReceivePush));

		final ApiClient apiClient = ApiClient.getInstance();
		apiClient.requestPut(url, params, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {
				UserModel userModel = null;

				if (response != null) {
					try {
						// An empty reply object is treated as no data. Any exception in this
						// block, parsing included, is swallowed and leaves userModel null.
						if (response.length() != 0) {
							JSONObject body = response.getJSONObject("body");
							String userString = body.getString("user");
							userModel = apiClient.getGson().fromJson(userString, UserModel.class);
						}
					} catch (Exception e) {
					}
				}

				if (callback != null) {
					callback.onDeliverResponse(userModel);
				}
			}
		});
	}

	public static void test(String receivedFcmId, final ApiCallback<Boolean> callback) {
		String url = String.format("%sutils/push", ApiConfig.getRedirectUri());
		Map param = ApiConfig.getDefaultParametersForPost();
		try {
			JSONObject notificationObject = new JSONObject();
			notificationObject.put("action", "TALK_MODAL");
			notificationObject.put("title", "안드로이드~푸시~제목");
			notificationObject.put("text", "안드로이드~푸시~내용");

			JSONArray pushJsonArray = new JSONArray();
			pushJsonArray.put(notificationObject);

			JSONObject jsonObject = new JSONObject();
			// myduty holds the array serialized to a string, not a nested array. The receiver
			// therefore gets text that must itself be parsed as JSON.
			jsonObject.put("myduty", pushJsonArray.toString());

			JSONObject payloadObject = new JSONObject();
			payloadObject.put("token", receivedFcmId);
			payloadObject.put("data", jsonObject);

			// The whole payload object is URL-encoded as UTF-8 before it goes into the parameters.
			// If anything in this block throws, the exception is ignored and no payload is sent.
			String payload = URLEncoder.encode(payloadObject.toString(), "UTF-8");
			param.put("payload", payload);

		} catch (Exception e) {
		}

		ApiClient.getInstance().requestPost(url, param, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {
				String result = "";

				if (response != null) {
					try {
						JSONObject body = response.getJSONObject("body");
						result = body.getString("result");

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (callback != null) {
					// result starts as "", so a null response or a missing body.result yields
					// false. Only an exact "success" yields true.
					callback.onDeliverResponse(result.equals("success"));
				}
			}
		});
	}

	/**
	 * 푸시 토큰 업데이트
	 * @param userId
	 * @param fcmId
	 * @param sandboxString
	 * @param callback
	 */
	public static void updatePushToken(String userId, String fcmId, String sandboxString, final ApiCallback<String> callback) {
		String url = String.format("%susers/%s/fcm", ApiConfig.getRedirectUri(), userId);
		Map params = ApiConfig.getDefaultParametersForPost();
		params.put(FCM_ID_KEY, fcmId);
		params.put(SANDBOX_KEY, sandboxString);

		ApiClient.getInstance().requestPost(url, params, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {
				// The reply is never read. The caller learns only that a response arrived, and
				// always receives null.
				if (callback != null) {
					callback.onDeliverResponse(null);
				}
			}
		});
	}
}
