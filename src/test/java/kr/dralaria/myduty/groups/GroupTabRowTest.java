/*
 * Checks one group row on the group tab: its name and member count must get a width, and a touch
 * on the name must open the group without moving the selection. Both groups are made after the app
 * has loaded the member, so the tab can only show them by fetching them. tapInRow dispatches a
 * real down/up pair into the row instead of calling performClick, so the row's own touch handling
 * decides which child takes the tap.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.GroupDetailActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** E1: on the group tab a member reads a group's name and member count and taps the row to open the group. */
public class GroupTabRowTest extends GroupTestCase {

    /** Taps the middle of a view through its row: the touch goes to the row's part that holds the point and takes it. */
    private static void tapInRow(View row, View view) {
        // The tap starts at the view's centre in its own coordinates. Each parent's offset up to
        // the row is then added, giving the point in the row's coordinates. For example, a 100x40
        // name at left 16, top 8 in the row gives 66,28.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        for (View part = view; part != row; part = (View) part.getParent()) {
            x += part.getLeft();
            y += part.getTop();
        }
        // Both events share one down time and event time, as a tap's pair does.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            row.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
    }

    @Test
    public void aGroupRowShowsItsNameAndOpensTheGroup() {
        register("Lee", "lee@example.com");
        TabbarActivity tabbar = enterApp("lee@example.com");
        GroupModel ward = createGroup(myUserId(), "Ward 7");
        GroupModel icu = createGroup(myUserId(), "ICU");
        showTab(tabbar, 2);

        ViewGroup rows = tabbar.findViewById(R.id.fragment_group_list_layout);
        String selected = UserDataManager.getInstance().getMyDutyModel().getSelectedGroupId();
        // The unselected group's row is used, so any change of selection caused by the tap would
        // show.
        View row = rows.findViewWithTag(selected.equals(ward.groupId) ? icu.groupId : ward.groupId);
        View name = row.findViewById(R.id.view_group_field_name_textview);
        View count = row.findViewById(R.id.view_group_field_member_count_textview);
        assertTrue(rowName(row) + " is " + name.getWidth() + " wide", name.getWidth() > 0);
        assertTrue("the member count is " + count.getWidth() + " wide", count.getWidth() > 0);

        forgetStarted(tabbar);
        tapInRow(row, name);
        // settle lets delayed posts run before the selection and the started screen are read.
        settle();
        assertEquals("tapping the group's name selected it", selected, UserDataManager.getInstance().getMyDutyModel().getSelectedGroupId());
        Intent detail = nextStarted(tabbar);
        assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's tag is the group id the detail screen receives.
        assertEquals(row.getTag(), detail.getStringExtra("groupId"));
    }
}
