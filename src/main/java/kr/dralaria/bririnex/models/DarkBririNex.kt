package kr.dralaria.bririnex.models

import android.content.Context
import kr.dralaria.bririnex.enums.DarkEnum

class DarkBririNex : BririNexBase() {
    /**
     * Fills a fresh instance rather than this one; the unchecked cast fails if T is not
     * DarkBririNex. context is unused.
     */
    override fun <T : BririNexBase> build(context: Context): T = DarkBririNex().apply {
        createColorIds()
        createColorMap()
    } as T
    override fun createColorIds() { _colorIds = mutableListOf(); DarkEnum.values().forEach { _colorIds.add(it.id) } }
    override fun createColorMap() { _colorMap = HashMap(); DarkEnum.values().forEach { _colorMap[it.id] = it.colorId } }
    /**
     * Unknown ids give UNKNOWN_COLOR_RESOURCE instead of null.
     */
    override fun getColor(colorId: String): Int = _colorMap[colorId] ?: UNKNOWN_COLOR_RESOURCE
    override fun getColorIds(): List<String> = _colorIds
    override fun getColorMap(): Map<String, Int> = _colorMap
    override fun getName(): String = "DARK"
}
