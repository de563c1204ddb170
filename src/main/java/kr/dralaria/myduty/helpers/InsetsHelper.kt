package kr.dralaria.myduty.helpers

import android.app.Activity
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kr.dralaria.theme.managers.ThemeManager
import kr.dralaria.myduty.managers.UserDataManager

/**
 * InsetsHelper
 * WindowInsets 적용 유틸리티 (System Bars / Bottom Bar / Landscape)
 */
class InsetsHelper {

    companion object {

        // ===========================================
        // region PUBLIC METHODS
        // ===========================================

        // 시스템 바(상태바/네비바) 영역에 패딩 적용 (좌/상/우/하)
        @JvmStatic
        fun apply(activity: Activity, viewId: Int) {
            val view = activity.findViewById<View>(viewId)!!
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                applySystemBarPadding(v, insets)
            }
            ViewCompat.requestApplyInsets(view)
        }

        // 하단 네비게이션 바 영역에 높이 조정 + 배경 동기화
        @JvmStatic
        fun apply(activity: Activity, viewId: Int, barId: Int) {
            val view = activity.findViewById<View>(viewId)!!
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                applyBottomBarInsets(barId, activity, v, insets)
            }
            ViewCompat.requestApplyInsets(view)
        }

        // 가로모드 전용: 상/하 시스템 바에 패딩 적용
        @JvmStatic
        fun applyLandscape(activity: Activity, viewId: Int) {
            val view = activity.findViewById<View>(viewId)!!
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                applyLandscapePadding(v, insets)
            }
            ViewCompat.requestApplyInsets(view)
        }

        // 3버튼 내비게이션 여부 확인
        @JvmStatic
        fun isThreeButtonNav(activity: Activity): Boolean {
            return try {
                val decorView = activity.window.decorView
                val insets = ViewCompat.getRootWindowInsets(decorView)
                if (insets == null) {
                    return false
                }
                val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val gestureInsets = insets.getInsets(WindowInsetsCompat.Type.systemGestures())
                
                // Android 10(API 29)+ 제스처 내비게이션 설정 확인
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        val isGestureWhileHidden = Settings.Secure.getInt(
                            activity.contentResolver,
                            "navigation_bar_gesture_while_hidden",
                            -1
                        )
                        if (isGestureWhileHidden == 0) {
                            return true
                        }
                    } catch (e: Exception) {
                        // Settings 접근 실패 시 다른 방법으로 판단
                    }
                }
                
                // 하단 여백이 있고 제스처 영역이 없으면 버튼 네비게이션으로 판단
                if (navInsets.bottom > 0) {
                    // 하단 여백이 충분히 큰 경우에만 버튼 네비게이션으로 판단
                    val displayMetrics = activity.resources.displayMetrics
                    val bottomMarginDp = navInsets.bottom / displayMetrics.density
                    // 40dp 이상인 경우에만 버튼 네비게이션으로 판단
                    if (bottomMarginDp >= 40) {
                        return true
                    }
                }
                
                navInsets.bottom > 0 && gestureInsets.bottom == 0
            } catch (e: Exception) {
                false
            }
        }

        // endregion

        // ===========================================
        // region PRIVATE METHODS
        // ===========================================

        // 시스템 바 영역 패딩 적용 (좌/상/우/하)
        private fun applySystemBarPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            return insets
        }

        // 하단 바 높이 조정 + 백그라운드 동기화
        private fun applyBottomBarInsets(barId: Int, activity: Activity, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)

            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val bottomBarView = activity.findViewById<View>(barId)!!
            val bottomArea = navInsets.bottom

            // 하단 바 높이 조정
            val layoutParams: ViewGroup.LayoutParams = bottomBarView.layoutParams
            layoutParams.height = bottomArea
            bottomBarView.layoutParams = layoutParams
            bottomBarView.visibility = if (bottomArea > 0) View.VISIBLE else View.GONE

            // 하단 바 백그라운드 동기화
            val userDataManager = UserDataManager.getInstance()
            val themeEnum = userDataManager.themeEnum
            val themeManager = ThemeManager.getInstance()
            val mainTheme: kr.dralaria.theme.models.ThemeModel = themeManager.getTheme(activity, themeEnum)
            bottomBarView.setBackgroundColor(mainTheme.barSection.barTabBackground)

            return insets
        }

        // 가로모드 시스템 바 영역 패딩 적용 (상/하만)
        private fun applyLandscapePadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, systemBars.top, 0, systemBars.bottom)
            return insets
        }

        // endregion
    }
}
