package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.CalendarMenuDialogActivity;
import kr.dralaria.myduty.activities.SearchActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.enums.CalendarMenuEnum;
import kr.dralaria.myduty.helpers.CalendarMenuStore;

/** B15: the calendar's hamburger menu; its entries and the two toolbar shortcuts chosen there. */
public class CalendarMenuTest extends CalendarTestCase {

    @Test
    public void menuEntryStartsEditingAndStarChoosesShortcut() {
        String userId = signUpMember();
        addDutyUnits(userId, "Day");
        TabbarActivity tabbar = openTabbar();

        toolbarItem(tabbar, 3).performClick();
        CalendarMenuDialogActivity menu = launch(nextStarted(tabbar, CalendarMenuDialogActivity.class), CalendarMenuDialogActivity.class).get();
        assertTrue(inside(bound(menu, "activityCalendarMenuSearchView"), bound(menu, "rootLayout")));
        // the star of "search" makes it the first shortcut, the former first one the second
        View star = bound(menu, "activityCalendarMenuSearchView").findViewById(R.id.view_calendar_menu_field_favorite_layout);
        star.performClick();
        assertEquals(CalendarMenuEnum.SEARCH, CalendarMenuStore.getFirstMenu());
        assertEquals(CalendarMenuEnum.DUTY_SCHEDULE, CalendarMenuStore.getSecondMenu());

        bound(menu, "activityCalendarMenuDutyScheduleView").performClick();
        idleFor(800);
        assertEquals(View.VISIBLE, calendarFragment(tabbar).getView().findViewById(R.id.fragment_calendar_detail_duty_schedule_layout).getVisibility());

        // back in the calendar the toolbar shows the chosen shortcuts
        click(tabbar, R.id.fragment_calendar_detail_duty_schedule_save_textview);
        idleFor(1000);
        tabbar.invalidateOptionsMenu();
        idleFor(300);
        toolbarItem(tabbar, 1).performClick();
        nextStarted(tabbar, SearchActivity.class);
    }
}
