/*
 * Shows one row per duty for a single group, with each duty's tags text and a toggle bound to that
 * duty's tag enable flag. The group is looked up in the user model by the id in the launching
 * intent. onCreate fetches the group and sets up the toolbar, insets, ad views and theme. onResume
 * fetches the group again, rebuilds every row and then loads the ad. Each row is built by
 * createTagView, which pairs a DutyModel with the DetailedDutyTagModel that has the same
 * dutyUnitId; toggling writes back through DutyTagHelper and saves the user data. Tapping a row
 * opens the members list for that duty unit, and the menu opens the tag options screen; both pass
 * the group id on.
 */
package kr.dralaria.myduty.activities

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import kr.dralaria.api.enums.AdScreenEnum
import kr.dralaria.api.enums.AdTypeEnum
import kr.dralaria.api.models.GroupModel
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.databinding.ActivityDutyTagBinding
import kr.dralaria.myduty.enums.AnalyticsItemEnum
import kr.dralaria.myduty.helpers.DutyTextSizeHelper
import kr.dralaria.myduty.helpers.DutyTagHelper
import kr.dralaria.myduty.helpers.InsetsHelper
import kr.dralaria.myduty.managers.AdManager
import kr.dralaria.myduty.managers.AnalyticsManager
import kr.dralaria.myduty.managers.CommonManager
import kr.dralaria.myduty.managers.DutyManager
import kr.dralaria.myduty.managers.FontManager
import kr.dralaria.myduty.misc.AndroidUtils
import kr.dralaria.myduty.misc.WebViewLauncher
import kr.dralaria.myduty.models.DetailedDutyTagModel
import kr.dralaria.myduty.models.DutyModel

/**
 * The group id comes in through INTENT_EXTRA_GROUP_ID, and the same key is used when starting
 * other screens.
 */
class DutyTagActivity : BaseActivity() {
    private lateinit var binding: ActivityDutyTagBinding
    /**
     * Assigned in loadGroup on every create and resume, so it always holds the latest lookup for
     * the intent's id.
     */
    private lateinit var group: GroupModel

    // Ad
    private lateinit var adRootLayout: ViewGroup
    /**
     * The three ad views are assigned in initViews; loadAdLayout and applyTheme need them set
     * first, or the lateinit access throws.
     */
    private lateinit var adViewLayout: ViewGroup
    private lateinit var adImageView: ImageView

    /**
     * loadGroup must run before initViews because the toolbar title reads group.name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_duty_tag)

        binding.activity = this

        // Load Group.
        loadGroup()

        // Init Views.
        initViews()

        // Log
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.MATCHING_GROUP_DUTY_LIST)
    }

    /**
     * Runs after onCreate and again on returning from the screens this activity starts, so the
     * rows are rebuilt from a freshly fetched group each time.
     */
    override fun onResume() {
        super.onResume()

        // Always Load Group.
        loadGroup()

        // Build the duty tag list.
        loadDutyTags()

        // Load Ad.
        loadAdLayout()
    }

    private fun loadAdLayout() {
        AdManager.getInstance()
            .inflate(this, AdScreenEnum.GROUP_DETAIL_BOTTOM, adRootLayout, adViewLayout, adImageView, DutyTagAdListener())
    }

    /**
     * getStringExtra returns null if the extra is missing, and that null is passed to
     * getGroupModel as is; userModel being null throws here.
     */
    private fun loadGroup() {
        val groupId = intent.getStringExtra(INTENT_EXTRA_GROUP_ID)
        group = userModel!!.getGroupModel(groupId)
    }

    private fun initViews() {
        // Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The navigation click only finishes this activity; the view argument is not used.
        setupToolbar(toolbar, group!!.name) { v: View -> closeActivity(this@DutyTagActivity, v) }

        // Inset for NavBar
        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset)

        // Ad Layout
        adRootLayout = binding!!.activityDutyTagAd.viewAdRootLayout
        adViewLayout = binding!!.activityDutyTagAd.viewAdViewLayout
        adImageView = binding!!.activityDutyTagAd.viewAdImageview

        // Apply Theme.
        applyTheme()
    }

    /**
     * Called last in initViews because refreshAdLayout needs adRootLayout, which is assigned just
     * above.
     */
    private fun applyTheme() {
        val navigationColor = themeModel!!.barSection.barNavigationBackground
        binding!!.rootLayout.setBackgroundColor(navigationColor)
        val mainColor = themeModel!!.background
        binding!!.mainLayout.setBackgroundColor(mainColor)
        val textColor = themeModel!!.viewSection.viewListDetail
        binding!!.activityDutyTagHelpTextview.setTextColor(textColor)

        // Ad
        val adBackgroundColor = themeModel!!.calendarSection.calendarAddDutyBackground
        AdManager.getInstance().refreshAdLayout(adRootLayout, adBackgroundColor)
    }

    /**
     * Both callbacks ignore their arguments, so a successful or failed ad inflate changes nothing
     * else on this screen.
     */
    private class DutyTagAdListener : AdManager.InflateCallback {
        override fun onInflated(adView: View?, adType: AdTypeEnum) {}
        override fun onInflateFailed(fallbackView: View?, adType: AdTypeEnum) {}
    }

    /**
     * The button always gets the theme's list check image; only the container colour depends on
     * isCheck, using the on colour when true and the off colour otherwise.
     */
    private fun applyToggleTheme(checkView: ViewGroup, checkButton: ToggleButton, isCheck: Boolean) {
        val controlButtonOffColor = themeModel!!.controlSection.controlButtonImageOff
        val controlButtonOnColor = themeModel!!.controlSection.controlButtonImageOn
        val listImageModel = themeModel!!.imageSection.listImage!!
        checkButton.setBackgroundResource(listImageModel.check)
        if (isCheck) {
            checkView.setBackgroundColor(controlButtonOnColor)
        } else {
            checkView.setBackgroundColor(controlButtonOffColor)
        }
    }

    private fun createTagView(dutyModel: DutyModel, detailedDutyTagModel: DetailedDutyTagModel?): View {
        // Inflates View
        val inflater = LayoutInflater.from(this)
        // The row is inflated without a parent, so its height is set through explicit LayoutParams
        // using the alarm field height dimension.
        val tagField = inflater.inflate(R.layout.view_tag_field, null, false) as LinearLayout
        val viewTagFieldHeight = resources.getDimension(R.dimen.alarm_height_field).toInt()
        tagField.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewTagFieldHeight)

        // initialize dutyNameTextView.
        val dutyNameTextView = tagField.findViewById<TextView>(R.id.view_tag_field_duty_textview)
        dutyNameTextView.text = dutyModel.name
        dutyNameTextView.tag = dutyModel.customTag
        // Tapping the name and tapping the tag area lead to the same MembersDutyUnitListActivity
        // launch with the group id and the duty unit id.
        dutyNameTextView.setOnClickListener { v: View? -> openDutyUnitFromName(this@DutyTagActivity, dutyModel, v) }

        // adjust dutyNameTextView justify dutyName.
        val dutyName = dutyNameTextView.text.toString()
        // The width is derived from the name text and a minimum badge width, so short and long
        // names fit the badge.
        val minWidth = AndroidUtils.getCalculatedWidth(this, dutyName, R.dimen.alarm_minimum_width_badge, 10)
        dutyNameTextView.width = minWidth

        // adjust dutyNameTextView's textSize.
        dutyNameTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, DutyTextSizeHelper.getDutyTextSize(
                dutyName,
                resources.getDimension(R.dimen.alarm_textsize_duty_name_extra_extra_small),
                resources.getDimension(R.dimen.alarm_textsize_duty_name_extra_small),
                resources.getDimension(R.dimen.alarm_textsize_duty_name_small),
                resources.getDimension(R.dimen.alarm_textsize_duty_name_medium)
            )
        )

        // Set DutyUnit color.
        val dutyUnitColor = dutyModel.color
        dutyNameTextView.setBackgroundColor(dutyUnitColor)

        // initialize tagLayout.
        val tagLayout = tagField.findViewById<ViewGroup>(R.id.view_tag_field_tag_layout)
        tagLayout.tag = dutyModel.customTag
        tagLayout.setOnClickListener { v: View? -> openDutyUnitFromLayout(this@DutyTagActivity, dutyModel, v) }

        // initialize tagTextView.
        val tagTextView = tagField.findViewById<TextView>(R.id.view_tag_field_tag_textview)
        // With no matching tag entry the text starts empty; the `!!` below also throws if an
        // entry's tags is null.
        var tags = if (detailedDutyTagModel != null) detailedDutyTagModel.tags else ""

        // if tags is empty.
        if (tags!!.isEmpty()) {
            // The '#'-prefixed resource string stands in for missing tags, and its length counts
            // toward the size thresholds below.
            tags = "#" + getString(R.string.schedule_field_recurrence_until_not_set)
        }
        tagTextView.text = tags

        // change tagTextView's size based on length.
        val tagTextSize: Float
        // The thresholds are strict. A 45-character string is over 30 but not over 60, so it gets
        // the small size; exactly 30 characters gets medium, and 91 gets extra extra small.
        tagTextSize = if (tags.length > 90) {
            resources.getDimension(R.dimen.duty_tag_textsize_extra_extra_small)
        } else if (tags.length > 60) {
            resources.getDimension(R.dimen.duty_tag_textsize_extra_small)
        } else if (tags.length > 30) {
            resources.getDimension(R.dimen.duty_tag_textsize_small)
        } else {
            resources.getDimension(R.dimen.duty_tag_textsize_medium)
        }
        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize)

        // initialize checkLayout & checkButton.
        val checkLayout = tagField.findViewById<ViewGroup>(R.id.view_tag_field_check_layout)
        val checkButton = tagField.findViewById<ToggleButton>(R.id.view_tag_field_check_togglebutton)

        // set checkbox state.
        if (detailedDutyTagModel == null) {
            checkLayout.visibility = View.INVISIBLE
        } else {
            // The initial state is set before the listener is attached, so building the row does
            // not call onTagToggled or save.
            checkButton.isChecked = detailedDutyTagModel.enable
            checkButton.tag = dutyModel.customTag
            checkButton.setOnCheckedChangeListener { buttonView: CompoundButton?, isCheck: Boolean ->
                onTagToggled(
                    this@DutyTagActivity, detailedDutyTagModel, checkLayout, checkButton, buttonView, isCheck
                )
            }

            // Apply theme
            applyToggleTheme(checkLayout, checkButton, detailedDutyTagModel.enable)
        }
        val titleTextColor = themeModel!!.viewSection.viewListTitle
        val disableTextColor = themeModel!!.viewSection.viewListTextDisable
        val bottomColor = themeModel!!.viewSection.viewListBorderBottom

        // if tag is empty?
        if (detailedDutyTagModel != null && detailedDutyTagModel.tags!!.isNotEmpty()) {
            tagTextView.setTextColor(titleTextColor)
        } else {
            tagTextView.setTextColor(disableTextColor)
        }
        val bottomLineView = tagField.findViewById<View>(R.id.view_tag_field_bottom_line)
        bottomLineView.setBackgroundColor(bottomColor)
        return tagField
    }

    /**
     * The list is cleared first because this runs on every resume; without clearing, each resume
     * would append a duplicate set of rows.
     */
    private fun loadDutyTags() {
        val tagViewLayout = binding!!.activityDutyTagListLayout

        // remove AllViews
        tagViewLayout.removeAllViews()

        // Init variables.
        val detailedDutyTagModelList = DutyTagHelper.getDetailedDutyTags(group)
        // The map is keyed by dutyUnitId. If two entries share an id, the later one replaces the
        // earlier.
        val dutyUnitIdRefDetailedTagMap: MutableMap<String, DetailedDutyTagModel> = LinkedHashMap()

        // Preparing ref map.
        for (detailedDutyTagModel in detailedDutyTagModelList) {
            dutyUnitIdRefDetailedTagMap[detailedDutyTagModel.dutyUnitId] = detailedDutyTagModel
        }
        // Row order follows DutyManager's duty list. Tag entries whose dutyUnitId matches no duty
        // get no row.
        val dutyModels = DutyManager.getInstance().dutyModelList

        // build dutyTag View List.
        var i = 0
        val size = dutyModels.size
        while (i < size) {
            val dutyModel = dutyModels[i]
            val detailedDutyTagModel = dutyUnitIdRefDetailedTagMap[dutyModel.dutyUnitId]
            tagViewLayout.addView(createTagView(dutyModel, detailedDutyTagModel))
            i++
        }

        // apply font
        FontManager.getInstance().changeTypeface(tagViewLayout)
    }

    fun help(v: View) {
        val displayLanguage = CommonManager.getInstance().currentDisplayLanguage
        // This is a substring match on the display-language name, so any name containing this text
        // selects the first URL.
        val url = if (displayLanguage.contains("한국")) { // 한글이면 한글로,
            "https://help-ko.example/duty-tag"
        } else { // 아니면 영어로
            "https://help-en.example/duty-tag"
        }
        WebViewLauncher.newPage(this, "           ", url)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_setup, menu)

        // Update Icon
        val navigationImageModel = themeModel!!.imageSection.navigationImage
        // This replaces the icon of the first item in menu_setup with the theme's setting image,
        // so it relies on the setup item being at index 0.
        menu.getItem(0).setIcon(navigationImageModel.setting)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            // Returning true marks the selection as handled; other ids go to the superclass.
            R.id.menu_setup -> {
                // Open TagOption activity.
                val intent = Intent(this, DutyTagOptionActivity::class.java)
                // The options screen receives this group's id under the same key that loadGroup
                // reads.
                intent.putExtra(INTENT_EXTRA_GROUP_ID, group!!.groupId)
                startActivity(intent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val INTENT_EXTRA_GROUP_ID = "groupId"
        const val INTENT_EXTRA_DUTY_UNIT_ID = "dutyUnitId"

        /**
         * The enable flag is written to the group before saving, so the save includes the change.
         * The toggle theme is then redrawn with the new state.
         */
        private fun onTagToggled(
            activity: DutyTagActivity,
            detailedDutyTagModel: DetailedDutyTagModel,
            checkLayout: ViewGroup?,
            checkButton: ToggleButton?,
            compoundButton: CompoundButton?,
            buttonIsChecked: Boolean
        ) {
            DutyTagHelper.setDutyTagEnable(activity.group, detailedDutyTagModel.dutyUnitId, buttonIsChecked)
            // Saves the user data on every toggle, with no batching.
            activity.userDataManager.save()
            activity.applyToggleTheme(checkLayout!!, checkButton!!, buttonIsChecked)
        }

        private fun closeActivity(activity: DutyTagActivity, view: View?) {
            activity.finish()
        }

        /**
         * openDutyUnitFromName and openDutyUnitFromLayout build identical intents, so changing one
         * screen's target means changing both.
         */
        private fun openDutyUnitFromName(activity: DutyTagActivity, dutyModel: DutyModel, view: View?) {
            val intent = Intent(activity, MembersDutyUnitListActivity::class.java)
            intent.putExtra(INTENT_EXTRA_GROUP_ID, activity.group!!.groupId)
            intent.putExtra(INTENT_EXTRA_DUTY_UNIT_ID, dutyModel.dutyUnitId)
            activity.startActivity(intent)
        }

        private fun openDutyUnitFromLayout(activity: DutyTagActivity, dutyModel: DutyModel, view: View?) {
            val intent = Intent(activity, MembersDutyUnitListActivity::class.java)
            intent.putExtra(INTENT_EXTRA_GROUP_ID, activity.group!!.groupId)
            intent.putExtra(INTENT_EXTRA_DUTY_UNIT_ID, dutyModel.dutyUnitId)
            activity.startActivity(intent)
        }
    }
}
