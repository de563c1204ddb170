/*
 * Holds one duty row of a search filter list, with mutable display flags.
 */
package kr.dralaria.myduty.models

import kr.dralaria.myduty.enums.SetupFieldEnum

data class SearchFilterDutyModel(

    val fieldType: SetupFieldEnum,

    val inDutyDrawer: Boolean,

    val dutyUnitId: String,

    val dutyName: String,

    val dutyColor: Int,

    val dutyTextColor: Int,

    val time: String,

    var visibleBottomLine: Boolean,

    val isVacation: Boolean,

    var checked: Boolean

) {
    /**
     * Makes a field-type-only entry: empty strings, colors -1, all flags false.
     */
    constructor(fieldType: SetupFieldEnum) : this(fieldType, false, "", "", -1, -1, "", false, false, false)
}
