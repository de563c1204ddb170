package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.receivers.EventAlarmReceiver;

/** C7: each repeating event of the app's calendar keeps its own reminders, also beside another one on the same days. */
public class RepeatingEventReminderTest extends EventsTestCase {

    /** Saves an event, daily with a reminder 10 minutes before or a plain one; returns the id the server gave it. */
    private long addEvent(String title, boolean dailyWithReminder) {
        ScheduleActivity screen = ScheduleScreen.openNew();
        ScheduleScreen.typeTitle(screen, title);
        if (dailyWithReminder) {
            ScheduleScreen.choose(screen, R.id.activity_schedule_alarm_radio_group, R.id.view_full_radio_group_fourth);
            ScheduleScreen.choose(screen, R.id.activity_schedule_recurrence_radio_group, R.id.view_full_radio_group_second);
        }
        ScheduleScreen.save(screen);
        idleUntil(() -> findEvent(title) != null);
        return Long.parseLong(findEvent(title).eventId);
    }

    @Test
    public void remindsOfTwoDailyEventsWhoseIdsEndAlike() {
        enterApp("kim@example.com");
        long first = addEvent("Rounds", true);
        int reminders = DutyTestSupport.alarmsFor(alarmManager, EventAlarmReceiver.class).size();
        // The server numbers events in turn: plain ones until the next id ends as the first one's does.
        for (int i = 0; (addEvent("Note " + i, false) + 1) % 10 != first % 10; i++) {
            // a plain event
        }
        addEvent("Handover", true);
        assertEquals(2 * reminders, DutyTestSupport.alarmsFor(alarmManager, EventAlarmReceiver.class).size());
    }
}
