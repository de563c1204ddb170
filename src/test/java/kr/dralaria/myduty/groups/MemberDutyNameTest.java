package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import kr.dralaria.api.lists.DutyScheduleApi;
import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.MonthlyDutyScheduleModel;
import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.api.models.UpdatedDutyScheduleModel;
import kr.dralaria.api.models.UserGroupModel;
import kr.dralaria.myduty.activities.PortraitCalendarActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** E9 and E10: a member who does not share duties with a group still sees the duties of a partner who has the same name. */
public class MemberDutyNameTest extends GroupTestCase {

    @Test
    public void aPartnerWithMyNameShowsTheDutiesShared() {
        String me = register("Ann", "ann@example.com");
        String namesake = register("Ann", "ann.lee@example.com");
        GroupModel group = createGroup(me, "Ward 7");
        join(namesake, group.groupId);
        String night = addDutyUnit(namesake, "Q9", "22:00", "07:00");
        MemberDutyNameTest.<UpdatedDutyScheduleModel>call(cb -> DutyScheduleApi.requestUpdate(namesake, MultipleDutyScheduleModel.build(2026, 3, "15", night), cb));
        // I do not share my duties with Ward 7; the other Ann does
        MemberDutyNameTest.<UserGroupModel>call(cb -> GroupRequests.requestPreference(me, group.groupId, false, null, null, cb));
        logIn("ann@example.com", "secret");
        UserDataManager.getInstance().getMyDutyModel().setSelectedGroupId(group.groupId);

        // the table is redrawn with the month's duties once they are in
        PortraitCalendarActivity calendar = openPortraitCalendar("{\"year\":2026,\"month\":3,\"day\":15}");
        idleUntil(() -> hasDuties(UserDataManager.getInstance().getUserModel().getGroupModel(group.groupId), namesake));

        assertEquals(1, portraitDutiesShown(calendar, "Q9"));
    }

    private static boolean hasDuties(GroupModel group, String userId) {
        if (group.members == null) {
            return false;
        }
        for (GroupMemberModel member : group.members) {
            if (member.user != null && userId.equals(member.user.getUserId()) && member.monthlyDutyScheduleModelList != null) {
                for (MonthlyDutyScheduleModel month : member.monthlyDutyScheduleModelList) {
                    if (!month.dutyScheduleList.isEmpty()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
