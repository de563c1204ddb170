package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One month of duty schedules. month is two digits ("03"), so year + month makes a "yyyyMM" key.
 */
public class MonthlyDutyScheduleModel {

    @SerializedName("year")
    private String year;
    @SerializedName("month")
    private String month;
    @SerializedName("schedules")
    public ArrayList<DutyScheduleModel> dutyScheduleList;

    public ArrayList<DutyScheduleModel> getDutyScheduleList() {
        return dutyScheduleList;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
