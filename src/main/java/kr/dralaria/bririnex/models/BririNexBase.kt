/*
 * Shared color storage for the pack classes, which fill the id list and the id-to-resource map,
 * then read them back.
 */
package kr.dralaria.bririnex.models

import bririnex.BririNexInfo

abstract class BririNexBase : BririNexInfo {
    /**
     * Reading either lateinit field before the subclass's createColorIds or createColorMap has run
     * throws.
     */
    protected lateinit var _colorIds: MutableList<String>
    protected lateinit var _colorMap: MutableMap<String, Int>

    // The same storage under the names the *ColorSet packs use.
    protected var colorIds2: MutableList<String>
        get() = _colorIds
        set(v) { _colorIds = v }
    protected var colorMap2: MutableMap<String, Int>
        get() = _colorMap
        set(v) { _colorMap = v }

    companion object {
        /**
         * Returned by the packs' getColor when the map has no entry for the id.
         */
        const val UNKNOWN_COLOR_RESOURCE = -1
    }
}
