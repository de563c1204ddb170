/*
 * Caches one in-app banner per screen, keyed by the screen enum's name, in memory and as JSON in
 * shared preferences. setBanner swaps in a new set and saves it. getBanner lazily restores the
 * saved set when memory is empty and returns a banner only while the network is available. clear
 * drops only the memory copy, so the saved data returns on the next lookup. A single instance
 * comes from getInstance.
 */
package kr.dralaria.myduty.managers

import android.content.Context
import com.google.gson.reflect.TypeToken
import kr.dralaria.api.enums.MyDutyBannerEnum
import kr.dralaria.api.models.MyDutyBannerDetailModel
import kr.dralaria.api.models.MyDutyBannerModel
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.helpers.GsonProvider
import kr.dralaria.myduty.helpers.SharedPrefs
import kr.dralaria.myduty.misc.AndroidUtils

class BannerManager private constructor() {

    private var bannerMap: MutableMap<String, MyDutyBannerDetailModel> = mutableMapOf()

    fun clear() {
        bannerMap.clear()
    }

    fun getBanner(context: Context, screenId: MyDutyBannerEnum): MyDutyBannerDetailModel? {
        // Load from the shared pref if N/A
        if (bannerMap.isEmpty()) {
            val json = SharedPrefs.get(KEY_MYDUTY_BANNER_DATA, "")!!
            if (json.isNotEmpty()) {
                // The deserialized map becomes the working map that setBanner later clears and
                // refills.
                bannerMap = GsonProvider.getInstance().fromJson(json, MyDutyBannerLoadTypeToken().type)
                DebugLog.log("MyDutyBannerManager | getBanner | LOADED")
            }
        }

        // If N/A
        val banner = bannerMap[screenId.name] ?: return null

        // Check network
        if (!AndroidUtils.isNetworkAvailable(context)) {
            // Being offline hides banners without discarding the cached entries.
            return null
        }

        return banner
    }

    fun setBanner(banners: List<MyDutyBannerModel>) {
        // Replace
        bannerMap.clear()
        for (banner in banners) {
            // A repeated screenId keeps only the last banner given for it.
            bannerMap[banner.screenId] = banner.ad
        }

        // Save to the shared pref
        val json = if (bannerMap.isNotEmpty()) GsonProvider.getInstance().toJson(bannerMap, MyDutyBannerSaveTypeToken().type) else ""
        // No banners stores an empty string, so a later load leaves the map empty.
        SharedPrefs.put(KEY_MYDUTY_BANNER_DATA, json)
        DebugLog.log("MyDutyBannerManager | setBanner | SAVED")
    }

    private class MyDutyBannerLoadTypeToken : TypeToken<Map<String, MyDutyBannerDetailModel>>()
    private class MyDutyBannerSaveTypeToken : TypeToken<Map<String, MyDutyBannerDetailModel>>()

    companion object {

        const val KEY_MYDUTY_BANNER_DATA = "KEY_MYDUTY_BANNER_DATA"

        @Volatile private var instance: BannerManager? = null

        @JvmStatic
        fun getInstance(): BannerManager {
            val localInstance = instance
            if (localInstance != null) return localInstance

            // The check is repeated under the lock, because another thread may have created the
            // instance after the volatile read.
            return synchronized(this) {
                val recheckInstance = instance
                if (recheckInstance != null) {
                    recheckInstance
                } else {
                    val freshInstance = BannerManager()

                    instance = freshInstance

                    freshInstance
                }
            }
        }
    }

}
