/*
 * Shows the devices logged in to the current user's account and lets the user force a logout of
 * any device other than this one. The device list is kept in LoginDeviceHelper.devices: onCreate
 * draws the cached list at once, then StartApi fetches a fresh list, stores it there and redraws.
 * A forced logout through SessionApi also replaces the stored list with the one in its response
 * and redraws. Every redraw goes through refreshAll, which rebuilds the rows, reapplies theme
 * colors and sets up the debug theme and language options again.
 */
package kr.dralaria.myduty.activities

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.util.DeviceInfo
import callbacks.ResultListener
import kr.dralaria.api.lists.SessionApi
import kr.dralaria.api.lists.StartApi
import kr.dralaria.api.models.DeviceModel
import kr.dralaria.api.models.StartModel
import kr.dralaria.api.models.UserModel
import kr.dralaria.api.net.ApiCallback
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.ActivityLoginManagementBinding
import kr.dralaria.myduty.enums.AnalyticsItemEnum
import kr.dralaria.myduty.helpers.DebugColorLog
import kr.dralaria.myduty.helpers.DebugMenu
import kr.dralaria.myduty.helpers.InsetsHelper
import kr.dralaria.myduty.helpers.LoginDeviceHelper
import kr.dralaria.myduty.managers.AnalyticsManager
import kr.dralaria.myduty.managers.FontManager
import kr.dralaria.myduty.managers.UserDataManager

// 메뉴바 - 정보더보기 - 로그인 관리
class LoginManagementActivity : BaseActivity() {

    /**
     * Assigned in onCreate by DataBindingUtil; every other method reads it, so none of them may
     * run before onCreate has set it.
     */
    private lateinit var binding: ActivityLoginManagementBinding


    /**
     * The cached list is drawn first so the screen is filled without waiting on the network, then
     * the StartApi response redraws it a second time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_management)
        binding.activity = this

        setupToolbarAndInset()

        // refresh
        refreshAll()

        // StartApi 를 통해 새로운 기기 목록을 가져온다.
        loadStartModel()

        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.LOGIN_MANAGEMENT)
    }

    /**
     * Colors the outer layout with the navigation bar background and the scroll area with the
     * general background; each row gets its own colors in createDeviceItem.
     */
    private fun applyThemeColors() {
        val theme = themeModel
        binding.rootLayout.setBackgroundColor(theme.barSection.barNavigationBackground)
        binding.scrollview.setBackgroundColor(theme.background)
    }

    /**
     * 기기정보 Item View 생성
     */
    private fun createDeviceItem(deviceModel: DeviceModel, isMyDevice: Boolean): View {
        // baseLayout
        val itemLayout = LayoutInflater.from(this).inflate(
            R.layout.view_login_management_item,
            null,
            false
        ) as LinearLayout

        // 기기
        val deviceNameTitleTextView = itemLayout.findViewById<TextView>(R.id.login_device_label)
        val deviceNameTextView = itemLayout.findViewById<TextView>(R.id.login_device_content)
        deviceNameTextView.text = deviceModel.deviceName

        // 마지막 로그인
        val lastLoginTitleTextView = itemLayout.findViewById<TextView>(R.id.login_date_label)
        val lastLoginTextView = itemLayout.findViewById<TextView>(R.id.login_date_content)
        // getLastLoginTime() is passed as epoch milliseconds, the unit DateUtils.formatDateTime
        // expects; the flags give date, year and time with a short month name in the device
        // locale.
        lastLoginTextView.text = DateUtils.formatDateTime(
            this,
            deviceModel.getLastLoginTime(),
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
        )

        // [나의 기기] & [로그아웃]
        val myDeviceTextView = itemLayout.findViewById<TextView>(R.id.my_device_textview)
        val logoutTextView = itemLayout.findViewById<TextView>(R.id.logout_textview)
        // The current device gets only the label and no logout action, so this device can't be
        // signed out from here; every other row gets a logout button bound to its own DeviceModel.
        if (isMyDevice) {
            myDeviceTextView.visibility = View.VISIBLE
        } else {
            logoutTextView.visibility = View.VISIBLE
            logoutTextView.setOnClickListener {
                forceLogoutDevice(
                    deviceModel
                )
            }
        }

        // Colors are read from the current themeModel each time a row is built, so a theme switch
        // followed by refreshAll recolors the rebuilt rows.
        val theme = themeModel
        val viewSection = theme.viewSection
        val deviceLabelColor = viewSection.viewListTitle
        val contentColor = viewSection.viewListTextField
        val detailColor = viewSection.viewListDetail
        val borderBottomColor = viewSection.viewListBorderBottom
        val controlSection = theme.controlSection
        val logoutBg = controlSection.controlButtonBackground
        val logoutText = controlSection.controlButtonText

        deviceNameTitleTextView.setTextColor(deviceLabelColor)
        deviceNameTextView.setTextColor(contentColor)
        lastLoginTitleTextView.setTextColor(deviceLabelColor)
        lastLoginTextView.setTextColor(contentColor)
        myDeviceTextView.setTextColor(detailColor)
        logoutTextView.setBackgroundColor(logoutBg)
        logoutTextView.setTextColor(logoutText)

        val bottomLineLayout = itemLayout.findViewById<View>(R.id.bottom_line)
        bottomLineLayout.setBackgroundColor(borderBottomColor)

        DebugColorLog.clear()
        DebugColorLog.add(this, deviceNameTitleTextView, deviceNameTitleTextView.currentTextColor)
        DebugColorLog.add(this, deviceNameTextView, deviceNameTextView.currentTextColor)
        DebugColorLog.add(this, lastLoginTitleTextView, lastLoginTitleTextView.currentTextColor)
        DebugColorLog.add(this, lastLoginTextView, lastLoginTextView.currentTextColor)
        DebugColorLog.add(this, myDeviceTextView, myDeviceTextView.currentTextColor)
        // These ColorDrawable casts hold because setBackgroundColor above leaves a ColorDrawable
        // as the background of both views, so these lines must stay after the color calls.
        DebugColorLog.add(
            this,
            logoutTextView,
            (logoutTextView.background as ColorDrawable).color,
            true
        )
        DebugColorLog.add(this, logoutTextView, logoutTextView.currentTextColor)
        DebugColorLog.add(
            this,
            bottomLineLayout,
            (bottomLineLayout.background as ColorDrawable).color
        )

        return itemLayout
    }

    /*
	 * 기기정보 리스트 갱신
	 */
    private fun refreshDeviceList() {
        // When the list is empty nothing is removed, so any rows already on screen stay as they
        // are.
        val deviceModels = LoginDeviceHelper.devices

        if (deviceModels.isNotEmpty()) {
            val myDeviceId = DeviceInfo.deviceId

            // 나의 기기
            var myDeviceModel = deviceModels.firstOrNull { deviceModel -> deviceModel.deviceUniqueId == myDeviceId }
            // A current device that isn't in the list is replaced by a blank DeviceModel; whether
            // it gets a row then depends only on the deviceName check below.
            if (myDeviceModel == null) {
                myDeviceModel = DeviceModel()
            }

            // 그외의 기기
            val otherDeviceList = deviceModels.filter { deviceModel -> deviceModel.deviceUniqueId != myDeviceId }

            // Rows are rebuilt from scratch on every call. Example: devices A(id x), B(id y), C(id
            // z) with this device's id y give B first with the my-device label, then A and C in
            // list order with logout buttons.
            val baseLayout = binding.activityLoginManagementListLayout
            baseLayout.removeAllViews()

            // 나의 기기 추가
            if (myDeviceModel.deviceName != null) {
                baseLayout.addView(createDeviceItem(myDeviceModel, true))
            }

            // 그외의 기기 추가
            for (otherModel in otherDeviceList) {
                baseLayout.addView(createDeviceItem(otherModel, false))
            }

            // Runs after all rows are added so the newly inflated rows are included in the font
            // change.
            FontManager.getInstance().changeTypeface(baseLayout)
        }
    }

    /**
     * StartModel Request
     */
    private fun loadStartModel() {
        // The cache is replaced and the screen redrawn only when the start model, its user and its
        // device list are all non-null; any other response leaves the current rows untouched.
        StartApi.request(object : ApiCallback<StartModel>() {
            override fun isMustCallbackUi(): Boolean {
                return true
            }

            override fun onDeliverResponse(startModel: StartModel?) {
                if (startModel != null && startModel.user != null && startModel.user.deviceList != null) {
                    val deviceModels = startModel.user.deviceList
                    LoginDeviceHelper.devices = deviceModels

                    refreshAll()
                }
            }
        })
    }

    /**
     * 로그인 기기 강제 로그아웃
     */
    private fun forceLogoutDevice(deviceModel: DeviceModel) {
        // On failure the network dialog and the network_error string are used; on success the
        // device list in the returned UserModel becomes the new cache and the screen is redrawn
        // from it.
        val listener: ApiCallback<UserModel> = object : ApiCallback<UserModel>() {
            override fun isUseNetworkDialog(): Boolean {
                return true
            }

            override fun getErrorMessage(): String {
                return getString(R.string.network_error)
            }

            override fun onDeliverResponse(response: UserModel) {
                LoginDeviceHelper.devices = response.getDeviceList()
                refreshAll()
            }
        }

        // The logout targets the row's unique device id on behalf of the user held by
        // UserDataManager.
        val userId = UserDataManager.getInstance().userModel.userId
        val deviceId = deviceModel.deviceUniqueId

        SessionApi.forceLogout(userId, deviceId, listener)
    }

    // ------------------------------------------------------------------------------------------------------------
    // Misc methods
    // ------------------------------------------------------------------------------------------------------------

    /**
     * 화면 갱신
     */
    private fun refreshAll() {
        // Called from onCreate, after each API response and after each debug option change; since
        // setupThemeAndLanguageViews is part of it, the debug option listeners are set again on
        // every redraw.
        refreshDeviceList()
        applyThemeColors()
        setupThemeAndLanguageViews()
    }

    private fun setupThemeAndLanguageViews() {
        DebugMenu.setThemeView(
            this,
            findViewById(R.id.debug_option_change_theme),
            object : ResultListener {
                // After a theme switch the status bar, navigation bar and toolbar are restyled
                // before the body is redrawn with the new themeModel colors.
                override fun onResult(result: Boolean) {
                    applyStatusBarStyle()
                    applyNavigationBarColor()
                    setupToolbar(
                        findViewById(R.id.toolbar),
                        R.string.login_management,
                        { finish() }
                    )
                    refreshAll()
                }
            }
        )
        DebugMenu.setLanguageView(
            this,
            findViewById(R.id.debug_option_change_language),
            object : ResultListener {
                override fun onResult(result: Boolean) {
                    // The toolbar is built again so its title string is looked up in the newly
                    // chosen language, then the rest of the screen follows through refreshAll.
                    setupToolbar(findViewById(R.id.toolbar), R.string.login_management) { finish() }
                    refreshAll()
                }
            }
        )
    }

    private fun setupToolbarAndInset() {
        setupToolbar(findViewById(R.id.toolbar), R.string.login_management) { finish() }
        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset)
    }
}
