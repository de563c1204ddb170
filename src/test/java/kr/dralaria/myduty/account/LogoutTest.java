/*
 * Checks three ways a logged-in member's session ends: the profile's logout row, a web page
 * navigating to a logout link, and a DEVICE_LOGOUT push. Before each test one member signs up and
 * logs in. The setup keeps the returned intent for the tab bar and the member's user id, and
 * confirms the server lists exactly one device for that id. Each test drives its trigger and ends
 * in assertLoggedOut. That helper waits for the local session to end, then checks that the
 * server's device list for the same id is empty.
 */
package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.firebase.messaging.RemoteMessage;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.util.DeviceInfo;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.services.FirebaseMessageService;

/** A20: logout — by hand from the profile, from a web page's logout action, forced by a DEVICE_LOGOUT push. */
public class LogoutTest extends AccountTestCase {

    /**
     * Read while the member is still logged in, because assertLoggedOut queries the server by this
     * id after the session has ended.
     */
    private String userId;
    /**
     * The intent returned by logIn; only the push test uses it, to start the tab bar as the login
     * flow would.
     */
    private Intent next;

    @Before
    public void memberLoggedIn() {
        // A fixed device id is set before logging in, so the login that follows is the one
        // expected to add the single device counted below.
        DeviceInfo.setDeviceId("this-phone");
        signUp("Kim", "kim@example.com", "secret1");
        next = logIn("kim@example.com", "secret1");
        userId = UserDataManager.getInstance().getUserModel().getUserId();
        // Baseline of one device, so a count of zero after logout shows this session's device was
        // removed rather than never added.
        assertEquals(1, serverUser(userId).getAsJsonArray("devices").size());
    }

    @Test
    public void logoutFromTheProfileEndsTheSessionEverywhere() {
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        click(profile, R.id.activity_setup_profile_logout_layout);
        // The dialog text is checked before pressing, so the positive button answers the logout
        // question and not some other dialog.
        assertEquals(profile.getString(R.string.do_you_want_to_logout), dialogText());
        press(DialogAction.POSITIVE);

        // The profile closes only after the logout completes, so the test waits for it before
        // checking the session.
        idleUntil(profile::isFinishing);
        assertLoggedOut();
    }

    @Test
    public void logoutActionOfAWebPageLogsOut() {
        // The web screen reads a name and a url extra; the page only has to exist so its WebView
        // can be asked to handle a custom scheme.
        WebViewActivity web = launch(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("name", "")
                .putExtra("url", "https://util.service.example/webview/deactive?mode=production"), WebViewActivity.class).get();
        WebView webView = web.findViewById(R.id.activity_webview_webview);

        // navigate reports whether the page's client took the URL itself; true means the logout
        // scheme was intercepted rather than loaded.
        boolean handled = navigate(webView, "logout://");

        assertTrue(handled);
        // Checked at once, without idling, so the web screen must already be closing by the time
        // the navigation call returns.
        assertTrue(web.isFinishing());
        assertLoggedOut();
    }

    @Test
    public void deviceLogoutPushAsksThenLogsOut() {
        // the only test here with a tab bar: a second one in the same JVM keeps laying out its calendar
        TabbarActivity tabbar = launch(next, TabbarActivity.class).get();
        // Built through Robolectric so the service has an application context; the message is then
        // handed to onMessageReceived directly.
        FirebaseMessageService service = Robolectric.setupService(FirebaseMessageService.class);
        Bundle data = new Bundle();
        // The payload sits under the "myduty" key as a JSON array of actions; this one holds a
        // single DEVICE_LOGOUT entry with a title and text.
        data.putString("myduty", "[{\"action\":\"DEVICE_LOGOUT\",\"title\":\"MyDuty\",\"text\":\"Logged out by another device\"}]");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The push first posts a notification under NOTIFICATION_ID; the end of the test expects
        // it removed once the logout is done.
        assertNotNull(shadowOf(notifications).getNotification(FirebaseMessageService.NOTIFICATION_ID));
        assertEquals(tabbar.getString(R.string.logout_by_user_request), dialogText());
        // A forced logout dialog must not be cancelable, so the member cannot dismiss it without
        // answering.
        assertFalse(shadowOf(dialog()).isCancelable());
        press(DialogAction.POSITIVE);

        assertLoggedOut();
        idleUntil(tabbar::isFinishing);
        // The notification is gone only after the tab bar finishes, so this check follows the
        // wait.
        assertNull(shadowOf(notifications).getNotification(FirebaseMessageService.NOTIFICATION_ID));
    }

    /**
     * Shared end check for all three tests: it polls until the local login flag drops, then
     * requires zero devices on the server for the saved id.
     */
    private void assertLoggedOut() {
        idleUntil(() -> !UserDataManager.getInstance().isLogin());
        assertEquals(0, serverUser(userId).getAsJsonArray("devices").size());
    }
}
