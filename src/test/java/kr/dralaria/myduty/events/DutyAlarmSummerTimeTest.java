/*
 * Installs a default zone one hour ahead of UTC whose summer time starts tomorrow at 02:00 and
 * ends three days later. It creates an "Early" duty at 06:00 with a 01:30 alarm, places it on
 * tomorrow and resumes the tab screen. It then asserts that exactly one duty alarm triggers at
 * 01:30 local time that day. The original zone is restored in finally.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.receivers.DutyAlarmReceiver;

/**
 * D4: on the day summer time starts (clocks go from 02:00 to 03:00), a duty at 06:00 whose alarm the member set to
 * 01:30 rings at 01:30, the time the alarm list shows.
 */
public class DutyAlarmSummerTimeTest extends EventsTestCase {

    @Test
    public void ringsAtTheSetTimeOnTheDaySummerTimeStarts() {
        TimeZone zone = TimeZone.getDefault();
        Calendar tomorrow = DutyTestSupport.tomorrow();
        Calendar end = DutyTestSupport.tomorrow();
        end.add(Calendar.DAY_OF_MONTH, 3);
        // Arguments: a raw offset of 3600000 ms (+1 h), an id, then start and end month and day; a
        // day-of-week of 0 makes each an exact day of the month, and 2 * 3600000 puts each switch
        // at 02:00.
        TimeZone.setDefault(new SimpleTimeZone(3600000, "Summer", tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH), 0,
                2 * 3600000, end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH), 0, 2 * 3600000));
        try {
            enterApp("kim@example.com");
            DutyModel early = DutyTestSupport.createDuty(this::idle, "Early", "0600", "1400");
            early.reminderModel.setAlarmTime(1, 30);
            DutyManager.getInstance().updateDutyModel(early);
            Calendar day = DutyTestSupport.tomorrow();
            DutyTestSupport.putOnDay(this::idle, early, day);
            // Pausing and resuming the tab screen runs its resume path after the duty is placed,
            // before the alarms are read.
            tabbar.pause().resume();
            idleMs(300);

            Calendar expected = Calendar.getInstance();
            // clear() zeroes every field, including seconds and milliseconds, so expected is
            // exactly 01:30:00.000 in the zone installed above.
            expected.clear();
            expected.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 1, 30);
            List<ShadowAlarmManager.ScheduledAlarm> alarms = DutyTestSupport.alarmsFor(alarmManager, DutyAlarmReceiver.class);
            assertEquals(1, alarms.size());
            // 01:30 comes before the 02:00 jump, so it exists that day; long division truncates
            // toward zero, so any gap under one minute either way gives 0.
            assertEquals("alarm minutes after 01:30", 0, (alarms.get(0).getTriggerAtMs() - expected.getTimeInMillis()) / 60000);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
