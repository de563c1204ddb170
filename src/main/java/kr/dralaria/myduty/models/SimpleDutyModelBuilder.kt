/*
 * Converts a DutyUnitModel plus the member's setup flags into a SimpleDutyModel. It picks the
 * colors, shortens the title when asked, formats the time range and classifies the duty as
 * vacation, off or normal.
 */
package kr.dralaria.myduty.models

import kr.dralaria.api.models.DutyUnitModel
import kr.dralaria.myduty.enums.DutyTypeEnum
import kr.dralaria.myduty.helpers.DateTimeUtils
import kr.dralaria.myduty.helpers.EmojiHelper

object SimpleDutyModelBuilder {

    @JvmStatic
    fun build(dutyUnitModel: DutyUnitModel, setup: SetupMembersDutyModel, emphasisColorHex: String): SimpleDutyModel {
        val dutyColorHex: String
        val dutyTextColorHex: String
        // Emphasis applies only to working days. With isEmphasisGoodDay on, a unit that is neither
        // off nor vacation takes the emphasis color for both fill and text. Any other unit keeps
        // its own colors.
        if (setup.isEmphasisGoodDay && !dutyUnitModel.isOffDay && !dutyUnitModel.isVacation) {
            dutyColorHex = emphasisColorHex
            dutyTextColorHex = emphasisColorHex
        } else {
            dutyColorHex = dutyUnitModel.color
            dutyTextColorHex = dutyUnitModel.textColor
        }

        // Null titles and times become empty strings, so the later formatting never receives null.
        val title = if(setup.isOnlyFirstLetter) EmojiHelper.getFirstCharacterOrEmoji(dutyUnitModel.title ?: "") else dutyUnitModel.title ?: ""
        val startTime = dutyUnitModel.startTime ?: ""
        val endTime = dutyUnitModel.endTime ?: ""
        // Whole-day duties show "-" instead of start and end times joined by a newline. Vacation
        // wins over off when both flags are set.
        val simpleDutyModel = SimpleDutyModel.build(
            title,
            dutyColorHex,
            dutyTextColorHex,
            startTime,
            endTime,
            if (dutyUnitModel.isWholeDay) "-" else DateTimeUtils.getHHmm(startTime) + "\n" + DateTimeUtils.getHHmm(endTime),
            if (dutyUnitModel.isVacation) {
                DutyTypeEnum.VACATION
            } else {
                if (dutyUnitModel.isOffDay) DutyTypeEnum.OFF else DutyTypeEnum.NORMAL
            }
        )
        return simpleDutyModel
    }
}
