/*
 * Checks that a member order set by dragging on the members screen survives renaming the group.
 * Ann creates the group and Ben and Cho join, so the list starts as Ann, Ben, Cho. Cho's row is
 * then moved to the top, and the group is renamed on the edit screen. Reopening the members screen
 * must list Cho first. The members screen is finished before the edit screen opens, and the order
 * is read again only once the edit screen is finishing.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.CreateGroupActivity;
import kr.dralaria.myduty.activities.GroupMemberManageActivity;

/** E6 then E2: the members' order the leader dragged stays when he renames the group. */
public class MemberOrderAfterEditTest extends GroupTestCase {

    /**
     * Launches the members screen for the group and idles 300 ms so its list can fill before any
     * row is read.
     */
    private static GroupMemberManageActivity openMembers(String groupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberManageActivity.class)
                .putExtra(GroupMemberManageActivity.INTENT_EXTRA_GROUP_ID, groupId);
        GroupMemberManageActivity screen = launch(intent, GroupMemberManageActivity.class).get();
        idleFor(300);
        return screen;
    }

    /**
     * Reads each row the RecyclerView currently holds as a child, in child order, so only laid-out
     * rows count; all three members are expected to fit.
     */
    private static List<String> namesShown(GroupMemberManageActivity screen) {
        RecyclerView list = ((DragListView) screen.findViewById(R.id.listview)).getRecyclerView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.view_group_member_manage_field_name_textview)).getText().toString());
        }
        return names;
    }

    @Test
    public void theDraggedOrderStaysAfterARename() {
        String ann = register("Ann", "ann@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        join(register("Ben", "ben@example.com"), group.groupId);
        join(register("Cho", "cho@example.com"), group.groupId);
        enterApp("ann@example.com");

        // Cho's row dragged to the top, as the list's drag handle moves it
        GroupMemberManageActivity members = openMembers(group.groupId);
        assertEquals(Arrays.asList("Ann", "Ben", "Cho"), namesShown(members));
        ((DragListView) members.findViewById(R.id.listview)).getAdapter().changeItemPosition(2, 0);
        members.onItemDragEnded(2, 0);
        members.finish();

        CreateGroupActivity edit = launch(new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class)
                .putExtra("groupId", group.groupId), CreateGroupActivity.class).get();
        ((EditText) edit.findViewById(R.id.activity_create_group_name_edtitext)).setText("Ward 9");
        clickMenu(edit, R.id.menu_done);
        idleUntil(edit::isFinishing);

        // Moving index 2 to 0 in [Ann, Ben, Cho] gives [Cho, Ann, Ben], and Ann and Ben keep their
        // relative order.
        assertEquals(Arrays.asList("Cho", "Ann", "Ben"), namesShown(openMembers(group.groupId)));
    }
}
