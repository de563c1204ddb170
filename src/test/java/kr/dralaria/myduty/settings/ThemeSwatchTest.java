/*
 * Taps each of the seven colour swatches on the themes screen in turn. After each tap it checks
 * that the member's theme becomes the matching one and that the swatch's background is a plain
 * colour equal to the navigation-bar colour of the theme now applied.
 */
package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.junit.Test;

import kr.dralaria.myduty.activities.SetupThemeActivity;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.theme.enums.ThemeEnum;

/**
 * Settings ▸ Themes (G1): each colour swatch shows the colour of the theme it applies, the colour
 * the screens' bars take once it is chosen.
 */
public class ThemeSwatchTest extends SettingsTestCase {

    @Test
    public void eachSwatchShowsTheColourOfItsTheme() {
        SetupThemeActivity themes = ThemeTest.openThemes(logInToTabbar());

        // The two arrays are paired by index, so "FreshBlue" at index 3 must pick SKY. The loop
        // runs over swatches.length, so a shorter chosen array would throw out of bounds.
        String[] swatches = {"SoftRed", "White", "Black", "FreshBlue", "Green", "NavyBlue", "Brown"};
        ThemeEnum[] chosen = {ThemeEnum.PINK, ThemeEnum.WHITE, ThemeEnum.BLACK, ThemeEnum.SKY, ThemeEnum.GREEN, ThemeEnum.NAVY, ThemeEnum.BROWN};
        for (int i = 0; i < swatches.length; i++) {
            View swatch = bound(themes, "activitySetupScreenColor" + swatches[i] + "View");
            swatch.performClick();
            assertEquals(chosen[i], UserDataManager.getInstance().getThemeEnum());

            Drawable shown = swatch.getBackground();
            assertTrue(swatches[i] + " shows no colour", shown instanceof ColorDrawable);
            // The theme model is read after the tap, so the swatch is compared with the colour of
            // the theme it has just applied. The swatch name serves as the failure message.
            assertEquals(swatches[i], themes.getThemeModel().getBarSection().getBarNavigationBackground(), ((ColorDrawable) shown).getColor());
        }
    }
}
