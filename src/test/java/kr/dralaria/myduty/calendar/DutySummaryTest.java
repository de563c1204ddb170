package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import org.junit.Test;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DutySummaryDialogActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B4: the monthly duty summary (counts per duty; prev/next month; the next month's edit). */
public class DutySummaryTest extends CalendarTestCase {

    @Test
    public void countsPerDutyAndMovesBetweenMonths() {
        String userId = signUpMember();
        List<DutyUnitModel> units = addDutyUnits(userId, "Day", "Night");
        String day = unit(units, "Day").getDutyUnitId();
        putDuties(userId, thisYear(), thisMonth(), list("01", "02", "03"), list(day, day, unit(units, "Night").getDutyUnitId()));
        int nextYear = thisMonth() == 12 ? thisYear() + 1 : thisYear();
        int nextMonth = thisMonth() == 12 ? 1 : thisMonth() + 1;
        putDuties(userId, nextYear, nextMonth, list("10"), list(unit(units, "Night").getDutyUnitId()));
        TabbarActivity tabbar = openTabbar();

        click(tabbar, R.id.fragment_calendar_duty_summary_remain_happyday_detail_imageview);
        DutySummaryDialogActivity summary = launch(nextStarted(tabbar, DutySummaryDialogActivity.class), DutySummaryDialogActivity.class).get();
        assertEquals(list("2", "Day", "1", "Night"), rows(summary));

        bound(summary, "activityDutySummaryNextImageview").performClick();
        // the month's days are built in the background (CalendarDayBuilder, Task.callInBackground): waited for, up to
        // idleUntil's limit
        idleUntil(() -> list("1", "Night").equals(rows(summary)));
        assertEquals(list("1", "Night"), rows(summary));
        assertEquals(String.valueOf(nextMonth), ((android.widget.TextView) summary.findViewById(R.id.activity_duty_summary_month_textview)).getText().toString());
    }

    /** The counts and names of the summary's rows, in layout order. */
    static List<String> rows(DutySummaryDialogActivity summary) {
        List<String> texts = shownTexts(bound(summary, "activityDutySummaryListLayout"));
        texts.removeIf(String::isEmpty);
        return texts;
    }
}
