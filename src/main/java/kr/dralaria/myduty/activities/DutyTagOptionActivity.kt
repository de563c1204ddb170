/*
 * Lets the user edit a group's duty tag time range (a start and an end value, each from 0 to 9)
 * and save it to the server. onCreate binds the layout, finds the group from the intent's id,
 * fills the toolbar and both pickers, then applies theme colours. The done menu item calls
 * saveSetting. That sends the new option through DutyTagApi, and only after a delivered response
 * writes it into the group's preference, persists user data and closes the screen.
 */
package kr.dralaria.myduty.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import kr.dralaria.api.lists.DutyTagApi
import kr.dralaria.api.models.DutyTagOptionModel
import kr.dralaria.api.models.GroupModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.ActivityDutyTagOptionBinding
import kr.dralaria.myduty.enums.AnalyticsItemEnum
import kr.dralaria.myduty.helpers.InsetsHelper
import kr.dralaria.myduty.managers.AnalyticsManager

@Suppress("OVERRIDE_DEPRECATION")
class DutyTagOptionActivity : BaseActivity() {

    companion object {
        @JvmField
        val INTENT_EXTRA_GROUP_ID: String = "groupId"
    }

    private lateinit var binding: ActivityDutyTagOptionBinding
    /**
     * Set in loadGroup; it must be assigned before setupViews or saveSetting read it, or Kotlin
     * throws on the uninitialized lateinit.
     */
    private lateinit var group: GroupModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityDutyTagOptionBinding>(this, R.layout.activity_duty_tag_option).apply {
            activity = this@DutyTagOptionActivity
        }

        // Order matters: setupViews reads group.name and group.preference, so the group must be
        // loaded first.
        loadGroup()
        setupViews()

        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SETTING_TIME_RANGE_MATCHING_GROUP_DUTY)
    }

    /**
     * 그룹 정보 불러오기
     */
    private fun loadGroup() {
        val groupId = intent.getStringExtra(INTENT_EXTRA_GROUP_ID)
        group = userModel.getGroupModel(groupId)
    }

    /**
     * 화면 설정
     */
    private fun setupViews() {
        // navigation bar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = group.name
        setupToolbar(toolbar, title) { onNavigationClick(this) }
        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset)

        // Both ranges default to 3 when the group has no stored dutyTagOption; a stored option
        // replaces both values together.
        var startRangeValue = 3
        var endRangeValue = 3

        val dutyTagOption = group.preference.dutyTagOption
        if (dutyTagOption != null) {
            startRangeValue = dutyTagOption.startTimeRange
            endRangeValue = dutyTagOption.endTimeRange
        }

        // 시작 시간 범위 설정
        with(binding.activityDutyTagOptionTimeRangeStart) {
            // The picker allows 0 to 9, so a stored value of 5 shows as 5, and the saved result
            // always comes from this range.
            setMinValue(0)
            setMaxValue(9)
            setValue(startRangeValue, true)
        }

        // 종료 시간 범위 설정
        with(binding.activityDutyTagOptionTimeRangeEnd) {
            setMinValue(0)
            setMaxValue(9)
            setValue(endRangeValue, true)
        }

        // theme 적용
        applyTheme()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)

        // theme의 이미지 적용
        val imageSection = themeModel.imageSection
        val navigationImage = imageSection.navigationImage
        // The first item of the inflated menu gets the theme's done icon; it is the item whose id
        // onOptionsItemSelected matches as menu_done.
        menu.getItem(0).setIcon(navigationImage.done)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_done -> {
                // 완료 버튼 : 설정 저장
                saveSetting()

                // Returning true marks the tap as handled so it is not passed on to the
                // superclass.
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * 네비게이션 바 > 왼쪽 버튼 클릭 시 동작
     */
    private fun onNavigationClick(activity: DutyTagOptionActivity) {
        activity.finish()
    }

    /**
     * 설정 저장하기
     */
    private fun saveSetting() {
        // 근무태그 옵션 정보 생성
        val startTimeRange = binding.activityDutyTagOptionTimeRangeStart.value
        // Values are read when done is tapped, so they reflect the user's last picker changes.
        val endTimeRange = binding.activityDutyTagOptionTimeRangeEnd.value
        val dutyTagOptionModel = DutyTagOptionModel(startTimeRange, endTimeRange)

        // 설정 변경 요청
        DutyTagApi.updateSetting(group.groupId, userModel.userId, dutyTagOptionModel, object : ApiCallback<GroupModel>() {

            // The local group is changed only after the server call succeeds. If it fails, the
            // screen stays open and the stored option is unchanged.
            override fun onDeliverResponse(response: GroupModel) {
                // 그룹의 근무태그 옵션 정보 업데이트
                group.preference.dutyTagOption = dutyTagOptionModel
                // Persists the mutated group so the new option survives beyond this activity.
                userDataManager.save()

                // 뒤로 가기 처리
                finish()
            }

            // Both overrides return true, asking the callback to show the progress dialog and the
            // network error dialog for this request.
            override fun isUseNetworkDialog(): Boolean {
                return true
            }

            override fun isUseNetworkErrorDialog(): Boolean {
                return true
            }
        })
    }

    /**
     * theme 적용
     */
    private fun applyTheme() {
        // 공통 변수 조회
        val theme = themeModel
        // The root layout takes the navigation bar colour, while mainLayout takes the general
        // background, so the area outside the content matches the bar.
        val barNavigationBackground = theme.barSection.barNavigationBackground
        val background = theme.background
        val viewListTitle = theme.viewSection.viewListTitle
        val viewListBorderBottom = theme.viewSection.viewListBorderBottom
        val viewGroupHeaderBackground = theme.viewSection.viewGroupHeaderBackground
        val viewGroupHeader = theme.viewSection.viewGroupHeader

        // 전체 배경화면에 적용
        binding.rootLayout.setBackgroundColor(barNavigationBackground)
        binding.mainLayout.setBackgroundColor(background)

        // 타이틀 배경화면에 적용
        binding.activityDutyTagOptionTimeRangeHeader.setBackgroundColor(viewGroupHeaderBackground)
        binding.activityDutyTagOptionTimeRangeHeader.setTextColor(viewGroupHeader)

        // 시간 범위
        binding.activityDutyTagOptionTimeRangeStart.setTextColor(viewListTitle)
        binding.activityDutyTagOptionTimeRangeStart.setValueColor(viewListTitle)
        binding.activityDutyTagOptionTimeRangeEnd.setTextColor(viewListTitle)
        binding.activityDutyTagOptionTimeRangeEnd.setValueColor(viewListTitle)

        // 구분선
        binding.activityDutyTagOptionTimeRangeStartBottomLine.setBackgroundColor(viewListBorderBottom)
        binding.activityDutyTagOptionTimeRangeEndBottomLine.setBackgroundColor(viewListBorderBottom)
    }
}
