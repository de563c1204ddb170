package kr.dralaria.myduty.misc;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kr.dralaria.myduty.R;

/**
 * Weekday names for calendar headers, and the plain Date arithmetic of the lunar calendar.
 */
public final class WeekdayUtils {
    private static final int[] SHORT_WEEKDAYS = {
            R.string.weekday_short_sunday,
            R.string.weekday_short_monday,
            R.string.weekday_short_tuesday,
            R.string.weekday_short_wednesday,
            R.string.weekday_short_thursday,
            R.string.weekday_short_friday,
            R.string.weekday_short_saturday,
    };

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private WeekdayUtils() {
    }

    /**
     * The seven short weekday names starting with startDayOfWeek (Calendar.SUNDAY = 1 ...
     * Calendar.SATURDAY = 7, as Caldroid numbers them).
     */
    public static List<String> makeWeekdays(Context context, int startDayOfWeek) {
        List<String> weekdays = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            weekdays.add(context.getString(SHORT_WEEKDAYS[(startDayOfWeek - 1 + i) % 7]));
        }
        return weekdays;
    }

    /**
     * The day (month 1-12) at 00:00 in the default time zone.
     */
    public static Date toDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static int getYear(Date date) {
        return toCalendar(date).get(Calendar.YEAR);
    }

    /**
     * Whole days from one date to the other; negative when to comes first.
     */
    public static int getDaysBetween(Date from, Date to) {
        return (int) (dayNumber(to) - dayNumber(from));
    }

    private static long dayNumber(Date date) {
        long millis = date.getTime();
        return Math.floorDiv(millis + TimeZone.getDefault().getOffset(millis), DAY_MILLIS);
    }
}
