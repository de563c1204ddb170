/*
 * Runs the shared monthly duty calendar scenario against the 5x5 widget, then checks its members'
 * duty button. The shared run leaves the widget on the previous month, and the members' duty
 * screen should open on that month.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import kr.dralaria.myduty.enums.UrlSchemeEnum;

/** H5: monthly duty calendar 5x5, which also opens the members' duty screen. */
public class MonthlyDutyCalendarWidget5x5Test extends MonthlyDutyCalendarWidgetCase {
    @Test
    public void showsTheMonthAndFollowsItsButtons() {
        showsTheMonthAndFollowsItsButtons(MonthlyDutyCalendarWidget5x5.class, "5x5");

        tap(id, view("5x5", "member_duty_imagebutton"));
        Intent memberDuty = started();
        assertEquals(UrlSchemeEnum.MEMBER_DUTY.getUri(), memberDuty.getData());
        // Characters 4 and 5 of currentDate are parsed as the month; for example, a value starting
        // "202403" gives 3.
        assertEquals(month(-1), Integer.parseInt(memberDuty.getStringExtra("currentDate").substring(4, 6)));
    }
}
