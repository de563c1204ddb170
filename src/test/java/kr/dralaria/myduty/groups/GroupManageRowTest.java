/*
 * Opens group management for a member with one group, Ward. It checks that the only row shows the
 * name with a width above zero and that the drag handle has a drawable.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.GroupManageActivity;

/** E5: the group manage list shows each group's name beside its buttons, and the drag handle to reorder it. */
public class GroupManageRowTest extends GroupTestCase {

    @Test
    public void eachRowShowsTheGroupsName() {
        String ann = register("Ann", "ann@example.com");
        createGroup(ann, "Ward");
        enterApp("ann@example.com");

        GroupManageActivity manage = launch(new Intent(RuntimeEnvironment.getApplication(), GroupManageActivity.class), GroupManageActivity.class).get();
        // The 300 ms idle lets the list bind its rows before they are read.
        idleFor(300);
        RecyclerView list = ((DragListView) manage.findViewById(R.id.activity_group_manage_listview)).getRecyclerView();
        assertEquals(1, list.getChildCount());
        TextView name = list.getChildAt(0).findViewById(R.id.view_group_manage_field_name_textview);
        // A name view laid out at zero width would still hold "Ward", so the width is checked too;
        // the failure message includes both the text and the width.
        assertTrue(name.getText() + " is " + name.getWidth() + " wide", "Ward".contentEquals(name.getText()) && name.getWidth() > 0);
        assertNotNull("the drag handle shows no picture", ((ImageView) list.getChildAt(0).findViewById(R.id.view_group_manage_field_sort_imageview)).getDrawable());
    }
}
