/*
 * Gson wrapper tying a numeric user id to one nested StickerModel.
 */
package kr.dralaria.api.models

import com.google.gson.annotations.SerializedName

data class UpdatedStickerModel(
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("sticker")
    val sticker: StickerModel
)
