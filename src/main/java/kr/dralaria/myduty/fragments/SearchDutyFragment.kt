/*
 * Lists, month by month, when each chosen duty is scheduled, as rows of month headers, per-duty
 * rows and separators. Tapping the search text opens SearchFilterDutyActivity, and the choice
 * comes back as an EventBus message holding comma-separated duty ids. onEventMainThread passes it
 * to refreshDuties, which waits for FirstSearchHelper.refreshData and then lets bindDuties rebuild
 * the shared data list, hand it to the adapter and scroll. The fragment listens on EventBus only
 * between onCreateView and onDestroyView.
 */
package kr.dralaria.myduty.fragments

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import listeners.ForceLoadListener

import de.greenrobot.event.EventBus

import java.util.Calendar

import kr.dralaria.myduty.BaseFragment
import kr.dralaria.myduty.R
import kr.dralaria.myduty.activities.SearchFilterDutyActivity
import kr.dralaria.myduty.adapters.SearchDutyAdapter
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.enums.SearchDutyViewTypeEnum
import kr.dralaria.myduty.helpers.DateTimeUtils
import kr.dralaria.myduty.helpers.DrawableHelper
import kr.dralaria.myduty.helpers.DutyScheduleHelper
import kr.dralaria.myduty.helpers.FirstSearchHelper
import kr.dralaria.myduty.helpers.SearchIndexHelper
import kr.dralaria.myduty.managers.DutyManager
import kr.dralaria.myduty.misc.WebViewLauncher
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.myduty.models.SearchDutyModel

class SearchDutyFragment : BaseFragment() {
    /**
     * Shows either the keyword prompt or the comma-joined names of the duties last bound.
     */
    private lateinit var searchView: TextView
    private lateinit var searchViewBottomLine: View
    private lateinit var emptyImageView: ImageView
    private lateinit var emptyTextView: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var statsImageView: ImageView

    /**
     * Adapter
     */
    private lateinit var searchDutyAdapter: SearchDutyAdapter
    /**
     * Rows in display order: for each month a DATE header, zero or more DUTY rows, then a
     * BOTTOM_LINE separator.
     */
    private lateinit var data: MutableList<SearchDutyModel>

    /**
     * CREATE
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_search_duty, container, false)
        setContentView(view)
        setHasOptionsMenu(true)
        // initAdapter must run first because initViews puts searchDutyAdapter on the RecyclerView,
        // and applyTheme must run last because it uses views that initViews binds.
        initAdapter(view)
        initViews(view)
        applyTheme(view)
        // Paired with unregister in onDestroyView, so filter results arrive only while the view
        // exists.
        EventBus.getDefault().register(this)
        return view
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * 테마 적용
     */
    private fun applyTheme(view: View) {
        val themeModel = getThemeModel()
        val viewSection = themeModel.viewSection
        val labelSection = themeModel.labelSection
        view.findViewById<View>(R.id.search_icon_layout)
                .background = DrawableHelper.getGradientDrawableWithShape(GradientDrawable.OVAL, labelSection.labelGray)
        view.findViewById<ImageView>(R.id.search_icon_imageview)
                .setImageResource(R.drawable.navi_bt_search_w)
        searchView.setHintTextColor(viewSection.viewListTextPlaceholder)
        searchView.setTextColor(viewSection.viewListTextField)
        searchViewBottomLine.setBackgroundColor(viewSection.viewListBorderBottom)
        emptyTextView.setTextColor(viewSection.viewFont)
        searchDutyAdapter.setThemeModel(themeModel)
    }

    /**
     * initAdapter
     */
    private fun initAdapter(view: View) {
        this.data = mutableListOf()
        searchDutyAdapter = SearchDutyAdapter(activity as Context, this.data)
    }

    /**
     * 모든 View Binding
     */
    private fun initViews(view: View) {
        searchView = view.findViewById(R.id.search_view)
        // Set as text rather than a hint; bindDuties later replaces it with the selected duty
        // names.
        searchView.text = getString(R.string.please_enter_keyword)
        searchView.setOnClickListener { onSearchClick(it) }
        searchViewBottomLine = view.findViewById(R.id.search_view_bottom_line)
        emptyImageView = view.findViewById(R.id.empty_imageview)
        emptyTextView = view.findViewById(R.id.empty_textview)
        recyclerView = view.findViewById(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = searchDutyAdapter
        statsImageView = view.findViewById(R.id.stats_imageview)
        statsImageView.setOnClickListener { onStatsClick(it) }
    }

    private fun onSearchClick(view: View) {
        startActivity(Intent(requireActivity(), SearchFilterDutyActivity::class.java))
    }

    private fun onStatsClick(view: View) {
        val calendar = DateTimeUtils.getCalendar()
        // Calendar.MONTH is zero-based, so adding 1 passes the month as 1 to 12.
        WebViewLauncher.stats(requireActivity(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
    }

    /**
     * 검색 결과가 없으면 빈 화면을 보여주고 true 반환
     */
    private fun updateEmptyState(dutyScheduleMap: Map<String, List<Map<String, List<Int>>>>): Boolean {
        // Everything is hidden first, so exactly one group ends up visible: the empty image and
        // text, or the list and the stats button.
        emptyImageView.visibility = View.GONE
        emptyTextView.visibility = View.GONE
        recyclerView.visibility = View.GONE
        statsImageView.visibility = View.GONE
        var size = 0
        // Totals schedule maps over all duties; two duties with 0 and 2 schedules give 2 and show
        // the list, while an empty map gives 0.
        for ((_, value) in dutyScheduleMap) {
            size += value.size
        }
        if (size == 0) {
            emptyImageView.visibility = View.VISIBLE
            emptyTextView.visibility = View.VISIBLE
            return true
        } else {
            recyclerView.visibility = View.VISIBLE
            statsImageView.visibility = View.VISIBLE
        }
        return false
    }

    private fun refreshDuties(event: String) {
        // The list is cleared only once the refresh reports back, right before the rebuild, so
        // rows from an earlier search do not pile up.
        FirstSearchHelper.refreshData(requireActivity(), object : ForceLoadListener {
            override fun onResult(forceLoad: Boolean) {
                data.clear()
                bindDuties(event)
            }
        })
    }

    /**
     * 선택한 듀티들을 바인딩
     */
    private fun bindDuties(event: String) {
        val dutyIds = event.split(",")
        val dutyScheduleMap = mutableMapOf<String, List<Map<String, List<Int>>>>()
        var searchViewText = ""
        for (dutyId in dutyIds) {
            // Unknown ids are skipped, so they add neither a name nor a map entry.
            val dutyModel = DutyManager.getInstance().getDutyModel(dutyId) ?: continue
            searchViewText += dutyModel.name + ", "
            val dutySchedules = DutyScheduleHelper.getSchedules(dutyId)
            dutyScheduleMap[dutyId] = dutySchedules
        }
        searchViewText = searchViewText.removeSuffix(", ")
        searchView.text = searchViewText
        if (updateEmptyState(dutyScheduleMap)) return
        val dates = DutyScheduleHelper.getDates(dutyScheduleMap)
        for (item in dates) {
            // The first four characters of the month key are read as the year and the next two as
            // the month; a key shorter than six characters makes substring throw.
            val year = item.substring(0, 4).toInt()
            val month = item.substring(4, 6).toInt()
            val calendar = DateTimeUtils.getCalendar(year, month, 1)
            val searchDateString = DateUtils.formatDateTime(context, calendar.timeInMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_MONTH_DAY)
            data.add(SearchDutyModel(SearchDutyViewTypeEnum.DATE, item, searchDateString))
            for ((dutyId, value) in dutyScheduleMap) {
                // Keeps this duty's schedule maps that have an entry for the current month key; a
                // duty with none gets no row under this header.
                val calendars = mutableListOf<Map<String, List<Int>>>()
                for (schedule in value) {
                    if (schedule.containsKey(item)) {
                        calendars.add(schedule)
                    }
                }
                if (calendars.isEmpty()) {
                    continue
                }
                var jobDateString = ""
                var jobCount = 0
                // Only the first match is read: jobCount ends as the size of the last list
                // visited, while jobDateString joins every list, so {key: [3, 10, 17]} gives 3 and
                // "3, 10, 17".
                for ((_, v) in calendars[0]) {
                    jobCount = v.size
                    for (date in v) {
                        if (jobDateString.isEmpty()) {
                            jobDateString = date.toString()
                        } else {
                            jobDateString += ", " + date
                        }
                    }
                }
                val dutyModel = DutyManager.getInstance().getDutyModel(dutyId) ?: continue
                data.add(SearchDutyModel(SearchDutyViewTypeEnum.DUTY, "", "", dutyModel.color, dutyModel.name, jobCount, jobDateString))
            }
            // Added after every month, even one that got no duty rows.
            data.add(SearchDutyModel(SearchDutyViewTypeEnum.BOTTOM_LINE))
        }
        val dateItems = mutableListOf<String>()
        // One entry per row: headers give their month key and other rows the fixed "999912", so
        // the index getScrollIndex returns is a valid adapter position.
        for (item in data) {
            if (item.type == SearchDutyViewTypeEnum.DATE) {
                dateItems.add(item.date)
            } else {
                dateItems.add("999912")
            }
        }
        val nowIndex = SearchIndexHelper.getScrollIndex(dateItems)
        // The list is set and fully refreshed before scrolling, so scrollToPosition targets rows
        // that exist.
        searchDutyAdapter.setData(data)
        searchDutyAdapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(nowIndex)
    }

    /**
     * Event Bus
     */
    fun onEventMainThread(eventBusModel: EventBusModel) {
        // EventBus calls onEventMainThread on the main thread, so views may be touched here; every
        // other message name is ignored.
        when (eventBusModel.name) {
            EventBusMessageEnum.EVENT_SEARCH_FILTER_DUTY -> {
                // A payload that is not a String throws ClassCastException here.
                val data = eventBusModel.`object` as String
                refreshDuties(data)
            }
            else -> {
            }
        }
    }
}
