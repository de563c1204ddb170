package kr.dralaria.myduty.tasks;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.models.CalendarModel;

/**
 * Writes one calendar's visibility to the calendar provider and then tells the manager.
 */
public class CalendarVisibilityUpdater extends BaseCalendarTask {

    /* 업데이트할 캘린더 정보. */
    private CalendarModel calendar;

    /**
     * CalendarVisibilityUpdater 생성자.
     *
     * @param context             Context
     * @param calendar            업데이트할 캘린더 정보.
     * @param supportModelManager Instance for SupportModelManager
     */
    private CalendarVisibilityUpdater(
            Context context, CalendarModel calendar, CalendarManager supportModelManager) {
        super(context, supportModelManager);
        this.calendar = calendar;
    }

    /**
     * 캘린더의 visiblity 를 업데이트 합니다.
     *
     * @param context             Context
     * @param calendar           업데이트할 캘린더 정보.
     * @param supportModelManager 업데이트 후 결과를 전달받을 SupportModelManager Instance.
     */
    public static void run(Context context, CalendarModel calendar,
                           CalendarManager supportModelManager) {
        CalendarVisibilityUpdater task = new CalendarVisibilityUpdater(context, calendar, supportModelManager);
        task.execute();
    }

    @Override
    protected void performWork() {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.VISIBLE, calendar.getVisible());
        // Sync follows visibility, so hiding a calendar also stops its events from syncing.
        values.put(CalendarContract.Calendars.SYNC_EVENTS, calendar.getVisible());  // 싱크여부도 함께 설정.
        // The calendar id must parse as a long; otherwise this throws before the update.
        Uri updateUri = ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, Long.parseLong(calendar.getId()));

        // execute
        context.getContentResolver().update(updateUri, values, null, null);
    }

    @Override
    protected void onWorkDone() {
        // Callback in SupportModelManager
        manager.afterUpdateCalendar(calendar);
    }
}
