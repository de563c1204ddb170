/*
 * Shows one group's settings as a dialog-styled screen: the group's background and name, rows for
 * duty tags, invitations, leader change, leaving the group and duty sharing, plus an ad area. The
 * static starter puts the group id into the intent. onCreate resolves the group from userModel,
 * binds every row, applies the theme and registers for EventBus messages. onResume rebinds the
 * share-duty row and reloads the ad. Leaving the group goes through a confirm dialog, then an
 * optional new-leader choice and leader change, and then the leave request, which updates the
 * local group selection, broadcasts an event and closes the screen.
 */
package kr.dralaria.myduty.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import de.greenrobot.event.EventBus
import kr.dralaria.api.enums.AdScreenEnum
import kr.dralaria.api.enums.AdTypeEnum
import kr.dralaria.api.models.GroupModel
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.ActivityGroupDetailSettingBinding
import kr.dralaria.myduty.databinding.ViewAdSquareBinding
import kr.dralaria.myduty.enums.AnalyticsItemEnum
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.enums.GroupDefaultImageEnum
import kr.dralaria.myduty.helpers.DateTimeUtils
import kr.dralaria.myduty.helpers.DrawableHelper
import kr.dralaria.myduty.helpers.GroupHelper
import kr.dralaria.myduty.helpers.GroupScheduleHelper
import kr.dralaria.myduty.helpers.GroupSorter
import kr.dralaria.myduty.managers.AdManager
import kr.dralaria.myduty.managers.AnalyticsManager
import kr.dralaria.myduty.misc.ImageLoader
import kr.dralaria.myduty.models.EventBusModel

class GroupDetailSettingDialogActivity : BaseActivity() {
    companion object {
        /**
         * Key written by startActivity and read back in loadGroupFromIntent; openMemberManage
         * passes the same string as a literal to GroupMemberManageActivity.
         */
        const val INTENT_EXTRA_GROUP_ID: String = "INTENT_EXTRA_GROUP_ID"
        /**
         * Passed as the screen name to the new-leader dialog and to GroupHelper.chooseNewLeader.
         */
        const val SCREEN_NAME: String = "GroupDetailSettingDialogActivity"

        @JvmStatic
        fun startActivity(context: Context, groupId: String) {
            val intent = Intent(context, GroupDetailSettingDialogActivity::class.java)
            intent.putExtra(INTENT_EXTRA_GROUP_ID, groupId)
            context.startActivity(intent)
        }
    }

    /**
     * The group whose settings are shown; it is only assigned in loadGroupFromIntent, and every
     * later handler reads it.
     */
    private lateinit var binding: ActivityGroupDetailSettingBinding
    private lateinit var groupModel: GroupModel

    /**
     * The three ad views are assigned by adViewRootLayoutAssign inside setupViews; applyTheme and
     * loadAd read them, so they must not run before that.
     */
    private lateinit var adRootLayout: ViewGroup
    private lateinit var adViewLayout: ViewGroup
    private lateinit var adImageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        setNoTitleBar(true)
        super.onCreate(savedInstanceState)

        // The transparent window background lets the dialog-styled layout float over the screen
        // beneath it.
        window.setBackgroundDrawableResource(R.color.common_color_transparent)

        // view
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_group_detail_setting)
        // Gives the layout's data-binding expressions access to this activity.
        binding.activity = this

        // The order matters: setupViews and all its helpers read groupModel, which
        // loadGroupFromIntent assigns.
        loadGroupFromIntent()
        setupViews()
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.GROUP_MENU)

        // Registration lets onEventMainThread receive messages until onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun loadGroupFromIntent() {
        val groupId = intent.getStringExtra(INTENT_EXTRA_GROUP_ID)

        if (groupId == null || groupId.isEmpty()) {
            return
        }

        groupModel = userModel.getGroupModel(groupId)
    }

    private fun setupViews() {
        val currentUserId = userModel.userId
        // Leadership is decided by comparing the current user's id with the group's host id; it
        // gates name editing and the leader-change row.
        val isLeader = currentUserId == groupModel.hostUserId

        bindBackgroundImage()
        bindGroupName()

        // 듀티 태그
        binding.activityGroupDetailSettingDutyTagView.setTitle(getString(R.string.duty_tag))
        binding.activityGroupDetailSettingDutyTagView.setImage(R.drawable.list_bt_memberduty_tag)
        binding.activityGroupDetailSettingDutyTagView.setOnClickListener { v -> openDutyTagActivity(v) }

        // 친구 초대
        binding.activityGroupDetailSettingInviteView.setTitle(getString(R.string.group_invitation))
        binding.activityGroupDetailSettingInviteView.setImage(R.drawable.list_bt_invite_friend)
        binding.activityGroupDetailSettingInviteView.setOnClickListener { v -> openInviteMember(v) }

        // 리더 변경
        binding.activityGroupDetailSettingChangeLeaderView.setTitle(getString(R.string.change_leader))
        binding.activityGroupDetailSettingChangeLeaderView.setImage(R.drawable.list_bt_leader)
        binding.activityGroupDetailSettingChangeLeaderView.setOnClickListener { v -> openMemberManage(v) }

        // 그룹탈퇴
        binding.activityGroupDetailSettingByeView.setTitle(getString(R.string.leave_group))
        binding.activityGroupDetailSettingByeView.setImage(R.drawable.list_bt_groupout)
        binding.activityGroupDetailSettingByeView.setOnClickListener { v -> onLeaveGroupClicked(v) }

        // 리더가 아닌 경우 그룹명은 수정하지 못함
        if (!isLeader) {
            // This removes the name-edit listener that bindGroupName set a few lines earlier, so
            // bindGroupName must stay before this block.
            binding.activityGroupDetailSettingNameLayout.setOnClickListener(null)
            // New wrap-content params with zero margins replace the name's layout params once the
            // edit icon is hidden.
            binding.activityGroupDetailSettingNameTextview.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 0)
            }
            binding.activityGroupDetailSettingEditImageview.visibility = View.GONE

            // Only the leader sees the leader-change row.
            binding.activityGroupDetailSettingChangeLeaderView.visibility = View.GONE
        }

        // This must come before applyTheme, which passes adRootLayout to AdManager.
        adViewRootLayoutAssign(binding.activityGroupDetailSettingAd)

        applyTheme()
    }

    private fun adViewRootLayoutAssign(viewAdSquareBinding: ViewAdSquareBinding) {
        val viewAdRootLayout = viewAdSquareBinding.viewAdRootLayout
        this.adRootLayout = viewAdRootLayout
        val viewAdViewLayout = viewAdSquareBinding.viewAdViewLayout
        this.adViewLayout = viewAdViewLayout
        val viewAdImageview = viewAdSquareBinding.viewAdImageview
        this.adImageView = viewAdImageview
    }

    private fun openDutyTagActivity(v: View) {
        val intent = Intent(this, DutyTagActivity::class.java)
        // DutyTagActivity receives the group id under the key "groupId", not
        // INTENT_EXTRA_GROUP_ID.
        intent.putExtra("groupId", groupModel.groupId)
        startActivity(intent)
    }

    private fun openInviteMember(v: View) {
        GroupMemberManageActivity.startActivity(this, groupModel.groupId, true)
    }

    private fun openMemberManage(v: View) {
        val intent = Intent(this, GroupMemberManageActivity::class.java)
        intent.putExtra("INTENT_EXTRA_GROUP_ID", groupModel.groupId)
        startActivity(intent)
    }

    private fun onLeaveGroupClicked(v: View) {
        showLeaveGroupDialog()
    }

    private fun showLeaveGroupDialog() {
        // The DELETE_GROUP event is logged as soon as the dialog opens, whatever the user then
        // picks.
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.DELETE_GROUP)

        // Step 2 is defined first but runs only when step 1 opens the new-leader dialog; after the
        // leader change succeeds it continues to the leave request.
        val newLeaderListener = GroupHelper.NewLeaderListener { newLeaderId, _, _ ->
            // 2. 리더 변경 과정
            GroupHelper.requestChangeLeader(
                this@GroupDetailSettingDialogActivity,
                groupModel,
                newLeaderId
            ) { groupId, userId ->
                // 3. 리더 변경 완료 후 그룹 탈퇴 처리
                requestLeaveGroup()
            }
        }

        // 1. 그룹 탈퇴 confirm dialog
        val byeConfirmListener = GroupHelper.ByeConfirmListener { groupId, userId, isConfirm ->
            if (!isConfirm) {
                // When isConfirm is false, the user leaves without a leader change.
                requestLeaveGroup()
                return@ByeConfirmListener
            }

            // 리더를 변경할 수 없으면 바로 탈퇴
            if (!GroupHelper.isPossibleChangeLeader(groupModel)) {
                requestLeaveGroup()
                return@ByeConfirmListener
            }

            GroupHelper.showChoiceNewLeaderDialog(this, SCREEN_NAME, groupModel, newLeaderListener)
        }

        GroupHelper.showByeDialog(
            this,
            true,
            userModel.userId,
            "",
            groupModel.groupId,
            groupModel.hostUserId,
            byeConfirmListener
        )
    }

    private fun requestLeaveGroup() {
        val userId = userModel.userId
        GroupHelper.requestByeGroup(
            this@GroupDetailSettingDialogActivity,
            groupModel.groupId,
            userId
        ) { groupId1, userId1 ->
            // An empty user id: the server refused, and the member stays in the group.
            if (userId1.isEmpty()) return@requestByeGroup
            // After the server accepts, the group and its cached updated member schedules are
            // dropped locally.
            userModel.removeGroupModel(groupId1)
            myDutyModel.clearUpdatedMemberDutySchedule(groupId1)
            var newSelectedGroupId = ""

            // 선택된 그룹을 다른 그룹으로 변경
            val groupList = userModel.groupList
            // Sorting the remaining list in place makes index 0 the first group in GroupSorter's
            // order.
            GroupSorter.sort(groupList)

            // The selection changes only if the group just left was the selected one. Example:
            // with groups A and B and B selected, leaving B selects A; leaving the only group sets
            // the selection to "" and skips the schedule load.
            if (myDutyModel.selectedGroupId == groupId1) {
                if (groupList.size > 0) {
                    newSelectedGroupId = groupList[0].groupId
                }
                myDutyModel.selectedGroupId = newSelectedGroupId

                if (newSelectedGroupId.isNotEmpty()) {
                    // The newly selected group's schedule is loaded for the current year and
                    // month.
                    val yyyyMMddModel = DateTimeUtils.getNowWithYyyyMMddModel()
                    GroupScheduleHelper.loadSelectedGroup(
                        yyyyMMddModel.year,
                        yyyyMMddModel.month
                    )
                }
            }

            // The event is posted with no payload, so other screens can refresh after the leave.
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_AFTER_BYE_GROUP, null))

            // The dialog closes only after the server accepts; a refusal returns early and the
            // screen stays open.
            finish()
        }
    }

    /**
     * 그룹명 바인딩
     */
    private fun bindGroupName() {
        // Tapping the name opens CreateGroupActivity for this group and closes this dialog;
        // non-leaders have this listener removed in setupViews.
        binding.activityGroupDetailSettingNameTextview.text = groupModel.name

        // 그룹명 수정
        binding.activityGroupDetailSettingNameLayout.setOnClickListener { v ->
            val intent = Intent(this, CreateGroupActivity::class.java)
            intent.putExtra("groupId", groupModel.groupId)
            startActivity(intent)
            finish()
        }
    }

    /**
     * 배경이미지 바인딩
     */
    private fun bindBackgroundImage() {
        // clipToOutline crops the image to its view's outline, for example the rounded corners of
        // its background.
        binding.activityGroupDetailSettingImageview.clipToOutline = true

        // A null or unrecognised background type leaves the image view unchanged.
        if (groupModel.backgroundType != null) {
            when (groupModel.backgroundType) {
                "USER_IMAGE" -> {
                    val backgroundImageURL = groupModel.backgroundImageURL
                    ImageLoader.loadImage(
                        this,
                        binding.activityGroupDetailSettingImageview,
                        backgroundImageURL,
                        groupModel.registTime
                    )
                }

                "DEFAULT_COLOR" -> {
                    binding.activityGroupDetailSettingImageview.setImageDrawable(
                        DrawableHelper.getColorDrawable(
                            Color.parseColor(groupModel.backgroundColor)
                        )
                    )
                }

                "DEFAULT_IMAGE" -> {
                    val groupDefaultImageEnum =
                        GroupDefaultImageEnum.getGroupDefaultImageEnum(groupModel.backgroundImageFileName)
                    // An unknown default-image file name leaves the image view unchanged.
                    if (groupDefaultImageEnum != null) {
                        binding.activityGroupDetailSettingImageview.setImageResource(groupDefaultImageEnum.imageResourceId)
                    }
                }
            }
        }

    }

    /**
     * 스케쥴 공유
     */
    private fun bindShareDuty() {
        // This runs from onResume, so the on/off icon reflects the preference again after
        // returning from ShareDutyRangeOptionActivity.
        val shareDutyView = binding.activityGroupDetailSettingShareDutyView
        shareDutyView.setTitle(getString(R.string.share_duty))

        if (groupModel.preference.shareDuty) {
            shareDutyView.setImage(R.drawable.list_bt_share)
        } else {
            shareDutyView.setImage(R.drawable.list_bt_share_off)
        }

        // 스케쥴 공유
        shareDutyView.setOnClickListener { v ->
            ShareDutyRangeOptionActivity.startActivity(
                this@GroupDetailSettingDialogActivity,
                groupModel.groupId
            )
        }
    }

    /**
     * 태마 적용
     */
    private fun applyTheme() {
        val themeModel = this.themeModel
        // The root background is rebuilt from the theme's background color.
        binding.rootLayout.background = DrawableHelper.getGradientDrawableWithCornerRadius(
            0,
            0f,
            themeModel.background
        )

        val viewSection = themeModel.viewSection
        val textColor = viewSection.viewListTitle
        val deviderColor = viewSection.viewListBorderBottom

        // 라벨들
        binding.activityGroupDetailSettingNameTextview.setTextColor(textColor)
        binding.activityGroupDetailSettingDutyTagView.setTitleColor(textColor)
        binding.activityGroupDetailSettingShareDutyView.setTitleColor(textColor)
        binding.activityGroupDetailSettingInviteView.setTitleColor(textColor)
        binding.activityGroupDetailSettingChangeLeaderView.setTitleColor(textColor)
        binding.activityGroupDetailSettingByeView.setTitleColor(textColor)

        // 구분선들
        binding.activityGroupDetailSettingNameBottomLine.setBackgroundColor(deviderColor)
        binding.activityGroupDetailSettingShareDutyBottomLine.setBackgroundColor(deviderColor)

        // 광고
        AdManager.getInstance().refreshAdLayout(
            adRootLayout,
            themeModel.calendarSection.calendarAddDutyBackground
        )
    }

    override fun onResume() {
        super.onResume()
        // Both calls run on every resume, including the first one right after onCreate.
        bindShareDuty()
        loadAd()
    }

    private fun loadAd() {
        // The ad is inflated into the views captured by adViewRootLayoutAssign, and the result
        // goes to a callback that ignores it.
        AdManager.getInstance().inflate(
            this,
            AdScreenEnum.GROUP_DETAIL_SETTING,
            adRootLayout,
            adViewLayout,
            adImageView,
            AdInflateCallback()
        )
    }

    /**
     * greenrobot EventBus delivers posts on the main thread to methods named onEventMainThread;
     * this one handles only EVENT_AFTER_CHANGE_MEMBER and ignores the rest.
     */
    fun onEventMainThread(eventBusModel: EventBusModel) {
        when (eventBusModel.name) {
            EventBusMessageEnum.EVENT_AFTER_CHANGE_MEMBER -> {
                // The payload must be a String group id, or the cast throws ClassCastException.
                val groupId = eventBusModel.`object` as String
                GroupHelper.chooseNewLeader(groupId, SCREEN_NAME)
            }

            else -> {}
        }
    }

    /**
     * Both callbacks are empty, so success or failure of the ad inflate does not change this
     * screen.
     */
    private class AdInflateCallback : AdManager.InflateCallback {
        override fun onInflated(nativeAdView: View?, adTypeEnum: AdTypeEnum) {
        }

        override fun onInflateFailed(nativeAdView: View?, adTypeEnum: AdTypeEnum) {
        }
    }
}
