/*
 * A dialog-style screen that shows a row of color pack buttons and lists the colors of the chosen
 * pack in a RecyclerView, each with an editable tag. onCreate maps each pack name to its button,
 * sets up the title bar and the list, then picks the RECENT pack if any recent color ids exist and
 * GARDEN otherwise. Choosing a pack highlights its button, loads the pack from BririNexCache into
 * the shared colorPacks list and refreshes the adapter. The title bar's right button switches
 * between editing, which needs an active subscription, and saving, which stores and uploads the
 * tags. EventBus messages close the screen or carry a delete request to other listeners.
 */
package kr.dralaria.myduty.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import bririnex.cache.BririNexCache
import de.greenrobot.event.EventBus
import kr.dralaria.bririnex.enums.BririNexEnum
import kr.dralaria.bririnex.models.BririNexBase
import kr.dralaria.bririnex.models.RecentColorSet
import kr.dralaria.myduty.BaseActivity
import kr.dralaria.myduty.R
import kr.dralaria.myduty.adapters.BririNexAdapter
import kr.dralaria.myduty.databinding.ActivityBririNexBinding
import kr.dralaria.myduty.dbtasks.BririNexDataTask
import kr.dralaria.myduty.enums.AnalyticsItemEnum
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.managers.AnalyticsManager
import kr.dralaria.myduty.managers.BririNexDataManager
import kr.dralaria.myduty.misc.AndroidUtils
import kr.dralaria.myduty.models.BririNexModel
import kr.dralaria.myduty.models.EventBusModel

class BririNexDialogActivity : BaseActivity() {
    private lateinit var binding: ActivityBririNexBinding
    /**
     * Keys are BririNexEnum names, because selectBririNex looks buttons up by bririNexEnum.name;
     * an enum with no key here gets no highlighted button.
     */
    private lateinit var bririNexViewMap: MutableMap<String, View>
    private lateinit var bririNexAdapter: BririNexAdapter
    /**
     * The same list instance is handed to the adapter in initBririNexViews, so loadBririNex clears
     * and refills it rather than replacing it.
     */
    private lateinit var colorPacks: MutableList<BririNexModel>

    /**
     * notifyDataSetChanged rebinds every row, so toggling the editing flag redraws the whole list.
     */
    private fun updateAdapter(isEditing: Boolean) {
        bririNexAdapter.setData(colorPacks, isEditing)
        bririNexAdapter.notifyDataSetChanged()
    }

    private fun bindTitlebar(isEditing: Boolean) {
        val background = themeModel.alertSection.alertNavigationBackground
        val text = themeModel.alertSection.alertNavigationTitle
        // Without a navigation image in the theme, this returns before any colors are set, leaving
        // the title bar's colors and right button as they were.
        val navImage = themeModel.imageSection.navigationImage ?: return
        val layout = binding.titlebarLayout
        layout.setColor(background)
        layout.setTitleColor(text)

        if (isEditing) {
            layout.setRightImage(navImage.done)
            layout.setRightOnClickListener { saveChanges() }
        } else {
            layout.setRightImage(navImage.setting)
            layout.setRightOnClickListener { startEditing() }
        }
    }

    private fun initBririNexSelection() {
        // The delete option appears only when the screen was started with a non-null color id;
        // startActivity below stores whatever colorId it receives, null included.
        if (intent.getStringExtra(INTENT_COLOR_ID) != null) {
            val navigationImage = themeModel.imageSection.navigationImage
            if (navigationImage != null) {
                val titlebarImageLayout = binding.titlebarLayout
                titlebarImageLayout.showOptionImage()
                titlebarImageLayout.setOptionImage(navigationImage.delete)
                titlebarImageLayout.setOptionOnClickListener { deleteBririNex() }
            }
        }
        // Show recent colors if there are any, otherwise the garden pack
        if (BririNexDataManager.getInstance().recentColorIds.isEmpty())
            selectBririNex(BririNexEnum.GARDEN)
        else
            selectBririNex(BririNexEnum.RECENT)
    }

    private fun loadBririNex(bririNex: BririNexBase) {
        // Each row is built from the pack's color id, the pack's color for that id and the tag the
        // data manager holds for it; a pack with no ids leaves the list empty.
        colorPacks.clear()
        val dataManager = BririNexDataManager.getInstance()
        for (colorId in bririNex.colorIds) {
            val tag = dataManager.getTag(this, colorId)
            colorPacks.add(BririNexModel(colorId, bririNex.getColor(colorId), tag))
        }
        // Loading a pack always returns the list to non-editing mode.
        updateAdapter(false)
    }

    private fun startEditing() {
        // Check subscription flag
        if (!userDataManager.isActiveSubscription) {
            // Start premium activity
            (startActivity(Intent(this@BririNexDialogActivity, PremiumActivity::class.java)))
            return
        }

        // Bind editing mode
        bindTitlebar(true)
        updateAdapter(true)
        // Disable Color Pack Buttons
        for ((_, value) in bririNexViewMap.entries) {
            value.isEnabled = false
        }
    }

    private fun selectBririNex(bririNexEnum: BririNexEnum) {
        // Read theme colors
        val controlButtonText = themeModel.controlSection.controlButtonText
        val controlButtonTextOn = themeModel.controlSection.controlButtonTextOn
        val controlButtonBackground = themeModel.controlSection.controlButtonBackground
        val controlButtonBackgroundOn = themeModel.controlSection.controlButtonBackgroundOn

        // Off all
        for ((_, view) in bririNexViewMap.entries) {
            view.setBackgroundColor(controlButtonBackground)
            if (view is TextView) {
                view.setTextColor(controlButtonText)
            }
        }

        // On selected one
        val targetView = bririNexViewMap[bririNexEnum.name]
        if (targetView != null) {
            targetView.setBackgroundColor(controlButtonBackgroundOn)
            if (targetView is TextView) {
                targetView.setTextColor(controlButtonTextOn)
            }
        }

        // Update color pack
        val bririNex = BririNexCache.getInstance().getBririNex(this, bririNexEnum)
        // The cache's RECENT set is filled here from the data manager's current recent ids and
        // color map on every selection; the cast requires the cache to return a RecentColorSet for
        // RECENT, and the !! throws if the theme has no button image.
        if (bririNexEnum == BririNexEnum.RECENT) {
            binding.activityBririNexRecentImageview.setImageResource(themeModel.imageSection.buttonImage!!.stickerHistoryOn)
            val recentBririNex = bririNex as RecentColorSet
            recentBririNex.setColorIds(BririNexDataManager.getInstance().recentColorIds)
            recentBririNex.setColorMap(BririNexDataManager.getInstance().getRecentColorMap(this))
        } else {
            binding.activityBririNexRecentImageview.setImageResource(themeModel.imageSection.buttonImage!!.stickerHistoryOff)
        }
        loadBririNex(bririNex)
    }

    private fun deleteBririNex() {
        // Only a message with a null payload is posted; this screen closes right away and does not
        // act on the delete itself.
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_DELETE_EVENT_COLOR, null))
        finish()
    }

    private fun applyTheme() {
        val background = themeModel.background
        binding.rootLayout.setBackgroundColor(background)
        bindTitlebar(false)
    }

    private fun saveChanges() {
        for (i in colorPacks.indices) {
            // Only rows the RecyclerView currently has bound return a view holder; rows scrolled
            // off screen are skipped (the adapter already put what was typed in their model).
            val viewHolder = binding.activityBririNexRecyclerview.findViewHolderForAdapterPosition(i) as BririNexAdapter.BririNexViewHolder?
            if (viewHolder != null) {
                val bririNex = colorPacks[i]
                bririNex.tag = viewHolder.tagNameEditText.text.toString()
            }
        }

        // Update color pack properties
        for (bririNex in colorPacks) {
            // Every row is written, changed or not.
            BririNexDataManager.getInstance().updateTag(bririNex.colorId, bririNex.tag)
        }

        // Upload tags to server
        BririNexDataManager.getInstance().updateTagToServer()

        // Update binding
        bindTitlebar(false)
        updateAdapter(false)

        // Enable color pack
        for ((_, view) in bririNexViewMap.entries) {
            // Undoes the disabling done in startEditing.
            view.isEnabled = true
        }

        // Hide keyboard
        AndroidUtils.hideKeyboard(this)
    }

    private fun initBririNexViews() {
        // Init dictionary
        bririNexViewMap = HashMap()
        // These string keys must match BririNexEnum names exactly for selectBririNex's lookup to
        // find a button.
        bririNexViewMap["RECENT"] = binding.activityBririNexRecentImageview
        bririNexViewMap["GARDEN"] = binding.activityBririNexGardenTextview
        bririNexViewMap["PASTEL"] = binding.activityBririNexPastelTextview
        bririNexViewMap["FALL"] = binding.activityBririNexFallTextview
        bririNexViewMap["DARK"] = binding.activityBririNexDarkTextview
        bririNexViewMap["SUMMER"] = binding.activityBririNexSummerTextview
        bririNexViewMap["WINTER"] = binding.activityBririNexWinterTextview
        bririNexViewMap["SPRING"] = binding.activityBririNexSpringTextview
        bririNexViewMap["EARTH"] = binding.activityBririNexEarthTextview
        bririNexViewMap["CHRISTMAS"] = binding.activityBririNexChristmasTextview
        bririNexViewMap["COFFEE"] = binding.activityBririNexCoffeeTextview
        bririNexViewMap["TEAL"] = binding.activityBririNexTealTextview
        bririNexViewMap["PURPLE"] = binding.activityBririNexPurpleTextview
        bririNexViewMap["GRAY"] = binding.activityBririNexGrayTextview
        bririNexViewMap["LIME"] = binding.activityBririNexLimeTextview
        bririNexViewMap["SPACE"] = binding.activityBririNexSpaceTextview
        bririNexViewMap["ORANGE"] = binding.activityBririNexOrangeTextview

        // Init color packs
        colorPacks = ArrayList()
        // The adapter receives the same list that loadBririNex later fills.
        bririNexAdapter = BririNexAdapter(this, colorPacks)
    }

    private fun setupViews() {
        val layout = binding.titlebarLayout
        layout.hideCloseButton()
        layout.setTitle(getString(R.string.change_duty_color_circle_label))
        layout.showRightImage()
        // applyTheme later calls bindTitlebar(false), which sets this same listener again along
        // with the setting image.
        layout.setRightOnClickListener { startEditing() }

        // Set color pack names
        for ((key, value) in bririNexViewMap.entries) {
            // Each pack button shows its map key as text, for example "GARDEN"; the RECENT entry
            // is skipped.
            if (key != "RECENT" && value is TextView) {
                value.text = key
            }
        }
        val recyclerView = binding.activityBririNexRecyclerview
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = bririNexAdapter

        // Init Theme
        applyTheme()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the setting is in place while the base activity is
        // created.
        setNoTitleBar(true)
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.color.common_color_transparent)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_color_pack)
        // The layout's click handlers call the public showBririNex methods through this binding
        // variable.
        binding.activity = this

        // Initialization
        initBririNexViews()
        // The order matters: the lateinit map, list and adapter must exist before setupViews uses
        // them, and selection comes last because it fills the adapter that setupViews attached.
        setupViews()
        initBririNexSelection()

        // Event bus
        EventBus.getDefault().register(this)

        // Send Analytics
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SCHEDULE_COLOR_POPUP)
    }

    override fun onDestroy() {
        // Runs on every destroy with the current user id, whether or not any tags were saved.
        BririNexDataTask.update(userModel.userId)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // Event bus
    @Suppress("unused")
    fun onEventMainThread(model: EventBusModel) {
        // Only the choose-color message closes the screen; every other message, including the
        // delete message this screen posts, is ignored here.
        when (model.name) {
            EventBusMessageEnum.EVENT_CHOOSE_EVENT_COLOR ->
                // Close dialog
                finish()
            else -> {
            }
        }
    }

    // Click Callbacks
    fun showBririNexChristmas(v: View) {
        // The layout's click handlers reach these through the binding's activity variable; each
        // one selects a single pack.
        selectBririNex(BririNexEnum.CHRISTMAS)
    }

    fun showBririNexCoffee(v: View) {
        selectBririNex(BririNexEnum.COFFEE)
    }

    fun showBririNexDark(v: View) {
        selectBririNex(BririNexEnum.DARK)
    }

    fun showBririNexEarth(v: View) {
        selectBririNex(BririNexEnum.EARTH)
    }

    fun showBririNexFall(v: View) {
        selectBririNex(BririNexEnum.FALL)
    }

    fun showBririNexGarden(v: View) {
        selectBririNex(BririNexEnum.GARDEN)
    }

    fun showBririNexGray(v: View) {
        selectBririNex(BririNexEnum.GRAY)
    }

    fun showBririNexLime(v: View) {
        selectBririNex(BririNexEnum.LIME)
    }

    fun showBririNexOrange(v: View) {
        selectBririNex(BririNexEnum.ORANGE)
    }

    fun showBririNexPastel(v: View) {
        selectBririNex(BririNexEnum.PASTEL)
    }

    fun showBririNexPurple(v: View) {
        selectBririNex(BririNexEnum.PURPLE)
    }

    fun showBririNexSpace(v: View) {
        selectBririNex(BririNexEnum.SPACE)
    }

    fun showBririNexSpring(v: View) {
        selectBririNex(BririNexEnum.SPRING)
    }

    fun showBririNexSummer(v: View) {
        selectBririNex(BririNexEnum.SUMMER)
    }

    fun showBririNexTeal(v: View) {
        selectBririNex(BririNexEnum.TEAL)
    }

    fun showBririNexWinter(v: View) {
        selectBririNex(BririNexEnum.WINTER)
    }

    fun showRecentBririNex(v: View) {
        selectBririNex(BririNexEnum.RECENT)
    }

    companion object {
        /**
         * Extra key read by initBririNexSelection to decide whether the delete option is shown.
         */
        const val INTENT_COLOR_ID = "INTENT_COLOR_ID"

        @JvmStatic
        fun startActivity(context: Context, colorId: String?) {
            val intent = Intent(context, BririNexDialogActivity::class.java)
            intent.putExtra(INTENT_COLOR_ID, colorId)
            context.startActivity(intent)
        }
    }
}
