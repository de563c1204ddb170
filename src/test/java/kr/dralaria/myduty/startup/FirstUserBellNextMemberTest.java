package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.FirstUserActivity;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.DutyModel;

/**
 * A12 and D1 for the next member on the phone: Kim turned the duty-alarm bell off in his first-run setup and
 * logged out; Lee, in his own setup on the same phone, leaves the bell on as it is shown, and his duty's alarm is on.
 */
public class FirstUserBellNextMemberTest extends StartupTestCase {

    private static FirstUserActivity firstRun(String email, String password) {
        logIn(email, password);
        UserDataManager.getInstance().getMyDutyModel().setCompleteFirstUserStep(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstUserActivity.class).putExtra("afterLogin", true);
        FirstUserActivity setup = launch(intent, FirstUserActivity.class).get();
        shadowOf(setup).clickMenuItem(R.id.menu_done);
        return setup;
    }

    @Test
    public void theBellShownOnForTheNextMemberTurnsHisDutyAlarmsOn() {
        signUp("Kim", "kim@example.com", "secret1");
        signUp("Lee", "lee@example.com", "secret2");

        // Kim turns the bell off, ends his setup and logs out; the app's process stays
        FirstUserActivity kim = firstRun("kim@example.com", "secret1");
        click(kim, R.id.fragment_setting_duty_bell_togglebutton);
        shadowOf(kim).clickMenuItem(R.id.menu_done);
        runFor(200);
        click(kim, R.id.fragment_setting_menu_setting_info_start_layout);
        awaitScreen(TabbarActivity.class);
        click(launch(SetupProfileActivity.class).get(), R.id.activity_setup_profile_logout_layout);
        messageDialog().getActionButton(DialogAction.POSITIVE).performClick();
        runUntil(() -> !UserDataManager.getInstance().isLogin());

        // Lee adds a Day duty and leaves the bell on
        FirstUserActivity lee = firstRun("lee@example.com", "secret2");
        DutyManager.getInstance().updateDutyModel(DutyModel.build(lee, DutyModel.makeCustomTag("0900", "1800"), "Day",
                Color.BLUE, "0900", "1800", false, false, false, DutyManager.getTemporaryDutyUnitId(), true, 0, Color.WHITE));
        shadowOf(lee).clickMenuItem(R.id.menu_done);
        runFor(200);
        click(lee, R.id.fragment_setting_menu_setting_info_start_layout);
        launch(awaitScreen(TabbarActivity.class), TabbarActivity.class);
        runFor(300);
        assertTrue("Lee's Day duty alarm is on", DutyManager.getInstance().getDutyModelList().get(0).enable);
    }
}
