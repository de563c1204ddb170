package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.views.ScheduleFieldNoteView;

/** C1: an event of the app's own calendar is created and edited on the server through the editor. */
public class AppCalendarEventTest extends EventsTestCase {

    @Test
    public void createsAndEditsAnEvent() {
        enterApp("kim@example.com");

        ScheduleActivity screen = ScheduleScreen.openNew();
        ScheduleScreen.typeTitle(screen, "Dinner");
        ((ScheduleFieldNoteView) screen.findViewById(R.id.activity_schedule_note_view)).getContentEditText().setText("with Lee");
        ScheduleScreen.choose(screen, R.id.activity_schedule_alarm_radio_group, R.id.view_full_radio_group_fourth);       // 10 min before
        ScheduleScreen.choose(screen, R.id.activity_schedule_recurrence_radio_group, R.id.view_full_radio_group_third);  // weekly
        ScheduleScreen.save(screen);
        assertTrue(screen.isFinishing());
        idleUntil(() -> findEvent("Dinner") != null);

        EventModel created = findEvent("Dinner");
        assertEquals("with Lee", created.description);
        assertEquals(10, created.reminders.get(0).minutes);
        assertEquals("FREQ=WEEKLY", created.recurrenceRule);

        ScheduleActivity editor = ScheduleScreen.open(created);
        assertEquals("Dinner", ScheduleScreen.title(editor));
        ScheduleScreen.typeTitle(editor, "Late dinner");
        ScheduleScreen.save(editor);
        idleUntil(() -> findEvent("Late dinner") != null);
        assertEquals(created.eventId, findEvent("Late dinner").eventId);
        assertNull(findEvent("Dinner"));
    }
}
