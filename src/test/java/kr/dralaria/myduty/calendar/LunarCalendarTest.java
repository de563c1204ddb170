/*
 * Signs a member up, logs in, and turns on the lunar-date screen setting before the tab bar is
 * launched. It then counts how many of days 1 to 28 show a lunar date in their cell.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Test;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** B1: lunar dates in the month's cells when the screen settings ask for them. */
public class LunarCalendarTest extends CalendarTestCase {

    @Test
    public void showsLunarDatesWhenChosen() {
        signUpMember();
        Intent next = logIn(EMAIL, PASSWORD);
        // The setting is set after logIn and before launchTabbar, so the tab bar starts with lunar
        // dates already chosen.
        UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel().setVisibleLunar(true);
        TabbarActivity tabbar = launchTabbar(next);

        int shown = 0;
        for (int day = 1; day <= 28; day++) {
            if (!cellText(tabbar, day, R.id.caldroid_custom_cell_event_lunar_textview).isEmpty()) {
                shown++;
            }
        }
        // Two shown dates are enough. Days 1 to 28 exist in every month, so no lookup runs past a
        // short month.
        assertTrue("lunar dates shown: " + shown, shown >= 2);
    }
}
