/*
 * Builds a pink color theme by subclassing WhiteTheme and resolving pink color resources into a
 * fresh theme object. build fills the four base colors and then every section through the section
 * getters. It uses the five getters overridden here (alert, bar, control, label, today) and
 * inherits the rest from the superclass. dummyBuild makes the same shape of object with zero
 * colors and default sections, without a Context. Each getter allocates a new section object on
 * every call, so themes built separately never share section instances.
 */
package app.theme

import android.content.Context
import androidx.core.content.ContextCompat
import app.theme.section.AlertSection
import app.theme.section.BarSection
import app.theme.section.ControlSection
import app.theme.section.LabelSection
import app.theme.section.TodaySection
import app.theme.section.CalendarSection
import app.theme.section.MemberDutySection
import app.theme.section.ImageSection
import app.theme.section.ViewSection
import kr.dralaria.theme.R
import kr.dralaria.theme.models.ThemeModel

class PinkTheme: WhiteTheme() {
    /**
     * Needs a Context whose resources can resolve every pink color id. ContextCompat.getColor
     * throws Resources.NotFoundException for an id it cannot find, so one bad resource makes the
     * whole build fail.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        // Fills a new instance rather than this, so the receiver is never modified and every call
        // returns a separate object.
        val pinkTheme = PinkTheme()
        //theme color
        pinkTheme.primaryColor = ContextCompat.getColor(context, R.color.pink_primary)
        pinkTheme.secondaryColor = ContextCompat.getColor(context, R.color.pink_secondary)
        pinkTheme.allBackgroundColor = ContextCompat.getColor(context, R.color.pink_all_background)
        pinkTheme.themeBackgroundColor = ContextCompat.getColor(context, R.color.pink_theme_background)
        // Runs on pinkTheme, so calls that are overridden below get the pink colors, while view,
        // calendar, member duty and image sections come from whatever the superclass getters
        // produce.
        pinkTheme.barSection = pinkTheme.getBarSection(context)
        pinkTheme.viewSection = pinkTheme.getViewSection(context)
        pinkTheme.controlSection = pinkTheme.getControlSection(context)
        pinkTheme.alertSection = pinkTheme.getAlertSection(context)
        pinkTheme.labelSection = pinkTheme.getLabelSection(context)
        pinkTheme.calendarSection = pinkTheme.getCalendarSection(context)
        pinkTheme.memberDutySection = pinkTheme.getMemberDutySection(context)
        pinkTheme.todaySection = pinkTheme.getTodaySection(context)
        pinkTheme.imageSection = pinkTheme.getImageSection(context)
        // The cast to T is unchecked because of type erasure, so a caller asking for a T that
        // PinkTheme does not satisfy gets a ClassCastException where the result is used, not here.
        return pinkTheme as T
    }

    /**
     * Reads no resources, so it works without a Context. Every color int is 0 and every section
     * holds its no-argument constructor defaults.
     */
    fun <T: ThemeModel> dummyBuild(): T {
        val pinkTheme = PinkTheme()
        pinkTheme.primaryColor = 0
        pinkTheme.secondaryColor = 0
        pinkTheme.allBackgroundColor = 0
        pinkTheme.themeBackgroundColor = 0
        pinkTheme.barSection = BarSection()
        pinkTheme.viewSection = ViewSection()
        pinkTheme.controlSection = ControlSection()
        pinkTheme.alertSection = AlertSection()
        pinkTheme.labelSection = LabelSection()
        pinkTheme.calendarSection = CalendarSection()
        pinkTheme.memberDutySection = MemberDutySection()
        pinkTheme.todaySection = TodaySection()
        pinkTheme.imageSection = ImageSection()
        // Unlike build, this sets both flags explicitly. build leaves them at whatever the
        // constructor and superclass give a new PinkTheme.
        pinkTheme.lightStatusBarMode = false
        pinkTheme.darkStyle = false
        return pinkTheme as T
    }

    /**
     * Creates a new AlertSection and sets each alert color from its matching pink resource, one
     * field per resource id.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val pinkAlertSection = AlertSection()
        //Alert VIewController
        pinkAlertSection.alertNavigationTitle = ContextCompat.getColor(context, R.color.pink_alert_navigation_title)
        pinkAlertSection.alertNavigationBackground = ContextCompat.getColor(context, R.color.pink_alert_navigation_background)
        pinkAlertSection.alertViewContents = ContextCompat.getColor(context, R.color.pink_alert_view_contents)
        pinkAlertSection.alertViewTitle = ContextCompat.getColor(context, R.color.pink_alert_view_title)
        pinkAlertSection.alertViewDetail = ContextCompat.getColor(context, R.color.pink_alert_view_detail)
        pinkAlertSection.alertViewDisable = ContextCompat.getColor(context, R.color.pink_alert_view_disable)
        pinkAlertSection.alertViewBorder = ContextCompat.getColor(context, R.color.pink_alert_view_border)
        pinkAlertSection.alertViewBackground = ContextCompat.getColor(context, R.color.pink_alert_view_background)
        pinkAlertSection.alertButtonActionText = ContextCompat.getColor(context, R.color.pink_alert_button_action_text)
        pinkAlertSection.alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.pink_alert_button_action_text_emphasis)
        pinkAlertSection.alertButtonActionBackground = ContextCompat.getColor(context, R.color.pink_alert_button_action_background)

        return pinkAlertSection
    }

    /**
     * Same pattern as the alert section: a fresh BarSection whose navigation and tab colors are
     * each read from a pink resource.
     */
    override fun getBarSection(context: Context): BarSection {
        val pinkBarSection = BarSection()
        //Bar DesignBar
        pinkBarSection.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.pink_bar_navigation_large_title)
        pinkBarSection.barNavigationButtonText = ContextCompat.getColor(context, R.color.pink_bar_navigation_button_text)
        pinkBarSection.barNavigationBackground = ContextCompat.getColor(context, R.color.pink_bar_navigation_background)
        pinkBarSection.barTabImageOn = ContextCompat.getColor(context, R.color.pink_bar_tab_image_on)
        pinkBarSection.barTabImageOff = ContextCompat.getColor(context, R.color.pink_bar_tab_image_off)
        pinkBarSection.barTabBorderTop = ContextCompat.getColor(context, R.color.pink_bar_tab_border_top)
        pinkBarSection.barTabBackground = ContextCompat.getColor(context, R.color.pink_bar_tab_background)

        return pinkBarSection

    }

    override fun getControlSection(context: Context): ControlSection {
        // Arguments are positional, so their order must match the ControlSection constructor's
        // parameter order exactly. There are 21 of them, from button background through option
        // button background off. Because all are Int, swapping two lines still compiles but
        // silently swaps those two colors.
        return ControlSection(
            ContextCompat.getColor(context, R.color.pink_control_button_background),
            ContextCompat.getColor(context, R.color.pink_control_button_text),
            ContextCompat.getColor(context, R.color.pink_control_button_background_on),
            ContextCompat.getColor(context, R.color.pink_control_button_text_on),
            ContextCompat.getColor(context, R.color.pink_control_button_text_disable),
            ContextCompat.getColor(context, R.color.pink_control_button_action_text),
            ContextCompat.getColor(context, R.color.pink_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.pink_control_button_action_background),
            ContextCompat.getColor(context, R.color.pink_control_button_image_on),
            ContextCompat.getColor(context, R.color.pink_control_button_image_off),
            ContextCompat.getColor(context, R.color.pink_control_button02_background),
            ContextCompat.getColor(context, R.color.pink_control_button02_text),
            ContextCompat.getColor(context, R.color.pink_control_button03_background),
            ContextCompat.getColor(context, R.color.pink_control_button03_text),
            ContextCompat.getColor(context, R.color.pink_control_basic_button_action_text),
            ContextCompat.getColor(context, R.color.pink_control_basic_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.pink_control_switch_box_on),
            ContextCompat.getColor(context, R.color.pink_control_switch_box_off),
            ContextCompat.getColor(context, R.color.pink_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.pink_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.pink_control_option_button_bg_off)
        )
    }

    override fun getLabelSection(context: Context): LabelSection {
        // Sets only the four label colors. Any other LabelSection fields keep their defaults.
        val pinkLabelSection = LabelSection()
        //Label Basic Tint
        pinkLabelSection.labelLabel = ContextCompat.getColor(context, R.color.pink_label_label)
        pinkLabelSection.labelLabelText = ContextCompat.getColor(context, R.color.pink_label_label_text)
        pinkLabelSection.labelGray = ContextCompat.getColor(context, R.color.pink_label_gray)
        pinkLabelSection.labelText = ContextCompat.getColor(context, R.color.pink_label_text)
        return pinkLabelSection
    }


    override fun getTodaySection(context: Context): TodaySection {
        // Positional like the control section: title first, then background1 and background2,
        // matching the TodaySection constructor order.
        return TodaySection(
            ContextCompat.getColor(context, R.color.pink_today_list_title),
            ContextCompat.getColor(context, R.color.pink_today_list_background1),
            ContextCompat.getColor(context, R.color.pink_today_list_background2)

        )
    }
}
