package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.receivers.DutyAlarmReceiver;

/**
 * D4: duty alarms are set at start-up and again after a reboot; an alarm of a day whose duty has changed since
 * does not ring.
 */
public class DutyAlarmScheduleTest extends EventsTestCase {

    private List<ShadowAlarmManager.ScheduledAlarm> dutyAlarms() {
        return DutyTestSupport.alarmsFor(alarmManager, DutyAlarmReceiver.class);
    }

    @Test
    public void setsAlarmsAtStartUpAndAfterRebootAndSkipsAChangedDay() {
        DutyTestSupport.dutyWithAlarmTomorrow(this, "kim@example.com");
        List<ShadowAlarmManager.ScheduledAlarm> alarms = dutyAlarms();
        assertEquals("set at start-up", 1, alarms.size());
        Calendar expected = DutyTestSupport.tomorrow();
        expected.set(Calendar.HOUR_OF_DAY, 7);
        expected.set(Calendar.MINUTE, 30);
        assertEquals(expected.getTimeInMillis() / 60000, alarms.get(0).getTriggerAtMs() / 60000);
        long trigger = alarms.get(0).getTriggerAtMs();

        // The system drops every alarm on shutdown; the boot broadcast sets them again.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            alarmManager.cancel(alarm.operation);
        }
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idleFor(300);
        assertEquals(1, dutyAlarms().size());
        assertEquals(trigger, dutyAlarms().get(0).getTriggerAtMs());

        // Tomorrow now holds another duty: the alarm set for the day shift does not ring.
        Intent fired = new Intent(shadowOf(dutyAlarms().get(0).operation).getSavedIntent());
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
