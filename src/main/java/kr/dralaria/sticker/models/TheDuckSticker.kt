/*
 * Builds the THEDUCK sticker set from every TheDuckEnum constant, in declaration order. build
 * makes a new instance rather than filling this one, then fills its id list, image list and
 * id-to-resource map. The getters expose these, and getImageResource looks ids up in the map.
 */
package kr.dralaria.sticker.models

import android.content.Context
import kr.dralaria.sticker.enums.TheDuckEnum

class TheDuckSticker : BaseSticker() {
    override val imageResources: List<Int>
        get() = _imageResources

    override val name: String
        get() = "THEDUCK"

    override val stickerIds: List<String>
        get() = _stickerIds

    override val stickerMap: Map<String, Int>
        get() = _stickerMap

    private fun createImageResources() {
        _imageResources = ArrayList<Int>()
        for (theDuckEnum in TheDuckEnum.values()) {
            _imageResources.add(theDuckEnum.resourceId)
        }
    }

    private fun createStickerIds() {
        _stickerIds = ArrayList<String>()
        for (theDuckEnum in TheDuckEnum.values()) {
            _stickerIds.add(theDuckEnum.id)
        }
    }

    private fun createStickerMap() {
        _stickerMap = HashMap<String, Int>()
        for(theDuckEnum in TheDuckEnum.values()) {
            // A repeated id keeps only the last constant's resource here, while the lists still
            // hold both entries.
            _stickerMap[theDuckEnum.id] = theDuckEnum.resourceId
        }
    }

    override fun<T : BaseSticker> build(context: Context): T {
        val sticker = TheDuckSticker()
        sticker.createStickerIds()
        sticker.createImageResources()
        sticker.createStickerMap()

        // The cast to T is unchecked, so asking for a type other than TheDuckSticker fails where
        // the caller uses the result.
        return sticker as T
    }

    override fun getImageResource(stickerId: String): Int {
        // Unknown ids map to -1, never null.
        return _stickerMap[stickerId] ?: -1
    }
}
