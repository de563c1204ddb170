package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.text.format.DateUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.events.FakeCalendarProvider;
import kr.dralaria.myduty.helpers.DateTimeUtils;

/** B1: the monthly calendar's cells show two rows of events (Robolectric's small screen) and count the rest as "+N". */
public class MonthlyCalendarEventsTest extends CalendarTestCase {

    @Test
    public void countsTheEventsPastTheCellsRows() {
        FakeCalendarProvider provider = FakeCalendarProvider.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        long calendarId = provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        long tenth = DateTimeUtils.getMillis(thisYear(), thisMonth(), 10);
        long hour = DateUtils.HOUR_IN_MILLIS;
        // two events over the 10th and 11th, a third over the 11th and 12th: on the 12th it keeps its third row
        provider.addEvent(calendarId, "Course", tenth + 10 * hour, tenth + 35 * hour, -1);
        provider.addEvent(calendarId, "Trip", tenth + 12 * hour, tenth + 37 * hour, -1);
        provider.addEvent(calendarId, "Visit", tenth + 38 * hour, tenth + 63 * hour, -1);
        signUpMember();
        TabbarActivity tabbar = openTabbar();

        idleUntil(() -> "+1".equals(cellText(tabbar, 11, R.id.caldroid_custom_cell_event_more_textview)));
        assertEquals("Visit, in the third row, is counted", "+1", cellText(tabbar, 12, R.id.caldroid_custom_cell_event_more_textview));
    }
}
