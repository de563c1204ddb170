/*
 * Shows search menu entries as a single kind of row, each bound from a SearchMenuModel with a
 * title, an optional description and a location. Every bind first reloads the user's current
 * theme, which replaces any theme set through setThemeModel, then colors the texts and bottom
 * border from its view section. A tap reports only the row's position to the listener given at
 * construction.
 */
package kr.dralaria.myduty.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import kr.dralaria.theme.models.ThemeModel
import kr.dralaria.myduty.R
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.models.SearchMenuModel
import kr.dralaria.theme.managers.ThemeManager

class SearchMenuAdapter(
    private var context: Context, // 컨텍스트
    private var items: List<SearchMenuModel>, // 검색 메뉴 항목
    private val itemClickListener: AdapterView.OnItemClickListener // 아이템 클릭 리스너
) : RecyclerView.Adapter<MenuItemViewHolder>() {

    private lateinit var themeModel: ThemeModel

    private fun loadTheme(holder: RecyclerView.ViewHolder) {

        // 테마 설정하기
        val themeEnum = UserDataManager.getInstance().themeEnum
        themeModel = ThemeManager.getInstance().getTheme(context, themeEnum)
    }

    private fun notifyItemClicked(adapter: SearchMenuAdapter, position: Int, view: View) {
        // Parent and view are passed as null and id as 0, so listeners can rely only on position.
        adapter.itemClickListener.onItemClick(null, null, position, 0)
    }

    private fun bindMenuItem(holder: MenuItemViewHolder, searchMenuModel: SearchMenuModel) {

        // 제목(Title)
        holder.titleTextView.text = searchMenuModel.title
        holder.titleTextView.setTextColor(themeModel.viewSection.viewListTitle)

        // 설명(Desription)
        holder.descriptionTextView.visibility = View.GONE
        if (searchMenuModel.description.isNotEmpty()) {
            holder.descriptionTextView.visibility = View.VISIBLE
            holder.descriptionTextView.text = searchMenuModel.description
            holder.descriptionTextView.setTextColor(themeModel.viewSection.viewListDetail)
        }

        // 위치
        holder.locationTextView.text = searchMenuModel.location
        holder.locationTextView.setTextColor(themeModel.viewSection.viewListDetail)

        // 하단 테두리 색 : ViewSection에서 viewListBorderBottom에 대한 색을 사용합니다.
        holder.bottomLineView.setBackgroundColor(themeModel.viewSection.viewListBorderBottom)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(items: List<SearchMenuModel>) {
        // No notify call here; the list change shows only after the caller signals it.
        this.items = items
    }

    fun setThemeModel(themeModel: ThemeModel) {
        this.themeModel = themeModel
    }

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {

        // 테미를 불러옵니다.
        loadTheme(holder)
        val model = items[position]

        // 메뉴 : 메뉴 항목 UI 바인딩.
        bindMenuItem(holder, model)

        // 메뉴 클릭 : 클릭 이벤트 지원
        holder.itemView.setOnClickListener { v: View -> notifyItemClicked(this, position, v) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.view_search_menu_item, parent, false)
        return MenuItemViewHolder(view)
    }
}
