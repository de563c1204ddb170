package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util.CommunityConfig;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.activities.WebViewActivity;

/**
 * L2, L3: in the Seoul time zone the first tab is MyCareer's web page; a MyCareer link opens the MyCareer
 * page it names in the web screen.
 */
public class MyCareerTest extends StartupTestCase {

    @Test
    public void seoulTabBarShowsMyCareerAndOpensItsLinks() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        try {
            signUp("Kim", "kim@example.com", "secret1");
            ActivityController<TabbarActivity> tabbar = launch(logIn("kim@example.com", "secret1"), TabbarActivity.class);
            ViewPager pager = tabPager(tabbar.get());
            pager.setCurrentItem(0);
            // The web view is looked up only once it exists, since the first tab's view is not
            // necessarily in place as soon as the pager is set up.
            runUntil(() -> tabbar.get().findViewById(R.id.fragment_mycareer_webview) != null);
            WebView page = tabbar.get().findViewById(R.id.fragment_mycareer_webview);
            runUntil(() -> CommunityConfig.getCommunityUrl().equals(shadowOf(page).getLastLoadedUrl()));

            // The path segment after the action, here H123, is what must come back as
            // /hospital/H123 in the web screen's header.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myduty://OPEN_TAB_MYCAREER/H123"))
                    .setClass(RuntimeEnvironment.getApplication(), UrlSchemeActivity.class);
            launch(link, UrlSchemeActivity.class);
            // The pause and resume come before waiting for the web screen, so the link's effect is
            // picked up when the tab bar resumes.
            tabbar.pause().resume();
            Intent career = awaitScreen(WebViewActivity.class);
            assertEquals(CommunityConfig.getCommunityUrl(), career.getStringExtra("url"));
            assertTrue(career.getStringExtra("header"), career.getStringExtra("header").contains("/hospital/H123"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
