package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Holds vacation counts for one year. The display strings are transient, so they are never sent
 * and start empty.
 */
public class HappyDayModel {

    public transient String totalDaysString = "";
    public transient String remainDaysString = "";

    @SerializedName("year")
    public String year;                     //년도
    @SerializedName("totalDays")
    public int totalDays;                   //이 유저가 총 획득할 수있는 휴가일 수
    @SerializedName("remainDays")
    public int remainDays;                  //이 해피데이에서 남은 휴가일 수
    @SerializedName("totalDaysDecimal")
    public float totalDaysDecimal;          //이 유저가 총 획득할 수있는 휴가일 수 (반차 포함)
    @SerializedName("remainDaysDecimal")
    public float remainDaysDecimal;         //이 해피데이에서 남은 휴가일 수 (반차 포함)

    private HappyDayModel() {}

    /**
     * Whole-day counts are copied into the decimal fields as well, so both fields agree. For
     * example, 15 gives 15.0.
     */
    public static HappyDayModel build(String year, int totalDays, int remainDays) {

        HappyDayModel model = new HappyDayModel();

        model.year = year;
        model.totalDays = totalDays;
        model.totalDaysDecimal = totalDays;
        model.remainDays = remainDays;
        model.remainDaysDecimal = remainDays;

        return model;
    }

    /**
     * The integer and decimal values are taken as given, with no consistency check between them,
     * such as 7 alongside 7.5.
     */
    public static HappyDayModel build(String year, int totalDays, float totalDaysDecimal, int remainDays, float remainDaysDecimal) {

        HappyDayModel model = new HappyDayModel();

        model.year = year;
        model.totalDays = totalDays;
        model.totalDaysDecimal = totalDaysDecimal;
        model.remainDays = remainDays;
        model.remainDaysDecimal = remainDaysDecimal;

        return model;
    }
}
