/*
 * Builds a GET for one coupon and turns the response's body.coupon into a CouponModel with the
 * ApiClient's Gson. The caller's ApiCallback gets that model, or null when the response is missing
 * or has no body.coupon.
 */
package kr.dralaria.api.lists;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.CouponModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up the coupon a coupon link names by its slug (alias).
 */
public class CouponApi {

	public static void getAlias(String userId, String slug, final ApiCallback<CouponModel> callback) {
		// The default GET parameters are appended to the URL itself, since requestGet takes no
		// parameter map.
		String url = String.format("%susers/%s/coupons/%s%s", ApiConfig.getRedirectUri(), userId, slug, ApiConfig.getDefaultParametersForGet());

		final ApiClient apiClient = ApiClient.getInstance();
		apiClient.requestGet(url, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {
				CouponModel model = null;

				// A null response skips parsing, but the callback still runs with null.
				if (response != null) {
					try {
						String coupon = response.getJSONObject("body").getString("coupon");
						model = apiClient.getGson().fromJson(coupon, CouponModel.class);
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
}
