package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.LoginActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.fragments.CalendarFragment;
import kr.dralaria.myduty.fragments.CommunityFragment;
import kr.dralaria.myduty.fragments.GroupFragment;
import kr.dralaria.myduty.fragments.SetupFragment;
import kr.dralaria.myduty.fragments.TodayFragment;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * A6: a member logs in with e-mail and password and lands on the tab bar, five tabs with the calendar
 * first; a wrong address or password keeps the login screen.
 */
public class EmailLoginTest extends StartupTestCase {

    @Test
    public void returningMemberLogsInToTheTabBar() {
        signUp("Kim", "kim@example.com", "secret1");
        Intent next = logIn("kim@example.com", "secret1");
        assertStarted(next, TabbarActivity.class);
        assertTrue(UserDataManager.getInstance().isLogin());
        assertTrue(UserDataManager.getInstance().getMyDutyModel().isCompleteFirstUserStep());

        TabbarActivity tabbar = launch(next, TabbarActivity.class).get();
        ViewPager pager = tabPager(tabbar);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        runUntil(() -> tabbar.getSupportFragmentManager().getFragments().size() >= 5);
        List<Class<?>> tabs = new ArrayList<>();
        for (Fragment fragment : tabbar.getSupportFragmentManager().getFragments()) {
            tabs.add(fragment.getClass());
        }
        // outside the Seoul time zone the first tab is Today
        assertTrue(tabs.toString(), tabs.containsAll(List.of(TodayFragment.class, CalendarFragment.class, GroupFragment.class,
                CommunityFragment.class, SetupFragment.class)));
    }

    @Test
    public void wrongAddressOrPasswordKeepsTheLoginScreen() {
        signUp("Lee", "lee@example.com", "secret2");
        LoginActivity login = launch(LoginActivity.class).get();
        // the server label and the clear and hide-notice buttons are for debug builds only
        for (String debugView : new String[] {"activityLoginServerInfo", "activityLoginClearFieldData", "activityLoginHideNotice"}) {
            assertEquals(debugView, View.GONE, bound(login, debugView).getVisibility());
        }
        EditText email = login.findViewById(R.id.activity_login_email);
        EditText password = login.findViewById(R.id.activity_login_password);

        // no "@": checked on the phone, nothing is sent
        email.setText("lee example.com");
        password.setText("secret2");
        click(login, R.id.activity_login_done);
        assertEquals("leeexample.com", email.getText().toString());
        assertEquals(login.getString(R.string.please_check_email), ShadowToast.getTextOfLatestToast());

        // the server refuses the password and says why
        email.setText("lee@example.com");
        password.setText("wrong");
        click(login, R.id.activity_login_done);
        assertEquals("The password is wrong.", messageDialog().getContentView().getText().toString());
        assertFalse(login.isFinishing());
        assertFalse(UserDataManager.getInstance().isLogin());
        assertFalse(wasStarted(TabbarActivity.class));
    }

    @Test
    public void theLoginChoicesShowNoBlankRows() {
        LoginActivity login = launch(LoginActivity.class).get();
        idleFor(300);

        // the ways in, under the e-mail form: Kakao, Facebook, sign-up
        java.util.List<String> blank = blankViews((View) login.findViewById(R.id.activity_login_separator).getParent());
        // the picture at the top of the form is no way in
        blank.remove("activity_intro_imageview");
        assertTrue("shown but blank: " + blank, blank.isEmpty());
    }
}
