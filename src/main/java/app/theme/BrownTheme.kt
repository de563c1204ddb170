/*
 * Builds the brown palette on top of WhiteTheme. build creates a fresh BrownTheme, reads its four
 * base colors and several sections from brown_* color resources through ContextCompat.getColor,
 * and returns it cast to the caller's requested type. Only the bar, control, alert, label and
 * today getters are overridden here. The view, calendar, member duty and image sections come from
 * the inherited getters, so those parts of the brown theme follow what WhiteTheme or its parents
 * supply. Every color is resolved once into a plain Int during build, so it reflects the context's
 * configuration at that moment.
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

class BrownTheme : WhiteTheme() {

    /**
     * Configures a new instance instead of this one, so the receiver only decides which overrides
     * run. The cast to T is unchecked because of erasure. A caller that asks for a type BrownTheme
     * does not satisfy gets a ClassCastException where it uses the result, not inside this method.
     */
    override fun <T : ThemeModel> build(context: Context): T {

        val theme = BrownTheme()
        theme.primary = ContextCompat.getColor(context, R.color.brown_primary)
        theme.secondary = ContextCompat.getColor(context, R.color.brown_secondary)
        theme.allBackground = ContextCompat.getColor(context, R.color.brown_all_background)
        theme.themeBackground = ContextCompat.getColor(context, R.color.brown_theme_background)

        // The getters are called on the new instance, so BrownTheme's overrides run and the others
        // fall through to the parent class. The brown getters read only color resources, not the
        // base fields set above, so reordering these lines does not change their results.
        theme.barSection = theme.getBarSection(context)
        theme.viewSection = theme.getViewSection(context)
        theme.controlSection = theme.getControlSection(context)
        theme.alertSection = theme.getAlertSection(context)
        theme.labelSection = theme.getLabelSection(context)

        // Neither getter is overridden in this class, so both calendar and member duty colors are
        // the inherited ones.
        theme.calendarSection = theme.getCalendarSection(context)
        theme.memberDutySection = theme.getMemberDutySection(context)
        theme.todaySection = theme.getTodaySection(context)

        // The image section is inherited too, so brown uses the parent's drawable IDs unchanged.
        theme.imageSection = theme.getImageSection(context)
        // Both flags are set explicitly on the new instance. SchoolTheme uses the same status bar
        // value but sets darkStyle to true.
        theme.darkStyle = false
        theme.lightStatusBarMode = false

        return theme as T
    }

    /**
     * Assigns seven colors onto a default-constructed BarSection; any BarSection field not
     * assigned here keeps its constructor default.
     */
    override fun getBarSection(context: Context): BarSection {
        val barSection = BarSection()

        barSection.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.brown_bar_navigation_large_title)
        barSection.barNavigationButtonText = ContextCompat.getColor(context, R.color.brown_bar_navigation_button_text)
        barSection.barNavigationBackground = ContextCompat.getColor(context, R.color.brown_bar_navigation_background)

        // Tab bar colors are an on/off pair for the tab icons, plus the top border and the
        // background.
        barSection.barTabImageOn = ContextCompat.getColor(context, R.color.brown_bar_tab_image_on)
        barSection.barTabImageOff = ContextCompat.getColor(context, R.color.brown_bar_tab_image_off)
        barSection.barTabBorderTop = ContextCompat.getColor(context, R.color.brown_bar_tab_border_top)
        barSection.barTabBackground = ContextCompat.getColor(context, R.color.brown_bar_tab_background)

        return barSection
    }

    /**
     * Passes 21 colors positionally, so their order must match ControlSection's constructor
     * parameters exactly. Every argument is an Int, so a swapped pair still compiles and only
     * shows up as wrong colors on screen.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
            /**
             * 화면 : 주요 일반 버튼
             */
            ContextCompat.getColor(context, R.color.brown_control_button_background),
            ContextCompat.getColor(context, R.color.brown_control_button_text),
            ContextCompat.getColor(context, R.color.brown_control_button_background_on),
            ContextCompat.getColor(context, R.color.brown_control_button_text_on),
            ContextCompat.getColor(context, R.color.brown_control_button_text_disable),

            ContextCompat.getColor(context, R.color.brown_control_button_action_text),
            ContextCompat.getColor(context, R.color.brown_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.brown_control_button_action_background),
            ContextCompat.getColor(context, R.color.brown_control_button_image_on),
            ContextCompat.getColor(context, R.color.brown_control_button_image_off),

            /**
             * 화면 : 서브 일반 버튼
             */
            ContextCompat.getColor(context, R.color.brown_control_button02_background),
            ContextCompat.getColor(context, R.color.brown_control_button02_text),

            /**
             * 화면 : 서브 아울렛 버튼
             */
            ContextCompat.getColor(context, R.color.brown_control_button03_background),
            ContextCompat.getColor(context, R.color.brown_control_button03_text),

            /**
             * 화면 : 일반 버튼
             */
            ContextCompat.getColor(context, R.color.brown_control_basic_button_action_text),
            ContextCompat.getColor(context, R.color.brown_control_basic_button_action_text_emphasis),

            /**
             * 화면 : 스위치
             */
            ContextCompat.getColor(context, R.color.brown_control_switch_box_on),
            ContextCompat.getColor(context, R.color.brown_control_switch_box_off),
            ContextCompat.getColor(context, R.color.brown_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.brown_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.brown_control_option_button_bg_off)
        )
    }

    /**
     * Eleven alert colors in three groups are assigned onto a default AlertSection: two
     * navigation, six body and three button colors. Unassigned fields keep AlertSection's
     * defaults.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val alertSection = AlertSection()

        /**
         * 알럿 : 내비게이션
         */
        alertSection.alertNavigationTitle = ContextCompat.getColor(context, R.color.brown_alert_navigation_title)
        alertSection.alertNavigationBackground = ContextCompat.getColor(context, R.color.brown_alert_navigation_background)

        /**
         * 알럿 : 일반
         */
        alertSection.alertViewContents = ContextCompat.getColor(context, R.color.brown_alert_view_contents)
        alertSection.alertViewTitle = ContextCompat.getColor(context, R.color.brown_alert_view_title)
        alertSection.alertViewDetail = ContextCompat.getColor(context, R.color.brown_alert_view_detail)
        alertSection.alertViewDisable = ContextCompat.getColor(context, R.color.brown_alert_view_disable)
        alertSection.alertViewBorder = ContextCompat.getColor(context, R.color.brown_alert_view_border)
        alertSection.alertViewBackground = ContextCompat.getColor(context, R.color.brown_alert_view_background)

        /**
         * 알럿 : 버튼
         */
        alertSection.alertButtonActionText = ContextCompat.getColor(context, R.color.brown_alert_button_action_text)
        alertSection.alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.brown_alert_button_action_text_emphasis)
        alertSection.alertButtonActionBackground = ContextCompat.getColor(context, R.color.brown_alert_button_action_background)

        return alertSection
    }

    /**
     * Four label colors are set on a default LabelSection; every other field keeps its default.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val labelSection = LabelSection()

        labelSection.labelLabel = ContextCompat.getColor(context, R.color.brown_label_label)
        labelSection.labelLabelText = ContextCompat.getColor(context, R.color.brown_label_label_text)
        labelSection.labelGray = ContextCompat.getColor(context, R.color.brown_label_gray)
        labelSection.labelText = ContextCompat.getColor(context, R.color.brown_label_text)

        return labelSection
    }

    /**
     * Three positional Ints: the list title color, then two list background colors. Their meaning
     * comes from TodaySection's parameter order.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            ContextCompat.getColor(context, R.color.brown_today_list_title),
            ContextCompat.getColor(context, R.color.brown_today_list_background1),
            ContextCompat.getColor(context, R.color.brown_today_list_background2),
        )
    }
}
