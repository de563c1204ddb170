package kr.dralaria.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.lists.LoginApi;
import kr.dralaria.api.lists.RegisterUserApi;
import kr.dralaria.api.lists.StartApi;
import kr.dralaria.api.models.EmailLoginModel;
import kr.dralaria.api.models.RegisterUserModel;
import kr.dralaria.api.models.StartModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.myduty.helpers.SharedPrefs;
import stub.server.LocalApiServer;

/**
 * Start, sign-up and login through ApiClient and Volley against the local server: the server URL
 * setting points the app at it, and the start call hands out the API base the later calls use.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalServerSmokeTest {

    private LocalApiServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalApiServer.start();
        SharedPrefs.put(ServerConfig.KEY_SERVER_URL, server.getBaseUrl());
        ApiClient.initialize(RuntimeEnvironment.getApplication(), new ApiClient.NetworkDialogController() {
            @Override
            public void showProgressDialog() {
            }

            @Override
            public void closeProgressDialog() {
            }

            @Override
            public void showDialog(String message) {
            }
        });
    }

    @After
    public void tearDown() {
        SharedPrefs.put(ServerConfig.KEY_SERVER_URL, "");
        server.stop();
    }

    @Test
    public void startThenSignUpThenLogin() {
        StartModel start = call(StartApi::request);
        assertNotNull(start);
        assertEquals(server.getBaseUrl() + "v1/", ApiConfig.getRedirectUri());

        RegisterUserModel registered = call(cb -> RegisterUserApi.requestEmail(EmailLoginModel.build("테스터", "nurse@example.com", "secret"), cb));
        assertTrue(registered.isNewMember);
        assertEquals("테스터", registered.user.getName());

        RegisterUserModel loggedIn = call(cb -> LoginApi.request(EmailLoginModel.build("nurse@example.com", "secret"), cb));
        assertEquals(registered.user.getUserId(), loggedIn.user.getUserId());
        assertEquals(2, loggedIn.user.getCalendarAccountList().size());
    }

    /** Runs one request and idles the main looper, where Volley delivers, until the answer is in. */
    private static <T> T call(Consumer<ApiCallback<T>> request) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicBoolean delivered = new AtomicBoolean(false);
        request.accept(new ApiCallback<T>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public void onDeliverResponse(T response) {
                result.set(response);
                delivered.set(true);
            }
        });

        long deadline = System.currentTimeMillis() + 10000;
        while (!delivered.get() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("no answer from the local server", delivered.get());
        return result.get();
    }
}
