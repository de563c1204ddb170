/*
 * Pairs a sticker's string id with the image resource id that displays it.
 */
package kr.dralaria.myduty.models

data class StickerViewModel (
    val stickerId: String,
    val imageResId: Int
)
