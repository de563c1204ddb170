/*
 * Drives a real drag with touch events on the sort handle of the group manage list's first row.
 * Ann has Ward and Solo. The handle is pressed at its centre, moved down 1.2 row heights in six
 * steps 20 ms apart with the main looper idled after each, and then released. After the drop
 * settles, each row's name, edit-button visibility and share-mark visibility are read into one
 * string. That string must show Solo first and Ward second, each with its edit button and share
 * mark still visible.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.GroupManageActivity;

/** E5: a group dragged by its handle below another keeps its edit button and its share mark. */
public class GroupManageDragTest extends GroupTestCase {

    @Test
    public void aDraggedGroupKeepsItsEditButtonAndShareMark() {
        String ann = register("Ann", "ann@example.com");
        createGroup(ann, "Ward");
        createGroup(ann, "Solo");
        enterApp("ann@example.com");

        GroupManageActivity manage = launch(new Intent(RuntimeEnvironment.getApplication(), GroupManageActivity.class), GroupManageActivity.class).get();
        idleFor(300);
        RecyclerView list = ((DragListView) manage.findViewById(R.id.activity_group_manage_listview)).getRecyclerView();
        View handle = list.getChildAt(0).findViewById(R.id.view_group_manage_field_sort_imageview);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        // Coordinates are the handle's centre in window terms, because the events are sent to the
        // root view, which resolves them down to the handle.
        float x = at[0] + handle.getWidth() / 2f, y = at[1] + handle.getHeight() / 2f;
        float rowHeight = list.getChildAt(0).getHeight();
        long now = SystemClock.uptimeMillis();
        View root = handle.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 6; step++) {
            // Each step moves 0.2 row heights further down; with rows 100 px tall, y grows by 20,
            // 40, … up to 120 px, just past the second row.
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x, y + rowHeight * 1.2f * step / 6, 0));
            // Idling the main looper between moves lets the list run the drag work it posts, as it
            // would between frames on a device.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The release comes at the same offset as the last move, so no extra movement happens on
        // drop.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y + rowHeight * 1.2f, 0));
        // the drop's animation runs on the main looper's clock
        settle();

        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            shown.append(((TextView) row.findViewById(R.id.view_group_manage_field_name_textview)).getText())
                    .append(row.findViewById(R.id.view_group_manage_field_edit_imageview).getVisibility() == View.VISIBLE ? " edit" : " no edit")
                    .append(row.findViewById(R.id.view_group_manage_field_share_imageview).getVisibility() == View.VISIBLE ? " share" : " no share").append(';');
        }
        // Each row adds its name, "edit" or "no edit", "share" or "no share", then ";". A row that
        // lost either view after the drop would show a "no" here.
        assertEquals("Solo edit share;Ward edit share;", shown.toString());
    }
}
