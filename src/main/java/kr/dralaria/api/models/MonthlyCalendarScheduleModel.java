/*
 * Gson model for one month of calendar data: the year and month as text, plus that month's
 * calendar schedules and stickers, each read from its own JSON key.
 */
package kr.dralaria.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonthlyCalendarScheduleModel {

    @SerializedName("year")
    private String year;
    @SerializedName("month")
    private String month;
    /**
     * The JSON key schedules maps to calendarScheduleList. The list is null when the key is
     * absent, since nothing here creates an empty one.
     */
    @SerializedName("schedules")
    private List<CalendarScheduleModel> calendarScheduleList;
    @SerializedName("stickers")
    private List<StickerModel> stickerList;

    /**
     * Returns the stored list itself, so changes made through it alter this model.
     */
    public List<CalendarScheduleModel> getCalendarScheduleList() {
        return calendarScheduleList;
    }

    public String getMonth() {
        return month;
    }

    public List<StickerModel> getStickerList() {
        return stickerList;
    }

    public String getYear() {
        return year;
    }

    public void setCalendarScheduleList(List<CalendarScheduleModel> calendarScheduleList) {
        this.calendarScheduleList = calendarScheduleList;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setStickerList(List<StickerModel> stickerList) {
        this.stickerList = stickerList;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
