/*
 * Request shape for assigning duty units to several days of one month. It holds the year, the
 * month padded to two digits, and two collections of day strings and duty unit ids kept in step by
 * position.
 */
package kr.dralaria.api.models;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class MultipleDutyScheduleModel {
    public String year;
    public String month;
    public Collection<String> dayList;
    public Collection<String> dutyUnitIdList;

    /**
     * With initiate false both collections stay null, for callers that supply their own lists.
     */
    public MultipleDutyScheduleModel(boolean initiate) {
        if (!initiate) {
            return;
        }
        dayList = new ArrayList<>();
        dutyUnitIdList = new ArrayList<>();
    }

    public static MultipleDutyScheduleModel build(int year, int month, String day, String dutyUnitId) {
        MultipleDutyScheduleModel multipleDutyScheduleModel = new MultipleDutyScheduleModel(true);
        multipleDutyScheduleModel.year = String.valueOf(year);
        // Padded to two digits with Locale.US so the digits stay ASCII: 3 becomes 03 and 12 stays
        // 12.
        multipleDutyScheduleModel.month = String.format(Locale.US, "%02d", month);
        multipleDutyScheduleModel.dayList.add(day);
        multipleDutyScheduleModel.dutyUnitIdList.add(dutyUnitId);

        return multipleDutyScheduleModel;
    }

    /**
     * Stores the given lists themselves, with no check that they have the same length.
     */
    public static MultipleDutyScheduleModel build(int year, int month, List<String> dayList, List<String> dutyUnitIdList) {
        MultipleDutyScheduleModel multipleDutyScheduleModel = new MultipleDutyScheduleModel(false);
        multipleDutyScheduleModel.year = String.valueOf(year);
        // Same month padding as the single-day build, so both builds produce the same month
        // format.
        multipleDutyScheduleModel.month = String.format(Locale.US, "%02d", month);
        multipleDutyScheduleModel.dayList = dayList;
        multipleDutyScheduleModel.dutyUnitIdList = dutyUnitIdList;

        return multipleDutyScheduleModel;
    }
}
