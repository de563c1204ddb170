/*
 * Shows a birthday congratulations screen at most once per 180-day window and clears the ad
 * screens on the day it is shown. The birthday comes from the user model. It is converted to a
 * solar date when flagged as lunar, then compared with today by month and day only. showCongrats
 * stores the day it fired and a next-allowed day in shared preferences. removeAds reads that
 * stored day to empty the ad screens, and it keeps its own 180-day marker. The reset methods zero
 * these keys so the checks can pass again.
 */
package kr.dralaria.myduty.helpers

import android.app.Activity
import java.util.Calendar
import kr.dralaria.myduty.activities.BirthdayActivity
import kr.dralaria.myduty.managers.AdManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.LunarDates
import kr.dralaria.myduty.models.YyyyMMddModel

@Suppress("unused")
class BirthdayHelper {
    companion object {
        /**
         * A cooldown counted in the day units returned by getDaysFromZeroYear, used by both the
         * congrats marker and the ad-removal marker.
         */
        private const val BIRTHDAY_AD_INTERVAL_DAYS = 180

        private const val KEY_NEXT_CONGRATS = "PREFERENCE_NEXT_CONGRATS"
        private const val KEY_NEXT_REMOVE_ADS = "PREFERENCE_NEXT_REMOVE_ADS"
        private const val KEY_REMOVE_ADS_DAY = "PREFERENCE_REMOVE_ADS_DAY"

        /**
         * Null when there is no user model or no stored birthday; a lunar birthday goes through
         * LunarDates.getSolarDate, and any other birthday is parsed from its string form.
         */
        @get:JvmStatic
        val myBirthday: YyyyMMddModel?
            get() {
                val userModel = UserDataManager.getInstance().userModel ?: return null
                val birthday = userModel.birthday ?: return null

                return if (userModel.isBirthdayInLunarCalendar) {
                    LunarDates.getSolarDate(birthday, true)
                } else {
                    DateTimeUtils.getYyyyMMddModelFromFormat3339(birthday)
                }
            }

        @get:JvmStatic
        val today: YyyyMMddModel
            get() {
                val calendar = DateTimeUtils.getCalendar()
                // Calendar months start at 0, so the +1 makes January 1 to match YyyyMMddModel.
                return YyyyMMddModel.build(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
            }

        @JvmStatic
        fun removeAds() {
            val today = DateTimeUtils.getDaysFromZeroYear()
            // Ad screens are emptied only when today matches the day showCongrats last recorded.
            if (today == SharedPrefs.get(KEY_REMOVE_ADS_DAY, 0)) {
                AdManager.getInstance().setAdScreens(ArrayList())
            }

            // While today is at or before the stored marker, the marker is left as it is;
            // otherwise it moves 180 days ahead.
            if (today <= SharedPrefs.get(KEY_NEXT_REMOVE_ADS, 0)) return

            SharedPrefs.put(KEY_NEXT_REMOVE_ADS, today + BIRTHDAY_AD_INTERVAL_DAYS)
        }

        @JvmStatic
        fun resetCongrats() {
            SharedPrefs.put(KEY_NEXT_CONGRATS, 0)
        }

        @JvmStatic
        fun resetRemoveAds() {
            SharedPrefs.put(KEY_REMOVE_ADS_DAY, 0)
            SharedPrefs.put(KEY_NEXT_REMOVE_ADS, 0)
        }

        @JvmStatic
        fun showCongrats(activity: Activity) {
            val today = DateTimeUtils.getDaysFromZeroYear()
            // For example, if the screen was shown on day 740000, the stored value is 740180, so
            // calls through day 740180 return here.
            if (today <= SharedPrefs.get(KEY_NEXT_CONGRATS, 0)) return

            val myBirthday = myBirthday ?: return
            // The local today holds an Int day count, so this.today is needed to reach the
            // companion's date property.
            if (!todayMyBirthday(myBirthday, this.today)) return

            // Recording the day lets removeAds clear the ad screens later on this same day.
            SharedPrefs.put(KEY_REMOVE_ADS_DAY, today)
            SharedPrefs.put(KEY_NEXT_CONGRATS, today + BIRTHDAY_AD_INTERVAL_DAYS)
            BirthdayActivity.show(activity)
        }

        @JvmStatic
        fun todayMyBirthday(): Boolean {
            val myBirthday = myBirthday ?: return false
            return todayMyBirthday(myBirthday, today)
        }

        @JvmStatic
        fun todayMyBirthday(myBirthday: YyyyMMddModel, today: YyyyMMddModel): Boolean {
            // The year is ignored: a birthday of 1990-03-05 and today 2024-03-05 both give "3-5",
            // and the dash keeps 1-12 apart from 11-2.
            val birthdayKey = myBirthday.month.toString() + "-" + myBirthday.day
            val todayKey = today.month.toString() + "-" + today.day

            return todayKey == birthdayKey
        }
    }
}
