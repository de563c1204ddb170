/*
 * Groups days and duty-unit ids under one year and month, with the year as plain digits and the
 * month zero-padded to two digits, so month 3 becomes "03". One build starts fresh lists holding
 * one entry each, and the other adopts the caller's lists.
 */
package kr.dralaria.mydutyapi.models;

import java.util.ArrayList;

public class MultipleDutyScheduleModel {
    public String year;
    public String month;
    public ArrayList<String> dayList;
    public ArrayList<String> dutyUnitIdList;

    /**
     * When init is true, both lists start empty; when it is false, they stay null until a caller
     * assigns its own.
     */
    public MultipleDutyScheduleModel(boolean init) {
        if (init) {
            dayList = new ArrayList<>();
            dutyUnitIdList = new ArrayList<>();
        }
    }

    public static MultipleDutyScheduleModel build(int year, int month, String day, String dutyUnitId) {
        MultipleDutyScheduleModel model = new MultipleDutyScheduleModel(true);

        model.year = String.valueOf(year);
        model.month = String.format("%02d", month);
        model.dayList.add(day);
        model.dutyUnitIdList.add(dutyUnitId);

        return model;
    }

    /**
     * Stores the caller's lists without copying them. A null argument leaves that list null.
     */
    public static MultipleDutyScheduleModel build(int year, int month, ArrayList<String> dayList, ArrayList<String> dutyUnitIdList) {
        MultipleDutyScheduleModel model = new MultipleDutyScheduleModel(false);

        model.year = String.valueOf(year);
        model.month = String.format("%02d", month);
        model.dayList = dayList;
        model.dutyUnitIdList = dutyUnitIdList;

        return model;
    }
}
