/*
 * Runs the shared monthly calendar scenario against the 4x4 widget, with "4x4" selecting its view
 * ids.
 */
package kr.dralaria.myduty.widgets;

import org.junit.Test;

/** H6: monthly calendar 4x4. */
public class MonthlyWidget4x4Test extends MonthlyWidgetCase {
    @Test
    public void showsTheMonthAndFollowsItsButtons() {
        showsTheMonthAndFollowsItsButtons(MonthlyWidget4x4.class, "4x4");
    }
}
