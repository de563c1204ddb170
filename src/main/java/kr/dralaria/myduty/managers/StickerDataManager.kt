/*
 * Caches daily stickers keyed by date and a most-recent-first list of sticker ids, and exposes
 * them through a lazily created singleton. Server results come in through loadStickers, and stored
 * JSON comes in through setStickerDataMap and setRecentStickerIdString, while stickerDataString
 * and recentStickerIdString turn the same state back into JSON with Gson. Update and delete first
 * call StickerCalendar and change the cache only after a non-null response, then post
 * EVENT_REFRESH_STICKER on the EventBus. Every mutation builds a new collection and swaps the
 * volatile reference, so readers never see a map or list part-way through a change.
 */
package kr.dralaria.myduty.managers

import android.content.Context
import annotations.Exported
import com.google.gson.reflect.TypeToken
import de.greenrobot.event.EventBus
import stickers.StickerRepository
import kr.dralaria.api.lists.StickerCalendar
import kr.dralaria.api.models.StickerModel
import kr.dralaria.api.models.UpdatedStickerModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.helpers.GsonProvider
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.sticker.models.DailyStickerModel
import org.json.JSONException

class StickerDataManager private constructor() {
    // private mutable
    @Volatile
    private var dailyStickers: Map<String, DailyStickerModel> = emptyMap()

    @Volatile
    private var recentStickerIdList: List<String> = emptyList()

    // public getter
    val recentStickerIdString: String?
        get() {
            val list = ArrayList(recentStickerIdList)
            val type = object : TypeToken<List<String?>?>() {
            }.type
            return GsonProvider.getInstance().toJson(list, type)
        }
    val recentStickerIds: List<String>
        get() = ArrayList(recentStickerIdList.filterNot { it.isBlank() })

    /**
     * Each non-blank recent id is resolved to its image resource through the repository; because
     * the result is a HashMap, the recency order is lost, unlike in
     * getRecentStickerImageResources.
     */
    fun getRecentStickerMap(context: Context): Map<String, Int> {
        val map = HashMap<String, Int>()
        for (stickerId in recentStickerIdList) {
            if (stickerId.isNotBlank()) {
                val stickerModel = StickerRepository.getInstance().getSticker(context, stickerId)
                map[stickerId] = stickerModel.getImageResource(stickerId)
            }
        }
        return map
    }

    /**
     * Keeps the most-recent-first order of recentStickerIdList, skipping blank ids.
     */
    fun getRecentStickerImageResources(context: Context): List<Int> {
        val list = ArrayList<Int>()
        for (stickerId in recentStickerIdList) {
            if (stickerId.isNotBlank()) {
                val model = StickerRepository.getInstance().getSticker(context, stickerId)
                val imageResource: Int = model.getImageResource(stickerId)
                list.add(imageResource)
            }
        }
        return list
    }

    val stickerDataString: String?
        get() {
            val type = object : TypeToken<Map<String, DailyStickerModel?>?>() {
            }.type

            return GsonProvider.getInstance().toJson(dailyStickers, type)
        }

    fun clear() {
        recentStickerIdList = emptyList()
        dailyStickers = emptyMap()
    }

    fun getDailyStickerModel(date: String): DailyStickerModel? {
        return dailyStickers[date]
    }

    fun deleteSticker(date: String) {
        StickerCalendar.delete(UserDataManager.getInstance().userModel.userId, date, object : ApiCallback<UpdatedStickerModel?>() {
            override fun isMustCallbackUi(): Boolean = true

            override fun onDeliverResponse(updatedStickerModel: UpdatedStickerModel?) {
                // A null response leaves the cache unchanged and posts no refresh event.
                if (updatedStickerModel == null) {
                    return
                }
                // The current map is copied, edited, then swapped in so the volatile reference
                // never points at a map being changed.
                val nextMap = HashMap(dailyStickers)
                nextMap.remove(date)
                dailyStickers = nextMap
                EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_REFRESH_STICKER, null)) //스티커 일정 데이터가 갱신되었음을 알림
                DebugLog.log("StickerDataManager | deleteSticker | date:$date")
            }
        })
    }

    @Throws(JSONException::class)
    fun updateSticker(date: String, dailyStickerModel: DailyStickerModel) {
        StickerCalendar.update(UserDataManager.getInstance().userModel.userId, date, dailyStickerModel.stickerId, object : ApiCallback<UpdatedStickerModel?>() {
            override fun isMustCallbackUi(): Boolean = true

            override fun onDeliverResponse(updatedStickerModel: UpdatedStickerModel?) {
                if (updatedStickerModel == null) {
                    return
                }
                val nextMap = HashMap(dailyStickers)
                nextMap[date] = dailyStickerModel
                dailyStickers = nextMap
                // Only a confirmed update moves the sticker to the front of the recent list.
                addRecentSticker(dailyStickerModel.stickerId)
                EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_REFRESH_STICKER, null)) //스티커 일정 데이터가 갱신되었음을 알림
                DebugLog.log("StickerDataManager | updateSticker | model:$updatedStickerModel")
            }
        })
    }

    fun loadStickers(context: Context, stickerModels: List<StickerModel>?) {
        // Null or empty input keeps the current map, whereas setStickerDataMap clears the map on
        // blank input.
        if (stickerModels == null || stickerModels.isEmpty()) {
            return
        }
        // Starting from the existing entries makes this a merge: dates absent from stickerModels
        // keep their old sticker.
        val nextMap = HashMap(dailyStickers)
        for (stickerModel in stickerModels) {  //스티커 데이터 변환
            val date = stickerModel.date
            if (date.isNullOrBlank()) continue

            val stickerId = stickerModel.stickerId
            // A date that arrives with a blank sticker id has its cached entry removed.
            if (stickerId.isNullOrBlank()) {
                nextMap.remove(date)
                continue
            }

            //기존 데이터가 존재하는 경우 -> 날짜, 캐릭터가 변형이 일어났는지 확인
            val oldDailyStickerModel: DailyStickerModel? = nextMap[date]
            // An entry is kept as it is only when its own date field and sticker id both match,
            // which skips rebuilding it through the repository.
            if (oldDailyStickerModel != null && date == oldDailyStickerModel.date && stickerId == oldDailyStickerModel.stickerId) {
                continue
            }
            //신규데이터
            nextMap[date] = StickerRepository.getInstance().getDailySticker(context, date, stickerId)
        }
        dailyStickers = nextMap
    }

    private fun addRecentSticker(stickerId: String) {
        val nextIds = recentStickerIdList.toMutableList()
        // Removing the id first moves an id that is already in the list to the front instead of
        // adding a duplicate.
        nextIds.remove(stickerId)

        // For example, with 40 ids and a new one, the last and oldest id is dropped and the new id
        // goes to index 0, so the list stays at 40.
        if (nextIds.size >= MAX_SIZE_RECENT_STICKERS) {
            nextIds.removeAt(nextIds.lastIndex)
        }
        nextIds.add(0, stickerId)
        recentStickerIdList = nextIds //업데이트
    }

    fun setStickerDataMap(stickerDataString: String?) {
        if (stickerDataString.isNullOrBlank()) {
            dailyStickers = emptyMap()
            return
        }

        val type = object : TypeToken<Map<String, DailyStickerModel?>?>() {
        }.type
        // Gson may return null for the whole map or for single values, so both cases are handled
        // below.
        val tmpDailyStickerMap: Map<String, DailyStickerModel?>? = GsonProvider.getInstance().fromJson(stickerDataString, type)

        dailyStickers = if (tmpDailyStickerMap != null) {
            // Only entries with a non-null model and a non-blank sticker id are kept, so
            // dailyStickers never holds null values.
            val validMap = linkedMapOf<String, DailyStickerModel>()
            tmpDailyStickerMap.forEach { (date, dailySticker) ->
                if (dailySticker == null || dailySticker.stickerId.isNullOrBlank()) {
                    return@forEach
                }
                validMap[date] = dailySticker
            }
            HashMap(validMap)
        } else {
            emptyMap()
        }
    }

    fun setRecentStickerIdString(recentStickerIdString: String?) {
        if (recentStickerIdString.isNullOrBlank()) {
            recentStickerIdList = emptyList()
        } else {
            val type = object : TypeToken<List<String?>?>() {
            }.type
            val tmpSticker: List<String?>? = GsonProvider.getInstance().fromJson(recentStickerIdString, type)
            if (tmpSticker != null) {
                // Null and blank ids are removed while the stored order is kept.
                recentStickerIdList = tmpSticker.filterNotNull().filter { it.isNotBlank() }
            } else {
                recentStickerIdList = emptyList()
            }
        }
    }

    fun verifyStickerData(context: Context) {
        DebugLog.log("StickerDataManager | verifyStickerData")
        //스티커 인스턴스가 존재할경우는 ResourceId의 유효성 확인
        val stickerRepository = StickerRepository.getInstance()
        var newDailyStickerMap: MutableMap<String, DailyStickerModel> = mutableMapOf()
        // Every stored sticker gets its image resource looked up again from the repository; all
        // other fields are carried over by copy.
        for ((date, oldDailySticker) in dailyStickers) {
            val stickerId: String = oldDailySticker.stickerId
            val newDailyStickerModel: DailyStickerModel = oldDailySticker.copy(imageResource = stickerRepository.getSticker(context, stickerId).getImageResource(stickerId))
            newDailyStickerMap[date] = newDailyStickerModel
        }
        dailyStickers = newDailyStickerMap
    }

    companion object {
        /**
         * Upper bound on the recent sticker list, enforced in addRecentSticker.
         */
        const val MAX_SIZE_RECENT_STICKERS = 40

        @Volatile
        private var mInstance: StickerDataManager? = null

        @Exported
        @JvmStatic
        fun getInstance(): StickerDataManager {
            // The fast path reads the volatile field without locking once the instance exists.
            val currentInstance = mInstance
            if (currentInstance != null) {
                return currentInstance
            }

            synchronized(this) {
                // Checking again under the lock makes two threads that both passed the first check
                // share one instance.
                val nextInstance = mInstance
                if (nextInstance != null) {
                    return nextInstance
                }

                return StickerDataManager().also { mInstance = it }
            }
        }
    }
}
