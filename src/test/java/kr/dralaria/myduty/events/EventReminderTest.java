/*
 * Drives one event's reminder through the fake calendar provider and the shadow alarm manager: a
 * 10-minute reminder gets one EventAlarmReceiver alarm, a replayed alarm of a moved event notifies
 * nothing while a new alarm is set, the new alarm notifies, and the notification's first action
 * sets the alarm again about five minutes later.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import kr.dralaria.myduty.receivers.EventAlarmReceiver;

/**
 * C7: the reminder of an event is set when the events load; it notifies (not when the event has moved since)
 * and its snooze button rings again five minutes later.
 */
public class EventReminderTest extends EventsTestCase {

    private static final long MINUTE = 60 * 1000L;

    private List<ShadowAlarmManager.ScheduledAlarm> eventAlarms() {
        return DutyTestSupport.alarmsFor(alarmManager, EventAlarmReceiver.class);
    }

    @Test
    public void remindsOfAnEventAndSnoozesForFiveMinutes() throws Exception {
        long calendarId = provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        // Starting 30 minutes ahead keeps the reminder, at start minus 10 minutes, 20 minutes in
        // the future.
        long start = System.currentTimeMillis() + 30 * MINUTE;
        long eventId = provider.addEvent(calendarId, "Meeting", start, start + 60 * MINUTE, 10);
        enterApp("kim@example.com");
        assertNotNull(findEvent("Meeting"));

        List<ShadowAlarmManager.ScheduledAlarm> alarms = eventAlarms();
        assertEquals(1, alarms.size());
        assertEquals(start - 10 * MINUTE, alarms.get(0).getTriggerAtMs());

        // The event moves before its alarm rings: the old alarm is dropped, a new one is set.
        Intent stale = new Intent(shadowOf(alarms.get(0).operation).getSavedIntent());
        provider.moveEvent(eventId, start + 5 * MINUTE, start + 65 * MINUTE);
        app.sendBroadcast(stale);
        idleFor(1000);
        assertNull(notificationTitled("Meeting"));
        alarms = eventAlarms();
        // Moving the start 5 minutes later gives start + 5 - 10 = start - 5 minutes.
        assertEquals(start - 5 * MINUTE, alarms.get(0).getTriggerAtMs());

        alarms.get(0).operation.send();
        idleUntil(() -> notificationTitled("Meeting") != null);

        Notification notification = notificationTitled("Meeting");
        // The first action is taken as the snooze button.
        notification.actions[0].actionIntent.send();
        long snoozedAt = System.currentTimeMillis();
        idleUntil(() -> notificationTitled("Meeting") == null);

        alarms = eventAlarms();
        assertEquals(1, alarms.size());
        long trigger = alarms.get(0).getTriggerAtMs();
        // snoozedAt is read after the action is sent, so the window allows 1 second before and 5
        // seconds after five minutes from it.
        assertTrue("rings again in five minutes", trigger >= snoozedAt + 5 * MINUTE - 1000 && trigger <= snoozedAt + 5 * MINUTE + 5000);
    }
}
