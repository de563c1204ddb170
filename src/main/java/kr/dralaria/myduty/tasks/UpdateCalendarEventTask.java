/*
 * Updates one calendar event through the Android calendar provider and then replaces its
 * reminders. run builds a task and calls execute from BaseCalendarTask. performWork writes the
 * event row, deletes each reminder listed on the event model by its row id, then inserts one
 * reminder row per entry of the separate reminders list. onWorkDone hands the outcome to the
 * callback. The failed flag is the only state the two steps share: it is set only when the event
 * update throws, and in that case the reminders are not touched.
 */
package kr.dralaria.myduty.tasks;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.annotation.NonNull;

import java.util.List;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.enums.CalendarEventColumnEnum;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.EventReminderModel;

/**
 * 캘린더 이벤트 수정 Task.
 *
 * 이벤트 reminder 까지 삭제/등록 처리.
 *
 */
public class UpdateCalendarEventTask extends BaseCalendarTask {
    /**
     * Runs the work in performWork and then reports through the callback in onWorkDone, which
     * hands back the same event instance that was given in, or null when the event update failed.
     */
    private final UpdateCallback callback;
    /**
     * Read in performWork. Its eventId picks the row to update, and its reminders list holds the
     * reminder rows to delete.
     */
    private final EventModel event;
    /**
     * New reminders to insert. Each one supplies only method and minutes; the event id comes from
     * event.eventId.
     */
    private final List<EventReminderModel> reminders;
    /**
     * Set by performWork and read by onWorkDone. It stays false when a reminder insert throws.
     */
    private boolean failed;

    /**
     * Instantiates a new task.
     *
     * @param event    이벤트 모델.
     * @param reminders reminder 목록.
     * @param context  Context.
     * @param callback Callback.
     */
    private UpdateCalendarEventTask(final EventModel event, final List<EventReminderModel> reminders, final Context context, @NonNull final UpdateCallback callback) {
        super(context, null);

        this.event = event;
        this.reminders = reminders;
        this.callback = callback;
    }

    public static void run(final EventModel event, final List<EventReminderModel> reminders, final Context context, @NonNull final UpdateCallback callback) {
        final UpdateCalendarEventTask task = new UpdateCalendarEventTask(event, reminders, context, callback);
        task.execute();
    }

    @Override
    protected void performWork() {
        // ================================================================================================
        // 이벤트 저장.
        // ================================================================================================
        final ContentValues eventValues = new ContentValues();
        eventValues.put(CalendarEventColumnEnum.CALENDAR_ID.getColumnName(), event.calendarId);
        eventValues.put(CalendarEventColumnEnum.TITLE.getColumnName(), event.title);
        eventValues.put(CalendarEventColumnEnum.DTSTART.getColumnName(), event.dtstart);
        // A dtend of 0 means no end time and writes null to the column. Any other value is written
        // as is.
        eventValues.put(CalendarEventColumnEnum.DTEND.getColumnName(), event.dtend == 0 ? null : event.dtend);
        eventValues.put(CalendarEventColumnEnum.TIMEZONE.getColumnName(), event.timezone);
        // The all-day flag is stored as the string 1 or 0, not as a boolean.
        eventValues.put(CalendarEventColumnEnum.ALLDAY.getColumnName(), event.allDay ? "1" : "0");
        eventValues.put(CalendarEventColumnEnum.LOCATION.getColumnName(), event.location);
        eventValues.put(CalendarEventColumnEnum.RRULE.getColumnName(), event.recurrenceRule);
        // A null description stays null. Otherwise leading and trailing whitespace is stripped, so
        // " note \n" is saved as "note".
        eventValues.put(CalendarEventColumnEnum.DESCRIPTION.getColumnName(), event.description == null ? event.description : event.description.trim());
        eventValues.put(CalendarEventColumnEnum.STATUS.getColumnName(), event.status);
        eventValues.put(CalendarEventColumnEnum.DURATION.getColumnName(), event.duration);
        eventValues.put(CalendarEventColumnEnum.ORIGINAL_ID.getColumnName(), event.originalId);

        // eventId is a string and must parse as a long. The id is appended to the events URI so
        // the update touches only that row. Long.parseLong runs before the try, so a non-numeric
        // id throws here instead of setting failed.
        final Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(this.event.eventId));
        final ContentResolver contentResolver = context.getContentResolver();

        try {
            // The returned row count is not read. Only a thrown exception marks the update as
            // failed.
            contentResolver.update(eventUri, eventValues, null, null);
        } catch (Exception e) {
            // If the update fails, the old reminders are left alone and no new ones are added, and
            // the callback gets null.
            failed = true;
            return;
        }

        // ================================================================================================
        // 알림 삭제.
        // ================================================================================================
        for (final EventReminderModel calendarReminder : event.reminders) {
            // Old reminders are deleted one at a time by their own row id taken from
            // event.reminders, not by event id.
            final Uri deleteReminderUri = ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, calendarReminder.id);
            final int deletedRemiderCount = contentResolver.delete(deleteReminderUri, null, null);

            DebugLog.log(this, "deletedRemiderCount : " + deletedRemiderCount);
        }

        // ================================================================================================
        // 알림 등록.
        // ================================================================================================
        for (final EventReminderModel calendarReminder : reminders) {
            // Each new row is linked to the event through EVENT_ID, using the same eventId string
            // as the update.
            final ContentValues reminderValues = new ContentValues();
            reminderValues.put(CalendarContract.Reminders.EVENT_ID, event.eventId);
            reminderValues.put(CalendarContract.Reminders.METHOD, calendarReminder.method);
            reminderValues.put(CalendarContract.Reminders.MINUTES, calendarReminder.minutes);

            try {
                // An insert that throws is skipped and the loop goes on with the next reminder.
                // failed stays false, so the callback still gets the event.
                contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onWorkDone() {
        DebugLog.log(this);

        // Passes back the same event instance given to run. Its reminders field is not replaced
        // with the newly inserted list.
        callback.onResponse(failed ? null : event);
    }

    /** Gets the event given in, or null when the provider refused the event update. */
    public interface UpdateCallback {
        void onResponse(final EventModel event);
    }
}
