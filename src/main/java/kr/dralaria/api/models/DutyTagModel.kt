/*
 * Gson maps the JSON keys dutyUnitId and tags to one duty unit's tag list.
 */
package kr.dralaria.api.models

import com.google.gson.annotations.SerializedName

data class DutyTagModel(
    @SerializedName("dutyUnitId")
    var dutyUnitId: String,
    @SerializedName("tags")
    var tags: List<String>
)
