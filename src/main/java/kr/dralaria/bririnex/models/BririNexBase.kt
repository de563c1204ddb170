package kr.dralaria.bririnex.models

import bririnex.BririNexInfo

/**
 * Subclasses must fill both fields before reading them, or lateinit access throws.
 */
abstract class BririNexBase : BririNexInfo {
    protected lateinit var _colorIds: MutableList<String>
    protected lateinit var _colorMap: MutableMap<String, Int>

    companion object {
        // Returned by getColor when an id is not in the pack's map.
        const val UNKNOWN_COLOR_RESOURCE = -1
    }
}
