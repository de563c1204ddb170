/*
 * Boots the app inside Robolectric as a JUnit run and follows it to the screen it settles on. main
 * runs the start test through JUnitCore and turns its outcome into the exit code. start launches a
 * local API server and stores its URL in the app's preferences before the launcher screen is
 * built. It then builds each screen the app starts until 100 rounds pass with none. Finally it
 * prints the last screen's visible texts and draws its window to a PNG.
 */
package kr.dralaria.myduty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import kr.dralaria.api.ServerConfig;
import kr.dralaria.myduty.helpers.SharedPrefs;
import stub.server.LocalApiServer;

/**
 * Starts the app the way Android does, in Robolectric (its host here); not a test. Robolectric creates MyDuty from
 * the manifest, the server setting points at a local replacement server, and the LAUNCHER activity is launched.
 * Each screen it starts is launched in turn until none comes for a while; the last one's texts are printed and its
 * window is written to target/start.png. Run: see the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // Set before runClasses, so the Robolectric runner that JUnitCore creates already sees it.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exit code 0 only when every test passed, 1 when any failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The server is started and its URL saved before any activity exists, so the first screen
        // that reads the setting already finds the local address.
        LocalApiServer server = LocalApiServer.start();
        SharedPrefs.put(ServerConfig.KEY_SERVER_URL, server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        int quiet = 0;
        // quiet counts rounds with no new screen and is reset by each one. 100 quiet rounds means
        // about 5 s of looper time (100 × 50 ms) and at least 2 s of real time (100 × 20 ms).
        while (quiet < 100) {
            if (next != null) {
                // The started intent is handed to the built activity, so its extras reach it.
                // setup() drives it through create, start and resume.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("started " + screen.getClass().getName());
                quiet = 0;
            }
            // idleFor moves the main looper's clock 50 ms on and runs what falls due. The real
            // sleep after it gives background threads, such as calls to the local server, time to
            // answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            // Takes the oldest start recorded since the last look, or null when the app started
            // nothing new.
            next = shadowOf(app).getNextStartedActivity();
            quiet++;
        }
        System.out.println("screen " + screen.getClass().getName());
        View window = screen.getWindow().getDecorView();
        printTexts(window);
        // Math.max keeps both sides at least 1, since createBitmap rejects a zero width or height,
        // for example when the window was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory. The target folder must already
        // exist, or FileOutputStream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window written to " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Depth-first and in layout order. A view that is not VISIBLE (INVISIBLE or GONE) is skipped
     * with all its children. Buttons and edit fields are TextView subclasses, so their texts are
     * printed too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
