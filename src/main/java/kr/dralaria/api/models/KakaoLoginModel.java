/*
 * Kakao login request holding the provider's open login id and profile image URI. build tags the
 * source as Kakao and copies the device id and OS details from DeviceInfo.getModel() onto the
 * inherited fields.
 */
package kr.dralaria.api.models;

import kr.dralaria.api.enums.UserFromTypeEnum;

import app.util.DeviceInfo;

public class KakaoLoginModel extends BaseLoginModel{

    /**
     * Protected so the Facebook subclass's build can assign these fields directly.
     */
    protected String openLoginId;
    protected String profileImageUri;

    /**
     * Each call reads the device model again, so the device fields always reflect the current
     * device.
     */
    public static KakaoLoginModel build(final String openLoginId, String name, String profileImageUri) {

        DeviceInfomationModel deviceInfomationModel = DeviceInfo.getModel();
        KakaoLoginModel model = new KakaoLoginModel();

        model.from = UserFromTypeEnum.Kakao.getKey();
        model.openLoginId = openLoginId;
        model.name = name;

        model.profileImageUri = profileImageUri;

        model.deviceId = deviceInfomationModel.getDeviceId();
        model.deviceOSName = deviceInfomationModel.getDeviceOsName();
        model.deviceOSVersion = deviceInfomationModel.getDeviceOsVersion();

        return model;
    }

    public String getOpenLoginId() {
        return openLoginId;
    }

    public String getProfileImageUri() {
        return profileImageUri;
    }
}
