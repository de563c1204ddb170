/*
 * Shows a transparent, dialog-style activity about event and offer push notifications. Its one
 * button opens the system notification settings for this app and closes the dialog. onCreate must
 * set the binding before setupTitleBar, because setupTitleBar sets the title and then applies the
 * theme colors to the bound views. Neither the back key nor a touch outside the dialog closes it.
 */
package kr.dralaria.myduty.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import annotations.Exported
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.ActivityPushNotificationInformationBinding

class PushNotificationInformationDialogActivity : BaseActivity() {
    private lateinit var binding: ActivityPushNotificationInformationBinding

    /**
     * An enabled callback with an empty handler consumes every back press, so back neither
     * finishes this activity nor reaches other handlers.
     */
    private class NoOpBackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
    }

    private fun applyThemeColors() {
        val themeModel = themeModel

        val alertSection = themeModel.alertSection
        binding.rootLayout.setBackgroundColor(alertSection.alertViewBackground)
        binding.titlebarLayout.setColor(alertSection.alertNavigationBackground)
        binding.titlebarLayout.setTitleColor(alertSection.alertNavigationTitle)
        binding.descriptionTextview.setTextColor(alertSection.alertViewContents)

        val controlSection = themeModel.controlSection
        binding.buttonLayout.setBackgroundColor(controlSection.controlButtonActionBackground)
        binding.agreeTextview.setTextColor(controlSection.controlButtonActionTextEmphasis)
    }

    private fun setupTitleBar() {
        binding.titlebarLayout.setTitle(getString(R.string.event_and_offer_push))
        // Together with the blocked back key, this leaves the agree button as the only exit this
        // class provides.
        binding.titlebarLayout.hideCloseButton()
        applyThemeColors()
    }

    fun agree(v: View) {
        val intent = Intent()
        // These are the standard Android action and extra strings for the app notification
        // settings screen, pointed at this package.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName())
        startActivity(intent)
        // Finishes right after opening settings, so returning from settings does not show the
        // dialog again.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setNoTitleBar(true)
        super.onCreate(savedInstanceState)
        this.onBackPressedDispatcher.addCallback(this, NoOpBackCallback())
        window.setBackgroundDrawableResource(R.color.common_color_transparent)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_push_notification_information)
        binding.activity = this

        setupTitleBar()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Skips Activity's default handling, which can finish a dialog-style window on an outside
        // touch, so stray touches do not dismiss it.
        return false
    }

    companion object {
        @JvmStatic
        @Exported
        fun show(context: Context) {
            context.startActivity(Intent(context, PushNotificationInformationDialogActivity::class.java))
        }
    }
}
