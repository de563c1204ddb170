/*
 * Checks that tapping a Google calendar's row closes the chooser and that the editor's calendar
 * field then shows that calendar's name.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeCalendarDialogActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;

/** C1/C2: the event editor's calendar chooser takes the calendar whose row is tapped, and the editor shows it. */
public class CalendarChooserTapTest extends EventsTestCase {

    @Test
    public void aTapOnACalendarRowChoosesIt() {
        long googleId = provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        enterApp("kim@example.com");
        ScheduleActivity screen = ScheduleScreen.openNew();
        ChangeCalendarDialogActivity chooser = openCalendarChooser(screen);
        idleFor(100);

        View row = calendarRow(chooser, googleId);
        assertTrue("no row for the device calendar", row != null);
        tap(row);

        // The latest dialog only shapes the failure message: if the chooser stays open while a
        // dialog shows, the message names the sync notice.
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue("the chooser stayed open" + (shown != null && shown.isShowing() ? ", showing the sync notice" : ""), chooser.isFinishing());
        idleFor(100);
        // The calendar was added with its display name equal to the account, so the field reads
        // the address.
        assertEquals("kim@gmail.com", ((TextView) screen.findViewById(R.id.view_schedule_field_calendar_content_textview)).getText().toString());
    }
}
