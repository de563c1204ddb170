package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.receivers.DutyStartEndAlarmReceiver;

/**
 * D5: the start and end alarms of the auto vibrate mode are set for each day of the coming week, one pair per
 * day, also for duties whose start times differ by as many minutes as their days (09:00 on the 31st, 09:30 on
 * the 1st).
 */
public class DutyRingerModeDaysTest extends EventsTestCase {

    @Test
    public void dutiesOnTwoDaysKeepTheirOwnAlarms() {
        enterApp("kim@example.com");
        Calendar first = DutyTestSupport.tomorrow();
        Calendar second = DutyTestSupport.tomorrow();
        second.add(Calendar.DATE, 1);
        int gap = first.get(Calendar.DATE) - second.get(Calendar.DATE);
        int start = gap < 0 ? 901 : 900;
        DutyModel early = DutyTestSupport.createDuty(c -> idleUntil(c), "Early", String.format("%04d", start), "1800");
        DutyModel late = DutyTestSupport.createDuty(c -> idleUntil(c), "Late", String.format("%04d", start + gap), "1800");
        DutyTestSupport.putOnDay(c -> idleUntil(c), early, first);
        DutyTestSupport.putOnDay(c -> idleUntil(c), late, second);
        tabbar.pause().resume();   // start-up sets the duties' alarms
        idleFor(300);
        assertEquals(4, DutyTestSupport.alarmsFor(alarmManager, DutyStartEndAlarmReceiver.class).size());
    }
}
