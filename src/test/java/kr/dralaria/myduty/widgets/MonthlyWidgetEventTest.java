/*
 * Puts a one-hour event at 10:00 today into a fake phone calendar and grants calendar permissions.
 * It opens TabbarActivity and waits until calendar sync has loaded that event for today. The 4x4
 * monthly widget is then placed under the Arabic locale, and the test expects today's duty and the
 * event title in its day cell. The app must see the event before the widget is placed, because the
 * widget is expected to show it on its first draw.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.format.DateUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.events.FakeCalendarProvider;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.CalendarSyncManager;

/** H6: the monthly calendar 4x4 shows today's event of the phone's calendar on a phone whose language writes other digits. */
public class MonthlyWidgetEventTest extends WidgetTestCase {
    @Test
    public void showsTodaysEventOnAPhoneWithOtherDigits() {
        FakeCalendarProvider provider = FakeCalendarProvider.install();
        // Both permissions are granted before any calendar access, so the sync can read the fake
        // provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 10);
        start.set(Calendar.MINUTE, 0);
        provider.addEvent(provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com"), "Ward round",
                start.getTimeInMillis(), start.getTimeInMillis() + DateUtils.HOUR_IN_MILLIS, -1);
        logInWithDuties();
        // Launching the main screen is what starts the calendar sync waited on below.
        launch(new Intent(context, TabbarActivity.class), TabbarActivity.class);
        // Calendar.MONTH is zero-based, so 1 is added to ask for the month as CalendarManager
        // numbers it.
        idleUntil(() -> CalendarSyncManager.getInstance().isSyncCalendarAccountList()
                && !CalendarManager.getInstance().getEventModelList(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH)).isEmpty());

        onAnArabicPhone();
        int id = place(MonthlyWidget4x4.class);
        idleUntil(() -> visibleTexts(id, R.id.view_widget_monthly_4x4_day_duty_textview).equals(Collections.singletonList(DUTY)));
        // The expected title carries a leading space exactly as the widget renders it.
        assertEquals(Collections.singletonList(" Ward round"), visibleTexts(id, R.id.view_widget_weekly_4x2_event_item_title_textview));
        restoreLocale();
    }
}
