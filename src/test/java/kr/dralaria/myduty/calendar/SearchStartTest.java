/*
 * Checks that the search screen, opened from the calendar tab's menu before any search, shows the
 * no-result string on neither of its pages. The duty page is read first, then the second radio
 * button of the tab view switches to the event page.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertFalse;

import java.util.List;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SearchActivity;

/** B18: the search screen before any search: neither the duty page nor the event page says 'No results'. */
public class SearchStartTest extends CalendarTestCase {

    @Test
    public void noPageSaysNoResultsBeforeASearch() {
        signUpMember();
        SearchActivity search = SearchTest.openSearch(openTabbar());
        String noResult = search.getString(R.string.search_no_result);

        List<String> dutyPage = shownTexts(search.findViewById(R.id.fragment_layout));
        assertFalse("the duty page before a search: " + dutyPage, dutyPage.contains(noResult));

        // Both pages are read from the same fragment layout, so the wait after the click lets the
        // switch take effect before the texts are read again.
        search.findViewById(R.id.search_tab_view).findViewById(R.id.view_full_radio_group_second).performClick();
        idleFor(300);
        List<String> eventPage = shownTexts(search.findViewById(R.id.fragment_layout));
        assertFalse("the event page before a search: " + eventPage, eventPage.contains(noResult));
    }
}
