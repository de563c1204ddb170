package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.HelpActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.enums.HelpTypeEnum;

/** B17: the calendar's guide shows over the first calendar, closes on a tap and does not come back. */
public class HelpTest extends CalendarTestCase {

    @Test
    public void guideShowsOnceOverTheCalendar() {
        signUpMember();
        TabbarActivity tabbar = openTabbar();

        HelpActivity help = launch(nextStarted(tabbar, HelpActivity.class), HelpActivity.class).get();
        idleFor(1000);
        assertFalse("the calendar's later redraws open no second guide", started(tabbar, HelpActivity.class));
        View calendarGuide = help.findViewById(R.id.calendar_guide_layout);
        assertTrue(calendarGuide.getVisibility() == View.VISIBLE);
        // the calendar's guide and nothing else
        assertEquals(list(help.getString(R.string.calendar_add_duty)), shownTexts(help.findViewById(R.id.activity_help_root_layout)));
        help.findViewById(R.id.activity_help_root_layout).performClick();
        assertTrue(help.isFinishing());
        assertTrue(HelpActivity.isShown(HelpTypeEnum.CALENDAR));

        // the calendar asks for its guide again: not this time
        shadowOf(tabbar).clearNextStartedActivities();
        HelpActivity.show(tabbar, HelpTypeEnum.CALENDAR);
        assertFalse(started(tabbar, HelpActivity.class));
    }
}
