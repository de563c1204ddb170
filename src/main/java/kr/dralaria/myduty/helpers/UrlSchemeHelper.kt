/*
 * Defers a URL-scheme action: reserve stores an action host, a title and a URL in shared
 * preferences, and a later run call with an Activity reads them back and carries out the matching
 * navigation. Some actions open a screen directly through an intent or the web view launcher.
 * Others post an EventBus message for another component to act on. After a non-empty action is
 * handled, run clears all three values, so a reserved action fires only once.
 */
package kr.dralaria.myduty.helpers

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import de.greenrobot.event.EventBus
import kr.dralaria.myduty.activities.DailyActivity
import kr.dralaria.myduty.activities.MyCareerSchemeActivity
import kr.dralaria.myduty.activities.PremiumActivity
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.enums.UrlSchemeEnum
import kr.dralaria.myduty.misc.WebViewLauncher
import kr.dralaria.myduty.models.EventBusModel

class UrlSchemeHelper {

    companion object {
        private val ACTION_KEY: String = "PREFERENCE_UTIL_SCHEME_ACTION"
        private val TITLE_KEY: String = "PREFERENCE_UTIL_SCHEME_TITLE"
        private val URL_KEY: String = "PREFERENCE_UTIL_SCHEME_URL"

        private fun openTodayScreen(activity: Activity) {
            // 오늘 일정 화면
            DailyActivity.show(activity, DateTimeUtils.getCalendar().time)
        }

        @JvmStatic
        fun clear() {
            SharedPrefs.put(ACTION_KEY, "")
            SharedPrefs.put(TITLE_KEY, "")
            SharedPrefs.put(URL_KEY, "")
        }

        @JvmStatic
        fun reserve(urlSchemeEnum: UrlSchemeEnum) {
            // Actions that need no page are stored with an empty title and URL.
            reserve(urlSchemeEnum, "", "")
        }

        @JvmStatic
        fun reserve(urlSchemeEnum: UrlSchemeEnum, title: String, url: String) {
            SharedPrefs.put(ACTION_KEY, urlSchemeEnum.host)
            SharedPrefs.put(TITLE_KEY, title)
            SharedPrefs.put(URL_KEY, url)
        }

        @JvmStatic
        fun run(activity: Activity) {
            val action = SharedPrefs.get(ACTION_KEY, "")
            // An empty action means nothing is reserved or it was already consumed, so run returns
            // without clearing anything.
            if (action!!.isEmpty()) {
                return
            }

            when (action) {
                UrlSchemeEnum.OPEN_SUBSCRIPTION_WEBVIEW.host -> {
                    activity.startActivity(Intent(activity, PremiumActivity::class.java))
                }

                UrlSchemeEnum.OPEN_UTIL_MODAL_WEBVIEW.host -> {
                    val title = SharedPrefs.get(TITLE_KEY, "      ")
                    val url = SharedPrefs.get(URL_KEY, "")
                    WebViewLauncher.newPage(activity, title, "https://pages.example/${url}")
                }

                UrlSchemeEnum.OPEN_TAB_TALK.host -> {
                    val redirectUrl = SharedPrefs.get(URL_KEY, "")
                    // The URL is passed on through a separate preference key because the posted
                    // event carries a null payload.
                    SharedPrefs.put("PREFERENCE_REDIRECT_URL_BY_SCHEME", redirectUrl)

                    EventBus.getDefault().post(
                        EventBusModel.build(EventBusMessageEnum.EVENT_MOVE_TO_COMMUNITY, null)
                    )
                }

                UrlSchemeEnum.OPEN_TAB_MYCAREER.host -> {
                    val redirectUrl = SharedPrefs.get(URL_KEY, "")
                    MyCareerSchemeActivity.show(activity, redirectUrl!!)
                }

                UrlSchemeEnum.OPEN_TAB_SETTINGS.host -> {
                    EventBus.getDefault().post(
                        EventBusModel.build(EventBusMessageEnum.EVENT_MOVE_TO_SETUP, null)
                    )
                }

                UrlSchemeEnum.OPEN_TODAY.host -> {
                    // 오늘 일정은 2초 딜레이 후 열기
                    Handler(Looper.getMainLooper()).postDelayed({
                        openTodayScreen(activity)
                    }, 2000)
                }
            }

            // An action host that matches no branch is still cleared here, so it is dropped
            // without any effect.
            clear()
        }

    }
}
