/*
 * Turns a Context into a fully populated theme model. Colour resource ids are resolved to colour
 * ints through ContextCompat.getColor and grouped into section objects. Drawable and raw resource
 * ids are gathered, unresolved, into image groups. Control enters at build, which creates a new
 * HomehobbyTheme, sets four base colours, then calls each section getter with the same context and
 * assigns the results to the new instance. The getters read nothing but their context argument and
 * each returns a freshly made object, so they share no state and their call order in build does
 * not change the outcome.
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
 * The class is final by Kotlin's default, so the getter overrides below are the last word for this
 * theme and no subclass can replace one of them.
 */
class HomehobbyTheme : ThemeModel() {
    /**
     * Builds and returns a separate instance rather than filling this one, so the receiver's own
     * fields are never touched here and callers must keep the returned object.
     */
    override fun <T : ThemeModel> build(context: Context): T {

        val theme: HomehobbyTheme = HomehobbyTheme()

        // ContextCompat.getColor resolves against the context's current resources, so a context
        // with another configuration, such as night mode qualifiers, can yield different ints. A
        // colour declared as #FF0000 comes back as 0xFFFF0000, which is -65536, because an opaque
        // alpha is filled in. A missing id throws Resources.NotFoundException and aborts the whole
        // build.
        theme.primaryColor = ContextCompat.getColor(context, R.color.homehobby_primary)
        theme.secondaryColor = ContextCompat.getColor(context, R.color.homehobby_secondary)
        theme.allBackgroundColor = ContextCompat.getColor(context, R.color.homehobby_all_background)
        theme.themeBackgroundColor = ContextCompat.getColor(context, R.color.homehobby_theme_background)

        // The getters are called on this but use only context, so calling them on theme would give
        // the same values. Each call builds a new section, so two built themes never share a
        // section instance.
        theme.barSection = getBarSection(context)
        theme.viewSection = getViewSection(context)
        theme.controlSection = getControlSection(context)
        theme.alertSection = getAlertSection(context)

        theme.labelSection = getLabelSection(context)
        theme.calendarSection = getCalendarSection(context)
        theme.memberDutySection = getMemberDutySection(context)
        theme.todaySection = getTodaySection(context)

        // Placed last only by choice: it reads no colour from the sections set above.
        theme.imageSection = getImageSection(context)

        // These two flags are fixed literals rather than resources, so unlike every colour above
        // they stay the same whatever the context's configuration.
        theme.darkStyle = false
        theme.lightStatusBarMode = true

        // The cast is unchecked because T is erased at runtime. Binding T to a ThemeModel subtype
        // that HomehobbyTheme does not extend still compiles, and the ClassCastException then
        // appears only where the caller uses the result as that type.
        return theme as T
    }

    /**
     * Sets eleven colours by property name on a default-constructed AlertSection; any property not
     * assigned here keeps whatever default AlertSection gives it.
     */
    override fun getAlertSection(context: Context): AlertSection {

        val alertSection = AlertSection()

        alertSection.alertNavigationTitle = ContextCompat.getColor(context, R.color.homehobby_alert_navigation_title)
        alertSection.alertNavigationBackground = ContextCompat.getColor(context, R.color.homehobby_alert_navigation_background)
        alertSection.alertViewContents = ContextCompat.getColor(context, R.color.homehobby_alert_view_contents)
        alertSection.alertViewTitle = ContextCompat.getColor(context, R.color.homehobby_alert_view_title)
        alertSection.alertViewDetail = ContextCompat.getColor(context, R.color.homehobby_alert_view_detail)
        alertSection.alertViewDisable = ContextCompat.getColor(context, R.color.homehobby_alert_view_disable)
        alertSection.alertViewBorder = ContextCompat.getColor(context, R.color.homehobby_alert_view_border)
        alertSection.alertViewBackground = ContextCompat.getColor(context, R.color.homehobby_alert_view_background)
        alertSection.alertButtonActionText = ContextCompat.getColor(context, R.color.homehobby_alert_button_action_text)
        alertSection.alertButtonActionTextEmphasis =
            ContextCompat.getColor(context, R.color.homehobby_alert_button_action_text_emphasis)
        alertSection.alertButtonActionBackground =
            ContextCompat.getColor(context, R.color.homehobby_alert_button_action_background)

        return alertSection
    }

    /**
     * Seven colours for the navigation bar and tab bar, set by name. The tab image on and off
     * values are colour ints, kept apart from the tab drawable ids that getImageSection supplies.
     */
    override fun getBarSection(context: Context): BarSection {

        val barSection = BarSection()

        barSection.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.homehobby_bar_navigation_large_title)
        barSection.barNavigationButtonText = ContextCompat.getColor(context, R.color.homehobby_bar_navigation_button_text)
        barSection.barNavigationBackground = ContextCompat.getColor(context, R.color.homehobby_bar_navigation_background)
        barSection.barTabImageOn = ContextCompat.getColor(context, R.color.homehobby_bar_tab_image_on)
        barSection.barTabImageOff = ContextCompat.getColor(context, R.color.homehobby_bar_tab_image_off)
        barSection.barTabBorderTop = ContextCompat.getColor(context, R.color.homehobby_bar_tab_border_top)
        barSection.barTabBackground = ContextCompat.getColor(context, R.color.homehobby_bar_tab_background)

        return barSection
    }

    /**
     * Eighteen colours set by name on a default-constructed CalendarSection. Because each value is
     * tied to a named property, an ordering slip cannot misplace a colour here, unlike in the
     * positional sections.
     */
    override fun getCalendarSection(context: Context): CalendarSection {

        val calendarSection = CalendarSection()

        calendarSection.calendarDutySummary = ContextCompat.getColor(context, R.color.homehobby_calendar_duty_summary)
        calendarSection.calendarWeek = ContextCompat.getColor(context, R.color.homehobby_calendar_week)
        calendarSection.calendarDate = ContextCompat.getColor(context, R.color.homehobby_calendar_date)
        calendarSection.calendarHoliday = ContextCompat.getColor(context, R.color.homehobby_calendar_holiday)
        calendarSection.calendarLunar = ContextCompat.getColor(context, R.color.homehobby_calendar_lunar)
        calendarSection.calendarEvent = ContextCompat.getColor(context, R.color.homehobby_calendar_event)
        calendarSection.calendarBorder = ContextCompat.getColor(context, R.color.homehobby_calendar_border)
        calendarSection.calendarTodayBorder = ContextCompat.getColor(context, R.color.homehobby_calendar_today_border)
        calendarSection.calendarTodayCircle = ContextCompat.getColor(context, R.color.homehobby_calendar_today_circle)
        calendarSection.calendarTodayCircleDate =
            ContextCompat.getColor(context, R.color.homehobby_calendar_today_circle_date)
        calendarSection.calendarTodayCircleHoliday =
            ContextCompat.getColor(context, R.color.homehobby_calendar_today_circle_holiday)
        calendarSection.calendarTodayCircleHolidayDate =
            ContextCompat.getColor(context, R.color.homehobby_calendar_today_circle_holiday_date)
        calendarSection.calendarDateSelectBackground =
            ContextCompat.getColor(context, R.color.homehobby_calendar_date_select_background)
        calendarSection.calendarHappydayBackground =
            ContextCompat.getColor(context, R.color.homehobby_calendar_happyday_background)
        calendarSection.calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.homehobby_calendar_remove_duty_color)
        calendarSection.calendarRemoveDutyBackground =
            ContextCompat.getColor(context, R.color.homehobby_calendar_remove_duty_background)
        // getColor keeps the resource's alpha byte, so any translucency declared in the resource
        // reaches the section unchanged.
        calendarSection.calendarRemoveDutyTransparent =
            ContextCompat.getColor(context, R.color.homehobby_calendar_remove_duty_transparent)
        calendarSection.calendarAddDutyBackground =
            ContextCompat.getColor(context, R.color.homehobby_calendar_add_duty_background)

        return calendarSection
    }

    /**
     * Unlike the setter-built sections, ControlSection takes its 21 colours positionally. Every
     * argument is an Int, so a reordered or shifted argument still compiles and only shows up as
     * wrong colours on screen; keep this list in the order of ControlSection's constructor
     * parameters.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
            ContextCompat.getColor(context, R.color.homehobby_control_button_background),
            ContextCompat.getColor(context, R.color.homehobby_control_button_text),
            ContextCompat.getColor(context, R.color.homehobby_control_button_background_on),
            ContextCompat.getColor(context, R.color.homehobby_control_button_text_on),
            ContextCompat.getColor(context, R.color.homehobby_control_button_text_disable),
            ContextCompat.getColor(context, R.color.homehobby_control_button_action_text),
            ContextCompat.getColor(context, R.color.homehobby_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.homehobby_control_button_action_background),
            ContextCompat.getColor(context, R.color.homehobby_control_button_image_on),
            ContextCompat.getColor(context, R.color.homehobby_control_button_image_off),
            ContextCompat.getColor(context, R.color.homehobby_control_button02_background),
            ContextCompat.getColor(context, R.color.homehobby_control_button02_text),
            ContextCompat.getColor(context, R.color.homehobby_control_button03_background),
            ContextCompat.getColor(context, R.color.homehobby_control_button03_text),
            ContextCompat.getColor(context, R.color.homehobby_control_basic_button_action_text),
            ContextCompat.getColor(context, R.color.homehobby_control_basic_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.homehobby_control_switch_box_on),
            ContextCompat.getColor(context, R.color.homehobby_control_switch_box_off),
            ContextCompat.getColor(context, R.color.homehobby_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.homehobby_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.homehobby_control_option_button_bg_off),
        )
    }

    /**
     * Context is never read in this method: it stores resource ids only, so any loading of the
     * actual drawables or raw files happens later, in the code that displays them.
     */
    override fun getImageSection(context: Context): ImageSection {

        // The navigation and tab groups are filled by named property; every other group below uses
        // a positional constructor, where argument order carries the meaning.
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

        // Five tabs, each assigned a plain id and an On id as a pair, so adding a tab means
        // setting both members.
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

        // Thirteen positional drawable ids. As with every constructor-built group here, the order
        // must match ListImage's parameters, and since all are Int a swap compiles silently.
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

        // These eleven ids come from R.raw rather than R.drawable. They name files kept uncompiled
        // under res/raw, so they are not drawable resources even though they sit beside drawables
        // in ImageSection.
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

        val iconImage = IconImage(R.drawable.group_i_member)

        // Forty-three positional ids, the longest list here. The second is the literal 0, which
        // Android treats as the null resource id (Resources.ID_NULL), so that slot names no
        // resource. Several ids repeat: homehobby_06, _07 and _08 fill two consecutive triples,
        // and homehobby_setup_02 fills three slots, so editing one of those drawables changes
        // every slot that shares it. The setup ids are not in numeric order; slot position, not
        // file number, decides where each is used.
        val themeImage = ThemeImage(
            R.drawable.homehobby_img_bg,
            0,
            R.drawable.homehobby_01,
            R.drawable.homehobby_02,
            R.drawable.homehobby_03,
            R.drawable.homehobby_04,
            R.drawable.homehobby_05,
            R.drawable.homehobby_tab_pattern,
            R.drawable.homehobby_duty_summary,
            R.drawable.homehobby_06,
            R.drawable.homehobby_07,
            R.drawable.homehobby_08,
            R.drawable.homehobby_06,
            R.drawable.homehobby_07,
            R.drawable.homehobby_08,
            R.drawable.homehobby_alert,
            R.drawable.homehobby_intro,
            R.drawable.homehobby_list_i01,
            R.drawable.homehobby_list_i02,
            R.drawable.homehobby_group_basic01,
            R.drawable.homehobby_group_basic02,
            R.drawable.homehobby_alarm01,
            R.drawable.homehobby_alarm02,
            R.drawable.homehobby_alarm03,
            R.drawable.homehobby_alarm04,
            R.drawable.homehobby_alarm05,
            R.drawable.homehobby_alarm06,
            R.drawable.homehobby_alarm07,
            R.drawable.homehobby_alarm08,
            R.drawable.homehobby_alarm09,
            R.drawable.homehobby_alarm10,
            R.drawable.homehobby_setup_05,
            R.drawable.homehobby_setup_01,
            R.drawable.homehobby_setup_02,
            R.drawable.homehobby_setup_03,
            R.drawable.homehobby_setup_04,
            R.drawable.homehobby_setup_02,
            R.drawable.homehobby_setup_02,
            R.drawable.homehobby_setup_06,
            R.drawable.homehobby_setup_07,
            R.drawable.homehobby_setup_08,
            R.drawable.homehobby_setup_11,
            R.drawable.homehobby_setup_10
        )

        // ImageSection is default-constructed and receives all seven groups. Each group object is
        // created fresh in this call, so two ImageSection instances never share one.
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
     * Four label colours, set by name in the same style as the alert, bar and calendar sections.
     */
    override fun getLabelSection(context: Context): LabelSection {

        val labelSection = LabelSection()

        labelSection.labelLabel = ContextCompat.getColor(context, R.color.homehobby_label_label)
        labelSection.labelLabelText = ContextCompat.getColor(context, R.color.homehobby_label_label_text)
        labelSection.labelGray = ContextCompat.getColor(context, R.color.homehobby_label_gray)
        labelSection.labelText = ContextCompat.getColor(context, R.color.homehobby_label_text)

        return labelSection
    }

    /**
     * Twelve colours passed positionally. The same ordering rule as in getControlSection applies,
     * with no compiler check because every argument is an Int.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
            ContextCompat.getColor(context, R.color.homehobby_memberduty_myname),
            ContextCompat.getColor(context, R.color.homehobby_memberduty_membername),
            ContextCompat.getColor(context, R.color.homehobby_memberduty_week),
            ContextCompat.getColor(context, R.color.homehobby_memberduty_week_background),
            ContextCompat.getColor(context, R.color.homehobby_memberduty_holiday),
            ContextCompat.getColor(context, R.color.homehobby_memberduty_border),
            ContextCompat.getColor(context, R.color.homehobby_memberduty_today_border),
            ContextCompat.getColor(context, R.color.homehobby_memberduty_today_background),
            ContextCompat.getColor(context, R.color.homehobby_memberduty_happyday_background),
            ContextCompat.getColor(context, R.color.homehobby_memberduty_group),
            ContextCompat.getColor(context, R.color.homehobby_memberduty_group_background),
            ContextCompat.getColor(context, R.color.homehobby_memberduty_remove_duty_color),
        )
    }

    /**
     * Positional like the other constructor-built sections. The two background colours go to
     * separate parameters, so swapping background1 and background2 would compile and silently swap
     * the colours.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            ContextCompat.getColor(context, R.color.homehobby_today_list_title),
            ContextCompat.getColor(context, R.color.homehobby_today_list_background1),
            ContextCompat.getColor(context, R.color.homehobby_today_list_background2),
        )
    }

    /**
     * Twenty colours passed positionally, all resolved with one context so the section reflects a
     * single configuration. Keep the list in the order of ViewSection's constructor parameters.
     */
    override fun getViewSection(context: Context): ViewSection {
        return ViewSection(
            ContextCompat.getColor(context, R.color.homehobby_view_list_background),
            ContextCompat.getColor(context, R.color.homehobby_view_list_border_bottom),
            ContextCompat.getColor(context, R.color.homehobby_view_list_title),
            ContextCompat.getColor(context, R.color.homehobby_view_list_subtilte),
            ContextCompat.getColor(context, R.color.homehobby_view_list_detail),
            ContextCompat.getColor(context, R.color.homehobby_view_list_icon),
            ContextCompat.getColor(context, R.color.homehobby_view_group_header),
            ContextCompat.getColor(context, R.color.homehobby_view_group_header_background),
            ContextCompat.getColor(context, R.color.homehobby_view_group_footer),
            ContextCompat.getColor(context, R.color.homehobby_view_list_text_field),
            ContextCompat.getColor(context, R.color.homehobby_view_list_text_placeholder),
            ContextCompat.getColor(context, R.color.homehobby_view_list_text_disable),
            ContextCompat.getColor(context, R.color.homehobby_view_font),
            ContextCompat.getColor(context, R.color.homehobby_view_font_sub),
            ContextCompat.getColor(context, R.color.homehobby_view_font_guide),
            ContextCompat.getColor(context, R.color.homehobby_view_font_disable),
            ContextCompat.getColor(context, R.color.homehobby_view_font_checkbox),
            ContextCompat.getColor(context, R.color.homehobby_view_font_checkbox_on),
            ContextCompat.getColor(context, R.color.homehobby_view_font_emphasis),
            ContextCompat.getColor(context, R.color.homehobby_view_font_theme),
        )
    }
}
