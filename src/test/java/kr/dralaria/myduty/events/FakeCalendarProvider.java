/*
 * Stands in for the device calendar provider in tests, keeping calendars, events and reminders in
 * an in-memory SQLite database and mapping content URIs onto its tables. The first path segment of
 * a URI picks the table. A two-segment URI other than instances narrows the call to the row whose
 * id it ends with. An instances query becomes a time-window filter over a view that works out each
 * event's end. The setup and check helpers work on the same database directly, so they only work
 * after onCreate has built the schema, which install brings about.
 */
package kr.dralaria.myduty.events;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.List;

import org.robolectric.Robolectric;

/**
 * The device's calendar provider for the tests (Robolectric has none): calendars, events and reminders in an
 * in-memory database; an event's only instance is the event itself (no repetition is expanded), ending at its
 * dtend or after its duration in seconds (P3600S).
 */
public class FakeCalendarProvider extends ContentProvider {

    /**
     * Every method reads or writes this handle, so nothing works before onCreate sets it; being in
     * memory, each installed provider starts empty.
     */
    private SQLiteDatabase db;

    /** Registers a fresh provider under the calendar authority. */
    public static FakeCalendarProvider install() {
        // Robolectric creates the provider, runs onCreate and registers it, so resolver calls on
        // calendar URIs in the test reach this instance.
        return Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // Column names follow CalendarContract, so projections and selections the app builds from
        // those constants name real columns.
        db.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY, account_type TEXT, account_name TEXT,"
                + " calendar_displayName TEXT, calendar_access_level INTEGER, visible INTEGER, calendar_timezone TEXT,"
                + " ownerAccount TEXT, sync_events INTEGER)");
        db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, dtstart INTEGER,"
                + " dtend INTEGER, eventTimezone TEXT, allDay INTEGER, eventLocation TEXT, rrule TEXT, rdate TEXT,"
                + " description TEXT, eventStatus INTEGER, duration TEXT, original_id TEXT, originalInstanceTime INTEGER,"
                + " originalAllDay INTEGER, lastDate INTEGER, exdate TEXT, exrule TEXT, sync_data1 TEXT)");
        db.execSQL("CREATE TABLE Reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, method INTEGER, minutes INTEGER)");
        // begin is dtstart, and end is dtend, else dtstart plus the seconds between the duration's
        // first and last characters, else dtstart. For "P3600S", SUBSTR from 2 for 6 - 2 = 4
        // characters gives "3600", so end is 3,600,000 ms after the start. event_id repeats _id so
        // instance rows carry the event's id.
        db.execSQL("CREATE VIEW Instances AS SELECT *, _id AS event_id, dtstart AS begin,"
                + " COALESCE(dtend, dtstart + 1000 * CAST(SUBSTR(duration, 2, LENGTH(duration) - 2) AS INTEGER), dtstart) AS [end] FROM Events");
        return true;
    }

    /**
     * Makes an owner-level, visible, synced calendar whose owner is the account name, and returns
     * its row id (-1 if the insert fails).
     */
    public long addCalendar(String accountType, String accountName, String displayName) {
        ContentValues values = new ContentValues();
        values.put("account_type", accountType);
        values.put("account_name", accountName);
        values.put("calendar_displayName", displayName);
        values.put("calendar_access_level", CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put("visible", 1);
        values.put("ownerAccount", accountName);
        values.put("sync_events", 1);
        return db.insert("Calendars", null, values);
    }

    /** An event written by another calendar app, with a reminder when minutes >= 0. */
    public long addEvent(long calendarId, String title, long start, long end, int reminderMinutes) {
        ContentValues values = new ContentValues();
        values.put("calendar_id", calendarId);
        values.put("title", title);
        values.put("dtstart", start);
        values.put("dtend", end);
        // The zone is the JVM default at the time of the call, so a test that changes the default
        // afterwards does not change stored events.
        values.put("eventTimezone", java.util.TimeZone.getDefault().getID());
        values.put("allDay", 0);
        values.put("eventStatus", CalendarContract.Events.STATUS_CONFIRMED);
        long eventId = db.insert("Events", null, values);
        // A negative count such as -1 leaves the event without any reminder row; 0 still adds one.
        if (reminderMinutes >= 0) {
            ContentValues reminder = new ContentValues();
            reminder.put("event_id", eventId);
            reminder.put("method", CalendarContract.Reminders.METHOD_ALERT);
            reminder.put("minutes", reminderMinutes);
            db.insert("Reminders", null, reminder);
        }
        return eventId;
    }

    /**
     * Only the start and end change; the Instances view is computed, so instance queries follow
     * the move at once.
     */
    public void moveEvent(long eventId, long start, long end) {
        ContentValues values = new ContentValues();
        values.put("dtstart", start);
        values.put("dtend", end);
        db.update("Events", values, "_id = ?", new String[]{String.valueOf(eventId)});
    }

    /**
     * For example events/7 maps to Events; an unknown first segment throws
     * IllegalArgumentException, and a URI with no segments fails in get(0).
     */
    private static String table(Uri uri) {
        List<String> path = uri.getPathSegments();
        switch (path.get(0)) {
            case "calendars":
                return "Calendars";
            case "events":
                return "Events";
            case "reminders":
                return "Reminders";
            case "instances":
                return "Instances";
            default:
                throw new IllegalArgumentException(uri.toString());
        }
    }

    /** Whether the uri names one row (events/7). */
    private static boolean oneRow(Uri uri) {
        List<String> path = uri.getPathSegments();
        // events gives false (the whole table) and events/7 gives true.
        return path.size() == 2 && !path.get(0).equals("instances");
    }

    private static String where(Uri uri, String selection) {
        // For a one-row URI the caller's selection is dropped, not combined with the id.
        return oneRow(uri) ? "_id = ?" : selection;
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        // parseId reads the last segment as a number, so events/7 binds "7".
        return oneRow(uri) ? new String[]{String.valueOf(ContentUris.parseId(uri))} : selectionArgs;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        // Segments 2 and 3 of an instances URI are read as the window's bounds. The caller's
        // selection is replaced by an overlap test, with the later bound bound first to match the
        // placeholders. The arguments arrive as text, so CAST makes the comparison numeric. With a
        // window of 1000..2000, an instance spanning 1500..2500 matches, and so does one ending
        // exactly at 1000.
        if (table.equals("Instances")) {
            List<String> path = uri.getPathSegments();
            selection = "begin < CAST(? AS INTEGER) AND [end] >= CAST(? AS INTEGER)";
            selectionArgs = new String[]{path.get(3), path.get(2)};
        }
        // A null projection is passed on unchanged and selects every column.
        if (projection != null) {
            // Column names such as "end" are SQL words: quote them.
            String[] quoted = new String[projection.length];
            for (int i = 0; i < projection.length; i++) {
                quoted[i] = "[" + projection[i] + "]";
            }
            projection = quoted;
        }
        return db.query(table, projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), null, values);
        // A failed insert (id -1) returns null; otherwise the id is appended, so events becomes
        // events/12.
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the number of rows changed; a one-row URI changes at most that row.
        return db.update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        // No MIME types are reported for any URI.
        return null;
    }

    /** Rows of a table, for checks: e.g. rows("Events", "title = 'x'"). */
    public Cursor rows(String table, String selection) {
        // The selection is raw SQL with no bound arguments; a null selection returns every row.
        return db.query(table, null, selection, null, null, null, null);
    }
}
