/*
 * Checks that on a 360dp-wide screen the monthly duty calendar's setting screen keeps the member's
 * name field and its switch inside the window once a group with a long name is chosen. A member
 * signs up and creates that group through the group API. They then log in, place the 4x4 widget,
 * tap its setting button and start WidgetSettingActivity from the intent that tap started. On that
 * screen the member's duty is switched on and the group dialog is confirmed, and then both views
 * are measured against the window.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.CreateGroupModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;

/** H4 on a 360dp phone: after a group with a long name is chosen for the member's duty, the member's field and the switch stay on the row. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
@Config(qualifiers = "w360dp-h640dp")
public class WidgetMemberLongGroupNameTest extends MonthlyDutyCalendarWidgetCase {

    @Test
    public void theMembersFieldAndSwitchStayAfterALongNamedGroup() {
        String me = signUp("Tester", "nurse@example.com", "secret").user.getUserId();
        WidgetMemberLongGroupNameTest.<GroupModel>call(cb -> GroupRequests.requestCreate(CreateGroupModel.build(me, "Seoul National University Hospital emergency ward, 3rd floor", "", "", ""), cb));
        logIn("nurse@example.com", "secret");
        // Gives the login's work time to run before the widget is placed and drawn.
        idleFor(500);
        id = place(MonthlyDutyCalendarWidget4x4.class);
        shown(id);
        tap(id, view("4x4", "setting_imagebutton"));
        WidgetSettingActivity screen = launch(started(), WidgetSettingActivity.class).get();

        // the member's duty is switched on, then the group is chosen
        tap(screen.findViewById(R.id.view_widget_setting_member_enable_layout));
        tap(screen.findViewById(R.id.view_widget_setting_member_group_textview));
        // The latest dialog is the group chooser the tap before it opened; its positive button
        // confirms the choice without picking a row.
        MaterialDialog groups = (MaterialDialog) ShadowDialog.getLatestDialog();
        groups.getActionButton(DialogAction.POSITIVE).performClick();
        idleFor(100);

        // Each view must have a positive width, and its right edge (left position in the window
        // plus width) must not pass the root view's width. For example, a field at 300 px that is
        // 80 wide fails on a 360 px window, since 380 > 360.
        for (int part : new int[] {R.id.view_widget_setting_member_name_textview, R.id.view_widget_setting_member_enable_button_layout}) {
            View view = screen.findViewById(part);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(screen.getResources().getResourceEntryName(part) + " is " + view.getWidth() + " wide at " + at[0] + " on a window "
                    + view.getRootView().getWidth() + " wide", view.getWidth() > 0 && at[0] + view.getWidth() <= view.getRootView().getWidth());
        }
    }
}
