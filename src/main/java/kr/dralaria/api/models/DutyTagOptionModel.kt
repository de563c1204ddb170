/*
 * Holds start and end time range values, each defaulting to 2.
 */
package kr.dralaria.api.models

import com.google.gson.annotations.SerializedName

data class DutyTagOptionModel(
    @SerializedName("startTimeRange")
    var startTimeRange: Int = 2,
    @SerializedName("endTimeRange")
    var endTimeRange: Int = 2
)
