/*
 * Plain data holder for one registered device, mapped to and from JSON through the @SerializedName
 * keys. Each field has a matching getter and setter with no checks, so any value, null included,
 * is stored and returned unchanged. When Gson reads JSON that leaves a key out, the field keeps
 * its Java default: null for strings and 0 for the two long timestamps.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

public class DeviceModel {

    /**
     * Both timestamps are plain longs with no conversion here, so their unit is whatever the JSON
     * carries.
     */
    @SerializedName("lastLoginTime")
    private long lastLoginTime;
    @SerializedName("registTime")
    private long registTime;
    /**
     * The JSON key is deviceModel while the field and its accessors use deviceName, so renaming
     * the field leaves the wire format alone but changing this key does not.
     */
    @SerializedName("deviceModel")
    private String deviceName;
    @SerializedName("deviceOSName")
    private String deviceOSName;
    @SerializedName("deviceOSVersion")
    private String deviceOSVersion;
    @SerializedName("devicePushToken")
    private String devicePushToken;
    @SerializedName("deviceUniqueId")
    private String deviceUniqueId;
    @SerializedName("fcmId")
    private String fcmId;
    @SerializedName("fcmTopics")
    private String fcmTopics;
    /**
     * versionCode is held as text, not a number, so any numeric comparison has to parse it first.
     */
    @SerializedName("versionCode")
    private String versionCode;
    @SerializedName("versionName")
    private String versionName;

    public String getDeviceName() {
        return deviceName;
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

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public String getFcmId() {
        return fcmId;
    }

    public String getFcmTopics() {
        return fcmTopics;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public long getRegistTime() {
        return registTime;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceOSName(String deviceOSName) {
        this.deviceOSName = deviceOSName;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        this.deviceOSVersion = deviceOSVersion;
    }

    public void setDevicePushToken(String devicePushToken) {
        this.devicePushToken = devicePushToken;
    }

    public void setDeviceUniqueId(String deviceUniqueId) {
        this.deviceUniqueId = deviceUniqueId;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }

    public void setFcmTopics(String fcmTopics) {
        this.fcmTopics = fcmTopics;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setRegistTime(long registTime) {
        this.registTime = registTime;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
