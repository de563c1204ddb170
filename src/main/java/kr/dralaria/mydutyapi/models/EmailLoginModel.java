/*
 * Email login or sign-up payload extending BaseLoginModel: the build overloads chain down to the
 * four-argument one, which tags the source as Email, copies the device id, OS name and OS version,
 * and stores the credentials.
 */
package kr.dralaria.mydutyapi.models;

import kr.dralaria.api.models.BaseLoginModel;
import kr.dralaria.mydutyapi.DeviceInfoHelper;
import kr.dralaria.api.enums.UserFromTypeEnum;

public class EmailLoginModel extends BaseLoginModel {

    private String email;
    private String password;

    /**
     * Login form: userId and name both end up null.
     */
    public static EmailLoginModel build(String email, String password) {

        return build(null, email, password);
    }

    /**
     * Passes a null userId.
     */
    public static EmailLoginModel build(String name, String email, String password) {

        return build(null, name, email, password);
    }

    public static EmailLoginModel build(String userId, String name, String email, String password) {

        DeviceInfomationModel deviceInfomationModel = DeviceInfoHelper.getDeviceInfomationModel();

        EmailLoginModel emailLoginModel = new EmailLoginModel();
        emailLoginModel.userId = userId;
        // Marks the payload with the Email key, as the Kakao and Facebook models do with theirs.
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
