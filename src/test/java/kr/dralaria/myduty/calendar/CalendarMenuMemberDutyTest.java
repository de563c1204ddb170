/*
 * Turns the calendar to March of next year through the month picker, then picks the menu's
 * members' duties entry. It checks that the members' calendar this starts is handed that year and
 * month in its JSON date extra. The member first hosts a group named Ward 7.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.CalendarMenuDialogActivity;
import kr.dralaria.myduty.activities.MonthYearPickerDialogActivity;
import kr.dralaria.myduty.activities.PortraitCalendarActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.models.YyyyMMddModel;

/** B15: the menu's "members' duties" opens the members' calendar on the month the calendar shows, as its toolbar shortcut does. */
public class CalendarMenuMemberDutyTest extends CalendarTestCase {

    @Test
    public void membersDutiesOpenOnTheMonthShown() {
        String userId = signUpMember();
        makeGroup("Ward 7", userId);
        TabbarActivity tabbar = openTabbar();
        click(tabbar, R.id.view_tabbar_date_layout);
        MonthYearPickerDialogActivity picker = launch(nextStarted(tabbar, MonthYearPickerDialogActivity.class), MonthYearPickerDialogActivity.class).get();
        // The picker's next button moves to the following year, and the March layout then picks
        // the month, so the calendar turns to March of thisYear() + 1.
        click(picker, R.id.activity_monthyear_picker_next_imagebutton);
        click(picker, R.id.activity_monthyear_picker_mar_layout);
        idleFor(1000);

        // Toolbar item 3 is the hamburger, which starts the menu screen.
        toolbarItem(tabbar, 3).performClick();
        CalendarMenuDialogActivity menu = launch(nextStarted(tabbar, CalendarMenuDialogActivity.class), CalendarMenuDialogActivity.class).get();
        bound(menu, "activityCalendarMenuMemberDutyView").performClick();
        // The extra is a JSON string, read back into the date model with the app's own Gson
        // instance.
        YyyyMMddModel opened = GsonProvider.getInstance().fromJson(nextStarted(menu, PortraitCalendarActivity.class)
                .getStringExtra(PortraitCalendarActivity.INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL), YyyyMMddModel.class);
        assertEquals("the members' calendar opened on " + opened.month + "/" + opened.year,
                (thisYear() + 1) + "-3", opened.year + "-" + opened.month);
    }
}
