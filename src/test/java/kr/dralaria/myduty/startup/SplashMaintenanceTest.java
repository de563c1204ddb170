package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;

import org.junit.Test;

import kr.dralaria.api.ServerConfig;
import kr.dralaria.myduty.activities.LoginActivity;
import kr.dralaria.myduty.activities.OnboardingActivity;
import kr.dralaria.myduty.activities.SplashActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;

/**
 * When the start API says the server is under maintenance the splash does not route on: it shows the
 * maintenance notice the server sent, or, without one, the maintenance page.
 */
public class SplashMaintenanceTest extends StartupTestCase {

    @Test
    public void maintenanceShowsThePageOrTheServersNoticeInsteadOfLogin() throws Exception {
        JsonArray notices = new JsonArray();
        StartAnswerProxy proxy = StartAnswerProxy.start(server.getBaseUrl(), body -> {
            body.addProperty("underMaintenance", true);
            body.add("notices", notices.deepCopy());
        });
        try {
            SharedPrefs.put(ServerConfig.KEY_SERVER_URL, proxy.getBaseUrl());
            SharedPrefs.put(OnboardingActivity.PREFERENCE_ONBOARDING, true);
            grantStartPermissions();

            // no notice: the maintenance page, which cannot be closed
            launch(SplashActivity.class);
            Intent page = awaitScreen(WebViewActivity.class);
            assertEquals("about:blank", page.getStringExtra("url"));
            assertTrue(page.getBooleanExtra("INTENT_EXTRA_NO_CLOSE", false));

            // with the server's notice: the notice itself
            notices.add(notice("n1", "TEXT", "contents", "Back at 6 a.m."));
            launch(SplashActivity.class);
            assertEquals("Back at 6 a.m.", messageDialog().getContentView().getText().toString());
            runFor(500);
            assertFalse(wasStarted(LoginActivity.class));
        } finally {
            proxy.stop();
        }
    }
}
