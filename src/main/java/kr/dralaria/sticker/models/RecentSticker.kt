package kr.dralaria.sticker.models

import android.content.Context

class RecentSticker : BaseSticker() {
    /**
     * Returns a new, empty instance; its contents come only from the setters below.
     */
    override fun <T : BaseSticker> build(context: Context): T {
        RecentSticker().apply {
            createStickerIds()
            createImageResources()
            createStickerMap()
        }.let {
            return it as T
        }
    }

    override val name: String get() {
        return "RECENT"
    }

    /**
     * Setting replaces the contents in place, so a list handed out earlier by the getter sees the
     * change. The three setters are independent; callers keep ids, images and map in step.
     */
    override var stickerIds: List<String>
        get() {
            return _stickerIds
        }
        set(stickerIds) {
            _stickerIds.clear()
            _stickerIds.addAll(stickerIds)
        }

    override var imageResources: List<Int>
        get() {
            return _imageResources
        }
        set(imageResources) {
            _imageResources.clear()
            _imageResources.addAll(imageResources)
        }

    /**
     * Clearing first drops every earlier entry; an empty argument leaves the map empty.
     */
    override var stickerMap: Map<String, Int>
        get() {
            return _stickerMap
        }
        set(stickerMap) {
            _stickerMap.clear()
            _stickerMap.putAll(stickerMap)
        }

    override fun getImageResource(stickerId: String): Int {
        // An unknown id yields -1 instead of null, so callers must check for it.
        return _stickerMap[stickerId] ?: -1
    }

    private fun createStickerIds() {
        _stickerIds = mutableListOf<String>()
    }

    private fun createImageResources() {
        _imageResources = mutableListOf<Int>()
    }

    private fun createStickerMap() {
        _stickerMap = hashMapOf()
    }
}
