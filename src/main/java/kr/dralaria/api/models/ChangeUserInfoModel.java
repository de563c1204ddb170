/*
 * Collects the values for a user-info change request, and every build fills the device id, OS name
 * and OS version from DeviceInfo.getModel(). The three build overloads cover a device-only update,
 * a profile and workplace update, and a happy-days update. Fields a given build doesn't set stay
 * null, and isLunarCalendar stays false. No build sets sex or devicePushToken. Fields are private
 * and exposed only through getters, and the private constructor keeps other classes from using new
 * directly.
 */
package kr.dralaria.api.models;

import app.util.DeviceInfo;

public class ChangeUserInfoModel {

	/**
	 * Each build sets this from its first argument.
	 */
	private String userId;
	
	private String name;
	
	private String birthday;
	
	/**
	 * Starts false, so builds that take no lunar flag carry false.
	 */
	private boolean isLunarCalendar = false;
	
	private String sex;
	
	private String workplaceName;
	
	private String workplaceUnit;
	
	private String workplaceAddress;
	
	private String workplaceLatitude;
	
	private String workplaceLongitude;
	
	private String profileImagePath;
	
	private String deviceId;
	
	private String deviceOSName;
	
	private String deviceOSVersion;
	
	private String devicePushToken;

	// happy days
	private String happyDaysStartMonth;

	private String happyDaysEndMonth;

	private String happyDaysYear;

	private String happyDaysTotal;

	// get
	public String getBirthday() {
		return birthday;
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

	public String getDevicePushToken() {
		return devicePushToken;
	}

	public String getHappyDaysEndMonth() {
		return happyDaysEndMonth;
	}

	public String getHappyDaysStartMonth() {
		return happyDaysStartMonth;
	}

	public String getHappyDaysTotal() {
		return happyDaysTotal;
	}

	public String getHappyDaysYear() {
		return happyDaysYear;
	}

	public String getName() {
		return name;
	}

	public String getProfileImagePath() {
		return profileImagePath;
	}

	public String getSex() {
		return sex;
	}

	public String getUserId() {
		return userId;
	}

	public String getWorkplaceAddress() {
		return workplaceAddress;
	}

	public String getWorkplaceLatitude() {
		return workplaceLatitude;
	}

	public String getWorkplaceLongitude() {
		return workplaceLongitude;
	}

	public String getWorkplaceName() {
		return workplaceName;
	}

	public String getWorkplaceUnit() {
		return workplaceUnit;
	}

	public boolean isLunarCalendar() {
		return isLunarCalendar;
	}

	private ChangeUserInfoModel() {
	}

	/**
	 * Minimal request carrying only the user id and device fields; name, birthday, workplace and
	 * happy-days values stay null.
	 */
	public static ChangeUserInfoModel build(String userId) {
        final DeviceInfomationModel deviceInfoModel = DeviceInfo.getModel();

		ChangeUserInfoModel updateProfileModel = new ChangeUserInfoModel();

		updateProfileModel.userId = userId;
		updateProfileModel.deviceId = deviceInfoModel.getDeviceId();
		updateProfileModel.deviceOSName = deviceInfoModel.getDeviceOsName();
		updateProfileModel.deviceOSVersion = deviceInfoModel.getDeviceOsVersion();

		return updateProfileModel;
	}
	
	/**
	 * Profile update that sets name, profile image path, birthday, lunar flag and the workplace
	 * fields, while the happy-days fields stay null. The parameter order differs from the field
	 * order: workplaceUnit comes after the coordinates, so callers must follow the signature.
	 */
	public static ChangeUserInfoModel build(String userId, String name, String birthday, boolean isLunarCalendar, String workplaceName
			, String workplaceAddress, String workplaceLatitude, String workplaceLongitude, String workplaceUnit, String profileImagePath) {
        final DeviceInfomationModel deviceInfoModel = DeviceInfo.getModel();

		ChangeUserInfoModel updateProfileModel = new ChangeUserInfoModel();
		
		updateProfileModel.userId = userId;
		updateProfileModel.name = name;
		updateProfileModel.profileImagePath = profileImagePath;

		updateProfileModel.deviceId = deviceInfoModel.getDeviceId();
		updateProfileModel.deviceOSName = deviceInfoModel.getDeviceOsName();
		updateProfileModel.deviceOSVersion = deviceInfoModel.getDeviceOsVersion();

        // profile
		updateProfileModel.birthday = birthday;
		updateProfileModel.isLunarCalendar = isLunarCalendar;

        // workplace
		updateProfileModel.workplaceName = workplaceName;
		updateProfileModel.workplaceAddress = workplaceAddress;
		updateProfileModel.workplaceLatitude = workplaceLatitude;
		updateProfileModel.workplaceLongitude = workplaceLongitude;
		updateProfileModel.workplaceUnit = workplaceUnit;

		return updateProfileModel;
	}
	
	/**
	 * Happy-days update that stores all four values as the given strings without parsing; profile
	 * and workplace fields stay null.
	 */
	public static ChangeUserInfoModel build(String userId, String happyDaysStartMonth, String happyDaysEndMonth, String happyDaysYear, String happyDaysTotal) {
        final DeviceInfomationModel deviceInfoModel = DeviceInfo.getModel();

        ChangeUserInfoModel updateProfileModel = new ChangeUserInfoModel();

        updateProfileModel.userId = userId;
        updateProfileModel.deviceId = deviceInfoModel.getDeviceId();
        updateProfileModel.deviceOSName = deviceInfoModel.getDeviceOsName();
        updateProfileModel.deviceOSVersion = deviceInfoModel.getDeviceOsVersion();

		updateProfileModel.happyDaysStartMonth = happyDaysStartMonth;
		updateProfileModel.happyDaysEndMonth = happyDaysEndMonth;
		updateProfileModel.happyDaysYear = happyDaysYear;
		updateProfileModel.happyDaysTotal = happyDaysTotal;

        return updateProfileModel;
	}
}
