/*
 * Holds the FOOD sticker set derived from FoodEnum. build makes a new FoodSticker and fills its id
 * list, resource list and id-to-resource map, each by one pass over the enum in declaration order,
 * then returns it cast to T. Reads go through the base class accessors.
 */
package kr.dralaria.sticker.models

import android.content.Context

import kr.dralaria.sticker.enums.FoodEnum

class FoodSticker : BaseSticker() {
    private fun createImageResources() {
        set_imageResources(ArrayList())
        for (fe in FoodEnum.values()) {
            get_imageResources().add(fe.resourceId)
        }
    }

    private fun createStickerIds() {
        set_stickerIds(ArrayList())
        for (fe in FoodEnum.values()) {
            get_stickerIds().add(fe.id)
        }
    }

    private fun createStickerMap() {
        set_stickerMap(HashMap())
        for (fe in FoodEnum.values()) {
            // Example: entries with ids x and y give the map x to x's resource and y to y's
            // resource, matching the two lists index by index.
            get_stickerMap()[fe.id] = fe.resourceId
        }
    }

    override val imageResources: List<Int>
        get() = get_imageResources()

    override val stickerIds: List<String>
        get() = get_stickerIds()

    override val name: String
        get() = "FOOD"

    override val stickerMap: Map<String, Int>
        get() = get_stickerMap()

    // Returns a new, fully populated instance rather than this one.
    override fun <T : BaseSticker> build(context: Context): T {
        val sticker = FoodSticker()
        sticker.createStickerIds()
        sticker.createImageResources()
        sticker.createStickerMap()
        return sticker as T
    }

    override fun getImageResource(stickerId: String): Int {
        return get_stickerMap()[stickerId] ?: -1
    }
}
