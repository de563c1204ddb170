/*
 * Ann leads Ward and Ben is its one other member. On the member manage screen, the test checks
 * that Ben's name view has a width above zero. It then taps his leader image and waits until the
 * server's group lists Ben as host. The row helper returns the laid-out row whose name matches
 * exactly, or fails with the missing name.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.GroupMemberManageActivity;

/** E6: the leader reads the members' names and taps a member's crown to hand the lead over. */
public class GroupMemberManageRowTest extends GroupTestCase {

    /**
     * Only rows that are laid-out children are searched. The match is on the full name text, so
     * "Ben" does not match a row whose name only contains "Ben".
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.view_group_member_manage_field_name_textview)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void aMembersNameIsSeenAndTheirCrownTapped() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        GroupModel group = createGroup(ann, "Ward");
        join(ben, group.groupId);
        enterApp("ann@example.com");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberManageActivity.class)
                .putExtra("INTENT_EXTRA_GROUP_ID", group.groupId);
        GroupMemberManageActivity screen = launch(intent, GroupMemberManageActivity.class).get();
        idleFor(300);
        RecyclerView list = ((DragListView) screen.findViewById(R.id.listview)).getRecyclerView();
        View name = row(list, "Ben").findViewById(R.id.view_group_member_manage_field_name_textview);
        // The width is checked because a name view squeezed to zero width would still hold the
        // text.
        assertTrue("Ben is " + name.getWidth() + " wide", name.getWidth() > 0);

        tap(row(list, "Ben").findViewById(R.id.view_group_member_manage_field_leader_imageview));
        // the new leader goes to the server by a Volley request: waited for, up to idleUntil's limit
        idleUntil(() -> ben.equals(readGroup(group.groupId).hostUserId));
        // The server is read again, so if the wait above ended without Ben as host, this check
        // fails with a message that says so.
        assertEquals("tapping Ben's crown did not make him leader", ben, readGroup(group.groupId).hostUserId);
    }
}
