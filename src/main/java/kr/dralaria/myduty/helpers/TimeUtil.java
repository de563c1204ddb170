package kr.dralaria.myduty.helpers;

import android.text.format.DateUtils;
import android.text.format.Time;

/**
 * Current time as the platform Time that the lock screen and the alarm option view work with.
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    /**
     * Now, in the default time zone.
     */
    public static Time getTime() {
        Time time = new Time();
        time.setToNow();
        return time;
    }

    /**
     * Full weekday name for Time.weekDay (0 = Sunday ... 6 = Saturday).
     */
    public static String getWeekdayName(int weekDay) {
        return DateUtils.getDayOfWeekString(weekDay + 1, DateUtils.LENGTH_LONG);
    }
}
