/*
 * Posts the user's happy-days settings and device details as form parameters, leaving out each
 * field the model holds as null. The answer's body.user becomes a UserModel through the
 * ApiClient's Gson and goes to the callback. A null response or a missing key gives null instead.
 */
package kr.dralaria.api.lists;

import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.ChangeUserInfoModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 연차 (happy days) 업데이트: the leave period and the yearly totals. The answer is the user with
 * the recomputed happy days.
 */
public class VacationUpdater {

    private static final String happyDaysStartMonthKey = "happyDaysStartMonth";
    private static final String happyDaysEndMonthKey = "happyDaysEndMonth";
    /**
     * Comma-separated years and, at the same positions, the total days of each year.
     */
    private static final String happyDaysYearKey = "happyDaysYear";
    private static final String happyDaysTotalKey = "happyDaysTotal";
    /**
     * The device fields go with every update, each only when the model has a value for it.
     */
    private static final String deviceIdKey = "deviceID";
    private static final String deviceOsNameKey = "deviceOSName";
    private static final String deviceOsVersionKey = "deviceOSVersion";

    public static void update(ChangeUserInfoModel model, final ApiCallback<UserModel> callback) {
        // The URL carries no default parameters; they come from getDefaultParametersForPost below.
        String url = ApiConfig.getRedirectUri() + "users/" + model.getUserId() + "/happydays";

        Map<String, String> parameters = ApiConfig.getDefaultParametersForPost();
        putIfNotNull(parameters, happyDaysStartMonthKey, model.getHappyDaysStartMonth());
        putIfNotNull(parameters, happyDaysEndMonthKey, model.getHappyDaysEndMonth());
        putIfNotNull(parameters, happyDaysYearKey, model.getHappyDaysYear());
        putIfNotNull(parameters, happyDaysTotalKey, model.getHappyDaysTotal());
        putIfNotNull(parameters, deviceIdKey, model.getDeviceId());
        putIfNotNull(parameters, deviceOsNameKey, model.getDeviceOSName());
        putIfNotNull(parameters, deviceOsVersionKey, model.getDeviceOSVersion());

        final ApiClient apiClient = ApiClient.getInstance();
        // The ApiCallback goes to the client too, next to the ResponseCallback that parses the
        // answer.
        apiClient.requestPost(url, parameters, callback, new ResponseCallback<JSONObject>() {
            @Override
            public void onDeliverResponse(JSONObject response) {
                UserModel model = null;

                if (response != null) {
                    try {
                        // The user sits under body.user, not in body itself as in the duty-unit
                        // and sticker updates.
                        String body = response.getJSONObject("body").getString("user");
                        model = apiClient.getGson().fromJson(body, UserModel.class);
                    } catch (JSONException e) {
                        // On a missing body or user key the model stays null, and the callback
                        // still runs with it.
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
     * Volley refuses null form values, so a field the model does not hold is left out.
     */
    private static void putIfNotNull(Map<String, String> parameters, String key, String value) {
        if (value != null) {
            parameters.put(key, value);
        }
    }
}
