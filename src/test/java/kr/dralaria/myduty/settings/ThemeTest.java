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
 * Settings ▸ Themes (G1, G2): colour themes and free fonts apply at once; premium fonts and
 * themes lead to the premium page for a member without a subscription; a theme the server lists
 * as free is applied from its preview.
 */
public class ThemeTest extends SettingsTestCase {

    private static SetupThemeActivity openThemes() {
        TabbarActivity tabbar = logInToTabbar();
        shadowOf(tabbar).clearNextStartedActivities();
        click(tabbar, R.id.fragment_setup_theme_layout);
        SetupThemeActivity themes = launch(nextStarted(tabbar, SetupThemeActivity.class), SetupThemeActivity.class).get();
        advance(100);
        return themes;
    }

    private static ThemeEnum storedTheme() {
        return DatabaseManager.getInstance().readMyDutyModel(userId()).getSetupScreenModel().getThemeEnum();
    }

    @Test
    public void colourThemeAndFreeFontApplyAtOnce() {
        SetupThemeActivity themes = openThemes();

        bound(themes, "activitySetupScreenColorNavyBlueView").performClick();
        assertEquals(ThemeEnum.NAVY, UserDataManager.getInstance().getThemeEnum());
        assertEquals(ThemeEnum.NAVY, storedTheme());

        // the second row of the font list is Noto, a free font
        ViewGroup fonts = (ViewGroup) bound(themes, "activitySetupThemeFontLayout");
        fonts.getChildAt(1).performClick();
        assertEquals(FontEnum.Noto, FontManager.getInstance().getCurrentFontEnum());
        assertEquals(FontEnum.Noto, DatabaseManager.getInstance().readMyDutyModel(userId()).getSetupScreenModel().getFontEnum());
    }

    @Test
    public void premiumFontLeadsToThePremiumPage() {
        SetupThemeActivity themes = openThemes();
        FontEnum before = FontManager.getInstance().getCurrentFontEnum();

        // the third row is NanumBarunpen, a premium font
        ViewGroup fonts = (ViewGroup) bound(themes, "activitySetupThemeFontLayout");
        fonts.getChildAt(2).performClick();

        nextStarted(themes, PremiumActivity.class);
        assertEquals(before, FontManager.getInstance().getCurrentFontEnum());
        assertNotEquals(FontEnum.NanumBarunpen, UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel().getFontEnum());
    }

    @Test
    public void premiumThemePreviewLeadsToThePremiumPage() {
        SetupThemeActivity themes = openThemes();
        ThemeEnum before = UserDataManager.getInstance().getThemeEnum();

        bound(themes, "activitySetupThemePremiumPuppy").performClick();
        Intent previewIntent = nextStarted(themes, ThemePreviewActivity.class);
        ThemePreviewActivity preview = launch(previewIntent, ThemePreviewActivity.class).get();
        shadowOf(preview).clickMenuItem(R.id.menu_done);

        nextStarted(preview, PremiumActivity.class);
        assertTrue(preview.isFinishing());
        assertEquals(before, UserDataManager.getInstance().getThemeEnum());
    }

    @Test
    public void freeThemeIsAppliedFromItsPreview() {
        TabbarActivity tabbar = logInToTabbar();
        // the start answer lists the themes that are free for now
        UserDataManager.getInstance().setFreeThemeList(Collections.singletonList(ThemeEnum.PUPPY.name()));
        shadowOf(tabbar).clearNextStartedActivities();
        click(tabbar, R.id.fragment_setup_theme_layout);
        SetupThemeActivity themes = launch(nextStarted(tabbar, SetupThemeActivity.class), SetupThemeActivity.class).get();
        advance(100);

        assertEquals(View.GONE, bound(themes, "activitySetupThemePremiumPuppy").getVisibility());
        View free = bound(themes, "activitySetupThemeFreePuppy");
        assertEquals(View.VISIBLE, free.getVisibility());
        free.performClick();
        ThemePreviewActivity preview = launch(nextStarted(themes, ThemePreviewActivity.class), ThemePreviewActivity.class).get();
        shadowOf(preview).clickMenuItem(R.id.menu_done);

        assertTrue(preview.isFinishing());
        assertEquals(ThemeEnum.PUPPY, UserDataManager.getInstance().getThemeEnum());
        assertEquals(ThemeEnum.PUPPY, storedTheme());
    }
}
