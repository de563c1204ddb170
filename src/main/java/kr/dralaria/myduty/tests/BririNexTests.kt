package kr.dralaria.myduty.tests

import android.content.Context
import bririnex.cache.BririNexCache
import kr.dralaria.bririnex.enums.BririNexEnum
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.managers.BririNexDataManager

class BririNexTests {
    companion object {
        @JvmStatic
        fun color(context: Context) {
            var colorId = "color_garden_05"
            var bririNex = BririNexCache.instance.getBririNex(context, colorId)
            var color = bririNex.getColor(colorId)
            colorId = "color_garden_05"
            color = BririNexDataManager.instance.getColor(context, colorId)
            colorId = "color_fall_09"
            bririNex = BririNexCache.instance.getBririNex(context, colorId)
            color = bririNex.getColor(colorId)
            colorId = "color_fall_09"
            color = BririNexDataManager.instance.getColor(context, colorId)
        }

        @JvmStatic
        fun bririNex(context: Context) {
            // RECENT is looked up like any other pack here, but the tag loop below skips packs
            // with a negative index.
            var bririNexEnum = BririNexEnum.RECENT
            var bririNex = BririNexCache.instance.getBririNex(context, bririNexEnum)
            var name = bririNex.name
            var colorMap = bririNex.colorMap
            bririNexEnum = BririNexEnum.GARDEN
            bririNex = BririNexCache.instance.getBririNex(context, bririNexEnum)
            name = bririNex.name
            colorMap = bririNex.colorMap
            bririNexEnum = BririNexEnum.FALL
            bririNex = BririNexCache.instance.getBririNex(context, bririNexEnum)
            name = bririNex.name
            colorMap = bririNex.colorMap
        }

        @JvmStatic
        fun recent(context: Context) {
            var colorId = "color_garden_05"
            var bririNex = BririNexCache.instance.getBririNex(context, colorId)
            var color = bririNex.getColor(colorId)
            // Read before the updates, so it holds the state from before this run.
            var recentColorIds = BririNexDataManager.instance.getRecentColorIds()
            // color_garden_05 is updated both first and last, which covers a repeated id in the
            // recent list.
            BririNexDataManager.instance.updateRecentColor("color_garden_05")
            BririNexDataManager.instance.updateRecentColor("color_fall_01")
            BririNexDataManager.instance.updateRecentColor("color_fall_02")
            BririNexDataManager.instance.updateRecentColor("color_fall_03")
            BririNexDataManager.instance.updateRecentColor("color_fall_04")
            BririNexDataManager.instance.updateRecentColor("color_garden_05")
            var colors = BririNexDataManager.instance.getRecentColors(context)
            var recentColorMap = BririNexDataManager.instance.getRecentColorMap(context)
            // Clears the recent ids so this run leaves no recent colors behind.
            BririNexDataManager.instance.clearRecentColorId()
        }

        @JvmStatic
        fun tag(context: Context) {
            // Tags are set on only part of each pack, so the per-pack maps below mix tagged and
            // untagged ids.
            BririNexDataManager.instance.updateTag("color_garden_01", "가든1")
            BririNexDataManager.instance.updateTag("color_garden_02", "가든2")
            BririNexDataManager.instance.updateTag("color_garden_03", "가든3")
            BririNexDataManager.instance.updateTag("color_garden_04", "가든4")

            BririNexDataManager.instance.updateTag("color_pastel_01", "파스텔1")
            BririNexDataManager.instance.updateTag("color_pastel_02", "파스텔2")
            BririNexDataManager.instance.updateTag("color_pastel_03", "파스텔3")

            BririNexDataManager.instance.updateTag("color_fall_04", "가을4")
            BririNexDataManager.instance.updateTag("color_fall_05", "가을5")
            BririNexDataManager.instance.updateTag("color_fall_06", "가을6")


            var tagMap = BririNexDataManager.instance.getTagMap()
            // color_garden_03 and color_garden_04 both have tags set above.
            var tag = BririNexDataManager.instance.getTag(context, "color_garden_03")
            tag = BririNexDataManager.instance.getTag(context, "color_garden_04")

            tagMap = BririNexDataManager.instance.getTagMap(context, BririNexEnum.GARDEN)
            var tags = BririNexDataManager.instance.getTags(context, BririNexEnum.GARDEN)
            tagMap = BririNexDataManager.instance.getTagMap(context, BririNexEnum.PASTEL)
            tags = BririNexDataManager.instance.getTags(context, BririNexEnum.PASTEL)

            // RECENT is queried here even though its packs are skipped in the loop below.
            tagMap = BririNexDataManager.instance.getTagMap(context, BririNexEnum.RECENT)
            tags = BririNexDataManager.instance.getTags(context, BririNexEnum.RECENT)

            tagMap = BririNexDataManager.instance.getTagMap()
            for (bririNexEnum in BririNexEnum.values()) {
                // Packs with a negative index have no color list to walk here, so they are
                // skipped.
                if (bririNexEnum.index < 0) {
                    continue
                }

                val bririNex = BririNexCache.instance.getBririNex(context, bririNexEnum)
                for (id in bririNex.colorIds) {
                    tag = BririNexDataManager.instance.getTag(context, id)
                    // Untagged ids return null and are not logged.
                    if (tag == null) {
                        continue
                    }
                    DebugLog.log("${bririNex.name} | ID:$id | TAG:$tag")
                }
            }
        }
    }
}
