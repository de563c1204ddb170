/*
 * Builds one complete ThemeModel for the "gb" color scheme from the app's Android resources: four
 * base colors, nine section objects and two style flags. build creates a fresh GbTheme and fills
 * it by calling the get...Section overrides, each of which either resolves color resource IDs to
 * ARGB ints through ContextCompat.getColor with the given Context or, for images, stores resource
 * IDs without loading anything. The getters keep no state, read no fields and do not depend on one
 * another, so each call returns a new section object and they may run in any order. Colors are
 * read from the Context's resources at the moment build runs, so a theme object holds the values
 * of that moment and must be rebuilt to pick up anything that later changes them.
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
 * Callers should keep the object that build returns; each getter can also be called on its own to
 * obtain a single section without building the whole theme.
 */
class GbTheme: ThemeModel() {
    /**
     * T is chosen by the caller from the expected type, for example a val declared as GbTheme, and
     * is not checked against anything here. The result is assembled in three stages: base colors,
     * then the nine sections, then the fixed style flags.
     */
    override fun <T : ThemeModel?> build(context: Context): T {
        // Each build returns a fresh instance. The receiver is never filled in, so calling build
        // on a shared GbTheme leaves that object's fields unchanged.
        val theme = GbTheme()

        // Each getColor call returns a packed ARGB int for the current configuration, and throws
        // Resources.NotFoundException if an ID has no color resource, so one missing color aborts
        // the whole build.
        theme.primary = ContextCompat.getColor(context, R.color.gb_primary)
        theme.secondary = ContextCompat.getColor(context, R.color.gb_secondary)
        theme.allBackground = ContextCompat.getColor(context, R.color.gb_all_background)
        theme.themeBackground = ContextCompat.getColor(context, R.color.gb_theme_background)

        // The sections are created by calling the getters on the new instance; since each getter
        // only reads the context argument, the result would be the same on any GbTheme, and
        // reordering these nine lines changes nothing.
        theme.barSection = theme.getBarSection(context)
        theme.viewSection = theme.getViewSection(context)
        theme.controlSection = theme.getControlSection(context)
        theme.alertSection = theme.getAlertSection(context)
        theme.labelSection = theme.getLabelSection(context)
        theme.calendarSection = theme.getCalendarSection(context)
        theme.memberDutySection = theme.getMemberDutySection(context)
        theme.todaySection = theme.getTodaySection(context)
        // getImageSection does not use the context, so this section is identical for every Context
        // and contains resource IDs rather than resolved images.
        theme.imageSection = theme.getImageSection(context)

        // These two flags are constants: they are not derived from the colors above or from the
        // device's night mode, so a resource variant that turns the palette dark would still
        // report darkStyle false and a light status bar.
        theme.darkStyle = false
        theme.lightStatusBarMode = true

        // The unchecked cast succeeds only when the caller asks for GbTheme or one of its
        // supertypes. Because of type erasure, asking for any other ThemeModel subtype compiles,
        // but fails with ClassCastException where the result is first used as that type, not here.
        return theme as T
    }

    /**
     * Fills eleven alert colors by property assignment, in three groups: two for the navigation
     * area, six for the alert view and three for its action button. Any AlertSection field not
     * assigned here keeps whatever value AlertSection's constructor gives it.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val alertSection = AlertSection()
        alertSection.alertNavigationTitle = ContextCompat.getColor(context, R.color.gb_alert_navigation_title)
        alertSection.alertNavigationBackground = ContextCompat.getColor(context, R.color.gb_alert_navigation_background)

        alertSection.alertViewContents = ContextCompat.getColor(context, R.color.gb_alert_view_contents)
        alertSection.alertViewTitle = ContextCompat.getColor(context, R.color.gb_alert_view_title)
        alertSection.alertViewDetail = ContextCompat.getColor(context, R.color.gb_alert_view_detail)
        alertSection.alertViewDisable = ContextCompat.getColor(context, R.color.gb_alert_view_disable)
        alertSection.alertViewBorder = ContextCompat.getColor(context, R.color.gb_alert_view_border)
        alertSection.alertViewBackground = ContextCompat.getColor(context, R.color.gb_alert_view_background)

        alertSection.alertButtonActionText = ContextCompat.getColor(context, R.color.gb_alert_button_action_text)
        alertSection.alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.gb_alert_button_action_text_emphasis)
        alertSection.alertButtonActionBackground = ContextCompat.getColor(context, R.color.gb_alert_button_action_background)

        return alertSection
    }

    /**
     * Fills seven bar colors: three for the navigation bar and four for the tab bar, where the
     * on/off pair lets the consumer tint a tab image differently for the selected and unselected
     * state.
     */
    override fun getBarSection(context: Context): BarSection {
        val barSection = BarSection()

        barSection.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.gb_bar_navigation_large_title)
        barSection.barNavigationButtonText = ContextCompat.getColor(context, R.color.gb_bar_navigation_button_text)
        barSection.barNavigationBackground = ContextCompat.getColor(context, R.color.gb_bar_navigation_background)

        barSection.barTabImageOn = ContextCompat.getColor(context, R.color.gb_bar_tab_image_on)
        barSection.barTabImageOff = ContextCompat.getColor(context, R.color.gb_bar_tab_image_off)
        barSection.barTabBorderTop = ContextCompat.getColor(context, R.color.gb_bar_tab_border_top)
        barSection.barTabBackground = ContextCompat.getColor(context, R.color.gb_bar_tab_background)

        return barSection
    }

    /**
     * Fills eighteen calendar colors by name. The today-circle colors come in separate variants
     * for an ordinary date and a holiday date, so a change to the today marker usually needs both
     * the date and holiday versions updated to stay consistent.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        val calendarSection = CalendarSection()

        calendarSection.calendarDutySummary = ContextCompat.getColor(context, R.color.gb_calendar_duty_summary)
        calendarSection.calendarWeek = ContextCompat.getColor(context, R.color.gb_calendar_week)
        calendarSection.calendarDate = ContextCompat.getColor(context, R.color.gb_calendar_date)
        calendarSection.calendarHoliday = ContextCompat.getColor(context, R.color.gb_calendar_holiday)
        calendarSection.calendarLunar = ContextCompat.getColor(context, R.color.gb_calendar_lunar)
        calendarSection.calendarEvent = ContextCompat.getColor(context, R.color.gb_calendar_event)
        calendarSection.calendarBorder = ContextCompat.getColor(context, R.color.gb_calendar_border)
        calendarSection.calendarTodayBorder = ContextCompat.getColor(context,R.color.gb_calendar_today_border)
        calendarSection.calendarTodayCircle = ContextCompat.getColor(context,R.color.gb_calendar_today_circle)
        calendarSection.calendarTodayCircleDate = ContextCompat.getColor(context,R.color.gb_calendar_today_circle_date)
        calendarSection.calendarTodayCircleHoliday = ContextCompat.getColor(context,R.color.gb_calendar_today_circle_holiday)
        calendarSection.calendarTodayCircleHolidayDate = ContextCompat.getColor(context,R.color.gb_calendar_today_circle_holiday_date)
        calendarSection.calendarDateSelectBackground = ContextCompat.getColor(context,R.color.gb_calendar_date_select_background)
        calendarSection.calendarHappydayBackground = ContextCompat.getColor(context,R.color.gb_calendar_happyday_background)
        calendarSection.calendarRemoveDutyColor = ContextCompat.getColor(context,R.color.gb_calendar_remove_duty_color)
        calendarSection.calendarRemoveDutyBackground = ContextCompat.getColor(context,R.color.gb_calendar_remove_duty_background)
        calendarSection.calendarRemoveDutyTransparent = ContextCompat.getColor(context,R.color.gb_calendar_remove_duty_transparent)
        calendarSection.calendarAddDutyBackground = ContextCompat.getColor(context,R.color.gb_calendar_add_duty_background)

        return calendarSection
    }

    /**
     * ControlSection takes its twenty-one colors positionally. Every argument is an Int, so
     * putting two lines in the wrong order still compiles and only shows up as swapped colors on
     * screen; the order here has to follow the constructor's parameter order exactly.
     */
    override fun getControlSection(context: Context): ControlSection {
        val controlSection = ControlSection(
            ContextCompat.getColor(context, R.color.gb_control_button_background),
            ContextCompat.getColor(context, R.color.gb_control_button_text),
            ContextCompat.getColor(context, R.color.gb_control_button_background_on),
            ContextCompat.getColor(context, R.color.gb_control_button_text_on),
            ContextCompat.getColor(context, R.color.gb_control_button_text_disable),
            ContextCompat.getColor(context, R.color.gb_control_button_action_text),
            ContextCompat.getColor(context, R.color.gb_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.gb_control_button_action_background),
            ContextCompat.getColor(context, R.color.gb_control_button_image_on),
            ContextCompat.getColor(context, R.color.gb_control_button_image_off),
            ContextCompat.getColor(context, R.color.gb_control_button02_background),
            ContextCompat.getColor(context, R.color.gb_control_button02_text),
            ContextCompat.getColor(context, R.color.gb_control_button03_background),
            ContextCompat.getColor(context, R.color.gb_control_button03_text),
            ContextCompat.getColor(context, R.color.gb_control_basic_button_action_text),
            ContextCompat.getColor(context, R.color.gb_control_basic_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.gb_control_switch_box_on),
            ContextCompat.getColor(context, R.color.gb_control_switch_box_off),
            ContextCompat.getColor(context, R.color.gb_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.gb_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.gb_control_option_button_bg_off)
        )

        // The section is returned without further changes, so everything it holds comes from the
        // constructor arguments above.
        return controlSection
    }

    /**
     * Unlike the color getters, this one never calls into the context: every field is a
     * compile-time resource ID, and turning an ID into an image is left to whatever code later
     * reads the section.
     */
    override fun getImageSection(context: Context): ImageSection{
        // 1. NavigationImage
        val navigationImage = NavigationImage()
        // Twenty-five navigation drawables are assigned by property name, so the order of these
        // lines does not matter, unlike the positional constructors further down.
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

        // 2. TabImage
        val tabImage = TabImage()
        // Five tabs, each with a pair of drawables: the plain ID for the unselected state and the
        // On ID for the selected state; changing one tab's icon usually needs both of its pair
        // replaced.
        tabImage.today = R.drawable.tab_today
        tabImage.todayOn = R.drawable.tab_today_on
        tabImage.calendar = R.drawable.tab_cal
        tabImage.calendarOn = R.drawable.tab_cal_on
        tabImage.group = R.drawable.tab_group
        tabImage.groupOn = R.drawable.tab_group_on
        tabImage.community = R.drawable.tab_comm
        tabImage.communityOn = R.drawable.tab_comm_on
        tabImage.setup = R.drawable.tab_setup
        tabImage.setupOn = R.drawable.tab_setup_on

        // 3. ListImage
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
            R.drawable.list_bt_groupout_w
        )

        // 4. SetupImage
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

        // 5. ButtonImage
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
            R.drawable.bt_add_w
        )

        // 6. IconImage
        val iconImage = IconImage(
            R.drawable.group_i_member
        )

        // 7. ThemeImage
        val themeImage = ThemeImage(
            R.drawable.gb_img_bg,
            R.drawable.gb_nav_pattern,
            R.drawable.gb_stamp,
            R.drawable.gb_guard,
            R.drawable.gb_heart,
            R.drawable.gb_crown,
            R.drawable.gb_mustache,
            R.drawable.gb_tab_pattern,
            R.drawable.gb_duty_summary,
            R.drawable.gb_bluecrown,
            R.drawable.gb_blueclock,
            R.drawable.gb_bluestamp,
            R.drawable.gb_bluecrown,
            R.drawable.gb_blueuk,
            R.drawable.gb_bluestar,
            R.drawable.gb_alert,
            R.drawable.gb_intro,
            R.drawable.gb_list_i01,
            R.drawable.gb_list_i02,
            R.drawable.gb_group_basic01,
            R.drawable.gb_group_basic02,
            R.drawable.gb_alarm01,
            R.drawable.gb_alarm02,
            R.drawable.gb_alarm03,
            R.drawable.gb_alarm04,
            R.drawable.gb_alarm05,
            R.drawable.gb_alarm06,
            R.drawable.gb_alarm07,
            R.drawable.gb_alarm08,
            R.drawable.gb_alarm09,
            R.drawable.gb_alarm10,
            R.drawable.gb_setup_note,
            R.drawable.gb_setup_mustache,
            R.drawable.gb_setup_star,
            R.drawable.gb_setup_crown,
            R.drawable.gb_setup_ribbon,
            R.drawable.gb_setup_star,
            R.drawable.gb_setup_star,
            R.drawable.gb_setup_cloud,
            R.drawable.gb_setup_tower,
            R.drawable.gb_setup_coin,
            R.drawable.gb_setup_lock,
            R.drawable.gb_setup_unlock
        )

        // The seven image groups are attached here. ListImage, SetupImage, ButtonImage, IconImage
        // and ThemeImage were built from positional IDs, so their argument order must match their
        // constructors. The SetupImage entries are R.raw IDs, not R.drawable, so they point into
        // the raw resource folder and code reading them cannot treat them like the other
        // drawables.
        val imageSection = ImageSection()
        imageSection.navigationImage = navigationImage
        imageSection.tabImage = tabImage
        imageSection.listImage = listImage
        imageSection.setupImage = setupImage
        imageSection.buttonImage = buttonImage
        imageSection.iconImage = iconImage
        imageSection.themeImage = themeImage
        // All seven properties are assigned before the section is returned, so a caller receiving
        // it never sees a partly filled image section from this method.
        return imageSection
    }

    /**
     * Fills four label colors by property assignment; labelLabel and labelLabelText form a pair
     * that is set together here.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val labelSection = LabelSection()

        labelSection.labelLabel = ContextCompat.getColor(context, R.color.gb_label_label)
        labelSection.labelLabelText = ContextCompat.getColor(context, R.color.gb_label_label_text)
        labelSection.labelGray = ContextCompat.getColor(context, R.color.gb_label_gray)
        labelSection.labelText = ContextCompat.getColor(context, R.color.gb_label_text)

        // Nothing else is set on the section, so any other LabelSection field keeps its
        // constructor default.
        return labelSection
    }

    /**
     * MemberDutySection receives twelve colors positionally. As with the other Int-only
     * constructors, a misordered argument compiles without error and only shows as a wrong color,
     * so the order here has to follow the constructor's parameter order exactly.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        val memberDutySection = MemberDutySection(
            ContextCompat.getColor(context, R.color.gb_memberduty_myname),
            ContextCompat.getColor(context, R.color.gb_memberduty_membername),
            ContextCompat.getColor(context, R.color.gb_memberduty_week),
            ContextCompat.getColor(context, R.color.gb_memberduty_week_background),
            ContextCompat.getColor(context, R.color.gb_memberduty_holiday),
            ContextCompat.getColor(context, R.color.gb_memberduty_border),
            ContextCompat.getColor(context, R.color.gb_memberduty_today_border),
            ContextCompat.getColor(context, R.color.gb_memberduty_today_background),
            ContextCompat.getColor(context, R.color.gb_memberduty_happyday_background),
            ContextCompat.getColor(context, R.color.gb_memberduty_group),
            ContextCompat.getColor(context, R.color.gb_memberduty_group_background),
            ContextCompat.getColor(context, R.color.gb_memberduty_remove_duty_color)
        )

        // The section is returned as built; this getter, like the others, creates a new object on
        // every call.
        return memberDutySection
    }

    /**
     * TodaySection receives three colors positionally: a title color followed by two separate
     * background colors, background1 and then background2.
     */
    override fun getTodaySection(context: Context): TodaySection {
        val todaySection = TodaySection(
            ContextCompat.getColor(context, R.color.gb_today_list_title),
            ContextCompat.getColor(context, R.color.gb_today_list_background1),
            ContextCompat.getColor(context, R.color.gb_today_list_background2)
        )

        // Returned unchanged, so the three constructor arguments above are the section's whole
        // content.
        return todaySection
    }

    /**
     * ViewSection receives twenty colors positionally: six for list rows, three for group headers
     * and footers, three for text fields and eight font colors. Because every parameter is an Int,
     * moving or adding a line shifts every later value onto the wrong field without any compile
     * error.
     */
    override fun getViewSection(context: Context): ViewSection {
        val viewSection = ViewSection(
            ContextCompat.getColor(context, R.color.gb_view_list_background),
            ContextCompat.getColor(context, R.color.gb_view_list_border_bottom),
            ContextCompat.getColor(context, R.color.gb_view_list_title),
            ContextCompat.getColor(context, R.color.gb_view_list_subtilte),
            ContextCompat.getColor(context, R.color.gb_view_list_detail),
            ContextCompat.getColor(context, R.color.gb_view_list_icon),
            ContextCompat.getColor(context, R.color.gb_view_group_header),
            ContextCompat.getColor(context, R.color.gb_view_group_header_background),
            ContextCompat.getColor(context, R.color.gb_view_group_footer),
            ContextCompat.getColor(context, R.color.gb_view_list_text_field),
            ContextCompat.getColor(context, R.color.gb_view_list_text_placeholder),
            ContextCompat.getColor(context, R.color.gb_view_list_text_disable),
            ContextCompat.getColor(context, R.color.gb_view_font),
            ContextCompat.getColor(context, R.color.gb_view_font_sub),
            ContextCompat.getColor(context, R.color.gb_view_font_guide),
            ContextCompat.getColor(context, R.color.gb_view_font_disable),
            ContextCompat.getColor(context, R.color.gb_view_font_checkbox),
            ContextCompat.getColor(context, R.color.gb_view_font_checkbox_on),
            ContextCompat.getColor(context, R.color.gb_view_font_emphasis),
            ContextCompat.getColor(context, R.color.gb_view_font_theme)
        )

        // The finished view section goes straight back to build, which stores it on the new theme.
        return viewSection
    }
}
