/*
 * Runs the shared monthly duty calendar scenario against the 4x4 widget, with "4x4" selecting its
 * view ids.
 */
package kr.dralaria.myduty.widgets;

import org.junit.Test;

/** H4: monthly duty calendar 4x4. */
public class MonthlyDutyCalendarWidget4x4Test extends MonthlyDutyCalendarWidgetCase {
    @Test
    public void showsTheMonthAndFollowsItsButtons() {
        showsTheMonthAndFollowsItsButtons(MonthlyDutyCalendarWidget4x4.class, "4x4");
    }
}
