/*
 * Holds one calendar day's data: its time in millis, date and lunar strings, plus an optional
 * sticker, duty, events, groups and member duties.
 */
package kr.dralaria.myduty.models

import kr.dralaria.api.models.GroupModel
import kr.dralaria.sticker.models.DailyStickerModel

data class DailyModel(
    var millis: Long = 0L,
    var date: String = "",
    var lunar: String = "",

    var sticker: DailyStickerModel? = null,

    var duty: DutyModel? = null,
    var events: List<EventModel>? = null,
    var groups: List<GroupModel>? = null,
    var memberDuty: Map<String, List<TodayMemberDutyModel>>? = null,
)
