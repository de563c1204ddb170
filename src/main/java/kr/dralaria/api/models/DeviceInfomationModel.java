/*
 * Immutable device description whose OS name is always "Android" and whose OS version is read from
 * Build.VERSION.RELEASE at construction. Only the device id differs between the two constructors.
 */
package kr.dralaria.api.models;

import android.os.Build;

public class DeviceInfomationModel {

	public final static String DEVICE_OS_NAME_ANDROID = "Android";

	private final String deviceId;
	private final String deviceOsName;
	private final String deviceOsVersion;

	/**
	 * Leaves deviceId as an empty string for callers that have no id.
	 */
	public DeviceInfomationModel() {
		this.deviceId = "";
		this.deviceOsName = DEVICE_OS_NAME_ANDROID;
		this.deviceOsVersion = Build.VERSION.RELEASE;
	}

	public DeviceInfomationModel(String deviceId) {
		this.deviceId = deviceId;
		this.deviceOsName = DEVICE_OS_NAME_ANDROID;
		this.deviceOsVersion = Build.VERSION.RELEASE;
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
