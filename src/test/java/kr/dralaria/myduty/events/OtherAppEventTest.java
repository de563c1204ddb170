package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.text.format.DateUtils;

import org.junit.Test;

import kr.dralaria.myduty.models.EventModel;

/** C1: an event another calendar app wrote keeps what the editor has no button for when it is opened and saved unchanged. */
public class OtherAppEventTest extends EventsTestCase {

    @Test
    public void keepsAnEventOfAnotherAppSavedUnchanged() {
        long googleId = provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        long start = System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS;
        // no place, a reminder a day before, on two weekdays ten times
        long eventId = provider.addEvent(googleId, "Yoga", start, start + DateUtils.HOUR_IN_MILLIS, 24 * 60);
        ContentValues rule = new ContentValues();
        rule.put("rrule", "FREQ=WEEKLY;BYDAY=MO,WE;COUNT=10");
        app.getContentResolver().update(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), rule, null, null);
        enterApp("kim@example.com");

        EventModel yoga = findEvent("Yoga");
        ScheduleScreen.save(ScheduleScreen.open(yoga));
        idleUntil(() -> findEvent("Yoga") != yoga);
        try (Cursor rows = provider.rows("Events", "title = 'Yoga'"); Cursor reminders = provider.rows("Reminders", null)) {
            assertTrue(rows.moveToFirst() && reminders.moveToFirst());
            assertEquals("FREQ=WEEKLY;BYDAY=MO,WE;COUNT=10", rows.getString(rows.getColumnIndexOrThrow("rrule")));
            assertEquals(24 * 60, reminders.getInt(reminders.getColumnIndexOrThrow("minutes")));
        }
    }
}
