package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.annotation.Config;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.FirstUserActivity;
import kr.dralaria.myduty.activities.LoginActivity;
import kr.dralaria.myduty.activities.RegisterEmailActivity;
import kr.dralaria.myduty.activities.SetupScreenActivity;
import kr.dralaria.myduty.views.SetupCheckFieldView;

/**
 * A9 on a Korean phone (a class of its own: the app keeps the language it read first): a member who signs up
 * by e-mail gets the lunar dates, as one who signs up through Kakao or logs in does.
 */
public class KoreanSignUpTest extends AccountTestCase {

    @Test
    @Config(qualifiers = "ko-rKR")
    public void signUpByEmailShowsLunarDates() {
        LoginActivity login = launch(LoginActivity.class).get();
        click(login, R.id.activity_login_register);
        RegisterEmailActivity register = launch(nextStarted(login), RegisterEmailActivity.class).get();
        RegisterEmailTest.fill(register, "Kim", "kim@example.com", "secret1", "secret1", true);
        shadowOf(register).clickMenuItem(R.id.menu_done);
        assertEquals(FirstUserActivity.class.getName(), nextStarted(register).getComponent().getClassName());

        // Settings ▸ Screen: the lunar dates are on
        SetupScreenActivity screen = launch(SetupScreenActivity.class).get();
        assertTrue("lunar dates off", ((SetupCheckFieldView) screen.findViewById(R.id.activity_setup_screen_visible_lunar_layout)).isChecked());
    }
}
