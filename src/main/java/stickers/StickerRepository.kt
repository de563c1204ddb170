/*
 * Keeps one shared repository that turns a pack enum, or a sticker id naming a pack, into a built
 * BaseSticker, building each pack at most once and caching it. getSticker by enum is the single
 * entry that reads and fills the cache under the instance lock. The id overload and
 * getDailySticker first resolve the pack from the id, then go through that entry. getDailySticker
 * also takes the drawable for the id and wraps date, id, drawable and pack into a
 * DailyStickerModel.
 */
package stickers

import android.content.Context
import kr.dralaria.sticker.enums.StickerPackEnum
import kr.dralaria.sticker.models.AliceSticker
import kr.dralaria.sticker.models.AutumnSticker
import kr.dralaria.sticker.models.BaseSticker
import kr.dralaria.sticker.models.CampingSticker
import kr.dralaria.sticker.models.CelebrateLifeSticker
import kr.dralaria.sticker.models.CuteSticker
import kr.dralaria.sticker.models.DailyStickerModel
import kr.dralaria.sticker.models.DiarySticker
import kr.dralaria.sticker.models.DooriSticker
import kr.dralaria.sticker.models.FaceSticker
import kr.dralaria.sticker.models.FoodSticker
import kr.dralaria.sticker.models.HolidaySticker
import kr.dralaria.sticker.models.HospitalSticker
import kr.dralaria.sticker.models.InternationalDaySticker
import kr.dralaria.sticker.models.KimKkiFaceSticker
import kr.dralaria.sticker.models.KimKkiNurseSticker
import kr.dralaria.sticker.models.KimKkiPoseSticker
import kr.dralaria.sticker.models.KimKkiRestSticker
import kr.dralaria.sticker.models.MarySticker
import kr.dralaria.sticker.models.MeTimeSticker
import kr.dralaria.sticker.models.MedicalHealthSticker
import kr.dralaria.sticker.models.MeowSticker
import kr.dralaria.sticker.models.NurskinySticker
import kr.dralaria.sticker.models.OnedaySticker
import kr.dralaria.sticker.models.PuppySticker
import kr.dralaria.sticker.models.RecentSticker
import kr.dralaria.sticker.models.SchoolSticker
import kr.dralaria.sticker.models.SchoolStudySticker
import kr.dralaria.sticker.models.SpecialSticker
import kr.dralaria.sticker.models.SportsSticker
import kr.dralaria.sticker.models.TheDuckSticker
import kr.dralaria.sticker.models.WinterSticker
import kr.dralaria.sticker.models.XmasSticker

/**
 * Process-wide cache that builds each sticker pack once and keeps it, keyed by the pack enum name.
 */
class StickerRepository private constructor() {

    companion object {
        /**
         * Volatile makes a repository written inside the lock visible to threads that read it
         * outside the lock on the first check.
         */
        @Volatile
        private var repository: StickerRepository? = null

        /**
         * JvmStatic lets Java call StickerRepository.getInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun getInstance(): StickerRepository =
            repository ?: synchronized(this) {
                // This second check under the lock is needed because two threads that both saw
                // null before locking would otherwise each create a repository.
                repository ?: StickerRepository().also { repository = it }
            }

        // The same instance under the property name some callers use.
        @get:JvmName("instanceProperty")
        val instance: StickerRepository
            get() = getInstance()
    }

    /**
     * HashMap is not thread-safe, so it is read and written only through the synchronized
     * getSticker; buildSticker is private and is called nowhere else.
     */
    private val stickerMap: MutableMap<String, BaseSticker> = HashMap()

    private fun buildSticker(context: Context, packEnum: StickerPackEnum): BaseSticker {
        // The when covers every StickerPackEnum constant with no else, so a constant added to the
        // enum fails to compile until it gets a branch here.
        val sticker: BaseSticker = when (packEnum) {
            StickerPackEnum.RECENT -> RecentSticker().build(context)
            StickerPackEnum.PUPPY -> PuppySticker().build(context)
            StickerPackEnum.ONEDAY -> OnedaySticker().build(context)
            StickerPackEnum.HOSPITAL -> HospitalSticker().build(context)
            StickerPackEnum.CAMPING -> CampingSticker().build(context)
            StickerPackEnum.MEOW -> MeowSticker().build(context)
            StickerPackEnum.SPECIAL -> SpecialSticker().build(context)
            StickerPackEnum.DIARY -> DiarySticker().build(context)
            StickerPackEnum.FOOD -> FoodSticker().build(context)
            StickerPackEnum.FACE -> FaceSticker().build(context)
            StickerPackEnum.HOLIDAY -> HolidaySticker().build(context)
            StickerPackEnum.SPORTS -> SportsSticker().build(context)
            StickerPackEnum.NURSKINY -> NurskinySticker().build(context)
            StickerPackEnum.MARY -> MarySticker().build(context)
            StickerPackEnum.DOORI -> DooriSticker().build(context)
            StickerPackEnum.AUTUMN -> AutumnSticker().build(context)
            StickerPackEnum.THEDUCK -> TheDuckSticker().build(context)
            StickerPackEnum.ALICE -> AliceSticker().build(context)
            StickerPackEnum.KIMKKIFACE -> KimKkiFaceSticker().build(context)
            StickerPackEnum.KIMKKINURSE -> KimKkiNurseSticker().build(context)
            StickerPackEnum.KIMKKIPOSE -> KimKkiPoseSticker().build(context)
            StickerPackEnum.KIMKKIREST -> KimKkiRestSticker().build(context)
            StickerPackEnum.XMAS -> XmasSticker().build(context)
            StickerPackEnum.SCHOOL -> SchoolSticker().build(context)
            StickerPackEnum.CUTE -> CuteSticker().build(context)
            StickerPackEnum.WINTER -> WinterSticker().build(context)
            StickerPackEnum.CELEBRATELIFE -> CelebrateLifeSticker().build(context)
            StickerPackEnum.INTERNATIONALDAY -> InternationalDaySticker().build(context)
            StickerPackEnum.MEDICALHEALTH -> MedicalHealthSticker().build(context)
            StickerPackEnum.METIME -> MeTimeSticker().build(context)
            StickerPackEnum.SCHOOLSTUDY -> SchoolStudySticker().build(context)
            // This throws before the store below, so UNKNOWN is never cached and every later
            // request for it throws again.
            StickerPackEnum.UNKNOWN -> throw Exception("INVALID STICKER PACK NAME!!")
        }
        stickerMap[packEnum.name] = sticker
        return sticker
    }

    /**
     * The lock covers the check and the build together, so each pack is built once per process.
     * The Context of that first call is the one build receives, and later calls get the cached
     * pack whatever Context they pass.
     */
    @Synchronized
    fun getSticker(context: Context, packEnum: StickerPackEnum): BaseSticker {
        return stickerMap[packEnum.name] ?: buildSticker(context, packEnum)
    }

    /**
     * The pack is the one the id names (see StickerPackEnum.getPackEnum); an id of no pack throws.
     */
    fun getSticker(context: Context, stickerId: String): BaseSticker {
        return getSticker(context, StickerPackEnum.getPackEnum(stickerId))
    }

    /**
     * For an id such as sticker_autumn_03, the pack is resolved once and then fetched or built.
     * The same packEnum goes into the model beside the pack's drawable for that id.
     */
    fun getDailySticker(context: Context, date: String, stickerId: String): DailyStickerModel {
        val packEnum = StickerPackEnum.getPackEnum(stickerId)
        val sticker = getSticker(context, packEnum)
        return DailyStickerModel(date, stickerId, sticker.getImageResource(stickerId), packEnum)
    }
}
