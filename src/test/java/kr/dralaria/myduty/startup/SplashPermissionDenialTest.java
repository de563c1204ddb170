/*
 * Checks that denying phone state (3005) shows the phone-state deny toast and leaves the splash
 * open, with no login screen started after a second of looper time. A fresh splash with phone
 * state granted and calendar (3000) denied still reaches login.
 */
package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.LoginActivity;
import kr.dralaria.myduty.activities.OnboardingActivity;
import kr.dralaria.myduty.activities.SplashActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;

/**
 * A denied phone-state permission stops the start-up chain with a notice; a denied calendar permission
 * does not.
 */
public class SplashPermissionDenialTest extends StartupTestCase {

    @Test
    public void phoneStateDenialStopsTheChainWhileCalendarDenialGoesOn() {
        // onboarding already done: the splash goes straight to the permissions
        SharedPrefs.put(OnboardingActivity.PREFERENCE_ONBOARDING, true);
        SplashActivity denied = launch(SplashActivity.class).get();
        answerPermission(denied, 3005, Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_DENIED);
        assertEquals(denied.getString(R.string.permission_phone_state_deny), ShadowToast.getTextOfLatestToast());
        // A full second lets any delayed routing post run, so the missing login start is not just
        // a timing gap.
        runFor(1000);
        assertFalse(wasStarted(LoginActivity.class));
        assertFalse(denied.isFinishing());

        // A new splash instance starts the chain again from the permission requests.
        SplashActivity splash = launch(SplashActivity.class).get();
        answerPermission(splash, 3005, Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
        answerPermission(splash, 3000, Manifest.permission.READ_CALENDAR, PackageManager.PERMISSION_DENIED);
        awaitScreen(LoginActivity.class);
    }
}
