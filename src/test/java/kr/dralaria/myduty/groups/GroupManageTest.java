/*
 * Runs one long scenario on the group manage screen for Ann, who leads Ward (where Ben also
 * belongs) and Solo (alone). The scenario reorders the two groups, checks the edit button's
 * intent, leaves Solo, and then leaves Ward after choosing Ben as the new leader. Finally it
 * checks that the group tab's create row is usable again. openManage, list and row find the screen
 * and its rows. localOrder reads the order the app keeps locally through GroupSorter. The manage
 * screen finishes after each leave, so it is opened again before the second one.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.UserLimitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeMemberDialogActivity;
import kr.dralaria.myduty.activities.CreateGroupActivity;
import kr.dralaria.myduty.activities.GroupManageActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.GroupSorter;
import kr.dralaria.myduty.managers.UserDataManager;

/** E5: manage my groups: reorder them, edit one, leave one alone in it, leave one I lead with a new leader, then create one again. */
public class GroupManageTest extends GroupTestCase {

    /**
     * Launches a fresh manage screen each time and waits 300 ms for its rows to be bound.
     */
    private static GroupManageActivity openManage() {
        GroupManageActivity manage = launch(new Intent(RuntimeEnvironment.getApplication(), GroupManageActivity.class), GroupManageActivity.class).get();
        idleFor(300);
        return manage;
    }

    private static RecyclerView list(GroupManageActivity manage) {
        return ((DragListView) manage.findViewById(R.id.activity_group_manage_listview)).getRecyclerView();
    }

    /**
     * Searches only the laid-out rows by exact name; if none matches, an AssertionError names the
     * missing group and fails the test.
     */
    private static View row(GroupManageActivity manage, String name) {
        RecyclerView list = list(manage);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.view_group_manage_field_name_textview)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * The group list is copied into a new ArrayList before sorting, so GroupSorter reorders the
     * copy and not the user model's own list.
     */
    private static List<String> localOrder() {
        ArrayList<GroupModel> groups = new ArrayList<>(UserDataManager.getInstance().getUserModel().getGroupList());
        GroupSorter.sort(groups);
        List<String> names = new ArrayList<>();
        for (GroupModel group : groups) {
            names.add(group.name);
        }
        return names;
    }

    @Test
    public void reorderEditLeaveAloneAndLeaveWithANewLeader() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        GroupModel ward = createGroup(ann, "Ward");
        GroupModel solo = createGroup(ann, "Solo");
        join(ben, ward.groupId);
        TabbarActivity tabbar = enterApp("ann@example.com");
        // a free member allowed two groups sees the group tab at its limit
        UserDataManager.getInstance().getUserModel().setLimit(GsonProvider.getInstance().fromJson("{\"group\":2}", UserLimitModel.class));
        // The limit is set before the group tab is shown, so the tab's create row reads against
        // the two-group limit.
        showTab(tabbar, 2);

        GroupManageActivity manage = openManage();
        assertEquals(2, list(manage).getChildCount());
        List<String> before = localOrder();

        // drag the first row below the second
        manage.onItemDragEnded(0, 1);
        idleFor(200);
        List<String> after = localOrder();
        // With two groups, a drag from 0 to 1 swaps them: [Ward, Solo] becomes [Solo, Ward]. The
        // check compares the local sorted order, not the screen.
        assertEquals(before.get(0), after.get(1));
        assertEquals(before.get(1), after.get(0));

        row(manage, "Solo").findViewById(R.id.view_group_manage_field_edit_imageview).performClick();
        Intent edit = nextStarted(manage);
        assertEquals(CreateGroupActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent carries the group's id under the literal key "groupId".
        assertEquals(solo.groupId, edit.getStringExtra("groupId"));

        // alone in "Solo": leaving needs no new leader and the group is gone
        row(manage, "Solo").findViewById(R.id.view_group_manage_field_delete_imageview).performClick();
        idleFor(100);
        pressPositive();
        idleUntil(manage::isFinishing);
        // After leaving Solo, it is absent from the server's user record and from the local model.
        // The selected group falls to Ward, the only one left.
        assertTrue(fetchUser(ann).getGroupList().stream().noneMatch(g -> g.groupId.equals(solo.groupId)));
        assertNull(UserDataManager.getInstance().getUserModel().getGroupModel(solo.groupId));
        assertEquals(ward.groupId, UserDataManager.getInstance().getMyDutyModel().getSelectedGroupId());

        // leading "Ward" with Ben in it: Ben is picked as the new leader before I leave
        manage = openManage();
        row(manage, "Ward").findViewById(R.id.view_group_manage_field_delete_imageview).performClick();
        idleFor(100);
        pressPositive();
        // Because Ben is still in Ward, confirming starts the member picker instead of leaving at
        // once.
        Intent picker = nextStarted(manage);
        assertEquals(ChangeMemberDialogActivity.class.getName(), picker.getComponent().getClassName());
        ChangeMemberDialogActivity choose = launch(picker, ChangeMemberDialogActivity.class).get();
        ViewGroup members = (ViewGroup) bound(choose, "listLayout");
        // The first member row is tapped; the host assertion below confirms it was Ben.
        members.getChildAt(0).performClick();
        idleUntil(manage::isFinishing);

        GroupModel onServer = readGroup(ward.groupId);
        assertEquals(ben, onServer.hostUserId);
        // Only Ben remains on the server, and Ann's local group list is empty.
        assertEquals(1, onServer.members.size());
        assertTrue(UserDataManager.getInstance().getUserModel().getGroupList().isEmpty());

        // with no group left the tab offers "create group ( 0 / 2 )", and creating is allowed again
        showTab(tabbar, 1);
        showTab(tabbar, 2);
        View create = createGroupRow(tabbar);
        String label = rowName(create);
        // The label now shows zero groups against the limit of two, so creating is no longer
        // blocked.
        assertTrue(label, label.endsWith("( 0 / 2 )"));
        // Older started intents are dropped, so the next intent read is the one started by the
        // tap.
        forgetStarted(tabbar);
        create.performClick();
        assertEquals(CreateGroupActivity.class.getName(), nextStarted(tabbar).getComponent().getClassName());
    }
}
