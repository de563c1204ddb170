/*
 * Adds a long-named device calendar, signs in and cycles the tab bar, then opens the
 * visible-calendar settings on a 360dp screen with native text measuring. It finds the calendar's
 * row through the list's models and measures where the row's check sits in the window. It then
 * taps the check and reads the calendar's visibility from CalendarManager.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupVisibleCalendarActivity;
import kr.dralaria.myduty.enums.SetupFieldEnum;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.models.SetupVisibleCalendarModel;

/** C5 on a 360dp phone: a calendar with a long name keeps its check on the row, so the member can hide it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
@Config(qualifiers = "w360dp-h640dp")
public class VisibleCalendarLongNameTest extends EventsTestCase {

    @Test
    public void aCalendarWithALongNameIsHiddenByItsCheck() {
        String name = "Seoul National University Hospital emergency ward rota";
        long calendarId = provider.addCalendar("com.google", "lee@gmail.com", name);
        enterApp("lee@example.com");
        // Coming back through stop and restart makes the tab bar read the device calendars again,
        // so the calendar added before sign-in is listed.
        tabbar.pause().stop().restart().start().resume();

        SetupVisibleCalendarActivity screen = launch(new Intent(app, SetupVisibleCalendarActivity.class), SetupVisibleCalendarActivity.class).get();
        ListView list = screen.findViewById(R.id.activity_setup_visible_calendar_listview);
        idleFor(100);
        // Stays null if no non-header item has the name, and findViewById below then throws.
        View row = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SetupVisibleCalendarModel model = (SetupVisibleCalendarModel) list.getAdapter().getItem(i);
            // Header rows are skipped because an account's header may carry the same title as a
            // calendar.
            if (model.getType() != SetupFieldEnum.HEADER && name.equals(model.getTitle())) {
                // getChildAt counts only on-screen children, so the adapter position is shifted by
                // the first visible position; a row scrolled off screen gives null.
                row = list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        View check = row.findViewById(R.id.view_setup_visible_calendar_section_check_layout);
        // getLocationInWindow fills x, then y; only at[0], the left edge, is used.
        int[] at = new int[2];
        check.getLocationInWindow(at);
        // The check needs a nonzero width and a right edge inside the window: on a window 360
        // wide, a check 48 wide at x 330 ends at 378 and fails.
        assertTrue("the calendar's check is " + check.getWidth() + " wide at " + at[0] + " on a window " + check.getRootView().getWidth() + " wide",
                check.getWidth() > 0 && at[0] + check.getWidth() <= check.getRootView().getWidth());
        // The check itself is tapped, since on this screen only the check changes a calendar's
        // visibility.
        tap(check);
        idleFor(300);
        // The state is looked up by the calendar id as a string; false means hidden.
        assertFalse("a tap on the check left the calendar shown", CalendarManager.getInstance().getCalendarVisibleState(String.valueOf(calendarId)));
    }
}
