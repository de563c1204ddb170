/*
 * Checks the themes screen in Settings: a colour swatch applies a theme and stores it, a premium
 * font row opens the premium screen and changes nothing, and a free font row applies at once and
 * is stored. A second test opens the screen directly for a new member and taps a font row at its
 * centre. The static helpers openThemes and storedTheme are shared with ThemePreviewTest and
 * ThemeSwatchTest in this package.
 */
package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.activities.SetupThemeActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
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

    /**
     * Clears the queue of started activities first, so nextStarted returns the intent from this
     * click rather than one left over from an earlier step. It then launches the themes screen
     * from that intent.
     */
    static SetupThemeActivity openThemes(TabbarActivity tabbar) {
        shadowOf(tabbar).clearNextStartedActivities();
        click(tabbar, R.id.fragment_setup_theme_layout);
        SetupThemeActivity themes = launch(nextStarted(tabbar, SetupThemeActivity.class), SetupThemeActivity.class).get();
        advance(100);
        return themes;
    }

    /**
     * Reads the member's model back from the database instead of UserDataManager, so an assertion
     * on it proves the theme was saved and not only applied in memory.
     */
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
        // Child index 2 is the third row. nextStarted on the next line fails the test unless
        // PremiumActivity was started.
        fonts.getChildAt(2).performClick();
        nextStarted(themes, PremiumActivity.class);
        assertEquals(before, FontManager.getInstance().getCurrentFontEnum());
        // Checks the saved font setting as well as the live font, so a premium font that was
        // stored but not shown would still be caught.
        assertNotEquals(FontEnum.NanumBarunpen, UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel().getFontEnum());

        // the second row is Noto, a free font
        fonts = (ViewGroup) bound(themes, "activitySetupThemeFontLayout");
        fonts.getChildAt(1).performClick();
        assertEquals(FontEnum.Noto, FontManager.getInstance().getCurrentFontEnum());
        // Like storedTheme, this reads the database, which proves the free font was saved.
        assertEquals(FontEnum.Noto, DatabaseManager.getInstance().readMyDutyModel(userId()).getSetupScreenModel().getFontEnum());
    }

    @Test
    public void aFontRowShowsItsSampleAndATapOnItsCentrePicksIt() {
        signUp("Font Member", "font@example.com", "secret123");
        logIn("font@example.com", "secret123");
        SetupThemeActivity themes = launch(SetupThemeActivity.class).get();
        advance(100);
        ViewGroup fonts = (ViewGroup) bound(themes, "activitySetupThemeFontLayout");
        // the first row is NanumBarunGothic, a free font
        ViewGroup row = (ViewGroup) fonts.getChildAt(0);
        android.widget.TextView sample = row.findViewById(R.id.view_setup_theme_font_item_textview);
        assertEquals(themes.getString(R.string.setup_section_ssam_love_00), sample.getText().toString());
        // A zero width would mean the sample text was never laid out, even though its text
        // matched.
        assertNotEquals("the font's sample is 0 wide", 0, sample.getWidth());

        // This precondition matters: if the member already had NanumBarunGothic, the final
        // assertion would pass without the tap doing anything.
        assertNotEquals(FontEnum.NanumBarunGothic, FontManager.getInstance().getCurrentFontEnum());
        // Passing true scrolls the row fully into view at once, so the tap at its centre lands on
        // the row itself.
        row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
        advance(100);
        tap(row);
        assertEquals(FontEnum.NanumBarunGothic, FontManager.getInstance().getCurrentFontEnum());
    }
}
