/*
 * Covers the group settings dialog as its leader opens it. openSettings is shared with the other
 * settings tests; it launches the dialog with the group id extra and idles so the rows are set up.
 * The first test clicks each row in turn and reads the intent it started, then leaves and finishes
 * the hand-over in the leader picker. The second checks that the name row opens the edit screen
 * and closes the dialog. The third checks that every row title got a width.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeMemberDialogActivity;
import kr.dralaria.myduty.activities.CreateGroupActivity;
import kr.dralaria.myduty.activities.DutyTagActivity;
import kr.dralaria.myduty.activities.GroupDetailSettingDialogActivity;
import kr.dralaria.myduty.activities.GroupMemberManageActivity;
import kr.dralaria.myduty.activities.ShareDutyRangeOptionActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * E4: the group settings dialog of the leader: its rows open duty tags, the invitation, the share
 * range and the edit screen; leaving hands the lead to the member picked first (E13's picker).
 */
public class GroupSettingsTest extends GroupTestCase {

    /**
     * Static and package-private so that GroupSettingsMemberTest and
     * GroupSettingsLeaveNextGroupTest open the dialog the same way.
     */
    static GroupDetailSettingDialogActivity openSettings(String groupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailSettingDialogActivity.class)
                .putExtra(GroupDetailSettingDialogActivity.INTENT_EXTRA_GROUP_ID, groupId);
        GroupDetailSettingDialogActivity settings = launch(intent, GroupDetailSettingDialogActivity.class).get();
        // The 200 ms idle lets the dialog finish its setup before tests read the visibility of its
        // rows.
        idleFor(200);
        return settings;
    }

    @Test
    public void leaderOpensEachSettingAndLeavesHandingTheLeadOver() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        join(ben, group.groupId);
        // the tab bar loads the members of my groups
        enterApp("ann@example.com");
        // One second of idling lets that loading finish before the settings dialog opens.
        idleFor(1000);

        GroupDetailSettingDialogActivity settings = openSettings(group.groupId);
        // Only the leader sees the change-leader row; GroupSettingsMemberTest checks that it is
        // hidden from a member.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.activity_group_detail_setting_change_leader_view).getVisibility());

        click(settings, R.id.activity_group_detail_setting_duty_tag_view);
        // Each click's started intent is read right after the click, before the next row is
        // clicked.
        Intent tags = nextStarted(settings);
        assertEquals(DutyTagActivity.class.getName(), tags.getComponent().getClassName());
        assertEquals(group.groupId, tags.getStringExtra(DutyTagActivity.INTENT_EXTRA_GROUP_ID));

        click(settings, R.id.activity_group_detail_setting_invite_view);
        Intent invite = nextStarted(settings);
        assertEquals(GroupMemberManageActivity.class.getName(), invite.getComponent().getClassName());
        // The invite and change-leader rows both open GroupMemberManageActivity. The invite row is
        // told apart by INVITE_MODE being true, and the change-leader row by the group id extra.
        assertTrue(invite.getBooleanExtra(GroupMemberManageActivity.INTENT_EXTRA_INVITE_MODE, false));

        click(settings, R.id.activity_group_detail_setting_change_leader_view);
        Intent members = nextStarted(settings);
        assertEquals(GroupMemberManageActivity.class.getName(), members.getComponent().getClassName());
        assertEquals(group.groupId, members.getStringExtra(GroupMemberManageActivity.INTENT_EXTRA_GROUP_ID));

        click(settings, R.id.activity_group_detail_setting_share_duty_view);
        assertEquals(ShareDutyRangeOptionActivity.class.getName(), nextStarted(settings).getComponent().getClassName());

        // leave: confirm, then pick the new leader
        click(settings, R.id.activity_group_detail_setting_bye_view);
        idleFor(100);
        pressPositive();
        // For a leader, confirming the leave does not finish the dialog. Instead it starts
        // ChangeMemberDialogActivity to choose the next leader.
        Intent picker = nextStarted(settings);
        assertEquals(ChangeMemberDialogActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is launched from the captured intent so that its candidate list can be
        // inspected.
        ChangeMemberDialogActivity choose = launch(picker, ChangeMemberDialogActivity.class).get();
        ViewGroup list = (ViewGroup) bound(choose, "listLayout");
        assertEquals(1, list.getChildCount());
        // With Ann leaving, Ben is the only candidate. Each candidate row is tagged with its user
        // id and name joined by '|', here Ben's id followed by "|Ben".
        assertEquals(ben + "|Ben", list.getChildAt(0).getTag());
        list.getChildAt(0).performClick();
        // Clicking Ben's row completes both the hand-over and the leave, and the settings dialog
        // finishing signals it.
        idleUntil(settings::isFinishing);

        // On the server, Ben is now host and the only member.
        GroupModel onServer = readGroup(group.groupId);
        assertEquals(ben, onServer.hostUserId);
        assertEquals(1, onServer.members.size());
        for (GroupMemberModel member : onServer.members) {
            assertEquals(ben, member.user.getUserId());
        }
        // Locally, the group is gone and, since Ann had no other group, the selected group id is
        // the empty string.
        assertNull(UserDataManager.getInstance().getUserModel().getGroupModel(group.groupId));
        assertEquals("", UserDataManager.getInstance().getMyDutyModel().getSelectedGroupId());
    }

    @Test
    public void leaderRenamesTheGroupFromTheSettings() {
        String ann = register("Ann", "ann@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        // Only logIn is called, not enterApp: this test needs no tab bar, and GroupTestCase allows
        // one tab bar per class.
        logIn("ann@example.com", "secret");

        GroupDetailSettingDialogActivity settings = openSettings(group.groupId);
        click(settings, R.id.activity_group_detail_setting_name_layout);
        Intent edit = nextStarted(settings);
        assertEquals(CreateGroupActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the id under the plain "groupId" key, and the settings dialog
        // finishes as the edit screen is started.
        assertEquals(group.groupId, edit.getStringExtra("groupId"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rowsShowTheirTitlesBesideTheirIcons() {
        String ann = register("Ann", "ann@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        logIn("ann@example.com", "secret");

        GroupDetailSettingDialogActivity settings = openSettings(group.groupId);
        List<View> titles = findAll(settings.getWindow().getDecorView(), R.id.view_group_detail_setting_field_title_textview);
        // Five titles are expected, one for each of the rows the first test clicks.
        assertEquals(5, titles.size());
        for (View title : titles) {
            String text = ((TextView) title).getText().toString();
            // A zero width means the title takes no room beside its icon; the failure message
            // names the title and its width.
            assertTrue(text + " is " + title.getWidth() + " wide", title.getWidth() > 0);
        }
    }
}
