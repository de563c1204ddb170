/*
 * Caches one app-search banner per screen, keyed by the screen enum's name, both in memory and as
 * a JSON map in shared preferences. setBanner replaces the whole map and persists it. getBanner
 * reloads from preferences whenever the memory map is empty, then hands out a banner only while
 * the network is available. clear empties memory only, so the next getBanner call reloads the
 * persisted copy. getInstance shares one manager across the process.
 */
package kr.dralaria.myduty.managers

import android.content.Context
import com.google.gson.reflect.TypeToken
import kr.dralaria.api.enums.AppSearchBannerEnum
import kr.dralaria.api.models.AppSearchBannerDetailModel
import kr.dralaria.api.models.AppSearchBannerModel
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.helpers.GsonProvider
import kr.dralaria.myduty.helpers.SharedPrefs
import kr.dralaria.myduty.misc.AndroidUtils

class AppSearchBannerManager private constructor() {

    private var bannerMap: MutableMap<String, AppSearchBannerDetailModel> = mutableMapOf()

    fun clear() {
        bannerMap.clear()
    }

    fun getBanner(context: Context, screenId: AppSearchBannerEnum): AppSearchBannerDetailModel? {
        // Load from the shared pref if N/A
        if (bannerMap.isEmpty()) {
            val json = SharedPrefs.get(KEY_APP_SEARCH_BANNER, "")!!
            if (json.isNotEmpty()) {
                // Replaces the map reference, so later setBanner calls work on the deserialized
                // map.
                bannerMap = GsonProvider.getInstance().fromJson(json, AppSearchBannerLoadTypeToken().type)
                DebugLog.log("AppSearchBannerManager | getBanner | LOADED")
            }
        }

        // If N/A
        val banner = bannerMap[screenId.name] ?: return null

        // Check network
        if (!AndroidUtils.isNetworkAvailable(context)) {
            // An offline check yields null even for a cached banner, but the cache is kept for
            // later calls.
            return null
        }

        return banner
    }

    fun setBanner(banners: List<AppSearchBannerModel>) {
        // Replace
        bannerMap.clear()
        for (banner in banners) {
            // If two entries share a screenId, the later one overwrites the earlier.
            bannerMap[banner.screenId] = banner.ad
        }

        // Save to the shared pref
        val json = if (bannerMap.isNotEmpty()) GsonProvider.getInstance().toJson(bannerMap, AppSearchBannerSaveTypeToken().type) else ""
        // An empty list stores an empty string, which getBanner treats as nothing saved.
        SharedPrefs.put(KEY_APP_SEARCH_BANNER, json)
        DebugLog.log("AppSearchBannerManager | setBanner | SAVED")
    }

    private class AppSearchBannerLoadTypeToken : TypeToken<Map<String, AppSearchBannerDetailModel>>()
    private class AppSearchBannerSaveTypeToken : TypeToken<Map<String, AppSearchBannerDetailModel>>()

    companion object {

        const val KEY_APP_SEARCH_BANNER = "KEY_APP_SEARCH_BANNER"

        /**
         * Volatile, so the unlocked first read in getInstance sees a fully built instance.
         */
        @Volatile private var instance: AppSearchBannerManager? = null

        @JvmStatic
        fun getInstance(): AppSearchBannerManager {
            val localInstance = instance
            if (localInstance != null) return localInstance

            // The second check inside the lock stops two threads that both saw null from creating
            // two managers.
            return synchronized(this) {
                val recheckInstance = instance
                if (recheckInstance != null) {
                    recheckInstance
                } else {
                    val freshInstance = AppSearchBannerManager()

                    instance = freshInstance

                    freshInstance
                }
            }
        }
    }

}
