/*
 * Groups one user's calendar and duty schedule lists as Gson maps them; a list is null when its
 * key is absent.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScheduleModel {
    @SerializedName("userId")
    public String userId;

    @SerializedName("calendar")
    public ArrayList<CalendarScheduleModel> calendar;

    @SerializedName("duty")
    public ArrayList<DutyScheduleModel> duty;
}
