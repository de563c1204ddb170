/*
 * The Today screen's main card, adding a background and text colour pair and an optional partner
 * list to the shared card fields. The full build fills the fields and then derives the display
 * time with makeTime, which turns two HHmm strings into localized clock times on separate lines,
 * or gives an empty string for all-day entries. The no-argument build gives a blank card with
 * empty id and name, no reminder and no time text.
 */
package kr.dralaria.myduty.models;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;

import androidx.annotation.ColorInt;

import java.util.Calendar;
import java.util.List;

import kr.dralaria.api.models.DutyPartnerModel;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.helpers.CalendarUtils;

public class TodayMainCardModel extends TodayModel {
    public int color;
    /**
     * Defaults to white, which the no-argument build keeps; the full build always overwrites it.
     */
    public int textColor = Color.WHITE;
    public List<DutyPartnerModel> dutyPartnerModelList = null;

    private TodayMainCardModel() {

    }

    @Override
    public String makeTime(String startTime, String endTime) {
        if (allDay) {
            return "";
        }

        Context context = MyDuty.getInstance().getContext();
        Calendar calendar = CalendarUtils.getCalendar();

        // Both time strings must start with four digits in HHmm form, e.g. "0930" gives hour 9 and
        // minute 30; a shorter or non-numeric string throws here.
        int hour = Integer.parseInt(startTime.substring(0, 2));
        int min = Integer.parseInt(startTime.substring(2, 4));

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);

        // Only the clock time is shown, in the device's locale and 12/24-hour setting, and the
        // noon/midnight flag keeps 12:00 as digits instead of a word.
        String date1 = DateUtils.formatDateTime(context, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON_MIDNIGHT);

        hour = Integer.parseInt(endTime.substring(0, 2));
        min = Integer.parseInt(endTime.substring(2, 4));

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);

        String date2 = DateUtils.formatDateTime(context, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON_MIDNIGHT);

        return date1  + "\n" + date2;
    }

    /**
     * startTime, endTime and time stay null here because makeTime is never called.
     */
    public static TodayMainCardModel build() {
        TodayMainCardModel model = new TodayMainCardModel();

        model.id = "";
        model.name = "";
        model.isExistReminder = false;

        return model;
    }

    public static TodayMainCardModel build(String id, String name, String startTime, String endTime, @ColorInt int color, @ColorInt int textColor, boolean allDay, boolean hasNotification) {
        TodayMainCardModel model = new TodayMainCardModel();

        model.id = id;
        model.name = name;
        model.startTime = startTime;
        model.endTime = endTime;
        model.allDay = allDay;
        model.isExistReminder = hasNotification;
        // allDay must be set before this call because makeTime reads it to choose the empty
        // result.
        model.time = model.makeTime(startTime, endTime);
        model.color = color;
        model.textColor = textColor;

        return model;
    }
}
