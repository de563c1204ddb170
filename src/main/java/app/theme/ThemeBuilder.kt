/*
 * Builds one complete theme object from app resources: colors are read through
 * ContextCompat.getColor, and images are stored as resource ids. build creates a new ThemeBuilder
 * and sets the four base colors on it. It then calls each section getter on that new instance,
 * stores every section, sets the two display flags and returns the object cast to the caller's
 * type. Each getter makes its own new section object and reads only from the Context it is given,
 * so the getters share no state and can run in any order. Because colors are resolved against the
 * Context passed in, the result reflects that Context's resources and configuration at the time of
 * the call.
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
 * 기본(kimkki) 테마를 리소스의 색상과 이미지로 구성하는 빌더.
 */
class ThemeBuilder : ThemeModel() {

    /**
     * The caller picks T, and the final cast is unchecked because generics are erased. T must
     * therefore be ThemeBuilder or one of its supertypes. Any other ThemeModel subtype compiles,
     * but it fails with a ClassCastException where the caller first uses the result, not inside
     * this method.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        // The receiver is never changed; every call fills and returns a fresh instance. Two calls
        // with the same Context therefore give two separate objects with equal values, and holding
        // on to an earlier result is not affected by a later build.
        val theme = ThemeBuilder()

        // ContextCompat.getColor returns the color as a resolved ARGB Int, not a resource id, so
        // these fields hold final color values. A missing resource id throws
        // Resources.NotFoundException and aborts the whole build.
        theme.primaryColor = ContextCompat.getColor(context, R.color.kimkki_primary)
        theme.secondaryColor = ContextCompat.getColor(context, R.color.kimkki_secondary)
        theme.allBackgroundColor = ContextCompat.getColor(context, R.color.kimkki_all_background)
        theme.themeBackgroundColor = ContextCompat.getColor(context, R.color.kimkki_theme_background)

        // The getters run on the new instance rather than on this, but both are ThemeBuilder, so
        // the same overrides run. None of these getters reads the base colors set above or another
        // section, so moving these lines changes nothing.
        theme.barSection = theme.getBarSection(context)
        theme.viewSection = theme.getViewSection(context)
        theme.controlSection = theme.getControlSection(context)
        theme.alertSection = theme.getAlertSection(context)
        theme.labelSection = theme.getLabelSection(context)
        theme.calendarSection = theme.getCalendarSection(context)
        theme.memberDutySection = theme.getMemberDutySection(context)
        theme.todaySection = theme.getTodaySection(context)
        theme.imageSection = theme.getImageSection(context)

        // Both flags are set on every build, so code that reads them can rely on them for any
        // theme this builder returns.
        theme.lightStatusBarMode = true
        theme.darkStyle = false

        // The cast is needed because the return type is the caller-chosen T; the object itself is
        // always a ThemeBuilder.
        return theme as T
    }

    /**
     * The section is made with its no-argument constructor and then filled in apply. Any
     * AlertSection property not assigned here keeps whatever value that constructor gives it.
     * Assignments are by name, so their order does not matter.
     */
    override fun getAlertSection(context: Context) = AlertSection().apply {
        alertNavigationTitle = ContextCompat.getColor(context, R.color.kimkki_alert_navigation_title)
        alertNavigationBackground = ContextCompat.getColor(context, R.color.kimkki_alert_navigation_background)
        alertViewContents = ContextCompat.getColor(context, R.color.kimkki_alert_view_contents)
        alertViewTitle = ContextCompat.getColor(context, R.color.kimkki_alert_view_title)
        alertViewDetail = ContextCompat.getColor(context, R.color.kimkki_alert_view_detail)
        alertViewDisable = ContextCompat.getColor(context, R.color.kimkki_alert_view_disable)
        alertViewBorder = ContextCompat.getColor(context, R.color.kimkki_alert_view_border)
        alertViewBackground = ContextCompat.getColor(context, R.color.kimkki_alert_view_background)

        alertButtonActionText = ContextCompat.getColor(context, R.color.kimkki_alert_button_action_text)
        alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.kimkki_alert_button_action_text_emphasis)
        alertButtonActionBackground = ContextCompat.getColor(context, R.color.kimkki_alert_button_action_background)
    }

    /**
     * The first three colors style the navigation bar and the last four the tab bar. Only the
     * color properties named here are set on the new BarSection.
     */
    override fun getBarSection(context: Context) = BarSection().apply {
        barNavigationLargeTitle = ContextCompat.getColor(context, R.color.kimkki_bar_navigation_large_title)
        barNavigationButtonText = ContextCompat.getColor(context, R.color.kimkki_bar_navigation_button_text)
        barNavigationBackground = ContextCompat.getColor(context, R.color.kimkki_bar_navigation_background)

        barTabImageOn = ContextCompat.getColor(context, R.color.kimkki_bar_tab_image_on)
        barTabImageOff = ContextCompat.getColor(context, R.color.kimkki_bar_tab_image_off)
        barTabBorderTop = ContextCompat.getColor(context, R.color.kimkki_bar_tab_border_top)
        barTabBackground = ContextCompat.getColor(context, R.color.kimkki_bar_tab_background)

    }

    /**
     * Same pattern as the alert section: a fresh CalendarSection with each color assigned by name.
     * Adding a new calendar color needs both a resource and an assignment here, or the property
     * keeps its constructor value.
     */
    override fun getCalendarSection(context: Context) = CalendarSection().apply {
        calendarDutySummary = ContextCompat.getColor(context, R.color.kimkki_calendar_duty_summary)
        calendarWeek = ContextCompat.getColor(context, R.color.kimkki_calendar_week)
        calendarDate = ContextCompat.getColor(context, R.color.kimkki_calendar_date)
        calendarHoliday = ContextCompat.getColor(context, R.color.kimkki_calendar_holiday)
        calendarLunar = ContextCompat.getColor(context, R.color.kimkki_calendar_lunar)
        calendarEvent = ContextCompat.getColor(context, R.color.kimkki_calendar_event)
        calendarBorder = ContextCompat.getColor(context, R.color.kimkki_calendar_border)
        calendarTodayBorder = ContextCompat.getColor(context, R.color.kimkki_calendar_today_border)
        calendarTodayCircle = ContextCompat.getColor(context, R.color.kimkki_calendar_today_circle)
        calendarTodayCircleDate = ContextCompat.getColor(context, R.color.kimkki_calendar_today_circle_date)
        calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.kimkki_calendar_today_circle_holiday)
        calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.kimkki_calendar_today_circle_holiday_date)
        calendarDateSelectBackground = ContextCompat.getColor(context, R.color.kimkki_calendar_date_select_background)
        calendarHappydayBackground = ContextCompat.getColor(context, R.color.kimkki_calendar_happyday_background)
        calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.kimkki_calendar_remove_duty_color)
        calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.kimkki_calendar_remove_duty_background)
        calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.kimkki_calendar_remove_duty_transparent)
        calendarAddDutyBackground = ContextCompat.getColor(context, R.color.kimkki_calendar_add_duty_background)
    }

    /**
     * Arguments are positional and all of type Int, so their order must match ControlSection's
     * parameter order exactly. Swapping two lines still compiles but gives each color to the wrong
     * control state, so check the constructor before inserting or reordering.
     */
    override fun getControlSection(context: Context) = ControlSection(
            ContextCompat.getColor(context, R.color.kimkki_control_button_background),
            ContextCompat.getColor(context, R.color.kimkki_control_button_text),
            ContextCompat.getColor(context, R.color.kimkki_control_button_background_on),
            ContextCompat.getColor(context, R.color.kimkki_control_button_text_on),
            ContextCompat.getColor(context, R.color.kimkki_control_button_text_disable),
            ContextCompat.getColor(context, R.color.kimkki_control_button_action_text),
            ContextCompat.getColor(context, R.color.kimkki_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.kimkki_control_button_action_background),
            ContextCompat.getColor(context, R.color.kimkki_control_button_image_on),
            ContextCompat.getColor(context, R.color.kimkki_control_button_image_off),
            ContextCompat.getColor(context, R.color.kimkki_control_button02_background),
            ContextCompat.getColor(context, R.color.kimkki_control_button02_text),
            ContextCompat.getColor(context, R.color.kimkki_control_button03_background),
            ContextCompat.getColor(context, R.color.kimkki_control_button03_text),
            ContextCompat.getColor(context, R.color.kimkki_control_basic_button_action_text),
            ContextCompat.getColor(context, R.color.kimkki_control_basic_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.kimkki_control_switch_box_on),
            ContextCompat.getColor(context, R.color.kimkki_control_switch_box_off),
            ContextCompat.getColor(context, R.color.kimkki_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.kimkki_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.kimkki_control_option_button_bg_off)
    )

    /**
     * Every value in this section is a compile-time resource id, not a loaded image, so the
     * Context is never read here. Code that receives the section must resolve the ids itself, with
     * a Context whose resources contain them.
     */
    override fun getImageSection(context: Context) = ImageSection().apply {
        // Ids are assigned by name through apply, so the order does not matter. A navigation image
        // not listed here keeps NavigationImage's default.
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

        // The five tabs each get a plain id and an On id. Both ids of a pair must be set together,
        // or that tab's two states would come from different sources.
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

        // Positional like the control section: the thirteen ids must follow ListImage's parameter
        // order. Drawable ids share one Int type, so a misplaced id compiles and only shows up as
        // the wrong icon on screen.
        listImage = ListImage(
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
            R.drawable.list_bt_groupout
        )

        // These ids come from R.raw rather than R.drawable, so they name raw resource files. Any
        // code that loads them has to open them as raw resources instead of drawables. The
        // parameter order must match SetupImage's constructor.
        setupImage = SetupImage(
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

        // Positional ids again: the order must match ButtonImage's parameters, and every argument
        // is an Int drawable id.
        buttonImage = ButtonImage(
            R.drawable.bt_photo,
            R.drawable.bt_info,
            R.drawable.i_ad_add,
            R.drawable.bt_checkbox_w,
            R.drawable.bt_checkbox_on_w,
            R.drawable.bt_sticker_w,
            R.drawable.bt_sticker_history_w,
            R.drawable.bt_sticker_history_on_w,
            R.drawable.bt_details,
            R.drawable.bt_add
        )

        // IconImage gets its single id by position.
        iconImage = IconImage(
            R.drawable.group_i_member
        )

        // Only this group uses the kimkki-prefixed drawables; the other image groups above use ids
        // whose names carry no theme prefix. All arguments are positional, and the numbered runs
        // such as the alarm images are placed in ascending order. Reordering them or inserting one
        // in the middle shifts every later id onto the wrong ThemeImage parameter.
        themeImage = ThemeImage(
            R.drawable.kimkki_img_bg,
            R.drawable.kimkki_nav_pattern,
            R.drawable.kimkki_menu_tab1,
            R.drawable.kimkki_menu_tab2,
            R.drawable.kimkki_menu_tab3,
            R.drawable.kimkki_menu_tab4,
            R.drawable.kimkki_menu_tab5,
            R.drawable.kimkki_tab_pattern,
            R.drawable.kimkki_duty_summary,
            R.drawable.kimkki_month_day1,
            R.drawable.kimkki_month_day2,
            R.drawable.kimkki_month_day3,
            R.drawable.kimkki_member_row01,
            R.drawable.kimkki_member_row02,
            R.drawable.kimkki_member_row03,
            R.drawable.kimkki_alert,
            R.drawable.kimkki_intro,
            R.drawable.kimkki_list_i01,
            R.drawable.kimkki_list_i02,
            R.drawable.kimkki_group_basic01,
            R.drawable.kimkki_group_basic02,
            R.drawable.kimkki_alarm01,
            R.drawable.kimkki_alarm02,
            R.drawable.kimkki_alarm03,
            R.drawable.kimkki_alarm04,
            R.drawable.kimkki_alarm05,
            R.drawable.kimkki_alarm06,
            R.drawable.kimkki_alarm07,
            R.drawable.kimkki_alarm08,
            R.drawable.kimkki_alarm09,
            R.drawable.kimkki_alarm10,
            R.drawable.kimkki_setup_theme,
            R.drawable.kimkki_setup_duty,
            R.drawable.kimkki_setup_happyday,
            R.drawable.kimkki_setup_alarm,
            R.drawable.kimkki_setup_screen,
            R.drawable.kimkki_setup_calendar,
            R.drawable.kimkki_setup_hamster,
            R.drawable.kimkki_setup_support,
            R.drawable.kimkki_setup_premium,
            R.drawable.kimkki_setup_store,
            R.drawable.kimkki_setup_lock,
            R.drawable.kimkki_setup_unlock
        )
    }

    /**
     * Four label colors are assigned by name on a fresh LabelSection, so their order is free.
     */
    override fun getLabelSection(context: Context) = LabelSection().apply {
        labelLabel = ContextCompat.getColor(context, R.color.kimkki_label_label)
        labelLabelText = ContextCompat.getColor(context, R.color.kimkki_label_label_text)
        labelGray = ContextCompat.getColor(context, R.color.kimkki_label_gray)
        labelText = ContextCompat.getColor(context, R.color.kimkki_label_text)
    }

    /**
     * Positional Int colors: the twelve arguments must line up with MemberDutySection's parameter
     * order, and a swap compiles without warning.
     */
    override fun getMemberDutySection(context: Context) = MemberDutySection(
            ContextCompat.getColor(context, R.color.kimkki_memberduty_myname),
            ContextCompat.getColor(context, R.color.kimkki_memberduty_membername),
            ContextCompat.getColor(context, R.color.kimkki_memberduty_week),
            ContextCompat.getColor(context, R.color.kimkki_memberduty_week_background),
            ContextCompat.getColor(context, R.color.kimkki_memberduty_holiday),
            ContextCompat.getColor(context, R.color.kimkki_memberduty_border),
            ContextCompat.getColor(context, R.color.kimkki_memberduty_today_border),
            ContextCompat.getColor(context, R.color.kimkki_memberduty_today_background),
            ContextCompat.getColor(context, R.color.kimkki_memberduty_happyday_background),
            ContextCompat.getColor(context, R.color.kimkki_memberduty_group),
            ContextCompat.getColor(context, R.color.kimkki_memberduty_group_background),
            ContextCompat.getColor(context, R.color.kimkki_memberduty_remove_duty_color)
    )

    /**
     * Three positional colors: the list title followed by the two numbered list backgrounds, in
     * the constructor's order.
     */
    override fun getTodaySection(context: Context) = TodaySection(
        ContextCompat.getColor(context, R.color.kimkki_today_list_title),
        ContextCompat.getColor(context, R.color.kimkki_today_list_background1),
        ContextCompat.getColor(context, R.color.kimkki_today_list_background2)
    )

    /**
     * The blank lines split the arguments into list, group header and footer, text field and font
     * colors, but they are only visual. All twenty values are positional Ints, so each group must
     * stay in the exact order of ViewSection's parameters.
     */
    override fun getViewSection(context: Context) = ViewSection(
            ContextCompat.getColor(context, R.color.kimkki_view_list_background),
            ContextCompat.getColor(context, R.color.kimkki_view_list_border_bottom),
            ContextCompat.getColor(context, R.color.kimkki_view_list_title),
            ContextCompat.getColor(context, R.color.kimkki_view_list_subtilte),
            ContextCompat.getColor(context, R.color.kimkki_view_list_detail),
            ContextCompat.getColor(context, R.color.kimkki_view_list_icon),

            ContextCompat.getColor(context, R.color.kimkki_view_group_header),
            ContextCompat.getColor(context, R.color.kimkki_view_group_header_background),
            ContextCompat.getColor(context, R.color.kimkki_view_group_footer),

            ContextCompat.getColor(context, R.color.kimkki_view_list_text_field),
            ContextCompat.getColor(context, R.color.kimkki_view_list_text_placeholder),
            ContextCompat.getColor(context, R.color.kimkki_view_list_text_disable),

            ContextCompat.getColor(context, R.color.kimkki_view_font),
            ContextCompat.getColor(context, R.color.kimkki_view_font_sub),
            ContextCompat.getColor(context, R.color.kimkki_view_font_guide),
            ContextCompat.getColor(context, R.color.kimkki_view_font_disable),
            ContextCompat.getColor(context, R.color.kimkki_view_font_checkbox),
            ContextCompat.getColor(context, R.color.kimkki_view_font_checkbox_on),
            ContextCompat.getColor(context, R.color.kimkki_view_font_emphasis),
            ContextCompat.getColor(context, R.color.kimkki_view_font_theme)
    )
}
