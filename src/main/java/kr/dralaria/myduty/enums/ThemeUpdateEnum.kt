/*
 * Lists theme update codes, each entry carrying an integer, with NONE at -1; getLatestCode returns
 * the entry holding the largest code.
 */
package kr.dralaria.myduty.enums

import java.util.Collections

enum class ThemeUpdateEnum(
    val code: Int,
) {
    CODE_2149(code = 2149),
    CODE_2116(code = 2116),
    CODE_2064(code = 2064),
    CODE_2060(code = 2060),
    CODE_2055(code = 2055),
    CODE_2053(code = 2053),
    CODE_2052(code = 2052),
    CODE_2043(code = 2043),
    CODE_2041(code = 2041),
    CODE_2040(code = 2040),
    NONE(code = -1);

    companion object {
        @JvmStatic
        fun getLatestCode(): ThemeUpdateEnum {
            val list: ArrayList<Int> = ArrayList()

            for (themeUpdateEnum in entries) {
                list.add(themeUpdateEnum.code)
            }

            // entries is never empty, so max cannot throw. With the current values it yields 2149,
            // so CODE_2149 is returned.
            val maxCode = Collections.max(list)

            var latestThemeUpdateEnum = NONE

            for (themeUpdateEnum in entries) {
                if (maxCode == themeUpdateEnum.code) {
                    latestThemeUpdateEnum = themeUpdateEnum
                }
            }

            return latestThemeUpdateEnum
        }
    }
}
