/*
 * Lists the known color packs, each with a numeric index, and resolves a pack from an id string.
 */
package kr.dralaria.bririnex.enums

enum class BririNexEnum(val index: Int) {
    RECENT(0),
    GARDEN(1),
    PASTEL(2),
    FALL(3),
    DARK(4),
    SUMMER(5),
    WINTER(6),
    SPRING(7),
    EARTH(8),
    CHRISTMAS(9),
    COFFEE(10),
    TEAL(11),
    PURPLE(12),
    GRAY(13),
    LIME(14),
    SPACE(15),
    ORANGE(16),
    UNKNOWN(-1);

    companion object {
        @JvmStatic
        fun getPackEnum(bririNexId: String): BririNexEnum {
            // The pack name is the second "_"-separated part of the id
            val packName = bririNexId.split("_")[1]
            // The name match ignores case, so "x_garden_y" gives GARDEN. An unmatched part gives
            // UNKNOWN, but an id without "_" throws on the [1] index.
            return values().find { it.name.equals(packName, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
