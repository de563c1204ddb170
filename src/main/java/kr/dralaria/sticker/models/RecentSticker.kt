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

    override fun getName(): String {
        return "RECENT"
    }

    override fun getStickerIds(): List<String> {
        return _stickerIds
    }

    override fun getImageResources(): List<Int> {
        return _imageResources
    }

    override fun getStickerMap(): Map<String, Int> {
        return _stickerMap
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

    /**
     * Replaces the contents in place, so a list handed out earlier by the getter sees the change.
     * The three setters are independent; callers keep ids, images and map in step.
     */
    fun setImageResources(imageResources: List<Int>) {
        _imageResources.clear()
        _imageResources.addAll(imageResources)
    }

    fun setStickerIds(stickerIds: List<String>) {
        _stickerIds.clear()
        _stickerIds.addAll(stickerIds)
    }

    /**
     * Clearing first drops every earlier entry; an empty argument leaves the map empty.
     */
    fun setStickerMap(stickerMap: Map<String, Int>) {
        _stickerMap.clear()
        _stickerMap.putAll(stickerMap)
    }
}
