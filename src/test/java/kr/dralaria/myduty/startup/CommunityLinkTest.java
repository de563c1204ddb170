package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util.CommunityConfig;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DailyActivity;
import kr.dralaria.myduty.activities.SplashActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.enums.UrlSchemeEnum;

/**
 * M1, L1: a myduty:// link opens the app's link screen, which starts the app if no screen of it is open
 * and keeps the action for the tab bar; back on the tab bar a Talk link moves to the community tab, whose
 * web page opens on the board the link named; a today link opens today's schedule.
 */
public class CommunityLinkTest extends StartupTestCase {

    @Test
    public void talkLinkOpensTheCommunityTabOnItsBoard() {
        // while no screen of the app is open, a link opens the app at the splash
        Context app = RuntimeEnvironment.getApplication();
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("myduty://OPEN_APP")).setClass(app, UrlSchemeActivity.class), UrlSchemeActivity.class);
        awaitScreen(SplashActivity.class);

        signUp("Kim", "kim@example.com", "secret1");
        ActivityController<TabbarActivity> tabbar = launch(logIn("kim@example.com", "secret1"), TabbarActivity.class);
        ViewPager pager = tabPager(tabbar.get());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myduty://OPEN_TAB_TALK/board7"));
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(UrlSchemeActivity.class.getName(), handler.activityInfo.name);
        UrlSchemeActivity scheme = launch(link.setClassName(app, handler.activityInfo.name), UrlSchemeActivity.class).get();
        assertTrue(scheme.isFinishing());

        tabbar.pause().resume();
        runUntil(() -> pager.getCurrentItem() == 3);
        WebView page = tabbar.get().findViewById(R.id.fragment_community_webview);
        runUntil(() -> shadowOf(page).getLastAdditionalHttpHeaders() != null
                && "/board7".equals(shadowOf(page).getLastAdditionalHttpHeaders().get("Myduty-RedirectURL")));
        assertEquals(CommunityConfig.getCommunityUrl(), shadowOf(page).getLastLoadedUrl());

        // a today link (the alarm's stop sends one) opens today's schedule once the tab bar is back
        launch(new Intent(Intent.ACTION_VIEW, UrlSchemeEnum.OPEN_TODAY.getUri()).setClass(app, UrlSchemeActivity.class), UrlSchemeActivity.class);
        tabbar.pause().resume();
        awaitScreen(DailyActivity.class);
    }
}
