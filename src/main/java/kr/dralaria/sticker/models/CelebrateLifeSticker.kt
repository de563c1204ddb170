/*
 * Builds the CelebrateLife sticker pack from CelebrateLifeEnum: build fills a new instance's id
 * list, image list and id-to-image map from the enum entries and returns it, and the getters read
 * those collections back.
 */
package kr.dralaria.sticker.models

import android.content.Context
import kr.dralaria.sticker.enums.CelebrateLifeEnum

//스티커
class CelebrateLifeSticker : BaseSticker() {

    /**
     * Work happens on the new instance rather than the receiver; the unchecked cast means the
     * caller has to ask for a type this pack actually is.
     */
    override fun <T : BaseSticker> build(context: Context): T {
        CelebrateLifeSticker().apply {
            createStickerIds()
            createImageResources()
            createStickerMap()
        }.let {
            return it as T
        }
    }

    private fun createImageResources() {
        _imageResources = ArrayList()
        CelebrateLifeEnum.entries.map { _imageResources.add(it.resourceId) }
    }

    private fun createStickerIds() {
        _stickerIds = ArrayList()
        CelebrateLifeEnum.entries.map { _stickerIds.add(it.id) }
    }

    private fun createStickerMap() {
        _stickerMap = HashMap()
        // entries keeps declaration order like values(), so ids and images stay aligned by
        // position; a repeated id keeps the final resourceId.
        CelebrateLifeEnum.entries.map { _stickerMap[it.id] = it.resourceId }
    }

    override val name: String get() { return "CELEBRATELIFE" }

    override fun getImageResource(stickerId : String): Int {
        // An unknown id yields -1.
        return _stickerMap[stickerId] ?: UNKNOWN_IMAGE_RESOURCE
    }

    override val imageResources: List<Int> get() { return _imageResources }

    override val stickerIds: List<String> get() { return _stickerIds }

    override val stickerMap: Map<String, Int> get() { return _stickerMap }
}
