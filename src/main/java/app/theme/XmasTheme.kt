/*
 * Builds the Christmas variant of the app's theme by loading every colour and image slot from this
 * module's xmas resources. build() creates a fresh XmasTheme, fills its base colours and then asks
 * each section getter for a ready-made section object. Every getter reads colours through the
 * given Context at that moment, so the stored values are plain ints fixed at build time.
 * getImageSection() holds resource ids rather than loaded images, and only its ThemeImage part
 * points at xmas-specific artwork. Nothing here keeps state between calls, so build() can be
 * called again to pick up a new Context.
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
 * Theme model whose overrides supply the xmas resource for each slot that ThemeModel defines.
 */
class XmasTheme : ThemeModel() {
    /**
     * Returns a newly built theme instead of filling in the receiver, so each call yields an
     * independent object and the instance it is called on stays unchanged.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        // Getters are called on this new instance below, so the XmasTheme versions are the ones
        // that run.
        val theme = XmasTheme()

        // ContextCompat.getColor resolves the colour against the Context's current configuration
        // and returns a packed ARGB int; it throws Resources.NotFoundException if the id has no
        // value.
        theme.primaryColor = ContextCompat.getColor(context, R.color.xmas_primary)
        theme.secondaryColor = ContextCompat.getColor(context, R.color.xmas_secondary)

        // App-wide background and the themed background behind patterned areas are two separate
        // slots, so each can be changed without touching the other.
        theme.allBackgroundColor = ContextCompat.getColor(context, R.color.xmas_all_background)
        theme.themeBackgroundColor = ContextCompat.getColor(context, R.color.xmas_theme_background)

        // Each section getter only reads the Context and builds a new object, so these nine calls
        // do not depend on each other and their order can change.
        theme.barSection = theme.getBarSection(context)
        theme.viewSection = theme.getViewSection(context)
        theme.controlSection = theme.getControlSection(context)
        theme.alertSection = theme.getAlertSection(context)
        theme.labelSection = theme.getLabelSection(context)
        theme.calendarSection = theme.getCalendarSection(context)
        theme.memberDutySection = theme.getMemberDutySection(context)
        theme.todaySection = theme.getTodaySection(context)
        // The image section holds resource ids only, so no image is loaded during build().
        theme.imageSection = theme.getImageSection(context)

        // Both flags are set after the sections, so their position here has no effect on them.
        theme.lightStatusBarMode = false
        // Both flags are false here, so this theme never asks for light status bar mode or the
        // dark style.
        theme.darkStyle = false

        // The object is always an XmasTheme; because T is erased at runtime, this cast is not
        // checked here, and the caller's choice of T decides where a type check happens.
        return theme as T
    }

    /**
     * Uses named constructor arguments, so a parameter that has no default must be passed here for
     * the call to compile.
     */
    override fun getViewSection(context: Context): ViewSection {
        // List, group header/footer and font colours are fetched one by one, so adding a slot to
        // ViewSection means adding one getColor line here.
        return ViewSection(
            viewListBackground = ContextCompat.getColor(context, R.color.xmas_view_list_background),
            viewListBorderBottom = ContextCompat.getColor(
                context,
                R.color.xmas_view_list_border_bottom
            ),
            viewListTitle = ContextCompat.getColor(context, R.color.xmas_view_list_title),
            viewListSubtitle = ContextCompat.getColor(context, R.color.xmas_view_list_subtilte),
            viewListDetail = ContextCompat.getColor(context, R.color.xmas_view_list_detail),
            viewListIcon = ContextCompat.getColor(context, R.color.xmas_view_list_icon),
            viewGroupHeader = ContextCompat.getColor(context, R.color.xmas_view_group_header),
            viewGroupHeaderBackground = ContextCompat.getColor(
                context,
                R.color.xmas_view_group_header_background
            ),
            viewGroupFooter = ContextCompat.getColor(context, R.color.xmas_view_group_footer),
            viewListTextField = ContextCompat.getColor(context, R.color.xmas_view_list_text_field),
            viewListTextPlaceholder = ContextCompat.getColor(
                context,
                R.color.xmas_view_list_text_placeholder
            ),
            viewListTextDisable = ContextCompat.getColor(
                context,
                R.color.xmas_view_list_text_disable
            ),
            viewFont = ContextCompat.getColor(context, R.color.xmas_view_font),
            viewFontSub = ContextCompat.getColor(context, R.color.xmas_view_font_sub),
            viewFontGuide = ContextCompat.getColor(context, R.color.xmas_view_font_guide),
            viewFontDisable = ContextCompat.getColor(context, R.color.xmas_view_font_disable),
            viewFontCheckbox = ContextCompat.getColor(context, R.color.xmas_view_font_checkbox),
            viewFontCheckboxOn = ContextCompat.getColor(context, R.color.xmas_view_font_checkbox_on),
            viewFontEmphasis = ContextCompat.getColor(context, R.color.xmas_view_font_emphasis),
            viewFontTheme = ContextCompat.getColor(context, R.color.xmas_view_font_theme)
        )
    }

    /**
     * Built with apply on an empty BarSection, so a property left out here keeps whatever the
     * no-argument constructor gives it, and the compiler does not flag it.
     */
    override fun getBarSection(context: Context): BarSection {
        return BarSection().apply {
            // The navigation bar uses three slots: large title, button text and background.
            barNavigationLargeTitle = ContextCompat.getColor(
                context,
                R.color.xmas_bar_navigation_large_title
            )
            barNavigationButtonText = ContextCompat.getColor(
                context,
                R.color.xmas_bar_navigation_button_text
            )
            barNavigationBackground = ContextCompat.getColor(
                context,
                R.color.xmas_bar_navigation_background
            )
            // On and off colours for tab images are separate, so a selected tab can be tinted
            // differently from the others.
            barTabImageOn = ContextCompat.getColor(context, R.color.xmas_bar_tab_image_on)
            barTabImageOff = ContextCompat.getColor(context, R.color.xmas_bar_tab_image_off)
            barTabBorderTop = ContextCompat.getColor(
                context,
                R.color.xmas_bar_tab_border_top
            )
            // The tab bar background and top border are set apart from the navigation bar colours
            // above.
            barTabBackground = ContextCompat.getColor(context, R.color.xmas_bar_tab_background)
        }
    }

    /**
     * Same apply style as getBarSection, so the AlertSection constructor's defaults fill any slot
     * that is not set here.
     */
    override fun getAlertSection(context: Context): AlertSection {
        return AlertSection().apply {
            // The alert navigation header has its own title and background, apart from the alert
            // body colours below.
            alertNavigationTitle = ContextCompat.getColor(
                context,
                R.color.xmas_alert_navigation_title
            )
            alertNavigationBackground = ContextCompat.getColor(
                context,
                R.color.xmas_alert_navigation_background
            )
            // Body colours cover contents, title, detail, disabled text, border and background of
            // the alert view.
            alertViewContents = ContextCompat.getColor(context, R.color.xmas_alert_view_contents)
            alertViewTitle = ContextCompat.getColor(context, R.color.xmas_alert_view_title)
            alertViewDetail = ContextCompat.getColor(context, R.color.xmas_alert_view_detail)
            alertViewDisable = ContextCompat.getColor(context, R.color.xmas_alert_view_disable)
            alertViewBorder = ContextCompat.getColor(context, R.color.xmas_alert_view_border)
            alertViewBackground = ContextCompat.getColor(
                context,
                R.color.xmas_alert_view_background
            )
            // The action button has plain and emphasised text colours over one shared background.
            alertButtonActionText = ContextCompat.getColor(
                context,
                R.color.xmas_alert_button_action_text
            )
            alertButtonActionTextEmphasis = ContextCompat.getColor(
                context,
                R.color.xmas_alert_button_action_text_emphasis
            )
            alertButtonActionBackground = ContextCompat.getColor(
                context,
                R.color.xmas_alert_button_action_background
            )
        }
    }

    /**
     * Built with named constructor arguments, so any parameter without a default must be given
     * here or the call does not compile.
     */
    override fun getControlSection(context: Context): ControlSection {
        // Twenty-one colour slots: option buttons 1 to 3, the basic action button, the switch box
        // and icon in on/off states, and the off background of an option button.
        return ControlSection(
            // Option button background
            controlButtonBackground = ContextCompat.getColor(
                context,
                R.color.xmas_control_button_background
            ),
            // Option button text
            controlButtonText = ContextCompat.getColor(context, R.color.xmas_control_button_text),
            // Option button background ON
            controlButtonBackgroundOn = ContextCompat.getColor(
                context,
                R.color.xmas_control_button_background_on
            ),
            // Option button text ON
            controlButtonTextOn = ContextCompat.getColor(
                context,
                R.color.xmas_control_button_text_on
            ),
            // Option button text Disable
            controlButtonTextDisable = ContextCompat.getColor(
                context,
                R.color.xmas_control_button_text_disable
            ),
            // Option button Text
            controlButtonActionText = ContextCompat.getColor(
                context,
                R.color.xmas_control_button_action_text
            ),

            // Option button Text Emphasis
            controlButtonActionTextEmphasis = ContextCompat.getColor(
                context,
                R.color.xmas_control_button_action_text_emphasis
            ),

            // Option button Background
            controlButtonActionBackground = ContextCompat.getColor(
                context,
                R.color.xmas_control_button_action_background
            ),

            // Option button image On
            controlButtonImageOn = ContextCompat.getColor(
                context,
                R.color.xmas_control_button_image_on
            ),

            // Option button image Off
            controlButtonImageOff = ContextCompat.getColor(
                context,
                R.color.xmas_control_button_image_off
            ),

            // Option button2 background
            controlButton02Background = ContextCompat.getColor(
                context,
                R.color.xmas_control_button02_background
            ),

            // Option button2 Text
            controlButton02Text = ContextCompat.getColor(
                context,
                R.color.xmas_control_button02_text
            ),

            // Option button3 background
            controlButton03Background = ContextCompat.getColor(
                context,
                R.color.xmas_control_button03_background
            ),

            // Option button3 Text
            controlButton03Text = ContextCompat.getColor(
                context,
                R.color.xmas_control_button03_text
            ),

            // Basic button Text
            controlBasicButtonActionText = ContextCompat.getColor(
                context,
                R.color.xmas_control_basic_button_action_text
            ),

            // Basic button Text Emphasis
            controlBasicButtonActionTextEmphasis = ContextCompat.getColor(
                context,
                R.color.xmas_control_basic_button_action_text_emphasis
            ),

            // Switch Box On
            controlSwitchBoxOn = ContextCompat.getColor(
                context,
                R.color.xmas_control_switch_box_on
            ),

            // Switch Box Off
            controlSwitchBoxOff = ContextCompat.getColor(
                context,
                R.color.xmas_control_switch_box_off
            ),

            // Switch Icon On
            controlSwitchIconOn = ContextCompat.getColor(
                context,
                R.color.xmas_control_switch_icon_on
            ),

            // Switch Icon Off
            controlSwitchIconOff = ContextCompat.getColor(
                context,
                R.color.xmas_control_switch_icon_off
            ),

            // Option button background Off
            controlOptionButtonBgOff = ContextCompat.getColor(
                context,
                R.color.xmas_control_option_button_bg_off
            )
        )
    }

    /**
     * Built with apply, so any calendar slot left out keeps the CalendarSection default.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        return CalendarSection().apply {
            // Summary, weekday, date, holiday, lunar and event colours come first, then borders.
            calendarDutySummary = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_duty_summary
            )
            calendarWeek = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_week
            )
            calendarDate = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_date
            )
            calendarHoliday = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_holiday
            )
            calendarLunar = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_lunar
            )
            calendarEvent = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_event
            )
            calendarBorder = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_border
            )
            // Today is marked by its own border plus a circle, and the circle's date text has
            // normal and holiday variants, giving four today-specific slots.
            calendarTodayBorder = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_today_border
            )
            calendarTodayCircle = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_today_circle
            )
            calendarTodayCircleDate = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_today_circle_date
            )
            calendarTodayCircleHoliday = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_today_circle_holiday
            )
            calendarTodayCircleHolidayDate = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_today_circle_holiday_date
            )
            // Background for the selected date, kept separate from the today circle.
            calendarDateSelectBackground = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_date_select_background
            )
            calendarHappydayBackground = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_happyday_background
            )
            // Three slots for removing a duty and one for adding one, all read from their own xmas
            // colour ids.
            calendarRemoveDutyColor = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_remove_duty_color
            )
            calendarRemoveDutyBackground = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_remove_duty_background
            )
            calendarRemoveDutyTransparent = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_remove_duty_transparent
            )
            calendarAddDutyBackground = ContextCompat.getColor(
                context,
                R.color.xmas_calendar_add_duty_background
            )
        }
    }

    /**
     * Four label colours: the label fill, its text, a gray variant and general label text.
     */
    override fun getLabelSection(context: Context): LabelSection {
        return LabelSection().apply {
            labelLabel = ContextCompat.getColor(context, R.color.xmas_label_label)
            labelLabelText = ContextCompat.getColor(context, R.color.xmas_label_label_text)
            labelGray = ContextCompat.getColor(context, R.color.xmas_label_gray)
            labelText = ContextCompat.getColor(context, R.color.xmas_label_text)
        }
    }

    /**
     * Member duty colours. memberdutyMyname and memberdutyMembername are separate, so the user's
     * own row can look different from other members' rows.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        // Built by constructor like getControlSection, so each parameter without a default has to
        // be given here.
        return MemberDutySection(
            memberdutyMyname = ContextCompat.getColor(
                context,
                R.color.xmas_memberduty_myname
            ),
            memberdutyMembername = ContextCompat.getColor(
                context,
                R.color.xmas_memberduty_membername
            ),
            memberdutyWeek = ContextCompat.getColor(
                context,
                R.color.xmas_memberduty_week
            ),
            memberdutyWeekBackground = ContextCompat.getColor(
                context,
                R.color.xmas_memberduty_week_background
            ),
            memberdutyHoliday = ContextCompat.getColor(
                context,
                R.color.xmas_memberduty_holiday
            ),
            memberdutyBorder = ContextCompat.getColor(
                context,
                R.color.xmas_memberduty_border
            ),
            memberdutyTodayBorder = ContextCompat.getColor(
                context,
                R.color.xmas_memberduty_today_border
            ),
            memberdutyTodayBackground = ContextCompat.getColor(
                context,
                R.color.xmas_memberduty_today_background
            ),
            memberdutyHappydayBackground = ContextCompat.getColor(
                context,
                R.color.xmas_memberduty_happyday_background
            ),
            memberdutyGroup = ContextCompat.getColor(
                context,
                R.color.xmas_memberduty_group
            ),
            memberdutyGroupBackground = ContextCompat.getColor(
                context,
                R.color.xmas_memberduty_group_background
            ),
            memberdutyRemoveDutyColor = ContextCompat.getColor(
                context,
                R.color.xmas_memberduty_remove_duty_color
            )
        )
    }

    /**
     * Three today-list slots: a title colour and two background colours, each read from its own
     * id.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            todayListTitle = ContextCompat.getColor(
                context,
                R.color.xmas_today_list_title
            ),
            todayListBackground1 = ContextCompat.getColor(
                context,
                R.color.xmas_today_list_background1
            ),
            todayListBackground2 = ContextCompat.getColor(
                context,
                R.color.xmas_today_list_background2
            )
        )
    }

    /**
     * Collects seven groups of resource ids into one ImageSection; nothing is decoded or loaded
     * here.
     */
    override fun getImageSection(context: Context): ImageSection {

        // Navigation icons set with apply on an empty NavigationImage, so any icon not assigned
        // keeps the class default.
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

        // Ten ids forming five tabs, each with a normal and an On variant.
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

        // ListImage takes named constructor arguments, so their order does not matter.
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

        // These ids come from R.raw, not R.drawable, so they name raw resources and must be opened
        // as raw resources instead of as drawables.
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
            store = R.raw.setup_i_store
        )

        // Button ids include paired off/on states for the checkbox and the sticker history button.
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

        // IconImage has the member count icon only.
        val iconImage = IconImage(
            memberCount = R.drawable.group_i_member,


            )
        // Unlike the shared icon groups above, every id here points at an xmas-named drawable, so
        // this object carries most of the theme's own artwork.
        val themeImage = ThemeImage(
            themeBackgroundImage = R.drawable.xmas_img_bg,
            themeBarNavigationPattern = R.drawable.xmas_nav_pattern,
            themeBarTab01On = R.drawable.xmas_menu_tab1,
            themeBarTab02On = R.drawable.xmas_menu_tab2,
            themeBarTab03On = R.drawable.xmas_menu_tab3,
            themeBarTab04On = R.drawable.xmas_menu_tab4,
            themeBarTab05On = R.drawable.xmas_menu_tab5,
            themeBarTabPattern = R.drawable.xmas_tab_pattern,
            themeCalendarDutySummary = R.drawable.xmas_duty_summary,
            themeCalendarAddDutyNextMonth1 = R.drawable.xmas_month_day1,
            themeCalendarAddDutyNextMonth2 = R.drawable.xmas_month_day2,
            themeCalendarAddDutyNextMonth3 = R.drawable.xmas_month_day3,
            themeMemberDutyFirstRow01 = R.drawable.xmas_member_row01,
            themeMemberDutyFirstRow02 = R.drawable.xmas_member_row02,
            themeMemberDutyFirstRow03 = R.drawable.xmas_member_row03,
            themeAlertNavigation = R.drawable.xmas_alert,
            themeIntro = R.drawable.xmas_intro,
            themeViewList01 = R.drawable.xmas_list_i01,
            themeViewList02 = R.drawable.xmas_list_i02,
            themeGroupBasic01 = R.drawable.xmas_group_basic01,
            themeGroupBasic02 = R.drawable.xmas_group_basic02,
            themeAlarmImg01 = R.drawable.xmas_alarm01,
            themeAlarmImg02 = R.drawable.xmas_alarm02,
            themeAlarmImg03 = R.drawable.xmas_alarm03,
            themeAlarmImg04 = R.drawable.xmas_alarm04,
            themeAlarmImg05 = R.drawable.xmas_alarm05,
            themeAlarmImg06 = R.drawable.xmas_alarm06,
            themeAlarmImg07 = R.drawable.xmas_alarm07,
            themeAlarmImg08 = R.drawable.xmas_alarm08,
            themeAlarmImg09 = R.drawable.xmas_alarm09,
            themeAlarmImg10 = R.drawable.xmas_alarm10,
            setupTheme = R.drawable.xmas_setup_theme,
            setupDuty = R.drawable.xmas_setup_duty,
            setupHappyday = R.drawable.xmas_setup_happyday,
            setupAlarm = R.drawable.xmas_setup_alarm,
            setupScreen = R.drawable.xmas_setup_screen,
            setupCalendar = R.drawable.xmas_setup_calendar,
            setupHamster = R.drawable.xmas_setup_hamster,
            setupSupport = R.drawable.xmas_setup_support,
            setupPremium = R.drawable.xmas_setup_premium,
            setupStore = R.drawable.xmas_setup_store,
            setupLock = R.drawable.xmas_setup_lock,
            setupUnlock = R.drawable.xmas_setup_unlock
        )

        // ImageSection is filled by property assignment; each group is independent, so the order
        // of these assignments does not matter.
        val imageSection = ImageSection()
        imageSection.navigationImage = navigationImage
        imageSection.tabImage = tabImage
        imageSection.listImage = listImage
        imageSection.setupImage = setupImage
        imageSection.buttonImage = buttonImage
        imageSection.iconImage = iconImage
        imageSection.themeImage = themeImage
        // The returned section shares the group objects built above; nothing else keeps a
        // reference to them.
        return imageSection
    }
}
