/*
 * Carries a duty unit id and its tags, with no Gson key renaming.
 */
package kr.dralaria.api.models

data class SendDutyTagModel(
    var dutyUnitId: String,
    var tags: List<String>
)
