/*
 * Deletes one event from the system calendar provider by id in the background, then returns that
 * id to the caller's callback on the main thread.
 */
package kr.dralaria.myduty.tasks;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.annotation.NonNull;

import kr.dralaria.core.misc.DebugLog;

public class CalendarEventDeleteTask extends BaseCalendarTask {

    private long eventId;
    private DeleteCallback listener;

    private CalendarEventDeleteTask(long eventId, Context context, @NonNull DeleteCallback listener) {
        super(context, null);

        this.eventId = eventId;
        this.listener = listener;
    }

    public static void run(String eventId, Context context, @NonNull DeleteCallback listener) {
        // Long.parseLong throws NumberFormatException on the caller's thread for a null or
        // non-numeric id, before any task starts.
        CalendarEventDeleteTask task = new CalendarEventDeleteTask(Long.parseLong(eventId), context, listener);
        task.execute();
    }

    @Override
    protected void performWork() {
        Uri deleteUri;
        deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);

        // delete logic
        ContentResolver cr = context.getContentResolver();
        // The number of deleted rows is ignored, so the callback fires with the same id even when
        // no event matched.
        cr.delete(deleteUri, null, null);
    }

    @Override
    protected void onWorkDone() {
        DebugLog.log(this);
        listener.onResponse(String.valueOf(eventId));
    }

    public interface DeleteCallback {
        void onResponse(final String eventId);
    }
}
