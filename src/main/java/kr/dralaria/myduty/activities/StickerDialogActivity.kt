/*
 * Shows a sticker picker as a transparent dialog-style screen: a row of pack icons, a five-column
 * grid of the selected pack's stickers and an ad area. The show handlers, bound through
 * binding.activity, each call selectStickerPack. That method recolors the icons, loads the pack
 * from StickerRepository (filling the recent pack from StickerDataManager) and diffs the stickers
 * into the grid adapter. A picked sticker arrives as an EVENT_CHOOSE_STICKER EventBus message;
 * onStickerChosen then either opens PremiumActivity or posts EVENT_UPDATE_STICKER and closes,
 * while the title bar's right button posts EVENT_DELETE_STICKER and closes. For users without an
 * active subscription, packs listed as free are moved to the front of the icon row, badged FREE
 * and exempt from the premium check.
 */
package kr.dralaria.myduty.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import de.greenrobot.event.EventBus
import stickers.StickerRepository
import kr.dralaria.api.enums.AdScreenEnum
import kr.dralaria.api.enums.AdTypeEnum
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.adapters.StickerAdapter
import kr.dralaria.myduty.databinding.StickerBinding
import kr.dralaria.myduty.dbtasks.StickerDataTask
import kr.dralaria.myduty.enums.AnalyticsItemEnum
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.managers.AdManager
import kr.dralaria.myduty.managers.AnalyticsManager
import kr.dralaria.myduty.managers.StickerDataManager
import kr.dralaria.myduty.misc.GridSpacingDecoration
import kr.dralaria.myduty.misc.StickerDiffCallback
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.myduty.models.StickerViewModel
import kr.dralaria.sticker.enums.StickerPackEnum
import kr.dralaria.sticker.models.BaseSticker
import kr.dralaria.sticker.models.RecentSticker

class StickerDialogActivity : BaseActivity() {
    companion object {
        /***********************************************************************************************
         * Public Static 변수
         ***********************************************************************************************/
        const val FREE_STICKER_PACK = "FREE_STICKER_PACK"

        /**
         * Column count of the sticker grid; initLayout passes the same value to GridLayoutManager
         * and GridSpacingDecoration so the spacing matches the columns.
         */
        const val STICKER_PER_LINE = 5

        /***********************************************************************************************
         * Public Static 메소드
         ***********************************************************************************************/
        @JvmStatic
        fun startActivity(context: Context) {
            // The intent carries no extras; the screen reads its state from userDataManager,
            // StickerDataManager and the theme.
            context.startActivity(Intent(context, StickerDialogActivity::class.java))
        }
    }

    /**
     * Passed to AdManager.inflate by loadAd; both callbacks are empty, so neither success nor
     * failure of the ad changes anything on this screen.
     */
    class AdInflateCallback : AdManager.InflateCallback {
        override fun onInflated(viewAdRoot: View?, adType: AdTypeEnum) {}

        override fun onInflateFailed(viewAdRoot: View?, adType: AdTypeEnum) {}
    }

    /***********************************************************************************************
     * Private 변수
     ***********************************************************************************************/
    private lateinit var binding: StickerBinding
    /**
     * Pack icon per StickerPackEnum name, including RECENT; selectStickerPack resets all of them
     * to the default background and then highlights one.
     */
    private lateinit var stickerViewMap: MutableMap<String, ImageView>
    /**
     * Badge container per pack name; RECENT has no entry, so showBadge silently does nothing for
     * it.
     */
    private lateinit var stickerBadgeViewMap: MutableMap<String, View>
    /**
     * Packs shown as free for this user, in the order of userDataManager.freeStickerPackList with
     * UNKNOWN ids dropped, and empty for subscribers. Filled once by arrangeFreeStickerPacks and
     * read by initLayout, updateFreeTextVisibility and onStickerChosen.
     */
    private lateinit var freeStickerPackEnums: MutableList<StickerPackEnum>
    /**
     * Ad containers captured in initLayout during onCreate, which Android runs before onResume,
     * where loadAd reads them.
     */
    private lateinit var adRootLayout: ViewGroup
    private lateinit var adViewLayout: ViewGroup
    private lateinit var adImageView: ImageView
    private lateinit var stickerAdapter: StickerAdapter
    /**
     * List handed to StickerAdapter at creation; updateStickerList replaces its contents in place,
     * so the list object given to the adapter is never swapped for another.
     */
    private lateinit var data: MutableList<StickerViewModel>

    /**
     * In showBadge, FREE draws the FREE badge; NEW, like any type other than FREE, draws the UP
     * badge.
     */
    enum class StickerBadgeType {
        FREE,
        NEW
    }

    /***********************************************************************************************
     * Android Override
     ***********************************************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the no-title setting is in place before BaseActivity's
        // own setup.
        setNoTitleBar(true)

        super.onCreate(savedInstanceState)

        // 초기 배경 세팅
        window.setBackgroundDrawableResource(R.color.common_color_transparent)

        // 레이아웃 설정
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sticker)

        // 이벤트 리스너 설정
        binding.activity = this

        // Sticker View Map 초기화
        initStickerImages()
        // Must follow the binding and precede arrangeFreeStickerPacks and initLayout, because it
        // creates freeStickerPackEnums, data, stickerAdapter and the view maps those steps use;
        // touching them earlier throws UninitializedPropertyAccessException.
        // arrangeFreeStickerPacks must in turn precede initLayout, whose starting pack depends on
        // the free list.
        initStickerViews()

        // 무료 스티커팩 레이아웃 재배열 & 배지 붙이기
        arrangeFreeStickerPacks()

        // 레이아웃 초기화
        initLayout()

        // 새 스티커 뱃지 표시 여부
        showNewStickerBadge(StickerPackEnum.UNKNOWN)

        // 이벤트 리스너 설정
        EventBus.getDefault().register(this)

        // 로깅
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.STICKER)
    }

    /**
     * Ads are requested on every resume, not only on first start, so coming back from
     * PremiumActivity inflates the ad again.
     */
    override fun onResume() {
        super.onResume()

        // 광고 로딩
        loadAd()
    }

    /**
     * Unregisters before the activity goes away, so no further EVENT_CHOOSE_STICKER reaches a
     * destroyed screen, then runs StickerDataTask.update for the current user id.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        StickerDataTask.update(userModel.userId)

        super.onDestroy()
    }

    /***********************************************************************************************
     * 커스텀 이벤트 리스너 설정
     ***********************************************************************************************/
    fun onEventMainThread(model: EventBusModel) {
        // EventBus delivers this on the main thread because of the onEventMainThread name, so view
        // work and finish are allowed here. Only EVENT_CHOOSE_STICKER is handled, and its payload
        // must be the sticker id as a String, or the cast throws ClassCastException.
        when (model.name) {
            EventBusMessageEnum.EVENT_CHOOSE_STICKER -> {
                val stickerId = model.`object` as String
                onStickerChosen(stickerId)
            }
            else -> {}
        }
    }

    /***********************************************************************************************
     * 이벤트 리스너
     ***********************************************************************************************/
    // 최근에 사용한 스티커.
    fun showRecentSticker(v: View) {
        // Each show handler takes the clicked View only to match the click-binding signature and
        // ignores it; the pack is fixed per handler.
        selectStickerPack(StickerPackEnum.RECENT)
    }

    fun showStickerAlice(v: View) {
        selectStickerPack(StickerPackEnum.ALICE)
    }

    fun showStickerAutumn(v: View) {
        selectStickerPack(StickerPackEnum.AUTUMN)
    }

    fun showStickerCamping(v: View) {
        selectStickerPack(StickerPackEnum.CAMPING)
    }

    fun showStickerCelebrateLife(v: View) {
        selectStickerPack(StickerPackEnum.CELEBRATELIFE)
    }

    fun showStickerCute(v: View) {
        selectStickerPack(StickerPackEnum.CUTE)
    }

    fun showStickerDiary(v: View) {
        selectStickerPack(StickerPackEnum.DIARY)
    }

    fun showStickerDoori(v: View) {
        selectStickerPack(StickerPackEnum.DOORI)
    }

    fun showStickerFace(v: View) {
        selectStickerPack(StickerPackEnum.FACE)
    }

    fun showStickerFood(v: View) {
        selectStickerPack(StickerPackEnum.FOOD)
    }

    fun showStickerHoliday(v: View) {
        selectStickerPack(StickerPackEnum.HOLIDAY)
    }

    fun showStickerHospital(v: View) {
        selectStickerPack(StickerPackEnum.HOSPITAL)
    }

    fun showStickerInternationalDay(v: View) {
        selectStickerPack(StickerPackEnum.INTERNATIONALDAY)
    }

    fun showStickerKimKkiFace(v: View) {
        selectStickerPack(StickerPackEnum.KIMKKIFACE)
    }

    fun showStickerKimKkiNurse(v: View) {
        selectStickerPack(StickerPackEnum.KIMKKINURSE)
    }

    fun showStickerKimKkiPose(v: View) {
        selectStickerPack(StickerPackEnum.KIMKKIPOSE)
    }

    fun showStickerKimKkiRest(v: View) {
        selectStickerPack(StickerPackEnum.KIMKKIREST)
    }

    fun showStickerMary(v: View) {
        selectStickerPack(StickerPackEnum.MARY)
    }

    fun showStickerMeTime(v: View) {
        selectStickerPack(StickerPackEnum.METIME)
    }

    fun showStickerMedicalHealth(v: View) {
        selectStickerPack(StickerPackEnum.MEDICALHEALTH)
    }

    fun showStickerMeow(v: View) {
        selectStickerPack(StickerPackEnum.MEOW)
    }

    fun showStickerNurskiny(v: View) {
        selectStickerPack(StickerPackEnum.NURSKINY)
    }

    fun showStickerOneday(v: View) {
        selectStickerPack(StickerPackEnum.ONEDAY)
    }

    fun showStickerPuppy(v: View) {
        selectStickerPack(StickerPackEnum.PUPPY)
    }

    fun showStickerSchool(v: View) {
        selectStickerPack(StickerPackEnum.SCHOOL)
    }

    fun showStickerSchoolStudty(v: View) {
        selectStickerPack(StickerPackEnum.SCHOOLSTUDY)
    }

    fun showStickerSpecial(v: View) {
        selectStickerPack(StickerPackEnum.SPECIAL)
    }

    fun showStickerSports(v: View) {
        selectStickerPack(StickerPackEnum.SPORTS)
    }

    fun showStickerTheDuck(v: View) {
        selectStickerPack(StickerPackEnum.THEDUCK)
    }

    fun showStickerWinter(v: View) {
        selectStickerPack(StickerPackEnum.WINTER)
    }


    fun showStickerXmas(v: View) {
        selectStickerPack(StickerPackEnum.XMAS)
    }

    /***********************************************************************************************
     * Private 메소드 (비지니스 로직)
     ***********************************************************************************************/
    private fun arrangeFreeStickerPacks() {
        // ActiveSubscription 일 경우, 배지 붙이기 & 재 정렬 X
        if (userDataManager.isActiveSubscription) {
            // Subscribers keep the layout's own icon order and get no FREE badges;
            // freeStickerPackEnums stays empty, so initLayout opens PUPPY when there is no recent
            // history.
            return
        }

        // 무료 스티커팩 리스트가 없다면 무시
        val freeStickerIdList = userDataManager.freeStickerPackList
        // Null and empty lists both end here with no change to the layout.
        if (freeStickerIdList.isNullOrEmpty()) {
            return
        }

        // 무료 스티커팩 아이디를 Enum 으로 변환
        for (freeStickerId in freeStickerIdList) {
            // Ids that map to no pack give UNKNOWN and are skipped, so an unrecognised id never
            // moves a view.
            val packEnum = StickerPackEnum.getPackEnum(freeStickerId)
            if (packEnum == StickerPackEnum.UNKNOWN) {
                continue
            }

            // Each pack should appear only once: a duplicate would be added twice below, and
            // addView throws IllegalStateException for a view that already has a parent.
            freeStickerPackEnums.add(packEnum)
        }

        // 스티커팩 아이콘이 들어있는 LinearLayout
        val packsLayout = binding.activityStickerPackLayout

        // packsLayout 의 원래 View 리스트 저장
        val originalViews = (1..packsLayout.childCount).map { packsLayout.getChildAt(it - 1) }.toList()

        // 재배열할 대상 View 리스트 (단, Index 주의)
        val targetViews = freeStickerPackEnums.map { packsLayout.getChildAt(it.index) }.toList()

        // 재배열할 대상 View 들을 packsLayout 에서 우선 삭제
        targetViews.forEach {
            // Positions come from originalViews and targetViews, both captured before any removal,
            // so it.index always refers to the pack's place in the inflated row, not in the
            // shrinking one. This relies on each enum's index being its child position in
            // activityStickerPackLayout.
            packsLayout.removeView(it)
        }

        // 재배열할 대상 View 들을 앞 쪽 자리(Index 1)에 다시 삽입
        freeStickerPackEnums.forEach {
            val view = originalViews[it.index]
            view.tag = FREE_STICKER_PACK // 무료 스티커팩 Tag 부착

            // Every view goes in at position 1, pushing earlier inserts to the right, so the final
            // order reverses the list while child 0 stays first. E.g. children [R, A, B, C, D]
            // with free packs [C, A]: removal leaves [R, B, D], inserting C gives [R, C, B, D],
            // then A gives [R, A, C, B, D].
            packsLayout.addView(view, 1)
        }

        // FREE 배지 보여주기
        freeStickerPackEnums.forEach {
            // showBadge finds badges by pack name through stickerBadgeViewMap, not by position, so
            // the reordering above does not affect it.
            showBadge(it, StickerBadgeType.FREE)
        }
    }

    /**
     * Returns without effect when the pack has no badge view, as for RECENT. Otherwise it makes
     * the container visible and sets the label and background of its TextView; nothing in this
     * class hides a badge again.
     */
    private fun showBadge(stickerPackEnum: StickerPackEnum, stickerBadgeType: StickerBadgeType) {
        // 배지를 표시할 뷰
        val badgeRootView = stickerBadgeViewMap[stickerPackEnum.name] ?: return

        // 설정: 텍스트, 배경색
        val text = when (stickerBadgeType) {
            StickerBadgeType.FREE -> "FREE"
            else -> "UP"
        }

        val drawable = when (stickerBadgeType) {
            StickerBadgeType.FREE -> {
                R.drawable.drawable_badge_free
            }
            else -> {
                R.drawable.drawable_badge_update
            }
        }

        // 루트 뷰 보여주기 & 배지에 설정 적용
        badgeRootView.visibility = View.VISIBLE
        val badgeTxtView = badgeRootView.findViewById<TextView>(R.id.view_sticker_badge_item_textview)
        badgeTxtView.text = text
        badgeTxtView.background = AppCompatResources.getDrawable(this, drawable)
    }


    /**
     * UNKNOWN is ignored, so the call in onCreate with UNKNOWN shows no badge; any other pack gets
     * the UP badge through StickerBadgeType.NEW.
     */
    private fun showNewStickerBadge(stickerPackEnum: StickerPackEnum) {
        if (stickerPackEnum == StickerPackEnum.UNKNOWN) {
            return
        }

        showBadge(stickerPackEnum, StickerBadgeType.NEW)
    }

    /**
     * Hides the FREE label first and shows it only for packs in freeStickerPackEnums, so switching
     * from a free pack to a paid pack or to RECENT hides it again.
     */
    private fun updateFreeTextVisibility(stickerPackEnum: StickerPackEnum) {
        binding.activityStickerFreeTextview.visibility = View.GONE
        if (freeStickerPackEnums.contains(stickerPackEnum)) {
            binding.activityStickerFreeTextview.visibility = View.VISIBLE
        }
    }

    /**
     * Pairs stickerIds[i] with imageResources[i] by position, so imageResources needs at least as
     * many entries as stickerIds. If either list is empty, the method returns early and the grid
     * keeps the previous pack's stickers.
     */
    private fun updateStickerList(sticker: BaseSticker) {
        val stickerIds = sticker.stickerIds
        val imageResIds = sticker.imageResources
        if (stickerIds.isEmpty() || imageResIds.isEmpty()) {
            return
        }

        val newStickers = mutableListOf<StickerViewModel>()
        for (i in stickerIds.indices) {
            val stickerId = stickerIds[i]
            val stickerImageResId = imageResIds[i]
            newStickers.add(StickerViewModel(stickerId, stickerImageResId))
        }

        // The diff must be computed while data still holds the old items: StickerDiffCallback
        // receives the data list itself, so clearing first would leave it comparing the new list
        // against already-replaced contents.
        val stickerDiffCallback = StickerDiffCallback(data, newStickers)
        val diffResult = DiffUtil.calculateDiff(stickerDiffCallback)
        data.clear()
        data.addAll(newStickers)
        // Dispatched only after data is refilled, so the insert, remove and change notifications
        // describe what data now holds.
        diffResult.dispatchUpdatesTo(stickerAdapter)
    }

    /***********************************************************************************************
     * Private 메소드
     ***********************************************************************************************/
    // 커스텀 이벤트 함수
    private fun onStickerChosen(stickerId: String) {
        // A sticker counts as free when its pack (see StickerPackEnum.getPackEnum) is a free pack;
        // e.g. "sticker_puppy_03" is PUPPY's, "sticker_kimkkiface_01" is not FACE's.
        var free = false

        // An empty id posts nothing and does not close the dialog.
        if (stickerId == "") {
            return
        }

        // A sticker whose pack is in freeStickerPackEnums counts as free; for subscribers the list
        // is empty, but they pass the premium check below anyway.
        for (stickerPackEnum in freeStickerPackEnums) {
            if (StickerPackEnum.getPackEnum(stickerId) == stickerPackEnum) {
                free = true
                break
            }
        }

        // Only a non-free sticker from a premium pack, chosen without an active subscription, is
        // blocked: PremiumActivity opens on top, and this dialog stays open without posting. Free
        // stickers and non-premium packs always go through.
        if (!free) {
            val stickerPackEnum = StickerPackEnum.getPackEnum(stickerId)
            if (stickerPackEnum.premium) {
                // 구독 중이 아니라면
                if (!userDataManager.isActiveSubscription) {
                    // 프리미엄 페이지로 이동
                    val intent = Intent(this, PremiumActivity::class.java)
                    startActivity(intent)
                    return
                }
            }
        }

        // EVENT_UPDATE_STICKER 메시지 전송
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_UPDATE_STICKER, stickerId))

        // Closes the picker right after posting, so a single choice ends the dialog.
        finish()
    }

    /**
     * Handles every pack switch: recolors icons from the current theme, loads the pack, sets the
     * recent button image, toggles the FREE label and last diffs the stickers into the grid.
     * initLayout calls it before the adapter is attached to the RecyclerView; that works because
     * it only touches data and stickerAdapter.
     */
    private fun selectStickerPack(stickerPackEnum: StickerPackEnum) {
        // 테마 설정 호출
        val themeModel = themeModel
        val controlSectionModel = themeModel.controlSection

        val defaultColor = controlSectionModel.controlButtonBackground
        val selectedColor = controlSectionModel.controlButtonBackgroundOn

        // Default Sticker Pack 처리
        for ((_, value) in stickerViewMap) {
            // Every icon, including RECENT, is reset first, so at most one stays highlighted; a
            // pack with no mapped view leaves all icons at the default color.
            value.setBackgroundColor(defaultColor)
        }

        // 선택한 Sticker Pack 처리
        stickerViewMap[stickerPackEnum.name]?.setBackgroundColor(selectedColor)

        // StickerPackEnum 기반으로 스티커팩 조회
        val sticker = StickerRepository.getInstance().getSticker(this, stickerPackEnum)

        // RecentSticker 별도 처리
        if (stickerPackEnum == StickerPackEnum.RECENT) {
            // 버튼 이미지 변경
            binding.stickerRecent.setImageResource(themeModel.imageSection.buttonImage!!.stickerHistoryOn)

            // RecentSticker 에 최신 스티커 정보 설정
            val recentSticker = sticker as RecentSticker
            // The RecentSticker is filled from StickerDataManager on each selection, so its ids,
            // images and map follow the current recent list. The cast requires getSticker to
            // return a RecentSticker for RECENT.
            val stickerDataManager = StickerDataManager.getInstance()
            recentSticker.stickerIds = stickerDataManager.recentStickerIds
            recentSticker.imageResources = stickerDataManager.getRecentStickerImageResources(this)
            recentSticker.stickerMap = stickerDataManager.getRecentStickerMap(this)
        } else {
            // buttonImage is asserted non-null in both branches, so a theme without it throws
            // NullPointerException on any pack selection.
            binding.stickerRecent.setImageResource(themeModel.imageSection.buttonImage!!.stickerHistoryOff)
        }

        // 무료 텍스트 표시 여부
        updateFreeTextVisibility(stickerPackEnum)

        // 스티커 목록 최신화
        updateStickerList(sticker)
    }

    /**
     * Wired to the title bar's right button in initLayout. Posts EVENT_DELETE_STICKER with a null
     * payload and closes the dialog, with no subscription check.
     */
    private fun deleteSticker() {
        // EVENT_DELETE_STICKER 메시지 전송
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_DELETE_STICKER, null))

        finish()
    }

    /**
     * Colors the root, the line under the pack row and the FREE label from the theme; it runs at
     * the end of initLayout, after selectStickerPack has applied its own icon colors.
     */
    private fun applyTheme() {
        val themeModel = themeModel

        // 배경
        binding.rootLayout.setBackgroundColor(themeModel.background)

        val controlSectionModel = themeModel.controlSection

        // 컨트롤 색
        val controlButtonBackgroundOn = controlSectionModel.controlButtonBackgroundOn
        val controlButtonTextOn = controlSectionModel.controlButtonTextOn

        val alertSectionModel = themeModel.alertSection

        // 네비게이션 스타일
        val alertNavigationBackground = alertSectionModel.alertNavigationBackground
        val alertNavigationTitle = alertSectionModel.alertNavigationTitle

        // 기본 Border Bottom 색
        val viewListBorderBottom = themeModel.viewSection.viewListBorderBottom

        // 선 설정
        binding.activityStickerPackBottomLine.setBackgroundColor(viewListBorderBottom)

        // 무료 텍스트뷰
        binding.activityStickerFreeTextview.setBackgroundColor(controlButtonBackgroundOn)
        binding.activityStickerFreeTextview.setTextColor(controlButtonTextOn)

        // 네비게이션 바
        val navigationImage = themeModel.imageSection.navigationImage
        // The title bar gets the alert colors and the delete image only when the theme has a
        // navigationImage; otherwise the bar keeps its layout defaults.
        if (navigationImage != null) {
            binding.activityStickerTitlebarLayout.setColor(alertNavigationBackground)
            binding.activityStickerTitlebarLayout.setTitleColor(alertNavigationTitle)

            // 삭제 버튼 이미지 설정
            binding.activityStickerTitlebarLayout.setRightImage(navigationImage.delete)
        }
    }

    /**
     * Keys are StickerPackEnum names, so selectStickerPack and showBadge look views up by
     * enum.name. A pack button missing here can be neither highlighted nor badged.
     */
    private fun initStickerViews() {
        // 스티커 목록
        data = ArrayList()

        // 스티커 어댑터
        stickerAdapter = StickerAdapter(data)

        // 무료 스티커팩 목록
        freeStickerPackEnums = ArrayList()

        stickerViewMap = HashMap<String, ImageView>().apply {
            this[StickerPackEnum.RECENT.name] = binding.stickerRecent
            this[StickerPackEnum.PUPPY.name] = binding.stickerPuppy
            this[StickerPackEnum.ONEDAY.name] = binding.stickerOneday
            this[StickerPackEnum.HOSPITAL.name] = binding.stickerHospital
            this[StickerPackEnum.CAMPING.name] = binding.stickerCamping
            this[StickerPackEnum.MEOW.name] = binding.stickerMeow
            this[StickerPackEnum.SPECIAL.name] = binding.stickerSpecial
            this[StickerPackEnum.DIARY.name] = binding.stickerDiary
            this[StickerPackEnum.FOOD.name] = binding.stickerFood
            this[StickerPackEnum.FACE.name] = binding.stickerFace
            this[StickerPackEnum.HOLIDAY.name] = binding.stickerHoliday
            this[StickerPackEnum.SPORTS.name] = binding.stickerSports
            this[StickerPackEnum.NURSKINY.name] = binding.stickerNurskiny
            this[StickerPackEnum.MARY.name] = binding.stickerMary
            this[StickerPackEnum.DOORI.name] = binding.stickerDoori
            this[StickerPackEnum.AUTUMN.name] = binding.stickerAutumn
            this[StickerPackEnum.THEDUCK.name] = binding.stickerTheduck
            this[StickerPackEnum.ALICE.name] = binding.stickerAlice
            this[StickerPackEnum.KIMKKIFACE.name] = binding.stickerKimkkiface
            this[StickerPackEnum.KIMKKINURSE.name] = binding.stickerKimkkinurse
            this[StickerPackEnum.KIMKKIPOSE.name] = binding.stickerKimkkipose
            this[StickerPackEnum.KIMKKIREST.name] = binding.stickerKimkkirest
            this[StickerPackEnum.XMAS.name] = binding.stickerXmas
            this[StickerPackEnum.SCHOOL.name] = binding.stickerSchool
            this[StickerPackEnum.CUTE.name] = binding.stickerCute
            this[StickerPackEnum.WINTER.name] = binding.stickerWinter
            this[StickerPackEnum.CELEBRATELIFE.name] = binding.stickerCelebratelife
            this[StickerPackEnum.INTERNATIONALDAY.name] = binding.stickerInternationalday
            this[StickerPackEnum.MEDICALHEALTH.name] = binding.stickerMedicalhealth
            this[StickerPackEnum.METIME.name] = binding.stickerMetime
            this[StickerPackEnum.SCHOOLSTUDY.name] = binding.stickerSchoolstudy
        }

        // Same packs as stickerViewMap, without RECENT.
        stickerBadgeViewMap = HashMap<String, View>().apply {
            this[StickerPackEnum.PUPPY.name] = binding.stickerPuppyBadge
            this[StickerPackEnum.ONEDAY.name] = binding.stickerOnedayBadge
            this[StickerPackEnum.HOSPITAL.name] = binding.stickerHospitalBadge
            this[StickerPackEnum.CAMPING.name] = binding.stickerCampingBadge
            this[StickerPackEnum.MEOW.name] = binding.stickerMeowBadge
            this[StickerPackEnum.SPECIAL.name] = binding.stickerSpecialBadge
            this[StickerPackEnum.DIARY.name] = binding.stickerDiaryBadge
            this[StickerPackEnum.FOOD.name] = binding.stickerFoodBadge
            this[StickerPackEnum.FACE.name] = binding.stickerFaceBadge
            this[StickerPackEnum.HOLIDAY.name] = binding.stickerHolidayBadge
            this[StickerPackEnum.SPORTS.name] = binding.stickerSportsBadge
            this[StickerPackEnum.NURSKINY.name] = binding.stickerNurskinyBadge
            this[StickerPackEnum.MARY.name] = binding.stickerMaryBadge
            this[StickerPackEnum.DOORI.name] = binding.stickerDooriBadge
            this[StickerPackEnum.AUTUMN.name] = binding.stickerAutumnBadge
            this[StickerPackEnum.THEDUCK.name] = binding.stickerTheduckBadge
            this[StickerPackEnum.ALICE.name] = binding.stickerAliceBadge
            this[StickerPackEnum.KIMKKIFACE.name] = binding.stickerKimkkifaceBadge
            this[StickerPackEnum.KIMKKINURSE.name] = binding.stickerKimkkinurseBadge
            this[StickerPackEnum.KIMKKIPOSE.name] = binding.stickerKimkkiposeBadge
            this[StickerPackEnum.KIMKKIREST.name] = binding.stickerKimkkirestBadge
            this[StickerPackEnum.XMAS.name] = binding.stickerXmasBadge
            this[StickerPackEnum.SCHOOL.name] = binding.stickerSchoolBadge
            this[StickerPackEnum.CUTE.name] = binding.stickerCuteBadge
            this[StickerPackEnum.WINTER.name] = binding.stickerWinterBadge
            this[StickerPackEnum.CELEBRATELIFE.name] = binding.stickerCelebratelifeBadge
            this[StickerPackEnum.INTERNATIONALDAY.name] = binding.stickerInternationaldayBadge
            this[StickerPackEnum.MEDICALHEALTH.name] = binding.stickerMedicalhealthBadge
            this[StickerPackEnum.METIME.name] = binding.stickerMetimeBadge
            this[StickerPackEnum.SCHOOLSTUDY.name] = binding.stickerSchoolstudyBadge
        }
    }

    /**
     * Gives each pack button a fixed sticker from that pack as its icon; the RECENT button is left
     * out because selectStickerPack sets its on or off image from the theme.
     */
    private fun initStickerImages() {
        val resourceMaps = mapOf(
            binding.stickerPuppy to R.drawable.sticker_puppy_12,
            binding.stickerOneday to R.drawable.sticker_oneday_02,
            binding.stickerHospital to R.drawable.sticker_hospital_01,
            binding.stickerCamping to R.drawable.sticker_camping_17,
            binding.stickerMeow to R.drawable.sticker_meow_03,
            binding.stickerSpecial to R.drawable.sticker_special_05,
            binding.stickerDiary to R.drawable.sticker_diary_07,
            binding.stickerFood to R.drawable.sticker_food_01,
            binding.stickerFace to R.drawable.sticker_face_01,
            binding.stickerHoliday to R.drawable.sticker_holiday_20,
            binding.stickerSports to R.drawable.sticker_sports_19,
            binding.stickerNurskiny to R.drawable.sticker_nurskiny_01,
            binding.stickerMary to R.drawable.sticker_mary_01,
            binding.stickerDoori to R.drawable.sticker_doori_01,
            binding.stickerAutumn to R.drawable.sticker_autumn_01,
            binding.stickerTheduck to R.drawable.sticker_theduck_16,
            binding.stickerAlice to R.drawable.sticker_alice_04,
            binding.stickerKimkkiface to R.drawable.sticker_kimkkiface_12,
            binding.stickerKimkkinurse to R.drawable.sticker_kimkkinurse_01,
            binding.stickerKimkkipose to R.drawable.sticker_kimkkipose_17,
            binding.stickerKimkkirest to R.drawable.sticker_kimkkirest_13,
            binding.stickerXmas to R.drawable.sticker_xmas_19,
            binding.stickerSchool to R.drawable.sticker_school_29,
            binding.stickerCute to R.drawable.sticker_cute_15,
            binding.stickerWinter to R.drawable.sticker_winter_19,
            binding.stickerCelebratelife to R.drawable.sticker_celebratelife_01,
            binding.stickerInternationalday to R.drawable.sticker_internationalday_01,
            binding.stickerMedicalhealth to R.drawable.sticker_medicalhealth_01,
            binding.stickerMetime to R.drawable.sticker_metime_01,
            binding.stickerSchoolstudy to R.drawable.sticker_schoolstudy_01
        )

        resourceMaps.forEach { (key, value) ->
            key.setImageResource(value)
        }
    }

    /**
     * Sets up the title bar, picks the starting pack, prepares the grid, captures the ad views and
     * applies the theme, in that order.
     */
    private fun initLayout() {
        // 네비게이션 바
        binding.activityStickerTitlebarLayout.apply {
            hideCloseButton()
            setTitle(R.string.stickers)

            // 삭제 버튼 보여주기
            showRightImage()
            // The right image acts as the delete action; applyTheme sets its drawable when the
            // theme has a navigationImage.
            setRightOnClickListener { deleteSticker() }
        }

        // With no recent stickers the dialog opens on a pack instead: the free pack placed first
        // by arrangeFreeStickerPacks, or PUPPY when none is free.
        if (StickerDataManager.getInstance().recentStickerIds.isEmpty()) {
            val targetStickerPackEnum = if (freeStickerPackEnums.isEmpty()) {
                StickerPackEnum.PUPPY
            } else {
                freeStickerPackEnums[freeStickerPackEnums.lastIndex]
            }

            selectStickerPack(targetStickerPackEnum)
        } else {
            // Any recent history opens RECENT, even when free packs exist.
            selectStickerPack(StickerPackEnum.RECENT)
        }

        binding.recyclerview.apply {
            DebugLog.log("StickerDialogActivity | initLayout | RecyclerView Ready!")
            // Kept invisible until the post below: measuredWidth is only valid after the first
            // layout pass, and GridSpacingDecoration needs it to spread STICKER_PER_LINE items of
            // sticker_item_width across the row.
            visibility = View.INVISIBLE
            layoutManager = GridLayoutManager(this@StickerDialogActivity, STICKER_PER_LINE)

            // Without an item animator, the diff dispatched on each pack switch redraws at once
            // instead of animating the changes.
            itemAnimator = null
            adapter = stickerAdapter

            // Runs after the view is measured; the grid turns visible only once the spacing
            // decoration is in place, so items never show unspaced.
            post {
                DebugLog.log("StickerDialogActivity | initLayout | RecyclerView Post!")
                addItemDecoration(
                    GridSpacingDecoration(
                        STICKER_PER_LINE,
                        this@StickerDialogActivity.resources.getDimensionPixelSize(R.dimen.sticker_item_width),
                        this@StickerDialogActivity.binding.recyclerview.measuredWidth
                    )
                )
                visibility = View.VISIBLE
            }

        }

        // 광고 영역 초기화
        binding.activityStickerAd.apply {
            // Kept in fields for loadAd, which runs on each onResume.
            adRootLayout = viewAdRootLayout
            adViewLayout = viewAdViewLayout
            adImageView = viewAdImageview
        }

        // 테마 적용
        applyTheme()
    }

    /**
     * Asks AdManager to fill the ad area for the STICKER screen each time it is called;
     * AdInflateCallback ignores both outcomes, so this class never hides the ad area on failure.
     */
    private fun loadAd() {
        val inflateCallback = AdInflateCallback()
        val adScreenEnum = AdScreenEnum.STICKER

        AdManager.getInstance().inflate(
            this@StickerDialogActivity,
            adScreenEnum,
            adRootLayout,
            adViewLayout,
            adImageView,
            inflateCallback
        )
    }
}
