/*
 * Sets or removes a user's sticker for one day. update sends a form PUT with stickerId, and delete
 * sends a DELETE with the default parameters in the URL. Both hand their ApiCallback to the shared
 * ApiClient. On a response, both pass on parse's result, which is null for a null response or an
 * unreadable body.
 */
package kr.dralaria.api.lists;

import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.UpdatedStickerModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 달력 스티커: one sticker per day, schedules/{userId}/stickers/{yyyymmdd}. A non-null result means
 * the server took the change.
 */
public class StickerCalendar {
	private static final String STICKER_ID_KEY = "stickerId";

	public static void update(String userId, String yyyymmdd, String stickerId, final ApiCallback<UpdatedStickerModel> callback) {
		// The defaults travel as form parameters here, so unlike delete the URL carries none of
		// them.
		String url = String.format("%sschedules/%s/stickers/%s", ApiConfig.getRedirectUri(), userId, yyyymmdd);

		Map<String, String> params = ApiConfig.getDefaultParametersForPost();
		params.put(STICKER_ID_KEY, stickerId);

		final ApiClient apiClient = ApiClient.getInstance();
		apiClient.requestPut(url, params, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {
				if (callback != null) {
					callback.onDeliverResponse(parse(apiClient, response));
				}
			}
		});
	}

	public static void delete(String userId, String yyyymmdd, final ApiCallback<UpdatedStickerModel> callback) {
		String url = String.format("%sschedules/%s/stickers/%s%s", ApiConfig.getRedirectUri(), userId, yyyymmdd, ApiConfig.getDefaultParametersForGet());

		final ApiClient apiClient = ApiClient.getInstance();
		apiClient.requestDelete(url, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {
				if (callback != null) {
					callback.onDeliverResponse(parse(apiClient, response));
				}
			}
		});
	}

	/**
	 * The whole body is the UpdatedStickerModel.
	 */
	private static UpdatedStickerModel parse(ApiClient apiClient, JSONObject response) {
		// A null response gives null without logging anything.
		if (response == null) {
			return null;
		}

		try {
			// getString returns the body's JSON text, which Gson reads into the model; a missing
			// body key is caught below.
			return apiClient.getGson().fromJson(response.getString("body"), UpdatedStickerModel.class);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
