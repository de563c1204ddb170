/*
 * Builds the Alice sticker pack from AliceEnum: build fills a fresh instance's id list, image list
 * and id-to-image map from the enum entries, and the overridden getters hand those collections
 * out.
 */
package kr.dralaria.sticker.models

import android.content.Context
import kr.dralaria.sticker.enums.AliceEnum

//앨리스 스티커
class AliceSticker : BaseSticker() {

    /**
     * The collections are filled on the new instance, not on the receiver, and the cast to T is
     * unchecked, so the caller must ask for a type this pack is.
     */
    override fun <T : BaseSticker> build(context: Context): T {
        AliceSticker().apply {
            createStickerIds()
            createImageResources()
            createStickerMap()
        }.let {
            return it as T
        }
    }

    private fun createImageResources() {
        _imageResources = ArrayList()
        AliceEnum.values().map { _imageResources.add(it.resourceId) }
    }

    private fun createStickerIds() {
        _stickerIds = ArrayList()
        AliceEnum.values().map { _stickerIds.add(it.id) }
    }

    private fun createStickerMap() {
        _stickerMap = HashMap()
        // Each step walks the entries in declaration order, so position i in stickerIds pairs with
        // position i in imageResources; a repeated id would keep its last resourceId in the map.
        AliceEnum.values().map { _stickerMap[it.id] = it.resourceId }
    }

    override val name: String get() { return "ALICE" }

    override fun getImageResource(stickerId : String): Int {
        // An id this pack lacks returns -1 rather than throwing.
        return _stickerMap[stickerId] ?: UNKNOWN_IMAGE_RESOURCE
    }

    override val imageResources: List<Int> get() { return _imageResources }

    override val stickerIds: List<String> get() { return _stickerIds }

    override val stickerMap: Map<String, Int> get() { return _stickerMap }
}
