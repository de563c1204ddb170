/*
 * Opens settings-related screens for any caller holding a Context. Most methods build an explicit
 * Intent for one activity and start it, and several log an analytics event before the launch.
 * showTheme also calls ThemeUpdateHelper.setCheckd before launching, and showSupportCenter hands
 * off to WebViewLauncher instead of using an Intent.
 */
package kr.dralaria.myduty.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import kr.dralaria.myduty.activities.LoginManagementActivity
import kr.dralaria.myduty.activities.PremiumActivity
import kr.dralaria.myduty.activities.SetupAlarmActivity
import kr.dralaria.myduty.activities.SetupChangeEmailActivity
import kr.dralaria.myduty.activities.SetupChangePasswordActivity
import kr.dralaria.myduty.activities.SetupDutyActivity
import kr.dralaria.myduty.activities.SetupHamsterActivity
import kr.dralaria.myduty.activities.SetupHappyDayActivity
import kr.dralaria.myduty.activities.SetupProfileActivity
import kr.dralaria.myduty.activities.SetupScreenActivity
import kr.dralaria.myduty.activities.SetupThemeActivity
import kr.dralaria.myduty.activities.SetupVisibleCalendarActivity
import kr.dralaria.myduty.enums.AnalyticsItemEnum
import kr.dralaria.myduty.managers.AnalyticsManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.WebViewLauncher

/**
 * 타설정 이동과 관련된 코드
 */
class SettingsNavigator {
    companion object {
        @JvmStatic
        fun showProfile(context: Context) {
            // Analytics
            AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.USER_PROFILE)

            // No extras are attached; the target receives only its class.
            val intent = Intent(context, SetupProfileActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun showDuty(context: Context) {
            // Unlike showProfile and most other entries, this one logs no analytics event.
            val intent = Intent(context, SetupDutyActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun showHappyDay(context: Context) {
            // Analytics
            AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.VACATION_SETTINGS)

            val intent = Intent(context, SetupHappyDayActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun showAlarm(context: Context) {
            // Analytics
            AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.ALARM_SETTINGS)

            val intent = Intent(context, SetupAlarmActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun showCalendar(context: Context) {
            // Analytics
            AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.CALENDAR_SETTINGS)

            val intent = Intent(context, SetupVisibleCalendarActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun showScreen(context: Context) {
            // Analytics
            AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SCREEN_SETTINGS)

            val intent = Intent(context, SetupScreenActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun showTheme(context: Context) {
            // Analytics
            AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.THEME_SETTINGS)

            // Runs before the theme screen is started, so whatever it marks is already in place
            // when that activity is created.
            ThemeUpdateHelper.setCheckd()

            val intent = Intent(context, SetupThemeActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun showHamster(context: Context) {
            // No analytics event is logged for this screen, nor for the password, email and
            // login-management screens below.
            val intent = Intent(context, SetupHamsterActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun showChangePassword(context: Context) {
            val intent = Intent(context, SetupChangePasswordActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun showChangeEmail(context: Context) {
            val intent = Intent(context, SetupChangeEmailActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun showLoginManagement(context: Context) {
            val intent = Intent(context, LoginManagementActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun showSupportCenter(context: Context) {
            // Analytics
            AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SUPPORT_CENTER)

            // The context is cast to Activity, so this must be called with an Activity; any other
            // Context throws ClassCastException. The current user's id is passed along to the
            // support page.
            WebViewLauncher.supportCenter(context as Activity, UserDataManager.getInstance().userModel.userId)
        }

        @JvmStatic
        fun showPremium(context: Context) {
            // Analytics
            AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.PREMIUM_FROM_SETTINGS)

            // The event logged above names settings as the source of this premium visit.
            val intent = Intent(context, PremiumActivity::class.java)
            context.startActivity(intent)
        }
    }
}
