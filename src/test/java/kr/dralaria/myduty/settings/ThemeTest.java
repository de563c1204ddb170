package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.util.Collections;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.activities.SetupThemeActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.ThemePreviewActivity;
import kr.dralaria.myduty.enums.FontEnum;
import kr.dralaria.myduty.managers.DatabaseManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.theme.enums.ThemeEnum;

/**
 * Settings ▸ Themes (G1): colour themes and free fonts apply at once; a premium font leads a
 * member without a subscription to the premium page.
 */
public class ThemeTest extends SettingsTestCase {

    static SetupThemeActivity openThemes(TabbarActivity tabbar) {
        shadowOf(tabbar).clearNextStartedActivities();
        click(tabbar, R.id.fragment_setup_theme_layout);
        SetupThemeActivity themes = launch(nextStarted(tabbar, SetupThemeActivity.class), SetupThemeActivity.class).get();
        advance(100);
        return themes;
    }

    static ThemeEnum storedTheme() {
        return DatabaseManager.getInstance().readMyDutyModel(userId()).getSetupScreenModel().getThemeEnum();
    }

    @Test
    public void colourThemeAndFontsAreChosen() {
        SetupThemeActivity themes = openThemes(logInToTabbar());

        bound(themes, "activitySetupScreenColorNavyBlueView").performClick();
        assertEquals(ThemeEnum.NAVY, UserDataManager.getInstance().getThemeEnum());
        assertEquals(ThemeEnum.NAVY, storedTheme());

        // the third row of the font list is NanumBarunpen, a premium font
        FontEnum before = FontManager.getInstance().getCurrentFontEnum();
        ViewGroup fonts = (ViewGroup) bound(themes, "activitySetupThemeFontLayout");
        fonts.getChildAt(2).performClick();
        nextStarted(themes, PremiumActivity.class);
        assertEquals(before, FontManager.getInstance().getCurrentFontEnum());
        assertNotEquals(FontEnum.NanumBarunpen, UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel().getFontEnum());

        // the second row is Noto, a free font
        fonts = (ViewGroup) bound(themes, "activitySetupThemeFontLayout");
        fonts.getChildAt(1).performClick();
        assertEquals(FontEnum.Noto, FontManager.getInstance().getCurrentFontEnum());
        assertEquals(FontEnum.Noto, DatabaseManager.getInstance().readMyDutyModel(userId()).getSetupScreenModel().getFontEnum());
    }
}
