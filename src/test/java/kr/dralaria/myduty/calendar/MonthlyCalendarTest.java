/*
 * Checks the monthly calendar on a 360 by 640 dp screen with natively drawn text. Duties put on
 * the 1st to 3rd must show as Day, Day and Night badges, with the 4th empty. The summary bar must
 * count them as Day 2 and Night 1, and each count's text must end at least 4 dp before the next
 * view on the bar. x gives a view's left edge in window pixels.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** B1: the monthly duty calendar in the tab bar (duties, summary bar). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // text measured as drawn
@Config(qualifiers = "w360dp-h640dp")
public class MonthlyCalendarTest extends CalendarTestCase {

    @Test
    public void showsTheMonthsDutiesAndSummary() {
        String userId = signUpMember();
        List<DutyUnitModel> units = addDutyUnits(userId, "Day", "Night");
        String day = unit(units, "Day").getDutyUnitId();
        putDuties(userId, thisYear(), thisMonth(), list("01", "02", "03"), list(day, day, unit(units, "Night").getDutyUnitId()));

        TabbarActivity tabbar = openTabbar();

        assertEquals("Day", cellText(tabbar, 1, R.id.caldroid_custom_cell_duty_badge_textview));
        assertEquals("Day", cellText(tabbar, 2, R.id.caldroid_custom_cell_duty_badge_textview));
        assertEquals("Night", cellText(tabbar, 3, R.id.caldroid_custom_cell_duty_badge_textview));
        assertEquals("", cellText(tabbar, 4, R.id.caldroid_custom_cell_duty_badge_textview));

        List<String> summary = shownTexts(calendarFragment(tabbar).getView().findViewById(R.id.fragment_calendar_duty_summary_duty_badge_list_layout));
        assertEquals(list("Day 2", "Night 1"), summary);

        // on the bar each count, and the vacation days left, stand apart from what follows them
        View bar = calendarFragment(tabbar).getView().findViewById(R.id.fragment_calendar_duty_summary_duty_layout);
        ViewGroup counts = bar.findViewById(R.id.fragment_calendar_duty_summary_duty_badge_list_layout);
        // line holds a color view and a count text for each summary item, and ends with the
        // vacation-days text. So odd indexes are count texts, and each is followed by the next
        // item's color, or by the vacation text for the last count.
        List<View> line = new ArrayList<>();
        for (int i = 0; i < counts.getChildCount(); i++) {
            line.add(counts.getChildAt(i).findViewById(R.id.view_calendar_duty_summary_item_color));
            line.add(counts.getChildAt(i).findViewById(R.id.view_calendar_duty_summary_item_count_textview));
        }
        line.add(bar.findViewById(R.id.fragment_calendar_duty_summary_remain_happyday_textview));
        View scroller = bar.findViewById(R.id.fragment_calendar_duty_summary_duty_badge_horizontalscrollview);
        int shownEnd = x(scroller) + scroller.getWidth();   // the counts scroll: words past its edge are not seen
        float dp = tabbar.getResources().getDisplayMetrics().density;
        // Starting at 1 and stepping by 2 visits each count text. Stopping before the last index
        // keeps i + 1 in range. With two items the list has five views, and i takes 1 and 3.
        for (int i = 1; i < line.size() - 1; i += 2) {
            TextView words = (TextView) line.get(i);
            View next = line.get(i + 1);
            // The text's drawn end is its left edge plus padding plus its first line's measured
            // width, rounded up, and capped at the scroller's right edge. The next view's start
            // adds padding only for text, since a color view draws from its edge. A gap under 4 dp
            // (4 px at density 1) fails.
            int wordsEnd = Math.min(shownEnd, x(words) + words.getTotalPaddingLeft() + (int) Math.ceil(words.getLayout().getLineWidth(0)));
            int nextStart = x(next) + (next instanceof TextView ? ((TextView) next).getTotalPaddingLeft() : 0);
            assertTrue("'" + words.getText() + "' ends " + (nextStart - wordsEnd) + "px before what follows it", nextStart - wordsEnd >= 4 * dp);
        }
    }

    private static int x(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }
}
