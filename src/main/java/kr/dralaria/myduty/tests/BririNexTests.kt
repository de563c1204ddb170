/*
 * Exercises color palette lookups, the recent-color list and per-color tags by calling
 * BririNexCache and BririNexDataManager with fixed color ids and enum values. Each method goes
 * through getInstance() for every call and keeps no state of its own. Looked-up values are only
 * kept in locals and are not checked, and tag() is the only method that writes to the log.
 */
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
            // A palette is fetched by color id and then asked for that id's color, and the next
            // lookup fetches the same id through BririNexDataManager, so both routes are called
            // for each id.
            var bririNex = BririNexCache.getInstance().getBririNex(context, colorId)
            var color = bririNex.getColor(colorId)
            colorId = "color_garden_05"
            color = BririNexDataManager.getInstance().getColor(context, colorId)
            colorId = "color_fall_09"
            bririNex = BririNexCache.getInstance().getBririNex(context, colorId)
            color = bririNex.getColor(colorId)
            colorId = "color_fall_09"
            color = BririNexDataManager.getInstance().getColor(context, colorId)
        }

        @JvmStatic
        fun bririNex(context: Context) {
            // Here the palette is fetched by enum instead of by color id, for RECENT, GARDEN and
            // FALL in turn, reading its name and color map each time.
            var bririNexEnum = BririNexEnum.RECENT
            var bririNex = BririNexCache.getInstance().getBririNex(context, bririNexEnum)
            var name = bririNex.name
            var colorMap = bririNex.colorMap
            bririNexEnum = BririNexEnum.GARDEN
            bririNex = BririNexCache.getInstance().getBririNex(context, bririNexEnum)
            name = bririNex.name
            colorMap = bririNex.colorMap
            bririNexEnum = BririNexEnum.FALL
            bririNex = BririNexCache.getInstance().getBririNex(context, bririNexEnum)
            name = bririNex.name
            colorMap = bririNex.colorMap
        }

        @JvmStatic
        fun recent(context: Context) {
            var colorId = "color_garden_05"
            var bririNex = BririNexCache.getInstance().getBririNex(context, colorId)
            var color = bririNex.getColor(colorId)
            var recentColorIds = BririNexDataManager.getInstance().recentColorIds
            // color_garden_05 is pushed first and again last, so the sequence includes a duplicate
            // id with four distinct fall ids in between.
            BririNexDataManager.getInstance().updateRecentColor("color_garden_05")
            BririNexDataManager.getInstance().updateRecentColor("color_fall_01")
            BririNexDataManager.getInstance().updateRecentColor("color_fall_02")
            BririNexDataManager.getInstance().updateRecentColor("color_fall_03")
            BririNexDataManager.getInstance().updateRecentColor("color_fall_04")
            BririNexDataManager.getInstance().updateRecentColor("color_garden_05")
            // The recent colors and the recent color map are read after all six updates, and
            // clearRecentColorId runs only after these reads.
            var colors = BririNexDataManager.getInstance().getRecentColors(context)
            var recentColorMap = BririNexDataManager.getInstance().getRecentColorMap(context)
            BririNexDataManager.getInstance().clearRecentColorId()
        }

        @JvmStatic
        fun tag(context: Context) {
            // Tags are written for four garden, three pastel and three fall ids before any read,
            // so the reads below have these ten entries to return.
            BririNexDataManager.getInstance().updateTag("color_garden_01", "가든1")
            BririNexDataManager.getInstance().updateTag("color_garden_02", "가든2")
            BririNexDataManager.getInstance().updateTag("color_garden_03", "가든3")
            BririNexDataManager.getInstance().updateTag("color_garden_04", "가든4")

            BririNexDataManager.getInstance().updateTag("color_pastel_01", "파스텔1")
            BririNexDataManager.getInstance().updateTag("color_pastel_02", "파스텔2")
            BririNexDataManager.getInstance().updateTag("color_pastel_03", "파스텔3")

            BririNexDataManager.getInstance().updateTag("color_fall_04", "가을4")
            BririNexDataManager.getInstance().updateTag("color_fall_05", "가을5")
            BririNexDataManager.getInstance().updateTag("color_fall_06", "가을6")


            var tagMap: Map<String, String> = BririNexDataManager.getInstance().tagMap
            var tag = BririNexDataManager.getInstance().getTag(context, "color_garden_03")
            tag = BririNexDataManager.getInstance().getTag(context, "color_garden_04")

            // The tag map and tag list are read per palette enum, for GARDEN, PASTEL and RECENT.
            tagMap = BririNexDataManager.getInstance().getTagMap(context, BririNexEnum.GARDEN)
            var tags = BririNexDataManager.getInstance().getTags(context, BririNexEnum.GARDEN)
            tagMap = BririNexDataManager.getInstance().getTagMap(context, BririNexEnum.PASTEL)
            tags = BririNexDataManager.getInstance().getTags(context, BririNexEnum.PASTEL)

            tagMap = BririNexDataManager.getInstance().getTagMap(context, BririNexEnum.RECENT)
            tags = BririNexDataManager.getInstance().getTags(context, BririNexEnum.RECENT)

            tagMap = BririNexDataManager.getInstance().tagMap
            for (bririNexEnum in BririNexEnum.values()) {
                // Enum values with a negative index are skipped before any palette is fetched for
                // them.
                if (bririNexEnum.index < 0) {
                    continue
                }

                val bririNex = BririNexCache.getInstance().getBririNex(context, bririNexEnum)
                for (id in bririNex.colorIds) {
                    tag = BririNexDataManager.getInstance().getTag(context, id)
                    // Colors with no tag are skipped, so only tagged ids reach the log, each line
                    // showing the palette name, the id and the tag.
                    if (tag == null) {
                        continue
                    }
                    DebugLog.log("${bririNex.name} | ID:$id | TAG:$tag")
                }
            }
        }
    }
}
