package kr.dralaria.myduty.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.settings.SettingsTestCase;
import kr.dralaria.myduty.misc.DialogBuilder;

/**
 * Helpers of the account tests: a member signed up and logged in through the login screen, what the
 * server now holds for a member, and the buttons of the dialog on screen.
 */
abstract class AccountTestCase extends SettingsTestCase {

    /** A progress dialog a request left open belongs to this test's window: close it before the next test. */
    @After
    public void closeProgressDialog() {
        DialogBuilder.closeProgressDialog();
    }

    /** Drops the screens started so far, so that nextStarted answers what the next step starts. */
    protected static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** The names of the screens started since the last look, oldest first (they are forgotten). */
    protected static java.util.List<String> startedScreens() {
        java.util.List<String> names = new java.util.ArrayList<>();
        android.content.Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            names.add(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        }
        return names;
    }

    /**
     * Runs the looper until the condition holds, letting one failure pass: after a push setting is saved, the app
     * reads the date the server echoes ("...Z", RFC 3339 in UTC) with the pattern ZZZZZ to show it in a toast.
     * Android's (ICU) date parser reads that offset; the JVM's java.text one these tests run on throws a
     * ParseException instead, so that toast alone can not be seen here.
     */
    protected static void idleUntilPastJvmDateParse(java.util.function.BooleanSupplier condition) {
        while (true) {
            try {
                idleUntil(condition);
                return;
            } catch (Exception e) {
                if (!(e instanceof java.text.ParseException || e.getCause() instanceof java.text.ParseException)) {
                    throw e;
                }
            }
        }
    }

    /** The member's push agreement as the server keeps it ("true"/"false"), or null when there is none. */
    protected String serverPushAgreement(String userId) {
        JsonObject body = call("GET", "users/" + userId + "/preference/PUSH", null).getAsJsonObject("body");
        if (!body.has("PUSH") || !body.getAsJsonObject("PUSH").has("Event")) {
            return null;
        }
        return body.getAsJsonObject("PUSH").getAsJsonObject("Event").get("agree").getAsString();
    }

    /** The status the server gives a login with this e-mail and password ("success" or "fail"). */
    protected String loginStatus(String email, String password) {
        return call("POST", "users/login", "email=" + enc(email) + "&password=" + enc(password))
                .getAsJsonObject("header").get("status").getAsString();
    }

    /** The phone is online: the app's network check finds a connection with internet. */
    protected static void online() {
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), capabilities);
    }

    /** Signs a member up and logs in through the login screen; returns the member's user id. */
    protected String member(String email, String password) {
        signUp("Kim", email, password);
        logIn(email, password);
        return UserDataManager.getInstance().getUserModel().getUserId();
    }

    /** The member as the server holds it now. */
    protected JsonObject serverUser(String userId) {
        return call("GET", "users/" + userId, null).getAsJsonObject("body").getAsJsonObject("user");
    }

    /** A call to the server as another client (another phone, the web page) makes it. */
    protected JsonObject call(String method, String path, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + "v1/" + path).openConnection();
            connection.setRequestMethod(method);
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(body);
            }
            return JsonParser.parseString(body.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /** The data binding of the screen's layout, to reach views that have no id. */
    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T binding(Activity activity) {
        return (T) DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The message or question on screen (not the progress dialog of a request), waiting for it. */
    protected static MaterialDialog dialog() {
        MaterialDialog[] shown = new MaterialDialog[1];
        idleUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof MaterialDialog && latest.isShowing() && ((MaterialDialog) latest).getProgressBar() == null) {
                shown[0] = (MaterialDialog) latest;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    protected static String dialogText() {
        MaterialDialog dialog = dialog();
        return dialog.getContentView() == null ? "" : dialog.getContentView().getText().toString();
    }

    /** The text of the last toast the app showed (its own toast view). */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.view_toast_text)).getText().toString();
    }

    protected static void press(DialogAction action) {
        dialog().getActionButton(action).performClick();
    }
}
