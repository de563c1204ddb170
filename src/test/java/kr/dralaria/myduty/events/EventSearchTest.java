package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
        provider.addEvent(calendarId, "Dinner", start, start + DateUtils.HOUR_IN_MILLIS, -1);
        TabbarActivity tabbar = enterApp("kim@example.com");
        idleUntil(() -> findEvent("Lunch meeting") != null);

        SearchActivity search = launch(new Intent(tabbar, SearchActivity.class), SearchActivity.class).get();
        search.findViewById(R.id.view_full_radio_group_second).performClick();
        idleFor(300);
        EditText keyword = (EditText) findAll(search, R.id.view_schedule_title_content_edittext).get(0);
        keyword.setText("lunch");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the first search loads the months from the server by Volley requests before it lists the events: waited for,
        // up to idleUntil's limit
        idleUntil(() -> !findAll(search, R.id.title_textview).isEmpty());

        List<View> titles = findAll(search, R.id.title_textview);
        assertEquals(1, titles.size());
        assertEquals("Lunch meeting", ((TextView) titles.get(0)).getText().toString());
        View row = titles.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertEquals(ScheduleActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
