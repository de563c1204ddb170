package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SplashActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;

/**
 * A21: after an account deleted on the server is wiped from the phone, the next member's use record (the app
 * starts and the review answer that the review request goes by) starts from his own, not from the wiped one's.
 */
public class ReviewRecordAfterAccountWipeTest extends StartupTestCase {

    @Test
    public void theNextMembersAppStartsAreCountedFromHisOwn() {
        String kim = signUp("Kim", "kim@example.com", "secret1").user.getUserId();
        logIn("kim@example.com", "secret1");
        grantStartPermissions();
        // Kim opens the app three times
        for (int i = 1; i <= 3; i++) {
            int count = i;
            launch(SplashActivity.class);
            runUntil(() -> starts(kim) == count);
        }
        Intent tabs = awaitScreen(TabbarActivity.class);

        // his account was deleted (the deactivation page): the tab bar asks, he confirms and the phone is wiped
        SharedPrefs.put("status", "DELETED");
        ActivityController<TabbarActivity> tabbar = launch(tabs, TabbarActivity.class);
        assertEquals(tabbar.get().getString(R.string.deleted_user), String.valueOf(messageDialog().getContentView().getText()));
        messageDialog().getActionButton(DialogAction.POSITIVE).performClick();
        tabbar.pause().stop().destroy();

        // Lee logs in on the phone and opens the app once
        String lee = signUp("Lee", "lee@example.com", "secret2").user.getUserId();
        logIn("lee@example.com", "secret2");
        launch(SplashActivity.class);
        runUntil(() -> starts(lee) > 0);

        assertEquals("Lee's app starts as his use record counts them", 1, starts(lee));
    }

    /** The app starts in the member's use record (UserRecordManager keeps it under his id), 0 when he has none. */
    private static int starts(String userId) {
        JsonObject record = JsonParser.parseString(SharedPrefs.get("UserRecord_" + userId, "{}")).getAsJsonObject();
        return record.has("appLaunchCount") ? record.get("appLaunchCount").getAsInt() : 0;
    }
}
