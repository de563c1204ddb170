/*
 * With a duty alarm set for tomorrow, opens the alarm list and checks that the last row's time
 * button has width and that tapping it starts AlarmDetailActivity. It then taps that row's bell
 * and checks that no DutyAlarmReceiver alarm is left.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.List;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.AlarmDetailActivity;
import kr.dralaria.myduty.activities.SetupAlarmActivity;
import kr.dralaria.myduty.receivers.DutyAlarmReceiver;

/** D1 and D2: on the duty alarm list a member taps a duty's alarm time to edit it and its bell to turn it off. */
public class DutyAlarmRowTest extends EventsTestCase {

    /**
     * Throws on an empty list, so a missing row fails the test at once.
     */
    private static View last(List<View> views) {
        return views.get(views.size() - 1);
    }

    @Test
    public void aRowsTimeAndBellAreSeenAndTapped() {
        DutyTestSupport.dutyWithAlarmTomorrow(this, "kim@example.com");
        // A baseline of one alarm, so the empty list at the end shows the bell removed it.
        assertEquals(1, DutyTestSupport.alarmsFor(alarmManager, DutyAlarmReceiver.class).size());

        SetupAlarmActivity list = launch(new Intent(app, SetupAlarmActivity.class), SetupAlarmActivity.class).get();
        View time = last(findAll(list, R.id.button_alarm_setting));
        assertTrue("the alarm time is " + time.getWidth() + " wide", time.getWidth() > 0);
        tap(time);
        Intent detail = shadowOf(list).getNextStartedActivity();
        // A null means the tap reached nothing that starts a screen.
        assertTrue("tapping the alarm time opened nothing", detail != null);
        assertEquals(AlarmDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The bell of the same last row; the check follows at once, with no idling.
        tap(last(findAll(list, R.id.view_alarm_field_check_togglebutton)));
        assertTrue("the alarm is still set after tapping its bell", DutyTestSupport.alarmsFor(alarmManager, DutyAlarmReceiver.class).isEmpty());
    }
}
