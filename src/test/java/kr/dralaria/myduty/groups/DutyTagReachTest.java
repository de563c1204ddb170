/*
 * Checks, on a 360 by 640 dp screen, that the fourteenth row of the duty tag list can be brought
 * into view and tapped. The test gives the group's host fourteen duty units, enters the app, opens
 * the group settings and from there the duty tag screen, then scrolls the last row's name into
 * view and taps it, expecting the member duty list to start.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DutyTagActivity;
import kr.dralaria.myduty.activities.GroupDetailSettingDialogActivity;
import kr.dralaria.myduty.activities.MembersDutyUnitListActivity;

/** E11 on a small phone: a member with many duty types reaches the last one's row on the duty tag screen. */
@Config(qualifiers = "w360dp-h640dp")
public class DutyTagReachTest extends GroupTestCase {

    @Test
    public void theLastOfFourteenDutiesCanBeScrolledToAndTapped() {
        String ann = register("Ann", "ann@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        // One row per duty unit, which is why the list is checked below to hold 14 children.
        for (int i = 1; i <= 14; i++) {
            addDutyUnit(ann, "Duty " + i, "0900", "1800");
        }
        enterApp("ann@example.com");
        idleFor(1000);

        GroupDetailSettingDialogActivity settings = GroupSettingsTest.openSettings(group.groupId);
        click(settings, R.id.activity_group_detail_setting_duty_tag_view);
        DutyTagActivity screen = launch(nextStarted(settings), DutyTagActivity.class).get();
        idleFor(300);
        ViewGroup rows = screen.findViewById(R.id.activity_duty_tag_list_layout);
        assertEquals(14, rows.getChildCount());

        forgetStarted(screen);   // the tag help the screen opens on its first visit

        // the member scrolls down to the last duty and taps its name
        View name = rows.getChildAt(13).findViewById(R.id.view_tag_field_duty_textview);
        // Asks the name's ancestors, such as a scrolling parent, to bring its whole bounds on
        // screen; true asks for this at once, with no animation.
        name.requestRectangleOnScreen(new Rect(0, 0, name.getWidth(), name.getHeight()), true);
        // Runs the scroll and layout work posted on the main looper before the position is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int[] at = new int[2];
        // The position is used only in the failure message, to tell where the row ended up.
        name.getLocationInWindow(at);
        tap(name);

        // No started activity means the tap did not land on the name.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the 14th duty's name could not be reached: it lies at y=" + at[1] + " in a window "
                + screen.getWindow().getDecorView().getHeight() + " high", next);
        assertEquals(MembersDutyUnitListActivity.class.getName(), next.getComponent().getClassName());
    }
}
