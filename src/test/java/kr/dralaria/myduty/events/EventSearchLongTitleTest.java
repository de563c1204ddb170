/*
 * With native graphics on a 360x640dp screen, searches "lunch" and checks that the single listed
 * event, whose title is long, keeps both its time and its title at positive widths.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.format.DateUtils;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SearchActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B18 on a 360dp phone: an event with a long title still shows its time in the search's event list. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
@Config(qualifiers = "w360dp-h640dp")
public class EventSearchLongTitleTest extends EventsTestCase {

    @Test
    public void aLongTitledEventShowsItsTime() {
        long calendarId = provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        long start = System.currentTimeMillis() + 2 * DateUtils.DAY_IN_MILLIS;
        // The title is long enough to fill more than one 360dp row, which is what could squeeze
        // the time out.
        provider.addEvent(calendarId, "Lunch meeting with the new ward staff in the hospital cafeteria", start, start + DateUtils.HOUR_IN_MILLIS, -1);
        TabbarActivity tabbar = enterApp("kim@example.com");
        // Waiting until the event is in CalendarManager's map gives the search something to find.
        idleUntil(() -> findEvent("Lunch meeting with the new ward staff in the hospital cafeteria") != null);

        SearchActivity search = searchEvents(tabbar, "lunch");

        List<View> times = findAll(search, R.id.detail_textview);
        assertEquals(1, times.size());
        // A zero width would mean the title took the whole row and left none for the time.
        assertTrue("the event's time is " + times.get(0).getWidth() + " wide", times.get(0).getWidth() > 0);
        View title = findAll(search, R.id.title_textview).get(0);
        assertTrue("the event's title is " + title.getWidth() + " wide", title.getWidth() > 0);
    }
}
