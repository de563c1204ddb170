/*
 * Turns a start date into yearly recurrence dates for a lunar schedule by reading its month and
 * day as a lunar date and converting that date to a solar date for each year in a fixed window.
 * The window starts five years before the current year and covers 25 years, so with current year Y
 * it spans Y-5 through Y+19. getRecurrenceDate builds a comma-separated list of the converted
 * dates, and getValidCountOfLunarDate counts how many of those years convert.
 */
package kr.dralaria.myduty.helpers;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.misc.LunarDates;

/**
 * 음력 일정 추가/수정 시 매년 반복되는 일정에 로직.
 */
public class LunarScheduleHelper {
    private static final int YEARS_BACK = 5;
    private static final int RECURRENCE_COUNT = 25;

    /**
     * Formats the date with month and day only and wraps it in a fixed yearly label; the year of
     * dateTime is dropped.
     */
    public static String getLunarString(Context context, long dateTime) {
        String normalDateString = DateUtils.formatDateTime(context, dateTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
        return String.format("매년 %s", normalDateString);
    }

    /*
     * 현재 년도로 부터 5년 전의 날짜를 넣은 다음에 25년 동안 루프를 돈다.
     *
     */
    public static String getRecurrenceDate(long startDate) {
        int currentYear = DateTimeUtils.getCalendar().get(Calendar.YEAR);
        Calendar calendar = DateTimeUtils.getCalendar(startDate);
        // Calendar.MONTH is zero-based, so one is added to get the 1-to-12 month that getSolarDate
        // receives.
        int startMonth = calendar.get(Calendar.MONTH) + 1;
        int startDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Only the year field of calendar is read inside the loop, so moving it back leaves the
        // lunar month and day taken above unchanged.
        calendar.set(Calendar.YEAR, currentYear - YEARS_BACK);
        // Reused for each converted date to split it into year, month and day.
        Calendar resultCalendar = DateTimeUtils.getCalendar();

        StringBuilder stringBuilder = new StringBuilder();
        for (int recurrenceCount = 0; recurrenceCount < RECURRENCE_COUNT; recurrenceCount++) {
            int year = calendar.get(Calendar.YEAR);
            int month = startMonth;
            int dayOfMonth = startDayOfMonth;

            Date solarDate = LunarDates.getSolarDate(year, month, dayOfMonth);
            // A lunar month can have 29 days, so day 30 falls back to day 29. The fallback applies
            // to this year only, because day 30 is used again for the next iteration.
            if (null == solarDate && 30 == dayOfMonth) {
                solarDate = LunarDates.getSolarDate(year, month, 29);
                if (null != solarDate) {
                    DebugLog.log("ScheduleHelper | getRecurrenceDate | fallbackDate: " + DateTimeUtils.getYyyyMMdd(year, month, 29, "-"));
                }
            }
            // A year with no conversion adds nothing, but the year still advances, so the loop
            // always covers all 25 years.
            if (null == solarDate) {
                calendar.add(Calendar.YEAR, 1);
            } else {
                resultCalendar.setTimeInMillis(solarDate.getTime());
                int resultYear = resultCalendar.get(Calendar.YEAR);
                int resultMonth = resultCalendar.get(Calendar.MONTH) + 1;
                int resultDay = resultCalendar.get(Calendar.DAY_OF_MONTH);
                stringBuilder.append(DateTimeUtils.getYyyyMMdd(resultYear, resultMonth, resultDay, ""));
                stringBuilder.append(",");
                calendar.add(Calendar.YEAR, 1);
            }
        }
        // Dropping the final comma leaves entries separated only by commas; if no year converted,
        // an empty string is returned.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            DebugLog.log("ScheduleHelper | getRecurrenceDate | rDate : " + stringBuilder);
            return stringBuilder.toString();
        }

        return "";
    }

    public static int getValidCountOfLunarDate(long startDate) {
        int validCount = 0;

        int currentYear = DateTimeUtils.getCalendar().get(Calendar.YEAR);
        Calendar calendar = DateTimeUtils.getCalendar(startDate);
        int startMonth = calendar.get(Calendar.MONTH) + 1;
        int startDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.YEAR, currentYear - YEARS_BACK);

        for (int recurrenceCount = 0; recurrenceCount < RECURRENCE_COUNT; recurrenceCount++) {
            int year = calendar.get(Calendar.YEAR);
            int month = startMonth;
            int dayOfMonth = startDayOfMonth;

            // Unlike getRecurrenceDate, there is no day-30 to day-29 fallback here, so a start on
            // lunar day 30 can count fewer years than that method lists.
            Date solarDate = LunarDates.getSolarDate(year, month, dayOfMonth);
            if (null == solarDate) {
                calendar.add(Calendar.YEAR, 1);
            } else {
                validCount++;
                calendar.add(Calendar.YEAR, 1);
            }
        }
        DebugLog.log("SH | getValidCountOfLunarDate | validCount : " + validCount);
        return validCount;
    }

}
