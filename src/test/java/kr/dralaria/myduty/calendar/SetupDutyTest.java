/*
 * Checks that the duty types screen, reached from the calendar's detail panel, lists the member's
 * duty units: two units are added on the server before the app opens, so the list adapter must
 * count exactly two.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.afollestad.materialdialogs.DialogAction;

import kr.dralaria.api.lists.DutyUnitApi;
import kr.dralaria.api.models.MultipleDutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.activities.SetupDutyActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B9: the duty types list (from the calendar's edit panel); adding one is ChangeDutyTest's, past the limit DutyLimitTest's. */
public class SetupDutyTest extends CalendarTestCase {

    @Test
    public void listsTheDutyTypes() {
        String userId = signUpMember();
        addDutyUnits(userId, "Day", "Night");
        TabbarActivity tabbar = openTabbar();
        // The toolbar item at index 1 opens the calendar, and the wait lets its detail panel
        // appear before the schedule setting text is clicked.
        toolbarItem(tabbar, 1).performClick();
        idleFor(500);
        click(tabbar, R.id.fragment_calendar_detail_duty_schedule_setting_textview);
        SetupDutyActivity setup = launch(nextStarted(tabbar, SetupDutyActivity.class), SetupDutyActivity.class).get();
        idleFor(300);

        assertEquals(2, ((ListView) setup.findViewById(R.id.fragment_setting_duty_listview)).getAdapter().getCount());
    }

}
