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
 * Rewarded ads (K3): a web page asks for a rewarded ad; it never loads, the page is told, and no
 * reward is claimed from the server.
 */
public class RewardedAdTest extends SettingsTestCase {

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
}
