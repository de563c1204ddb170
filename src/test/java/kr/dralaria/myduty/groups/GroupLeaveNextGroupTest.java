/*
 * Checks which group carries the default mark after the member reorders their groups and then
 * leaves one of them. Lee creates Alpha, Bravo and Charlie. The drag is simulated by calling
 * onItemDragEnded directly, which moves Charlie to the top. Alpha's delete button is then pressed
 * and the leave is confirmed. The tab bar is switched away from the group tab and back, so that
 * the group list is shown again. The test then reads the first two rows' names and which of those
 * rows shows the emphasize marker.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.GroupManageActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** E5 then E1: leaving the marked group from group management marks the group the member put first. */
public class GroupLeaveNextGroupTest extends GroupTestCase {

    @Test
    public void leavingTheMarkedGroupMarksTheFirstGroupOfMyOrder() {
        String lee = register("Lee", "lee@example.com");
        createGroup(lee, "Alpha");
        createGroup(lee, "Bravo");
        createGroup(lee, "Charlie");
        TabbarActivity tabbar = enterApp("lee@example.com");
        showTab(tabbar, 2);

        ActivityController<GroupManageActivity> controller = launch(new Intent(RuntimeEnvironment.getApplication(), GroupManageActivity.class), GroupManageActivity.class);
        GroupManageActivity manage = controller.get();
        idleFor(300);
        // Charlie dragged to the top: Charlie, Alpha, Bravo
        manage.onItemDragEnded(2, 0);
        idleFor(200);
        RecyclerView list = ((DragListView) manage.findViewById(R.id.activity_group_manage_listview)).getRecyclerView();
        // Only rows the RecyclerView has laid out as children are searched, and delete is clicked
        // on the one whose name reads Alpha.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Alpha".contentEquals(((TextView) row.findViewById(R.id.view_group_manage_field_name_textview)).getText())) {
                row.findViewById(R.id.view_group_manage_field_delete_imageview).performClick();
            }
        }
        idleFor(100);
        pressPositive();
        // The manage screen finishing is the sign that the confirmed leave went through.
        idleUntil(manage::isFinishing);
        // The controller is driven through pause, stop and destroy so the manage screen is fully
        // gone before the tab bar is used again.
        controller.pause().stop().destroy();
        showTab(tabbar, 1);
        showTab(tabbar, 2);

        ViewGroup rows = tabbar.findViewById(R.id.fragment_group_list_layout);
        String marked = "";
        // With Alpha gone, only two groups remain, so rows 0 and 1 are read. The marked names are
        // concatenated, so if both rows were marked the result would be "CharlieBravo" and the
        // check would fail.
        for (int i = 0; i < 2; i++) {
            ImageView marker = rows.getChildAt(i).findViewById(R.id.view_group_field_default_group_imageview);
            if (shadowOf(marker.getDrawable()).getCreatedFromResId() == R.drawable.group_type_emphasize) {
                marked += rowName(rows.getChildAt(i));
            }
        }
        assertEquals("Charlie;Bravo;", rowName(rows.getChildAt(0)) + ";" + rowName(rows.getChildAt(1)) + ";");
        assertEquals("the group marked after leaving Alpha", "Charlie", marked);
    }
}
