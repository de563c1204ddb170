/*
 * Checks that entering duty editing from the toolbar and choosing a day does not make lunar dates
 * appear while the screen setting has them off. The setting is asserted off first, so an empty
 * result cannot come from the setting having been on.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** B3 with F1: while the duties are edited a day is chosen; the lunar dates stay off when the screen settings turn them off. */
public class LunarDatesOffTest extends CalendarTestCase {

    @Test
    public void noLunarDatesWhileEditingDuties() {
        signUpMember();
        TabbarActivity tabbar = openTabbar();
        assertFalse("lunar dates are off (English phone)", UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel().isVisibleLunar());

        // Toolbar item 1 starts duty editing. The test waits until the schedule panel is visible
        // before it taps the 1st.
        toolbarItem(tabbar, 1).performClick();
        View panel = calendarFragment(tabbar).getView().findViewById(R.id.fragment_calendar_detail_duty_schedule_layout);
        idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        tapDay(tabbar, thisYear(), thisMonth(), 1);

        List<String> shown = new ArrayList<>();
        for (int day = 1; day <= 28; day++) {
            String lunar = cellText(tabbar, day, R.id.caldroid_custom_cell_event_lunar_textview);
            if (!lunar.isEmpty()) {
                shown.add(day + ": " + lunar);
            }
        }
        // Comparing with the string of an empty list makes a failure print each day that showed a
        // lunar date, written as day: text.
        assertEquals("[]", shown.toString());
    }
}
