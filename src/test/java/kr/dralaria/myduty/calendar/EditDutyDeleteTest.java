package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

import kr.dralaria.api.lists.HamsterApi;
import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.RegisterHamsterModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeMemberDialogActivity;
import kr.dralaria.myduty.activities.DutySummaryDialogActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** B3: the delete badge clears the days; saving removes them on the server and locally. */
public class EditDutyDeleteTest extends CalendarTestCase {

    @Test
    public void deleteBadgeClearsTheMonth() {
        String userId = signUpMember();
        List<DutyUnitModel> units = addDutyUnits(userId, "Day");
        putDuties(userId, thisYear(), thisMonth(), list("01"), list(unit(units, "Day").getDutyUnitId()));
        TabbarActivity tabbar = openTabbar();
        assertEquals("Day", cellText(tabbar, 1, R.id.caldroid_custom_cell_duty_badge_textview));

        toolbarItem(tabbar, 1).performClick();
        idleFor(500);
        View panel = calendarFragment(tabbar).getView().findViewById(R.id.fragment_calendar_detail_duty_schedule_layout);
        findText(panel, tabbar.getString(R.string.delete)).performClick();
        click(tabbar, R.id.fragment_calendar_detail_duty_schedule_save_textview);
        // the deletion goes to the server by a Volley request and the app takes its answer: waited for, up to idleUntil's limit
        idleUntil(() -> serverDuties(userId, thisYear(), thisMonth()).isEmpty() && EditDutyScheduleTest.local(userId).isEmpty());

        assertEquals(new TreeMap<>(), serverDuties(userId, thisYear(), thisMonth()));
        assertEquals(new TreeMap<>(), EditDutyScheduleTest.local(userId));
    }
}
