/*
 * Lists duties for a search filter as checkable rows under a header row. getItemViewType maps
 * HEADER fields to type 0 and every other field to type 1, and onCreateViewHolder turns those into
 * header and check-duty holders. Each bind reloads the user's current theme first, then colors the
 * row from its background, image, control and view sections. Four duty-name text sizes are read
 * once at construction, and tapping a duty row passes only its position to the listener.
 */
package kr.dralaria.myduty.adapters

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import kr.dralaria.myduty.R
import kr.dralaria.myduty.enums.SetupFieldEnum
import kr.dralaria.myduty.helpers.DutyTextSizeHelper
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.AndroidUtils
import kr.dralaria.myduty.models.SearchFilterDutyModel
import kr.dralaria.theme.managers.ThemeManager
import kr.dralaria.theme.models.ThemeModel

class SearchFilterDutyAdapter(
    private var context: Context, // 컨텍스트
    private var items: List<SearchFilterDutyModel>, // 근무 리스트
    itemClickListener: AdapterView.OnItemClickListener // 아이템 클릭 이벤트
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned by loadTheme on every bind, so a theme given through setThemeModel is replaced by
     * the user's stored theme at the next bind.
     */
    private lateinit var themeModel: ThemeModel

    /**
     * Pixel sizes from dimension resources, read once in init; applied with COMPLEX_UNIT_PX so
     * they are not scaled a second time.
     */
    private val extraExtraSmallTextSize: Float
    private val extraSmallTextSize: Float
    private val smallTextSize: Float
    private val mediumTextSize: Float

    private fun loadTheme(holder: RecyclerView.ViewHolder) {

        // 테마 설정하기
        val themeEnum = UserDataManager.getInstance().themeEnum
        themeModel = ThemeManager.getInstance().getTheme(context, themeEnum)
    }

    private val itemClickListener: AdapterView.OnItemClickListener
    private fun notifyItemClicked(adapter: SearchFilterDutyAdapter, position: Int, view: View) {
        // The listener gets null parent and view and id 0; the position is the only value it can
        // use.
        adapter.itemClickListener.onItemClick(null, null, position, 0)
    }

    private fun bindDutyItem(holder: CheckDutyViewHolder, searchFilterDutyModel: SearchFilterDutyModel) {
        // Setting TextView.width fixes an exact pixel width, so the badge size follows this
        // computed value rather than wrapping its text.
        val width = AndroidUtils.getCalculatedWidth(context, searchFilterDutyModel.dutyName, R.dimen.setting_duty_minimum_width_badge, 12)

        // badge
        holder.dutyNameTextView.setBackgroundColor(searchFilterDutyModel.dutyColor)
        holder.dutyNameTextView.setTextColor(searchFilterDutyModel.dutyTextColor)
        holder.dutyNameTextView.text = searchFilterDutyModel.dutyName
        holder.dutyNameTextView.width = width

        // 텍스트 크기
        val textSize = DutyTextSizeHelper.getDutyTextSize(
                searchFilterDutyModel.dutyName,
                extraExtraSmallTextSize,
                extraSmallTextSize,
                smallTextSize,
                mediumTextSize
        )
        holder.dutyNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        // 근무 아이템의 하단 라인을 보인다.
        holder.bottomLineView.visibility = if (searchFilterDutyModel.visibleBottomLine) View.VISIBLE else View.GONE

        // 시간
        holder.timeTextView.text = searchFilterDutyModel.time
        // The vacation label is shown or hidden per row for the same recycling reason.
        holder.vacationTextView.visibility = if (searchFilterDutyModel.isVacation) View.VISIBLE else View.GONE

        // 전체 : 배경 색은 테마의 background 색을 사용합니다.
        val background = themeModel.background
        holder.itemView.setBackgroundColor(background)

        // 체크 : 체크 이미지는 ImageSection에서 listImage.check 리소스를 사용합니다.
        val imageSection = themeModel.imageSection
        holder.checkImageView.setBackgroundResource(imageSection.listImage.check)

        // 체크 배경 색 : 체크 여부에 따라 ControlSection의 controlButtonImageOn, controlButtonImageOff 색을 사용합니다.
        val controlSection = themeModel.controlSection
        // Checked state only changes the check layout's background color; the check image stays
        // the same resource either way.
        if (searchFilterDutyModel.checked) {
            holder.checkLayout.setBackgroundColor(controlSection.controlButtonImageOn)
        } else {
            holder.checkLayout.setBackgroundColor(controlSection.controlButtonImageOff)
        }

        // 시간 : ViewSection에서 viewListTitle 색 사용
        // 휴가 : ViewSection에서 viewListDetail 색 사용
        // 테두리(하단) : ViewSection에서 viewListBorderBottom 색 사용
        val viewSection = themeModel.viewSection
        holder.timeTextView.setTextColor(viewSection.viewListTitle)
        holder.vacationTextView.setTextColor(viewSection.viewListDetail)
        holder.bottomLineView.setBackgroundColor(viewSection.viewListBorderBottom)
    }

    // 헤더 배경 : ViewSection에서 viewGroupHeaderBackground 색 사용
    // 헤더 텍스트 : ViewSection에서 viewGroupHeader 색 사용
    // - 헤더 크기 : setup_visible_calendar_height_header_syncable
    private fun bindHeader(holder: FilteredDutyHeaderViewHolder, model: SearchFilterDutyModel) {

        // The dimension is truncated to whole pixels, e.g. 40.8 becomes 40, and written into the
        // inflated layout params to fix the header height.
        val headerHeight2 = context.resources.getDimension(R.dimen.setup_visible_calendar_height_header_syncable).toInt()
        holder.itemView.layoutParams.height = headerHeight2

        // 전체 : 배경색은 ViewSection에서 viewGroupHeaderBackground에 대한 색을 사용합니다.
        val headerLayout = holder.headerLayout
        headerLayout.setBackgroundColor(themeModel.viewSection.viewGroupHeaderBackground)

        // 이름 : 텍스트 색은 ViewSection에서 viewGroupHeader에 대한 색을 사용합니다.
        val nameTextView = holder.nameTextView

        // Header text comes from the drawer string resource rather than from the model.
        nameTextView.text = nameTextView.context.getString(R.string.drawer)
        nameTextView.setTextColor(themeModel.viewSection.viewGroupHeader)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val setupFieldType = items[position].fieldType
        // Only HEADER maps to 0; every other field type becomes a duty row.
        return if (setupFieldType == SetupFieldEnum.HEADER) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // 테미를 불러옵니다.
        loadTheme(holder)
        val model = items[position]
        if (holder is FilteredDutyHeaderViewHolder) {

            // 헤더
            bindHeader(holder, model)
        } else if (holder is CheckDutyViewHolder) {

            // Captures the position at bind time, so a tap reports the index this row had when
            // last bound.
            holder.itemView.setOnClickListener { v: View ->
                notifyItemClicked(
                        this,
                        position,
                        v
                )
            }
            bindDutyItem(holder, model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 0 and 1 mirror getItemViewType; any other value throws.
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.view_filtered_duty_header, parent, false)
                FilteredDutyHeaderViewHolder(view)
            }
            1 -> {
                val view = inflater.inflate(R.layout.view_search_filter_duty_field, parent, false)
                CheckDutyViewHolder(view)
            }
            else -> throw IllegalArgumentException("SearchFilterDutyAdapter | Invalid view type")
        }
    }

    fun setData(items: List<SearchFilterDutyModel>) {
        // Only replaces the list; without a notify call the RecyclerView keeps showing the old
        // rows.
        this.items = items
    }

    fun setThemeModel(themeModel: ThemeModel) {
        // Overwritten by loadTheme at the start of the next bind.
        this.themeModel = themeModel
    }

    init {
        val resources = context.resources
        extraExtraSmallTextSize = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_extra_extra_small)
        extraSmallTextSize = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_extra_small)
        smallTextSize = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_small)
        mediumTextSize = resources.getDimension(R.dimen.setting_duty_textsize_duty_name_medium)

        this.itemClickListener = itemClickListener
    }
}
