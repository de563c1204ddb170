package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import java.net.ServerSocket;
import java.util.Collections;

import org.junit.Test;

import kr.dralaria.api.ServerConfig;
import kr.dralaria.myduty.activities.SetupThemeActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.enums.FontEnum;
import kr.dralaria.myduty.helpers.AppStartHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.DatabaseManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * Themes (G1) after a subscription ends: the premium font a subscriber chose is taken back for the
 * basic one, also in what the next start of the app reads, so that start finds no premium font.
 */
public class PremiumFontLapseTest extends SettingsTestCase {

    @Test
    public void aPremiumFontTakenBackStaysBasicOnTheNextStart() throws Exception {
        TabbarActivity tabbar = logInToTabbar();
        UserDataManager.getInstance().setActiveSubscription(true);   // as an earlier start answer said
        SetupThemeActivity themes = ThemeTest.openThemes(tabbar);
        // the third row of the font list is NanumBarunpen, a premium font
        ((ViewGroup) bound(themes, "activitySetupThemeFontLayout")).getChildAt(2).performClick();
        assertEquals(FontEnum.NanumBarunpen, FontManager.getInstance().getCurrentFontEnum());

        // the next start answer has no subscription: the basic font is back
        AppStartHelper.requestStartApi(tabbar);
        idleUntil(() -> FontManager.getInstance().getCurrentFontEnum() == FontEnum.Noto);

        // the app starts again, with no network this time
        UserDataManager.getInstance().load();
        try (ServerSocket socket = new ServerSocket(0)) {
            SharedPrefs.put(ServerConfig.KEY_SERVER_URL, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        UserDataManager.getInstance().setFreeThemeList(Collections.emptyList());
        AppStartHelper.requestStartApi(tabbar);
        // with no answer the start has no list of free themes
        idleUntil(() -> UserDataManager.getInstance().getFreeThemeList() == null);
        assertFalse("premium without a subscription", UserDataManager.getInstance().isActiveSubscription());
    }
}
