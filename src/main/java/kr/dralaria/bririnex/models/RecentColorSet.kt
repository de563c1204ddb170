/*
 * Holds the RECENT palette, which starts empty: build only allocates colorIds2 and colorMap2, and
 * their contents arrive later through setColorIds and setColorMap. The getters work as in the
 * other palettes, returning -1 for ids not yet put in.
 */
package kr.dralaria.bririnex.models

import android.content.Context

class RecentColorSet: BririNexBase()
{
    override fun <T: BririNexBase> build(context: Context): T
    {
        val colorSet = RecentColorSet()

        colorSet.createColorIds()
        colorSet.createColorMap()

        @Suppress("UNCHECKED_CAST")
        return colorSet as T
    }

    override fun createColorIds()
    {
        colorIds2 = ArrayList()

        // 최근 사용한 컬러는 여기서 만들지 않는다
    }

    override fun createColorMap()
    {
        colorMap2 = HashMap()

        // 최근 사용한 컬러는 여기서 만들지 않는다
    }

    override fun getColor(colorId: String): Int
    {
        return colorMap2!![colorId] ?: -1
    }

    override fun getColorIds(): List<String>
    {
        return colorIds2!!
    }

    override fun getColorMap(): Map<String, Int>
    {
        return colorMap2!!
    }

    override fun getName(): String
    {
        return "RECENT"
    }

    //    리스트 업데이트 유틸 메소드 ============================================

    fun setColorIds(colorIds: List<String>)
    {
        // Needs an instance from build, because the list is null otherwise; passing the very list
        // that getColorIds returns would be emptied by clear before addAll copies it.
        this.colorIds2!!.clear()
        this.colorIds2!!.addAll(colorIds)
    }

    fun setColorMap(colorMap: Map<String, Int>)
    {
        // Replaces the whole map; nothing here checks that its keys match the id list, since ids
        // and map are set separately.
        this.colorMap2!!.clear()
        this.colorMap2!!.putAll(colorMap)
    }
}
