/*
 * Keeps two pieces of color-pack state in one lazily created singleton: the recently used color
 * ids, and a map from color id to a user-given tag. Both can be turned into JSON strings through
 * Gson and restored from them. The tag map is also loaded once from the server and sent back to it
 * as a user preference under a fixed key. Color values are looked up through the color-pack cache
 * on each call and are never stored. Callers must go through getInstance, because the lateinit
 * fields are only set there.
 */
package kr.dralaria.myduty.managers

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import bririnex.cache.BririNexCache
import com.google.gson.reflect.TypeToken
import java.util.LinkedList
import kr.dralaria.api.lists.UserPreferenceApi
import kr.dralaria.api.models.UserConfigModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.bririnex.enums.BririNexEnum
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.helpers.GsonProvider

/**
 * Use for data control from MyDuty
 */
class BririNexDataManager {
    companion object {
        const val MAX_SIZE_RECENT_COLOR = 20

        const val KEY_COLOR_PACK_TAG = "CAL_BRIRINEX_TAG"

        /**
         * Set only when a non-null response arrives, so a failed or empty load lets a later call
         * try again.
         */
        var loadedTagFromServer = false

        // singleton.
        @Volatile
        private var instance: BririNexDataManager? = null

        @JvmStatic
        fun getInstance(): BririNexDataManager = instance ?: synchronized(this) {
            instance ?: BririNexDataManager().apply {
                tagMap = hashMapOf()
                recentColorIds = LinkedList()
                // The instance is published only after both collections exist, so no caller can
                // see an uninitialized lateinit field.
                instance = this
            }
        }
    }

    lateinit var tagMap: MutableMap<String, String>
        private set
    lateinit var recentColorIds: MutableList<String>
        private set

    // private constructor.
    private constructor()

    fun clearRecentColorId() {
        recentColorIds.clear()
    }

    fun clearTag() {
        tagMap.clear()
    }

    @ColorInt
    fun getColor(context: Context, colorId: String): Int {
        val pack = BririNexCache.getInstance().getBririNex(context, colorId)
        // pack.getColor gives a color resource id, which ContextCompat turns into the actual color
        // value.
        return ContextCompat.getColor(context, pack.getColor(colorId))
    }

    fun getRecentColorIdString(): String? {
        // TOP 에 있는 것이 가장 최신.
        return GsonProvider.getInstance().toJson(
            recentColorIds, object: TypeToken<List<String>>() {}.type
        )
    }

    /**
     * Unlike getColor, the values here are the pack's resource ids, not resolved colors.
     */
    fun getRecentColorMap(context: Context): Map<String, Int> {
        val map = hashMapOf<String, Int>()
        for (colorId in recentColorIds) {
            val pack = BririNexCache.getInstance().getBririNex(context, colorId)
            map[colorId] = pack.getColor(colorId)
        }
        return map
    }

    fun getRecentColors(context: Context): List<Int> {
        val list = mutableListOf<Int>()
        for (colorId in recentColorIds) {
            val pack = BririNexCache.getInstance().getBririNex(context, colorId)
            list.add(pack.getColor(colorId))
        }
        return list
    }

    fun getTag(context: Context, colorId: String): String {
        BririNexCache.getInstance().getBririNex(context, colorId)
        // A color with no tag gives an empty string, never null.
        return tagMap[colorId] ?: ""
    }

    fun getTagString(): String? {
        return GsonProvider.getInstance().toJson(
            tagMap, object: TypeToken<Map<String, String>>() {}.type
        )
    }

    /**
     * The result lines up with the pack's color id order. For ids [a, b, c] with only b tagged
     * "work", it returns ["", "work", ""].
     */
    fun getTags(context: Context, packEnum: BririNexEnum): List<String> {
        val colorIds = BririNexCache.getInstance().getBririNex(context, packEnum).getColorIds()
        val list = mutableListOf<String>()
        for (colorId in colorIds) {
            if (tagMap.containsKey(colorId)) {
                list.add(tagMap[colorId] ?: "")
            } else {
                list.add("")
            }
        }
        return list
    }

    fun loadTagFromServer() {
        if (loadedTagFromServer) {
            return
        }

        class UserResponseHandler : ApiCallback<UserConfigModel>() {
            override fun isMustCallbackUi(): Boolean = true

            override fun onDeliverResponse(response: UserConfigModel?) {
                response?.let {
                    loadedTagFromServer = true
                    DebugLog.log("BririNexDataManager | loadTagFromServer | response : $it")
                    // A response without the key keeps the local tags; an empty map (the names
                    // cleared on another phone) clears them.
                    if (it.tags != null) {
                        tagMap.clear()
                        tagMap.putAll(it.tags!!)
                    }
                }
            }
        }

        val api = UserPreferenceApi
        val callback = UserResponseHandler()

        api.load(
            UserDataManager.getInstance().userModel.userId, KEY_COLOR_PACK_TAG, callback
        )
    }

    fun setRecentColorIdString(serialized: String) {
        recentColorIds.clear()
        // The deserialized list replaces the object, so the clear above only empties the old list
        // that any earlier reference still holds.
        recentColorIds = GsonProvider.getInstance().fromJson<MutableList<String>>(
            serialized,
            object : TypeToken<List<String>>() {}.type
        )
    }

    fun setTagString(serialized: String) {
        tagMap.clear()
        // As with the recent ids, the map object is replaced by the one Gson builds from the
        // string.
        tagMap = GsonProvider.getInstance().fromJson<MutableMap<String, String>>(
            serialized,
            object : TypeToken<Map<String, String>>() {}.type
        )
    }

    /**
     * Keeps at most MAX_SIZE_RECENT_COLOR ids with the newest at index 0. An id already in the list
     * moves to the top; the oldest is dropped only when a new id comes onto a full list.
     */
    fun updateRecentColor(colorId: String) {
        if (recentColorIds.contains(colorId)) {
            recentColorIds.remove(colorId)
        }
        // After an existing id is removed the size is at most 19, so a reused id never also drops
        // the oldest entry. A new id on a list of 20 drops index 19 and keeps the size at 20.
        if (recentColorIds.size >= MAX_SIZE_RECENT_COLOR) {
            recentColorIds.removeAt(recentColorIds.lastIndex)
        }
        recentColorIds.add(0, colorId)
    }

    fun updateTag(colorId: String, tag: String) {
        // An empty tag deletes the entry, so the map never keeps empty tags through this method.
        if (tag.isEmpty()) {
            tagMap.remove(key = colorId)
        } else {
            tagMap[colorId] = tag
        }
    }

    fun updateTagToServer() {
        class TagUpdateCallback : ApiCallback<UserConfigModel>() {
            override fun isMustCallbackUi(): Boolean = true
            override fun onDeliverResponse(response: UserConfigModel?) {
                response?.let {
                    DebugLog.log("BririNexDataManager | updateTagToServer | response : $it")
                }
            }
        }

        val api = UserPreferenceApi
        val callback = TagUpdateCallback()
        // The whole map is sent as one JSON string, so it replaces the stored tags on the server;
        // an empty map clears them on other devices at their next load.
        api.update(UserDataManager.getInstance().userModel.userId,
                   KEY_COLOR_PACK_TAG,
                   GsonProvider.getInstance().toJsonTree(tagMap).toString(),
                   callback)
    }

    fun getTagMap(context: Context, packEnum: BririNexEnum): Map<String, String> {
        val colorIds = BririNexCache.getInstance().getBririNex(context, packEnum).getColorIds()
        // Keeps only the tags whose color id belongs to the given pack.
        val filtered = tagMap.filter { it.key in colorIds }
        return filtered.toMap()
    }
}
