package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PushReceiveActivity;
import kr.dralaria.myduty.activities.SplashActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;

/**
 * D7 after A21 (own class: the app must start closed): a push Kim tapped while the app was closed, held back by the
 * wipe of his account deleted on the server, is not opened for the next member on the phone.
 */
public class PushAfterAccountWipeTest extends EventsTestCase {

    @Test
    public void aPushOfTheWipedMemberIsNotOpenedForTheNextMember() {
        Intent tapped = new Intent(app, PushReceiveActivity.class);
        tapped.putExtra(PushReceiveActivity.INTENT_EXTRA_SERIALIZED_PUSH_DATA, "[{\"action\":\"COMMUNITY\",\"title\":\"New article\",\"text\":\"Park wrote in Kim's group\"}]");
        PushReceiveActivity receiver = launch(tapped, PushReceiveActivity.class).get();
        assertEquals(SplashActivity.class.getName(), shadowOf(receiver).getNextStartedActivity().getComponent().getClassName());

        // the app starts for Kim, whose account the last start found deleted on the server
        signUp("Kim", "kim@example.com", "pass1234");
        Intent next = logIn("kim@example.com", "pass1234");
        SharedPrefs.put("status", "DELETED");
        ActivityController<TabbarActivity> kim = launch(next, TabbarActivity.class);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(kim.get().getString(R.string.deleted_user), String.valueOf(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText()));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        kim.pause().stop().destroy();

        // Lee logs in on the phone
        signUp("Lee", "lee@example.com", "pass1234");
        TabbarActivity lee = launch(logIn("lee@example.com", "pass1234"), TabbarActivity.class).get();
        idleFor(1000);
        Intent opened;
        while ((opened = shadowOf(lee).getNextStartedActivity()) != null) {
            assertFalse("Kim's push opened for Lee: " + opened.getStringExtra("header"),
                    WebViewActivity.class.getName().equals(opened.getComponent().getClassName()));
        }
    }
}
