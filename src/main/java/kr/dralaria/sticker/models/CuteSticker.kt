/*
 * Builds the Cute sticker pack from CuteEnum: build fills a fresh instance's id list, image list
 * and id-to-image map from the enum entries and returns it, and the getters return those
 * collections.
 */
package kr.dralaria.sticker.models

import android.content.Context
import kr.dralaria.sticker.enums.CuteEnum

//귀여운 스티커
class CuteSticker : BaseSticker() {

    /**
     * Only the returned instance is initialised, and because the cast to T is unchecked, T has to
     * be a type that a CuteSticker satisfies.
     */
    override fun <T : BaseSticker> build(context: Context): T {
        CuteSticker().apply {
            createStickerIds()
            createImageResources()
            createStickerMap()
        }.let {
            return it as T
        }
    }

    private fun createImageResources() {
        _imageResources = ArrayList()
        CuteEnum.values().map { _imageResources.add(it.resourceId) }
    }

    private fun createStickerIds() {
        _stickerIds = ArrayList()
        CuteEnum.values().map { _stickerIds.add(it.id) }
    }

    private fun createStickerMap() {
        _stickerMap = HashMap()
        // Iteration follows declaration order in all three steps, so index i matches across ids
        // and images; for duplicate ids the last resourceId wins.
        CuteEnum.values().map { _stickerMap[it.id] = it.resourceId }
    }

    override val name: String get() { return "CUTE" }

    override fun getImageResource(stickerId : String): Int {
        // Returns -1 when the id is not in this pack.
        return _stickerMap[stickerId] ?: UNKNOWN_IMAGE_RESOURCE
    }

    override val imageResources: List<Int> get() { return _imageResources }

    override val stickerIds: List<String> get() { return _stickerIds }

    override val stickerMap: Map<String, Int> get() { return _stickerMap }
}
