/*
 * Defines the school theme directly on ThemeModel. build creates a fresh SchoolTheme, resolves
 * four base colors from school_* color resources, then fills each section through the getters
 * overridden in this class and returns the result cast to the caller's type. All nine section
 * getters that build calls are overridden here, so no section is taken from a parent getter. Color
 * sections hold Ints resolved by ContextCompat.getColor during build, while the image section
 * holds only resource IDs from R.drawable and R.raw. Some sections are filled by property
 * assignment on a default instance, others by positional or named constructor arguments.
 */
package app.theme

import android.content.Context
import androidx.core.content.ContextCompat
import app.theme.image.ButtonImage
import app.theme.image.IconImage
import app.theme.section.ImageSection
import app.theme.image.ListImage
import app.theme.image.NavigationImage
import app.theme.image.SetupImage
import app.theme.image.TabImage
import app.theme.image.ThemeImage
import app.theme.section.AlertSection
import app.theme.section.BarSection
import app.theme.section.CalendarSection
import app.theme.section.ControlSection
import app.theme.section.LabelSection
import app.theme.section.MemberDutySection
import app.theme.section.TodaySection
import app.theme.section.ViewSection
import kr.dralaria.theme.R
import kr.dralaria.theme.models.ThemeModel

class SchoolTheme : ThemeModel() {

    /**
     * Returns a newly built instance rather than mutating this one, so the receiver only picks
     * which overrides run. The cast to T is unchecked because of erasure. A caller requesting a
     * type SchoolTheme doesn't satisfy fails with ClassCastException at its use site.
     */
    override fun <T : ThemeModel> build(context: Context): T {

        val theme = SchoolTheme()
        // Base colors are plain color Ints resolved against the context's current configuration.
        // They are stored once and are not refreshed if that configuration later changes.
        theme.primary = ContextCompat.getColor(context, R.color.school_primary)
        theme.secondary = ContextCompat.getColor(context, R.color.school_secondary)
        theme.allBackground = ContextCompat.getColor(context, R.color.school_all_background)
        theme.themeBackground = ContextCompat.getColor(context, R.color.school_theme_background)

        // Each getter runs on the new instance and reads only the context's resources, not the
        // base colors above. The order of these assignments therefore has no effect on the values
        // produced.
        theme.barSection = theme.getBarSection(context)
        theme.viewSection = theme.getViewSection(context)
        theme.controlSection = theme.getControlSection(context)
        theme.alertSection = theme.getAlertSection(context)
        theme.labelSection = theme.getLabelSection(context)

        // This class overrides both getters, so calendar and member duty colors come from
        // school_calendar_* and school_memberduty_* resources rather than from a parent theme.
        theme.calendarSection = theme.getCalendarSection(context)
        theme.memberDutySection = theme.getMemberDutySection(context)
        theme.todaySection = theme.getTodaySection(context)

        // The image section is built last, but it does not depend on any color section; it only
        // bundles resource IDs.
        theme.imageSection = theme.getImageSection(context)
        // darkStyle is true here, unlike BrownTheme's false, while lightStatusBarMode stays false
        // in both.
        theme.darkStyle = true
        theme.lightStatusBarMode = false

        return theme as T
    }

    /**
     * Seven bar colors are assigned onto a default BarSection; any BarSection field not set here
     * keeps its constructor default.
     */
    override fun getBarSection(context: Context): BarSection {
        val barSection = BarSection()

        // The navigation bar gets three colors: the large title, the button text and the
        // background.
        barSection.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.school_bar_navigation_large_title)
        barSection.barNavigationButtonText = ContextCompat.getColor(context, R.color.school_bar_navigation_button_text)
        barSection.barNavigationBackground = ContextCompat.getColor(context, R.color.school_bar_navigation_background)

        // Tab colors are separate on and off values for the tab icons, plus the tab bar's top
        // border and background.
        barSection.barTabImageOn = ContextCompat.getColor(context, R.color.school_bar_tab_image_on)
        barSection.barTabImageOff = ContextCompat.getColor(context, R.color.school_bar_tab_image_off)
        barSection.barTabBorderTop = ContextCompat.getColor(context, R.color.school_bar_tab_border_top)
        barSection.barTabBackground = ContextCompat.getColor(context, R.color.school_bar_tab_background)

        return barSection
    }

    /**
     * Passes 20 colors positionally, so ViewSection's parameter order decides what each one means.
     * Because all of them are Ints, inserting, removing or moving one argument shifts every later
     * color without a compile error.
     */
    override fun getViewSection(context: Context): ViewSection {
        // Argument groups, in order: six list colors (background through icon), three group header
        // and footer colors, three list text field colors, then eight view font colors ending with
        // the theme font color.
        return ViewSection(
            ContextCompat.getColor(context, R.color.school_view_list_background),
            ContextCompat.getColor(context, R.color.school_view_list_border_bottom),
            ContextCompat.getColor(context, R.color.school_view_list_title),
            ContextCompat.getColor(context, R.color.school_view_list_subtilte),
            ContextCompat.getColor(context, R.color.school_view_list_detail),
            ContextCompat.getColor(context, R.color.school_view_list_icon),
            ContextCompat.getColor(context, R.color.school_view_group_header),
            ContextCompat.getColor(context, R.color.school_view_group_header_background),
            ContextCompat.getColor(context, R.color.school_view_group_footer),
            ContextCompat.getColor(context, R.color.school_view_list_text_field),
            ContextCompat.getColor(context, R.color.school_view_list_text_placeholder),
            ContextCompat.getColor(context, R.color.school_view_list_text_disable),
            ContextCompat.getColor(context, R.color.school_view_font),
            ContextCompat.getColor(context, R.color.school_view_font_sub),
            ContextCompat.getColor(context, R.color.school_view_font_guide),
            ContextCompat.getColor(context, R.color.school_view_font_disable),
            ContextCompat.getColor(context, R.color.school_view_font_checkbox),
            ContextCompat.getColor(context, R.color.school_view_font_checkbox_on),
            ContextCompat.getColor(context, R.color.school_view_font_emphasis),
            ContextCompat.getColor(context, R.color.school_view_font_theme)
        )
    }

    /**
     * Same 21-argument positional call as BrownTheme's control section, differing only in the
     * resource prefix. The order must match ControlSection's constructor because every value is an
     * Int.
     */
    override fun getControlSection(context: Context): ControlSection {
        // Group sizes: ten main button colors, two each for the two sub button kinds and the basic
        // button, and five switch and option colors, for 21 in total.
        return ControlSection(
            /**
             * 화면 : 주요 일반 버튼
             */
            ContextCompat.getColor(context, R.color.school_control_button_background),
            ContextCompat.getColor(context, R.color.school_control_button_text),
            ContextCompat.getColor(context, R.color.school_control_button_background_on),
            ContextCompat.getColor(context, R.color.school_control_button_text_on),
            ContextCompat.getColor(context, R.color.school_control_button_text_disable),

            ContextCompat.getColor(context, R.color.school_control_button_action_text),
            ContextCompat.getColor(context, R.color.school_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.school_control_button_action_background),
            ContextCompat.getColor(context, R.color.school_control_button_image_on),
            ContextCompat.getColor(context, R.color.school_control_button_image_off),

            /**
             * 화면 : 서브 일반 버튼
             */
            ContextCompat.getColor(context, R.color.school_control_button02_background),
            ContextCompat.getColor(context, R.color.school_control_button02_text),

            /**
             * 화면 : 서브 아울렛 버튼
             */
            ContextCompat.getColor(context, R.color.school_control_button03_background),
            ContextCompat.getColor(context, R.color.school_control_button03_text),

            /**
             * 화면 : 일반 버튼
             */
            ContextCompat.getColor(context, R.color.school_control_basic_button_action_text),
            ContextCompat.getColor(context, R.color.school_control_basic_button_action_text_emphasis),

            /**
             * 화면 : 스위치
             */
            ContextCompat.getColor(context, R.color.school_control_switch_box_on),
            ContextCompat.getColor(context, R.color.school_control_switch_box_off),
            ContextCompat.getColor(context, R.color.school_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.school_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.school_control_option_button_bg_off)
        )
    }

    /**
     * Eleven alert colors are assigned onto a default AlertSection: two for the alert navigation
     * area, six for the alert body and three for its action buttons.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val alertSection = AlertSection()

        /**
         * 알럿 : 내비게이션
         */
        alertSection.alertNavigationTitle = ContextCompat.getColor(context, R.color.school_alert_navigation_title)
        // The navigation area has only a title color and a background color; both are independent
        // of the bar section's navigation colors.
        alertSection.alertNavigationBackground = ContextCompat.getColor(context, R.color.school_alert_navigation_background)

        /**
         * 알럿 : 일반
         */
        alertSection.alertViewContents = ContextCompat.getColor(context, R.color.school_alert_view_contents)
        // The body has distinct colors for title, detail and disabled content besides the general
        // contents color, plus a border and a background.
        alertSection.alertViewTitle = ContextCompat.getColor(context, R.color.school_alert_view_title)
        alertSection.alertViewDetail = ContextCompat.getColor(context, R.color.school_alert_view_detail)
        alertSection.alertViewDisable = ContextCompat.getColor(context, R.color.school_alert_view_disable)
        alertSection.alertViewBorder = ContextCompat.getColor(context, R.color.school_alert_view_border)
        alertSection.alertViewBackground = ContextCompat.getColor(context, R.color.school_alert_view_background)

        /**
         * 알럿 : 버튼
         */
        alertSection.alertButtonActionText = ContextCompat.getColor(context, R.color.school_alert_button_action_text)
        // The emphasized action text has its own resource, separate from the normal action text,
        // and the buttons share one background color.
        alertSection.alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.school_alert_button_action_text_emphasis)
        alertSection.alertButtonActionBackground = ContextCompat.getColor(context, R.color.school_alert_button_action_background)

        return alertSection
    }

    /**
     * Four label colors are assigned onto a default LabelSection; any field not set keeps its
     * default.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val labelSection = LabelSection()

        labelSection.labelLabel = ContextCompat.getColor(context, R.color.school_label_label)
        labelSection.labelLabelText = ContextCompat.getColor(context, R.color.school_label_label_text)
        labelSection.labelGray = ContextCompat.getColor(context, R.color.school_label_gray)
        labelSection.labelText = ContextCompat.getColor(context, R.color.school_label_text)

        return labelSection
    }

    /**
     * Eighteen calendar colors are set one by one on a default CalendarSection. Each property
     * reads the school_calendar_* resource of matching name.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        val calendarSection = CalendarSection()

        // These general calendar colors cover the duty summary, weekday header, dates, holidays,
        // lunar dates, events and cell borders.
        calendarSection.calendarDutySummary = ContextCompat.getColor(context, R.color.school_calendar_duty_summary)
        calendarSection.calendarWeek = ContextCompat.getColor(context, R.color.school_calendar_week)
        calendarSection.calendarDate = ContextCompat.getColor(context, R.color.school_calendar_date)
        calendarSection.calendarHoliday = ContextCompat.getColor(context, R.color.school_calendar_holiday)
        calendarSection.calendarLunar = ContextCompat.getColor(context, R.color.school_calendar_lunar)
        calendarSection.calendarEvent = ContextCompat.getColor(context, R.color.school_calendar_event)
        calendarSection.calendarBorder = ContextCompat.getColor(context, R.color.school_calendar_border)
        // Five today colors: a border, the circle, the date inside the circle, and holiday
        // variants of both circle and date.
        calendarSection.calendarTodayBorder = ContextCompat.getColor(context, R.color.school_calendar_today_border)
        calendarSection.calendarTodayCircle = ContextCompat.getColor(context, R.color.school_calendar_today_circle)
        calendarSection.calendarTodayCircleDate = ContextCompat.getColor(context, R.color.school_calendar_today_circle_date)
        calendarSection.calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.school_calendar_today_circle_holiday)
        calendarSection.calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.school_calendar_today_circle_holiday_date)
        // Background colors for the selected date and for the date marked by
        // calendarHappydayBackground.
        calendarSection.calendarDateSelectBackground = ContextCompat.getColor(context, R.color.school_calendar_date_select_background)
        calendarSection.calendarHappydayBackground = ContextCompat.getColor(context, R.color.school_calendar_happyday_background)
        // Three remove-duty colors (color, background and a transparent slot) and one add-duty
        // background follow. The transparent slot is still read from a color resource, so its
        // alpha comes from that resource.
        calendarSection.calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.school_calendar_remove_duty_color)
        calendarSection.calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.school_calendar_remove_duty_background)
        calendarSection.calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.school_calendar_remove_duty_transparent)
        calendarSection.calendarAddDutyBackground = ContextCompat.getColor(context, R.color.school_calendar_add_duty_background)

        return calendarSection
    }

    /**
     * Assembles seven image groups into a default ImageSection. Every value is an integer resource
     * ID, so nothing is decoded or loaded here.
     */
    override fun getImageSection(context: Context): ImageSection {
        /**
         * 네비게이션 이미지
         */
        val navigationImage = NavigationImage()
        // Navigation images are assigned as 25 properties on a default NavigationImage; any
        // property not set keeps that class's default.
        navigationImage.memberDuty = R.drawable.navi_bt_memberduty
        navigationImage.share = R.drawable.navi_bt_share
        navigationImage.group = R.drawable.navi_bt_groupboard
        navigationImage.setting = R.drawable.navi_bt_list_setting
        navigationImage.add = R.drawable.navi_bt_add
        navigationImage.event = R.drawable.navi_bt_event
        navigationImage.done = R.drawable.navi_bt_ok
        navigationImage.unfold = R.drawable.navi_bt_cal_arrow
        // unfold and fold point at two different drawables, navi_bt_cal_arrow and navi_bt_arrow2.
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
        // stats uses navi_bt_analysis, so the property name and the drawable name differ here.
        navigationImage.stats = R.drawable.navi_bt_analysis
        navigationImage.memberDutyTag = R.drawable.navi_bt_memberduty_tag
        navigationImage.hamburger = R.drawable.navi_bt_hamburger
        navigationImage.pencil = R.drawable.navi_bt_i_pencil
        navigationImage.search = R.drawable.navi_bt_search

        /**
         * Tab 이미지
         */
        val tabImage = TabImage()
        // Tabs come in five pairs: a plain drawable and an On drawable for each of today,
        // calendar, group, community and setup.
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

        /**
         * 리스트 이미지
         */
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

        /**
         * 설정 이미지
         */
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

        /**
         * 버튼 이미지
         */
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


        /**
         * 아이콘 이미지
         */
        val iconImage = IconImage(
            memberCount = R.drawable.group_i_member
        )

        /**
         * 테마 이미지
         */
        val themeImage = ThemeImage(
            themeBackgroundImage = 0,
            themeBarNavigationPattern = R.drawable.school_nav_pattern,
            themeBarTab01On = R.drawable.school_girl,
            themeBarTab02On = R.drawable.school_ball,
            themeBarTab03On = R.drawable.school_boy,
            themeBarTab04On = R.drawable.school_bag,
            themeBarTab05On = R.drawable.school_food,
            themeBarTabPattern = R.drawable.school_tab_pattern,
            themeCalendarDutySummary = R.drawable.school_duty_summary,
            themeCalendarAddDutyNextMonth1 = R.drawable.school_setup_create,
            themeCalendarAddDutyNextMonth2 = R.drawable.school_setup_milk,
            themeCalendarAddDutyNextMonth3 = R.drawable.school_pen,
            themeMemberDutyFirstRow01 = R.drawable.school_cat,
            themeMemberDutyFirstRow02 = R.drawable.school_best,
            themeMemberDutyFirstRow03 = R.drawable.school_pen,
            themeAlertNavigation = R.drawable.school_alert,
            themeIntro = R.drawable.school_intro,
            themeViewList01 = R.drawable.school_list_i01,
            themeViewList02 = R.drawable.school_list_i02,
            themeGroupBasic01 = R.drawable.school_group_basic01,
            themeGroupBasic02 = R.drawable.school_group_basic02,
            themeAlarmImg01 = R.drawable.school_alarm01,
            themeAlarmImg02 = R.drawable.school_alarm02,
            themeAlarmImg03 = R.drawable.school_alarm03,
            themeAlarmImg04 = R.drawable.school_alarm04,
            themeAlarmImg05 = R.drawable.school_alarm05,
            themeAlarmImg06 = R.drawable.school_alarm06,
            themeAlarmImg07 = R.drawable.school_alarm07,
            themeAlarmImg08 = R.drawable.school_alarm08,
            themeAlarmImg09 = R.drawable.school_alarm09,
            themeAlarmImg10 = R.drawable.school_alarm10,
            setupTheme = R.drawable.school_setup_milk,
            setupDuty = R.drawable.school_setup_a,
            setupHappyday = R.drawable.school_setup_letter,
            setupAlarm = R.drawable.school_setup_pen,
            setupScreen = R.drawable.school_setup_cat,
            setupCalendar = R.drawable.school_setup_letter,
            setupHamster = R.drawable.school_setup_letter,
            setupSupport = R.drawable.school_setup_pin,
            setupPremium = R.drawable.school_setup_planet,
            setupStore = R.drawable.school_setup_create,
            setupLock = R.drawable.school_setup_lock,
            setupUnlock = R.drawable.school_setup_unlock,
        )

        // The list, setup, button, icon and theme groups above use named arguments, so their order
        // in the call does not matter, unlike the positional color sections. SetupImage is the
        // only group built from R.raw IDs instead of R.drawable.
        val imageSection = ImageSection()

        // All seven groups built above are assigned, so none falls back to an ImageSection
        // default.
        imageSection.navigationImage = navigationImage
        imageSection.tabImage = tabImage
        imageSection.listImage = listImage
        imageSection.setupImage = setupImage
        imageSection.buttonImage = buttonImage
        imageSection.iconImage = iconImage
        // ThemeImage reuses some drawables across slots. school_pen serves both
        // themeCalendarAddDutyNextMonth3 and themeMemberDutyFirstRow03, and school_setup_letter
        // serves setupHappyday, setupCalendar and setupHamster. school_setup_milk and
        // school_setup_create each serve one calendar slot and one setup slot. Editing one of
        // those drawables changes every slot that points at it.
        imageSection.themeImage = themeImage

        return imageSection
    }

    /**
     * Twelve member duty colors are passed positionally, in the order MemberDutySection's
     * constructor declares. All of them are Ints, so a misordered argument still compiles and only
     * swaps colors on screen.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
            ContextCompat.getColor(context, R.color.school_memberduty_myname),
            ContextCompat.getColor(context, R.color.school_memberduty_membername),
            ContextCompat.getColor(context, R.color.school_memberduty_week),
            ContextCompat.getColor(context, R.color.school_memberduty_week_background),
            ContextCompat.getColor(context, R.color.school_memberduty_holiday),
            ContextCompat.getColor(context, R.color.school_memberduty_border),
            ContextCompat.getColor(context, R.color.school_memberduty_today_border),
            ContextCompat.getColor(context, R.color.school_memberduty_today_background),
            ContextCompat.getColor(context, R.color.school_memberduty_happyday_background),
            ContextCompat.getColor(context, R.color.school_memberduty_group),
            ContextCompat.getColor(context, R.color.school_memberduty_group_background),
            ContextCompat.getColor(context, R.color.school_memberduty_remove_duty_color),
        )
    }

    /**
     * Three positional colors: the list title, then two list backgrounds, with their meaning fixed
     * by TodaySection's parameter order.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            ContextCompat.getColor(context, R.color.school_today_list_title),
            ContextCompat.getColor(context, R.color.school_today_list_background1),
            ContextCompat.getColor(context, R.color.school_today_list_background2),
        )
    }
}
