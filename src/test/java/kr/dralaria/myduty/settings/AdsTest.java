package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

import kr.dralaria.api.models.AdScreenModel;
import kr.dralaria.api.models.DefaultAdModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.CloseAppDialogActivity;
import kr.dralaria.myduty.activities.SetupScreenActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.AdManager;

/**
 * Ads (K1–K4). The ad services are stand-ins that never fill: screens without ad data hide the ad
 * slot, a slot whose ad fails shows the app's own banner, rewarded ads report failure to the page,
 * the exit confirmation closes the app, and the ad-load counts are reported to the server.
 */
public class AdsTest extends SettingsTestCase {

    private static SetupScreenActivity openScreenSettings(TabbarActivity tabbar) {
        shadowOf(tabbar).clearNextStartedActivities();
        click(tabbar, R.id.fragment_setup_screen_layout);
        return launch(nextStarted(tabbar, SetupScreenActivity.class), SetupScreenActivity.class).get();
    }

    @Test
    public void slotIsHiddenWithoutAdData() {
        TabbarActivity tabbar = logInToTabbar();
        SetupScreenActivity screen = openScreenSettings(tabbar);

        assertEquals(View.GONE, screen.findViewById(R.id.view_ad_root_layout).getVisibility());
    }

    @Test
    public void unfilledAdFallsBackToTheHouseBanner() {
        TabbarActivity tabbar = logInToTabbar();
        // the start answer lists an AdMob banner for the settings screens and the app's own banner
        List<AdScreenModel> screens = GsonProvider.getInstance().fromJson(
                "[{\"screen_id\":\"SETTINGS_BOTTOM\",\"ad\":[{\"type\":\"ADMOB\",\"title\":\"BANNER\",\"source\":\"banner-unit\"}]}]",
                new TypeToken<List<AdScreenModel>>() {}.getType());
        AdManager.getInstance().setAdScreens(screens);
        AdManager.getInstance().setDefaultAd(GsonProvider.getInstance().fromJson(
                "{\"banner\":{\"source\":\"" + server.getBaseUrl() + "files/house-banner.png\",\"link\":\"openbrowser://https%3A%2F%2Fhouse.example%2Fevent\"},"
                        + "\"square\":{\"source\":\"\",\"link\":\"\"}}", DefaultAdModel.class));

        SetupScreenActivity screen = openScreenSettings(tabbar);
        idleFor(300);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_ad_root_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.view_ad_view_layout).getVisibility());
        View houseBanner = screen.findViewById(R.id.view_ad_imageview);
        assertEquals(View.VISIBLE, houseBanner.getVisibility());
        assertEquals(1, (int) SharedPrefs.get("KEY_TRY_COUNT", 0));
        assertEquals(0, (int) SharedPrefs.get("KEY_SUCCESS_COUNT", 0));

        houseBanner.performClick();
        Intent browser = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://house.example/event", browser.getDataString());
    }

    @Test
    public void backOnTheTabBarAsksBeforeClosing() {
        TabbarActivity tabbar = logInToTabbar();
        shadowOf(tabbar).clearNextStartedActivities();

        tabbar.getOnBackPressedDispatcher().onBackPressed();
        Intent request = shadowOf(tabbar).getNextStartedActivityForResult().intent;
        assertEquals(CloseAppDialogActivity.class.getName(), request.getComponent().getClassName());

        // cancel keeps the app open
        CloseAppDialogActivity dialog = launch(request, CloseAppDialogActivity.class).get();
        advance(100);
        dialog.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(dialog.isFinishing());
        bound(dialog, "activityCloseAppCancel").performClick();
        assertTrue(dialog.isFinishing());
        shadowOf(tabbar).receiveResult(request, shadowOf(dialog).getResultCode(), null);
        assertFalse(tabbar.isFinishing());

        // confirming closes it
        tabbar.getOnBackPressedDispatcher().onBackPressed();
        request = shadowOf(tabbar).getNextStartedActivityForResult().intent;
        dialog = launch(request, CloseAppDialogActivity.class).get();
        advance(100);
        bound(dialog, "activityCloseAppDone").performClick();
        shadowOf(tabbar).receiveResult(request, shadowOf(dialog).getResultCode(), null);
        assertTrue(tabbar.isFinishing());
    }

    @Test
    public void rewardedAdThatNeverLoadsIsReportedToThePage() {
        TabbarActivity tabbar = logInToTabbar();
        WebViewActivity page = openWebPage(tabbar, "Event", "https://c.example/event/reward");
        WebView webView = page.findViewById(R.id.activity_webview_webview);

        assertTrue(navigate(webView, "preparerewardad://ADMOB/reward-unit/EVENT7"));
        idleFor(300);
        assertEquals("javascript:rewardFail()", shadowOf(webView).getLastLoadedUrl());

        webView.loadUrl("https://c.example/event/reward");
        assertTrue(navigate(webView, "viewrewardad://"));
        idleFor(300);
        assertEquals("javascript:rewardFail()", shadowOf(webView).getLastLoadedUrl());
        for (JsonObject log : server.getLogs()) {
            assertFalse(log.toString(), "reward".equals(log.get("kind").getAsString()));
        }
    }

    @Test
    public void adLoadCountsAreReportedAfterTheMonitoringPeriod() {
        // five days of monitoring with 21 tries and no loaded ad
        SharedPrefs.put("KEY_MONITORING_START_TIME", System.currentTimeMillis() - 5L * 24 * 60 * 60 * 1000);
        SharedPrefs.put("KEY_TRY_COUNT", 21);
        SharedPrefs.put("KEY_SUCCESS_COUNT", 0);

        logInToTabbar();
        idleUntil(() -> server.getLogs().stream().anyMatch(log -> "adblock".equals(log.get("kind").getAsString())));

        JsonObject report = server.getLogs().stream().filter(log -> "adblock".equals(log.get("kind").getAsString())).findFirst().get();
        JsonObject params = report.getAsJsonObject("params");
        assertEquals("21", params.get("tryCount").getAsString());
        assertEquals("0", params.get("successCount").getAsString());
        assertEquals(0, (int) SharedPrefs.get("KEY_TRY_COUNT", -1));
    }
}
