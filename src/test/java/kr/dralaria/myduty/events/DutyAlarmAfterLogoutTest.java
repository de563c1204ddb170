/*
 * Starts the app with a duty whose alarm is set for tomorrow, then logs out through the profile
 * screen's confirmation dialog. It then asserts that no alarm aimed at DutyAlarmReceiver is left
 * in the shadow alarm manager.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.receivers.DutyAlarmReceiver;

/** A20: a member's duty alarm does not stay set on the phone after he logs out. */
public class DutyAlarmAfterLogoutTest extends EventsTestCase {

    @Test
    public void theDutyAlarmIsGoneAfterLogout() {
        DutyTestSupport.dutyWithAlarmTomorrow(this, "kim@example.com");
        // A baseline of one alarm, so the zero at the end shows that logout removed it.
        assertEquals("set at start-up", 1, DutyTestSupport.alarmsFor(alarmManager, DutyAlarmReceiver.class).size());

        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        click(profile, R.id.activity_setup_profile_logout_layout);
        // The confirmation dialog appears asynchronously, so the test waits for the latest dialog
        // to be a MaterialDialog before pressing its positive button.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> !UserDataManager.getInstance().isLogin());
        // Idles a little longer after the login flag drops, giving any work that follows logout
        // time to run before alarms are counted.
        idleFor(300);

        assertEquals("Kim's duty alarm still set after his logout", 0,
                DutyTestSupport.alarmsFor(alarmManager, DutyAlarmReceiver.class).size());
    }
}
