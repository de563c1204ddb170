/*
 * Gson fills the happy days and duty schedules from the happyDays and schedules keys. A missing
 * key leaves its list null.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdatedDutyScheduleModel {
    @SerializedName("happyDays")    public ArrayList<HappyDayModel> happyDayModelList;
    @SerializedName("schedules")    public ArrayList<DutyScheduleModel> dutyScheduleModelList;
}
