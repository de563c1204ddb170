/*
 * Drives the event editor against the test server and a fake device calendar provider, in one test
 * whose steps share events by title, so their order matters. An event is created and edited, an
 * all-day one is made and turned back into a timed one, repeat end days are set in another zone,
 * an event is moved into a device calendar, and an edit is saved with the server stopped. Each
 * save is followed by polling findEvent, and default time zones are switched only inside try
 * blocks that restore them.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.zenkun.datetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;
import java.util.TimeZone;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeCalendarDialogActivity;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.views.ScheduleFieldLocationView;
import kr.dralaria.myduty.views.ScheduleFieldNoteView;

/** C1: an event of the app's own calendar is created and edited on the server through the editor (also an all-day one);
 * a repeat ends on the day chosen. */
public class AppCalendarEventTest extends EventsTestCase {

    @Test
    public void createsAndEditsAnEvent() {
        // A Google-account calendar is registered with the fake provider first; its id is later
        // matched against the moved event's calendarId.
        long googleId = provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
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
        // Comparing the whole string checks that name and address come back as typed, comma
        // included, in the one location field.
        assertEquals("the place's name, then its address", "Cafe,1 Main St, Seoul", created.location);
        assertEquals(10, created.reminders.get(0).minutes);
        // The weekly choice must become a bare rule, with no end day or count added.
        assertEquals("FREQ=WEEKLY", created.recurrenceRule);

        ScheduleActivity editor = ScheduleScreen.open(created);
        assertEquals("Dinner", ScheduleScreen.title(editor));
        ScheduleScreen.typeTitle(editor, "Late dinner");
        ScheduleScreen.save(editor);
        idleUntil(() -> findEvent("Late dinner") != null);
        // Editing must change the same event: the id stays and no event keeps the old title.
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
        // Equal texts give 1 and different texts 2, so the expected length is 86,400,000 or
        // 172,800,000 ms.
        int days = from.getText().toString().equals(to.getText().toString()) ? 1 : 2;
        ScheduleScreen.save(allDay);
        idleUntil(() -> findEvent("Trip") != null);
        EventModel trip = findEvent("Trip");
        // The start is kept to check that later edits neither move the event nor change its
        // length.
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
            // Only the hour is set, in the Seoul zone now in force: a start at UTC midnight reads
            // 09:00 there and becomes 00:00 Seoul, nine hours earlier.
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            assertEquals(midnight.getTimeInMillis(), findEvent("Long trip").start);
        } finally {
            TimeZone.setDefault(zone);
        }

        // a repeat ends on the day chosen, also behind UTC, where the evening is UTC's next day
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // Weeks start on Monday here so both date pickers can be checked to follow the
            // member's setting.
            UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel().setStartDayOfWeek(Calendar.MONDAY);
            ScheduleActivity daily = ScheduleScreen.openNew();
            ScheduleScreen.typeTitle(daily, "Shift swap");
            ScheduleScreen.choose(daily, R.id.activity_schedule_recurrence_radio_group, R.id.view_full_radio_group_second);  // daily
            Calendar last = Calendar.getInstance();   // the new event's day: today, at the next hour or at 23:00
            // The repeat is to end the day after the event's first day, so two occurrences are
            // expected.
            last.add(Calendar.DAY_OF_MONTH, 1);
            click(daily, R.id.activity_schedule_recurrence_detail_until_date_textview);
            shadowOf(Looper.getMainLooper()).idle();
            // The picker library's fragment wraps a platform DatePickerDialog, which the test
            // drives directly.
            android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) ((DatePickerDialog) daily.getSupportFragmentManager().findFragmentByTag("")).getDialog();
            assertEquals("weeks start on the member's day", Calendar.MONDAY, dialog.getDatePicker().getFirstDayOfWeek());
            dialog.updateDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH), last.get(Calendar.DAY_OF_MONTH));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The start date's picker is opened only to check its first weekday, then dismissed
            // with no change.
            click(daily, R.id.view_schedule_field_date_start_textview);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (android.app.DatePickerDialog) ((DatePickerDialog) daily.getSupportFragmentManager().findFragmentByTag("")).getDialog();
            assertEquals(Calendar.MONDAY, dialog.getDatePicker().getFirstDayOfWeek());
            dialog.dismiss();
            TextView until = daily.findViewById(R.id.activity_schedule_recurrence_detail_until_date_textview);
            // The shown end day is kept to check that the reopened event shows the same day, not
            // one moved by the zone's offset.
            String shown = until.getText().toString();
            ScheduleScreen.save(daily);
            idleUntil(() -> findEvent("Shift swap") != null);

            // Counting instances in the manager's map checks that the end day is included: today
            // plus tomorrow gives exactly 2.
            assertEquals("the first day and the last", 2, CalendarManager.getInstance().getEventModelMap().values().stream()
                    .filter(each -> "Shift swap".equals(each.title)).count());
            TextView reopened = ScheduleScreen.open(findEvent("Shift swap")).findViewById(R.id.activity_schedule_recurrence_detail_until_date_textview);
            assertEquals(shown, reopened.getText().toString());

            // a daily all-day event added on the Friday before next year's second Sunday of March (23 hours
            // long in New York) does not spill from that Sunday into the Monday
            LocalDate shortDay = LocalDate.now().plusYears(1).withMonth(3).with(TemporalAdjusters.dayOfWeekInMonth(2, DayOfWeek.SUNDAY));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleActivity.class)
                    .putExtra("selectedDateMillis", shortDay.minusDays(2).atStartOfDay(ZoneId.of("America/New_York")).toInstant().toEpochMilli());
            ScheduleActivity round = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
            ScheduleScreen.typeTitle(round, "Ward round");
            round.findViewById(R.id.view_schedule_field_date_allday_textview).performClick();
            ScheduleScreen.choose(round, R.id.activity_schedule_recurrence_radio_group, R.id.view_full_radio_group_second);  // daily
            TextView roundFrom = round.findViewById(R.id.view_schedule_field_date_start_textview);
            TextView roundTo = round.findViewById(R.id.view_schedule_field_date_end_textview);
            long roundDays = roundFrom.getText().toString().equals(roundTo.getText().toString()) ? 1 : 2;
            ScheduleScreen.save(round);
            idleUntil(() -> findEvent("Ward round") != null);
            LocalDate monday = shortDay.plusDays(1);
            // The count of instances on the Monday must equal the days each lasts: 1 for one-day
            // instances, 2 when each spans two days and the Sunday's reaches into the Monday.
            assertEquals(roundDays, CalendarManager.getInstance().getEventModelList(monday.getYear(), monday.getMonthValue(), monday.getDayOfMonth())
                    .stream().filter(each -> "Ward round".equals(each.title)).count());
        } finally {
            TimeZone.setDefault(zone);
        }

        // moved into a device calendar, the event is there only, not lost nor left in the app's calendar
        ScheduleActivity mover = ScheduleScreen.open(findEvent("Long trip"));
        ChangeCalendarDialogActivity chooser = openCalendarChooser(mover);
        // The first listed calendar is chosen; the wait below only ends once the event's
        // calendarId is googleId's.
        findAll(chooser, R.id.view_schedule_field_calendar_detail_item_layout).get(0).performClick();
        ScheduleScreen.save(mover);
        idleUntil(() -> findEvent("Long trip") != null && String.valueOf(googleId).equals(findEvent("Long trip").calendarId));
        idleFor(500);
        // After the extra wait exactly one 'Long trip' must remain across all calendars, so the
        // move neither copied nor dropped it.
        assertEquals(1, CalendarManager.getInstance().getEventModelMap().values().stream().filter(each -> "Long trip".equals(each.title)).count());

        // an edit the server never gets is not kept as the event's, when the calendar next redraws its events
        server.stop();
        ScheduleActivity offline = ScheduleScreen.open(findEvent("Late dinner"));
        ScheduleScreen.typeTitle(offline, "Supper");
        ScheduleScreen.save(offline);
        idleFor(500);
        // The refresh is called directly after the failed save, and the title typed offline must
        // then not be found.
        CalendarManager.getInstance().refreshMyDutyInstanceEvents();
        assertNull(findEvent("Supper"));
    }
}
