/*
 * Opens the calendar menu and taps the title text of its search entry. It checks that the title
 * has width, that the tap leaves the first toolbar shortcut at duty schedule instead of choosing
 * search, and that the search screen is started.
 */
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

/** B15: in the calendar's menu a member reads an entry's title and taps it to open it; the star beside it picks the shortcut. */
public class CalendarMenuRowTest extends CalendarTestCase {

    @Test
    public void tappingAnEntrysTitleOpensIt() {
        signUpMember();
        TabbarActivity tabbar = openTabbar();

        toolbarItem(tabbar, 3).performClick();
        CalendarMenuDialogActivity menu = launch(nextStarted(tabbar, CalendarMenuDialogActivity.class), CalendarMenuDialogActivity.class).get();
        View search = bound(menu, "activityCalendarMenuSearchView");
        View title = search.findViewById(R.id.view_calendar_menu_field_title_textview);
        // A title of zero width would leave no spot for the tap below to land on.
        assertTrue("the title is " + title.getWidth() + " wide", title.getWidth() > 0);
        tap(title);
        // The first shortcut must still be duty schedule: the tap opened search rather than
        // starring it.
        assertEquals("tapping 'Search' chose it as a shortcut", CalendarMenuEnum.DUTY_SCHEDULE, CalendarMenuStore.getFirstMenu());
        nextStarted(menu, SearchActivity.class);
    }
}
