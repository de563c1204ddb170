/*
 * Decides from two stored preference values whether schedule data is force-loaded and over which
 * months. refreshData runs a 36-month load from the current month on the first call after install
 * or after clearFirstSearch. After that it runs an 18-month load at most once per calendar day,
 * and otherwise gives the listener false at once.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import listeners.ForceLoadListener
import java.util.Calendar
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.managers.UserDataManager

class FirstSearchHelper {
    companion object {
        private const val FIRST_SEARCH_INSTALL_KEY: String = "PREFERENCE_FIRST_SEARCH_INSTALL"
        private const val FIRST_SEARCH_DAILY_KEY: String = "PREFERENCE_FIRST_SEARCH_DAILY"

        @JvmStatic
        fun isFirstSearchInstall(): Boolean {
            return SharedPrefs.get(FIRST_SEARCH_INSTALL_KEY, true)
        }

        @JvmStatic
        fun setFirstSearchInstall(){
            SharedPrefs.put(FIRST_SEARCH_INSTALL_KEY, false)
        }

        @JvmStatic
        fun clearFirstSearch(){
            SharedPrefs.put(FIRST_SEARCH_INSTALL_KEY, true)
            // Restores both defaults. isFirstSearchDaily reads 0L as no daily search stored, so
            // the next refreshData takes the install path.
            SharedPrefs.put(FIRST_SEARCH_DAILY_KEY, 0L)
        }

        // True when no daily search is stored yet or the stored day is before today
        @JvmStatic
        fun isFirstSearchDaily() : Boolean {
            val storeLong : Long= SharedPrefs.get(FIRST_SEARCH_DAILY_KEY, 0L)

            if(storeLong == 0L){
                return true
            }

            val cachedCalendar = DateTimeUtils.getCalendar(storeLong)
            // Packs the day into one number, year*10000 + month*100 + day. Month and day each fit
            // in two digits, so a later calendar day always gives a larger number, and the time of
            // day is ignored.
            val cachedDateValue = cachedCalendar[Calendar.YEAR] * 10000 + (cachedCalendar[Calendar.MONTH] + 1) * 100 + cachedCalendar[Calendar.DATE]

            val todayCalendar = DateTimeUtils.getCalendar()
            val todayDateValue = todayCalendar[Calendar.YEAR] * 10000 + (todayCalendar[Calendar.MONTH] + 1) * 100 + todayCalendar[Calendar.DATE]

            // The test is strictly greater, so a stored time from earlier today, or one ahead of
            // the clock, returns false.
            return todayDateValue > cachedDateValue
        }

        @JvmStatic
        fun setFirstSearchDaily(){
            SharedPrefs.put(FIRST_SEARCH_DAILY_KEY, System.currentTimeMillis())
        }

        private fun forceLoadRange(context: Context, fromYear: Int, fromMonth: Int, monthInterval: Int, listener: ForceLoadListener){
            val doubleSideFromToModel = DateTimeUtils.getDoubleSideFromToModel(fromYear, fromMonth, monthInterval)

            // A user must be logged in: userModel!! throws if no user model is set.
            MyDutyScheduleHelper.forceLoad(context, UserDataManager.getInstance().userModel!!.userId, doubleSideFromToModel, object: ForceLoadListener {
                override fun onResult(isSuccess: Boolean) {
                    listener.onResult(true)
                }
            })

            DebugLog.log("SearchHelper | forceLoad | $fromYear-$fromMonth($monthInterval)")
        }

        private fun searchOnFirstRun(context: Context, listener: ForceLoadListener){
            if(!isFirstSearchInstall()) {
                searchDaily(context, listener)
                return
            }

            // Both values are stored before the load starts, so another refreshData call on the
            // same day returns false through searchDaily.
            setFirstSearchInstall()
            setFirstSearchDaily()

            val currentCalendar = DateTimeUtils.getCalendar()
            forceLoadRange(context, currentCalendar[Calendar.YEAR], currentCalendar[Calendar.MONTH] + 1, 36, listener)
        }

        private fun searchDaily(context: Context, listener: ForceLoadListener){
            if(!isFirstSearchDaily()) {
                listener.onResult(false)
                return
            }

            setFirstSearchDaily()

            val currentCalendar = DateTimeUtils.getCalendar()
            // Moves the start 18 months ahead. From March it passes September of the following
            // year as month 9, because Calendar months start at 0.
            currentCalendar.add(Calendar.MONTH, 18)
            forceLoadRange(context, currentCalendar[Calendar.YEAR], currentCalendar[Calendar.MONTH] + 1, 18, listener)
        }

        @JvmStatic
        fun refreshData(context: Context, listener: ForceLoadListener){
            searchOnFirstRun(context, listener)
        }
    }
}
