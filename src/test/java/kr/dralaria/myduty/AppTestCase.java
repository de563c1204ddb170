package kr.dralaria.myduty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.EditText;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import androidx.fragment.app.Fragment;

import kr.dralaria.api.ServerConfig;
import kr.dralaria.api.lists.RegisterUserApi;
import kr.dralaria.api.models.EmailLoginModel;
import kr.dralaria.api.models.RegisterUserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.myduty.activities.LoginActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.fragments.CalendarFragment;
import kr.dralaria.myduty.fragments.TodayFragment;
import kr.dralaria.myduty.helpers.SharedPrefs;
import stub.server.LocalApiServer;

/**
 * Base of the app's tests: the app runs as Robolectric starts it (MyDuty), its server URL setting points at a
 * local replacement of the backend, and helpers drive screens and wait for the answers Volley delivers.
 * The app keeps its state in singletons, so each test class runs in a JVM of its own (see the pom); the test
 * methods of one class share that state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected LocalApiServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalApiServer.start();
        SharedPrefs.put(ServerConfig.KEY_SERVER_URL, server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A page's request for an image file. */
    public static final class Chooser extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            return MODE_OPEN;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[] {"image/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            return null;
        }
    }

    /** A page's file field: what the app answers it. */
    public static final class PageField implements ValueCallback<Uri[]> {
        public boolean answered;
        public Uri[] value;

        @Override
        public void onReceiveValue(Uri[] value) {
            answered = true;
            this.value = value;
        }
    }

    /** Runs the main looper, giving background threads (Volley, tasks) time, until the condition holds. */
    protected static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the main looper for a while so that answers in flight arrive. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /** The next screen the activity started, waiting for it. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static <T extends Activity> ActivityController<T> launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup();
    }

    protected static <T extends Activity> ActivityController<T> launch(Intent intent, Class<T> screen) {
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Types the e-mail and password into the login screen and presses log in; returns the screen it opened. */
    protected static Intent logIn(String email, String password) {
        LoginActivity login = launch(LoginActivity.class).get();
        ((EditText) login.findViewById(R.id.activity_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.activity_login_password)).setText(password);
        login.findViewById(R.id.activity_login_done).performClick();
        return nextStarted(login);
    }

    /** Signs a member up on the server through the app's own request, as the register screen does. */
    protected static RegisterUserModel signUp(String name, String email, String password) {
        return AppTestCase.<RegisterUserModel>call(cb -> RegisterUserApi.requestEmail(EmailLoginModel.build(name, email, password), cb));
    }

    /** Sends one of the app's requests and waits for its answer (null when it failed). */
    protected static <T> T call(Consumer<ApiCallback<T>> request) {
        Object[] result = new Object[1];
        boolean[] done = new boolean[1];
        request.accept(new ApiCallback<T>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public boolean isUseNetworkErrorDialog() {
                return false;
            }

            @Override
            public void onDeliverResponse(T response) {
                result[0] = response;
                done[0] = true;
            }
        });
        idleUntil(() -> done[0]);
        @SuppressWarnings("unchecked")
        T answer = (T) result[0];
        return answer;
    }

    /** A view of a screen's data binding (views the binding finds by tag have no id). */
    protected static View bound(Activity activity, String view) {
        try {
            java.lang.reflect.Field field = activity.getClass().getDeclaredField("binding");
            field.setAccessible(true);
            Object binding = field.get(activity);
            return (View) binding.getClass().getField(view).get(binding);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the middle of a view through its window, as a finger does: the touch goes to the view that holds the point and takes it. */
    protected static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view lies inside the layout, so that it is seen on the layout's background. */
    protected static boolean inside(View view, View layout) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent == layout) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fails unless the views stand on the screen in the order given, as a member reads them: each one below the one
     * before it, or on the same line to its right.
     */
    protected static void assertReadInOrder(View... views) {
        for (int i = 1; i < views.length; i++) {
            int[] a = new int[2], b = new int[2];
            views[i - 1].getLocationInWindow(a);
            views[i].getLocationInWindow(b);
            boolean below = b[1] >= a[1] + views[i - 1].getHeight();
            boolean rightOnTheLine = b[1] < a[1] + views[i - 1].getHeight() && a[1] < b[1] + views[i].getHeight()
                    && b[0] >= a[0] + views[i - 1].getWidth();
            assertTrue(name(views[i]) + " (at " + b[0] + "," + b[1] + ") reads before " + name(views[i - 1]) + " (at " + a[0] + ","
                    + a[1] + ", " + views[i - 1].getWidth() + "x" + views[i - 1].getHeight() + ")", below || rightOnTheLine);
        }
    }

    /** The same for the views with these ids under the root (the first of each id). */
    protected static void assertReadInOrder(View root, int... ids) {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
        }
        assertReadInOrder(views);
    }

    private static String name(View view) {
        if (view.getId() != View.NO_ID) {
            return view.getResources().getResourceEntryName(view.getId());
        }
        return view instanceof android.widget.TextView ? "'" + ((android.widget.TextView) view).getText() + "'" : view.getClass().getSimpleName();
    }

    /** Every view under the root with the id. */
    protected static java.util.List<View> findAll(View view, int id) {
        java.util.List<View> found = new java.util.ArrayList<>();
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    /**
     * The shown views under the root that take room on the screen but show nothing: a label with no text (a line's
     * height in a column even when it is 0 wide), a picture with no image, a plain box, none of them with a background; each by
     * its id's name (or its class for a view with no id).
     */
    protected static java.util.List<String> blankViews(View view) {
        java.util.List<String> blank = new java.util.ArrayList<>();
        if (!view.isShown()) {
            return blank;
        }
        boolean inColumn = view.getParent() instanceof android.widget.LinearLayout
                && ((android.widget.LinearLayout) view.getParent()).getOrientation() == android.widget.LinearLayout.VERTICAL;
        boolean takesRoom = view.getHeight() > 0 && (view.getWidth() > 0 || inColumn);
        boolean blankText = view instanceof android.widget.TextView && !(view instanceof EditText)
                && !(view instanceof android.widget.CompoundButton) && ((android.widget.TextView) view).getText().length() == 0
                && view.getBackground() == null;
        boolean blankPicture = view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() == null
                && view.getBackground() == null;
        boolean blankBox = view.getClass() == View.class && view.getWidth() > 0 && view.getBackground() == null;
        if (takesRoom && (blankText || blankPicture || blankBox)) {
            blank.add(view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                blank.addAll(blankViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return blank;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
    }

    /** Taps the tab bar's first tab, as a member does, and returns the Today tab's view once it settles. */
    protected static View todayTab(TabbarActivity tabbar) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tabbar.findViewById(R.id.activity_tabbar_tabs)).getChildAt(0);
        tabs.getChildAt(0).performClick();
        idleFor(2000);
        for (Fragment fragment : tabbar.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TodayFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    protected static CalendarFragment calendarFragment(TabbarActivity tabbar) {
        for (Fragment fragment : tabbar.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CalendarFragment) {
                return (CalendarFragment) fragment;
            }
        }
        throw new AssertionError("no calendar tab");
    }
}
