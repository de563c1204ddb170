/*
 * Shows a keyword search over calendar events. Pressing the keyboard's search action either shows
 * a promotional banner whose keyword matches, or refreshes data through FirstSearchHelper and then
 * rebuilds the result list. In that list, events are grouped under localized date headers and each
 * group ends with a bottom line. The `results` list is shared by the adapter, the item click
 * listener and `showResults`, and it is rebuilt in place on every event search. `onCreateView`
 * must create the adapter before the views and apply the theme last, because later steps read
 * fields that earlier steps set.
 */
package kr.dralaria.myduty.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import listeners.ForceLoadListener

import kr.dralaria.api.enums.AppSearchBannerEnum
import kr.dralaria.api.models.AppSearchBannerDetailModel
import kr.dralaria.myduty.BaseFragment
import kr.dralaria.myduty.R
import kr.dralaria.myduty.activities.ScheduleActivity
import kr.dralaria.myduty.adapters.SearchEventAdapter
import kr.dralaria.myduty.enums.SearchEventViewTypeEnum
import kr.dralaria.myduty.helpers.DateTimeUtils
import kr.dralaria.myduty.helpers.DrawableHelper
import kr.dralaria.myduty.helpers.SearchEventHelper
import kr.dralaria.myduty.helpers.FirstSearchHelper
import kr.dralaria.myduty.helpers.GsonProvider
import kr.dralaria.myduty.helpers.SearchIndexHelper
import kr.dralaria.myduty.helpers.WebActionHelper
import kr.dralaria.myduty.managers.AppSearchBannerManager
import kr.dralaria.myduty.managers.CalendarManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.ImageLoader
import kr.dralaria.myduty.models.EventModel
import kr.dralaria.myduty.models.SearchEventModel
import kr.dralaria.myduty.views.ScheduleFieldTitleView

/**
 * Fragment that owns the search field, the empty-state views, the banner image and the result
 * list, all wired up in `onCreateView`.
 */
class SearchEventFragment : BaseFragment() {
    // region View

    private lateinit var searchView: ScheduleFieldTitleView
    private lateinit var searchViewBottomLine: View

    private lateinit var emptyImageView: ImageView
    private lateinit var emptyTextView: TextView
    private lateinit var eventBannerImageView: ImageView

    private lateinit var recyclerView: RecyclerView

    private lateinit var searchEventAdapter: SearchEventAdapter
    /**
     * The same list instance is handed to the adapter and read by the click listener by row
     * position, so it is mutated in place rather than replaced.
     */
    private lateinit var results: MutableList<SearchEventModel>

    // endregion

    // region Override Method

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search_event, container, false)
        setContentView(view)
        setHasOptionsMenu(true)

        // `initViews` passes `searchEventAdapter` to the RecyclerView, and `applyTheme` themes
        // both views and adapter, so reordering these calls would hit an uninitialized lateinit
        // property.
        initAdapter(view)
        initViews(view)
        applyTheme(view)

        return view
    }

    // endregion

    // region Private Method

    private fun applyTheme(view: View) {
        val themeModel = themeModel
        val viewSection = themeModel.getViewSection()
        val labelSection = themeModel.getLabelSection()

        //검색 아이콘 배경 색상
        view.findViewById<View>(R.id.search_icon_layout).background = DrawableHelper.getGradientDrawableWithShape(1, labelSection.labelGray)
        (view.findViewById<View>(R.id.search_icon_imageview) as ImageView).setImageResource(R.drawable.navi_bt_search_w)

        //검색어를 입력하는 영역
        searchView.titleEditText.setHintTextColor(viewSection.viewListTextPlaceholder)
        searchView.titleEditText.setTextColor(viewSection.viewListTextField)
        searchViewBottomLine.setBackgroundColor(viewSection.viewListBorderBottom)

        //검색 결과 텍스트 색상
        emptyTextView.setTextColor(viewSection.viewFont)

        //검색 아이템
        searchEventAdapter.setThemeModel(themeModel)
    }

    private fun initAdapter(contentView: View) {
        results = ArrayList()

        // The tapped row's event is serialized with Gson and passed to ScheduleActivity as the
        // string extra "serializedEventModel".
        val onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val eventModel = results[position].event
            val serializedEventModel = GsonProvider.getInstance().toJson(eventModel, EventModel::class.java)
            val intent = Intent(requireActivity(), ScheduleActivity::class.java)
            intent.putExtra("serializedEventModel", serializedEventModel)
            startActivity(intent)
        }

        searchEventAdapter = SearchEventAdapter(activity as Context, results, onItemClickListener)
    }

    private fun initViews(contentView: View) {
        searchView = contentView.findViewById<View>(R.id.search_view) as ScheduleFieldTitleView
        searchView.hideImage()
        val editText: EditText = searchView.titleEditText
        editText.setHint(getString(R.string.please_enter_keyword))
        editText.inputType = InputType.TYPE_CLASS_TEXT
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Only the IME search action is consumed, and the lambda's views are forwarded so the
        // handler can read the field's current text.
        editText.setOnEditorActionListener { v, actionId, event -> onSearchEditorAction(editText, v, actionId, event) }

        searchViewBottomLine = contentView.findViewById(R.id.search_view_bottom_line)
        emptyImageView = contentView.findViewById<View>(R.id.empty_imageview) as ImageView
        emptyTextView = contentView.findViewById<View>(R.id.empty_textview) as TextView
        eventBannerImageView = contentView.findViewById<View>(R.id.event_banner_imageview) as ImageView
        recyclerView = contentView.findViewById(R.id.recyclerview)
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        recyclerView.setAdapter(searchEventAdapter)
    }

    private fun onSearchEditorAction(editText: EditText, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The trimmed keyword is captured before the field is cleared, so the search still
            // uses the typed text. Returning true consumes the action.
            search(editText.text.toString().trim())
            searchView.titleEditText.text.clear()
            return true
        }
        return false
    }

    /**
     * Hides all three views first, then shows either the empty image and text or the list. It
     * returns true when there are no events, and it leaves the banner image untouched.
     */
    private fun updateEmptyState(events: List<Any>): Boolean {
        val empty = events.size == 0
        emptyImageView.visibility = View.GONE
        emptyTextView.visibility = View.GONE
        recyclerView.visibility = View.GONE
        if (empty == true) {
            emptyImageView.visibility = View.VISIBLE
            emptyTextView.visibility = View.VISIBLE
            return true
        } else {
            recyclerView.visibility = View.VISIBLE
        }

        return false
    }

    //region Search

    private fun search(keyword: String) {
        // 배너가 진행 중이면 배너를 보여주고 끝낸다.

        val banner = AppSearchBannerManager.getInstance().getBanner(requireActivity(), AppSearchBannerEnum.SEARCH_EVENT)
        // The banner keyword is compared without case, so a banner keyword "Event" matches a typed
        // "event". A match skips the event search entirely.
        if (banner != null && banner.getKeyword().equals(keyword, ignoreCase = true)) {
            eventBannerImageView.visibility = View.GONE
            // A banner without an image, or with an image URL that is blank after trimming, opens
            // its link at once instead of being displayed.
            if (banner.getImageUrl() == null) {
                WebActionHelper.action(requireActivity(), banner.getLink())
                return
            }

            val imageUrl = banner.getImageUrl()!!.trim()
            if (imageUrl.isEmpty()) {
                WebActionHelper.action(requireActivity(), banner.getLink())
                return
            }

            // Hides the empty state so only the banner image shows. `results` is not cleared here,
            // so the list keeps its earlier rows.
            emptyImageView.visibility = View.GONE
            emptyTextView.visibility = View.GONE
            eventBannerImageView.visibility = View.VISIBLE
            ImageLoader.loadImage(requireActivity(), eventBannerImageView, imageUrl, ImageLoader.CacheRefreshPolicy.ONCE, ImageView.ScaleType.FIT_CENTER)
            eventBannerImageView.setOnClickListener { openBannerLink(banner, it) }
            return
        }

        // The callback rebuilds results whether or not the refresh succeeded, reading whatever
        // CalendarManager's event map currently holds.
        FirstSearchHelper.refreshData(requireActivity(), object : ForceLoadListener {
            override fun onResult(success: Boolean) {
                // Cleared first so rows from a previous search do not accumulate, and the banner
                // is hidden because this is a normal search.
                results.clear()
                eventBannerImageView.visibility = View.GONE

                val eventModelMap = CalendarManager.getInstance().eventModelMap
                val events = SearchEventHelper.getEvents(keyword, eventModelMap)
                showResults(events)
            }
        })
    }

    private fun openBannerLink(model: AppSearchBannerDetailModel, v: View) {
        WebActionHelper.action(requireActivity(), model.getLink())
    }

    private fun showResults(events: List<EventModel>) {
        val empty = updateEmptyState(events)
        if (empty == true) {
            return
        }

        // Rows follow the iteration order of the date-to-events map returned here.
        val datesToEvents = SearchEventHelper.getDates(events)
        for ((date, value) in datesToEvents) {
            // Each date key is parsed from its RFC 3339 form into year, month and day, then
            // formatted as a localized date with abbreviated weekday and month plus the year.
            val dateModel = DateTimeUtils.getYyyyMMddModelFromFormat3339(date)
            val calendar = DateTimeUtils.getCalendar(dateModel.year, dateModel.month, dateModel.day)
            val localizedFrom = DateUtils.formatDateTime(
                context,
                calendar.timeInMillis,
                DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or
                    DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH
            )
            // For two dates with two and one events, the rows become DATE, EVENT, EVENT,
            // BOTTOM_LINE, DATE, EVENT, BOTTOM_LINE, which is seven rows.
            results.add(SearchEventModel(SearchEventViewTypeEnum.DATE, date, localizedFrom))

            val size = value.size
            for (i in 0 until size) {
                var event = value[i]

                // Deep-copy the event
                val serializedEvent = GsonProvider.getInstance().toJson(event, EventModel::class.java)
                // The Gson round trip yields a new object, so the row does not share its event
                // instance with CalendarManager's map.
                event = GsonProvider.getInstance().fromJson(serializedEvent, EventModel::class.java)

                val calendarModel = UserDataManager.getInstance().myDutyModel.getCalendarModel(event.calendarId)
                // An event whose calendar is not found gets color 0.
                val calendarColor = if (calendarModel != null) calendarModel.color else 0
                results.add(SearchEventModel(SearchEventViewTypeEnum.EVENT, "", "", event, calendarColor))

                if (i == size - 1)
                    results.add(SearchEventModel(SearchEventViewTypeEnum.BOTTOM_LINE))
            }
        }

        // Add index to scroll to the nearest thing
        val stringDates = mutableListOf<String>()
        // Builds a list parallel to `results`. Date rows contribute their date and every other row
        // contributes "9999-12-31", so the helper's returned index is a valid position in
        // `results`. For the seven rows above, that list is d1, then the sentinel three times,
        // then d2, then the sentinel twice.
        for (obj in results) {
            if (obj.type == SearchEventViewTypeEnum.DATE)
                stringDates.add(obj.date)
            else
                stringDates.add("9999-12-31")
        }
        val scrollIndex = SearchIndexHelper.getScrollIndex(stringDates)

        // `setData` receives the same list the adapter already holds, and a full
        // `notifyDataSetChanged` is used because the whole list was rebuilt.
        searchEventAdapter.setData(results)
        searchEventAdapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(scrollIndex)
    }

    //endregion

    // endregion
}
