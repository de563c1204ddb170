/*
 * Builds a localised time phrase from plural and string resources, either for the current time or
 * for a given hour and minute. Hours are shown on a 12-hour clock. A zero minute uses the o'clock
 * string, and other minutes use the hour-and-minutes string.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import java.util.Calendar
import kr.dralaria.myduty.R

class TimeStringHelper {
    companion object {
        @JvmStatic
        fun getRealTimeString(context: Context): String {
            val nowCalendar = DateTimeUtils.getCalendar(System.currentTimeMillis())
            // Calendar.HOUR is already 0–11, and to12Hour then turns 0 into 12.
            val hour12 = nowCalendar.get(Calendar.HOUR)
            val minute = nowCalendar.get(Calendar.MINUTE)
            return getTimeString(context, hour12, minute)
        }

        @JvmStatic
        fun getTimeString(context: Context, hour: Int, minute: Int): String {
            val hour12 = to12Hour(hour)
            val hourString = context.resources.getQuantityString(R.plurals.currentHours, hour12, hour12)
            return if (minute != 0) {
                // Minutes 1–9 use their own plural resource and 10 and up use another. The minute
                // count also selects the plural form.
                val minutesPlural = if (minute in 1..9) {
                    R.plurals.currentMinutesUnderTen
                } else {
                    R.plurals.currentMinutes
                }
                val minuteString = context.resources.getQuantityString(minutesPlural, minute, minute)
                context.getString(R.string.current_time, hourString, minuteString)
            } else {
                context.getString(R.string.current_time_oclock, hourString)
            }
        }

        private fun to12Hour(hour: Int): Int {
            // Hours 0–23 map 0 and 12 to 12 and every other hour to hour % 12, so 15 gives 3.
            // Values outside that range pass through unchanged.
            return if (hour in 0..23) {
                if (hour % 12 != 0) hour % 12 else 12
            } else {
                hour
            }
        }
    }
}
