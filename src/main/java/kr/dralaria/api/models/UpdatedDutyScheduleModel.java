/*
 * Pairs the happyDays and schedules lists from one response; Gson fills both and leaves null for a
 * missing key.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdatedDutyScheduleModel {
    @SerializedName("happyDays")
    public ArrayList<HappyDayModel> happyDayModelList;

    @SerializedName("schedules")
    public ArrayList<DutyScheduleModel> dutyScheduleModelList;
}
