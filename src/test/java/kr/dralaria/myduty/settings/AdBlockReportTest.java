package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

import kr.dralaria.myduty.helpers.SharedPrefs;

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
