/*
 * Builds the SPORTS sticker set from every SportsEnum constant, in declaration order. build makes
 * a fresh instance and fills its id list, image list and id-to-resource map. The override getters
 * return these, and getImageResource looks ids up in the map. The three create methods run only
 * from build.
 */
package kr.dralaria.sticker.models

import android.content.Context
import kr.dralaria.sticker.enums.SportsEnum

class SportsSticker : BaseSticker() {
    override val imageResources: List<Int>
        get() = _imageResources

    override val name: String
        get() = "SPORTS"
    
    override val stickerIds: List<String>
        get() = _stickerIds
    
    override val stickerMap: Map<String, Int>
        get() = _stickerMap

    private fun createImageResources() {
        _imageResources = ArrayList<Int>()
        for (sportsEnum in SportsEnum.values()) {
            _imageResources.add(sportsEnum.resourceId)
        }
    }

    private fun createStickerIds() {
        _stickerIds = ArrayList<String>()
        for (sportsEnum in SportsEnum.values()) {
            _stickerIds.add(sportsEnum.id)
        }
    }

    private fun createStickerMap() {
        _stickerMap = HashMap<String, Int>()
        for(sportsEnum in SportsEnum.values()) {
            // If two constants share an id, the later constant's resource replaces the earlier one
            // in the map, while both entries stay in the lists.
            _stickerMap[sportsEnum.id] = sportsEnum.resourceId
        }
    }

    override fun <T : BaseSticker> build(context: Context): T {
        val sticker = SportsSticker()
        sticker.createStickerIds()
        sticker.createImageResources()
        sticker.createStickerMap()

        return sticker as T
    }

    /**
     * An id not in the map gives -1 instead of null.
     */
    override fun getImageResource(stickerId: String): Int {
        return _stickerMap[stickerId] ?: -1
    }
}
