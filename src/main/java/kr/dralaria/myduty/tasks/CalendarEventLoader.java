/*
 * Loads every event instance that Android's calendar provider reports for a window from four years
 * back to seven years ahead, and turns each cursor row into an EventModel. Each model is stored
 * twice: once keyed by the instance's own _id and once keyed by its event_id, so later lookups by
 * event id can find it. Reminders and sync data are then read from their own provider tables and
 * attached to the models found through the event_id map. The listener receives both maps, or two
 * nulls if the instance load failed. A static running flag blocks a second load while one is in
 * progress.
 */
package kr.dralaria.myduty.tasks;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentSkipListMap;

import calendar.EventModelBuilder;
import kr.dralaria.myduty.enums.CalendarEventColumnEnum;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.EventReminderModel;

/**
 * performWork fills the two maps and sets failed, and onWorkDone reads them afterwards, so the
 * maps and the failed flag are only meaningful once performWork has finished.
 */
public class CalendarEventLoader extends BaseCalendarTask {

    /* 실패 여부. */
    private boolean failed = false;

    /* EventLoadListener */
    private final EventLoadListener listener;

    /* 실행 여부. */
    private static boolean running = false;

    /* EventModel 리스트: EventId 를 Key로 사용합니다. */
    private ConcurrentSkipListMap<String, EventModel> eventsByEventId;

    /* EventModel 리스트: Id (순수 _id) 를 Key로 사용합니다. */
    private ConcurrentSkipListMap<String, EventModel> eventsById;

    /**
     * EventModel 결과.
     */
    public interface EventLoadListener {
        /**
         * EventModel 결과.
         *
         * @param eventsById EventModel 리스트: Id 를 Key로 사용합니다.
         * @param eventsByEventId EventModel 리스트: EventId를 Key로 사용합니다.
         */
        public void onResponse(Map<String, EventModel> eventsById, Map<String, EventModel> eventsByEventId);
    }

    /**
     * CalendarEventLoader 생성자.
     *
     * @param context Context
     * @param listener EventLoadListener
     */
    private CalendarEventLoader(Context context, EventLoadListener listener) {
        // No manager is passed to the base task, because results go to the listener in onWorkDone
        // instead.
        super(context, null);
        this.listener = listener;
    }

    /**
     * 캘린더의 이벤트를 로드합니다.
     *
     * @param cr ContentResolver
     */
    private void loadInstances(ContentResolver cr) {
        // 캘린더 쿼리 하는 범위 설정하기
        Calendar calendar = DateTimeUtils.getCalendar();
        // The start of the window is four years before the time that DateTimeUtils.getCalendar
        // returns.
        calendar.add(Calendar.YEAR, -4);
        long begin = calendar.getTimeInMillis();

        // to 7 years from now
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The calendar is first reset to the current system time, so the end of the window is
        // seven years from now rather than three years from the shifted start.
        calendar.add(Calendar.YEAR, 7);
        long end = calendar.getTimeInMillis();

        // Construct the query with the desired date range.
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        // The Instances URI takes the window as two appended path segments, begin first and then
        // end, in epoch milliseconds.
        ContentUris.appendId(builder, begin);
        ContentUris.appendId(builder, end);

        String[] projection = CalendarEventColumnEnum.getProjection();

        Uri uri = builder.build();

        Cursor instanceCursor;
        try {
            // If the query throws, failed is set, the reminder and sync steps are skipped, and the
            // listener gets nulls.
            instanceCursor = cr.query(uri, projection, null, null,  null);
        } catch(Exception e) {
            failed = true;
            return;
        }

        // A null cursor is treated as a failure, just like a thrown exception.
        if (instanceCursor == null) {
            failed = true;
            return;
        }

        try {
            instanceCursor.moveToFirst();
            int count = instanceCursor.getCount();
            // An empty result is not a failure: the method returns with failed still false, so the
            // listener gets two empty maps.
            if (count <= 0) {
                return;
            }

            // Each index is looked up once, outside the loop. A column missing from the projection
            // gives -1, and reading it throws, which is caught below and marks the load as failed.
            int _idIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.ID.getColumnName());
            int calendar_idIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.CALENDAR_ID.getColumnName());
            int titleIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.TITLE.getColumnName());
            int beginIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.BEGIN.getColumnName());
            int endIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.END.getColumnName());
            int dtstartIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.DTSTART.getColumnName());
            int dtendIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.DTEND.getColumnName());
            int timezoneIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.TIMEZONE.getColumnName());
            int allday = instanceCursor.getColumnIndex(CalendarEventColumnEnum.ALLDAY.getColumnName());
            int locationIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.LOCATION.getColumnName());
            int rruleIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.RRULE.getColumnName());
            int rdateIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.RDATE.getColumnName());
            int descriptionIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.DESCRIPTION.getColumnName());
            int statusIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.STATUS.getColumnName());
            int durationIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.DURATION.getColumnName());
            int originalIdIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.ORIGINAL_ID.getColumnName());
            int originalInstanceTime = instanceCursor.getColumnIndex(CalendarEventColumnEnum.ORIGINAL_INSTANCE_TIME.getColumnName());
            int originalAllDayIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.ORIGINAL_ALL_DAY.getColumnName());
            int lastDateIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.LAST_DATE.getColumnName());
            int exdateIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.EXDATE.getColumnName());
            int exruleIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.EXRULE.getColumnName());
            int eventIdIndex = instanceCursor.getColumnIndex(CalendarEventColumnEnum.EVENT_ID.getColumnName());

            // Reading starts at the row that moveToFirst selected. The counter i only serves as a
            // guard against reading more than count rows.
            for (int i = 0; ; i++) {
                String eventId = instanceCursor.getString(_idIndex);
                // In spite of its name, eventIdMapKey holds the calendar id column, and it is what
                // EventModelBuilder is constructed with.
                String eventIdMapKey = instanceCursor.getString(calendar_idIndex);
                String eventTitle = instanceCursor.getString(titleIndex);
                long eventBegin = instanceCursor.getLong(beginIndex);
                long eventEnd   = instanceCursor.getLong(endIndex);
                long eventDtstart = instanceCursor.getLong(dtstartIndex);
                long eventDtend = instanceCursor.getLong(dtendIndex);
                String timezone = instanceCursor.getString(timezoneIndex);
                String eventAllday = instanceCursor.getString(allday);
                String location = instanceCursor.getString(locationIndex);
                String rrule = instanceCursor.getString(rruleIndex);
                String rdate = instanceCursor.getString(rdateIndex);
                String description = instanceCursor.getString(descriptionIndex);
                int status = instanceCursor.getInt(statusIndex);
                String duration = instanceCursor.getString(durationIndex);
                String originalId = instanceCursor.getString(originalIdIndex);
                long originalInstance_time = instanceCursor.getLong(originalInstanceTime);
                String originalAllDay = instanceCursor.getString(originalAllDayIndex);
                long lastDate = instanceCursor.getLong(lastDateIndex);
                String exdate = instanceCursor.getString(exdateIndex);
                String exrule = instanceCursor.getString(exruleIndex);
                String event_id = instanceCursor.getString(eventIdIndex);

                // 시간대 보정 - 올데이 일정은 기기 시간대의 Offset만큼 빼줍니다.
                TimeZone tz = TimeZone.getDefault();
                // The offset at each time, daylight saving included: for UTC+9 an all-day begin of
                // 00:00 UTC moves back 9 hours to local midnight, in New York's summer 4 hours ahead.
                if (eventAllday.equals("1")) {
                    eventBegin = eventBegin - tz.getOffset(eventBegin);
                    eventEnd = eventEnd - tz.getOffset(eventEnd);
                }
                // 올데이가 아니면 UTC 그대로 둡니다.

                EventModel event = new EventModelBuilder(eventIdMapKey)
                        .setId(eventId)
                        .setTitle(eventTitle)
                        .setStart(eventBegin)
                        .setEnd(eventEnd)
                        .setDtstart(eventDtstart)
                        .setDtend(eventDtend)
                        .setTimezone(timezone)
                        .setAllDay(eventAllday.equals("1"))
                        .setLocation(location)
                        .setRecurrenceRule(rrule)
                        .setRecurrenceDate(rdate)
                        .setDescription(description)
                        .setStatus(status)
                        .setDuration(duration)
                        .setOriginalId(originalId)
                        .setOriginalInstanceTime(originalInstance_time)
                        .setOriginalAllday(originalAllDay != null && originalAllDay.equals("1"))
                        .setLastDate(lastDate)
                        .setExDate(exdate)
                        .setExRule(exrule)
                        .setEventId(event_id)
                        .createEventModel();

                // 반복되는 올데이 일정의 기간이 0일이면 1일로 보정합니다.
                if (event.recurrenceRule != null && !event.recurrenceRule.isEmpty() && event.allDay) {
                    // This applies only to a recurring all-day event whose duration is P0D and
                    // whose start equals its end. For example, start = end = 1,700,000,000,000
                    // becomes end = 1,700,086,400,000 (24 × 60 × 60 × 1000 added), so the event
                    // covers one whole day.
                    if (event.duration != null && event.duration.equalsIgnoreCase("P0D") && event.start == event.end) {
                        event.duration = "P1D";
                        event.end = event.end + (1000 * 60 * 60 * 24);
                    }
                }

                // put replaces any earlier value for the same key. A recurring event yields many
                // instances that share one event_id, so eventsByEventId keeps only the last
                // instance read, while eventsById keeps each instance. ConcurrentSkipListMap
                // rejects null keys, so a null id throws, and the load is marked as failed.
                eventsByEventId.put(event_id, event);
                eventsById.put(eventId, event);

                if (i + 1 > count) {
                    break;
                }

                // 다음 아이템으로.
                if (!instanceCursor.moveToNext()) {
                    break;
                }
            }

        } catch(Exception e) {
            failed = true;
        } finally {
            // The cursor is closed on every path, including the early return for an empty result.
            instanceCursor.close();
        }
    }

    /**
     * 로드된 일정들의 알람 정보를 조회합니다.
     *
     * @param cr ContentResolver
     */
    @SuppressLint("Range")
    private void loadReminders(ContentResolver cr) {
        // The whole Reminders table is read with no selection. An exception here is not caught in
        // this method, so it reaches performWork, which ignores it.
        Cursor cursor = cr.query(CalendarContract.Reminders.CONTENT_URI, null, null, null, null);
        if(cursor == null) {
            return;
        }

        try {
            cursor.moveToFirst();

            int count = cursor.getCount();
            if (count <= 0) {
                return;
            }
            do {
                // 알람 개별 Id.
                int calendarId = cursor.getInt(cursor.getColumnIndex("_id"));

                // 알람 타입.
                int method = cursor.getInt(cursor.getColumnIndex("method"));

                // 알람 시간.
                int minutes = cursor.getInt(cursor.getColumnIndex("minutes"));

                // 일정 Id.
                String eventId = cursor.getString(cursor.getColumnIndex("event_id"));

                // Reminders whose event is not in the loaded window are dropped. Because
                // eventsByEventId holds one instance per event, each reminder is attached only to
                // that instance.
                if (eventId != null) {
                    EventModel event = eventsByEventId.get(eventId);
                    if (event != null) {
                        event.reminders.add(EventReminderModel.build(calendarId, method, minutes, eventId));
                    }
                }
            } while(cursor.moveToNext());
        } finally {
            cursor.close();
        }
    }

    /**
     * Sync Data.
     *
     * @param cr ContentResolver
     */
    private void loadSyncData(ContentResolver cr) {
        Cursor cursor = null;
        try {
            // Only the Events table's _id and its sync data column are projected, so the two
            // values can be read by position as 0 and 1.
            String[] projection = new String[] {
                    "_id",
                    CalendarEventColumnEnum.SYNC_DATA.getColumnName(),
            };
            // A failed query leaves cursor null, and the method then returns without touching any
            // event.
            cursor = cr.query(CalendarContract.Events.CONTENT_URI, projection, null, null, null);
        } catch (Exception e) {
            // pass.
        }
        if(cursor == null) {
            return;
        }

        try {
            cursor.moveToFirst();

            if(cursor.getCount() == 0) {
                return;
            }

            do {
                // The Events table's _id is matched against the event_id key used by the instance
                // map.
                String eventId = cursor.getString(0);

                EventModel event = eventsByEventId.get(eventId);
                if(event != null) {
                    event.syncData = cursor.getString(1);
                }
            } while(cursor.moveToNext());
        } finally {
            cursor.close();
        }
    }

    /**
     * run.
     *
     * @param context Context
     * @param listener EventLoadListener
     */
    public static void run(Context context, final EventLoadListener listener) {
        // A call made while a load is running returns at once, and its listener is never called.
        if (running) {
            return;
        }
        // The flag is set before execute, and onWorkDone clears it.
        running = true;

        CalendarEventLoader task = new CalendarEventLoader(context, listener);
        task.execute();
    }

    @Override
    protected void performWork() {
        // Fresh maps are created for each run, so one run's results never mix with another's.
        eventsByEventId = new ConcurrentSkipListMap<>();
        eventsById = new ConcurrentSkipListMap<>();

        // CalendarContract.Instances.CONTENT_URI를 사용해서 이벤트를 쿼리합니다.
        ContentResolver cr = context.getContentResolver();

        // 이벤트 가져오는 작업.
        try {
            // Besides the failures that loadInstances flags itself, any exception escaping it also
            // marks the run as failed.
            loadInstances(cr);
        } catch (Exception e) {
            failed = true;
        }

        // 정상이면 연계된 리마인더 가져와서 업데이트.
        if (!failed) {
            // 리마인더 로딩.
            try {
                // Errors from reminders or sync data are swallowed on purpose, so the events
                // already loaded are still delivered without them.
                loadReminders(cr);
            } catch (Exception e) {
                // pass.
            }

            // Sync Data 로딩.
            try {
                loadSyncData(cr);
            } catch (Exception e) {
                // pass.
            }
        }
    }

    @Override
    protected void onWorkDone() {
        try {
            if (failed) {
                // On failure both maps are passed as null, so the listener must check for null
                // before using them.
                listener.onResponse(null, null);
            } else {
                listener.onResponse(eventsById, eventsByEventId);
            }
        } finally {
            // Clearing the flag in finally lets later run calls start, even if the listener
            // throws.
            running = false;
        }
    }
}
