/*
 * Drives the member-manage screen as a group's leader. Three members and a group are set up
 * through the server, and the screen is launched with the group id. One member's row is removed
 * through a confirm dialog, and then the lead is handed to another member. Each step is checked
 * twice: on the rows the screen shows and on the group read back from the server. The private
 * helpers find rows by the name text shown in them, so they only see rows the RecyclerView has
 * attached.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.GroupMemberManageActivity;

/** E6: the leader removes a member and hands the lead to another; the former leader then manages nobody. */
public class GroupMemberManageTest extends GroupTestCase {

    /**
     * The screen keeps its rows in a DragListView, and only its inner RecyclerView exposes the
     * attached child rows.
     */
    private static RecyclerView list(GroupMemberManageActivity screen) {
        return ((DragListView) screen.findViewById(R.id.listview)).getRecyclerView();
    }

    private static View row(GroupMemberManageActivity screen, String name) {
        RecyclerView list = list(screen);
        // The whole name text must match exactly, so a name that is only a prefix of another does
        // not match.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.view_group_member_manage_field_name_textview)).getText().toString().equals(name)) {
                return row;
            }
        }
        // Failing here names the missing member, instead of the test failing later on a null row.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void leaderRemovesAMemberThenHandsTheLeadOver() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        String cho = register("Cho", "cho@example.com");
        GroupModel group = createGroup(ann, "Ward");
        join(ben, group.groupId);
        join(cho, group.groupId);
        enterApp("ann@example.com");

        // as the settings' "change leader" row opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberManageActivity.class)
                .putExtra("INTENT_EXTRA_GROUP_ID", group.groupId);
        GroupMemberManageActivity screen = launch(intent, GroupMemberManageActivity.class).get();
        idleFor(300);
        // Three rows: the leader Ann, plus Ben and Cho who joined.
        assertEquals(3, list(screen).getChildCount());

        row(screen, "Cho").findViewById(R.id.view_group_member_manage_field_delete_imageview).performClick();
        idleFor(100);
        // The confirm dialog names the member about to be removed.
        assertTrue(latestDialog().getContentView().getText().toString().contains("Cho"));
        pressPositive();
        // The test waits until the list has shrunk to two rows rather than for a fixed time,
        // however long the removal takes.
        idleUntil(() -> list(screen).getChildCount() == 2);
        // The server copy must agree: two members are left and none of them is Cho.
        GroupModel onServer = readGroup(group.groupId);
        assertEquals(2, onServer.members.size());
        for (GroupMemberModel member : onServer.members) {
            assertFalse(cho.equals(member.user.getUserId()));
        }

        row(screen, "Ben").findViewById(R.id.view_group_member_manage_field_leader_imageview).performClick();
        // The test takes Ben's delete icon turning GONE as the sign that the screen has applied
        // the hand-over.
        idleUntil(() -> row(screen, "Ben").findViewById(R.id.view_group_member_manage_field_delete_imageview).getVisibility() == View.GONE);
        assertEquals(ben, readGroup(group.groupId).hostUserId);
    }
}
