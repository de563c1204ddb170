/*
 * Searches the menu tab for the duty management menu's name. It checks that the search field is
 * read before the results, and that a result row reads its title before its location. It then taps
 * that row and expects the duty setup screen to start.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.CalendarMenuDialogActivity;
import kr.dralaria.myduty.activities.SearchActivity;
import kr.dralaria.myduty.activities.SearchFilterDutyActivity;
import kr.dralaria.myduty.activities.SetupDutyActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B18: a settings menu found by its name opens its screen. */
public class SearchMenuTest extends CalendarTestCase {

    @Test
    public void findsAMenuAndOpensIt() {
        signUpMember();
        TabbarActivity tabbar = openTabbar();
        SearchActivity search = SearchTest.openSearch(tabbar);
        search.findViewById(R.id.view_full_radio_group_third).performClick();
        idleFor(300);

        View menuTab = search.findViewById(R.id.fragment_layout);
        EditText keyword = (EditText) ((View) menuTab.findViewById(R.id.search_view)).findViewById(R.id.view_schedule_title_content_edittext);
        keyword.setText(tabbar.getString(R.string.manage_duty));
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleFor(300);
        RecyclerView results = menuTab.findViewById(R.id.recyclerview);
        View row = findText(results, tabbar.getString(R.string.manage_duty));
        // The found text view is climbed up to the recycler's direct child. That whole row takes
        // the click and holds both the title and the location.
        while (row.getParent() != results) {
            row = (View) row.getParent();
        }
        // the keyword's field heads its results; a result reads its name, then where it is
        assertReadInOrder(menuTab, R.id.search_view, R.id.recyclerview);
        assertReadInOrder(row, R.id.menu_title, R.id.menu_location);
        row.performClick();
        // Called only for its lookup: a SetupDutyActivity intent must have been started from
        // search.
        nextStarted(search, SetupDutyActivity.class);
    }
}
