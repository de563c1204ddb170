package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;

import org.junit.Test;

import kr.dralaria.api.lists.DutyScheduleApi;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.api.models.UpdatedDutyScheduleModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.PortraitCalendarActivity;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.SetupMembersDutyModel;

/** E9: the members' duty calendar by weeks shows a partner's duty on a day of the next month in the month's last week. */
public class MemberDutyWeekTest extends GroupTestCase {

    @Test
    public void thePartnersDutyOfNextMonthShowsInTheLastWeekOfAMonthHeHasNoDutyIn() {
        String ann = register("Ann", "ann@example.com");
        String ben = register("Ben", "ben@example.com");
        GroupModel group = createGroup(ann, "Ward 7");
        join(ben, group.groupId);
        String night = addDutyUnit(ben, "Q9", "22:00", "07:00");
        // Ben works on 2 April 2026 (a Thursday) and on no day of March
        MemberDutyWeekTest.<UpdatedDutyScheduleModel>call(cb -> DutyScheduleApi.requestUpdate(ben, MultipleDutyScheduleModel.build(2026, 4, "2", night), cb));
        logIn("ann@example.com", "secret");
        UserDataManager.getInstance().getMyDutyModel().setSelectedGroupId(group.groupId);
        UserDataManager.getInstance().getMyDutyModel().getSetupMembersDutyModel().setPortraitDayType(SetupMembersDutyModel.PortraitDayType.SEVEN);
        UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel().setStartDayOfWeek(CaldroidFragment.SUNDAY);

        // April first, then back to March
        PortraitCalendarActivity calendar = openPortraitCalendar("{\"year\":2026,\"month\":4,\"day\":15}");
        View prev = calendar.findViewById(R.id.activity_portrait_calendar_prev_imageview);
        idleUntil(() -> portraitDutiesShown(calendar, "Q9") == 1 && prev.getVisibility() == View.VISIBLE);
        prev.performClick();
        TextView month = calendar.findViewById(R.id.activity_portrait_calendar_month_textview);
        idleUntil(() -> "3".contentEquals(month.getText()) && prev.getVisibility() == View.VISIBLE);

        // March's last week runs from 29 March to 4 April: Ben's duty of 2 April is in it, as it is in April's first week
        assertEquals(1, portraitDutiesShown(calendar, "Q9"));
    }
}
