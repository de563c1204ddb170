/*
 * Shows, for one date passed in the launching intent, each of the user's groups that has member
 * duties that day, with one row per member and their duty. onCreate sets up the toolbar, theme and
 * ad views, then draws the list at once from the schedule data already held. It then starts a
 * background chain: loadGroups runs first, its callback starts loadGroupMemberSchedule for the
 * month, and that callback redraws the list on the main thread. populateGroupList clears and
 * rebuilds the whole list each time, so running it twice does not duplicate rows. The ad is
 * inflated again on every onResume.
 */
package kr.dralaria.myduty.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.WorkerThread
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import bolts.Task
import annotations.Exported
import callbacks.ScheduleCallback
import java.util.Calendar
import kr.dralaria.api.enums.AdScreenEnum
import kr.dralaria.api.enums.AdTypeEnum
import kr.dralaria.api.models.GroupModel
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.DailyGroupBinding
import kr.dralaria.myduty.enums.AnalyticsItemEnum
import kr.dralaria.myduty.enums.GroupDefaultImageEnum
import kr.dralaria.myduty.helpers.DailyGroupScheduleHelper
import kr.dralaria.myduty.helpers.DateTimeUtils
import kr.dralaria.myduty.helpers.DrawableHelper
import kr.dralaria.myduty.helpers.GroupScheduleHelper2
import kr.dralaria.myduty.helpers.GroupSorter
import kr.dralaria.myduty.helpers.InsetsHelper
import kr.dralaria.myduty.managers.AdManager
import kr.dralaria.myduty.managers.AnalyticsManager
import kr.dralaria.myduty.managers.FontManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.ImageLoader
import kr.dralaria.myduty.models.TodayMemberDutyModel

class DailyGroupActivity : BaseActivity() {

    companion object {

        const val INTENT_EXTRA_DATE = "INTENT_EXTRA_DATE"

        /**
         * The date travels as a Long extra under INTENT_EXTRA_DATE, and initViews reads it back
         * with a default of 0L, so a launch without the extra falls back to that value.
         */
        @JvmStatic
        @Exported
        fun show(activity: Activity, daytime: Long) {
            val intent = Intent(activity, DailyGroupActivity::class.java)
            intent.putExtra(INTENT_EXTRA_DATE, daytime)
            activity.startActivity(intent)
        }
    }

    // Data Binding Object
    private lateinit var binding: DailyGroupBinding

    // 광고
    private lateinit var adRootLayout: ViewGroup
    private lateinit var adViewLayout: ViewGroup
    private lateinit var adImageView: ImageView
    /**
     * Passed to AdManager.inflate by inflateAd; both callbacks do nothing, so whether the ad
     * inflates or fails does not change this screen.
     */
    class DailyAdListener : AdManager.InflateCallback {
        override fun onInflated(adContainer: View?, adType: AdTypeEnum) {}
        override fun onInflateFailed(adContainer: View?, adType: AdTypeEnum) {}
    }

    /**
     * Set by initViews from the intent date; every load and draw step reads year, month and day
     * from it, so initViews must run before populateGroupList.
     */
    private lateinit var calendar: Calendar
    /**
     * Reassigned at the start of each populateGroupList call, before any group view is built.
     */
    private lateinit var defaultGroupId: String

    /**
     * Runs on a background task started in onCreate; the callback ignores result, so the schedule
     * load goes ahead even when result is false, and it is started as a new background task rather
     * than on the callback's thread.
     */
    @WorkerThread
    private fun loadGroups() {
        DailyGroupScheduleHelper.loadGroups(
            object : ScheduleCallback {
                override fun onResult(result: Boolean) {
                    DebugLog.log("DailyGroupActivity | loadGroups | result:$result")
                    Task.callInBackground { loadGroupMemberSchedule() }
                }
            }
        )
    }

    /**
     * Calendar.MONTH is zero-based, so adding 1 gives a month from 1 to 12; for a March date MONTH
     * is 2 and 3 is passed.
     */
    @WorkerThread
    private fun loadGroupMemberSchedule() {
        DailyGroupScheduleHelper.loadAllGroupSchedule(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            0,
            object : ScheduleCallback {
                override fun onResult(result: Boolean) {
                    DebugLog.log("DailyGroupActivity | loadGroupMemberSchedule | result:$result")
                    // The callback is delivered off the main thread, so populateGroupList is posted
                    // to the main thread. It then touches views and replaces the list that
                    // onCreate drew from cached data.
                    runOnUiThread { populateGroupList() }
                }
            }
        )
    }

    private fun populateGroupList() {
        // Empty if the user has no selected group. That id is stored here because createGroupView
        // compares against it to mark the emphasized group.
        this.defaultGroupId = UserDataManager.getInstance().myDutyModel.selectedGroupId ?: ""

        // Returns a map from group id to that day's member duty list; the month gets the same +1
        // shift, while DAY_OF_MONTH is already 1-based and is passed unchanged.
        val groupSchedule = GroupScheduleHelper2.getAllGroupSchedule(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        val groupList = UserDataManager.getInstance().userModel.groupList
        // Rows are added in the list's order after this sort.
        GroupSorter.sort(groupList)

        val groupListLayout = binding.activityDailyGroupListLayout
        // Clearing first makes each call replace the rows instead of appending, which matters
        // because this runs once from onCreate and again after loading finishes.
        groupListLayout.removeAllViews()

        for (group in groupList) {
            val memberDutyList = groupSchedule[group.groupId]
            // Groups missing from the map or with no duties that day get no row, so a day with no
            // duties leaves the layout empty.
            if (!memberDutyList.isNullOrEmpty()) {
                groupListLayout.addView(createGroupView(group!!, memberDutyList))
            }
        }

        val fontManager = FontManager.getInstance()
        // Runs after all rows are added so the typeface reaches every new view.
        fontManager.changeTypeface(groupListLayout)
    }

    private fun initViews() {
        val daytime = intent.getLongExtra(INTENT_EXTRA_DATE, 0L)
        this.calendar = DateTimeUtils.getCalendar(daytime)

        // Weekday and date, both abbreviated, with no year; the exact text depends on the device
        // locale.
        val flag = DateUtils.FORMAT_SHOW_WEEKDAY or
                DateUtils.FORMAT_NO_YEAR or
                DateUtils.FORMAT_ABBREV_WEEKDAY or
                DateUtils.FORMAT_ABBREV_MONTH or
                DateUtils.FORMAT_SHOW_DATE

        val toolbarTitle = DateUtils.formatDateTime(this, daytime, flag)
        // The toolbar's navigation action closes this screen.
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), toolbarTitle) {
            finish()
        }
        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset)

        // 광고 설정
        val adBinding = binding.activityDailyGroupAd
        // These must be assigned before applyTheme, which passes adRootLayout to AdManager;
        // reading an unassigned lateinit property throws.
        this.adRootLayout = adBinding.viewAdRootLayout
        this.adViewLayout = adBinding.viewAdViewLayout
        this.adImageView = adBinding.viewAdImageview

        applyTheme()
    }

    /**
     * Root layout takes the navigation bar color, the scroll area takes the page background, and
     * the ad layout is refreshed with the calendar add-duty background color.
     */
    private fun applyTheme() {
        val theme = themeModel

        val navigationBackgroundColor = theme.barSection.barNavigationBackground
        binding.rootLayout.setBackgroundColor(navigationBackgroundColor)

        val backgroundColor = theme.background
        binding.scrollview.setBackgroundColor(backgroundColor)

        val calendarAddDutyBackgroundColor = theme.calendarSection.calendarAddDutyBackground
        AdManager.getInstance().refreshAdLayout(adRootLayout, calendarAddDutyBackgroundColor)
    }

    /**
     * Duty colors are strings read through Color.parseColor, which throws IllegalArgumentException
     * for a value it cannot parse.
     */
    private fun styleDutyView(textView: TextView, memberDutyModel: TodayMemberDutyModel) {
        textView.text = memberDutyModel.dutyUnit.title
        textView.setBackgroundColor(Color.parseColor(memberDutyModel.dutyUnit.color))
        textView.setTextColor(Color.parseColor(memberDutyModel.dutyUnit.textColor))
    }

    /**
     * Uses the TODAY ad screen; because onResume calls it, the ad is inflated again each time the
     * screen returns to the foreground.
     */
    private fun inflateAd() {
        val adManager = AdManager.getInstance()
        adManager.inflate(this, AdScreenEnum.TODAY, adRootLayout, adViewLayout, adImageView, DailyAdListener())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set here because initViews and populateGroupList both read views through
        // it.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_daily_group)
        this.binding.activity = this

        initViews()
        // Draws from the data already held so the screen has content before the background load
        // finishes.
        populateGroupList()

        // loadGroups is marked as worker-thread code, so it is started off the main thread.
        Task.callInBackground { loadGroups() }

        // Analytics Event
        val analytics = AnalyticsManager.getInstance()
        analytics.logEvent(AnalyticsItemEnum.MEMBER_DUTY_DAILY)
    }

    override fun onResume() {
        super.onResume()
        this.inflateAd()
    }

    /**
     * Builds one group block: its image, an emphasis mark for the selected group, its name, one
     * row per member duty, and a header that folds the member rows.
     */
    private fun createGroupView(group: GroupModel, memberDutyList: List<TodayMemberDutyModel>): View {
        val theme = themeModel

        val layoutInflater = LayoutInflater.from(this)
        // Inflated with no parent, so layout params from the XML root are not applied; the next
        // line sets width and height explicitly.
        val groupView = layoutInflater.inflate(R.layout.view_daily_group_field, null, false) as LinearLayout

        groupView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Set ProfileImage
        val profileImageView: ImageView = groupView.findViewById(R.id.view_daily_group_field_profile_imageview)
        // A backgroundType matching none of the three cases, or a DEFAULT_IMAGE file name with no
        // matching enum, leaves the image view as inflated.
        when (group.backgroundType) {
            "USER_IMAGE" -> {
                ImageLoader.loadImage(this, profileImageView, group.backgroundImageURL, group.registTime)
            }
            "DEFAULT_IMAGE" -> {
                val defaultImageEnum = GroupDefaultImageEnum.getGroupDefaultImageEnum(group.backgroundImageFileName)
                if (defaultImageEnum != null) profileImageView.setImageResource(defaultImageEnum.imageResourceId)
            }
            "DEFAULT_COLOR" -> {
                profileImageView.setImageDrawable(DrawableHelper.getColorDrawable(Color.parseColor(group.backgroundColor)))
            }
        }

        // Set Default Image
        val defaultImageView: ImageView = groupView.findViewById(R.id.view_daily_group_field_default_imageview)
        // The compare ignores case; only the group whose id matches the selected one shows the
        // emphasis mark, and all others hide it with GONE so it takes no space.
        if (group.groupId.equals(this.defaultGroupId, ignoreCase = true)) {
            defaultImageView.setImageResource(R.drawable.group_type_emphasize)
            defaultImageView.visibility = View.VISIBLE
        } else {
            defaultImageView.visibility = View.GONE
        }

        // Name
        val nameTextView: TextView = groupView.findViewById(R.id.view_daily_group_field_name_textview)
        nameTextView.text = group.name

        // member list
        val memberLayout: ViewGroup = groupView.findViewById(R.id.view_daily_group_field_member_layout)
        memberLayout.removeAllViews()
        for (memberDuty in memberDutyList) {
            val memberView = createMemberView(memberDuty)
            memberLayout.addView(memberView)
        }

        // fold imageview
        val foldImageView: ImageView = groupView.findViewById(R.id.view_daily_group_field_fold_imageview)
        // The tag holds the fold state as "open" or "close"; every group starts expanded with the
        // up arrow.
        foldImageView.tag = "open"
        foldImageView.setImageResource(R.drawable.bt_arrow_up_g)

        val foldLayout = groupView.findViewById<ViewGroup>(R.id.view_daily_group_field_fold_layout)
        // Each click flips the tag, swaps the arrow and shows or hides only the member rows; the
        // group header stays visible.
        foldLayout.setOnClickListener {
            if (foldImageView.tag.equals("open")) {
                foldImageView.tag = "close"
                foldImageView.setImageResource(R.drawable.bt_arrow_down_g)
                memberLayout.visibility = View.GONE
            } else {
                foldImageView.tag = "open"
                foldImageView.setImageResource(R.drawable.bt_arrow_up_g)
                memberLayout.visibility = View.VISIBLE
            }
        }

        // Name and bottom line colors come from the same theme fields that createMemberView uses,
        // so group and member rows match.
        nameTextView.setTextColor(theme.viewSection.viewListTitle)

        val bottomBorderColor = theme.viewSection.viewListBorderBottom
        val bottomBorderView: View = groupView.findViewById(R.id.view_daily_group_field_bottom_line)
        bottomBorderView.setBackgroundColor(bottomBorderColor)

        return groupView
    }

    private fun createMemberView(memberDutyModel: TodayMemberDutyModel): View {
        val memberView = LayoutInflater.from(this).inflate(R.layout.view_daily_member_duty_item, null, false) as LinearLayout
        // getDimension returns pixels as a Float and toInt drops the fraction, so 48.7 becomes 48.
        val height = resources.getDimension(R.dimen.today_height_member).toInt()
        memberView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)

        val profileImageView: ImageView = memberView.findViewById(R.id.view_daily_member_duty_item_profile_imageview)
        val nameTextView: TextView = memberView.findViewById(R.id.view_daily_member_duty_item_name_textview)
        val dutyLayout: View = memberView.findViewById(R.id.view_daily_member_duty_item_duty_layout)
        val dutyTextView: TextView = memberView.findViewById(R.id.view_daily_member_duty_item_duty_textview)
        val bottomBorderView: View = memberView.findViewById(R.id.view_daily_member_duty_item_bottom_line)

        // All three parts are set visible in code, so a row shows them whatever visibility the
        // layout file gives them.
        nameTextView.visibility = View.VISIBLE
        dutyLayout.visibility = View.VISIBLE
        bottomBorderView.visibility = View.VISIBLE

        // 프로필 이미지
        ImageLoader.loadImage(this, profileImageView, memberDutyModel.profileImageUrl, memberDutyModel.profileImageRegisterTime)

        // 이름
        nameTextView.text = memberDutyModel.userName

        // 듀티
        styleDutyView(dutyTextView, memberDutyModel)

        // 색상을 객체에 맞춘다.
        val theme = themeModel
        // Member name and bottom line use the same list-title and border colors as the group
        // header.
        val nameTextColor = theme.viewSection.viewListTitle
        nameTextView.setTextColor(nameTextColor)

        val bottomColor = theme.viewSection.viewListBorderBottom
        bottomBorderView.setBackgroundColor(bottomColor)

        return memberView
    }
}
