package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.Collections;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.activities.SetupThemeActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.ThemePreviewActivity;
import kr.dralaria.myduty.helpers.AppStartHelper;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.theme.enums.ThemeEnum;

/**
 * Theme preview (G2): applying a premium theme leads a member without a subscription to the
 * premium page; a theme the server lists as free is applied from its preview, and taken back when a
 * later start answer no longer lists it.
 */
public class ThemePreviewTest extends SettingsTestCase {

    @Test
    public void previewAppliesOnlyFreeThemes() {
        TabbarActivity tabbar = logInToTabbar();
        SetupThemeActivity themes = ThemeTest.openThemes(tabbar);
        ThemeEnum before = UserDataManager.getInstance().getThemeEnum();

        bound(themes, "activitySetupThemePremiumPuppy").performClick();
        Intent previewIntent = nextStarted(themes, ThemePreviewActivity.class);
        ThemePreviewActivity preview = launch(previewIntent, ThemePreviewActivity.class).get();
        assertTrue(inside(preview.findViewById(R.id.activity_theme_preview_image_01), bound(preview, "mainLayout")));
        shadowOf(preview).clickMenuItem(R.id.menu_done);

        nextStarted(preview, PremiumActivity.class);
        assertTrue(preview.isFinishing());
        assertEquals(before, UserDataManager.getInstance().getThemeEnum());

        // the start answer lists the themes that are free for now
        UserDataManager.getInstance().setFreeThemeList(Collections.singletonList(ThemeEnum.PUPPY.name()));
        themes = ThemeTest.openThemes(tabbar);

        assertEquals(View.GONE, bound(themes, "activitySetupThemePremiumPuppy").getVisibility());
        View free = bound(themes, "activitySetupThemeFreePuppy");
        assertEquals(View.VISIBLE, free.getVisibility());
        free.performClick();
        preview = launch(nextStarted(themes, ThemePreviewActivity.class), ThemePreviewActivity.class).get();
        shadowOf(preview).clickMenuItem(R.id.menu_done);

        assertTrue(preview.isFinishing());
        assertEquals(ThemeEnum.PUPPY, UserDataManager.getInstance().getThemeEnum());
        assertEquals(ThemeEnum.PUPPY, ThemeTest.storedTheme());

        // the next start answer lists no free theme: without a subscription the basic theme is back
        AppStartHelper.requestStartApi(tabbar);
        idleUntil(() -> UserDataManager.getInstance().getThemeEnum() == ThemeEnum.WHITE);
        assertEquals(ThemeEnum.WHITE, ThemeTest.storedTheme());
    }
}
