package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.fragments.DutyCalendarFragment;

/** B1: swiping the calendar to the next month moves the tab bar's month and the duty summary with it. */
public class MonthSwipeTest extends CalendarTestCase {

    @Test
    public void swipingToTheNextMonthShowsItsSummary() {
        String userId = signUpMember();
        List<DutyUnitModel> units = addDutyUnits(userId, "Day", "Night");
        int year = thisMonth() == 12 ? thisYear() + 1 : thisYear();
        int month = thisMonth() % 12 + 1;
        String night = unit(units, "Night").getDutyUnitId();
        putDuties(userId, thisYear(), thisMonth(), list("01"), list(unit(units, "Day").getDutyUnitId()));
        putDuties(userId, year, month, list("01", "02"), list(night, night));
        TabbarActivity tabbar = openTabbar();

        for (Fragment fragment : calendarFragment(tabbar).getChildFragmentManager().getFragments()) {
            if (fragment instanceof DutyCalendarFragment) {
                ((DutyCalendarFragment) fragment).nextMonth();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the calendar redraws the new month after a short delay
        // the month's days are built in the background (CalendarDayBuilder, Task.callInBackground): waited for, up to
        // idleUntil's limit
        idleUntil(() -> list("Night 2").equals(shownTexts(calendarFragment(tabbar).getView().findViewById(R.id.fragment_calendar_duty_summary_duty_badge_list_layout))));

        assertEquals(month, tabbar.getCurrentYyyyMMddModel().month);
        assertEquals(list("Night 2"), shownTexts(calendarFragment(tabbar).getView().findViewById(R.id.fragment_calendar_duty_summary_duty_badge_list_layout)));
    }
}
