/*
 * Caches duty schedules month by month during syncing, keyed by a yyyyMM string, together with the
 * date on which each duty calendar's monthly schedule was last updated. Callers store a month with
 * putDutyScheduleModelMap, which derives a pending action from the sync flag and from whether a
 * multi-schedule payload was given. They read months back through the getters, which return the
 * stored maps themselves, so changes made through them change this cache. getVacationCount sums
 * vacation weights over cached months within a year-month range, and isTodayUpdateMonthlySchedule
 * compares the stored update date for one calendar with a given date.
 */
package kr.dralaria.myduty.models;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.managers.DutyManager;

public class SyncMonthlyScheduleModel {
    /**
     * Pending action for a cached month: NONE once synced, otherwise UPDATE when a multi-schedule
     * payload is present and DELETE when it is not.
     */
    public enum ActionState{
        UPDATE, DELETE, NONE
    }

    // 월 듀티 데이터 Map
    private Map<String, MonthlySchedule> monthlyDutyScheduleMap = new HashMap<>();

    // 월 듀티 캘린더 ID 업데이트시간 Map
    private Map<String, String> monthlyScheduleUpdateDateMap = new HashMap<>();


    /**
     * 개발용 함수
     */
    private void showMonthlyDutyScheduleMap() {
        // Logs a line for each vacation duty in the cache, looking up every entry's duty unit in
        // DutyManager and skipping null entries as well as unknown or non-vacation units.
        Set<String> monthKeySet = monthlyDutyScheduleMap.keySet();
        for(String monthKey : monthKeySet) {
            MonthlySchedule monthlySchedule = monthlyDutyScheduleMap.get(monthKey);
            Set<String> _keySet = monthlySchedule.dutyScheduleModelMap.keySet();
            for(String _key : _keySet) {
                DutyScheduleModel dutyScheduleModel = monthlySchedule.dutyScheduleModelMap.get(_key);
                if(dutyScheduleModel == null)
                    continue;

                // 휴가 이벤트 데이터 확인
                DutyModel dutyModel = DutyManager.getInstance().getDutyModel(dutyScheduleModel.getDutyUnitId());
                if(dutyModel == null || !dutyModel.vacation) {
                    continue;
                }

                DebugLog.log(String.format("SMSM | 휴가 | date:%s", dutyScheduleModel.getYear() + dutyScheduleModel.getMonth() + dutyScheduleModel.getDay()));
            }
        }
    }


    /**
     * @param yearMonth 년월 yyyyMM
     */
    public Map<String, DutyScheduleModel> getDutyScheduleModelMap(String yearMonth) {
        // Returns null for a month that was never stored or has been removed, so callers must
        // check before iterating.
        MonthlySchedule monthlySchedule = monthlyDutyScheduleMap.get(yearMonth);
        if(monthlySchedule == null)
            return null;

        return monthlySchedule.dutyScheduleModelMap;
    }

    public Map<String, MonthlySchedule> getMonthlyDutyScheduleMap() {
        return monthlyDutyScheduleMap;
    }

    /**
     * For each given duty model, every cached month inside the inclusive range is scanned and the
     * model's vacation weight is added once per day entry whose duty unit matches; an empty list
     * returns 0 without touching the cache.
     */
    public int getVacationCount(List<DutyModel> dutyModelList, int syncYear, int syncMonth, int syncAfterYear, int syncAfterMonth) {
        if (dutyModelList.isEmpty()) {
            return 0;
        }

        int vacationCount = 0;

        // Packs year and month into one comparable int, e.g. 2024 and 3 give 202403, so range
        // checks work across year boundaries.
        int syncYearMonth = (syncYear * 100) + syncMonth;
        int syncAfterYearMonth = (syncAfterYear * 100) + syncAfterMonth;
        for (DutyModel dutyModel : dutyModelList) {
            String vacationDutyUnitId = dutyModel.getDutyUnitId();
            int vacationWeight = dutyModel.getVacationWeight();
            Set<String> monthKeySet = monthlyDutyScheduleMap.keySet();
            for (String monthKey : monthKeySet) {
                MonthlySchedule monthlySchedule = monthlyDutyScheduleMap.get(monthKey);
                // Year and month strings are joined before parsing, e.g. "2024" and "03" give
                // 202403, matching the packed bounds; a month held as "3" would instead give
                // 20243.
                int yearMonth = Integer.parseInt(monthlySchedule.year + monthlySchedule.month);
                if (yearMonth >= syncYearMonth && yearMonth <= syncAfterYearMonth) {
                    Set<String> _keySet = monthlySchedule.dutyScheduleModelMap.keySet();
                    for (String _key : _keySet) {
                        DutyScheduleModel dutyScheduleModel = monthlySchedule.dutyScheduleModelMap.get(_key);
                        if (!vacationDutyUnitId.equals(dutyScheduleModel.getDutyUnitId())) {
                            continue;
                        }

                        // With a weight of 1 and three matching days in range the count becomes 3;
                        // models listed twice are counted twice.
                        vacationCount += vacationWeight;
                    }
                }

            }
        }
        return vacationCount;
    }

    /**
     * False when no date was recorded for the calendar or the recorded one is empty; otherwise a
     * plain string comparison, so both dates must use the same format.
     */
    public boolean isTodayUpdateMonthlySchedule(String dateString, String dutyCalendarId) {
        String updateDateString =  monthlyScheduleUpdateDateMap.get(dutyCalendarId);
        if(updateDateString == null || updateDateString.isEmpty())
            return false;

        return updateDateString.equals(dateString);
    }

    public void putDutyScheduleModelMap(String yearMonth, Map<String, DutyScheduleModel> dutyScheduleModelMap, boolean isSynced, MultipleDutyScheduleModel multipleDutyScheduleModel) {
        MonthlySchedule monthlySchedule = new MonthlySchedule();
        monthlySchedule.isSynced = isSynced;
        monthlySchedule.multipleDutyScheduleModel = multipleDutyScheduleModel;
        // yearMonth must be at least six characters in yyyyMM form; a shorter string makes
        // substring throw.
        monthlySchedule.year = yearMonth.substring(0, 4);
        monthlySchedule.month = yearMonth.substring(4, 6);
        monthlySchedule.dutyScheduleModelMap = dutyScheduleModelMap;
        monthlySchedule.actionState = isSynced ? ActionState.NONE : (multipleDutyScheduleModel != null ? ActionState.UPDATE : ActionState.DELETE);

        // Replaces any month already stored under the same key, including its previous action
        // state.
        monthlyDutyScheduleMap.put(yearMonth, monthlySchedule);
    }

    /**
     * Every calendar id in the set gets the same date, overwriting any earlier date recorded for
     * it.
     */
    public void putUpdatedMonthlyScheduleDate(String dateString, HashSet<String> dutyCalendarIdSet) {
        for(String key : dutyCalendarIdSet)
            monthlyScheduleUpdateDateMap.put(key, dateString);
    }

    public void removeDutyScheduleModelMap(String yearMonth) {
        monthlyDutyScheduleMap.remove(yearMonth);
    }

    /**
     * One cached month: its year and month strings, the day-keyed schedule map, the optional
     * multi-schedule payload, whether it is synced, and the action derived from these.
     */
    public static class MonthlySchedule {
        public ActionState actionState = ActionState.NONE;
        public boolean isSynced;
        public String year;
        public String month;
        public MultipleDutyScheduleModel multipleDutyScheduleModel;
        public Map<String, DutyScheduleModel> dutyScheduleModelMap;

        @Override
        public String toString() {
            // Needs dutyScheduleModelMap to be non-null, since its size is read directly.
            return String.format("%s-%s | isSynced:%s | MDSM:%s | dutyScheduleModelMapSize:%d", year, month, Boolean.toString(isSynced), multipleDutyScheduleModel == null ? "NULL" : "EXIST", dutyScheduleModelMap.size());
        }
    }
}
