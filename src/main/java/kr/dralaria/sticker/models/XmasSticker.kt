/*
 * Builds the XMAS sticker set from every XmasEnum constant, in declaration order. build makes a
 * new instance and fills its id list, image list and id-to-resource map. The getters expose these,
 * and getImageResource reads the map. Those fields are filled only through build.
 */
package kr.dralaria.sticker.models

import android.content.Context
import kr.dralaria.sticker.enums.XmasEnum

class XmasSticker : BaseSticker() {
    override val imageResources: List<Int>
        get() = _imageResources

    override val name: String
        get() = "XMAS"
    
    override val stickerIds: List<String>
        get() = _stickerIds
    
    override val stickerMap: Map<String, Int>
        get() = _stickerMap

    private fun createImageResources() {
        _imageResources = ArrayList<Int>()
        for (xmasEnum in XmasEnum.values()) {
            _imageResources.add(xmasEnum.resourceId)
        }
    }

    private fun createStickerIds() {
        _stickerIds = ArrayList<String>()
        for (xmasEnum in XmasEnum.values()) {
            _stickerIds.add(xmasEnum.id)
        }
    }

    private fun createStickerMap() {
        _stickerMap = HashMap<String, Int>()
        for(xmasEnum in XmasEnum.values()) {
            // For a duplicate id, the last constant's resource is kept in the map, while both
            // entries stay in the lists.
            _stickerMap[xmasEnum.id] = xmasEnum.resourceId
        }
    }

    override fun <T : BaseSticker> build(context: Context): T {
        val sticker = XmasSticker()
        sticker.createStickerIds()
        sticker.createImageResources()
        sticker.createStickerMap()

        return sticker as T
    }

    override fun getImageResource(stickerId: String): Int {
        // Any id not present yields -1 instead of null.
        return _stickerMap[stickerId] ?: -1
    }
}
