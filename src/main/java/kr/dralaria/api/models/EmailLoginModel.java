/*
 * Builds an email login request. The shorter build overloads chain into the four-argument one,
 * passing null for the missing userId and name. That one tags the source as Email and copies the
 * device id, OS name and OS version from DeviceInfo.getModel().
 */
package kr.dralaria.api.models;

import kr.dralaria.api.enums.UserFromTypeEnum;

import app.util.DeviceInfo;

public class EmailLoginModel extends BaseLoginModel {

    private String email;
    private String password;

    public static EmailLoginModel build(String email, String password) {
        return build(null, email, password);
    }

    public static EmailLoginModel build(String name, String email, String password) {
        return build(null, name, email, password);
    }

    /**
     * The inherited fields userId, from, name and the device fields are set directly on the new
     * object before it is returned.
     */
    public static EmailLoginModel build(final String userId, String name, String email, String password) {

        // Device details are read fresh on each call, so every request carries the current device
        // values.
        DeviceInfomationModel deviceInfomationModel = DeviceInfo.getModel();
        EmailLoginModel emailLoginModel = new EmailLoginModel();

        emailLoginModel.userId = userId;
        emailLoginModel.from = UserFromTypeEnum.Email.getKey();
        emailLoginModel.name = name;
        emailLoginModel.email = email;
        emailLoginModel.password = password;

        emailLoginModel.deviceId = deviceInfomationModel.getDeviceId();
        emailLoginModel.deviceOSName = deviceInfomationModel.getDeviceOsName();
        emailLoginModel.deviceOSVersion = deviceInfomationModel.getDeviceOsVersion();

        return emailLoginModel;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
