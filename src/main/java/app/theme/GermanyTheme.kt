/*
 * Builds one fixed theme: colors are resolved from an Android Context, and drawable and raw
 * resource ids are grouped into section objects. build() is the entry point. It creates a fresh
 * GermanyTheme, fills its four top-level colors, then calls each get...Section override on that
 * new instance and stores the result, and finally sets the status bar and style flags. In the
 * shown code the section getters read only the Context and generated R ids, never the theme's own
 * fields, so their order inside build() does not change the result. Colors are resolved once, when
 * build() runs, and the built object keeps the values its Context gave at that moment.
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
 * Supplies one palette and image set by overriding every section getter. Each override makes new
 * objects on every call, so two calls never share a section instance. The class is not marked
 * open, so it is final (Kotlin's default) and cannot be subclassed.
 */
class GermanyTheme : ThemeModel() {
    /**
     * Returns a new GermanyTheme rather than filling the receiver, so the instance build() is
     * called on is left unchanged. The cast at the end is unchecked because T is erased at
     * runtime. A caller that asks for a ThemeModel subclass GermanyTheme does not extend gets a
     * ClassCastException where it uses the result, not inside this method.
     */
    override fun <T : ThemeModel> build(context: Context) : T {
        val theme = GermanyTheme()
        // ContextCompat.getColor reads through the Context's resources, so the color depends on
        // that Context's configuration. For example, a night-qualified color folder wins over the
        // default when night mode is active and the same name is defined there. To pick up a later
        // configuration change, build() must be called again with the new Context.
        theme.primaryColor = ContextCompat.getColor(context, R.color.germany_primary)
        theme.secondaryColor = ContextCompat.getColor(context, R.color.germany_secondary)
        theme.allBackgroundColor = ContextCompat.getColor(context, R.color.germany_all_background)
        theme.themeBackgroundColor = ContextCompat.getColor(context, R.color.germany_theme_background)
        // Each getter is called on the new instance rather than on this. Because the class is
        // final, these calls always reach the overrides below, and none of them reads a field set
        // in the lines above.
        theme.barSection = theme.getBarSection(context)
        theme.viewSection = theme.getViewSection(context)
        theme.controlSection = theme.getControlSection(context)
        theme.alertSection = theme.getAlertSection(context)
        theme.labelSection = theme.getLabelSection(context)
        theme.calendarSection = theme.getCalendarSection(context)
        theme.memberDutySection = theme.getMemberDutySection(context)
        theme.todaySection = theme.getTodaySection(context)
        theme.imageSection = theme.getImageSection(context)
        // A light status bar and not the dark style for this theme.
        theme.lightStatusBarMode = true
        theme.darkStyle = false
        return theme as T
    }

    /**
     * Fills the AlertSection through named setters with eleven resolved colors. Because each
     * setter names its target, reordering these lines changes nothing. That is not true for the
     * control, member-duty, today and view sections, which use positional constructors.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val alertSection = AlertSection()
        alertSection.alertNavigationTitle = ContextCompat.getColor(context, R.color.germany_alert_navigation_title)
        alertSection.alertNavigationBackground = ContextCompat.getColor(context, R.color.germany_alert_navigation_background)
        alertSection.alertViewContents = ContextCompat.getColor(context, R.color.germany_alert_view_contents)
        alertSection.alertViewTitle = ContextCompat.getColor(context, R.color.germany_alert_view_title)
        alertSection.alertViewDetail = ContextCompat.getColor(context, R.color.germany_alert_view_detail)
        alertSection.alertViewDisable = ContextCompat.getColor(context, R.color.germany_alert_view_disable)
        alertSection.alertViewBorder = ContextCompat.getColor(context, R.color.germany_alert_view_border)
        alertSection.alertViewBackground = ContextCompat.getColor(context, R.color.germany_alert_view_background)
        alertSection.alertButtonActionText = ContextCompat.getColor(context, R.color.germany_alert_button_action_text)
        alertSection.alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.germany_alert_button_action_text_emphasis)
        alertSection.alertButtonActionBackground = ContextCompat.getColor(context, R.color.germany_alert_button_action_background)
        return alertSection
    }

    /**
     * Resolves seven bar colors: three for the navigation bar and four for the tab bar. The tab
     * bar colors are the on and off image tints, the top border and the background. Each one is
     * its own resource, so one can change without affecting the others.
     */
    override fun getBarSection(context: Context): BarSection {
        val barSection = BarSection()
        barSection.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.germany_bar_navigation_large_title)
        barSection.barNavigationButtonText = ContextCompat.getColor(context, R.color.germany_bar_navigation_button_text)
        barSection.barNavigationBackground = ContextCompat.getColor(context, R.color.germany_bar_navigation_background)
        barSection.barTabImageOn = ContextCompat.getColor(context, R.color.germany_bar_tab_image_on)
        barSection.barTabImageOff = ContextCompat.getColor(context, R.color.germany_bar_tab_image_off)
        barSection.barTabBorderTop = ContextCompat.getColor(context, R.color.germany_bar_tab_border_top)
        barSection.barTabBackground = ContextCompat.getColor(context, R.color.germany_bar_tab_background)
        return barSection
    }

    /**
     * Resolves eighteen calendar colors through named setters. Several belong to one state: four
     * colors for the today border and circle, three for removing a duty, one for adding a duty and
     * one for happy days. Changing how one state looks therefore means editing each color in its
     * group, not just one line.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        val calendarSection = CalendarSection()
        calendarSection.calendarDutySummary = ContextCompat.getColor(context, R.color.germany_calendar_duty_summary)
        calendarSection.calendarWeek = ContextCompat.getColor(context, R.color.germany_calendar_week)
        calendarSection.calendarDate = ContextCompat.getColor(context, R.color.germany_calendar_date)
        calendarSection.calendarHoliday = ContextCompat.getColor(context, R.color.germany_calendar_holiday)
        calendarSection.calendarLunar = ContextCompat.getColor(context, R.color.germany_calendar_lunar)
        calendarSection.calendarEvent = ContextCompat.getColor(context, R.color.germany_calendar_event)
        calendarSection.calendarBorder = ContextCompat.getColor(context, R.color.germany_calendar_border)
        calendarSection.calendarTodayBorder = ContextCompat.getColor(context, R.color.germany_calendar_today_border)
        calendarSection.calendarTodayCircle = ContextCompat.getColor(context, R.color.germany_calendar_today_circle)
        calendarSection.calendarTodayCircleDate = ContextCompat.getColor(context, R.color.germany_calendar_today_circle_date)
        calendarSection.calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.germany_calendar_today_circle_holiday)
        calendarSection.calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.germany_calendar_today_circle_holiday_date)
        calendarSection.calendarDateSelectBackground = ContextCompat.getColor(context, R.color.germany_calendar_date_select_background)
        calendarSection.calendarHappydayBackground = ContextCompat.getColor(context, R.color.germany_calendar_happyday_background)
        calendarSection.calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.germany_calendar_remove_duty_color)
        calendarSection.calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.germany_calendar_remove_duty_background)
        calendarSection.calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.germany_calendar_remove_duty_transparent)
        calendarSection.calendarAddDutyBackground = ContextCompat.getColor(context, R.color.germany_calendar_add_duty_background)
        return calendarSection
    }

    /**
     * Builds ControlSection from 21 colors passed by position, not by name. Every argument is an
     * Int, so the compiler accepts any order. The order here must match ControlSection's
     * constructor parameters, or two colors are silently swapped. The comma after the last
     * argument is a Kotlin trailing comma and adds no parameter.
     */
    override fun getControlSection(context: Context): ControlSection {
        // For example, moving the button_text_on line above button_background_on still compiles.
        // The "on" background would then get the text color and the "on" text the background
        // color, and neither the compiler nor a runtime check would notice.
        return ControlSection(
            ContextCompat.getColor(context, R.color.germany_control_button_background),
            ContextCompat.getColor(context, R.color.germany_control_button_text),
            ContextCompat.getColor(context, R.color.germany_control_button_background_on),
            ContextCompat.getColor(context, R.color.germany_control_button_text_on),
            ContextCompat.getColor(context, R.color.germany_control_button_text_disable),
            ContextCompat.getColor(context, R.color.germany_control_button_action_text),
            ContextCompat.getColor(context, R.color.germany_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.germany_control_button_action_background),
            ContextCompat.getColor(context, R.color.germany_control_button_image_on),
            ContextCompat.getColor(context, R.color.germany_control_button_image_off),
            ContextCompat.getColor(context, R.color.germany_control_button02_background),
            ContextCompat.getColor(context, R.color.germany_control_button02_text),
            ContextCompat.getColor(context, R.color.germany_control_button03_background),
            ContextCompat.getColor(context, R.color.germany_control_button03_text),
            ContextCompat.getColor(context, R.color.germany_control_basic_button_action_text),
            ContextCompat.getColor(context, R.color.germany_control_basic_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.germany_control_switch_box_on),
            ContextCompat.getColor(context, R.color.germany_control_switch_box_off),
            ContextCompat.getColor(context, R.color.germany_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.germany_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.germany_control_option_button_bg_off),
        )
    }

    /**
     * The Context is taken only to match the override signature; nothing is resolved from it here.
     * Every value stored is a resource id, a plain Int, and loading it is left to the code that
     * reads the section. A wrong id therefore shows up when that image is used, not when build()
     * runs.
     */
    override fun getImageSection(context: Context): ImageSection {
        // Only the ThemeImage block below points at germany_-prefixed drawables. The navigation,
        // tab, list, button and icon ids, and the raw setup ids, use names without that prefix, so
        // they are not tied to this theme's own resource names.
        val navigationImage = NavigationImage()
        navigationImage.memberDuty = R.drawable.navi_bt_memberduty
        navigationImage.share = R.drawable.navi_bt_share
        navigationImage.group = R.drawable.navi_bt_groupboard
        navigationImage.setting = R.drawable.navi_bt_list_setting
        navigationImage.add = R.drawable.navi_bt_add
        navigationImage.event = R.drawable.navi_bt_event
        navigationImage.done = R.drawable.navi_bt_ok
        // Several field names differ from their drawable names: unfold uses navi_bt_cal_arrow,
        // fold uses navi_bt_arrow2, done uses navi_bt_ok and stats uses navi_bt_analysis. To
        // change an icon, search by field name, not by file name.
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

        // Each tab has two fields: a plain image with the _w suffix and an On image with the _on
        // suffix. The five tabs give ten assignments. Replacing one tab's artwork means changing
        // both lines for that tab, since neither is derived from the other.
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

        // ListImage and the image groups after it take named arguments, so their line order does
        // not matter. A misplaced id can only come from pairing a wrong drawable with a name.
        // Compare the positional section constructors, where order alone decides meaning.
        val listImage = ListImage(
            check = R.drawable.list_bt_check_w,
            alarmOff = R.drawable.list_bt_bell_w,
            alarmOn = R.drawable.list_bt_bell_on_w,
            alarm = R.drawable.list_i_bell,
            next = R.drawable.list_bt_detail,
            pencil = R.drawable.list_i_pencil,
            place = R.drawable.list_i_place,
            time = R.drawable.list_i_time,
            type = R.drawable.list_i_type,
            bigArrow = R.drawable.list_big_arrow,
            sort = R.drawable.list_bt_sort,
            delete = R.drawable.list_bt_del,
            groupOut = R.drawable.list_bt_groupout,
        )

        // These point at R.raw, not R.drawable, so the setup icons are loaded as raw resources and
        // a drawable id here would not load through the same path.
        val setupImage = SetupImage(
            theme = R.raw.setup_i_theme_c,
            duty = R.raw.setup_i_duty,
            hamster = R.raw.setup_i_ham,
            happyday = R.raw.setup_i_holiday,
            calendar = R.raw.setup_i_cal,
            screen = R.raw.setup_i_display,
            cs = R.raw.setup_i_cs,
            alarm = R.raw.setup_i_alarm,
            lock = R.raw.setup_i_lock,
            unlock = R.raw.setup_i_unlock,
            store = R.raw.setup_i_store,
        )

        // Renaming a field or a drawable without the other changes which image appears.
        val buttonImage = ButtonImage(
            photo = R.drawable.bt_photo,
            info = R.drawable.bt_info,
            ad = R.drawable.i_ad_add,
            checkOff = R.drawable.bt_checkbox_w,
            checkOn = R.drawable.bt_checkbox_on_w,
            sticker = R.drawable.bt_sticker_w,
            stickerHistoryOff = R.drawable.bt_sticker_history_w,
            stickerHistoryOn = R.drawable.bt_sticker_history_on_w,
            details = R.drawable.bt_details,
            add = R.drawable.bt_add,
        )

        val iconImage = IconImage(
            memberCount = R.drawable.group_i_member,
        )

        // Gathers the theme's own artwork, with several ids shared between fields. germany_06, 07
        // and 08 serve both the three add-duty next-month images and the three first-row
        // member-duty images, and germany_setup_02 backs setupHappyday, setupCalendar and
        // setupHamster. Editing one of those drawables changes every field that shares it. The
        // setup suffixes do not follow field order: setupTheme uses 05, setupDuty 01 and setupLock
        // 11. themeBarNavigationPattern is 0, which the Android build never generates as a
        // resource id, so that field names no drawable.
        val themeImage = ThemeImage(
            themeBackgroundImage = R.drawable.germany_img_bg,
            themeBarNavigationPattern = 0,
            themeBarTab01On = R.drawable.germany_01,
            themeBarTab02On = R.drawable.germany_02,
            themeBarTab03On = R.drawable.germany_03,
            themeBarTab04On = R.drawable.germany_04,
            themeBarTab05On = R.drawable.germany_05,
            themeBarTabPattern = R.drawable.germany_tab_pattern,
            themeCalendarDutySummary = R.drawable.germany_duty_summary,
            themeCalendarAddDutyNextMonth1 = R.drawable.germany_06,
            themeCalendarAddDutyNextMonth2 = R.drawable.germany_07,
            themeCalendarAddDutyNextMonth3 = R.drawable.germany_08,
            themeMemberDutyFirstRow01 = R.drawable.germany_06,
            themeMemberDutyFirstRow02 = R.drawable.germany_07,
            themeMemberDutyFirstRow03 = R.drawable.germany_08,
            themeAlertNavigation = R.drawable.germany_alert,
            themeIntro = R.drawable.germany_intro,
            themeViewList01 = R.drawable.germany_list_i01,
            themeViewList02 = R.drawable.germany_list_i02,
            themeGroupBasic01 = R.drawable.germany_group_basic01,
            themeGroupBasic02 = R.drawable.germany_group_basic02,
            themeAlarmImg01 = R.drawable.germany_alarm01,
            themeAlarmImg02 = R.drawable.germany_alarm02,
            themeAlarmImg03 = R.drawable.germany_alarm03,
            themeAlarmImg04 = R.drawable.germany_alarm04,
            themeAlarmImg05 = R.drawable.germany_alarm05,
            themeAlarmImg06 = R.drawable.germany_alarm06,
            themeAlarmImg07 = R.drawable.germany_alarm07,
            themeAlarmImg08 = R.drawable.germany_alarm08,
            themeAlarmImg09 = R.drawable.germany_alarm09,
            themeAlarmImg10 = R.drawable.germany_alarm10,
            setupTheme = R.drawable.germany_setup_05,
            setupDuty = R.drawable.germany_setup_01,
            setupHappyday = R.drawable.germany_setup_02,
            setupAlarm = R.drawable.germany_setup_03,
            setupScreen = R.drawable.germany_setup_04,
            setupCalendar = R.drawable.germany_setup_02,
            setupHamster = R.drawable.germany_setup_02,
            setupSupport = R.drawable.germany_setup_06,
            setupPremium = R.drawable.germany_setup_07,
            setupStore = R.drawable.germany_setup_08,
            setupLock = R.drawable.germany_setup_11,
            setupUnlock = R.drawable.germany_setup_10,
        )

        // All seven image groups built above are attached here through setters. A new group built
        // in this method has no effect until it is also assigned on this section.
        val imageSection = ImageSection()
        imageSection.navigationImage = navigationImage
        imageSection.tabImage = tabImage
        imageSection.listImage = listImage
        imageSection.setupImage = setupImage
        imageSection.buttonImage = buttonImage
        imageSection.iconImage = iconImage
        imageSection.themeImage = themeImage
        return imageSection
    }

    /**
     * Four label colors set by name: the label, the label's text, a gray variant and plain text.
     * Line order does not matter here.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val labelSection = LabelSection()
        labelSection.labelLabel = ContextCompat.getColor(context, R.color.germany_label_label)
        labelSection.labelLabelText = ContextCompat.getColor(context, R.color.germany_label_label_text)
        labelSection.labelGray = ContextCompat.getColor(context, R.color.germany_label_gray)
        labelSection.labelText = ContextCompat.getColor(context, R.color.germany_label_text)
        return labelSection
    }

    /**
     * Builds MemberDutySection from twelve colors passed by position. The order must follow that
     * constructor's parameters. For example, myname and membername sit next to each other as Ints,
     * so swapping those two lines compiles but swaps the colors for the user's own name and other
     * members' names.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
            ContextCompat.getColor(context, R.color.germany_memberduty_myname),
            ContextCompat.getColor(context, R.color.germany_memberduty_membername),
            ContextCompat.getColor(context, R.color.germany_memberduty_week),
            ContextCompat.getColor(context, R.color.germany_memberduty_week_background),
            ContextCompat.getColor(context, R.color.germany_memberduty_holiday),
            ContextCompat.getColor(context, R.color.germany_memberduty_border),
            ContextCompat.getColor(context, R.color.germany_memberduty_today_border),
            ContextCompat.getColor(context, R.color.germany_memberduty_today_background),
            ContextCompat.getColor(context, R.color.germany_memberduty_happyday_background),
            ContextCompat.getColor(context, R.color.germany_memberduty_group),
            ContextCompat.getColor(context, R.color.germany_memberduty_group_background),
            ContextCompat.getColor(context, R.color.germany_memberduty_remove_duty_color),
        )
    }

    /**
     * Three colors passed by position: the list title, then background1, then background2. The two
     * backgrounds are separate resources, so swapping their lines swaps which background each
     * position gets, without any error.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            ContextCompat.getColor(context, R.color.germany_today_list_title),
            ContextCompat.getColor(context, R.color.germany_today_list_background1),
            ContextCompat.getColor(context, R.color.germany_today_list_background2),
        )
    }

    /**
     * Builds ViewSection from twenty colors passed by position. The first twelve come from list,
     * group and text-field resources, the last eight from font resources. Their meaning comes only
     * from matching ViewSection's constructor order, so a new color must be inserted where that
     * constructor declares its parameter, not appended at the end.
     */
    override fun getViewSection(context: Context): ViewSection {
        return ViewSection(
            ContextCompat.getColor(context, R.color.germany_view_list_background),
            ContextCompat.getColor(context, R.color.germany_view_list_border_bottom),
            ContextCompat.getColor(context, R.color.germany_view_list_title),
            ContextCompat.getColor(context, R.color.germany_view_list_subtilte),
            ContextCompat.getColor(context, R.color.germany_view_list_detail),
            ContextCompat.getColor(context, R.color.germany_view_list_icon),
            ContextCompat.getColor(context, R.color.germany_view_group_header),
            ContextCompat.getColor(context, R.color.germany_view_group_header_background),
            ContextCompat.getColor(context, R.color.germany_view_group_footer),
            ContextCompat.getColor(context, R.color.germany_view_list_text_field),
            ContextCompat.getColor(context, R.color.germany_view_list_text_placeholder),
            ContextCompat.getColor(context, R.color.germany_view_list_text_disable),
            ContextCompat.getColor(context, R.color.germany_view_font),
            ContextCompat.getColor(context, R.color.germany_view_font_sub),
            ContextCompat.getColor(context, R.color.germany_view_font_guide),
            ContextCompat.getColor(context, R.color.germany_view_font_disable),
            ContextCompat.getColor(context, R.color.germany_view_font_checkbox),
            ContextCompat.getColor(context, R.color.germany_view_font_checkbox_on),
            ContextCompat.getColor(context, R.color.germany_view_font_emphasis),
            ContextCompat.getColor(context, R.color.germany_view_font_theme),
        )
    }
}
