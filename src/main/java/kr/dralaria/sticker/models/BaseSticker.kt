/*
 * Holds the state shared by sticker packs: three lateinit collections that each pack's build
 * assigns and its overrides return, plus the -1 code packs return when a sticker id is not theirs.
 */
package kr.dralaria.sticker.models

import provider.StickerProvider

abstract class BaseSticker: StickerProvider {

    companion object {
        /**
         * Returned by getImageResource in each pack for an id absent from its map.
         */
        const val UNKNOWN_IMAGE_RESOURCE : Int = -1
    }

    /**
     * Reading any of these three before build assigns it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var _imageResources : MutableList<Int>
    protected lateinit var _stickerIds : MutableList<String>
    protected lateinit var _stickerMap : MutableMap<String, Int>

    // The accessor names some packs call; JvmName keeps them apart from the properties' own getters.
    @JvmName("imageResourcesBacking") protected fun get_imageResources() = _imageResources
    @JvmName("imageResourcesBacking") protected fun set_imageResources(v: MutableList<Int>) { _imageResources = v }
    @JvmName("stickerIdsBacking") protected fun get_stickerIds() = _stickerIds
    @JvmName("stickerIdsBacking") protected fun set_stickerIds(v: MutableList<String>) { _stickerIds = v }
    @JvmName("stickerMapBacking") protected fun get_stickerMap() = _stickerMap
    @JvmName("stickerMapBacking") protected fun set_stickerMap(v: MutableMap<String, Int>) { _stickerMap = v }
}
