/*
 * Exercises the push-consent prompt from two starters. One is the tab bar, once the calendar help
 * is marked seen and the phone is online. The other is a web page calling RequestPushAgreement
 * through the MydutyApp script bridge. Each test logs Kim in through loggedInAfterCalendarHelp,
 * which records the user id used to read the server's stored answer. The prompt is launched from
 * the intent its starter queued and then answered. The tests poll the server until it holds "true"
 * or "false" and, for the bridge, until the page has been sent its callback script. The default
 * time zone is switched to Seoul before each test and restored after it.
 */
package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PushNotificationAgreeDialogActivity;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.activities.SetupPushActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.databinding.ActivityPushNotificationAgreeBinding;
import kr.dralaria.myduty.databinding.ActivitySetupPushBinding;
import kr.dralaria.myduty.helpers.PushNotificationHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.MyDutyJavaScriptInterface;

/**
 * A24: the push-consent prompt — asked by the tab bar once the calendar help was seen and the member never
 * answered, and by a web page through the app's script bridge.
 */
public class PushAgreeTest extends AccountTestCase {

    /**
     * Compared with the component of queued intents to recognise the prompt.
     */
    private static final String PROMPT = PushNotificationAgreeDialogActivity.class.getName();
    private final TimeZone zone = TimeZone.getDefault();
    private String userId;

    @Before
    public void memberInSeoul() {
        // Every run uses the same zone, whatever the host's setting.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        // This is a static flag, so it outlives a test; clearing it makes each test start as if no
        // tags had been loaded from the server.
        PushNotificationHelper.setLoadedTagFromServer(false);
        // Set again by loggedInAfterCalendarHelp; tests that sign in another member keep their own
        // id.
        userId = null;
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void tabBarAsksAndAgreeingIsSaved() {
        Intent next = loggedInAfterCalendarHelp();
        // No stored answer means the member never replied, which is the case in which the tab bar
        // asks.
        assertEquals(null, serverPushAgreement(userId));
        // the phone is online (the tab bar asks only then)
        online();

        kr.dralaria.myduty.activities.TabbarActivity tabbar = launch(next, kr.dralaria.myduty.activities.TabbarActivity.class).get();
        // Robolectric only records the start, so the prompt is launched by hand from the recorded
        // intent.
        Intent intent = nextStarted(tabbar);
        assertEquals(PROMPT, intent.getComponent().getClassName());
        PushNotificationAgreeDialogActivity prompt = launch(intent, PushNotificationAgreeDialogActivity.class).get();
        ((ActivityPushNotificationAgreeBinding) binding(prompt)).agreeTextview.performClick();

        assertTrue(prompt.isFinishing());
        // The server keeps the answer as the string "true", so the poll compares strings.
        idleUntilPastJvmDateParse(() -> "true".equals(serverPushAgreement(userId)));
    }

    @Test
    public void decliningIsSavedAndPointsToTheAppSettings() {
        // The returned intent is not needed; the prompt is started directly, with the same bare
        // intent the tab bar uses.
        loggedInAfterCalendarHelp();
        // as the tab bar starts it
        PushNotificationAgreeDialogActivity prompt = launch(new Intent(RuntimeEnvironment.getApplication(),
                PushNotificationAgreeDialogActivity.class), PushNotificationAgreeDialogActivity.class).get();
        ActivityPushNotificationAgreeBinding views = binding(prompt);
        // it says what is asked
        assertFalse(views.descriptionTextview.getText().toString().isEmpty());

        // Cancel is the decline answer.
        views.cancelTextview.performClick();

        // Declining keeps the prompt open: it swaps the text for the settings guide, hides agree
        // and leaves confirm to close it.
        assertFalse(prompt.isFinishing());
        assertEquals(prompt.getString(R.string.guide_to_setting_app_notifications), views.descriptionTextview.getText().toString());
        assertEquals(View.GONE, views.agreeTextview.getVisibility());
        // The "false" answer reaches the server before the member presses confirm.
        idleUntilPastJvmDateParse(() -> "false".equals(serverPushAgreement(userId)));
        views.confirmTextview.performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void webPageAsksThroughTheScriptBridgeAndHearsTheAnswer() {
        loggedInAfterCalendarHelp();
        // One intent serves both pages below and is reused unchanged.
        Intent page = eventPage();
        WebViewActivity web = launch(page, WebViewActivity.class).get();
        WebView webView = web.findViewById(R.id.activity_webview_webview);
        // The bridge is taken from the first page, before a second page is opened over it.
        MyDutyJavaScriptInterface bridge = bridgeOf(webView);
        // another page opened over it and closed before this one asks
        launch(page, WebViewActivity.class).pause().stop().destroy();
        // Clears the starts recorded so far, so nextStarted below sees only what the bridge call
        // queued.
        forgetStarted();

        // Arguments: the page's call id, the action name, and JSON naming the consent the page
        // asks about.
        bridge.postMessage("call-7", "RequestPushAgreement", "{\"id\":\"Event\"}");

        Intent intent = nextStarted(web);
        assertEquals(PROMPT, intent.getComponent().getClassName());
        // The call id rides in the prompt's intent, so the answer can be returned to the call that
        // asked.
        assertEquals("call-7", intent.getStringExtra("callId"));
        PushNotificationAgreeDialogActivity prompt = launch(intent, PushNotificationAgreeDialogActivity.class).get();
        ((ActivityPushNotificationAgreeBinding) binding(prompt)).agreeTextview.performClick();

        idleUntilPastJvmDateParse(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // Prefix match: the callback must carry the same call id, success true and agree true
        // under Event; the rest of the payload is not checked.
        assertTrue(script, script.startsWith("window.myduty.nativeCallback('call-7', true, {\"Event\":{\"agree\":true"));
        idleUntilPastJvmDateParse(() -> "true".equals(serverPushAgreement(userId)));
    }

    @Test
    public void nextMemberOnThePhoneIsAskedNotAnsweredWithTheLastMembersConsent() {
        loggedInAfterCalendarHelp();
        Intent page = eventPage();
        WebViewActivity web = launch(page, WebViewActivity.class).get();
        WebView webView = web.findViewById(R.id.activity_webview_webview);
        MyDutyJavaScriptInterface bridge = bridgeOf(webView);
        bridge.postMessage("call-1", "RequestPushAgreement", "{\"id\":\"Event\"}");
        PushNotificationAgreeDialogActivity prompt = launch(nextStarted(web), PushNotificationAgreeDialogActivity.class).get();
        ((ActivityPushNotificationAgreeBinding) binding(prompt)).agreeTextview.performClick();
        // Waits for both the server and the local event-push flag, so Kim's consent is also held
        // on the phone before the logout.
        idleUntilPastJvmDateParse(() -> "true".equals(serverPushAgreement(userId)) && PushNotificationHelper.isEnableEventPush());
        // Kim's page is closed before the profile screen is used for logout.
        web.finish();

        // Kim logs out; Lee, who never answered, logs in on the same phone
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        click(profile, R.id.activity_setup_profile_logout_layout);
        press(DialogAction.POSITIVE);
        // The sign-up of the next member starts only after the logout has ended the local session.
        idleUntil(() -> !UserDataManager.getInstance().isLogin());
        signUp("Lee", "lee@example.com", "secret2");
        logIn("lee@example.com", "secret2");
        String leeId = UserDataManager.getInstance().getUserModel().getUserId();
        // Drops starts recorded in Kim's session, so only Lee's page's starts remain to be
        // checked.
        forgetStarted();

        WebViewActivity leePage = launch(page, WebViewActivity.class).get();
        WebView leeWebView = leePage.findViewById(R.id.activity_webview_webview);
        MyDutyJavaScriptInterface leeBridge = bridgeOf(leeWebView);
        leeBridge.postMessage("call-2", "RequestPushAgreement", "{\"id\":\"Event\"}");
        // A fixed wait, so any callback script or prompt would already have been queued when the
        // checks run.
        idleFor(300);

        // the page is not told Kim's consent; Lee is asked
        assertEquals(null, shadowOf(leeWebView).getLastEvaluatedJavascript());
        // The first start queued by Lee's page must be the prompt.
        Intent intent = shadowOf(leePage).getNextStartedActivity();
        assertTrue(intent != null && PROMPT.equals(intent.getComponent().getClassName()));
        assertEquals(null, serverPushAgreement(leeId));
        // nor does his push setting show it
        SetupPushActivity push = launch(SetupPushActivity.class).get();
        // The event-push switch is off, so Kim's consent did not carry over to Lee's settings
        // screen.
        assertFalse(((ActivitySetupPushBinding) binding(push)).eventPush.isChecked());
    }

    /** The event web page, as the app opens a page. */
    private static Intent eventPage() {
        // A fresh intent on each call, with an empty name and the event page's url.
        return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("name", "").putExtra("url", "https://c.shiftapp.example/event");
    }

    /** The script bridge a page's scripts call. */
    private static MyDutyJavaScriptInterface bridgeOf(WebView webView) {
        // Looked up by the name under which the WebView registered the interface; the cast fails
        // if something else is registered under it.
        return (MyDutyJavaScriptInterface) shadowOf(webView).getJavascriptInterface("MydutyApp");
    }

    /**
     * Signs up and logs in Kim, keeps the server user id for later reads, and marks the calendar
     * help as seen; the tab bar asks only after that flag is set.
     */
    private Intent loggedInAfterCalendarHelp() {
        signUp("Kim", "kim@example.com", "secret1");
        Intent next = logIn("kim@example.com", "secret1");
        userId = UserDataManager.getInstance().getUserModel().getUserId();
        SharedPrefs.put("PREFERENCE_HELP_SHOWN_CALENDAR", true);
        return next;
    }
}
