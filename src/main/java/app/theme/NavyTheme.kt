/*
 * Builds the navy colour theme by reusing the structure of WhiteTheme and swapping in navy colour
 * resources. build creates a fresh NavyTheme, sets its four base colours, then fills each section
 * by calling the section getters on that new instance. The overridden getters (bar, control,
 * alert, label, today) read navy_* resources. The remaining sections come from the inherited
 * getters. Every colour is resolved through ContextCompat.getColor, so a missing resource throws
 * Resources.NotFoundException.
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
 * Subclasses WhiteTheme, so any section getter not overridden here keeps WhiteTheme's behaviour;
 * only the five sections below differ.
 */
class NavyTheme : WhiteTheme() {
    /**
     * The Context is needed only to resolve colour resources. Each call allocates a new theme, so
     * repeated calls give independent objects rather than mutating the receiver.
     */
    override fun <T : ThemeModel> build(context: Context): T {

        // Fields are set on this new object, not on the receiver; the instance build is called on
        // stays unchanged.
        val theme = NavyTheme()
        theme.primaryColor = ContextCompat.getColor(context, R.color.navy_primary)
        theme.secondaryColor = ContextCompat.getColor(context, R.color.navy_secondary)
        theme.allBackgroundColor = ContextCompat.getColor(context, R.color.navy_all_background)
        theme.themeBackgroundColor = ContextCompat.getColor(context, R.color.navy_theme_background)

        // member
        theme.barSection = theme.getBarSection(context)
        // getViewSection, getCalendarSection, getMemberDutySection and getImageSection are not
        // overridden in this class, so these four values come from the inherited implementations.
        theme.viewSection = theme.getViewSection(context)
        theme.controlSection = theme.getControlSection(context)
        theme.alertSection = theme.getAlertSection(context)
        theme.labelSection = theme.getLabelSection(context)
        theme.calendarSection = theme.getCalendarSection(context)
        theme.memberDutySection = theme.getMemberDutySection(context)
        theme.todaySection = theme.getTodaySection(context)
        theme.imageSection = theme.getImageSection(context)

        // option
        theme.darkStyle = false
        // Both flags are assigned false on every build, so the result does not rely on whatever
        // values the inherited fields start with.
        theme.lightStatusBarMode = false

        // Unchecked cast: T is chosen by the caller. The caller must ask for a type that NavyTheme
        // actually is, such as ThemeModel, WhiteTheme or NavyTheme, or the mismatch surfaces as a
        // ClassCastException where the result is used.
        return theme as T
    }

    /**
     * Fills a fresh AlertSection property by property. All eleven alert colours map one-to-one
     * onto navy_alert_* resources.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val model = AlertSection()

        model.alertNavigationTitle = ContextCompat.getColor(context, R.color.navy_alert_navigation_title)
        model.alertNavigationBackground = ContextCompat.getColor(context, R.color.navy_alert_navigation_background)
        model.alertViewContents = ContextCompat.getColor(context, R.color.navy_alert_view_contents)
        model.alertViewTitle = ContextCompat.getColor(context, R.color.navy_alert_view_title)
        model.alertViewDetail = ContextCompat.getColor(context, R.color.navy_alert_view_detail)
        model.alertViewDisable = ContextCompat.getColor(context, R.color.navy_alert_view_disable)
        model.alertViewBorder = ContextCompat.getColor(context, R.color.navy_alert_view_border)
        model.alertViewBackground = ContextCompat.getColor(context, R.color.navy_alert_view_background)
        model.alertButtonActionText = ContextCompat.getColor(context, R.color.navy_alert_button_action_text)
        model.alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.navy_alert_button_action_text_emphasis)
        model.alertButtonActionBackground = ContextCompat.getColor(context, R.color.navy_alert_button_action_background)

        return model
    }

    /**
     * Covers the navigation bar (title, button text, background) and the tab bar (icon on/off
     * tint, top border, background). Each colour is read from its matching navy_bar_* resource.
     */
    override fun getBarSection(context: Context): BarSection {
        val model = BarSection()

        model.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.navy_bar_navigation_large_title)
        model.barNavigationButtonText = ContextCompat.getColor(context, R.color.navy_bar_navigation_button_text)
        model.barNavigationBackground = ContextCompat.getColor(context, R.color.navy_bar_navigation_background)
        model.barTabImageOn = ContextCompat.getColor(context, R.color.navy_bar_tab_image_on)
        model.barTabImageOff = ContextCompat.getColor(context, R.color.navy_bar_tab_image_off)
        model.barTabBorderTop = ContextCompat.getColor(context, R.color.navy_bar_tab_border_top)
        model.barTabBackground = ContextCompat.getColor(context, R.color.navy_bar_tab_background)

        return model
    }

    /**
     * Uses the constructor positionally with 21 Int arguments. Their order must match the
     * ControlSection parameter order exactly; every argument is an Int, so swapping two lines
     * still compiles but swaps those colours.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
            ContextCompat.getColor(context, R.color.navy_control_button_background),
            ContextCompat.getColor(context, R.color.navy_control_button_text),
            ContextCompat.getColor(context, R.color.navy_control_button_background_on),
            ContextCompat.getColor(context, R.color.navy_control_button_text_on),
            ContextCompat.getColor(context, R.color.navy_control_button_text_disable),
            ContextCompat.getColor(context, R.color.navy_control_button_action_text),
            ContextCompat.getColor(context, R.color.navy_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.navy_control_button_action_background),
            ContextCompat.getColor(context, R.color.navy_control_button_image_on),
            ContextCompat.getColor(context, R.color.navy_control_button_image_off),
            ContextCompat.getColor(context, R.color.navy_control_button02_background),
            ContextCompat.getColor(context, R.color.navy_control_button02_text),
            ContextCompat.getColor(context, R.color.navy_control_button03_background),
            ContextCompat.getColor(context, R.color.navy_control_button03_text),
            ContextCompat.getColor(context, R.color.navy_control_basic_button_action_text),
            ContextCompat.getColor(context, R.color.navy_control_basic_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.navy_control_switch_box_on),
            ContextCompat.getColor(context, R.color.navy_control_switch_box_off),
            ContextCompat.getColor(context, R.color.navy_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.navy_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.navy_control_option_button_bg_off)
        )
    }


    /**
     * Sets four label colours on a fresh LabelSection; no other property of the section is
     * assigned here.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val model = LabelSection()

        model.labelLabel = ContextCompat.getColor(context, R.color.navy_label_label)
        model.labelLabelText = ContextCompat.getColor(context, R.color.navy_label_label_text)
        model.labelGray = ContextCompat.getColor(context, R.color.navy_label_gray)
        model.labelText = ContextCompat.getColor(context, R.color.navy_label_text)

        return model
    }

    /**
     * Positional constructor again: the order is title first, then background1, then background2.
     * Reordering these lines silently exchanges the colours because all three are Int.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            ContextCompat.getColor(context, R.color.navy_today_list_title),
            ContextCompat.getColor(context, R.color.navy_today_list_background1),
            ContextCompat.getColor(context, R.color.navy_today_list_background2)
        )
    }
}
