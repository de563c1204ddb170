package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.GroupDetailSettingDialogActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** E4, refused: a leave the server does not take keeps the group and the settings open. */
public class GroupLeaveRefusedTest extends GroupTestCase {

    @Test
    public void refusedLeaveKeepsTheGroup() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        join(ben, group.groupId);
        logIn("ben@example.com", "secret");
        GroupDetailSettingDialogActivity settings = GroupSettingsTest.openSettings(group.groupId);
        // Ben is no longer a member on the server, which refuses his leave
        GroupTestCase.<UserModel>call(cb -> GroupRequests.requestBye(ben, group.groupId, cb));

        click(settings, R.id.activity_group_detail_setting_bye_view);
        idleFor(100);
        pressPositive();
        idleFor(1000);

        assertFalse(settings.isFinishing());
        assertNotNull(UserDataManager.getInstance().getUserModel().getGroupModel(group.groupId));
    }
}
