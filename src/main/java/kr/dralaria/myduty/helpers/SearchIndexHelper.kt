/*
 * Finds the position in a list of date strings whose date lies closest to today. getScrollIndex
 * normalizes each entry to yyyy-MM-dd with normalizeDate. findClosestIndex then parses them and
 * picks the smallest absolute distance in milliseconds.
 */
package kr.dralaria.myduty.helpers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class SearchIndexHelper {
    companion object{
        @JvmStatic
        fun getScrollIndex(rawDateList: List<String>): Int {
            val todayCalendar = DateTimeUtils.getCalendar()
            val todayDateString = DateTimeUtils.getYyyyMMdd(todayCalendar[Calendar.YEAR],
                                                            todayCalendar[Calendar.MONTH] + 1,
                                                            todayCalendar[Calendar.DATE], "-")

            val dateList = rawDateList.map { rawDateString ->
                normalizeDate(rawDateString)
            }

            return findClosestIndex(todayDateString, dateList)
        }

        private fun findClosestIndex(todayString: String, dateStringList: List<String>): Int {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val todayDate = sdf.parse(todayString)
            // Today is parsed from a yyyy-MM-dd string, so it is midnight local time, and
            // distances are measured from the start of today.
            val todayCalendar = Calendar.getInstance().apply { time = todayDate!! }

            val dateObjectList = dateStringList.mapNotNull { sdf.parse(it) } // null 제거

            // minByOrNull keeps the first of equally close entries, so when dates one day before
            // and one day after today are equally distant, the earlier position wins.
            val closestData = dateObjectList.withIndex()
                .minByOrNull { (_, date) ->
                    val calendar = Calendar.getInstance().apply { time = date }
                    abs(calendar.timeInMillis - todayCalendar.timeInMillis)
                }

            // An empty list gives -1.
            return closestData?.index ?: -1
        }

        // Accepts yyyyMM, yyyyMMdd or yyyy-MM-dd and returns yyyy-MM-dd
        private fun normalizeDate(raw: String): String {
            val year: Int
            val month: Int
            val day: Int

            // Only the length picks the layout. Non-digit characters in the positions read make
            // toInt throw NumberFormatException.
            when (raw.length) {
                6 -> {
                    year = raw.substring(0, 4).toInt()
                    month = raw.substring(4, 6).toInt()
                    day = 1
                }
                8 -> {
                    year = raw.substring(0, 4).toInt()
                    month = raw.substring(4, 6).toInt()
                    day = raw.substring(6, 8).toInt()
                }
                10 -> {
                    year = raw.substring(0, 4).toInt()
                    // Skips the separators at positions 4 and 7, whatever characters they are.
                    month = raw.substring(5, 7).toInt()
                    day = raw.substring(8, 10).toInt()
                }
                else -> {
                    // Any other length becomes year 1, January 1, placing the entry far before
                    // today.
                    year = 1
                    month = 1
                    day = 1
                }
            }

            return DateTimeUtils.getYyyyMMdd(year, month, day, "-")
        }
    }
}
