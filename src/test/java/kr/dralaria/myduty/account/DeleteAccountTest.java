package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.UserDataManager;

/** A21: delete the account (a web page), and an account deleted on the server wiping this phone's data. */
public class DeleteAccountTest extends AccountTestCase {

    @Test
    public void deleteAccountOpensTheDeactivationPage() {
        member("kim@example.com", "secret1");
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        forgetStarted();

        click(profile, R.id.activity_setup_profile_delete_account_layout);

        Intent page = nextStarted(profile);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://util.service.example/webview/deactive?mode=production", page.getStringExtra("url"));
    }

    @Test
    public void accountDeletedOnTheServerIsWipedAtTheNextStart() {
        signUp("Kim", "kim@example.com", "secret1");
        Intent next = logIn("kim@example.com", "secret1");
        String userId = UserDataManager.getInstance().getUserModel().getUserId();
        // the deactivation page deleted the account
        call("DELETE", "users/" + userId, null);

        ActivityController<TabbarActivity> controller = launch(next, TabbarActivity.class);
        idleUntil(() -> SharedPrefs.get("status", "").equals("DELETED"));
        assertTrue(UserDataManager.getInstance().isLogin());

        // the next time the app comes to the front
        controller.pause().resume();
        assertEquals(controller.get().getString(R.string.deleted_user), dialogText());
        press(DialogAction.POSITIVE);

        assertFalse(UserDataManager.getInstance().isLogin());
        assertEquals("", SharedPrefs.get("status", ""));
        assertTrue(controller.get().isFinishing());
    }
}
