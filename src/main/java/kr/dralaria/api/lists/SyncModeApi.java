/*
 * Switches a user's sync mode on the server with a single POST and returns the updated user to the
 * callback, or null.
 */
package kr.dralaria.api.lists;

import com.android.volley.DefaultRetryPolicy;

import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 동기화 모드 변경 API
 */
public class SyncModeApi {

    private static final String isSyncModeKey = "isSyncMode";

    /*******************************************************************************
     * 1. request
     *******************************************************************************/
    public static void request(final String userId, final boolean syncmode, final ApiCallback<UserModel> callback) {
        // A null userId ends the call at once: no request is made and the callback gets null
        // directly.
        if (userId == null) {
            callback.onDeliverResponse(null);
            return;
        }

        String url = String.format("%susers/%s/syncmode", ApiConfig.getRedirectUri(), userId);

        Map<String, String> parameters = ApiConfig.getDefaultParametersForPost();
        // The flag is sent as the text "true" or "false".
        parameters.put(isSyncModeKey, Boolean.toString(syncmode));

        //api 호출
        final ApiClient apiClient = ApiClient.getInstance();
        // This request also passes a Volley retry policy: a 3000 ms timeout, zero retries and a
        // backoff multiplier of 1.0, so a slow server fails once after three seconds.
        apiClient.requestPost(url, parameters, callback, new ResponseCallback<JSONObject>() {
            //서버에서 받은 response를 핸들링함
            @Override
            public void onDeliverResponse(JSONObject response) {
                UserModel model = null;

                if (response != null) {
                    try {
                        // An empty JSON object is skipped, and a missing body.user is swallowed
                        // without logging; both leave the model null.
                        if (response.length() != 0) {
                            String body = response.getJSONObject("body").getString("user");
                            model = apiClient.getGson().fromJson(body, UserModel.class);
                        }
                    } catch (JSONException e) {
                    }
                }

                //결과값을 받는 리스너에게 전달
                if (callback != null) {
                    callback.onDeliverResponse(model);
                }
            }
        }, new DefaultRetryPolicy(3000, 0, 1.0f));
    }
}
