/*
 * Tests changing a member's e-mail from the profile screen. Each test signs a member up and logs
 * in, opens the profile, and taps its e-mail row through open. It then types into the change
 * screen and presses done. The first test checks the server, the profile label and the phone's
 * user model. The second checks that an address held by another account is refused with everything
 * kept.
 */
package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupChangeEmailActivity;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.databinding.SetupChangeEmailBinding;
import kr.dralaria.myduty.managers.UserDataManager;

/** A17: change e-mail, from the profile screen. */
public class ChangeEmailTest extends AccountTestCase {

    @Test
    public void newAddressIsSavedAndShownOnTheProfile() {
        String userId = member("kim@example.com", "secret1");
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        SetupChangeEmailActivity screen = open(profile);
        // The e-mail field must lie within the view bound as mainLayout, so it sits in the
        // screen's visible layout.
        assertTrue(inside(screen.findViewById(R.id.activity_setup_change_email_field_view), bound(screen, "mainLayout")));
        // The field opens filled with the current address.
        assertEquals("kim@example.com", ((SetupChangeEmailBinding) binding(screen)).activitySetupChangeEmailFieldView.getText());

        ((SetupChangeEmailBinding) binding(screen)).activitySetupChangeEmailFieldView.getContentEditText().setText("kim.new@example.com");
        shadowOf(screen).clickMenuItem(R.id.menu_done);

        idleUntil(screen::isFinishing);
        // One more idle after finishing lets work posted during the finish run, so the profile's
        // label has been updated before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("kim.new@example.com", serverUser(userId).get("email").getAsString());
        assertEquals("kim.new@example.com", ((TextView) profile.findViewById(R.id.activity_setup_profile_email_textview)).getText().toString());
        assertEquals("kim.new@example.com", UserDataManager.getInstance().getUserModel().getEmail());
    }

    @Test
    public void addressOfAnotherAccountIsRefused() {
        // Lee is signed up first so the address already exists on the server. Kim, signed up and
        // logged in after, is the current user.
        signUp("Lee", "lee@example.com", "secret2");
        String userId = member("kim@example.com", "secret1");
        SetupChangeEmailActivity screen = open(launch(SetupProfileActivity.class).get());

        ((SetupChangeEmailBinding) binding(screen)).activitySetupChangeEmailFieldView.getContentEditText().setText("lee@example.com");
        shadowOf(screen).clickMenuItem(R.id.menu_done);

        // The refusal comes as a dialog while the screen stays open, and the server keeps Kim's
        // old address.
        assertTrue(dialogText().contains("already in use"));
        assertFalse(screen.isFinishing());
        assertEquals("kim@example.com", serverUser(userId).get("email").getAsString());
    }

    /**
     * Taps the profile's e-mail row, checks the started screen is the change screen, and builds it
     * with that same intent so its extras reach it.
     */
    private static SetupChangeEmailActivity open(SetupProfileActivity profile) {
        click(profile, R.id.activity_setup_profile_email_layout);
        Intent intent = nextStarted(profile);
        assertEquals(SetupChangeEmailActivity.class.getName(), intent.getComponent().getClassName());
        return launch(intent, SetupChangeEmailActivity.class).get();
    }
}
