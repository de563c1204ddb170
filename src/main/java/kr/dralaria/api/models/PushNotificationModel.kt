/*
 * Gson reads the JSON Event object into a nullable map of strings.
 */
package kr.dralaria.api.models

import com.google.gson.annotations.SerializedName

data class PushNotificationModel(
    @SerializedName("Event")
    val event: Map<String, String>?
)
