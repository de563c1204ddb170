package kr.dralaria.api.lists;

import com.android.volley.DefaultRetryPolicy;

import app.util.CommunityConfig;
import app.util.DeviceInfo;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.StartModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONObject;

/**
 * Fetches the start configuration and resets the server redirect URI and community settings from
 * it.
 */
public class StartApi {

	public static void request(final ApiCallback<StartModel> callback) {
		String url = String.format("%sv1/start%s", ApiConfig.getCurrentServer(), ApiConfig.getDefaultParametersForGet());

		final ApiClient client = ApiClient.getInstance();

		// A 3000 ms timeout with zero retries, so a slow start request fails instead of being
		// repeated.
		client.requestGet(url, callback, new ResponseCallback<JSONObject>() {
			@Override
			public void onDeliverResponse(JSONObject response) {

				// Stays null when the body is missing or fails to parse, so callers must handle a
				// null model.
				StartModel model = null;

				try {
					// response 값이 없을 경우
					if (response == null) {
						// A missing response clears both community settings instead of keeping the
						// previous ones.
						CommunityConfig.setCommunity(null);
						CommunityConfig.setUtil(null);
					} else {
						// Any exception after this point discards the model; the redirect URI is set
						// only after the community settings have been applied.
						String body = response.getString("body");

						// get Start Model
						model = client.getGson().fromJson(body, StartModel.class);

						// set Community Config
						CommunityConfig.setCommunity(model);
						CommunityConfig.setUtil(model.url.util);

						// local device info - Model
						if (model.user != null) {
							model.user.localDevice = DeviceInfo.getModel();
						}

						// set next URI
						ApiConfig.setRedirectUri(model.api.latestURI);
					}

				} catch (Exception e) {
					e.printStackTrace();
					model = null;
				}

				// Runs on success and on failure alike, so the callback always fires exactly once
				// per delivered response.
				if (callback != null)
					callback.onDeliverResponse(model);
			}
		}, new DefaultRetryPolicy(3000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}

}
