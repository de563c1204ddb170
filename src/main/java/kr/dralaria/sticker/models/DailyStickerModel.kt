package kr.dralaria.sticker.models

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import kr.dralaria.sticker.enums.StickerPackEnum

//Daily에 사용용 데이터 클래스
data class DailyStickerModel(
    @SerializedName("date") val date : String,
    @SerializedName("stickerId") val stickerId : String,
    @SerializedName("imageResource") @DrawableRes var imageResource : Int,
    @SerializedName("stickerPack") val stickerPack : StickerPackEnum
)
