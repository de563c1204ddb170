/*
 * Starts schedule force-loads for the current user behind one-time flags. The install entry point
 * does a single load with 36 as the last argument on first install, and otherwise falls through to
 * the daily entry point. That entry point does one load with 18 as the last argument, from a date
 * 18 months ahead. Each flag is set before forceLoad runs and both callbacks ignore the result, so
 * a failed load is not retried while the flag stays set.
 */
package kr.dralaria.myduty.tests

import android.content.Context
import listeners.ForceLoadListener
import java.util.Calendar
import kr.dralaria.myduty.helpers.DateTimeUtils
import kr.dralaria.myduty.helpers.FirstSearchHelper
import kr.dralaria.myduty.helpers.MyDutyScheduleHelper
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.models.DoubleSideFromToModel

class CalendarLoadTest {
    companion object {
        @JvmStatic
        fun testLoadNext3Years(context: Context) {
            if (!FirstSearchHelper.isFirstSearchDaily()) {
                return
            }

            FirstSearchHelper.setFirstSearchDaily()

            val calendar = DateTimeUtils.getCalendar()
            // Moves the base date 18 months forward; starting in June of one year, this lands in
            // December of the next.
            calendar.add(Calendar.MONTH, 18)

            // Calendar.MONTH is zero-based, so adding 1 passes a value from 1 to 12; for example,
            // December (11) becomes 12.
            val doubleSideFromToModel = DateTimeUtils.getDoubleSideFromToModel(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, 18)
            MyDutyScheduleHelper.forceLoad(context, UserDataManager.getInstance().userModel.userId, doubleSideFromToModel, NextYearsLoadCallback())
        }

        @JvmStatic
        fun testLoadPrev3YearsAndNext3Years(context: Context) {
            if (!FirstSearchHelper.isFirstSearchInstall()) {
                testLoadNext3Years(context)
                return
            }

            FirstSearchHelper.setFirstSearchInstall()

            val calendar = DateTimeUtils.getCalendar()
            val doubleSideFromToModel = DateTimeUtils.getDoubleSideFromToModel(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, 36)
            MyDutyScheduleHelper.forceLoad(context, UserDataManager.getInstance().userModel.userId, doubleSideFromToModel, PrevNextYearsLoadCallback())
        }

        private class NextYearsLoadCallback : ForceLoadListener {
            override fun onResult(success: Boolean) {
            }
        }

        private class PrevNextYearsLoadCallback : ForceLoadListener {
            override fun onResult(success: Boolean) {
            }
        }
    }
}
