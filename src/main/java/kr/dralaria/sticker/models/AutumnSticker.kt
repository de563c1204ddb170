/*
 * Builds the Autumn sticker pack from AutumnEnum: build fills a new instance's id list, image list
 * and id-to-image map from the enum entries and returns it, and the getters serve those
 * collections.
 */
package kr.dralaria.sticker.models

import android.content.Context
import kr.dralaria.sticker.enums.AutumnEnum

//가을 스티커
class AutumnSticker : BaseSticker() {

    /**
     * Only the returned instance is populated; the cast to T is unchecked, so the caller must
     * request a type that an AutumnSticker satisfies.
     */
    override fun <T : BaseSticker> build(context: Context): T {
        AutumnSticker().apply {
            createStickerIds()
            createImageResources()
            createStickerMap()
        }.let {
            return it as T
        }
    }

    private fun createImageResources() {
        _imageResources = ArrayList()
        AutumnEnum.values().map { _imageResources.add(it.resourceId) }
    }

    private fun createStickerIds() {
        _stickerIds = ArrayList()
        AutumnEnum.values().map { _stickerIds.add(it.id) }
    }

    private fun createStickerMap() {
        _stickerMap = HashMap()
        // Entries are visited in declaration order, keeping stickerIds and imageResources aligned
        // by position; for duplicate ids the map keeps the last resourceId.
        AutumnEnum.values().map { _stickerMap[it.id] = it.resourceId }
    }

    override val name: String get() { return "AUTUMN" }

    override fun getImageResource(stickerId : String): Int {
        // Ids outside this pack give -1.
        return _stickerMap[stickerId] ?: UNKNOWN_IMAGE_RESOURCE
    }

    override val imageResources: List<Int> get() { return _imageResources }

    override val stickerIds: List<String> get() { return _stickerIds }

    override val stickerMap: Map<String, Int> get() { return _stickerMap }
}
