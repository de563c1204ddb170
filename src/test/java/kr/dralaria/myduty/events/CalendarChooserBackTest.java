/*
 * Checks that after an event is saved into a Google calendar, the next new event can still be put
 * into the app's own calendar. The addEvent helper drives one editor from opening to saving, and
 * it waits until the event can be found, so the second call starts only after the first event
 * exists.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.CalendarModel;

/** C3: once an event went into a Google calendar, the next new event can still be put into the app's own calendar. */
public class CalendarChooserBackTest extends EventsTestCase {

    /**
     * The row is picked by its tag compared as a String with the calendar id. A row whose tag is
     * not that exact String is never matched, and the assertion fails with the title and id.
     */
    private void addEvent(String title, String calendarId) {
        ScheduleActivity screen = ScheduleScreen.openNew();
        ScheduleScreen.typeTitle(screen, title);
        View row = findAll(openCalendarChooser(screen), R.id.view_schedule_field_calendar_detail_item_layout).stream()
                .filter(each -> calendarId.equals(each.getTag())).findFirst().orElse(null);
        assertNotNull("the chooser of '" + title + "' offers no row for calendar " + calendarId, row);
        row.performClick();
        ScheduleScreen.save(screen);
        idleUntil(() -> findEvent(title) != null);
    }

    @Test
    public void theAppsCalendarIsOfferedAfterAGoogleOne() {
        long googleId = provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        // The connectivity shadow reports an active network with internet capability before the
        // member enters the app.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);   // the phone is online
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        enterApp("kim@example.com");
        // The app's calendar is the first non-holiday calendar of the member's own account type;
        // get() throws if there is none.
        String appId = UserDataManager.getInstance().getMyDutyModel().getCalendarModelList().stream()
                .filter(each -> CalendarModel.ACCOUNT_MY_DUTY.equals(each.getAccountType()) && !each.isHolidayCalendar())
                .findFirst().get().getId();

        addEvent("Dentist", String.valueOf(googleId));
        addEvent("Handover", appId);
        // Handover's calendar id must be the app's, not the Google one used just before.
        assertEquals(appId, findEvent("Handover").calendarId);
    }
}
