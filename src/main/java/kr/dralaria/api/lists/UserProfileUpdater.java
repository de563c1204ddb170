/*
 * Sends a changed user profile from a ChangeUserInfoModel as one multipart POST to users/{userId}
 * and returns the server's updated UserModel. Each field is copied into the default POST
 * parameters under its server key. The device fields and the lunar-calendar flag are always put,
 * while several others go only when they hold text, so blank ones are left out. A profile image
 * path, if given, becomes the uploaded file part. The reply's body.user is parsed with the
 * client's Gson and delivered to the callback, or null on failure.
 */
package kr.dralaria.api.lists;

import java.io.File;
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
 * 사용자 정보 업데이트
 * - 프로파일 이미지 파일도 업데이트 할 수 있도록 함.
 */
public class UserProfileUpdater {

    /**
     * Server field names; the model's getters say "workplace" where these keys say "office".
     */
    private static final String nameKey = "name";
    private static final String profileImageFileKey = "profileImageFile";
    private static final String deviceIdKey = "deviceID";
    private static final String deviceOsNameKey = "deviceOSName";
    private static final String deviceOsVersionKey = "deviceOSVersion";
    private static final String devicePushTokenKey = "devicePushToken";
    private static final String birthdayKey = "birthday";
    private static final String birthdayInLunarCalendarKey = "birthdayInLunarCalendar";
    private static final String sexKey = "sex";
    private static final String officeNameKey = "officeName";
    private static final String officeAddressKey = "officeAddress";
    private static final String officeLatitudeKey = "officeLatitude";
    private static final String officeLongitudeKey = "officeLongitude";
    private static final String officeUnitNameKey = "officeUnitName";

    /**
     *
     * @param model 변경할 유저 모델
     */
    public static void request(ChangeUserInfoModel model, final ApiCallback<UserModel> callback) {
        String url = ApiConfig.getRedirectUri() + "users/" + model.getUserId();
        Map<String, String> parameters = ApiConfig.getDefaultParametersForPost();

        // 이름
        String nameValue = model.getName();
        // A blank name is left out of the request.
        if (nameValue != null && nameValue.length() > 0) {
            parameters.put(nameKey, nameValue);
        }

        // 프로파일 이미지 파일
        File profileImageFile = null;
        String profileImagePathValue = model.getProfileImagePath();

        // Without a path the file stays null and is passed on to the multipart request as null.
        if (profileImagePathValue != null && profileImagePathValue.length() > 0) {
            profileImageFile = new File(profileImagePathValue);
        }

        // Device id
        parameters.put(deviceIdKey, model.getDeviceId());

        // Device os name
        parameters.put(deviceOsNameKey, model.getDeviceOSName());

        // Device os version
        parameters.put(deviceOsVersionKey, model.getDeviceOSVersion());

        // Device push token
        String devicePushTokenValue = model.getDevicePushToken();
        // The push token is optional and left out when blank.
        if (devicePushTokenValue != null && devicePushTokenValue.length() > 0) {
            parameters.put(devicePushTokenKey, devicePushTokenValue);
        }

        // 생일
        String birthdayValue = model.getBirthday();
        if (birthdayValue != null && birthdayValue.length() >= 0) {
            parameters.put(birthdayKey, birthdayValue);
        }

        // 음력여부
        parameters.put(birthdayInLunarCalendarKey, Boolean.toString(model.isLunarCalendar()));

        // 직장명
        String workplaceNameValue = model.getWorkplaceName();
        // Office name, address, latitude and longitude are each checked on their own, so an
        // address can go without coordinates.
        if (workplaceNameValue != null && workplaceNameValue.length() > 0) {
            parameters.put(officeNameKey, workplaceNameValue);
        }

        // 직장 주소
        String workplaceAddressValue = model.getWorkplaceAddress();
        if (workplaceAddressValue != null && workplaceAddressValue.length() > 0) {
            parameters.put(officeAddressKey, workplaceAddressValue);
        }

        // 직장 위도
        String workplaceLatitudeValue = model.getWorkplaceLatitude();
        if (workplaceLatitudeValue != null && workplaceLatitudeValue.length() > 0) {
            parameters.put(officeLatitudeKey, workplaceLatitudeValue);
        }

        // 직장 경도
        String workplaceLongitudeValue = model.getWorkplaceLongitude();
        if (workplaceLongitudeValue != null && workplaceLongitudeValue.length() > 0) {
            parameters.put(officeLongitudeKey, workplaceLongitudeValue);
        }

        // 소속
        String officeUnitNameValue = model.getWorkplaceUnit();
        // Unlike the other office fields, the unit name is sent whenever it is non-null, so an
        // empty string is still sent.
        if (officeUnitNameValue != null) {
            parameters.put(officeUnitNameKey, officeUnitNameValue);
        }

        // api 호출
        final ApiClient apiClient = ApiClient.getInstance();
        // The image file part is named profileImageFile, and a null file is passed straight
        // through.
        apiClient.requestMultipartPost(url, parameters, profileImageFileKey, profileImageFile, callback, new ResponseCallback<JSONObject>() {
            // 서버에서 받은 response를 핸들링함
            @Override
            public void onDeliverResponse(JSONObject response) {
                // This local model shadows the method's ChangeUserInfoModel parameter, so inside
                // the handler "model" means the parsed UserModel.
                UserModel model = null;

                if (response != null) {
                    try {
                        // The updated user is read from body.user; a missing field is logged and
                        // the callback gets null.
                        String body = response.getJSONObject("body").getString("user");
                        model = apiClient.getGson().fromJson(body, UserModel.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // 결과값을 받는 리스너에게 전달
                if (callback != null) {
                    callback.onDeliverResponse(model);
                }
            }
        });
    }
}
