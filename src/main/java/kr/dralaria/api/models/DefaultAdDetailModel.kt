/*
 * Gson fills imageUrl from the JSON key source, and link from link.
 */
package kr.dralaria.api.models

import com.google.gson.annotations.SerializedName

data class DefaultAdDetailModel(
    @SerializedName("source")
    val imageUrl: String,
    @SerializedName("link")
    val link: String
)
