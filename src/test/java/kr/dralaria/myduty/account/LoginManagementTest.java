/*
 * Tests the logged-in devices list. One member is logged in on this phone, and a raw login request
 * adds a second device. The list first shows two rows: this phone's row, marked as mine and
 * without a logout link, then the other device's row, showing its OS name and version. Logging the
 * other device out leaves one row, and the server keeps only this phone's device id.
 */
package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Test;

import app.util.DeviceInfo;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.LoginManagementActivity;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.databinding.ActivityLoginManagementBinding;

/** A19: the devices logged in to the account, and logging another one out. */
public class LoginManagementTest extends AccountTestCase {

    @Test
    public void anotherDeviceIsListedAndLoggedOut() {
        // this phone's id, as the start screen looks it up
        DeviceInfo.setDeviceId("this-phone");
        // Logs in on this phone under the device id set above.
        String userId = member("kim@example.com", "secret1");
        // the same member on a second phone
        call("POST", "users/login", "email=kim%40example.com&password=secret1&deviceID=second-phone&deviceOSName=Android&deviceOSVersion=13");

        // Earlier recorded activity starts are cleared right after this launch, so the intent read
        // after the click comes from the login-management row.
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        forgetStarted();
        click(profile, R.id.activity_setup_profile_login_management_layout);
        Intent intent = nextStarted(profile);
        assertEquals(LoginManagementActivity.class.getName(), intent.getComponent().getClassName());
        LoginManagementActivity screen = launch(intent, LoginManagementActivity.class).get();

        LinearLayout list = ((ActivityLoginManagementBinding) binding(screen)).activityLoginManagementListLayout;
        // Rows arrive once the device list loads; two means this phone and the second one.
        idleUntil(() -> list.getChildCount() == 2);
        View mine = list.getChildAt(0);
        View other = list.getChildAt(1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.my_device_textview).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.logout_textview).getVisibility());
        // "Android 13" joins the deviceOSName and deviceOSVersion sent in the raw login.
        assertEquals("Android 13", ((TextView) other.findViewById(R.id.login_device_content)).getText().toString());
        assertEquals(View.GONE, other.findViewById(R.id.my_device_textview).getVisibility());

        other.findViewById(R.id.logout_textview).performClick();

        // The tapped logout removes that row; the one left must be this phone's.
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.my_device_textview).getVisibility());
        JsonArray devices = serverUser(userId).getAsJsonArray("devices");
        assertEquals(1, devices.size());
        // The server's only remaining device carries this phone's id.
        assertEquals(DeviceInfo.getDeviceId(), devices.get(0).getAsJsonObject().get("deviceUniqueId").getAsString());
    }
}
