/*
 * Builds the Hong Kong–style theme: a ThemeModel whose colours are read from the "hk_" colour
 * resources and whose images are drawable and raw resource IDs. The build method creates a fresh
 * instance and sets four basic colours on it. It then fills each section by calling this class's
 * section getters, which are overrides of ThemeModel and depend only on the Context passed in.
 * Finally it sets two style flags. Colours are stored as resolved ARGB ints. Image slots store
 * unresolved resource IDs that the consumer loads later.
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
 * Stateless apart from the fields that build fills in, so any instance can serve as a factory for
 * a fully populated one.
 */
class HkTheme : ThemeModel() {

    /**
     * Returns a new HkTheme rather than mutating the receiver, so calling build on a partly filled
     * or shared instance never changes it. Every call re-reads each resource through the given
     * Context. That means colours follow that Context's current configuration (for example
     * night-mode resource qualifiers), and a missing colour resource makes ContextCompat.getColor
     * throw instead of returning a default.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        // Every section assignment below goes to this new object; none touch the receiver's own
        // fields.
        val theme = HkTheme()

        // Basic Color
        theme.primaryColor = ContextCompat.getColor(context, R.color.hk_primary)
        theme.secondaryColor = ContextCompat.getColor(context, R.color.hk_secondary)
        // Two background colours are kept apart: allBackgroundColor and themeBackgroundColor come
        // from distinct resources, so a screen can tint the general background independently of
        // theme-branded areas.
        theme.allBackgroundColor = ContextCompat.getColor(context, R.color.hk_all_background)
        theme.themeBackgroundColor = ContextCompat.getColor(context, R.color.hk_theme_background)

        // Theme Data
        theme.barSection = theme.getBarSection(context)
        // The section getters shown read nothing from the theme being built, only from context, so
        // their order here does not affect the result; each returns a new section object.
        theme.viewSection = theme.getViewSection(context)
        theme.controlSection = theme.getControlSection(context)
        theme.alertSection = theme.getAlertSection(context)
        theme.labelSection = theme.getLabelSection(context)
        theme.calendarSection = theme.getCalendarSection(context)
        theme.memberDutySection = theme.getMemberDutySection(context)
        theme.todaySection = theme.getTodaySection(context)
        theme.imageSection = theme.getImageSection(context)

        // specific options
        theme.lightStatusBarMode = true
        // Fixed flags rather than resources: this theme always requests light status-bar mode and
        // is never marked as a dark style, whatever the device configuration.
        theme.darkStyle = false

        // Unchecked cast: because of type erasure nothing is checked here. The caller picks T, and
        // if T is neither HkTheme nor one of its supertypes, the ClassCastException appears only
        // where the caller uses the result as that type.
        return theme as T
    }

    /**
     * Fills the bar section through property setters on a no-argument BarSection. Any property not
     * set here keeps whatever default BarSection declares.
     */
    override fun getBarSection(context: Context): BarSection {

        val barSection = BarSection()
        // Each line resolves one colour resource to an ARGB int at build time. Later resource
        // changes need a new build call to take effect.
        barSection.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.hk_bar_navigation_large_title)
        barSection.barNavigationButtonText = ContextCompat.getColor(context, R.color.hk_bar_navigation_button_text)
        barSection.barNavigationBackground = ContextCompat.getColor(context, R.color.hk_bar_navigation_background)
        // barTabImageOn and barTabImageOff are separate colours, so selected and unselected tab
        // icons can be tinted differently.
        barSection.barTabImageOn = ContextCompat.getColor(context, R.color.hk_bar_tab_image_on)
        barSection.barTabImageOff = ContextCompat.getColor(context, R.color.hk_bar_tab_image_off)
        barSection.barTabBorderTop = ContextCompat.getColor(context, R.color.hk_bar_tab_border_top)
        barSection.barTabBackground = ContextCompat.getColor(context, R.color.hk_bar_tab_background)

        return barSection
    }

    /**
     * ViewSection is built positionally with twenty Int arguments. Since every parameter has the
     * same type, swapping two lines still compiles and silently shifts colours to the wrong slots,
     * so the order must match ViewSection's constructor exactly.
     */
    override fun getViewSection(context: Context): ViewSection {

        val viewSection = ViewSection(
                ContextCompat.getColor(context, R.color.hk_view_list_background),
                ContextCompat.getColor(context, R.color.hk_view_list_border_bottom),
                ContextCompat.getColor(context, R.color.hk_view_list_title),
                ContextCompat.getColor(context, R.color.hk_view_list_subtilte),
                ContextCompat.getColor(context, R.color.hk_view_list_detail),
                ContextCompat.getColor(context, R.color.hk_view_list_icon),
                ContextCompat.getColor(context, R.color.hk_view_group_header),
                ContextCompat.getColor(context, R.color.hk_view_group_header_background),
                ContextCompat.getColor(context, R.color.hk_view_group_footer),
                ContextCompat.getColor(context, R.color.hk_view_list_text_field),
                ContextCompat.getColor(context, R.color.hk_view_list_text_placeholder),
                ContextCompat.getColor(context, R.color.hk_view_list_text_disable),
                ContextCompat.getColor(context, R.color.hk_view_font),
                ContextCompat.getColor(context, R.color.hk_view_font_sub),
                ContextCompat.getColor(context, R.color.hk_view_font_guide),
                ContextCompat.getColor(context, R.color.hk_view_font_disable),
                ContextCompat.getColor(context, R.color.hk_view_font_checkbox),
                ContextCompat.getColor(context, R.color.hk_view_font_checkbox_on),
                ContextCompat.getColor(context, R.color.hk_view_font_emphasis),
                ContextCompat.getColor(context, R.color.hk_view_font_theme)
        )

        // The section is complete once constructed; nothing else in this class modifies it
        // afterwards.
        return viewSection
    }

    /**
     * ControlSection also takes twenty-one positional Ints. The groups run: primary button
     * colours, their "on" and disabled variants, action-button colours, image on/off, secondary
     * and tertiary buttons, basic action text, switch box and icon on/off, then the option-button
     * "off" background last. Reordering any argument misassigns colours without a compile error.
     */
    override fun getControlSection(context: Context): ControlSection {

        val controlSection = ControlSection(
                ContextCompat.getColor(context, R.color.hk_control_button_background),
                ContextCompat.getColor(context, R.color.hk_control_button_text),
                ContextCompat.getColor(context, R.color.hk_control_button_background_on),
                ContextCompat.getColor(context, R.color.hk_control_button_text_on),
                ContextCompat.getColor(context, R.color.hk_control_button_text_disable),
                ContextCompat.getColor(context, R.color.hk_control_button_action_text),
                ContextCompat.getColor(context, R.color.hk_control_button_action_text_emphasis),
                ContextCompat.getColor(context, R.color.hk_control_button_action_background),
                ContextCompat.getColor(context, R.color.hk_control_button_image_on),
                ContextCompat.getColor(context, R.color.hk_control_button_image_off),
                ContextCompat.getColor(context, R.color.hk_control_button02_background),
                ContextCompat.getColor(context, R.color.hk_control_button02_text),
                ContextCompat.getColor(context, R.color.hk_control_button03_background),
                ContextCompat.getColor(context, R.color.hk_control_button03_text),
                ContextCompat.getColor(context, R.color.hk_control_basic_button_action_text),
                ContextCompat.getColor(context, R.color.hk_control_basic_button_action_text_emphasis),
                ContextCompat.getColor(context, R.color.hk_control_switch_box_on),
                ContextCompat.getColor(context, R.color.hk_control_switch_box_off),
                ContextCompat.getColor(context, R.color.hk_control_switch_icon_on),
                ContextCompat.getColor(context, R.color.hk_control_switch_icon_off),
                ContextCompat.getColor(context, R.color.hk_control_option_button_bg_off)
        )

        // Returned as-is to build, which stores it on the new theme.
        return controlSection
    }

    /**
     * Uses named setters like BarSection, so the assignment order here is free. Each property is
     * tied to its resource by name rather than by position.
     */
    override fun getAlertSection(context: Context): AlertSection {

        val alertSection = AlertSection()
        // Alert navigation colours are separate from the bar section's navigation colours, so
        // dialogs can differ from the main navigation bar.
        alertSection.alertNavigationTitle = ContextCompat.getColor(context, R.color.hk_alert_navigation_title)
        alertSection.alertNavigationBackground = ContextCompat.getColor(context, R.color.hk_alert_navigation_background)
        alertSection.alertViewContents = ContextCompat.getColor(context, R.color.hk_alert_view_contents)
        alertSection.alertViewTitle = ContextCompat.getColor(context, R.color.hk_alert_view_title)
        alertSection.alertViewDetail = ContextCompat.getColor(context, R.color.hk_alert_view_detail)
        alertSection.alertViewDisable = ContextCompat.getColor(context, R.color.hk_alert_view_disable)
        alertSection.alertViewBorder = ContextCompat.getColor(context, R.color.hk_alert_view_border)
        alertSection.alertViewBackground = ContextCompat.getColor(context, R.color.hk_alert_view_background)
        alertSection.alertButtonActionText = ContextCompat.getColor(context, R.color.hk_alert_button_action_text)
        alertSection.alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.hk_alert_button_action_text_emphasis)
        alertSection.alertButtonActionBackground = ContextCompat.getColor(context, R.color.hk_alert_button_action_background)

        return alertSection
    }

    /**
     * Only four label colours are set. Any further LabelSection properties keep their class
     * defaults.
     */
    override fun getLabelSection(context: Context): LabelSection {

        val labelSection = LabelSection()

        labelSection.labelLabel = ContextCompat.getColor(context, R.color.hk_label_label)
        labelSection.labelLabelText = ContextCompat.getColor(context, R.color.hk_label_label_text)
        labelSection.labelGray = ContextCompat.getColor(context, R.color.hk_label_gray)
        labelSection.labelText = ContextCompat.getColor(context, R.color.hk_label_text)

        return labelSection
    }

    /**
     * Eighteen calendar colours are set by name. The "today" entries come in pairs for normal and
     * holiday dates (circle versus circle date, holiday versus holiday date), so text stays
     * legible on the highlighted circle in both cases.
     */
    override fun getCalendarSection(context: Context): CalendarSection {

        val calendarSection = CalendarSection()
        calendarSection.calendarDutySummary = ContextCompat.getColor(context, R.color.hk_calendar_duty_summary)
        calendarSection.calendarWeek = ContextCompat.getColor(context, R.color.hk_calendar_week)
        calendarSection.calendarDate = ContextCompat.getColor(context, R.color.hk_calendar_date)
        calendarSection.calendarHoliday = ContextCompat.getColor(context, R.color.hk_calendar_holiday)
        calendarSection.calendarLunar = ContextCompat.getColor(context, R.color.hk_calendar_lunar)
        calendarSection.calendarEvent = ContextCompat.getColor(context, R.color.hk_calendar_event)
        calendarSection.calendarBorder = ContextCompat.getColor(context, R.color.hk_calendar_border)
        calendarSection.calendarTodayBorder = ContextCompat.getColor(context, R.color.hk_calendar_today_border)
        calendarSection.calendarTodayCircle = ContextCompat.getColor(context, R.color.hk_calendar_today_circle)
        calendarSection.calendarTodayCircleDate = ContextCompat.getColor(context, R.color.hk_calendar_today_circle_date)
        calendarSection.calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.hk_calendar_today_circle_holiday)
        calendarSection.calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.hk_calendar_today_circle_holiday_date)
        calendarSection.calendarDateSelectBackground = ContextCompat.getColor(context, R.color.hk_calendar_date_select_background)
        calendarSection.calendarHappydayBackground = ContextCompat.getColor(context, R.color.hk_calendar_happyday_background)
        // Three remove-duty colours (foreground, background and a separate transparent variant)
        // are resolved independently. Each must exist as its own resource even if they look alike.
        calendarSection.calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.hk_calendar_remove_duty_color)
        calendarSection.calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.hk_calendar_remove_duty_background)
        calendarSection.calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.hk_calendar_remove_duty_transparent)
        // Add-duty background is the last calendar entry; there is no matching add-duty foreground
        // colour in this section.
        calendarSection.calendarAddDutyBackground = ContextCompat.getColor(context, R.color.hk_calendar_add_duty_background)

        return calendarSection
    }

    /**
     * MemberDutySection is positional with twelve Ints. The order here is: own name, member name,
     * week text and background, holiday, border, today border and background, special-day
     * background, group text and background, then remove-duty colour. It must match the
     * constructor.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {

        val memberDutySection = MemberDutySection(
                ContextCompat.getColor(context, R.color.hk_memberduty_myname),
                ContextCompat.getColor(context, R.color.hk_memberduty_membername),
                ContextCompat.getColor(context, R.color.hk_memberduty_week),
                ContextCompat.getColor(context, R.color.hk_memberduty_week_background),
                ContextCompat.getColor(context, R.color.hk_memberduty_holiday),
                ContextCompat.getColor(context, R.color.hk_memberduty_border),
                ContextCompat.getColor(context, R.color.hk_memberduty_today_border),
                ContextCompat.getColor(context, R.color.hk_memberduty_today_background),
                ContextCompat.getColor(context, R.color.hk_memberduty_happyday_background),
                ContextCompat.getColor(context, R.color.hk_memberduty_group),
                ContextCompat.getColor(context, R.color.hk_memberduty_group_background),
                ContextCompat.getColor(context, R.color.hk_memberduty_remove_duty_color)
        )

        // The blank line before the closing brace has no effect.
        return memberDutySection

    }

    /**
     * Three positional colours: the list title followed by two list backgrounds, which let
     * consecutive rows use different backgrounds.
     */
    override fun getTodaySection(context: Context): TodaySection {

        val todaySection = TodaySection(
                ContextCompat.getColor(context, R.color.hk_today_list_title),
                ContextCompat.getColor(context, R.color.hk_today_list_background1),
                ContextCompat.getColor(context, R.color.hk_today_list_background2)
        )

        return todaySection
    }

    /**
     * Unlike the colour sections, nothing here is resolved through context: every slot stores an
     * Int resource ID from R.drawable or R.raw. A missing or wrong image only shows up when a view
     * later loads that ID.
     */
    override fun getImageSection(context: Context): ImageSection {

        // Navigation icons are assigned by name on a no-argument NavigationImage. Several property
        // names differ from their drawable names (done uses navi_bt_ok, stats uses
        // navi_bt_analysis, fold uses navi_bt_arrow2), so search by property, not by file name.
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

        // Tabs come in normal/on pairs for five tabs. Each "On" field is the selected-state
        // drawable and the plain field the unselected one.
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

        // ListImage takes thirteen positional drawable IDs. Because they are all Ints, the order
        // must follow ListImage's constructor; a swap shows the wrong icon rather than failing.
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
                R.drawable.list_bt_groupout)

        // Setup icons come from R.raw, not R.drawable, so whatever loads SetupImage must read them
        // as raw resources. The lock and unlock entries are adjacent, and their order decides
        // which state shows which icon.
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

        // Ten positional button drawables. The checkbox and sticker-history entries each have a
        // following "on" variant, so each pair's order decides the unchecked and checked
        // appearance.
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
                R.drawable.bt_add)

        // A single member icon is the only IconImage argument.
        val iconImage = IconImage(R.drawable.group_i_member)

        // ThemeImage takes forty-three positional drawable IDs. The same drawable fills more than
        // one slot: hk_bear, hk_food, hk_tourist and hk_bus each appear twice and hk_setup_pattern
        // three times. Those slots therefore show identical art, and changing one of those
        // resources changes every slot that uses it.
        val themeImage = ThemeImage(
                R.drawable.hk_img_bg,
                R.drawable.hk_nav_pattern,
                R.drawable.hk_tourist,
                R.drawable.hk_golden,
                R.drawable.hk_bus,
                R.drawable.hk_food,
                R.drawable.hk_bear,
                R.drawable.hk_tab_pattern,
                R.drawable.hk_duty_summary,
                R.drawable.hk_bear,
                R.drawable.hk_food,
                R.drawable.hk_tourist,
                R.drawable.hk_bus,
                R.drawable.hk_pagoda,
                R.drawable.hk_tea,
                R.drawable.hk_alert,
                R.drawable.hk_intro,
                R.drawable.hk_list_i01,
                R.drawable.hk_list_i02,
                R.drawable.hk_group_basic01,
                R.drawable.hk_group_basic02,
                R.drawable.hk_alarm01,
                R.drawable.hk_alarm02,
                R.drawable.hk_alarm03,
                R.drawable.hk_alarm04,
                R.drawable.hk_alarm05,
                R.drawable.hk_alarm06,
                R.drawable.hk_alarm07,
                R.drawable.hk_alarm08,
                R.drawable.hk_alarm09,
                R.drawable.hk_alarm10,
                R.drawable.hk_setup_ship,
                R.drawable.hk_setup_tower,
                R.drawable.hk_setup_pattern,
                R.drawable.hk_setup_mantion,
                R.drawable.hk_setup_temple,
                R.drawable.hk_setup_pattern,
                R.drawable.hk_setup_pattern,
                R.drawable.hk_setup_castle,
                R.drawable.hk_setup_pot,
                R.drawable.hk_setup_pagoda,
                R.drawable.hk_setup_lock,
                R.drawable.hk_setup_unlock)

        // Assembles the seven image groups into one ImageSection through setters. Any image group
        // not assigned here keeps ImageSection's default.
        val imageSection = ImageSection()
        imageSection.navigationImage = navigationImage
        imageSection.tabImage = tabImage
        imageSection.listImage = listImage
        imageSection.setupImage = setupImage
        imageSection.buttonImage = buttonImage
        imageSection.iconImage = iconImage
        imageSection.themeImage = themeImage

        // build stores this on the new theme as imageSection, completing the resource-ID half of
        // the theme.
        return imageSection
    }

}
