/*
 * Lists the duties whose visible flag is false and lets the user pick several of them to make
 * visible again. Each onResume applies theme colors, loads an ad and rebuilds the list from
 * DutyManager. exportFromDrawer collects the checked positions in a dialog. On confirm,
 * changeDutyVisibleState sends one update request per chosen duty, one after another, steered by
 * the shared currentIndex, and refreshes the list after the last response. onCreate must set the
 * binding and run init before onResume, because applyTheme and refreshDutyList use the adapter and
 * ad views that init assigns.
 */
package kr.dralaria.myduty.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Arrays
import kr.dralaria.api.enums.AdScreenEnum
import kr.dralaria.api.enums.AdTypeEnum
import kr.dralaria.api.lists.DutyUnitApi
import kr.dralaria.api.models.DutyUnitModel
import kr.dralaria.api.models.UpdatedDutyUnitModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.adapters.DutyDragAdapter
import kr.dralaria.myduty.databinding.ActivityDutyDrawerBinding
import kr.dralaria.myduty.helpers.DebugMenu
import kr.dralaria.myduty.helpers.InsetsHelper
import kr.dralaria.myduty.managers.AdManager
import kr.dralaria.myduty.managers.DutyManager
import kr.dralaria.myduty.misc.AndroidUtils
import kr.dralaria.myduty.misc.DialogBuilder
import kr.dralaria.myduty.models.DutyModel

class DutyDrawerActivity : BaseActivity() {
  private lateinit var binding: ActivityDutyDrawerBinding
  private lateinit var dutyModels: List<DutyModel>
  /**
   * Holds only duties with isVisible false, in DutyManager order. Positions in the export dialog
   * map directly onto indices of this list.
   */
  private lateinit var invisibleDutyModels: MutableList<DutyModel>
  private lateinit var dutyDrawerAdapter: DutyDragAdapter
  private lateinit var adRootLayout: ViewGroup
  private lateinit var adViewLayout: ViewGroup
  private lateinit var adImageView: ImageView
  /**
   * Position in the list being exported. It is reset to 0 before each export and advanced once per
   * delivered response.
   */
  private var currentIndex = 0
  private fun init() {
    setupToolbar(findViewById<Toolbar>(R.id.toolbar), R.string.drawer) { onToolbarBack(it) }
    InsetsHelper.apply(this, R.id.activity_duty_drawer_root, R.id.nav_inset)
    dutyDrawerAdapter = DutyDragAdapter(this, R.layout.view_manage_duty_item, R.id.view_manage_duty_field_drag_layout)
    binding.activityDutyDrawerList.apply {
      recyclerView.isVerticalScrollBarEnabled = true
      setAdapter(dutyDrawerAdapter, true)
      setLayoutManager(LinearLayoutManager(this@DutyDrawerActivity))
      // Drag is limited to the vertical axis, so items only move up and down within the list.
      setCanDragHorizontally(false)
      setCustomDragItem(DutyDragAdapter.DutyDragItem(this@DutyDrawerActivity, R.layout.view_manage_duty_item))
    }
    binding.activityDutyDrawerAd.run {
      adRootLayout = viewAdRootLayout
      adViewLayout = viewAdViewLayout
      adImageView = viewAdImageview
    }
    // Created once here, so refreshDutyList can clear and refill the same instance that the
    // adapter receives.
    invisibleDutyModels = mutableListOf()
  }

  // Makes the duties visible one request at a time, then refreshes the list once all are done.
  private fun changeDutyVisibleState(models: List<DutyModel>) {
    // count is taken from the list passed in, and the chain stops once currentIndex reaches it.
    val count: Int = models.size
    // exportFromDrawer only calls this with a non-empty list, so index 0 exists on the first call.
    val model: DutyModel = models[currentIndex]
    // Colors are converted from ints to hex strings for the API model. All other fields are copied
    // from the local duty unchanged.
    val dutyUnitModel = DutyUnitModel.build(
      model.dutyUnitId, model.name, AndroidUtils.getColorIntToHex(model.color),
      model.allDay, model.offDay, model.vacation, model.startTime, model.endTime, model.customTag, model.vacationWeight,
      AndroidUtils.getColorIntToHex(model.textColor)
    )
    dutyUnitModel.isVisible = true
    val userId = userModel.userId
    DutyUnitApi.updateV2(userId!!, dutyUnitModel!!,
        object : ApiCallback<UpdatedDutyUnitModel>() {
          override fun isUseNetworkDialog(): Boolean = true
          override fun isUseNetworkErrorDialog(): Boolean = true

          override fun onDeliverResponse(response: UpdatedDutyUnitModel) {
            DebugLog.log("DutyDrawerActivity | changeDutyVisibleState | name : ${response.dutyUnitModel.title} | visible : ${response.dutyUnitModel.isVisible}")
            // The cached model is looked up by id and updated, rather than the local `model`, so
            // that refreshDutyList sees the change when it reloads from DutyManager.
            val dutyModel = DutyManager.getInstance().getDutyModel(response.dutyUnitModel.dutyUnitId)
            dutyModel.isVisible = true
            dutyModel.sortIndex = 1000
            // Example with two chosen duties: the first response sets currentIndex to 1, which is
            // below 2, so the second request is sent. Its response sets currentIndex to 2, and the
            // list is refreshed.
            currentIndex++
            if (currentIndex >= count) {
              refreshDutyList()
            } else {
              changeDutyVisibleState(models)
            }
          }
        })
  }

  private fun applyTheme() {
    val themeModel = this.themeModel
    dutyDrawerAdapter.setThemeModel(themeModel)
    binding.activityDutyDrawerRoot.setBackgroundColor(themeModel.barSection.barNavigationBackground)
    binding.activityDutyDrawerList.setBackgroundColor(themeModel.background)
    val bgColor = themeModel.controlSection.controlButtonActionBackground
    val textColor = themeModel.controlSection.controlButtonActionText
    binding.activityDutyDrawerExportFromDrawerLayout.setBackgroundColor(bgColor)
    binding.activityDutyDrawerExportFromDrawerTextview.setTextColor(textColor)
    val addDutyBackgroundColor = themeModel.calendarSection.calendarAddDutyBackground
    val adManager = AdManager.getInstance()
    // The ad area background follows the calendar's add-duty color.
    adManager.refreshAdLayout(adRootLayout, addDutyBackgroundColor)
  }

  private fun refreshDutyList() {
    // Reloaded on each call so that visibility changes made anywhere show up here.
    dutyModels = DutyManager.getInstance().dutyModelList
    if (DebugMenu.isDebugVersion) {
      for (model in dutyModels) {
        DebugLog.log("DutyDrawerActivity | refresh | index : ${model.sortIndex} | name : ${model.name} | visible : ${model.isVisible}")
      }
    }
    invisibleDutyModels.clear()
    for (model in dutyModels) {
      if (!model.isVisible) {
        invisibleDutyModels.add(model)
      }
    }
    dutyDrawerAdapter.setItemList(invisibleDutyModels)
    // With no hidden duties, the empty layout is shown and both the list and the export button are
    // hidden.
    if (invisibleDutyModels.isEmpty()) {
      binding.activityDutyDrawerDutyEmptyLayout.visibility = View.VISIBLE
      binding.activityDutyDrawerList.visibility = View.GONE
      binding.activityDutyDrawerExportFromDrawerLayout.visibility = View.GONE
    } else {
      binding.activityDutyDrawerDutyEmptyLayout.visibility = View.GONE
      binding.activityDutyDrawerList.visibility = View.VISIBLE
      binding.activityDutyDrawerExportFromDrawerLayout.visibility = View.VISIBLE
    }
  }

  /**
   * Checked positions from the current export dialog. They are cleared each time the dialog opens,
   * so earlier choices do not carry over.
   */
  private var selectedExportIndices = listOf<Int>()
  fun exportFromDrawer(v: View) {
    val items = ArrayList<String>()
    for (model in invisibleDutyModels) {
      items.add(model.name)
    }
    selectedExportIndices = listOf()
    DialogBuilder(this).title(R.string.export_from_drawer)
      .items(items)
      .alwaysCallMultiChoiceCallback()
      .itemsCallbackMultiChoice(null) { _, indices, which ->
        selectedExportIndices = Arrays.asList(*indices)
        DebugLog.log("DutyDrawerActivity | exportFromDrawer | onSelection | text : ${Arrays.toString(which)}")
        true
      }
      .positiveText(R.string.confirm)
      .onPositive { _, _ ->
        DebugLog.log("DutyDrawerActivity | exportFromDrawer | done")
        // Confirming with nothing checked sends no requests.
        if (selectedExportIndices.isNotEmpty()) {
          val models = ArrayList<DutyModel>()
          for (index in selectedExportIndices) {
            // items was built from invisibleDutyModels in the same order, so each dialog index
            // points to the matching duty.
            val dutyModel = invisibleDutyModels[index]
            models.add(dutyModel)
            DebugLog.log("DutyDrawerActivity | exportFromDrawer | name : ${dutyModel.name}")
          }
          // The shared counter must restart before the chain begins, or a later export would skip
          // duties or index past the list.
          currentIndex = 0
          changeDutyVisibleState(models)
        }
      }
      .negativeText(R.string.cancel)
      .onNegative { _, _ ->
        DebugLog.log("DutyDrawerActivity | exportFromDrawer | cancel")
      }
      .show()
  }

  private fun onToolbarBack(v: View?) {
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_duty_drawer)
    binding.activity = this
    init()
  }

  override fun onResume() {
    super.onResume()
    // The theme is applied before the list is refreshed, so the adapter already has the theme
    // model when it gets new items.
    applyTheme()
    inflateAd()
    refreshDutyList()
  }

  private fun inflateAd() {
    val callback: AdInflateListener = AdInflateListener()
    val adManager: AdManager = AdManager.getInstance()
    adManager.inflate(this, AdScreenEnum.SETTINGS_DUTYUNIT_DETAIL, adRootLayout, adViewLayout, adImageView, callback)
  }

  /**
   * Both ad outcomes are ignored. No layout change depends on whether the ad loaded.
   */
  class AdInflateListener : AdManager.InflateCallback {
    override fun onInflated(adView: View?, adType: AdTypeEnum) {}
    override fun onInflateFailed(adView: View?, adType: AdTypeEnum) {}
  }
}
