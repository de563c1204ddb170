/*
 * Checks, on a 360dp-wide screen with text measured natively, that the chooser row of a calendar
 * with a long name still gives its colour view some width. The row's sync mark must also end
 * within the row's width.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeCalendarDialogActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;

/** C1/C2 on a 360dp phone: in the event editor's calendar chooser a calendar with a long name still shows its colour. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
@Config(qualifiers = "w360dp-h640dp")
public class CalendarChooserLongNameTest extends EventsTestCase {

    @Test
    public void aLongNamedCalendarsRowShowsItsColour() {
        long googleId = provider.addCalendar("com.google", "kim@gmail.com", "Seoul National University Hospital emergency ward rota");
        enterApp("kim@example.com");
        ScheduleActivity screen = ScheduleScreen.openNew();
        ChangeCalendarDialogActivity chooser = openCalendarChooser(screen);
        idleFor(100);

        View row = calendarRow(chooser, googleId);
        View colour = row.findViewById(R.id.view_schedule_field_calendar_detail_item_color_textview);
        View sync = row.findViewById(R.id.view_schedule_field_calendar_detail_item_sync_layout);
        // at[0] is the sync mark's x in the window. For example, a mark at x=300 that is 40 wide
        // passes in a row 360 wide, because 340 ≤ 360.
        int[] at = new int[2];
        sync.getLocationInWindow(at);
        // The message reports all the widths and the x, so a failure shows which part was
        // squeezed.
        assertTrue("the calendar's colour is " + colour.getWidth() + " wide, its sync mark " + sync.getWidth() + " wide at " + at[0]
                + " in a row " + row.getWidth() + " wide", colour.getWidth() > 0 && at[0] + sync.getWidth() <= row.getWidth());
    }
}
