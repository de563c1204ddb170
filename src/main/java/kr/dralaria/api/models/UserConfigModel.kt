package kr.dralaria.api.models

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable because the keys "CAL_BRIRINEX_TAG" and "PUSH" may be absent from the
 * config.
 */
data class UserConfigModel(
    @SerializedName("CAL_BRIRINEX_TAG")
    val tags: Map<String, String>?,
    @SerializedName("PUSH")
    val push: PushNotificationModel?
)
