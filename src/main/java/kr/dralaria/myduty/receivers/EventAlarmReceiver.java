/*
 * Schedules calendar-event reminders as alarm clocks and, when one fires, checks the event again
 * before posting a notification with a snooze action. registerAlarm first cancels every alarm
 * whose request code is recorded in a SharedPreferences id set. It then schedules the first
 * reminder of each visible event inside the next 14 days, saving each code to that set. A fired
 * alarm goes into the static pendingEventMap, and onReceive loads the calendar list, then the
 * events, then runs checkAlarmEvents, which shows or drops each pending event and empties the map.
 * The snooze action schedules the same event again five minutes ahead.
 */
package kr.dralaria.myduty.receivers;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.enums.NotificationChannelEnum;
import kr.dralaria.myduty.enums.SupportLanguageEnum;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.PendingIntentFlagHelper;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.managers.UserRecordManager;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.PermissionManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.CalendarModel;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.EventReminderModel;
import kr.dralaria.myduty.models.PlaceModel;

public class EventAlarmReceiver extends BroadcastReceiver {
    /**
     * Holds a JSON set of request-code strings for every alarm scheduleAndSaveAlarm sets, so
     * unregisterAlarms can find and cancel them later; an empty string means none are recorded.
     */
    private static final String PREF_ALARM_IDS_KEY = "PREFERENCE_ALARM_IDS";
    /**
     * Five minutes in milliseconds (300,000), added to the current time when snooze is tapped.
     */
    private static final int SNOOZE_MILLIS = 5 * 60 * 1000;
    private static final String EXTRA_SERIALIZED_EVENT_MODEL = "SERIALIZED_EVENT_MODEL";
    private static final String EXTRA_NOTIFICATION_ID = "NOTIFICATION_ID";
    private static final String ACTION_SNOOZE_NAME = "ACTION_SNOOZE";
    /**
     * Fired alarms waiting for the calendar data to load, keyed by event id; static so it outlives
     * each receiver instance, and a second alarm for the same id before the check replaces the
     * first.
     */
    private static final Map<String, EventModel> pendingEventMap = new HashMap<>();

    /**
     * Entries checkAlarmEvents has decided on during one pass; they leave pendingEventMap only
     * after the loop, since removing inside the keySet iteration would throw
     * ConcurrentModificationException.
     */
    private static List<EventModel> processedEvents = new ArrayList<>();
    /**
     * Set in onReceive and read by checkAlarmEvents, which runs later as a load callback and takes
     * no context argument.
     */
    private Context context;

    /**
     * Runs once the calendars and events are loaded. Each branch below adds the entry to
     * processedEvents, so a pass empties the map; an event reaches showNotification either
     * directly for a myduty calendar or after passing every check.
     */
    private void checkAlarmEvents() {
        final Map<String, EventModel> map = pendingEventMap;
        if (map.isEmpty()) {
            return;
        }

        if (processedEvents == null) {
            // 일정 알람 목록에서 이미 처리한 알람은 이 리스트에 넣어줌
            processedEvents = new ArrayList<>();
        }
        processedEvents.clear();

        final long nowMillis = System.currentTimeMillis();

        for (String eventId : map.keySet()) {
            final EventModel alarmEventModel = pendingEventMap.get(eventId);

            // 외부 캘린더 이벤트 말고, 내 캘린더 이벤트인 경우
            CalendarModel calendarModel = UserDataManager.getInstance().getMyDutyModel().getCalendarModel(alarmEventModel.calendarId);
            // A null calendar model falls through to the full checks below instead of taking this
            // shortcut.
            if (calendarModel != null ? calendarModel.getAccountType().equals("myduty") : false) {
                // 내 캘린더 이벤트는 무조건 보여주면 됨.
                processedEvents.add(alarmEventModel);
                // A snoozed alarm carries the snooze time as its start; the event's own start is told.
                final EventModel loadedEventModel = CalendarManager.getInstance().getInstanceEventModel(alarmEventModel.id);
                if (loadedEventModel != null) {
                    alarmEventModel.start = loadedEventModel.start;
                }
                showNotification(context, alarmEventModel);
                continue;
            }

            // Looked up again from the loaded events, so the checks below compare the alarm's
            // stored copy with the event as it now stands.
            final EventModel eventModel = CalendarManager.getInstance().getInstanceEventModel(alarmEventModel.id);
            if (eventModel == null) {
                // 이벤트가 삭제됨.
                DebugLog.log("EAR | checkAlarmEvent | eventModel NULL!!");
                processedEvents.add(alarmEventModel);
                continue;
            }

            if (!alarmEventModel.eventId.equals(eventModel.eventId)) {
                // eventId가 똑 같아야 함.
                DebugLog.log("EAR | checkAlarmEvent | eventId dissmatch! | eventModel.eventId : "+eventModel.eventId);
                processedEvents.add(alarmEventModel);
                continue;
            }

            if (!CalendarManager.getInstance().getCalendarVisibleState(eventModel.calendarId)) {
                // 캘린더가 보이나 마나 체크.
                DebugLog.log("EAR | checkAlarmEvent | invisible calendar! | title:"+eventModel.title);
                processedEvents.add(alarmEventModel);
                continue;
            }

            final List<EventReminderModel> reminderModelList = CalendarManager.getInstance().getEventReminderModeList(eventModel);
            eventModel.reminders = reminderModelList;
            if (reminderModelList.isEmpty()) {
                // 리마인더가 없음.
                DebugLog.log("EAR | checkAlarmEvent | reminder size ZERO!");
                processedEvents.add(alarmEventModel);
                continue;
            }

            final EventReminderModel firstReminderModel = reminderModelList.get(0);
            // The first reminder's minutes in milliseconds, e.g. 10 minutes gives 600,000.
            final long gapMillis = (long)firstReminderModel.minutes * 60 * 1000;

            final long alarmEventStart = alarmEventModel.dtstart;
            final long alarmStart = alarmEventStart - gapMillis;

            final long modelEventStart = eventModel.dtstart;
            final long modelStart = modelEventStart - gapMillis;

            // gapMillis is subtracted on both sides, so this amounts to comparing the two dtstart
            // values.
            if (alarmStart != modelStart) {
                // 이벤트 시작 시각이 바뀌었다면 알람을 울리면 안됨.
                final String logMsg = String.format("EAR | checkAlarmEvent | reminderMillis dissMatch! | alarm:%d, event:%d", alarmStart, modelStart);
                DebugLog.log(logMsg);
                processedEvents.add(alarmEventModel);
                continue;
            }

            long differenceMillis = Math.abs(nowMillis - alarmEventModel.start);
            // The alarm is kept while now lies within the reminder gap plus 30 minutes of the
            // alarm's start: with a 10-minute reminder (600,000 ms) it is dropped once the
            // difference passes 2,400,000 ms, that is 40 minutes.
            if(differenceMillis-(30*60*1000) > gapMillis) {
                // 리마인더 간격보다 30분 넘게 차이난다면, 알람을 울리면 안됨.
                final String logMsg = String.format("EAR | checkAlarmEvent | over gapMillis | nowMillis:%d, alarmEventModel.start:%d", nowMillis, alarmEventModel.start);
                DebugLog.log(logMsg);
                processedEvents.add(alarmEventModel);
                continue;
            }

            processedEvents.add(alarmEventModel);
            // The loaded model is shown, not the alarm's copy, so the notification carries the
            // current title, location and start.
            showNotification(context, eventModel);
        }
        removeProcessedEvents();
    }

    /**
     * Chained from loadCalendarList so the events load after the calendars, which the visibility
     * and account-type checks in checkAlarmEvents depend on.
     */
    private void loadEventsThenCheck() {
        CalendarManager.getInstance().loadEvent(this::checkAlarmEvents);
    }

    /**
     * Reached for any intent that has an action; the notification is dismissed for every action,
     * but only ACTION_SNOOZE schedules again.
     */
    private void handleNotificationAction(final Context context, final Intent intent, String action) {
        DebugLog.log("AlarmReceiver | onAction");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // showNotification posted the notification under this same id, so this removes the one
        // whose action was tapped.
        notificationManager.cancel(intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1));

        final String serializedEventModel = intent.getStringExtra(EXTRA_SERIALIZED_EVENT_MODEL);
        EventModel eventModel = GsonProvider.getInstance().fromJson(serializedEventModel, EventModel.class);
        if (action.equals(ACTION_SNOOZE_NAME)) {
            // With start moved ahead and the first reminder set to zero minutes,
            // scheduleAlarmClock's trigger time becomes now plus 300,000 ms.
            eventModel.start = System.currentTimeMillis() + SNOOZE_MILLIS;
            if (!eventModel.reminders.isEmpty()) {
                eventModel.reminders.get(0).minutes = 0;
            }
            // Not kept with the reminders' request codes: registerAlarm cancels those whenever the events load and
            // sets again only reminders still to come, which would drop the snooze.
            scheduleAlarmClock(eventModel, intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1));
        }
    }

    /**
     * Schedules the event's alarm and records its request code so the next unregisterAlarms call
     * can cancel it.
     */
    private static void scheduleAndSaveAlarm(final EventModel eventModel) {
        final String eventId = eventModel.id;
        // The request code is the id's last nine characters parsed as an int, e.g. id
        // "1234567890123" gives 567890123; nine digits stay under Integer.MAX_VALUE. The id must
        // be all digits or parseInt throws. showNotification derives the same number.
        int notificationId = Integer.parseInt(eventId.length() > 9 ? eventId.substring(eventId.length() - 9) : eventId);
        scheduleAlarmClock(eventModel, notificationId);

        // 리마인더를 set에 저장한다.
        final Type typeOfSetString = new TypeToken<Set<String>>() {}.getType();
        final String json = SharedPrefs.get(PREF_ALARM_IDS_KEY, "");
        Set<String> set;
        if (json.isEmpty()) {
            set = new HashSet<>();
        } else {
            set = (Set<String>) GsonProvider.getInstance().fromJson(json, typeOfSetString);
        }
        // A set, so scheduling the same event twice records its code once.
        set.add(Integer.toString(notificationId));
        SharedPrefs.put(PREF_ALARM_IDS_KEY, GsonProvider.getInstance().toJson(set, typeOfSetString));
    }

    /**
     * The trigger time is the event start minus the first reminder's minutes: a 14:00 start with a
     * 30-minute reminder fires at 13:30.
     */
    private static void scheduleAlarmClock(final EventModel eventModel, int notificationId) {
        long triggerAt = eventModel.start;
        final List<EventReminderModel> reminderModels = eventModel.reminders;
        if (!reminderModels.isEmpty()) {
            triggerAt -= reminderModels.get(0).minutes * 60000L;
        }

        final String serializedEventModel = GsonProvider.getInstance().toJson(eventModel, EventModel.class);

        final Context context = MyDuty.getInstance().getContext();
        Intent intent = new Intent(context, EventAlarmReceiver.class);
        intent.putExtra(EXTRA_SERIALIZED_EVENT_MODEL, serializedEventModel);
        // Extras are ignored when PendingIntents are matched, so the bare intent unregisterAlarms
        // builds with this request code finds this one.
        PendingIntent pendingIntent = PendingIntent.
                getBroadcast(context, notificationId, intent, PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.UPDATE));

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if(!PermissionManager.getInstance().canScheduleExactAlarm()) {
            return;
        }

        try {
            // setAlarmClock needs show info; the app's launch intent fills it, or null when the
            // package has none.
            Intent showIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            PendingIntent showPendingIntent = showIntent == null ? null : PendingIntent.getActivity(context, notificationId, showIntent, PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.UPDATE));
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(triggerAt, showPendingIntent), pendingIntent);
        } catch (Exception e) {
            // do nothing...
        }

        if (DebugMenu.isDebugVersion()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(triggerAt);
            String triggerDate = sdf.format(calendar.getTime());
            String message = String.format("EAR | RA | rS:%d, min:%03d, alarm:%s, name:%s, nId:%d",
                    reminderModels.size(), reminderModels.get(0).minutes,
                    triggerDate, eventModel.title, notificationId);
            DebugLog.log(message);
        }
    }

    private void removeProcessedEvents() {
        for (EventModel eventModel : processedEvents) {
            pendingEventMap.remove(eventModel.id);
        }
    }

    /**
     * Cancels all recorded alarms, then gives one alarm for its first reminder to each event that
     * has a visible calendar, at least one reminder and a non-zero start, and whose start, end and
     * reminder time all fall between now and 14 days from now.
     */
    public static void registerAlarm() {
        if(!UserDataManager.getInstance().isLogin()) {
            return;
        }

        Calendar calendar = DateTimeUtils.getCalendar();

        final long startTimeMillis = calendar.getTimeInMillis();

        final int searchPeriod = 14;
        calendar.add(Calendar.DATE, searchPeriod);
        final long endTimeMillis = calendar.getTimeInMillis();

        final Map<String, EventModel> eventModelMap = CalendarManager.getInstance().getEventModelMap();
        // Cancelling before the loop means an event that changed or vanished since the last run
        // keeps no old alarm.
        unregisterAlarms();

        for (String id : eventModelMap.keySet()) {
            final EventModel eventModel = eventModelMap.get(id);

            if (eventModel.status == 2) {
                // 상태값이 2인 이벤트는 알람 대상에서 제외한다.
                continue;
            }

            if (!CalendarManager.getInstance().getCalendarVisibleState(eventModel.calendarId)) {
                // 캘린더가 보이나 마나 체크.
                continue;
            }

            final List<EventReminderModel> reminderModelList = CalendarManager.getInstance().getEventReminderModeList(eventModel);
            eventModel.reminders = reminderModelList;
            if (reminderModelList.isEmpty()) {
                // 리마인더가 없음.
                continue;
            }

            if(eventModel.start == 0) {
                DebugLog.log("EAR | RA | start\uac00 0!!!");
                continue;
            }

            if (eventModel.start < startTimeMillis || eventModel.end < startTimeMillis) {
                // 이벤트 start나 end가 검색 시작시간 보다 전이면 해당이벤트  X
                continue;
            }

            // Both bounds test end as well, so an event that ends after the 14-day edge gets no
            // alarm even when it starts inside it.
            if (eventModel.start > endTimeMillis || eventModel.end > endTimeMillis) {
                // 이벤트 start나 end가 검색 종료시간 보다 나중이면 해당이벤트  X
                continue;
            }

            final EventReminderModel firstReminderModel = reminderModelList.get(0);
            final long alarmTimeMillis = eventModel.start - (long) firstReminderModel.minutes * 60 * 1000;
            // E.g. an event at 10:00 tomorrow with a 30-minute reminder gives 09:30; a reminder
            // time already past is skipped even though the event is still ahead.
            if (alarmTimeMillis < startTimeMillis || alarmTimeMillis > endTimeMillis) {
                // 리마인더 시간이 검색범위 벗어났다면 해당 리마인더  X
                continue;
            }
            scheduleAndSaveAlarm(eventModel);
        }
    }

    /**
     * Builds the text from the event's time, relative date and place, and posts it under the
     * id-derived number the alarm also uses, with a snooze action that comes back to this
     * receiver.
     */
    public static void showNotification(final Context context, final EventModel eventModel) {
        DebugLog.log("EAR | showNotification");
        UserRecordManager.getInstance().increaseReceiveEventReminderCount();

        SupportLanguageEnum languageEnum = SupportLanguageEnum.getLanguageEnumByCode(AndroidUtils.getSystemLanguage());
        Calendar todayCalendar = DateTimeUtils.getCalendar();
        Calendar eventCalendar = DateTimeUtils.getCalendar();
        eventCalendar.setTimeInMillis(eventModel.start);

        int dateFlags;
        String dateInfoString = DateUtils.formatDateTime(context, eventModel.start, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);

        final int todayDate = todayCalendar.get(Calendar.DATE);
        final int eventDate = eventCalendar.get(Calendar.DATE);
        // Only day-of-month values are compared; a difference of one prefixes the tomorrow string,
        // and any other difference adds month and day, after the time for English and before it
        // otherwise.
        if(todayDate != eventDate) {
            final int differenceDate = Math.abs(todayDate - eventDate);
            if(differenceDate == 1) {
                dateInfoString = String.format("%s %s", context.getString(R.string.tomorrow), dateInfoString);
            } else {
                switch(languageEnum) {
                    case ENGLISH:
                        dateFlags =  DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR;
                        dateInfoString = String.format("%s, %s", dateInfoString, DateUtils.formatDateTime(context, eventModel.start, dateFlags));
                        break;
                    default:
                        dateFlags =  DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR;
                        dateInfoString = String.format("%s %s", DateUtils.formatDateTime(context, eventModel.start, dateFlags), dateInfoString);
                        break;
                }
            }
        }

        String notificationMessage = String.format("%s", dateInfoString);

        // A place saved for the event takes priority over the event's own location text; when a
        // place exists but its name and address are both empty, no location is shown.
        PlaceModel placeModel = UserDataManager.getInstance().getMyDutyModel().getPlaceModel(eventModel.eventId);

        String location = "";
        if(placeModel != null) {
            if(placeModel.placeName != null && !placeModel.placeName.isEmpty()) {
                location = placeModel.placeName;
            } else if(placeModel.placeAddress != null && !placeModel.placeAddress.isEmpty()) {
                location = placeModel.placeAddress;
            }
        } else {
            if(eventModel.location != null && !eventModel.location.isEmpty()) {
                location = eventModel.location;
            }
        }

        if(!location.isEmpty()) {
            notificationMessage = String.format("%s, %s", notificationMessage, location);
        }

        String serializedEventModel = GsonProvider.getInstance().toJson(eventModel, EventModel.class);
        final String eventId = eventModel.id;
        int notificationId = Integer.parseInt(eventId.length() > 9 ? eventId.substring(eventId.length() - 9) : eventId);

        Intent snoozeIntent = new Intent(context, EventAlarmReceiver.class);
        snoozeIntent.putExtra(EXTRA_SERIALIZED_EVENT_MODEL, serializedEventModel);
        snoozeIntent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        // The action makes this intent differ from the alarm broadcast with the same request code,
        // so neither PendingIntent replaces the other, and onReceive routes it to
        // handleNotificationAction.
        snoozeIntent.setAction(ACTION_SNOOZE_NAME);
        PendingIntent pendingSnoozeIntent = PendingIntent.getBroadcast(context, notificationId, snoozeIntent, PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.UPDATE));

        Intent intent = new Intent(context, UrlSchemeActivity.class);
        intent.setData(UrlSchemeEnum.OPEN_APP.getUri());

        // A fixed request code, so every event notification shares one open-app PendingIntent.
        final int notificationRequestCode = 1819;
        PendingIntent pendingIntent = PendingIntent.getActivity(context,  notificationRequestCode, intent, PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.DEFAULT));

        String title = eventModel.title;
        if (title == null || title.isEmpty()) {
            title = context.getResources().getString(R.string.no_title);
        }

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, NotificationChannelEnum.CALENDAR_EVENT.getId(context));
        mBuilder
                .setSmallIcon(R.drawable.notification_icon)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationMessage))
                .setTicker(title)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(notificationMessage)
                .addAction(R.drawable.snooze_alarm, context.getString(R.string.notification_snooze), pendingSnoozeIntent)
                .setAutoCancel(true);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, mBuilder.build());
    }

    /**
     * Cancels both the PendingIntent and the AlarmManager entry for each recorded code, then
     * clears the stored set; with nothing recorded it returns at once.
     */
    public static void unregisterAlarms() {
        final String json = SharedPrefs.get(PREF_ALARM_IDS_KEY, "");
        if (json.isEmpty()) {
            return;
        }

        final Type typeOfSetString = new TypeToken<Set<String>>() {}.getType();
        final Set<String> set = (Set<String>) GsonProvider.getInstance().fromJson(json, typeOfSetString);

        final Context context = MyDuty.getInstance().getContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent intent = new Intent(context, EventAlarmReceiver.class);

        for (String notificationIdString : set) {
            int notificationId = Integer.parseInt(notificationIdString);
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(
                            context, notificationId, intent, PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.UPDATE));
            pendingIntent.cancel();
            alarmManager.cancel(pendingIntent);

            DebugLog.log("EAR | URA | nId : " + notificationIdString);
        }
        SharedPrefs.put(PREF_ALARM_IDS_KEY, "");
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        final String action = intent.getAction();
        if (action != null) {
            handleNotificationAction(context, intent, action);
            return;
        }

        final String serializedEventModel = intent.getStringExtra(EXTRA_SERIALIZED_EVENT_MODEL);
        if (serializedEventModel == null) {
            return;
        }
        DebugLog.log("AlarmReceiver | onReceive | model : " + serializedEventModel);

        this.context = context;
        EventModel eventModel = GsonProvider.getInstance().fromJson(serializedEventModel, EventModel.class);
        pendingEventMap.put(eventModel.id, eventModel);

        MyDuty.openUserDataManager();
        CalendarManager.getInstance().loadCalendarList(this::loadEventsThenCheck);
    }
}
