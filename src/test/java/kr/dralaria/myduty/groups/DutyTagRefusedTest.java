package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DutyTagActivity;
import kr.dralaria.myduty.activities.MembersDutyUnitListActivity;
import kr.dralaria.myduty.helpers.GroupScheduleHelper;
import kr.dralaria.myduty.managers.UserDataManager;

/** E11, refused: tags the server does not take leave the group's tags as they were, and the list stays open. */
public class DutyTagRefusedTest extends GroupTestCase {

    @Test
    public void refusedTagsLeaveTheGroupsTagsAsTheyWere() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        join(ben, group.groupId);
        String day = addDutyUnit(ann, "Day", "0900", "1800");
        addDutyUnit(ben, "D", "0900", "1800");
        logIn("ann@example.com", "secret");
        // the members' duty units, as the tab bar loads them
        GroupScheduleHelper.loadGroup(group.groupId, LocalDate.now().getYear(), LocalDate.now().getMonthValue(), 1, null);
        idleFor(1000);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MembersDutyUnitListActivity.class)
                .putExtra(DutyTagActivity.INTENT_EXTRA_GROUP_ID, group.groupId).putExtra(DutyTagActivity.INTENT_EXTRA_DUTY_UNIT_ID, day);
        MembersDutyUnitListActivity members = launch(intent, MembersDutyUnitListActivity.class).get();
        ListView list = members.findViewById(R.id.activity_members_duty_unit_list_listview);
        tickDuty(list, "D");
        // Ann is no longer a member on the server, which refuses her tags
        GroupTestCase.<UserModel>call(cb -> GroupRequests.requestBye(ann, group.groupId, cb));
        clickMenu(members, R.id.menu_done);
        idleFor(1000);

        assertFalse(members.isFinishing());
        assertNull(UserDataManager.getInstance().getUserModel().getGroupModel(group.groupId).getPreference().getDutyTags());
    }
}
