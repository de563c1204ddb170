/*
 * Shows a full-screen preview of one theme, chosen by the theme name passed in the launch intent,
 * and lets the user apply it from the toolbar's done button. The companion's startActivity puts
 * that name in the intent. onCreate then runs init, which looks the name back up as a
 * ThemePreviewEnum, collects the ad views, paints the theme colors and preview images and starts
 * the ad load. Choosing done runs selectTheme, which either sends the user to the premium screen
 * or stores the new theme and broadcasts a screen-color change.
 */
package kr.dralaria.myduty.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import de.greenrobot.event.EventBus

import kr.dralaria.api.enums.AdScreenEnum
import kr.dralaria.api.enums.AdTypeEnum
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.ActivityThemePreviewBinding
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.enums.ThemePreviewEnum
import kr.dralaria.myduty.helpers.InsetsHelper
import kr.dralaria.myduty.managers.AdManager
import kr.dralaria.myduty.models.EventBusModel

/**
 * The lateinit fields are all assigned in init, so they must not be read before onCreate has run.
 */
class ThemePreviewActivity : BaseActivity() {
    private lateinit var binding: ActivityThemePreviewBinding
    private lateinit var themePreviewEnum: ThemePreviewEnum
    private lateinit var adRootLayout: ViewGroup
    private lateinit var adViewLayout: ViewGroup
    private lateinit var adImageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_theme_preview)

        binding.activity = this

        init()
    }

    private fun init() {
        setupToolbar(
            findViewById<Toolbar>(R.id.toolbar),
            R.string.themes,
            { view -> this.finishOnClick(view) })
        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset)

        // If the extra is missing, themePreviewEnum stays unassigned, so this activity has to be
        // launched through the companion startActivity.
        intent.getStringExtra(EXTRA_THEME_KEY)?.let { themeKey ->
            this.themePreviewEnum = ThemePreviewEnum.getThemePreview(themeKey)
        }

        // The ad views are captured before refreshTheme because applyThemeColors passes
        // adRootLayout to AdManager.
        val dataBinding = binding.activityThemePreviewAd
        this.adRootLayout = dataBinding.viewAdRootLayout
        this.adViewLayout = dataBinding.viewAdViewLayout
        this.adImageView = dataBinding.viewAdImageview

        this.refreshTheme()
        this.applyPreviewImages()

        // AD
        loadAd()
    }

    private fun finishOnClick(view: View) {
        finish()
    }

    /**
     * The theme is open to the user when its enum name appears in freeThemeList or a subscription
     * is active. For example, a name absent from the list with no subscription leaves freeThemes
     * empty and opens PremiumActivity instead. A null free list counts as empty.
     */
    private fun selectTheme() {
        val themeEnum = themePreviewEnum.theme
        val isActiveSubscription = userDataManager.isActiveSubscription()

        var freeThemes: List<String> = emptyList()
        userDataManager.freeThemeList?.let { freeThemeList ->
            freeThemes = freeThemeList.filter { it == themeEnum.name }
        }

        // 무료 테마가 아니고 구독 중이 아니면 프리미엄 화면으로 이동
        if (freeThemes.isEmpty() && !isActiveSubscription) {
            startActivity(Intent(this, PremiumActivity::class.java))
            return
        }

        // Reselecting the current theme returns here, so nothing is saved and no event is posted.
        if (themeEnum == myDutyModel.setupScreenModel.themeEnum) return
        myDutyModel.setupScreenModel.themeEnum = themeEnum

        refreshTheme()

        // 상태바 컬러 변경
        applyStatusBarStyle()

        // 네비게이션 바 컬러 변경
        applyNavigationBarColor()

        // 저장
        userDataManager.saveMyDutyModel()

        // 테마 전부 변경
        EventBus.getDefault().post(
            EventBusModel.build(EventBusMessageEnum.EVENT_CHANGE_SCREEN_COLOR, null)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)

        val themeModel = this.themeModel
        val navigationImage = themeModel.imageSection.navigationImage
        // Item 0 is the done item from menu_done, and its icon follows the current theme's
        // navigation image set.
        menu.getItem(0).setIcon(navigationImage.done)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_done) {
            // finish runs after selectTheme in both cases, so the preview also closes when the
            // premium screen is opened.
            selectTheme()
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The root gets the bar background and the inner layout the page background. The ad area is
     * tinted with the calendar add-duty color.
     */
    private fun applyThemeColors() {
        val themeModel = this.themeModel
        // root
        binding.rootLayout.setBackgroundColor(themeModel.barSection.barNavigationBackground)

        // background
        val background = themeModel.background
        binding.mainLayout.setBackgroundColor(background)

        // ad
        AdManager.getInstance().refreshAdLayout(adRootLayout, themeModel.calendarSection.calendarAddDutyBackground)
    }

    private fun setImageRes(context: Context, view: ImageView, res: Int) {
        view.setImageResource(res)
    }

    /**
     * It is called at startup and again after selectTheme changes the theme, so the toolbar and
     * colors are reapplied for the new selection.
     */
    private fun refreshTheme() {
        // nav bar
        this@ThemePreviewActivity.setupToolbar(
            findViewById<Toolbar>(R.id.toolbar),
            R.string.themes,
            { view -> this@ThemePreviewActivity.finishOnToolbarClick(view) })

        // background color
        applyThemeColors()
    }

    private fun finishOnToolbarClick(view: View) {
        finish()
    }

    private fun loadAd() {
        // 광고
        val adInflateCallback: AdManager.InflateCallback = AdInflateCallback()
        AdManager.getInstance().inflate(
            this,
            AdScreenEnum.SETTINGS_BOTTOM, adRootLayout, adViewLayout, adImageView, adInflateCallback
        )
    }

    /**
     * The icon, its background color and the six preview images all come from the chosen
     * ThemePreviewEnum entry.
     */
    private fun applyPreviewImages() {
        val dataBinding = binding

        val context: Context = this
        dataBinding.activityThemePreviewIcon.apply {
            setBackgroundColor(ContextCompat.getColor(context, themePreviewEnum.color))
            setImageResource(themePreviewEnum.icon)
        }
        setImageRes(context, dataBinding.activityThemePreviewImage01, themePreviewEnum.image01)
        setImageRes(context, dataBinding.activityThemePreviewImage02, themePreviewEnum.image02)
        setImageRes(context, dataBinding.activityThemePreviewImage03, themePreviewEnum.image03)
        setImageRes(context, dataBinding.activityThemePreviewImage04, themePreviewEnum.image04)
        setImageRes(context, dataBinding.activityThemePreviewImage05, themePreviewEnum.image05)
        setImageRes(context, dataBinding.activityThemePreviewImage06, themePreviewEnum.image06)
    }

    // 광고 콜백
    class AdInflateCallback : AdManager.InflateCallback {
        /**
         * Both outcomes are ignored, so a failed ad load leaves the layout as AdManager left it.
         */
        override fun onInflated(view: View?, adType: AdTypeEnum) {}
        override fun onInflateFailed(view: View?, adType: AdTypeEnum) {}
    }

    companion object {
        private const val EXTRA_THEME_KEY = "INTENT_EXTRA_THEME"

        @JvmStatic
        fun startActivity(context: Context, theme: ThemePreviewEnum) {
            val intent = Intent(context, ThemePreviewActivity::class.java)
            // Only the enum name is sent, and init maps it back with
            // ThemePreviewEnum.getThemePreview.
            intent.putExtra(EXTRA_THEME_KEY, theme.name)
            context.startActivity(intent)
        }
    }
}
