package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import kr.dralaria.myduty.activities.AppLockActivity;
import kr.dralaria.myduty.activities.LoginActivity;
import kr.dralaria.myduty.activities.SplashActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.AppLockHelper;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * A1 for a member: the splash opens the tab bar, through the app lock when it is on; a member who has not
 * finished the first-run setup goes back to the login screen.
 */
public class SplashRoutingTest extends StartupTestCase {

    @Test
    public void memberGoesToTheTabsThroughTheLockWhenItIsOn() {
        signUp("Kim", "kim@example.com", "secret1");
        logIn("kim@example.com", "secret1");
        grantStartPermissions();

        SplashActivity splash = launch(SplashActivity.class).get();
        awaitScreen(TabbarActivity.class);
        assertTrue(splash.isFinishing());
        assertFalse(wasStarted(AppLockActivity.class));

        // with the lock on the splash waits for the lock screen; on a device without biometrics it opens at once
        AppLockHelper.setEnabled(true);
        fingerprint(false);
        SplashActivity locked = launch(SplashActivity.class).get();
        Robolectric.buildActivity(AppLockActivity.class, awaitScreen(AppLockActivity.class)).setup();
        awaitScreen(TabbarActivity.class);
        assertTrue(locked.isFinishing());
    }

    @Test
    public void memberWithUnfinishedSetupGoesToLogin() {
        signUp("Lee", "lee@example.com", "secret2");
        logIn("lee@example.com", "secret2");
        UserDataManager.getInstance().getMyDutyModel().setCompleteFirstUserStep(false);
        grantStartPermissions();

        launch(SplashActivity.class);
        awaitScreen(LoginActivity.class);
        assertFalse(wasStarted(TabbarActivity.class));
    }
}
