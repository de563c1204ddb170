/*
 * Gson model for one group member: the user, their duty schedules both as a flat list and grouped
 * by month, and the registration time in two text forms.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupMemberModel {

    @SerializedName("user")
    public UserModel user;
    @SerializedName("schedules")
    public ArrayList<DutyScheduleModel> dutyScheduleList;
    @SerializedName("schedulesForMonths")
    public ArrayList<MonthlyDutyScheduleModel> monthlyDutyScheduleModelList;
    @SerializedName("registTime")
    public String registTime;
    @SerializedName("registTimeOfKorea")
    public String registTimeOfKorea;

}
