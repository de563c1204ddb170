/*
 * Shows app menus that can be searched by keyword. On creation it lists six randomly chosen menus.
 * When the user presses the keyboard's search action, the keyword either opens or shows a matching
 * event banner, or lists the menus that match it. The mutable `results` list is handed to the
 * adapter once, then cleared and refilled by showMenus and read by position in onMenuItemClick, so
 * all three see the same rows. updateEmptyState decides whether the empty views or the list is
 * visible.
 */
package kr.dralaria.myduty.fragments

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputType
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
import menu.CalendarMenuItem
import kr.dralaria.api.enums.AppSearchBannerEnum
import kr.dralaria.api.enums.SearchKeywordCategoryEnum
import kr.dralaria.api.enums.UserFromTypeEnum
import kr.dralaria.api.models.AppSearchBannerDetailModel
import kr.dralaria.myduty.BaseFragment
import kr.dralaria.myduty.R
import kr.dralaria.myduty.adapters.SearchMenuAdapter
import kr.dralaria.myduty.enums.SearchCalendarMenuEnum
import kr.dralaria.myduty.enums.SearchGroupMenuEnum
import kr.dralaria.myduty.enums.SearchSettingMenuEnum
import kr.dralaria.myduty.helpers.DrawableHelper
import kr.dralaria.myduty.helpers.MenuInstanceHelper
import kr.dralaria.myduty.helpers.SearchKeywordHelper
import kr.dralaria.myduty.helpers.SearchMenuHelper
import kr.dralaria.myduty.helpers.WebActionHelper
import kr.dralaria.myduty.managers.AppSearchBannerManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.ImageLoader
import kr.dralaria.myduty.models.SearchMenuModel
import kr.dralaria.myduty.views.ScheduleFieldTitleView

class SearchMenuFragment : BaseFragment() {

    private lateinit var searchView: ScheduleFieldTitleView
    private lateinit var searchViewBottomLine: View
    private lateinit var emptyImageView: ImageView
    private lateinit var emptyTextView: TextView
    private lateinit var eventBannerImageView: ImageView
    private lateinit var recyclerView: RecyclerView

    private lateinit var searchMenuAdapter: SearchMenuAdapter
    /**
     * Same instance as the adapter's data list. It is changed in place rather than reassigned, so
     * positions reported by the adapter index straight into it.
     */
    private lateinit var results: MutableList<SearchMenuModel>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_search_menu, container, false)
        setContentView(rootView)

        setHasOptionsMenu(true)

        // Order matters. bindViews attaches searchMenuAdapter to the RecyclerView and applyTheme
        // calls setThemeModel on it, so the lateinit adapter must exist first. showRandomMenus
        // runs last because it touches the bound views.
        setupAdapter()
        bindViews(rootView)
        applyTheme(rootView)
        showRandomMenus()

        return rootView
    }

    private fun applyTheme(rootView: View) {
        val themeModel = this.themeModel
        val viewSection = themeModel.viewSection
        val labelSection = themeModel.labelSection

        // Search View
        val searchIconLayout = rootView.findViewById<View>(R.id.search_icon_layout)
        searchIconLayout.background = DrawableHelper.getGradientDrawableWithShape(GradientDrawable.OVAL, labelSection.labelGray)

        val searchIconImageView = rootView.findViewById<ImageView>(R.id.search_icon_imageview)
        searchIconImageView.setImageResource(R.drawable.navi_bt_search_w)

        val searchEditText = searchView.titleEditText
        searchEditText.setHintTextColor(viewSection.viewListTextPlaceholder)
        searchEditText.setTextColor(viewSection.viewListTextField)
        searchViewBottomLine.setBackgroundColor(viewSection.viewListBorderBottom)

        // Empty View
        emptyTextView.setTextColor(viewSection.viewFont)

        // Adapter
        searchMenuAdapter.setThemeModel(themeModel)
    }

    /**
     * Merges the entries of the three menu enums into one list and draws random indices until the
     * set holds count distinct items; a repeated draw adds nothing to the set. The loop only ends
     * if count is no larger than the number of distinct entries. The set keeps items in the order
     * they were first drawn.
     */
    private fun pickRandomMenus(count: Int): List<CalendarMenuItem> {
        val allMenus = mutableListOf<CalendarMenuItem>()
        allMenus.addAll(SearchCalendarMenuEnum.entries)
        allMenus.addAll(SearchGroupMenuEnum.entries)
        allMenus.addAll(SearchSettingMenuEnum.entries)

        val randomSet = mutableSetOf<CalendarMenuItem>()
        while (randomSet.size < count) {
            val randomItem = allMenus[allMenus.indices.random()]
            randomSet.add(randomItem)
        }
        return randomSet.toList()
    }

    /** Adapter 세팅 */
    private fun setupAdapter() {
        results = mutableListOf()
        // The click callback has the AdapterView item-click shape and only forwards to
        // onMenuItemClick.
        searchMenuAdapter = SearchMenuAdapter(activity as Context, results) { parent, view, position, id ->
            onMenuItemClick(parent, view, position, id)
        }
    }

    /** 메뉴 아이템 클릭 */
    private fun onMenuItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position refers to the row in results, which is the list the adapter currently displays.
        val menuModel = results[position]
        val menuEnum = menuModel.menuEnum

        MenuInstanceHelper.show(requireActivity(), menuEnum)
    }

    /** View 바인딩 */
    private fun bindViews(rootView: View) {
        searchView = rootView.findViewById(R.id.search_view)
        searchView.hideImage()

        val searchEditText = searchView.titleEditText
        searchEditText.hint = getString(R.string.please_enter_keyword)
        searchEditText.inputType = InputType.TYPE_CLASS_TEXT
        searchEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // The listener's return value is what onEditorAction returns. True consumes the action.
        searchEditText.setOnEditorActionListener { v, actionId, event -> onEditorAction(searchEditText, v, actionId, event) }

        searchViewBottomLine = rootView.findViewById(R.id.search_view_bottom_line)
        emptyImageView = rootView.findViewById(R.id.empty_imageview)
        emptyTextView = rootView.findViewById(R.id.empty_textview)
        eventBannerImageView = rootView.findViewById(R.id.event_banner_imageview)
        recyclerView = rootView.findViewById(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = searchMenuAdapter
    }

    private fun onEditorAction(searchEditText: EditText, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is handled. Other actions return false and get the default editor
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val keyword = searchEditText.text.toString().trim()

            showEventBanner(keyword)
            // The trimmed keyword was already read, so the field is cleared after every search.
            searchView.titleEditText.text.clear()

            return true
        }

        return false
    }

    /** Empty State 업데이트 */
    private fun updateEmptyState(menus: List<CalendarMenuItem?>): Boolean {
        emptyImageView.visibility = View.GONE
        emptyTextView.visibility = View.GONE
        recyclerView.visibility = View.GONE

        if (menus.isEmpty()) {
            emptyImageView.visibility = View.VISIBLE
            emptyTextView.visibility = View.VISIBLE

            return true
        }

        recyclerView.visibility = View.VISIBLE

        return false
    }

    /** 키워드가 이벤트 배너와 일치하면 배너를, 아니면 일치하는 메뉴를 보여주기 */
    private fun showEventBanner(keyword: String) {
        val bannerModel = AppSearchBannerManager.getInstance().getBanner(requireActivity(), AppSearchBannerEnum.SEARCH_EVENT)
        // A missing banner, or a keyword that differs from the banner keyword ignoring case, falls
        // through to the menu search.
        if (bannerModel == null || !bannerModel.keyword.equals(keyword, ignoreCase = true)) {
            val menus = SearchMenuHelper.getMenus(requireActivity(), keyword)
            var realMenus = menus

            // For users whose from key is not the Email key, entries whose toString is
            // CHANGE_EMAIL or CHANGE_PASSWORD are dropped by name. For example, [A,
            // CHANGE_PASSWORD, B] becomes [A, B].
            if (UserDataManager.getInstance().userModel.from != UserFromTypeEnum.Email.key) {
                realMenus = mutableListOf()

                for (menu in menus) {
                    when (menu.toString()) {
                        "CHANGE_EMAIL", "CHANGE_PASSWORD" -> {
                            continue
                        }

                        else -> {
                            realMenus.add(menu)
                        }
                    }
                }
            }

            // Hides a banner left over from an earlier search before the menus are shown.
            eventBannerImageView.visibility = View.GONE
            showMenus(requireActivity(), keyword, realMenus)
            return
        }

        eventBannerImageView.visibility = View.GONE

        // A banner with a null or blank image URL shows nothing. Its link is opened right away,
        // and the list and empty views keep their previous state.
        if (bannerModel.imageUrl == null) {
            WebActionHelper.action(requireActivity(), bannerModel.link)
            return
        } else if (bannerModel.imageUrl!!.trim().isEmpty()) {
            WebActionHelper.action(requireActivity(), bannerModel.link)
            return
        }

        // Only the empty views are hidden here; the RecyclerView's visibility is left as it was.
        emptyImageView.visibility = View.GONE
        emptyTextView.visibility = View.GONE

        eventBannerImageView.visibility = View.VISIBLE
        // Loads the trimmed URL with the ONCE cache refresh policy and FIT_CENTER scaling.
        ImageLoader.loadImage(requireActivity(), eventBannerImageView, bannerModel.imageUrl!!.trim(), ImageLoader.CacheRefreshPolicy.ONCE, ImageView.ScaleType.FIT_CENTER)

        // The listener captures this banner model. A later banner search replaces the listener.
        eventBannerImageView.setOnClickListener { onBannerClick(bannerModel, it) }
    }

    /** 배너 클릭 */
    private fun onBannerClick(bannerDetailModel: AppSearchBannerDetailModel, v: View) {
        WebActionHelper.action(requireActivity(), bannerDetailModel.link)
    }

    /** 랜덤 메뉴 보여주기 */
    private fun showRandomMenus() {
        val randomMenus = pickRandomMenus(6)
        // The empty keyword makes showMenus skip sending the keyword.
        showMenus(requireActivity(), "", randomMenus)
    }

    /** 주어진 키워드와 일치하는 메뉴를 보여주기 */
    private fun showMenus(context: Context, keyword: String, menus: List<CalendarMenuItem>) {
        // Only real searches send the keyword with its result count. This happens before the empty
        // check, so a search with no matches is sent with 0.
        if (keyword.isNotEmpty()) {
            SearchKeywordHelper.send(SearchKeywordCategoryEnum.MENU, keyword, menus.size)
        }

        if (updateEmptyState(menus)) return

        // Clearing and refilling keeps the list the adapter holds. On an empty result the early
        // return leaves the old rows in place but hidden.
        results.clear()
        for (menuEnum in menus) {
            // Each row's title, summary and location come from MenuInstanceHelper for that menu
            // entry.
            val title = MenuInstanceHelper.getTitle(context, menuEnum)
            val summary = MenuInstanceHelper.getDescription(context, menuEnum)
            val location = MenuInstanceHelper.getLocation(context, menuEnum)
            val resultModel = SearchMenuModel(menuEnum, title, summary, location)

            results.add(resultModel)
        }

        searchMenuAdapter.setData(results)
        // The whole list is replaced, so every row is redrawn rather than individual changes being
        // notified.
        searchMenuAdapter.notifyDataSetChanged()
    }
}
