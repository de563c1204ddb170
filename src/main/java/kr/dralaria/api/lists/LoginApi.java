/*
 * Logs a user in by email. request copies the credentials and device details from an
 * EmailLoginModel into the default POST parameters and posts them to users/login through the
 * ApiClient singleton. The whole body of the reply is parsed into a RegisterUserModel for the
 * callback, or null if parsing fails.
 */
package kr.dralaria.api.lists;

import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.EmailLoginModel;
import kr.dralaria.api.models.RegisterUserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 이메일 로그인
 */
public class LoginApi {

    // Body
    private static final String emailKey = "email";
    private static final String passwordKey = "password";
    private static final String deviceIdKey = "deviceID";
    private static final String deviceOsNameKey = "deviceOSName";
    private static final String deviceOsVersionKey = "deviceOSVersion";

    /*******************************************************************************
     * 1. request
     *******************************************************************************/
    public static void request(EmailLoginModel loginModel, final ApiCallback<RegisterUserModel> callback) {
        // Plain concatenation, so any separator before "users" must come from the base URI.
        String url = ApiConfig.getRedirectUri() + "users/login";

        Map<String, String> parameters = ApiConfig.getDefaultParametersForPost();
        // All five values are put as the getters return them, with no null or empty checks.
        parameters.put(emailKey, loginModel.getEmail());
        parameters.put(passwordKey, loginModel.getPassword());
        parameters.put(deviceIdKey, loginModel.getDeviceId());
        parameters.put(deviceOsNameKey, loginModel.getDeviceOSName());
        parameters.put(deviceOsVersionKey, loginModel.getDeviceOSVersion());

        final ApiClient apiClient = ApiClient.getInstance();
        apiClient.requestPost(url, parameters, callback, new ResponseCallback<JSONObject>() {
            //서버에서 받은 response를 핸들링함
            @Override
            public void onDeliverResponse(JSONObject response) {
                RegisterUserModel model = null;

                if (response != null) {
                    try {
                        // The whole body value is parsed. If the response has no body, the
                        // JSONException is logged and the callback gets null.
                        String body = response.getString("body");
                        model = apiClient.getGson().fromJson(body, RegisterUserModel.class);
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
