package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.lists.DutyUnitApi;
import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.MultipleDutyUnitModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DutyTagActivity;
import kr.dralaria.myduty.activities.MembersDutyUnitListActivity;
import kr.dralaria.myduty.helpers.GroupScheduleHelper;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.FilteredMemberDutyUnitModel;

/** E11, refused: tags the server does not take leave the group's tags as they were, and the list stays open. */
public class DutyTagRefusedTest extends GroupTestCase {

    private static String addDutyUnit(String userId, String title) {
        ArrayList<DutyUnitModel> units = call(cb -> DutyUnitApi.addV2(userId, MultipleDutyUnitModel.build(title, "#3366FF", false, false, false,
                "0900", "1800", title, 0, "#FFFFFF"), cb));
        return units.get(0).getDutyUnitId();
    }

    @Test
    public void refusedTagsLeaveTheGroupsTagsAsTheyWere() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        join(ben, group.groupId);
        String day = addDutyUnit(ann, "Day");
        addDutyUnit(ben, "D");
        logIn("ann@example.com", "secret");
        // the members' duty units, as the tab bar loads them
        GroupScheduleHelper.loadGroup(group.groupId, LocalDate.now().getYear(), LocalDate.now().getMonthValue(), 1, null);
        idleFor(1000);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MembersDutyUnitListActivity.class)
                .putExtra(DutyTagActivity.INTENT_EXTRA_GROUP_ID, group.groupId).putExtra(DutyTagActivity.INTENT_EXTRA_DUTY_UNIT_ID, day);
        MembersDutyUnitListActivity members = launch(intent, MembersDutyUnitListActivity.class).get();
        ListView list = members.findViewById(R.id.activity_members_duty_unit_list_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("D".equals(((FilteredMemberDutyUnitModel) list.getAdapter().getItem(i)).getDutyName())) {
                list.performItemClick(null, i, i);
            }
        }
        // Ann is no longer a member on the server, which refuses her tags
        GroupTestCase.<UserModel>call(cb -> GroupRequests.requestBye(ann, group.groupId, cb));
        clickMenu(members, R.id.menu_done);
        idleFor(1000);

        assertFalse(members.isFinishing());
        assertNull(UserDataManager.getInstance().getUserModel().getGroupModel(group.groupId).getPreference().getDutyTags());
    }
}
