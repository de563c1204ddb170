/*
 * A Today-list card for one calendar event, adding a place name, position, next-event flag and
 * calendar colour to the shared card fields. build fills the fields and then derives the display
 * time with makeTime. makeTime returns an empty string for all-day events, two localized clock
 * times on separate lines when both HHmm strings are present, and the one non-empty string as
 * given when only one side is set.
 */
package kr.dralaria.myduty.models;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.ColorInt;

import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;

import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.helpers.CalendarUtils;

public class TodayScheduleCardModel extends TodayModel {
    // 장소 이름
    public String placeName = "";

    // 위치 정보
    public LatLng position = null;

    // 다음 일정 여부
    public boolean isNextSchedule = false;

    // 달력 색상
    public int calendarColor;

    @Override
    public String makeTime(String startTime, String endTime) {
        if (allDay) {
            return "";
        }

        Context context = MyDuty.getInstance().getContext();
        // Only when both strings are non-empty are they parsed as HHmm, e.g. "1400" and "1530"
        // give two formatted times joined by a newline.
        if (!startTime.isEmpty() && !endTime.isEmpty()) {
            Calendar calendar = CalendarUtils.getCalendar();

            int hour = Integer.parseInt(startTime.substring(0, 2));
            int min = Integer.parseInt(startTime.substring(2, 4));

            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, min);

            String date1 = DateUtils.formatDateTime(context, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON_MIDNIGHT);

            hour = Integer.parseInt(endTime.substring(0, 2));
            min = Integer.parseInt(endTime.substring(2, 4));

            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, min);

            String date2 = DateUtils.formatDateTime(context, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON_MIDNIGHT);

            return date1  + "\n" + date2;
        } else if (startTime.isEmpty()) {
            return endTime;
        } else {
            return startTime;
        }
    }

    /**
     * allDay is assigned before makeTime runs, because makeTime reads it to decide whether to
     * return an empty string.
     */
    public static TodayScheduleCardModel build(String id, String name, String startTime, String endTime, boolean allDay, boolean hasNotification, @ColorInt int calendarColor, boolean isNextSchedule) {
        TodayScheduleCardModel model = new TodayScheduleCardModel();

        model.id = id;
        model.name = name;
        model.startTime = startTime;
        model.endTime = endTime;
        model.allDay = allDay;
        model.isExistReminder = hasNotification;
        model.calendarColor = calendarColor;
        model.isNextSchedule = isNextSchedule;
        model.time = model.makeTime(startTime, endTime);

        return model;
    }
}
