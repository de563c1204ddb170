package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import kr.dralaria.myduty.AppTestCase;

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
}
