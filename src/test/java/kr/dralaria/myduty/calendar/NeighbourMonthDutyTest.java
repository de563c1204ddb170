package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B1: the monthly calendar's edge cells show the neighbouring months' duties (a setting, on by default). */
public class NeighbourMonthDutyTest extends CalendarTestCase {

    /** This month has no duty: next month's duty on the 1st still shows in its edge cell. */
    @Test
    public void showsNextMonthsDutyInAnEmptyMonth() {
        String userId = signUpMember();
        List<DutyUnitModel> units = addDutyUnits(userId, "Day");
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        int year = next.get(Calendar.YEAR), month = next.get(Calendar.MONTH) + 1;
        putDuties(userId, year, month, list("01"), list(unit(units, "Day").getDutyUnitId()));

        TabbarActivity tabbar = openTabbar();

        TextView badge = dayCell(tabbar, thisYear(), thisMonth(), year, month, 1).findViewById(R.id.caldroid_custom_cell_duty_badge_textview);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("Day", badge.getText().toString().trim());
    }
}
