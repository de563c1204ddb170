/*
 * Shows the push-management screen, which has a single checkable row for event and offer pushes,
 * and keeps that row in step with PushNotificationHelper. onCreate binds the layout, themes the
 * row and runs init. It then copies the stored flag into the row before registering with EventBus,
 * and onDestroy unregisters. Toggling the row arrives as an EVENT_CHANGE_CHECK_BUTTON message,
 * whose handler writes the row's current state back through PushNotificationHelper.update. If the
 * system reports notifications as disabled, the screen hands over to
 * PushNotificationInformationDialogActivity and closes itself.
 */
package kr.dralaria.myduty.activities

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import de.greenrobot.event.EventBus
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.ActivitySetupPushBinding
import kr.dralaria.myduty.enums.AnalyticsItemEnum
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.helpers.InsetsHelper
import kr.dralaria.myduty.helpers.PushNotificationHelper
import kr.dralaria.myduty.managers.AnalyticsManager
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.myduty.views.SetupCheckFieldView
import kr.dralaria.theme.models.ThemeModel

class SetupPushActivity : BaseActivity() {
    private lateinit var binding: ActivitySetupPushBinding

    private fun init() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setupToolbar(toolbar, R.string.push_management) { view ->
            closeOnClick(
                this, view
            )
        }

        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset)

        val eventPush = binding.eventPush
        eventPush.setTitle(getString(R.string.event_and_offer_push))
        eventPush.setVisibleDescription(false)

        val notificationManager = getSystemService(NotificationManager::class.java)

        val areNotificationsEnabled = notificationManager.areNotificationsEnabled()
        // finish() does not end onCreate. After this branch the setting is still loaded, the
        // analytics event is logged and the activity is registered on EventBus, which onDestroy
        // later undoes.
        if (!areNotificationsEnabled) {
            PushNotificationInformationDialogActivity.show(this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setup_push)
        // binding must be assigned here, before applyTheme, init or loadPushSetting touch its
        // views, because all three read from it.
        binding.activity = this

        applyTheme()
        init()
        loadPushSetting()

        val analyticsManager = AnalyticsManager.getInstance()
        analyticsManager.logEvent(AnalyticsItemEnum.APP_PUSH_MANAGEMENT)

        val eventBus = EventBus.getDefault()
        eventBus.register(this)
    }

    override fun onDestroy() {
        val eventBus = EventBus.getDefault()
        eventBus.unregister(this)

        super.onDestroy()
    }

    private fun applyTheme() {
        val themeModel = this.themeModel

        val barSection = themeModel.barSection
        val navColor = barSection.barNavigationBackground
        binding.rootLayout.setBackgroundColor(navColor)

        val backgroundColor = themeModel.background
        binding.mainLayout.setBackgroundColor(backgroundColor)

        val eventPush = binding.eventPush
        applyCheckFieldTheme(themeModel!!, eventPush)
    }

    private fun applyCheckFieldTheme(
        themeModel: ThemeModel,
        view: SetupCheckFieldView
    ) {
        val imageSection = themeModel.imageSection
        val listImageSection = imageSection.listImage
        val selectImage = listImageSection.check

        val viewSection = themeModel.viewSection
        val controlSection = themeModel.controlSection

        view.setTitleColor(viewSection.viewListTitle)
        view.setDescriptionColor(viewSection.viewListDetail)
        view.setLineColor(viewSection.viewListBorderBottom)
        view.setCheckColor(controlSection.controlButtonImageOn, controlSection.controlButtonImageOff)
        view.setCheckImage(selectImage)
    }


    //region Load Push Settings
    private fun loadPushSetting() {
        // This only reads the stored flag. Nothing is saved until an EVENT_CHANGE_CHECK_BUTTON
        // message arrives.
        binding.eventPush.isChecked = PushNotificationHelper.isEnableEventPush
    }

    private fun savePushSetting() {
        PushNotificationHelper.update(this, binding.eventPush.isChecked)
    }
    //endregion

    companion object {
        //region Show Activities
        @JvmStatic
        fun show(activity: Activity) {
            // Starts the screen from the given activity with a plain explicit intent and no
            // extras.
            val intent = Intent(activity, SetupPushActivity::class.java)
            activity.startActivity(intent)
        }
        //endregion

        //region Event Handlers
        private fun closeOnClick(activity: SetupPushActivity, view: View) {
            // The view argument is not used, so any click routed here simply finishes the
            // activity.
            activity.finish()
        }
        //endregion
    }

    //region Event Bus Events
    /**
     * EventBus 이벤트 처리
     *
     * @param model EventBusModel
     */
    fun onEventMainThread(model: EventBusModel) {
        // EventBus calls this on the main thread for every posted EventBusModel while the activity
        // is registered, whoever the sender is. Any EVENT_CHANGE_CHECK_BUTTON message saves the
        // row's current state, and other names are ignored.
        when (model.name) {
            EventBusMessageEnum.EVENT_CHANGE_CHECK_BUTTON -> {
                savePushSetting()
            }

            else -> {}
        }
    }
    //endregion
}
