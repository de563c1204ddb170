/*
 * Starts the push receiver screen with a tapped message while no one is signed in, checks that it
 * hands over to the splash screen, then enters the app and waits for the message's web view to be
 * started.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import kr.dralaria.myduty.activities.GcmReceiveActivity;
import kr.dralaria.myduty.activities.SplashActivity;
import kr.dralaria.myduty.activities.WebViewActivity;

/** D9: a message of the older push channel tapped while the app is closed starts the app, then opens. */
public class GcmPushClosedAppTest extends EventsTestCase {

    @Test
    public void opensOnceTheAppHasStarted() {
        Intent tapped = new Intent(app, GcmReceiveActivity.class);
        tapped.putExtra(GcmReceiveActivity.INTENT_EXTRA_SERIALIZED_GCM_BODY, "{\"action\":\"COMMUNITY\",\"message\":\"Lee wrote\"}");
        GcmReceiveActivity receiver = launch(tapped, GcmReceiveActivity.class).get();
        // With the app closed, the receiver starts the splash screen rather than opening the
        // message itself.
        assertEquals(SplashActivity.class.getName(), shadowOf(receiver).getNextStartedActivity().getComponent().getClassName());

        enterApp("kim@example.com");
        Intent opened;
        // Other screens can be started first, so they are skipped; the loop only ends once the web
        // view appears, and ending is what passes the test.
        do {
            opened = nextStarted(tabbar.get());
        } while (!WebViewActivity.class.getName().equals(opened.getComponent().getClassName()));
    }
}
