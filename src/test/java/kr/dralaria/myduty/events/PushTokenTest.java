package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.DeviceInfo;
import kr.dralaria.api.lists.StartApi;
import kr.dralaria.api.models.DeviceModel;
import kr.dralaria.api.models.StartModel;
import kr.dralaria.myduty.helpers.DeviceIdHelper;
import kr.dralaria.myduty.managers.PushMessageManager;
import kr.dralaria.myduty.services.FirebaseMessageService;

/**
 * D8: the push service gives no token here, so the app registers none; a token the service hands over later is
 * kept and sent to the server for this device.
 */
public class PushTokenTest extends EventsTestCase {

    /** The push token the server holds for this device, as the start request reports it. */
    private static String serverToken() {
        String token = null;
        for (DeviceModel device : PushTokenTest.<StartModel>call(StartApi::request).user.deviceList) {
            token = device.getDevicePushToken();
        }
        return token == null ? "" : token;
    }

    @Test
    public void aNewTokenIsSentToTheServer() {
        // The start screen finds the device's id before anything else (the login path of the tests skips it).
        DeviceInfo.setDeviceId(new DeviceIdHelper(app).getDeviceId());
        enterApp("kim@example.com");
        assertEquals("no token from the push service", "", PushMessageManager.getInstance().loadToken());
        assertEquals("", serverToken());

        Robolectric.setupService(FirebaseMessageService.class).onNewToken("token-1");

        assertEquals("token-1", PushMessageManager.getInstance().loadToken());
        // the token goes to the server by a Volley request: waited for, up to idleUntil's limit
        idleUntil(() -> "token-1".equals(serverToken()));
        assertEquals("token-1", serverToken());
    }
}
