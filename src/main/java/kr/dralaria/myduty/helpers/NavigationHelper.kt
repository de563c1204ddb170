/*
 * Sends the user from a given Context to help web pages, the schedule screen, the member duty
 * calendar or the stats page, all through static companion methods. The help, stats and no-group
 * paths cast the context to Activity for WebViewLauncher, so callers on those paths must pass an
 * Activity. showMemberDuty reads the user's duty model from UserDataManager. With no group
 * selected, it opens a guide page, shows a toast and logs an analytics event. Otherwise it
 * serializes the date with Gson and opens the landscape or portrait calendar, depending on the
 * stored view type.
 */
package kr.dralaria.myduty.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import kr.dralaria.myduty.R
import kr.dralaria.myduty.activities.LandscapeCalendarActivity
import kr.dralaria.myduty.activities.PortraitCalendarActivity
import kr.dralaria.myduty.activities.ScheduleActivity
import kr.dralaria.myduty.enums.AnalyticsItemEnum
import kr.dralaria.myduty.managers.AnalyticsManager
import kr.dralaria.myduty.managers.CommonManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.ToastUtils
import kr.dralaria.myduty.misc.WebViewLauncher
import kr.dralaria.myduty.models.SetupMembersDutyModel
import kr.dralaria.myduty.models.YyyyMMddModel

/**
 * 각종 Activity 페이지 관련 이동간의 서비스. 네비게이션을 담당하는 헬퍼
 */
class NavigationHelper {
    companion object {
        /**
         * 스케줄 등록법
         */
        @JvmStatic
        fun helpEnterDuty(context: Context) {
            // The help page is chosen by display language: the first URL when the language name
            // contains "한국", the second URL for any other value.
            val language = CommonManager.getInstance().currentDisplayLanguage
            val url =
                if (language.contains("한국")) "https://help-ko.example/fb2e1997-8b91-46a1-b756-dc03ce76af6c" else "https://help-en.example/661b7729-dc15-478f-92d2-08325ebe7d4d"
            // The cast throws a ClassCastException when the context is not an Activity, such as an
            // application context.
            WebViewLauncher.newPage(context as Activity, "           ", url)
        }

        /**
         * 스케줄 공유하는 법
         */
        @JvmStatic
        fun helpShare(context: Context) {
            // This uses the same language test as helpEnterDuty and picks between the two sharing
            // guide pages.
            val language = CommonManager.getInstance().currentDisplayLanguage
            val url =
                if (language.contains("한국")) "https://help-ko.example/abf57d4b-10c0-4d16-b4fe-3dd279a916c5" else "https://help-en.example/f257fc64-5c7a-4468-9929-e2ebd9b79b96"
            WebViewLauncher.newPage(context as Activity, "           ", url)
        }

        /**
         * 일정 보여주는 페이지
         */
        @JvmStatic
        fun showEvent(context: Context) {
            val intent = Intent(context, ScheduleActivity::class.java)
            val calendar = DateTimeUtils.getCalendar()
            // The current moment from DateTimeUtils is passed as epoch milliseconds, so the
            // schedule screen receives it as its selected date.
            intent.putExtra("selectedDateMillis", calendar.timeInMillis)
            context.startActivity(intent)
        }

        /**
         * 멤버 근무 조회 화면으로 이동
         */
        @JvmStatic
        @JvmOverloads
        fun showMemberDuty(context: Context, yyyyMMddModel: YyyyMMddModel = DateTimeUtils.getNowWithYyyyMMddModel()) {
            // 그룹 설정 안됨
            val myDutyModel = UserDataManager.getInstance().myDutyModel
            // An empty selectedGroupId means no group is set, so the member calendar is never
            // opened on this call.
            if (myDutyModel.selectedGroupId.isEmpty()) {
                // 그룹 안내 웹페이지 노출
                WebViewLauncher.newPage(
                    context as Activity,
                    context.getString(R.string.what_is_group),
                    "https://util.example/link/guide/whatIsGroup"
                )
                ToastUtils.showToast(context, context.getString(R.string.change_group_error_empty))
                // The GROUP_HELP event records that the user was shown the group guide.
                AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.GROUP_HELP)

                // 바로 리턴하자
                return
            }

            // 멤버 캘린더로 이동하기
            val intent: Intent
            // The date travels as a JSON String extra. When the caller omits it, the date is
            // today's from DateTimeUtils.
            val serializedYyyyMMddModel = GsonProvider.getInstance().toJson(yyyyMMddModel, YyyyMMddModel::class.java)

            // view type에 따라서 종-횡 캘린더 구분
            intent =
                if (myDutyModel.setupMembersDutyModel.viewType === SetupMembersDutyModel.ViewType.LANDSCAPE) {
                    // The === check is an identity comparison, which works here because each enum
                    // constant is a single instance.
                    Intent(context, LandscapeCalendarActivity::class.java)
                } else {
                    // Every view type other than LANDSCAPE lands on the portrait calendar.
                    Intent(context, PortraitCalendarActivity::class.java)
                }
            intent.putExtra("INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL", serializedYyyyMMddModel)
            context.startActivity(intent)
        }

        /**
         * 분석 차트 보기
         */
        @JvmStatic
        fun showStats(context: Context) {
            // 이번달 조회
            val yyyyMMddModel = DateTimeUtils.getNowWithYyyyMMddModel()

            // 통계 페이지 이동
            WebViewLauncher.stats(context as Activity, yyyyMMddModel.year, yyyyMMddModel.month)
        }
    }
}
