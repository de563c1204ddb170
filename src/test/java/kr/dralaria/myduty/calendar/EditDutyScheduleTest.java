/*
 * Checks the calendar's edit mode. After the 1st is chosen, tapping Day then Night fills the 1st
 * and 2nd. Saving stores both days on the server and in UserDataManager's local model, opens the
 * summary without month arrows and hides the edit panel. local turns the local month map into
 * day-to-duty-unit-id pairs in a TreeMap, so it compares equal to serverDuties regardless of
 * order. The delete test reuses it.
 */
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

/** B3: edit mode; tapping badges fills the days from the 1st; save stores them on the server and locally. */
public class EditDutyScheduleTest extends CalendarTestCase {

    @Test
    public void badgesFillDaysAndSaveStoresThem() {
        String userId = signUpMember();
        List<DutyUnitModel> units = addDutyUnits(userId, "Day", "Night");
        TabbarActivity tabbar = openTabbar();

        // The toolbar's second item turns on edit mode. The fixed idle lets the duty panel show
        // before it is searched.
        toolbarItem(tabbar, 1).performClick();
        idleFor(500);
        View panel = calendarFragment(tabbar).getView().findViewById(R.id.fragment_calendar_detail_duty_schedule_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        tapDay(tabbar, thisYear(), thisMonth(), 1);
        // Each badge tap fills the current day and moves on a day, so Day lands on the 1st and
        // Night on the 2nd.
        findText(panel, "Day").performClick();
        findText(panel, "Night").performClick();
        click(tabbar, R.id.fragment_calendar_detail_duty_schedule_save_textview);
        DutySummaryDialogActivity summary = launch(nextStarted(tabbar, DutySummaryDialogActivity.class), DutySummaryDialogActivity.class).get();
        assertEquals("the summary after saving has no month arrows", View.GONE, bound(summary, "activityDutySummaryPrevImageview").getVisibility());

        // Keys are two-digit day strings, matching what DutyScheduleModel.getDay gives for the
        // local side.
        Map<String, String> expected = new TreeMap<>();
        expected.put("01", unit(units, "Day").getDutyUnitId());
        expected.put("02", unit(units, "Night").getDutyUnitId());
        // the duties go to the server by a Volley request and the app takes its answer: waited for, up to idleUntil's limit
        idleUntil(() -> expected.equals(serverDuties(userId, thisYear(), thisMonth())) && expected.equals(local(userId))
                && panel.getVisibility() == View.INVISIBLE);
        assertEquals(expected, serverDuties(userId, thisYear(), thisMonth()));
        assertEquals(expected, local(userId));
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    static Map<String, String> local(String userId) {
        // This is null when the model holds no such month. That case yields an empty map, which
        // the delete test expects after clearing.
        Map<String, DutyScheduleModel> days = UserDataManager.getInstance().getMyDutyModel().getDutyScheduleModelMap(userId, thisYear(), thisMonth());
        Map<String, String> out = new TreeMap<>();
        if (days != null) {
            for (DutyScheduleModel day : days.values()) {
                out.put(day.getDay(), day.getDutyUnitId());
            }
        }
        return out;
    }
}
