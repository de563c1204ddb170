/*
 * Shows one day's duties, stickers, events and group schedule in a horizontal carousel that looks
 * endless but cycles through three page slots. A single Calendar holds the day on screen. Each
 * finished swipe goes through changePage, which works out whether the user moved forward or back,
 * and then updateDailyModels, which moves the Calendar by one day and rebuilds the shown slot and
 * its two neighbours. Alongside this, a Bolts background chain loads the groups, then the selected
 * group's month schedule, and redraws the page when the schedule returns. Page items and other
 * screens reach it through EventBus messages, registered in onCreate and unregistered in
 * onDestroy.
 */
package kr.dralaria.myduty.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.WorkerThread
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bolts.Task
import callbacks.ScheduleCallback
import com.roomorama.caldroid.CalendarHelper
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import de.greenrobot.event.EventBus
import hirondelle.date4j.DateTime
import java.util.Calendar
import java.util.Date
import kr.dralaria.api.enums.AdScreenEnum
import kr.dralaria.api.enums.AdTypeEnum
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.adapters.DailyAdapter
import kr.dralaria.myduty.databinding.ActivityDailyBinding
import kr.dralaria.myduty.enums.AnalyticsItemEnum
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.enums.PageDirectionEnum
import kr.dralaria.myduty.helpers.ActivityTransition
import kr.dralaria.myduty.helpers.DailyGroupScheduleHelper
import kr.dralaria.myduty.helpers.DailyHelper
import kr.dralaria.myduty.helpers.DailyStickerHelper
import kr.dralaria.myduty.helpers.DateTimeUtils
import kr.dralaria.myduty.helpers.DebugMenu
import kr.dralaria.myduty.helpers.GsonProvider
import kr.dralaria.myduty.helpers.InsetsHelper
import kr.dralaria.myduty.managers.AdManager
import kr.dralaria.myduty.managers.AnalyticsManager
import kr.dralaria.myduty.managers.CalendarManager
import kr.dralaria.myduty.misc.ToastUtils
import kr.dralaria.myduty.models.DailyModel
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.myduty.models.EventModel
import kr.dralaria.myduty.models.YyyyMMddModel

class DailyActivity : BaseActivity() {

    private lateinit var binding: ActivityDailyBinding

    /**
     * Always three slots, for the shown day and the days before and after it, indexed by real slot
     * position 0 to 2 in a ring. The list is handed to DailyAdapter at setup and again through
     * setData after each rebuild.
     */
    private lateinit var data: MutableList<DailyModel>

    private lateinit var infiniteAdapter: InfiniteScrollAdapter<DailyAdapter.DailyViewHolder>
    private lateinit var dailyAdapter: DailyAdapter

    private lateinit var calendar: Calendar
    /**
     * Holds the year and month last announced on EventBus. Only these two parts are compared, so
     * moving within a month posts nothing.
     */
    private lateinit var prevDate: YyyyMMddModel

    /**
     * Holds the raw adapter position passed to changePage, not the real slot index. It is -1 until
     * the first changePage call.
     */
    private var currentPosition: Int = 0
    private var previousPosition: Int = 0

    /**
     * Written on the main thread and inside schedule callbacks, and read on worker threads. Empty
     * means no group is chosen, and then loadGroupSchedule does nothing.
     */
    @Volatile
    private var currentGroupId = ""

    private lateinit var adRootLayout: ViewGroup
    private lateinit var adViewLayout: ViewGroup
    private lateinit var adImageView: ImageView

    companion object {
        const val INTENT_EXTRA_DATE ="INTENT_EXTRA_DATE"

        @JvmStatic
        fun show(activity: Activity, date: Date) {
            val intent = Intent(activity, DailyActivity::class.java)
            // The date travels as epoch milliseconds and is turned back into a Calendar in
            // initData.
            intent.putExtra(INTENT_EXTRA_DATE, date.time)
            ActivityTransition.open(activity, intent)
        }
    }

    override fun finish() {
        super.finish()
        ActivityTransition.close(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters here: initData builds the list and Calendar that setupViews hands to the
        // adapters and the debug menu. resetToFirstPage then needs those adapters to fill the
        // three slots before the background load can call refreshPage.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_daily)
        binding.activity = this
        initData()
        setupViews()
        resetToFirstPage()
        startBackgroundLoad()
        EventBus.getDefault().register(this)
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.CALENDAR_TODAY)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initData() {
        // These are placeholders; the first changePage replaces all three.
        data = mutableListOf(DailyModel(), DailyModel(), DailyModel())

        // The value -1 sends the first changePage into its first-call branch, so the date does not
        // move.
        currentPosition = -1
        previousPosition = -1
        currentGroupId = myDutyModel.selectedGroupId

        calendar = DateTimeUtils.getCalendar(intent.getLongExtra(INTENT_EXTRA_DATE, 0))

        val calendarYear = calendar[Calendar.YEAR]
        val calendarMonth = calendar[Calendar.MONTH] + 1
        val calendarDay = calendar[Calendar.DATE]
        // Seeded from the start date, so the first page posts no date-change event.
        prevDate = YyyyMMddModel.build(calendarYear, calendarMonth, calendarDay)
    }

    private fun setupViews() {
        applyStatusBarColor(178)
        InsetsHelper.apply(this, R.id.main_layout, R.id.nav_inset)

        dailyAdapter = DailyAdapter(this, data)

        infiniteAdapter = InfiniteScrollAdapter.wrap(dailyAdapter)

        val scrollView = binding.activityDailyScrollview
        scrollView.setOrientation(DSVOrientation.HORIZONTAL)
        scrollView.adapter = infiniteAdapter
        scrollView.setItemTransitionTimeMillis(100)
        scrollView.setItemTransformer(
            ScaleTransformer.Builder()
                .setMaxScale(0.95f)
                .setMinScale(0.95f)
                .build()
        )
        binding.activityDailyScrollview.addScrollStateChangeListener(object :
            DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder?> {
            override fun onScroll(
                scrollPosition: Float,
                currentIndex: Int,
                newIndex: Int,
                currentHolder: RecyclerView.ViewHolder?,
                newHolder: RecyclerView.ViewHolder?
            ) { }

            // Only the end of a scroll matters: the settled page becomes current, and the schedule
            // is reloaded, since a swipe can cross into a new month.
            override fun onScrollEnd(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
                changePage(adapterPosition)
                startBackgroundLoad()
            }

            override fun onScrollStart(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) { }
        })

        with(binding.activityDailyAd) {
            adRootLayout = this.viewAdRootLayout
            adViewLayout = this.viewAdViewLayout
            adImageView = this.viewAdImageview
        }

        setupDebugOptions()
        refreshAd()
    }

    private fun startBackgroundLoad() {
        // Called at start, after every swipe and after a group change, so several chains can
        // overlap.
        Task.callInBackground {
            loadGroups()
        }
    }

    @WorkerThread
    private fun loadGroups() {

        val resultListener = object : ScheduleCallback {
            override fun onResult(success: Boolean) {
                DebugLog.log("DailyActivity | loadGroups | result:$success")
                // With no group chosen yet, loadGroups has chosen the first one: this page shows it.
                if (currentGroupId.isEmpty()) currentGroupId = myDutyModel.selectedGroupId
                // The schedule load runs only after the group load, so an empty group id has a
                // chance to be filled first.
                Task.callInBackground {
                    loadGroupSchedule()
                }
            }
        }

        DailyGroupScheduleHelper.loadGroups(resultListener)
    }

    @WorkerThread
    private fun loadGroupSchedule() {

        // Taken once from the volatile field, so the empty check and the request use the same id.
        val groupId = currentGroupId
        if (groupId.isEmpty()) { return }

        val resultListener = object : ScheduleCallback {
            override fun onResult(success: Boolean) {
                DebugLog.log("DailyActivity | loadGroupMemberSchedule | result:$success")
                if (DebugMenu.isDebugVersion) {
                    DebugLog.log("DailyActivity | loadGroupMemberSchedule | id:$currentGroupId, name:${userModel.getGroupModel(currentGroupId).name}")
                }
                // Rebuilds the slots so the loaded schedule appears without moving the date.
                refreshPage()
            }
        }

        // The calendar is read on a worker thread under its lock, so year and month come from the
        // same day, whichever is current at that moment.
        val (year, month) = synchronized(calendar) { calendar[Calendar.YEAR] to calendar[Calendar.MONTH] + 1 }

        DailyGroupScheduleHelper.loadGroupSchedule(groupId, year, month, 0, resultListener)
    }


    /**
     * Redraws the current day in place, used after loads, sticker changes, theme or language
     * changes, and group switches.
     */
    private fun refreshPage() {
        changeToCurrentPage()
    }

    private fun setupDebugOptions() {

        DebugMenu.setThemeView(this, findViewById<TextView>(R.id.debug_option_change_theme)) {
            applyStatusBarColor(178)
            applyNavigationBarColor()
            refreshAd()
            refreshPage()
        }

        DebugMenu.setLanguageView(this, findViewById<TextView>(R.id.debug_option_change_language)) {
            refreshPage()
        }

        // The day is captured when the debug menu is set up. Reloading events on success ends in
        // EVENT_CALENDAR_MANAGER_AFTER_LOAD_EVENT, which refreshes the page.
        DebugMenu.setEventAutoAddView(this, findViewById<TextView>(R.id.debug_option_add_auto), calendar.timeInMillis) { result ->
            if (result) {
                CalendarManager.getInstance().loadEvent()
            } else {
                ToastUtils.showToast(this, "일정을 1회 추가하고 다시 시도하세요!")
            }
        }
    }

    private fun refreshAd() {
        // The ad background follows the theme's calendar colour; the theme debug option calls this
        // again.
        val calendarSection = themeModel.calendarSection
        val topBackgroundColor = calendarSection.calendarAddDutyBackground
        AdManager.getInstance().refreshAdLayout(adRootLayout, topBackgroundColor)
    }

    private fun inflateAd() {
        AdManager.getInstance().inflate(this, AdScreenEnum.TODAY_SQ, adRootLayout, adViewLayout, adImageView, AdInflateCallback())
    }

    /**
     * Both outcomes are ignored, leaving the ad layout as AdManager sets it.
     */
    private class AdInflateCallback : AdManager.InflateCallback {
        override fun onInflated(view: View?, adType: AdTypeEnum) {
            // do nothing
        }

        override fun onInflateFailed(view: View?, adType: AdTypeEnum) {
            // do nothing
        }
    }

    /**
     * After the start page (lastPosition 0), the direction comes from the real slot: 1 is NEXT, 2
     * is PREV, and 0 changes nothing. Later calls compare raw positions: for example, last 1000
     * and new 999 gives PREV, and equal positions give NONE.
     */
    private fun changePage(position: Int) {

        val newPosition = infiniteAdapter.getRealPosition(position)

        var pageDirection = PageDirectionEnum.NONE
        val lastPosition = currentPosition
        if (lastPosition == -1) {
            currentPosition = position
            previousPosition = currentPosition
        } else if (lastPosition == 0) {
            if (newPosition == 1) {
                previousPosition = lastPosition
                currentPosition = position
                pageDirection = PageDirectionEnum.NEXT
            } else if (newPosition == 2) {
                previousPosition = lastPosition
                currentPosition = position
                pageDirection = PageDirectionEnum.PREV
            }
        } else {
            previousPosition = lastPosition
            currentPosition = position
            if (position < lastPosition) {
                pageDirection = PageDirectionEnum.PREV
            } else if (position > lastPosition) {
                pageDirection = PageDirectionEnum.NEXT
            }
        }
        DebugLog.log("DailyActivity | changePage | aP:$position | rP:$newPosition | cP:$currentPosition | pP:$previousPosition | DR:$pageDirection")

        // The real slot index is passed, not the raw position, so the model list is indexed 0 to
        // 2.
        updateDailyModels(pageDirection, newPosition)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateDailyModels(direction: PageDirectionEnum, position: Int) {

        // 1. 방향에 따라서 날짜 수정하기!
        if (direction == PageDirectionEnum.PREV) {
            // Locked because loadGroupSchedule reads this Calendar on a worker thread.
            synchronized(calendar) { calendar.add(Calendar.DAY_OF_MONTH, -1) }
        } else if (direction == PageDirectionEnum.NEXT) {
            synchronized(calendar) { calendar.add(Calendar.DAY_OF_MONTH, 1) }
        }

        // 2. 년/월이 바뀌면 날짜 변경 이벤트 보내기!
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        // Example: on Jan 31, NEXT gives Feb 1, the month goes from 1 to 2, and the event is
        // posted; Feb 1 to Feb 2 posts nothing.
        if (prevDate.year != year || prevDate.month != month) {

            prevDate = YyyyMMddModel.build(year, month, day)
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_TABBAR_CHANGE_DATE, calendar.timeInMillis))
        }

        // 3. 현재 선택할 Daily Model 을 수정하기!
        val currentDailyModel = DailyHelper.getDailyModel(this, calendar, true, currentGroupId)
        data[position] = currentDailyModel
        dailyAdapter.setCurrentGroupId(currentGroupId)

        // 4. 이전 Daily Model 을 수정하기!
        var beforePosition = position - 1
        // The slots wrap as a ring. For example, position 0 puts the previous day in slot 2 and
        // the next day in slot 1.
        if (beforePosition < 0) {
            beforePosition = 2
        }
        // A fresh Calendar from year, month and day keeps the shared one from being shifted.
        val beforeCalendar = DateTimeUtils.getCalendar(year, month, day)
        beforeCalendar.add(Calendar.DAY_OF_MONTH, -1)
        val beforeDailyModel = DailyHelper.getDailyModel(this, beforeCalendar, false, "")
        data[beforePosition] = beforeDailyModel

        // 5. 다음 Daily Model 을 수정하기!
        var afterPosition = position + 1
        if (afterPosition > 2) {
            afterPosition = 0
        }
        val afterCalendar = DateTimeUtils.getCalendar(year, month, day)
        afterCalendar.add(Calendar.DAY_OF_MONTH, 1)
        val afterDailyModel = DailyHelper.getDailyModel(this, afterCalendar, false, "")
        data[afterPosition] = afterDailyModel

        // 6. dailyAdapter 의 전체 데이터 “변경”
        dailyAdapter.setData(data)

        // The wrapper is what the scroll view holds, so it is the adapter that gets notified.
        infiniteAdapter.notifyDataSetChanged()
    }

    private fun updateSticker(key: String) {
        // Stickers always apply to the day on screen.
        val dateTime: DateTime = CalendarHelper.convertDateToDateTime(calendar.time)
        DailyStickerHelper.update(this, dateTime, key)
    }

    private fun deleteSticker() {
        val dateTime: DateTime = CalendarHelper.convertDateToDateTime(calendar.time)
        DailyStickerHelper.delete(dateTime)
    }

    private fun changeToCurrentPage() {
        // When currentPosition is not 0, the same position gives NONE in the last branch of
        // changePage, so the day stays and only the models are rebuilt.
        changePage(currentPosition)
    }

    private fun resetToFirstPage() {
        // With currentPosition still -1, this takes the first-call branch and shows the date from
        // the Intent.
        changePage(0)
    }

    // 다른 Activity 에서 데이터를 변경했거나.. 내 데이터를 변경했을 때 이벤트를 받는다!
    @Suppress("unused")
    fun onEventMainThread(model: EventBusModel) {

        when (model.name) {
            EventBusMessageEnum.EVENT_CALENDAR_MANAGER_AFTER_LOAD_EVENT -> {
                refreshPage()
            }
            // 근무 편집으로 이동
            EventBusMessageEnum.EVENT_DAILY_DUTY -> {
                // The message carries the shown day, so the receiver can open duty editing for
                // that date before this screen closes.
                EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_MOVE_TO_EDIT_DUTY, calendar.timeInMillis))
                finish()
            }
            // 오늘의 Sticker를 보기..
            EventBusMessageEnum.EVENT_DAILY_STICKER -> {
                StickerDialogActivity.startActivity(this)
            }
            // Update Sticker
            EventBusMessageEnum.EVENT_UPDATE_STICKER -> {
                updateSticker(model.`object` as String)
            }
            // Delete Sticker
            EventBusMessageEnum.EVENT_DELETE_STICKER -> {
                deleteSticker()
            }
            // Refresh Sticker
            EventBusMessageEnum.EVENT_REFRESH_STICKER -> {
                refreshPage()
            }
            // 선택한 일정 정보 확인하기!
            EventBusMessageEnum.EVENT_DAILY_CALENDAR_EVENT -> {
                val instanceId = model.`object` as String
                val eventModel = CalendarManager.getInstance().getInstanceEventModel(instanceId)
                val intent = Intent(this, ScheduleActivity::class.java)

                // 이벤트를 찾지 못하면 선택한 날짜만 넘긴다
                if (eventModel == null) {
                    // The ScheduleActivity receives either the selected date under
                    // selectedDateMillis or the event as Gson JSON under serializedEventModel.
                    intent.putExtra("selectedDateMillis", calendar.timeInMillis)
                } else {
                    intent.putExtra("serializedEventModel", GsonProvider.getInstance().toJson(eventModel, EventModel::class.java))
                }
                startActivity(intent)
            }
            // 그룹 선택 다이얼로그 열기
            EventBusMessageEnum.EVENT_DAILY_GROUP -> {
                val intent = Intent(this, ChangeGroupDialogActivity::class.java)
                intent.putExtra("INTENT_EXTRA_TITLE", getString(R.string.group))
                intent.putExtra("INTENT_EXTRA_ENABLE_CHANGE_GROUP", false)
                startActivity(intent)
            }
            // 그룹 상세 화면 열기
            EventBusMessageEnum.EVENT_DAILY_GROUP_DETAIL -> {
                DailyGroupActivity.show(this, calendar.timeInMillis)
            }
            // After change group
            EventBusMessageEnum.EVENT_AFTER_CHANGE_GROUP -> {
                // The page is redrawn at once with the new id, then the background load fetches
                // that group's schedule and redraws again.
                currentGroupId = model.`object` as String
                refreshPage()
                startBackgroundLoad()
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Events are reloaded on every resume. The resulting
        // EVENT_CALENDAR_MANAGER_AFTER_LOAD_EVENT refreshes the page.
        CalendarManager.getInstance().loadEvent()
        // The ad is inflated again on every resume.
        inflateAd()
    }
}
