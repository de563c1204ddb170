/*
 * Builds the Joreng theme. build creates a new JorengTheme, fills its base colors from color
 * resources through the given Context, and fills each section by calling the section getters on
 * that new instance. The color sections hold ARGB ints that ContextCompat.getColor resolves at
 * build time. getImageSection only collects drawable and raw resource ids into seven image groups.
 * The getters read no fields and share no state, so they can run in any order, and each call
 * creates new section objects.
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
 * Supplies the Joreng resources for ThemeModel's build and section getters. build never changes
 * the instance it is called on; it fills and returns a separate instance.
 */
class JorengTheme: ThemeModel() {

    /**
     * build returns a new JorengTheme rather than this. Inside apply, every this and every
     * unqualified getter call refers to the new instance. The cast to T is unchecked: T erases to
     * its bound ThemeModel, so inside the method the check only confirms a ThemeModel. A caller
     * that asks for an unrelated ThemeModel subtype gets a ClassCastException where it uses the
     * result, not here.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        return JorengTheme().apply {

            // The colors are resolved once, for the Context's configuration at the time of the
            // call. The stored ints do not follow later configuration or resource changes unless
            // build runs again.
            this.primary = ContextCompat.getColor(context, R.color.joreng_primary)
            this.secondary = ContextCompat.getColor(context, R.color.joreng_secondary)

            this.allBackground = ContextCompat.getColor(context, R.color.joreng_all_background)
            this.themeBackground = ContextCompat.getColor(context, R.color.joreng_theme_background)

            // Each getter below builds a new section object, and build assigns it straight to the
            // matching field. None of them reads primary, secondary or any other field set above,
            // so their order here carries no dependency.
            this.barSection = getBarSection(context)
            this.viewSection = getViewSection(context)
            this.controlSection = getControlSection(context)

            this.alertSection = getAlertSection(context)
            this.labelSection = getLabelSection(context)

            this.calendarSection = getCalendarSection(context)
            this.memberDutySection = getMemberDutySection(context)
            this.todaySection = getTodaySection(context)
            this.imageSection = getImageSection(context)

            // Both flags are set explicitly, so neither relies on the ThemeModel defaults.
            this.lightStatusBarMode = true
            this.darkStyle = false
        } as T
    }

    /**
     * Built through the constructor with named arguments, so the argument order need not match the
     * parameter order. The colors fall into groups: list rows (background, bottom border, title,
     * subtitle, detail, icon), group header and footer, text-field states (value, placeholder,
     * disabled), and font variants from plain to checkbox, emphasis and theme.
     */
    override fun getViewSection(context: Context): ViewSection {
        return ViewSection(

            viewListBackground = ContextCompat.getColor(context, R.color.joreng_view_list_background),
            viewListBorderBottom = ContextCompat.getColor(context, R.color.joreng_view_list_border_bottom),
            viewListTitle = ContextCompat.getColor(context, R.color.joreng_view_list_title),
            viewListSubtitle = ContextCompat.getColor(context, R.color.joreng_view_list_subtilte),
            viewListDetail = ContextCompat.getColor(context, R.color.joreng_view_list_detail),
            viewListIcon = ContextCompat.getColor(context, R.color.joreng_view_list_icon),

            viewGroupHeader = ContextCompat.getColor(context, R.color.joreng_view_group_header),
            viewGroupHeaderBackground = ContextCompat.getColor(context, R.color.joreng_view_group_header_background),
            viewGroupFooter = ContextCompat.getColor(context, R.color.joreng_view_group_footer),

            viewListTextField = ContextCompat.getColor(context, R.color.joreng_view_list_text_field),
            viewListTextPlaceholder = ContextCompat.getColor(context, R.color.joreng_view_list_text_placeholder),
            viewListTextDisable = ContextCompat.getColor(context, R.color.joreng_view_list_text_disable),

            viewFont = ContextCompat.getColor(context, R.color.joreng_view_font),
            viewFontSub = ContextCompat.getColor(context, R.color.joreng_view_font_sub),
            viewFontGuide = ContextCompat.getColor(context, R.color.joreng_view_font_guide),
            viewFontDisable = ContextCompat.getColor(context, R.color.joreng_view_font_disable),
            viewFontCheckbox = ContextCompat.getColor(context, R.color.joreng_view_font_checkbox),
            viewFontCheckboxOn = ContextCompat.getColor(context, R.color.joreng_view_font_checkbox_on),
            viewFontEmphasis = ContextCompat.getColor(context, R.color.joreng_view_font_emphasis),
            viewFontTheme = ContextCompat.getColor(context, R.color.joreng_view_font_theme)
        )
    }

    /**
     * Built with the no-arg constructor, then filled in apply. Any BarSection property not
     * assigned here keeps the value BarSection itself gives it. The colors cover two areas: the
     * navigation bar (large title, button text, background) and the tab bar (on and off image
     * tints, top border, background).
     */
    override fun getBarSection(context: Context): BarSection {
        return BarSection().apply {
            barNavigationLargeTitle = ContextCompat.getColor(context, R.color.joreng_bar_navigation_large_title)
            barNavigationButtonText = ContextCompat.getColor(context, R.color.joreng_bar_navigation_button_text)
            barNavigationBackground = ContextCompat.getColor(context, R.color.joreng_bar_navigation_background)
            // The tab tints come as an on and off pair. These are color ints, separate from the
            // per-tab drawable ids that getImageSection puts in TabImage.
            barTabImageOn = ContextCompat.getColor(context, R.color.joreng_bar_tab_image_on)
            barTabImageOff = ContextCompat.getColor(context, R.color.joreng_bar_tab_image_off)
            barTabBorderTop = ContextCompat.getColor(context, R.color.joreng_bar_tab_border_top)
            barTabBackground = ContextCompat.getColor(context, R.color.joreng_bar_tab_background)
        }
    }

    /**
     * Named-argument construction again. The colors cover these controls: the primary button with
     * normal, on and disabled text states; the action button, with emphasized text and on and off
     * image tints; the numbered button02 and button03 variants; the basic action text; and the
     * switch box and icon, each as an on and off pair.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
            controlButtonBackground = ContextCompat.getColor(context, R.color.joreng_control_button_background),
            controlButtonText = ContextCompat.getColor(context, R.color.joreng_control_button_text),
            controlButtonBackgroundOn = ContextCompat.getColor(context, R.color.joreng_control_button_background_on),
            controlButtonTextOn = ContextCompat.getColor(context, R.color.joreng_control_button_text_on),
            controlButtonTextDisable = ContextCompat.getColor(context, R.color.joreng_control_button_text_disable),

            controlButtonActionText = ContextCompat.getColor(context, R.color.joreng_control_button_action_text),
            controlButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.joreng_control_button_action_text_emphasis),
            controlButtonActionBackground = ContextCompat.getColor(context, R.color.joreng_control_button_action_background),
            controlButtonImageOn = ContextCompat.getColor(context, R.color.joreng_control_button_image_on),
            controlButtonImageOff = ContextCompat.getColor(context, R.color.joreng_control_button_image_off),

            controlButton02Background = ContextCompat.getColor(context, R.color.joreng_control_button02_background),
            controlButton02Text = ContextCompat.getColor(context, R.color.joreng_control_button02_text),
            controlButton03Background = ContextCompat.getColor(context, R.color.joreng_control_button03_background),
            controlButton03Text = ContextCompat.getColor(context, R.color.joreng_control_button03_text),
            controlBasicButtonActionText = ContextCompat.getColor(context, R.color.joreng_control_basic_button_action_text),
            controlBasicButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.joreng_control_basic_button_action_text_emphasis),

            controlSwitchBoxOn = ContextCompat.getColor(context, R.color.joreng_control_switch_box_on),
            controlSwitchBoxOff = ContextCompat.getColor(context, R.color.joreng_control_switch_box_off),
            controlSwitchIconOn = ContextCompat.getColor(context, R.color.joreng_control_switch_icon_on),
            controlSwitchIconOff = ContextCompat.getColor(context, R.color.joreng_control_switch_icon_off),
            
            controlOptionButtonBgOff = ContextCompat.getColor(context, R.color.joreng_control_option_button_bg_off),
        )
    }

    /**
     * apply-style construction, like BarSection. The colors cover the alert's navigation header
     * (title, background), its content view (contents, title, detail, disabled, border,
     * background), and its action button, whose text has a normal and an emphasized form.
     */
    override fun getAlertSection(context: Context): AlertSection {
        return AlertSection().apply {
            alertNavigationTitle = ContextCompat.getColor(context, R.color.joreng_alert_navigation_title)
            alertNavigationBackground = ContextCompat.getColor(context, R.color.joreng_alert_navigation_background)

            alertViewContents = ContextCompat.getColor(context, R.color.joreng_alert_view_contents)
            alertViewTitle = ContextCompat.getColor(context, R.color.joreng_alert_view_title)
            alertViewDetail = ContextCompat.getColor(context, R.color.joreng_alert_view_detail)
            alertViewDisable = ContextCompat.getColor(context, R.color.joreng_alert_view_disable)
            alertViewBorder = ContextCompat.getColor(context, R.color.joreng_alert_view_border)
            alertViewBackground = ContextCompat.getColor(context, R.color.joreng_alert_view_background)

            alertButtonActionText = ContextCompat.getColor(context, R.color.joreng_alert_button_action_text)
            alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.joreng_alert_button_action_text_emphasis)
            alertButtonActionBackground = ContextCompat.getColor(context, R.color.joreng_alert_button_action_background)
        }
    }

    /**
     * Four label colors: the label fill, the text drawn on that label, a gray variant, and plain
     * label text.
     */
    override fun getLabelSection(context: Context): LabelSection {
        return LabelSection().apply {
            labelLabel = ContextCompat.getColor(context, R.color.joreng_label_label)
            labelLabelText = ContextCompat.getColor(context, R.color.joreng_label_label_text)
            labelGray = ContextCompat.getColor(context, R.color.joreng_label_gray)
            labelText = ContextCompat.getColor(context, R.color.joreng_label_text)
        }
    }

    /**
     * Filled in apply. The eighteen colors cover the month grid: duty summary, weekday header,
     * date and holiday numbers, lunar dates, events, cell borders, the selected-date and happyday
     * backgrounds, and the add-duty and remove-duty states.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        return CalendarSection().apply {
            calendarDutySummary = ContextCompat.getColor(context, R.color.joreng_calendar_duty_summary)
            calendarWeek = ContextCompat.getColor(context, R.color.joreng_calendar_week)
            calendarDate = ContextCompat.getColor(context, R.color.joreng_calendar_date)
            calendarHoliday = ContextCompat.getColor(context, R.color.joreng_calendar_holiday)
            calendarLunar = ContextCompat.getColor(context, R.color.joreng_calendar_lunar)
            calendarEvent = ContextCompat.getColor(context, R.color.joreng_calendar_event)
            calendarBorder = ContextCompat.getColor(context, R.color.joreng_calendar_border)
            // Today's cell has its own border and circle colors. The circle itself and its date
            // text each come in a regular and a holiday form, so four today-specific colors in
            // all.
            calendarTodayBorder = ContextCompat.getColor(context, R.color.joreng_calendar_today_border)
            calendarTodayCircle = ContextCompat.getColor(context, R.color.joreng_calendar_today_circle)
            calendarTodayCircleDate = ContextCompat.getColor(context, R.color.joreng_calendar_today_circle_date)
            calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.joreng_calendar_today_circle_holiday)
            calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.joreng_calendar_today_circle_holiday_date)
            calendarDateSelectBackground = ContextCompat.getColor(context, R.color.joreng_calendar_date_select_background)
            calendarHappydayBackground = ContextCompat.getColor(context, R.color.joreng_calendar_happyday_background)
            // Removing a duty uses three colors: a foreground, a background and a separate
            // transparent value. Adding a duty has only a background.
            calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.joreng_calendar_remove_duty_color)
            calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.joreng_calendar_remove_duty_background)
            calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.joreng_calendar_remove_duty_transparent)
            calendarAddDutyBackground = ContextCompat.getColor(context, R.color.joreng_calendar_add_duty_background)
        }
    }

    /**
     * Named-argument construction. memberdutyMyname is kept separate from memberdutyMembername, so
     * the user's own name can be colored apart from the other members' names. The remaining colors
     * cover the week header, holidays, borders, the today and happyday highlights, group rows, and
     * the remove-duty state.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
            memberdutyMyname = ContextCompat.getColor(context, R.color.joreng_memberduty_myname),

            memberdutyMembername = ContextCompat.getColor(context, R.color.joreng_memberduty_membername),
            memberdutyWeek = ContextCompat.getColor(context, R.color.joreng_memberduty_week),
            memberdutyWeekBackground = ContextCompat.getColor(context, R.color.joreng_memberduty_week_background),
            memberdutyHoliday = ContextCompat.getColor(context, R.color.joreng_memberduty_holiday),
            memberdutyBorder = ContextCompat.getColor(context, R.color.joreng_memberduty_border),

            memberdutyTodayBorder = ContextCompat.getColor(context, R.color.joreng_memberduty_today_border),
            memberdutyTodayBackground = ContextCompat.getColor(context, R.color.joreng_memberduty_today_background),
            memberdutyHappydayBackground = ContextCompat.getColor(context, R.color.joreng_memberduty_happyday_background),

            memberdutyGroup = ContextCompat.getColor(context, R.color.joreng_memberduty_group),
            memberdutyGroupBackground = ContextCompat.getColor(context, R.color.joreng_memberduty_group_background),
            memberdutyRemoveDutyColor = ContextCompat.getColor(context, R.color.joreng_memberduty_remove_duty_color)
        )
    }

    /**
     * Three colors: the title of the today list and two separate list backgrounds.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            todayListTitle = ContextCompat.getColor(context, R.color.joreng_today_list_title),
            todayListBackground1 = ContextCompat.getColor(context, R.color.joreng_today_list_background1),
            todayListBackground2 = ContextCompat.getColor(context, R.color.joreng_today_list_background2)
        )
    }

    /**
     * Unlike the other getters, this one resolves nothing through the Context. Each entry is a
     * resource id, and whoever draws the image must load it later. The seven groups are built as
     * locals first, then stored in a single ImageSection at the end.
     */
    override fun getImageSection(context: Context): ImageSection {

        // Drawable ids for navigation-bar buttons. fold and unfold use two different arrow
        // drawables, and alarmAll is separate from any single alarm toggle.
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

        // Five tabs (today, calendar, group, community, setup). Each pairs a base drawable with an
        // On drawable, so every tab needs both ids to switch between states.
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

        // List-row images, built with named arguments. alarmOff and alarmOn are the bell button's
        // two states; alarm is a separate bell icon. pencil, place, time and type are row icons,
        // beside the check, detail, sort, delete and group-out buttons.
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
            groupOut = R.drawable.list_bt_groupout,
        )

        // These eleven ids point to res/raw resources, not res/drawable. They are a different
        // resource type from every other image id in this method, so they must be opened as raw
        // resources.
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

        // The checkbox and the sticker-history button each come as an off and on pair. The
        // remaining entries are single images.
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

        // IconImage carries only the member-count icon.
        val iconImage = IconImage(
            memberCount = R.drawable.group_i_member
        )

        // The theme-specific artwork, all joreng_-prefixed drawables. There are five highlighted
        // tab images, one for each tab in TabImage, plus patterns for the navigation and tab bars,
        // three numbered images each for next-month duty adding and member-duty first rows, and
        // ten numbered alarm images.
        val themeImage = ThemeImage(
            themeBackgroundImage = R.drawable.joreng_img_bg,
            themeBarNavigationPattern = R.drawable.joreng_nav_pattern,
            themeBarTab01On = R.drawable.joreng_menu_tab1,
            themeBarTab02On = R.drawable.joreng_menu_tab2,
            themeBarTab03On = R.drawable.joreng_menu_tab3,
            themeBarTab04On = R.drawable.joreng_menu_tab4,
            themeBarTab05On = R.drawable.joreng_menu_tab5,
            themeBarTabPattern = R.drawable.joreng_tab_pattern,
            themeCalendarDutySummary = R.drawable.joreng_duty_summary,

            themeCalendarAddDutyNextMonth1 = R.drawable.joreng_month_day1,
            themeCalendarAddDutyNextMonth2 = R.drawable.joreng_month_day2,
            themeCalendarAddDutyNextMonth3 = R.drawable.joreng_month_day3,

            themeMemberDutyFirstRow01 = R.drawable.joreng_member_row01,
            themeMemberDutyFirstRow02 = R.drawable.joreng_member_row02,
            themeMemberDutyFirstRow03 = R.drawable.joreng_member_row03,

            themeAlertNavigation = R.drawable.joreng_alert,
            themeIntro = R.drawable.joreng_intro,

            themeViewList01 = R.drawable.joreng_list_i01,
            themeViewList02 = R.drawable.joreng_list_i02,

            themeGroupBasic01 = R.drawable.joreng_group_basic01,
            themeGroupBasic02 = R.drawable.joreng_group_basic02,

            themeAlarmImg01 = R.drawable.joreng_alarm01,
            themeAlarmImg02 = R.drawable.joreng_alarm02,
            themeAlarmImg03 = R.drawable.joreng_alarm03,
            themeAlarmImg04 = R.drawable.joreng_alarm04,
            themeAlarmImg05 = R.drawable.joreng_alarm05,
            themeAlarmImg06 = R.drawable.joreng_alarm06,
            themeAlarmImg07 = R.drawable.joreng_alarm07,
            themeAlarmImg08 = R.drawable.joreng_alarm08,
            themeAlarmImg09 = R.drawable.joreng_alarm09,
            themeAlarmImg10 = R.drawable.joreng_alarm10,

            setupTheme = R.drawable.joreng_setup_theme,
            setupDuty = R.drawable.joreng_setup_duty,
            setupHappyday = R.drawable.joreng_setup_happyday,
            setupAlarm = R.drawable.joreng_setup_alarm,
            setupScreen = R.drawable.joreng_setup_screen,
            setupCalendar = R.drawable.joreng_setup_calendar,
            setupHamster = R.drawable.joreng_setup_hamster,
            setupSupport = R.drawable.joreng_setup_support,
            setupPremium = R.drawable.joreng_setup_premium,
            setupStore = R.drawable.joreng_setup_store,
            setupLock = R.drawable.joreng_setup_lock,
            setupUnlock = R.drawable.joreng_setup_unlock
        )

        // The this. qualifier is required. The local vals above shadow the ImageSection properties
        // of the same names, so an unqualified navigationImage = navigationImage would try to
        // reassign a local val and would not compile.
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
}
