/*
 * Creates and updates a user's hamster with multipart POSTs through the ApiClient singleton. The
 * name goes in the form fields, and the profile picture goes either as an uploaded file or as a
 * default image file name. Both calls choose the image source the same way and share the key
 * constants. The JSON reply is parsed with the client's Gson, and the model, or null, goes to the
 * caller's callback.
 */
package kr.dralaria.api.lists;

import java.io.File;
import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.RegisterHamsterModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.api.net.listener.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class HamsterApi {
    /**
     * profileImageFileKey names the multipart file part; the other keys are plain form fields.
     */
    private static final String nameKey = "name";
    private static final String ownerUserIdKey = "ownerUserId";
    private static final String profileImageFileKey = "profileImageFile";
    private static final String profileImageDefaultFileNameKey = "profileImageDefaultFileName";

    /*******************************************************************************
     * 1. requestCreate
     *    - 햄스터 생성
     *******************************************************************************/
    public static void requestCreate(String name, String ownerUserId, String profileImageDefaultFileName, String profileImagePath, final ApiCallback<RegisterHamsterModel> callback) {
        // The owner's id goes into the path users/{ownerUserId}/hamsters rather than into the
        // form.
        String url = String.format("%susers/%s/hamsters", ApiConfig.getRedirectUri(), ownerUserId);

        Map<String, String> parameters = ApiConfig.getDefaultParametersForPost();
        parameters.put(nameKey, name);

        // Stays null unless a path is given, and a null file is passed on to the multipart request
        // as is.
        File file = null;

        // A non-empty local path wins: the file is uploaded and the default name is ignored. Only
        // a null or empty path lets a non-empty default name be sent. If both are empty, neither
        // is sent.
        if (profileImagePath != null && profileImagePath.length() > 0) {
            file = new File(profileImagePath);
        } else {
            if(profileImageDefaultFileName != null && profileImageDefaultFileName.length() > 0) {
                parameters.put(profileImageDefaultFileNameKey, profileImageDefaultFileName);
            }
        }

        //api 호출
        final ApiClient apiClient = ApiClient.getInstance();
        // The file travels under the part name profileImageFile, alongside the form fields.
        apiClient.requestMultipartPost(url, parameters, profileImageFileKey, file, callback, new ResponseCallback<JSONObject>() {
            //서버에서 받은 response를 핸들링함
            @Override
            public void onDeliverResponse(JSONObject response) {
                RegisterHamsterModel model = null;

                if (response != null) {
                    try {
                        // Creation parses the whole body value as a RegisterHamsterModel, not a
                        // nested field. A missing body is logged and leaves the model null.
                        String body = response.getString("body");
                        model = apiClient.getGson().fromJson(body, RegisterHamsterModel.class);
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

    /*******************************************************************************
     * 2. requestUpdate
     *    - 햄스터 업데이트
     *******************************************************************************/
    public static void requestUpdate(String hamsterId, String name, String ownerUserId, String profileImageDefaultFileName, String profileImagePath, final ApiCallback<UserModel> callback) {

        // Uses the same form and image rules as requestCreate, but posts to the hamster's own
        // path, users/{ownerUserId}/hamsters/{hamsterId}.
        String url = String.format("%susers/%s/hamsters/%s", ApiConfig.getRedirectUri(), ownerUserId, hamsterId);

        Map<String, String> parameters = ApiConfig.getDefaultParametersForPost();
        parameters.put(nameKey, name);

        File file = null;

        if (profileImagePath != null && profileImagePath.length() > 0) {
            file = new File(profileImagePath);
        } else {
            if(profileImageDefaultFileName != null && profileImageDefaultFileName.length() > 0) {
                parameters.put(profileImageDefaultFileNameKey, profileImageDefaultFileName);
            }
        }

        //api 호출
        final ApiClient apiClient = ApiClient.getInstance();
        apiClient.requestMultipartPost(url, parameters, profileImageFileKey, file, callback, new ResponseCallback<JSONObject>() {
            //서버에서 받은 response를 핸들링함
            @Override
            public void onDeliverResponse(JSONObject response) {
                UserModel model = null;

                if (response != null) {
                    try {
                        // The result is read from body.hamster and passed to the caller as a
                        // UserModel.
                        String body = response.getJSONObject("body").getString("hamster");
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
