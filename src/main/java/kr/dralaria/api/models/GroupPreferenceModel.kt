package kr.dralaria.api.models

import com.google.gson.annotations.SerializedName

/**
 * A member's own settings for one group. The keys are the ones the member PUT sends
 * (groups/{groupId}/members/{userId}).
 */
class GroupPreferenceModel {
    @SerializedName("shareDuty")
    var shareDuty: Boolean = true
    @SerializedName("shareDutyRange")
    var shareDutyRange: ShareDutyRangeModel? = null
    @SerializedName("dutySyncByTag")
    var dutyTags: List<DutyTagModel>? = null
    @SerializedName("dutySyncSettings")
    var dutyTagOption: DutyTagOptionModel? = null
}
