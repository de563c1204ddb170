/*
 * Turns action URLs from web content into native behaviour. action() compares the URL against each
 * WebActionEnum action name in a fixed order and hands it to the first handler whose prefix
 * matches, so an action name that is a prefix of a later one shadows it, and an unmatched URL does
 * nothing. Most handlers cut the prefix off, URL-decode what remains, and start an intent or
 * activity. Others post an EventBus message, with or without a model, for whichever component
 * subscribes. Handlers keep no state of their own, reading the current user and settings from
 * UserDataManager, and most swallow exceptions, so malformed input is silently ignored.
 */
package kr.dralaria.myduty.helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer
import de.greenrobot.event.EventBus
import java.net.URLDecoder
import kr.dralaria.api.enums.WebActionEnum
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.R
import kr.dralaria.myduty.activities.LandscapeCalendarActivity
import kr.dralaria.myduty.activities.MyCareerSchemeActivity
import kr.dralaria.myduty.activities.PopupWebViewDialogActivity
import kr.dralaria.myduty.activities.PortraitCalendarActivity
import kr.dralaria.myduty.activities.PremiumActivity
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.managers.PermissionManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.AndroidUtils
import kr.dralaria.myduty.misc.ImageLoader
import kr.dralaria.myduty.misc.WebViewLauncher
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.myduty.models.RewardAdModel
import kr.dralaria.myduty.models.SetupMembersDutyModel
import kr.dralaria.myduty.models.YyyyMMddModel

class WebActionHelper {
    companion object {
        private const val TAG = "WebActionHelper"

        /**
         * Query-string keys that showWebView looks for after the first raw question mark of a
         * webview action.
         */
        const val URL_AD_TYPE: String = "adType"
        const val URL_MODAL_TYPE: String = "modalType"
        const val URL_SQUARE: String = "square"
        const val URL_NO_AD: String = "noAd"
        
        /**
         * The close-webview and logout branches finish the passed activity.
         */
        @JvmStatic
        fun action(activity: Activity, actionUrl: String) {
            DebugLog.log("$TAG | action | $actionUrl")

            if (actionUrl.startsWith(WebActionEnum.MAILTO.actionName)) {
                sendEmail(activity, actionUrl)
            }
            else if (actionUrl.startsWith(WebActionEnum.CALL.actionName)) {
                dial(activity, actionUrl)
            }
            else if (actionUrl.startsWith(WebActionEnum.SHOW_MEMBERS_DUTY.actionName)) {
                showMembersDuty(activity, actionUrl)
            }
            else if (actionUrl.startsWith(WebActionEnum.SAVE_IMAGE.actionName)) {
                saveImage(activity, actionUrl)
            }
            else if (actionUrl.startsWith(WebActionEnum.ADD_MYDUTY_EVENT.actionName)) {
                addEvent(activity, actionUrl)
            }
            else if (actionUrl.startsWith(WebActionEnum.SHOW_BROWSER.actionName)) {
                showBrowser(activity, actionUrl)
            }
            else if (actionUrl.startsWith(WebActionEnum.SHOW_WEBVIEW.actionName)) {
                showWebView(activity, actionUrl)
            }
            else if (actionUrl.startsWith(WebActionEnum.SHOW_TALK.actionName)) {
                showTalk(activity, actionUrl)
            }
            else if (actionUrl.startsWith(WebActionEnum.CLOSE_WEBVIEW.actionName)) {
                activity.finish()
            }
            else if (actionUrl.startsWith(WebActionEnum.SHOW_POPUP_WEBVIEW.actionName)) {
                showPopupWebView(activity, actionUrl)
            }
            else if (actionUrl.startsWith(WebActionEnum.OPEN_REMOVE_ADS.actionName)) {
                // Remove-ads and subscription actions both open PremiumActivity, and the rest of
                // their URL is not read.
                openPremium(activity, actionUrl)
            }
            else if (actionUrl.startsWith(WebActionEnum.OPEN_SUBSCRIPTION_WEBVIEW.actionName)) {
                openPremium(activity, actionUrl)
            }
            else if (actionUrl.startsWith(WebActionEnum.PREPARE_REWARD_AD.actionName)) {
                prepareRewardAd(activity, actionUrl)
            }
            else if (actionUrl.startsWith(WebActionEnum.VIEW_REWARD_AD.actionName)) {
                viewRewardAd(activity, actionUrl)
            }
            else if (actionUrl.startsWith(WebActionEnum.GET_USER_ID.actionName)) {
                getUserId2(activity, actionUrl)
            }
            else if (actionUrl.startsWith(WebActionEnum.LOGOUT.actionName)) {
                logout(activity, actionUrl)
            }
            else if (actionUrl.startsWith(WebActionEnum.MYCAREER.actionName)) {
                openMyCareer(activity, actionUrl)
            }
            else if (actionUrl.startsWith(WebActionEnum.SHARE.actionName)) {
                share(activity, actionUrl)
            }
        }

        private fun addEvent(activity: Activity, actionUrl: String) {
            // Everything after the prefix is percent-decoded as UTF-8 (for example a%20b becomes a
            // b, and + also becomes a space) and handed to CalendarEventHelper.createEvent; bad
            // escapes or creation errors are only logged.
            val encodedEventString = actionUrl.substring(WebActionEnum.ADD_MYDUTY_EVENT.actionName.length)
            DebugLog.log("$TAG | addEvent | $encodedEventString")
            try {
                val eventString = URLDecoder.decode(encodedEventString, "UTF-8")
                DebugLog.log("$TAG | addEvent | eventString : $eventString")
                CalendarEventHelper.createEvent(activity, eventString)
            }
            catch (e: Exception) {
                DebugLog.log("$TAG | addEvent | error : ${e.message}")
            }
        }

        private fun dial(activity: Activity, actionUrl: String) {
            // The whole action URL, prefix included, becomes the dial intent's data, so the dialer
            // is pre-filled with exactly what the web page wrote.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(actionUrl))
            activity.startActivity(intent)
        }

        private fun getUserId2(activity: Activity, actionUrl: String) {
            // Posts the request with no payload, leaving the answer to whatever subscribes to
            // EVENT_GET_USER_ID.
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_GET_USER_ID, null))
        }

        private fun logout(activity: Activity, actionUrl: String) {
            // The logout event is posted first, and then the hosting activity is closed.
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_LOGOUT_IN_WEBVIEW, null))
            activity.finish()
        }

        private fun sendEmail(activity: Activity, actionUrl: String) {
            var toAddress = ""
            var subject = activity.getString(R.string.app_name) + "!"

            val split1 = actionUrl.split(Regex("\\?subject="))

            if (split1.isNotEmpty()) {
                val split2 = split1.get(0).split(Regex("[:]"))
                // With no colon or more than one before the subject, the address stays empty.
                if (split2.size == 2) {
                    toAddress = split2.get(1)
                }
            }

            // If ?subject= is missing, appears more than once, or its value fails to decode, the
            // default app-name-plus-! subject is kept.
            if (split1.size == 2) {
                try {
                    subject = URLDecoder.decode(split1.get(1), "UTF-8")
                }
                catch (e: Exception) { }
            }

            // The SENDTO intent, with the MAILTO action name as its data, acts only as a selector
            // so the chooser lists mail apps. The SEND intent carries the recipient, the subject
            // and a body built by AndroidUtils.getAppInfoForBugReport for the current user id.
            val emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
            emailSelectorIntent.setData(Uri.parse(WebActionEnum.MAILTO.actionName))
            val userId = UserDataManager.getInstance().userModel.userId

            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(toAddress)); //can add string[] if you need to send to multiple
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, AndroidUtils.getAppInfoForBugReport(activity, userId))
            emailIntent.selector = emailSelectorIntent

            activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.app_name)))
        }

        private fun prepareRewardAd(activity: Activity, actionUrl: String) {
            try {
                val requestParamsString = actionUrl.substring(WebActionEnum.PREPARE_REWARD_AD.actionName.length)
                // Splits into at most three parts, with the third keeping any further slashes. For
                // a/b%2Fc/d/e the parts are a, b%2Fc and d/e, and only the middle one is decoded,
                // to b/c, before the RewardAdModel is built.
                val rawParams = requestParamsString.split(Regex("/"), 3)

                // Fewer than three parts, or any exception while parsing or building, posts
                // nothing.
                if (rawParams.size == 3) {
                    val model = RewardAdModel.build(rawParams.get(0), URLDecoder.decode(rawParams.get(1), "UTF-8"), rawParams.get(2))

                    EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_PREPARE_REWARD_AD, model))
                }
            } catch (e: Exception) { }
        }

        private fun saveImage(activity: Activity, actionUrl: String) {
            // 권한체크
            if (PermissionManager.getInstance().isGrantScreenshotPermission.not()) {
                // Without the permission it only asks for it and returns; the image URL is not
                // kept here, so nothing is saved until the action arrives again.
                PermissionManager.getInstance().requestExternalStoragePermission(activity)
                return
            }

            // The remainder is percent-decoded as UTF-8 and passed to ImageLoader.downloadImage;
            // decode errors are dropped silently.
            val encodedImageUrlString = actionUrl.substring(WebActionEnum.SAVE_IMAGE.actionName.length)
            DebugLog.log("$TAG | saveImage | $encodedImageUrlString")

            try {
                val imageUrlString = URLDecoder.decode(encodedImageUrlString, "UTF-8")
                DebugLog.log("$TAG | saveImage | imageUrl : $imageUrlString")
                ImageLoader.downloadImage(activity, imageUrlString)
            }
            catch (e: Exception) { }
        }

        private fun share(activity: Activity, actionUrl: String) {
            val uri = Uri.parse(actionUrl)

            if (uri.queryParameterNames != null && uri.queryParameterNames.size == 3) {
                val title = uri.getQueryParameter("title")
                val text = uri.getQueryParameter("text")
                val url = uri.getQueryParameter("url")

                val share = Intent(Intent.ACTION_SEND)
                share.setType("text/plain")
                share.putExtra(Intent.EXTRA_TEXT, text + "\n" + url)
                activity.startActivity(Intent.createChooser(share, title))
            }
        }

        private fun showBrowser( activity: Activity, actionUrl: String) {
            // The rest of the URL is decoded and opened with ACTION_VIEW in whatever app handles
            // it; if no app does, the resulting exception is swallowed.
            val encodedUrlStr = actionUrl.substring(WebActionEnum.SHOW_BROWSER.actionName.length)
            try {
                val urlStr = URLDecoder.decode(encodedUrlStr, "UTF-8")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlStr))
                activity.startActivity(intent)
            }
            catch (e: Exception) { }
        }

        private fun showMembersDuty(activity: Activity, actionUrl: String) {
            // The group id is used exactly as it appears after the prefix, without decoding.
            val groupId = actionUrl.substring(WebActionEnum.SHOW_MEMBERS_DUTY.actionName.length)
            // Today's date is serialized to JSON with Gson, and both calendar screens receive it
            // plus the group id under the same extra keys.
            val yyyyMMddModel = DateTimeUtils.getNowWithYyyyMMddModel()
            val yyyyMMddModelJson = GsonProvider.getInstance().toJson(yyyyMMddModel, YyyyMMddModel::class.java)
            val viewType = UserDataManager.getInstance().myDutyModel.setupMembersDutyModel.viewType

            // The user's saved members-duty view type decides between the landscape and portrait
            // calendar.
            when (viewType) {
                SetupMembersDutyModel.ViewType.LANDSCAPE -> {
                    val intent = Intent(activity, LandscapeCalendarActivity::class.java)
                    intent.putExtra("INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL", yyyyMMddModelJson)
                    intent.putExtra("INTENT_EXTRA_GROUP_ID", groupId)
                    activity.startActivity(intent)
                }

                SetupMembersDutyModel.ViewType.PORTRAIT -> {
                    val intent = Intent(activity, PortraitCalendarActivity::class.java)
                    intent.putExtra("INTENT_EXTRA_SERIALIZED_YYYYMMDD_MODEL", yyyyMMddModelJson)
                    intent.putExtra("INTENT_EXTRA_GROUP_ID", groupId)
                    activity.startActivity(intent)
                }
            }
        }

        private fun openMyCareer(activity: Activity, actionUrl: String) {
            // The full action URL, prefix included, is handed to MyCareerSchemeActivity.show.
            MyCareerSchemeActivity.show(activity, actionUrl)
        }

        private fun showPopupWebView(activity: Activity, actionUrl: String) {
            try {
                val encodedParams = actionUrl.substring(WebActionEnum.SHOW_POPUP_WEBVIEW.actionName.length)
                val split = encodedParams.split(Regex("/"), 2)

                if (split.size == 2) {
                    val title = URLDecoder.decode(split[0], "UTF-8")
                    val url = URLDecoder.decode(split[1], "UTF-8")
                    PopupWebViewDialogActivity.show(activity, title, url)
                }
            }
            catch (e: Exception) { }
        }

        private fun openPremium(activity: Activity, actionUrl: String) {
            activity.startActivity(Intent(activity, PremiumActivity::class.java))
        }

        private fun viewRewardAd(activity: Activity, actionUrl: String) {
            // Posts a request to show the reward ad with no payload, and the URL contents are not
            // read.
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_SHOW_REWARD_AD, null))
        }

        private fun showTalk(activity: Activity, actionUrl: String) {
            try {
                val encodedParams = actionUrl.substring(WebActionEnum.SHOW_TALK.actionName.length)
                val split = encodedParams.split(Regex("/"), 2)

                if(split.size > 2) return

                // The first part is the title; with no slash the URL stays empty.
                val title = URLDecoder.decode(split[0], "UTF-8")
                var url = ""

                if(split.size == 2) {
                    url = URLDecoder.decode(split[1], "UTF-8")
                }
                
                // Any decoded URL containing http opens as a new web page. Anything else is
                // treated as a path, prefixed with a slash and opened through WebViewLauncher.talk
                // for the current user, so room%2F5 becomes /room/5 and an empty URL becomes /.
                if(url.contains("http")) {
                    WebViewLauncher.newPage(activity, title, url)
                    return
                }

                WebViewLauncher.talk(activity, UserDataManager.getInstance().userModel.userId, title, "/$url", "", "")
            }
            catch (e: Exception) { }
        }

        private fun showWebView(activity: Activity, actionUrl: String) {
            try {
                val encodedParams = actionUrl.substring(WebActionEnum.SHOW_WEBVIEW.actionName.length)
                val split = encodedParams.split(Regex("/"), 2)

                // With no slash after the prefix nothing opens, and any exception while decoding
                // or parsing is swallowed.
                if (split.size == 2) {
                    val title = URLDecoder.decode(split[0], "UTF-8")

                    val fullUrlEncoded = split[1]

                    val urlMaybeWithQueries = fullUrlEncoded.split(Regex("[?]"), 2)
                    val url = URLDecoder.decode(urlMaybeWithQueries[0], "UTF-8")

                    var modalType = ""
                    var adType = ""

                    if (urlMaybeWithQueries.size == 2) {
                        // UrlQuerySanitizer parses a whole URL, so the query is given a leading ?
                        // to be read as one; absent keys leave the empty defaults.
                        val urlWithQueriesForSanitizer = "?" + urlMaybeWithQueries[1]
                        val urlQuerySanitizer = UrlQuerySanitizer(urlWithQueriesForSanitizer)
                        if (urlQuerySanitizer.hasParameter(URL_MODAL_TYPE)) {
                            modalType = urlQuerySanitizer.getValue(URL_MODAL_TYPE)
                        }
                        if (urlQuerySanitizer.hasParameter(URL_AD_TYPE)) {
                            adType = urlQuerySanitizer.getValue(URL_AD_TYPE)
                        }
                    }

                    WebViewLauncher.newPage(activity, title, url, adType)
                }
            }
            catch (e: Exception) { }
        }
    }
}
