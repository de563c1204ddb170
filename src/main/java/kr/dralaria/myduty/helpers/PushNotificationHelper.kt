/*
 * Reads and writes the user's event push-notification consent, keeping it in local preferences and
 * syncing it with the server under the PUSH preference key. load fetches the stored setting,
 * caches its agree flag in isEnableEventPush and passes it to a listener. update sends a new agree
 * flag with the current time and stores that JSON in pushJsonString. When the server answers,
 * update caches the flag and shows a toast with the opt-in or opt-out message and the returned
 * date. Both methods read the user id from UserDataManager, so a user model must be loaded before
 * either is called.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import android.text.format.DateUtils
import listeners.PushNotificationResultListener
import kr.dralaria.api.lists.UserPreferenceApi
import kr.dralaria.api.models.UserConfigModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.R
import kr.dralaria.myduty.enums.PushNotificationEnum
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.ToastUtils
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class PushNotificationHelper {
    companion object {
        const val PREFERENCE_PUSH_JSON_STRING = "PREFERENCE_PUSH_JSON_STRING"
        const val PREFERENCE_EVENT = "PREFERENCE_EVENT"

        const val KEY_PUSH = "PUSH"
        const val KEY_PUSH_AGREE = "agree"
        const val KEY_PUSH_DATE = "date"

        @JvmStatic
        var loadedTagFromServer = false

        /**
         * Cached consent flag backed by SharedPrefs; it reads false until load finds an event
         * entry or update gets a response.
         */
        var isEnableEventPush: Boolean
            @JvmStatic get() = SharedPrefs.get(PREFERENCE_EVENT, false)
            @JvmStatic set(value) {
                SharedPrefs.put(PREFERENCE_EVENT, value)
            }

        /**
         * Holds the last JSON that update built. It is written before the request is sent, so it
         * keeps the attempted value even when the server call fails.
         */
        var pushJsonString: String
            @JvmStatic get() = SharedPrefs.get(PREFERENCE_PUSH_JSON_STRING, "")
            @JvmStatic set(jsonString) {
                SharedPrefs.put(PREFERENCE_PUSH_JSON_STRING, jsonString)
            }

        @JvmStatic
        fun load(
            listener : PushNotificationResultListener) {
            UserPreferenceApi.load(UserDataManager.getInstance().userModel.userId, KEY_PUSH, object : ApiCallback<UserConfigModel>() {
                override fun onDeliverResponse(response: UserConfigModel?) {
                    DebugLog.log("PushNotificationHelper | load | response : $response")

                    if (response == null) {
                        listener.onResult(false, null)
                        return
                    }

                    // A null response, a missing push section or a missing event entry each report
                    // false with no data and leave the cached flag unchanged.
                    val eventPushInfo = response.push?.event

                    eventPushInfo?.let {
                        // Only the agree entry is read here; the stored date is ignored.
                        val isAgree = eventPushInfo[KEY_PUSH_AGREE].toBoolean()
                        isEnableEventPush = isAgree

                        listener.onResult(isAgree, response.push)
                    } ?: run {
                        listener.onResult(false, null)
                    }
                }

                override fun isMustCallbackUi(): Boolean = true

                override fun isUseNetworkDialog(): Boolean = false
            })
        }

        @JvmStatic
        fun update(context: Context, isAgree: Boolean) {
            val callback: ApiCallback<UserConfigModel> = object : ApiCallback<UserConfigModel>() {
                override fun onDeliverResponse(response: UserConfigModel?) {
                    if (response == null) return

                    DebugLog.log("PushNotificationHelper | update | response : $response")

                    val push = response.push ?: return
                    val eventPushInfo = push.event!!

                    val dateUtcStr = eventPushInfo[KEY_PUSH_DATE]
                    // The cached flag takes the requested value rather than the agree value in the
                    // response, and it is set only after the server answers.
                    isEnableEventPush = isAgree
                    var message: String = if (isAgree) {
                        context.getString(R.string.opt_in_event_push)
                    } else {
                        context.getString(R.string.opt_out_event_push)
                    }

                    var optOutDateStr = ""
                    if (dateUtcStr != null) {
                        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
                        sdf.setTimeZone(TimeZone.getDefault())

                        // If parsing yields null, the current time is shown instead of the server
                        // date.
                        val utcDate: Date? = sdf.parse(dateUtcStr)
                        val calendar = DateTimeUtils.getCalendar(if (utcDate != null) utcDate.getTime() else System.currentTimeMillis())

                        // Only the date and year are shown, in the device's locale format and time
                        // zone.
                        optOutDateStr = DateUtils.formatDateTime(context, calendar.timeInMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
                    }

                    // When the response carries no date, the toast ends with empty parentheses.
                    message += "\n(" + optOutDateStr + ")"

                    ToastUtils.showToast(context, message)
                }

                override fun isUseNetworkDialog(): Boolean = true

                override fun isUseNetworkErrorDialog(): Boolean = false

                override fun isMustCallbackUi(): Boolean = true
            }

            val valueJSONObject = JSONObject()
            // The request body has the shape {EVENT id: {agree, date}}, with date taken from
            // getUtcFormat3339 at the moment of the call.
            valueJSONObject.put(KEY_PUSH_AGREE, isAgree)
            valueJSONObject.put(KEY_PUSH_DATE, DateTimeUtils.getUtcFormat3339(System.currentTimeMillis()))

            val ruleJSONObject = JSONObject()
            ruleJSONObject.put(PushNotificationEnum.EVENT.id, valueJSONObject)

            pushJsonString = ruleJSONObject.toString()

            UserPreferenceApi.update(UserDataManager.getInstance().userModel.userId, KEY_PUSH, ruleJSONObject.toString(), callback)
        }
    }
}
