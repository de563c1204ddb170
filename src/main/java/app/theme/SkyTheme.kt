/*
 * Builds the sky palette. It extends WhiteTheme and replaces only the bar, control, alert, label
 * and today colors with sky_* resources. build creates a new SkyTheme and fills its four main
 * colors. It then fills every section by calling getters on that new object, so the five overrides
 * here run and the remaining sections come from the inherited versions. Both style flags are set
 * to false before the object is returned through an unchecked cast.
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

/**
 * Inheriting from WhiteTheme means any section getter not overridden here follows whatever
 * WhiteTheme or its own parent returns.
 */
class SkyTheme: WhiteTheme() {

    /**
     * The receiver is only a factory: build reads nothing from this, and each call returns a
     * separate, fully populated SkyTheme.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        // campingTheme holds the new SkyTheme. Filling a new object leaves this and any theme
        // built earlier untouched.
        val campingTheme = SkyTheme()

        //main
        campingTheme.primary = ContextCompat.getColor(context, R.color.sky_primary)
        // The colors are resolved with the context's configuration at the moment build runs, so a
        // later configuration change needs another build.
        campingTheme.secondary = ContextCompat.getColor(context, R.color.sky_secondary)
        campingTheme.allBackground = ContextCompat.getColor(context, R.color.sky_all_background)
        campingTheme.themeBackground = ContextCompat.getColor(context, R.color.sky_theme_background)

        //section
        campingTheme.barSection = campingTheme.getBarSection(context)
        // getViewSection, getCalendarSection, getMemberDutySection and getImageSection are not
        // overridden in SkyTheme, so these calls use the inherited implementations. Because
        // dispatch is on the new SkyTheme object, the five overrides below take precedence for the
        // other sections.
        campingTheme.viewSection = campingTheme.getViewSection(context)
        campingTheme.controlSection = campingTheme.getControlSection(context)
        campingTheme.alertSection = campingTheme.getAlertSection(context)
        campingTheme.labelSection = campingTheme.getLabelSection(context)
        campingTheme.calendarSection = campingTheme.getCalendarSection(context)
        campingTheme.memberDutySection = campingTheme.getMemberDutySection(context)
        campingTheme.todaySection = campingTheme.getTodaySection(context)
        campingTheme.imageSection = campingTheme.getImageSection(context)
        // Both flags are assigned on every build, so the result never depends on what the
        // inherited classes leave in them.
        campingTheme.lightStatusBarMode = false
        campingTheme.darkStyle = false

        // The cast is unchecked because T is erased; asking for a T that SkyTheme is not throws
        // ClassCastException where the result is first used as that T.
        return campingTheme as T
    }

    /**
     * Seven bar colors are assigned after default construction, so any BarSection property left
     * out keeps its initial value.
     */
    override fun getBarSection(context: Context): BarSection {
        return BarSection().apply {
            barNavigationLargeTitle = ContextCompat.getColor(context, R.color.sky_bar_navigation_large_title)
            barNavigationButtonText = ContextCompat.getColor(context, R.color.sky_bar_navigation_button_text)
            barNavigationBackground = ContextCompat.getColor(context, R.color.sky_bar_navigation_background)
            barTabImageOn = ContextCompat.getColor(context, R.color.sky_bar_tab_image_on)
            barTabImageOff = ContextCompat.getColor(context, R.color.sky_bar_tab_image_off)
            barTabBorderTop = ContextCompat.getColor(context, R.color.sky_bar_tab_border_top)
            barTabBackground = ContextCompat.getColor(context, R.color.sky_bar_tab_background)
        }
    }

    /**
     * The same 21 named ControlSection arguments as in CampingTheme, each mapped to its sky_*
     * color resource.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
            controlButtonBackground = ContextCompat.getColor(context, R.color.sky_control_button_background),
            controlButtonText = ContextCompat.getColor(context, R.color.sky_control_button_text),
            controlButtonBackgroundOn = ContextCompat.getColor(context, R.color.sky_control_button_background_on),
            controlButtonTextOn = ContextCompat.getColor(context, R.color.sky_control_button_text_on),
            controlButtonTextDisable = ContextCompat.getColor(context, R.color.sky_control_button_text_disable),
            controlButtonActionText = ContextCompat.getColor(context, R.color.sky_control_button_action_text),
            controlButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.sky_control_button_action_text_emphasis),
            controlButtonActionBackground = ContextCompat.getColor(context, R.color.sky_control_button_action_background),
            controlButtonImageOn = ContextCompat.getColor(context, R.color.sky_control_button_image_on),
            controlButtonImageOff = ContextCompat.getColor(context, R.color.sky_control_button_image_off),
            controlButton02Background = ContextCompat.getColor(context, R.color.sky_control_button02_background),
            controlButton02Text = ContextCompat.getColor(context, R.color.sky_control_button02_text),
            controlButton03Background = ContextCompat.getColor(context, R.color.sky_control_button03_background),
            controlButton03Text = ContextCompat.getColor(context, R.color.sky_control_button03_text),
            controlBasicButtonActionText = ContextCompat.getColor(context, R.color.sky_control_basic_button_action_text),
            controlBasicButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.sky_control_basic_button_action_text_emphasis),
            controlSwitchBoxOn = ContextCompat.getColor(context, R.color.sky_control_switch_box_on),
            controlSwitchBoxOff = ContextCompat.getColor(context, R.color.sky_control_switch_box_off),
            controlSwitchIconOn = ContextCompat.getColor(context, R.color.sky_control_switch_icon_on),
            controlSwitchIconOff = ContextCompat.getColor(context, R.color.sky_control_switch_icon_off),
            controlOptionButtonBgOff = ContextCompat.getColor(context, R.color.sky_control_option_button_bg_off)
        )
    }

    /**
     * Eleven sky_* alert colors are assigned by property. Anything not assigned keeps
     * AlertSection's initial value.
     */
    override fun getAlertSection(context: Context): AlertSection {
        return AlertSection().apply {
            alertNavigationTitle = ContextCompat.getColor(context, R.color.sky_alert_navigation_title)
            alertNavigationBackground = ContextCompat.getColor(context, R.color.sky_alert_navigation_background)
            alertViewContents = ContextCompat.getColor(context, R.color.sky_alert_view_contents)
            alertViewTitle = ContextCompat.getColor(context, R.color.sky_alert_view_title)
            alertViewDetail = ContextCompat.getColor(context, R.color.sky_alert_view_detail)
            alertViewDisable = ContextCompat.getColor(context, R.color.sky_alert_view_disable)
            alertViewBorder = ContextCompat.getColor(context, R.color.sky_alert_view_border)
            alertViewBackground = ContextCompat.getColor(context, R.color.sky_alert_view_background)
            alertButtonActionText = ContextCompat.getColor(context, R.color.sky_alert_button_action_text)
            alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.sky_alert_button_action_text_emphasis)
            alertButtonActionBackground = ContextCompat.getColor(context, R.color.sky_alert_button_action_background)
        }
    }

    /**
     * Four label colors. Any other LabelSection property keeps its initial value.
     */
    override fun getLabelSection(context: Context): LabelSection {
        return LabelSection().apply {
            labelLabel = ContextCompat.getColor(context, R.color.sky_label_label)
            labelLabelText = ContextCompat.getColor(context, R.color.sky_label_label_text)
            labelGray = ContextCompat.getColor(context, R.color.sky_label_gray)
            labelText = ContextCompat.getColor(context, R.color.sky_label_text)
        }
    }

    /**
     * Three named arguments read from sky_* color resources.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            todayListTitle = ContextCompat.getColor(context, R.color.sky_today_list_title),
            todayListBackground1 = ContextCompat.getColor(context, R.color.sky_today_list_background1),
            todayListBackground2 = ContextCompat.getColor(context, R.color.sky_today_list_background2)
        )
    }
}
