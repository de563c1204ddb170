package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;

/**
 * B3 on a 360x640dp phone of 3x density (text measured as a phone draws it): in edit-duty mode, with nine duty types
 * and a duty on every day of a month whose days take six week rows, each day's duty shows whole in its cell, in
 * every one of the six rows, above the panel of duty buttons.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarEditGridFitTest extends CalendarTestCase {

    @Test
    public void everyDaysDutyShowsWholeInEditMode() {
        String userId = signUpMember();
        List<DutyUnitModel> units = addDutyUnits(userId, "Day", "Evening", "Night", "Off", "Long", "Short", "Train", "Sleep", "Leave");
        Calendar month = CalendarGridFitTest.sixWeekMonth();
        int year = month.get(Calendar.YEAR), monthOfYear = month.get(Calendar.MONTH) + 1, last = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> days = new ArrayList<>(), unitIds = new ArrayList<>();
        for (int day = 1; day <= last; day++) {
            days.add(pad(day));
            unitIds.add(units.get(day % units.size()).getDutyUnitId());
        }
        putDuties(userId, year, monthOfYear, days, unitIds);
        TabbarActivity tabbar = openTabbar();
        CalendarGridFitTest.openMonth(tabbar, month);

        toolbarItem(tabbar, 1).performClick();
        idleFor(500);
        for (int day = 1; day <= last; day++) {
            View duty = dayCell(tabbar, year, monthOfYear, day).findViewById(R.id.caldroid_custom_cell_duty_badge_textview);
            Rect shown = new Rect();
            duty.getGlobalVisibleRect(shown);
            // the height its name takes, however little room the cell left it
            duty.measure(View.MeasureSpec.makeMeasureSpec(duty.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            assertEquals("day " + day + "'s duty '" + ((TextView) duty).getText() + "' shows " + shown.height()
                    + " of its " + duty.getMeasuredHeight() + "px in edit mode", duty.getMeasuredHeight(), shown.height());
        }
    }
}
