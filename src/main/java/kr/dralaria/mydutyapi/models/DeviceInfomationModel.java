/*
 * Snapshot of the device's identity: the id from DeviceInfoHelper, a fixed "Android" OS name and
 * Build.VERSION.RELEASE, captured once in the constructor and exposed read-only.
 */
package kr.dralaria.mydutyapi.models;

import android.content.Context;
import android.os.Build;

import kr.dralaria.mydutyapi.DeviceInfoHelper;

public class DeviceInfomationModel {

    public static final String DEVICE_OS_NAME_ANDROID = "Android";

    private String deviceId; // unique
    private String deviceOsName;
    private String deviceOsVersion;

    public DeviceInfomationModel(Context context) {

        deviceId = DeviceInfoHelper.getDeviceId();
        deviceOsName = DEVICE_OS_NAME_ANDROID;
        // User-visible release string from the platform, such as "13".
        deviceOsVersion = Build.VERSION.RELEASE;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceOsName() {
        return deviceOsName;
    }

    public String getDeviceOsVersion() {
        return deviceOsVersion;
    }
}
