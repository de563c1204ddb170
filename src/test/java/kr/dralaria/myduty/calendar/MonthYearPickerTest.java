package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import androidx.core.graphics.ColorUtils;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.MonthYearPickerDialogActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B2: the toolbar title opens the month/year picker; the month picked there is shown. */
public class MonthYearPickerTest extends CalendarTestCase {

    @Test
    public void pickingAMonthMovesTheCalendar() {
        signUpMember();
        TabbarActivity tabbar = openTabbar();

        click(tabbar, R.id.view_tabbar_date_layout);
        MonthYearPickerDialogActivity picker = launch(nextStarted(tabbar, MonthYearPickerDialogActivity.class), MonthYearPickerDialogActivity.class).get();
        android.widget.TextView year = picker.findViewById(R.id.activity_monthyear_picker_year_textview);
        assertEquals(String.valueOf(thisYear()), year.getText().toString());
        // the year is read on its header: the contrast a caption needs (4.5:1)
        int header = ((ColorDrawable) picker.findViewById(R.id.activity_monthyear_picker_year_layout).getBackground()).getColor();
        double contrast = ColorUtils.calculateContrast(year.getCurrentTextColor(), header);
        assertTrue("the year's contrast on its header is " + contrast, contrast >= 4.5);
        click(picker, R.id.activity_monthyear_picker_next_imagebutton);
        click(picker, R.id.activity_monthyear_picker_mar_layout);
        idleFor(1000);

        assertTrue(picker.isFinishing());
        assertEquals(thisYear() + 1, tabbar.getCurrentYyyyMMddModel().year);
        assertEquals(3, tabbar.getCurrentYyyyMMddModel().month);
        String title = ((android.widget.TextView) tabbar.findViewById(R.id.view_tabbar_title_textview)).getText().toString();
        assertTrue(title, title.contains(String.valueOf(thisYear() + 1)));
        dayCell(tabbar, thisYear() + 1, 3, 15);
    }

}
