/*
 * Keeps one process-wide map from screen id name to ad button detail. setAdButtons fills the map
 * and saves it as JSON in SharedPrefs, and getAdButton reloads that JSON when the map is empty, so
 * clear only drops the in-memory copy until the next lookup. A lookup returns null when the screen
 * has no entry or the network is unavailable.
 */
package kr.dralaria.myduty.managers

import android.content.Context
import kr.dralaria.api.enums.AdButtonEnum
import kr.dralaria.api.models.AdButtonDetailModel
import kr.dralaria.api.models.AdButtonModel
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.helpers.GsonProvider
import kr.dralaria.myduty.helpers.SharedPrefs
import kr.dralaria.myduty.misc.AndroidUtils

/**
 * Ad button manager
 */
class AdButtonRepository private constructor() {

    /** Ad buttons map */
    private var adButtonMap: MutableMap<String, AdButtonDetailModel> = mutableMapOf()

    /**
     * Ad buttons map clear
     */
    fun clear() {
        adButtonMap.clear()
    }

    /**
     * Get ad button by screen id
     */
    fun getAdButton(context: Context, screenId: AdButtonEnum): AdButtonDetailModel? {
        // Restore data if empty
        if (adButtonMap.isEmpty()) {
            // Restore runs only while the map is empty, so after clear or a process restart the
            // last saved list comes back on the next lookup.
            val prevData = SharedPrefs.get(KEY_PREV_AD_BUTTONS, "")
            if (prevData.isNotEmpty()) {
                val type = AdButtonLoadTypeToken().type
                adButtonMap = GsonProvider.getInstance().fromJson(prevData, type)
                DebugLog.log("AdButtonManager | getAdButton | Loaded the SharedPrefs!")
            }
        }

        // The key is the enum constant's name, so it must match the screenId strings stored by
        // setAdButtons.
        val adButton = adButtonMap[screenId.name] ?: return null
        // The network check runs after the lookup, so an entry that exists still yields null while
        // offline.
        if (!AndroidUtils.isNetworkAvailable(context)) return null
        return adButton
    }

    /**
     * Set ad buttons
     */
    fun setAdButtons(adButtons: List<AdButtonModel>) {
        adButtonMap.clear()
        for (adButton in adButtons) {
            // If a screenId appears twice, the later entry overwrites the earlier one.
            adButtonMap[adButton.screenId] = adButton.ad
        }
        // An empty map is saved as an empty string, which the isNotEmpty check in getAdButton
        // treats as nothing to restore.
        val adButtonListString = if (adButtonMap.isNotEmpty()) GsonProvider.getInstance().toJson(adButtonMap, AdButtonSaveTypeToken().type) else ""
        SharedPrefs.put(KEY_PREV_AD_BUTTONS, adButtonListString)
        DebugLog.log("AdButtonManager | setAdButtons | Saved the SharedPrefs!")
    }

    /**
     * singleton
     */
    companion object {
        const val ANIMATION_URL_SUFFIX = ".json"
        const val ANIMATION_REPEAT_COUNT = 4
        const val KEY_PREV_AD_BUTTONS = "KEY_PREV_AD_BUTTONS"

        @Volatile
        private var instance: AdButtonRepository? = null

        @JvmStatic
        fun getInstance(): AdButtonRepository {
            // Double-checked locking on the volatile field creates at most one instance, even when
            // threads race on the first call.
            return instance ?: synchronized(this) { instance ?: AdButtonRepository().also { instance = it } }
        }
    }
}
