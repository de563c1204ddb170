/*
 * Checks that a member who refused calendar access and then allows it when the splash asks again
 * sees the device calendars in the visible-calendar settings. The calendar permissions are denied
 * before entering the app. The splash is launched and its request with code 3000 is awaited. The
 * permissions are then granted on the shadow and the result is fed back by hand, before the
 * settings list is searched for the "Personal" calendar.
 */
package kr.dralaria.myduty.events;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupVisibleCalendarActivity;
import kr.dralaria.myduty.activities.SplashActivity;
import kr.dralaria.myduty.enums.SetupFieldEnum;
import kr.dralaria.myduty.models.SetupVisibleCalendarModel;

/** A member who had refused the calendar access allows it when the splash asks again: Settings ▸ Calendar lists the device calendars. */
public class CalendarPermissionGrantTest extends EventsTestCase {

    @Test
    public void listsTheDeviceCalendarsOnceTheAccessIsGrantedAtTheSplash() {
        // The denial comes first, so entering the app runs without calendar access.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        provider.addCalendar("com.google", "kim@gmail.com", "Personal");
        enterApp("kim@example.com");

        // Only the phone-state permission is granted here; the calendar pair stays denied for the
        // splash to ask about.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = launch(SplashActivity.class).get();
        ShadowActivity asked = shadowOf(splash);
        // The wait holds until a request with code 3000 appears, the code the result below is sent
        // back with.
        idleUntil(() -> asked.getLastRequestedPermission() != null && asked.getLastRequestedPermission().requestCode == 3000);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The shadow grant comes first, so permission checks agree with the result. The values {0,
        // 0} are PERMISSION_GRANTED for the two requested permissions.
        splash.onRequestPermissionsResult(3000, asked.getLastRequestedPermission().requestedPermissions, new int[]{0, 0});
        idleFor(1000);

        SetupVisibleCalendarActivity screen = launch(new Intent(app, SetupVisibleCalendarActivity.class), SetupVisibleCalendarActivity.class).get();
        idleFor(100);
        ListView list = screen.findViewById(R.id.activity_setup_visible_calendar_listview);
        // Header rows are skipped, and the test returns at the first row titled "Personal"; if the
        // loop ends without one, the error below fails it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SetupVisibleCalendarModel row = (SetupVisibleCalendarModel) list.getAdapter().getItem(i);
            if (row.getType() != SetupFieldEnum.HEADER && "Personal".equals(row.getTitle())) {
                return;
            }
        }
        throw new AssertionError("the device calendar is not listed");
    }
}
