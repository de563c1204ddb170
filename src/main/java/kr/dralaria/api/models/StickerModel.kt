/*
 * Gson model pairing a sticker id with a date read from the "yyyymmdd" key.
 */
package kr.dralaria.api.models

import com.google.gson.annotations.SerializedName

data class StickerModel(
    @SerializedName("yyyymmdd")
    val date: String,
    @SerializedName("stickerId")
    val stickerId: String
)
