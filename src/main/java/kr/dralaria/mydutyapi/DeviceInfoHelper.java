package kr.dralaria.mydutyapi;

import app.util.DeviceInfo;
import kr.dralaria.mydutyapi.models.DeviceInfomationModel;

/**
 * Device identity for the request models of this package; the id is the one the app keeps in
 * DeviceInfo.
 */
public class DeviceInfoHelper {

    public static String getDeviceId() {
        return DeviceInfo.getDeviceId();
    }

    public static DeviceInfomationModel getDeviceInfomationModel() {
        return new DeviceInfomationModel(MyDutyApi.getContext());
    }
}
