/*
 * Yields the KIMKKIREST sticker set from KimKkiRestEnum: build constructs a fresh instance, fills
 * its id list, resource list and id-to-resource map from the enum in declaration order, and
 * returns it cast to T. Lookups by id go through the map.
 */
package kr.dralaria.sticker.models

import android.content.Context

import kr.dralaria.sticker.enums.KimKkiRestEnum

class KimKkiRestSticker : BaseSticker() {
    private fun createImageResources() {
        set_imageResources(ArrayList())
        for (kkre in KimKkiRestEnum.values()) {
            get_imageResources().add(kkre.resourceId)
        }
    }

    private fun createStickerIds() {
        set_stickerIds(ArrayList())
        for (kkre in KimKkiRestEnum.values()) {
            get_stickerIds().add(kkre.id)
        }
    }

    private fun createStickerMap() {
        set_stickerMap(HashMap())
        for (kkre in KimKkiRestEnum.values()) {
            // A repeated id would overwrite the earlier map value while both ids remain in
            // stickerIds.
            get_stickerMap()[kkre.id] = kkre.resourceId
        }
    }

    override val imageResources: List<Int>
        get() = get_imageResources()

    override val stickerIds: List<String>
        get() = get_stickerIds()

    override val name: String
        get() = "KIMKKIREST"

    override val stickerMap: Map<String, Int>
        get() = get_stickerMap()

    // Returns a new, fully populated instance rather than this one.
    override fun <T : BaseSticker> build(context: Context): T {
        val sticker = KimKkiRestSticker()
        sticker.createStickerIds()
        sticker.createImageResources()
        sticker.createStickerMap()
        return sticker as T
    }

    override fun getImageResource(stickerId: String): Int {
        // Unknown ids return -1, so callers always get an Int, never null.
        return get_stickerMap()[stickerId] ?: -1
    }
}
