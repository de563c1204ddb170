/*
 * Feeds a RecyclerView with search results made of three row kinds: a date heading, an event entry
 * and a bottom divider. Each model's type index decides the view type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it with theme colors. The theme is loaded at the
 * start of every bind, before any color is read. A tap on an event row reports only its position
 * to the listener given at construction.
 */
package kr.dralaria.myduty.adapters

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import kr.dralaria.theme.models.ThemeModel
import kr.dralaria.myduty.R
import kr.dralaria.myduty.enums.SearchEventViewTypeEnum
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.models.SearchEventModel
import kr.dralaria.theme.managers.ThemeManager

class SearchEventAdapter(
    private var context: Context, // 앱 컨텍스트
    private var events: List<SearchEventModel>, // 검색 이벤트 리스트
    itemClickListener: AdapterView.OnItemClickListener // 아이템 클릭 리스너
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set either by setThemeModel or by loadTheme; every bind calls loadTheme first, so it is
     * initialized before any color is read.
     */
    private lateinit var themeModel: ThemeModel
    /**
     * Once true, loadTheme stops replacing the theme with the user's stored one.
     */
    private var themeModelSupplied = false

    private fun loadTheme(holder: RecyclerView.ViewHolder) {
        if (themeModelSupplied) return
        val themeEnum = UserDataManager.getInstance().themeEnum

        // Runs on every bind and loads the user's current theme, unless a theme was passed in
        // through setThemeModel.
        themeModel = ThemeManager.getInstance().getTheme(context, themeEnum)
    }

    private val itemClickListener: AdapterView.OnItemClickListener
    private fun notifyItemClicked(adapter: SearchEventAdapter, position: Int, view: View) {
        // The listener gets null for parent and view and 0 for id, so position is the only data
        // passed on.
        adapter.itemClickListener.onItemClick(null, null, position, 0)
    }

    private fun bindEventItem(holder: CalendarItemViewHolder, searchEventModel: SearchEventModel) {
        // Rows without an event return here and keep whatever the recycled holder showed before.
        val event = searchEventModel.event ?: return

        // 달력 색을 배경으로 지정
        val calendarColor = searchEventModel.calendarColor
        holder.calendarColorView.setBackgroundColor(calendarColor)

        // 제목 설정
        holder.titleTextView.text = if (event.title == null || event.title!!.isEmpty()) context.getString(R.string.no_title) else event.title
        holder.titleTextView.setTextColor(themeModel.viewSection.viewListTitle)

        // 시간
        val createdAt: String = if (event.continuousDaysModel != null) {
            if (event.continuousDaysModel!!.isAllDay) {
                // 종일 이벤트
                context.getString(R.string.allday)
            } else {
                // 시간 지정 이벤트
                event.continuousDaysModel!!.getHHmm()
            }
        } else {
            if (event.allDay) {
                // 종일 이벤트
                context.getString(R.string.allday)
            } else {
                // Start and end are formatted as clock times only; NO_NOON and NO_MIDNIGHT keep
                // those hours from being written as words, giving for example "09:00 - 18:00" in a
                // 24-hour locale.
                val startText = DateUtils.formatDateTime(context, event.start, DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT)
                val endText = DateUtils.formatDateTime(context, event.end, DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT)

                // 시간 지정 이벤트 "시작 - 종료"
                "$startText - $endText"
            }
        }

        holder.detailTextView.text = createdAt
        holder.detailTextView.setTextColor(themeModel.viewSection.viewListDetail)

        // 위치 기입
        val location: CharSequence? = if (event.placeModel == null) "" else event.placeModel!!.placeName
        // Hidden first because holders are recycled; a missing place or a null or empty name
        // leaves it hidden instead of showing an older row's location.
        holder.locationTextView.visibility = View.GONE
        if (!location.isNullOrEmpty()) {
            holder.locationTextView.visibility = View.VISIBLE
            holder.locationTextView.text = location
            holder.locationTextView.setTextColor(themeModel.viewSection.viewListDetail)
        }
    }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun getItemViewType(position: Int): Int {
        // The enum index doubles as the view type, so it must match the indexes checked in
        // onCreateViewHolder.
        return events[position].type.index
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 테미를 불러옵니다.
        loadTheme(holder)
        val model = events[position]
        if (holder is SearchEventDateViewHolder) {
            holder.dateTextView.text = model.formatDate
            holder.dateTextView.setTextColor(themeModel.viewSection.viewListTitle)
        } else if (holder is CalendarItemViewHolder) {

            // The position is captured at bind time, so the listener receives the index this row
            // had when last bound.
            holder.itemView.setOnClickListener { v: View ->
                notifyItemClicked(
                        this,
                        position,
                        v
                )
            }

            bindEventItem(holder, model)
        } else if (holder is BottomLineViewHolder) {
            holder.bottomLineView.visibility = View.VISIBLE
            holder.bottomLineView.setBackgroundColor(themeModel.viewSection.viewListBorderBottom)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == SearchEventViewTypeEnum.DATE.index) {
            val view = inflater.inflate(R.layout.view_search_event_date_field, parent, false)
            return SearchEventDateViewHolder(view)
        } else if (viewType == SearchEventViewTypeEnum.EVENT.index) {
            val view = inflater.inflate(R.layout.view_search_event_item, parent, false)
            return CalendarItemViewHolder(view)
        } else if (viewType == SearchEventViewTypeEnum.BOTTOM_LINE.index) {
            val view = inflater.inflate(R.layout.view_search_event_bottom_line_field, parent, false)
            return BottomLineViewHolder(view)
        }
        throw IllegalArgumentException("SearchEventAdapter | onCreateViewHolder | Invalid view type")
    }

    fun setData(events: List<SearchEventModel>) {
        // Only swaps the list; no notify method is called, so the RecyclerView redraws only after
        // the caller signals a change.
        this.events = events
    }

    fun setThemeModel(themeModel: ThemeModel) {
        // The flag set alongside makes later binds keep this theme rather than reloading the
        // user's one.
        this.themeModel = themeModel
        this.themeModelSupplied = true
    }

    init {
        this.itemClickListener = itemClickListener
    }
}
