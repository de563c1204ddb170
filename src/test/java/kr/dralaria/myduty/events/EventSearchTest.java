/*
 * Adds two events two days ahead, searches "lunch" on the search's event tab, and checks that the
 * keyword field comes before the results, that one title lists, and that clicking its row starts
 * ScheduleActivity.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.activities.SearchActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B18: the search's event tab lists the events holding the keyword and opens the one tapped. */
public class EventSearchTest extends EventsTestCase {

    @Test
    public void findsAnEventByKeywordAndOpensIt() {
        long calendarId = provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        long start = System.currentTimeMillis() + 2 * DateUtils.DAY_IN_MILLIS;
        provider.addEvent(calendarId, "Lunch meeting", start, start + DateUtils.HOUR_IN_MILLIS, -1);
        // Dinner lacks the keyword, so a single result shows the list is filtered.
        provider.addEvent(calendarId, "Dinner", start, start + DateUtils.HOUR_IN_MILLIS, -1);
        TabbarActivity tabbar = enterApp("kim@example.com");
        idleUntil(() -> findEvent("Lunch meeting") != null);

        SearchActivity search = searchEvents(tabbar, "lunch");

        // the keyword's field heads its results
        assertReadInOrder(search.findViewById(R.id.fragment_layout), R.id.search_view, R.id.recyclerview);
        // Exactly one title is expected, "Lunch meeting".
        List<View> titles = findAll(search, R.id.title_textview);
        assertEquals(1, titles.size());
        assertEquals("Lunch meeting", ((TextView) titles.get(0)).getText().toString());
        View row = titles.get(0);
        // Climbs from the title to the item view held by the RecyclerView, so the click goes on
        // the whole row; a title outside any RecyclerView would end in a failed cast.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The row's click is read back as the next started intent.
        assertEquals(ScheduleActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
