/*
 * Tests the find-account screen reached from the login screen's forgot-account link. The e-mail
 * lookup shows exactly one of its found and not-found layouts. The name-and-group form needs a
 * first group before it opens the support-centre page. The Facebook and Kakaotalk rows report
 * failure through the view model and a toast. Each test enters through open(), which also checks
 * that the link starts FindAccountActivity.
 */
package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;

import app.util.CommunityConfig;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.FindAccountActivity;
import kr.dralaria.myduty.activities.FindAccountEmailActivity;
import kr.dralaria.myduty.activities.FindAccountNameAndGroupActivity;
import kr.dralaria.myduty.activities.LoginActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.databinding.ActivityFindAccountBinding;
import kr.dralaria.myduty.databinding.ActivityLoginBinding;
import kr.dralaria.myduty.databinding.FindAccountEmailBinding;
import kr.dralaria.myduty.databinding.FindAccountNameAndGroupBinding;
import kr.dralaria.myduty.enums.FindAccountResultEnum;
import kr.dralaria.myduty.viewmodels.FindAccountViewModel;

/** A11: find my account, from the login screen: by e-mail, by name and groups, through a social login. */
public class FindAccountTest extends AccountTestCase {

    @Test
    public void byEmailShowsWhetherAnAccountUsesTheAddress() {
        // The account is created first, so the lookup below has an address that exists.
        signUp("Kim", "kim@example.com", "secret1");
        FindAccountActivity findAccount = open();
        ((ActivityFindAccountBinding) binding(findAccount)).activityFindAccountEmailTextview.performClick();
        Intent intent = nextStarted(findAccount);
        assertEquals(FindAccountEmailActivity.class.getName(), intent.getComponent().getClassName());

        FindAccountEmailActivity screen = launch(intent, FindAccountEmailActivity.class).get();
        FindAccountEmailBinding views = binding(screen);
        // Lets the screen lay out before its reading order is checked.
        idleFor(100);
        // the address field, its Confirm button, then the way to the support centre
        assertReadInOrder(views.activityFindAccountEmailEdittext, views.activityFindAccountEmailConfirm, views.activityFindAccountEmailContactUs);
        views.activityFindAccountEmailEdittext.setText("kim@example.com");
        views.activityFindAccountEmailConfirm.performClick();
        idleUntil(() -> views.activityFindAccountEmailFoundLayout.getVisibility() == View.VISIBLE);
        // The two layouts exclude each other: a found address hides not-found, and an unknown one
        // does the reverse below.
        assertEquals(View.GONE, views.activityFindAccountEmailNotFoundLayout.getVisibility());

        views.activityFindAccountEmailEdittext.setText("nobody@example.com");
        views.activityFindAccountEmailConfirm.performClick();
        idleUntil(() -> views.activityFindAccountEmailNotFoundLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, views.activityFindAccountEmailFoundLayout.getVisibility());
    }

    @Test
    public void byNameAndGroupGoesToTheSupportCentre() {
        FindAccountActivity findAccount = open();
        ((ActivityFindAccountBinding) binding(findAccount)).activityFindAccountNameAndGroupTextview.performClick();
        Intent intent = nextStarted(findAccount);
        assertEquals(FindAccountNameAndGroupActivity.class.getName(), intent.getComponent().getClassName());

        FindAccountNameAndGroupActivity screen = launch(intent, FindAccountNameAndGroupActivity.class).get();
        FindAccountNameAndGroupBinding views = binding(screen);
        views.activityFindAccountNameAndGroupNameEdittext.setText("Kim");
        views.activityFindAccountNameAndGroupConfirm.performClick();
        // A name alone starts nothing; the form still waits for a group.
        assertNull("no group named yet", shadowOf(screen).getNextStartedActivity());

        views.activityFindAccountNameAndGroupFirstGroupEdittext.setText("Ward 7");
        views.activityFindAccountNameAndGroupConfirm.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page is the support centre from CommunityConfig.
        assertEquals(CommunityConfig.getSupprtCenterUrl(), page.getStringExtra("url"));
    }

    @Test
    public void socialLoginsFailWithoutTheSignInServices() {
        FindAccountActivity findAccount = open();
        ActivityFindAccountBinding views = binding(findAccount);
        // A provider with the activity as owner returns the view model instance already scoped to
        // that activity, so its result is the one the screen set.
        FindAccountViewModel viewModel = new ViewModelProvider(findAccount).get(FindAccountViewModel.class);

        views.activityFindAccountFacebookTextview.performClick();
        idleFor(100);
        assertEquals(FindAccountResultEnum.FACEBOOK_FAIL, viewModel.getLoginResult().getValue().getResult());
        // The toast is an error tag, a newline, then the cannot_login string; Kakao follows the
        // same pattern below.
        assertEquals("[ERROR:FB LOGIN]\n" + findAccount.getString(R.string.cannot_login), toastText());

        views.activityFindAccountKakaotalkTextview.performClick();
        idleFor(100);
        assertEquals(FindAccountResultEnum.KAKAO_FAIL, viewModel.getLoginResult().getValue().getResult());
        assertEquals("[ERROR:KAKAO LOGIN]\n" + findAccount.getString(R.string.cannot_login), toastText());
        // Neither failed social login starts another screen.
        assertNull(shadowOf(findAccount).getNextStartedActivity());
        // the Kakaotalk row is for Korean members only
        assertFalse(views.activityFindAccountKakaotalkTextview.isShown());
    }

    /**
     * Opens the login screen, taps its forgot-account link and launches the intent it started.
     */
    private static FindAccountActivity open() {
        LoginActivity login = launch(LoginActivity.class).get();
        ((ActivityLoginBinding) binding(login)).activityLoginForgotAccount.performClick();
        Intent intent = nextStarted(login);
        assertEquals(FindAccountActivity.class.getName(), intent.getComponent().getClassName());
        return launch(intent, FindAccountActivity.class).get();
    }
}
