package kr.dralaria.myduty.helpers

import android.graphics.Color
import java.util.Calendar
import kr.dralaria.myduty.models.SplashEventModel

class SplashEventHelper {
    companion object {
        private const val PREFERENCE_KEY = "PREFERENCE_KEY_SHOW_SPLASH_EVENT"
        /**
         * Shared delay in milliseconds for the splash event.
         */
        const val DELAY = 1000L // 딜레이 시간

        // 스플래시에 애니메이션 표시 여부
        @JvmStatic
        fun isEnable(): Boolean {
            // debug 버전 이면서 태스트용이면 false
            if (DebugMenu.isDebugVersion && disabledForTest)  {
                return false
            }
            // An event counts only while today falls inside one of the listed date ranges.
            return getModel() != null
        }

        // 테스트용 disabled
        private var disabledForTest = false

        @JvmStatic
        fun disableForTest() {
            disabledForTest = true
        }

        // 표시할 애니메이션 정보
        @JvmStatic
        fun getModel(): SplashEventModel? {
            return findActiveEvent(listOf(
                    // xmas
                    SplashEventModel(startStringYyyyMMdd = "20231223", endStringYyyyMMdd = "20231225",
                            filepath = "23_xmas_img.json", backgroundColor = Color.parseColor("#d4c4b1"), loop = false, canDismiss = true),
                    // newyear
                    SplashEventModel(startStringYyyyMMdd = "20240101", endStringYyyyMMdd = "20240105",
                            filepath = "24_newyear_img.json", backgroundColor = Color.parseColor("#b9dcff"), loop = false, canDismiss = true),
            ))
        }

        @JvmStatic
        private fun findActiveEvent(list: List<SplashEventModel>): SplashEventModel? {
            val now = Calendar.getInstance()
            for (splashEventModel in list) {
                // Start and end are inclusive bounds; the first event in list order whose range
                // holds now is returned.
                if (now.before(splashEventModel.getStartDateCalendar())) {
                    continue
                }
                if (now.after(splashEventModel.getEndDateCalendar())) {
                    continue
                }
                return splashEventModel
            }
            return null
        }

        // 이미 보여준 여부
        @JvmStatic
        fun alreadyShow(): Boolean {
            // Stores the day number when shown, so it counts as shown for the rest of that day and
            // shows again the next day.
            return DateTimeUtils.getDaysFromZeroYear() <= SharedPrefs.get(PREFERENCE_KEY, 0)
        }

        // 보여줬다고 표시
        @JvmStatic
        fun show() {
            SharedPrefs.put(PREFERENCE_KEY, DateTimeUtils.getDaysFromZeroYear())
        }

        // 표시 제거
        @JvmStatic
        fun clear() {
            // Zero is below any day count, so after clearing alreadyShow returns false.
            SharedPrefs.put(PREFERENCE_KEY, 0)
        }
    }
}
