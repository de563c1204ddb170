package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.List;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeCalendarDialogActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;

/**
 * C4 with C1: an event of a device calendar keeps no colour of the colour packs (the calendar provider is given
 * none, and the calendar and day screens show its calendar's colour), so the editor's colour row asks for the
 * app's calendar instead of opening the packs.
 */
public class DeviceEventColourTest extends EventsTestCase {

    @Test
    public void theColourRowOfADeviceCalendarEventOpensNoColourPacks() {
        provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        enterApp("kim@example.com");

        ScheduleActivity screen = ScheduleScreen.openNew();
        ScheduleScreen.typeTitle(screen, "Dentist");
        click(screen, R.id.view_schedule_field_calendar_right_layout);
        ChangeCalendarDialogActivity dialog = launch(shadowOf(screen).getNextStartedActivity(), ChangeCalendarDialogActivity.class).get();
        List<View> items = findAll(dialog, R.id.view_schedule_field_calendar_detail_item_layout);
        items.get(0).performClick();   // the device calendar
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // the screens opened so far
        }

        click(screen, R.id.activity_schedule_color_view);
        assertNull("the colour packs opened for a colour the device calendar does not keep", shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.please_change_myduty_calendar),
                ((TextView) screen.findViewById(R.id.view_schedule_field_color_content_textview)).getText().toString());
    }
}
