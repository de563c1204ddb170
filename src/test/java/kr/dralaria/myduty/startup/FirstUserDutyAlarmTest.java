package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.FirstUserActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.DutyModel;

/**
 * A12 and D1: a new member adds a duty type in the first-run setup and leaves its duty-alarm bell on: on the tab
 * bar the duty's alarm is on, an hour before the duty starts.
 */
public class FirstUserDutyAlarmTest extends StartupTestCase {

    @Test
    public void theBellLeftOnKeepsTheDutyAlarmsOn() {
        signUp("Kim", "kim@example.com", "secret1");
        logIn("kim@example.com", "secret1");
        UserDataManager.getInstance().getMyDutyModel().setCompleteFirstUserStep(false);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstUserActivity.class).putExtra("afterLogin", true);
        FirstUserActivity setup = launch(intent, FirstUserActivity.class).get();
        shadowOf(setup).clickMenuItem(R.id.menu_done);
        // The duty page adds the duty type as the duty editor saves it before the setup ends (ChangeDutyActivity).
        DutyManager.getInstance().updateDutyModel(DutyModel.build(setup, DutyModel.makeCustomTag("0900", "1800"), "Day",
                Color.BLUE, "0900", "1800", false, false, false, DutyManager.getTemporaryDutyUnitId(), true, 0, Color.WHITE));
        shadowOf(setup).clickMenuItem(R.id.menu_done);
        runFor(200);
        assertTrue(UserDataManager.getInstance().isEnableDutyAlarmAfterRegisterAccount());

        click(setup, R.id.fragment_setting_menu_setting_info_start_layout);
        launch(awaitScreen(TabbarActivity.class), TabbarActivity.class);
        runFor(300);
        DutyModel day = DutyManager.getInstance().getDutyModelList().get(0);
        assertTrue("the Day duty's alarm is on", day.enable);
        assertEquals(8, day.reminderModel.getAlarmHour());
        assertEquals(0, day.reminderModel.getAlarmMinute());
    }
}
