package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B1: the month calendar's first row names the seven days of the week. */
public class WeekdayHeaderTest extends CalendarTestCase {

    @Test
    public void monthCalendarNamesTheWeekdays() {
        signUpMember();
        TabbarActivity tabbar = openTabbar();
        idleFor(1000);

        // DutyCalendarAdapter writes the short weekday names (R.string.weekday_short_*) into the first row's cells
        List<String> weekdays = new ArrayList<>();
        for (View cell : findAll(calendarFragment(tabbar).getView(), R.id.caldroid_custom_cell_weekday_textview)) {
            if (cell.isShown() && weekdays.size() < 7) {
                weekdays.add(((TextView) cell).getText().toString());
            }
        }
        assertEquals("[Sun, Mon, Tue, Wed, Thu, Fri, Sat]", weekdays.toString());
    }
}
