/*
 * Represents one duty assignment: which duty unit falls on a given year, month and day, with Gson
 * keys for the JSON form. build is the only outside factory and starts the schedule id empty.
 * Afterwards only the unit id and schedule id have setters, so the date stays as built.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

public class DutyScheduleModel {

    @SerializedName("dutyUnitId")
    private String dutyUnitId;
    /**
     * The JSON key is spelled schedultId; it must match the server's key for the id to be read or
     * written.
     */
    @SerializedName("schedultId")
    private String schedultId;
    @SerializedName("year")
    private String year;
    @SerializedName("month")
    private String month;
    @SerializedName("day")
    private String day;

    private DutyScheduleModel() {
    }

    public static DutyScheduleModel build(String dutyUnitId, String year, String month, String day) {

        DutyScheduleModel dutyScheduleModel = new DutyScheduleModel();

        // A new schedule gets an empty id rather than null, and setSchedultId fills it later.
        dutyScheduleModel.schedultId = "";
        dutyScheduleModel.dutyUnitId = dutyUnitId;
        dutyScheduleModel.year = year;
        dutyScheduleModel.month = month;
        dutyScheduleModel.day = day;

        return dutyScheduleModel;
    }

    public String getDay() {
        return day;
    }

    public String getDutyUnitId() {
        return dutyUnitId;
    }

    public String getMonth() {
        return month;
    }

    public String getSchedultId() {
        return schedultId;
    }

    public String getYear() {
        return year;
    }

    public void setDutyUnitId(String dutyUnitId) {
        this.dutyUnitId = dutyUnitId;
    }

    public void setSchedultId(String schedultId) {
        this.schedultId = schedultId;
    }
}
