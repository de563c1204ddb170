package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.FirstUserActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.MyDutyModel;

/**
 * A12: a new member walks the first-run setup (vacation days, duty types with the duty-alarm choice, start
 * page); its start button ends the setup and opens the tab bar.
 */
public class FirstUserSetupTest extends StartupTestCase {

    @Test
    public void newMemberWalksTheSetupToTheTabBar() {
        signUp("Kim", "kim@example.com", "secret1");
        logIn("kim@example.com", "secret1");
        MyDutyModel myDuty = UserDataManager.getInstance().getMyDutyModel();
        myDuty.setCompleteFirstUserStep(false);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstUserActivity.class).putExtra("afterLogin", true);
        ActivityController<FirstUserActivity> controller = launch(intent, FirstUserActivity.class);
        FirstUserActivity setup = controller.get();
        ViewPager pages = setup.findViewById(R.id.activity_first_user_viewpager);
        shadowOf(setup).clickMenuItem(R.id.menu_done);
        ToggleButton bell = setup.findViewById(R.id.fragment_setting_duty_bell_togglebutton);
        assertBellDoesNotSayTheOpposite(bell, true);
        // the duty page's bell: the duty alarms start off
        click(setup, R.id.fragment_setting_duty_bell_togglebutton);
        assertBellDoesNotSayTheOpposite(bell, false);
        shadowOf(setup).clickMenuItem(R.id.menu_done);
        assertEquals(2, pages.getCurrentItem());
        runFor(200);
        // the last page: its title, what it says, then the start button
        assertReadInOrder(setup.getWindow().getDecorView(), R.id.fragment_setting_menu_setting_info_title,
                R.id.fragment_setting_menu_setting_info_description, R.id.fragment_setting_menu_setting_info_start_layout);

        click(setup, R.id.fragment_setting_menu_setting_info_start_layout);
        awaitScreen(TabbarActivity.class);
        assertTrue(setup.isFinishing());
        assertTrue(myDuty.isCompleteFirstUserStep());
        assertFalse(UserDataManager.getInstance().isEnableDutyAlarmAfterRegisterAccount());
        // the system then destroys the finished setup
        controller.pause().stop().destroy();
    }

    /** The bell stands for the duty alarms' setting: any word it shows is not the opposite one. */
    private static void assertBellDoesNotSayTheOpposite(ToggleButton bell, boolean alarmsOn) {
        assertEquals(alarmsOn, UserDataManager.getInstance().isEnableDutyAlarmAfterRegisterAccount());
        String shown = bell.getText().toString();
        String opposite = (alarmsOn ? bell.getTextOff() : bell.getTextOn()).toString();
        assertTrue("with the alarms " + (alarmsOn ? "on" : "off") + " the bell reads '" + shown + "'", shown.isEmpty() || !shown.equals(opposite));
    }
}
