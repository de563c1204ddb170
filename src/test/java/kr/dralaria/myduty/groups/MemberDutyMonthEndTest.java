/*
 * Checks that a partner's February duty shows after the portrait calendar steps from 31 January.
 * Ben's Q9 on 10 February 2026 is shared with Ward 7 from 1 January to 28 February. Ann logs in
 * with the group, a seven-day view and a Sunday week start. The calendar opens on 31 January and
 * the next arrow is tapped; February 2026 has 28 days, so it has no 31st. The test waits for month
 * "2" with its arrow back, then expects Ben's one duty.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;

import org.junit.Test;

import kr.dralaria.api.lists.DutyScheduleApi;
import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.api.models.UpdatedDutyScheduleModel;
import kr.dralaria.api.models.UserGroupModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PortraitCalendarActivity;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.SetupMembersDutyModel;

/** E9/E10: stepping from the 31st of a month to a shorter month keeps a partner who shares that month. */
public class MemberDutyMonthEndTest extends GroupTestCase {

    @Test
    public void aPartnerSharingFebruaryShowsWhenTheCalendarStepsThereFromTheThirtyFirstOfJanuary() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        join(ben, group.groupId);
        // The returned id is the duty unit that the schedule update below puts on the 10th.
        String night = addDutyUnit(ben, "Q9", "22:00", "07:00");
        // Ben works on 10 February 2026 and shares his duties with Ward 7 from 1 January to 28 February 2026
        MemberDutyMonthEndTest.<UpdatedDutyScheduleModel>call(cb -> DutyScheduleApi.requestUpdate(ben, MultipleDutyScheduleModel.build(2026, 2, "10", night), cb));
        // true with this range shares Ben's duties only from 1 January to 28 February 2026, so
        // February is inside it.
        MemberDutyMonthEndTest.<UserGroupModel>call(cb -> GroupRequests.requestPreference(ben, group.groupId, true, "2026-01-01", "2026-02-28", cb));
        logIn("ann@example.com", "secret");
        // These settings go on the shared model after login and before the calendar opens, so the
        // calendar is drawn with them.
        UserDataManager.getInstance().getMyDutyModel().setSelectedGroupId(group.groupId);
        UserDataManager.getInstance().getMyDutyModel().getSetupMembersDutyModel().setPortraitDayType(SetupMembersDutyModel.PortraitDayType.SEVEN);
        UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel().setStartDayOfWeek(CaldroidFragment.SUNDAY);

        // opened on 31 January (as the Today tab does on that day), then the next month
        PortraitCalendarActivity calendar = openPortraitCalendar("{\"year\":2026,\"month\":1,\"day\":31}");
        View next = calendar.findViewById(R.id.activity_portrait_calendar_next_imageview);
        // The next arrow is waited for before it is clicked.
        idleUntil(() -> next.getVisibility() == View.VISIBLE);
        next.performClick();
        TextView month = calendar.findViewById(R.id.activity_portrait_calendar_month_textview);
        // Both must hold: the label reads "2" and the arrow is visible again, which marks the
        // month's load as done.
        idleUntil(() -> "2".contentEquals(month.getText()) && next.getVisibility() == View.VISIBLE);

        // Ben has exactly one duty in February, so exactly one "Q9" must be shown.
        assertEquals("Ben's duty on 10 February", 1, portraitDutiesShown(calendar, "Q9"));
    }
}
