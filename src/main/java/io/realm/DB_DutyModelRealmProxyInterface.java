/*
 * Declares Realm-style realmGet$ and realmSet$ accessor pairs for a duty record: name, color,
 * start and end times with their formatted forms, a reminder, day-type flags, a sync flag and the
 * owning user id.
 */
package io.realm;

import kr.dralaria.myduty.dbmodels.DB_DutyReminderModel;

public interface DB_DutyModelRealmProxyInterface {
    public String realmGet$dutyUnitId();
    public void realmSet$dutyUnitId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    /**
     * allDay, offDay, enable, vacation and isDefaultDuty are separate booleans; the interface
     * itself does not tie them together.
     */
    public boolean realmGet$allDay();
    public void realmSet$allDay(boolean value);
    public String realmGet$startTime();
    public void realmSet$startTime(String value);
    public String realmGet$endTime();
    public void realmSet$endTime(String value);
    /**
     * The reminder is kept twice, as a string here and as a linked DB_DutyReminderModel object
     * below; nothing in the interface keeps the two in step.
     */
    public String realmGet$reminderModelString();
    public void realmSet$reminderModelString(String value);
    public boolean realmGet$offDay();
    public void realmSet$offDay(boolean value);
    /**
     * The formatted times are stored fields beside the raw times, not computed from them by these
     * accessors.
     */
    public String realmGet$formattedStartTime();
    public void realmSet$formattedStartTime(String value);
    public String realmGet$formattedEndTime();
    public void realmSet$formattedEndTime(String value);
    public String realmGet$formattedTime();
    public void realmSet$formattedTime(String value);
    public String realmGet$customTag();
    public void realmSet$customTag(String value);
    public boolean realmGet$isDefaultDuty();
    public void realmSet$isDefaultDuty(boolean value);
    public boolean realmGet$enable();
    public void realmSet$enable(boolean value);
    public boolean realmGet$vacation();
    public void realmSet$vacation(boolean value);
    /**
     * isSynced is an ordinary stored flag that callers set through its setter.
     */
    public boolean realmGet$isSynced();
    public void realmSet$isSynced(boolean value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public DB_DutyReminderModel realmGet$reminderModel();
    public void realmSet$reminderModel(DB_DutyReminderModel value);
}
