/*
 * Loads one user by id with a GET and gives the parsed UserModel, or null, to the callback.
 */
package kr.dralaria.api.lists;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFetcher {
    /*******************************************************************************
     * 1. request
     *******************************************************************************/
    public static void request(final String userId, final ApiCallback<UserModel> callback) {
        // A null id returns null to the callback at once, without any request.
        if (userId == null) {
            callback.onDeliverResponse(null);
            return;
        }

        // The path is users/{userId}, with the default GET parameters then appended directly as a
        // string rather than a map.
        String url = ApiConfig.getRedirectUri() + "users/" + userId;

        String parameters = ApiConfig.getDefaultParametersForGet();
        url += parameters;

        final ApiClient apiClient = ApiClient.getInstance();
        apiClient.requestGet(url, callback, new ResponseCallback<JSONObject>() {
            //서버에서 받은 response를 핸들링함
            @Override
            public void onDeliverResponse(JSONObject response) {
                UserModel model = null;

                if (response != null) {
                    try {
                        // The user is nested at body.user; a missing field is logged and leaves
                        // the result null.
                        String body = response.getJSONObject("body").getString("user");
                        model = apiClient.getGson().fromJson(body, UserModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                //결과값을 받는 리스너에게 전달
                if (callback != null) {
                    callback.onDeliverResponse(model);
                }
            }
        });
    }
}
