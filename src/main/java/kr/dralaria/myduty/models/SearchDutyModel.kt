/*
 * Mutable row for a duty search list, where the type enum marks the row kind; secondary
 * constructors fill unused fields with defaults.
 */
package kr.dralaria.myduty.models

import androidx.annotation.ColorInt
import kr.dralaria.myduty.enums.SearchDutyViewTypeEnum

data class SearchDutyModel (
    var type: SearchDutyViewTypeEnum,
    var date: String,
    var formatDate: String,
    @ColorInt var dutyColor: Int,
    var dutyName: String,
    var dutyCount: Int,
    var dutyDays: String
) {
    /**
     * Type-only row: empty strings, color -1, count 0.
     */
    constructor(type: SearchDutyViewTypeEnum) : this(type, "", "", -1, "", 0, "")
    /**
     * Row with dates; duty fields keep the same defaults.
     */
    constructor(type: SearchDutyViewTypeEnum, date: String, formatDate: String) : this(type, date, formatDate, -1, "", 0, "")
}
