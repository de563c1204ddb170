/*
 * Shows small text or dot badges on up to five tab slots, and hides a badge once its tab is
 * selected by storing a flag in shared preferences under the badge id. The constructor looks up
 * the five slot views inside the container. refresh builds the list of badges, hides everything,
 * shows only those whose flag is still false, and records each one shown under its slot index.
 * selectedTab sets the flag for the badge recorded at the tapped index and calls refresh again. In
 * debug builds, unless a debug preference turns it off, refresh also draws labelled test badges on
 * all five slots whatever their flags say.
 */
package kr.dralaria.myduty.misc

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import annotations.Exported
import kr.dralaria.myduty.R
import kr.dralaria.myduty.activities.DebugModeActivity
import kr.dralaria.myduty.helpers.DebugMenu
import kr.dralaria.myduty.helpers.DrawableHelper
import kr.dralaria.myduty.helpers.SharedPrefs
import kr.dralaria.myduty.helpers.TimeZoneHelper
import kr.dralaria.myduty.models.BadgeModel

/**
 * badgeView is the container holding the five slot views, and the whole container is hidden when
 * no badge is shown.
 */
class TabBadgeManager(val activity: Activity, private val badgeView: View) {

    companion object {
        // 마이캐리어 오픈
        const val BADGE_GRAND_OPEN_MYCAREER = "GRAND_OPEN_MYCAREER"

        // DO NOT REMOVE!
        @Exported
        @JvmStatic
        fun testResetGrandOpenMyCareer() {
            // Clearing the flag makes the next refresh show the open badge again, as long as
            // TimeZoneHelper.containSeoul() is true.
            SharedPrefs.put(BADGE_GRAND_OPEN_MYCAREER, false)
        }
    }

    /**
     * Calling initViews here works even though the properties are declared further down, because
     * lateinit properties have no initializer that could run later and overwrite what initViews
     * assigns.
     */
    init {
        initViews()
    }

    private lateinit var firstBadge: View
    private lateinit var secondBadge: View
    private lateinit var thirdBadge: View
    private lateinit var fourthBadge: View
    private lateinit var fifthBadge: View

    private fun initViews() {
        this.firstBadge = this.badgeView.findViewById(R.id.view_tab_badge_first)
        this.secondBadge = this.badgeView.findViewById(R.id.view_tab_badge_second)
        this.thirdBadge = this.badgeView.findViewById(R.id.view_tab_badge_third)
        this.fourthBadge = this.badgeView.findViewById(R.id.view_tab_badge_fourth)
        this.fifthBadge = this.badgeView.findViewById(R.id.view_tab_badge_fifth)
        // activeBadges starts empty. refresh only adds or replaces entries and nothing removes
        // them, so a slot that was shown once stays mapped to the last badge drawn on it.
        this.activeBadges = mutableMapOf()
    }

    /**
     * Any index outside 0..4 falls back to the first slot, e.g. index 7 draws on slot 0.
     */
    private fun getBadgeViewAt(index: Int): View {
        return when (index) {
            0 -> this.firstBadge
            1 -> this.secondBadge
            2 -> this.thirdBadge
            3 -> this.fourthBadge
            4 -> this.fifthBadge
            else -> this.firstBadge
        }
    }

    /**
     * The container is set to GONE but each slot only to INVISIBLE, so hidden slots keep their
     * layout space once the container is shown again.
     */
    private fun hideAllBadges() {
        this.badgeView.visibility = View.GONE

        this.firstBadge.visibility = View.INVISIBLE
        this.secondBadge.visibility = View.INVISIBLE
        this.thirdBadge.visibility = View.INVISIBLE
        this.fourthBadge.visibility = View.INVISIBLE
        this.fifthBadge.visibility = View.INVISIBLE
    }

    private fun showBadge(index: Int, title: String, textColor: Int, badgeColor: Int) {
        val resources = this.activity.resources
        val badgeView = this.getBadgeViewAt(index)
        badgeView.visibility = View.VISIBLE

        val badgeTextView = badgeView.findViewById<TextView>(R.id.view_tab_badge_item_textview)
        badgeTextView.text = title
        badgeTextView.setTextColor(textColor)
        badgeTextView.background =
            DrawableHelper.getGradientDrawableWithCornerRadius(
                0,
                resources.getDimension(R.dimen.calendar_item_radius_value),
                badgeColor
            )

        // 빨간점 모양 예외 처리
        if (title.isEmpty()) {
            // An empty title turns the label into a square whose side is the padding dimension,
            // with tab-bar margins and an oval background that replaces the rounded one, so the
            // badge shows as a plain dot.
            val padding = resources.getDimension(R.dimen.calendar_option_menu_padding).toInt()
            badgeTextView.layoutParams = TableRow.LayoutParams(padding, padding).apply {
                setMargins(
                    resources.getDimension(R.dimen.tabbar_margin_left).toInt(),
                    resources.getDimension(R.dimen.tabbar_margin_top).toInt(),
                    0,
                    0
                )
            }
            badgeTextView.background =
                DrawableHelper.getGradientDrawableWithShape(
                    GradientDrawable.OVAL,
                    badgeColor
                )
        }
    }

    private lateinit var activeBadges: MutableMap<Int, BadgeModel>
    /**
     * refresh recomputes everything from scratch, so it can be called again at any time after the
     * flags change.
     */
    fun refresh() {
        // Badge 정보
        val badgeModels = mutableListOf<BadgeModel>()

        // 마이캐리어 오픈
        if (TimeZoneHelper.containSeoul()) {
            // The open badge is placed on slot 0 only when TimeZoneHelper.containSeoul() is true;
            // otherwise the list stays empty and the normal pass shows nothing.
            badgeModels.add(
                BadgeModel(
                    id = TabBadgeManager.BADGE_GRAND_OPEN_MYCAREER,
                    index = 0,
                    title = "오픈",
                    textColor = ContextCompat.getColor(
                        activity,
                        R.color.tabs_badge_text_color
                    ),
                    badgeColor = ContextCompat.getColor(
                        activity,
                        R.color.tabs_badge_background_color
                    ),
                )
            )
        }

        // 모든 배지를 일단 Hide 처리
        this.hideAllBadges()

        // 조회된 데이터에 한해서만 배지 표시
        for (pair in badgeModels) {
            // A badge whose flag is true has been seen and is skipped; a missing flag defaults to
            // false, so a badge that was never seen is shown.
            val shouldShow = !SharedPrefs.get(pair.id, false)
            if (!shouldShow) {
                continue
            }

            this.showBadge(
                pair.index,
                pair.title,
                pair.textColor,
                pair.badgeColor,
            )
            this.activeBadges[pair.index] = pair
            // The container becomes visible only once at least one badge has been drawn.
            this.badgeView.visibility = View.VISIBLE
        }

        // Debug run 일때 예외처리
        if (DebugMenu.isDebugVersion && !SharedPrefs.get(DebugModeActivity.PREFERENCE_DELETE_TEST_TABBAR_BADGE, false)) {
            // The debug badges are added to the same list, so the second loop draws the open badge
            // again and then CR replaces it, since both use index 0.
            val TAB_DEBUG_BADGE_COLOR =
                ContextCompat.getColor(activity, R.color.tabs_icon_default_background_color)
            val TAB_DEBUG_TEXT_COLOR =
                ContextCompat.getColor(activity, R.color.tabs_badge_text_color)
            badgeModels.add(
                BadgeModel(
                    id = "CR",
                    index = 0,
                    title = "CR",
                    textColor = TAB_DEBUG_TEXT_COLOR,
                    badgeColor = TAB_DEBUG_BADGE_COLOR,
                )
            )
            badgeModels.add(
                BadgeModel(
                    id = "CA",
                    index = 1,
                    title = "CA",
                    textColor = TAB_DEBUG_TEXT_COLOR,
                    badgeColor = TAB_DEBUG_BADGE_COLOR,
                )
            )
            badgeModels.add(
                BadgeModel(
                    id = "GR",
                    index = 2,
                    title = "GR",
                    textColor = TAB_DEBUG_TEXT_COLOR,
                    badgeColor = TAB_DEBUG_BADGE_COLOR,
                )
            )
            badgeModels.add(
                BadgeModel(
                    id = "CM",
                    index = 3,
                    title = "CM",
                    textColor = TAB_DEBUG_TEXT_COLOR,
                    badgeColor = TAB_DEBUG_BADGE_COLOR,
                )
            )
            badgeModels.add(
                BadgeModel(
                    id = "SE",
                    index = 4,
                    title = "SE",
                    textColor = TAB_DEBUG_TEXT_COLOR,
                    badgeColor = TAB_DEBUG_BADGE_COLOR,
                )
            )

            // 모든 배지를 일단 Hide 처리
            this.hideAllBadges()

            // This loop does not check the flags, so every debug slot is shown on every refresh.
            for (pair in badgeModels) {
                this.showBadge(
                    pair.index,
                    pair.title,
                    pair.textColor,
                    pair.badgeColor,
                )
                // In debug runs slot 0 ends up mapped to CR, so tapping tab 0 writes the CR flag
                // and not the open-badge flag.
                this.activeBadges[pair.index] = pair
                this.badgeView.visibility = View.VISIBLE
            }
        }
    }

    fun selectedTab(index: Int) {
        // Only the badge recorded for the tapped index is marked. If that index has no entry,
        // nothing is written and refresh does not run.
        for ((key, value) in this.activeBadges) {
            if (index == key) {
                // Once this flag is true, the normal pass in refresh skips this badge from now on.
                SharedPrefs.put(value.id, true)

                // 화면 갱신
                this.refresh()
            }
        }
    }
}
