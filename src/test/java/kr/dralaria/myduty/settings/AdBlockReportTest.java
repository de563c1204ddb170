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
 * Ad-block monitoring (K4): after the monitoring period the tab bar reports the ad-load counts to
 * the server and starts counting again.
 */
public class AdBlockReportTest extends SettingsTestCase {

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
