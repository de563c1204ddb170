/*
 * Checks the settings dialog as seen by a member who does not lead the group. Ann makes the group,
 * Ben joins and logs in, and a GroupDetailActivity is launched first so the test can see it close.
 * The change-leader row and the edit icon must be hidden, and the name row must carry no click
 * listener. Leaving then takes only the confirm dialog, with no leader picker. The leave is
 * checked on the server, in the locally held user model and on the detail page.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.GroupDetailActivity;
import kr.dralaria.myduty.activities.GroupDetailSettingDialogActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** E4: a member who does not lead the group can neither rename it nor hand over the lead, and leaves at once; the group's page behind closes. */
public class GroupSettingsMemberTest extends GroupTestCase {

    @Test
    public void memberCannotEditAndLeavesWithoutAHandOver() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        join(ben, group.groupId);
        logIn("ben@example.com", "secret");
        // The detail page is kept in a variable so its finishing can be asserted after the leave.
        GroupDetailActivity detail = launch(new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("groupId", group.groupId), GroupDetailActivity.class).get();

        GroupDetailSettingDialogActivity settings = GroupSettingsTest.openSettings(group.groupId);
        assertEquals(View.GONE, settings.findViewById(R.id.activity_group_detail_setting_change_leader_view).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.activity_group_detail_setting_edit_imageview).getVisibility());
        assertFalse(settings.findViewById(R.id.activity_group_detail_setting_name_layout).hasOnClickListeners());

        click(settings, R.id.activity_group_detail_setting_bye_view);
        idleFor(100);
        pressPositive();
        idleUntil(settings::isFinishing);

        GroupModel onServer = readGroup(group.groupId);
        // Ann stays host and is the only member left, since Ben's leave hands nothing over.
        assertEquals(ann, onServer.hostUserId);
        assertEquals(1, onServer.members.size());
        // The locally held user model no longer holds the group either.
        assertNull(UserDataManager.getInstance().getUserModel().getGroupModel(group.groupId));
        assertTrue(detail.isFinishing());
    }
}
