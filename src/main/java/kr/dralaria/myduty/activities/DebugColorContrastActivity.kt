/*
 * A debug screen that lists duty colors so you can check how readable their text is. Each built-in
 * DutyBackgroundColorEnum entry and each user-registered duty becomes one row. Each row has a
 * badge in the duty's own colors and three sample calendar cells on the theme's group, today and
 * holiday backgrounds. The cells' text uses one color corrected by ContrastColorHelper against
 * those backgrounds. setupViews loads the saved mode, runs applyTheme to fill the shared fields
 * groupColor, todayColor, holidayColor and colorItems, then builds the adapter and its rows.
 * ColorViewHolder.bind reads those fields at bind time, so any change to mode or theme must be
 * followed by notifyDataSetChanged to show.
 */
package kr.dralaria.myduty.activities

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.ActivityDebugColorContrastBinding
import kr.dralaria.myduty.enums.DutyBackgroundColorEnum
import kr.dralaria.myduty.enums.DutyBackgroundStyleEnum
import kr.dralaria.myduty.enums.DutyTextColorModeEnum
import kr.dralaria.myduty.helpers.ContrastColorHelper
import kr.dralaria.myduty.helpers.DrawableHelper
import kr.dralaria.myduty.helpers.InsetsHelper
import kr.dralaria.myduty.helpers.ThemeHelper
import kr.dralaria.myduty.managers.DutyManager
import kr.dralaria.myduty.managers.FontManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.AndroidUtils

/**
 * The mode toggled on this screen lives only in textColorMode. The shown code reads the saved
 * setting once and never writes it back.
 */
class DebugColorContrastActivity : BaseActivity() {

    private lateinit var binding: ActivityDebugColorContrastBinding
    private lateinit var adapter: ColorAdapter

    /**
     * Holds a cell background from the theme's member duty section. It stays 0 until applyTheme
     * runs and is read by every ColorViewHolder.bind.
     */
    private var groupColor = 0
    private var todayColor = 0
    private var holidayColor = 0
    /**
     * The starting value is replaced in setupViews by the saved setting. If that setting is null,
     * the screen falls back to BACKGROUND_COLOR.
     */
    private var textColorMode: DutyTextColorModeEnum = DutyTextColorModeEnum.BACKGROUND_COLOR

    /**
     * These are the reference backgrounds handed to getCorrectedColor. applyTheme rebuilds the
     * list on each call, so it holds two or three colors.
     */
    private val colorItems = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debug_color_contrast)
        // Exposes this activity to the layout's data binding variable.
        binding.activity = this
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        applyTheme()
        // The theme may change while the screen is away, so it is applied again here. Every
        // visible row is then rebound with the new colors. adapter is already set because onCreate
        // runs setupViews before the first onResume.
        adapter.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) item closes the screen; every other item goes to the base class.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // ===== 초기화 =====

    private fun setupViews() {
        // The trailing lambda is the toolbar's back action, which finishes the activity.
        setupToolbar(
            findViewById(R.id.toolbar),
            "멤버 근무 색상 자동 보정 테스트"
        ) { finish() }

        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset)

        FontManager.getInstance().changeTypeface(binding.rootLayout)

        textColorMode = UserDataManager.getInstance().myDutyModel.setupMembersDutyModel.textColorMode
            ?: DutyTextColorModeEnum.BACKGROUND_COLOR

        // applyTheme runs before the adapter exists so the colors and colorItems are ready before
        // the first bind. loadItems comes last because it calls adapter.setItems, which needs the
        // lateinit adapter.
        applyTheme()
        updateModeButton()

        adapter = ColorAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        loadItems()
    }

    // ===== 테마 =====

    private fun applyTheme() {
        val theme = getThemeModel()

        val memberDutySection = theme.memberDutySection
        val barNavigationBackgroundColor = theme.barSection.barNavigationBackground

        // The root takes the navigation bar background, while the content area and the list take
        // the general theme background.
        binding.rootLayout.setBackgroundColor(barNavigationBackgroundColor)
        binding.contentLayout.setBackgroundColor(theme.background)
        binding.recyclerView.setBackgroundColor(theme.background)

        // 테마 토글 버튼 갱신
        binding.themeChangeButton.text = "테마 자동 변경\n[${ThemeHelper.get().name}]"

        // 툴바 테마 갱신
        findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            toolbar.findViewById<TextView>(R.id.toolbar_title)?.setTextColor(
                theme.barSection.barNavigationLargeTitle
            )
            toolbar.findViewById<ImageView>(R.id.toolbar_back_button)?.setImageResource(
                theme.imageSection.navigationImage.back
            )
            val barPattern = theme.imageSection.themeImage.themeBarNavigationPattern
            // A pattern value of 0 means no pattern resource, so the toolbar gets a solid color.
            // Any other value is used as a background resource.
            if (barPattern == 0) {
                toolbar.setBackgroundColor(theme.barSection.barNavigationBackground)
            } else {
                toolbar.setBackgroundResource(barPattern)
            }
        }

        // 상태바/네비게이션바 갱신
        applyStatusBarStyle()
        applyNavigationBarColor()

        // 사용되는 3가지 기준 색상
        groupColor = memberDutySection.memberdutyGroupBackground
        todayColor = memberDutySection.memberdutyTodayBackground
        holidayColor = memberDutySection.memberdutyHappydayBackground

        // 보정 기준 배경색: 그룹/오늘 + (isVisibleGoodDay 설정 시) 공휴일
        colorItems.clear()
        colorItems.add(groupColor)
        colorItems.add(todayColor)
        if (UserDataManager.getInstance().myDutyModel.setupMembersDutyModel.isVisibleGoodDay) {
            colorItems.add(holidayColor)
        }
    }

    // ===== 아이템 로드 =====

    private fun loadItems() {
        // The full list is built here and handed over in one setItems call, which replaces the
        // adapter's contents.
        val result = ArrayList<ListItem>()

        // 섹션 1: 기본 배경색 26가지
        result.add(HeaderItem("섹션 1: 기본 배경색 26가지 (DutyBackgroundColorEnum)"))
        // Enum rows use each entry's fixed color and its paired matchingTextColor.
        for (entry in DutyBackgroundColorEnum.entries) {
            result.add(
                DutyItem(
                    name = entry.name,
                    color = entry.color,
                    textColor = entry.matchingTextColor,
                    isEnum = true
                )
            )
        }

        // 섹션 2: 유저 등록 근무 목록
        val dutyModelList = DutyManager.getInstance().dutyModelList
        // The section 2 header is added only when the duty list is neither null nor empty, so a
        // user with no duties sees section 1 alone.
        if (!dutyModelList.isNullOrEmpty()) {
            result.add(HeaderItem("섹션 2: 유저 등록 근무 목록"))
            for (dutyModel in dutyModelList) {
                result.add(
                    DutyItem(
                        name = dutyModel.name,
                        color = dutyModel.color,
                        textColor = dutyModel.textColor,
                        isEnum = false
                    )
                )
            }
        }

        adapter.setItems(result)
    }

    // ===== 버튼 이벤트 =====

    fun onModeToggleClick() {
        // The mode flips between two values. Any value other than BACKGROUND_COLOR switches to
        // BACKGROUND_COLOR.
        textColorMode = if (textColorMode == DutyTextColorModeEnum.BACKGROUND_COLOR) {
            DutyTextColorModeEnum.TEXT_COLOR
        } else {
            DutyTextColorModeEnum.BACKGROUND_COLOR
        }
        updateModeButton()
        adapter.notifyDataSetChanged()
    }

    fun onThemeChangeClick() {
        // The callback applies the new theme's colors to the fields and views, then rebinds every
        // row so the cells pick them up.
        ThemeHelper.changeNext {
            applyTheme()
            adapter.notifyDataSetChanged()
        }
    }

    private fun updateModeButton() {
        val modeLabel = if (textColorMode == DutyTextColorModeEnum.BACKGROUND_COLOR) "[배경색]" else "[글자색]"
        binding.modeToggleButton.text = "글자색 사용 방식\n$modeLabel"
    }

    // ===== ListItem 모델 =====

    sealed interface ListItem

    data class HeaderItem(val title: String) : ListItem

    /**
     * One row to render: the duty's name, its own background color and its own text color.
     */
    data class DutyItem(
        val name: String,
        val color: Int,
        val textColor: Int,
        val isEnum: Boolean
    ) : ListItem

    // ===== Adapter =====

    inner class ColorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The adapter's own copy of the rows. setItems clears and refills it, then calls
         * notifyDataSetChanged so the list redraws.
         */
        private val items = ArrayList<ListItem>()
        private val headerViewType = 0
        private val itemViewType = 1

        fun setItems(newItems: List<ListItem>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int {
            // ListItem is sealed, so this when covers every subtype without an else branch.
            return when (items[position]) {
                is HeaderItem -> headerViewType
                is DutyItem -> itemViewType
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Any view type other than headerViewType gets a color row layout.
            return if (viewType == headerViewType) {
                HeaderViewHolder(inflater.inflate(R.layout.item_debug_color_contrast_header, parent, false))
            } else {
                ColorViewHolder(inflater.inflate(R.layout.item_debug_color_contrast, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // Both the holder type and the item type are checked. A mismatched pair binds nothing.
            // The font is applied again on every bind, including bind calls on reused holders.
            when (holder) {
                is HeaderViewHolder -> {
                    if (item is HeaderItem) {
                        holder.bind(item)
                        FontManager.getInstance().changeTypeface(holder.itemView as ViewGroup)
                    }
                }
                is ColorViewHolder -> {
                    if (item is DutyItem) {
                        holder.bind(item)
                        FontManager.getInstance().changeTypeface(holder.itemView as ViewGroup)
                    }
                }
            }
        }

        // ===== Header ViewHolder =====

        inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val titleView: TextView = view.findViewById(R.id.header_title)

            fun bind(item: HeaderItem) {
                titleView.text = item.title
                // The title color is read from the theme at bind time, so a rebind after a theme
                // change recolors headers too.
                val theme = getThemeModel()
                titleView.setTextColor(theme.viewSection.viewListTitle)
            }
        }

        // ===== Color ViewHolder =====

        inner class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            // 배지
            private val originalBadgeView: TextView = view.findViewById(R.id.original_badge)

            // 셀 1: 일반 (그룹 배경색 + 보정 글자색)
            private val normalCellView: View = view.findViewById(R.id.cell_normal)
            private val normalBodyLayout: View = normalCellView.findViewById(R.id.view_portrait_calendar_body_layout)
            private val normalTextView: TextView = normalCellView.findViewById(R.id.view_portrait_calendar_body_textview)

            // 셀 2: 오늘 (오늘 배경색 + 보정 글자색)
            private val todayCellView: View = view.findViewById(R.id.cell_today)
            private val todayBodyLayout: View = todayCellView.findViewById(R.id.view_portrait_calendar_body_layout)
            private val todayTextView: TextView = todayCellView.findViewById(R.id.view_portrait_calendar_body_textview)

            // 셀 3: 공휴일 (공휴일 배경색 + 보정 글자색)
            private val holidayCellView: View = view.findViewById(R.id.cell_holiday)
            private val holidayBodyLayout: View = holidayCellView.findViewById(R.id.view_portrait_calendar_body_layout)
            private val holidayTextView: TextView = holidayCellView.findViewById(R.id.view_portrait_calendar_body_textview)

            fun bind(item: DutyItem) {
                // ===== 배지 스타일 =====
                val dutyBackgroundStyle = UserDataManager.getInstance().myDutyModel.setupScreenModel.dutyBackgroundStyle ?: DutyBackgroundStyleEnum.RECTANGLE
                originalBadgeView.text = item.name
                // The badge shows the duty's own colors, uncorrected, as a reference next to the
                // corrected cells.
                applyCellStyle(originalBadgeView, item.color, item.textColor, dutyBackgroundStyle, textColorMode)

                // ===== 기준 토글에 따른 선택 색 =====
                val selectedColor = if (textColorMode == DutyTextColorModeEnum.BACKGROUND_COLOR) {
                    item.color
                } else {
                    item.textColor
                }

                // 선택 색을 그룹/오늘/공휴일 기준 배경색에 맞춰 보정한다.
                val correctedColor = ContrastColorHelper.getCorrectedColor(selectedColor, colorItems)

                // ===== 셀 1: 일반 — 사용자 그룹 배경색 + 보정 글자색 =====
                normalBodyLayout.setBackgroundColor(groupColor)
                normalTextView.text = item.name
                normalTextView.setTextColor(correctedColor)

                // ===== 셀 2: 오늘 — 사용자 오늘 배경색 + 보정 글자색 =====
                todayBodyLayout.setBackgroundColor(todayColor)
                todayTextView.text = item.name
                todayTextView.setTextColor(correctedColor)

                // ===== 셀 3: 공휴일 — 사용자 공휴일 배경색 + 보정 글자색 =====
                holidayBodyLayout.setBackgroundColor(holidayColor)
                holidayTextView.text = item.name
                holidayTextView.setTextColor(correctedColor)
            }

            /**
             * 셀 스타일 적용.
             * - OVAL: 고정 corner radius(12dp) GradientDrawable + 배경색
             * - RECTANGLE: background=null + backgroundColor
             * - TRANSPARENT BACKGROUND_COLOR: 원본 배경색 → 배경 투명, 텍스트에 배경색 적용
             * - TRANSPARENT TEXT_COLOR: 원본 글자색 → 배경 투명, 텍스트에 글자색 적용
             */
            private fun applyCellStyle(
                textView: TextView,
                dutyBackgroundColor: Int,
                dutyTextColor: Int,
                style: DutyBackgroundStyleEnum,
                colorMode: DutyTextColorModeEnum
            ) {
                // 스타일 적용 색상 결정
                val applyBackgroundColor: Int
                val applyTextColor: Int

                // Only TRANSPARENT looks at colorMode. For example, TRANSPARENT with
                // BACKGROUND_COLOR and a blue duty background gives a transparent background and
                // blue text. OVAL and RECTANGLE always use the duty's background and text colors
                // as they are.
                if (style == DutyBackgroundStyleEnum.TRANSPARENT) {
                    if (colorMode == DutyTextColorModeEnum.TEXT_COLOR) {
                        applyBackgroundColor = Color.TRANSPARENT
                        applyTextColor = dutyTextColor
                    } else {
                        applyBackgroundColor = Color.TRANSPARENT
                        applyTextColor = dutyBackgroundColor
                    }
                } else {
                    applyBackgroundColor = dutyBackgroundColor
                    applyTextColor = dutyTextColor
                }

                textView.setTextColor(applyTextColor)

                if (style == DutyBackgroundStyleEnum.OVAL) {
                    // 고정 corner radius(12dp)의 GradientDrawable
                    val cornerRadius = AndroidUtils.dpToPx(textView.context, 12f)
                    textView.background = DrawableHelper.getGradientDrawableWithCornerRadius(cornerRadius, applyBackgroundColor)
                } else {
                    // Clearing the background first replaces any rounded drawable that a recycled
                    // holder kept from an earlier OVAL bind. The plain color is then set.
                    textView.background = null
                    textView.setBackgroundColor(applyBackgroundColor)
                }
            }
        }
    }
}
