/*
 * Builds the WINTER sticker set from every WinterEnum constant, in declaration order. build
 * creates a fresh instance and fills its id list, image list and id-to-resource map. The override
 * getters return these, and getImageResource reads the map. The create methods run only from
 * build.
 */
package kr.dralaria.sticker.models

import android.content.Context
import kr.dralaria.sticker.enums.WinterEnum

class WinterSticker : BaseSticker() {
    override val imageResources: List<Int>
        get() = _imageResources

    override val name: String
        get() = "WINTER"
    
    override val stickerIds: List<String>
        get() = _stickerIds
    
    override val stickerMap: Map<String, Int>
        get() = _stickerMap

    private fun createImageResources() {
        _imageResources = ArrayList<Int>()
        for (winterEnum in WinterEnum.values()) {
            _imageResources.add(winterEnum.resourceId)
        }
    }

    private fun createStickerIds() {
        _stickerIds = ArrayList<String>()
        for (winterEnum in WinterEnum.values()) {
            _stickerIds.add(winterEnum.id)
        }
    }

    private fun createStickerMap() {
        _stickerMap = HashMap<String, Int>()
        for(winterEnum in WinterEnum.values()) {
            // When ids repeat, the later constant's resource overwrites the earlier one in the
            // map, while both stay in the lists.
            _stickerMap[winterEnum.id] = winterEnum.resourceId
        }
    }

    override fun <T : BaseSticker> build(context: Context): T {
        val sticker = WinterSticker()
        sticker.createStickerIds()
        sticker.createImageResources()
        sticker.createStickerMap()

        return sticker as T
    }

    override fun getImageResource(stickerId: String): Int {
        // An id missing from the map returns -1 rather than null.
        return _stickerMap[stickerId] ?: -1
    }
}
