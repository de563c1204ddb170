package kr.dralaria.myduty.widgets;

import org.junit.Test;

/** H12: weekly 4x3 (two weeks, stepped two at a time). */
public class WeeklyWidget4x3Test extends WeeklyWidgetCase {
    @Test
    public void showsTheWeekAndFollowsItsButtons() {
        showsTheWeekAndFollowsItsButtons(WeeklyWidget4x3.class, "4x3");
    }
}
