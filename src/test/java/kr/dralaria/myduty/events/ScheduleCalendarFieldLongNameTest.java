/*
 * Adds a long-named calendar to the test provider and chooses it in the chooser opened from a new
 * event editor. On a 360dp-wide screen with native text measuring, it checks that the editor's
 * calendar field shows the name. It also checks that the colour view keeps a nonzero width after a
 * fresh layout, and that the row's label is read before the name.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeCalendarDialogActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;

/** C1/C2 on a 360dp phone: the event editor's calendar field still shows the colour of a chosen calendar with a long name. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
@Config(qualifiers = "w360dp-h640dp")
public class ScheduleCalendarFieldLongNameTest extends EventsTestCase {

    @Test
    public void aChosenLongNamedCalendarShowsItsColour() {
        String name = "Seoul National University Hospital emergency ward rota";
        // addCalendar returns the calendar's id, which calendarRow uses to find its row in the
        // chooser.
        long googleId = provider.addCalendar("com.google", "kim@gmail.com", name);
        enterApp("kim@example.com");
        ScheduleActivity screen = ScheduleScreen.openNew();
        ChangeCalendarDialogActivity chooser = openCalendarChooser(screen);
        // Waits for the chooser's list to fill before a row is looked for.
        idleFor(100);
        calendarRow(chooser, googleId).performClick();
        // A longer wait lets the choice reach the editor before its field is read.
        idleFor(300);

        TextView content = screen.findViewById(R.id.view_schedule_field_calendar_content_textview);
        assertEquals(name, content.getText().toString());
        // A layout requested from the root makes the widths below reflect the long name just set,
        // not the layout from before the choice.
        content.getRootView().requestLayout();
        idleFor(100);
        View colour = screen.findViewById(R.id.view_schedule_field_calendar_color_textview);
        // A width of 0 would mean the long name took the whole row and squeezed the colour out.
        assertTrue("the calendar's colour is " + colour.getWidth() + " wide", colour.getWidth() > 0);
        // the row's label, then the calendar it names
        assertReadInOrder(screen.getWindow().getDecorView(), R.id.view_schedule_field_calendar_title_textview,
                R.id.view_schedule_field_calendar_content_textview);
    }
}
