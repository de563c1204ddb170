/*
 * Loads duty schedules for a range of months around a requested month, for the signed-in user and
 * for each user from getHamsters(), and feeds the results to CalendarManager. load() picks the
 * path. When a calendar named "myduty" exists, it calls CalendarScheduleApi for each user, turns
 * "myduty" schedules into events and then asks DutyManager to sync. When no such calendar exists
 * and calendar permission is missing, it only runs the DutyManager sync for every user and reloads
 * events once all of them have answered. Two static sets of year-month keys record which months
 * each path has covered, so repeats are skipped until clearUpdatedYearMonths() resets them.
 */
package kr.dralaria.myduty.helpers;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import de.greenrobot.event.EventBus;
import kr.dralaria.api.lists.CalendarScheduleApi;
import kr.dralaria.api.models.CalendarScheduleModel;
import kr.dralaria.api.models.MonthlyCalendarScheduleModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.PermissionManager;
import kr.dralaria.myduty.managers.StickerDataManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.CalendarModel;
import kr.dralaria.myduty.models.DoubleSideFromToModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.MyDutyModel;

/**
 * MyDuty-일정 강제구현 유틸함수들
 */
public class MyDutyScheduleHelper {

    /**
     * Year-month keys covered by API loads that got a response. It stays null until the first
     * response arrives and is searched with the year followed by a two-digit month.
     */
    private static Set<String> requestedYearMonths;

    /**
     * fallback 으로 조회를 요청한 년월정보.
     */
    private static Set<String> fallbackYearMonths;



    /**
     * 조회를 요청한 년월정보 set 에 기록
     */
    static void recordFallbackYearMonths(Set<String> newYearMonthSet) {
        // LoadCompletionCallback calls this after every user's sync in a fallback load has
        // succeeded.
        addFallbackYearMonths(newYearMonthSet);
    }

    /**
     * 조회를 요청한 년월정보 set 에 기록
     */
    static void recordRequestedYearMonths(Set<String> newYearMonthSet) {
        // loadMonthlySchedule's response handler calls this for every response, null or not.
        addRequestedYearMonths(newYearMonthSet);
    }



    /**
     * fallback
     */
    private static boolean isFallbackYearMonthRequested(int year, int month) {
        // Only the requested month itself is looked up. Because a finished load records its whole
        // range, a later call for any month inside that range is skipped.
        if (fallbackYearMonths == null || fallbackYearMonths.isEmpty()) {
            return false;
        }

        String formatTargetDate = String.format("%d%02d", year, month);
        return fallbackYearMonths.contains(formatTargetDate);
    }




    /**
     * Setting both sets to null makes the next load() request every month again, on either path.
     */
    public static void clearUpdatedYearMonths() {
        requestedYearMonths = null;
        fallbackYearMonths = null;
    }

    private static boolean isYearMonthRequested(int year, int month) {
        if (requestedYearMonths == null || requestedYearMonths.isEmpty()) {
            return false;
        }

        String formatTargetDate = String.format("%d%02d", year, month);
        return requestedYearMonths.contains(formatTargetDate);
    }

    /**
     * Requests one user's schedules for the range around year/month and applies them. postEvent
     * turns the EventBus messages on, and load() sets it only for the signed-in user.
     */
    private static void loadMonthlySchedule(final Context context, String userId, final int year, final int month, final boolean postEvent) {
        final MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        final UserModel userModel = UserDataManager.getInstance().getUserModel();

        // For a month already covered, the caller gets
        // EVENT_ALREADY_REQUESTED_READ_MONTHLY_SCHEDULE instead of
        // EVENT_AFTER_READ_MONTHLY_SCHEDULE, and no request is sent.
        if (isYearMonthRequested(year, month)) {
            if (postEvent) {
                EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_ALREADY_REQUESTED_READ_MONTHLY_SCHEDULE, null));
            }
            DebugLog.log("MyDutyScheduleHelper | load | Already requested!");
            return;
        }

        final int dutyScheduleInterval = SCHEDULE_INTERVAL;
        // DateTimeUtils builds the range from the month and SCHEDULE_INTERVAL; the log line below
        // prints the interval as -+.
        final DoubleSideFromToModel loadDateRange = DateTimeUtils.getDoubleSideFromToModel(year, month, dutyScheduleInterval);

        final String targetUserId = userId;

        final ApiCallback<List<MonthlyCalendarScheduleModel>> apiCallback = new ApiCallback<List<MonthlyCalendarScheduleModel>>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public void onDeliverResponse(List<MonthlyCalendarScheduleModel> monthlyCalendarScheduleModelList) {

                // The months are marked as loaded before the null check, both in myDutyModel with
                // today's date and in requestedYearMonths. So an empty response still keeps them
                // from being requested again until clearUpdatedYearMonths().
                final HashSet<String> updateYearMonthList = DateTimeUtils.getYearMonthSet(loadDateRange.fromYear, loadDateRange.fromMonth, loadDateRange.toYear, loadDateRange.toMonth);
                final String nowYyyyMMdd = DateTimeUtils.getNowByYyyyMMdd();
                myDutyModel.putUpdatedMonthlyScheduleDate(targetUserId, nowYyyyMMdd, updateYearMonthList);
                recordRequestedYearMonths(updateYearMonthList);

                // null 일 경우
                if (monthlyCalendarScheduleModelList == null) {
                    // With no data, the signed-in user's calendar model is reloaded and
                    // DutyManager syncs only the requested month, not the whole range.
                    final String currentUserId = userModel.getUserId();
                    final boolean myScheduleBeingRequested = currentUserId != null && currentUserId.equals(targetUserId);
                    if (myScheduleBeingRequested) {
                        CalendarManager.getInstance().loadMyDutyCalendarModel(currentUserId);
                    }

                    DutyManager.getInstance().requestSyncDutyScheduleForMultiDevice(targetUserId, year, month);
                    return;
                }

                final CalendarManager calendarManager = CalendarManager.getInstance();
                final HashMap<String, EventModel> newEventMap = new HashMap<>();

                // Each month's stickers are loaded before that month's schedules are turned into
                // events.
                for (MonthlyCalendarScheduleModel monthlyCalendarScheduleModel : monthlyCalendarScheduleModelList) {
                    StickerDataManager.getInstance().loadStickers(context, monthlyCalendarScheduleModel.getStickerList());


                    final List<CalendarScheduleModel> calendarScheduleModelList = monthlyCalendarScheduleModel.getCalendarScheduleList();
                    for (CalendarScheduleModel calendarScheduleModel : calendarScheduleModelList) {

                        final String calendarAccountId = calendarScheduleModel.calendarAccountId;
                        final CalendarModel calendarModel = myDutyModel.getCalendarModelByCalendarAccountId(calendarAccountId);

                        // myduty 일정이 아닌 경우 pass
                        if (calendarModel == null || !calendarModel.getAccountType().equals("myduty")) {
                            continue;
                        }

                        final EventModel eventModel = calendarManager.createMyDutyEvent(calendarScheduleModel, calendarModel);
                        // The map is keyed by event id, so a later schedule with the same id
                        // replaces the earlier one.
                        newEventMap.put(eventModel.id, eventModel);
                    }

                }

                // Events are applied only to the signed-in user's own calendar. The range is
                // cleaned up first and the new events are added after that; other users' schedules
                // change nothing here.
                final boolean myScheduleBeingRequested = userModel.getUserId().equals(targetUserId);
                if (myScheduleBeingRequested) {
                    calendarManager.cleanUpMyDutyEvent(updateYearMonthList);
                    calendarManager.addAllMyDutyEvent(newEventMap);
                }

                if (postEvent) {
                    EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_AFTER_READ_MONTHLY_SCHEDULE, null));
                }

                // MultiDevice 관련 전부 처리; the duties read come into the calendar days once the events are reloaded, as after the fallback read.
                DutyManager.getInstance().requestSyncDutyScheduleForMultiDevice(targetUserId, loadDateRange, success -> CalendarManager.getInstance().loadEvent());
            }
        };

        // The request covers the whole range. Months are recorded only when the response arrives,
        // so a second call for the same month before then sends another request.
        CalendarScheduleApi.load(targetUserId, loadDateRange.fromYear, loadDateRange.fromMonth, loadDateRange.toYear, loadDateRange.toMonth, apiCallback);

        final String message = String.format(
                Locale.getDefault(),
                "MyDutyScheduleHelper | load | userId:%s, date:%d-%02d, interval:-+%d",
                targetUserId,
                year,
                month,
                dutyScheduleInterval
        );
        DebugLog.log(message);
    }

    /**
     * Used when no "myduty" calendar exists and calendar permission is missing. It skips the
     * schedule API and only asks DutyManager to sync each user over the range.
     */
    private static void loadFallbackDutySchedule(List<String> targetUserIdList, int year, int month) {
        if (isFallbackYearMonthRequested(year, month)) {
            DebugLog.log("MyDutyScheduleHelper | loadFallbackDutySchedule | Already requested!");
            return;
        }

        final DoubleSideFromToModel loadDateRange = DateTimeUtils.getDoubleSideFromToModel(year, month, SCHEDULE_INTERVAL);
        final Set<String> requestYearMonths = DateTimeUtils.getYearMonthSet(loadDateRange.fromYear, loadDateRange.fromMonth, loadDateRange.toYear, loadDateRange.toMonth);

        // One callback is shared by all users, so events are reloaded once, after the last answer.
        // For example, with three users it acts on the third onResult.
        final LoadCompletionCallback loadCompletionCallback = new LoadCompletionCallback(targetUserIdList.size(), requestYearMonths);
        for (String targetUserId : targetUserIdList) {
            DutyManager.getInstance().requestSyncDutyScheduleForMultiDevice(targetUserId, loadDateRange, loadCompletionCallback);
        }

        final String message = String.format(
                Locale.getDefault(),
                "MyDutyScheduleHelper | loadFallbackDutySchedule | date:%d-%02d, interval:-+%d",
                year,
                month,
                SCHEDULE_INTERVAL
        );
        DebugLog.log(message);
    }

    /**
     * 강제 로드 유틸함수
     */
    public static void forceLoad(final Context context, String targetUserId, DoubleSideFromToModel dateRange, @NonNull final listeners.ForceLoadListener listener) {
        // Unlike load(), this path makes no requested-month check, records no months and posts no
        // EventBus message. The caller learns the outcome only through the listener.
        final MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        final UserModel userModel = UserDataManager.getInstance().getUserModel();
        final CalendarManager calendarManager = CalendarManager.getInstance();

        final String targetUserId2 = targetUserId;
        final DoubleSideFromToModel dateRange2 = dateRange;

        final ApiCallback<List<MonthlyCalendarScheduleModel>> apiCallback = new ApiCallback<List<MonthlyCalendarScheduleModel>>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public void onDeliverResponse(List<MonthlyCalendarScheduleModel> monthlyCalendarScheduleModelList) {

                final HashSet<String> updateYearMonthList = DateTimeUtils.getYearMonthSet(dateRange2.fromYear, dateRange2.fromMonth, dateRange2.toYear, dateRange2.toMonth);

                // null 일 경우
                if (monthlyCalendarScheduleModelList == null) {
                    final String currentUserId = userModel.getUserId();
                    final boolean myScheduleBeingRequested = currentUserId != null && currentUserId.equals(targetUserId2);
                    if (myScheduleBeingRequested) {
                        CalendarManager.getInstance().loadMyDutyCalendarModel(currentUserId);
                    }

                    // A null response reports false and skips the DutyManager sync.
                    listener.onResult(false);
                    return;
                }


                final HashMap<String, EventModel> newEventMap = new HashMap<>();
                for (MonthlyCalendarScheduleModel monthlyCalendarScheduleModel : monthlyCalendarScheduleModelList) {
                    StickerDataManager.getInstance().loadStickers(context, monthlyCalendarScheduleModel.getStickerList());


                    final List<CalendarScheduleModel> calendarScheduleModelList = monthlyCalendarScheduleModel.getCalendarScheduleList();
                    for (CalendarScheduleModel calendarScheduleModel : calendarScheduleModelList) {

                        String calendarAccountId = calendarScheduleModel.calendarAccountId;
                        final CalendarModel calendarModel = myDutyModel.getCalendarModelByCalendarAccountId(calendarAccountId);

                        // myduty 일정이 아닌 경우 pass
                        if (calendarModel == null || !calendarModel.getAccountType().equals("myduty")) {
                            continue;
                        }

                        final EventModel eventModel = calendarManager.createMyDutyEvent(calendarScheduleModel, calendarModel);
                        newEventMap.put(eventModel.id, eventModel);
                    }
                }


                final boolean myScheduleBeingRequested = userModel.getUserId().equals(targetUserId2);
                if (myScheduleBeingRequested) {
                    calendarManager.cleanUpMyDutyEvent(updateYearMonthList);
                    calendarManager.addAllMyDutyEvent(newEventMap);
                }


                // The listener's onResult comes from this DutyManager sync, not from the API
                // response.
                DutyManager.getInstance().requestSyncDutyScheduleForMultiDevice(targetUserId2, dateRange2, listener);
            }
        };

        CalendarScheduleApi.load(targetUserId2, dateRange2.fromYear, dateRange2.fromMonth, dateRange2.toYear, dateRange2.toMonth, apiCallback);
    }


    /**
     * Collects one result per user. After expectedCount results it records the months only if none
     * failed, and it reloads events in either case. Example: results true, false, true with
     * expectedCount 3. The third call finds allSucceeded false, skips recording and still calls
     * loadEvent(), so a later load() for these months runs the fallback again.
     */
    private static class LoadCompletionCallback implements listeners.ForceLoadListener {

        private boolean allSucceeded = true;

        private final int expectedCount;

        private final Set<String> yearMonthSet;

        private int resultCount;

        LoadCompletionCallback(int expectedCount, Set<String> yearMonthSet) {
            this.expectedCount = expectedCount;
            this.yearMonthSet = yearMonthSet;
        }

        @Override
        public void onResult(boolean success) {
            resultCount++;
            if (!success) {
                allSucceeded = false;
            }

            if (resultCount < expectedCount) {
                return;
            }

            // 모두 성공한 응답시에만 기록
            if (allSucceeded) {
                recordFallbackYearMonths(yearMonthSet);
            }

            CalendarManager.getInstance().loadEvent();
        }
    }


    /**
     * The set is created on first use because clearUpdatedYearMonths resets it to null.
     */
    private static void addFallbackYearMonths(Set<String> updatedYearMonths) {
        if (fallbackYearMonths == null) {
            fallbackYearMonths = new HashSet<>();
        }
        fallbackYearMonths.addAll(updatedYearMonths);
    }
    private static void addRequestedYearMonths(Set<String> updatedYearMonths) {
        if (requestedYearMonths == null) {
            requestedYearMonths = new HashSet<>();
        }
        requestedYearMonths.addAll(updatedYearMonths);
    }

    /**
     * Interval handed to DateTimeUtils to widen the requested month into a range, on both paths.
     * It also appears in the log messages.
     */
    public static final int SCHEDULE_INTERVAL = 3;

    /**
     * Loads nothing unless both the duty model and the user model are present.
     */
    public static void load(final Context context, int year, int month, boolean postEvent) {
        final MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        final UserModel userModel = UserDataManager.getInstance().getUserModel();

        if (myDutyModel == null || userModel == null) {
            return;
        }


        List<String> targetUserIdList = new ArrayList<>();

        final String userId = userModel.getUserId();
        final List<UserModel> hamsters = userModel.getHamsters();
        if (hamsters != null) {
            for (int i = 0, size = hamsters.size(); i < size; i++) {
                UserModel hamster = hamsters.get(i);
                targetUserIdList.add(hamster.getUserId());
            }
        }
        // Inserting the signed-in user at index 0 puts them ahead of the other users on both
        // paths.
        targetUserIdList.add(0, userId);


        ArrayList<CalendarModel> calendarList = myDutyModel.getCalendarModelList();

        // Becomes true when any calendar's display name is "myduty"; the loop checks every
        // calendar.
        boolean isGrantAnyCalendarSeeSchedule = false;
        for(CalendarModel calendarModel : calendarList) {
            if(calendarModel.getDisplayName().equals("myduty")) {
                isGrantAnyCalendarSeeSchedule = true;
            }
        }

        // There are three outcomes. No such calendar and no permission runs the fallback. No such
        // calendar with permission granted starts no load. Otherwise each user is loaded through
        // the API.
        if (isGrantAnyCalendarSeeSchedule == false) {
            if (PermissionManager.getInstance().isGrantCalendarPermission() == false) {
                loadFallbackDutySchedule(targetUserIdList, year, month);
                return;
            }
        } else {
            for (int i = 0, size = targetUserIdList.size(); i < size; i++) {
                String targetUserId = targetUserIdList.get(i);
                // Only the signed-in user's load can post EventBus messages, so each call sends at
                // most one.
                boolean postEventForTarget = userId.equals(targetUserId) ? postEvent : false;
                loadMonthlySchedule(context, targetUserId, year, month, postEventForTarget);
            }
        }
    }

}
