/*
 * Opens the duty order screen with two duty types and checks its first row. The name and time
 * views must have width, and the time must end inside its parent. A touch-down at the centre of
 * the row's drag handle must then start a drag in the DragListView.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.woxthebox.draglistview.DragListView;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ManageDutyActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B11: the duty order screen shows each duty's name and time, and a row is picked up by its handle to move it. */
public class ManageDutyRowTest extends CalendarTestCase {

    @Test
    public void aRowShowsItsDutyAndIsPickedUpByItsHandle() {
        String userId = signUpMember();
        addDutyUnits(userId, "Day", "Night");
        TabbarActivity tabbar = openTabbar();
        ManageDutyActivity manage = ManageDutyTest.openManage(tabbar);

        DragListView dragList = manage.findViewById(R.id.activity_manage_duty_list);
        // Child 0 is the first row laid out, and only its views are checked.
        View row = dragList.getRecyclerView().getChildAt(0);
        View name = row.findViewById(R.id.view_manage_duty_name_textview);
        View time = row.findViewById(R.id.view_manage_duty_time_textview);
        assertTrue("the duty name is " + name.getWidth() + " wide", name.getWidth() > 0);
        // The time's right edge (its left plus its width) must not pass its parent's width, so the
        // time is not cut off at the row's end.
        assertTrue("the duty time is " + time.getWidth() + " wide and at " + time.getLeft() + " in a row of " + row.getWidth(),
                time.getWidth() > 0 && time.getLeft() + time.getWidth() <= ((View) time.getParent()).getWidth());

        // a finger put on the row's handle picks the row up
        View handle = row.findViewById(R.id.view_manage_duty_field_drag_layout);
        // The handle's window coordinates plus half its size give its centre. The event goes to
        // the root view, so it passes through normal touch dispatch. Only ACTION_DOWN is sent, so
        // the drag must start on the press alone.
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        handle.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                at[0] + handle.getWidth() / 2f, at[1] + handle.getHeight() / 2f, 0));
        assertTrue("the handle is " + handle.getWidth() + " wide and picked nothing up", dragList.isDragging());
    }
}
