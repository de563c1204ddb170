/*
 * Checks the new-leader picker that opens when a group leader leaves. Ann creates the group and
 * Ben joins; the first row of Ann's picker must read "Ben" and be laid out wider than zero.
 * openNewLeaderPicker is shared with the reach test: it opens the group settings, taps leave,
 * confirms and launches the picker that was started.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeMemberDialogActivity;
import kr.dralaria.myduty.activities.GroupDetailSettingDialogActivity;

/** E4 and E13: a leader who leaves picks the new leader from the members, by their names. */
public class LeaderPickerNameTest extends GroupTestCase {

    @Test
    public void theNewLeaderIsPickedByName() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        join(ben, group.groupId);
        enterApp("ann@example.com");
        // The idle gives the app time to load before the settings are opened.
        idleFor(1000);

        ChangeMemberDialogActivity choose = openNewLeaderPicker(group.groupId);
        ViewGroup row = (ViewGroup) ((ViewGroup) bound(choose, "listLayout")).getChildAt(0);
        TextView name = row.findViewById(R.id.view_group_detail_member_field_textview);
        // A name that is set but laid out zero wide fails here; the message shows both.
        assertTrue(name.getText() + " is " + name.getWidth() + " wide", "Ben".contentEquals(name.getText()) && name.getWidth() > 0);
    }

    /** The leader leaves the group from its settings and confirms; the new-leader picker opens. */
    static ChangeMemberDialogActivity openNewLeaderPicker(String groupId) {
        GroupDetailSettingDialogActivity settings = GroupSettingsTest.openSettings(groupId);
        click(settings, R.id.activity_group_detail_setting_bye_view);
        // The short idle lets the confirm dialog show before its positive button is pressed.
        idleFor(100);
        pressPositive();
        return launch(nextStarted(settings), ChangeMemberDialogActivity.class).get();
    }
}
