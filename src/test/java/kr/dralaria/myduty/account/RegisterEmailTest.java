/*
 * Covers e-mail sign-up on three paths. From the login screen it creates an EMAIL account and
 * opens the first-run screen. From settings it turns an existing NONAME account into an e-mail one
 * under the same user id. It also checks refusals for mismatched passwords, an unticked consent,
 * or an address already in use. The fill helper types the four fields and sets the four consent
 * boxes, and the done menu submits. Results are read back from the server record and from
 * UserDataManager. A last test looks for views that are shown but carry no text.
 */
package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.lists.RegisterUserApi;
import kr.dralaria.api.models.NonameLoginModel;
import kr.dralaria.api.models.RegisterUserModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.FirstUserActivity;
import kr.dralaria.myduty.activities.LoginActivity;
import kr.dralaria.myduty.activities.RegisterEmailActivity;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.views.RegisterEmailFieldView;

/** A9: e-mail sign-up from the login screen, and an account without e-mail getting its e-mail login. */
public class RegisterEmailTest extends AccountTestCase {

    @Test
    public void signUpFromLoginScreenCreatesAccountAndOpensFirstRun() {
        LoginActivity login = launch(LoginActivity.class).get();
        // The register row on the login screen queues the e-mail sign-up screen.
        click(login, R.id.activity_login_register);
        Intent intent = nextStarted(login);
        assertEquals(RegisterEmailActivity.class.getName(), intent.getComponent().getClassName());

        RegisterEmailActivity register = launch(intent, RegisterEmailActivity.class).get();
        // The fields carry their meaning in the hint; no placeholder word stands beside them.
        assertEquals("", ((TextView) register.findViewById(R.id.view_register_email_field_label)).getText().toString());
        fill(register, "Kim", "kim@example.com", "secret1", "secret1", true);
        // The done menu item submits the form.
        shadowOf(register).clickMenuItem(R.id.menu_done);

        // After a successful sign-up the local user model holds the new account, whose id is then
        // used to read its server record.
        assertEquals(FirstUserActivity.class.getName(), nextStarted(register).getComponent().getClassName());
        String userId = UserDataManager.getInstance().getUserModel().getUserId();
        JsonObject user = serverUser(userId);
        assertEquals("kim@example.com", user.get("email").getAsString());
        assertEquals("EMAIL", user.get("from").getAsString());
    }

    @Test
    public void accountWithoutEmailGetsEmailLoginFromSettings() {
        // An older account made without e-mail ("NONAME"), signed in on this phone.
        RegisterUserModel noname = call(cb -> RegisterUserApi.requestNoname(NonameLoginModel.build(), cb));
        // The account is stored as the current member and persisted, as if it had signed in on
        // this phone before.
        UserDataManager.getInstance().setUserModel(noname.user);
        UserDataManager.getInstance().save();
        String userId = noname.user.getUserId();

        // Settings ▸ profile row for such an account (SetupFragment.goToRegisterEmail).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterEmailActivity.class);
        // These extras mark a start from settings and name the account to convert.
        intent.putExtra("fromSetup", true);
        intent.putExtra("nonameUserId", userId);
        RegisterEmailActivity register = launch(intent, RegisterEmailActivity.class).get();
        fill(register, "Park", "park@example.com", "secret2", "secret2", true);
        shadowOf(register).clickMenuItem(R.id.menu_done);
        idleUntil(register::isFinishing);

        // From settings no further screen is started; the form just finishes.
        assertNull(shadowOf(register).getNextStartedActivity());
        JsonObject user = serverUser(userId);
        assertEquals("EMAIL", user.get("from").getAsString());
        assertEquals("park@example.com", user.get("email").getAsString());
        // The same user id stays the current member, now no longer NONAME.
        assertEquals(userId, UserDataManager.getInstance().getUserModel().getUserId());
        assertFalse(UserDataManager.getInstance().getUserModel().isNoname());
    }

    @Test
    public void incompleteFormOrTakenEmailCreatesNoAccount() {
        signUp("Lee", "lee@example.com", "secret3");
        // Built directly rather than opened from login, so all three attempts run on one form
        // instance.
        RegisterEmailActivity register = Robolectric.buildActivity(RegisterEmailActivity.class).setup().get();

        // Passwords that differ, then a consent left unticked: refused on the phone.
        fill(register, "Kim", "kim@example.com", "secret1", "secret9", true);
        // The first attempt uses passwords that differ.
        shadowOf(register).clickMenuItem(R.id.menu_done);
        // The second attempt leaves the last box, the over-14 one, unticked.
        fill(register, "Kim", "kim@example.com", "secret1", "secret1", false);
        shadowOf(register).clickMenuItem(R.id.menu_done);
        idleFor(300);
        // A failed login with the new address shows that neither attempt created an account.
        assertEquals("fail", loginStatus("kim@example.com", "secret1"));

        // An address another account uses: the server refuses and the form stays open.
        fill(register, "Kim", "lee@example.com", "secret1", "secret1", true);
        shadowOf(register).clickMenuItem(R.id.menu_done);
        // The server's refusal is shown in a dialog.
        assertTrue(dialogText().contains("already in use"));
        assertFalse(register.isFinishing());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /**
     * Fills the form in a fixed order. With consents true all four boxes are ticked. With false, i
     * < 3 holds for boxes 0–2 only, so just the over-14 box is left unticked.
     */
    static void fill(RegisterEmailActivity register, String name, String email, String password, String repeat, boolean consents) {
        field(register, R.id.activity_register_email_name_field_view).getContentEditText().setText(name);
        field(register, R.id.activity_register_email_email_field_view).getContentEditText().setText(email);
        field(register, R.id.activity_register_email_password_field_view).getContentEditText().setText(password);
        field(register, R.id.activity_register_email_repeat_password_field_view).getContentEditText().setText(repeat);
        int[] boxes = {R.id.activity_register_email_agree_collect_user_info_checkbox, R.id.activity_register_email_agree_user_privacy_checkbox,
                R.id.activity_register_email_agree_access_terms_checkbox, R.id.activity_register_email_agree_over_14_checkbox};
        for (int i = 0; i < boxes.length; i++) {
            ((CheckBox) register.findViewById(boxes[i])).setChecked(consents || i < boxes.length - 1);
        }
    }

    /**
     * Each form row is a RegisterEmailFieldView whose text box is reached through
     * getContentEditText.
     */
    private static RegisterEmailFieldView field(RegisterEmailActivity activity, int id) {
        return (RegisterEmailFieldView) activity.findViewById(id);
    }

    @Test
    public void theSignUpScreenShowsNoBlankLabel() {
        LoginActivity login = launch(LoginActivity.class).get();
        click(login, R.id.activity_login_register);
        RegisterEmailActivity register = launch(nextStarted(login), RegisterEmailActivity.class).get();
        idleFor(300);

        // blankViews walks the view tree and names the views that are shown but have no content.
        java.util.List<String> blank = blankViews(register.getWindow().getDecorView());
        assertTrue("shown but blank: " + blank, blank.isEmpty());
    }
}
