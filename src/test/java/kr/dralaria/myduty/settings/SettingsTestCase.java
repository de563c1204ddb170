package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.myduty.AppTestCase;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.WebViewLauncher;

/**
 * Shared steps of the settings tests: a member signs up, logs in through the login screen and
 * reaches the tab bar; screens are then opened the way the app opens them.
 */
public abstract class SettingsTestCase extends AppTestCase {

    private static int members;

    /**
     * The app keeps the API address of the last start answer (a server of an earlier test of this
     * class); this test's server gives its own.
     */
    @Before
    public void useThisServer() {
        String api = server.getBaseUrl() + "v1/";
        SharedPrefs.put("latestURI", api);
        ApiConfig.setRedirectUri(api);
    }

    /** A new member, logged in, on the tab bar (its Settings tab is one of the pages). */
    protected static TabbarActivity logInToTabbar() {
        String email = "member" + (++members) + "@example.com";
        signUp("Member " + members, email, "secret123");
        Intent next = logIn(email, "secret123");
        TabbarActivity tabbar = launch(next, TabbarActivity.class).get();
        idleFor(300);
        return tabbar;
    }

    /** The next screen the activity started, which must be the given one. */
    protected static Intent nextStarted(Activity activity, Class<? extends Activity> screen) {
        Intent intent = nextStarted(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Whether the screen is among the screens started since the last look (they are taken off the list). */
    protected static boolean started(Activity activity, Class<? extends Activity> screen) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Lets time pass on the main looper's clock (debounced saves, delayed posts). */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens a web page in the app's web screen, as WebViewLauncher.newPage does for the app. */
    protected static WebViewActivity openWebPage(TabbarActivity tabbar, String title, String url) {
        shadowOf(tabbar).clearNextStartedActivities();
        WebViewLauncher.newPage(tabbar, title, url);
        return launch(nextStarted(tabbar, WebViewActivity.class), WebViewActivity.class).get();
    }

    /** The page in the web view goes to the address (a link or a script); true when the app took it over. */
    protected static boolean navigate(WebView webView, String url) {
        WebResourceRequest request = new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request);
    }

    protected static String userId() {
        return UserDataManager.getInstance().getUserModel().getUserId();
    }
}
