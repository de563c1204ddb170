/*
 * Reads, cycles and applies the app language code kept in MyDutyModel. change turns a picker label
 * into a SupportLanguageEnum, mapping the default label to a locale, then applies it through
 * AndroidUtils and saves its code. refresh stores the system locale once, fills in an empty
 * language code from it, and returns the context produced by applying the saved language.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import java.util.Locale
import listeners.LanguageChangeListener
import kr.dralaria.myduty.R
import kr.dralaria.myduty.enums.SupportLanguageEnum
import kr.dralaria.myduty.misc.AndroidUtils
import kr.dralaria.myduty.misc.ToastUtils
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.models.MyDutyModel

class LanguageHelper {
    companion object {
        /**
         * Set on the first refresh and never reset afterwards. change prefers it over a fresh
         * system locale lookup.
         */
        private var overrideLocale: Locale? = null

        @JvmStatic
        fun get(): SupportLanguageEnum {
            return SupportLanguageEnum.getLanguageEnumByCode(UserDataManager.getInstance().getMyDutyModel().language)
        }

        @JvmStatic
        fun changeNext(context: Context, listener: LanguageChangeListener) {
            val currentSLE = get()
            val sleList = SupportLanguageEnum.values()
            // The modulo wraps the last language back to the first.
            val nextSLE = sleList.get((currentSLE.ordinal + 1) % sleList.size)

            // The enum's name is passed as the label, so change takes the by-name branch unless
            // that name equals the default label. The listener always receives true.
            change(context, nextSLE.getName())
            listener.onResult(true)
        }

        @JvmStatic
        fun change(context: Context, text: String): SupportLanguageEnum {
            // The !! throws if the override and the system locale are both null.
            val locale: Locale = (if (overrideLocale != null) {
                overrideLocale
            } else {
                AndroidUtils.getSystemLocale()
            })!!
            val myDutyModel: MyDutyModel = UserDataManager.getInstance().getMyDutyModel()

            val languageEnum: SupportLanguageEnum
            if (context.getString(R.string.language_default) == text) {
                // zh 같은경우 cn, tw를 따로 구분하기 위해 처리
                var finalLocale = locale.language
                if (locale.language == "zh") {
                    // Chinese keeps its country, so a zh locale in TW becomes "zh-rTW" and in CN
                    // becomes "zh-rCN".
                    finalLocale = String.format("%s-r%s", locale.language, locale.country)
                }
                languageEnum = SupportLanguageEnum.getLanguageEnumByCode(finalLocale)
            } else {
                languageEnum = SupportLanguageEnum.getLanguageEnumByName(text)
            }

            AndroidUtils.setLanguage(context, languageEnum)
            myDutyModel.setLanguage(languageEnum.getCode())

            ToastUtils.showToast(context, context.getString(R.string.language_change_info), 3500)

            return languageEnum
        }

        @JvmStatic
        fun refresh(context: Context): Context? {
            if (overrideLocale == null) {
                overrideLocale = AndroidUtils.getSystemLocale()
            }

            val myDutyModel: MyDutyModel? = UserDataManager.getInstance().getMyDutyModel()
            // Without a model there is nothing to apply, and the caller gets null.
            if (myDutyModel == null) {
                return null
            }

            var languageCode: String? = myDutyModel.getLanguage()
            if (languageCode == null || languageCode.isEmpty()) {
                val finalLocale = AndroidUtils.getSystemLocale()

                languageCode = finalLocale.language
                // zh 같은경우 cn, tw를 따로 구분하기 위해 처리
                if (languageCode == "zh") {
                    languageCode = String.format("%s-r%s", finalLocale.language, finalLocale.country)
                }
                myDutyModel.setLanguage(languageCode)
            }

            return AndroidUtils.setLanguage(context, SupportLanguageEnum.getLanguageEnumByCode(languageCode!!))
        }
    }
}
