package kr.dralaria.api.models;

/**
 * Fields shared by the login and sign-up requests; the subclasses' build methods fill them.
 */
public class BaseLoginModel {
    protected String userId;
    protected String from;
    protected String name;
    protected String deviceId;
    protected String deviceOSName;
    protected String deviceOSVersion;

    public String getUserId() {
        return userId;
    }

    public String getFrom() {
        return from;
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
}
