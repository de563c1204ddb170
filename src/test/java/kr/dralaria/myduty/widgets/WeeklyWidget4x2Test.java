/*
 * Runs the shared weekly checks for the one-week 4x2 widget. It also lays the widget out at
 * 250x110 dp and reads its day numbers in screen order, top row first. These must equal the seven
 * day-of-month numbers of the current week, counted from Sunday.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import kr.dralaria.myduty.R;

/** H11: weekly 4x2 (one week). */
public class WeeklyWidget4x2Test extends WeeklyWidgetCase {
    @Test
    public void showsTheWeekAndFollowsItsButtons() {
        showsTheWeekAndFollowsItsButtons(WeeklyWidget4x2.class, "4x2");
    }

    @Test
    public void readsItsWeekFromTheFirstDayOn() {
        logInWithDuties();
        int id = place(WeeklyWidget4x2.class);
        // Waits for the renderer to fill the bottom row with its four days before the widget is
        // laid out and measured.
        idleUntil(() -> ((ViewGroup) shown(id).findViewById(R.id.widget_weekly_4x2_bottom_day_duty_layout)).getChildCount() == 4);
        FrameLayout host = laidOut(id, 250, 110);
        List<View> days = findAll(host, R.id.view_widget_weekly_4x2_day_duty_day_textview);
        // as a member reads them: row by row, left to right
        days.sort(Comparator.<View>comparingInt(day -> bounds(host, day).top).thenComparingInt(day -> bounds(host, day).left));
        List<String> read = new ArrayList<>();
        for (View day : days) {
            read.add(((TextView) day).getText().toString());
        }

        // the week starts on Sunday (the screen setting's default)
        Calendar sunday = Calendar.getInstance();
        // Steps back to this week's Sunday: on a Wednesday (DAY_OF_WEEK 4) it adds 1 - 4 = -3
        // days.
        sunday.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - sunday.get(Calendar.DAY_OF_WEEK));
        List<String> week = new ArrayList<>();
        // Only the day of month is kept, so a week across a month end reads, for example, 29, 30,
        // 31, 1, 2, 3, 4.
        for (int i = 0; i < 7; i++, sunday.add(Calendar.DAY_OF_MONTH, 1)) {
            week.add(String.valueOf(sunday.get(Calendar.DAY_OF_MONTH)));
        }
        assertEquals(week, read);
    }
}
