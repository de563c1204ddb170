package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.AppLockActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.AppLockHelper;

/**
 * A5: the app lock is turned on in Settings (the row shows where a fingerprint can be used), comes up when
 * the app returns from the background, and waits there for the fingerprint; moving between the app's own
 * screens does not lock it.
 */
public class AppLockTest extends StartupTestCase {

    @Test
    public void lockTurnedOnInSettingsComesUpOnReturnFromTheBackground() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo inFront = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[] {app.getPackageName()});
        inFront.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(activityManager).setProcesses(List.of(inFront));

        signUp("Kim", "kim@example.com", "secret1");
        ActivityController<TabbarActivity> tabbar = launch(logIn("kim@example.com", "secret1"), TabbarActivity.class);
        tabPager(tabbar.get()).setCurrentItem(4);
        runUntil(() -> tabbar.get().findViewById(R.id.fragment_setup_lock_layout) != null);
        View row = tabbar.get().findViewById(R.id.fragment_setup_lock_layout);
        runUntil(() -> row.getVisibility() == View.VISIBLE);
        row.performClick();
        assertTrue(AppLockHelper.hasEnabled());

        // moving between the app's own screens does not lock it
        tabbar.pause().stop();
        runFor(600);
        tabbar.restart().start().resume();
        runFor(100);
        assertFalse(wasStarted(AppLockActivity.class));

        // the user leaves the app, then comes back
        shadowOf(activityManager).setProcesses(List.of());
        tabbar.pause().stop();
        runFor(600);
        assertEquals(AppLockHelper.AppState.BACKGROUND, AppLockHelper.getAppState());
        shadowOf(activityManager).setProcesses(List.of(inFront));
        tabbar.restart().start().resume();
        ActivityController<AppLockActivity> lock = Robolectric.buildActivity(AppLockActivity.class, awaitScreen(AppLockActivity.class)).setup();
        runFor(500);
        lock.get().getOnBackPressedDispatcher().onBackPressed();
        assertFalse(lock.get().isFinishing());
    }
}
