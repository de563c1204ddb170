/*
 * Checks which group becomes the marked (selected) group when the marked one is left from its
 * settings. One member makes three groups, and their order is changed by calling the manage
 * screen's drag callback directly. The manage screen is then taken through pause, stop and destroy
 * before the settings dialog is opened and the leave is confirmed. The selected group id held by
 * UserDataManager is compared with the group put first.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.GroupDetailSettingDialogActivity;
import kr.dralaria.myduty.activities.GroupManageActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** E4: leaving the marked group from its settings marks the group the member put first. */
public class GroupSettingsLeaveNextGroupTest extends GroupTestCase {

    @Test
    public void leavingTheMarkedGroupFromItsSettingsMarksTheFirstGroupOfMyOrder() {
        String lee = register("Lee", "lee@example.com");
        GroupModel alpha = createGroup(lee, "Alpha");
        createGroup(lee, "Bravo");
        GroupModel charlie = createGroup(lee, "Charlie");
        enterApp("lee@example.com");
        ActivityController<GroupManageActivity> controller = launch(new Intent(RuntimeEnvironment.getApplication(), GroupManageActivity.class), GroupManageActivity.class);
        idleFor(300);
        // Charlie dragged to the top: Charlie, Alpha, Bravo
        controller.get().onItemDragEnded(2, 0);
        idleFor(200);
        controller.pause().stop().destroy();
        // Reordering alone does not move the mark: Alpha, the group created first, is still the
        // selected one.
        assertEquals(alpha.groupId, UserDataManager.getInstance().getMyDutyModel().getSelectedGroupId());

        GroupDetailSettingDialogActivity settings = GroupSettingsTest.openSettings(alpha.groupId);
        click(settings, R.id.activity_group_detail_setting_bye_view);
        idleFor(100);
        pressPositive();
        // The settings dialog finishing is taken as the leave having completed.
        idleUntil(settings::isFinishing);

        // Charlie is expected rather than Bravo, because Charlie heads the member's order once
        // Alpha is gone.
        assertEquals("the group marked after leaving Alpha", charlie.groupId, UserDataManager.getInstance().getMyDutyModel().getSelectedGroupId());
    }
}
