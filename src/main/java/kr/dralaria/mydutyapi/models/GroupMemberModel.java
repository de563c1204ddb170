/*
 * Gson-mapped group membership entry: join times, the member's user record, and that member's
 * schedules both as a flat list and grouped by month; GroupModel's sorting treats a null user as a
 * missing member.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kr.dralaria.api.models.MonthlyDutyScheduleModel;

public class GroupMemberModel {

    @SerializedName("registTime")
    public String registTime;

    @SerializedName("registTimeOfKorea")
    public String registTimeOfKorea;

    @SerializedName("user")
    public UserModel user;

    @SerializedName("schedules")
    public ArrayList<DutyScheduleModel> dutyScheduleList;

    @SerializedName("schedulesForMonths")
    public ArrayList<MonthlyDutyScheduleModel> monthlyDutyScheduleModelList;
}
