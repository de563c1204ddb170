/*
 * Picks the splash intro to show: the birthday intro takes priority over a seasonal event, and the
 * default applies when neither does; the check runs again on every read.
 */
package kr.dralaria.myduty.helpers

import annotations.Exported
import kr.dralaria.myduty.enums.SplashIntroEnum

class SplashIntroHelper {

    companion object {

        @get:Exported @JvmStatic
        val condition: SplashIntroEnum
            get() {
                if (BirthdayHelper.todayMyBirthday()) {
                    return SplashIntroEnum.BIRTHDAY
                } else if (SplashEventHelper.isEnable()) {
                    return SplashIntroEnum.SEASON_EVENT
                }

                return SplashIntroEnum.DEFAULT
            }

    }
}
