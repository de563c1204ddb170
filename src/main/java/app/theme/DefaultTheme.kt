/*
 * Builds a complete light theme by resolving colour resources through a Context and recording
 * drawable and raw resource ids for images. build creates a new DefaultTheme and fills in its base
 * colours. It then calls each get*Section override on that new instance to fill the section for
 * one screen area, and sets the style flags last. The section getters only read the Context passed
 * to them and never read state on their receiver, so their call order inside build does not
 * matter. Colours are resolved when build runs; images stay as resource ids for the views to load
 * later.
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
 * Gives concrete values to every section getter and to build of ThemeModel; all colour names share
 * the sf_ prefix, and so do most theme images.
 */
class DefaultTheme : ThemeModel() {

    /**
     * Works as a factory: the receiver is left untouched and a new fully populated instance is
     * returned, so calling build twice yields two independent theme objects.
     */
    override fun <T : ThemeModel> build(context: Context): T {

        // The sections below are called on this new instance, not on this, so a subclass that
        // overrides only a getter still gets DefaultTheme's values from this build; it must also
        // override build.
        val theme = DefaultTheme()

        // ContextCompat.getColor returns a packed ARGB Int resolved against the Context's
        // resources and configuration; for example a colour defined as #FF112233 comes back as
        // 0xFF112233. A missing resource id throws Resources.NotFoundException, which would abort
        // the whole build.
        theme.primaryColor = ContextCompat.getColor(context, R.color.sf_primary)
        theme.secondaryColor = ContextCompat.getColor(context, R.color.sf_secondary)

        theme.allBackgroundColor = ContextCompat.getColor(context, R.color.sf_all_background)
        theme.themeBackgroundColor = ContextCompat.getColor(context, R.color.sf_theme_background)

        // Each getter builds and returns a new section object, so no section instance is shared
        // between two themes built from the same receiver.
        theme.barSection = theme.getBarSection(context)
        theme.viewSection = theme.getViewSection(context)
        theme.controlSection = theme.getControlSection(context)
        theme.alertSection = theme.getAlertSection(context)
        theme.labelSection = theme.getLabelSection(context)
        theme.calendarSection = theme.getCalendarSection(context)
        theme.memberDutySection = theme.getMemberDutySection(context)
        theme.todaySection = theme.getTodaySection(context)
        theme.imageSection = theme.getImageSection(context)

        // These two flags are constants rather than resource lookups, so they stay fixed even when
        // the colour resources resolve differently for another configuration.
        theme.darkStyle = false
        theme.lightStatusBarMode = true

        // The cast is unchecked because of erasure, so the caller must ask for a T that
        // DefaultTheme satisfies; otherwise the ClassCastException appears where the caller uses
        // the result, not here.
        return theme as T
    }

    /**
     * Built with the no-argument constructor and apply, so each colour is matched by property name
     * and any property not assigned here keeps AlertSection's own default.
     */
    override fun getAlertSection(context: Context): AlertSection {
        return AlertSection().apply {
            alertNavigationTitle = ContextCompat.getColor(context, R.color.sf_alert_navigation_title)
            alertNavigationBackground = ContextCompat.getColor(context, R.color.sf_alert_navigation_background)
            alertViewContents = ContextCompat.getColor(context, R.color.sf_alert_view_contents)
            alertViewTitle = ContextCompat.getColor(context, R.color.sf_alert_view_title)
            alertViewDetail = ContextCompat.getColor(context, R.color.sf_alert_view_detail)
            alertViewDisable = ContextCompat.getColor(context, R.color.sf_alert_view_disable)
            alertViewBorder = ContextCompat.getColor(context, R.color.sf_alert_view_border)
            alertViewBackground = ContextCompat.getColor(context, R.color.sf_alert_view_background)

            // The action button text has a plain and an emphasis colour plus a shared background,
            // each read from its own resource.
            alertButtonActionText = ContextCompat.getColor(context, R.color.sf_alert_button_action_text)
            alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.sf_alert_button_action_text_emphasis)
            alertButtonActionBackground = ContextCompat.getColor(context, R.color.sf_alert_button_action_background)
        }
    }

    /**
     * The tab image colours come as an on/off pair, so a selected tab and an unselected tab can be
     * tinted from the same drawable.
     */
    override fun getBarSection(context: Context): BarSection {
        return BarSection().apply {
            barNavigationLargeTitle = ContextCompat.getColor(context, R.color.sf_bar_navigation_large_title)
            barNavigationButtonText = ContextCompat.getColor(context, R.color.sf_bar_navigation_button_text)
            barNavigationBackground = ContextCompat.getColor(context, R.color.sf_bar_navigation_background)
            barTabImageOn = ContextCompat.getColor(context, R.color.sf_bar_tab_image_on)
            barTabImageOff = ContextCompat.getColor(context, R.color.sf_bar_tab_image_off)
            barTabBorderTop = ContextCompat.getColor(context, R.color.sf_bar_tab_border_top)
            barTabBackground = ContextCompat.getColor(context, R.color.sf_bar_tab_background)
        }
    }

    /**
     * The largest named-property section: the first block covers the base calendar grid, and the
     * second covers today's marker, selection, happy-day and add/remove-duty states.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        return CalendarSection().apply {
            calendarDutySummary = ContextCompat.getColor(context, R.color.sf_calendar_duty_summary)
            calendarWeek = ContextCompat.getColor(context, R.color.sf_calendar_week)
            calendarDate = ContextCompat.getColor(context, R.color.sf_calendar_date)
            calendarHoliday = ContextCompat.getColor(context, R.color.sf_calendar_holiday)
            calendarLunar = ContextCompat.getColor(context, R.color.sf_calendar_lunar)
            calendarEvent = ContextCompat.getColor(context, R.color.sf_calendar_event)
            calendarBorder = ContextCompat.getColor(context, R.color.sf_calendar_border)

            // The today circle has separate colours for normal and holiday dates, both for the
            // circle and for the date text drawn on it.
            calendarTodayBorder = ContextCompat.getColor(context, R.color.sf_calendar_today_border)
            calendarTodayCircle = ContextCompat.getColor(context, R.color.sf_calendar_today_circle)
            calendarTodayCircleDate = ContextCompat.getColor(context, R.color.sf_calendar_today_circle_date)
            calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.sf_calendar_today_circle_holiday)
            calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.sf_calendar_today_circle_holiday_date)
            calendarDateSelectBackground = ContextCompat.getColor(context, R.color.sf_calendar_date_select_background)
            calendarHappydayBackground = ContextCompat.getColor(context, R.color.sf_calendar_happyday_background)
            calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.sf_calendar_remove_duty_color)
            calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.sf_calendar_remove_duty_background)
            calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.sf_calendar_remove_duty_transparent)
            calendarAddDutyBackground = ContextCompat.getColor(context, R.color.sf_calendar_add_duty_background)
        }
    }

    /**
     * Unlike the apply-based sections, this one passes 21 colours by position. Every argument is
     * an Int, so swapping two lines still compiles and silently assigns a colour to the wrong
     * control. The order must follow ControlSection's constructor parameters exactly.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
            ContextCompat.getColor(context, R.color.sf_control_button_background),
            ContextCompat.getColor(context, R.color.sf_control_button_text),
            ContextCompat.getColor(context, R.color.sf_control_button_background_on),
            ContextCompat.getColor(context, R.color.sf_control_button_text_on),
            ContextCompat.getColor(context, R.color.sf_control_button_text_disable),
            ContextCompat.getColor(context, R.color.sf_control_button_action_text),
            ContextCompat.getColor(context, R.color.sf_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.sf_control_button_action_background),
            ContextCompat.getColor(context, R.color.sf_control_button_image_on),
            ContextCompat.getColor(context, R.color.sf_control_button_image_off),
            ContextCompat.getColor(context, R.color.sf_control_button02_background),
            ContextCompat.getColor(context, R.color.sf_control_button02_text),
            ContextCompat.getColor(context, R.color.sf_control_button03_background),
            ContextCompat.getColor(context, R.color.sf_control_button03_text),
            ContextCompat.getColor(context, R.color.sf_control_basic_button_action_text),
            ContextCompat.getColor(context, R.color.sf_control_basic_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.sf_control_switch_box_on),
            ContextCompat.getColor(context, R.color.sf_control_switch_box_off),
            ContextCompat.getColor(context, R.color.sf_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.sf_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.sf_control_option_button_bg_off)
        )
    }

    /**
     * The Context is not read here: every value is a compile-time resource id, not a loaded
     * Drawable. Loading, and the resource lookups that go with it, happen later wherever the ids
     * are used.
     */
    override fun getImageSection(context: Context): ImageSection {
        // Named properties are used here, so the order of assignments does not matter. Blank lines
        // only group related buttons.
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

            // Refresh and vibrate are assigned like the other navigation buttons, as plain
            // drawable ids.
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

        // Each tab has an off and an on drawable. The view picks one by selection state, so both
        // members of each pair must be set.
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

        // The 13 list icons are passed by position. Since all are Int ids, the order must match
        // ListImage's constructor, or an icon shows in the wrong place without any compile error.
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

        // These 11 ids come from R.raw rather than R.drawable, so whoever displays them must open
        // them as raw resources rather than through drawable loading. The lock and unlock entries
        // are separate ids for the two states.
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

        // Ten button ids passed by position. The checkbox and sticker history entries come as
        // off/on pairs that sit next to each other in the argument list.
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

        // IconImage takes a single id here, the group member icon.
        val iconImage = IconImage(R.drawable.group_i_member)

        // The longest positional list here: 43 ids in groups separated by blank lines. They are
        // background, navigation pattern, five menu tabs, tab pattern, duty summary, three month
        // days, three member rows, alert, intro, two list icons, two group basics, ten alarms and
        // twelve setup images. Inserting or removing one shifts every later image onto the wrong
        // parameter.
        val themeImage = ThemeImage(
            R.drawable.sf_img_bg,

            R.drawable.sf_nav_pattern,

            R.drawable.sf_menu_tab1,
            R.drawable.sf_menu_tab2,
            R.drawable.sf_menu_tab3,
            R.drawable.sf_menu_tab4,
            R.drawable.sf_menu_tab5,

            R.drawable.sf_tab_pattern,

            R.drawable.sf_duty_summary,

            R.drawable.sf_month_day1,
            R.drawable.sf_month_day2,
            R.drawable.sf_month_day3,

            R.drawable.sf_member_row01,
            R.drawable.sf_member_row02,
            R.drawable.sf_member_row03,

            R.drawable.sf_alert,
            R.drawable.sf_intro,

            R.drawable.sf_list_i01,
            R.drawable.sf_list_i02,

            R.drawable.sf_group_basic01,
            R.drawable.sf_group_basic02,

            R.drawable.sf_alarm01,
            R.drawable.sf_alarm02,
            R.drawable.sf_alarm03,
            R.drawable.sf_alarm04,
            R.drawable.sf_alarm05,
            R.drawable.sf_alarm06,
            R.drawable.sf_alarm07,
            R.drawable.sf_alarm08,
            R.drawable.sf_alarm09,
            R.drawable.sf_alarm10,

            R.drawable.sf_setup_theme,
            R.drawable.sf_setup_duty,
            R.drawable.sf_setup_happyday,
            R.drawable.sf_setup_alarm,
            R.drawable.sf_setup_screen,
            R.drawable.sf_setup_calendar,
            R.drawable.sf_setup_hamster,
            R.drawable.sf_setup_support,
            R.drawable.sf_setup_premium,
            R.drawable.sf_setup_store,
            R.drawable.sf_setup_lock,
            R.drawable.sf_setup_unlock
        )

        // Wires the seven image groups into one ImageSection. The this. qualifiers are needed
        // because the local vals have the same names as the properties they are assigned to.
        return ImageSection().apply {
            this.navigationImage = navigationImage
            this.tabImage = tabImage
            this.listImage = listImage
            this.setupImage = setupImage
            this.buttonImage = buttonImage
            this.iconImage = iconImage
            this.themeImage = themeImage
        }
    }

    /**
     * Four label colours are set by name: a label fill, the text drawn on that label, a gray
     * variant and general label text.
     */
    override fun getLabelSection(context: Context): LabelSection {
        return LabelSection().apply {
            labelLabel = ContextCompat.getColor(context, R.color.sf_label_label)
            labelLabelText = ContextCompat.getColor(context, R.color.sf_label_label_text)
            labelGray = ContextCompat.getColor(context, R.color.sf_label_gray)
            labelText = ContextCompat.getColor(context, R.color.sf_label_text)
        }
    }

    /**
     * Twelve member-duty colours passed by position. The names come in pairs (name, week, today
     * and group, each with a background variant), so a swapped pair is easy to miss when reading.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
            ContextCompat.getColor(context, R.color.sf_memberduty_myname),
            ContextCompat.getColor(context, R.color.sf_memberduty_membername),
            ContextCompat.getColor(context, R.color.sf_memberduty_week),
            ContextCompat.getColor(context, R.color.sf_memberduty_week_background),
            ContextCompat.getColor(context, R.color.sf_memberduty_holiday),
            ContextCompat.getColor(context, R.color.sf_memberduty_border),
            ContextCompat.getColor(context, R.color.sf_memberduty_today_border),
            ContextCompat.getColor(context, R.color.sf_memberduty_today_background),
            ContextCompat.getColor(context, R.color.sf_memberduty_happyday_background),
            ContextCompat.getColor(context, R.color.sf_memberduty_group),
            ContextCompat.getColor(context, R.color.sf_memberduty_group_background),
            ContextCompat.getColor(context, R.color.sf_memberduty_remove_duty_color)
        )
    }

    /**
     * Three colours by position: a list title and two list backgrounds, kept as separate resources
     * so they can differ.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            ContextCompat.getColor(context, R.color.sf_today_list_title),
            ContextCompat.getColor(context, R.color.sf_today_list_background1),
            ContextCompat.getColor(context, R.color.sf_today_list_background2)
        )
    }

    /**
     * Twenty view colours passed by position. The first twelve cover list rows, group headers and
     * footers and text fields; the last eight are font variants. Each resource name is used
     * exactly as declared in the colour resources, including sf_view_list_subtilte.
     */
    override fun getViewSection(context: Context): ViewSection {
        return ViewSection(
            ContextCompat.getColor(context, R.color.sf_view_list_background),
            ContextCompat.getColor(context, R.color.sf_view_list_border_bottom),
            ContextCompat.getColor(context, R.color.sf_view_list_title),
            ContextCompat.getColor(context, R.color.sf_view_list_subtilte),
            ContextCompat.getColor(context, R.color.sf_view_list_detail),
            ContextCompat.getColor(context, R.color.sf_view_list_icon),
            ContextCompat.getColor(context, R.color.sf_view_group_header),
            ContextCompat.getColor(context, R.color.sf_view_group_header_background),
            ContextCompat.getColor(context, R.color.sf_view_group_footer),
            ContextCompat.getColor(context, R.color.sf_view_list_text_field),
            ContextCompat.getColor(context, R.color.sf_view_list_text_placeholder),
            ContextCompat.getColor(context, R.color.sf_view_list_text_disable),
            ContextCompat.getColor(context, R.color.sf_view_font),
            ContextCompat.getColor(context, R.color.sf_view_font_sub),
            ContextCompat.getColor(context, R.color.sf_view_font_guide),
            ContextCompat.getColor(context, R.color.sf_view_font_disable),
            ContextCompat.getColor(context, R.color.sf_view_font_checkbox),
            ContextCompat.getColor(context, R.color.sf_view_font_checkbox_on),
            ContextCompat.getColor(context, R.color.sf_view_font_emphasis),
            ContextCompat.getColor(context, R.color.sf_view_font_theme)
        )
    }

}
