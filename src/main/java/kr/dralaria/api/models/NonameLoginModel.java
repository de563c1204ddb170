/*
 * Gathers the current device's id, OS name and OS version into a login payload whose from value is
 * the Noname key of UserFromTypeEnum. The fields are private and assigned only in build(), so the
 * getters expose them read-only.
 */
package kr.dralaria.api.models;

import kr.dralaria.api.enums.UserFromTypeEnum;

import app.util.DeviceInfo;

public class NonameLoginModel {
    private String deviceId;
    private String deviceOSName;
    private String deviceOSVersion;
    private String from;

    public static NonameLoginModel build() {
        // Each device value is read once from this model, so the payload is a snapshot taken when
        // build() runs.
        DeviceInfomationModel deviceInfomationModel = DeviceInfo.getModel();

        NonameLoginModel nonameLoginModel = new NonameLoginModel();
        nonameLoginModel.from = UserFromTypeEnum.Noname.getKey();
        nonameLoginModel.deviceId = deviceInfomationModel.getDeviceId();
        nonameLoginModel.deviceOSName = deviceInfomationModel.getDeviceOsName();
        nonameLoginModel.deviceOSVersion = deviceInfomationModel.getDeviceOsVersion();

        return nonameLoginModel;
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

    public String getFrom() {
        return from;
    }
}
