/*
 * Rotates through numbered theme alarm images. A zero-based index is kept in SharedPrefs, and the
 * matching ThemeImage getter is found by reflection.
 */
package kr.dralaria.myduty.helpers

import app.theme.image.ThemeImage

class ThemeAlarmHelper {
    companion object {
        private const val defaultImageCount = 10
        private const val currentIndexKey = "KEY_THEME_ALARM_CURRENT_INDEX"

        private var themeAlarmImageCount: Int = defaultImageCount

        @JvmStatic
        fun getCurrentIndex(): Int {
            // The stored index is zero-based; the returned one is one-based.
            return SharedPrefs.get(currentIndexKey, 0) + 1
        }

        @JvmStatic
        fun getThemeAlarmImage(themeImage: ThemeImage): Int {
            val currentIndex = getCurrentIndex().toString().padStart(2, '0')
            return try {
                // Stored 2 gives "03" and getThemeAlarmImg03. Any missing getter or failed call
                // falls back to image 01.
                val method = themeImage.javaClass.getMethod("getThemeAlarmImg$currentIndex")
                method.invoke(themeImage) as Int
            } catch (e: Exception) {
                themeImage.themeAlarmImg01
            }
        }

        @JvmStatic
        fun moveToNext() {
            // Wraps at 10 images, so a stored 9 becomes 0.
            SharedPrefs.put(currentIndexKey, (SharedPrefs.get(currentIndexKey, 0) + 1) % themeAlarmImageCount )
        }
    }
}
