package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.receivers.EventAlarmReceiver;

/** C8: a change in the device calendar while the app is closed sets the reminder of the event it brings. */
public class CalendarChangeClosedAppTest extends EventsTestCase {

    private static final long MINUTE = 60 * 1000L;

    @Test
    public void remindsOfAnEventAddedWhileTheAppIsClosed() throws Exception {
        long calendarId = provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        enterApp("kim@example.com");
        tabbar.pause().stop().destroy();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        // the app's process ends; the calendar's change starts a new one, with no member's data read yet
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Field loaded = UserDataManager.class.getDeclaredField("userModel");
        loaded.setAccessible(true);
        loaded.set(UserDataManager.getInstance(), null);

        long start = System.currentTimeMillis() + 60 * MINUTE;
        provider.addEvent(calendarId, "Lunch", start, start + 60 * MINUTE, 10);
        app.sendBroadcast(new Intent(Intent.ACTION_PROVIDER_CHANGED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleFor(1000);

        assertEquals(Collections.singletonList(start - 10 * MINUTE), DutyTestSupport.alarmsFor(alarmManager, EventAlarmReceiver.class)
                .stream().map(alarm -> alarm.getTriggerAtMs()).collect(java.util.stream.Collectors.toList()));
    }
}
