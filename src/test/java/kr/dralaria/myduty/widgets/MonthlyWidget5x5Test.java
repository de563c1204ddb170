/*
 * Runs the shared monthly calendar scenario against the 5x5 widget, then checks its two extra
 * buttons. The members' duty screen should open on the month the shared run left shown, and the
 * forum button should open the group forum.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import kr.dralaria.myduty.enums.UrlSchemeEnum;

/** H7: monthly calendar 5x5, which also opens the members' duty screen and the group forum. */
public class MonthlyWidget5x5Test extends MonthlyWidgetCase {
    @Test
    public void showsTheMonthAndFollowsItsButtons() {
        showsTheMonthAndFollowsItsButtons(MonthlyWidget5x5.class, "5x5");

        tap(id, view("5x5", "member_duty_imagebutton"));
        Intent memberDuty = started();
        assertEquals(UrlSchemeEnum.MEMBER_DUTY.getUri(), memberDuty.getData());
        // Characters 4 and 5 of currentDate hold the month, which should be the previous month
        // shown at the end of the shared run.
        assertEquals(month(-1), Integer.parseInt(memberDuty.getStringExtra("currentDate").substring(4, 6)));
        tap(id, view("5x5", "group_forum_imagebutton"));
        assertEquals(UrlSchemeEnum.GROUP_FORUM.getUri(), started().getData());
    }
}
