/*
 * Removes a user's profile image with a DELETE to users/{userId}/profileImage. The caller then
 * receives the updated user parsed from body.user.
 */
package kr.dralaria.api.lists;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONObject;

public class UserProfileImageApi {
  public static void request(String userId, final ApiCallback<UserModel> callback) {
    String url = String.format("%susers/%s/profileImage", ApiConfig.getRedirectUri(), userId);
    // The default parameters go in the URL because requestDelete takes no parameter map.
    url += ApiConfig.getDefaultParametersForGet();

    final ApiClient apiClient = ApiClient.getInstance();
    apiClient.requestDelete(url, callback, new ResponseCallback<JSONObject>() {
      @Override
      public void onDeliverResponse(JSONObject response) {
        // This stays null when the response is missing, or when reading body.user or mapping it
        // throws.
        UserModel model = null;

        if (response != null) {
          try {
            JSONObject body = response.getJSONObject("body");
            String userString = body.getString("user");
            model = apiClient.getGson().fromJson(userString, UserModel.class);
          } catch (Exception e) {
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
