/*
 * Launches the month/year picker at 2040 and checks that a tap on next shows 2035. It then enters
 * duty editing and checks that a tap on the toolbar date starts no picker.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.MonthYearPickerDialogActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** B2: the picker stops at its last year; in edit mode the title opens no picker. */
public class MonthYearPickerLimitTest extends CalendarTestCase {

    @Test
    public void pickerStopsAt2035AndNotInEditMode() {
        signUpMember();
        TabbarActivity tabbar = openTabbar();

        Intent intent = new Intent(tabbar, MonthYearPickerDialogActivity.class);
        // The picker opens past 2035, and one tap on next must still read 2035, so the year shown
        // does not go beyond it.
        intent.putExtra(MonthYearPickerDialogActivity.INTENT_EXTRA_YEAR, 2040);
        intent.putExtra(MonthYearPickerDialogActivity.INTENT_EXTRA_MONTH, 5);
        MonthYearPickerDialogActivity picker = launch(intent, MonthYearPickerDialogActivity.class).get();
        click(picker, R.id.activity_monthyear_picker_next_imagebutton);
        assertEquals("2035", ((android.widget.TextView) picker.findViewById(R.id.activity_monthyear_picker_year_textview)).getText().toString());

        // while duties are being edited the title opens nothing
        toolbarItem(tabbar, 1).performClick();
        idleFor(300);
        click(tabbar, R.id.view_tabbar_date_layout);
        idleFor(300);
        // The check runs after the idle, so a picker started by a posted click would still be
        // seen.
        assertFalse(started(tabbar, MonthYearPickerDialogActivity.class));
    }
}
