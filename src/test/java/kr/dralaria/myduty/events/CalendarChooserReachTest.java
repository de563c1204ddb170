/*
 * Checks, on a sideways 800×360dp screen, that the last of eight Google calendars can be scrolled
 * to in the chooser and chosen. The test finds the row, asks for it to be brought on screen at
 * once, and idles so that the scroll takes effect. It then taps the row and expects the chooser to
 * finish and the editor to show "Gym".
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeCalendarDialogActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;

/** C1 on a phone held sideways: the event editor's calendar chooser reaches each of a member's Google calendars. */
@Config(qualifiers = "w800dp-h360dp")
public class CalendarChooserReachTest extends EventsTestCase {

    @Test
    public void theLastOfEightGoogleCalendarsCanBeScrolledToAndChosen() {
        // Each pass overwrites last, so it ends holding the id of "Gym", the final calendar added.
        long last = 0;
        for (String name : new String[] {"Kim", "Work", "Family", "Ward rota", "Study", "Kids school", "Choir", "Gym"}) {
            last = provider.addCalendar("com.google", "kim@gmail.com", name);
        }
        enterApp("kim@example.com");
        ScheduleActivity screen = ScheduleScreen.openNew();
        ChangeCalendarDialogActivity chooser = openCalendarChooser(screen);
        idleFor(100);

        View row = calendarRow(chooser, last);
        assertTrue("no row for the Gym calendar", row != null);

        // Kim scrolls down to the Gym calendar and taps its row
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        // Idling lets the requested scroll settle before the row's position is read and the row is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // The position serves only the failure message.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        tap(row);

        // A finishing chooser is the proof that the tap landed on the row.
        assertTrue("the Gym calendar could not be reached: its row lies at y=" + at[1] + " in a window "
                + chooser.getWindow().getDecorView().getHeight() + " high", chooser.isFinishing());
        idleFor(100);
        assertEquals("Gym", ((TextView) screen.findViewById(R.id.view_schedule_field_calendar_content_textview)).getText().toString());
    }
}
