/*
 * Gson-mapped schedule entry linking a duty unit to one date given as year, month and day strings;
 * build makes a local entry with an empty schedule id, and setters let both ids change later.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

public class DutyScheduleModel {

    /**
     * Gson reads and writes this field under the key in the annotation, so renaming the Java field
     * alone does not change the JSON.
     */
    @SerializedName("schedultId")
    private String schedultId;

    @SerializedName("dutyUnitId")
    private String dutyUnitId;

    @SerializedName("year")
    private String year;

    @SerializedName("month")
    private String month;

    @SerializedName("day")
    private String day;

    public String getSchedultId() {
        return schedultId;
    }

    public void setSchedultId(String schedultId) {
        this.schedultId = schedultId;
    }

    public String getDutyUnitId() {
        return dutyUnitId;
    }

    public void setDutyUnitId(String dutyUnitId) {
        this.dutyUnitId = dutyUnitId;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    private DutyScheduleModel() {
    }

    public static DutyScheduleModel build(String dutyUnitId, String year, String month, String day) {

        DutyScheduleModel dutyScheduleModel = new DutyScheduleModel();

        // Empty rather than null, so Gson writes the id as an empty string instead of omitting it.
        dutyScheduleModel.schedultId = "";
        dutyScheduleModel.dutyUnitId = dutyUnitId;
        dutyScheduleModel.year = year;
        dutyScheduleModel.month = month;
        dutyScheduleModel.day = day;

        return dutyScheduleModel;
    }
}
