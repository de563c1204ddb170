/*
 * Lists every duty from DutyManager as a checkable row and reports the checked duties' ids back
 * through EventBus when Done is pressed. Visible duties come first; if any duties are hidden, a
 * header row and then the hidden duties follow. The results list is shared by the adapter, the row
 * click listener and confirmSelection: a click flips a model's checked flag, and Done reads those
 * flags. loadResults must run before setupView, because setupView themes and attaches the adapter
 * that loadResults creates.
 */
package kr.dralaria.myduty.activities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.AdapterView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import de.greenrobot.event.EventBus
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.adapters.SearchFilterDutyAdapter
import kr.dralaria.myduty.databinding.SearchFilterDutyBinding
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.enums.SetupFieldEnum
import kr.dralaria.myduty.helpers.DateTimeUtils
import kr.dralaria.myduty.helpers.InsetsHelper
import kr.dralaria.myduty.managers.DutyManager
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.myduty.models.SearchFilterDutyModel

class SearchFilterDutyActivity : BaseActivity() {
    /**
     * Row positions in the adapter match indexes here, header included, which lets the click
     * listener look up the model by position.
     */
    private lateinit var results: MutableList<SearchFilterDutyModel>
    private lateinit var searchFilterDutyAdapter: SearchFilterDutyAdapter
    private lateinit var binding: SearchFilterDutyBinding

    /**
     * With no rows at all, the screen closes without posting anything. If rows exist but none is
     * checked, an empty id string is still posted.
     */
    private fun confirmSelection() {
        if (results.isEmpty()) {
            finish()
            return
        }

        var selectedIds = ""
        for (result: SearchFilterDutyModel in results) {
            if (!result.checked) {
                continue
            }
            // With ids 3 and 7 checked, this builds "3,7,", and the suffix removal below turns it
            // into "3,7".
            selectedIds += result.dutyUnitId.toString() + ","
        }

        // 마지막 콤마를 제거
        selectedIds = selectedIds.removeSuffix(",")

        EventBus.getDefault().post(
            EventBusModel.build(EventBusMessageEnum.EVENT_SEARCH_FILTER_DUTY,selectedIds)
        )

        finish()
    }

    private fun applyTheme() {
        binding.rootLayout.setBackgroundColor(themeModel.barSection.barNavigationBackground)
        binding.mainLayout.setBackgroundColor(themeModel.background)
        searchFilterDutyAdapter.setThemeModel(themeModel)
    }

    /**
     * Returns the all-day label if either time is empty. Otherwise it joins the two
     * meridiem-formatted times with " - ".
     */
    private fun formatTimeRange(context: Context, startTime: String, endTime: String): String {
        if (startTime.isEmpty() || endTime.isEmpty()) {
            return context.getString(R.string.allday)
        }

        val startTimeString = DateTimeUtils.getHHmmWithMeridiem(startTime)
        val endTimeString = DateTimeUtils.getHHmmWithMeridiem(endTime)
        return String.format("%s - %s", startTimeString, endTimeString)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadResults() {
        results = ArrayList()
        val allDayString = getString(R.string.allday)

        // 선택 가능한 듀티 리스트
        val dutyList = DutyManager.getInstance().dutyModelList

        // [1] Visible Section
        val visibleDutyList = dutyList.filter { it.isVisible() }
        val availableSectionModels: List<SearchFilterDutyModel> = visibleDutyList.map { duty ->
            val formattedTime = formatTimeRange(this, duty.startTime, duty.endTime)
            SearchFilterDutyModel(
                fieldType = SetupFieldEnum.SECTION,
                inDutyDrawer = false,
                dutyUnitId = duty.dutyUnitId,
                dutyName = duty.name,
                dutyColor = duty.color,
                dutyTextColor = duty.textColor,
                time = if (duty.allDay) allDayString else formattedTime,
                visibleBottomLine = true,
                isVacation = duty.vacation,
                checked = false
            )
        }

        // 마지막 모델의 하단 선 제거
        if (availableSectionModels.isNotEmpty()) {
            // Only the last visible row loses its bottom line. Every hidden row keeps its bottom
            // line.
            availableSectionModels.last().visibleBottomLine = false
        }

        // [2] Hidden Section
        val hiddenDutyList = dutyList.filter { !it.isVisible() }
        // The same mapping as above, except inDutyDrawer is set to true to mark duties that are
        // not visible.
        val notAvailableModels: List<SearchFilterDutyModel> = hiddenDutyList.map { duty ->
            val formattedTime = formatTimeRange(this, duty.startTime, duty.endTime)
            SearchFilterDutyModel(
                fieldType = SetupFieldEnum.SECTION,
                inDutyDrawer = true,
                dutyUnitId = duty.dutyUnitId,
                dutyName = duty.name,
                dutyColor = duty.color,
                dutyTextColor = duty.textColor,
                time = if (duty.allDay) allDayString else formattedTime,
                visibleBottomLine = true,
                isVacation = duty.vacation,
                checked = false
            )
        }

        // [3] 결과 합치기 (Header 추가)
        results.addAll(availableSectionModels)

        // The header appears only when hidden duties exist. For example, with 2 visible and 1
        // hidden duty, results holds 4 rows and the header sits at index 2.
        if (notAvailableModels.isNotEmpty()) {
            results.add(SearchFilterDutyModel(SetupFieldEnum.HEADER))
        }
        results.addAll(notAvailableModels)

        val onClickItemListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val model: SearchFilterDutyModel = results[position]
            model.checked = !model.checked
            // Redraws all rows so the toggled check mark shows.
            searchFilterDutyAdapter.notifyDataSetChanged()
        }
        // The adapter is created here, so any theming or attaching of it has to happen after this
        // call.
        searchFilterDutyAdapter = SearchFilterDutyAdapter(this, results, onClickItemListener)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupView() {
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), R.string.search) { finish() }

        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset)

        applyTheme()

        val layoutManager = LinearLayoutManager(this)

        val recyclerView = binding.recyclerview
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = searchFilterDutyAdapter
        searchFilterDutyAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_filter_duty)
        binding.activity = this

        // Must come before setupView, because applyTheme and the RecyclerView need the adapter
        // built here.
        loadResults()
        setupView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)

        val iconNavigation = themeModel.imageSection.navigationImage
        // Index 0 is taken to be the done item that menu_done inflates.
        val menuDone = menu.getItem(0)
        menuDone.setIcon(iconNavigation.done)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_done -> {
                confirmSelection()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }
}
