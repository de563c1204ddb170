/*
 * Builds a Halloween-styled ThemeModel. Colors are resolved through the supplied Context into
 * packed ARGB ints, and images are collected as drawable and raw resource IDs. build() is the
 * entry point: it creates a fresh instance, fills its four base colors, calls each section getter
 * on that instance, stores the returned objects and then sets the two mode flags. None of the
 * getters reads the theme's fields, and each returns a new section object on every call, using the
 * Context only for color lookups. Image sections keep unresolved resource IDs, so no image is
 * loaded here.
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
 * The color getters read only resources prefixed halloween_. The navigation, tab, list, setup,
 * button and icon images use unprefixed resource names, and only ThemeImage points at halloween_
 * drawables.
 */
class HalloweenTheme : ThemeModel() {
    /**
     * The receiver is never modified: a new HalloweenTheme is filled and returned. The result does
     * not depend on the state of the instance build is called on, and existing instances keep
     * whatever they already held.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        val themeModel = HalloweenTheme()
        // ContextCompat.getColor resolves against the Context's current configuration and theme. A
        // Context with different resource qualifiers, for example night mode, can therefore yield
        // different ints. A missing resource throws Resources.NotFoundException rather than
        // falling back to a default.
        themeModel.primaryColor = ContextCompat.getColor(context, R.color.halloween_primary)
        themeModel.secondaryColor = ContextCompat.getColor(context, R.color.halloween_secondary)
        themeModel.allBackgroundColor =
            ContextCompat.getColor(context, R.color.halloween_all_background)
        themeModel.themeBackgroundColor =
            ContextCompat.getColor(context, R.color.halloween_theme_background)
        // The section getters are invoked on the new instance rather than on this. None of the
        // shown overrides reads the theme's fields, so the order of these calls carries no
        // dependency, and the four base colors set above are not inputs to any section.
        themeModel.barSection = themeModel.getBarSection(context)
        themeModel.viewSection = themeModel.getViewSection(context)
        themeModel.controlSection = themeModel.getControlSection(context)
        themeModel.alertSection = themeModel.getAlertSection(context)
        themeModel.labelSection = themeModel.getLabelSection(context)
        themeModel.calendarSection = themeModel.getCalendarSection(context)
        themeModel.memberDutySection = themeModel.getMemberDutySection(context)
        themeModel.todaySection = themeModel.getTodaySection(context)
        themeModel.imageSection = themeModel.getImageSection(context)
        // The flags are set after the sections and do not change them.
        themeModel.lightStatusBarMode = true
        themeModel.darkStyle = false
        // Because T is erased at runtime, this cast performs no check here. If a caller asks for a
        // T that HalloweenTheme is not, the ClassCastException appears at the call site where the
        // result is used as T, not inside build.
        return themeModel as T
    }

    /**
     * Sets eleven fields on a freshly created AlertSection, each from a halloween_alert_ color, so
     * every call returns an independent object. Any AlertSection field not assigned here keeps
     * whatever default the class gives it.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val alertSection = AlertSection()
        alertSection.alertNavigationTitle =
            ContextCompat.getColor(context, R.color.halloween_alert_navigation_title)
        alertSection.alertNavigationBackground =
            ContextCompat.getColor(context, R.color.halloween_alert_navigation_background)
        alertSection.alertViewContents =
            ContextCompat.getColor(context, R.color.halloween_alert_view_contents)
        alertSection.alertViewTitle =
            ContextCompat.getColor(context, R.color.halloween_alert_view_title)
        alertSection.alertViewDetail =
            ContextCompat.getColor(context, R.color.halloween_alert_view_detail)
        alertSection.alertViewDisable =
            ContextCompat.getColor(context, R.color.halloween_alert_view_disable)
        alertSection.alertViewBorder =
            ContextCompat.getColor(context, R.color.halloween_alert_view_border)
        alertSection.alertViewBackground =
            ContextCompat.getColor(context, R.color.halloween_alert_view_background)
        alertSection.alertButtonActionText =
            ContextCompat.getColor(context, R.color.halloween_alert_button_action_text)
        alertSection.alertButtonActionTextEmphasis =
            ContextCompat.getColor(context, R.color.halloween_alert_button_action_text_emphasis)
        alertSection.alertButtonActionBackground =
            ContextCompat.getColor(context, R.color.halloween_alert_button_action_background)
        return alertSection
    }

    /**
     * Sets seven bar colors by property assignment: three for the navigation bar and four for the
     * tab bar. A renamed resource fails at compile time, but a field left out compiles and
     * silently keeps its default.
     */
    override fun getBarSection(context: Context): BarSection {
        val barSection = BarSection()
        barSection.barNavigationLargeTitle =
            ContextCompat.getColor(context, R.color.halloween_bar_navigation_large_title)
        barSection.barNavigationButtonText =
            ContextCompat.getColor(context, R.color.halloween_bar_navigation_button_text)
        barSection.barNavigationBackground =
            ContextCompat.getColor(context, R.color.halloween_bar_navigation_background)
        barSection.barTabImageOn =
            ContextCompat.getColor(context, R.color.halloween_bar_tab_image_on)
        barSection.barTabImageOff =
            ContextCompat.getColor(context, R.color.halloween_bar_tab_image_off)
        barSection.barTabBorderTop =
            ContextCompat.getColor(context, R.color.halloween_bar_tab_border_top)
        barSection.barTabBackground =
            ContextCompat.getColor(context, R.color.halloween_bar_tab_background)
        return barSection
    }

    /**
     * Fills eighteen calendar colors one property at a time on a new CalendarSection. As with the
     * other property-style sections, the resource name written on each line is the only link
     * between a color and its field.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        val calendarSection = CalendarSection()
        calendarSection.calendarDutySummary =
            ContextCompat.getColor(context, R.color.halloween_calendar_duty_summary)
        calendarSection.calendarWeek =
            ContextCompat.getColor(context, R.color.halloween_calendar_week)
        calendarSection.calendarDate =
            ContextCompat.getColor(context, R.color.halloween_calendar_date)
        calendarSection.calendarHoliday =
            ContextCompat.getColor(context, R.color.halloween_calendar_holiday)
        calendarSection.calendarLunar =
            ContextCompat.getColor(context, R.color.halloween_calendar_lunar)
        calendarSection.calendarEvent =
            ContextCompat.getColor(context, R.color.halloween_calendar_event)
        calendarSection.calendarBorder =
            ContextCompat.getColor(context, R.color.halloween_calendar_border)
        calendarSection.calendarTodayBorder =
            ContextCompat.getColor(context, R.color.halloween_calendar_today_border)
        calendarSection.calendarTodayCircle =
            ContextCompat.getColor(context, R.color.halloween_calendar_today_circle)
        calendarSection.calendarTodayCircleDate =
            ContextCompat.getColor(context, R.color.halloween_calendar_today_circle_date)
        calendarSection.calendarTodayCircleHoliday =
            ContextCompat.getColor(context, R.color.halloween_calendar_today_circle_holiday)
        calendarSection.calendarTodayCircleHolidayDate =
            ContextCompat.getColor(context, R.color.halloween_calendar_today_circle_holiday_date)
        calendarSection.calendarDateSelectBackground =
            ContextCompat.getColor(context, R.color.halloween_calendar_date_select_background)
        calendarSection.calendarHappydayBackground =
            ContextCompat.getColor(context, R.color.halloween_calendar_happyday_background)
        calendarSection.calendarRemoveDutyColor =
            ContextCompat.getColor(context, R.color.halloween_calendar_remove_duty_color)
        calendarSection.calendarRemoveDutyBackground =
            ContextCompat.getColor(context, R.color.halloween_calendar_remove_duty_background)
        // This resource is resolved like any other color; whatever alpha it defines is kept in the
        // top byte of the returned ARGB int.
        calendarSection.calendarRemoveDutyTransparent =
            ContextCompat.getColor(context, R.color.halloween_calendar_remove_duty_transparent)
        calendarSection.calendarAddDutyBackground =
            ContextCompat.getColor(context, R.color.halloween_calendar_add_duty_background)
        return calendarSection
    }

    /**
     * ControlSection receives 21 Ints in constructor order, so the order of these lines must match
     * its parameter list. Swapping two lines still compiles because every argument has the same
     * type; the result would only show the wrong colors.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
            ContextCompat.getColor(context, R.color.halloween_control_button_background),
            ContextCompat.getColor(context, R.color.halloween_control_button_text),
            ContextCompat.getColor(context, R.color.halloween_control_button_background_on),
            ContextCompat.getColor(context, R.color.halloween_control_button_text_on),
            ContextCompat.getColor(context, R.color.halloween_control_button_text_disable),
            ContextCompat.getColor(context, R.color.halloween_control_button_action_text),
            ContextCompat.getColor(context, R.color.halloween_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.halloween_control_button_action_background),
            ContextCompat.getColor(context, R.color.halloween_control_button_image_on),
            ContextCompat.getColor(context, R.color.halloween_control_button_image_off),
            ContextCompat.getColor(context, R.color.halloween_control_button02_background),
            ContextCompat.getColor(context, R.color.halloween_control_button02_text),
            ContextCompat.getColor(context, R.color.halloween_control_button03_background),
            ContextCompat.getColor(context, R.color.halloween_control_button03_text),
            ContextCompat.getColor(context, R.color.halloween_control_basic_button_action_text),
            ContextCompat.getColor(
                context,
                R.color.halloween_control_basic_button_action_text_emphasis
            ),
            ContextCompat.getColor(context, R.color.halloween_control_switch_box_on),
            ContextCompat.getColor(context, R.color.halloween_control_switch_box_off),
            ContextCompat.getColor(context, R.color.halloween_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.halloween_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.halloween_control_option_button_bg_off)
        )
    }

    /**
     * No color is resolved here, and context is not used. The section holds resource IDs only, so
     * an ID that names the wrong resource is not noticed until something loads it.
     */
    override fun getImageSection(context: Context): ImageSection {
        // Navigation icons use the _w drawable variants for all 25 slots except alarmAll, which
        // points at navi_bt_alarm_all.
        val navigationImage = NavigationImage()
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
        // Each of the five tabs gets a plain drawable and an On drawable, ten assignments in all.
        val tabImage = TabImage()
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
        // ListImage, SetupImage, ButtonImage, IconImage and ThemeImage take their IDs
        // positionally. The order of each argument list is the only thing that binds a resource to
        // its slot, and because every ID is an Int, a reordering compiles unnoticed. ListImage
        // takes thirteen.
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
        // These eleven are IDs of raw resources rather than drawables. Code that reads them has to
        // open them as raw files, not inflate them as drawables.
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
        // Ten button drawables in constructor order. Unlike the other button entries, the third
        // one comes from the i_ prefixed set.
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
        // The trailing comma after the single argument is allowed by Kotlin and does not add a
        // second parameter.
        val iconImage = IconImage(
            R.drawable.group_i_member,
        )
        // There are 43 IDs in total, and several slots share a drawable. halloween_pumpkin fills
        // three positions, halloween_spiderweb two and halloween_setup_candy three, so editing one
        // of those files changes every slot that uses it. The ten alarm drawables occupy ten
        // consecutive positions.
        val themeImage = ThemeImage(
            R.drawable.halloween_img_bg,
            R.drawable.halloween_nav_pattern,
            R.drawable.halloween_ghost,
            R.drawable.halloween_spider,
            R.drawable.halloween_monster,
            R.drawable.halloween_mummy,
            R.drawable.halloween_pumpkin,
            R.drawable.halloween_tab_pattern,
            R.drawable.halloween_duty_summary,
            R.drawable.halloween_pumpkin,
            R.drawable.halloween_spiderweb,
            R.drawable.halloween_candy,
            R.drawable.halloween_pumpkin,
            R.drawable.halloween_spiderweb,
            R.drawable.halloween_eye,
            R.drawable.halloween_alert,
            R.drawable.halloween_intro,
            R.drawable.halloween_list_i01,
            R.drawable.halloween_list_i02,
            R.drawable.halloween_group_basic01,
            R.drawable.halloween_group_basic02,
            R.drawable.halloween_alarm01,
            R.drawable.halloween_alarm02,
            R.drawable.halloween_alarm03,
            R.drawable.halloween_alarm04,
            R.drawable.halloween_alarm05,
            R.drawable.halloween_alarm06,
            R.drawable.halloween_alarm07,
            R.drawable.halloween_alarm08,
            R.drawable.halloween_alarm09,
            R.drawable.halloween_alarm10,
            R.drawable.halloween_setup_eye,
            R.drawable.halloween_setup_skull,
            R.drawable.halloween_setup_candy,
            R.drawable.halloween_setup_hat,
            R.drawable.halloween_setup_ghost,
            R.drawable.halloween_setup_candy,
            R.drawable.halloween_setup_candy,
            R.drawable.halloween_setup_spiderweb,
            R.drawable.halloween_setup_pumpkin,
            R.drawable.halloween_setup_gift,
            R.drawable.halloween_setup_lock,
            R.drawable.halloween_setup_unlock
        )
        // ImageSection is created empty and filled by property only after all seven groups exist.
        // A group left unassigned here would keep the class default instead of failing to compile.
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
     * Four label colors are set by property on a new LabelSection. labelLabel and labelLabelText
     * are separate resources, so each can be changed without affecting the other.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val labelSection = LabelSection()
        labelSection.labelLabel = ContextCompat.getColor(context, R.color.halloween_label_label)
        labelSection.labelLabelText =
            ContextCompat.getColor(context, R.color.halloween_label_label_text)
        labelSection.labelGray = ContextCompat.getColor(context, R.color.halloween_label_gray)
        labelSection.labelText = ContextCompat.getColor(context, R.color.halloween_label_text)
        return labelSection
    }

    /**
     * Twelve colors are passed positionally to MemberDutySection in its parameter order. The
     * trailing comma after the last one adds no parameter.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection =
        MemberDutySection(
            ContextCompat.getColor(context, R.color.halloween_memberduty_myname),
            ContextCompat.getColor(context, R.color.halloween_memberduty_membername),
            ContextCompat.getColor(context, R.color.halloween_memberduty_week),
            ContextCompat.getColor(context, R.color.halloween_memberduty_week_background),
            ContextCompat.getColor(context, R.color.halloween_memberduty_holiday),
            ContextCompat.getColor(context, R.color.halloween_memberduty_border),
            ContextCompat.getColor(context, R.color.halloween_memberduty_today_border),
            ContextCompat.getColor(context, R.color.halloween_memberduty_today_background),
            ContextCompat.getColor(context, R.color.halloween_memberduty_happyday_background),
            ContextCompat.getColor(context, R.color.halloween_memberduty_group),
            ContextCompat.getColor(context, R.color.halloween_memberduty_group_background),
            ContextCompat.getColor(context, R.color.halloween_memberduty_remove_duty_color),
        )

    /**
     * A title color and two background colors are passed in the order TodaySection declares them;
     * the two backgrounds come from separate resources.
     */
    override fun getTodaySection(context: Context): TodaySection =
        TodaySection(
            ContextCompat.getColor(context, R.color.halloween_today_list_title),
            ContextCompat.getColor(context, R.color.halloween_today_list_background1),
            ContextCompat.getColor(context, R.color.halloween_today_list_background2)
        )

    /**
     * Twenty colors are passed positionally. The list rows come first, then the group header and
     * footer and the text-field states, and the font colors last. The resource
     * halloween_view_list_subtilte is referenced under that exact name, so renaming it in the
     * resources requires the same change here.
     */
    override fun getViewSection(context: Context): ViewSection {
        return ViewSection(
            ContextCompat.getColor(context, R.color.halloween_view_list_background),
            ContextCompat.getColor(context, R.color.halloween_view_list_border_bottom),
            ContextCompat.getColor(context, R.color.halloween_view_list_title),
            ContextCompat.getColor(context, R.color.halloween_view_list_subtilte),
            ContextCompat.getColor(context, R.color.halloween_view_list_detail),
            ContextCompat.getColor(context, R.color.halloween_view_list_icon),
            ContextCompat.getColor(context, R.color.halloween_view_group_header),
            ContextCompat.getColor(context, R.color.halloween_view_group_header_background),
            ContextCompat.getColor(context, R.color.halloween_view_group_footer),
            ContextCompat.getColor(context, R.color.halloween_view_list_text_field),
            ContextCompat.getColor(context, R.color.halloween_view_list_text_placeholder),
            ContextCompat.getColor(context, R.color.halloween_view_list_text_disable),
            ContextCompat.getColor(context, R.color.halloween_view_font),
            ContextCompat.getColor(context, R.color.halloween_view_font_sub),
            ContextCompat.getColor(context, R.color.halloween_view_font_guide),
            ContextCompat.getColor(context, R.color.halloween_view_font_disable),
            ContextCompat.getColor(context, R.color.halloween_view_font_checkbox),
            ContextCompat.getColor(context, R.color.halloween_view_font_checkbox_on),
            ContextCompat.getColor(context, R.color.halloween_view_font_emphasis),
            ContextCompat.getColor(context, R.color.halloween_view_font_theme)
        )
    }
}
