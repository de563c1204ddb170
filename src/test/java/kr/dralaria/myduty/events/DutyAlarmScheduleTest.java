package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.receivers.DutyAlarmReceiver;

/**
 * D4: duty alarms are set at start-up, again after a reboot and for duties read from the server; an alarm of a day
 * whose duty has changed since does not ring.
 */
public class DutyAlarmScheduleTest extends EventsTestCase {

    private List<ShadowAlarmManager.ScheduledAlarm> dutyAlarms() {
        return DutyTestSupport.alarmsFor(alarmManager, DutyAlarmReceiver.class);
    }

    @Test
    public void setsAlarmsAtStartUpAndAfterRebootAndSkipsAChangedDay() {
        DutyModel day = DutyTestSupport.dutyWithAlarmTomorrow(this, "kim@example.com");
        List<ShadowAlarmManager.ScheduledAlarm> alarms = dutyAlarms();
        assertEquals("set at start-up", 1, alarms.size());
        Calendar expected = DutyTestSupport.tomorrow();
        expected.set(Calendar.HOUR_OF_DAY, 7);
        expected.set(Calendar.MINUTE, 30);
        assertEquals(expected.getTimeInMillis() / 60000, alarms.get(0).getTriggerAtMs() / 60000);
        long trigger = alarms.get(0).getTriggerAtMs();
        // Tapping the next alarm in the status bar or clock app sends its show intent: it opens the app, not the alarm.
        assertTrue(shadowOf(alarms.get(0).getAlarmClockInfo().getShowIntent()).isActivityIntent());

        // The system drops every alarm on shutdown; the boot broadcast sets them again.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            alarmManager.cancel(alarm.operation);
        }
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idleFor(300);
        assertEquals(1, dutyAlarms().size());
        assertEquals(trigger, dutyAlarms().get(0).getTriggerAtMs());

        Intent fired = new Intent(shadowOf(dutyAlarms().get(0).operation).getSavedIntent());

        // The member's other phone puts the day shift on the day after: back in the app, the calendar tab reads it
        // from the server, and its alarm is set too.
        Calendar later = DutyTestSupport.tomorrow();
        later.add(Calendar.DAY_OF_MONTH, 1);
        DutyTestSupport.putOnDay(c -> idleUntil(c), day, later, false);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        tabbar.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tabbar.restart().resume();
        idleUntil(() -> UserDataManager.getInstance().getMyDutyModel().getDutyModelByMonthlySchedule(
                later.get(Calendar.YEAR), later.get(Calendar.MONTH) + 1, later.get(Calendar.DAY_OF_MONTH)) != null);
        idleFor(300);
        assertEquals(2, dutyAlarms().size());

        // Tomorrow now holds another duty: the alarm set for the day shift does not ring.
        DutyModel night = DutyTestSupport.createDuty(c -> idleUntil(c), "Night", "2200", "0700");
        DutyTestSupport.putOnDay(c -> idleUntil(c), night, DutyTestSupport.tomorrow());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        app.sendBroadcast(fired);
        idleFor(300);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, shadowOf(notificationManager).size());
    }
}
