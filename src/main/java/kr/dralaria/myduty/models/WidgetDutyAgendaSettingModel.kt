/*
 * Holds display settings for a duty agenda widget: background alpha, font size, duty background
 * transparency, first-letter-only titles, an optional member config and a text color mode. The
 * private constructor forces creation through the companion's builders, and each builder routes
 * into the six-argument build that assigns every field. getKey derives the storage key for one
 * widget instance.
 */
package kr.dralaria.myduty.models

import kr.dralaria.myduty.enums.DutyTextColorModeEnum
import kr.dralaria.myduty.widgets.WidgetMemberConfig

class WidgetDutyAgendaSettingModel private constructor() {

    @JvmField
    var alpha: Float = 0f

    @JvmField
    var fontSize : Int = 0

    @JvmField
    var isDutyBackgroundTransparent : Boolean = false

    @JvmField
    var isDutyOnlyFirstLetter : Boolean = false

    /**
     * Left null by both default builders.
     */
    @JvmField
    var widgetMemberModel : WidgetMemberConfig? = null

    @JvmField
    var dutyTextColorMode : DutyTextColorModeEnum = DutyTextColorModeEnum.BACKGROUND_COLOR

    companion object {
        const val DEFAULT_ALPHA = 0.85f
        const val DEFAULT_FONTSIZE = 11
        const val DEFAULT_DUTY_BACKGROUND_TRANSPARENT = false
        const val DEFAULT_DUTY_ONLY_FIRST_LETTER = false

        /**
         * Standard defaults are alpha 0.85, font size 11, an opaque duty background, full titles,
         * no member and background-color text mode.
         */
        @JvmStatic
        fun build() = build(
            alpha = DEFAULT_ALPHA,
            fontSize = DEFAULT_FONTSIZE,
            isDutyBackgroundTransparent = DEFAULT_DUTY_BACKGROUND_TRANSPARENT,
            isDutyOnlyFirstLetter = DEFAULT_DUTY_ONLY_FIRST_LETTER,
            widgetMemberModel = null,
            dutyTextColorMode = DutyTextColorModeEnum.BACKGROUND_COLOR,
        )

        /**
         * This 1x1 variant differs from build() only in font size 10 and a transparent duty
         * background.
         */
        @JvmStatic
        fun buildDefaultFor1x1() = build(
            alpha = DEFAULT_ALPHA,
            fontSize = 10,
            dutyTextColorMode = DutyTextColorModeEnum.BACKGROUND_COLOR,
            isDutyBackgroundTransparent = true,
            widgetMemberModel = null,
            isDutyOnlyFirstLetter = DEFAULT_DUTY_ONLY_FIRST_LETTER,
        )

        /**
         * Example: class name "AgendaWidget" and id 7 give
         * "WidgetDutyAgendaSetting_AgendaWidget_7", so each widget class and id pair gets its own
         * key.
         */
        @JvmStatic
        fun getKey(widgetClassName: String, widgetId: Int): String {
            return "WidgetDutyAgendaSetting_${widgetClassName}_$widgetId"
        }

        /**
         * The other builders call this with named arguments, so their order there does not matter.
         * This is the only place the fields are set at creation.
         */
        @JvmStatic
        fun build(alpha: Float, widgetMemberModel : WidgetMemberConfig?, fontSize: Int, isDutyBackgroundTransparent : Boolean, dutyTextColorMode : DutyTextColorModeEnum, isDutyOnlyFirstLetter : Boolean): WidgetDutyAgendaSettingModel {
            return WidgetDutyAgendaSettingModel().also {
                it.alpha = alpha
                it.widgetMemberModel = widgetMemberModel
                it.fontSize = fontSize
                it.isDutyBackgroundTransparent = isDutyBackgroundTransparent
                it.dutyTextColorMode = dutyTextColorMode
                it.isDutyOnlyFirstLetter = isDutyOnlyFirstLetter
            }
        }
    }
}
