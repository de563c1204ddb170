/*
 * Fetches the WHITE theme from ThemeManager, casts it to WhiteTheme2 and reads barSection,
 * discarding the value; the cast throws if another type is returned.
 */
package demo

import android.content.Context
import kr.dralaria.theme.enums.ThemeEnum
import kr.dralaria.theme.managers.ThemeManager
import app.theme.WhiteTheme2

class ThemeLoader {
    companion object {
        @JvmStatic
        fun loadTheme(context: Context) {
            val theme = ThemeManager.getInstance()
                .getTheme(context, ThemeEnum.WHITE) as WhiteTheme2
            theme.barSection
        }
    }
}
