/*
 * Builds the guest login payload by pairing the Noname origin key with the device id, OS name and
 * OS version taken from DeviceInfoHelper. The fields have getters only, and build is the only
 * method that sets them. An instance made with new keeps them all null.
 */
package kr.dralaria.mydutyapi.models;

import kr.dralaria.api.enums.UserFromTypeEnum;
import kr.dralaria.mydutyapi.DeviceInfoHelper;

/**
 * 게스트 로그인에 사용하는 모델
 */
public class NonameLoginModel {
    private String from;
    private String deviceId;
    private String deviceOSName;
    private String deviceOSVersion;

    /**
     * Reads the device information once and fills every field on a fresh instance. The from value
     * is always the Noname key.
     */
    public static NonameLoginModel build() {
        DeviceInfomationModel deviceInfomationModel = DeviceInfoHelper.getDeviceInfomationModel();
        NonameLoginModel model = new NonameLoginModel();

        model.from = UserFromTypeEnum.Noname.getKey();
        model.deviceId = deviceInfomationModel.getDeviceId();
        model.deviceOSName = deviceInfomationModel.getDeviceOsName();
        model.deviceOSVersion = deviceInfomationModel.getDeviceOsVersion();

        return model;
    }

    public String getFrom() {
        return from;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceOSName() {
        return deviceOSName;
    }

    public String getDeviceOSVersion() {
        return deviceOSVersion;
    }
}
