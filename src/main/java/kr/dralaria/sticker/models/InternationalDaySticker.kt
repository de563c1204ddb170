/*
 * Provides the INTERNATIONALDAY sticker set from InternationalDayEnum, iterating its entries
 * property, which follows declaration order. build fills a fresh instance's id list, resource list
 * and id-to-resource map; the overridden properties and getImageResource read back those
 * collections.
 */
package kr.dralaria.sticker.models

import android.content.Context

import kr.dralaria.sticker.enums.InternationalDayEnum

class InternationalDaySticker : BaseSticker() {
    private fun createImageResources() {
        set_imageResources(ArrayList())
        for (ide in InternationalDayEnum.entries) {
            get_imageResources().add(ide.resourceId)
        }
    }

    private fun createStickerIds() {
        set_stickerIds(ArrayList())
        for (ide in InternationalDayEnum.entries) {
            get_stickerIds().add(ide.id)
        }
    }

    private fun createStickerMap() {
        set_stickerMap(HashMap())
        for (ide in InternationalDayEnum.entries) {
            get_stickerMap()[ide.id] = ide.resourceId
        }
    }

    override val imageResources: List<Int>
        get() = get_imageResources()

    override val stickerIds: List<String>
        get() = get_stickerIds()

    override val name: String
        get() = "INTERNATIONALDAY"

    override val stickerMap: Map<String, Int>
        get() = get_stickerMap()

    // Returns a new, fully populated instance rather than this one.
    override fun <T : BaseSticker> build(context: Context): T {
        // All work happens on this new object; build never touches the collections of the instance
        // it is called on.
        val sticker = InternationalDaySticker()
        sticker.createStickerIds()
        sticker.createImageResources()
        sticker.createStickerMap()
        return sticker as T
    }

    override fun getImageResource(stickerId: String): Int {
        // Any id not found among the enum's ids yields -1.
        return get_stickerMap()[stickerId] ?: -1
    }
}
