/*
 * On a 360dp-wide screen, with native graphics so text is measured as drawn, creates a duty with a
 * long name and opens the alarm list. It checks that the last row's time button keeps a positive
 * width, that its bell's right edge stays inside the window, and that tapping the time starts
 * AlarmDetailActivity.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.AlarmDetailActivity;
import kr.dralaria.myduty.activities.SetupAlarmActivity;

/** D1 on a 360dp phone: a duty with a long name keeps its alarm time on the list, to be seen and tapped. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
@Config(qualifiers = "w360dp-h640dp")
public class DutyAlarmLongNameTest extends EventsTestCase {

    /**
     * Throws IndexOutOfBoundsException on an empty list, so a view that is not found fails the
     * test at once.
     */
    private static View last(List<View> views) {
        return views.get(views.size() - 1);
    }

    @Test
    public void aLongDutyNameLeavesTheAlarmTimeToTap() {
        enterApp("kim@example.com");
        DutyTestSupport.createDuty(this::idle, "Emergency department night shift, floor 3", "2200", "0700");

        SetupAlarmActivity list = launch(new Intent(app, SetupAlarmActivity.class), SetupAlarmActivity.class).get();
        View time = last(findAll(list, R.id.button_alarm_setting));
        assertTrue("the alarm time is " + time.getWidth() + " wide", time.getWidth() > 0);
        View bell = last(findAll(list, R.id.view_alarm_field_check_togglebutton));
        // getLocationInWindow writes x into at[0] and y into at[1]; x plus width gives the bell's
        // right edge, compared with the root view's width.
        int[] at = new int[2];
        bell.getLocationInWindow(at);
        assertTrue("the bell ends at " + (at[0] + bell.getWidth()) + " on a screen " + bell.getRootView().getWidth() + " wide",
                at[0] + bell.getWidth() <= bell.getRootView().getWidth());
        tap(time);
        // A null here means the tap started no screen.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertTrue("tapping the alarm time opened nothing", detail != null);
        assertEquals(AlarmDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
