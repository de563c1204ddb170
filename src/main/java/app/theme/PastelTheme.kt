/*
 * Builds a complete pastel theme: build creates a fresh PastelTheme, sets its four base colors,
 * then fills each section by calling the matching get…Section helper. The color helpers turn color
 * resource IDs into concrete color ints through ContextCompat.getColor, so every color is fixed at
 * build time for the given Context. getImageSection only records drawable and raw resource IDs,
 * without loading any image. The helpers share no state and read nothing but their Context
 * argument, so they can run in any order. build never changes the instance it is called on; it
 * returns a new one.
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

class PastelTheme : ThemeModel() {

    /**
     * The caller chooses T and the result is cast to it. The cast is unchecked because of type
     * erasure, so if T is not PastelTheme or one of its supertypes, the ClassCastException appears
     * where the caller uses the value, not inside this method.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        // Inside apply, the new PastelTheme is the receiver, so every assignment and get…Section
        // call in this block targets the new object and not the one build was called on.
        val model = PastelTheme().apply {
            // ContextCompat.getColor returns the color as an int, resolved against the context's
            // resources and, on newer platform levels, its theme. An ID with no matching color
            // resource throws Resources.NotFoundException and aborts the whole build.
            primaryColor = ContextCompat.getColor(context, R.color.pastel_primary)
            secondaryColor = ContextCompat.getColor(context, R.color.pastel_secondary)
            allBackgroundColor = ContextCompat.getColor(context, R.color.pastel_all_background)
            themeBackgroundColor = ContextCompat.getColor(context, R.color.pastel_theme_background)

            // Each section is created fresh by its helper and depends only on context, so
            // reordering these nine assignments does not change the result.
            barSection = getBarSection(context)
            viewSection = getViewSection(context)
            controlSection = getControlSection(context)
            alertSection = getAlertSection(context)
            labelSection = getLabelSection(context)
            calendarSection = getCalendarSection(context)
            memberDutySection = getMemberDutySection(context)
            todaySection = getTodaySection(context)
            imageSection = getImageSection(context)

            // These two flags are constants here, not read from resources, so they stay the same
            // whatever the color resources hold.
            lightStatusBarMode = true
            darkStyle = false
        } as T
        return model
    }

    /**
     * BarSection is built with its no-arg constructor and then has properties assigned, so any
     * BarSection property not set below keeps whatever default the class declares. All seven
     * values are resolved colors from pastel_bar_* resources.
     */
    override fun getBarSection(context: Context): BarSection {
        return BarSection().apply {
            barNavigationLargeTitle = ContextCompat.getColor(context, R.color.pastel_bar_navigation_large_title)
            barNavigationButtonText = ContextCompat.getColor(context, R.color.pastel_bar_navigation_button_text)
            barNavigationBackground = ContextCompat.getColor(context, R.color.pastel_bar_navigation_background)
            barTabImageOn = ContextCompat.getColor(context, R.color.pastel_bar_tab_image_on)
            barTabImageOff = ContextCompat.getColor(context, R.color.pastel_bar_tab_image_off)
            barTabBorderTop = ContextCompat.getColor(context, R.color.pastel_bar_tab_border_top)
            barTabBackground = ContextCompat.getColor(context, R.color.pastel_bar_tab_background)
        }
    }

    /**
     * ViewSection takes its colors as named constructor arguments. Adding or renaming a
     * ViewSection parameter therefore breaks compilation here until the list is updated, unlike
     * the property-assignment sections. All twenty values are resolved colors.
     */
    override fun getViewSection(context: Context): ViewSection {
        return ViewSection(
            viewListBackground = ContextCompat.getColor(context, R.color.pastel_view_list_background),
            viewListBorderBottom = ContextCompat.getColor(context, R.color.pastel_view_list_border_bottom),
            viewListTitle = ContextCompat.getColor(context, R.color.pastel_view_list_title),
            viewListSubtitle = ContextCompat.getColor(context, R.color.pastel_view_list_subtilte),
            viewListDetail = ContextCompat.getColor(context, R.color.pastel_view_list_detail),
            viewListIcon = ContextCompat.getColor(context, R.color.pastel_view_list_icon),
            viewGroupHeader = ContextCompat.getColor(context, R.color.pastel_view_group_header),
            viewGroupHeaderBackground = ContextCompat.getColor(context, R.color.pastel_view_group_header_background),
            viewGroupFooter = ContextCompat.getColor(context, R.color.pastel_view_group_footer),
            viewListTextField = ContextCompat.getColor(context, R.color.pastel_view_list_text_field),
            viewListTextPlaceholder = ContextCompat.getColor(context, R.color.pastel_view_list_text_placeholder),
            viewListTextDisable = ContextCompat.getColor(context, R.color.pastel_view_list_text_disable),
            viewFont = ContextCompat.getColor(context, R.color.pastel_view_font),
            viewFontSub = ContextCompat.getColor(context, R.color.pastel_view_font_sub),
            viewFontGuide = ContextCompat.getColor(context, R.color.pastel_view_font_guide),
            viewFontDisable = ContextCompat.getColor(context, R.color.pastel_view_font_disable),
            viewFontCheckbox = ContextCompat.getColor(context, R.color.pastel_view_font_checkbox),
            viewFontCheckboxOn = ContextCompat.getColor(context, R.color.pastel_view_font_checkbox_on),
            viewFontEmphasis = ContextCompat.getColor(context, R.color.pastel_view_font_emphasis),
            viewFontTheme = ContextCompat.getColor(context, R.color.pastel_view_font_theme)
        )
    }

    /**
     * The twenty-one control colors are passed by name. They come as on/off pairs (button
     * background and text, button image, switch box, switch icon), numbered variants 02 and 03,
     * and action-text colors with a separate emphasis shade.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
            controlButtonBackground = ContextCompat.getColor(context, R.color.pastel_control_button_background),
            controlButtonText = ContextCompat.getColor(context, R.color.pastel_control_button_text),
            controlButtonBackgroundOn = ContextCompat.getColor(context, R.color.pastel_control_button_background_on),
            controlButtonTextOn = ContextCompat.getColor(context, R.color.pastel_control_button_text_on),
            controlButtonTextDisable = ContextCompat.getColor(context, R.color.pastel_control_button_text_disable),
            controlButtonActionText = ContextCompat.getColor(context, R.color.pastel_control_button_action_text),
            controlButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.pastel_control_button_action_text_emphasis),
            controlButtonActionBackground = ContextCompat.getColor(context, R.color.pastel_control_button_action_background),
            controlButtonImageOn = ContextCompat.getColor(context, R.color.pastel_control_button_image_on),
            controlButtonImageOff = ContextCompat.getColor(context, R.color.pastel_control_button_image_off),
            controlButton02Background = ContextCompat.getColor(context, R.color.pastel_control_button02_background),
            controlButton02Text = ContextCompat.getColor(context, R.color.pastel_control_button02_text),
            controlButton03Background = ContextCompat.getColor(context, R.color.pastel_control_button03_background),
            controlButton03Text = ContextCompat.getColor(context, R.color.pastel_control_button03_text),
            controlBasicButtonActionText = ContextCompat.getColor(context, R.color.pastel_control_basic_button_action_text),
            controlBasicButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.pastel_control_basic_button_action_text_emphasis),
            controlSwitchBoxOn = ContextCompat.getColor(context, R.color.pastel_control_switch_box_on),
            controlSwitchBoxOff = ContextCompat.getColor(context, R.color.pastel_control_switch_box_off),
            controlSwitchIconOn = ContextCompat.getColor(context, R.color.pastel_control_switch_icon_on),
            controlSwitchIconOff = ContextCompat.getColor(context, R.color.pastel_control_switch_icon_off),
            controlOptionButtonBgOff = ContextCompat.getColor(context, R.color.pastel_control_option_button_bg_off)
        )
    }

    /**
     * Unlike the other helpers, this one reads nothing from context. It stores integer resource
     * IDs, and since these come from the generated R class, a missing image file fails the build
     * instead of failing at runtime. The navigation, tab, list, setup, button and icon groups
     * point at resources without the pastel_ prefix, while themeImage points only at
     * pastel_-prefixed drawables.
     */
    override fun getImageSection(context: Context): ImageSection {
        // Twenty-five navigation button IDs are set by property assignment. The property names do
        // not always follow the drawable names, so this mapping is the only link between them: for
        // example, unfold uses navi_bt_cal_arrow, fold uses navi_bt_arrow2, and stats uses
        // navi_bt_analysis.
        val navigationImage = NavigationImage().apply {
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

        // Five tabs each get two drawables: the plain one from the _w resource and the On one from
        // the _on resource. That gives ten assignments, for example calendar = tab_cal_w and
        // calendarOn = tab_cal_on.
        val tabImage = TabImage().apply {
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

        // The names must match the ListImage declaration exactly.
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
            groupOut = R.drawable.list_bt_groupout
        )

        // These IDs come from R.raw rather than R.drawable, so they name files in the raw resource
        // folder. Code that uses them has to open them as raw resources, not as drawables. The
        // group has eleven entries, and its lock/unlock pair matches setupLock and setupUnlock in
        // themeImage.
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

        // Ten button IDs, including two off/on pairs: checkOff/checkOn use the bt_checkbox_w and
        // bt_checkbox_on_w drawables, and stickerHistoryOff/stickerHistoryOn use the matching
        // sticker_history pair.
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
            add = R.drawable.bt_add
        )

        // Only memberCount is passed, so IconImage gets a single ID from this theme.
        val iconImage = IconImage(
            memberCount = R.drawable.group_i_member,
        )

        // Every entry here uses a pastel_-prefixed drawable. Numbered fields map to numbered
        // files, with field indexes padded to two digits where the file names are not:
        // themeBarTab01On through themeBarTab05On take pastel_menu_tab1 through pastel_menu_tab5.
        // The groups are three next-month day images, three member rows, two list images, two
        // group images, ten alarm images and twelve setup images. The setup images include
        // setupSupport and setupPremium, which have no counterpart among SetupImage's eleven
        // entries.
        val themeImage = ThemeImage(
            themeBackgroundImage = R.drawable.pastel_img_bg,
            themeBarNavigationPattern = R.drawable.pastel_nav_pattern,
            themeBarTab01On = R.drawable.pastel_menu_tab1,
            themeBarTab02On = R.drawable.pastel_menu_tab2,
            themeBarTab03On = R.drawable.pastel_menu_tab3,
            themeBarTab04On = R.drawable.pastel_menu_tab4,
            themeBarTab05On = R.drawable.pastel_menu_tab5,
            themeBarTabPattern = R.drawable.pastel_tab_pattern,
            themeCalendarDutySummary = R.drawable.pastel_duty_summary,
            themeCalendarAddDutyNextMonth1 = R.drawable.pastel_month_day1,
            themeCalendarAddDutyNextMonth2 = R.drawable.pastel_month_day2,
            themeCalendarAddDutyNextMonth3 = R.drawable.pastel_month_day3,
            themeMemberDutyFirstRow01 = R.drawable.pastel_member_row01,
            themeMemberDutyFirstRow02 = R.drawable.pastel_member_row02,
            themeMemberDutyFirstRow03 =  R.drawable.pastel_member_row03,
            themeAlertNavigation = R.drawable.pastel_alert,
            themeIntro = R.drawable.pastel_intro,
            themeViewList01 = R.drawable.pastel_list_i01,
            themeViewList02 = R.drawable.pastel_list_i02,
            themeGroupBasic01 = R.drawable.pastel_group_basic01,
            themeGroupBasic02 = R.drawable.pastel_group_basic02,
            themeAlarmImg01 = R.drawable.pastel_alarm01,
            themeAlarmImg02 = R.drawable.pastel_alarm02,
            themeAlarmImg03 = R.drawable.pastel_alarm03,
            themeAlarmImg04 = R.drawable.pastel_alarm04,
            themeAlarmImg05 = R.drawable.pastel_alarm05,
            themeAlarmImg06 = R.drawable.pastel_alarm06,
            themeAlarmImg07 = R.drawable.pastel_alarm07,
            themeAlarmImg08 = R.drawable.pastel_alarm08,
            themeAlarmImg09 = R.drawable.pastel_alarm09,
            themeAlarmImg10 = R.drawable.pastel_alarm10,
            setupTheme = R.drawable.pastel_setup_theme,
            setupDuty = R.drawable.pastel_setup_duty,
            setupHappyday = R.drawable.pastel_setup_happyday,
            setupAlarm = R.drawable.pastel_setup_alarm,
            setupScreen = R.drawable.pastel_setup_screen,
            setupCalendar = R.drawable.pastel_setup_calendar,
            setupHamster = R.drawable.pastel_setup_hamster,
            setupSupport = R.drawable.pastel_setup_support,
            setupPremium = R.drawable.pastel_setup_premium,
            setupStore = R.drawable.pastel_setup_store,
            setupLock = R.drawable.pastel_setup_lock,
            setupUnlock = R.drawable.pastel_setup_unlock
        )

        // The seven groups are built first and attached at the end. Inside apply, each local val
        // shadows the ImageSection property with the same name, so the this. qualifier is needed
        // for the left side to reach the property. Without it, each line would try to reassign the
        // local val and would not compile.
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
     * AlertSection is filled by property assignment, like BarSection, with eleven resolved
     * pastel_alert_* colors. Any AlertSection property not assigned here keeps its class default.
     */
    override fun getAlertSection(context: Context): AlertSection {
        return AlertSection().apply {
            alertNavigationTitle = ContextCompat.getColor(context, R.color.pastel_alert_navigation_title)
            alertNavigationBackground = ContextCompat.getColor(context, R.color.pastel_alert_navigation_background)
            alertViewContents = ContextCompat.getColor(context, R.color.pastel_alert_view_contents)
            alertViewTitle = ContextCompat.getColor(context, R.color.pastel_alert_view_title)
            alertViewDetail = ContextCompat.getColor(context, R.color.pastel_alert_view_detail)
            alertViewDisable = ContextCompat.getColor(context, R.color.pastel_alert_view_disable)
            alertViewBorder = ContextCompat.getColor(context, R.color.pastel_alert_view_border)
            alertViewBackground = ContextCompat.getColor(context, R.color.pastel_alert_view_background)
            alertButtonActionText = ContextCompat.getColor(context, R.color.pastel_alert_button_action_text)
            alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.pastel_alert_button_action_text_emphasis)
            alertButtonActionBackground = ContextCompat.getColor(context, R.color.pastel_alert_button_action_background)
        }
    }

    /**
     * Four label colors are set by assignment. labelLabel and labelLabelText are separate
     * resources, so the label fill and its text color can be changed independently.
     */
    override fun getLabelSection(context: Context): LabelSection {
        return LabelSection().apply {
            labelLabel = ContextCompat.getColor(context, R.color.pastel_label_label)
            labelLabelText = ContextCompat.getColor(context, R.color.pastel_label_label_text)
            labelGray = ContextCompat.getColor(context, R.color.pastel_label_gray)
            labelText = ContextCompat.getColor(context, R.color.pastel_label_text)
        }
    }

    /**
     * Eighteen calendar colors are set by assignment. The today marker has four separate values:
     * circle, circle date, holiday circle and holiday date. The removed-duty state also has three
     * values: color, background and a separate transparent entry. Each must exist as a
     * pastel_calendar_* color resource, or getColor throws during build.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        return CalendarSection().apply {
            calendarDutySummary = ContextCompat.getColor(context, R.color.pastel_calendar_duty_summary)
            calendarWeek = ContextCompat.getColor(context, R.color.pastel_calendar_week)
            calendarDate = ContextCompat.getColor(context, R.color.pastel_calendar_date)
            calendarHoliday = ContextCompat.getColor(context, R.color.pastel_calendar_holiday)
            calendarLunar = ContextCompat.getColor(context, R.color.pastel_calendar_lunar)
            calendarEvent = ContextCompat.getColor(context, R.color.pastel_calendar_event)
            calendarBorder = ContextCompat.getColor(context, R.color.pastel_calendar_border)
            calendarTodayBorder = ContextCompat.getColor(context, R.color.pastel_calendar_today_border)
            calendarTodayCircle = ContextCompat.getColor(context, R.color.pastel_calendar_today_circle)
            calendarTodayCircleDate = ContextCompat.getColor(context, R.color.pastel_calendar_today_circle_date)
            calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.pastel_calendar_today_circle_holiday)
            calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.pastel_calendar_today_circle_holiday_date)
            calendarDateSelectBackground = ContextCompat.getColor(context, R.color.pastel_calendar_date_select_background)
            calendarHappydayBackground = ContextCompat.getColor(context, R.color.pastel_calendar_happyday_background)
            calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.pastel_calendar_remove_duty_color)
            calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.pastel_calendar_remove_duty_background)
            calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.pastel_calendar_remove_duty_transparent)
            calendarAddDutyBackground = ContextCompat.getColor(context, R.color.pastel_calendar_add_duty_background)
        }
    }

    /**
     * MemberDutySection takes its twelve colors as named constructor arguments, all from
     * pastel_memberduty_* resources. memberdutyMyname and memberdutyMembername are separate
     * values, so the user's own name can be colored differently from other members' names.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
            memberdutyMyname = ContextCompat.getColor(context, R.color.pastel_memberduty_myname),
            memberdutyMembername = ContextCompat.getColor(context, R.color.pastel_memberduty_membername),
            memberdutyWeek = ContextCompat.getColor(context, R.color.pastel_memberduty_week),
            memberdutyWeekBackground = ContextCompat.getColor(context, R.color.pastel_memberduty_week_background),
            memberdutyHoliday = ContextCompat.getColor(context, R.color.pastel_memberduty_holiday),
            memberdutyBorder = ContextCompat.getColor(context, R.color.pastel_memberduty_border),
            memberdutyTodayBorder = ContextCompat.getColor(context, R.color.pastel_memberduty_today_border),
            memberdutyTodayBackground = ContextCompat.getColor(context, R.color.pastel_memberduty_today_background),
            memberdutyHappydayBackground = ContextCompat.getColor(context, R.color.pastel_memberduty_happyday_background),
            memberdutyGroup = ContextCompat.getColor(context, R.color.pastel_memberduty_group),
            memberdutyGroupBackground = ContextCompat.getColor(context, R.color.pastel_memberduty_group_background),
            memberdutyRemoveDutyColor = ContextCompat.getColor(context, R.color.pastel_memberduty_remove_duty_color)
        )
    }

    /**
     * Three named constructor arguments. The list title color plus two list background colors,
     * each from its own resource, so the two backgrounds can differ.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            todayListTitle = ContextCompat.getColor(context, R.color.pastel_today_list_title),
            todayListBackground1 = ContextCompat.getColor(context, R.color.pastel_today_list_background1),
            todayListBackground2 = ContextCompat.getColor(context, R.color.pastel_today_list_background2)
        )
    }
}
