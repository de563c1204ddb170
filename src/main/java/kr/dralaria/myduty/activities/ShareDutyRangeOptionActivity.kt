/*
 * Edits one group's duty-sharing preference: whether to share, plus an optional from/to date
 * range. onCreate resolves the group from the intent extra, fills the two date fields from the
 * stored range and applies theme colours. The pending choice lives only in shareDuty and the two
 * date text views. Date taps open a debounced picker that writes date text and clears an end date
 * earlier than the start. On every pause, savePreference compares the pending values with the
 * stored ones and, if they differ, sends them to the server and posts a close event on the
 * EventBus.
 */
package kr.dralaria.myduty.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.zenkun.datetimepicker.date.DatePickerDialog
import de.greenrobot.event.EventBus
import java.util.Locale
import kr.dralaria.api.lists.GroupRequests
import kr.dralaria.api.models.GroupModel
import kr.dralaria.api.models.UserGroupModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.ActivityShareDutyRangeOptionBinding
import kr.dralaria.myduty.enums.AnalyticsItemEnum
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.helpers.DrawableHelper
import kr.dralaria.myduty.helpers.DateTimeUtils
import kr.dralaria.myduty.helpers.InsetsHelper
import kr.dralaria.myduty.managers.FontManager
import kr.dralaria.myduty.managers.AnalyticsManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.myduty.models.YyyyMMddModel

class ShareDutyRangeOptionActivity : BaseActivity() {

    companion object {
        /**
         * Key that startActivity writes the group id under and loadGroupFromIntent reads back.
         */
        const val INTENT_EXTRA_GROUP_ID = "groupId"

        @JvmStatic
        fun startActivity(context: Context, groupId: String) {
            val intent = Intent(context, ShareDutyRangeOptionActivity::class.java)
            intent.putExtra(INTENT_EXTRA_GROUP_ID, groupId)
            context.startActivity(intent)
        }
    }

    // region Models

    // 그룹 정보
    private lateinit var group: GroupModel

    // endregion

    // region Variables

    private lateinit var binding: ActivityShareDutyRangeOptionBinding

    private lateinit var notSetText: String
    /**
     * Elapsed-realtime milliseconds of the last accepted picker open. Starting at 0 lets the first
     * tap pass the 500 ms check unless the device booted less than 500 ms ago.
     */
    private var lastPickTime = 0L

    /**
     * Pending share choice. It is seeded from the stored preference, flipped by the two toggle
     * layouts, and written into group.preference only by savePreference.
     */
    private var shareDuty: Boolean = true

    // endregion

    // region Modules

    private fun loadGroupFromIntent() {
        notSetText = getString(R.string.not_set)

        // The id is null if the activity was started without the extra, and it is passed to
        // getGroupModel as is.
        val groupId = intent.getStringExtra(INTENT_EXTRA_GROUP_ID)
        group = userModel.getGroupModel(groupId)
        // Must run before setupViews and applyTheme, which both read group and shareDuty.
        shareDuty = group.preference.shareDuty
    }

    private fun savePreference() {
        // Turning sharing off empties both fields so that from and to go out as null in the
        // request.
        if (!shareDuty) {
            binding.fromDateTextview.text = ""
            binding.toDateTextview.text = ""
        }

        // 새롭게 설정한 날짜 확인
        val newFromDate = if (binding.fromDateTextview.text.isNotEmpty()) binding.fromDateTextview.text.toString() else null
        // Empty text maps to null so that a missing date compares equal to a stored null bound
        // below.
        val newToDate = if (binding.toDateTextview.text.isNotEmpty()) binding.toDateTextview.text.toString() else null

        val oldShareDutyRange = group.preference.shareDutyRange
        // With no stored range the equality check is skipped, so a request is sent on every pause,
        // even when nothing was touched.
        if (oldShareDutyRange != null) {
            // An unchanged choice with identical from/to values skips both the request and the close event.
            if (shareDuty == group.preference.shareDuty && newFromDate == oldShareDutyRange.from && newToDate == oldShareDutyRange.to) {
                return
            }
        }

        // update preference
        group.preference.shareDuty = shareDuty

        // networking
        val userId = UserDataManager.getInstance().getUserModel().userId
        // The request is asynchronous. The close event below is posted at once without waiting,
        // and the new dates reach group.preference only when the response arrives.
        GroupRequests.requestPreference(userId, group.groupId, shareDuty, newFromDate, newToDate, object: ApiCallback<UserGroupModel>() {
            override fun onDeliverResponse(userGroupModel: UserGroupModel?) {
                // On a null response, the local preference keeps the shareDuty flag set above but
                // still holds the old range.
                if (userGroupModel == null) {
                    return
                }

                // Replaces the whole preference with the server's copy, then persists user data so
                // the new range survives a restart.
                group.preference = userGroupModel.preference
                UserDataManager.getInstance().save()
                DebugLog.log("ShareDutyRangeOptionActivity | save | name:${userGroupModel.name} | shareDuty:${userGroupModel.preference.shareDuty}, ${userGroupModel.preference.shareDutyRange}")
            }
        })

        // Posted with an empty payload whenever the unchanged check above does not return early.
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CLOSE_SHARE_DUTY_RANGE, ""))
    }

    private fun setupViews() {

        // 네비게이션 바
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Back only finishes the activity; the save happens in the onPause that follows.
        setupToolbar(toolbar, group.name) {
            finish()
        }
        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset)

        // 일정 공유하기 또는 아니오
        binding.shareDutyEnableLayout.setOnClickListener {
            // The toggles change only local state and visuals; nothing is sent until onPause.
            shareDuty = true
            updateDateSection()
            updateShareToggle(shareDuty)
        }
        binding.shareDutyDisableLayout.setOnClickListener {
            shareDuty = false
            updateDateSection()
            updateShareToggle(shareDuty)
        }

        // 시작 일자
        binding.fromDateTextview.setOnClickListener {
            pickDateFromText(binding.fromDateTextview, binding.fromDateDeleteImageview)
        }
        binding.fromDateDeleteImageview.setOnClickListener {
            // A cleared field is saved as null on pause. clearInvalidEndDate also reaches the
            // end-date version of this listener through performClick.
            binding.fromDateTextview.text = ""
            binding.fromDateDeleteImageview.visibility = View.GONE
        }

        // 종료 일자
        binding.toDateTextview.setOnClickListener {
            pickDateFromText(binding.toDateTextview, binding.toDateDeleteImageview)
        }
        binding.toDateDeleteImageview.setOnClickListener {
            binding.toDateTextview.text = ""
            binding.toDateDeleteImageview.visibility = View.GONE
        }

        // preference에서 값 읽기
        val dateRangeModel = group.preference.shareDutyRange
        // A null bound becomes empty text, which savePreference turns back into null.
        if (dateRangeModel == null) {
            binding.fromDateTextview.text = ""
            binding.toDateTextview.text = ""
        } else {
            binding.fromDateTextview.text = dateRangeModel.from ?: ""
            binding.toDateTextview.text = dateRangeModel.to ?: ""
        }

        // Delete icons show only for fields that hold a date.
        binding.fromDateDeleteImageview.visibility = if (binding.fromDateTextview.text.isEmpty()) View.GONE else View.VISIBLE
        binding.toDateDeleteImageview.visibility = if (binding.toDateTextview.text.isEmpty()) View.GONE else View.VISIBLE

        // Toggle colours are set later by applyTheme, not here.
        updateDateSection()
    }

    // 날짜를 선택한다.
    private fun pickDateFromText(textview: TextView, deleteImageView: View) {
        val strDate = textview.text.toString();

        val dateModel: YyyyMMddModel
        // An empty field opens the picker at today. Otherwise the field's own text is parsed, so
        // it must be in the form getYyyyMMddModelFromFormat3339 reads.
        if (strDate.isEmpty()) {
            dateModel = DateTimeUtils.getNowWithYyyyMMddModel()
        } else {
            dateModel = DateTimeUtils.getYyyyMMddModelFromFormat3339(strDate)
        }

        // The model month is 1-based. For March it goes 3 here, 2 into the 0-based picker, and
        // comes back from the listener as 2+1 = 3 in the text.
        showDatePicker(textview, deleteImageView, dateModel.year, dateModel.month, dateModel.day)
    }

    // 날짜 선택 창을 보여준다.
    private fun showDatePicker(textview: TextView, deleteImageView: View, year: Int, month: Int, day: Int) {

        // 더블클릭 방지
        val newClickTime = SystemClock.elapsedRealtime()
        // Taps within 500 ms of the last accepted one are dropped, e.g. taps at 10000 and 10300
        // ms: the second is ignored. Only accepted taps move lastPickTime.
        if ((newClickTime - lastPickTime) < 500L) return
        lastPickTime = newClickTime

        // 더블클릭 방지 끝.

        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            textview.text = DateTimeUtils.getYyyyMMdd(Locale.getDefault(), year, month + 1, day, "-")
            deleteImageView.visibility = View.VISIBLE
            // Runs after a pick in either field, so choosing a start later than the current end
            // clears the end.
            clearInvalidEndDate()
        }

        try {
            // The picker takes 0-based months.
            val monthFix = month - 1
            val datePickerDialog = DatePickerDialog.newInstance(dateSetListener, year, monthFix, day, false)
            datePickerDialog.setTypeFace(FontManager.getInstance().getCurrentTypeFace(this))
            datePickerDialog.setYearRange(2000, 2035)
            val startDayOfWeek = myDutyModel.setupScreenModel.startDayOfWeek
            datePickerDialog.setFirstDayOfWeek(startDayOfWeek)
            // Any failure while building or showing the dialog is swallowed, so the tap shows
            // nothing, yet lastPickTime has already been updated.
            datePickerDialog.show(supportFragmentManager, "")
        } catch (e: Exception) {

        }
    }

    /**
     * 시작일자와 종료일자 중에서 최대 최소를 비교하여 잘못된 경우 종료일자를 지워버린다.
     */
    private fun clearInvalidEndDate() {
        // 시작 일자를 먼저 확인
        var temp = binding.fromDateTextview.text.toString()
        // With either field empty there is nothing to compare, and the end date is kept.
        if (temp.isEmpty()) return
        var fromDateModel = DateTimeUtils.getYyyyMMddModelFromFormat3339(temp)
        val fromDateTimeMillis = DateTimeUtils.getCalendar(fromDateModel.year, fromDateModel.month, fromDateModel.day).timeInMillis

        // 종료 일자와 비교
        temp = binding.toDateTextview.text.toString()
        if (temp.isEmpty()) return
        var toDateModel = DateTimeUtils.getYyyyMMddModelFromFormat3339(temp)
        val toDateTimeMillis = DateTimeUtils.getCalendar(toDateModel.year, toDateModel.month, toDateModel.day).timeInMillis

        // Equal dates are allowed; only a strictly earlier end is cleared, e.g. a start on the
        // 10th and an end on the 9th of the same month.
        if (toDateTimeMillis < fromDateTimeMillis) {
            // Reuses the delete icon's listener, which empties the text and hides the icon.
            binding.toDateDeleteImageview.performClick()    // 이거 터치하면 내용 삭제하고 뷰가 Gone 된다.
        }
    }

    private fun updateDateSection() {
        // Hiding the rows keeps their text; savePreference empties it when shareDuty is false.
        if (shareDuty) {
            binding.fromDateLayout.visibility = View.VISIBLE
            binding.fromDateBottomLine.visibility = View.VISIBLE
            binding.toDateLayout.visibility = View.VISIBLE
            binding.toDateBottomLine.visibility = View.VISIBLE
        } else {
            binding.fromDateLayout.visibility = View.GONE
            binding.fromDateBottomLine.visibility = View.GONE
            binding.toDateLayout.visibility = View.GONE
            binding.toDateBottomLine.visibility = View.GONE
        }
    }

    private fun updateShareToggle(isEnable: Boolean) {
        val themeModel = themeModel

        val controlSectionModel = themeModel.getControlSection()

        val controlButtonText = controlSectionModel.controlButtonText
        val controlButtonTextOn = controlSectionModel.controlButtonTextOn
        val controlButtonBackground = controlSectionModel.controlButtonBackground
        val controlButtonBackgroundOn = controlSectionModel.controlButtonBackgroundOn

        // The selected button gets the On background and icon tint, and the other one gets the
        // plain colours.
        if (isEnable) {
            binding.shareDutyEnableLayout.setBackgroundColor(controlButtonBackgroundOn)
            DrawableHelper.changeColor(this, binding.shareDutyEnableImageview, R.drawable.list_bt_share, controlButtonTextOn)

            binding.shareDutyDisableLayout.setBackgroundColor(controlButtonBackground)
            DrawableHelper.changeColor(this, binding.shareDutyDisableImageview, R.drawable.list_bt_share_off, controlButtonText)
        } else {
            binding.shareDutyEnableLayout.setBackgroundColor(controlButtonBackground)
            DrawableHelper.changeColor(this, binding.shareDutyEnableImageview, R.drawable.list_bt_share, controlButtonText)

            binding.shareDutyDisableLayout.setBackgroundColor(controlButtonBackgroundOn)
            DrawableHelper.changeColor(this, binding.shareDutyDisableImageview, R.drawable.list_bt_share_off, controlButtonTextOn)
        }
    }

    private fun applyTheme() {
        val themeModel = themeModel

        // region Background

        val barNavigationColor = themeModel.getBarSection().barNavigationBackground
        // The root layout, which the insets helper pads, takes the navigation bar colour, while
        // the main content takes the general background.
        binding.rootLayout.setBackgroundColor(barNavigationColor)

        val backgroundColor = themeModel.getBackground()
        binding.mainLayout.setBackgroundColor(backgroundColor)

        // endregion

        // region Section

        val viewSection = themeModel.getViewSection()
        val viewListTitle = viewSection.viewListTitle
        val viewListTextField = viewSection.viewListTextField
        val viewListTextPlaceholder = viewSection.viewListTextPlaceholder
        val viewListBorderBottom = viewSection.viewListBorderBottom

        // 일정 공유하기
        binding.shareDutyTitle.setTextColor(viewListTitle)
        binding.shareDutyBottomLine.setBackgroundColor(viewListBorderBottom)

        // 시작 일자
        binding.fromDateTitle.setTextColor(viewListTitle)

        binding.fromDateTextview.setHintTextColor(viewListTextPlaceholder)
        binding.fromDateTextview.setTextColor(viewListTextField)

        binding.fromDateBottomLine.setBackgroundColor(viewListBorderBottom)

        // 종료 일자
        binding.toDateTitle.setTextColor(viewListTitle)
        binding.toDateTextview.setHintTextColor(viewListTextPlaceholder)
        binding.toDateTextview.setTextColor(viewListTextField)
        binding.toDateBottomLine.setBackgroundColor(viewListBorderBottom)

        // Paints the initial toggle state from the shareDuty value that loadGroupFromIntent
        // loaded.
        updateShareToggle(shareDuty)

        // endregion
    }

    // endregion

    // region Life Cycles

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews and applyTheme touch its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_duty_range_option)
        binding.activity = this

        // Order matters: group and shareDuty must be loaded before the views read them.
        loadGroupFromIntent()
        setupViews()
        applyTheme()
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SHARE_DUTY_RANGE)
    }

    override fun onPause() {
        // Runs on every pause, including when the app merely goes to the background, so each pause
        // with a change, or with no stored range, sends a request and posts the close event.
        savePreference()
        super.onPause()
    }

    // endregion
}
