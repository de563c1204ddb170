/*
 * Checks the Korean-locale permission explainer. With onboarding marked done, the splash starts
 * PermissionInformationDialogActivity, which shows the phone permission row, and the splash
 * requests nothing while the explainer is open. Confirming finishes the explainer; the splash then
 * asks for phone state (3005) and calendar (3000), and both grants lead to the login screen. A
 * second splash launch asks for phone state at once and starts no explainer.
 */
package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.LoginActivity;
import kr.dralaria.myduty.activities.OnboardingActivity;
import kr.dralaria.myduty.activities.PermissionInformationDialogActivity;
import kr.dralaria.myduty.activities.SplashActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;

/**
 * A3: in Korean the splash explains the permissions once before asking for them; closing the notice
 * lets the chain go on.
 */
public class PermissionInformationTest extends StartupTestCase {

    @Test
    public void koreanStartShowsThePermissionNoticeOnceAndGoesOnWhenItCloses() {
        // Set before the splash launches, because the explainer is tied to the Korean locale.
        Locale.setDefault(Locale.KOREA);
        SharedPrefs.put(OnboardingActivity.PREFERENCE_ONBOARDING, true);
        SplashActivity splash = launch(SplashActivity.class).get();

        ActivityController<PermissionInformationDialogActivity> notice =
                Robolectric.buildActivity(PermissionInformationDialogActivity.class, awaitScreen(PermissionInformationDialogActivity.class)).setup();
        // no Play services here: the phone permission is listed as required
        assertEquals(View.VISIBLE, notice.get().findViewById(R.id.activity_permission_information_phone).getVisibility());
        runFor(500);
        // Still null after 500 ms of looper time: the splash holds its requests while the
        // explainer is up.
        assertEquals(null, shadowOf(splash).getLastRequestedPermission());

        click(notice.get(), R.id.confirm_layout);
        assertTrue(notice.get().isFinishing());
        // The explainer is driven to destroy before the permission answers are awaited.
        notice.pause().stop().destroy();
        answerPermission(splash, 3005, Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
        answerPermission(splash, 3000, Manifest.permission.READ_CALENDAR, PackageManager.PERMISSION_GRANTED);
        awaitScreen(LoginActivity.class);

        // the next start asks straight away
        SplashActivity again = launch(SplashActivity.class).get();
        answerPermission(again, 3005, Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
        // awaitScreen already took the first run's explainer intent off the collected list, so
        // only a new start would make this true.
        assertFalse(wasStarted(PermissionInformationDialogActivity.class));
    }
}
