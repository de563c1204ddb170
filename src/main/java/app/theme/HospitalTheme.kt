/*
 * Builds a light, hospital-styled theme by turning this module's color and image resources into a
 * fully populated ThemeModel. build makes a new HospitalTheme and reads the base colors through
 * ContextCompat.getColor against the caller's Context. It then fills each section through the
 * getters overridden below and sets the status-bar flags before returning the object. The section
 * getters depend only on their Context argument and never read instance fields, so the sections
 * can be filled in any order and the receiver of build is never touched. Color sections hold
 * resolved ARGB ints, while the image section holds resource ids for callers to resolve later.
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
 * The class is not declared open, so no subclass can replace these getters; the results of build
 * come entirely from the overrides in this file.
 */
class HospitalTheme : ThemeModel() {

    // Override function build to set colors and section configurations
    override fun <T : ThemeModel> build(context: Context): T {
        // A fresh instance is configured and returned, so build acts like a factory. Calling it on
        // an existing theme leaves that theme's fields unchanged, and every call yields a separate
        // object.
        val theme = HospitalTheme()

        // Set colors from resources
        theme.primaryColor = ContextCompat.getColor(context, R.color.hospital_primary)
        // getColor returns the resolved color value, not the resource id. If hospital_primary were
        // #FF336699, primaryColor would hold 0xFF336699, which is -13408615 as a signed Int.
        // Values are fixed when build runs, so a configuration change that selects other color
        // resources shows up only after build is called again. A missing resource makes getColor
        // throw, and build then returns nothing.
        theme.secondaryColor = ContextCompat.getColor(context, R.color.hospital_secondary)
        theme.allBackgroundColor = ContextCompat.getColor(context, R.color.hospital_all_background)
        theme.themeBackgroundColor = ContextCompat.getColor(context, R.color.hospital_theme_background)

        // Set section configurations
        theme.barSection = theme.getBarSection(context)
        // Each getter returns a new section object, so two themes built from the same Context
        // share no mutable section instances. The order of these assignments does not matter
        // because no getter reads another section or the colors set above.
        theme.viewSection = theme.getViewSection(context)
        theme.controlSection = theme.getControlSection(context)
        theme.alertSection = theme.getAlertSection(context)
        theme.labelSection = theme.getLabelSection(context)
        theme.calendarSection = theme.getCalendarSection(context)
        theme.memberDutySection = theme.getMemberDutySection(context)
        theme.todaySection = theme.getTodaySection(context)
        // This is the only section that stores resource ids rather than colors, and its getter
        // ignores the Context argument.
        theme.imageSection = theme.getImageSection(context)

        // Set status flags
        theme.lightStatusBarMode = true
        // This is a light theme. Consumers that pick contrast from isDarkStyle rely on this matching
        // the color resources above.
        theme.darkStyle = false

        // Because of type erasure this cast is unchecked here. A mismatch surfaces as a
        // ClassCastException only where the caller uses the result as T, so callers should ask for
        // ThemeModel or HospitalTheme.
        return theme as T
    }

    // Override function getAlertSection to provide alert configurations
    override fun getAlertSection(context: Context): AlertSection {
        // AlertSection is built with its no-arg constructor and then has its properties set inside
        // apply. Any property not assigned in this block keeps whatever default AlertSection gives
        // it.
        return AlertSection().apply {
            alertNavigationTitle = ContextCompat.getColor(context, R.color.hospital_alert_navigation_title)
            alertNavigationBackground = ContextCompat.getColor(context, R.color.hospital_alert_navigation_background)
            alertViewContents = ContextCompat.getColor(context, R.color.hospital_alert_view_contents)
            alertViewTitle = ContextCompat.getColor(context, R.color.hospital_alert_view_title)
            alertViewDetail = ContextCompat.getColor(context, R.color.hospital_alert_view_detail)
            alertViewDisable = ContextCompat.getColor(context, R.color.hospital_alert_view_disable)
            alertViewBorder = ContextCompat.getColor(context, R.color.hospital_alert_view_border)
            alertViewBackground = ContextCompat.getColor(context, R.color.hospital_alert_view_background)
            alertButtonActionText = ContextCompat.getColor(context, R.color.hospital_alert_button_action_text)
            alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.hospital_alert_button_action_text_emphasis)
            // The action button has both a plain and an emphasis text color, each resolved from
            // its own resource, so the two can differ even though they share a background.
            alertButtonActionBackground = ContextCompat.getColor(context, R.color.hospital_alert_button_action_background)
        }
    }

    // Override function getBarSection to provide bar configurations
    override fun getBarSection(context: Context): BarSection {
        // Uses the same default-construct-then-apply pattern as the alert section, so a BarSection
        // property left out here is not an error and silently keeps its default.
        return BarSection().apply {
            barNavigationLargeTitle = ContextCompat.getColor(context, R.color.hospital_bar_navigation_large_title)
            barNavigationButtonText = ContextCompat.getColor(context, R.color.hospital_bar_navigation_button_text)
            barNavigationBackground = ContextCompat.getColor(context, R.color.hospital_bar_navigation_background)
            barTabImageOn = ContextCompat.getColor(context, R.color.hospital_bar_tab_image_on)
            barTabImageOff = ContextCompat.getColor(context, R.color.hospital_bar_tab_image_off)
            barTabBorderTop = ContextCompat.getColor(context, R.color.hospital_bar_tab_border_top)
            barTabBackground = ContextCompat.getColor(context, R.color.hospital_bar_tab_background)
        }
    }

    /**
     * All eighteen calendar colors are set in apply. Each field maps one-to-one to a
     * hospital_calendar_* resource of matching name, so adding a field to CalendarSection requires
     * both a new color resource and a new line here.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        return CalendarSection().apply {
            calendarDutySummary = ContextCompat.getColor(context, R.color.hospital_calendar_duty_summary)
            calendarWeek = ContextCompat.getColor(context, R.color.hospital_calendar_week)
            calendarDate = ContextCompat.getColor(context, R.color.hospital_calendar_date)
            calendarHoliday = ContextCompat.getColor(context, R.color.hospital_calendar_holiday)
            calendarLunar = ContextCompat.getColor(context, R.color.hospital_calendar_lunar)
            calendarEvent = ContextCompat.getColor(context, R.color.hospital_calendar_event)
            calendarBorder = ContextCompat.getColor(context, R.color.hospital_calendar_border)
            calendarTodayBorder = ContextCompat.getColor(context, R.color.hospital_calendar_today_border)
            calendarTodayCircle = ContextCompat.getColor(context, R.color.hospital_calendar_today_circle)
            calendarTodayCircleDate = ContextCompat.getColor(context, R.color.hospital_calendar_today_circle_date)
            calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.hospital_calendar_today_circle_holiday)
            calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.hospital_calendar_today_circle_holiday_date)
            calendarDateSelectBackground = ContextCompat.getColor(context, R.color.hospital_calendar_date_select_background)
            calendarHappydayBackground = ContextCompat.getColor(context, R.color.hospital_calendar_happyday_background)
            calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.hospital_calendar_remove_duty_color)
            calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.hospital_calendar_remove_duty_background)
            calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.hospital_calendar_remove_duty_transparent)
            calendarAddDutyBackground = ContextCompat.getColor(context, R.color.hospital_calendar_add_duty_background)
        }
    }

    /**
     * ControlSection is filled through its constructor with named arguments. Each value binds by
     * parameter name, so the order of the lines is free, but a renamed constructor parameter
     * breaks this call at compile time.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
            controlButtonBackground = ContextCompat.getColor(context, R.color.hospital_control_button_background),
            controlButtonText = ContextCompat.getColor(context, R.color.hospital_control_button_text),
            controlButtonBackgroundOn = ContextCompat.getColor(context, R.color.hospital_control_button_background_on),
            controlButtonTextOn = ContextCompat.getColor(context, R.color.hospital_control_button_text_on),
            controlButtonTextDisable = ContextCompat.getColor(context, R.color.hospital_control_button_text_disable),
            controlButtonActionText = ContextCompat.getColor(context, R.color.hospital_control_button_action_text),
            controlButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.hospital_control_button_action_text_emphasis),
            controlButtonActionBackground = ContextCompat.getColor(context, R.color.hospital_control_button_action_background),
            controlButtonImageOn = ContextCompat.getColor(context, R.color.hospital_control_button_image_on),
            controlButtonImageOff = ContextCompat.getColor(context, R.color.hospital_control_button_image_off),
            controlButton02Background = ContextCompat.getColor(context, R.color.hospital_control_button02_background),
            controlButton02Text = ContextCompat.getColor(context, R.color.hospital_control_button02_text),
            controlButton03Background = ContextCompat.getColor(context, R.color.hospital_control_button03_background),
            controlButton03Text = ContextCompat.getColor(context, R.color.hospital_control_button03_text),
            controlBasicButtonActionText = ContextCompat.getColor(context, R.color.hospital_control_basic_button_action_text),
            controlBasicButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.hospital_control_basic_button_action_text_emphasis),
            controlSwitchBoxOn = ContextCompat.getColor(context, R.color.hospital_control_switch_box_on),
            controlSwitchBoxOff = ContextCompat.getColor(context, R.color.hospital_control_switch_box_off),
            controlSwitchIconOn = ContextCompat.getColor(context, R.color.hospital_control_switch_icon_on),
            controlSwitchIconOff = ContextCompat.getColor(context, R.color.hospital_control_switch_icon_off),
            controlOptionButtonBgOff = ContextCompat.getColor(context, R.color.hospital_control_option_button_bg_off)
        )
    }

    /**
     * ThemeImage, at the end of this block, is built from 43 positional arguments. The meaning of
     * each id therefore depends only on ThemeImage's parameter order: inserting or dropping one
     * entry silently shifts every later slot. Some drawables, such as hospital_setup_note and
     * hospital_operation, appear at several positions.
     */
    override fun getImageSection(context: Context): ImageSection {
        // Each nested image group is a new object assigned inside this apply, so the returned
        // ImageSection owns all of its image groups.
        return ImageSection().apply {
            // Navigation ids are assigned as properties after default construction. Any
            // NavigationImage property not listed here keeps its class default.
            navigationImage = NavigationImage().apply {
                memberDuty = R.drawable.navi_bt_memberduty
                share = R.drawable.navi_bt_share
                group = R.drawable.navi_bt_groupboard
                setting = R.drawable.navi_bt_list_setting
                add = R.drawable.navi_bt_add
                event = R.drawable.navi_bt_event
                done = R.drawable.navi_bt_ok
                unfold = R.drawable.navi_bt_cal_arrow
                fold = R.drawable.navi_bt_arrow2
                delete = R.drawable.navi_bt_del
                alarmAll = R.drawable.navi_bt_alarm_all
                close = R.drawable.navi_bt_close
                back = R.drawable.navi_bt_back
                next = R.drawable.navi_bt_next
                home = R.drawable.navi_bt_home
                refresh = R.drawable.navi_bt_refresh
                vibrate = R.drawable.navi_bt_vibrate
                manageMember = R.drawable.navi_bt_manage_member
                inviteFriend = R.drawable.navi_bt_invite_friend
                changeLeader = R.drawable.navi_bt_change_leader
                stats = R.drawable.navi_bt_analysis
                memberDutyTag = R.drawable.navi_bt_memberduty_tag
                hamburger = R.drawable.navi_bt_hamburger
                pencil = R.drawable.navi_bt_i_pencil
                search = R.drawable.navi_bt_search
            }
            // Each tab has a plain id and an On id set as a pair; both must be assigned for a tab,
            // or one of its two states falls back to the TabImage default.
            tabImage = TabImage().apply {
                today = R.drawable.tab_today_w
                todayOn = R.drawable.tab_today_on
                calendar = R.drawable.tab_cal_w
                calendarOn = R.drawable.tab_cal_on
                group = R.drawable.tab_group_w
                groupOn = R.drawable.tab_group_on
                community = R.drawable.tab_comm_w
                communityOn = R.drawable.tab_comm_on
                setup = R.drawable.tab_setup_w
                setupOn = R.drawable.tab_setup_on
            }
            // ListImage takes named constructor arguments, so the ids bind by parameter name
            // rather than by position, unlike ThemeImage below.
            listImage = ListImage(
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
                groupOut = R.drawable.list_bt_groupout
            )
            // These ids come from R.raw, not R.drawable. Whatever displays them has to read them
            // as raw resource files, because loading them as drawables by id will not work.
            setupImage = SetupImage(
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
                store = R.raw.setup_i_store
            )
            // Check and sticker-history buttons each get separate off and on ids, and the ad slot
            // uses an i_ prefixed drawable rather than a bt_ one.
            buttonImage = ButtonImage(
                photo = R.drawable.bt_photo,
                info = R.drawable.bt_info,
                ad = R.drawable.i_ad_add,
                checkOff = R.drawable.bt_checkbox_w,
                checkOn = R.drawable.bt_checkbox_on_w,
                sticker = R.drawable.bt_sticker_w,
                stickerHistoryOff = R.drawable.bt_sticker_history_w,
                stickerHistoryOn = R.drawable.bt_sticker_history_on_w,
                details = R.drawable.bt_details,
                add = R.drawable.bt_add
            )
            // Only a single id is passed here; any other IconImage parameters must have defaults
            // for this call to compile.
            iconImage = IconImage(
                memberCount = R.drawable.group_i_member
            )
            // Several drawables fill more than one slot; a 0 leaves the slot without an image
            themeImage = ThemeImage(
                0,
                0,
                R.drawable.hospital_stethoscope,
                R.drawable.hospital_doctor,
                R.drawable.hospital_operation,
                R.drawable.hospital_nurse,
                R.drawable.hospital_xray,
                0,
                R.drawable.hospital_duty_summary,
                R.drawable.hospital_firstaidkit,
                R.drawable.hospital_operation,
                R.drawable.hospital_xray,
                R.drawable.hospital_nurse,
                R.drawable.hospital_doctor,
                R.drawable.hospital_firstaidkit,
                R.drawable.hospital_alert,
                R.drawable.hospital_intro,
                R.drawable.hospital_list_i01,
                R.drawable.hospital_list_i02,
                R.drawable.hospital_group_basic01,
                R.drawable.hospital_group_basic02,
                R.drawable.hospital_alarm01,
                R.drawable.hospital_alarm02,
                R.drawable.hospital_alarm03,
                R.drawable.hospital_alarm04,
                R.drawable.hospital_alarm05,
                R.drawable.hospital_alarm06,
                R.drawable.hospital_alarm07,
                R.drawable.hospital_alarm08,
                R.drawable.hospital_alarm09,
                R.drawable.hospital_alarm10,
                R.drawable.hospital_setup_doctor,
                R.drawable.hospital_setup_ambulance,
                R.drawable.hospital_setup_note,
                R.drawable.hospital_setup_heartbeat,
                R.drawable.hospital_setup_operation,
                R.drawable.hospital_setup_note,
                R.drawable.hospital_setup_note,
                R.drawable.hospital_setup_pharmacy,
                R.drawable.hospital_setup_injection,
                R.drawable.hospital_setup_firstaidkit,
                R.drawable.hospital_setup_lock,
                R.drawable.hospital_setup_unlock
            )
        }
    }

    /**
     * Like the other apply-built sections, any LabelSection property not assigned here keeps its
     * class default.
     */
    override fun getLabelSection(context: Context): LabelSection {
        return LabelSection().apply {
            labelLabel = ContextCompat.getColor(context, R.color.hospital_label_label)
            labelLabelText = ContextCompat.getColor(context, R.color.hospital_label_label_text)
            labelGray = ContextCompat.getColor(context, R.color.hospital_label_gray)
            labelText = ContextCompat.getColor(context, R.color.hospital_label_text)
        }
    }

    /**
     * All twelve member-duty colors are passed by name to the constructor. The parameters use the
     * lowercase memberduty prefix, which differs from the MemberDuty casing in the getter and
     * section names.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
            memberdutyMyname = ContextCompat.getColor(context, R.color.hospital_memberduty_myname),
            memberdutyMembername = ContextCompat.getColor(context, R.color.hospital_memberduty_membername),
            memberdutyWeek = ContextCompat.getColor(context, R.color.hospital_memberduty_week),
            memberdutyWeekBackground = ContextCompat.getColor(context, R.color.hospital_memberduty_week_background),
            memberdutyHoliday = ContextCompat.getColor(context, R.color.hospital_memberduty_holiday),
            memberdutyBorder = ContextCompat.getColor(context, R.color.hospital_memberduty_border),
            memberdutyTodayBorder = ContextCompat.getColor(context, R.color.hospital_memberduty_today_border),
            memberdutyTodayBackground = ContextCompat.getColor(context, R.color.hospital_memberduty_today_background),
            memberdutyHappydayBackground = ContextCompat.getColor(context, R.color.hospital_memberduty_happyday_background),
            memberdutyGroup = ContextCompat.getColor(context, R.color.hospital_memberduty_group),
            memberdutyGroupBackground = ContextCompat.getColor(context, R.color.hospital_memberduty_group_background),
            memberdutyRemoveDutyColor = ContextCompat.getColor(context, R.color.hospital_memberduty_remove_duty_color)
        )
    }

    /**
     * The two list backgrounds are separate resources, so they are resolved independently and may
     * hold different colors.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            todayListTitle = ContextCompat.getColor(context, R.color.hospital_today_list_title),
            todayListBackground1 = ContextCompat.getColor(context, R.color.hospital_today_list_background1),
            todayListBackground2 = ContextCompat.getColor(context, R.color.hospital_today_list_background2)
        )
    }

    /**
     * viewListSubtitle reads the resource spelled hospital_view_list_subtilte. The R field name
     * must match the resource file exactly, so renaming either the resource or this reference
     * requires changing the other.
     */
    override fun getViewSection(context: Context): ViewSection {
        return ViewSection(
            viewListBackground = ContextCompat.getColor(context, R.color.hospital_view_list_background),
            viewListBorderBottom = ContextCompat.getColor(context, R.color.hospital_view_list_border_bottom),
            viewListTitle = ContextCompat.getColor(context, R.color.hospital_view_list_title),
            viewListSubtitle = ContextCompat.getColor(context, R.color.hospital_view_list_subtilte),
            viewListDetail = ContextCompat.getColor(context, R.color.hospital_view_list_detail),
            viewListIcon = ContextCompat.getColor(context, R.color.hospital_view_list_icon),
            viewGroupHeader = ContextCompat.getColor(context, R.color.hospital_view_group_header),
            viewGroupHeaderBackground = ContextCompat.getColor(context, R.color.hospital_view_group_header_background),
            viewGroupFooter = ContextCompat.getColor(context, R.color.hospital_view_group_footer),
            viewListTextField = ContextCompat.getColor(context, R.color.hospital_view_list_text_field),
            viewListTextPlaceholder = ContextCompat.getColor(context, R.color.hospital_view_list_text_placeholder),
            viewListTextDisable = ContextCompat.getColor(context, R.color.hospital_view_list_text_disable),
            viewFont = ContextCompat.getColor(context, R.color.hospital_view_font),
            viewFontSub = ContextCompat.getColor(context, R.color.hospital_view_font_sub),
            viewFontGuide = ContextCompat.getColor(context, R.color.hospital_view_font_guide),
            viewFontDisable = ContextCompat.getColor(context, R.color.hospital_view_font_disable),
            viewFontCheckbox = ContextCompat.getColor(context, R.color.hospital_view_font_checkbox),
            viewFontCheckboxOn = ContextCompat.getColor(context, R.color.hospital_view_font_checkbox_on),
            viewFontEmphasis = ContextCompat.getColor(context, R.color.hospital_view_font_emphasis),
            viewFontTheme = ContextCompat.getColor(context, R.color.hospital_view_font_theme)
        )
    }
}
