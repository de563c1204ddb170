package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;

import com.afollestad.materialdialogs.DialogAction;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PushNotificationAgreeDialogActivity;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * The push consent (A24) for the next member on the phone: his tab bar reads his own event-push answer from the
 * server, as the last member's did, and asks him when he never answered.
 */
public class EventPushAfterLogoutTest extends AccountTestCase {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void nextMemberWhoNeverAnsweredIsAsked() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        SharedPrefs.put("PREFERENCE_HELP_SHOWN_CALENDAR", true);
        online();
        // Kim uses the app and logs out; the app's process stays
        member("kim@example.com", "secret1");
        ActivityController<TabbarActivity> kim = launch(logIn("kim@example.com", "secret1"), TabbarActivity.class);
        click(launch(SetupProfileActivity.class).get(), R.id.activity_setup_profile_logout_layout);
        press(DialogAction.POSITIVE);
        idleUntil(() -> !UserDataManager.getInstance().isLogin());
        kim.pause().stop().destroy();
        forgetStarted();

        // Lee, who never answered, logs in on this phone
        signUp("Lee", "lee@example.com", "secret2");
        TabbarActivity lee = launch(logIn("lee@example.com", "secret2"), TabbarActivity.class).get();

        assertEquals(PushNotificationAgreeDialogActivity.class.getName(), nextStarted(lee).getComponent().getClassName());
    }
}
