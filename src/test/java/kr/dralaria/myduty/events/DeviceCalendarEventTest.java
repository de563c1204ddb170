/*
 * Checks the editor's calendar row against the calendar provider. Picking the one device calendar
 * in the dialog and saving writes an event row with that calendar's id and no reminder. A later
 * new event goes to the same calendar. Editing the first event's alarm leaves exactly one reminder
 * row with the new minutes. The steps depend on their order: each idleUntil waits for the previous
 * save to land before the next editor opens.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import org.junit.Test;

import java.util.List;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeCalendarDialogActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;

/**
 * C1 and C3: the editor's calendar row opens the calendar dialog; an event put into a device calendar is
 * written into the calendar provider, and editing it replaces its reminder there.
 */
public class DeviceCalendarEventTest extends EventsTestCase {

    @Test
    public void createsAndEditsAnEventOfADeviceCalendarPickedInTheDialog() {
        long googleId = provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        enterApp("kim@example.com");

        ScheduleActivity screen = ScheduleScreen.openNew();
        ScheduleScreen.typeTitle(screen, "Dentist");
        click(screen, R.id.view_schedule_field_calendar_right_layout);
        // The calendar row must start the chooser dialog, which is then launched by hand from that
        // intent.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangeCalendarDialogActivity.class.getName(), pick.getComponent().getClassName());
        ChangeCalendarDialogActivity dialog = launch(pick, ChangeCalendarDialogActivity.class).get();
        List<View> items = findAll(dialog, R.id.view_schedule_field_calendar_detail_item_layout);
        assertEquals("only the device calendar is offered", 1, items.size());
        items.get(0).performClick();
        // A tap on a row closes the dialog at once.
        assertTrue(dialog.isFinishing());
        ScheduleScreen.save(screen);

        idleUntil(() -> findEvent("Dentist") != null);
        try (Cursor rows = provider.rows("Events", "title = 'Dentist'")) {
            assertTrue(rows.moveToFirst());
            // calendar_id in the Events row must be the Google calendar's id.
            assertEquals(googleId, rows.getLong(rows.getColumnIndexOrThrow("calendar_id")));
        }
        try (Cursor reminders = provider.rows("Reminders", null)) {
            // With no alarm chosen, the Reminders table stays empty.
            assertEquals("no alarm was chosen", 0, reminders.getCount());
        }
        ScheduleActivity next = ScheduleScreen.openNew();   // a new event goes where the last one went
        ScheduleScreen.typeTitle(next, "Gym");
        ScheduleScreen.save(next);
        idleUntil(() -> findEvent("Gym") != null);
        // The new event was saved without using the chooser, yet it carries the Google id as a
        // String.
        assertEquals(String.valueOf(googleId), findEvent("Gym").calendarId);

        ScheduleActivity editor = ScheduleScreen.open(findEvent("Dentist"));
        ScheduleScreen.typeTitle(editor, "Dentist at 3");
        ScheduleScreen.choose(editor, R.id.activity_schedule_alarm_radio_group, R.id.view_full_radio_group_third);  // 5 min before
        ScheduleScreen.save(editor);
        // The wait covers both the rename and the reminder, which may land at different times.
        idleUntil(() -> findEvent("Dentist at 3") != null && reminderMinutes().equals("5"));
        ScheduleActivity again = ScheduleScreen.open(findEvent("Dentist at 3"));
        ScheduleScreen.choose(again, R.id.activity_schedule_alarm_radio_group, R.id.view_full_radio_group_fourth);  // 10 min before
        ScheduleScreen.save(again);
        idleUntil(() -> reminderMinutes().equals("10"));   // the old reminder is replaced
    }

    /** The minutes of the reminder rows in the provider, e.g. "5,10". */
    private String reminderMinutes() {
        // reminderMinutes joins the minutes of every Reminders row with commas, giving "" for none
        // and "5,10" for rows of 5 and 10. equals("10") therefore holds only when a single
        // 10-minute row remains; a kept 5-minute row adds its own entry.
        StringBuilder minutes = new StringBuilder();
        try (Cursor reminders = provider.rows("Reminders", null)) {
            while (reminders.moveToNext()) {
                minutes.append(minutes.length() > 0 ? "," : "").append(reminders.getInt(reminders.getColumnIndexOrThrow("minutes")));
            }
        }
        return minutes.toString();
    }
}
