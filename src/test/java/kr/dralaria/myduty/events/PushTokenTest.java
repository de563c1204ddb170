package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.DeviceInfo;
import kr.dralaria.api.lists.StartApi;
import kr.dralaria.api.models.DeviceModel;
import kr.dralaria.api.models.StartModel;
import kr.dralaria.api.net.ApiCallback;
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
        String[] token = {null};
        boolean[] done = new boolean[1];
        StartApi.request(new ApiCallback<StartModel>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public void onDeliverResponse(StartModel response) {
                for (DeviceModel device : response.user.deviceList) {
                    token[0] = device.getDevicePushToken();
                }
                done[0] = true;
            }
        });
        idleUntil(() -> done[0]);
        return token[0] == null ? "" : token[0];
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
        idleFor(500);
        assertEquals("token-1", serverToken());
    }
}
