/*
 * Deletes a user with a DELETE to users/{userId} plus the default GET suffix. It then reports the
 * id the server echoes in body.userId.
 */
package kr.dralaria.api.lists;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONObject;

public class UserDeleteApi {
  public static void request(String userId, final ApiCallback<String> callback) {
    String url = String.format("%susers/%s", ApiConfig.getRedirectUri(), userId);
    url += ApiConfig.getDefaultParametersForGet();

    final ApiClient apiClient = ApiClient.getInstance();
    apiClient.requestDelete(url, callback, new ResponseCallback<JSONObject>() {
      @Override
      public void onDeliverResponse(JSONObject response) {
        // The caller gets null when there is no response or body.userId is missing. Any exception
        // is caught.
        String deletedUserId = null;

        if (response != null) {
          try {
            JSONObject body = response.getJSONObject("body");
            deletedUserId = body.getString("userId");
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        if (callback != null) {
          callback.onDeliverResponse(deletedUserId);
        }
      }
    });
  }
}
