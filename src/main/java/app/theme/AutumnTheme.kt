/*
 * Builds a fixed autumn-styled theme by resolving colour resources through a Context and pairing
 * them with drawable and raw resource IDs. build creates a fresh AutumnTheme, sets its base
 * colours, fills each section by calling the section getters on that new instance, then sets two
 * boolean flags and returns it cast to the caller's type. Every colour getter resolves its values
 * with ContextCompat.getColor at call time, so the stored ints reflect the configuration of the
 * Context passed in. getImageSection instead stores unresolved resource IDs and ignores the
 * Context. None of the getters reads fields of the theme, so their call order inside build creates
 * no dependency between sections.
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
 * Every section comes from an override below, but the overrides only return new objects; the
 * values land in a theme only through build, which fills a new instance rather than this one.
 */
class AutumnTheme : ThemeModel() {
    /**
     * Because build creates its own AutumnTheme, calling it on any instance yields an independent
     * object that shares no section objects with earlier results. T is inferred at the call site,
     * for example val m: ThemeModel = x.build(ctx). Since T is erased, the cast at the end is not
     * checked inside this method, so a caller that asks for a type AutumnTheme does not extend
     * gets a ClassCastException where the result is first used as that type.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        val theme = AutumnTheme()
        // Each colour is resolved once into an ARGB int for the Context's current configuration. A
        // later configuration change, such as switching night mode, does not update values already
        // stored; a new call to build is needed for that.
        theme.primaryColor = ContextCompat.getColor(context, R.color.autumn_primary)
        theme.secondaryColor = ContextCompat.getColor(context, R.color.autumn_secondary)

        theme.allBackgroundColor = ContextCompat.getColor(context, R.color.autumn_all_background)
        theme.themeBackgroundColor = ContextCompat.getColor(context, R.color.autumn_theme_background)
        // Sections are created by the getters of the new theme, and each getter returns a fresh
        // object. Because none of these getters reads theme fields such as primaryColor,
        // reordering these nine lines would not change the result.
        theme.barSection = theme.getBarSection(context)
        theme.viewSection = theme.getViewSection(context)
        theme.controlSection = theme.getControlSection(context)
        theme.alertSection = theme.getAlertSection(context)
        theme.labelSection = theme.getLabelSection(context)
        theme.calendarSection = theme.getCalendarSection(context)
        theme.memberDutySection = theme.getMemberDutySection(context)
        theme.todaySection = theme.getTodaySection(context)
        theme.imageSection = theme.getImageSection(context)
        // These two flags are literal values, not resources, so they stay the same whatever the
        // Context's configuration is, unlike every colour set above.
        theme.darkStyle = false
        theme.lightStatusBarMode = true
        return theme as T
    }

    /**
     * Fills the alert colours through property setters in three groups: navigation bar, alert view
     * body and action button. Each call allocates a new AlertSection, so two themes built
     * separately never share one instance.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val alertSection = AlertSection()
        alertSection.alertNavigationTitle = ContextCompat.getColor(context, R.color.autumn_alert_navigation_title)
        alertSection.alertNavigationBackground = ContextCompat.getColor(context, R.color.autumn_alert_navigation_background)

        alertSection.alertViewContents = ContextCompat.getColor(context, R.color.autumn_alert_view_contents)
        alertSection.alertViewTitle = ContextCompat.getColor(context, R.color.autumn_alert_view_title)
        alertSection.alertViewDetail = ContextCompat.getColor(context, R.color.autumn_alert_view_detail)
        alertSection.alertViewDisable = ContextCompat.getColor(context, R.color.autumn_alert_view_disable)
        alertSection.alertViewBorder = ContextCompat.getColor(context, R.color.autumn_alert_view_border)
        alertSection.alertViewBackground = ContextCompat.getColor(context, R.color.autumn_alert_view_background)

        alertSection.alertButtonActionText = ContextCompat.getColor(context, R.color.autumn_alert_button_action_text)
        alertSection.alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.autumn_alert_button_action_text_emphasis)
        alertSection.alertButtonActionBackground = ContextCompat.getColor(context, R.color.autumn_alert_button_action_background)

        return alertSection
    }

    /**
     * Fills seven bar colours by setter: three for the navigation bar and four for the tab bar,
     * which has separate on and off image colours for selected and unselected tabs.
     */
    override fun getBarSection(context: Context): BarSection {
        val barSection = BarSection()

        barSection.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.autumn_bar_navigation_large_title)
        barSection.barNavigationButtonText = ContextCompat.getColor(context, R.color.autumn_bar_navigation_button_text)
        barSection.barNavigationBackground = ContextCompat.getColor(context, R.color.autumn_bar_navigation_background)

        barSection.barTabImageOn = ContextCompat.getColor(context, R.color.autumn_bar_tab_image_on)
        barSection.barTabImageOff = ContextCompat.getColor(context, R.color.autumn_bar_tab_image_off)
        barSection.barTabBorderTop = ContextCompat.getColor(context, R.color.autumn_bar_tab_border_top)
        barSection.barTabBackground = ContextCompat.getColor(context, R.color.autumn_bar_tab_background)

        return barSection
    }

    /**
     * Sets eighteen calendar colours by setter. The today-circle entries come in four separate
     * values (circle, circle date, circle holiday, circle holiday date), so the marker and the
     * date drawn in it can take different colours on holidays and on ordinary days.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        val calenderSection = CalendarSection()
        calenderSection.calendarDutySummary = ContextCompat.getColor(context, R.color.autumn_calendar_duty_summary)
        calenderSection.calendarWeek = ContextCompat.getColor(context, R.color.autumn_calendar_week)
        calenderSection.calendarDate = ContextCompat.getColor(context, R.color.autumn_calendar_date)
        calenderSection.calendarHoliday = ContextCompat.getColor(context, R.color.autumn_calendar_holiday)
        calenderSection.calendarLunar = ContextCompat.getColor(context, R.color.autumn_calendar_lunar)
        calenderSection.calendarEvent = ContextCompat.getColor(context, R.color.autumn_calendar_event)
        calenderSection.calendarBorder = ContextCompat.getColor(context, R.color.autumn_calendar_border)
        calenderSection.calendarTodayBorder = ContextCompat.getColor(context, R.color.autumn_calendar_today_border)
        calenderSection.calendarTodayCircle = ContextCompat.getColor(context, R.color.autumn_calendar_today_circle)
        calenderSection.calendarTodayCircleDate = ContextCompat.getColor(context, R.color.autumn_calendar_today_circle_date)
        calenderSection.calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.autumn_calendar_today_circle_holiday)
        calenderSection.calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.autumn_calendar_today_circle_holiday_date)
        calenderSection.calendarDateSelectBackground = ContextCompat.getColor(context, R.color.autumn_calendar_date_select_background)
        calenderSection.calendarHappydayBackground = ContextCompat.getColor(context, R.color.autumn_calendar_happyday_background)
        calenderSection.calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.autumn_calendar_remove_duty_color)
        calenderSection.calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.autumn_calendar_remove_duty_background)
        calenderSection.calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.autumn_calendar_remove_duty_transparent)
        calenderSection.calendarAddDutyBackground = ContextCompat.getColor(context, R.color.autumn_calendar_add_duty_background)
        return calenderSection
    }

    /**
     * Passes 21 colours to the constructor by position rather than by name. Every argument is an
     * Int, so two swapped lines still compile and quietly give controls the wrong colours; any new
     * entry has to follow ControlSection's parameter order exactly.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
            ContextCompat.getColor(context, R.color.autumn_control_button_background),
            ContextCompat.getColor(context, R.color.autumn_control_button_text),

            ContextCompat.getColor(context, R.color.autumn_control_button_background_on),
            ContextCompat.getColor(context, R.color.autumn_control_button_text_on),
            ContextCompat.getColor(context, R.color.autumn_control_button_text_disable),

            ContextCompat.getColor(context, R.color.autumn_control_button_action_text),
            ContextCompat.getColor(context, R.color.autumn_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.autumn_control_button_action_background),

            ContextCompat.getColor(context, R.color.autumn_control_button_image_on),
            ContextCompat.getColor(context, R.color.autumn_control_button_image_off),

            ContextCompat.getColor(context, R.color.autumn_control_button02_background),
            ContextCompat.getColor(context, R.color.autumn_control_button02_text),
            ContextCompat.getColor(context, R.color.autumn_control_button03_background),
            ContextCompat.getColor(context, R.color.autumn_control_button03_text),
            ContextCompat.getColor(context, R.color.autumn_control_basic_button_action_text),
            ContextCompat.getColor(context, R.color.autumn_control_basic_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.autumn_control_switch_box_on),
            ContextCompat.getColor(context, R.color.autumn_control_switch_box_off),
            ContextCompat.getColor(context, R.color.autumn_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.autumn_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.autumn_control_option_button_bg_off)
        )
    }

    /**
     * Unlike the colour getters, this one never uses the Context. It stores only resource IDs, so
     * loading each drawable or raw file is left to whatever code displays it, and the result does
     * not depend on the Context's configuration.
     */
    override fun getImageSection(context: Context): ImageSection {
        // The navigation icons are set by property name inside apply, so the order of these lines
        // does not matter here, unlike the positional constructors further down.
        val navigationImage = NavigationImage().apply {
            memberDuty = R.drawable.navi_bt_memberduty_w
            share = R.drawable.navi_bt_share_w
            group = R.drawable.navi_bt_groupboard_w
            setting = R.drawable.navi_bt_list_setting_w
            add = R.drawable.navi_bt_add_w
            event = R.drawable.navi_bt_event_w
            done = R.drawable.navi_bt_ok_w
            unfold = R.drawable.navi_bt_cal_arrow_w
            fold = R.drawable.navi_bt_arrow2_w
            delete = R.drawable.navi_bt_del_w
            alarmAll = R.drawable.navi_bt_alarm_all
            close = R.drawable.navi_bt_close_w
            back = R.drawable.navi_bt_back_w
            next = R.drawable.navi_bt_next_w
            home = R.drawable.navi_bt_home_w
            refresh = R.drawable.navi_bt_refresh_w
            vibrate = R.drawable.navi_bt_vibrate_w
            manageMember = R.drawable.navi_bt_manage_member_w
            inviteFriend = R.drawable.navi_bt_invite_friend_w
            changeLeader = R.drawable.navi_bt_change_leader_w
            stats = R.drawable.navi_bt_analysis_w
            memberDutyTag = R.drawable.navi_bt_memberduty_tag_w
            hamburger = R.drawable.navi_bt_hamburger_w
            pencil = R.drawable.navi_bt_i_pencil_w
            search = R.drawable.navi_bt_search_w
        }

        // Each tab has a plain ID and an On ID, giving five pairs for the unselected and selected
        // state of every tab.
        val tabImage = TabImage().apply {
            today = R.drawable.tab_today
            todayOn = R.drawable.tab_today_on
            calendar = R.drawable.tab_cal
            calendarOn = R.drawable.tab_cal_on
            group = R.drawable.tab_group
            groupOn = R.drawable.tab_group_on
            community = R.drawable.tab_comm
            communityOn = R.drawable.tab_comm_on
            setup = R.drawable.tab_setup
            setupOn = R.drawable.tab_setup_on
        }

        // ListImage receives thirteen drawable IDs by position, so any added or reordered line
        // must match the order of its constructor parameters.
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

        // These eleven IDs refer to R.raw entries, while every other image group in this method
        // uses R.drawable; they are still passed by position.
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

        // ButtonImage receives ten drawable IDs by position, including separate off and on IDs for
        // the checkbox and for the sticker history button.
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

        // IconImage takes a single drawable ID.
        val iconImage = IconImage(R.drawable.group_i_member)

        // ThemeImage receives 43 IDs by position. The same drawable can fill more than one slot;
        // autumn_maple, autumn_socks and autumn_pumpkin each appear twice and autumn_setup_fruit
        // three times, and each position stays its own slot even when it shares a resource.
        // Android never assigns 0 as a resource ID, so code reading the second slot can detect the
        // missing image by comparing it with 0 before trying to load it.
        val themeImage = ThemeImage(
            R.drawable.autumn_img_bg,
            0, // no resource for this slot
            R.drawable.autumn_latte,
            R.drawable.autumn_girl,
            R.drawable.autumn_pumpkin,
            R.drawable.autumn_maple,
            R.drawable.autumn_socks,
            R.drawable.autumn_tab_pattern,
            R.drawable.autumn_duty_summary,
            R.drawable.autumn_maple,
            R.drawable.autumn_hedgehog,
            R.drawable.autumn_socks,
            R.drawable.autumn_bookmark,
            R.drawable.autumn_boy,
            R.drawable.autumn_pumpkin,
            R.drawable.autumn_alert,
            R.drawable.autumn_intro,
            R.drawable.autumn_list_i01,
            R.drawable.autumn_list_i02,
            R.drawable.autumn_group_basic01,
            R.drawable.autumn_group_basic02,
            R.drawable.autumn_alarm01,
            R.drawable.autumn_alarm02,
            R.drawable.autumn_alarm03,
            R.drawable.autumn_alarm04,
            R.drawable.autumn_alarm05,
            R.drawable.autumn_alarm06,
            R.drawable.autumn_alarm07,
            R.drawable.autumn_alarm08,
            R.drawable.autumn_alarm09,
            R.drawable.autumn_alarm10,
            R.drawable.autumn_setup_hedgehog,
            R.drawable.autumn_setup_pot,
            R.drawable.autumn_setup_fruit,
            R.drawable.autumn_setup_scarf,
            R.drawable.autumn_setup_maple,
            R.drawable.autumn_setup_fruit,
            R.drawable.autumn_setup_fruit,
            R.drawable.autumn_setup_mark,
            R.drawable.autumn_setup_coffee,
            R.drawable.autumn_setup_ribbon,
            R.drawable.autumn_setup_lock,
            R.drawable.autumn_setup_unlock
        )

        // The seven image groups are attached by setter only after all of them are built, and
        // every call to getImageSection allocates new group objects rather than reusing earlier
        // ones.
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
     * Sets four label colours by setter: label, label text, gray and plain text.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val labelSection = LabelSection()
        labelSection.labelLabel = ContextCompat.getColor(context, R.color.autumn_label_label)
        labelSection.labelLabelText = ContextCompat.getColor(context, R.color.autumn_label_label_text)
        labelSection.labelGray = ContextCompat.getColor(context, R.color.autumn_label_gray)
        labelSection.labelText = ContextCompat.getColor(context, R.color.autumn_label_text)
        return labelSection
    }

    /**
     * Passes twelve member-duty colours by position; as with the other positional constructors,
     * every argument is an Int, so a swapped pair compiles without error.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
            ContextCompat.getColor(context, R.color.autumn_memberduty_myname),
            ContextCompat.getColor(context, R.color.autumn_memberduty_membername),
            ContextCompat.getColor(context, R.color.autumn_memberduty_week),
            ContextCompat.getColor(context, R.color.autumn_memberduty_week_background),
            ContextCompat.getColor(context, R.color.autumn_memberduty_holiday),
            ContextCompat.getColor(context, R.color.autumn_memberduty_border),
            ContextCompat.getColor(context, R.color.autumn_memberduty_today_border),
            ContextCompat.getColor(context, R.color.autumn_memberduty_today_background),
            ContextCompat.getColor(context, R.color.autumn_memberduty_happyday_background),
            ContextCompat.getColor(context, R.color.autumn_memberduty_group),
            ContextCompat.getColor(context, R.color.autumn_memberduty_group_background),
            ContextCompat.getColor(context, R.color.autumn_memberduty_remove_duty_color)
        )
    }

    /**
     * Passes three colours by position: list title first, then background1 and background2 in that
     * order.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            ContextCompat.getColor(context, R.color.autumn_today_list_title),
            ContextCompat.getColor(context, R.color.autumn_today_list_background1),
            ContextCompat.getColor(context, R.color.autumn_today_list_background2)
        )
    }

    /**
     * Passes twenty view colours by position, in four runs: list colours, group header and footer,
     * text field states, and font variants. The order must match ViewSection's constructor,
     * because two swapped entries of the same Int type compile unnoticed.
     */
    override fun getViewSection(context: Context): ViewSection {
        return ViewSection(
            ContextCompat.getColor(context, R.color.autumn_view_list_background),
            ContextCompat.getColor(context, R.color.autumn_view_list_border_bottom),
            ContextCompat.getColor(context, R.color.autumn_view_list_title),
            ContextCompat.getColor(context, R.color.autumn_view_list_subtilte),
            ContextCompat.getColor(context, R.color.autumn_view_list_detail),
            ContextCompat.getColor(context, R.color.autumn_view_list_icon),
            ContextCompat.getColor(context, R.color.autumn_view_group_header),
            ContextCompat.getColor(context, R.color.autumn_view_group_header_background),
            ContextCompat.getColor(context, R.color.autumn_view_group_footer),
            ContextCompat.getColor(context, R.color.autumn_view_list_text_field),
            ContextCompat.getColor(context, R.color.autumn_view_list_text_placeholder),
            ContextCompat.getColor(context, R.color.autumn_view_list_text_disable),
            ContextCompat.getColor(context, R.color.autumn_view_font),
            ContextCompat.getColor(context, R.color.autumn_view_font_sub),
            ContextCompat.getColor(context, R.color.autumn_view_font_guide),
            ContextCompat.getColor(context, R.color.autumn_view_font_disable),
            ContextCompat.getColor(context, R.color.autumn_view_font_checkbox),
            ContextCompat.getColor(context, R.color.autumn_view_font_checkbox_on),
            ContextCompat.getColor(context, R.color.autumn_view_font_emphasis),
            ContextCompat.getColor(context, R.color.autumn_view_font_theme)
        )
    }

}
