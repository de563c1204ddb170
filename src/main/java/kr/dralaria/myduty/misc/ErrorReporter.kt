/*
 * Sends error logs through ErrorLogApi to a path built from the current user id, an error category
 * and a location given by the caller; request and response text are passed through unchanged.
 * eventError and stepError send only in builds whose version name contains REPORT_VERSION, while
 * testError and the schedule-date check send in any build.
 */
package kr.dralaria.myduty.misc

import android.app.Activity
import kr.dralaria.api.lists.ErrorLogApi
import kr.dralaria.myduty.MyDuty
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.models.DoubleSideFromToModel

class ErrorReporter {
    companion object {
        const val REPORT_VERSION = "report"

        @JvmStatic
        fun containGetGroupScheduleDateError(activity: Activity?, key: String, date: DoubleSideFromToModel, groupId: String) : Boolean {
            // A year below 1000 on either side marks the range as invalid: fromYear 0 or toYear
            // 999 sends a report and returns true.
            if (date.fromYear < 1000 || date.toYear < 1000) {
                // Unlike the other senders, this puts the user id into the path as it is, without
                // the unknownUser substitution.
                val userId = UserDataManager.getInstance().userModel.userId
                ErrorLogApi.send("https://android.test/$userId/ApiError/GetGroupScheduleDateError", "TEST", "RequestLocation:$key", "GroupId:$groupId")
                return true
            } else {
                return false
            }
        }

        @JvmStatic
        fun eventError(location: String, request: String, response: String) {
            val versionName = AndroidUtils.getApplicationVersionName(MyDuty.getInstance().context)

            // Only report builds send these errors
            if (!versionName!!.contains(REPORT_VERSION)) return

            val userId = UserDataManager.getInstance().userModel.userId
            // A null or empty user id is logged under unknownUser, so the path always has a user
            // segment.
            val errorUserId: String = if (userId == null || userId!!.isEmpty()) "unknownUser" else userId
            ErrorLogApi.send("https://android.test/" + errorUserId + "/EventError/" + location, "TEST", request, response)
        }

        @JvmStatic
        fun testError(location: String, request: String, response: String) {
            val userId = UserDataManager.getInstance().userModel.userId
            val errorUserId: String = if (userId == null || userId!!.isEmpty()) "unknownUser" else userId
            ErrorLogApi.send("https://android.test/" + errorUserId + "/TestError/" + location, "TEST", request, response)
        }

        @JvmStatic
        fun stepError(location: String, request: String, response: String) {
            val versionName = AndroidUtils.getApplicationVersionName(MyDuty.getInstance().context)

            // Uses the same report-build gate as eventError.
            if (!versionName!!.contains(REPORT_VERSION)) return

            val userId = UserDataManager.getInstance().userModel.userId
            val errorUserId: String = if (userId == null || userId!!.isEmpty()) "unknownUser" else userId
            ErrorLogApi.send("https://android.test/" + errorUserId + "/StepError/" + location, "TEST", request, response)
        }
    }
}
