/*
 * Works out how many pixels the calendar view may use, from a screen height saved in SharedPrefs
 * minus system bar insets, status bar, toolbar, tab bar and summary header.
 * calculateAvailableHeight waits for the first layout pass, stores the system bar insets in
 * UserDataManager and then calls back. getCalendarNormalViewHeight reads those stored insets, or
 * queries the window itself when none are stored. updateCalendarHeight clears the stored insets
 * and corrects the saved height, so insets are read again on the next calculation.
 */
package kr.dralaria.myduty.helpers

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kr.dralaria.core.misc.log
import kr.dralaria.myduty.R
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.AndroidUtils
import kr.dralaria.myduty.misc.ErrorReporter

class CalendarViewHeightHelper {
    companion object {
        /**
         * Key for the saved screen height. A stored -1 means unset, and getCalendarHeight then
         * fills it with the current display height.
         */
        private const val PREFERENCE_CALENDAR_HEIGHT = "PREFERENCE_CALENDAR_HEIGHT_20250815"

        private val zeroInsets = Insets.of(0, 0, 0, 0)

        /**
         * 레이아웃이 끝난 뒤 시스템 바 insets 를 저장하고 onReady 를 호출한다.
         */
        @JvmStatic
        fun calculateAvailableHeight(group: ViewGroup?, onReady: Runnable) {
            // With no view to measure, zero insets are stored so later readers get a non-null
            // value, and the callback still runs.
            if (group == null) {
                UserDataManager.getInstance().setSystemBarsInsets(zeroInsets)
                onReady.run()
                return
            }

            var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
            // The listener removes itself on its first call, so insets are stored and onReady runs
            // once per call. It is declared before it is assigned so the lambda can refer to
            // itself.
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                group.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)

                // A group with no height has nothing reliable to read, so zero insets are stored
                // instead.
                if (group.height <= 0) {
                    UserDataManager.getInstance().setSystemBarsInsets(zeroInsets)
                    onReady.run()
                    return@OnGlobalLayoutListener
                }

                // On API 30 and later, the root window insets are used, or zero if the view is not
                // attached. Older builds build insets from the status and navigation bar heights,
                // which needs the context to be an Activity.
                var insets = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ViewCompat.getRootWindowInsets(group)?.getInsets(WindowInsetsCompat.Type.systemBars()) ?: zeroInsets
                } else {
                    Insets.of(
                        0,
                        BarHeightHelper.getStatusBarHeight(group.context as Activity),
                        0,
                        BarHeightHelper.getNavigationBarHeight(group.context)
                    )
                }

                // 하단 insets 가 없으면 네비게이션 바 높이로 채운다.
                if (insets.bottom == 0) {
                    // Only the bottom edge is replaced; the left, top and right values are kept.
                    insets = Insets.of(insets.left, insets.top, insets.right, BarHeightHelper.getNavigationBarHeight(group.context))
                }

                UserDataManager.getInstance().setSystemBarsInsets(insets)
                onReady.run()
            }
            group.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }

        @JvmStatic
        fun isHeightWithInsets(context: Context): Boolean {
            // Returns true when displayMetrics.heightPixels equals the full window height (API
            // 30+) or the real display height. That means the reported height includes the system
            // bar area, so insets should be subtracted from it.
            val displayMetrics = context.resources.displayMetrics
            val heightPixels = displayMetrics.heightPixels

            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val windowHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowManager.maximumWindowMetrics.bounds.height()
            } else {
                Point().also { windowManager.defaultDisplay.getRealSize(it) }.y
            }
            val result = heightPixels == windowHeight
            return result
        }

        @JvmStatic
        fun clear() {
            SharedPrefs.put(PREFERENCE_CALENDAR_HEIGHT, -1)
        }

        @JvmStatic
        fun getCalendarHeight(context: Context): Int {
            // The first height seen is cached and reused. Later changes go through
            // updateCalendarHeight or clear.
            var height = SharedPrefs.get(PREFERENCE_CALENDAR_HEIGHT, -1)
            if (height < 0) {
                height = context.resources.displayMetrics.heightPixels
                SharedPrefs.put(PREFERENCE_CALENDAR_HEIGHT, height)
            }
            return height
        }

        @JvmStatic
        fun testChangeCalendarHeight() {
            // Stores 5000. A later updateCalendarHeight on a 2400px screen keeps it, because 2400
            // is smaller and the difference is 2600/5000*100 = 52%, which is not under 20.
            SharedPrefs.put(PREFERENCE_CALENDAR_HEIGHT, 5000)
        }

        @JvmStatic
        fun updateCalendarHeight(context: Context) {
            // Stored insets are dropped, so the next getCalendarNormalViewHeight reads them again.
            UserDataManager.getInstance().clearSystemBarsInsets()

            val displayMetrics = context.resources.displayMetrics
            val realHeight = displayMetrics.heightPixels

            // 일단 데이터로 업데이트 한다.
            val prevRealHeight = getCalendarHeight(context)

            // 혹시나 이상한 값이 들어갔을 경우 교정한다.
            if(prevRealHeight <= 0 || realHeight > prevRealHeight)
                // A larger current height always replaces the saved one.
                SharedPrefs.put(PREFERENCE_CALENDAR_HEIGHT, realHeight)

            // 현재 값은 변화가 있으면 안되면서 실수로 변경될 경우 여기서 고쳐준다. (이게 핵심이다.)
            val diffPercentage = abs(realHeight - prevRealHeight).toFloat() / prevRealHeight * 100

            if(diffPercentage == 0F)
                return
            else if(diffPercentage < 20)
                SharedPrefs.put(PREFERENCE_CALENDAR_HEIGHT, realHeight)
        }

        /**
         * 캘린더 매니저 높이를 계산한다.
         */
        @JvmStatic
        fun getCalendarNormalViewHeight(context: Context): Int {
            val resources: Resources = context.resources

            // Yields the top inset, the bottom inset, and whether insets were used instead of the
            // status bar height.
            val (topInset, bottomInset, isCalculate) =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    Triple(0, 0, false)
                } else { // android 11 이상부터 처리한다.
                    if (!isHeightWithInsets(context)) { // window class 로 실제 가져온 값이 일치하지 않는 경우, insets 값을 빼지 않도록 한다.
                        Triple(0, 0, false)
                    } else {
                        // Null after clearSystemBarsInsets until calculateAvailableHeight runs
                        // again.
                        var insets = UserDataManager.getInstance().getSystemBarsInsets()

                        if (insets == null) {
                            try {
                                // 여기서 윈도우 insets 정보를 수동으로 가져온다. (UserDataManager 가 빈 값일 경우)
                                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                                val windowMetrics = windowManager.currentWindowMetrics
                                val insetsTemp = windowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                                insets = Insets.of(insetsTemp.left, insetsTemp.top, insetsTemp.right, insetsTemp.bottom)

                                "CalendarHeight Insets : $insets".log()
                            } catch (e: Exception) {
                                // If reading fails, insets stay null and the status bar height is
                                // subtracted instead.
                                e.message.log()
                            }
                        }

                        if (insets != null) {
                            Triple(insets.top, insets.bottom, true)
                        } else {
                            Triple(0, 0, false)
                        }
                    }
                }

            // insets 로 계산하지 못한 경우에만 상태바 높이를 뺀다.
            val statusBarHeight: Int = if (isCalculate) 0 else BarHeightHelper.getStatusBarHeight(context as Activity)
            val toolbarHeight: Int = BarHeightHelper.getToolbarHeight(context)
            val tabBarHeight = resources.getDimension(R.dimen.tabbar_height).toInt()
            val headerHeight = resources.getDimension(R.dimen.calendar_height_duty_summary).toInt()
            // Example: 2400 saved − 80 top − 48 bottom − 150 toolbar − 160 tab bar − 100 header =
            // 1862.
            val availableHeight = getCalendarHeight(context) - topInset - bottomInset - statusBarHeight - toolbarHeight - tabBarHeight - headerHeight

            // A negative result is clamped to 0.
            return if (availableHeight >= 0) availableHeight else 0
        }

        @JvmStatic
        fun isFlipCoverScreen(context: Context): Boolean {
            val displayMetrics = context.resources.displayMetrics
            val currentScreenWidth = displayMetrics.widthPixels
            val currentScreenHeight = displayMetrics.heightPixels

            // Long side divided by short side. For 1080×1200 this is about 1.11, so it counts as a
            // cover screen because both sides are under 1500.
            val ratio = max(currentScreenWidth.toDouble(), currentScreenHeight.toDouble()).toInt().toFloat() / min(currentScreenWidth.toDouble(), currentScreenHeight.toDouble()).toInt()

            val version = AndroidUtils.getApplicationVersionName(context)!!
            // Builds whose version name contains "report" send the measured sizes through
            // ErrorReporter. The !! throws if the version name is null.
            if (version.contains("report")) {
                ErrorReporter.testError("CalendarViewHeightHelper", "isFlipCoverScreen", "width:$currentScreenWidth, height:$currentScreenHeight, ratio:$ratio")
            }

            return (ratio < 1.3f && currentScreenWidth < 1500 && currentScreenHeight < 1500)
        }
    }
}
