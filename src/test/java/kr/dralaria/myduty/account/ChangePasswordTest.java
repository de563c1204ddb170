/*
 * Tests changing the password from the profile screen. open reaches the change screen through the
 * profile's row. type fills the current, new and repeated fields. Success is judged from outside
 * the app: the old password gets "fail" from the server and the new one logs in through the login
 * screen to the tab screen. A mismatched repeat gives a toast, and a wrong current password gives
 * a dialog. In both cases the screen stays open and the old password still works. nameOf reads
 * what labels each field, so the test can tell the three apart.
 */
package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupChangePasswordActivity;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.databinding.ActivitySetupChangePasswordBinding;
import kr.dralaria.myduty.views.RegisterEmailFieldView;

/** A18: change password, from the profile screen. */
public class ChangePasswordTest extends AccountTestCase {

    @Test
    public void newPasswordLogsIn() {
        member("kim@example.com", "secret1");
        SetupChangePasswordActivity screen = open();
        assertTrue(inside(screen.findViewById(R.id.activity_setup_change_password_repeat_field_view), bound(screen, "mainLayout")));
        // the three fields are told apart: each is named by its own words
        ActivitySetupChangePasswordBinding views = binding(screen);
        // Compares the three field names in screen order with the three expected strings, so a
        // swapped or missing label fails as a whole list.
        assertEquals(list(screen.getString(R.string.current_password), screen.getString(R.string.new_password), screen.getString(R.string.repeat_new_password)),
                list(nameOf(views.activitySetupChangePasswordCurrentFieldView), nameOf(views.activitySetupChangePasswordChangeFieldView),
                        nameOf(views.activitySetupChangePasswordRepeatFieldView)));

        // Current, new, repeated. The repeat matches the new one, so only the server's answer
        // decides.
        type(screen, "secret1", "better2", "better2");
        shadowOf(screen).clickMenuItem(R.id.menu_done);

        idleUntil(screen::isFinishing);
        // loginStatus asks the server directly, as another client would, so this does not depend
        // on the app's own session.
        assertEquals("fail", loginStatus("kim@example.com", "secret1"));
        assertEquals(TabbarActivity.class.getName(), logIn("kim@example.com", "better2").getComponent().getClassName());
    }

    @Test
    public void wrongCurrentPasswordOrMismatchKeepsTheOldOne() {
        member("kim@example.com", "secret1");
        SetupChangePasswordActivity screen = open();

        // The new and repeated passwords differ ("better2" and "better3"), which is answered with
        // the please_enter_password toast.
        type(screen, "secret1", "better2", "better3");
        shadowOf(screen).clickMenuItem(R.id.menu_done);
        assertEquals(screen.getString(R.string.please_enter_password), toastText());

        // type sets all three fields again, so this attempt replaces the earlier values: matching
        // new passwords, wrong current one.
        type(screen, "wrong", "better2", "better2");
        shadowOf(screen).clickMenuItem(R.id.menu_done);
        assertTrue(dialogText().contains("wrong"));
        assertFalse(screen.isFinishing());
        assertEquals("success", loginStatus("kim@example.com", "secret1"));
    }

    private static SetupChangePasswordActivity open() {
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        click(profile, R.id.activity_setup_profile_change_password_layout);
        Intent intent = nextStarted(profile);
        assertEquals(SetupChangePasswordActivity.class.getName(), intent.getComponent().getClassName());
        return launch(intent, SetupChangePasswordActivity.class).get();
    }

    /** What names a field on the screen: a label just above it, else its own label, else its hint. */
    private static String nameOf(RegisterEmailFieldView field) {
        ViewGroup parent = (ViewGroup) field.getParent();
        int index = parent.indexOfChild(field);
        View above = index > 0 ? parent.getChildAt(index - 1) : null;
        if (above instanceof TextView && above.isShown() && ((TextView) above).length() > 0) {
            return ((TextView) above).getText().toString();
        }
        TextView label = field.findViewById(R.id.view_register_email_field_label);
        if (label.isShown() && label.getWidth() > 0 && label.length() > 0) {
            return label.getText().toString();
        }
        return String.valueOf(field.getContentEditText().getHint());
    }

    /**
     * Arrays.asList gives a fixed-size list. List equality compares element by element in order.
     */
    private static java.util.List<String> list(String... names) {
        return java.util.Arrays.asList(names);
    }

    /**
     * Sets every field on each call, so a later call fully replaces what an earlier one typed.
     */
    private static void type(SetupChangePasswordActivity screen, String current, String change, String repeat) {
        ActivitySetupChangePasswordBinding views = binding(screen);
        views.activitySetupChangePasswordCurrentFieldView.getContentEditText().setText(current);
        views.activitySetupChangePasswordChangeFieldView.getContentEditText().setText(change);
        views.activitySetupChangePasswordRepeatFieldView.getContentEditText().setText(repeat);
    }
}
