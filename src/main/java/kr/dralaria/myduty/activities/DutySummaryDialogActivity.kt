/*
 * Shows a themed dialog that counts how many days of one month fall under each duty, laid out two
 * duties per row and padded to at least four rows, plus the user's remaining happy days. A
 * companion startActivity writes the calendar days to SharedPrefs as JSON and passes the date,
 * user and mode as extras. onCreate then reads them, builds the summary, themes the views and
 * renders the rows. In navigation mode the prev/next buttons ask CalendarDayBuilder for another
 * month, tagged with this activity's toString(), and onEventMainThread picks up the result under
 * that tag to rebuild and redraw. Outside navigation mode, done and nextMonth post EventBus
 * messages to the calendar screen before closing, and dateModel is the shared month state that
 * every handler reads and moves.
 */
package kr.dralaria.myduty.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.gson.reflect.TypeToken
import com.roomorama.caldroid.CalendarHelper
import de.greenrobot.event.EventBus
import kr.dralaria.api.enums.AdScreenEnum
import kr.dralaria.api.enums.AdTypeEnum
import kr.dralaria.core.misc.NumberFormatUtils
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.ActivityDutySummaryBinding
import kr.dralaria.myduty.enums.AnalyticsItemEnum
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.helpers.DateTimeUtils
import kr.dralaria.myduty.helpers.DutyModelGrouper
import kr.dralaria.myduty.helpers.DutyScheduleAssigner
import kr.dralaria.myduty.helpers.GsonProvider
import kr.dralaria.myduty.helpers.SharedPrefs
import kr.dralaria.myduty.managers.AdManager
import kr.dralaria.myduty.managers.AnalyticsManager
import kr.dralaria.myduty.managers.FontManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.WebViewLauncher
import kr.dralaria.myduty.models.CalendarDayModel
import kr.dralaria.myduty.models.DutySummaryModel
import kr.dralaria.myduty.models.DutySummaryNextMonthModel
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.myduty.models.YyyyMMddModel
import kr.dralaria.myduty.tasks.CalendarDayBuilder
import java.util.Calendar

class DutySummaryDialogActivity : BaseActivity() {

    /**
     * Assigned in initViews from the included ad layout and used by inflateAd, which runs in
     * onResume after onCreate has set them.
     */
    private lateinit var binding: ActivityDutySummaryBinding
    private lateinit var adRootLayout: ViewGroup
    private lateinit var adViewLayout: ViewGroup
    private lateinit var adImageView: ImageView

    /**
     * When true, the dialog shows prev/next and the year and hides the next-month button. It also
     * skips the early finish on an empty month and the close event in done.
     */
    private var navigationMode: Boolean = false
    /**
     * Month currently shown; readIntentExtras pins day to 1, so every one-month step in the
     * navigation handlers lands on day 1 as well.
     */
    private lateinit var dateModel: YyyyMMddModel
    /**
     * Replaced as a whole by buildSummaryList, both at start and after each month reload.
     */
    private lateinit var dutySummaryList: List<DutySummaryModel>
    private var hideRemainHappyDay: Boolean = false
    /**
     * Empty unless the launcher passed a member; an empty id makes
     * shouldHideRemainHappyDayForMember return false.
     */
    private var userId: String = ""
    private var userName: String = ""
    /**
     * readIntentExtras must run before initViews, because initViews reads navigationMode and
     * hideRemainHappyDay and applyTheme uses the bindings it prepares. setNoTitleBar is called
     * before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setNoTitleBar(true)
        super.onCreate(savedInstanceState)

        // Transparent window background so only the dialog layout is drawn over the previous
        // screen.
        window.setBackgroundDrawableResource(R.color.common_color_transparent)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_duty_summary)
        binding.activity = this
        readIntentExtras()
        initViews()
        updateHeaderTexts()
        renderSummaryList()
        EventBus.getDefault().register(this)
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.DUTY_SUMMARY)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Colours come from themeModel's alert section; the character image is made visible only when
     * the theme supplies one, after initViews has hidden it.
     */
    private fun applyTheme() {
        val theme = themeModel

        val backgroundColor = theme.background
        binding.topLayout.setBackgroundColor(backgroundColor)
        binding.bottomLayout.setBackgroundColor(backgroundColor)

        val alert = theme.alertSection
        val headerBackground = alert.alertNavigationBackground
        binding.headerLayout.setBackgroundColor(headerBackground)

        val alertViewBackground = alert.alertViewBackground
        binding.activityDutySummaryScrollview.setBackgroundColor(alertViewBackground)
        binding.activityDutySummaryRvLayout.setBackgroundColor(alertViewBackground)

        val characterImage = theme.imageSection.themeImage
        if (characterImage != null) {
            binding.characterLayout.viewDialogCharacterLayout.visibility = View.VISIBLE
            binding.characterLayout.viewDialogCharacterImageview.setImageResource(characterImage.themeAlertNavigation)
        }

        val navigationImage = theme.imageSection.navigationImage
        if (navigationImage != null) {
            binding.activityDutySummaryPrevImageview.setImageResource(navigationImage.back)
            binding.activityDutySummaryNextImageview.setImageResource(navigationImage.next)
            binding.activityDutySummaryStatsImageview.setImageResource(navigationImage.stats)
        }

        val titleForegroundColor = theme.alertSection.alertNavigationTitle
        binding.activityDutySummaryYearTextview.setTextColor(titleForegroundColor)
        binding.activityDutySummaryMonthTextview.setTextColor(titleForegroundColor)

        val viewTitleColor = alert.alertViewTitle
        binding.activityDutySummaryRvNameTextview.setTextColor(viewTitleColor)
        binding.activityDutySummaryRvCountTextview.setTextColor(viewTitleColor)

        val actionButtonBackground = alert.alertButtonActionBackground
        binding.activityDutySummaryNextMonthTextview.setBackgroundColor(actionButtonBackground)
        binding.activityDutySummaryNextMonthTextview.setTextColor(alert.alertButtonActionText)
        binding.activityDutySummaryDoneTextview.setBackgroundColor(actionButtonBackground)
        binding.activityDutySummaryDoneTextview.setTextColor(alert.alertButtonActionTextEmphasis)
    }

    /**
     * DutyModelGrouper buckets the days of dateModel.month by duty unit id. Each sorted duty then
     * becomes one entry whose count is its bucket size, for example a duty with eight days in its
     * bucket gives count 8. A missing bucket gives 0.
     */
    private fun buildSummaryList(monthCalendarDays: List<CalendarDayModel>): List<DutySummaryModel> {
        val dutyBucketByUnit = DutyModelGrouper.getDutyModelMap(dateModel.month, monthCalendarDays)

        // finish() only schedules closing, so an empty list is still returned and rendered in that
        // case.
        if (!navigationMode && dutyBucketByUnit.isEmpty()) {
            finish()
        }

        val summary = mutableListOf<DutySummaryModel>()
        for (dutyModel in DutyModelGrouper.getSortedDutyModels(dutyBucketByUnit)) {
            val bucket = dutyBucketByUnit[dutyModel.dutyUnitId]
            val count = bucket?.size ?: 0
            summary.add(DutySummaryModel(dutyModel.color, dutyModel.name, count))
        }
        return summary
    }

    /**
     * Inflates one fixed-height row and colours its bars and texts from the theme. A null side
     * keeps whatever the layout holds for that half's colour, name and count, which is how padding
     * rows stay blank.
     */
    private fun createSummaryRow(left: DutySummaryModel?, right: DutySummaryModel?): View {
        val theme = themeModel
        val fieldView = LayoutInflater.from(this).inflate(R.layout.view_duty_summary_field, null, false) as LinearLayout

        val mainHeight = resources.getDimension(R.dimen.portrait_calendar_height_info).toInt()
        fieldView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mainHeight)

        val alert = theme.alertSection
        val viewTitleColor = alert.alertViewTitle
        val viewBorderColor = alert.alertViewBorder
        val viewBackgroundColor = alert.alertViewBackground

        fieldView.findViewById<View>(R.id.view_duty_summary_field_left_name_bar).setBackgroundColor(viewBorderColor)
        fieldView.findViewById<View>(R.id.view_duty_summary_field_left_count_bar).setBackgroundColor(viewBorderColor)
        fieldView.findViewById<View>(R.id.view_duty_summary_field_right_name_bar).setBackgroundColor(viewBorderColor)
        fieldView.findViewById<View>(R.id.view_duty_summary_field_bottom_line).setBackgroundColor(viewBorderColor)

        fieldView.findViewById<TextView>(R.id.view_duty_summary_field_left_name).setTextColor(viewTitleColor)
        fieldView.findViewById<TextView>(R.id.view_duty_summary_field_left_count).setTextColor(viewTitleColor)
        fieldView.findViewById<TextView>(R.id.view_duty_summary_field_right_name).setTextColor(viewTitleColor)
        fieldView.findViewById<TextView>(R.id.view_duty_summary_field_right_count).setTextColor(viewTitleColor)

        if (left != null) {
            fieldView.findViewById<View>(R.id.view_duty_summary_field_left_color).setBackgroundColor(left.color)
            fieldView.findViewById<TextView>(R.id.view_duty_summary_field_left_name).text = left.name
            fieldView.findViewById<TextView>(R.id.view_duty_summary_field_left_count).text = left.count.toString()
        }
        if (right != null) {
            fieldView.findViewById<View>(R.id.view_duty_summary_field_right_color).setBackgroundColor(right.color)
            fieldView.findViewById<TextView>(R.id.view_duty_summary_field_right_name).text = right.name
            fieldView.findViewById<TextView>(R.id.view_duty_summary_field_right_count).text = right.count.toString()
        }
        return fieldView
    }

    /**
     * A thin full-width line in the theme's border colour, placed above the first row.
     */
    private fun createDividerView(): View {
        val theme = themeModel
        val dividerView = LayoutInflater.from(this).inflate(R.layout.view_line_field, null, false)
        val dividerHeight = resources.getDimension(R.dimen.padding_0_5).toInt()
        dividerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight)
        dividerView.setBackgroundColor(theme.alertSection.alertViewBorder)
        return dividerView
    }

    /**
     * The date extra is parsed by DateTimeUtils. Missing user extras leave the empty defaults.
     */
    private fun readIntentExtras() {
        navigationMode = intent.getBooleanExtra(EXTRA_NAVIGATION_MODE, false)
        dateModel = DateTimeUtils.getYyyyMMddModelByYyyyMMddPlain(intent.getStringExtra(EXTRA_DATE))
        dateModel.day = 1
        userId = intent.getStringExtra(EXTRA_USER_ID) ?: userId
        userName = intent.getStringExtra(EXTRA_USER_NAME) ?: userName
        // Hidden only when a member id was passed and it differs from the logged-in user's id. For
        // example "" gives false, "a" against "a" gives false, and "a" against "b" or against null
        // gives true.
        hideRemainHappyDay = shouldHideRemainHappyDayForMember(userId, UserDataManager.getInstance().userModel?.userId)

        // The calendar days are handed over through preferences, not through the intent.
        val listJson = SharedPrefs.get(KEY_CALENDAR_DAYS, "")
        val calendarDays: List<CalendarDayModel> = if (listJson.isEmpty()) emptyList()
        else GsonProvider.getInstance().fromJson(listJson, object : TypeToken<List<CalendarDayModel>>() {}.type) ?: emptyList()
        dutySummaryList = buildSummaryList(calendarDays)
    }

    /**
     * The character layout starts hidden; applyTheme shows it again if the theme has an image.
     */
    private fun initViews() {
        binding.characterLayout.viewDialogCharacterLayout.visibility = View.GONE

        if (hideRemainHappyDay) {
            binding.activityDutySummaryRvLayout.visibility = View.GONE
        }

        if (navigationMode) {
            binding.activityDutySummaryPrevImageview.visibility = View.VISIBLE
            binding.activityDutySummaryNextImageview.visibility = View.VISIBLE
            binding.activityDutySummaryYearTextview.visibility = View.VISIBLE
            binding.activityDutySummaryNextMonthTextview.visibility = View.GONE
        }

        // Keeps references to the included ad views for AdManager.inflate in onResume.
        binding.activityDutySummaryAd.let {
            adRootLayout = it.viewAdRootLayout
            adViewLayout = it.viewAdViewLayout
            adImageView = it.viewAdImageview
        }

        applyTheme()
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. December plus one month yields MONTH 0 of the
     * next year, stored as month 1 with the year incremented. dateModel moves at once, but the
     * rows change only when CalendarDayBuilder's result reaches onEventMainThread.
     */
    private fun loadSummaryForMonth(targetMonth: java.util.Calendar) {
        dateModel.year = targetMonth.get(java.util.Calendar.YEAR)
        dateModel.month = targetMonth.get(java.util.Calendar.MONTH) + 1

        val monthReference = dateModel.month
        val yearReference = dateModel.year
        val startOfWeek = myDutyModel.setupScreenModel.startDayOfWeek
        // getFullWeeks spans whole weeks around the month, starting on the user's configured first
        // weekday.
        val dateTimeRange = CalendarHelper.getFullWeeks(monthReference, yearReference, startOfWeek, true)
        // toString() serves as the request tag; onEventMainThread reads the result map entry under
        // that same key.
        CalendarDayBuilder.run(dateTimeRange, toString())
    }

    /**
     * Both callbacks are empty, so success or failure of the ad changes nothing here; it is
     * requested again on every onResume.
     */
    private fun inflateAd() {
        val inflateListener = object : AdManager.InflateCallback {
            override fun onInflated(view: View?, adType: AdTypeEnum) {}
            override fun onInflateFailed(view: View?, adType: AdTypeEnum) {}
        }
        AdManager.getInstance().inflate(this, AdScreenEnum.DUTY_SUMMARY, adRootLayout, adViewLayout, adImageView, inflateListener)
    }

    /**
     * In navigation mode the year and month go into separate views as plain numbers. Otherwise one
     * localized text with the year and the abbreviated month, without the day, fills the month
     * view.
     */
    private fun updateHeaderTexts() {
        if (navigationMode) {
            binding.activityDutySummaryYearTextview.text = dateModel.year.toString() + ""
            binding.activityDutySummaryMonthTextview.text = dateModel.month.toString() + ""
        } else {
            val year = dateModel.year
            val month = dateModel.month
            val day = dateModel.day
            val dateText = DateUtils.formatDateTime(this,
                DateTimeUtils.getCalendar(year, month, day).timeInMillis,
                DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_ABBREV_MONTH)
            binding.activityDutySummaryMonthTextview.text = dateText
        }

        // The happy-day year is taken from myDutyModel's period rule for this year and month,
        // which need not equal the calendar year.
        val dutyYearIfHappyDays = myDutyModel.getYearByHappyDaysPeriod(dateModel.year, dateModel.month)
        val dayForRemain = UserDataManager.getInstance().userModel.getHappyDayModel(dutyYearIfHappyDays)
        // No happy-day model for that year leaves the count text empty.
        val remainText =
            if (dayForRemain != null) NumberFormatUtils.toLocaleString(dayForRemain.remainDaysDecimal) else ""

        binding.activityDutySummaryRvNameTextview.text = getString(R.string.calendar_remain_happyday)
        binding.activityDutySummaryRvCountTextview.text = remainText
    }

    /**
     * Rebuilds the list from scratch with a divider on top. With five duties the rows are (1,2),
     * (3,4) and (5, blank), then one empty row to reach MIN_ROW_COUNT. Nine duties give five rows
     * and no padding.
     */
    private fun renderSummaryList() {
        val container = binding.activityDutySummaryListLayout
        container.removeAllViews()
        container.addView(createDividerView())

        var index = 0
        var rowCount = 0

        // Two duties per row, then empty rows up to MIN_ROW_COUNT.
        while (index < dutySummaryList.size) {
            val leftItem = dutySummaryList[index]
            val rightItem =
                if (index + 1 < dutySummaryList.size) dutySummaryList[index + 1] else null

            container.addView(createSummaryRow(leftItem, rightItem))
            rowCount++
            index += 2
        }

        val minRows = MIN_ROW_COUNT
        val missingRows = minRows - rowCount
        if (missingRows > 0) {
            for (i in 0 until missingRows) {
                container.addView(createSummaryRow(null, null))
            }
        }

        // The typeface is applied once, after all rows exist, so it reaches every inflated text
        // view.
        FontManager.getInstance().changeTypeface(container)
    }

    /**
     * Only in non-navigation mode does it tell the edit-schedule calendar the summary was closed;
     * either way the dialog finishes.
     */
    fun done(v: View) {
        if (!navigationMode) {
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CALENDAR_CLOSE_DUTY_SUMMARY_IN_EDIT_DUTY_SCHEDULE, null))
        }
        finish()
    }

    /**
     * Starts from day 1 of the shown month, so adding one month never clamps a day.
     */
    fun loadNextSummary(v: View) {
        val monthPointer =
            DateTimeUtils.getCalendar(dateModel.year, dateModel.month, dateModel.day)
        monthPointer.add(Calendar.MONTH, 1)
        loadSummaryForMonth(monthPointer)
    }

    fun loadPrevSummary(v: View) {
        val monthPointer =
            DateTimeUtils.getCalendar(dateModel.year, dateModel.month, dateModel.day)
        monthPointer.add(Calendar.MONTH, -1)
        loadSummaryForMonth(monthPointer)
    }

    /**
     * Posts the first day of the next month in millis together with the member id and name, then
     * closes. The button is hidden in navigation mode.
     */
    fun nextMonth(v: View) {
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.ADD_NEXT_MONTH_DUTY)
        val monthPointer =
            DateTimeUtils.getCalendar(dateModel.year, dateModel.month, dateModel.day)
        monthPointer.add(Calendar.MONTH, 1)
        EventBus.getDefault().post(
            EventBusModel.build(
                EventBusMessageEnum.EVENT_CALENDAR_MOVE_TO_NEXT_MONTH_FOR_EDIT_DUTY_SCHEDULE,
                DutySummaryNextMonthModel(monthPointer.timeInMillis, userId, userName)
            )
        )
        finish()
    }

    /**
     * Opens stats for the month currently shown, which follows prev/next navigation.
     */
    fun showStats(v: View) {
        WebViewLauncher.stats(this, dateModel.year, dateModel.month)
    }

    /**
     * greenrobot EventBus delivers events on the main thread to methods named onEventMainThread.
     * The registration in onCreate and the unregistration in onDestroy bound this to the
     * activity's lifetime.
     */
    fun onEventMainThread(model: EventBusModel) {
        when (model.name) {
            EventBusMessageEnum.EVENT_CALENDAR_UPDATE_CALENDAR_DAYS_FROM_CURRENT_MONTH -> {
                @Suppress("UNCHECKED_CAST")
                val daysMap = model.`object` as Map<String, List<CalendarDayModel>>
                val days = daysMap[toString()]
                if (days != null) {
                    // This local takes the logged-in user's id from userModel, not the userId
                    // field set from the intent.
                    val userId = userModel.userId
                    DutyScheduleAssigner.setDutySchedule(userId, dateModel.year, dateModel.month, days)
                    // Recomputes and redraws with the new month's days; header texts are refreshed
                    // because dateModel was already moved.
                    dutySummaryList = buildSummaryList(days)
                    updateHeaderTexts()
                    renderSummaryList()
                }
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        inflateAd()
    }

    /**
     * Fixed tag that keys CalendarDayBuilder results to this screen.
     */
    override fun toString(): String = "DutySummaryDialogActivity"

    companion object {
        /**
         * Rows drawn even when there are fewer duties, padded with blank rows.
         */
        private const val MIN_ROW_COUNT = 4
        private const val EXTRA_NAVIGATION_MODE = "INTENT_EXTRA_NAVIGATION_MODE"
        private const val EXTRA_DATE = "INTENT_EXTRA_DATE"
        private const val EXTRA_USER_ID = "INTENT_EXTRA_USER_ID"
        private const val EXTRA_USER_NAME = "INTENT_EXTRA_USER_NAME"
        /**
         * SharedPrefs key written by startActivity and read back by readIntentExtras.
         */
        private const val KEY_CALENDAR_DAYS = "KEY_CALENDAR_DAYS"

        /**
         * Member-schedule launch without navigation.
         */
        @JvmStatic fun startActivity(context: Context, date: String, userId: String, userName: String, calendarDayModels: List<CalendarDayModel>?) {
            startActivity(context, date, userId, userName, calendarDayModels, false)
        }

        /**
         * Navigation launch with empty user fields, so the remaining-happy-day row stays visible.
         */
        @JvmStatic fun startActivity(context: Context, date: String, calendarDayModels: List<CalendarDayModel>?, navigationMode: Boolean) {
            startActivity(context, date, "", "", calendarDayModels, navigationMode)
        }

        @JvmStatic fun startActivity(context: Context, date: String, userId: String, userName: String, calendarDayModels: List<CalendarDayModel>?,
                       navigationMode: Boolean) {
            // A null list launches nothing.
            val days = calendarDayModels ?: return
            val dialogIntent = Intent(context, DutySummaryDialogActivity::class.java)
            dialogIntent.putExtra(EXTRA_DATE, date)
            dialogIntent.putExtra(EXTRA_USER_ID, userId)
            dialogIntent.putExtra(EXTRA_USER_NAME, userName)
            // The JSON is stored before the activity starts, so it is in place when
            // readIntentExtras reads it.
            SharedPrefs.put(KEY_CALENDAR_DAYS, GsonProvider.getInstance().toJson(days, object : TypeToken<List<CalendarDayModel>>() {}.type))
            dialogIntent.putExtra(EXTRA_NAVIGATION_MODE, navigationMode)
            context.startActivity(dialogIntent)
        }

        @JvmStatic
        internal fun shouldHideRemainHappyDayForMember(userId: String, currentUserId: String?): Boolean {
            return userId.isNotEmpty() && userId != currentUserId
        }
    }
}
