package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.api.lists.StickerCalendar;
import kr.dralaria.api.lists.UserPreferenceApi;
import kr.dralaria.api.models.UpdatedStickerModel;
import kr.dralaria.api.models.UserConfigModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.BririNexDataManager;
import kr.dralaria.myduty.managers.StickerDataManager;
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
        String day = new SimpleDateFormat("yyyyMM", Locale.US).format(new Date()) + "12";
        AccountTestCase.<UpdatedStickerModel>call(cb -> StickerCalendar.update(userId, day, "sticker_puppy_03", cb));
        AccountTestCase.<UserConfigModel>call(cb -> UserPreferenceApi.update(userId, "CAL_BRIRINEX_TAG", "{\"CP_GARDEN_01\":\"Kim ward\"}", cb));
        // the deactivation page deleted the account
        call("DELETE", "users/" + userId, null);

        ActivityController<TabbarActivity> controller = launch(next, TabbarActivity.class);
        idleUntil(() -> SharedPrefs.get("status", "").equals("DELETED") && StickerDataManager.getInstance().getDailyStickerModel(day) != null
                && BririNexDataManager.getInstance().getTagString().contains("Kim ward"));
        assertTrue(UserDataManager.getInstance().isLogin());

        // the next time the app comes to the front
        controller.pause().resume();
        assertEquals(controller.get().getString(R.string.deleted_user), dialogText());
        press(DialogAction.POSITIVE);

        assertFalse(UserDataManager.getInstance().isLogin());
        assertEquals("", SharedPrefs.get("status", ""));
        assertTrue(controller.get().isFinishing());

        // the next member on the phone gets his own colour names and none of Kim's stickers
        controller.pause().stop().destroy();
        String lee = signUp("Lee", "lee@example.com", "secret1").user.getUserId();
        AccountTestCase.<UserConfigModel>call(cb -> UserPreferenceApi.update(lee, "CAL_BRIRINEX_TAG", "{\"CP_GARDEN_01\":\"Lee ward\"}", cb));
        forgetStarted();
        launch(logIn("lee@example.com", "secret1"), TabbarActivity.class);
        idleUntil(() -> BririNexDataManager.getInstance().getTagString().contains("Lee ward"));
        assertNull(StickerDataManager.getInstance().getDailyStickerModel(day));
    }
}
