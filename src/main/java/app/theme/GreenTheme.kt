/*
 * Builds the green variant of the app theme. build creates a new GreenTheme, fills its four base
 * colors from green color resources, then fills each section by calling the section getters on
 * that new instance. Some getters are overridden here, and the rest are inherited from WhiteTheme.
 * Every color is read through ContextCompat.getColor against the given Context, so the values
 * follow whatever resources that Context resolves.
 */
package app.theme

import android.content.Context

import androidx.core.content.ContextCompat

import app.theme.section.AlertSection
import app.theme.section.BarSection
import app.theme.section.ControlSection
import app.theme.section.LabelSection
import app.theme.section.TodaySection

import kr.dralaria.theme.R
import kr.dralaria.theme.models.ThemeModel

class GreenTheme : WhiteTheme() {
    /**
     * The getters below only take effect on a GreenTheme instance, so build creates one here. The
     * object build is called on is left unchanged.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        // Inside apply the receiver is the fresh GreenTheme, so each unqualified get*Section call
        // dispatches on it. It picks the overrides in this class first and the inherited
        // WhiteTheme versions otherwise.
        val theme = GreenTheme().apply {
            // Color
            primaryColor = ContextCompat.getColor(context, R.color.green_primary)
            secondaryColor = ContextCompat.getColor(context, R.color.green_secondary)
            allBackgroundColor = ContextCompat.getColor(context, R.color.green_all_background)
            themeBackgroundColor = ContextCompat.getColor(context, R.color.green_theme_background)

            // Section
            barSection = getBarSection(context)
            // getViewSection is not overridden in this class, and neither are getCalendarSection,
            // getMemberDutySection or getImageSection. All four sections therefore come from
            // WhiteTheme's implementations.
            viewSection = getViewSection(context)
            controlSection = getControlSection(context)
            alertSection = getAlertSection(context)
            labelSection = getLabelSection(context)
            calendarSection = getCalendarSection(context)
            memberDutySection = getMemberDutySection(context)
            todaySection = getTodaySection(context)
            imageSection = getImageSection(context)

            // Options
            lightStatusBarMode = false
            // Both flags are false here, while WinterTheme sets lightStatusBarMode to true.
            // Assigning them explicitly overrides whatever value the new instance started with.
            darkStyle = false
        }

        // The cast cannot be checked because T is erased at runtime, so it always passes here. A
        // caller that names a T which GreenTheme is not gets a ClassCastException where it uses
        // the result, not inside build.
        @Suppress("UNCHECKED_CAST")
        return theme as T
    }

    /**
     * BarSection is built with a no-argument constructor and then assigned one property at a time.
     * Each value is a resolved color int, not a resource id.
     */
    override fun getBarSection(context: Context) = BarSection().apply {
        this.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.green_bar_navigation_large_title)
        this.barNavigationButtonText = ContextCompat.getColor(context, R.color.green_bar_navigation_button_text)
        this.barNavigationBackground = ContextCompat.getColor(context, R.color.green_bar_navigation_background)
        this.barTabImageOn = ContextCompat.getColor(context, R.color.green_bar_tab_image_on)
        this.barTabImageOff = ContextCompat.getColor(context, R.color.green_bar_tab_image_off)
        this.barTabBorderTop = ContextCompat.getColor(context, R.color.green_bar_tab_border_top)
        this.barTabBackground = ContextCompat.getColor(context, R.color.green_bar_tab_background)
    }

    /**
     * ControlSection takes its twenty-one colors as named constructor arguments. A new parameter
     * without a default value must be passed both here and in WinterTheme's getControlSection.
     */
    override fun getControlSection(context: Context) = ControlSection(
        controlButtonBackground = ContextCompat.getColor(context, R.color.green_control_button_background),
        controlButtonText = ContextCompat.getColor(context, R.color.green_control_button_text),
        controlButtonBackgroundOn = ContextCompat.getColor(context, R.color.green_control_button_background_on),
        controlButtonTextOn = ContextCompat.getColor(context, R.color.green_control_button_text_on),
        controlButtonTextDisable = ContextCompat.getColor(context, R.color.green_control_button_text_disable),
        controlButtonActionText = ContextCompat.getColor(context, R.color.green_control_button_action_text),
        controlButtonActionTextEmphasis =
            ContextCompat.getColor(context, R.color.green_control_button_action_text_emphasis),
        controlButtonActionBackground = ContextCompat.getColor(context, R.color.green_control_button_action_background),
        controlButtonImageOn = ContextCompat.getColor(context, R.color.green_control_button_image_on),
        controlButtonImageOff = ContextCompat.getColor(context, R.color.green_control_button_image_off),
        controlButton02Background = ContextCompat.getColor(context, R.color.green_control_button02_background),
        controlButton02Text = ContextCompat.getColor(context, R.color.green_control_button02_text),
        controlButton03Background = ContextCompat.getColor(context, R.color.green_control_button03_background),
        controlButton03Text = ContextCompat.getColor(context, R.color.green_control_button03_text),
        controlBasicButtonActionText =
            ContextCompat.getColor(context, R.color.green_control_basic_button_action_text),
        controlBasicButtonActionTextEmphasis =
            ContextCompat.getColor(context, R.color.green_control_basic_button_action_text_emphasis),
        controlSwitchBoxOn = ContextCompat.getColor(context, R.color.green_control_switch_box_on),
        controlSwitchBoxOff = ContextCompat.getColor(context, R.color.green_control_switch_box_off),
        controlSwitchIconOn = ContextCompat.getColor(context, R.color.green_control_switch_icon_on),
        controlSwitchIconOff = ContextCompat.getColor(context, R.color.green_control_switch_icon_off),
        controlOptionButtonBgOff = ContextCompat.getColor(context, R.color.green_control_option_button_bg_off)
    )

    /**
     * If any of these green_alert color resources is missing, ContextCompat.getColor throws
     * Resources.NotFoundException. That exception propagates out of build, and no theme is
     * returned.
     */
    override fun getAlertSection(context: Context) = AlertSection().apply {
        this.alertNavigationTitle = ContextCompat.getColor(context, R.color.green_alert_navigation_title)
        this.alertNavigationBackground = ContextCompat.getColor(context, R.color.green_alert_navigation_background)
        this.alertViewContents = ContextCompat.getColor(context, R.color.green_alert_view_contents)
        this.alertViewTitle = ContextCompat.getColor(context, R.color.green_alert_view_title)
        this.alertViewDetail = ContextCompat.getColor(context, R.color.green_alert_view_detail)
        this.alertViewDisable = ContextCompat.getColor(context, R.color.green_alert_view_disable)
        this.alertViewBorder = ContextCompat.getColor(context, R.color.green_alert_view_border)
        this.alertViewBackground = ContextCompat.getColor(context, R.color.green_alert_view_background)
        this.alertButtonActionText = ContextCompat.getColor(context, R.color.green_alert_button_action_text)
        this.alertButtonActionTextEmphasis =
            ContextCompat.getColor(context, R.color.green_alert_button_action_text_emphasis)
        this.alertButtonActionBackground =
            ContextCompat.getColor(context, R.color.green_alert_button_action_background)
    }

    /**
     * LabelSection gets four colors, each looked up from the Context like the other sections.
     */
    override fun getLabelSection(context: Context) = LabelSection().apply {
        this.labelLabel = ContextCompat.getColor(context, R.color.green_label_label)
        this.labelLabelText = ContextCompat.getColor(context, R.color.green_label_label_text)
        this.labelGray = ContextCompat.getColor(context, R.color.green_label_gray)
        this.labelText = ContextCompat.getColor(context, R.color.green_label_text)
    }

    /**
     * TodaySection gets its title color and two list background colors, taken from green
     * resources.
     */
    override fun getTodaySection(context: Context) = TodaySection(
        todayListTitle = ContextCompat.getColor(context, R.color.green_today_list_title),
        todayListBackground1 = ContextCompat.getColor(context, R.color.green_today_list_background1),
        todayListBackground2 = ContextCompat.getColor(context, R.color.green_today_list_background2)
    )
}
