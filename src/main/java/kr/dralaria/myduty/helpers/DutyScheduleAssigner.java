package kr.dralaria.myduty.helpers;

import java.util.List;
import java.util.Map;

import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.CalendarDayModel;
import kr.dralaria.myduty.models.MyDutyModel;

/**
 * Puts the user's duties of a month into that month's calendar days.
 */
public final class DutyScheduleAssigner {
    private DutyScheduleAssigner() {
    }

    /**
     * Sets each day's duty from the user's schedule of the month; days without one get none.
     */
    public static void setDutySchedule(String userId, int year, int month, List<CalendarDayModel> days) {
        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        Map<String, DutyScheduleModel> dutyScheduleModelMap = myDutyModel == null ? null : myDutyModel.getDutyScheduleModelMap(userId, year, month);
        for (CalendarDayModel day : days) {
            DutyScheduleModel dutyScheduleModel = dutyScheduleModelMap == null ? null : dutyScheduleModelMap.get(day.date);
            day.setDutyModel(dutyScheduleModel == null ? null : DutyManager.getInstance().getDutyModel(dutyScheduleModel.getDutyUnitId()));
        }
    }
}
