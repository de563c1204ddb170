/*
 * Facebook login payload reusing KakaoLoginModel's open login id and profile image fields and
 * adding an email; build copies the device details and sets the source key to Facebook instead of
 * Kakao.
 */
package kr.dralaria.mydutyapi.models;

import kr.dralaria.mydutyapi.DeviceInfoHelper;
import kr.dralaria.api.enums.UserFromTypeEnum;

public class FacebookLoginModel extends KakaoLoginModel {

    private String email;

    /**
     * Does not call KakaoLoginModel.build, so the inherited fields it needs are assigned here
     * directly.
     */
    public static FacebookLoginModel build(String openLoginId, String name, String profileImageUri, String email) {

        DeviceInfomationModel deviceInfomationModel = DeviceInfoHelper.getDeviceInfomationModel();

        FacebookLoginModel facebookLoginModel = new FacebookLoginModel();
        facebookLoginModel.from = UserFromTypeEnum.Facebook.getKey();
        facebookLoginModel.openLoginId = openLoginId;
        facebookLoginModel.name = name;
        facebookLoginModel.email = email;
        facebookLoginModel.profileImageUri = profileImageUri;
        facebookLoginModel.deviceId = deviceInfomationModel.getDeviceId();
        facebookLoginModel.deviceOSName = deviceInfomationModel.getDeviceOsName();
        facebookLoginModel.deviceOSVersion = deviceInfomationModel.getDeviceOsVersion();

        return facebookLoginModel;
    }

    public String getEmail() {
        return email;
    }
}
