package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.services.FirebaseMessageService;

/**
 * D7 after A21: the push notice of a member whose account, deleted on the server, is wiped from the phone goes with
 * him, as at logout, and is not left for the next member to tap.
 */
public class PushNoticeAfterAccountWipeTest extends EventsTestCase {

    @Test
    public void theWipedMembersPushNoticeIsTakenAway() {
        enterApp("kim@example.com");
        Bundle data = new Bundle();
        data.putString("myduty", "[{\"action\":\"COMMUNITY\",\"title\":\"New article\",\"text\":\"Park wrote in Kim's group\"}]");
        Robolectric.setupService(FirebaseMessageService.class).onMessageReceived(new RemoteMessage(data));
        assertNotNull(shadowOf(notificationManager).getNotification(FirebaseMessageService.NOTIFICATION_ID));

        // the last start found Kim's account deleted on the server; the app comes to the front again
        SharedPrefs.put("status", "DELETED");
        tabbar.pause().resume();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(tabbar.get().getString(R.string.deleted_user), String.valueOf(dialog.getContentView().getText()));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertNull("Kim's push notice still stood", shadowOf(notificationManager).getNotification(FirebaseMessageService.NOTIFICATION_ID));
    }
}
