package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import kr.dralaria.myduty.activities.GcmReceiveActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.services.GcmIntentService;

/**
 * D9: a message of the older push channel reaches the receiver, is handed to the service that shows it, and
 * tapping it passes it on like a push message.
 */
public class GcmPushTest extends EventsTestCase {

    @Test
    public void aMessageIsShownAndOpened() {
        enterApp("kim@example.com");
        // (The system adds the package as category; Robolectric's manifest receivers match on the action only.)
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra("title", "Group");
        message.putExtra("message", "Lee wrote in your group");
        message.putExtra("action", "COMMUNITY");
        app.sendBroadcast(message);
        idleFor(100);

        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), serviceIntent.getComponent().getClassName());
        Robolectric.buildIntentService(GcmIntentService.class, serviceIntent).create().handleIntent();

        Notification notification = shadowOf(notificationManager).getNotification(GcmIntentService.NOTIFICATION_ID);
        assertNotNull(notification);
        assertEquals("[Group] Lee wrote in your group", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));

        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        GcmReceiveActivity receiver = launch(tapped, GcmReceiveActivity.class).get();
        assertTrue(receiver.isFinishing());
        assertEquals(WebViewActivity.class.getName(), shadowOf(receiver).getNextStartedActivity().getComponent().getClassName());
    }
}
