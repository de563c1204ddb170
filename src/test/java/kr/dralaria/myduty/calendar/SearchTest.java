package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.CalendarMenuDialogActivity;
import kr.dralaria.myduty.activities.SearchActivity;
import kr.dralaria.myduty.activities.SearchFilterDutyActivity;
import kr.dralaria.myduty.activities.SetupDutyActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B18: search the days of chosen duties, and the app's menus. */
public class SearchTest extends CalendarTestCase {

    @Test
    public void findsTheDaysOfAChosenDuty() {
        String userId = signUpMember();
        List<DutyUnitModel> units = addDutyUnits(userId, "Day", "Night");
        putDuties(userId, thisYear(), thisMonth(), list("03", "07", "09"),
                list(unit(units, "Night").getDutyUnitId(), unit(units, "Day").getDutyUnitId(), unit(units, "Night").getDutyUnitId()));
        ActivityController<SearchActivity> screen = openSearchScreen(openTabbar());
        chooseDuty(screen.get(), "Night");
        View tab = screen.get().findViewById(R.id.fragment_layout);
        List<String> results = shownTexts(tab);
        // the duty chosen heads its results; a result names its duty before its count and days
        assertReadInOrder(tab, R.id.search_view, R.id.recyclerview);
        assertReadInOrder(tab, R.id.duty_name_textview, R.id.duty_count_textview, R.id.duty_day_textview);
        assertTrue(results.toString(), results.contains("Night"));
        assertTrue(results.toString(), results.contains("3, 9"));
        assertTrue(results.toString(), !results.contains("Day"));
    }

    /** Searches the days of one duty from the calendar tab's menu; returns the texts of the results. */
    static List<String> searchDuty(TabbarActivity tabbar, String name) {
        ActivityController<SearchActivity> screen = openSearchScreen(tabbar);
        SearchActivity search = screen.get();
        chooseDuty(search, name);
        List<String> texts = shownTexts(search.findViewById(R.id.fragment_layout));
        screen.pause().stop().destroy();
        return texts;
    }

    /** Chooses one duty in the search's duty filter, as a member does, and waits for its days. */
    static void chooseDuty(SearchActivity search, String name) {
        search.findViewById(R.id.search_view).performClick();
        SearchFilterDutyActivity filter = launch(nextStarted(search, SearchFilterDutyActivity.class), SearchFilterDutyActivity.class).get();
        RecyclerView duties = filter.findViewById(R.id.recyclerview);
        View duty = findText(duties, name);
        while (duty.getParent() != duties) {
            duty = (View) duty.getParent();
        }
        duty.performClick();
        shadowOf(filter).clickMenuItem(R.id.menu_done);
        // the first search loads the months from the server by Volley requests and then shows the duty's name over its
        // days: waited for, up to idleUntil's limit
        idleUntil(() -> shownTexts(search.findViewById(R.id.fragment_layout)).contains(name));
    }

    static SearchActivity openSearch(TabbarActivity tabbar) {
        return openSearchScreen(tabbar).get();
    }

    static ActivityController<SearchActivity> openSearchScreen(TabbarActivity tabbar) {
        toolbarItem(tabbar, 3).performClick();
        CalendarMenuDialogActivity menu = launch(nextStarted(tabbar, CalendarMenuDialogActivity.class), CalendarMenuDialogActivity.class).get();
        bound(menu, "activityCalendarMenuSearchView").performClick();
        ActivityController<SearchActivity> search = launch(nextStarted(menu, SearchActivity.class), SearchActivity.class);
        idleFor(300);
        return search;
    }
}
