package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.format.DateUtils;
import android.widget.TextView;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.views.ScheduleFieldLocationView;
import kr.dralaria.myduty.views.ScheduleFieldNoteView;

/** C1: an event of the app's own calendar is created and edited on the server through the editor (also an all-day one). */
public class AppCalendarEventTest extends EventsTestCase {

    @Test
    public void createsAndEditsAnEvent() {
        enterApp("kim@example.com");

        ScheduleActivity screen = ScheduleScreen.openNew();
        ScheduleScreen.typeTitle(screen, "Dinner");
        ((ScheduleFieldNoteView) screen.findViewById(R.id.activity_schedule_note_view)).getContentEditText().setText("with Lee");
        ((ScheduleFieldLocationView) screen.findViewById(R.id.activity_schedule_location_view)).getContentEditText().setText("Cafe,1 Main St, Seoul");
        ScheduleScreen.choose(screen, R.id.activity_schedule_alarm_radio_group, R.id.view_full_radio_group_fourth);       // 10 min before
        ScheduleScreen.choose(screen, R.id.activity_schedule_recurrence_radio_group, R.id.view_full_radio_group_third);  // weekly
        ScheduleScreen.save(screen);
        assertTrue(screen.isFinishing());
        idleUntil(() -> findEvent("Dinner") != null);

        EventModel created = findEvent("Dinner");
        assertEquals("with Lee", created.description);
        assertEquals("the place's name, then its address", "Cafe,1 Main St, Seoul", created.location);
        assertEquals(10, created.reminders.get(0).minutes);
        assertEquals("FREQ=WEEKLY", created.recurrenceRule);

        ScheduleActivity editor = ScheduleScreen.open(created);
        assertEquals("Dinner", ScheduleScreen.title(editor));
        ScheduleScreen.typeTitle(editor, "Late dinner");
        ScheduleScreen.save(editor);
        idleUntil(() -> findEvent("Late dinner") != null);
        assertEquals(created.eventId, findEvent("Late dinner").eventId);
        assertNull(findEvent("Dinner"));
        assertEquals("Cafe,1 Main St, Seoul", findEvent("Late dinner").location);

        // an all-day event lasts the days shown and keeps them when it is edited
        ScheduleActivity allDay = ScheduleScreen.openNew();
        ScheduleScreen.typeTitle(allDay, "Trip");
        allDay.findViewById(R.id.view_schedule_field_date_allday_textview).performClick();
        // one day, or two when the new event's hour runs past midnight
        TextView from = allDay.findViewById(R.id.view_schedule_field_date_start_textview);
        TextView to = allDay.findViewById(R.id.view_schedule_field_date_end_textview);
        int days = from.getText().toString().equals(to.getText().toString()) ? 1 : 2;
        ScheduleScreen.save(allDay);
        idleUntil(() -> findEvent("Trip") != null);
        EventModel trip = findEvent("Trip");
        long start = trip.start;
        assertEquals(days * DateUtils.DAY_IN_MILLIS, trip.end - start);
        ScheduleActivity tripEditor = ScheduleScreen.open(trip);
        ScheduleScreen.typeTitle(tripEditor, "Long trip");
        ScheduleScreen.save(tripEditor);
        idleUntil(() -> findEvent("Long trip") != null);
        assertEquals(start, findEvent("Long trip").start);
        assertEquals(days * DateUtils.DAY_IN_MILLIS, findEvent("Long trip").end - start);

        // no longer all day, it starts at the midnight shown (in Seoul, not at 9:00, UTC's midnight)
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        try {
            ScheduleActivity timed = ScheduleScreen.open(findEvent("Long trip"));
            timed.findViewById(R.id.view_schedule_field_date_allday_textview).performClick();
            ScheduleScreen.save(timed);
            idleUntil(() -> !findEvent("Long trip").allDay);
            Calendar midnight = Calendar.getInstance();
            midnight.setTimeInMillis(start);
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            assertEquals(midnight.getTimeInMillis(), findEvent("Long trip").start);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
