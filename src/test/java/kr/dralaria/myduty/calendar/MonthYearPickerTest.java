/*
 * Taps the toolbar date to get the picker's intent, then relaunches that intent once per theme to
 * check the year text's contrast on its header. It restores the member's theme and picks March of
 * next year. The tab bar must then hold that year and month, show the year in its title, and have
 * a cell for the 15th.
 */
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
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.theme.enums.ThemeEnum;

/** B2: the toolbar title opens the month/year picker; the month picked there is shown. */
public class MonthYearPickerTest extends CalendarTestCase {

    @Test
    public void pickingAMonthMovesTheCalendar() {
        signUpMember();
        TabbarActivity tabbar = openTabbar();

        click(tabbar, R.id.view_tabbar_date_layout);
        Intent opened = nextStarted(tabbar, MonthYearPickerDialogActivity.class);
        // the year is read on its header in every theme: the contrast a caption needs (4.5:1)
        ThemeEnum chosen = UserDataManager.getInstance().getThemeEnum();
        java.util.List<String> unreadable = new java.util.ArrayList<>();
        for (ThemeEnum theme : ThemeEnum.values()) {
            UserDataManager.getInstance().setThemeEnum(theme);
            // A copy of the intent is launched each time, so the original stays unused for the
            // final launch.
            MonthYearPickerDialogActivity themed = launch(new Intent(opened), MonthYearPickerDialogActivity.class).get();
            int header = ((ColorDrawable) themed.findViewById(R.id.activity_monthyear_picker_year_layout).getBackground()).getColor();
            double contrast = ColorUtils.calculateContrast(((android.widget.TextView) themed.findViewById(R.id.activity_monthyear_picker_year_textview)).getCurrentTextColor(), header);
            // Failing themes are collected with their ratio to two decimals in the root locale, so
            // one run lists every theme that falls short, such as 3.20 against 4.5.
            if (contrast < 4.5) {
                unreadable.add(theme + " " + String.format(java.util.Locale.ROOT, "%.2f", contrast));
            }
        }
        assertTrue("the year's contrast on its header: " + unreadable, unreadable.isEmpty());
        UserDataManager.getInstance().setThemeEnum(chosen);
        MonthYearPickerDialogActivity picker = launch(opened, MonthYearPickerDialogActivity.class).get();
        assertEquals(String.valueOf(thisYear()), ((android.widget.TextView) picker.findViewById(R.id.activity_monthyear_picker_year_textview)).getText().toString());
        // Next moves the shown year from this year to the next. The March cell then picks month 3
        // of that year and finishes the picker.
        click(picker, R.id.activity_monthyear_picker_next_imagebutton);
        click(picker, R.id.activity_monthyear_picker_mar_layout);
        idleFor(1000);

        assertTrue(picker.isFinishing());
        assertEquals(thisYear() + 1, tabbar.getCurrentYyyyMMddModel().year);
        assertEquals(3, tabbar.getCurrentYyyyMMddModel().month);
        String title = ((android.widget.TextView) tabbar.findViewById(R.id.view_tabbar_title_textview)).getText().toString();
        assertTrue(title, title.contains(String.valueOf(thisYear() + 1)));
        // Called only for its lookup: a cell for March 15th of next year must be found.
        dayCell(tabbar, thisYear() + 1, 3, 15);
    }

}
