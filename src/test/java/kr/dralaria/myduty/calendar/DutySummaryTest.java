/*
 * Checks the monthly duty summary dialog in two ways: its rows of names and counts before and
 * after moving to the next month, and where each row's six views sit on a narrow phone with
 * natively measured text. Both tests seed duties on the server, open the tab bar and reach
 * DutySummaryDialogActivity through the calendar's detail icon. rows flattens the summary list's
 * shown texts into name and count pairs. The layout test walks up from the view showing Early to
 * the list's direct child and treats that child as one row.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
        // Day goes on the 1st and 2nd and Night on the 3rd, so this month reads Day 2 then Night
        // 1.
        putDuties(userId, thisYear(), thisMonth(), list("01", "02", "03"), list(day, day, unit(units, "Night").getDutyUnitId()));
        // Wraps December into January: month 12 of year Y gives month 1 of Y+1, and any other
        // month keeps the year and adds one.
        int nextYear = thisMonth() == 12 ? thisYear() + 1 : thisYear();
        int nextMonth = thisMonth() == 12 ? 1 : thisMonth() + 1;
        // A single Night on the 10th of next month, so after moving forward the summary lists
        // Night 1 and no Day row.
        putDuties(userId, nextYear, nextMonth, list("10"), list(unit(units, "Night").getDutyUnitId()));
        TabbarActivity tabbar = openTabbar();

        click(tabbar, R.id.fragment_calendar_duty_summary_remain_happyday_detail_imageview);
        DutySummaryDialogActivity summary = launch(nextStarted(tabbar, DutySummaryDialogActivity.class), DutySummaryDialogActivity.class).get();
        assertEquals(list("Day", "2", "Night", "1"), rows(summary));

        bound(summary, "activityDutySummaryNextImageview").performClick();
        // the month's days are built in the background (CalendarDayBuilder, Task.callInBackground): waited for, up to
        // idleUntil's limit
        idleUntil(() -> list("Night", "1").equals(rows(summary)));
        assertEquals(list("Night", "1"), rows(summary));
        assertEquals(String.valueOf(nextMonth), ((android.widget.TextView) summary.findViewById(R.id.activity_duty_summary_month_textview)).getText().toString());
    }

    /** On a 360x640 dp phone each row reads left half then right half: colour, name, count, each seen whole in the row. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
    public void eachRowShowsColourNameAndCountSideBySide() {
        String userId = signUpMember();
        List<DutyUnitModel> units = addDutyUnits(userId, "Early", "Late", "Rest");
        String early = unit(units, "Early").getDutyUnitId();
        String rest = unit(units, "Rest").getDutyUnitId();
        // Early twice, Late once, Rest twice: the last assertions expect Early in the first row's
        // left half and Late in its right half.
        putDuties(userId, thisYear(), thisMonth(), list("01", "02", "03", "04", "05"),
                list(early, early, unit(units, "Late").getDutyUnitId(), rest, rest));
        TabbarActivity tabbar = openTabbar();

        click(tabbar, R.id.fragment_calendar_duty_summary_remain_happyday_detail_imageview);
        DutySummaryDialogActivity summary = launch(nextStarted(tabbar, DutySummaryDialogActivity.class), DutySummaryDialogActivity.class).get();
        View first = findText(bound(summary, "activityDutySummaryListLayout"), "Early");
        assertTrue("no row shows the name Early", first != null);
        View row = (View) first.getParent();
        // Climbs until the parent is the list layout itself, so row ends as the list's direct
        // child holding both halves.
        while (row.getParent() != bound(summary, "activityDutySummaryListLayout")) {
            row = (View) row.getParent();
        }
        // The decor view's width serves as the screen width in the bounds check below.
        int screenWidth = summary.getWindow().getDecorView().getWidth();
        int[] ids = {R.id.view_duty_summary_field_left_color, R.id.view_duty_summary_field_left_name, R.id.view_duty_summary_field_left_count,
                R.id.view_duty_summary_field_right_color, R.id.view_duty_summary_field_right_name, R.id.view_duty_summary_field_right_count};
        int[] rowAt = new int[2];
        row.getLocationInWindow(rowAt);
        // Holds where the previous view ends on x. Each view must start at or after it, which
        // enforces the order colour, name, count for the left half and then the right half.
        int right = 0;
        for (int id : ids) {
            View view = row.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String name = summary.getResources().getResourceEntryName(id);
            String where = name + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + " in a row at " + rowAt[1] + " "
                    + row.getHeight() + " high";
            assertTrue(where, view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(where + ": not within the row", at[1] >= rowAt[1] && at[1] + view.getHeight() <= rowAt[1] + row.getHeight());
            assertTrue(where + ": not within the " + screenWidth + " wide screen", at[0] >= 0 && at[0] + view.getWidth() <= screenWidth);
            assertTrue(where + ": not right of the view before it, which ends at " + right, at[0] >= right);
            right = at[0] + view.getWidth();
        }
        assertEquals("Early", ((TextView) row.findViewById(R.id.view_duty_summary_field_left_name)).getText().toString());
        assertEquals("Late", ((TextView) row.findViewById(R.id.view_duty_summary_field_right_name)).getText().toString());
    }

    /** The names and counts of the summary's rows, in layout order. */
    static List<String> rows(DutySummaryDialogActivity summary) {
        List<String> texts = shownTexts(bound(summary, "activityDutySummaryListLayout"));
        // Views with no text give empty strings. Dropping them leaves only names and counts, for
        // example Day, 2, Night, 1.
        texts.removeIf(String::isEmpty);
        return texts;
    }
}
