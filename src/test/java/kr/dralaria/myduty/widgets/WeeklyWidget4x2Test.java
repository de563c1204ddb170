package kr.dralaria.myduty.widgets;

import org.junit.Test;

/** H11: weekly 4x2 (one week). */
public class WeeklyWidget4x2Test extends WeeklyWidgetCase {
    @Test
    public void showsTheWeekAndFollowsItsButtons() {
        showsTheWeekAndFollowsItsButtons(WeeklyWidget4x2.class, "4x2");
    }
}
