package kr.dralaria.myduty.helpers

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import de.greenrobot.event.EventBus
import kr.dralaria.api.lists.SessionApi
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.myduty.MyDuty
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.managers.AuthManager
import kr.dralaria.myduty.managers.BririNexDataManager
import kr.dralaria.myduty.managers.CalendarSyncManager
import kr.dralaria.myduty.managers.DataUpdateTimeManager
import kr.dralaria.myduty.managers.DutyManager
import kr.dralaria.myduty.managers.SessionManager
import kr.dralaria.myduty.managers.StickerDataManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.managers.UserRecordManager
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.myduty.receivers.DutyAlarmReceiver

/**
 * 로그아웃 관련 유틸 클래스
 */
class LogoutHelper {
    companion object {
        /**
         * The member's own data on this phone, cleared at logout and when the account is gone.
         */
        @JvmStatic
        fun clearMemberData() {
            // 스티커 정보 삭제 처리
            StickerDataManager.getInstance().clear()

            // 컬러 태그, 최근 컬러 정보 삭제 처리: the next member gets his own colour names from the server
            BririNexDataManager.getInstance().clearTag()
            BririNexDataManager.getInstance().clearRecentColorId()
            BririNexDataManager.loadedTagFromServer = false

            // 업데이트 시간 정보 삭제 처리
            DataUpdateTimeManager.getInstance().clear()

            // 듀티유닛 정보 삭제 처리
            DutyManager.getInstance().clear()

            // 유저정보 삭제 처리
            UserDataManager.getInstance().delete()

            // 근무 알람 해제: with no member logged in, registerAlarm cancels the set alarms and sets none
            DutyAlarmReceiver.registerAlarm(false)

            // 업데이트된 년,월 정보 삭제 처리
            MyDutyScheduleHelper.clearUpdatedYearMonths()

            // 캘린더 동기화를 삭제한다.
            CalendarSyncManager.getInstance().clearSync()

            // 서비스실행된 첫번째 검색 여부 정보를 삭제한다.
            FirstSearchHelper.clearFirstSearch()

            // 캐시된 푸시 메시지 데이터 삭제: a push kept for the member is not opened for the next one
            SharedPrefs.put("INTENT_EXTRA_SERIALIZED_PUSH_DATA", "")
            SharedPrefs.put("INTENT_EXTRA_SERIALIZED_GCM_BODY", "")

            // 푸시 메시지와 관련된 notification 을 취소한다.
            val notificationManager = MyDuty.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This id has to match the one used when the push notification was posted, or
            // that notification stays visible.
            notificationManager.cancel(40819)

            // 이벤트 푸시 동의 정보: the next member answers for himself
            PushNotificationHelper.pushJsonString = ""
            PushNotificationHelper.isEnableEventPush = false
            PushNotificationHelper.loadedTagFromServer = false

            // 사용 기록: the next member's record is loaded from his own key
            UserRecordManager.getInstance().clear()

            // 생일 축하: the next member is congratulated on his own birthday
            BirthdayHelper.resetCongrats()
        }

        /**
         * 로그아웃 처리.
         *
         * 여기서는 서버에서 로그아웃만 처리하고 결과를 받으면 세션 정보를 모두 지우도록 하였다.
         */
        @JvmStatic
        fun logout(activity: Activity) {
            val userDataManager: UserDataManager = UserDataManager.getInstance()
            // The session is cleared only after the server answers; if the call fails, no local
            // data is removed and the activity stays open.
            SessionApi.logout(userDataManager.userModel.userId, object: ApiCallback<String>() {
                // Returning true delivers the response on the UI thread, which the notification
                // cancel and activity.finish() below rely on.
                override fun isMustCallbackUi(): Boolean {
                    return true
                }

                override fun onDeliverResponse(response: String?) {
                    // Any exception from either logout is swallowed so that the local cleanup
                    // below still runs.
                    try {
                        AuthManager.getInstance().logout()
                        SessionManager.getInstance().logout()
                    } catch (e: Exception) {
                    }

                    clearMemberData()

                    // 로그아웃 하면 해당 페이지를 닫는다.
                    EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CLOSE_APP, null))
                    activity.finish()
                }
            })
        }
    }
}
