/*
 * Checks that a start-answer notice of contents type MYCAREER_TAB with link H77, injected through
 * the proxy, leaves the logged-in tab bar on its first tab with the MyCareer web view loading the
 * hospital page named by that link. The default time zone is set to Seoul for the run. The finally
 * block stops the proxy and puts the zone back, so later tests see neither.
 */
package kr.dralaria.myduty.startup;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;

import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.api.ServerConfig;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;

/**
 * L2: a notice of the server that names a MyCareer page moves to the MyCareer tab, which opens that page.
 */
public class MyCareerNoticeTest extends StartupTestCase {

    @Test
    public void careerNoticeOpensItsPageOnTheTab() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Set before sign-up and launch so the tab bar is built under this zone; the saved zone is
        // restored in the finally block.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        StartAnswerProxy proxy = StartAnswerProxy.start(server.getBaseUrl(), body -> {
            JsonArray notices = new JsonArray();
            notices.add(notice("career1", "MYCAREER_TAB", "link", "H77"));
            body.add("notices", notices);
        });
        try {
            SharedPrefs.put(ServerConfig.KEY_SERVER_URL, proxy.getBaseUrl());
            SharedPrefs.put("PREFERENCE_HELP_SHOWN_CALENDAR", true);
            signUp("Kim", "kim@example.com", "secret1");
            ActivityController<TabbarActivity> tabbar = launch(logIn("kim@example.com", "secret1"), TabbarActivity.class);
            ViewPager pager = tabPager(tabbar.get());
            runUntil(() -> pager.getCurrentItem() == 0);
            WebView page = tabbar.get().findViewById(R.id.fragment_mycareer_webview);
            runUntil(() -> {
                Map<String, String> headers = shadowOf(page).getLastAdditionalHttpHeaders();
                // The link H77 is expected as the path /hospital/H77 in the Myduty-RedirectURL
                // header of the web view's last load. The headers stay null until a load with
                // extra headers happens, so this keeps polling.
                return headers != null && "/hospital/H77".equals(headers.get("Myduty-RedirectURL"));
            });
        } finally {
            proxy.stop();
            TimeZone.setDefault(zone);
        }
    }
}
