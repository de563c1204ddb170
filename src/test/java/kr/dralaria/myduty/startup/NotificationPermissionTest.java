/*
 * Drives the notification explainer reached from the splash. With exact alarms refused by the
 * alarm shadow, tapping agree must request POST_NOTIFICATIONS and start this package's exact-alarm
 * setting while staying open. A denial under request code 3006 then shows the deny toast and
 * finishes the explainer, and a second splash launch does not start it again. The second test
 * opens the explainer directly and checks that cancel finishes it without any permission request.
 */
package kr.dralaria.myduty.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.NotificationPermissionInformationActivity;
import kr.dralaria.myduty.activities.SplashActivity;

/**
 * A4: the splash explains notifications once; agreeing asks for the notification permission and, while
 * exact alarms are not allowed, opens their setting for this app.
 */
public class NotificationPermissionTest extends StartupTestCase {

    @Test
    public void agreeingAsksForNotificationsAndOpensTheExactAlarmSetting() {
        // Set before the splash starts, so the agree tap sees exact alarms as not allowed and
        // opens their setting.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        launch(SplashActivity.class);
        // The intent the splash started is built into a real activity, since a recorded intent on
        // its own runs no code.
        NotificationPermissionInformationActivity notice = Robolectric.buildActivity(NotificationPermissionInformationActivity.class,
                awaitScreen(NotificationPermissionInformationActivity.class)).setup().get();

        click(notice, R.id.agree_textview);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(notice).getLastRequestedPermission().requestedPermissions[0]);
        Intent setting = shadowOf(notice).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, setting.getAction());
        assertEquals("package:" + notice.getPackageName(), setting.getDataString());
        // Still open here: the explainer finishes only after the permission answer, as the denial
        // below shows.
        assertFalse(notice.isFinishing());

        // the user refuses: a notice, and the explainer closes
        answerPermission(notice, 3006, Manifest.permission.POST_NOTIFICATIONS, PackageManager.PERMISSION_DENIED);
        assertEquals(notice.getString(R.string.permission_notification_deny), ShadowToast.getTextOfLatestToast());
        assertTrue(notice.isFinishing());

        // it is not shown again on the next start
        launch(SplashActivity.class);
        // Half a second of looper time gives the splash's delayed posts the chance to start the
        // explainer, so its absence is meaningful.
        runFor(500);
        assertFalse(wasStarted(NotificationPermissionInformationActivity.class));
    }

    @Test
    public void cancelOnlyClosesTheExplainer() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NotificationPermissionInformationActivity.class);
        NotificationPermissionInformationActivity notice = launch(intent, NotificationPermissionInformationActivity.class).get();
        click(notice, R.id.cancel_textview);
        assertTrue(notice.isFinishing());
        // Null means no permission request was made at all.
        assertEquals(null, shadowOf(notice).getLastRequestedPermission());
    }
}
