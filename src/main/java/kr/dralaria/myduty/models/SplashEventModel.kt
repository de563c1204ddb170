/*
 * Describes a dated splash event; both ends of its range are parsed from yyyyMMdd strings by the
 * shared parseDate helper.
 */
package kr.dralaria.myduty.models

import androidx.annotation.ColorInt
import java.util.Calendar
import kr.dralaria.myduty.helpers.DateTimeUtils

data class SplashEventModel (
    val startDate: String, // yyyyMMdd
    val endDate: String, // yyyyMMdd
    val assetName: String,
    @ColorInt val backgroundColor: Int,
    val playAnimation: Boolean,
    val withPremium: Boolean
) {
    fun getEndDateCalendar(): Calendar {
        val endCalendar = parseDate(endDate)
        // Returns the day after endDate; Calendar rolls the month over, so a 31st end date yields
        // the next month's 1st.
        endCalendar.add(Calendar.DAY_OF_MONTH, 1)
        return endCalendar
    }

    fun getStartDateCalendar() : Calendar {
        return parseDate(startDate)
    }

    companion object {
        fun parseDate(date: String): Calendar {
            // Splits the plain string into year, month and day, then builds the Calendar from
            // them.
            val yyyyMMddModel = DateTimeUtils.getYyyyMMddModelByYyyyMMddPlain(date)
            return DateTimeUtils.getCalendar(yyyyMMddModel.year, yyyyMMddModel.month, yyyyMMddModel.day)
        }
    }
}
