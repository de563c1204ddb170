/*
 * Holds a year's total and remaining day counts, each as an integer plus a float part, with two
 * display strings that start empty. Gson fills the annotated fields; the display strings carry no
 * annotation, so Gson maps them by field name.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

public class HappyDayModel {

    @SerializedName("year")
    public String year;

    @SerializedName("totalDays")
    public int totalDays;

    @SerializedName("totalDaysDecimal")
    public float totalDaysDecimal;

    @SerializedName("remainDays")
    public int remainDays;

    @SerializedName("remainDaysDecimal")
    public float remainDaysDecimal;

    public String totalDaysString = "";
    public String remainDaysString = "";

    private HappyDayModel(){}

    /**
     * Whole-day variant: both float parts are 0, so build(year, 15, 3) gives totalDays 15 and
     * remainDays 3 with nothing fractional.
     */
    public static HappyDayModel build(String year, int totalDays, int remainDays)
    {
        HappyDayModel happyDayModel = new HappyDayModel();
        happyDayModel.year = year;
        happyDayModel.totalDays = totalDays;
        happyDayModel.totalDaysDecimal = 0.f;
        happyDayModel.remainDays = remainDays;
        happyDayModel.remainDaysDecimal = 0.f;
        return happyDayModel;
    }

    public static HappyDayModel build(String year, int totalDays, float totalDaysDecimal, int remainDays, float remainDaysDecimal) {

        HappyDayModel happyDayModel = new HappyDayModel();
        happyDayModel.year = year;
        happyDayModel.totalDays = totalDays;
        happyDayModel.totalDaysDecimal = totalDaysDecimal;
        happyDayModel.remainDays = remainDays;
        happyDayModel.remainDaysDecimal = remainDaysDecimal;
        return happyDayModel;
    }
}
