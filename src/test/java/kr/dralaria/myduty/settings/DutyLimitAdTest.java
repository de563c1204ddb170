package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import kr.dralaria.api.models.StartModel;
import kr.dralaria.api.models.UserLimitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeDutyActivity;
import kr.dralaria.myduty.activities.SetupDutyActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * Rewarded ad over the free duty-type limit (K3): at the limit, adding a duty type asks for a
 * rewarded ad; the ad never loads, so no duty type is added and the failure is logged to the
 * server (the other choice, the premium page, is DutyLimitTest's).
 */
public class DutyLimitAdTest extends SettingsTestCase {

    private static MaterialDialog pressAdd(SetupDutyActivity screen) {
        click(screen, R.id.fragment_setting_duty_add_duty_layout);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void overTheLimitTheAdIsAskedFor() {
        TabbarActivity tabbar = logInToTabbar();
        // the member's limit and the start answer's rewarded ad, as the server sends them
        UserDataManager.getInstance().getUserModel().setLimit(GsonProvider.getInstance().fromJson(
                "{\"dutyUnit\":0,\"hamster\":5,\"group\":5}", UserLimitModel.class));
        AdManager.getInstance().setAdLimit(GsonProvider.getInstance().fromJson(
                "{\"release\":{\"meta\":{\"type\":\"ADMOB\",\"source\":\"reward-unit\"},\"way\":\"DUTYUNIT\"}}", StartModel.Limit.class));
        ConnectivityManager connectivity = tabbar.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        shadowOf(tabbar).clearNextStartedActivities();
        click(tabbar, R.id.fragment_setup_duty_layout);
        SetupDutyActivity screen = launch(nextStarted(tabbar, SetupDutyActivity.class), SetupDutyActivity.class).get();

        pressAdd(screen).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> server.getLogs().stream().anyMatch(log -> "limit".equals(log.get("kind").getAsString())));
        JsonObject log = server.getLogs().stream().filter(l -> "limit".equals(l.get("kind").getAsString())).findFirst().get();
        assertEquals(log.toString(), "FAIL", log.getAsJsonObject("params").get("result").getAsString());
        assertEquals("[ERROR:D-AD]", ShadowToast.getTextOfLatestToast());
        assertFalse(started(screen, ChangeDutyActivity.class));
    }
}
