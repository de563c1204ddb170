/*
 * Shows a modal consent dialog for event and offer push notifications on a transparent window,
 * started through show only while TimeZoneHelper.containSeoul() is true. Back presses and touches
 * on the activity are swallowed and the close button is hidden, so the dialog's own buttons are
 * the only way out. Agree saves consent through PushNotificationHelper and closes; cancel saves
 * refusal and swaps the text for a guide to the app notification settings with a single confirm
 * button that closes. Both choices post an EventBus message when a callId came with the intent.
 */
package kr.dralaria.myduty.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import de.greenrobot.event.EventBus
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.ActivityPushNotificationAgreeBinding
import kr.dralaria.myduty.enums.AnalyticsItemEnum
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.helpers.PushNotificationHelper
import kr.dralaria.myduty.helpers.TimeZoneHelper
import kr.dralaria.myduty.managers.AnalyticsManager
import kr.dralaria.myduty.models.EventBusModel

class PushNotificationAgreeDialogActivity : BaseActivity() {

    private lateinit var binding: ActivityPushNotificationAgreeBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the setting is in place before BaseActivity's own setup
        // runs.
        setNoTitleBar(true)

        super.onCreate(savedInstanceState)

        // Tied to this activity's lifecycle; because the callback is enabled, it consumes every
        // back press.
        onBackPressedDispatcher.addCallback(this, BackPressCallback())

        window.setBackgroundDrawableResource(R.color.common_color_transparent)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_push_notification_agree)
        binding.activity = this

        setupViews()

        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.APP_PUSH_POPUP)
    }

    private class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // disable
        }
    }

    /**
     * Returning false without calling super skips Activity's default handling, which could
     * otherwise finish the activity on an outside touch.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // disable
        return false
    }

    /**
     * Alert colors style the dialog body and title bar; all three action texts share one color
     * except agree, which uses the emphasis color.
     */
    private fun applyTheme() {
        val theme = themeModel
        val alert = theme.alertSection
        binding.rootLayout.setBackgroundColor(alert.alertViewBackground)
        binding.titlebarLayout.setColor(alert.alertNavigationBackground)
        binding.titlebarLayout.setTitleColor(alert.alertNavigationTitle)
        binding.descriptionTextview.setTextColor(alert.alertViewContents)

        val controls = theme.controlSection
        binding.buttonLayout.setBackgroundColor(controls.controlButtonActionBackground)
        binding.confirmTextview.setTextColor(controls.controlButtonActionText)
        binding.cancelTextview.setTextColor(controls.controlButtonActionText)
        binding.agreeTextview.setTextColor(controls.controlButtonActionTextEmphasis)
    }

    private fun setupViews() {
        binding.titlebarLayout.setTitle(getString(R.string.event_and_offer_push))
        binding.titlebarLayout.hideCloseButton()
        applyTheme()
    }

    /**
     * 푸시 메시지의 동의여부 변경 이벤트 post
     */
    private fun postAgreeEvent(isAgree: Boolean) {
        // Nothing is posted when the intent has no callId or an empty one, as when the dialog was
        // started through the single-argument show; the message carries the callId from the
        // intent.
        val callId = intent.getStringExtra("callId")

        if (callId != null && callId.isNotEmpty()) {
            EventBus.getDefault().post(
                EventBusModel.build(
                    EventBusMessageEnum.EVENT_CHANGE_AGREE_IN_PUSH_NOTIFICATION_DIALOG,
                    intent.getStringExtra("callId")
                )
            )
        }
    }

    // ------------------------------------------------------------------------------------------------------------
    // Event method
    // ------------------------------------------------------------------------------------------------------------

    // 동의하기 Button Event
    fun agree(v: View) {
        PushNotificationHelper.update(this, true)
        postAgreeEvent(true)

        finish()
    }

    // 취소 Button Event
    fun cancel(v: View) {
        PushNotificationHelper.update(this, false)
        postAgreeEvent(false)

        // The dialog stays open after refusal: the text changes to the settings guide, and cancel
        // and agree are replaced by confirm, the only way left to close it.
        binding.descriptionTextview.text = getString(R.string.guide_to_setting_app_notifications)
        binding.confirmTextview.visibility = View.VISIBLE
        binding.cancelTextview.visibility = View.GONE
        binding.agreeTextview.visibility = View.GONE
    }

    // 확인 Button Event
    fun confirm(v: View) {
        finish()
    }

    companion object {

        @JvmStatic
        fun show(context: android.content.Context) {
            // Both overloads return without starting anything when containSeoul() is false; this
            // one passes no callId, so no EventBus message follows the user's choice.
            if (!kr.dralaria.myduty.helpers.TimeZoneHelper.containSeoul()) return
            val intent = Intent(context, PushNotificationAgreeDialogActivity::class.java)
            context.startActivity(intent)
        }
        fun show(context: Context, callId: String) {
            // 현재 시간대가 서울 KRST 여부를 통해 서울 동의 설정을 할 지 결정한다.
            if (!TimeZoneHelper.containSeoul()) {
                return
            }

            val intent = Intent(context, PushNotificationAgreeDialogActivity::class.java)
            // Read back under the same key in postAgreeEvent.
            intent.putExtra("callId", callId)
            context.startActivity(intent)
        }
    }
}
