/*
 * Sends ad-related and purchase-verification POST requests through the shared ApiClient singleton
 * and hands each outcome to an optional ApiCallback. Ad calls append their paths to ApiConfig's
 * redirect URI and send the default form parameters, while receipt verification posts JSON to the
 * IAP server. When a verification reply reports a failed result with error type PLATFORM_ERROR,
 * VerifyReceiptListener schedules VerifyReceiptRetry on a Handler, and the retry reissues the
 * whole verifyRecipt call. A single static retry counter, shared by all verifications, limits
 * these repeats and is reset whenever a result is delivered.
 */
package kr.dralaria.api.lists;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.ServerConfig;
import kr.dralaria.api.models.VerifyPurchaseModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;
import kr.dralaria.core.misc.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AdApi {

	public static final String NAME_VERIFY_PURCHASE = "verifyPurchase";
	private static final String KEY_EVENT_CODE = "eventCode";
	private static final String KEY_REWARD = "reward";
	private static final String KEY_RESULT = "result";
	private static final String KEY_MESSAGE = "message";

	// ---------------------------------------------------------------------------
	// Retry
	private static int retryCount;
	/**
	 * With MAX_RETRY at 3, one verification is sent at most four times: the first attempt plus
	 * three delayed retries, as counts 0, 1 and 2 each pass the check and count 3 does not.
	 */
	private static final int MAX_RETRY = 3;
	/**
	 * Delay in milliseconds before a request that got PLATFORM_ERROR is sent again, passed to
	 * Handler.postDelayed.
	 */
	private static final int RETRY_DELAY_MS = 3000;

	// -------------------------------------------------------------------------------
	// Get / Set Retry Count
	static int getRetryCount() {
		return retryCount;
	}
	/**
	 * Package-private so the nested listener and retry runnable can read and update the static
	 * counter.
	 */
	static void setRetryCount(int retryCount) {
		AdApi.retryCount = retryCount;
	}

// [POST] /users/{userId}/limit/reward-ad-log
	public static void limitRewardAdLog(String userId, String reward, String result, String message, final ApiCallback<String> callback) {
		// The path is appended directly to the redirect URI with no separator, and userId becomes
		// a path segment.
		String url = String.format("%susers/%s/limit/reward-ad-log", ApiConfig.getRedirectUri(), userId);

		Map<String, String> postParams = ApiConfig.getDefaultParametersForPost();
		postParams.put(KEY_REWARD, reward);
		postParams.put(KEY_RESULT, result);
		postParams.put(KEY_MESSAGE, message);

		ApiClient client = ApiClient.getInstance();

		// Null is passed where the other methods pass the callback, and the reply is ignored; the
		// callback only gets null once the response is delivered.
		client.requestPost(url, postParams, null, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {

				if (callback != null)
					callback.onDeliverResponse(null);
			}
		});
	}

	// [POST]
	public static void loadedAd(String uri, final ApiCallback<Object> callback) {
		// The caller supplies uri as a path relative to the redirect URI.
		String url = String.format("%s%s", ApiConfig.getRedirectUri(), uri);

		Map<String, String> postParams = ApiConfig.getDefaultParametersForPost();

		ApiClient client = ApiClient.getInstance();

		client.requestPost(url, postParams, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {

				if (callback != null)
					callback.onDeliverResponse(null);
			}
		});
	}

	// [POST] Reward Ads
	public static void reward(String eventCode, String reward, final ApiCallback<String> callback) {
		String url = String.format("%sevent/reward-ads/hit", ApiConfig.getRedirectUri());

		Map<String, String> postParams = ApiConfig.getDefaultParametersForPost();
		postParams.put(KEY_EVENT_CODE, eventCode);
		postParams.put(KEY_REWARD, reward);

		ApiClient client = ApiClient.getInstance();

		client.requestPost(url, postParams, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {

				String body = null;

				try {
					if (response != null) {
						// Only the "body" object is forwarded, serialized back to a JSON string; a
						// missing or non-object body throws JSONException, which leaves body null.
						body = response.getJSONObject("body").toString();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The callback gets null both when the response is null and when parsing fails.
				if (callback != null) {
					callback.onDeliverResponse(body);
				}
			}
		});
	}

	// [POST] verifyReceipt
	public static void verifyRecipt(String userId, String productId, String purchaseToken, ApiCallback<VerifyPurchaseModel> callback) {
		// Defaults migrate and forceAck to false.
		verifyRecipt(userId, productId, purchaseToken, false, callback);
	}

	// [POST] verifyReceipt
	public static void verifyRecipt(String userId, String productId, String purchaseToken, boolean migrate, ApiCallback<VerifyPurchaseModel> callback) {
		verifyRecipt(userId, productId, purchaseToken, migrate, false, callback);
	}

	// [POST] verifyReceipt
	public static void verifyRecipt(final String userId, final String productId, final String purchaseToken, final boolean migrate, final boolean forceAck, final ApiCallback<VerifyPurchaseModel> callback) {
		// Uses the verification host (ServerConfig) instead of the redirect URI, so this call does
		// not depend on the start request.
		final String url = ServerConfig.getIapServer() + "verify/playstore";

		// If a put throws, the stack trace is printed and the request is still sent with the
		// fields added before it.
		JSONObject postParams = ApiConfig.getDefaultParametersForJsonPost();
		try {
			postParams.put("productId", productId);
			postParams.put("purchaseToken", purchaseToken);
			postParams.put("migrate", migrate);
			postParams.put("forceAck", forceAck);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, String> header = new HashMap<>();
		header.put("Content-Type", "application/json");
		// userId goes in a request header, not in the JSON body.
		header.put("userId", userId);

		ApiClient client = ApiClient.getInstance();

		// The listener keeps every argument so a retry can rebuild the identical request.
		client.requestJsonPost(url, header, postParams, callback, new VerifyReceiptListener(client, userId, productId, purchaseToken, migrate, forceAck, callback));
	}

	// ---------------------------------------------------------------------------
	// Response Listener
	static class VerifyReceiptListener implements ResponseCallback<JSONObject> {

		/**
		 * Copies of the original arguments, read by VerifyReceiptRetry to repeat the request.
		 */
		final ApiClient apiClient;
		final String userId;
		final String productId;
		final String purchaseToken;
		final boolean migrate;
		final boolean forceAck;
		final ApiCallback callback;

		VerifyReceiptListener(ApiClient apiClient, String userId, String productId, String purchaseToken, boolean migrate, boolean forceAck, ApiCallback callback) {
			this.apiClient = apiClient;
			this.userId = userId;
			this.productId = productId;
			this.purchaseToken = purchaseToken;
			this.migrate = migrate;
			this.forceAck = forceAck;
			this.callback = callback;
		}

		@Override
		public void onDeliverResponse(JSONObject response) {

			VerifyPurchaseModel model = null;
			try {
				if (response != null) {
					// The body is a string of JSON that Gson maps to VerifyPurchaseModel; a null
					// response or a missing body leaves model null, and null is delivered as is.
					String body = response.getString("body");

					// Model
					model = apiClient.getGson().fromJson(body, VerifyPurchaseModel.class);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// a platform error is retried after a delay, up to MAX_RETRY times
			if (model != null && "fail".equals(model.getResult()) && "PLATFORM_ERROR".equals(model.getErrorType())) {
				if (getRetryCount() < MAX_RETRY) {
					setRetryCount(getRetryCount() + 1);
					// The no-argument Handler binds to the current thread's Looper, so this must
					// run on a thread that has one.
					new Handler().postDelayed(new VerifyReceiptRetry(this), RETRY_DELAY_MS);
				} else {
					// The counter is reset before delivery, so the log prints 0 and the next
					// verification starts fresh.
					setRetryCount(0);
					DebugLog.log("API_Ad | verifyRecipt | DONE | RETRY : " + getRetryCount());

					if (callback != null) {
						callback.onDeliverResponse(model);
					}
				}
			} else {
				setRetryCount(0);
				DebugLog.log("API_Ad | verifyRecipt | DONE | RETRY : " + getRetryCount());

				if (callback != null) {
					callback.onDeliverResponse(model);
				}
			}
		}

		static class VerifyReceiptRetry implements Runnable {

			final VerifyReceiptListener listener;

			VerifyReceiptRetry(final VerifyReceiptListener listener) {
				this.listener = listener;
			}

			@Override
			public void run() {
				DebugLog.log("API_Ad | verifyRecipt | RETRY : " + getRetryCount());

				// Calls the six-argument overload again, which builds a new listener; because the
				// count lives in the static field, it carries over between attempts.
				AdApi.verifyRecipt(listener.userId, listener.productId, listener.purchaseToken, listener.migrate, listener.forceAck, listener.callback);
			}
		}
	}
}
