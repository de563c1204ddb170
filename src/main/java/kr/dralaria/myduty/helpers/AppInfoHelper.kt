/*
 * Builds a JSON string describing the app and device: version name and code, OS name and release,
 * and the user's timezone, country and language. A missing country or language is filled from
 * LocaleInfo and written into the user model itself, not only into the output.
 */
package kr.dralaria.myduty.helpers

import android.app.Activity
import android.os.Build
import app.util.LocaleInfo
import java.util.HashMap
import java.util.LinkedHashMap
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.AndroidUtils
import org.json.JSONObject

/**
 * 앱에 대한 여러가지 정보
 *
 */
class AppInfoHelper {
    companion object {
        /**
         * 앱에 대한 여러가지 정보
         */
        @JvmStatic
        fun get(activity: Activity): String {
            val jsonMap: MutableMap<String, Any?> = LinkedHashMap()

            val userModel = UserDataManager.getInstance().userModel

            if (userModel.country == null) {
                userModel.country = LocaleInfo.country
            }
            if (userModel.language == null) {
                userModel.language = LocaleInfo.systemLanguage
            }

            jsonMap["appVerison"] = AndroidUtils.getApplicationVersionName(activity)
            jsonMap["appCode"] = AndroidUtils.getApplicationVersionCode(activity)
            jsonMap["os"] = "Android"
            jsonMap["osVersion"] = Build.VERSION.RELEASE
            jsonMap["timezone"] = userModel.timezone
            jsonMap["country"] = userModel.country
            jsonMap["language"] = userModel.language

            // Copying into a HashMap drops the insertion order of the LinkedHashMap, so key order
            // in the JSON text is not fixed.
            return JSONObject(HashMap(jsonMap)).toString()
        }
    }
}
