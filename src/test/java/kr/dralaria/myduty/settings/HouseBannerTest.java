/*
 * Makes the CALENDAR and SETTINGS screens each list one AdMob banner, and sets a house banner
 * whose image is served by the fake server. It gives the active network internet, then opens the
 * Today tab, the Settings tab and Today again, checking each time that a banner is shown.
 * tabbarBanner finds the ad image outside the view pager, which is the tab bar's own slot, and
 * settingsBanner finds the one inside the SetupFragment's view. openTab clicks a tab and lets a
 * second pass, so the tab change and the banner load both run before each check.
 */
package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;

import kr.dralaria.api.models.AdScreenModel;
import kr.dralaria.api.models.DefaultAdModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.fragments.SetupFragment;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.managers.AdManager;

/**
 * Banner ads (K1): when the listed ad does not fill, the Today tab and the Settings tab show the app's
 * own banner in the ad's place, and the Today tab's is there again after the Settings tab.
 */
public class HouseBannerTest extends SettingsTestCase {

    /**
     * The tab strip's first child holds the tab buttons, so index counts from the leftmost one; as
     * used below, 0 is Today and 4 is Settings.
     */
    private static void openTab(TabbarActivity tabbar, int index) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tabbar.findViewById(R.id.activity_tabbar_tabs)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        idleFor(1000);
    }

    /** The tab bar's own ad slot's banner (the one outside the tab pages). */
    private static View tabbarBanner(TabbarActivity tabbar) {
        // Any ad image inside the view pager belongs to a tab page, so only the ones outside it
        // can be the tab bar's banner.
        View pages = tabbar.findViewById(R.id.activity_tabbar_viewpager);
        // Searches the whole window from the decor view and returns the first ad image not inside
        // the pager.
        for (View banner : findAll(tabbar.getWindow().getDecorView(), R.id.view_ad_imageview)) {
            if (!inside(banner, pages)) {
                return banner;
            }
        }
        // Returns null when the tab bar has no banner of its own; the final check tests for null
        // before isShown, so that case fails as an assertion.
        return null;
    }

    private static View settingsBanner(TabbarActivity tabbar) {
        // Takes the first SetupFragment the fragment manager lists and returns null if the
        // Settings tab has none yet.
        for (Fragment fragment : tabbar.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SetupFragment) {
                return fragment.getView().findViewById(R.id.view_ad_imageview);
            }
        }
        return null;
    }

    @Test
    public void houseBannerShownWhenTheAdDoesNotFill() {
        TabbarActivity tabbar = logInToTabbar();
        // Each screen's ad list holds a single banner, so the house banner is the only thing that
        // can fill its place.
        List<AdScreenModel> screens = GsonProvider.getInstance().fromJson(
                "[{\"screen_id\":\"CALENDAR\",\"ad\":[{\"type\":\"ADMOB\",\"title\":\"BANNER\",\"source\":\"banner-unit\"}]},"
                        + "{\"screen_id\":\"SETTINGS\",\"ad\":[{\"type\":\"ADMOB\",\"title\":\"BANNER\",\"source\":\"banner-unit\"}]}]",
                new TypeToken<List<AdScreenModel>>() {}.getType());
        AdManager.getInstance().setAdScreens(screens);
        // The banner image URL is built from the fake server's base URL, so the house banner can
        // really load. The square ad is given no source.
        AdManager.getInstance().setDefaultAd(GsonProvider.getInstance().fromJson(
                "{\"banner\":{\"source\":\"" + server.getBaseUrl() + "files/house-banner.png\",\"link\":\"\"},"
                        + "\"square\":{\"source\":\"\",\"link\":\"\"}}", DefaultAdModel.class));
        // Gives the active network the internet capability, so code that reads the network's
        // capabilities sees a connection.
        ConnectivityManager connectivity = tabbar.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        openTab(tabbar, 0);
        assertTrue("Today tab", tabbarBanner(tabbar).isShown());
        openTab(tabbar, 4);
        assertTrue("Settings tab", settingsBanner(tabbar).isShown());
        openTab(tabbar, 0);
        // Calls tabbarBanner twice: first to rule out null, then to check that the banner is
        // shown.
        assertTrue("Today tab again", tabbarBanner(tabbar) != null && tabbarBanner(tabbar).isShown());
    }
}
