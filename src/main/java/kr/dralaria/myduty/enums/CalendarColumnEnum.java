/*
 * Defines the projection for a query on the Calendars table, where each constant's index is both
 * its slot in the projection array and the cursor column that holds its value.
 */
package kr.dralaria.myduty.enums;

import android.provider.CalendarContract;

/**
 * a Projection of the Calendar.
 */
public enum CalendarColumnEnum {

    ID(0, CalendarContract.Calendars._ID),
    ACCOUNT_TYPE(1, CalendarContract.Calendars.ACCOUNT_TYPE),
    ACCOUNT_NAME(2, CalendarContract.Calendars.ACCOUNT_NAME),
    DISPLAY_NAME(3, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME),
    ACCESS_LEVEL(4, CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL),
    VISIBLE(5, CalendarContract.Calendars.VISIBLE),
    TIME_ZONE(6, CalendarContract.Calendars.CALENDAR_TIME_ZONE),
    OWNER_ACCOUNT(7, CalendarContract.Calendars.OWNER_ACCOUNT),
    SYNC_EVENTS(8, CalendarContract.Calendars.SYNC_EVENTS);

    private int index;
    private String columnName;

    CalendarColumnEnum(int index, String columnName) {
        this.index = index;
        this.columnName = columnName;
    }

    /**
     * Returns the names of the columns we use, each at its index.
     *
     * @return column names of the Calendar.
     */
    public static String[] getProjection() {
        // Sizing by SYNC_EVENTS.index + 1 gives nine slots and assumes SYNC_EVENTS has the highest
        // index; a new constant needs a larger size and its own assignment below, or it is left
        // out or throws ArrayIndexOutOfBoundsException.
        String[] projection = new String[SYNC_EVENTS.index + 1];

        projection[ID.index] = ID.getColumnName();
        projection[ACCOUNT_TYPE.index] = ACCOUNT_TYPE.getColumnName();
        projection[ACCOUNT_NAME.index] = ACCOUNT_NAME.getColumnName();
        projection[DISPLAY_NAME.index] = DISPLAY_NAME.getColumnName();
        projection[ACCESS_LEVEL.index] = ACCESS_LEVEL.getColumnName();
        projection[VISIBLE.index] = VISIBLE.getColumnName();
        projection[TIME_ZONE.index] = TIME_ZONE.getColumnName();
        projection[OWNER_ACCOUNT.index] = OWNER_ACCOUNT.getColumnName();
        projection[SYNC_EVENTS.index] = SYNC_EVENTS.getColumnName();

        return projection;
    }

    /**
     * Pass this to a Cursor getter on a cursor queried with getProjection to read this constant's
     * column.
     */
    public int getIndex() {
        return index;
    }

    public String getColumnName() {
        return columnName;
    }

}
