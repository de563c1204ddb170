package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.lists.DutyScheduleApi;
import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.MonthlyDutyScheduleModel;
import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.api.models.UpdatedDutyScheduleModel;
import kr.dralaria.api.models.UserGroupModel;
import kr.dralaria.myduty.R;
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

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PortraitCalendarActivity.class)
                .putExtra(PortraitCalendarActivity.INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL, "{\"year\":2026,\"month\":3,\"day\":15}");
        PortraitCalendarActivity calendar = launch(intent, PortraitCalendarActivity.class).get();
        // the month's duties are asked for half a second after the screen opens; the table is redrawn with the answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> hasDuties(UserDataManager.getInstance().getUserModel().getGroupModel(group.groupId), namesake));

        ListView list = calendar.findViewById(R.id.activity_portrait_calendar_listview);
        ArrayList<View> duties = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.getAdapter().getView(i, null, list).findViewsWithText(duties, "Q9", View.FIND_VIEWS_WITH_TEXT);
        }
        assertEquals(1, duties.size());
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
