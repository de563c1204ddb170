package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.LoginActivity;
import kr.dralaria.myduty.activities.NotificationPermissionInformationActivity;
import kr.dralaria.myduty.activities.OnboardingActivity;
import kr.dralaria.myduty.activities.SplashActivity;

/**
 * Launching the app on a fresh install: the splash walks onboarding, the notification notice, the
 * phone-state permission (this machine has no Play services), the calendar permission, the device id
 * and the start API, and ends on the login screen.
 */
public class SplashChainTest extends StartupTestCase {

    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    @Test
    public void freshInstallWalksOnboardingPermissionsAndStartApiToLogin() {
        SplashActivity splash = launch(SplashActivity.class).get();
        // the step log is shown only in report builds
        assertEquals(View.GONE, splash.findViewById(R.id.activity_splash_debug_textview).getVisibility());

        // onboarding (logged out, never shown) and the notification notice come up together
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, awaitScreen(OnboardingActivity.class)).setup().get();
        awaitScreen(NotificationPermissionInformationActivity.class);
        // skipping is for debug builds only
        assertEquals(View.GONE, onboarding.findViewById(R.id.activity_onboarding_skip).getVisibility());

        // the last onboarding page's start button closes it and moves the splash on to the permissions
        click(onboarding, R.id.view_onboarding_widget_start);
        assertTrue(onboarding.isFinishing());
        answerPermission(splash, 3005, Manifest.permission.READ_PHONE_STATE, GRANTED);
        answerPermission(splash, 3000, Manifest.permission.READ_CALENDAR, GRANTED);

        // device id, start API, then the login screen
        awaitScreen(LoginActivity.class);
        assertTrue(splash.isFinishing());
    }
}
