/*
 * Holds a year, month and day as plain ints with no validation. It renders them as a compact digit
 * string and steps the month forward or back with year rollover. build is the only way to create
 * one, and it accepts any values, including month 13 or day 0.
 */
package kr.dralaria.myduty.models;

import java.util.Locale;

/**
 * yyyyMMdd 포맷으로 이루어 진 MODEL 입니다.
 */
public class YyyyMMddModel {

    // 년도
    public int year;
    // 월
    public int month;
    // 일
    public int day;

    //==============================================================================================
    // Constructor
    //==============================================================================================
    private YyyyMMddModel() {

    }

    //==============================================================================================
    // Builder
    //==============================================================================================
    public static YyyyMMddModel build(int year, int month, int day) {
        YyyyMMddModel instance = new YyyyMMddModel();
        instance.year = year;
        instance.month = month;
        instance.day = day;

        return instance;
    }

    //==============================================================================================
    // Getter
    //==============================================================================================
    public String getYyyyMMddString() {
        // Only month and day are zero-padded to two digits. Year 5, month 3, day 7 gives "50307",
        // so years under 1000 give a shorter string. Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%d%02d%02d", year, month, day);
    }

    //==============================================================================================
    // Method
    //==============================================================================================

    /**
     * 다음월
     */
    public void nextMonth() {
        month++;

        // Month 12 becomes 13 and then rolls to month 1 of the next year. Day is left untouched,
        // so day 31 stays 31 even when the new month is shorter.
        if (month > 12) {
            year++;
            month = 1;
        }
    }

    /**
     * 이전월
     */
    public void prevMonth() {
        month--;

        // Month 1 becomes 0 and then rolls to month 12 of the previous year. As in nextMonth, the
        // day is not adjusted.
        if (month < 1) {
            year--;
            month = 12;
        }
    }
}
