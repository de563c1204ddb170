/*
 * Builds the Camping sticker pack from CampingEnum: build populates a new instance's id list,
 * image list and id-to-image map from the enum entries and returns it, after which the getters
 * expose them.
 */
package kr.dralaria.sticker.models

import android.content.Context
import kr.dralaria.sticker.enums.CampingEnum

//캠핑 스티커
class CampingSticker : BaseSticker() {

    /**
     * The receiver stays untouched; only the new instance is filled, and because the cast to T is
     * unchecked, T must be a type a CampingSticker can be.
     */
    override fun <T : BaseSticker> build(context: Context): T {
        CampingSticker().apply {
            createStickerIds()
            createImageResources()
            createStickerMap()
        }.let {
            return it as T
        }
    }

    private fun createImageResources() {
        _imageResources = ArrayList()
        CampingEnum.values().map { _imageResources.add(it.resourceId) }
    }

    private fun createStickerIds() {
        _stickerIds = ArrayList()
        CampingEnum.values().map { _stickerIds.add(it.id) }
    }

    private fun createStickerMap() {
        _stickerMap = HashMap()
        // All three steps iterate in declaration order, so ids and images line up by index; a
        // duplicated id leaves its last resourceId in the map.
        CampingEnum.values().map { _stickerMap[it.id] = it.resourceId }
    }

    override val name: String get() { return "CAMPING" }

    override fun getImageResource(stickerId : String): Int {
        // A sticker id not in this pack returns -1.
        return _stickerMap[stickerId] ?: UNKNOWN_IMAGE_RESOURCE
    }

    override val imageResources: List<Int> get() { return _imageResources }

    override val stickerIds: List<String> get() { return _stickerIds }

    override val stickerMap: Map<String, Int> get() { return _stickerMap }
}
