/*
 * Pairs a banner entry and a square entry, each an image URL and link.
 */
package kr.dralaria.api.models

import com.google.gson.annotations.SerializedName

data class DefaultAdModel(
    @SerializedName("banner")
    var banner: DefaultAdDetailModel,
    @SerializedName("square")
    var square: DefaultAdDetailModel
)
