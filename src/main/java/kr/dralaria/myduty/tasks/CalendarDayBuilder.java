package kr.dralaria.myduty.tasks;

import android.util.Log;

import bolts.Continuation;
import bolts.Task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import hirondelle.date4j.DateTime;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.models.CalendarDayModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.EventContinuousDaysModel;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.SimpleEventModel;

/**
 * 캘린더 달력에서 한달간 구성되어야 하는 일정의 레이아웃을 관리합니다.
 *
 * 캘린더의 한달 일정의 레이아웃을 생성합니다.
 *
 */
public class CalendarDayBuilder {

    /********************************************
     * Slot 처리.
     ********************************************/

    /**
     * Slot List.
     *
     * 하루 일정의 슬롯 사용 여부를 관리합니다. 비어있는 슬롯은 null 입니다.
     * 새 일자를 처리할 때마다 {@link #slots} 는 다시 초기화됩니다.
     */
    private static List<Integer> slots = new CopyOnWriteArrayList<>();

    /**
     * {@link #slots}의 Slot을 초기화합니다.
     *
     * @param size 슬롯 사이즈
     */
    private static void resetSlots(int size) {
        // Slots 초기화.
        slots.clear();
        // Every slot starts null, meaning free; markSlotUsed fills one with a non-null marker.
        for (int i = 0; i < size; i++) {
            slots.add(null);
        }
    }

    /**
     * 복사.
     *
     * @param list EventModel List
     * @return EventModel List
     */
    private static List<EventModel> copyEventModels(List<EventModel> list) {
        // A JSON round trip gives a deep copy, so later edits to today's models do not change the
        // saved previous day.
        Gson gson = CommonManager.getInstance().getGson();
        Type eventModelType = new TypeToken<ArrayList<EventModel>>(){}.getType();
        String json = gson.toJson(list, eventModelType);
        return gson.fromJson(json, eventModelType);
    }

    /**
     * 빈 Slot을 찾습니다.
     *
     * @return Slot Index
     */
    private static int findFreeSlot() {
        // Returns -1 when no slot is free; callers check the range before using it.
        if (slots.isEmpty()) {
            return -1;
        }
        try {
            int size = slots.size();
            for (int i = 0; i < size; i++) {
                if (slots.get(i) == null) {
                    return i;
                }
            }
        } catch (Exception ignore) {
            // ignore.
        }
        return -1;
    }

    /**
     * 슬롯 Index를 가져옵니다.
     *
     * @param slotIndex Slot Index
     * @return Slot
     */
    private static Integer getSlot(int slotIndex) {
        if (slots.isEmpty()) {
            return null;
        }
        if (slotIndex >= slots.size()) {
            return null;
        }
        return slots.get(slotIndex);
    }

    /**
     * Find Last Used Slot
     *
     * @return Last Used Slot.
     */
    private static int findLastUsedSlot() {
        try {
            for (int i = slots.size() - 1; i >= 0; i--) {
                if (slots.get(i) != null) {
                    return i;
                }
            }
        } catch (Exception ignore) {
            // 성공하든 실패하든 0을 반환합니다.
            // ignore.
        }
        // Returns 0 both when no slot is used and when slot 0 is the last used one.
        return 0;
    }

    /**
     * Is Empty Slots.
     *
     * @return Empty?
     */
    private static boolean areSlotsEmpty() {
        int refCount = 0;
        for (Integer slot : slots) {
            if (slot != null) {
                refCount++;
            }
        }
        return refCount == 0;
    }

    private static void markSlotUsed(int slotIndex) {
        if (slotIndex < 0) {
            return;
        }
        if (slots.isEmpty()) {
            return;
        }
        if (slotIndex >= slots.size()) {
            return;
        }
        try {
            // 사용했음을 기록합니다.
            slots.set(slotIndex, 1004);
        } catch (Exception ignore) {
            // ignore.
        }
    }

    /********************************************
     * 공개형 메소드.
     ********************************************/

    /**
     * 일정이 배치된 Slot 레이아웃 데이터를 리턴합니다.
     *
     * @param localDayList List of DateTime
     * @param localCalendarDayList List of CalendarDayModel
     * @return List of CalendarDayModel
     */
    public static synchronized List<CalendarDayModel> makeCalendarDayModelList(List<DateTime> localDayList,
                                                                  List<CalendarDayModel> localCalendarDayList) {
        // Null or empty input returns null, and nothing is added to localCalendarDayList.
        if (localDayList == null || localDayList.size() == 0) {
            return null;
        }

        // 한달 달력의 일자를 기준으로 EventModel 객체를 생성합니다.
        List<EventModel> beforeEventModels = null;

        int localDayListSize = localDayList.size();
        for (int i = 0; i < localDayListSize; i++) {
            DateTime day = localDayList.get(i);
            int yyyy = day.getYear();
            int MM = day.getMonth();
            int dd = day.getDay();

            // 해당 일자에 해당하는 일정 리스트를 가져옵니다.
            CalendarManager calendarManager = CalendarManager.getInstance();
            ArrayList<EventModel> eventModels = calendarManager.getEventModelList(yyyy, MM, dd);

            // Slots는 항상 빈 슬롯이 누적되고있으나, 최대한도로만 구성하도록 리셋해줍니다.
            int slotMaxSize = eventModels.size();

            // The slot count is the larger of today's and yesterday's counts, so a continuing
            // event's fixed index from yesterday still fits.
            if (beforeEventModels != null) {
                int beforeSlotMaxSize = beforeEventModels.size();
                slotMaxSize = Math.max(slotMaxSize, beforeSlotMaxSize);
            }
            resetSlots(slotMaxSize);

            // 연속일정의 FixedIndex 적용.
            // 이전 일자의 데이터를 참조해서, 현재일에 이벤트를 기록해줍니다.
            if (beforeEventModels != null) {
                // A continuing event keeps yesterday's fixed index and reserves that slot before
                // any other event is placed.
                for (EventModel event : eventModels) {
                    int beforeEventModelsSize = beforeEventModels.size();
                    for (int j = 0; j < beforeEventModelsSize; j++) {
                        EventModel beforeEvent = beforeEventModels.get(j);
                        if (beforeEvent.continuousDaysModel != null && event.id.equals(beforeEvent.id)) {
                            // Index를 지정하고, 다음 반복에서 사용됨을 기록해야합니다.
                            int beforeFixedIndex = beforeEvent.continuousDaysModel.getFixedIndex();
                            // Assumes today's matching event also has a continuousDaysModel; if it
                            // is null this throws.
                            event.continuousDaysModel.setFixedIndex(beforeFixedIndex);
                            markSlotUsed(beforeFixedIndex);
                            break;
                        }
                    }
                }
            }

            // 달력에 표시할 EventModel Slots.
            ArrayList<EventModel> allEvents = new ArrayList<>(slotMaxSize);
            for (int j = 0; j < slotMaxSize; j++) {
                allEvents.add(null);
            }

            // 1. 이 부근부터 사용자의 이벤트를 채웁니다. 연속일정도 이미 채워졌기 때문에 빈 부분에 이벤트를 채웁니다.
            // 2. 사용 중인 슬롯이 없거나 빈 슬롯이 없다면 index 0 부분부터 채움 시작합니다.
            int slotFreeIndex = 0;
            // Ordinary events start at the first slot not reserved by a continuing event; with
            // nothing reserved they start at 0.
            if (!areSlotsEmpty()) {
                for (int j = 0; j < slotMaxSize; j++) {
                    Integer slot = getSlot(j);
                    if (slot == null) {
                        slotFreeIndex = j;
                        break;
                    }
                }
            }

            // 하루에 대한 이벤트 처리.
            // 1. 연속 일정 처리.
            // 2. Full Day 처리.
            // 3. 시간대, 사용자일정~

            // 연속적인 데이터는 반드시 고정된 위치에 해당 데이터를 채웁니다.

            // 한달동안 누적된 continuousModel 번호를 참조하여, 현재일에 배치되었던 위치를 통해서, 연속일자 일정을 그대로 유지해야합니다.
            for (EventModel event : eventModels) {
                if (event.continuousDaysModel != null) {
                    // 연속 일정의 경우.
                    // 기본적으로 이벤트의 처리를 하지만, 연속 이벤트는 고정된 슬롯에 배치시켜야합니다.
                    int fixedIndex = event.continuousDaysModel.getFixedIndex();
                    if (event.continuousDaysModel.getFixedIndex() == -1) {
                        // 고정 위치가 없으면 빈 슬롯을 할당합니다.
                        int freeSlotIndex = findFreeSlot();
                        // A new continuous run takes the first free slot and keeps it on the days
                        // after through beforeEventModels.
                        event.continuousDaysModel.setFixedIndex(freeSlotIndex);
                        markSlotUsed(freeSlotIndex);
                        if (freeSlotIndex >= 0 && freeSlotIndex < allEvents.size()) {
                            EventModel fixedEventInFusion = allEvents.get(freeSlotIndex);
                            if (fixedEventInFusion == null) {
                                // 빈 슬롯에 채웁니다.
                                allEvents.set(freeSlotIndex, event);
                            } else {
                                // Inserting shifts later entries right and makes allEvents longer
                                // than slotMaxSize.
                                allEvents.add(freeSlotIndex, event);
                            }
                        }
                    } else {
                        if (fixedIndex >= 0 && fixedIndex < allEvents.size()) {
                            EventModel fixedEventInFusion = allEvents.get(fixedIndex);
                            if (fixedEventInFusion == null) {
                                // 빈 슬롯에 채웁니다.
                                allEvents.set(fixedIndex, event);
                            } else {
                                allEvents.add(fixedIndex, event);
                            }
                        }
                    }
                } else if (event.allDay) {
                    // 데이 온리 이벤트는 무조건 빈 슬롯 중 가장 앞으로 붙입니다.
                    int freeSlotIndex = findFreeSlot();
                    markSlotUsed(freeSlotIndex);
                    if (freeSlotIndex >= 0 && freeSlotIndex < allEvents.size()) {

                        EventModel fixedEventInFusion = allEvents.get(freeSlotIndex);
                        if (fixedEventInFusion == null) {
                            // 빈 슬롯에 채웁니다.
                            allEvents.set(freeSlotIndex, event);
                        } else {
                            allEvents.add(freeSlotIndex, event);
                        }
                    }
                } else {
                    // 일반 이벤트의 경우.
                    // 일반이벤트는 반드시 연속 일정 이후에 붙입니다. (연속 일정의 slot을 침범 안하도록)
                    // 빈 슬롯을 탐색해서, 일반 이벤트를 채웁니다.
                    for (int j = slotFreeIndex; j < slotMaxSize; j++) {
                        // Only indexes below slotMaxSize are searched; if none is null the
                        // ordinary event is not shown that day.
                        if (allEvents.get(j) == null) {
                            // 빈 슬롯.
                            allEvents.set(j, event);
                            slotFreeIndex = j + 1; // 기존에 할당되었다면, 다음 슬롯부터 시작.
                            break; // 다음 이벤트로 들어가야하니깐 break. loop를 빠져나갑니다. 이벤트는 계속 실행됩니다.
                        }
                    }
                }
            }

            // allEvents 의 영역이 빈 곳에 빈 EventModel 처리를 해줍니다.
            int lastUsedFreeSlotIndex = findLastUsedSlot();
            // Gaps before the last used slot become blank EventModels so later rows stay in place;
            // trailing nulls are dropped below.
            for (int freeSlotIndex = 0; freeSlotIndex < lastUsedFreeSlotIndex; freeSlotIndex++) {
                if (slotMaxSize > freeSlotIndex) {
                    EventModel freeEvent = allEvents.get(freeSlotIndex);
                    if (freeEvent == null) {
                        EventModel e = new EventModel(); // 빈 EventModel 처리.
                        allEvents.set(freeSlotIndex, e);
                    }
                }
            }

            // allEvents 를 EventModels 에 적용.
            eventModels.clear();
            for (EventModel e : allEvents) {
                if (e == null) {
                    continue;
                }
                eventModels.add(e);
            }

            // 그 이후 일자 처리를 위해서, 현재 EventModel을 보존해줍니다.
            beforeEventModels = copyEventModels(eventModels);

            // 가져온 오늘의 일정을 CalendarDayModel 객체로 생성합니다.
            CalendarDayModel calendarDayModelModel = CalendarDayModel.build(DateTimeUtils.getYyyyMMdd(yyyy, MM, dd, "-"));
            for (EventModel event : eventModels) {
                // Status 2 is skipped for display but stays in beforeEventModels, so its slot
                // stays held on the next day.
                if (event.status == 2) {
                    // 이벤트 취소 상태라면 처리를 완전히 스킵합니다.
                    continue;
                }
                Gson gson = GsonProvider.getInstance();
                // JSON round trip gives each SimpleEventModel its own copy of the continuous-days
                // data.
                EventContinuousDaysModel continuousDaysModel =
                        gson.fromJson(gson.toJson(event.continuousDaysModel, EventContinuousDaysModel.class), EventContinuousDaysModel.class);
                SimpleEventModel simpleEventModel =
                    SimpleEventModel.build(event.id,
                        event.calendarId,
                        event.title,
                        event.colorId,
                        continuousDaysModel);
                calendarDayModelModel.addSimpleEventModel(simpleEventModel);
            }
            localCalendarDayList.add(calendarDayModelModel);
        }
        return localCalendarDayList;
    }

    /**
     * run.
     *
     * @param localDayList List of DateTime
     * @param key Key
     */
    public static void run(final List<DateTime> localDayList, final String key) {
        // The static slots list is shared, so builds are serialized by the synchronized
        // makeCalendarDayModelList.
        final HashMap<String, List<CalendarDayModel>> resultDayModelList = new HashMap<>();
        final ArrayList<CalendarDayModel> dayModels = new ArrayList<>();
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                CalendarDayBuilder.makeCalendarDayModelList(localDayList, dayModels);
                return null;
            }
        }).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) {
                // After an error dayModels may be partial or empty, so nothing is posted.
                if (task.isFaulted()) {
                    Log.e("CalendarDayBuilder", "Calendar day build failed", task.getError());
                    return null;
                }
                resultDayModelList.put(key, dayModels);

                // 이벤트 데이터를 전달합니다.
                EventBus.getDefault().post(
                    EventBusModel.build(EventBusMessageEnum.EVENT_CALENDAR_UPDATE_CALENDAR_DAYS_FROM_CURRENT_MONTH, resultDayModelList));
                return null;
            }
        });
    }
}
