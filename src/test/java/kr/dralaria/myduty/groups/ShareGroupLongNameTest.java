/*
 * Checks on a 360dp by 640dp screen that a long group name does not push the include-group switch
 * off the share dialog. Native graphics mode makes the text take its drawn width. The tab bar is
 * started and paused, Ann's group is selected, and the share dialog is launched. The switch must
 * have a positive width, end within the root view's width and become checked when tapped.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ShareDialogActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** I1 on a 360dp phone: with a group of a long name selected, its members can still be included in the share. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
@Config(qualifiers = "w360dp-h640dp")
public class ShareGroupLongNameTest extends GroupTestCase {

    @Test
    public void theIncludeGroupSwitchIsSeenAndTappedForALongGroupName() {
        String ann = register("Ann", "ann@example.com");
        GroupModel group = createGroup(ann, "Seoul National Hospital Ward 7 nurses");
        ActivityController<TabbarActivity> bar = launch(logIn("ann@example.com", "secret"), TabbarActivity.class);
        settle();
        // The tab bar is paused before the dialog launches, as it would be when covered by the
        // dialog.
        bar.pause();
        UserDataManager.getInstance().getMyDutyModel().setSelectedGroupId(group.groupId);

        ShareDialogActivity share = launch(new Intent(RuntimeEnvironment.getApplication(), ShareDialogActivity.class), ShareDialogActivity.class).get();
        ToggleButton include = share.findViewById(R.id.activity_share_group_togglebutton);
        // getLocationInWindow puts x in at[0] and y in at[1]; only x is used. For example, a
        // switch 120 px wide at x 900 in a 1080 px window ends at 1020 and passes, while at x 1000
        // it ends at 1120 and fails.
        int[] at = new int[2];
        include.getLocationInWindow(at);
        View root = include.getRootView();
        assertTrue("the switch is " + include.getWidth() + " wide at " + at[0] + " on a window " + root.getWidth() + " wide",
                include.getWidth() > 0 && at[0] + include.getWidth() <= root.getWidth());
        // A zero-width or off-window switch would already have failed above, so this tap checks
        // that the visible switch also takes input.
        tap(include);
        assertTrue("a tap on the switch left the group's members out", include.isChecked());
    }
}
