package kr.dralaria.myduty.misc;

import java.util.Date;

/**
 * Solar (Gregorian) dates for the lunar calendar conversions.
 */
public final class SolarDateUtils {
    private SolarDateUtils() {
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    public static Date toDate(int year, int month, int day) {
        return WeekdayUtils.toDate(year, month, day);
    }
}
