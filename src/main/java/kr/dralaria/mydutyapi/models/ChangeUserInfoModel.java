/*
 * Request payload for changing a user's profile, built only through three static build overloads.
 * Each overload copies the device id, OS name and OS version from DeviceInfoHelper and then fills
 * one group of fields: the push token, the happy-days settings, or the name, birthday, profile
 * image and workplace details. Fields the chosen overload does not set stay null, and
 * isLunarCalendar stays false. No setters exist, so an instance keeps its values once built.
 */
package kr.dralaria.mydutyapi.models;

import kr.dralaria.mydutyapi.DeviceInfoHelper;

public class ChangeUserInfoModel {
    private String userId;
    private String profileImagePath;
    private String name;
    private String deviceId;
    private String deviceOSName;
    private String deviceOSVersion;
    private String devicePushToken;
    /**
     * Happy-days values are kept as strings; only the second build overload sets them.
     */
    private String happyDaysStartMonth;
    private String happyDaysEndMonth;
    private String happyDaysYear;
    private String happyDaysTotal;
    private String birthday;
    private boolean isLunarCalendar; // 음력
    private String sex;
    //직장정보
    private String workplaceName;         //직장명
    private String workplaceAddress;      //주소
    private String workplaceLatitude;     //위도
    private String workplaceLongitude;    //경도
    private String workplaceUnit;         //팀

    /**
     * Private so instances come only from the build overloads; the explicit false matches the
     * primitive default.
     */
    private ChangeUserInfoModel()
    {
        isLunarCalendar = false;
    }

    /**
     * Push-token variant: sets userId, the three device fields and devicePushToken; every other
     * field stays null or false.
     */
    public static ChangeUserInfoModel build(String userId, String devicePushToken) {

        // Device values are read when build runs, not when the payload is later used.
        DeviceInfomationModel deviceInfomationModel = DeviceInfoHelper.getDeviceInfomationModel();

        ChangeUserInfoModel changeUserInfoModel = new ChangeUserInfoModel();
        changeUserInfoModel.userId = userId;
        changeUserInfoModel.deviceId = deviceInfomationModel.getDeviceId();
        changeUserInfoModel.deviceOSName = deviceInfomationModel.getDeviceOsName();
        changeUserInfoModel.deviceOSVersion = deviceInfomationModel.getDeviceOsVersion();
        changeUserInfoModel.devicePushToken = devicePushToken;

        return changeUserInfoModel;
    }

    /**
     * Happy-days variant: sets userId, the device fields and the four happy-days strings, leaving
     * devicePushToken null.
     */
    public static ChangeUserInfoModel build(String userId,
                                            String happyDaysStartMonth,
                                            String happyDaysEndMonth,
                                            String happyDaysYear,
                                            String happyDaysTotal) {

        DeviceInfomationModel deviceInfomationModel = DeviceInfoHelper.getDeviceInfomationModel();

        ChangeUserInfoModel changeUserInfoModel = new ChangeUserInfoModel();
        changeUserInfoModel.userId = userId;
        changeUserInfoModel.deviceId = deviceInfomationModel.getDeviceId();
        changeUserInfoModel.deviceOSName = deviceInfomationModel.getDeviceOsName();
        changeUserInfoModel.deviceOSVersion = deviceInfomationModel.getDeviceOsVersion();
        changeUserInfoModel.happyDaysStartMonth = happyDaysStartMonth;
        changeUserInfoModel.happyDaysEndMonth = happyDaysEndMonth;
        changeUserInfoModel.happyDaysYear = happyDaysYear;
        changeUserInfoModel.happyDaysTotal = happyDaysTotal;

        return changeUserInfoModel;
    }

    /**
     * Profile variant: sets name, profile image path, birthday with its lunar flag and the five
     * workplace fields; devicePushToken and the happy-days fields stay null.
     */
    public static ChangeUserInfoModel build(String userId,
                                            String name,
                                            String birthday,
                                            boolean isLunarCalendar,
                                            String workplaceName,
                                            String workplaceAddress,
                                            String workplaceLatitude,
                                            String workplaceLongitude,
                                            String workplaceUnit,
                                            String profileImagePath) {

        DeviceInfomationModel deviceInfomationModel = DeviceInfoHelper.getDeviceInfomationModel();

        ChangeUserInfoModel changeUserInfoModel = new ChangeUserInfoModel();
        changeUserInfoModel.userId = userId;
        changeUserInfoModel.name = name;
        changeUserInfoModel.profileImagePath = profileImagePath;

        changeUserInfoModel.deviceId = deviceInfomationModel.getDeviceId();
        changeUserInfoModel.deviceOSName = deviceInfomationModel.getDeviceOsName();
        changeUserInfoModel.deviceOSVersion = deviceInfomationModel.getDeviceOsVersion();
        changeUserInfoModel.birthday = birthday;
        // Replaces the constructor's false; the other two overloads keep it false.
        changeUserInfoModel.isLunarCalendar = isLunarCalendar;

        changeUserInfoModel.workplaceName = workplaceName;
        changeUserInfoModel.workplaceAddress = workplaceAddress;
        // Coordinates are stored as strings without parsing or range checks.
        changeUserInfoModel.workplaceLatitude = workplaceLatitude;
        changeUserInfoModel.workplaceLongitude = workplaceLongitude;
        changeUserInfoModel.workplaceUnit = workplaceUnit;

        return changeUserInfoModel;
    }

    public String getUserId() {
        return userId;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public String getName() {
        return name;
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

    public String getHappyDaysStartMonth() {
        return happyDaysStartMonth;
    }

    public String getHappyDaysEndMonth() {
        return happyDaysEndMonth;
    }

    public String getHappyDaysYear() {
        return happyDaysYear;
    }

    public String getHappyDaysTotal() {
        return happyDaysTotal;
    }

    public String getBirthday() {
        return birthday;
    }

    public boolean isLunarCalendar() {
        return isLunarCalendar;
    }

    public String getSex() {
        return sex;
    }

    public String getWorkplaceName() {
        return workplaceName;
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

    public String getWorkplaceUnit() {
        return workplaceUnit;
    }
}
