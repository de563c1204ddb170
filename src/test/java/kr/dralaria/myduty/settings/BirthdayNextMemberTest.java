package kr.dralaria.myduty.settings;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.BirthdayActivity;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * Birthday congratulation (G4) for the next member on the phone: Kim is congratulated and logs out;
 * Lee, whose birthday is today too, logs in on the same phone and is congratulated on his own.
 */
public class BirthdayNextMemberTest extends SettingsTestCase {

    /** The logged-in member entered a birthday that falls on today, years ago. */
    private static Intent bornToday(Intent next, int yearsAgo) {
        Calendar today = Calendar.getInstance();
        UserDataManager.getInstance().getUserModel().setBirthday(String.format("%04d-%02d-%02d",
                today.get(Calendar.YEAR) - yearsAgo, today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));
        return next;
    }

    @Test
    public void theNextMemberIsCongratulatedOnHisBirthday() {
        // Kim is congratulated and logs out; the app's process stays
        signUp("Kim", "kim@example.com", "secret1");
        ActivityController<TabbarActivity> kim = launch(bornToday(logIn("kim@example.com", "secret1"), 30), TabbarActivity.class);
        idleUntil(() -> started(kim.get(), BirthdayActivity.class));
        click(launch(SetupProfileActivity.class).get(), R.id.activity_setup_profile_logout_layout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> !UserDataManager.getInstance().isLogin());
        kim.pause().stop().destroy();

        // Lee logs in on this phone on his birthday
        signUp("Lee", "lee@example.com", "secret2");
        TabbarActivity lee = launch(bornToday(logIn("lee@example.com", "secret2"), 25), TabbarActivity.class).get();
        idleUntil(() -> started(lee, BirthdayActivity.class));
    }
}
