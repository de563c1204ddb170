/*
 * Realm stores each instance as a row, and Lombok writes the accessors for every column.
 */
package kr.dralaria.myduty.dbmodels;

import io.realm.RealmObject;
import io.realm.annotations.Required;
import lombok.Getter;
import lombok.Setter;

/**
 * A stored CalendarModel of the user's calendar list; the fields are the calendar's columns.
 */
public class DB_CalendarModel extends RealmObject {

    @Required @Getter @Setter private String userId;
    @Getter @Setter private String id;
    @Getter @Setter private String accountType;
    @Getter @Setter private String accountName;
    @Getter @Setter private String displayName;
    @Getter @Setter private int accessLevel;
    @Getter @Setter private String visible;
    @Getter @Setter private String timeZone;
    @Getter @Setter private String ownerAccount;
    @Getter @Setter private boolean isPrimary;
    @Getter @Setter private int colorIndex;
    @Getter @Setter private String calendarAccountId;
    @Getter @Setter private String customTag;
    @Getter @Setter private boolean isDefaultCalendar;
    @Getter @Setter private boolean isHolidayCalendar;
}
