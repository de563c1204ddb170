/*
 * Reads every calendar from the system calendar provider in the background and delivers them to a
 * listener on the main thread as a map from calendar id to CalendarModel. performWork queries the
 * provider with the projection from CalendarColumnEnum and copies each row into a CalendarModel
 * with a color picked in rotation. onWorkDone then passes the resulting map on.
 */
package kr.dralaria.myduty.tasks;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.concurrent.ConcurrentSkipListMap;

import kr.dralaria.myduty.enums.CalendarColorEnum;
import kr.dralaria.myduty.enums.CalendarColumnEnum;
import kr.dralaria.myduty.models.CalendarModel;

public class CalendarListLoadTask extends BaseCalendarTask {

    private ConcurrentSkipListMap<String, CalendarModel> calendars;
    private LoadCallback listener;

    private CalendarListLoadTask(Context context, LoadCallback listener) {
        super(context, null);

        this.listener = listener;
    }

    public static void run(Context context, LoadCallback listener) {
        new CalendarListLoadTask(context, listener).execute();
    }

    @Override
    protected void performWork() {
        // The map is created before any early return, so the listener receives an empty map, not
        // null, when the resolver is missing or the query fails or returns nothing.
        this.calendars = new ConcurrentSkipListMap<String, CalendarModel>();

        ContentResolver cr = context.getContentResolver();
        if (cr == null) {
            return;
        }

        Cursor cursor = null;
        try {
            // No selection or sort order is given, so all calendars come back in provider order. A
            // query exception is swallowed and leaves cursor null.
            cursor = cr.query(CalendarContract.Calendars.CONTENT_URI, CalendarColumnEnum.getProjection(), null, null, null);
        } catch (Exception e) {
        }

        if (cursor == null) {
            return;
        } else {
            // Use the cursor to step through the returned records
            cursor.moveToFirst();

            // check cursor count, return if count == 0
            if (cursor.getCount() == 0) {
                cursor.close();
                return;
            }

            // Get the column indices
            int columnIndexId = cursor.getColumnIndex(CalendarColumnEnum.ID.getColumnName());
            int columnIndexAccountType = cursor.getColumnIndex(CalendarColumnEnum.ACCOUNT_TYPE.getColumnName());
            int columnIndexAccountName = cursor.getColumnIndex(CalendarColumnEnum.ACCOUNT_NAME.getColumnName());
            int columnIndexDisplayName = cursor.getColumnIndex(CalendarColumnEnum.DISPLAY_NAME.getColumnName());
            int columnIndexAccessLevel = cursor.getColumnIndex(CalendarColumnEnum.ACCESS_LEVEL.getColumnName());
            int columnIndexVisible = cursor.getColumnIndex(CalendarColumnEnum.VISIBLE.getColumnName());
            int columnIndexTimeZone = cursor.getColumnIndex(CalendarColumnEnum.TIME_ZONE.getColumnName());
            int columnIndexOwnerAccount = cursor.getColumnIndex(CalendarColumnEnum.OWNER_ACCOUNT.getColumnName());
            int columnIndexSyncEvents = cursor.getColumnIndex(CalendarColumnEnum.SYNC_EVENTS.getColumnName());

            // make objects
            CalendarModel calendar;
            int colorIndex = 0;

            do {
                String id = cursor.getString(columnIndexId);
                String accountType = cursor.getString(columnIndexAccountType);
                String accountName = cursor.getString(columnIndexAccountName);
                String displayName = cursor.getString(columnIndexDisplayName);
                String accessLevel = cursor.getString(columnIndexAccessLevel);
                String visible = cursor.getString(columnIndexVisible);
                String timeZone = cursor.getString(columnIndexTimeZone);
                String ownerAccount = cursor.getString(columnIndexOwnerAccount);
                String syncEvents = cursor.getString(columnIndexSyncEvents);

                // build calendar object
                calendar = CalendarModel.build(id, accountType, accountName, displayName, accessLevel, visible, timeZone, ownerAccount, syncEvents, CalendarColorEnum.getCalendarColorEnumByIndex(colorIndex).getColor());
                // Keys are compared as strings, so iteration order is lexicographic ("10" before
                // "2"), and a repeated id replaces the earlier entry.
                this.calendars.put(calendar.getId(), calendar);

                colorIndex++;

                // 12개 초과시 색깔 반복
                if (colorIndex >= 12) {
                    colorIndex = 0;
                }
            } while (cursor.moveToNext());

            cursor.close();
        }
    }

    @Override
    protected void onWorkDone() {
        // Runs on the main thread after performWork and hands over the same map instance that the
        // task filled.
        listener.onResponse(calendars);
    }

    public interface LoadCallback {
        void onResponse(final ConcurrentSkipListMap<String, CalendarModel> calendars);
    }
}
