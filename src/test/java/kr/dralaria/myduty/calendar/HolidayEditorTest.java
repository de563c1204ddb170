/*
 * Checks that after a holiday is opened from the day screen and closed with Done, a new event
 * added from that screen is set to the member's own calendar. The fake server gets a US holiday on
 * the 10th before sign-up, so the calendar can show it. Tapping that day opens DailyActivity,
 * whose row opens ScheduleActivity for the holiday. The day screen is paused while the holiday
 * editor finishes and resumed afterwards, before its add button opens a second editor.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DailyActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B5/C1 (own class: the holidays are read once a process): a holiday opened from the day screen, then a new event added there. */
public class HolidayEditorTest extends CalendarTestCase {

    @Test
    public void aNewEventAfterAHolidayGoesToTheMembersCalendar() {
        server.putHoliday("US", thisYear() + "-" + pad(thisMonth()) + "-10", "Flag day", true);
        signUpMember();
        TabbarActivity tabbar = openTabbar();
        tapDay(tabbar, thisYear(), thisMonth(), 10);
        ActivityController<DailyActivity> controller = launch(nextStarted(tabbar, DailyActivity.class), DailyActivity.class);
        DailyActivity daily = controller.get();
        idleUntil(() -> findText(currentCard(daily), "Flag day") != null);

        // the holiday's row opens it in the editor; the member leaves with Done
        View row = findText(currentCard(daily), "Flag day");
        // The text view itself may have no click listener, so the loop climbs to the nearest
        // ancestor that has one.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        ScheduleActivity holiday = launch(nextStarted(daily, ScheduleActivity.class), ScheduleActivity.class).get();
        // Pausing before Done and resuming afterwards takes the day screen through the background
        // and back, as while the holiday editor was on top.
        controller.pause();
        holiday.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        idleFor(1000);
        controller.resume();
        idleFor(500);

        currentCard(daily).findViewById(R.id.view_today_event_add_imageview).performClick();
        ScheduleActivity editor = launch(nextStarted(daily, ScheduleActivity.class), ScheduleActivity.class).get();
        List<String> calendar = shownTexts(editor.findViewById(R.id.activity_schedule_calendar_view));
        // The new event's calendar field must show myduty, the member's own calendar, rather than
        // the holiday's.
        assertTrue(calendar.toString(), calendar.contains("myduty"));
    }
}
