package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.receivers.EventAlarmReceiver;

/** C7: a snoozed event reminder still rings when the member opens the app before it does (the app reloads its events). */
public class SnoozeAfterReloadTest extends EventsTestCase {

    private static final long MINUTE = 60 * 1000L;

    @Test
    public void aSnoozedReminderOutlivesTheNextEventLoad() throws Exception {
        long calendarId = provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        long start = System.currentTimeMillis() + 5 * MINUTE;   // its reminder, 10 minutes before, has rung
        provider.addEvent(calendarId, "Meeting", start, start + 60 * MINUTE, 10);
        enterApp("kim@example.com");
        EventAlarmReceiver.showNotification(app, findEvent("Meeting"));

        notificationTitled("Meeting").actions[0].actionIntent.send();
        idleUntil(() -> notificationTitled("Meeting") == null);
        assertEquals(1, DutyTestSupport.alarmsFor(alarmManager, EventAlarmReceiver.class).size());

        AtomicBoolean loaded = new AtomicBoolean();
        CalendarManager.getInstance().loadEvent(() -> loaded.set(true));   // as a screen does when it is shown again
        idleUntil(loaded::get);
        assertEquals("the snooze still rings", 1, DutyTestSupport.alarmsFor(alarmManager, EventAlarmReceiver.class).size());
    }
}
