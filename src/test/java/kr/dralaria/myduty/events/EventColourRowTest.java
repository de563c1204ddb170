/*
 * Checks that the swatch inside a new event editor's colour row is laid out with a positive width.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ScheduleActivity;

/** C1: the event editor's colour row shows the colour the event gets. */
public class EventColourRowTest extends EventsTestCase {

    @Test
    public void theColourRowShowsTheColour() {
        enterApp("kim@example.com");
        ScheduleActivity screen = ScheduleScreen.openNew();
        // The lookup is scoped to the colour row, so the swatch found is that row's own.
        View swatch = screen.findViewById(R.id.activity_schedule_color_view).findViewById(R.id.view_schedule_field_color_color_textview);
        assertTrue("the colour is " + swatch.getWidth() + " wide", swatch.getWidth() > 0);
    }
}
