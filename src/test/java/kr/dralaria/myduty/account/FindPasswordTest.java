/*
 * Tests forgot-password, reached from the login screen. A known address, even typed with
 * surrounding spaces, closes the screen with a check-your-e-mail toast. An unknown one raises a
 * "No account" dialog and the screen stays. Text typed through an input connection reads back
 * unmasked. open() also checks that the screen's toolbar title matches the button that opened it.
 */
package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.TransformationMethod;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.FindPasswordActivity;
import kr.dralaria.myduty.activities.LoginActivity;
import kr.dralaria.myduty.databinding.ActivityLoginBinding;

/** A10: forgot password, from the login screen. */
public class FindPasswordTest extends AccountTestCase {

    @Test
    public void resetIsRequestedForTheTypedAddress() {
        signUp("Kim", "kim@example.com", "secret1");
        FindPasswordActivity screen = open();

        ((EditText) screen.findViewById(R.id.activity_find_password_email_edittext)).setText(" kim@example.com ");
        // The address above has spaces around it; the request still succeeds, as the finish and
        // toast below show.
        shadowOf(screen).clickMenuItem(R.id.menu_done);

        idleUntil(screen::isFinishing);
        assertEquals(screen.getString(R.string.please_check_email), toastText());
    }

    @Test
    public void unknownAddressIsReportedAndScreenStays() {
        FindPasswordActivity screen = open();

        ((EditText) screen.findViewById(R.id.activity_find_password_email_edittext)).setText("nobody@example.com");
        shadowOf(screen).clickMenuItem(R.id.menu_done);

        // The dialog is the only report; the screen must not close.
        assertTrue(dialogText().contains("No account"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theTypedAddressCanBeRead() {
        FindPasswordActivity screen = open();
        EditText email = screen.findViewById(R.id.activity_find_password_email_edittext);

        // typed as a keyboard types: through the field's input connection
        email.requestFocus();
        // commitText with a cursor position of 1 puts the cursor after the committed text, as a
        // keyboard does.
        email.onCreateInputConnection(new EditorInfo()).commitText("kim@example.com", 1);

        TransformationMethod shown = email.getTransformationMethod();
        // When the field has a transformation such as a password mask, the transformed text is
        // compared, so a masked address fails. With none, the raw text is compared.
        assertEquals("kim@example.com", shown == null ? email.getText().toString() : shown.getTransformation(email.getText(), email).toString());
    }

    private static FindPasswordActivity open() {
        LoginActivity login = launch(LoginActivity.class).get();
        TextView button = ((ActivityLoginBinding) binding(login)).activityLoginForgotPassword;
        button.performClick();
        Intent intent = nextStarted(login);
        assertEquals(FindPasswordActivity.class.getName(), intent.getComponent().getClassName());
        FindPasswordActivity screen = launch(intent, FindPasswordActivity.class).get();
        // the screen is named as the button that opens it
        assertEquals(button.getText().toString(), ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        return screen;
    }
}
