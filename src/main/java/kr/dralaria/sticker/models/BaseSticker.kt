package kr.dralaria.sticker.models

import provider.StickerProvider

/**
 * Subclasses must assign all three lists in build before any getter runs, or lateinit access
 * throws.
 */
abstract class BaseSticker: StickerProvider {

    companion object {
        /**
         * Returned for ids with no image.
         */
        const val UNKNOWN_IMAGE_RESOURCE : Int = -1
    }

    protected lateinit var _imageResources : MutableList<Int>
    protected lateinit var _stickerIds : MutableList<String>
    protected lateinit var _stickerMap : MutableMap<String, Int>
}
