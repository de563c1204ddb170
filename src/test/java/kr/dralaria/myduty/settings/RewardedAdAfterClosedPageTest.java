package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.misc.WebViewLauncher;

/**
 * Rewarded ads (K3): a page that asks for an ADX rewarded ad is answered even when an earlier page closed while
 * its ad was loading (a class of its own, as the methods of one class share the logged-in app).
 */
public class RewardedAdAfterClosedPageTest extends SettingsTestCase {

    @Test
    public void adxRewardedAdAsksAgainAfterThePageClosedWhileLoading() {
        TabbarActivity tabbar = logInToTabbar();
        shadowOf(tabbar).clearNextStartedActivities();
        WebViewLauncher.newPage(tabbar, "Event", "https://c.example/event/reward");
        ActivityController<WebViewActivity> first = launch(nextStarted(tabbar, WebViewActivity.class), WebViewActivity.class);
        assertTrue(navigate(first.get().findViewById(R.id.activity_webview_webview), "preparerewardad://ADX/reward-unit/EVENT7"));
        // the member leaves the page before the ad has answered
        first.pause().stop().destroy();

        WebViewActivity page = openWebPage(tabbar, "Event", "https://c.example/event/reward");
        WebView webView = page.findViewById(R.id.activity_webview_webview);
        assertTrue(navigate(webView, "preparerewardad://ADX/reward-unit/EVENT7"));
        idleFor(300);
        assertEquals("javascript:rewardFail()", shadowOf(webView).getLastLoadedUrl());
    }
}
