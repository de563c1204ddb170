/*
 * Checks the event push opt-in reached from the profile screen's push row. With the default time
 * zone set to Seoul, the row shows and opens the push screen, whose check row saves each answer
 * both on the server and in the local push setting. With the zone set to Berlin, the row is gone.
 * With the app's notifications turned off, the push screen finishes at once and hands over to an
 * information dialog that leads to the system's notification settings. Each test changes the JVM's
 * default time zone, and the zone kept at construction is put back after every test.
 */
package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PushNotificationInformationDialogActivity;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.activities.SetupPushActivity;
import kr.dralaria.myduty.databinding.ActivityPushNotificationInformationBinding;
import kr.dralaria.myduty.databinding.ActivitySetupPushBinding;
import kr.dralaria.myduty.helpers.PushNotificationHelper;

/** A23: the marketing (event) push opt-in on the profile screen, offered in the Seoul time zone. */
public class SetupPushTest extends AccountTestCase {

    /**
     * The default zone before the test changed it; JUnit 4 builds a new instance for each test
     * method, so this is read before that test's setDefault runs.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // Without this, Seoul or Berlin would stay the default for every later test class run in
        // the same JVM.
        TimeZone.setDefault(zone);
    }

    @Test
    public void optInAndOutAreSavedOnTheServer() {
        // The push row is offered only in Seoul, so openedIntent would fail its VISIBLE check in
        // any other zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        String userId = member("kim@example.com", "secret1");
        // opening saves the state shown: the answer's toast can not be read on the JVM (see idleUntilPastJvmDateParse)
        SetupPushActivity screen = org.robolectric.Robolectric.buildActivity(SetupPushActivity.class, openedIntent()).create().start().resume().get();
        idleUntilPastJvmDateParse(() -> "false".equals(serverPushAgreement(userId)));
        // The row inside the eventPush field is the view clicked below; the field starts
        // unchecked, matching the false the server was just seen to hold.
        View row = ((ActivitySetupPushBinding) binding(screen)).eventPush.findViewById(R.id.view_setup_check_field_layout);
        assertFalse(((ActivitySetupPushBinding) binding(screen)).eventPush.isChecked());

        // Each click flips the agreement: this first one turns it on, so the server must answer
        // "true" and PushNotificationHelper must report event push enabled.
        row.performClick();
        idleUntilPastJvmDateParse(() -> "true".equals(serverPushAgreement(userId)) && PushNotificationHelper.isEnableEventPush());

        // The second click turns it back off, and both the server and the local setting must
        // follow.
        row.performClick();
        idleUntilPastJvmDateParse(() -> "false".equals(serverPushAgreement(userId)) && !PushNotificationHelper.isEnableEventPush());
    }

    @Test
    public void pushRowIsOfferedOnlyInSeoul() {
        // Any zone other than Seoul hides the row; Berlin stands for all of them here.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        member("kim@example.com", "secret1");

        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();

        assertEquals(View.GONE, profile.findViewById(R.id.activity_setup_profile_push_layout).getVisibility());
    }

    @Test
    public void withAppNotificationsOffTheSystemSettingIsOffered() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        member("kim@example.com", "secret1");
        NotificationManager notifications = (NotificationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow's switch makes the app see its own notifications as turned off before the
        // push screen opens.
        shadowOf(notifications).setNotificationsEnabled(false);

        SetupPushActivity screen = open();
        // The push screen does not stay: it is already finishing after launch and has started the
        // information dialog instead.
        assertTrue(screen.isFinishing());
        Intent info = nextStarted(screen);
        assertEquals(PushNotificationInformationDialogActivity.class.getName(), info.getComponent().getClassName());

        PushNotificationInformationDialogActivity dialog = launch(info, PushNotificationInformationDialogActivity.class).get();
        // the dialog says why it is shown: the app's notifications are off and are turned on in the system settings
        assertEquals(dialog.getString(R.string.guide_to_setting_app_notifications),
                ((ActivityPushNotificationInformationBinding) binding(dialog)).descriptionTextview.getText().toString());
        ((ActivityPushNotificationInformationBinding) binding(dialog)).agreeTextview.performClick();

        // The agree button starts the system screen for this app's notification settings, names
        // the package in the extra, and closes the dialog.
        Intent settings = nextStarted(dialog);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(dialog.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertTrue(dialog.isFinishing());
    }

    private static SetupPushActivity open() {
        return launch(openedIntent(), SetupPushActivity.class).get();
    }

    /** The screen the profile's push row starts. */
    private static Intent openedIntent() {
        // Going through the profile screen gives the push screen the same intent the profile row
        // builds; the VISIBLE check holds only in the Seoul zone.
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.activity_setup_profile_push_layout).getVisibility());
        // Started screens are forgotten before the click, so the intent read next is the push
        // row's. They are forgotten again after it, so callers reading started screens see only
        // their own.
        forgetStarted();
        click(profile, R.id.activity_setup_profile_push_layout);
        Intent intent = nextStarted(profile);
        assertEquals(SetupPushActivity.class.getName(), intent.getComponent().getClassName());
        forgetStarted();
        return intent;
    }
}
