/*
 * Builds a complete color and image theme from Android resources named with the strawberrycake
 * prefix. build creates a fresh StrawberryCakeTheme and sets its four base colors. It then calls
 * each section getter in turn and stores the returned section objects on that new instance. Each
 * getter creates a new section object and reads its colors through ContextCompat.getColor with the
 * passed context, so the values come from whatever resources that context resolves. The image
 * section stores only resource IDs; nothing is loaded until a consumer loads those IDs.
 */
package app.theme

import android.content.Context

import androidx.core.content.ContextCompat

import kr.dralaria.theme.R

import kr.dralaria.theme.models.ThemeModel

import app.theme.image.ButtonImage
import app.theme.image.IconImage
import app.theme.image.ListImage
import app.theme.image.NavigationImage
import app.theme.image.SetupImage
import app.theme.image.TabImage
import app.theme.image.ThemeImage

import app.theme.section.AlertSection
import app.theme.section.BarSection
import app.theme.section.CalendarSection
import app.theme.section.ControlSection
import app.theme.section.ImageSection
import app.theme.section.LabelSection
import app.theme.section.MemberDutySection
import app.theme.section.TodaySection
import app.theme.section.ViewSection

/**
 * A theme that is filled in by calling build; a bare constructor call leaves every inherited field
 * at its ThemeModel default, so code must use the instance that build returns.
 */
class StrawberryCakeTheme : ThemeModel() {
    /**
     * The result is cast to T without a check, so T must be ThemeModel or StrawberryCakeTheme.
     * Asking for any other ThemeModel subtype makes the cast fail where the caller uses the value.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        // Works on a new instance, not on this, so the receiver is never changed and each call
        // returns a separate, fully populated object.
        val theme = StrawberryCakeTheme()
        // ContextCompat.getColor returns the resolved color as a packed ARGB Int and throws
        // Resources.NotFoundException if the ID has no resource, so a missing color entry fails
        // the whole build.
        theme.primaryColor = ContextCompat.getColor(context, R.color.strawberrycake_primary)
        theme.secondaryColor = ContextCompat.getColor(context, R.color.strawberrycake_secondary)
        theme.allBackgroundColor = ContextCompat.getColor(context, R.color.strawberrycake_all_background)
        theme.themeBackgroundColor = ContextCompat.getColor(context, R.color.strawberrycake_theme_background)
        /**
         * 테마 섹션별 설정
         */
        theme.barSection = theme.getBarSection(context)
        // None of the getters reads any field of the theme; each depends only on the context.
        // Reordering these assignments therefore does not change the result.
        theme.viewSection = theme.getViewSection(context)
        theme.controlSection = theme.getControlSection(context)
        theme.alertSection = theme.getAlertSection(context)
        theme.labelSection = theme.getLabelSection(context)
        theme.calendarSection = theme.getCalendarSection(context)
        theme.memberDutySection = theme.getMemberDutySection(context)
        theme.todaySection = theme.getTodaySection(context)
        theme.imageSection = theme.getImageSection(context)
        // A light status bar and not the dark style.
        theme.lightStatusBarMode = true
        // Both flags are fixed constants, not read from resources, so they stay the same whatever
        // the context's configuration is.
        theme.darkStyle = false

        // Unchecked because T is erased at runtime; see the rule on build about which T is
        // allowed.
        return theme as T
    }

    /**
     * Fills a new CalendarSection by assigning each color property one at a time. Property names
     * pair with resource names, so a swapped pair is easy to spot. Every property not set here
     * keeps the default from CalendarSection's own declaration.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        val calendarSection = CalendarSection()
        // Each line does its own resource lookup. With eighteen colors, each build makes eighteen
        // lookups for this section alone.
        calendarSection.calendarDutySummary = ContextCompat.getColor(context, R.color.strawberrycake_calendar_duty_summary)
        calendarSection.calendarWeek = ContextCompat.getColor(context, R.color.strawberrycake_calendar_week)
        calendarSection.calendarDate = ContextCompat.getColor(context, R.color.strawberrycake_calendar_date)
        calendarSection.calendarHoliday = ContextCompat.getColor(context, R.color.strawberrycake_calendar_holiday)
        calendarSection.calendarLunar = ContextCompat.getColor(context, R.color.strawberrycake_calendar_lunar)
        calendarSection.calendarEvent = ContextCompat.getColor(context, R.color.strawberrycake_calendar_event)
        calendarSection.calendarBorder = ContextCompat.getColor(context, R.color.strawberrycake_calendar_border)
        calendarSection.calendarTodayBorder = ContextCompat.getColor(context, R.color.strawberrycake_calendar_today_border)
        calendarSection.calendarTodayCircle = ContextCompat.getColor(context, R.color.strawberrycake_calendar_today_circle)
        calendarSection.calendarTodayCircleDate = ContextCompat.getColor(context, R.color.strawberrycake_calendar_today_circle_date)
        calendarSection.calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.strawberrycake_calendar_today_circle_holiday)
        calendarSection.calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.strawberrycake_calendar_today_circle_holiday_date)
        calendarSection.calendarDateSelectBackground = ContextCompat.getColor(context, R.color.strawberrycake_calendar_date_select_background)
        calendarSection.calendarHappydayBackground = ContextCompat.getColor(context, R.color.strawberrycake_calendar_happyday_background)
        // Three separate resources cover removing a duty: a color, a background and a transparent
        // variant. They are resolved separately, so each can be changed in its resource file
        // without touching this code.
        calendarSection.calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.strawberrycake_calendar_remove_duty_color)
        calendarSection.calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.strawberrycake_calendar_remove_duty_background)
        calendarSection.calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.strawberrycake_calendar_remove_duty_transparent)
        calendarSection.calendarAddDutyBackground = ContextCompat.getColor(context, R.color.strawberrycake_calendar_add_duty_background)
        return calendarSection
    }

    /**
     * Same pattern as the calendar getter: a no-argument AlertSection whose colors are assigned by
     * property name. The action-button text has a plain and an emphasis variant, each from its own
     * resource.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val alertSection = AlertSection()
        alertSection.alertNavigationTitle = ContextCompat.getColor(context, R.color.strawberrycake_alert_navigation_title)
        alertSection.alertNavigationBackground = ContextCompat.getColor(context, R.color.strawberrycake_alert_navigation_background)
        alertSection.alertViewContents = ContextCompat.getColor(context, R.color.strawberrycake_alert_view_contents)
        alertSection.alertViewTitle = ContextCompat.getColor(context, R.color.strawberrycake_alert_view_title)
        alertSection.alertViewDetail = ContextCompat.getColor(context, R.color.strawberrycake_alert_view_detail)
        alertSection.alertViewDisable = ContextCompat.getColor(context, R.color.strawberrycake_alert_view_disable)
        alertSection.alertViewBorder = ContextCompat.getColor(context, R.color.strawberrycake_alert_view_border)
        alertSection.alertViewBackground = ContextCompat.getColor(context, R.color.strawberrycake_alert_view_background)
        alertSection.alertButtonActionText = ContextCompat.getColor(context, R.color.strawberrycake_alert_button_action_text)
        alertSection.alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.strawberrycake_alert_button_action_text_emphasis)
        alertSection.alertButtonActionBackground = ContextCompat.getColor(context, R.color.strawberrycake_alert_button_action_background)
        return alertSection
    }

    /**
     * Builds the smallest property-assigned section. Four label colors are read, and any other
     * LabelSection property keeps its declared default.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val labelSection = LabelSection()
        labelSection.labelLabel = ContextCompat.getColor(context, R.color.strawberrycake_label_label)
        labelSection.labelLabelText = ContextCompat.getColor(context, R.color.strawberrycake_label_label_text)
        labelSection.labelGray = ContextCompat.getColor(context, R.color.strawberrycake_label_gray)
        labelSection.labelText = ContextCompat.getColor(context, R.color.strawberrycake_label_text)
        return labelSection
    }

    /**
     * Tab icon colors come as an on and an off pair, so the selected and unselected tab states can
     * differ. The top border and background of the tab bar are separate resources.
     */
    override fun getBarSection(context: Context): BarSection {
        val barSection = BarSection()
        barSection.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.strawberrycake_bar_navigation_large_title)
        barSection.barNavigationButtonText = ContextCompat.getColor(context, R.color.strawberrycake_bar_navigation_button_text)
        barSection.barNavigationBackground = ContextCompat.getColor(context, R.color.strawberrycake_bar_navigation_background)
        barSection.barTabImageOn = ContextCompat.getColor(context, R.color.strawberrycake_bar_tab_image_on)
        barSection.barTabImageOff = ContextCompat.getColor(context, R.color.strawberrycake_bar_tab_image_off)
        barSection.barTabBorderTop = ContextCompat.getColor(context, R.color.strawberrycake_bar_tab_border_top)
        barSection.barTabBackground = ContextCompat.getColor(context, R.color.strawberrycake_bar_tab_background)
        return barSection
    }

    /**
     * The colors are passed positionally to the ViewSection constructor. Because every argument is
     * an Int, putting two lines in a different order still compiles but gives each color to the
     * wrong property. Any edit here must follow the constructor's parameter order.
     */
    override fun getViewSection(context: Context): ViewSection {
        return ViewSection(
            ContextCompat.getColor(context, R.color.strawberrycake_view_list_background),
            ContextCompat.getColor(context, R.color.strawberrycake_view_list_border_bottom),
            ContextCompat.getColor(context, R.color.strawberrycake_view_list_title),
            ContextCompat.getColor(context, R.color.strawberrycake_view_list_subtilte),
            ContextCompat.getColor(context, R.color.strawberrycake_view_list_detail),
            ContextCompat.getColor(context, R.color.strawberrycake_view_list_icon),
            ContextCompat.getColor(context, R.color.strawberrycake_view_group_header),
            ContextCompat.getColor(context, R.color.strawberrycake_view_group_header_background),
            ContextCompat.getColor(context, R.color.strawberrycake_view_group_footer),
            ContextCompat.getColor(context, R.color.strawberrycake_view_list_text_field),
            ContextCompat.getColor(context, R.color.strawberrycake_view_list_text_placeholder),
            ContextCompat.getColor(context, R.color.strawberrycake_view_list_text_disable),
            ContextCompat.getColor(context, R.color.strawberrycake_view_font),
            ContextCompat.getColor(context, R.color.strawberrycake_view_font_sub),
            ContextCompat.getColor(context, R.color.strawberrycake_view_font_guide),
            ContextCompat.getColor(context, R.color.strawberrycake_view_font_disable),
            ContextCompat.getColor(context, R.color.strawberrycake_view_font_checkbox),
            ContextCompat.getColor(context, R.color.strawberrycake_view_font_checkbox_on),
            ContextCompat.getColor(context, R.color.strawberrycake_view_font_emphasis),
            ContextCompat.getColor(context, R.color.strawberrycake_view_font_theme)
        )
    }

    /**
     * Positional like the view section, with twenty-one Int arguments, so the order must match
     * ControlSection's constructor exactly. Button states come as plain, on and disabled variants,
     * and switches have separate box and icon colors for on and off.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
            ContextCompat.getColor(context, R.color.strawberrycake_control_button_background),
            ContextCompat.getColor(context, R.color.strawberrycake_control_button_text),
            ContextCompat.getColor(context, R.color.strawberrycake_control_button_background_on),
            ContextCompat.getColor(context, R.color.strawberrycake_control_button_text_on),
            ContextCompat.getColor(context, R.color.strawberrycake_control_button_text_disable),
            ContextCompat.getColor(context, R.color.strawberrycake_control_button_action_text),
            ContextCompat.getColor(context, R.color.strawberrycake_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.strawberrycake_control_button_action_background),
            ContextCompat.getColor(context, R.color.strawberrycake_control_button_image_on),
            ContextCompat.getColor(context, R.color.strawberrycake_control_button_image_off),
            ContextCompat.getColor(context, R.color.strawberrycake_control_button02_background),
            ContextCompat.getColor(context, R.color.strawberrycake_control_button02_text),
            ContextCompat.getColor(context, R.color.strawberrycake_control_button03_background),
            ContextCompat.getColor(context, R.color.strawberrycake_control_button03_text),
            ContextCompat.getColor(context, R.color.strawberrycake_control_basic_button_action_text),
            ContextCompat.getColor(context, R.color.strawberrycake_control_basic_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.strawberrycake_control_switch_box_on),
            ContextCompat.getColor(context, R.color.strawberrycake_control_switch_box_off),
            ContextCompat.getColor(context, R.color.strawberrycake_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.strawberrycake_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.strawberrycake_control_option_button_bg_off)
        )
    }

    /**
     * Positional constructor with twelve colors. The order must follow MemberDutySection's
     * parameter list, because the compiler cannot catch two swapped colors.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
            ContextCompat.getColor(context, R.color.strawberrycake_memberduty_myname),
            ContextCompat.getColor(context, R.color.strawberrycake_memberduty_membername),
            ContextCompat.getColor(context, R.color.strawberrycake_memberduty_week),
            ContextCompat.getColor(context, R.color.strawberrycake_memberduty_week_background),
            ContextCompat.getColor(context, R.color.strawberrycake_memberduty_holiday),
            ContextCompat.getColor(context, R.color.strawberrycake_memberduty_border),
            ContextCompat.getColor(context, R.color.strawberrycake_memberduty_today_border),
            ContextCompat.getColor(context, R.color.strawberrycake_memberduty_today_background),
            ContextCompat.getColor(context, R.color.strawberrycake_memberduty_happyday_background),
            ContextCompat.getColor(context, R.color.strawberrycake_memberduty_group),
            ContextCompat.getColor(context, R.color.strawberrycake_memberduty_group_background),
            ContextCompat.getColor(context, R.color.strawberrycake_memberduty_remove_duty_color)
        )
    }

    /**
     * Passes three colors in order: the list title, then background1, then background2. The two
     * background arguments are the only difference between their positions.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            ContextCompat.getColor(context, R.color.strawberrycake_today_list_title),
            ContextCompat.getColor(context, R.color.strawberrycake_today_list_background1),
            ContextCompat.getColor(context, R.color.strawberrycake_today_list_background2)
        )
    }

    /**
     * Unlike the color getters, this one calls no resource method. Every value is an R constant
     * ID, resolved only when something later loads the image, so a wrong resource type shows up
     * there, not here.
     */
    override fun getImageSection(context: Context): ImageSection {
        // Navigation, tab, list, setup, button and icon images use IDs without the strawberrycake
        // prefix. Only the ThemeImage entries below are prefixed with the theme's name.
        val navigationImage = NavigationImage()
        navigationImage.memberDuty = R.drawable.navi_bt_memberduty
        navigationImage.share = R.drawable.navi_bt_share
        navigationImage.group = R.drawable.navi_bt_groupboard
        navigationImage.setting = R.drawable.navi_bt_list_setting
        navigationImage.add = R.drawable.navi_bt_add
        navigationImage.event = R.drawable.navi_bt_event
        navigationImage.done = R.drawable.navi_bt_ok
        navigationImage.unfold = R.drawable.navi_bt_cal_arrow
        navigationImage.fold = R.drawable.navi_bt_arrow2
        navigationImage.delete = R.drawable.navi_bt_del
        navigationImage.alarmAll = R.drawable.navi_bt_alarm_all
        navigationImage.close = R.drawable.navi_bt_close
        navigationImage.back = R.drawable.navi_bt_back
        navigationImage.next = R.drawable.navi_bt_next
        navigationImage.home = R.drawable.navi_bt_home
        navigationImage.refresh = R.drawable.navi_bt_refresh
        navigationImage.vibrate = R.drawable.navi_bt_vibrate
        navigationImage.manageMember = R.drawable.navi_bt_manage_member
        navigationImage.inviteFriend = R.drawable.navi_bt_invite_friend
        navigationImage.changeLeader = R.drawable.navi_bt_change_leader
        navigationImage.stats = R.drawable.navi_bt_analysis
        navigationImage.memberDutyTag = R.drawable.navi_bt_memberduty_tag
        navigationImage.hamburger = R.drawable.navi_bt_hamburger
        navigationImage.pencil = R.drawable.navi_bt_i_pencil
        navigationImage.search = R.drawable.navi_bt_search
        // Each tab has a plain and an On ID, stored as separate properties, so code that shows a
        // selected tab reads the On variant.
        val tabImage = TabImage()
        tabImage.today = R.drawable.tab_today_w
        tabImage.todayOn = R.drawable.tab_today_on
        tabImage.calendar = R.drawable.tab_cal_w
        tabImage.calendarOn = R.drawable.tab_cal_on
        tabImage.group = R.drawable.tab_group_w
        tabImage.groupOn = R.drawable.tab_group_on
        tabImage.community = R.drawable.tab_comm_w
        tabImage.communityOn = R.drawable.tab_comm_on
        tabImage.setup = R.drawable.tab_setup_w
        tabImage.setupOn = R.drawable.tab_setup_on
        // ListImage takes its IDs positionally. Like the color sections, every argument is an Int,
        // so changing the order compiles but swaps the images.
        val listImage = ListImage(
            R.drawable.list_bt_check_w,
            R.drawable.list_bt_bell_w,
            R.drawable.list_bt_bell_on_w,
            R.drawable.list_i_bell,
            R.drawable.list_bt_detail,
            R.drawable.list_i_pencil,
            R.drawable.list_i_place,
            R.drawable.list_i_time,
            R.drawable.list_i_type,
            R.drawable.list_big_arrow,
            R.drawable.list_bt_sort,
            R.drawable.list_bt_del,
            R.drawable.list_bt_groupout
        )
        // These IDs come from R.raw, not R.drawable. Code that loads them must open them as raw
        // resources, and a drawable loader applied to them does not find a drawable.
        val setupImage = SetupImage(
            R.raw.setup_i_theme_c,
            R.raw.setup_i_duty,
            R.raw.setup_i_ham,
            R.raw.setup_i_holiday,
            R.raw.setup_i_cal,
            R.raw.setup_i_display,
            R.raw.setup_i_cs,
            R.raw.setup_i_alarm,
            R.raw.setup_i_lock,
            R.raw.setup_i_unlock,
            R.raw.setup_i_store
        )
        // Positional ButtonImage IDs; the checkbox and sticker-history entries each come as a
        // plain and an on pair in adjacent positions.
        val buttonImage = ButtonImage(
            R.drawable.bt_photo,
            R.drawable.bt_info,
            R.drawable.i_ad_add,
            R.drawable.bt_checkbox_w,
            R.drawable.bt_checkbox_on_w,
            R.drawable.bt_sticker_w,
            R.drawable.bt_sticker_history_w,
            R.drawable.bt_sticker_history_on_w,
            R.drawable.bt_details,
            R.drawable.bt_add
        )
        // IconImage is built from a single ID, so its constructor takes one argument here.
        val iconImage = IconImage(R.drawable.group_i_member)
        // Positional list of theme-specific IDs. Some IDs fill more than one slot:
        // strawberrycake_06 and strawberrycake_07 each appear twice and strawberrycake_setup_07
        // three times. Replacing one of those drawable files changes every slot that refers to it,
        // and giving one slot its own image needs a new resource, not an edit to the shared file.
        val themeImage = ThemeImage(
            R.drawable.strawberrycake_img_bg,
            R.drawable.strawberrycake_nav_pattern,
            R.drawable.strawberrycake_01,
            R.drawable.strawberrycake_02,
            R.drawable.strawberrycake_03,
            R.drawable.strawberrycake_04,
            R.drawable.strawberrycake_05,
            R.drawable.strawberrycake_tab_pattern,
            R.drawable.strawberrycake_duty_summary,
            R.drawable.strawberrycake_06,
            R.drawable.strawberrycake_07,
            R.drawable.strawberrycake_08,
            R.drawable.strawberrycake_06,
            R.drawable.strawberrycake_07,
            R.drawable.strawberrycake_09,
            R.drawable.strawberrycake_alert,
            R.drawable.strawberrycake_intro,
            R.drawable.strawberrycake_list_i01,
            R.drawable.strawberrycake_list_i02,
            R.drawable.strawberrycake_group_basic01,
            R.drawable.strawberrycake_group_basic02,
            R.drawable.strawberrycake_alarm01,
            R.drawable.strawberrycake_alarm02,
            R.drawable.strawberrycake_alarm03,
            R.drawable.strawberrycake_alarm04,
            R.drawable.strawberrycake_alarm05,
            R.drawable.strawberrycake_alarm06,
            R.drawable.strawberrycake_alarm07,
            R.drawable.strawberrycake_alarm08,
            R.drawable.strawberrycake_alarm09,
            R.drawable.strawberrycake_alarm10,
            R.drawable.strawberrycake_setup_06,
            R.drawable.strawberrycake_setup_01,
            R.drawable.strawberrycake_setup_07,
            R.drawable.strawberrycake_setup_02,
            R.drawable.strawberrycake_setup_04,
            R.drawable.strawberrycake_setup_07,
            R.drawable.strawberrycake_setup_07,
            R.drawable.strawberrycake_setup_03,
            R.drawable.strawberrycake_setup_09,
            R.drawable.strawberrycake_setup_08,
            R.drawable.strawberrycake_setup_11,
            R.drawable.strawberrycake_setup_10
        )
        // ImageSection is built empty and each sub-image object is assigned by property. Any image
        // property not set here keeps ImageSection's declared default.
        val imageSection = ImageSection()
        imageSection.navigationImage = navigationImage
        imageSection.tabImage = tabImage
        imageSection.listImage = listImage
        imageSection.setupImage = setupImage
        imageSection.buttonImage = buttonImage
        imageSection.iconImage = iconImage
        imageSection.themeImage = themeImage
        // The returned section is new on every call, so build stores a different ImageSection
        // object each time it runs.
        return imageSection
    }
}
