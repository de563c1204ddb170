/*
 * On a 360x640 dp screen, Ann leads a ward of 30. The picker lists the 29 other members. The test
 * scrolls the last row into view, taps it and expects the picker to finish. The row's window
 * position is kept for the failure message.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeMemberDialogActivity;

/** E4 and E13 on a small phone: the leader of a big ward who leaves reaches every member to pick the new leader. */
@Config(qualifiers = "w360dp-h640dp")
public class LeaderPickerReachTest extends GroupTestCase {

    @Test
    public void theLeaderOfAWardOfThirtyPicksTheLastMember() {
        String ann = register("Ann", "ann@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        // i runs 1..29, giving "Nurse 01" to "Nurse 29"; with Ann the ward has 30 members.
        for (int i = 1; i <= 29; i++) {
            join(register(String.format("Nurse %02d", i), "nurse" + i + "@example.com"), group.groupId);
        }
        enterApp("ann@example.com");
        idleFor(1000);

        ChangeMemberDialogActivity choose = LeaderPickerNameTest.openNewLeaderPicker(group.groupId);
        ViewGroup rows = (ViewGroup) bound(choose, "listLayout");
        // 29 rows: the leader herself is not offered.
        assertEquals(29, rows.getChildCount());

        // Ann scrolls down to the last nurse and taps her
        View last = rows.getChildAt(28);
        // Index 28 is the 29th nurse to join, so rows keep join order here.
        assertEquals("Nurse 29", ((TextView) last.findViewById(R.id.view_group_detail_member_field_textview)).getText().toString());
        // immediate=true asks for the scroll without animation; the idle below lets that scroll
        // and layout run first.
        last.requestRectangleOnScreen(new Rect(0, 0, last.getWidth(), last.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        // The y in the window, with the window's height, tells whether the row still lay below the
        // screen when tapped.
        last.getLocationInWindow(at);
        tap(last);

        assertTrue("Nurse 29 could not be reached: her row lies at y=" + at[1] + " in a window "
                + choose.getWindow().getDecorView().getHeight() + " high", choose.isFinishing());
    }
}
