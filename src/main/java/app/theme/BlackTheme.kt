/*
 * Builds a dark theme in which every color comes from a color resource resolved through
 * ContextCompat.getColor against the supplied Context. build creates a new BlackTheme, sets its
 * four top-level colors, and fills each section slot by calling that instance's section getters.
 * Last, it sets two boolean flags. Each getter creates a new section object on every call and
 * reads no instance state, so repeated builds share no section objects. The image section differs
 * from the others: it stores resource ids and never touches the context.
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
 * Supplies black-palette values for every section hook of ThemeModel; its only state is what build
 * writes into the new instance it returns.
 */
class BlackTheme : ThemeModel() {

    /**
     * Returns a new, fully populated BlackTheme and leaves the receiver unchanged. The section
     * getters are called on the new instance, not on this, and build always constructs a plain
     * BlackTheme. So a subclass that overrides a getter but not build would not see its override
     * used here. The context must be able to resolve every referenced color;
     * ContextCompat.getColor throws Resources.NotFoundException for a missing id.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        val build = BlackTheme()
        // getColor returns a packed ARGB Int, not the resource id. For example, a resource defined
        // as #FF000000 yields 0xFF000000, which is -16777216 as a Kotlin Int.
        build.primary = ContextCompat.getColor(context, R.color.black_primary)
        build.secondary = ContextCompat.getColor(context, R.color.black_secondary)
        build.allBackground =
            ContextCompat.getColor(context, R.color.black_all_background)
        build.themeBackground = ContextCompat.getColor(
            context, R.color.black_theme_background)
        // Each getter builds its section from scratch, so the order of these nine assignments does
        // not matter to the result.
        build.barSection = build.getBarSection(context)
        build.viewSection = build.getViewSection(context)
        build.controlSection = build.getControlSection(context)
        build.alertSection = build.getAlertSection(context)
        build.labelSection = build.getLabelSection(context)
        build.calendarSection = build.getCalendarSection(context)
        build.memberDutySection = build.getMemberDutySection(context)
        build.todaySection = build.getTodaySection(context)
        build.imageSection = build.getImageSection(context)
        // These two flags are plain constants, not resources, so they do not vary with the
        // context's configuration.
        build.lightStatusBarMode = false
        build.darkStyle = true
        // The generic cast is unchecked at runtime because of type erasure. If a caller picks a T
        // that BlackTheme does not satisfy, the failure appears where the caller uses the value,
        // not here.
        return build as T
    }

    /**
     * Assigns eleven alert colors one property at a time. Any AlertSection property not named here
     * keeps whatever AlertSection's own initializer gives it.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val section = AlertSection()
        section.alertNavigationTitle = ContextCompat.getColor(
            context, R.color.black_alert_navigation_title)
        section.alertNavigationBackground = ContextCompat.getColor(
            context, R.color.black_alert_navigation_background)
        section.alertViewContents = ContextCompat.getColor(
            context, R.color.black_alert_view_contents)
        section.alertViewTitle = ContextCompat.getColor(
            context, R.color.black_alert_view_title)
        section.alertViewDetail = ContextCompat.getColor(
            context, R.color.black_alert_view_detail)
        section.alertViewDisable = ContextCompat.getColor(
            context, R.color.black_alert_view_disable)
        section.alertViewBorder = ContextCompat.getColor(
            context, R.color.black_alert_view_border)
        section.alertViewBackground = ContextCompat.getColor(
            context, R.color.black_alert_view_background)
        section.alertButtonActionText = ContextCompat.getColor(
            context, R.color.black_alert_button_action_text)
        section.alertButtonActionTextEmphasis = ContextCompat.getColor(
            context, R.color.black_alert_button_action_text_emphasis)
        section.alertButtonActionBackground = ContextCompat.getColor(
            context, R.color.black_alert_button_action_background)
        return section
    }

    /**
     * Fills seven bar colors by property assignment. The tab image on and off values here are
     * colors, separate from the tab drawables set in getImageSection.
     */
    override fun getBarSection(context: Context): BarSection {
        val section = BarSection()
        section.barNavigationLargeTitle = ContextCompat.getColor(
            context, R.color.black_bar_navigation_large_title)
        section.barNavigationButtonText = ContextCompat.getColor(
            context, R.color.black_bar_navigation_button_text)
        section.barNavigationBackground = ContextCompat.getColor(
            context, R.color.black_bar_navigation_background)
        section.barTabImageOn = ContextCompat.getColor(
            context, R.color.black_bar_tab_image_on)
        section.barTabImageOff = ContextCompat.getColor(
            context, R.color.black_bar_tab_image_off)
        section.barTabBorderTop = ContextCompat.getColor(
            context, R.color.black_bar_tab_border_top)
        section.barTabBackground = ContextCompat.getColor(
            context, R.color.black_bar_tab_background)
        return section
    }

    /**
     * Assigns eighteen calendar colors. These include four today-circle variants, three for duty
     * removal and one for adding a duty. Any property left out keeps the CalendarSection default.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        val section = CalendarSection()
        section.calendarDutySummary = ContextCompat.getColor(
            context, R.color.black_calendar_duty_summary)
        section.calendarWeek = ContextCompat.getColor(
            context, R.color.black_calendar_week)
        section.calendarDate = ContextCompat.getColor(
            context, R.color.black_calendar_date)
        section.calendarHoliday = ContextCompat.getColor(
            context, R.color.black_calendar_holiday)
        section.calendarLunar = ContextCompat.getColor(
            context, R.color.black_calendar_lunar)
        section.calendarEvent = ContextCompat.getColor(
            context, R.color.black_calendar_event)
        section.calendarBorder = ContextCompat.getColor(
            context, R.color.black_calendar_border)
        section.calendarTodayBorder = ContextCompat.getColor(
            context, R.color.black_calendar_today_border)
        section.calendarTodayCircle = ContextCompat.getColor(
            context, R.color.black_calendar_today_circle)
        section.calendarTodayCircleDate = ContextCompat.getColor(
            context, R.color.black_calendar_today_circle_date)
        section.calendarTodayCircleHoliday = ContextCompat.getColor(
            context, R.color.black_calendar_today_circle_holiday)
        section.calendarTodayCircleHolidayDate = ContextCompat.getColor(
            context, R.color.black_calendar_today_circle_holiday_date)
        section.calendarDateSelectBackground = ContextCompat.getColor(
            context, R.color.black_calendar_date_select_background)
        section.calendarHappydayBackground = ContextCompat.getColor(
            context, R.color.black_calendar_happyday_background)
        section.calendarRemoveDutyColor = ContextCompat.getColor(
            context, R.color.black_calendar_remove_duty_color)
        section.calendarRemoveDutyBackground = ContextCompat.getColor(
            context, R.color.black_calendar_remove_duty_background)
        section.calendarRemoveDutyTransparent = ContextCompat.getColor(
            context, R.color.black_calendar_remove_duty_transparent)
        section.calendarAddDutyBackground = ContextCompat.getColor(
            context, R.color.black_calendar_add_duty_background)
        return section
    }

    /**
     * Passes twenty-one colors positionally, so their order must match ControlSection's
     * constructor parameters exactly. Every argument is an Int, so swapping two lines still
     * compiles but puts each color in the other's slot. In the list, the ten plain button colors
     * come first, then the 02 and 03 button pairs, then the two basic-button action colors, then
     * four switch colors, and last the option button's off background.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
            ContextCompat.getColor(context, R.color.black_control_button_background),
            ContextCompat.getColor(context, R.color.black_control_button_text),
            ContextCompat.getColor(context, R.color.black_control_button_background_on),
            ContextCompat.getColor(context, R.color.black_control_button_text_on),
            ContextCompat.getColor(context, R.color.black_control_button_text_disable),
            ContextCompat.getColor(context, R.color.black_control_button_action_text),
            ContextCompat.getColor(context, R.color.black_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.black_control_button_action_background),
            ContextCompat.getColor(context, R.color.black_control_button_image_on),
            ContextCompat.getColor(context, R.color.black_control_button_image_off),
            ContextCompat.getColor(context, R.color.black_control_button02_background),
            ContextCompat.getColor(context, R.color.black_control_button02_text),
            ContextCompat.getColor(context, R.color.black_control_button03_background),
            ContextCompat.getColor(context, R.color.black_control_button03_text),
            ContextCompat.getColor(context, R.color.black_control_basic_button_action_text),
            ContextCompat.getColor(context, R.color.black_control_basic_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.black_control_switch_box_on),
            ContextCompat.getColor(context, R.color.black_control_switch_box_off),
            ContextCompat.getColor(context, R.color.black_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.black_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.black_control_option_button_bg_off))
    }

    /**
     * Stores resource ids rather than resolved colors, so the context parameter goes unused.
     * Consumers receive Int ids that still have to be loaded as drawables or raw resources at the
     * point of use.
     */
    override fun getImageSection(context: Context): ImageSection {
        val navigationImage = NavigationImage()
        // Twenty-five navigation slots are filled by property assignment. A slot not set here
        // keeps the NavigationImage default.
        navigationImage.memberDuty = R.drawable.navi_bt_memberduty_w
        navigationImage.share = R.drawable.navi_bt_share_w
        navigationImage.group = R.drawable.navi_bt_groupboard_w
        navigationImage.setting = R.drawable.navi_bt_list_setting_w
        navigationImage.add = R.drawable.navi_bt_add_w
        navigationImage.event = R.drawable.navi_bt_event_w
        navigationImage.done = R.drawable.navi_bt_ok_w
        navigationImage.unfold = R.drawable.navi_bt_cal_arrow_w
        navigationImage.fold = R.drawable.navi_bt_arrow2_w
        navigationImage.delete = R.drawable.navi_bt_del_w
        navigationImage.alarmAll = R.drawable.navi_bt_alarm_all
        navigationImage.close = R.drawable.navi_bt_close_w
        navigationImage.back = R.drawable.navi_bt_back_w
        navigationImage.next = R.drawable.navi_bt_next_w
        navigationImage.home = R.drawable.navi_bt_home_w
        navigationImage.refresh = R.drawable.navi_bt_refresh_w
        navigationImage.vibrate = R.drawable.navi_bt_vibrate_w
        navigationImage.manageMember = R.drawable.navi_bt_manage_member_w
        navigationImage.inviteFriend = R.drawable.navi_bt_invite_friend_w
        navigationImage.changeLeader = R.drawable.navi_bt_change_leader_w
        navigationImage.stats = R.drawable.navi_bt_analysis_w
        navigationImage.memberDutyTag = R.drawable.navi_bt_memberduty_tag_w
        navigationImage.hamburger = R.drawable.navi_bt_hamburger_w
        navigationImage.pencil = R.drawable.navi_bt_i_pencil_w
        navigationImage.search = R.drawable.navi_bt_search_w

        // Ten tab ids come in five pairs: a plain image and an On variant for each of today,
        // calendar, group, community and setup.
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

        // Thirteen drawable ids are passed positionally. Their order must follow ListImage's
        // constructor, and since every value is an Int, a reordering would not be caught at
        // compile time.
        val listImage = ListImage(
            R.drawable.list_bt_check,
            R.drawable.list_bt_bell,
            R.drawable.list_bt_bell_on,
            R.drawable.list_i_bell,
            R.drawable.list_bt_detail,
            R.drawable.list_i_pencil,
            R.drawable.list_i_place,
            R.drawable.list_i_time,
            R.drawable.list_i_type,
            R.drawable.list_big_arrow,
            R.drawable.list_bt_sort,
            R.drawable.list_bt_del,
            R.drawable.list_bt_groupout_w)

        // These eleven ids come from R.raw rather than R.drawable, so they name files under
        // res/raw. They are passed positionally in SetupImage's constructor order.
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
            R.raw.setup_i_store)

        // Ten drawable ids are passed positionally in ButtonImage's constructor order. The type
        // system only checks that each is an Int.
        val buttonImage = ButtonImage(
            R.drawable.bt_photo_w,
            R.drawable.bt_info,
            R.drawable.i_ad_add_w,
            R.drawable.bt_checkbox,
            R.drawable.bt_checkbox_on,
            R.drawable.bt_sticker,
            R.drawable.bt_sticker_history,
            R.drawable.bt_sticker_history_on,
            R.drawable.bt_details_w,
            R.drawable.bt_add_w)

        // IconImage takes a single id here.
        val iconImage = IconImage(R.drawable.group_i_member)
        // ThemeImage is left with its default values; nothing is assigned to it in this theme.
        val themeImage = ThemeImage()

        // Collects the seven image groups built above into one ImageSection. Every slot is filled,
        // so no group is left at its default.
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
     * Sets four label colors by property assignment; any other LabelSection property keeps its
     * default.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val section = LabelSection()
        section.labelLabel = ContextCompat.getColor(context, R.color.black_label_label)
        section.labelLabelText = ContextCompat.getColor(context, R.color.black_label_label_text)
        section.labelGray = ContextCompat.getColor(context, R.color.black_label_gray)
        section.labelText = ContextCompat.getColor(context, R.color.black_label_text)
        return section
    }

    /**
     * Twelve colors are passed positionally, so their order must match MemberDutySection's
     * constructor. The list runs from name colors through week, holiday, borders, today and
     * happy-day backgrounds, group colors, and the remove-duty color.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
            ContextCompat.getColor(context, R.color.black_memberduty_myname),
            ContextCompat.getColor(context, R.color.black_memberduty_membername),
            ContextCompat.getColor(context, R.color.black_memberduty_week),
            ContextCompat.getColor(context, R.color.black_memberduty_week_background),
            ContextCompat.getColor(context, R.color.black_memberduty_holiday),
            ContextCompat.getColor(context, R.color.black_memberduty_border),
            ContextCompat.getColor(context, R.color.black_memberduty_today_border),
            ContextCompat.getColor(context, R.color.black_memberduty_today_background),
            ContextCompat.getColor(context, R.color.black_memberduty_happyday_background),
            ContextCompat.getColor(context, R.color.black_memberduty_group),
            ContextCompat.getColor(context, R.color.black_memberduty_group_background),
            ContextCompat.getColor(context, R.color.black_memberduty_remove_duty_color))
    }

    /**
     * Three colors in constructor order: the list title, then the two list backgrounds numbered 1
     * and 2.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            ContextCompat.getColor(context, R.color.black_today_list_title),
            ContextCompat.getColor(context, R.color.black_today_list_background1),
            ContextCompat.getColor(context, R.color.black_today_list_background2))
    }

    /**
     * Twenty colors are passed positionally. The first twelve cover list, group header and footer,
     * and text-field states; the last eight cover font variants. As with the other
     * constructor-built sections, each line's position alone decides which ViewSection parameter
     * receives it.
     */
    override fun getViewSection(context: Context): ViewSection {
        return ViewSection(
            ContextCompat.getColor(context, R.color.black_view_list_background),
            ContextCompat.getColor(context, R.color.black_view_list_border_bottom),
            ContextCompat.getColor(context, R.color.black_view_list_title),
            ContextCompat.getColor(context, R.color.black_view_list_subtilte),
            ContextCompat.getColor(context, R.color.black_view_list_detail),
            ContextCompat.getColor(context, R.color.black_view_list_icon),
            ContextCompat.getColor(context, R.color.black_view_group_header),
            ContextCompat.getColor(context, R.color.black_view_group_header_background),
            ContextCompat.getColor(context, R.color.black_view_group_footer),
            ContextCompat.getColor(context, R.color.black_view_list_text_field),
            ContextCompat.getColor(context, R.color.black_view_list_text_placeholder),
            ContextCompat.getColor(context, R.color.black_view_list_text_disable),
            ContextCompat.getColor(context, R.color.black_view_font),
            ContextCompat.getColor(context, R.color.black_view_font_sub),
            ContextCompat.getColor(context, R.color.black_view_font_guide),
            ContextCompat.getColor(context, R.color.black_view_font_disable),
            ContextCompat.getColor(context, R.color.black_view_font_checkbox),
            ContextCompat.getColor(context, R.color.black_view_font_checkbox_on),
            ContextCompat.getColor(context, R.color.black_view_font_emphasis),
            ContextCompat.getColor(context, R.color.black_view_font_theme))
    }
}
