/*
 * Shows a search screen whose three tabs each swap a different search fragment into one container,
 * colours the screen from the current theme, fills an ad slot and logs a search analytics event.
 * onCreate sets the data binding first, and init then caches the tab view and ad views from it.
 * applyTheme, setupTabs and loadAd all read those cached views, so they only work after init. Each
 * tab's fragment is created the first time that tab is chosen, stored in tabFragments, and reused
 * on later switches.
 */
package kr.dralaria.myduty.activities

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import kr.dralaria.api.enums.AdScreenEnum
import kr.dralaria.api.enums.AdTypeEnum
import kr.dralaria.core.misc.DebugLog
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.BaseFragment
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.ActivitySearchBinding
import kr.dralaria.myduty.enums.AnalyticsItemEnum
import kr.dralaria.myduty.enums.RadioButtonEnum
import kr.dralaria.myduty.fragments.SearchDutyFragment
import kr.dralaria.myduty.fragments.SearchEventFragment
import kr.dralaria.myduty.fragments.SearchMenuFragment
import kr.dralaria.myduty.helpers.InsetsHelper
import kr.dralaria.myduty.managers.AdManager
import kr.dralaria.myduty.managers.AnalyticsManager
import kr.dralaria.myduty.views.FullRadioGroupView
import android.view.View

class SearchActivity : BaseActivity() {
    /**
     * Maps RadioButtonEnum.index to that tab's fragment, so each tab builds its fragment at most
     * once per activity instance.
     */
    private val tabFragments = LinkedHashMap<Int, BaseFragment>()
    private lateinit var binding: ActivitySearchBinding
    private lateinit var tabView: FullRadioGroupView
    private lateinit var adRootLayout: ViewGroup
    private lateinit var adViewLayout: ViewGroup
    private lateinit var adImageView: ImageView

    private fun init() {
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), R.string.search) { finish() }

        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset)

        tabView = binding.searchTabView
        binding.adLayout.run {
            adRootLayout = viewAdRootLayout
            adViewLayout = viewAdViewLayout
            adImageView = viewAdImageview
        }
        // Must come after the assignments above, because reading tabView or adRootLayout before
        // they are set throws UninitializedPropertyAccessException.
        applyTheme()
    }

    private fun changeTab(radioButtonEnum: RadioButtonEnum, text: String) {
        DebugLog.log("SearchActivity | changeTab | index:${radioButtonEnum}, text:$text")
        // A cached fragment is reused. Otherwise a new one is built, stored, and then used.
        val fragment = if (tabFragments[radioButtonEnum.index] != null) {
            tabFragments[radioButtonEnum.index]
        } else {
            // Any enum value other than FIRST, SECOND or THIRD returns early, leaving the shown
            // fragment and the checked tab unchanged.
            val newFragment = when (radioButtonEnum) {
                RadioButtonEnum.FIRST -> SearchDutyFragment()
                RadioButtonEnum.SECOND -> SearchEventFragment()
                RadioButtonEnum.THIRD -> SearchMenuFragment()
                else -> return
            }
            tabFragments[radioButtonEnum.index] = newFragment
            newFragment
        }
        val transaction = supportFragmentManager.beginTransaction()
        // The `!!` is needed because the map lookup is typed as nullable, even though both
        // branches yield a fragment. replace drops whatever the container held before.
        transaction.replace(R.id.fragment_layout, fragment!!)
        transaction.commit()
        // Keeps the tab view's checked state in step with the fragment, including when the tab is
        // switched from code rather than by a click.
        tabView.setChecked(radioButtonEnum)
    }

    private fun applyTheme() {
        binding.rootLayout.setBackgroundColor(themeModel.barSection.barNavigationBackground)
        binding.mainLayout.setBackgroundColor(themeModel.background)

        // 선택한 탭의 색상을 변경
        val controlSection = themeModel.controlSection
        tabView.setCheckColor(
            controlSection.controlButtonBackgroundOn, controlSection.controlButtonBackground
        )
        tabView.setCheckTextColor(
            controlSection.controlButtonTextOn, controlSection.controlButtonText
        )

        // Passes the ad root and a calendar background colour so the ad area follows the theme.
        AdManager.getInstance().refreshAdLayout(
            adRootLayout, themeModel.calendarSection.calendarAddDutyBackground)
    }

    private fun loadAd() {
        val inflateListener = object : AdManager.InflateCallback {
            override fun onInflateFailed(contentView: View?, adType: AdTypeEnum) {
            }
            override fun onInflated(contentView: View?, adType: AdTypeEnum) {
            }
        }

        // Fills the three ad views cached in init, so this must run after init.
        AdManager.getInstance().inflate(
            this,
            AdScreenEnum.SEARCH,
            adRootLayout,
            adViewLayout,
            adImageView,
            inflateListener,
        )
    }

    private fun setupTabs() {
        val firstIndex = RadioButtonEnum.FIRST
        // Within this activity, the tag text reaches changeTab only to be logged.
        tabView.setTag(firstIndex, "Duty")
        tabView.setTag(RadioButtonEnum.SECOND, "Event")
        tabView.setTag(RadioButtonEnum.THIRD, "Menu")
        tabView.setOnClickListener { selected, text ->
            changeTab(selected, text)
        }

        // Opens the first tab without a click, so the screen never starts with an empty fragment
        // container.
        changeTab(firstIndex, tabView.getTag(firstIndex) as String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        binding.activity = this
        init()
        setupTabs()
        loadAd()
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SEARCH)
    }
}
