/*
 * Serves the "SCHOOL" sticker set: build returns a fresh instance whose id list, image list and
 * id-to-resource map are filled from SchoolEnum in declaration order, so stickerIds[i] pairs with
 * imageResources[i].
 */
package kr.dralaria.sticker.models

import android.content.Context

import kr.dralaria.sticker.enums.SchoolEnum

class SchoolSticker : BaseSticker() {
    /**
     * Populates a new object rather than the receiver and returns it; the cast to T is unchecked,
     * so T must be a type SchoolSticker fits.
     */
    override fun <T : BaseSticker> build(context: Context): T {
        SchoolSticker().apply {
            createStickerIds()
            createImageResources()
            createStickerMap()
        }.let {
            return it as T
        }
    }

    override val name: String get() {
        return "SCHOOL"
    }

    override val stickerIds: List<String> get() {
        return _stickerIds
    }

    override val imageResources: List<Int> get() {
        return _imageResources
    }

    override val stickerMap: Map<String, Int> get() {
        return _stickerMap
    }

    override fun getImageResource(stickerId: String): Int {
        // Any id missing from SchoolEnum yields -1 instead of a resource.
        return _stickerMap[stickerId] ?: -1
    }

    private fun createStickerIds() {
        _stickerIds = arrayListOf<String>().apply {
            SchoolEnum.values().forEach {
                this.add(it.id)
            }
        }
    }

    private fun createImageResources() {
        _imageResources = arrayListOf<Int>().apply {
            SchoolEnum.values().forEach {
                this.add(it.resourceId)
            }
        }
    }

    private fun createStickerMap() {
        _stickerMap = hashMapOf<String, Int>().apply {
            SchoolEnum.values().forEach {
                // A repeated id keeps only its last resource in the map, while the two lists hold
                // every entry.
                this[it.id] = it.resourceId
            }
        }
    }
}
