package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenkun.datetimepicker.date.DatePickerDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.ShareDutyRangeModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ShareDutyRangeOptionActivity;

/**
 * E10: sharing my duties with a group is turned off and on again, and shared only from one date to
 * another; each choice is saved when the screen closes.
 */
public class ShareDutyRangeTest extends GroupTestCase {

    private static boolean sharedOnServer(String userId, String groupId) {
        return fetchUser(userId).getGroupModel(groupId).getPreference().getShareDuty();
    }

    private static void choose(String groupId, int row) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDutyRangeOptionActivity.class)
                .putExtra(ShareDutyRangeOptionActivity.INTENT_EXTRA_GROUP_ID, groupId);
        ActivityController<ShareDutyRangeOptionActivity> screen = launch(intent, ShareDutyRangeOptionActivity.class);
        click(screen.get(), row);
        assertEquals(row == R.id.share_duty_enable_layout ? View.VISIBLE : View.GONE,
                screen.get().findViewById(R.id.from_date_layout).getVisibility());
        screen.pause();
    }

    @Test
    public void sharingIsTurnedOffAndOnAgain() {
        String ann = register("Ann", "ann@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        logIn("ann@example.com", "secret");
        assertTrue(sharedOnServer(ann, group.groupId));

        choose(group.groupId, R.id.share_duty_disable_layout);
        // the choice goes to the server by a Volley request: waited for, up to idleUntil's limit
        idleUntil(() -> !sharedOnServer(ann, group.groupId));
        assertFalse(sharedOnServer(ann, group.groupId));

        choose(group.groupId, R.id.share_duty_enable_layout);
        idleUntil(() -> sharedOnServer(ann, group.groupId));
        assertTrue(sharedOnServer(ann, group.groupId));
    }

    /** Taps the date field as a finger does and picks the date in the picker it opens. */
    private static void pickDate(ShareDutyRangeOptionActivity screen, int field, int year, int month, int day) {
        // the picker ignores a second tap within half a second of device uptime
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(screen.findViewById(field));
        DatePickerDialog picker = (DatePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("");
        assertNotNull("no date picker opened", picker);
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) picker.getDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sharingIsLimitedToTheDatesPicked() {
        String ann = register("Ann", "ann@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        logIn("ann@example.com", "secret");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDutyRangeOptionActivity.class)
                .putExtra(ShareDutyRangeOptionActivity.INTENT_EXTRA_GROUP_ID, group.groupId);
        ActivityController<ShareDutyRangeOptionActivity> screen = launch(intent, ShareDutyRangeOptionActivity.class);
        // no range yet: both fields are empty, and each opens the picker
        pickDate(screen.get(), R.id.from_date_textview, 2026, 3, 10);
        pickDate(screen.get(), R.id.to_date_textview, 2026, 3, 20);
        screen.pause();
        // the range goes to the server by a Volley request: waited for, up to idleUntil's limit
        idleUntil(() -> fetchUser(ann).getGroupModel(group.groupId).getPreference().getShareDutyRange() != null);

        ShareDutyRangeModel range = fetchUser(ann).getGroupModel(group.groupId).getPreference().getShareDutyRange();
        assertNotNull(range);
        assertEquals("2026-03-10", range.getFrom());
        assertEquals("2026-03-20", range.getTo());
    }
}
