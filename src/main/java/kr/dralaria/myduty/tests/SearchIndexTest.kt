/*
 * Normalizes mixed-format date strings, sorts them and logs which lies nearest to two search
 * dates. normalizeDate must run first, since only the uniform yyyy-MM-dd form sorts in date order
 * as text and parses in findClosestIndex.
 */
package kr.dralaria.myduty.tests

import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.helpers.DateTimeUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class SearchIndexTest {
    companion object {
        /**
         * Returns the index with the smallest absolute millisecond distance to date, the first one
         * on a tie, or -1 for an empty list; an entry that cannot be parsed with the pattern makes
         * parse throw ParseException.
         */
        private fun findClosestIndex(date: String, calendarStringList: List<String>): Int {
            val searchSimpleDate: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val searchDate = searchSimpleDate.parse(date)
            val searchCalendar = Calendar.getInstance()
            searchCalendar.time = searchDate!!

            val dateList = calendarStringList.mapNotNull { dateString ->
                searchSimpleDate.parse(dateString)
            }

            val closestIndex = dateList.mapIndexed { index, parsedDate ->
                val calendar = Calendar.getInstance()
                calendar.time = parsedDate
                Pair(index, abs(calendar.timeInMillis - searchCalendar.timeInMillis))
            }.minByOrNull { (_, distance) -> distance }?.first ?: -1

            return closestIndex
        }

        // yyyyMM, yyyyMMdd, yyyy-MM-dd -> yyyy-MM-dd
        private fun normalizeDate(dateString: String): String {
            var year = 1
            var month = 1
            var day = 1

            // Length picks the layout: 6 digits give year and month with day 1 ("202203" gives
            // 2022, 3, 1), 8 digits add the day, 10 characters skip separators at 4 and 7; other
            // lengths keep 1, 1, 1, and non-digits make toInt throw.
            if (dateString.length == 6) {
                year = dateString.substring(0, 4).toInt()
                month = dateString.substring(4, 6).toInt()
            }
            else if (dateString.length == 8) {
                year = dateString.substring(0, 4).toInt()
                month = dateString.substring(4, 6).toInt()
                day = dateString.substring(6, 8).toInt()
            }
            else if (dateString.length == 10) {
                year = dateString.substring(0, 4).toInt()
                month = dateString.substring(5, 7).toInt()
                day = dateString.substring(8, 10).toInt()
            }

            return DateTimeUtils.getYyyyMMdd(year, month, day, "-")
        }

        @JvmStatic
        fun test() {
            val dateStrings = listOf(
                "2022-01-01",
                "2023-03-15",
                "2023-07-21",
                "20211231",
                "20221221",
                "20230620",
                "202203",
                "202204",
                "202205",
                "202309",
                "202310",
                "202312",
                "20230123"
            )

            val list = mutableListOf<String>()
            for (dateString in dateStrings) {
                val newDateString = normalizeDate(dateString)
                list.add(newDateString)
            }

            val sortedList = list.sorted()

            // The latest entry is 2023-12-01 (from "202312"), so this date and the next both lie
            // after every entry and each search picks the last index, 12.
            val searchDate1 = "2024-01-01"
            val closestIndex1 = findClosestIndex(searchDate1, sortedList)
            DebugLog.log("SearchIndexTest | test | ${sortedList[closestIndex1]}.length")

            val searchDate2 = "2025-01-01"
            val closestIndex2 = findClosestIndex(searchDate2, sortedList)
            DebugLog.log("SearchIndexTest | test | ${sortedList[closestIndex2]}.length")
        }
    }
}
