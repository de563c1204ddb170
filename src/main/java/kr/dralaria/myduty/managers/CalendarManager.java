/*
 * Keeps the calendars and event instances the app shows, and expands the app's own events into
 * dated instances. loadCalendarList reads device calendars through CalendarListLoadTask, keeps
 * their colours and swaps in the new map; init then chains loadEvent, whose CalendarEventLoader
 * result fills the device maps. rebuildEventModelMap merges those device instances with expanded
 * myduty instances and holiday events into eventModelMap. postAfterLoadEvent then notifies
 * listeners, alarms and widgets. Edits to myduty or holiday data call refreshMyDutyInstanceEvents,
 * which does the same rebuild and notify without touching the provider. initialize must run before
 * getInstance, and the saved state round-trips through the JSON string getters and setters.
 */
package kr.dralaria.myduty.managers;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import de.greenrobot.event.EventBus;
import kr.dralaria.api.enums.AlarmTypeEnum;
import kr.dralaria.api.enums.RepeatTypeEnum;
import kr.dralaria.api.models.CalendarScheduleModel;
import kr.dralaria.api.models.HolidayModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.helpers.BroadcastHelper;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.models.CalendarModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.EventContinuousDaysModel;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.EventReminderModel;
import kr.dralaria.myduty.models.MyDutyCalendarModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.RecurrenceRuleModel;
import kr.dralaria.myduty.receivers.EventAlarmReceiver;
import kr.dralaria.myduty.tasks.CalendarEventInsertTask;
import kr.dralaria.myduty.tasks.CalendarEventLoader;
import kr.dralaria.myduty.tasks.CalendarListLoadTask;
import kr.dralaria.myduty.tasks.CalendarVisibilityUpdater;

/**
 * The calendars and events the app shows. Device calendars and their event instances come from
 * the calendar provider (CalendarListLoadTask, CalendarEventLoader); the app's own ("myduty")
 * calendar events come from the server as schedules, are kept in a MyDutyCalendarModel per user
 * and are expanded here into instances. Both kinds are looked up by instance id in one map.
 * Visibility of each calendar is the app's own setting, visible unless turned off.
 */
public class CalendarManager {
    /* Instances are kept from this many years back to this many years ahead, as CalendarEventLoader does. */
    private static final int INSTANCE_YEARS_BACK = 4;
    private static final int INSTANCE_YEARS_AHEAD = 7;
    /* Upper bound of occurrences expanded from one recurring event. */
    private static final int MAX_OCCURRENCES = 5000;
    /**
     * A fixed 24-hour day, used for day numbers and to round all-day lengths; days with a clock
     * change are not this long, which is why expand rounds.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Set only by initialize and never reset.
     */
    private static CalendarManager INSTANCE;

    private final Context context;

    /* Device calendars by id. */
    private ConcurrentSkipListMap<String, CalendarModel> calendarModelMap = new ConcurrentSkipListMap<>();
    /* Device event instances by instance id. */
    private Map<String, EventModel> deviceEventModelMap = new ConcurrentSkipListMap<>();
    /* Device event instances by event id; the instance holding the event's reminders. */
    private Map<String, EventModel> deviceEventModelMapByEventId = new ConcurrentSkipListMap<>();
    /* Every shown instance (device and myduty) by instance id. */
    private Map<String, EventModel> eventModelMap = new ConcurrentSkipListMap<>();
    /* Visibility chosen in the app, by calendar id. */
    private final Map<String, Boolean> calendarVisibleStateMap = new ConcurrentHashMap<>();
    /* The user's myduty events by event id, and their server schedule ids. */
    private MyDutyCalendarModel myDutyCalendarModel = newMyDutyCalendarModel();
    /* Holiday events of the holiday calendar, by event id. */
    private final Map<String, EventModel> holidayEventModelMap = new ConcurrentHashMap<>();

    /* Callbacks waiting for the event load in flight. */
    private final List<Runnable> pendingEventLoadCallbacks = new ArrayList<>();

    public static CalendarManager getInstance() {
        // Before initialize has run, ManagerInitializer is told and the field is returned as it
        // stands, so what a caller gets then depends on that call.
        if (INSTANCE == null)
            ManagerInitializer.onNotInitialized(CalendarManager.class);
        return INSTANCE;
    }

    public static void initialize(Context context) {
        // The application context is kept, not the caller's, because the manager lives for the
        // whole process and would otherwise keep an activity alive.
        INSTANCE = new CalendarManager(context.getApplicationContext());
    }

    private CalendarManager(Context context) {
        this.context = context;
    }

    /**
     * Reloads the device calendars and then their events.
     */
    public void init() {
        // The event load runs only once the calendar step has finished, including the
        // no-permission path where that step finishes at once.
        loadCalendarList(this::loadEvent);
    }

    // ============================================ //
    // Device calendars
    // ============================================ //

    public void loadCalendarList() {
        // No follow-up work is run after this load.
        loadCalendarList(null);
    }

    /**
     * Reads the device calendars; without calendar permission the calendars known so far stay.
     * Posts EVENT_CALENDAR_MANAGER_AFTER_LOAD_CALENDAR, then runs onDone.
     */
    public void loadCalendarList(final Runnable onDone) {
        // Without permission the old calendar map stays, but the post, the save and onDone still
        // happen, so callers waiting on onDone are never stranded.
        if (!PermissionManager.getInstance().isGrantCalendarPermission()) {
            afterLoadCalendarList(onDone);
            return;
        }

        // The task hands over a fresh map by calendar id; colours are carried into it before it
        // replaces the current one.
        CalendarListLoadTask.run(context, calendars -> {
            final MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
            for (CalendarModel calendarModel : calendars.values()) {
                // A colour chosen in the app (Settings > Calendar sets it in the user's calendar
                // list) stays when the calendar is read again.
                CalendarModel known = myDutyModel == null ? null : myDutyModel.getCalendarModel(calendarModel.getId());
                // The user's own calendar list is asked first, so a colour set in the settings
                // wins over one this manager already held.
                if (known == null) {
                    known = calendarModelMap.get(calendarModel.getId());
                }
                if (known != null) {
                    calendarModel.setColor(known.getColor());
                }
            }
            // The whole map is replaced rather than cleared and refilled, so code still iterating
            // the old reference keeps a complete view.
            calendarModelMap = calendars;
            afterLoadCalendarList(onDone);
        });
    }

    private void afterLoadCalendarList(Runnable onDone) {
        DebugLog.log("CalendarManager | loadCalendarList | size : " + calendarModelMap.size());
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CALENDAR_MANAGER_AFTER_LOAD_CALENDAR, null));
        // Saved after every calendar load, including the no-permission path, so the stored
        // calendar state follows what is shown.
        UserDataManager.getInstance().saveEventInfo();
        if (onDone != null) {
            onDone.run();
        }
    }

    public ConcurrentSkipListMap<String, CalendarModel> getCalendarModelMap() {
        return calendarModelMap;
    }

    public boolean getCalendarVisibleState(String calendarId) {
        // A null id is never visible.
        if (calendarId == null) {
            return false;
        }
        Boolean visible = calendarVisibleStateMap.get(calendarId);
        // No entry means visible: an empty map gives true, and only an explicit false hides a
        // calendar.
        return visible == null || visible;
    }

    public void putCalendarVisibleState(String calendarId, boolean visible) {
        if (calendarId == null) {
            return;
        }
        // Each change is saved at once; a null id is ignored without saving.
        calendarVisibleStateMap.put(calendarId, visible);
        UserDataManager.getInstance().saveEventInfo();
    }

    /**
     * Shows or hides a device calendar in the calendar provider too.
     */
    public void updateCalendar(String calendarId, boolean visible) {
        CalendarModel calendarModel = calendarModelMap.get(calendarId);
        if (calendarModel == null) {
            return;
        }
        // Only the model held here is changed before the updater writes it to the provider;
        // unknown ids do nothing.
        calendarModel.setVisible(visible ? CalendarModel.CAL_VISIBLE_VISBLE : CalendarModel.CAL_VISIBLE_INVISBLE);
        // The updater gets this manager so it can call afterUpdateCalendar back when it is done.
        CalendarVisibilityUpdater.run(context, calendarModel, this);
    }

    /**
     * Called by CalendarVisibilityUpdater once the provider has the new visibility.
     */
    public void afterUpdateCalendar(CalendarModel calendarModel) {
        DebugLog.log("CalendarManager | afterUpdateCalendar | " + calendarModel);
        // Events are read again once the provider holds the new visibility.
        loadEvent();
    }

    // ============================================ //
    // Events
    // ============================================ //

    public void loadEvent() {
        loadEvent(null);
    }

    /**
     * Reads the device event instances, merges them with the myduty instances and posts
     * EVENT_CALENDAR_MANAGER_AFTER_LOAD_EVENT, then runs onDone. Without calendar permission the
     * device events known so far stay.
     */
    public void loadEvent(final Runnable onDone) {
        // Without permission the device maps stay as they are, yet the myduty and holiday
        // instances are rebuilt and posted; this path does not call saveEventInfo.
        if (!PermissionManager.getInstance().isGrantCalendarPermission()) {
            afterLoadEvent(onDone);
            return;
        }

        // Every caller's onDone is queued, null included, since null entries are skipped when run;
        // the list is guarded by its own lock because callers and the loader's callback both
        // change it.
        synchronized (pendingEventLoadCallbacks) {
            pendingEventLoadCallbacks.add(onDone);
        }
        // A load already running drops this call; its result then serves the callback too.
        CalendarEventLoader.run(context, (eventsById, eventsByEventId) -> {
            // Null maps mean the read gave nothing: the previous device events stay, but the
            // rebuild, post, save and callbacks still run.
            if (eventsById != null && eventsByEventId != null) {
                // Copied into sorted concurrent maps so readers never see the loader's own maps.
                deviceEventModelMap = new ConcurrentSkipListMap<>(eventsById);
                deviceEventModelMapByEventId = new ConcurrentSkipListMap<>(eventsByEventId);
            }

            List<Runnable> callbacks;
            synchronized (pendingEventLoadCallbacks) {
                // Callbacks are copied and the queue cleared under the lock, then run outside it;
                // a callback that starts another load queues itself for that next load instead of
                // being cleared away.
                callbacks = new ArrayList<>(pendingEventLoadCallbacks);
                pendingEventLoadCallbacks.clear();
            }
            // The merge comes before the post so listeners already see the new instances.
            rebuildEventModelMap();
            postAfterLoadEvent();
            UserDataManager.getInstance().saveEventInfo();
            for (Runnable callback : callbacks) {
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * The path used without calendar permission: the shown map is rebuilt from whatever device
     * events are known.
     */
    private void afterLoadEvent(Runnable onDone) {
        rebuildEventModelMap();
        postAfterLoadEvent();
        if (onDone != null) {
            onDone.run();
        }
    }

    /**
     * Runs after every rebuild of the shown map, from a provider load or a myduty or holiday
     * change alike.
     */
    private void postAfterLoadEvent() {
        DebugLog.log("CalendarManager | loadEvent | size : " + eventModelMap.size());
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CALENDAR_MANAGER_AFTER_LOAD_EVENT, null));
        // The reminders of the coming days are set again for the events now known.
        EventAlarmReceiver.registerAlarm();
        // The weekly widgets show the events and redraw on this.
        BroadcastHelper.sendBroadcast(context, "kr.dralaria.myduty.ACTION_EVENT_UPDATE");
    }

    /**
     * The live map is returned; rebuilds replace it, so a reference held across a reload goes
     * stale.
     */
    public Map<String, EventModel> getEventModelMap() {
        return eventModelMap;
    }

    public EventModel getInstanceEventModel(String id) {
        // A null id gives null rather than a map lookup.
        if (id == null) {
            return null;
        }
        return eventModelMap.get(id);
    }

    /**
     * The event an instance belongs to: the stored myduty event, or the device instance holding the
     * event's data; the instance itself when neither is known.
     */
    public EventModel getOriginalEventModel(EventModel instance) {
        // Without an event id the instance cannot be linked to anything, so it stands for itself.
        if (instance.eventId == null) {
            return instance;
        }
        // Myduty events are keyed by id, and createMyDutyEvent sets id and eventId to the same
        // schedule id, so looking up by eventId finds them.
        EventModel original = getMyDutyEventModelMap().get(instance.eventId);
        if (original == null) {
            original = deviceEventModelMapByEventId.get(instance.eventId);
        }
        return original == null ? instance : original;
    }

    /**
     * The reminders of the event; the provider attaches them to one instance per event only.
     */
    public List<EventReminderModel> getEventReminderModeList(EventModel eventModel) {
        // The instance holding the event's reminders, found by event id; its list wins only when
        // it has entries.
        EventModel holder = eventModel.eventId == null ? null : deviceEventModelMapByEventId.get(eventModel.eventId);
        if (holder != null && holder.reminders != null && !holder.reminders.isEmpty()) {
            return holder.reminders;
        }
        // Never null: an event without reminders gets a new empty list, while a found list is
        // returned as is, not copied.
        return eventModel.reminders == null ? new ArrayList<>() : eventModel.reminders;
    }

    /**
     * The day's events of visible calendars, all-day first and then by start. Each is a copy; one
     * that spans several days carries which day of them this is.
     */
    public ArrayList<EventModel> getEventModelList(int year, int month, int day) {
        return getEventModelList(eventModelMap, year, month, day);
    }

    public ArrayList<EventModel> getEventModelList(Map<String, EventModel> events, int year, int month, int day) {
        // The day runs from local midnight to the next local midnight, half open; adding a
        // calendar day rather than DAY_MILLIS gives 23- or 25-hour days their true length.
        final long dayStart = DateTimeUtils.getMillis(year, month, day);
        final Calendar next = DateTimeUtils.getCalendar(year, month, day);
        next.add(Calendar.DAY_OF_MONTH, 1);
        final long dayEnd = next.getTimeInMillis();

        ArrayList<EventModel> result = new ArrayList<>();
        Gson gson = GsonProvider.getInstance();
        for (EventModel event : events.values()) {
            // Hidden calendars are skipped first; unknown calendar ids count as visible.
            if (!getCalendarVisibleState(event.calendarId)) {
                continue;
            }
            // Events with length match when they overlap the day; zero-length ones match when
            // their start falls in it. An event from 23:00 to 01:00 shows on both days, while one
            // ending exactly at midnight does not show on the next day, because end > dayStart
            // fails.
            boolean onDay = event.end > event.start
                    ? event.start < dayEnd && event.end > dayStart
                    : event.start >= dayStart && event.start < dayEnd;
            if (!onDay) {
                continue;
            }

            // A copy made by a Gson round trip, so setting continuousDaysModel never changes the
            // stored instance.
            EventModel copy = gson.fromJson(gson.toJson(event, EventModel.class), EventModel.class);
            copy.continuousDaysModel = null;

            int firstDay = dayNumber(event.start);
            // end - 1 keeps an end at midnight on the previous day. An all-day event from Monday
            // 00:00 to Thursday 00:00 has firstDay Monday and lastDay Wednesday, so three days; on
            // Tuesday it is day 2 of 3.
            int lastDay = dayNumber(Math.max(event.start, event.end - 1));
            if (lastDay > firstDay) {
                // Shown as it is (Today, day detail): the start time, and on the last day the end time.
                String hhmm = event.allDay ? "" : DateTimeUtils.getHHmmWithMeridiem(dayNumber(dayStart) == lastDay ? event.end : event.start);
                // Takes the total days, this day's position, the all-day flag, the time text and
                // -1.
                copy.continuousDaysModel = EventContinuousDaysModel.build(lastDay - firstDay + 1,
                        dayNumber(dayStart) - firstDay + 1, event.allDay, hhmm, -1);
            }
            result.add(copy);
        }

        // All-day events first, then by start; Collections.sort is stable, so equal starts keep
        // the map's order.
        Collections.sort(result, (o1, o2) -> {
            if (o1.allDay != o2.allDay) {
                return o1.allDay ? -1 : 1;
            }
            return Long.compare(o1.start, o2.start);
        });
        return result;
    }

    private static int dayNumber(long millis) {
        // Local day count since the epoch: the zone offset at that instant is added, then floorDiv
        // rounds down. In UTC, one hour before the epoch gives -1, where plain division would give
        // 0.
        return (int) Math.floorDiv(millis + TimeZone.getDefault().getOffset(millis), DAY_MILLIS);
    }

    /**
     * Writes the event into its device calendar and reloads the events.
     */
    public void addEvent(EventModel eventModel, boolean includeOriginal) {
        // The events are read again only when the task returns an event; a null result leaves them
        // as they are.
        CalendarEventInsertTask.run(eventModel, includeOriginal, context, event -> {
            if (event != null) {
                loadEvent();
            }
        });
    }

    // ============================================ //
    // MyDuty events
    // ============================================ //

    /**
     * Reads the user's myduty events from the database and shows them.
     */
    public void loadMyDutyCalendarModel(String userId) {
        MyDutyCalendarModel model = null;
        // A null or empty user id gives a fresh empty model without reading the database.
        if (userId != null && !userId.isEmpty()) {
            model = DatabaseManager.getInstance().readMyDutyCalendarModel(userId);
        }
        myDutyCalendarModel = model == null ? newMyDutyCalendarModel() : model;
        // A stored model may come back with null maps; they are filled here so later puts need no
        // null checks.
        if (myDutyCalendarModel.getMydutyEventModelMap() == null) {
            myDutyCalendarModel.setMydutyEventModelMap(new HashMap<>());
        }
        if (myDutyCalendarModel.getScheduleIdByLocalEventIdMap() == null) {
            myDutyCalendarModel.setScheduleIdByLocalEventIdMap(new HashMap<String, String>());
        }
        // Rebuilds and posts so the shown events follow the newly read user.
        refreshMyDutyInstanceEvents();
    }

    public void saveMyDutyCalendarModel(String userId) {
        // Writes the whole current model under the given user id.
        DatabaseManager.getInstance().updateMyDutyCalendarModel(userId, myDutyCalendarModel);
    }

    /**
     * Drops every myduty event of the user, as after logout.
     */
    public void clearMyDutyCalendarEvents() {
        // Holiday events go too, and the refresh posts the now device-only map.
        myDutyCalendarModel = newMyDutyCalendarModel();
        holidayEventModelMap.clear();
        refreshMyDutyInstanceEvents();
    }

    /**
     * The event a server schedule describes in the given myduty calendar.
     */
    public EventModel createMyDutyEvent(CalendarScheduleModel schedule, CalendarModel calendarModel) {
        EventModel event = new EventModel();
        // id and eventId are both the schedule id, so the event map, keyed by id, and the schedule
        // map, keyed by eventId, share one key.
        event.id = schedule.scheduleId;
        event.eventId = schedule.scheduleId;
        // With no calendar the id is "", which getCalendarVisibleState treats as visible because
        // no entry exists for it.
        event.calendarId = calendarModel == null ? "" : calendarModel.getId();
        event.title = schedule.title == null ? "" : schedule.title;
        event.description = schedule.note;
        event.colorId = schedule.colorId == null ? "" : schedule.colorId;
        event.status = EventModel.STATUS_CONFIRMED;
        // Only "true", in any case, makes the event all-day; null or anything else makes it timed.
        event.allDay = "true".equalsIgnoreCase(schedule.isWholeDay);

        // Dates are reduced to digits, so yyyy-MM-dd and yyyyMMdd give the same string; a missing
        // or empty end date falls back to the start date.
        String startDate = digits(schedule.startDate);
        String endDate = schedule.endDate == null || schedule.endDate.isEmpty() ? startDate : digits(schedule.endDate);
        if (event.allDay) {
            // All-day events keep UTC midnights in dtstart/dtend (end exclusive), as the provider does.
            event.timezone = "UTC";
            event.dtstart = midnight(startDate, TimeZone.getTimeZone("UTC"), 0);
            // The end is one day past the end date, so it is exclusive; a one-day event runs
            // midnight to midnight.
            event.dtend = midnight(endDate, TimeZone.getTimeZone("UTC"), 1);
            // start and end are the same dates at local midnights, so the instance sits on its
            // dates in the device's zone.
            event.start = midnight(startDate, TimeZone.getDefault(), 0);
            event.end = midnight(endDate, TimeZone.getDefault(), 1);
        } else {
            event.timezone = TimeZone.getDefault().getID();
            event.dtstart = dateTime(startDate, schedule.startTime);
            event.dtend = dateTime(endDate, schedule.endTime);
            event.start = event.dtstart;
            // The end is never before the start: an end time earlier than the start time gives a
            // zero-length event.
            event.end = Math.max(event.dtstart, event.dtend);
        }
        event.startString = DateTimeUtils.getFormat3339(event.start);
        event.endString = DateTimeUtils.getFormat3339(event.end);

        CalendarScheduleModel.Location location = schedule.location;
        event.location = "";
        if (location != null) {
            String title = location.title == null ? "" : location.title;
            String address = location.address == null ? "" : location.address;
            // The text is "title,address", or the title alone when the address is empty.
            event.location = address.isEmpty() ? title : title + "," + address;
            try {
                if (location.latitude != null && location.longitude != null
                        && !location.latitude.isEmpty() && !location.longitude.isEmpty()) {
                    // Both coordinates must be present and parse; a bad number leaves latLng null
                    // instead of failing the event.
                    event.latLng = new LatLng(Double.parseDouble(location.latitude), Double.parseDouble(location.longitude));
                }
            } catch (NumberFormatException e) {
                event.latLng = null;
            }
        }

        event.reminders = new ArrayList<>();
        if (schedule.alarmType != null && !schedule.alarmType.isEmpty()) {
            try {
                // A negative minute count means no reminder; the one reminder added has id 0, the
                // alert method and the event's id.
                int minutes = AlarmTypeEnum.getAlarmMinuteByName(schedule.alarmType);
                if (minutes >= 0) {
                    event.reminders.add(EventReminderModel.build(0, android.provider.CalendarContract.Reminders.METHOD_ALERT, minutes, event.eventId));
                }
            } catch (NumberFormatException e) {
                DebugLog.log("CalendarManager | createMyDutyEvent | alarmType : " + schedule.alarmType);
            }
        }

        // Explicit recurrence dates win over a repeat type, and the server's rule text wins over
        // the local mapping.
        if (schedule.rdate != null && !schedule.rdate.isEmpty()) {
            event.recurrenceDate = schedule.rdate;
        } else if (schedule.repeatType != null && !RepeatTypeEnum.NONE.getName().equals(schedule.repeatType)) {
            event.recurrenceRule = schedule.repeatTypeForAndroid != null && !schedule.repeatTypeForAndroid.isEmpty()
                    ? schedule.repeatTypeForAndroid : getRecurrenceRule(schedule.repeatType);
        }

        if (schedule.repeatExcludedDays != null && !schedule.repeatExcludedDays.isEmpty()) {
            event.repeatExcludedDaySet = new HashSet<>();
            for (CalendarScheduleModel.RepeatExcludedDay excludedDay : schedule.repeatExcludedDays) {
                try {
                    // Each excluded day is checked in expand against
                    // DateTimeUtils.getYyyyMMddPlain of an occurrence; one with a non-numeric part
                    // is logged and skipped.
                    event.repeatExcludedDaySet.add(DateTimeUtils.getYyyyMMdd(Integer.parseInt(excludedDay.year),
                            Integer.parseInt(excludedDay.month), Integer.parseInt(excludedDay.day), ""));
                } catch (NumberFormatException e) {
                    DebugLog.log("CalendarManager | createMyDutyEvent | excluded day : " + excludedDay.year + excludedDay.month + excludedDay.day);
                }
            }
        }
        return event;
    }

    private static String getRecurrenceRule(String repeatType) {
        // Each repeat type maps to one recurrence rule; an unknown type returns null, and the
        // event then does not repeat.
        if (RepeatTypeEnum.DAY.getName().equals(repeatType)) {
            return "FREQ=DAILY";
        } else if (RepeatTypeEnum.WEEK.getName().equals(repeatType)) {
            return "FREQ=WEEKLY";
        } else if (RepeatTypeEnum.TWO_WEEKS.getName().equals(repeatType)) {
            return "FREQ=WEEKLY;INTERVAL=2";
        } else if (RepeatTypeEnum.MONTH.getName().equals(repeatType)) {
            return "FREQ=MONTHLY";
        } else if (RepeatTypeEnum.YEAR.getName().equals(repeatType)) {
            return "FREQ=YEARLY";
        }
        return null;
    }

    public void addMyDutyEvent(CalendarScheduleModel schedule, CalendarModel calendarModel) {
        EventModel event = createMyDutyEvent(schedule, calendarModel);
        // Adds or replaces by id, so calling it again with the same schedule id replaces the
        // earlier event.
        getMyDutyEventModelMap().put(event.id, event);
        getScheduleIdMap().put(event.eventId, schedule.scheduleId);
        refreshMyDutyInstanceEvents();
        // Refreshed before saving, so the shown instances change even if the save is slow.
        UserDataManager.getInstance().save();
    }

    public void updateMyDutyEvent(CalendarScheduleModel schedule, CalendarModel calendarModel) {
        addMyDutyEvent(schedule, calendarModel);
    }

    public void addAllMyDutyEvent(HashMap<String, EventModel> events) {
        for (EventModel event : events.values()) {
            getMyDutyEventModelMap().put(event.id, event);
            // Here the schedule map takes the event id as both key and value.
            getScheduleIdMap().put(event.eventId, event.eventId);
        }
        refreshMyDutyInstanceEvents();
        UserDataManager.getInstance().save();
    }

    public void deleteMyDutyEvent(String eventId) {
        // Only the event is removed; its schedule-id entry stays until removeScheduleId is called.
        getMyDutyEventModelMap().remove(eventId);
        refreshMyDutyInstanceEvents();
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CALENDAR_MANAGER_AFTER_DELETE_EVENT, eventId));
        UserDataManager.getInstance().save();
    }

    /**
     * Drops the myduty events that start in the given months ("yyyyMM"), before the server's events
     * of those months are added again.
     */
    public void cleanUpMyDutyEvent(HashSet<String> yearMonths) {
        HashMap<String, EventModel> events = getMyDutyEventModelMap();
        // Loops over a copy of the keys because entries are removed while looping.
        for (String id : new ArrayList<>(events.keySet())) {
            EventModel event = events.get(id);
            // The first six characters of the start as yyyyMMdd are the month compared; the shown
            // map is not rebuilt here, but by the next add or refresh.
            if (event != null && yearMonths.contains(DateTimeUtils.getYyyyMMddPlain(event.start).substring(0, 6))) {
                events.remove(id);
                getScheduleIdMap().remove(event.eventId);
            }
        }
    }

    public String getScheduleId(String eventId) {
        // A null event id gives null without a lookup.
        return eventId == null ? null : getScheduleIdMap().get(eventId);
    }

    public void putScheduleId(EventModel eventModel, String scheduleId) {
        getScheduleIdMap().put(eventModel.eventId, scheduleId);
        // Each new schedule id is saved at once; removeScheduleId does not save.
        UserDataManager.getInstance().save();
    }

    public void removeScheduleId(String eventId) {
        getScheduleIdMap().remove(eventId);
    }

    /**
     * Expands the myduty and holiday events into instances again and shows them with the device
     * instances.
     */
    public void refreshMyDutyInstanceEvents() {
        // Rebuild then post, without reading the provider again.
        rebuildEventModelMap();
        postAfterLoadEvent();
    }

    /**
     * Turns the holidays of the holiday calendar into its all-day events.
     */
    public void convertHolidayModelToEventModel(HolidayModel holidayModel, CalendarModel holidayCalendar) {
        // Cleared first so the holiday events are exactly those of this model.
        holidayEventModelMap.clear();
        if (holidayModel.holidayList != null) {
            for (int index = 0; index < holidayModel.holidayList.size(); index++) {
                HolidayModel.Holiday holiday = holidayModel.holidayList.get(index);
                String date = digits(holiday.date);
                // Dates that do not reduce to exactly eight digits are skipped.
                if (date.length() != 8) {
                    continue;
                }
                EventModel event = new EventModel();
                // A day may have several holidays: each keeps its own id.
                event.id = "holiday_" + holidayCalendar.getId() + "_" + date + "_" + index;
                // The id, like "holiday_" plus calendar id, the yyyyMMdd date and the list index,
                // also serves as the event id.
                event.eventId = event.id;
                event.calendarId = holidayCalendar.getId();
                event.title = holiday.title == null ? "" : holiday.title;
                event.allDay = true;
                event.timezone = "UTC";
                event.status = EventModel.STATUS_CONFIRMED;
                // Built as all-day events the same way as myduty ones: UTC midnights for dtstart
                // and dtend, local midnights for start and end, end one day later.
                event.dtstart = midnight(date, TimeZone.getTimeZone("UTC"), 0);
                event.dtend = midnight(date, TimeZone.getTimeZone("UTC"), 1);
                event.start = midnight(date, TimeZone.getDefault(), 0);
                event.end = midnight(date, TimeZone.getDefault(), 1);
                event.startString = DateTimeUtils.getFormat3339(event.start);
                event.endString = DateTimeUtils.getFormat3339(event.end);
                event.reminders = new ArrayList<>();
                holidayEventModelMap.put(event.id, event);
            }
        }
        refreshMyDutyInstanceEvents();
    }

    private void rebuildEventModelMap() {
        // Starts from a copy of the device instances; myduty instances and then holidays replace
        // any entry with the same id.
        Map<String, EventModel> map = new ConcurrentSkipListMap<>(deviceEventModelMap);
        Calendar window = DateTimeUtils.getCalendar();
        window.add(Calendar.YEAR, -INSTANCE_YEARS_BACK);
        long windowStart = window.getTimeInMillis();
        // After going back four years, adding eleven reaches seven years ahead of now.
        window.add(Calendar.YEAR, INSTANCE_YEARS_BACK + INSTANCE_YEARS_AHEAD);
        long windowEnd = window.getTimeInMillis();

        for (EventModel event : getMyDutyEventModelMap().values()) {
            for (EventModel instance : expand(event, windowStart, windowEnd)) {
                map.put(instance.id, instance);
            }
        }
        map.putAll(holidayEventModelMap);
        // One reference assignment, so readers see either the old map or the new one, never a
        // half-built map.
        eventModelMap = map;
    }

    /**
     * The instances of a myduty event: itself when it does not repeat, else one per date of its
     * recurrence dates or rule (less the excluded days) within the window.
     */
    private List<EventModel> expand(EventModel event, long windowStart, long windowEnd) {
        List<EventModel> instances = new ArrayList<>();
        boolean hasDates = event.recurrenceDate != null && !event.recurrenceDate.isEmpty();
        boolean hasRule = event.recurrenceRule != null && !event.recurrenceRule.isEmpty();
        // An event that does not repeat goes in as the stored object itself, not a copy.
        if (!hasDates && !hasRule) {
            instances.add(event);
            return instances;
        }

        List<Calendar> starts = new ArrayList<>();
        Calendar first = DateTimeUtils.getCalendar(event.start);
        if (hasDates) {
            // Recurrence dates are comma separated; each is reduced to digits and its first eight
            // are used, and shorter ones are skipped.
            for (String date : event.recurrenceDate.split(",")) {
                String day = digits(date);
                if (day.length() < 8) {
                    continue;
                }
                // A clone of the first start, so each date keeps the event's time of day.
                Calendar start = (Calendar) first.clone();
                start.set(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(4, 6)) - 1, Integer.parseInt(day.substring(6, 8)));
                starts.add(start);
            }
        } else {
            try {
                // Any error while parsing or expanding the rule leaves one instance at the event's
                // own start.
                starts = getOccurrences(event, RecurrenceRuleModel.build(event, windowEnd, 0), windowEnd);
            } catch (RuntimeException e) {
                DebugLog.log("CalendarManager | expand | rule : " + event.recurrenceRule);
                starts.add(first);
            }
        }

        Gson gson = GsonProvider.getInstance();
        // Never negative, so an end before the start gives zero-length instances.
        long duration = Math.max(0, event.end - event.start);
        for (Calendar start : starts) {
            String day = DateTimeUtils.getYyyyMMddPlain(start.getTimeInMillis());
            long startMillis = start.getTimeInMillis();
            // Instances that end before the window or start after it are skipped.
            if (startMillis + duration < windowStart || startMillis > windowEnd) {
                continue;
            }
            if (event.repeatExcludedDaySet != null && event.repeatExcludedDaySet.contains(day)) {
                continue;
            }
            // Each instance is its own Gson copy of the event, so per-instance times never change
            // the stored event.
            EventModel instance = gson.fromJson(gson.toJson(event, EventModel.class), EventModel.class);
            // Digits only: the reminder alarm takes its request code from the id's last nine digits,
            // so the day goes in as yyMMdd and leaves three of the event's digits in the code.
            instance.id = event.id + day.substring(2);
            instance.start = startMillis;
            instance.end = startMillis + duration;
            if (event.allDay) {
                // Whole days, so a 23- or 25-hour day (a clock change) keeps the instance to its dates.
                Calendar end = (Calendar) start.clone();
                // The length is rounded to whole days: a two-day event is 172,800,000 ms and gives
                // 2, and a 47-hour span across a clock change also rounds to 2.
                end.add(Calendar.DAY_OF_MONTH, Math.round(duration / (float) DAY_MILLIS));
                instance.end = end.getTimeInMillis();
            }
            instance.startString = DateTimeUtils.getFormat3339(instance.start);
            instance.endString = DateTimeUtils.getFormat3339(instance.end);
            instances.add(instance);
        }
        return instances;
    }

    /**
     * Start times of a rule's occurrences from the event's start up to its UNTIL, COUNT or until.
     */
    private static List<Calendar> getOccurrences(EventModel event, RecurrenceRuleModel rule, long until) {
        List<Calendar> result = new ArrayList<>();
        Calendar first = DateTimeUtils.getCalendar(event.start);
        // Stops at the earlier of the window end and the rule's UNTIL, when UNTIL is set.
        long end = Math.min(until, rule.untilMillis > 0 ? rule.untilMillis : until);
        // An interval below one becomes one, so the period always advances.
        int interval = Math.max(1, rule.interval);
        String freq = rule.freq == null ? "" : rule.freq;

        // period counts in units of the frequency: 0, interval, 2×interval and so on; at most
        // MAX_OCCURRENCES starts are returned.
        for (int period = 0; result.size() < MAX_OCCURRENCES; period += interval) {
            List<Calendar> candidates = new ArrayList<>();
            Calendar base = (Calendar) first.clone();
            switch (freq) {
                case "DAILY":
                    base.add(Calendar.DAY_OF_MONTH, period);
                    candidates.add(base);
                    break;
                case "WEEKLY":
                    // WEEK_OF_YEAR steps whole weeks from the first start.
                    base.add(Calendar.WEEK_OF_YEAR, period);
                    if (rule.byDay == null || rule.byDay.isEmpty()) {
                        candidates.add(base);
                    } else {
                        // Days of the week that holds base, from its first day (WKST, Monday by default).
                        int weekStart = weekday(rule.wkst == null ? "MO" : rule.wkst);
                        Calendar weekBegin = (Calendar) base.clone();
                        // Walks back to the week's first day. For a Wednesday base with WKST MO
                        // this goes back two days; BYDAY=MO,WE,FR then gives that week's Monday,
                        // Wednesday and Friday.
                        while (weekBegin.get(Calendar.DAY_OF_WEEK) != weekStart) {
                            weekBegin.add(Calendar.DAY_OF_MONTH, -1);
                        }
                        for (int i = 0; i < 7; i++) {
                            Calendar day = (Calendar) weekBegin.clone();
                            day.add(Calendar.DAY_OF_MONTH, i);
                            if (rule.byDay.contains(weekdayName(day.get(Calendar.DAY_OF_WEEK)))) {
                                candidates.add(day);
                            }
                        }
                    }
                    break;
                case "MONTHLY":
                    // The base is the first of the month before adding, so each candidate is set
                    // inside that month. A start on the 31st without BYMONTHDAY gets no candidate
                    // in 30-day months.
                    base.set(Calendar.DAY_OF_MONTH, 1);
                    base.add(Calendar.MONTH, period);
                    // byMonthday is read without a null check, so the rule model must always
                    // supply a list.
                    if (!rule.byMonthday.isEmpty()) {
                        for (int monthDay : rule.byMonthday) {
                            addMonthDay(candidates, base, monthDay);
                        }
                    } else if (rule.byDay != null && !rule.byDay.isEmpty()) {
                        for (String byDay : rule.byDay) {
                            addNthWeekday(candidates, base, byDay);
                        }
                    } else {
                        addMonthDay(candidates, base, first.get(Calendar.DAY_OF_MONTH));
                    }
                    break;
                case "YEARLY":
                    base.set(Calendar.DAY_OF_MONTH, 1);
                    base.add(Calendar.YEAR, period);
                    // Yearly rules use the first start's month and day only; a day the month
                    // lacks, such as the 29th of a 28-day February, gives no candidate that year.
                    if (base.getActualMaximum(Calendar.DAY_OF_MONTH) >= first.get(Calendar.DAY_OF_MONTH)) {
                        base.set(Calendar.DAY_OF_MONTH, first.get(Calendar.DAY_OF_MONTH));
                        candidates.add(base);
                    }
                    break;
                default:
                    // Unknown frequencies give only the first start.
                    result.add(first);
                    return result;
            }

            // Sorted by time so the end and COUNT checks stop at the earliest candidate past them.
            Collections.sort(candidates);
            for (Calendar candidate : candidates) {
                // Candidates before the first start, such as earlier weekdays of the first week,
                // are skipped.
                if (candidate.getTimeInMillis() < first.getTimeInMillis()) {
                    continue;
                }
                // COUNT counts from the first start, not from the window, so later occurrences are
                // cut once the count is reached.
                if (candidate.getTimeInMillis() > end || (rule.count > 0 && result.size() >= rule.count)) {
                    return result;
                }
                result.add(candidate);
            }
            // Also stops once the period's base is past the end, even when that period gave no
            // candidate, so the loop ends in empty months or years.
            if (base.getTimeInMillis() > end) {
                return result;
            }
        }
        return result;
    }

    private static void addMonthDay(List<Calendar> candidates, Calendar monthBase, int monthDay) {
        int max = monthBase.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Negative days count from the month's end: in a 30-day month -1 gives 30 and -30 gives 1,
        // while -31 gives 0 and is skipped.
        int day = monthDay > 0 ? monthDay : max + monthDay + 1;
        if (day >= 1 && day <= max) {
            Calendar candidate = (Calendar) monthBase.clone();
            candidate.set(Calendar.DAY_OF_MONTH, day);
            candidates.add(candidate);
        }
    }

    /**
     * "2MO" is the second Monday of the month, "-1SU" its last Sunday.
     */
    private static void addNthWeekday(List<Calendar> candidates, Calendar monthBase, String byDay) {
        // The last two characters are the weekday and the rest the ordinal: "+2MO" gives 2, and a
        // bare "MO" gives 0, meaning every Monday; a prefix that is not a number throws, which
        // expand catches.
        String name = byDay.substring(byDay.length() - 2);
        String number = byDay.substring(0, byDay.length() - 2);
        int nth = number.isEmpty() ? 0 : Integer.parseInt(number.replace("+", ""));
        int weekday = weekday(name);
        List<Calendar> days = new ArrayList<>();
        int max = monthBase.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= max; i++) {
            Calendar day = (Calendar) monthBase.clone();
            day.set(Calendar.DAY_OF_MONTH, i);
            if (day.get(Calendar.DAY_OF_WEEK) == weekday) {
                days.add(day);
            }
        }
        if (nth == 0) {
            candidates.addAll(days);
        } else if (nth > 0 && nth <= days.size()) {
            candidates.add(days.get(nth - 1));
        } else if (nth < 0 && -nth <= days.size()) {
            // A negative ordinal indexes from the end, so -1 is the last match.
            candidates.add(days.get(days.size() + nth));
        }
    }

    private static final String[] WEEKDAY_NAMES = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

    private static int weekday(String name) {
        for (int i = 0; i < WEEKDAY_NAMES.length; i++) {
            if (WEEKDAY_NAMES[i].equals(name)) {
                // Calendar.SUNDAY is 1, so index 0 to 6 maps to the Calendar weekday constants 1
                // to 7.
                return Calendar.SUNDAY + i;
            }
        }
        // Unknown names count as Monday.
        return Calendar.MONDAY;
    }

    private static String weekdayName(int dayOfWeek) {
        return WEEKDAY_NAMES[dayOfWeek - Calendar.SUNDAY];
    }

    /**
     * Returns the model's own map, so puts through it change what saveMyDutyCalendarModel writes.
     */
    private HashMap<String, EventModel> getMyDutyEventModelMap() {
        if (myDutyCalendarModel.getMydutyEventModelMap() == null) {
            myDutyCalendarModel.setMydutyEventModelMap(new HashMap<>());
        }
        return myDutyCalendarModel.getMydutyEventModelMap();
    }

    private Map<String, String> getScheduleIdMap() {
        if (myDutyCalendarModel.getScheduleIdByLocalEventIdMap() == null) {
            myDutyCalendarModel.setScheduleIdByLocalEventIdMap(new HashMap<String, String>());
        }
        // Also the model's own map, filled first when it is null.
        return myDutyCalendarModel.getScheduleIdByLocalEventIdMap();
    }

    private static MyDutyCalendarModel newMyDutyCalendarModel() {
        MyDutyCalendarModel model = new MyDutyCalendarModel();
        model.setMydutyEventModelMap(new HashMap<>());
        model.setScheduleIdByLocalEventIdMap(new HashMap<String, String>());
        return model;
    }

    private static String digits(String text) {
        // Null gives "", which the date helpers then treat as too short.
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    /**
     * Midnight of the "yyyyMMdd" day plus days, in the time zone.
     */
    private static long midnight(String yyyyMMdd, TimeZone timeZone, int days) {
        Calendar calendar = Calendar.getInstance(timeZone);
        // clear drops the time fields, so the set date lands at midnight in the zone; a string
        // shorter than eight leaves the zone's epoch day.
        calendar.clear();
        if (yyyyMMdd.length() >= 8) {
            calendar.set(Integer.parseInt(yyyyMMdd.substring(0, 4)), Integer.parseInt(yyyyMMdd.substring(4, 6)) - 1, Integer.parseInt(yyyyMMdd.substring(6, 8)));
        }
        // Days are added through the calendar, so local day lengths are respected.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    private static long dateTime(String yyyyMMdd, String hhmm) {
        long millis = midnight(yyyyMMdd, TimeZone.getDefault(), 0);
        String time = digits(hhmm);
        // The first four digits are read as HHmm: "09:30" becomes "0930", which adds 9 h 30 min,
        // 34,200,000 ms; shorter text leaves midnight.
        if (time.length() >= 4) {
            millis += Integer.parseInt(time.substring(0, 2)) * 60L * 60 * 1000 + Integer.parseInt(time.substring(2, 4)) * 60L * 1000;
        }
        return millis;
    }

    // ============================================ //
    // Saved state (EventInfoTask)
    // ============================================ //

    public String getCalendarModelString() {
        // Copied into a HashMap before serialising, giving a plain JSON object keyed by calendar
        // id.
        return GsonProvider.getInstance().toJson(new HashMap<>(calendarModelMap));
    }

    public void setCalendarModelMap(String serialized) {
        Type type = new TypeToken<HashMap<String, CalendarModel>>() {}.getType();
        Map<String, CalendarModel> map = fromJson(serialized, type);
        if (map != null) {
            calendarModelMap = new ConcurrentSkipListMap<>(map);
        }
    }

    public String getEventModelString() {
        // Only device instances are saved here; myduty events go to the database and holiday
        // events are rebuilt from their model.
        return GsonProvider.getInstance().toJson(new HashMap<>(deviceEventModelMap));
    }

    public void setEventModelMap(String serialized) {
        Type type = new TypeToken<HashMap<String, EventModel>>() {}.getType();
        Map<String, EventModel> map = fromJson(serialized, type);
        if (map != null) {
            deviceEventModelMap = new ConcurrentSkipListMap<>(map);
            Map<String, EventModel> byEventId = new ConcurrentSkipListMap<>();
            // The by-event-id map is rebuilt from the instances; when several share an event id,
            // one of them is kept.
            for (EventModel event : map.values()) {
                if (event.eventId != null) {
                    byEventId.put(event.eventId, event);
                }
            }
            deviceEventModelMapByEventId = byEventId;
            // Rebuilt without posting, so listeners learn of it only at the next post.
            rebuildEventModelMap();
        }
    }

    public String getCalendarVisibleStateString() {
        return GsonProvider.getInstance().toJson(new HashMap<>(calendarVisibleStateMap));
    }

    public void setCalendarVisibleStateMap(String serialized) {
        Type type = new TypeToken<HashMap<String, Boolean>>() {}.getType();
        Map<String, Boolean> map = fromJson(serialized, type);
        if (map != null) {
            // The contents are replaced in place because the field is final and shared.
            calendarVisibleStateMap.clear();
            calendarVisibleStateMap.putAll(map);
        }
    }

    private static <T> T fromJson(String serialized, Type type) {
        // Null or empty text gives null, so the setters keep their current maps.
        if (serialized == null || serialized.isEmpty()) {
            return null;
        }
        try {
            return GsonProvider.getInstance().fromJson(serialized, type);
        } catch (RuntimeException e) {
            DebugLog.log("CalendarManager | fromJson | " + e.getMessage());
            return null;
        }
    }
}
