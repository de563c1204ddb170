package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.lists.DutyScheduleApi;
import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.api.models.UpdatedDutyScheduleModel;
import kr.dralaria.api.models.UserGroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DailyGroupActivity;
import kr.dralaria.myduty.activities.PortraitCalendarActivity;
import kr.dralaria.myduty.helpers.DailyGroupScheduleHelper;
import kr.dralaria.myduty.managers.UserDataManager;

/** E9/E10, B6: a partner's duties shared for a range of dates stay with the group when the members' calendar shows a month out of it. */
public class MemberDutyShareRangeTest extends GroupTestCase {

    @Test
    public void aDaysGroupDetailKeepsAPartnersSharedDutyAfterTheMembersCalendarShowedAMonthHeDoesNotShare() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        join(ben, group.groupId);
        String night = addDutyUnit(ben, "Q9", "22:00", "07:00");
        // Ben works on 15 March 2026 and shares his duties with Ward 7 in March 2026 only
        MemberDutyShareRangeTest.<UpdatedDutyScheduleModel>call(cb -> DutyScheduleApi.requestUpdate(ben, MultipleDutyScheduleModel.build(2026, 3, "15", night), cb));
        MemberDutyShareRangeTest.<UserGroupModel>call(cb -> GroupRequests.requestPreference(ben, group.groupId, true, "2026-03-01", "2026-03-31", cb));
        logIn("ann@example.com", "secret");
        UserDataManager.getInstance().getMyDutyModel().setSelectedGroupId(group.groupId);
        // as the tab bar does when it opens: no group is held back from loading yet
        DailyGroupScheduleHelper.clearApiRequest();

        Calendar march15 = Calendar.getInstance();
        march15.set(2026, Calendar.MARCH, 15, 12, 0, 0);
        Intent day = new Intent(RuntimeEnvironment.getApplication(), DailyGroupActivity.class)
                .putExtra(DailyGroupActivity.INTENT_EXTRA_DATE, march15.getTimeInMillis());
        // 15 March's group detail loads the group's March (and does not load the group again for three minutes)
        DailyGroupActivity first = launch(day, DailyGroupActivity.class).get();
        idleUntil(() -> dutiesShown(first.findViewById(R.id.activity_daily_group_list_layout), "Q9") == 1);

        // the members' calendar shows April, which Ben does not share
        PortraitCalendarActivity calendar = openPortraitCalendar("{\"year\":2026,\"month\":4,\"day\":15}");
        // the arrows come back with the answer
        idleUntil(() -> calendar.findViewById(R.id.activity_portrait_calendar_prev_imageview).getVisibility() == View.VISIBLE);

        // 15 March's group detail again, drawn from the group as held
        DailyGroupActivity again = launch(day, DailyGroupActivity.class).get();
        assertEquals(1, dutiesShown(again.findViewById(R.id.activity_daily_group_list_layout), "Q9"));
    }

    private static int dutiesShown(View view, String duty) {
        ArrayList<View> duties = new ArrayList<>();
        view.findViewsWithText(duties, duty, View.FIND_VIEWS_WITH_TEXT);
        return duties.size();
    }
}
