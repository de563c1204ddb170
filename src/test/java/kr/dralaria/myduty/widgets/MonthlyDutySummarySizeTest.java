/*
 * Checks that the monthly duty calendar's summary lists each duty type of the month with its count
 * and colour, even when laid out at 250 by 250. logInWithTwoDuties creates a day duty and a Night
 * duty on two days of the current month and syncs them. The test then places the 4x4 widget, waits
 * for two summary entries and inflates it into a host of that size. Each name and colour view must
 * be shown within the host.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import kr.dralaria.api.lists.DutyScheduleApi;
import kr.dralaria.api.lists.DutyUnitApi;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.api.models.MultipleDutyUnitModel;
import kr.dralaria.api.models.UpdatedDutyScheduleModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.managers.DutyManager;

/** The monthly duty calendar's summary (each duty type of the month with its count and colour), laid out at the widget's minimum size. */
public class MonthlyDutySummarySizeTest extends WidgetTestCase {
    @Test
    public void monthlyDutyCalendarSummaryShowsEachDutyWithItsColour() {
        logInWithTwoDuties();
        int id = place(MonthlyDutyCalendarWidget4x4.class);
        // The summary fills in after the widget's first update, so the test waits for both entries
        // before laying it out.
        idleUntil(() -> ((ViewGroup) shown(id).findViewById(R.id.widget_monthly_duty_calendar_4x4_summary_layout)).getChildCount() == 2);
        // The host is sized to the widget's minimum, where the summary has the least room.
        FrameLayout host = laidOut(id, 250, 250);
        ViewGroup summary = host.findViewById(R.id.widget_monthly_duty_calendar_4x4_summary_layout);
        TextView first = summary.getChildAt(0).findViewById(R.id.view_widget_duty_summary_first_name_textview);
        TextView other = summary.getChildAt(1).findViewById(R.id.view_widget_duty_summary_other_name_textview);
        // Each of the two duty types appears once this month, so both counts are 1.
        assertEquals("D 1", first.getText().toString());
        assertEquals("N 1", other.getText().toString());
        assertShownAcross("the summary's '" + first.getText() + "'", host, first);
        assertShownAcross("the summary's '" + other.getText() + "'", host, other);
        assertShownAcross("the colour of 'D 1'", host, summary.getChildAt(0).findViewById(R.id.view_widget_duty_summary_first_color_textview));
        assertShownAcross("the colour of 'N 1'", host, summary.getChildAt(1).findViewById(R.id.view_widget_duty_summary_other_color_textview));
    }

    /** Like logInWithDuties, with a second duty type "Night" on another day of this month. */
    private void logInWithTwoDuties() {
        // The user id is kept in the inherited field that later widget code and requests use.
        userId = signUp("Tester", "nurse@example.com", "secret").user.getUserId();
        // The type witness is needed because call's result is chained into .get(0), and Java
        // cannot infer a generic type from a chained receiver. The first addV2 returns the day
        // unit as the list's first entry.
        dutyUnitId = MonthlyDutySummarySizeTest.<ArrayList<DutyUnitModel>>call(cb -> DutyUnitApi.addV2(userId, MultipleDutyUnitModel.build(DUTY, "#FF3366", false, false, false, "0900", "1800", "D", 0, "#FFFFFF"), cb)).get(0).getDutyUnitId();
        ArrayList<DutyUnitModel> units = call(cb -> DutyUnitApi.addV2(userId, MultipleDutyUnitModel.build("Night", "#3366FF", false, false, false, "2200", "0700", "N", 0, "#FFFFFF"), cb));
        // The second addV2 returns a list that may also hold the day unit, so Night is found by
        // its title, not by position.
        String nightId = units.stream().filter(unit -> "Night".equals(unit.getTitle())).findFirst().get().getDutyUnitId();
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);
        // The day and unit lists are given in matching order: today gets the day duty and the
        // other day gets Night. The other day is the previous day, or day 2 when today is the 1st;
        // for example, the 15th pairs with the 14th. Either way both days stay inside this month.
        MonthlyDutySummarySizeTest.<UpdatedDutyScheduleModel>call(cb -> DutyScheduleApi.requestUpdate(userId, MultipleDutyScheduleModel.build(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                Arrays.asList(String.valueOf(day), String.valueOf(day == 1 ? 2 : day - 1)), Arrays.asList(dutyUnitId, nightId)), cb));
        // Logging in again after the server-side writes lets the sync below load the new duties.
        logIn("nurse@example.com", "secret");
        boolean[] loaded = new boolean[1];
        // The callback sets loaded whether or not the sync succeeded, so the wait ends either way
        // and the later assertions catch a failed load.
        DutyManager.getInstance().requestSyncDutyScheduleForMultiDevice(userId,
                DateTimeUtils.getDoubleSideFromToModel(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, 1), success -> loaded[0] = true);
        idleUntil(() -> loaded[0]);
    }

}
