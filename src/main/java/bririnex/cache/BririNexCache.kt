/*
 * Lazily builds color-pack objects and keeps them in a single process-wide cache keyed by pack
 * enum name. Callers obtain the shared instance through getInstance, then call either getBririNex
 * overload with a string id or an enum. A cache miss goes to buildBririNex, which picks the model
 * class for the pack, builds it with the given context and stores the result. Every later request
 * for that pack returns the stored object.
 */
package bririnex.cache

import android.content.Context
import kr.dralaria.bririnex.enums.BririNexEnum
import kr.dralaria.bririnex.models.ChristmasBririNex
import kr.dralaria.bririnex.models.BririNexBase
import kr.dralaria.bririnex.models.CoffeeBririNex
import kr.dralaria.bririnex.models.DarkBririNex
import kr.dralaria.bririnex.models.EarthBririNex
import kr.dralaria.bririnex.models.FallBririNex
import kr.dralaria.bririnex.models.GardenBririNex
import kr.dralaria.bririnex.models.GrayBririNex
import kr.dralaria.bririnex.models.LimeColorSet
import kr.dralaria.bririnex.models.OrangeColorSet
import kr.dralaria.bririnex.models.PastelColorSet
import kr.dralaria.bririnex.models.PurpleColorSet
import kr.dralaria.bririnex.models.RecentColorSet
import kr.dralaria.bririnex.models.SpaceColorSet
import kr.dralaria.bririnex.models.SpringColorSet
import kr.dralaria.bririnex.models.SummerColorSet
import kr.dralaria.bririnex.models.TealColorSet
import kr.dralaria.bririnex.models.WinterColorSet

class BririNexCache private constructor() {

    companion object {

        const val UNKNOWN_COLOR_ID = ""
        @Volatile
        private var instance: BririNexCache? = null

        @JvmStatic
        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: BririNexCache().also {
                    // The map is assigned before the instance is published, so no thread can
                    // receive an instance whose lateinit map is still unset.
                    it.bririNexMap = HashMap()
                    instance = it
                }
            }
    }

    /**
     * Filled only by buildBririNex and read by both lookups; the first object built for a pack is
     * the one every later call receives.
     */
    private lateinit var bririNexMap: MutableMap<String, BririNexBase>

    private fun buildBririNex(context: Context, packEnum: BririNexEnum): BririNexBase {
        // Each supported enum maps to exactly one model type; any other value, UNKNOWN for
        // example, reaches the else branch and throws before anything is cached.
        val bririNex: BririNexBase = when (packEnum) {
            BririNexEnum.RECENT -> RecentColorSet().build(context)
            BririNexEnum.GARDEN -> GardenBririNex().build(context)
            BririNexEnum.PASTEL -> PastelColorSet().build(context)
            BririNexEnum.FALL -> FallBririNex().build(context)
            BririNexEnum.DARK -> DarkBririNex().build(context)
            BririNexEnum.SUMMER -> SummerColorSet().build(context)
            BririNexEnum.WINTER -> WinterColorSet().build(context)
            BririNexEnum.SPRING -> SpringColorSet().build(context)
            BririNexEnum.EARTH -> EarthBririNex().build(context)
            BririNexEnum.CHRISTMAS -> ChristmasBririNex().build(context)
            BririNexEnum.COFFEE -> CoffeeBririNex().build(context)
            BririNexEnum.TEAL -> TealColorSet().build(context)
            BririNexEnum.PURPLE -> PurpleColorSet().build(context)
            BririNexEnum.GRAY -> GrayBririNex().build(context)
            BririNexEnum.LIME -> LimeColorSet().build(context)
            BririNexEnum.SPACE -> SpaceColorSet().build(context)
            BririNexEnum.ORANGE -> OrangeColorSet().build(context)
            else -> {
                throw Exception("INVALID COLOR PACK NAME!!")
            }
        }

        // Caching here means a later call for the same pack gets this object, built with the
        // context of the first call.
        bririNexMap[packEnum.name] = bririNex
        return bririNex
    }

    fun getBririNex(context: Context, colorId: String): BririNexBase {
        val packEnum = BririNexEnum.getPackEnum(colorId)

        // Ids that getPackEnum cannot match are rejected here, before any cache lookup or build.
        if (packEnum == BririNexEnum.UNKNOWN) {
            throw Exception("INVALID COLOR PACK NAME!!")
        }

        // Elvis operator: a stored pack is returned directly, otherwise it is built and cached.
        return bririNexMap[packEnum.name] ?: buildBririNex(context, packEnum)
    }

    fun getBririNex(context: Context, packEnum: BririNexEnum): BririNexBase {
        // Unlike the string overload there is no early check, so an invalid enum fails inside
        // buildBririNex.
        return bririNexMap[packEnum.name] ?: buildBririNex(context, packEnum)
    }
}
