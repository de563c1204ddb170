/*
 * Declares Realm-style realmGet$ and realmSet$ accessor pairs for a device record: OS name and
 * version, push token, unique device id and the owning user id, all Strings.
 */
package io.realm;

public interface DB_DeviceModelRealmProxyInterface {
    public String realmGet$deviceOSName();
    public void realmSet$deviceOSName(String value);
    public String realmGet$devicePushToken();
    public void realmSet$devicePushToken(String value);
    public String realmGet$deviceOSVersion();
    public void realmSet$deviceOSVersion(String value);
    public String realmGet$deviceUniqueId();
    public void realmSet$deviceUniqueId(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
}
