/*
 * Declares paired realmGet$ and realmSet$ accessors, the form Realm uses in its proxy classes, for
 * a calendar account's fields: an id, title, color, custom tag and user id, plus default and
 * holiday flags.
 */
package io.realm;

public interface DB_CalendarAccountModelRealmProxyInterface {
    public String realmGet$calendarAccountId();
    public void realmSet$calendarAccountId(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    public boolean realmGet$isDefaultCalendar();
    public void realmSet$isDefaultCalendar(boolean value);
    public boolean realmGet$isHolidayCalendar();
    public void realmSet$isHolidayCalendar(boolean value);
    public String realmGet$customTag();
    public void realmSet$customTag(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
}
