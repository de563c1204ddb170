/*
 * Records, per view, the hex string of a color applied to it, in one static map shared by all
 * callers, and dumps the map as text through getString. Keys are the short resource entry name,
 * with " backgroundColor" appended for backgrounds, so a view's text and background colors are
 * stored as separate entries. Adding the same key again overwrites the earlier color, and clear
 * empties the map.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import android.view.View
import kr.dralaria.myduty.misc.AndroidUtils

class DebugColorLog {
    companion object {
        private val colorHexMap = mutableMapOf<String, String>()

        @JvmStatic
        fun clear() {
            colorHexMap.clear()
        }

        @JvmStatic
        fun getString(): String {
            val sb = StringBuilder()
            for ((s, color) in colorHexMap) {
                sb.append("[$s]\n$color\n\n")
            }
            return sb.toString()
        }

        @JvmStatic
        fun add(context: Context, view: View, color: Int) {
            add(context, view, color, false)
        }

        @JvmStatic
        fun add(context: Context, view: View, color: Int, isBackgroundColor: Boolean) {
            // getResourceName throws Resources.NotFoundException for a view whose id is not a
            // resource (for example View.NO_ID). The name has the form "package:type/entry", so
            // index 1 after splitting on "/" is the entry name.
            val idName = context.resources.getResourceName(view.id)
            val idNameSplit = idName.split("/")
            val idShort = idNameSplit[1]
            val colorName = if (isBackgroundColor) idShort + " backgroundColor" else idShort
            val colorHex = AndroidUtils.getColorIntToHex(color)
            colorHexMap[colorName] = colorHex
        }
    }
}
