/*
 * Holds one row for a filter list: either a member's duty entry with its name, colors and time, or
 * a row that carries only a field type, field name and recommend flag.
 */
package kr.dralaria.myduty.models

import kr.dralaria.myduty.enums.SetupFieldEnum

/**
 * 필터 목록 표시를 위한 모델(멤버 근무스케줄별)
 */
data class FilteredMemberDutyUnitModel (
    var fieldType: SetupFieldEnum?,
    var fieldName: String,
    val recommend: Boolean,
    val memberUserId: String,
    val memberName: String,
    val dutyUnitId: String,
    val dutyName: String,
    val dutyColor: Int,
    val dutyTextColor: Int,
    val time: String,
    var check: Boolean
) {
    /**
     * Builds the field-only row, setting all string fields to empty, dutyColor to 0, dutyTextColor
     * to -0x1 and check to false.
     */
    constructor(
        fieldType: SetupFieldEnum?,
        fieldName: String,
        recommend: Boolean
    ) : this(fieldType, fieldName, recommend, "", "", "", "", 0, -0x1, "", false)
}
