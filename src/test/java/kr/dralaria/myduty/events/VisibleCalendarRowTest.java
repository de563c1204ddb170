/*
 * Adds a device calendar "Personal", cycles the tab bar and opens the visible-calendar settings.
 * It checks that the calendar's row gives its colour and name views width, that a tap on the row's
 * centre leaves the calendar shown, and that a tap on the check hides it. rowOf turns a title into
 * an adapter position, and the row view is found by offsetting that position by the first visible
 * one.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupVisibleCalendarActivity;
import kr.dralaria.myduty.enums.SetupFieldEnum;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.models.SetupVisibleCalendarModel;

/** C5: Settings ▸ Calendar: a calendar's row shows its colour and name, and only the check at its end hides it. */
public class VisibleCalendarRowTest extends EventsTestCase {

    /**
     * Returns the adapter position of the first non-header item with this title, and throws
     * AssertionError when there is none, so the failure names the missing title.
     */
    private static int rowOf(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SetupVisibleCalendarModel row = (SetupVisibleCalendarModel) list.getAdapter().getItem(i);
            // Header rows are skipped because an account's header can carry a calendar's title.
            if (row.getType() != SetupFieldEnum.HEADER && title.equals(row.getTitle())) {
                return i;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void aCalendarRowShowsItsColourAndOnlyItsCheckHidesIt() {
        long calendarId = provider.addCalendar("com.google", "lee@gmail.com", "Personal");
        enterApp("lee@example.com");
        // Coming back through stop and restart makes the tab bar read the device calendars again,
        // so the calendar added before sign-in is listed.
        tabbar.pause().stop().restart().start().resume();

        SetupVisibleCalendarActivity screen = launch(new Intent(app, SetupVisibleCalendarActivity.class), SetupVisibleCalendarActivity.class).get();
        ListView list = screen.findViewById(R.id.activity_setup_visible_calendar_listview);
        // Waits for the list to fill and lay out before its child views are taken.
        idleFor(100);
        // getChildAt indexes on-screen children only, hence the first visible position is
        // subtracted.
        View googleRow = list.getChildAt(rowOf(list, "Personal") - list.getFirstVisiblePosition());
        View colour = googleRow.findViewById(R.id.view_setup_visible_calendar_section_color_textview);
        // A width of 0 would mean the colour view collapsed within the row.
        assertTrue("the calendar's colour is " + colour.getWidth() + " wide", colour.getWidth() > 0);
        View title = googleRow.findViewById(R.id.view_setup_visible_calendar_section_title_textview);
        assertTrue("the calendar's name is " + title.getWidth() + " wide", title.getWidth() > 0);

        // Lets pending work finish before the tap, so the tap meets a settled row.
        idleFor(300);
        // tap lands on the row's centre, which is over its name and not its check.
        tap(googleRow);
        idleFor(300);
        // True means still shown: a tap on the centre must not change visibility.
        assertTrue("a tap on the row's centre hid the calendar", CalendarManager.getInstance().getCalendarVisibleState(String.valueOf(calendarId)));

        // the check at the row's end shows and hides it
        tap(googleRow.findViewById(R.id.view_setup_visible_calendar_section_check_layout));
        idleFor(300);
        // After the tap on the check the state reads false, so the calendar is hidden.
        assertFalse(CalendarManager.getInstance().getCalendarVisibleState(String.valueOf(calendarId)));
    }
}
