/*
 * Reads the status bar, navigation bar and toolbar heights in pixels from platform dimension
 * resources and the current theme. The status bar height is computed once and then stored in
 * SharedPrefs under a private key, so later calls return the stored number without reading
 * resources or window insets again. The navigation bar and toolbar heights are worked out fresh on
 * every call.
 */
package kr.dralaria.myduty.helpers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.TypedValue

import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.R

class BarHeightHelper {
    companion object {
        @JvmStatic
        @SuppressLint("InternalInsetResource")
        fun getNavigationBarHeight(context: Context): Int {
            // getIdentifier returns 0 when the resource name is absent, so the height then falls
            // back to 0.
            val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                context.resources.getDimensionPixelSize(resourceId)
            } else 0
        }

        @JvmStatic
        @SuppressLint("InternalInsetResource")
        fun getStatusBarHeight(activity: Activity): Int {
            // -1 means nothing is stored yet; a stored 0, as written by the cutout case below,
            // counts as cached and is returned as it is.
            val oldHeight = SharedPrefs.get(STATUS_BAR_HEIGHT_KEY, -1)
            if (oldHeight != -1) {
                DebugLog.log("SystemViewHeightHelper | statusBar | OLD : $oldHeight")
                return oldHeight
            }

            val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            var result = if (resourceId > 0) {
                activity.resources.getDimensionPixelSize(resourceId)
            } else 0

            // On API 28 and above, a display cutout with a nonzero top safe inset forces the
            // result to 0. rootWindowInsets can be null before the decor view is attached, and
            // then the resource value is kept and cached. The check is also skipped while the
            // activity is finishing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !activity.isFinishing) {
                val insets = activity.window.decorView.rootWindowInsets
                val cutout = insets?.displayCutout
                if (cutout != null && cutout.safeInsetTop != 0) {
                    result = 0
                }
            }

            // Preference 업데이트
            SharedPrefs.put(STATUS_BAR_HEIGHT_KEY, result)
            DebugLog.log("SystemViewHeightHelper | statusBar | NEW : $result")
            return result
        }

        @JvmStatic
        fun getToolbarHeight(context: Context): Int {
            val typedValue = TypedValue()

            // The resolved actionBarSize is a complex dimension, so it is converted with the
            // display metrics. For example, 56dp at density 3.0 gives 168px.
            return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)
            } else {
                // actionBarSize를 찾지 못했을 때 사용하는 기본 높이
                context.resources.getDimension(R.dimen.tabbar_toolbar_height).toInt()
            }
        }

        private const val STATUS_BAR_HEIGHT_KEY = "PREFERENCE_STATUS_BAR_HEIGHT"
    }
}
