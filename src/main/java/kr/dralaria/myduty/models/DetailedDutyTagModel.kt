/*
 * Mutable record of a duty unit's enabled flag, name, color and tags text.
 */
package kr.dralaria.myduty.models

data class DetailedDutyTagModel(
        var enable: Boolean,
        var dutyUnitId: String,
        var dutyName: String,
        var dutyColor: Int,
        var tags: String
)
