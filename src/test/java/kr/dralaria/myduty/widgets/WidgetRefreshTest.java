/*
 * Checks that the app's start schedules a repeating alarm for the next midnight and that firing it
 * redraws a widget that was stale. The helper places a 1x1 widget before the member's duties load,
 * so it first shows no duty colour. The test then grants the phone permissions and launches the
 * splash screen. It finds the alarm whose intent carries the daily action, checks its trigger time
 * and its one-day interval, fires it, and waits for the duty colour.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Locale;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SplashActivity;

/**
 * H13: the widgets redraw on the daily alarm the app sets when it starts (next midnight, every day). A 1x1 widget placed before the member's duties were loaded still shows its default colour until then.
 */
public class WidgetRefreshTest extends WidgetTestCase {
    /**
     * The order matters: the widget is drawn before the login, and the assertion proves the login
     * alone leaves its background without the duty colour, so only the alarm can bring that colour
     * later.
     */
    private int placedBeforeTheDutiesLoad() {
        int id = place(TodayDutyWidget1x1.class);
        shown(id);
        logInWithDuties();
        assertNotEquals(DUTY_COLOR, dutyBackground(id));
        return id;
    }

    private int dutyBackground(int id) {
        return backgroundColor(shown(id).findViewById(R.id.widget_today_duty_1x1_background_imageview));
    }

    @Test
    public void startSetsTheMidnightAlarmThatRedrawsTheWidgets() {
        int id = placedBeforeTheDutiesLoad();

        // Granted before the launch so that the start runs with these permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        launch(SplashActivity.class);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // The one-element array lets the lambda store the alarm it finds; if several alarms match,
        // the scan keeps the last one.
        ShadowAlarmManager.ScheduledAlarm[] daily = new ShadowAlarmManager.ScheduledAlarm[1];
        idleUntil(() -> {
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                // Alarms with no PendingIntent operation are skipped, since only a PendingIntent
                // carries a saved intent whose action can be compared.
                if (alarm.operation != null && WidgetAlarmHelper.ACTION_DAILY_ALARM.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                    daily[0] = alarm;
                }
            }
            return daily[0] != null;
        });
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(daily[0].triggerAtTime);
        // day(1) is tomorrow as yyyyMMdd, so formatting the trigger time the same way must give
        // exactly that string.
        assertEquals(day(1), String.format(Locale.US, "%d%02d%02d", midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH) + 1, midnight.get(Calendar.DAY_OF_MONTH)));
        // None of the three fields is negative, so their sum is 0 only when the hour, minute and
        // second are all 0, which is midnight.
        assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY) + midnight.get(Calendar.MINUTE) + midnight.get(Calendar.SECOND));
        assertEquals(AlarmManager.INTERVAL_DAY, daily[0].interval);

        // Firing sends the alarm's intent, and the wait lasts until the provider has redrawn the
        // background with the duty colour.
        alarms.fireAlarm(daily[0]);
        idleUntil(() -> dutyBackground(id) == DUTY_COLOR);
    }
}
