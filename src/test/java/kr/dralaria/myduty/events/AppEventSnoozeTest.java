/*
 * Checks that a snoozed reminder repeats the text of the first one. An event with a reminder and a
 * daily repeat is saved, the earliest EventAlarmReceiver alarm is fired, and the notification's
 * text is kept. Its first action is sent, and once the notification is gone the earliest alarm is
 * fired again and must give the same text.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;

import android.app.Notification;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.receivers.EventAlarmReceiver;

/** C7: the snoozed reminder of an event of the app's calendar tells the event's time again, not the snooze's. */
public class AppEventSnoozeTest extends EventsTestCase {

    /**
     * Sorts the receiver's scheduled alarms by trigger time and returns the first, throwing when
     * none is scheduled.
     */
    private ShadowAlarmManager.ScheduledAlarm earliestAlarm() {
        List<ShadowAlarmManager.ScheduledAlarm> alarms = DutyTestSupport.alarmsFor(alarmManager, EventAlarmReceiver.class);
        alarms.sort((a, b) -> Long.compare(a.getTriggerAtMs(), b.getTriggerAtMs()));
        return alarms.get(0);
    }

    private String shownText(String title) {
        return String.valueOf(notificationTitled(title).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void snoozedReminderTellsTheEventsTime() throws Exception {
        enterApp("kim@example.com");
        ScheduleActivity screen = ScheduleScreen.openNew();
        ScheduleScreen.typeTitle(screen, "Rounds");
        ScheduleScreen.choose(screen, R.id.activity_schedule_alarm_radio_group, R.id.view_full_radio_group_fourth);
        ScheduleScreen.choose(screen, R.id.activity_schedule_recurrence_radio_group, R.id.view_full_radio_group_second);
        ScheduleScreen.save(screen);
        idleUntil(() -> findEvent("Rounds") != null);

        earliestAlarm().operation.send();
        idleUntil(() -> notificationTitled("Rounds") != null);
        String text = shownText("Rounds");
        // The notification's first action is taken as its snooze; the next earliest alarm is then
        // expected to be the snooze's.
        notificationTitled("Rounds").actions[0].actionIntent.send();
        idleUntil(() -> notificationTitled("Rounds") == null);

        earliestAlarm().operation.send();
        idleUntil(() -> notificationTitled("Rounds") != null);
        assertEquals(text, shownText("Rounds"));
    }
}
