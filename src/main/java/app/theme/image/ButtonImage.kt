/*
 * Groups one Int per button image, including off/on pairs; unset ones default to 0.
 */
package app.theme.image

data class ButtonImage(
    val photo: Int = 0,
    val info: Int = 0,
    val ad: Int = 0,
    val checkOff: Int = 0,
    val checkOn: Int = 0,
    val sticker: Int = 0,
    val stickerHistoryOff: Int = 0,
    val stickerHistoryOn: Int = 0,
    val details: Int = 0,
    val add : Int = 0
)
