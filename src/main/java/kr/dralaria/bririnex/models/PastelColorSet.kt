/*
 * Serves the PASTEL palette from PastelEnum: build makes a new instance and fills its id list and
 * id-to-color map from the enum, and the getters hand those same collections out.
 */
package kr.dralaria.bririnex.models

import android.content.Context
import kr.dralaria.bririnex.enums.PastelEnum

class PastelColorSet: BririNexBase()
{
    override fun <T: BririNexBase> build(context: Context): T
    {
        val colorSet = PastelColorSet()

        colorSet.createColorIds()
        colorSet.createColorMap()

        @Suppress("UNCHECKED_CAST")
        return colorSet as T
    }

    override fun createColorIds()
    {
        colorIds2 = ArrayList()

        PastelEnum.values().forEach { enum ->
            colorIds2!!.add(enum.id)
        }
    }

    override fun createColorMap()
    {
        // A fresh HashMap replaces any earlier map, so calling this twice starts over rather than
        // appending.
        colorMap2 = HashMap()

        PastelEnum.values().forEach { enum ->
            colorMap2!![enum.id] = enum.colorId
        }
    }

    override fun getColor(colorId: String): Int
    {
        return colorMap2!![colorId] ?: -1
    }

    override fun getColorIds(): List<String>
    {
        // Returns the stored list itself, not a copy, so callers see any later changes made to it.
        return colorIds2!!
    }

    override fun getColorMap(): Map<String, Int>
    {
        return colorMap2!!
    }

    override fun getName(): String
    {
        return "PASTEL"
    }
}
