/*
 * Builds the "puppy" appearance as a ThemeModel filled with color ints resolved from the puppy_
 * color resources and with drawable and raw resource ids. build makes a fresh PuppyTheme, sets
 * four base colors, then fills each section by calling the matching get*Section override on that
 * new instance. Each getter takes only the Context, builds a new section object, and returns it
 * without touching any theme field, so the section calls in build can run in any order. Colors are
 * resolved once, when build runs, so a theme built from one Context keeps those values if the
 * configuration changes later.
 */
package app.theme

import android.content.Context
import androidx.core.content.ContextCompat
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
import kr.dralaria.theme.R
import kr.dralaria.theme.models.ThemeModel

/**
 * Holds no state of its own beyond what ThemeModel declares; every value is set by build.
 */
class PuppyTheme : ThemeModel() {

    /**
     * Callers must ask for T as ThemeModel or PuppyTheme. Because of type erasure the cast at the
     * end is not checked here, so a wrong T fails with ClassCastException only where the caller
     * uses the result.
     */
    override fun <T : ThemeModel> build(context: Context) : T {
        // Fills a new instance rather than the receiver, so calling build on any PuppyTheme gives
        // an equal, independent result and leaves the receiver unchanged.
        val theme = PuppyTheme()
        // ContextCompat.getColor returns a packed ARGB int, alpha included, resolved against the
        // given Context's resources and configuration; a missing resource throws
        // Resources.NotFoundException, which would abort the whole build.
        theme.primary = ContextCompat.getColor(context, R.color.puppy_primary)
        theme.secondary = ContextCompat.getColor(context, R.color.puppy_secondary)
        theme.allBackground = ContextCompat.getColor(context, R.color.puppy_all_background)
        theme.themeBackground = ContextCompat.getColor(context, R.color.puppy_theme_background)
        // The section getters run on the new instance, and their results are stored on it; none of
        // them reads primary, secondary or the background fields set above.
        theme.barSection = theme.getBarSection(context)
        theme.viewSection = theme.getViewSection(context)
        theme.controlSection = theme.getControlSection(context)
        theme.alertSection = theme.getAlertSection(context)
        theme.labelSection = theme.getLabelSection(context)
        theme.calendarSection = theme.getCalendarSection(context)
        theme.memberDutySection = theme.getMemberDutySection(context)
        theme.todaySection = theme.getTodaySection(context)
        theme.imageSection = theme.getImageSection(context)
        // Explicit flags for this theme: a light status bar and never dark, whatever defaults
        // ThemeModel may hold.
        theme.lightStatusBarMode = true
        theme.darkStyle = false
        // Unchecked cast to the caller's requested type; see the note on build for what T must be.
        return theme as T
    }

    /**
     * Fills a mutable AlertSection property by property, with one color resource per property, and
     * returns a new object on every call.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val alert = AlertSection()
        alert.alertNavigationTitle = ContextCompat.getColor(context, R.color.puppy_alert_navigation_title)
        alert.alertNavigationBackground = ContextCompat.getColor(context, R.color.puppy_alert_navigation_background)
        alert.alertViewContents = ContextCompat.getColor(context, R.color.puppy_alert_view_contents)
        alert.alertViewTitle = ContextCompat.getColor(context, R.color.puppy_alert_view_title)
        alert.alertViewDetail = ContextCompat.getColor(context, R.color.puppy_alert_view_detail)
        alert.alertViewDisable = ContextCompat.getColor(context, R.color.puppy_alert_view_disable)
        alert.alertViewBorder = ContextCompat.getColor(context, R.color.puppy_alert_view_border)
        alert.alertViewBackground = ContextCompat.getColor(context, R.color.puppy_alert_view_background)
        alert.alertButtonActionText = ContextCompat.getColor(context, R.color.puppy_alert_button_action_text)
        // Action text comes in a plain and an emphasis shade, and both sit on the same action
        // background set just below.
        alert.alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.puppy_alert_button_action_text_emphasis)
        alert.alertButtonActionBackground = ContextCompat.getColor(context, R.color.puppy_alert_button_action_background)
        return alert
    }

    /**
     * Covers the navigation bar (title, button text, background) and the tab bar (image on/off,
     * top border, background).
     */
    override fun getBarSection(context: Context): BarSection {
        val bar = BarSection()
        bar.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.puppy_bar_navigation_large_title)
        bar.barNavigationButtonText = ContextCompat.getColor(context, R.color.puppy_bar_navigation_button_text)
        bar.barNavigationBackground = ContextCompat.getColor(context, R.color.puppy_bar_navigation_background)
        // Tab icons use an on/off color pair, apart from the on/off drawables in the TabImage set
        // up in getImageSection.
        bar.barTabImageOn = ContextCompat.getColor(context, R.color.puppy_bar_tab_image_on)
        bar.barTabImageOff = ContextCompat.getColor(context, R.color.puppy_bar_tab_image_off)
        bar.barTabBorderTop = ContextCompat.getColor(context, R.color.puppy_bar_tab_border_top)
        bar.barTabBackground = ContextCompat.getColor(context, R.color.puppy_bar_tab_background)
        return bar
    }

    /**
     * Fills all eighteen calendar colors by property assignment, so a property that is not listed
     * here keeps whatever default CalendarSection gives it.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        val calendar = CalendarSection()
        calendar.calendarDutySummary = ContextCompat.getColor(context, R.color.puppy_calendar_duty_summary)
        calendar.calendarWeek = ContextCompat.getColor(context, R.color.puppy_calendar_week)
        calendar.calendarDate = ContextCompat.getColor(context, R.color.puppy_calendar_date)
        calendar.calendarHoliday = ContextCompat.getColor(context, R.color.puppy_calendar_holiday)
        calendar.calendarLunar = ContextCompat.getColor(context, R.color.puppy_calendar_lunar)
        calendar.calendarEvent = ContextCompat.getColor(context, R.color.puppy_calendar_event)
        calendar.calendarBorder = ContextCompat.getColor(context, R.color.puppy_calendar_border)
        // The today cell has its own border and circle, and the circle has separate date colors
        // for ordinary days and holidays, set in the next three lines.
        calendar.calendarTodayBorder = ContextCompat.getColor(context, R.color.puppy_calendar_today_border)
        calendar.calendarTodayCircle = ContextCompat.getColor(context, R.color.puppy_calendar_today_circle)
        calendar.calendarTodayCircleDate = ContextCompat.getColor(context, R.color.puppy_calendar_today_circle_date)
        calendar.calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.puppy_calendar_today_circle_holiday)
        calendar.calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.puppy_calendar_today_circle_holiday_date)
        calendar.calendarDateSelectBackground = ContextCompat.getColor(context, R.color.puppy_calendar_date_select_background)
        calendar.calendarHappydayBackground = ContextCompat.getColor(context, R.color.puppy_calendar_happyday_background)
        calendar.calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.puppy_calendar_remove_duty_color)
        calendar.calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.puppy_calendar_remove_duty_background)
        // This value is still an ARGB int from a resource; any transparency comes from the alpha
        // channel defined in that color resource, not from code here.
        calendar.calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.puppy_calendar_remove_duty_transparent)
        calendar.calendarAddDutyBackground = ContextCompat.getColor(context, R.color.puppy_calendar_add_duty_background)
        return calendar
    }

    /**
     * Passes 21 colors by position, so their order must match ControlSection's constructor
     * parameters. All of them are Int, so swapping two lines still compiles but paints the wrong
     * parts, for example button text in place of button background.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
                ContextCompat.getColor(context, R.color.puppy_control_button_background),
                ContextCompat.getColor(context, R.color.puppy_control_button_text),
                ContextCompat.getColor(context, R.color.puppy_control_button_background_on),
                ContextCompat.getColor(context, R.color.puppy_control_button_text_on),
                ContextCompat.getColor(context, R.color.puppy_control_button_text_disable),
                ContextCompat.getColor(context, R.color.puppy_control_button_action_text),
                ContextCompat.getColor(context, R.color.puppy_control_button_action_text_emphasis),
                ContextCompat.getColor(context, R.color.puppy_control_button_action_background),
                ContextCompat.getColor(context, R.color.puppy_control_button_image_on),
                ContextCompat.getColor(context, R.color.puppy_control_button_image_off),
                ContextCompat.getColor(context, R.color.puppy_control_button02_background),
                ContextCompat.getColor(context, R.color.puppy_control_button02_text),
                ContextCompat.getColor(context, R.color.puppy_control_button03_background),
                ContextCompat.getColor(context, R.color.puppy_control_button03_text),
                ContextCompat.getColor(context, R.color.puppy_control_basic_button_action_text),
                ContextCompat.getColor(context, R.color.puppy_control_basic_button_action_text_emphasis),
                ContextCompat.getColor(context, R.color.puppy_control_switch_box_on),
                ContextCompat.getColor(context, R.color.puppy_control_switch_box_off),
                ContextCompat.getColor(context, R.color.puppy_control_switch_icon_on),
                ContextCompat.getColor(context, R.color.puppy_control_switch_icon_off),
                ContextCompat.getColor(context, R.color.puppy_control_option_button_bg_off))
    }

    /**
     * Stores resource ids only, with no Context lookups, so nothing is loaded here and a bad id
     * shows up only when a consumer resolves it. Builds seven image groups and puts them together
     * in one ImageSection.
     */
    override fun getImageSection(context: Context): ImageSection {
        // Navigation icons are set by named properties, so their order does not matter, unlike the
        // positional constructors below.
        val navigation = NavigationImage()
        navigation.memberDuty = R.drawable.navi_bt_memberduty
        navigation.share = R.drawable.navi_bt_share
        navigation.group = R.drawable.navi_bt_groupboard
        navigation.setting = R.drawable.navi_bt_list_setting
        navigation.add = R.drawable.navi_bt_add
        navigation.event = R.drawable.navi_bt_event
        navigation.done = R.drawable.navi_bt_ok
        // unfold and fold point to two different arrow drawables, not to one image turned around.
        navigation.unfold = R.drawable.navi_bt_cal_arrow
        navigation.fold = R.drawable.navi_bt_arrow2
        navigation.delete = R.drawable.navi_bt_del
        navigation.alarmAll = R.drawable.navi_bt_alarm_all
        navigation.close = R.drawable.navi_bt_close
        navigation.back = R.drawable.navi_bt_back
        navigation.next = R.drawable.navi_bt_next
        navigation.home = R.drawable.navi_bt_home
        navigation.refresh = R.drawable.navi_bt_refresh
        navigation.vibrate = R.drawable.navi_bt_vibrate
        navigation.manageMember = R.drawable.navi_bt_manage_member
        navigation.inviteFriend = R.drawable.navi_bt_invite_friend
        navigation.changeLeader = R.drawable.navi_bt_change_leader
        navigation.stats = R.drawable.navi_bt_analysis
        navigation.memberDutyTag = R.drawable.navi_bt_memberduty_tag
        navigation.hamburger = R.drawable.navi_bt_hamburger
        navigation.pencil = R.drawable.navi_bt_i_pencil
        navigation.search = R.drawable.navi_bt_search

        // Each tab has a base drawable and an On variant; a consumer picks between them by
        // selection state.
        val tab = TabImage()
        tab.today = R.drawable.tab_today_w
        tab.todayOn = R.drawable.tab_today_on
        tab.calendar = R.drawable.tab_cal_w
        tab.calendarOn = R.drawable.tab_cal_on
        tab.group = R.drawable.tab_group_w
        tab.groupOn = R.drawable.tab_group_on
        tab.community = R.drawable.tab_comm_w
        tab.communityOn = R.drawable.tab_comm_on
        tab.setup = R.drawable.tab_setup_w
        tab.setupOn = R.drawable.tab_setup_on

        // Positional: thirteen drawable ids whose order must match ListImage's constructor.
        val list = ListImage(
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

        // These ids come from R.raw, not R.drawable, so whoever reads SetupImage has to open them
        // as raw resources rather than as drawables.
        val setup = SetupImage(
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

        // Positional: ten ids for ListImage's sibling ButtonImage, again with the order fixed by
        // the constructor.
        val button = ButtonImage(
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

        // IconImage takes a single id here.
        val icon = IconImage(
                R.drawable.group_i_member
        )

        // Positional list of 43 ids. The second slot gets 0, which is not a valid Android resource
        // id, so a consumer must check for 0 before resolving that slot. Several drawables fill
        // more than one slot (puppy_tree, puppy_down and puppy_avocado each twice,
        // puppy_setup_cloud three times), so replacing one of those files changes every slot that
        // uses it.
        val theme = ThemeImage(
                R.drawable.puppy_img_bg,
                0,
                R.drawable.puppy_avocado,
                R.drawable.puppy_stand,
                R.drawable.puppy_hurray,
                R.drawable.puppy_tree,
                R.drawable.puppy_sleep,
                R.drawable.puppy_tab_pattern,
                R.drawable.puppy_duty_summary,
                R.drawable.puppy_tree,
                R.drawable.puppy_friedegg,
                R.drawable.puppy_down,
                R.drawable.puppy_down,
                R.drawable.puppy_flower,
                R.drawable.puppy_avocado,
                R.drawable.puppy_alert,
                R.drawable.puppy_intro,
                R.drawable.puppy_list_i01,
                R.drawable.puppy_list_i02,
                R.drawable.puppy_group_basic01,
                R.drawable.puppy_group_basic02,
                R.drawable.puppy_alarm01,
                R.drawable.puppy_alarm02,
                R.drawable.puppy_alarm03,
                R.drawable.puppy_alarm04,
                R.drawable.puppy_alarm05,
                R.drawable.puppy_alarm06,
                R.drawable.puppy_alarm07,
                R.drawable.puppy_alarm08,
                R.drawable.puppy_alarm09,
                R.drawable.puppy_alarm10,
                R.drawable.puppy_setup_face,
                R.drawable.puppy_setup_down,
                R.drawable.puppy_setup_cloud,
                R.drawable.puppy_setup_friedegg,
                R.drawable.puppy_setup_tree,
                R.drawable.puppy_setup_cloud,
                R.drawable.puppy_setup_cloud,
                R.drawable.puppy_setup_avocado,
                R.drawable.puppy_setup_oh,
                R.drawable.puppy_setup_flower,
                R.drawable.puppy_setup_lock,
                R.drawable.puppy_setup_unlock
        )

        // Puts together the seven groups built above; each call returns new group objects, so
        // sections from separate build calls do not share image objects.
        val imageSection = ImageSection()
        imageSection.navigationImage = navigation
        imageSection.tabImage = tab
        imageSection.listImage = list
        imageSection.setupImage = setup
        imageSection.buttonImage = button
        imageSection.iconImage = icon
        imageSection.themeImage = theme
        return imageSection
    }

    /**
     * Four label colors set by property; the other sections use the same pattern of new object,
     * assign, return.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val label = LabelSection()
        label.labelLabel = ContextCompat.getColor(context, R.color.puppy_label_label)
        label.labelLabelText = ContextCompat.getColor(context, R.color.puppy_label_label_text)
        label.labelGray = ContextCompat.getColor(context, R.color.puppy_label_gray)
        label.labelText = ContextCompat.getColor(context, R.color.puppy_label_text)
        return label
    }

    /**
     * Positional: twelve member-duty colors whose order must match MemberDutySection's
     * constructor, and since all are Int a reordering is not caught at compile time.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
                ContextCompat.getColor(context, R.color.puppy_memberduty_myname),
                ContextCompat.getColor(context, R.color.puppy_memberduty_membername),
                ContextCompat.getColor(context, R.color.puppy_memberduty_week),
                ContextCompat.getColor(context, R.color.puppy_memberduty_week_background),
                ContextCompat.getColor(context, R.color.puppy_memberduty_holiday),
                ContextCompat.getColor(context, R.color.puppy_memberduty_border),
                ContextCompat.getColor(context, R.color.puppy_memberduty_today_border),
                ContextCompat.getColor(context, R.color.puppy_memberduty_today_background),
                ContextCompat.getColor(context, R.color.puppy_memberduty_happyday_background),
                ContextCompat.getColor(context, R.color.puppy_memberduty_group),
                ContextCompat.getColor(context, R.color.puppy_memberduty_group_background),
                ContextCompat.getColor(context, R.color.puppy_memberduty_remove_duty_color)
        )
    }

    /**
     * Three positional colors, a list title and two list backgrounds, for the today view.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
                ContextCompat.getColor(context, R.color.puppy_today_list_title),
                ContextCompat.getColor(context, R.color.puppy_today_list_background1),
                ContextCompat.getColor(context, R.color.puppy_today_list_background2)
        )
    }

    /**
     * Twenty positional colors whose order must match ViewSection's constructor. Resource names
     * must match the color resource names exactly as they are spelled, since R.color fields are
     * generated from them.
     */
    override fun getViewSection(context: Context): ViewSection {
        return ViewSection(
                ContextCompat.getColor(context, R.color.puppy_view_list_background),
                ContextCompat.getColor(context, R.color.puppy_view_list_border_bottom),
                ContextCompat.getColor(context, R.color.puppy_view_list_title),
                ContextCompat.getColor(context, R.color.puppy_view_list_subtilte),
                ContextCompat.getColor(context, R.color.puppy_view_list_detail),
                ContextCompat.getColor(context, R.color.puppy_view_list_icon),
                ContextCompat.getColor(context, R.color.puppy_view_group_header),
                ContextCompat.getColor(context, R.color.puppy_view_group_header_background),
                ContextCompat.getColor(context, R.color.puppy_view_group_footer),
                ContextCompat.getColor(context, R.color.puppy_view_list_text_field),
                ContextCompat.getColor(context, R.color.puppy_view_list_text_placeholder),
                ContextCompat.getColor(context, R.color.puppy_view_list_text_disable),
                ContextCompat.getColor(context, R.color.puppy_view_font),
                ContextCompat.getColor(context, R.color.puppy_view_font_sub),
                ContextCompat.getColor(context, R.color.puppy_view_font_guide),
                ContextCompat.getColor(context, R.color.puppy_view_font_disable),
                ContextCompat.getColor(context, R.color.puppy_view_font_checkbox),
                ContextCompat.getColor(context, R.color.puppy_view_font_checkbox_on),
                ContextCompat.getColor(context, R.color.puppy_view_font_emphasis),
                ContextCompat.getColor(context, R.color.puppy_view_font_theme)
        )
    }
}
