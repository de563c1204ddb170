/*
 * Points the app at a local port with nothing listening, so the start API call fails. The splash
 * must show the start-API network error dialog, start no login screen, and finish once the
 * dialog's positive button is pressed.
 */
package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.net.ServerSocket;

import org.junit.Test;

import kr.dralaria.api.ServerConfig;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.LoginActivity;
import kr.dralaria.myduty.activities.OnboardingActivity;
import kr.dralaria.myduty.activities.SplashActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;

/**
 * Without a member and without an answer from the start API the splash cannot go on: it says so and
 * closes when the notice is confirmed.
 */
public class SplashStartApiTest extends StartupTestCase {

    @Test
    public void offlineStartShowsTheErrorAndEndsTheChain() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port from the system; closing the socket at once leaves that
        // port with no listener, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        SharedPrefs.put(ServerConfig.KEY_SERVER_URL, "http://127.0.0.1:" + closedPort + "/");
        SharedPrefs.put(OnboardingActivity.PREFERENCE_ONBOARDING, true);
        grantStartPermissions();

        SplashActivity splash = launch(SplashActivity.class).get();
        MaterialDialog dialog = messageDialog();
        assertEquals(splash.getString(R.string.network_error_start_api), dialog.getContentView().getText().toString());
        assertFalse(wasStarted(LoginActivity.class));

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the error ends the chain by finishing the splash itself.
        assertTrue(splash.isFinishing());
    }
}
