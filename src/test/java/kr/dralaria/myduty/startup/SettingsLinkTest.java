package kr.dralaria.myduty.startup;

import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.UrlSchemeActivity;

/**
 * M1: a settings link that comes before the tab bar is open (the app was not running) keeps its action
 * for the tab bar, which opens on the settings tab.
 */
public class SettingsLinkTest extends StartupTestCase {

    @Test
    public void linkBeforeTheTabBarOpensTheSettingsTab() {
        signUp("Kim", "kim@example.com", "secret1");
        Intent main = logIn("kim@example.com", "secret1");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myduty://OPEN_TAB_SETTINGS"))
                .setClass(RuntimeEnvironment.getApplication(), UrlSchemeActivity.class);
        launch(link, UrlSchemeActivity.class);

        ActivityController<TabbarActivity> tabbar = launch(main, TabbarActivity.class);
        ViewPager pager = tabPager(tabbar.get());
        runUntil(() -> pager.getCurrentItem() == 4);
    }

    @Test
    public void linkOfALoggedOutPhoneLeavesNoSeeThroughScreen() {
        // nobody is logged in: the link does nothing, and its translucent (singleTask) screen does not stay on
        // top taking the touches and the next link
        for (String link : new String[]{"myduty://OPEN_TAB_SETTINGS", "myduty://OPEN_TODAY", "myduty://OPEN_TAB_TALK/board7",
                "myduty://OPEN_TAB_MYCAREER/h1", "myduty://OPEN_SUBS_WEBVIEW", "myduty://OPEN_UTIL_MODAL_WEBVIEW/Guide/help"}) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), UrlSchemeActivity.class);
            assertTrue(link, launch(intent, UrlSchemeActivity.class).get().isFinishing());
        }
    }
}
