/*
 * Feeds a data bundle with a "myduty" entry to the messaging service, then reads back the
 * notification posted under the service's fixed id from the shadow notification manager. It
 * launches the intent that notification's tap would start, and checks that the receiver finishes,
 * starts WebViewActivity and leaves no stored message behind.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import kr.dralaria.myduty.activities.PushReceiveActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.services.FirebaseMessageService;

/**
 * D7: a push message shows a notification; tapping it hands the message to the running app, which opens the
 * group article it names.
 */
public class PushMessageTest extends EventsTestCase {

    @Test
    public void aCommunityPushOpensTheGroupArticle() throws Exception {
        // A member is signed in first, so the message arrives while the app is running, as the
        // class comment requires.
        enterApp("kim@example.com");
        Bundle data = new Bundle();
        data.putString("from", "sender");
        // The payload is a JSON array under the "myduty" key; its "title" is what the notification
        // must show below.
        data.putString("myduty", "[{\"action\":\"COMMUNITY\",\"title\":\"New article\",\"text\":\"Lee wrote in your group\"}]");

        // Robolectric.setupService creates the service and runs its onCreate, so onMessageReceived
        // is called on a service set up as the platform would set it up.
        Robolectric.setupService(FirebaseMessageService.class).onMessageReceived(new RemoteMessage(data));

        // The lookup uses NOTIFICATION_ID, so null here means nothing was posted under that id.
        Notification notification = shadowOf(notificationManager).getNotification(FirebaseMessageService.NOTIFICATION_ID);
        assertNotNull(notification);
        assertEquals("New article", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The shadow of the PendingIntent gives back the Intent it wraps, which is what a tap
        // starts.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushReceiveActivity.class.getName(), tapped.getComponent().getClassName());

        PushReceiveActivity receiver = launch(tapped, PushReceiveActivity.class).get();
        // The receiver only passes the message on and closes itself.
        assertTrue(receiver.isFinishing());
        Intent opened = shadowOf(receiver).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // With "" as the default, a removed key and an emptied value read alike; either shows the
        // message was used up.
        assertEquals("the message is acted on once", "", SharedPrefs.get(PushReceiveActivity.INTENT_EXTRA_SERIALIZED_PUSH_DATA, ""));
    }
}
