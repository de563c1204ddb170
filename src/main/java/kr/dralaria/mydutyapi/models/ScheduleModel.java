/*
 * Gson fills one user id together with two separate lists, duty schedules and calendar schedules,
 * from the userId, duty and calendar keys. A missing key leaves its field null.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kr.dralaria.api.models.CalendarScheduleModel;

/**
 * 서버에 등록한 일정 정보 모델
 */
public class ScheduleModel {
    @SerializedName("userId")   public String userId;
    @SerializedName("duty")     public ArrayList<DutyScheduleModel> duty;
    @SerializedName("calendar") public ArrayList<CalendarScheduleModel> calendar;
}
