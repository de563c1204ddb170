/*
 * Declares Realm-style realmGet$ and realmSet$ accessor pairs for a calendar record: account and
 * display names, type, time zone, access level, color index, owner, flags, and the calendar
 * account id that ties it to an account record, plus custom tag and user id.
 */
package io.realm;

public interface DB_CalendarModelRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$accountName();
    public void realmSet$accountName(String value);
    public String realmGet$displayName();
    public void realmSet$displayName(String value);
    public String realmGet$accountType();
    public void realmSet$accountType(String value);
    public String realmGet$timeZone();
    public void realmSet$timeZone(String value);
    /**
     * Access level and color index are plain ints, so they have no null state, unlike the String
     * fields.
     */
    public int realmGet$accessLevel();
    public void realmSet$accessLevel(int value);
    public int realmGet$colorIndex();
    public void realmSet$colorIndex(int value);
    public String realmGet$ownerAccount();
    public void realmSet$ownerAccount(String value);
    public boolean realmGet$isPrimary();
    public void realmSet$isPrimary(boolean value);
    /**
     * visible is typed as a String, unlike the boolean flags beside it.
     */
    public String realmGet$visible();
    public void realmSet$visible(String value);
    public String realmGet$calendarAccountId();
    public void realmSet$calendarAccountId(String value);
    public boolean realmGet$isDefaultCalendar();
    public void realmSet$isDefaultCalendar(boolean value);
    public boolean realmGet$isHolidayCalendar();
    public void realmSet$isHolidayCalendar(boolean value);
    public String realmGet$customTag();
    public void realmSet$customTag(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
}
