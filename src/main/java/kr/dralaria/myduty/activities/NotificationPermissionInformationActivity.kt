/*
 * Shows an explanation screen once per entry point before asking for notification permission, and
 * records each entry point's display in SharedPrefs. show checks the stored flag and writes it
 * before launching, so after the first launch for a given ShowScreen value later calls return
 * without doing anything. Agree asks PermissionManager for notification permission and, on Android
 * 12 and above when exact alarms are not allowed, also opens the exact alarm settings. Any
 * permission result closes the screen, and Cancel closes it directly.
 */
package kr.dralaria.myduty.activities

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.databinding.DataBindingUtil

import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.ActivityNotificationPermissionInformationBinding
import kr.dralaria.myduty.helpers.InsetsHelper
import kr.dralaria.myduty.helpers.SharedPrefs
import kr.dralaria.myduty.managers.PermissionManager

class NotificationPermissionInformationActivity : BaseActivity() {
    /**
     * Each value's name becomes part of the preference key, so renaming a constant makes that
     * screen eligible to show again.
     */
    enum class ShowScreen {
        TABBAR,
        EVENT
    }
    companion object {
        /**
         * A full key is this prefix plus the enum name, for example the prefix followed by EVENT.
         */
        private const val PREFERENCE_PREFIX = "PREFERENCE_SHOW_NOTIFICATION_PERMISSION_INFO_"
        //
        @JvmStatic
        fun show(activity: Activity, showScreenEnum: ShowScreen) {
            if (isShown(showScreenEnum)) return
            // The flag is stored before the launch, so the screen will not appear again even if
            // the user leaves without choosing.
            markShown(showScreenEnum)
            //
            activity.startActivity(Intent(activity, NotificationPermissionInformationActivity::class.java))
        }
        //
        private fun isShown(showScreen: ShowScreen): Boolean{
            // Defaults to false when the key is absent, so the first call for each value shows the
            // screen.
            return SharedPrefs.get("${PREFERENCE_PREFIX}${showScreen.name}", false)
        }

        private fun markShown(showScreen: ShowScreen) {
            SharedPrefs.put("${PREFERENCE_PREFIX}${showScreen.name}", true)
        }
    }
    //
    // MARK: - Fields.
    private lateinit var binding: ActivityNotificationPermissionInformationBinding
    //
    // MARK: - Override.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //
        // View binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_permission_information)
        //
        // Bind.
        binding.setActivity(this)
        //
        // Window inset.
        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset)
        //
        // Theme.
        applyTheme()
    }
    //
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //
        if(PermissionManager.getInstance().resultNotification(requestCode, grantResults)) {
            DebugLog.log("NPIA | onRequestPermissionsResult | ALLOW!")
        }
        //
        finish()
    }
    //
    private fun applyTheme() {
        val themeModel = this.getThemeModel()
        //
        // Layout background.
        val barSection = themeModel.barSection
        // The root layout takes the navigation bar background color, while the main layout uses
        // the general background.
        binding.rootLayout.setBackgroundColor(barSection.barNavigationBackground)
        //
        // Main layout background.
        binding.mainLayout.setBackgroundColor(themeModel.background)
        //
        // View section.
        val viewSection = themeModel.viewSection
        binding.titleTextview.setTextColor(viewSection.viewListTitle)
        binding.descriptionTextview.setTextColor(viewSection.viewListTitle)
        //
        // Button.
        val controlSection = themeModel.controlSection
        binding.bottomButtonLayout.setBackgroundColor(controlSection.controlButtonActionBackground)
        binding.cancelTextview.setTextColor(controlSection.controlButtonActionText)
        binding.agreeTextview.setTextColor(controlSection.controlButtonActionTextEmphasis)
    }
    //
    // MARK: - User actions.
    fun agree(v: View) {
        // The notification request is issued before the exact-alarm check, so both can happen from
        // one tap.
        PermissionManager.getInstance().requestNotification(this)
        //
        // On Android 12 and above, open the exact alarm settings if exact alarms are not allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // canScheduleExactAlarms exists only from API 31, which is why it sits behind the
            // version check.
            if (!alarmManager.canScheduleExactAlarms()) {
                val intent = Intent(
                    Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                    Uri.parse("package:$packageName")
                )
                // Opens the exact alarm settings screen for this app only.
                startActivity(intent)
                return
            }
        }
    }
    //
    fun cancel(v: View) {
        // Only closes the screen; the shown flag was already stored, so it will not reappear.
        finish()
    }
}
