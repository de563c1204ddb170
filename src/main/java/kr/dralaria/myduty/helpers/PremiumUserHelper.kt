/*
 * Reverts premium-only appearance settings when the subscription is not active. checkVaild returns
 * at once for active subscribers. Otherwise it resets the theme and font on the stored
 * SetupScreenModel and posts a screen-color change event on the default EventBus. Each reset saves
 * the model through UserDataManager only when it changes a value.
 */
package kr.dralaria.myduty.helpers

import de.greenrobot.event.EventBus
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.enums.FontEnum
import kr.dralaria.myduty.enums.SupportLanguageEnum
import kr.dralaria.myduty.managers.FontManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.AndroidUtils
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.myduty.models.SetupScreenModel
import kr.dralaria.theme.enums.ThemeEnum

class PremiumUserHelper {
    companion object {
        @JvmStatic
        fun checkVaild(userDataManager: UserDataManager) {
            // 구독 종료 여부 체크
            if (userDataManager.isActiveSubscription) return

            // 테마 체크
            val setupScreenModel = userDataManager.myDutyModel.setupScreenModel
            resetPremiumTheme(setupScreenModel)

            // 폰트 체크
            resetFont(setupScreenModel)

            // 적용!
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CHANGE_SCREEN_COLOR, null))
        }

        fun resetFont(setupScreenModel: SetupScreenModel) {
            val fontEnum = setupScreenModel.fontEnum
            // A font that is not among the current enum constants is replaced just like a premium
            // one.
            val hasFont = FontEnum.values().any { fontEnum == it }

            if (hasFont == false || fontEnum.isPremiumFont) {
                // The basic font follows the system language: NanumBarunGothic for Korean and Noto
                // for any other language.
                val basicFont = if (SupportLanguageEnum.getLanguageEnumByCode(AndroidUtils.getSystemLanguage()) == SupportLanguageEnum.KOREAN) {
                    FontEnum.NanumBarunGothic
                } else {
                    FontEnum.Noto
                }

                setupScreenModel.fontEnum = basicFont
                FontManager.getInstance().changeFont(basicFont)
                UserDataManager.getInstance().saveMyDutyModel()
            }
        }

        private fun resetPremiumTheme(model: SetupScreenModel) {
            val themeEnum = model.themeEnum


            var freeThemeList = UserDataManager.getInstance().freeThemeList
            // Only entries equal to the current theme's name are kept, so a non-empty result means
            // the theme is free.
            freeThemeList = freeThemeList?.filter { theme ->
                theme == themeEnum.name
            }

            if (freeThemeList != null && freeThemeList.isNotEmpty()) {
                // A theme on the free list is kept even if it is flagged premium.
                return
            }

            // A non-premium theme is left unchanged, and a premium one falls back to WHITE.
            if (themeEnum.premiumTheme) {
                model.themeEnum = ThemeEnum.WHITE
                UserDataManager.getInstance().saveMyDutyModel()
            }
        }
    }
}
