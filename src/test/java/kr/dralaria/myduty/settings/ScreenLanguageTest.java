/*
 * Opens Screen settings from the tab bar, opens the language list and picks the row tagged for
 * Deutsch. The list must close, the screen must show "Deutsch" and the member's model must hold
 * "de". Next, a calendar height is stored, the reset row is pressed, and the test checks that the
 * height reads -1, the restart-app toast is shown and the screen stays open.
 */
package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeMemberDialogActivity;
import kr.dralaria.myduty.activities.SetupScreenActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * Settings ▸ Screen (F1): the language is picked from a list, and the stored calendar height is
 * reset.
 */
public class ScreenLanguageTest extends SettingsTestCase {

    @Test
    public void languageIsPickedAndCalendarHeightReset() {
        SetupScreenActivity screen = ScreenSettingsTest.openScreenSettings(logInToTabbar()).get();

        click(screen, R.id.activity_setup_screen_language_layout);
        ChangeMemberDialogActivity list = launch(nextStarted(screen, ChangeMemberDialogActivity.class), ChangeMemberDialogActivity.class).get();
        // The list's rows are told apart only by their tags, so the German row is found by the
        // tag's ending rather than by its text.
        findRow(list.getWindow().getDecorView(), "|Deutsch").performClick();

        assertTrue(list.isFinishing());
        assertEquals("Deutsch", ((TextView) screen.findViewById(R.id.activity_setup_screen_language_textview)).getText().toString());
        assertEquals("de", UserDataManager.getInstance().getMyDutyModel().getLanguage());

        // Stores a height first, so the reset has a value to overwrite.
        SharedPrefs.put("PREFERENCE_CALENDAR_HEIGHT_20250815", 1234);
        click(screen, R.id.activity_setup_screen_reset_calendar_height_layout);
        // The default of 0 would come back if the key were removed, so reading -1 proves the reset
        // wrote -1 rather than deleting the key.
        assertEquals(-1, (int) SharedPrefs.get("PREFERENCE_CALENDAR_HEIGHT_20250815", 0));
        assertEquals(screen.getString(R.string.restart_app), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /**
     * Depth-first search that checks a view before its children and returns the first view whose
     * String tag ends with tagEnd. Views with non-String tags are passed over, and null is
     * returned if nothing matches.
     */
    private static View findRow(View view, String tagEnd) {
        if (view.getTag() instanceof String && ((String) view.getTag()).endsWith(tagEnd)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findRow(group.getChildAt(i), tagEnd);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
