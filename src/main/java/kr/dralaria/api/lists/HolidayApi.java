/*
 * Fetches a country's holidays with one GET and gives the caller a HolidayModel built from the
 * entire JSON response, not from a body field.
 */
package kr.dralaria.api.lists;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.HolidayModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONObject;

public class HolidayApi {

    /*******************************************************************************
     * 1. get
     *    - 국가별 공휴일을 가지고 온다.
     *******************************************************************************/
    public static void get(final String countryCode, final ApiCallback<HolidayModel> callback) {
        // The country code is joined with "&" after the default GET parameters, so it lands in the
        // same query string.
        String url = String.format("%sutils/holidays%s&country=%s", ApiConfig.getRedirectUri(), ApiConfig.getDefaultParametersForGet(), countryCode);

        final ApiClient apiClient = ApiClient.getInstance();
        apiClient.requestGet(url, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                HolidayModel model = null;

                if (response != null) {
                    try {
                        // An empty JSON object yields null. Any parse error is swallowed silently,
                        // with no trace, and also yields null.
                        if (response.length() != 0) {
                            model = apiClient.getGson().fromJson(response.toString(), HolidayModel.class);
                        }
                    } catch (Exception e) {
                    }
                }

                if (callback != null) {
                    callback.onDeliverResponse(model);
                }
            }
        });
    }
}
