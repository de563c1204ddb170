package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SearchActivity;
import kr.dralaria.myduty.activities.SearchFilterDutyActivity;

/** B18: the duty filter's rows show the duty's name, and a tap at a row's centre filters by it (one tab bar per class). */
public class SearchFilterRowTest extends CalendarTestCase {

    @Test
    public void aDutyRowShowsTheDutysNameAndATapOnItsCentreFiltersByIt() {
        String userId = signUpMember();
        List<DutyUnitModel> units = addDutyUnits(userId, "Day", "Night");
        putDuties(userId, thisYear(), thisMonth(), list("03", "07"),
                list(unit(units, "Night").getDutyUnitId(), unit(units, "Day").getDutyUnitId()));
        ActivityController<SearchActivity> screen = SearchTest.openSearchScreen(openTabbar());
        SearchActivity search = screen.get();
        search.findViewById(R.id.search_view).performClick();
        SearchFilterDutyActivity filter = launch(nextStarted(search, SearchFilterDutyActivity.class), SearchFilterDutyActivity.class).get();
        idleFor(100);
        RecyclerView duties = filter.findViewById(R.id.recyclerview);
        View name = findText(duties, "Night");
        assertTrue("the duty's name is " + name.getWidth() + " wide", name.getWidth() > 0);
        View row = name;
        while (row.getParent() != duties) {
            row = (View) row.getParent();
        }

        tap(row);
        shadowOf(filter).clickMenuItem(R.id.menu_done);
        // the first search loads the months from the server by Volley requests and then shows the duty's name over its
        // days: waited for, up to idleUntil's limit
        idleUntil(() -> shownTexts(search.findViewById(R.id.fragment_layout)).contains("Night"));
        List<String> texts = shownTexts(search.findViewById(R.id.fragment_layout));
        assertTrue(texts.toString(), texts.contains("Night"));
        assertTrue(texts.toString(), !texts.contains("Day"));
    }
}
