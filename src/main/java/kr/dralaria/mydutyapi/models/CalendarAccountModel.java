/*
 * Gson-mapped calendar account with id, title, color, custom tag and default and holiday flags;
 * build creates one locally, leaving calendarAccountId null and both flags false.
 */
package kr.dralaria.mydutyapi.models;

import com.google.gson.annotations.SerializedName;

public class CalendarAccountModel {

    @SerializedName("calendarAccountId")
    public String calendarAccountId;

    @SerializedName("title")
    public String title;

    @SerializedName("color")
    public String color;

    @SerializedName("customTag")
    public String customTag;

    @SerializedName("isDefaultCalendar")
    public boolean isDefaultCalendar;

    @SerializedName("isHolidayCalendar")
    public boolean isHolidayCalendar;

    @Override
    public String toString() {
        // Leaves out both boolean flags; a null string prints as "null".
        return String.format("id:%s, title:%s, color:%s, customTag:%s", calendarAccountId, title, color, customTag);
    }

    /**
     * Sets only the three passed fields.
     */
    public static CalendarAccountModel build(String title, String color, String customTag) {

        CalendarAccountModel calendarAccountModel = new CalendarAccountModel();
        calendarAccountModel.title = title;
        calendarAccountModel.color = color;
        calendarAccountModel.customTag = customTag;

        return calendarAccountModel;
    }
}
