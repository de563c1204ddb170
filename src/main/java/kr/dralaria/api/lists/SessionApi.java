/*
 * Ends sessions on the server. forceLogout deletes one device entry of a user and returns the
 * updated user. logout posts to users/{userId}/logout and reports only that a reply came back.
 */
package kr.dralaria.api.lists;

import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONObject;

/**
 * 세션 API (Session)
 */
public class SessionApi {
  public static void forceLogout(String userId, String deviceId, final ApiCallback<UserModel> callback) {
    String url = String.format("%susers/%s/devices/%s", ApiConfig.getRedirectUri(), userId, deviceId);
    // The default parameters go in the URL because this DELETE call takes no parameter map.
    url += ApiConfig.getDefaultParametersForGet();

    ApiClient.getInstance().requestDelete(url, callback, new ResponseCallback<JSONObject>() {
      @Override
      public void onDeliverResponse(JSONObject response) {
        UserModel model = null;

        if (response != null) {
          try {
            String body = response.getString("body");
            model = ApiClient.getInstance().getGson().fromJson(body, UserModel.class);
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

  public static void logout(String userId, final ApiCallback<String> callback) {
    String url = String.format("%susers/%s/logout", ApiConfig.getRedirectUri(), userId);
    Map params = ApiConfig.getDefaultParametersForPost();

    ApiClient.getInstance().requestPost(url, params, callback, new ResponseCallback<JSONObject>() {
      @Override
      public void onDeliverResponse(JSONObject response) {
        // The reply is ignored, and the callback always gets null.
        if (callback != null) {
          callback.onDeliverResponse(null);
        }
      }
    });
  }
}
