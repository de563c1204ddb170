/*
 * Creates a daily repeating timed event on a device calendar through the schedule screen, with the
 * default time zone set to Los Angeles. It then reads the calendar provider's Events row and
 * checks that the rule's UNTIL is the chosen last day at 23:59:59 local time, written in UTC. It
 * also checks that the row stores a duration and no end, and that reopening the event shows the
 * same end date. Finally it switches the event to all-day and back, and checks the rule again. The
 * default zone is swapped in a try and restored in finally so later tests see the original.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.TextView;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeCalendarDialogActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;

/** C1: a repeat of a timed event of a device calendar ends on the day chosen, as the calendar provider reads its UNTIL (UTC),
 * also after it was all-day for a while. */
public class DeviceRepeatUntilTest extends EventsTestCase {

    @Test
    public void aDeviceEventsRepeatEndsOnTheDayChosen() {
        // Gives the calendar chooser one device calendar, which is picked below as item 0.
        provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        TimeZone zone = TimeZone.getDefault();
        ZoneId losAngeles = ZoneId.of("America/Los_Angeles");
        // Set before entering the app, so LocalDate.now and the app's own date math both work in
        // Los Angeles time.
        TimeZone.setDefault(TimeZone.getTimeZone(losAngeles));
        try {
            enterApp("kim@example.com");
            ScheduleActivity screen = ScheduleScreen.openNew();
            ScheduleScreen.typeTitle(screen, "Rounds");
            ChangeCalendarDialogActivity chooser = openCalendarChooser(screen);
            findAll(chooser, R.id.view_schedule_field_calendar_detail_item_layout).get(0).performClick();
            ScheduleScreen.choose(screen, R.id.activity_schedule_recurrence_radio_group, R.id.view_full_radio_group_second);  // daily
            // The last repeat day is two days after today in Los Angeles.
            LocalDate last = LocalDate.now(losAngeles).plusDays(2);
            ScheduleScreen.chooseRepeatEnd(screen, last);
            String shown = ((TextView) screen.findViewById(R.id.activity_schedule_recurrence_detail_until_date_textview)).getText().toString();
            ScheduleScreen.save(screen);
            idleUntil(() -> findEvent("Rounds") != null);

            // The UTC date can be the day after the chosen one: a last day of the 2nd at 23:59:59
            // at UTC-8 is 07:59:59 on the 3rd in UTC.
            String until = last.atTime(23, 59, 59).atZone(losAngeles).withZoneSameInstant(ZoneOffset.UTC)
                    .format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'"));
            try (Cursor rows = provider.rows("Events", "title = 'Rounds'")) {
                assertTrue(rows.moveToFirst());
                assertEquals("FREQ=DAILY;UNTIL=" + until, rows.getString(rows.getColumnIndexOrThrow("rrule")));
                // the calendar provider takes a repeating event's length as a duration, with no end beside it
                assertTrue(rows.isNull(rows.getColumnIndexOrThrow("dtend")));
                // Expects a positive whole number of seconds, such as P3600S; String.valueOf turns
                // a null column into "null", so a missing duration fails the match instead of
                // throwing.
                assertTrue(String.valueOf(rows.getString(rows.getColumnIndexOrThrow("duration"))).matches("P[1-9][0-9]*S"));
            }
            TextView reopened = ScheduleScreen.open(findEvent("Rounds")).findViewById(R.id.activity_schedule_recurrence_detail_until_date_textview);
            // The text captured before saving must match after the provider row is read back, so
            // UNTIL maps back to the same local day.
            assertEquals(shown, reopened.getText().toString());

            // made all-day and then timed again, it still ends on that day
            ScheduleActivity allDay = ScheduleScreen.open(findEvent("Rounds"));
            allDay.findViewById(R.id.view_schedule_field_date_allday_textview).performClick();
            ScheduleScreen.save(allDay);
            // Waits until the saved change shows as all-day before reopening, so the next screen
            // edits the all-day version.
            idleUntil(() -> findEvent("Rounds") != null && findEvent("Rounds").allDay);
            ScheduleActivity timed = ScheduleScreen.open(findEvent("Rounds"));
            timed.findViewById(R.id.view_schedule_field_date_allday_textview).performClick();
            ScheduleScreen.save(timed);
            idleUntil(() -> findEvent("Rounds") != null && !findEvent("Rounds").allDay);
            try (Cursor rows = provider.rows("Events", "title = 'Rounds'")) {
                assertTrue(rows.moveToFirst());
                // The UNTIL must be unchanged after the all-day round trip.
                assertEquals("FREQ=DAILY;UNTIL=" + until, rows.getString(rows.getColumnIndexOrThrow("rrule")));
            }
        } finally {
            // Restores the zone saved at the start, even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }
}
