/*
 * Shows search results as a mixed list of date headers, duty rows and bottom lines, with each
 * row's kind taken from its SearchDutyModel type. getItemViewType passes the type's index to
 * onCreateViewHolder, which picks the matching layout and holder. onBindViewHolder then fills each
 * holder and applies theme colours. The theme is reloaded from the user's setting on every bind,
 * unless setThemeModel has supplied one.
 */
package kr.dralaria.myduty.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.dralaria.myduty.R
import kr.dralaria.myduty.enums.SearchDutyViewTypeEnum
import kr.dralaria.myduty.helpers.DrawableHelper
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.models.SearchDutyModel
import kr.dralaria.theme.managers.ThemeManager
import kr.dralaria.theme.models.ThemeModel

class SearchDutyAdapter(private var context: Context, private var duties: List<SearchDutyModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var themeModel: ThemeModel
    /**
     * Decides whether applyTheme may overwrite themeModel. It is false until setThemeModel runs.
     */
    private var themeModelSupplied = false

    /**
     * Loads the user's theme on every bind, unless one was passed in through setThemeModel.
     */
    private fun applyTheme(holder: RecyclerView.ViewHolder) {
        if (themeModelSupplied) return
        val userDataManager = UserDataManager.getInstance()
        val themeEnum = userDataManager.themeEnum
        val themeManager = ThemeManager.getInstance()
        themeModel = themeManager.getTheme(context, themeEnum)
    }

    private fun bindDutyItem(holder: DutyItemViewHolder, model: SearchDutyModel) {
        holder.dutyColorView.setBackgroundColor(model.dutyColor)

        holder.dutyNameTextView.text = model.dutyName
        holder.dutyNameTextView.setTextColor(themeModel.viewSection.viewListTitle)

        val duty = DrawableHelper.getGradientDrawableWithShape(1, themeModel.labelSection.labelLabel)
        holder.dutyCountTextView.background = duty

        // The count is shown as plain decimal text on a badge drawn in the theme's label colour.
        holder.dutyCountTextView.text = model.dutyCount.toString()
        holder.dutyCountTextView.setTextColor(themeModel.labelSection.labelLabelText)

        holder.dutyDayTextView.text = model.dutyDays
        holder.dutyDayTextView.setTextColor(themeModel.viewSection.viewListTitle)
    }

    override fun getItemCount(): Int {
        return duties.size
    }

    override fun getItemViewType(position: Int): Int {
        val model = duties[position]
        // This index must equal the DATE, DUTY or BOTTOM_LINE index checked in onCreateViewHolder,
        // or creating the holder throws.
        return model.type.index
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        applyTheme(holder)

        val searchDutyModel = duties[position]

        // These three holder kinds are the only ones onCreateViewHolder creates. A holder of any
        // other type would be left unbound.
        if (holder is SearchDateViewHolder) {
            holder.dateTextView.text = searchDutyModel.formatDate
            holder.dateTextView.setTextColor(themeModel.viewSection.viewListTitle)
        } else if (holder is DutyItemViewHolder) {
            bindDutyItem(holder, searchDutyModel)
        } else if (holder is BottomLineViewHolder2) {
            // Visibility is set explicitly on each bind rather than left to the layout's default.
            holder.bottomLineView.visibility = View.VISIBLE
            holder.bottomLineView.setBackgroundColor(themeModel.viewSection.viewListBorderBottom)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        if (viewType == SearchDutyViewTypeEnum.DATE.index) {
            val view = layoutInflater.inflate(R.layout.view_search_duty_date_field, parent, false)
            return SearchDateViewHolder(view)
        } else if (viewType == SearchDutyViewTypeEnum.DUTY.index) {
            val view = layoutInflater.inflate(R.layout.view_search_duty_item, parent, false)
            return DutyItemViewHolder(view)
        } else if (viewType == SearchDutyViewTypeEnum.BOTTOM_LINE.index) {
            val view = layoutInflater.inflate(R.layout.view_search_duty_bottom_line_field, parent, false)
            return BottomLineViewHolder2(view)
        } else {
            throw IllegalArgumentException("SearchDutyAdapter | onCreateViewHolder | Invalid view type")
        }
    }

    /**
     * Swaps the list reference without notifying the RecyclerView. Item count and view types
     * follow the new list only after a refresh.
     */
    fun setData(duties: List<SearchDutyModel>) {
        this.duties = duties
    }

    /**
     * Fixes the theme for all later binds: applyTheme returns early once themeModelSupplied is
     * true, and nothing clears that flag.
     */
    fun setThemeModel(themeModel: ThemeModel) {
        this.themeModel = themeModel
        this.themeModelSupplied = true
    }
}
