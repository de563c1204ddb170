/*
 * Seeds the fake provider with a recurring event that has a duration in place of an end, plus a
 * reminder, and with an all-day event at UTC midnight. It checks which days the all-day event
 * falls on under a daylight-saving zone. It then opens and saves the recurring event through the
 * editor twice, first unchanged and then with a repeat end, reading the stored row back each time.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.text.format.DateUtils;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import java.util.Calendar;
import java.util.TimeZone;

import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.models.EventModel;

/**
 * C1: an event another calendar app wrote keeps what the editor has no button for when it is opened and saved
 * unchanged, and its weekdays when an end is chosen for its repeat; B1: its all-day event is shown on its own day in a daylight-saving time zone.
 */
public class OtherAppEventTest extends EventsTestCase {

    @Test
    public void showsAndKeepsEventsOfAnotherApp() {
        long googleId = provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        long start = System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS;
        // no place, a reminder a day before, an hour on two weekdays until the end of 2099
        long eventId = provider.addEvent(googleId, "Yoga", start, start + DateUtils.HOUR_IN_MILLIS, 24 * 60);
        ContentValues rule = new ContentValues();
        rule.put("rrule", "FREQ=WEEKLY;BYDAY=MO,WE;UNTIL=20991231T235959Z");
        // dtend is cleared and the duration set together, so the stored row has only a duration;
        // the Instances view then ends each occurrence an hour after it starts.
        rule.putNull("dtend");
        rule.put("duration", "P3600S");
        app.getContentResolver().update(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), rule, null, null);
        // Next year's date keeps the all-day event in the future whatever today is.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        Calendar july4 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes every field, so the event starts at exactly 00:00:00.000 UTC and ends 24
        // hours later.
        july4.clear();
        july4.set(year, Calendar.JULY, 4);
        long picnicId = provider.addEvent(googleId, "Picnic", july4.getTimeInMillis(), july4.getTimeInMillis() + DateUtils.DAY_IN_MILLIS, -1);
        ContentValues allDay = new ContentValues();
        allDay.put("allDay", 1);
        allDay.put("eventTimezone", "UTC");
        app.getContentResolver().update(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, picnicId), allDay, null, null);
        TimeZone zone = TimeZone.getDefault();
        // In New York in July, UTC midnight is 20:00 of the day before, so the stored bounds fall
        // on local evenings of the 3rd and the 4th. The event must still be listed only on the 4th
        // (passed as month 7).
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            enterApp("kim@example.com");
            assertEquals(1, CalendarManager.getInstance().getEventModelList(year, 7, 4).size());
            assertEquals("not on the next day", 0, CalendarManager.getInstance().getEventModelList(year, 7, 5).size());
        } finally {
            // The default zone is restored even when an assertion fails, so the editor steps and
            // later tests use the original zone.
            TimeZone.setDefault(zone);
        }

        EventModel yoga = findEvent("Yoga");
        ScheduleScreen.save(ScheduleScreen.open(yoga));
        // Saving reloads the events, so findEvent returns a new object; waiting for the reference
        // to change waits for that reload.
        idleUntil(() -> findEvent("Yoga") != yoga);
        // Both cursors are closed by the try block; the reminder row must still hold a day's worth
        // of minutes after the save.
        try (Cursor rows = provider.rows("Events", "title = 'Yoga'"); Cursor reminders = provider.rows("Reminders", null)) {
            assertTrue(rows.moveToFirst() && reminders.moveToFirst());
            assertEquals("FREQ=WEEKLY;BYDAY=MO,WE;UNTIL=20991231T235959Z", rows.getString(rows.getColumnIndexOrThrow("rrule")));
            assertEquals("P3600S", rows.getString(rows.getColumnIndexOrThrow("duration")));
            assertTrue("no dtend beside the duration", rows.isNull(rows.getColumnIndexOrThrow("dtend")));
            assertEquals(24 * 60, reminders.getInt(reminders.getColumnIndexOrThrow("minutes")));
        }

        // an end chosen for its repeat keeps its weekdays
        EventModel kept = findEvent("Yoga");
        ScheduleActivity editor = ScheduleScreen.open(kept);
        LocalDate last = LocalDate.now().plusDays(30);
        ScheduleScreen.chooseRepeatEnd(editor, last);
        ScheduleScreen.save(editor);
        idleUntil(() -> findEvent("Yoga") != kept);
        // The last chosen day at 23:59:59 local time is turned into the UTC form of an UNTIL
        // value. In a zone nine hours ahead of UTC, it ends in T145959Z on the same day.
        String until = last.atTime(23, 59, 59).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'"));
        try (Cursor rows = provider.rows("Events", "title = 'Yoga'")) {
            assertTrue(rows.moveToFirst());
            // Only UNTIL is replaced; FREQ and BYDAY must come through as stored.
            assertEquals("FREQ=WEEKLY;BYDAY=MO,WE;UNTIL=" + until, rows.getString(rows.getColumnIndexOrThrow("rrule")));
        }
    }
}
