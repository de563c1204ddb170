/*
 * Guards against a recycled member row keeping another member's badge. Ann's group gets 16 more
 * members, 17 rows in all. The member manage screen is opened and scrolled 1600 px in small steps,
 * so rows leave the screen and their views are bound again. Every visible row other than Ann's
 * must either hide its badge or hold no drawable in it.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.GroupMemberManageActivity;

/** E6: a member row scrolled into view shows its own badge, not the one of the row it was before. */
public class GroupMemberBadgeTest extends GroupTestCase {

    @Test
    public void scrolledRowsShowNoBadgeOfAnotherMember() {
        String ann = register("Ann", "ann@example.com");
        GroupModel group = createGroup(ann, "Ward");
        for (int i = 0; i < 16; i++) {
            join(register("M" + i, "m" + i + "@example.com"), group.groupId);
        }
        enterApp("ann@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberManageActivity.class)
                .putExtra("INTENT_EXTRA_GROUP_ID", group.groupId);
        GroupMemberManageActivity screen = launch(intent, GroupMemberManageActivity.class).get();
        idleFor(300);
        RecyclerView rows = ((DragListView) screen.findViewById(R.id.listview)).getRecyclerView();

        // Forty steps of 40 px scroll 1600 px in total. Scrolling in small steps lets rows that
        // leave the screen be recycled for the rows coming into view.
        for (int step = 0; step < 40; step++) {
            rows.scrollBy(0, 40);
        }
        idleFor(300);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.view_group_member_manage_field_name_textview)).getText().toString();
            ImageView badge = row.findViewById(R.id.view_group_member_manage_field_profile_badge_imageview);
            // Ann's row is left out of the check; only the other members' rows must show no badge.
            if (!name.equals("Ann")) {
                // A badge passes if it is not visible, or if it is visible with no drawable.
                assertTrue(name, badge.getVisibility() != View.VISIBLE || badge.getDrawable() == null);
            }
        }
    }
}
