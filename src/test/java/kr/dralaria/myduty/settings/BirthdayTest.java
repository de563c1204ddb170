package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import kr.dralaria.myduty.activities.BirthdayActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * Birthday congratulation (G4): on the member's birthday the tab bar shows it once, after the
 * start answer; later starts that day do not show it again.
 */
public class BirthdayTest extends SettingsTestCase {

    private static boolean started(TabbarActivity tabbar, Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(tabbar).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void congratulatedOnceOnTheBirthday() {
        signUp("Birthday Member", "birthday@example.com", "secret123");
        Intent next = logIn("birthday@example.com", "secret123");
        // the member entered a birthday that falls on today, years ago
        Calendar today = Calendar.getInstance();
        UserDataManager.getInstance().getUserModel().setBirthday(String.format("%04d-%02d-%02d",
                today.get(Calendar.YEAR) - 30, today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));

        ActivityController<TabbarActivity> first = launch(next, TabbarActivity.class);
        TabbarActivity tabbar = first.get();
        Intent[] congrats = new Intent[1];
        idleUntil(() -> {
            Intent intent = shadowOf(tabbar).getNextStartedActivity();
            if (intent != null && BirthdayActivity.class.getName().equals(intent.getComponent().getClassName())) {
                congrats[0] = intent;
            }
            return congrats[0] != null;
        });
        BirthdayActivity birthday = launch(congrats[0], BirthdayActivity.class).get();
        advance(100);
        bound(birthday, "activityBirthdayAnimationview").performClick();
        assertTrue(birthday.isFinishing());

        // the app is closed and started again the same day
        birthday.finish();
        first.pause().stop().destroy();
        TabbarActivity again = launch(new Intent(next), TabbarActivity.class).get();
        idleFor(2000);
        assertEquals(false, started(again, BirthdayActivity.class));
    }
}
