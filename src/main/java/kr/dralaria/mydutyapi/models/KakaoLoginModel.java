/*
 * Kakao login payload extending BaseLoginModel with an open login id and profile image URI; build
 * tags the source as Kakao and copies the device details. The fields are protected so
 * FacebookLoginModel can fill them.
 */
package kr.dralaria.mydutyapi.models;

import kr.dralaria.api.models.BaseLoginModel;
import kr.dralaria.mydutyapi.DeviceInfoHelper;
import kr.dralaria.api.enums.UserFromTypeEnum;

public class KakaoLoginModel extends BaseLoginModel {

    protected String openLoginId;
    protected String profileImageUri;

    /**
     * Device fields come from DeviceInfoHelper at build time; the other inputs are stored without
     * checks.
     */
    public static KakaoLoginModel build(String openLoginId, String name, String profileImageUri) {

        DeviceInfomationModel deviceInfomationModel = DeviceInfoHelper.getDeviceInfomationModel();

        KakaoLoginModel kakaoLoginModel = new KakaoLoginModel();
        kakaoLoginModel.from = UserFromTypeEnum.Kakao.getKey();
        kakaoLoginModel.openLoginId = openLoginId;
        kakaoLoginModel.name = name;
        kakaoLoginModel.profileImageUri = profileImageUri; // url
        kakaoLoginModel.deviceId = deviceInfomationModel.getDeviceId();
        kakaoLoginModel.deviceOSName = deviceInfomationModel.getDeviceOsName();
        kakaoLoginModel.deviceOSVersion = deviceInfomationModel.getDeviceOsVersion();

        return kakaoLoginModel;
    }

    public String getOpenLoginId() {
        return openLoginId;
    }

    public String getProfileImageUri() {
        return profileImageUri;
    }

}
