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
 * Exit confirmation (K2): back on the tab bar asks before closing the app; cancel keeps it open.
 */
public class CloseAppTest extends SettingsTestCase {

    @Test
    public void backOnTheTabBarAsksBeforeClosing() {
        TabbarActivity tabbar = logInToTabbar();
        shadowOf(tabbar).clearNextStartedActivities();

        tabbar.getOnBackPressedDispatcher().onBackPressed();
        Intent request = shadowOf(tabbar).getNextStartedActivityForResult().intent;
        assertEquals(CloseAppDialogActivity.class.getName(), request.getComponent().getClassName());

        // cancel keeps the app open
        CloseAppDialogActivity dialog = launch(request, CloseAppDialogActivity.class).get();
        advance(100);
        dialog.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(dialog.isFinishing());
        bound(dialog, "activityCloseAppCancel").performClick();
        assertTrue(dialog.isFinishing());
        shadowOf(tabbar).receiveResult(request, shadowOf(dialog).getResultCode(), null);
        assertFalse(tabbar.isFinishing());

        // confirming closes it
        tabbar.getOnBackPressedDispatcher().onBackPressed();
        request = shadowOf(tabbar).getNextStartedActivityForResult().intent;
        dialog = launch(request, CloseAppDialogActivity.class).get();
        advance(100);
        bound(dialog, "activityCloseAppDone").performClick();
        shadowOf(tabbar).receiveResult(request, shadowOf(dialog).getResultCode(), null);
        assertTrue(tabbar.isFinishing());
    }
}
