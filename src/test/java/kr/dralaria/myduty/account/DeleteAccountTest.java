/*
 * Covers the account-ending flows. The profile's delete-account row, and every shown row whose
 * text ends the account, open a web view on the deactivation page. An account deleted on the
 * server is marked DELETED by the tab bar, reported in a dialog when the app resumes, and wiped,
 * so later members on the phone get none of its duty types, stickers or tags. Two private helpers
 * walk the view tree depth-first: one collects matching shown texts, and the other returns the
 * first shown TextView with a given text.
 */
package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.api.lists.DutyUnitApi;
import kr.dralaria.api.lists.StickerCalendar;
import kr.dralaria.api.lists.UserPreferenceApi;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.MultipleDutyUnitModel;
import kr.dralaria.api.models.UpdatedStickerModel;
import kr.dralaria.api.models.UserConfigModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.FirstUserActivity;
import kr.dralaria.myduty.activities.RegisterEmailActivity;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.BririNexDataManager;
import kr.dralaria.myduty.managers.CalendarSyncManager;
import kr.dralaria.myduty.managers.StickerDataManager;
import kr.dralaria.myduty.managers.UserDataManager;

/** A21: delete the account (a web page), and an account deleted on the server wiping this phone's data. */
public class DeleteAccountTest extends AccountTestCase {

    @Test
    public void deleteAccountOpensTheDeactivationPage() {
        member("kim@example.com", "secret1");
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        // Earlier recorded activity starts are cleared, so the intent read next comes from the
        // click below.
        forgetStarted();

        click(profile, R.id.activity_setup_profile_delete_account_layout);

        Intent page = nextStarted(profile);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web view must receive the production-mode deactivation page in its extra named url.
        assertEquals("https://util.service.example/webview/deactive?mode=production", page.getStringExtra("url"));
    }

    @Test
    public void everyShownAccountRowOfTheProfileOpensTheDeactivationPage() {
        member("kim@example.com", "secret1");
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        // Lets layout run so rows have a non-zero height, which collectAccountRows requires before
        // it counts a row.
        idleFor(300);

        // the rows the profile shows for ending the account, each tapped as a finger does
        List<String> rows = new ArrayList<>();
        collectAccountRows(profile.findViewById(R.id.activity_setup_profile_layout), rows, profile);
        // The message prints every collected row, so a failure shows what the profile did show.
        assertTrue(rows.toString(), rows.contains("Delete account"));
        for (String row : rows) {
            TextView text = shownText(profile.findViewById(R.id.activity_setup_profile_layout), row);
            // With immediate set to true, the request scrolls the row into view at once. The main
            // looper is then idled so the scroll settles before the tap lands.
            text.requestRectangleOnScreen(new Rect(0, 0, text.getWidth(), text.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            forgetStarted();
            tap(text);
            // Read from the application, not the profile, so a start made through any context
            // counts. Null fails the assertion below.
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue("the profile's '" + row + "' row (" + text.getWidth() + " wide, " + text.getHeight() + " high) opened nothing when tapped",
                    page != null && WebViewActivity.class.getName().equals(page.getComponent().getClassName()));
        }
    }

    /**
     * Adds the text of each shown TextView with a positive height whose text equals the localized
     * delete_account string or the literal "Deactivate account". A text shown twice is added
     * twice, and the loop then taps the first match each time.
     */
    private static void collectAccountRows(View view, List<String> rows, SetupProfileActivity profile) {
        if (view instanceof TextView && view.isShown() && view.getHeight() > 0) {
            String text = ((TextView) view).getText().toString();
            if (text.equals(profile.getString(R.string.delete_account)) || text.equals("Deactivate account")) {
                rows.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAccountRows(((ViewGroup) view).getChildAt(i), rows, profile);
            }
        }
    }

    /**
     * Pre-order search: returns the first shown TextView with exactly this text, or null when none
     * matches.
     */
    private static TextView shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void accountDeletedOnTheServerIsWipedAtTheNextStart() {
        // Kim signs up and gets one duty type, "Day", through the API before logging in on the
        // phone.
        String kim = signUp("Kim", "kim@example.com", "secret1").user.getUserId();
        AccountTestCase.<ArrayList<DutyUnitModel>>call(cb -> DutyUnitApi.addV2(kim,
                MultipleDutyUnitModel.build("Day", "#4fc3f7", false, false, false, "0900", "1800", "7", 0, "#ffffff"), cb));
        Intent next = logIn("kim@example.com", "secret1");
        String userId = UserDataManager.getInstance().getUserModel().getUserId();
        // The current month as yyyyMM followed by "12" gives an eight-character key for the 12th
        // of this month, used for both the sticker and its later lookups.
        String day = new SimpleDateFormat("yyyyMM", Locale.US).format(new Date()) + "12";
        AccountTestCase.<UpdatedStickerModel>call(cb -> StickerCalendar.update(userId, day, "sticker_puppy_03", cb));
        AccountTestCase.<UserConfigModel>call(cb -> UserPreferenceApi.update(userId, "CAL_BRIRINEX_TAG", "{\"CP_GARDEN_01\":\"Kim ward\"}", cb));
        // the deactivation page deleted the account
        call("DELETE", "users/" + userId, null);

        ActivityController<TabbarActivity> controller = launch(next, TabbarActivity.class);
        // Waits until the DELETED status is recorded and both the sticker and the tag are loaded
        // locally, so the later checks prove the wipe removed data that was really there.
        idleUntil(() -> SharedPrefs.get("status", "").equals("DELETED") && StickerDataManager.getInstance().getDailyStickerModel(day) != null
                && BririNexDataManager.getInstance().getTagString().contains("Kim ward"));
        // Detecting the deletion alone does not log the member out; that waits for the dialog.
        assertTrue(UserDataManager.getInstance().isLogin());

        // the next time the app comes to the front
        controller.pause().resume();
        // The dialog shown on resume carries the deleted_user message, and its POSITIVE button
        // performs the wipe.
        assertEquals(controller.get().getString(R.string.deleted_user), dialogText());
        press(DialogAction.POSITIVE);

        assertFalse(UserDataManager.getInstance().isLogin());
        // The DELETED status is cleared with the login, so the next member does not inherit it.
        assertEquals("", SharedPrefs.get("status", ""));
        assertTrue(controller.get().isFinishing());

        // a new member signing up on the phone starts his duty types from none, not from Kim's
        RegisterEmailActivity register = launch(RegisterEmailActivity.class).get();
        RegisterEmailTest.fill(register, "Park", "park@example.com", "secret1", "secret1", true);
        shadowOf(register).clickMenuItem(R.id.menu_done);
        FirstUserActivity setup = launch(nextStarted(register), FirstUserActivity.class).get();
        shadowOf(setup).clickMenuItem(R.id.menu_done);
        // Zero rows in the duty list means none of Kim's duty types carried over to Park.
        assertEquals(0, ((ListView) setup.findViewById(R.id.fragment_setting_duty_listview)).getAdapter().getCount());

        // the next member on the phone gets his own colour names and none of Kim's stickers
        controller.pause().stop().destroy();
        String lee = signUp("Lee", "lee@example.com", "secret1").user.getUserId();
        AccountTestCase.<UserConfigModel>call(cb -> UserPreferenceApi.update(lee, "CAL_BRIRINEX_TAG", "{\"CP_GARDEN_01\":\"Lee ward\"}", cb));
        forgetStarted();
        launch(logIn("lee@example.com", "secret1"), TabbarActivity.class);
        idleUntil(() -> BririNexDataManager.getInstance().getTagString().contains("Lee ward"));
        // The day that held Kim's sticker is empty for Lee.
        assertNull(StickerDataManager.getInstance().getDailyStickerModel(day));
        // and his own calendar accounts (the app's calendars) are synced from the server
        idleUntil(() -> CalendarSyncManager.getInstance().isSyncCalendarAccountList());
    }
}
