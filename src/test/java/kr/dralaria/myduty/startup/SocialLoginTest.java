package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.LoginActivity;
import kr.dralaria.myduty.databinding.ActivityLoginBinding;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * A7, A8: the Kakao and Facebook sign-in services are not here (their stand-ins always fail); the login
 * screen stays, nobody is logged in, and Facebook's failure is told.
 */
public class SocialLoginTest extends StartupTestCase {

    @Test
    public void kakaoFailureLeavesTheLoginScreenAsItWas() {
        LoginActivity login = launch(LoginActivity.class).get();
        loginBinding(login).activityLoginKakao.performClick();
        runFor(500);
        assertFalse(login.isFinishing());
        assertFalse(UserDataManager.getInstance().isLogin());
        assertEquals(0, startedScreens().size());
        // the SDK's error is a "retry": no message is shown for it
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void facebookFailureIsToldAndTheLoginScreenStays() {
        LoginActivity login = launch(LoginActivity.class).get();
        loginBinding(login).activityLoginFacebook.performClick();
        assertEquals(String.format("[ERROR:FB LOGIN]\n%s", login.getString(R.string.cannot_login)), ShadowToast.getTextOfLatestToast());
        runFor(500);
        assertFalse(login.isFinishing());
        assertFalse(UserDataManager.getInstance().isLogin());
        assertEquals(0, startedScreens().size());
    }

    private static ActivityLoginBinding loginBinding(LoginActivity login) {
        return DataBindingUtil.getBinding(login.findViewById(R.id.root_layout));
    }
}
