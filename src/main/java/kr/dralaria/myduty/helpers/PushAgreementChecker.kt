/*
 * Decides whether a push-agreement request can be answered with the stored push settings JSON or
 * needs the agreement dialog. In each refusing case get opens PushNotificationAgreeDialogActivity
 * with callId and returns an empty string; otherwise it returns
 * PushNotificationHelper.pushJsonString unchanged.
 */
package kr.dralaria.myduty.helpers

import android.app.Activity
import kr.dralaria.api.models.PushNotificationModel
import kr.dralaria.myduty.activities.PushNotificationAgreeDialogActivity
import kr.dralaria.myduty.enums.PushNotificationEnum
import kr.dralaria.myduty.models.RequestPushAgreementModel

/**
 * PushAgreementChecker
 * 푸시 동의 확인 헬퍼.
 */
class PushAgreementChecker {

    companion object {

        // 이벤트 푸시 동의가 확인되지 않으면 동의 다이얼로그를 띄우고 빈 문자열 반환
        @JvmStatic
        fun get(activity: Activity, callId: String, args: String): String {
            val requestPushAgreementModel = GsonProvider.getInstance().fromJson(args, RequestPushAgreementModel::class.java)
            val pushNotificationModel = GsonProvider.getInstance().fromJson(PushNotificationHelper.pushJsonString, PushNotificationModel::class.java)

            // Any request id other than the event id goes straight to the dialog, before the
            // stored settings are checked.
            if (requestPushAgreementModel.id != PushNotificationEnum.EVENT.id) {
                PushNotificationAgreeDialogActivity.show(activity, callId)
                return ""
            }

            if (pushNotificationModel?.event == null) {
                PushNotificationAgreeDialogActivity.show(activity, callId)
                return ""
            }

            val agree = pushNotificationModel.event?.get("agree")
            // Only an explicit "false", in any letter case, counts as refusal, so a missing agree
            // key falls through to returning the stored JSON.
            if (agree != null && agree.equals("false", ignoreCase = true)) {
                PushNotificationAgreeDialogActivity.show(activity, callId)
                return ""
            }

            return PushNotificationHelper.pushJsonString
        }
    }
}
