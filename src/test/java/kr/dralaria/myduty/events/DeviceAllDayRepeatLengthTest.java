/*
 * Checks that a yearly all-day event of a device calendar, falling on a day when New York clocks
 * spring forward, opens in the editor with its end on its start day. It must also save back with
 * its one-day duration. The event row is rewritten to all-day, UTC and a yearly rule with a
 * duration instead of an end. The default time zone is switched to New York only around the app's
 * part and is restored in the finally block, so other tests keep the original zone.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.widget.TextView;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.TimeZone;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.models.EventModel;

/** C1: a repeating all-day event of a device calendar whose instance falls on the day the clocks change keeps its one day. */
public class DeviceAllDayRepeatLengthTest extends EventsTestCase {

    @Test
    public void keepsItsDayWhenOpenedOnTheDayTheClocksChange() {
        long googleId = provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        // yearly on next year's second Sunday of March, 23 hours long in New York
        LocalDate day = LocalDate.now().plusYears(1).withMonth(3).with(TemporalAdjusters.dayOfWeekInMonth(2, DayOfWeek.SUNDAY));
        // Start is UTC midnight of that Sunday, as all-day rows store it.
        long start = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        long eventId = provider.addEvent(googleId, "Clocks", start, start, -1);
        // A repeating provider event carries a duration and no dtend, hence putNull for dtend.
        // P86400S is 24 × 3600 seconds, one day.
        ContentValues values = new ContentValues();
        values.put("allDay", 1);
        values.put("eventTimezone", "UTC");
        values.put("rrule", "FREQ=YEARLY");
        values.putNull("dtend");
        values.put("duration", "P86400S");
        app.getContentResolver().update(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), values, null, null);
        TimeZone zone = TimeZone.getDefault();
        // On that Sunday New York has 23 hours, so 86400 s counted from local midnight would reach
        // 01:00 the next day and show a later end date.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            enterApp("kim@example.com");
            EventModel clocks = findEvent("Clocks");
            ScheduleActivity editor = ScheduleScreen.open(clocks);
            assertEquals("ends on the day it starts",
                    ((TextView) editor.findViewById(R.id.view_schedule_field_date_start_textview)).getText().toString(),
                    ((TextView) editor.findViewById(R.id.view_schedule_field_date_end_textview)).getText().toString());
            ScheduleScreen.save(editor);
            // The wait holds until the lookup returns a different object than before the save,
            // meaning the events were reloaded.
            idleUntil(() -> findEvent("Clocks") != clocks);
            try (Cursor rows = provider.rows("Events", "title = 'Clocks'")) {
                assertTrue(rows.moveToFirst());
                // Saving must write the one-day duration back unchanged.
                assertEquals("P86400S", rows.getString(rows.getColumnIndexOrThrow("duration")));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
