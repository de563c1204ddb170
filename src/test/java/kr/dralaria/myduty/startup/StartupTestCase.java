package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import androidx.viewpager.widget.ViewPager;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.myduty.AppTestCase;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.misc.DialogBuilder;

/**
 * Helpers of the start-up tests: the splash chain waits on delayed posts, so the waits here also move the
 * main looper's clock; screens are started from many activities, so started intents are collected
 * application-wide.
 */
abstract class StartupTestCase extends AppTestCase {

    private final List<Intent> started = new ArrayList<>();

    /** Runs the looper, moving its clock 50 ms a turn, until the condition holds. */
    static void runUntil(BooleanSupplier condition) {
        idleUntil(() -> {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Runs the looper for this long on its own clock. */
    static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idleFor(50);
    }

    /** Every screen started so far, across all activities. */
    List<Intent> startedScreens() {
        ShadowApplication application = shadowOf((Application) RuntimeEnvironment.getApplication());
        List<Intent> fresh = new ArrayList<>();
        Intent intent;
        while ((intent = application.getNextStartedActivity()) != null) {
            fresh.add(intent);
        }
        started.addAll(fresh);
        return started;
    }

    /** Waits until a screen of this class has been started and returns its intent (taking it off the list). */
    Intent awaitScreen(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        runUntil(() -> (found[0] = find(screen)) != null);
        started.remove(found[0]);
        return found[0];
    }

    boolean wasStarted(Class<? extends Activity> screen) {
        return find(screen) != null;
    }

    private Intent find(Class<? extends Activity> screen) {
        for (Intent intent : startedScreens()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    static void assertStarted(Intent intent, Class<? extends Activity> screen) {
        assertTrue("started " + intent, intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName()));
    }

    /** Waits for the screen to ask for the permission, then answers as the system would. */
    static void answerPermission(Activity activity, int code, String first, int result) {
        ShadowActivity shadow = shadowOf(activity);
        runUntil(() -> shadow.getLastRequestedPermission() != null && shadow.getLastRequestedPermission().requestCode == code);
        String[] asked = shadow.getLastRequestedPermission().requestedPermissions;
        assertEquals(first, asked[0]);
        int[] results = new int[asked.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(code, asked, results);
    }

    /** Grants what the splash asks before it routes, so that it goes straight on. */
    static void grantStartPermissions() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /** The message dialog on screen (not a request's progress dialog), waiting for it. */
    static MaterialDialog messageDialog() {
        MaterialDialog[] shown = new MaterialDialog[1];
        runUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof MaterialDialog && latest.isShowing() && ((MaterialDialog) latest).getProgressBar() == null) {
                shown[0] = (MaterialDialog) latest;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /**
     * The app keeps the API address of the last start answer (a server of an earlier test of this class);
     * this test's server gives its own.
     */
    @Before
    public void useThisServer() {
        String api = server.getBaseUrl() + "v1/";
        SharedPrefs.put("latestURI", api);
        ApiConfig.setRedirectUri(api);
    }

    /** Robolectric's device has a fingerprint enrolled; this gives it one or none. */
    static void fingerprint(boolean enrolled) {
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(enrolled);
    }

    /** A progress dialog a request left open belongs to this test's window: close it before the next test. */
    @After
    public void closeProgressDialog() {
        DialogBuilder.closeProgressDialog();
    }

    /** The tab bar once its pager is set up (that waits for the layout to be measured). */
    static ViewPager tabPager(Activity tabbar) {
        ViewPager pager = tabbar.findViewById(R.id.activity_tabbar_viewpager);
        runUntil(() -> pager.getAdapter() != null);
        return pager;
    }

    /** A notice of the start answer, enabled, with a close button and its contents or link under {@code field}. */
    static JsonObject notice(String noticeId, String contentsType, String field, String value) {
        JsonObject notice = new JsonObject();
        notice.addProperty("noticeId", noticeId);
        notice.addProperty("contentsType", contentsType);
        notice.addProperty(field, value);
        notice.addProperty("buttonType", "CLOSE");
        notice.addProperty("enabled", "true");
        return notice;
    }
}
