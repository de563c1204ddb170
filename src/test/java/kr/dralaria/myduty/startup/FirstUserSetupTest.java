package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
        // the duty page's bell: the duty alarms start off
        click(setup, R.id.fragment_setting_duty_bell_togglebutton);
        shadowOf(setup).clickMenuItem(R.id.menu_done);
        assertEquals(2, pages.getCurrentItem());
        runFor(200);

        click(setup, R.id.fragment_setting_menu_setting_info_start_layout);
        awaitScreen(TabbarActivity.class);
        assertTrue(setup.isFinishing());
        assertTrue(myDuty.isCompleteFirstUserStep());
        assertFalse(UserDataManager.getInstance().isEnableDutyAlarmAfterRegisterAccount());
        // the system then destroys the finished setup
        controller.pause().stop().destroy();
    }
}
