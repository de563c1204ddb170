package kr.dralaria.myduty.events;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;

import java.time.Duration;
import java.util.Collections;

import kr.dralaria.myduty.widgets.WeeklyWidget4x2;

/** C8: a change in the device calendar reloads the events, unless the app is on screen (it reloads itself); the weekly widgets redraw. */
public class CalendarChangeTest extends EventsTestCase {

    private static final long MINUTE = 60 * 1000L;

    @Test
    public void reloadsEventsWhenTheDeviceCalendarChangesInTheBackground() {
        long calendarId = provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        enterApp("kim@example.com");
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The system sends it with the data content://com.android.calendar; Robolectric's manifest receivers
        // match on the action only, so it goes without.
        Intent changed = new Intent(Intent.ACTION_PROVIDER_CHANGED);
        long start = System.currentTimeMillis() + 24 * 60 * MINUTE;
        provider.addEvent(calendarId, "Lunch", start, start + 60 * MINUTE, -1);

        ActivityManager.RunningAppProcessInfo foreground = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[]{app.getPackageName()});
        foreground.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(activityManager).setProcesses(Collections.singletonList(foreground));
        app.sendBroadcast(changed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleFor(500);
        assertNull(findEvent("Lunch"));

        AppWidgetProviderInfo weekly = new AppWidgetProviderInfo();
        weekly.provider = new ComponentName(app, WeeklyWidget4x2.class);
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(weekly);
        shadowOf(app).clearBroadcastIntents();
        shadowOf(activityManager).setProcesses(Collections.emptyList());
        app.sendBroadcast(changed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleUntil(() -> findEvent("Lunch") != null);
        assertNotNull(findEvent("Lunch"));
        // the weekly widgets, which show the events, are told to redraw
        idleUntil(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(sent -> weekly.provider.equals(sent.getComponent())
                && "kr.dralaria.myduty.ACTION_EVENT_UPDATE".equals(sent.getAction())));
    }
}
