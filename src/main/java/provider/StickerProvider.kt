package provider

import android.content.Context
import kr.dralaria.sticker.models.BaseSticker

/**
 * One sticker pack: its name, its sticker ids with their drawables in the same order, and the
 * drawable for an id. build returns a filled instance.
 */
interface StickerProvider {
    fun <T : BaseSticker> build(context: Context): T

    val name: String

    val imageResources: List<Int>

    val stickerIds: List<String>

    val stickerMap: Map<String, Int>

    fun getImageResource(stickerId: String): Int
}
