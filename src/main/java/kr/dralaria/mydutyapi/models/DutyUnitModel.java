/*
 * Gson-mapped duty unit: a titled, colored shift type with whole-day, off-day and vacation flags,
 * start and end times as strings and a custom tag. build sets every field in one call, and each
 * field also has a getter and setter, so instances can change after parsing or building. toString
 * gives a short debug line.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

public class DutyUnitModel {

    @SerializedName("dutyUnitId")
    private String dutyUnitId;

    @SerializedName("title")
    private String title;

    @SerializedName("color")
    private String color;

    /**
     * The three flags are independent booleans; neither build nor the setters keep them mutually
     * exclusive.
     */
    @SerializedName("isWholeDay")
    private boolean isWholeDay;

    @SerializedName("isOffDay")
    private boolean isOffDay;

    @SerializedName("isVacation")
    private boolean isVacation;

    /**
     * Times are strings; nothing here parses them or checks that start comes before end.
     */
    @SerializedName("startTime")
    private String startTime;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("customTag")
    private String customTag;

    @Override
    public String toString() {
        // Leaves out color, times and the whole-day flag; for example id "1", tag "D", title "Day"
        // and both flags false give "id:1, tag:D, title:Day, off:false, vacation:false".
        return String.format("id:%s, tag:%s, title:%s, off:%s, vacation:%s", dutyUnitId, customTag, title, Boolean.toString(isOffDay), Boolean.toString(isVacation));
    }

    /**
     * No validation or defaults; nulls are stored as given, and the implicit public constructor
     * also lets Gson and callers create empty instances.
     */
    public static DutyUnitModel build(String dutyUnitId, String title, String color, boolean isWholeDay, boolean isOffDay, boolean isVacation, String startTime, String endTime, String customTag) {

        DutyUnitModel dutyUnitModel = new DutyUnitModel();

        dutyUnitModel.dutyUnitId = dutyUnitId;
        dutyUnitModel.title = title;
        dutyUnitModel.color = color;
        dutyUnitModel.isWholeDay = isWholeDay;
        dutyUnitModel.isOffDay = isOffDay;
        dutyUnitModel.isVacation = isVacation;
        dutyUnitModel.startTime = startTime;
        dutyUnitModel.endTime = endTime;
        dutyUnitModel.customTag = customTag;

        return dutyUnitModel;
    }

    public String getDutyUnitId() {
        return dutyUnitId;
    }

    public void setDutyUnitId(String dutyUnitId) {
        this.dutyUnitId = dutyUnitId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isWholeDay() {
        return isWholeDay;
    }

    public void setWholeDay(boolean wholeDay) {
        isWholeDay = wholeDay;
    }

    public boolean isOffDay() {
        return isOffDay;
    }

    public void setOffDay(boolean offDay) {
        isOffDay = offDay;
    }

    public boolean isVacation() {
        return isVacation;
    }

    public void setVacation(boolean vacation) {
        isVacation = vacation;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCustomTag() {
        return customTag;
    }

    public void setCustomTag(String customTag) {
        this.customTag = customTag;
    }
}
