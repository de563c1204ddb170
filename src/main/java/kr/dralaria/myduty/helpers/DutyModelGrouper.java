package kr.dralaria.myduty.helpers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kr.dralaria.myduty.models.CalendarDayModel;
import kr.dralaria.myduty.models.DutyModel;

/**
 * Groups a month's duties by duty kind for the duty summaries.
 */
public final class DutyModelGrouper {
    private DutyModelGrouper() {
    }

    /**
     * The duties of the month's own days ("yyyy-MM-dd"), by duty unit id; days of the months
     * around it are left out.
     */
    public static Map<String, List<DutyModel>> getDutyModelMap(int month, List<CalendarDayModel> calendarDayModelList) {
        Map<String, List<DutyModel>> dutyModelMap = new LinkedHashMap<>();
        for (CalendarDayModel calendarDayModel : calendarDayModelList) {
            DutyModel dutyModel = calendarDayModel.getDutyModel();
            if (dutyModel == null || calendarDayModel.date == null || calendarDayModel.date.length() < 7) {
                continue;
            }
            if (Integer.parseInt(calendarDayModel.date.substring(5, 7)) != month) {
                continue;
            }
            List<DutyModel> list = dutyModelMap.get(dutyModel.getDutyUnitId());
            if (list == null) {
                list = new ArrayList<>();
                dutyModelMap.put(dutyModel.getDutyUnitId(), list);
            }
            list.add(dutyModel);
        }
        return dutyModelMap;
    }

    /**
     * One duty of each kind, in the user's duty order.
     */
    public static List<DutyModel> getSortedDutyModels(Map<String, List<DutyModel>> dutyModelMap) {
        List<DutyModel> dutyModels = new ArrayList<>();
        for (List<DutyModel> list : dutyModelMap.values()) {
            if (!list.isEmpty()) {
                dutyModels.add(list.get(0));
            }
        }
        // as DutyManager orders the duty list: unordered duties (-1) last, ties by name
        dutyModels.sort(Comparator.comparingInt((DutyModel duty) -> duty.getSortIndex() == -1 ? Integer.MAX_VALUE : duty.getSortIndex())
                .thenComparing(duty -> duty.name == null ? "" : duty.name));
        return dutyModels;
    }
}
