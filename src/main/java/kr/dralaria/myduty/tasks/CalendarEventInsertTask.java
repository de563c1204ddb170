package kr.dralaria.myduty.tasks;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.annotation.NonNull;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.enums.CalendarEventColumnEnum;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.EventReminderModel;

/**
 * Inserts one calendar event, then its reminders; the callback receives the same event object, or
 * null when the provider gave no row id for the event.
 */
public class CalendarEventInsertTask extends BaseCalendarTask {

    private InsertCallback listener;
    private EventModel event;
    private boolean includeOriginal;
    private boolean failed;

    private CalendarEventInsertTask(EventModel event, boolean includeOriginal, Context context, @NonNull InsertCallback listener) {
        super(context, null);

        this.event = event;
        this.includeOriginal = includeOriginal;
        this.listener = listener;
    }

    public static void run(EventModel event, boolean includeOriginal, Context context, @NonNull InsertCallback listener) {
        CalendarEventInsertTask task = new CalendarEventInsertTask(event, includeOriginal, context, listener);
        task.execute();
    }

    @Override
    protected void performWork() {
        // 1. insert event logic
        ContentValues cv = new ContentValues();
        cv.put(CalendarEventColumnEnum.CALENDAR_ID.getColumnName(), event.calendarId);
        cv.put(CalendarEventColumnEnum.TITLE.getColumnName(), event.title);
        cv.put(CalendarEventColumnEnum.DTSTART.getColumnName(), event.dtstart);
        // A dtend of 0 is stored as null, leaving the end to the duration column.
        cv.put(CalendarEventColumnEnum.DTEND.getColumnName(), event.dtend == 0 ? null : event.dtend);
        cv.put(CalendarEventColumnEnum.TIMEZONE.getColumnName(), event.timezone);
        // Booleans are written as "1"/"0" strings for the calendar provider columns.
        cv.put(CalendarEventColumnEnum.ALLDAY.getColumnName(), event.allDay ? "1" : "0");
        cv.put(CalendarEventColumnEnum.LOCATION.getColumnName(), event.location);
        cv.put(CalendarEventColumnEnum.RRULE.getColumnName(), event.recurrenceRule);
        cv.put(CalendarEventColumnEnum.RDATE.getColumnName(), event.recurrenceDate);

        String description = event.description;
        if (description != null) {
            description = description.trim();
        }
        cv.put(CalendarEventColumnEnum.DESCRIPTION.getColumnName(), description);
        cv.put(CalendarEventColumnEnum.STATUS.getColumnName(), event.status);
        cv.put(CalendarEventColumnEnum.DURATION.getColumnName(), event.duration);

        // original Id, time, allday
        if (includeOriginal) {
            cv.put(CalendarEventColumnEnum.ORIGINAL_ID.getColumnName(), event.originalId);
            cv.put(CalendarEventColumnEnum.ORIGINAL_INSTANCE_TIME.getColumnName(), event.originalInstanceTime);
            cv.put(CalendarEventColumnEnum.ORIGINAL_ALL_DAY.getColumnName(), event.originalAllday ? "1" : "0");
        }

        ContentResolver cr = context.getContentResolver();
        Uri retUri = cr.insert(CalendarContract.Events.CONTENT_URI, cv);

        // A null or non-numeric row id is treated as failure: no reminders are written and
        // event.eventId keeps its old value, and onWorkDone reports null.
        if (retUri == null || !AndroidUtils.isNumeric(retUri.getLastPathSegment())) {
            failed = true;
            return;
        }

        // 2. 성공적으로 saveEvent가 되었으면 Reminder 객체를 저장한다
        String eventId = retUri.getLastPathSegment();
        // The new provider id is written back into the caller's model before reminders link to it.
        event.eventId = eventId;

        // Each reminder is inserted separately; a failure on one is logged and the rest are still
        // inserted, so the listener is called only once, from onWorkDone.
        for (EventReminderModel reminder : event.reminders) {
            ContentValues values = new ContentValues();
            values.put("event_id", eventId);
            values.put("method", reminder.method);
            values.put("minutes", reminder.minutes);

            try {
                cr.insert(CalendarContract.Reminders.CONTENT_URI, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onWorkDone() {
        DebugLog.log(this);
        listener.onResponse(failed ? null : event);
    }

    public interface InsertCallback {
        void onResponse(final EventModel event);
    }
}
