/*
 * Facebook login request that reuses the Kakao model's open login id and profile image fields and
 * adds an email. build tags the source as Facebook and copies the device id and OS details from
 * DeviceInfo.getModel(), the same way the Kakao build does.
 */
package kr.dralaria.api.models;

import kr.dralaria.api.enums.UserFromTypeEnum;

import app.util.DeviceInfo;

/*
* Kakao 로그인을 확장한 Facebook로그인 Model
* */
public class FacebookLoginModel extends KakaoLoginModel {

    private String email;

    /**
     * Sets every field itself instead of calling KakaoLoginModel.build, so changes made to that
     * method do not carry over here.
     */
    public static FacebookLoginModel build(final String openLoginId, String name, String profileImageUri, String email) {

        DeviceInfomationModel deviceInfomationModel = DeviceInfo.getModel();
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
