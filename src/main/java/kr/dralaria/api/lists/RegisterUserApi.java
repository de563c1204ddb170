/*
 * Registers a user by POSTing to the users endpoint, with one method per sign-up source: email,
 * Facebook, Kakao, and one without account details. All four start from ApiConfig's POST defaults
 * and add the source tag and the device fields. Each then adds the fields its model type carries.
 * The whole reply body is mapped to a RegisterUserModel with the client's Gson. The caller's
 * ApiCallback receives that model, or null when the response is missing or has no "body" field.
 */
package kr.dralaria.api.lists;

import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.EmailLoginModel;
import kr.dralaria.api.models.FacebookLoginModel;
import kr.dralaria.api.models.KakaoLoginModel;
import kr.dralaria.api.models.NonameLoginModel;
import kr.dralaria.api.models.RegisterUserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 사용자 등록 API (Create)
 */
public class RegisterUserApi {
  /**
   * These are the wire names the users endpoint expects. Each method sends only the subset its
   * model provides.
   */
  private static final String USER_ID_KEY = "userId";
  private static final String FROM_KEY = "from";
  private static final String OPEN_LOGIN_ID_KEY = "openLoginId";
  private static final String NAME_KEY = "name";
  private static final String PROFILE_IMAGE_URI_KEY = "profileImageURI";
  private static final String DEVICE_ID_KEY = "deviceID";
  private static final String DEVICE_OS_NAME_KEY = "deviceOSName";
  private static final String DEVICE_OS_VERSION_KEY = "deviceOSVersion";
  private static final String EMAIL_KEY = "email";
  private static final String PASSWORD_KEY = "password";

  public static void requestEmail(EmailLoginModel model, final ApiCallback<RegisterUserModel> callback) {
    String url = ApiConfig.getRedirectUri() + "users";
    Map params = ApiConfig.getDefaultParametersForPost();

    String userId = model.getUserId();
    // userId is added only when it is non-null and non-empty. An empty string is left out entirely
    // rather than sent as a blank value.
    if (userId != null && userId.length() > 0) {
      params.put(USER_ID_KEY, model.getUserId());
    }

    params.put(FROM_KEY, model.getFrom());
    params.put(NAME_KEY, model.getName());
    params.put(EMAIL_KEY, model.getEmail());
    // Only this email variant sends a password. The Facebook and Kakao variants send openLoginId
    // in its place.
    params.put(PASSWORD_KEY, model.getPassword());
    params.put(DEVICE_ID_KEY, model.getDeviceId());
    params.put(DEVICE_OS_NAME_KEY, model.getDeviceOSName());
    params.put(DEVICE_OS_VERSION_KEY, model.getDeviceOSVersion());

    final ApiClient apiClient = ApiClient.getInstance();
    apiClient.requestPost(url, params, callback, new ResponseCallback<JSONObject>() {
      @Override
      public void onDeliverResponse(JSONObject response) {
        // This stays null unless "body" is present. The whole body string, not a nested field, is
        // mapped to RegisterUserModel.
        RegisterUserModel registerModel = null;

        if (response != null) {
          try {
            String body = response.getString("body");
            registerModel = apiClient.getGson().fromJson(body, RegisterUserModel.class);

          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        if (callback != null) {
          callback.onDeliverResponse(registerModel);
        }
      }
    });
  }

  public static void requestFacebook(FacebookLoginModel model, final ApiCallback<RegisterUserModel> callback) {
    String url = ApiConfig.getRedirectUri() + "users";
    Map params = ApiConfig.getDefaultParametersForPost();

    String userId = model.getUserId();
    if (userId != null && userId.length() > 0) {
      params.put(USER_ID_KEY, model.getUserId());
    }

    params.put(FROM_KEY, model.getFrom());
    // Facebook registration carries both the external login id and the email, plus the profile
    // image URI.
    params.put(OPEN_LOGIN_ID_KEY, model.getOpenLoginId());
    params.put(NAME_KEY, model.getName());
    params.put(EMAIL_KEY, model.getEmail());
    params.put(PROFILE_IMAGE_URI_KEY, model.getProfileImageUri());
    params.put(DEVICE_ID_KEY, model.getDeviceId());
    params.put(DEVICE_OS_NAME_KEY, model.getDeviceOSName());
    params.put(DEVICE_OS_VERSION_KEY, model.getDeviceOSVersion());

    final ApiClient apiClient = ApiClient.getInstance();
    apiClient.requestPost(url, params, callback, new ResponseCallback<JSONObject>() {
      @Override
      public void onDeliverResponse(JSONObject response) {
        RegisterUserModel registerModel = null;

        if (response != null) {
          try {
            String body = response.getString("body");
            registerModel = apiClient.getGson().fromJson(body, RegisterUserModel.class);

          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        if (callback != null) {
          callback.onDeliverResponse(registerModel);
        }
      }
    });
  }

  public static void requestKakao(KakaoLoginModel model, final ApiCallback<RegisterUserModel> callback) {
    String url = ApiConfig.getRedirectUri() + "users";
    Map params = ApiConfig.getDefaultParametersForPost();

    String userId = model.getUserId();
    if (userId != null && userId.length() > 0) {
      params.put(USER_ID_KEY, model.getUserId());
    }

    params.put(FROM_KEY, model.getFrom());
    // Unlike the Facebook variant, no email is sent for Kakao. Everything else mirrors
    // requestFacebook.
    params.put(OPEN_LOGIN_ID_KEY, model.getOpenLoginId());
    params.put(NAME_KEY, model.getName());
    params.put(PROFILE_IMAGE_URI_KEY, model.getProfileImageUri());
    params.put(DEVICE_ID_KEY, model.getDeviceId());
    params.put(DEVICE_OS_NAME_KEY, model.getDeviceOSName());
    params.put(DEVICE_OS_VERSION_KEY, model.getDeviceOSVersion());

    final ApiClient apiClient = ApiClient.getInstance();
    apiClient.requestPost(url, params, callback, new ResponseCallback<JSONObject>() {
      @Override
      public void onDeliverResponse(JSONObject response) {
        RegisterUserModel registerModel = null;

        if (response != null) {
          try {
            String body = response.getString("body");
            registerModel = apiClient.getGson().fromJson(body, RegisterUserModel.class);

          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        if (callback != null) {
          callback.onDeliverResponse(registerModel);
        }
      }
    });
  }

  /**
   * Only the source tag and the three device fields are sent. There is no userId check here, so
   * this variant never sends a userId.
   */
  public static void requestNoname(NonameLoginModel model, final ApiCallback<RegisterUserModel> callback) {
    String url = ApiConfig.getRedirectUri() + "users";
    Map params = ApiConfig.getDefaultParametersForPost();

    params.put(FROM_KEY, model.getFrom());
    params.put(DEVICE_ID_KEY, model.getDeviceId());
    params.put(DEVICE_OS_NAME_KEY, model.getDeviceOSName());
    params.put(DEVICE_OS_VERSION_KEY, model.getDeviceOSVersion());

    final ApiClient apiClient = ApiClient.getInstance();
    apiClient.requestPost(url, params, callback, new ResponseCallback<JSONObject>() {
      @Override
      public void onDeliverResponse(JSONObject response) {
        // Reply handling is the same in all four variants. A change in the response shape must be
        // made in each of the four handlers.
        RegisterUserModel registerModel = null;

        if (response != null) {
          try {
            String body = response.getString("body");
            registerModel = apiClient.getGson().fromJson(body, RegisterUserModel.class);

          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        if (callback != null) {
          callback.onDeliverResponse(registerModel);
        }
      }
    });
  }
}
