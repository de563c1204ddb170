/*
 * Checks under Robolectric that, with calendar read and write permissions granted, the month view
 * shows a member's duties together with an event from a fake device calendar. The fake provider,
 * the permissions, the calendar and its event are set up before anything else. The member's duty
 * types and this month's duties are seeded next. The tab bar opens last, once everything it should
 * display is in place.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.text.format.DateUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.events.FakeCalendarProvider;
import kr.dralaria.myduty.helpers.DateTimeUtils;

/** B1 with the calendar access granted: the month's cells show the member's duties beside the device calendar's events. */
public class DutiesWithCalendarAccessTest extends CalendarTestCase {

    @Test
    public void showsTheDutiesBesideTheDeviceEvents() {
        // Installed first, so the fake calendar and its Dentist event exist before the tab bar
        // opens and reads the month.
        FakeCalendarProvider provider = FakeCalendarProvider.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        long calendarId = provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        // The event runs from 10 to 11 hours after this instant on the 2nd. That is the same day
        // that gets the Day duty, so one cell must show both.
        long second = DateTimeUtils.getMillis(thisYear(), thisMonth(), 2);
        provider.addEvent(calendarId, "Dentist", second + 10 * DateUtils.HOUR_IN_MILLIS, second + 11 * DateUtils.HOUR_IN_MILLIS, -1);
        String userId = signUpMember();
        List<DutyUnitModel> units = addDutyUnits(userId, "Day", "Night");
        putDuties(userId, thisYear(), thisMonth(), list("02", "03"), list(unit(units, "Day").getDutyUnitId(), unit(units, "Night").getDutyUnitId()));

        TabbarActivity tabbar = openTabbar();

        // Day 3's Night badge is waited for because the duties arrive through the server. Once it
        // shows, day 2's Day badge and the Dentist event in the same cell are checked directly.
        idleUntil(() -> "Night".equals(cellText(tabbar, 3, R.id.caldroid_custom_cell_duty_badge_textview)));
        assertEquals("Day", cellText(tabbar, 2, R.id.caldroid_custom_cell_duty_badge_textview));
        List<String> shown = shownTexts(dayCell(tabbar, thisYear(), thisMonth(), 2));
        assertTrue("the device event shows beside the duty: " + shown, shown.contains("Dentist"));
    }
}
