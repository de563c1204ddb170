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
 * Banner ads (K1): a screen without ad data from the server hides its ad slot; when the listed ad
 * does not fill, the slot shows the app's own banner, whose link opens in the browser.
 */
public class AdSlotTest extends SettingsTestCase {

    private static SetupScreenActivity openScreenSettings(TabbarActivity tabbar) {
        shadowOf(tabbar).clearNextStartedActivities();
        click(tabbar, R.id.fragment_setup_screen_layout);
        return launch(nextStarted(tabbar, SetupScreenActivity.class), SetupScreenActivity.class).get();
    }

    @Test
    public void slotHiddenOrHouseBanner() {
        TabbarActivity tabbar = logInToTabbar();
        SetupScreenActivity screen = openScreenSettings(tabbar);

        assertEquals(View.GONE, screen.findViewById(R.id.view_ad_root_layout).getVisibility());

        // the start answer lists an AdMob banner for the settings screens, and the app's own banner
        List<AdScreenModel> screens = GsonProvider.getInstance().fromJson(
                "[{\"screen_id\":\"SETTINGS_BOTTOM\",\"ad\":[{\"type\":\"ADMOB\",\"title\":\"BANNER\",\"source\":\"banner-unit\"}]}]",
                new TypeToken<List<AdScreenModel>>() {}.getType());
        AdManager.getInstance().setAdScreens(screens);
        AdManager.getInstance().setDefaultAd(GsonProvider.getInstance().fromJson(
                "{\"banner\":{\"source\":\"" + server.getBaseUrl() + "files/house-banner.png\",\"link\":\"openbrowser://https%3A%2F%2Fhouse.example%2Fevent\"},"
                        + "\"square\":{\"source\":\"\",\"link\":\"\"}}", DefaultAdModel.class));

        screen = openScreenSettings(tabbar);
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
}
