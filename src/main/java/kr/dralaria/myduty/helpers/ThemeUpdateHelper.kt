package kr.dralaria.myduty.helpers

import kr.dralaria.myduty.enums.ThemeUpdateEnum

/**
 * 테마 업데이트 공지사항 헬퍼.
 */
class ThemeUpdateHelper {
    companion object {
        /**
         * 최신 테마 업데이트 공지사항을 확인했는지 여부
         */
        @JvmStatic
        fun isChecked(): Boolean {
            // The key is the name of latestCode, so a new latestCode value starts unchecked and
            // the notice shows again.
            return SharedPrefs.get(ThemeUpdateEnum.getLatestCode().name, false)
        }

        /**
         * 최신 테마 업데이트 공지사항을 확인한 것으로 저장함.
         */
        @JvmStatic
        fun setCheckd() {
            SharedPrefs.put(ThemeUpdateEnum.getLatestCode().name, true)
        }
    }
}
