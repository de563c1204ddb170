/*
 * Keeps, per user, the calendar list, the event list and each calendar's visible state, each as
 * one serialized string. It is a Realm object keyed by userId, and the accessors only read and
 * write those strings.
 */
package kr.dralaria.myduty.dbmodels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DB_EventInfoModel extends RealmObject {
    /**
     * As the primary key, userId keeps one row per user, so a user's events and calendars are
     * stored whole.
     */
    @PrimaryKey
    private String userId;
    private String serializedCalendars;
    private String serializedEvents;
    /**
     * This string is read and written apart from serializedCalendars, so calendars and visible
     * states can fall out of step if only one is saved.
     */
    private String serializedCalendarVisibleStates;

    public String getSerializedCalendarVisibleStates() {
        return serializedCalendarVisibleStates;
    }

    public void setSerializedCalendarVisibleStates(String serializedCalendarVisibleStates) {
        this.serializedCalendarVisibleStates = serializedCalendarVisibleStates;
    }

    public String getSerializedEvents() {
        return serializedEvents;
    }

    public void setSerializedEvents(String serializedEvents) {
        this.serializedEvents = serializedEvents;
    }

    public String getSerializedCalendars() {
        return serializedCalendars;
    }

    public void setSerializedCalendars(String serializedCalendars) {
        this.serializedCalendars = serializedCalendars;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
