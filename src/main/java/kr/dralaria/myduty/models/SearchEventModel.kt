/*
 * Mutable row for an event search list; the type enum marks the row kind, and the event is
 * nullable so rows may carry none.
 */
package kr.dralaria.myduty.models

import androidx.annotation.ColorInt
import kr.dralaria.myduty.enums.SearchEventViewTypeEnum

data class SearchEventModel (
    var type: SearchEventViewTypeEnum,
    var date: String,
    var formatDate: String,
    var event: EventModel?,
    @ColorInt var calendarColor: Int
) {

    /**
     * Type-only row: empty dates, no event, color -1.
     */
    constructor(type: SearchEventViewTypeEnum) : this(type, "", "", null, -1)
    /**
     * Row with dates but no event; color stays -1.
     */
    constructor(type: SearchEventViewTypeEnum, date: String, formatDate: String) : this(type, date, formatDate, null, -1)

}
