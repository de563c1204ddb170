package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import kr.dralaria.api.ServerConfig;
import kr.dralaria.myduty.activities.OnboardingActivity;
import kr.dralaria.myduty.activities.PopupWebViewDialogActivity;
import kr.dralaria.myduty.activities.SplashActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;

/**
 * Under maintenance the splash shows the server's notice to a phone nobody is logged in on, a web
 * page or pop-up page notice too (own class: the notices stay in the app's singleton).
 */
public class MaintenanceWebNoticeTest extends StartupTestCase {

    @Test
    public void webNoticeOpensBeforeAnyoneLogsIn() throws Exception {
        Intent page = splashUnderMaintenance(notice("n1", "WEBVIEW_POPUP", "link", "https://notice.example/maintenance"), WebViewActivity.class);
        assertTrue(page.getStringExtra("header"), page.getStringExtra("header").contains("notice.example"));
    }

    @Test
    public void popUpNoticeOpensBeforeAnyoneLogsIn() throws Exception {
        JsonObject notice = notice("n2", "POPUP_WEBVIEW", "link", "https://notice.example/pop-up");
        notice.addProperty("contents", "Maintenance");
        Intent page = splashUnderMaintenance(notice, PopupWebViewDialogActivity.class);
        assertEquals("https://notice.example/pop-up", page.getStringExtra("url"));
    }

    /** Starts the splash on this phone with the server under maintenance and this one notice; returns the screen it opens. */
    private Intent splashUnderMaintenance(JsonObject notice, Class<? extends Activity> screen) throws Exception {
        StartAnswerProxy proxy = StartAnswerProxy.start(server.getBaseUrl(), body -> {
            body.addProperty("underMaintenance", true);
            JsonArray notices = new JsonArray();
            notices.add(notice);
            body.add("notices", notices);
        });
        try {
            SharedPrefs.put(ServerConfig.KEY_SERVER_URL, proxy.getBaseUrl());
            SharedPrefs.put(OnboardingActivity.PREFERENCE_ONBOARDING, true);
            grantStartPermissions();

            launch(SplashActivity.class);
            return awaitScreen(screen);
        } finally {
            proxy.stop();
        }
    }
}
