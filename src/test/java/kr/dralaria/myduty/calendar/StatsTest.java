/*
 * Checks that choosing statistics in the calendar menu opens the web screen on the member's page
 * for the current month. The menu comes from the toolbar item at index 3, and the loaded address
 * and headers are read from the WebView's Robolectric shadow.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.CalendarMenuDialogActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.WebViewActivity;

/** B14: the month's statistics page opens in the app's web screen for the member. */
public class StatsTest extends CalendarTestCase {

    @Test
    public void statsPageOfTheMonthShown() {
        String userId = signUpMember();
        TabbarActivity tabbar = openTabbar();

        toolbarItem(tabbar, 3).performClick();
        CalendarMenuDialogActivity menu = launch(nextStarted(tabbar, CalendarMenuDialogActivity.class), CalendarMenuDialogActivity.class).get();
        bound(menu, "activityCalendarMenuStatsView").performClick();
        WebViewActivity page = launch(nextStarted(menu, WebViewActivity.class), WebViewActivity.class).get();
        idleFor(300);

        WebView webView = page.findViewById(R.id.activity_webview_webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The address must begin with the server's base URL, the stats path and the year directly
        // followed by the two-digit month.
        assertTrue(url, url.startsWith(server.getBaseUrl() + "v1/webview/user-stats/" + thisYear() + pad(thisMonth())));
        // The member is identified by the Myduty-user-id header sent with the load, which must
        // equal the id returned at sign-up.
        assertEquals(userId, shadowOf(webView).getLastAdditionalHttpHeaders().get("Myduty-user-id"));
    }
}
