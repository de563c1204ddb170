/*
 * Counts ad load attempts and successes and reports them to a server once enough attempts have
 * been made over a long enough period. The try count, success count and monitoring start time are
 * kept in SharedPrefs, so they survive restarts. updateAdTry and updateAdLoaded feed the counters,
 * and verify checks the thresholds. When both are met, run sends the report and reset clears all
 * three values, which restarts the measuring period. showWarning is separate: it shows a blocking
 * dialog whose email button opens a bug report addressed to support.
 */
package kr.dralaria.myduty.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import kr.dralaria.api.enums.WebActionEnum
import kr.dralaria.api.lists.AdblockReporter
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.R
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.AndroidUtils
import kr.dralaria.myduty.misc.DialogBuilder

class AdBlockMonitor {
    companion object {
        private const val monitoringStartTimeKey = "KEY_MONITORING_START_TIME"
        private const val tryCountKey = "KEY_TRY_COUNT"
        private const val successCountKey = "KEY_SUCCESS_COUNT"
        private const val maxTryCount = 20
        /**
         * 1000*60*60*24*4 is 345,600,000 ms. It is computed in Int before toLong, which is fine
         * because the value stays below Int.MAX_VALUE (2,147,483,647).
         */
        private const val monitoringPeriodMillis = (1000 * 60 * 60 * 24 * 4).toLong() // 4 days

        /**
         * A missing user model or a null userId is sent as an empty string, so a report still goes
         * out for signed-out users.
         */
        private fun sendReport(tryCount: Int, successCount: Int, packageNames: String) {
            var userId = ""
            val userModel = UserDataManager.getInstance().userModel
            if (userModel != null) {
                userId = userModel.userId ?: ""
            }

            AdblockReporter.send(userId, tryCount, successCount, packageNames)
            DebugLog.log("AdBlockMonitoringHelper | sendToServer | userId:" + userId + ", tryCount:" + tryCount + ", successCount:" + successCount + ", packageNames:" + packageNames)
        }

        private fun onWarningPositive(dialog: MaterialDialog, action: DialogAction) {
        }

        /**
         * The SENDTO selector carrying the mailto URI limits the chooser to apps that handle
         * mailto. The ACTION_SEND intent supplies the recipient, the subject and a body with app
         * info built for the given userId.
         */
        private fun sendBugReportEmail(activity: Activity, userId: String, dialog: MaterialDialog, action: DialogAction) {
            val selectorIntent = Intent(Intent.ACTION_SENDTO)
            selectorIntent.data = Uri.parse(WebActionEnum.MAILTO.actionName)

            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "To. MYDUTY")
            emailIntent.putExtra(Intent.EXTRA_TEXT, AndroidUtils.getAppInfoForBugReport(activity, userId))
            emailIntent.selector = selectorIntent
            activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.app_name)))
        }

        /**
         * A stored start time of 0 means monitoring has not started. The first call stores the
         * current time and returns about 0, so any read through this method also starts the clock.
         */
        private fun getMonitoringElapsedMillis(): Long {
            var startTime: Long = SharedPrefs.get(monitoringStartTimeKey, 0L)
            if (startTime == 0L) {
                startTime = System.currentTimeMillis()
                SharedPrefs.put(monitoringStartTimeKey, startTime)
            }
            return System.currentTimeMillis() - startTime
        }

        @JvmStatic
        fun getData(context: Context): String {
            val tryCount: Int = SharedPrefs.get(tryCountKey, 0)
            val successCount: Int = SharedPrefs.get(successCountKey, 0)
            val monitoringTimeMinutes = (getMonitoringElapsedMillis() / 1000) / 60
            val info = "[Monitoring Data]\ntryCount:" + tryCount + "\nsuccessCount:" + successCount + "\nmonitoringTime:" + monitoringTimeMinutes + "분\npackageNames:"

            return String.format(info)
        }

        @JvmStatic
        fun reset() {
            DebugLog.log("AdBlockMonitoringHelper | reset")

            // Setting the start time to 0 makes the next getMonitoringElapsedMillis call begin a
            // new period from that moment.
            SharedPrefs.put(monitoringStartTimeKey, 0L)
            SharedPrefs.put(tryCountKey, 0)
            SharedPrefs.put(successCountKey, 0)
        }

        @JvmStatic
        fun run(context: Context) {
            DebugLog.log("AdBlockMonitoringHelper | run")

            // The report must be sent before reset; in the other order, zeros would be reported.
            sendReport(SharedPrefs.get(tryCountKey, 0), SharedPrefs.get(successCountKey, 0), "")
            reset()
        }

        @JvmStatic
        fun showWarning(activity: Activity) {
            val userId: String = UserDataManager.getInstance().userModel?.userId ?: ""
            val builder: DialogBuilder = DialogBuilder(activity)
            builder.cancelable(false)
            builder.title("ADBLOCK DETECTED")
            builder.content(builder.context.getString(R.string.adblock_detected) + "\n(support@company.example)")
            builder.positiveText(R.string.close)
            builder.onPositive { dialog, action -> onWarningPositive(dialog, action) }
            builder.negativeText(R.string.email)
            builder.onNegative { dialog, action -> sendBugReportEmail(activity, userId, dialog, action) }
            builder.show()
        }

        @JvmStatic
        fun updateAdLoaded() {
            val tryCount: Int = SharedPrefs.get(tryCountKey, 0)
            val successCount: Int = SharedPrefs.get(successCountKey, 0)

            SharedPrefs.put(successCountKey, (if (successCount < tryCount) successCount + 1 else successCount))
        }

        @JvmStatic
        fun updateAdTry() {
            val count: Int = SharedPrefs.get(tryCountKey, 0) + 1
            SharedPrefs.put(tryCountKey, count)
            DebugLog.log("AdBlockMonitoringHelper | updateAdTry | tryCount:" + count)
        }

        @JvmStatic
        fun verify(context: Context) {
            DebugLog.log("AdBlockMonitoringHelper | verify")

            val tryCount: Int = SharedPrefs.get(tryCountKey, 0)
            val milisecondsFromInstall = getMonitoringElapsedMillis()

            if (tryCount > maxTryCount && milisecondsFromInstall > monitoringPeriodMillis) {
                run(context)
            }
        }
    }
}
