/*
 * Gson model for one month that pairs duty schedules (JSON key duty) with calendar schedules (key
 * calendar). Year and month are private with accessors, while both lists are public fields that
 * also have a getter and setter.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MonthlyScheduleModel {

    @SerializedName("year")
    private String year;
    @SerializedName("month")
    private String month;
    /**
     * Reachable both directly and through its accessors; it stays null when the JSON carries no
     * duty key.
     */
    @SerializedName("duty")
    public ArrayList<DutyScheduleModel> dutyScheduleModelList;
    @SerializedName("calendar")
    public ArrayList<CalendarScheduleModel> calendarScheduleModelList;

    /**
     * Returns the stored list itself rather than a copy, so edits made through it change this
     * model.
     */
    public ArrayList<CalendarScheduleModel> getCalendarScheduleModelList() {
        return calendarScheduleModelList;
    }

    public ArrayList<DutyScheduleModel> getDutyScheduleModelList() {
        return dutyScheduleModelList;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public void setCalendarScheduleModelList(ArrayList<CalendarScheduleModel> calendarScheduleModelList) {
        this.calendarScheduleModelList = calendarScheduleModelList;
    }

    public void setDutyScheduleModelList(ArrayList<DutyScheduleModel> dutyScheduleModelList) {
        this.dutyScheduleModelList = dutyScheduleModelList;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
