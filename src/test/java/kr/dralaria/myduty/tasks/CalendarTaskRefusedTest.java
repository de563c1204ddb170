/*
 * Checks that both calendar write tasks hand null to their callback when the calendar provider
 * refuses the write. RefusingProvider is registered under the calendar authority before each task
 * runs, so every insert returns no row and every update throws. Each test waits for the callback
 * and then checks what it received.
 */
package kr.dralaria.myduty.tasks;

import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.myduty.AppTestCase;
import kr.dralaria.myduty.events.FakeCalendarProvider;
import kr.dralaria.myduty.models.EventModel;

/**
 * A calendar provider that refuses the write (no WRITE_CALENDAR, or no row id): the task's callback gets null, not
 * the event as if it were saved.
 */
public class CalendarTaskRefusedTest extends AppTestCase {

    /** The test calendar provider, refusing the event writes. */
    public static class RefusingProvider extends FakeCalendarProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A null URI means the provider gave no new row, which is the insert-side refusal.
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Throws the same exception type a missing WRITE_CALENDAR permission produces, so the
            // update path meets a permission refusal.
            throw new SecurityException("Permission Denial: requires android.permission.WRITE_CALENDAR");
        }
    }

    @Test
    public void refusedUpdateReportsNull() {
        // Calendar content URIs in this test now reach the refusing provider instead of any other
        // registered one.
        Robolectric.setupContentProvider(RefusingProvider.class, CalendarContract.AUTHORITY);
        EventModel event = new EventModel();
        event.eventId = "7";
        event.title = "Dentist";
        event.reminders = new ArrayList<>();
        // Single-element arrays let the lambda write its results out, because captured locals must
        // be effectively final. The answer starts as the event itself, so a callback that handed
        // the event back would fail assertNull.
        EventModel[] answer = {event};
        boolean[] done = {false};

        UpdateCalendarEventTask.run(event, new ArrayList<>(), RuntimeEnvironment.getApplication(), saved -> {
            answer[0] = saved;
            done[0] = true;
        });
        // The task finishes asynchronously, so without this wait the assertion would run before
        // the callback.
        idleUntil(() -> done[0]);

        assertNull(answer[0]);
    }

    @Test
    public void refusedInsertReportsNull() {
        Robolectric.setupContentProvider(RefusingProvider.class, CalendarContract.AUTHORITY);
        EventModel event = new EventModel();
        event.title = "Dentist";
        EventModel[] answer = {event};
        boolean[] done = {false};

        CalendarEventInsertTask.run(event, false, RuntimeEnvironment.getApplication(), saved -> {
            answer[0] = saved;
            done[0] = true;
        });
        // Same wait as the update test; done only turns true inside the callback.
        idleUntil(() -> done[0]);

        assertNull(answer[0]);
    }
}
