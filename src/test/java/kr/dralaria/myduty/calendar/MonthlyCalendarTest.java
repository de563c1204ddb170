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

/** B1: the monthly duty calendar in the tab bar (duties, summary bar). */
public class MonthlyCalendarTest extends CalendarTestCase {

    @Test
    public void showsTheMonthsDutiesAndSummary() {
        String userId = signUpMember();
        List<DutyUnitModel> units = addDutyUnits(userId, "Day", "Night");
        String day = unit(units, "Day").getDutyUnitId();
        putDuties(userId, thisYear(), thisMonth(), list("01", "02", "03"), list(day, day, unit(units, "Night").getDutyUnitId()));

        TabbarActivity tabbar = openTabbar();

        assertEquals("Day", cellText(tabbar, 1, R.id.caldroid_custom_cell_duty_badge_textview));
        assertEquals("Day", cellText(tabbar, 2, R.id.caldroid_custom_cell_duty_badge_textview));
        assertEquals("Night", cellText(tabbar, 3, R.id.caldroid_custom_cell_duty_badge_textview));
        assertEquals("", cellText(tabbar, 4, R.id.caldroid_custom_cell_duty_badge_textview));

        List<String> summary = shownTexts(calendarFragment(tabbar).getView().findViewById(R.id.fragment_calendar_duty_summary_duty_badge_list_layout));
        assertEquals(list("Day 2", "Night 1"), summary);
    }
}
