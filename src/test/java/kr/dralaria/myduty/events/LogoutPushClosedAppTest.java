package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PushReceiveActivity;
import kr.dralaria.myduty.activities.SplashActivity;

/** D7 (own class: the app must start closed): a logout asked from another phone, tapped while the app is closed, is asked once the app has started. */
public class LogoutPushClosedAppTest extends EventsTestCase {

    @Test
    public void asksToLogOutOnceTheAppHasStarted() {
        Intent tapped = new Intent(app, PushReceiveActivity.class);
        tapped.putExtra(PushReceiveActivity.INTENT_EXTRA_SERIALIZED_PUSH_DATA, "[{\"action\":\"DEVICE_LOGOUT\",\"title\":\"Logged out\",\"text\":\"\"}]");
        PushReceiveActivity receiver = launch(tapped, PushReceiveActivity.class).get();
        assertEquals(SplashActivity.class.getName(), shadowOf(receiver).getNextStartedActivity().getComponent().getClassName());

        enterApp("kim@example.com");
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.md_content);
        assertEquals(app.getString(R.string.logout_by_user_request), String.valueOf(content.getText()));
    }
}
