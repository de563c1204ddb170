/*
 * Builds a complete ThemeModel from one fixed set of colors and images. build() makes a fresh
 * MeowTheme, resolves four top-level colors, then fills each section slot by calling this class's
 * own section getters with the same Context. Every color getter turns color resource IDs into
 * packed ARGB ints through ContextCompat.getColor, so the values are a snapshot of the resources
 * that Context sees at build time. The image getter only records drawable and raw resource IDs and
 * loads nothing. The getters share no state with one another or with the theme, so they can run in
 * any order, and each call returns a new section object.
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
 * The class sets nothing when constructed. The colors and sections it defines are written only by
 * build(), and build() writes them onto a separate new instance.
 */
class MeowTheme : ThemeModel() {

    /**
     * The receiver is used only to dispatch the call. Every value goes onto a new instance, so the
     * MeowTheme build is called on is left as it was, and two calls give two independent themes.
     * The Context decides which resource qualifiers apply, so a Context under a different
     * configuration can yield different color ints.
     */
    override fun <T : ThemeModel?> build(context: Context): T {
        // A new object is made rather than filling this one. That way a theme already handed out
        // elsewhere is never changed under its users when build runs again.
        val theme = MeowTheme()
        // ContextCompat.getColor throws Resources.NotFoundException for an ID the Context cannot
        // resolve. A missing meow_ color therefore aborts the whole build instead of leaving one
        // field unset.
        theme.primaryColor = ContextCompat.getColor(context, R.color.meow_primary)
        theme.secondaryColor = ContextCompat.getColor(context, R.color.meow_secondary)
        // allBackgroundColor and themeBackgroundColor come from two separate resources. Editing
        // one never changes the other, even if both currently hold the same value.
        theme.allBackgroundColor = ContextCompat.getColor(context, R.color.meow_all_background)
        theme.themeBackgroundColor = ContextCompat.getColor(context, R.color.meow_theme_background)

        // Each getter is called on the new theme, and its result is stored straight back into that
        // theme. None of the getters reads a field set on an earlier line, so reordering these
        // nine lines changes nothing. A getter left out here leaves its slot at whatever
        // ThemeModel starts with.
        theme.barSection = theme.getBarSection(context)
        theme.viewSection = theme.getViewSection(context)
        theme.controlSection = theme.getControlSection(context)
        theme.alertSection = theme.getAlertSection(context)
        theme.labelSection = theme.getLabelSection(context)
        theme.calendarSection = theme.getCalendarSection(context)
        theme.memberDutySection = theme.getMemberDutySection(context)
        theme.todaySection = theme.getTodaySection(context)
        // The image section comes last but depends on no color, so its position among these lines
        // has no effect on the result.
        theme.imageSection = theme.getImageSection(context)
        // Explicitly set for every build, so a MeowTheme from build() always has a light status
        // bar and is never dark, whatever the defaults of ThemeModel are.
        theme.lightStatusBarMode = true;
        theme.darkStyle = false;

        // The cast to T is unchecked. At runtime only the erased bound ThemeModel is checked,
        // which MeowTheme always passes. A caller that asks for an unrelated ThemeModel subtype
        // gets its ClassCastException where it uses the result, not here.
        return theme as T
    }

    /**
     * Fills a mutable AlertSection through its setters, one resolved color per property. Any
     * property not assigned here keeps the AlertSection default.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val section = AlertSection()
        section.alertNavigationTitle =
            ContextCompat.getColor(context, R.color.meow_alert_navigation_title)
        section.alertNavigationBackground =
            ContextCompat.getColor(context, R.color.meow_alert_navigation_background)
        section.alertViewContents =
            ContextCompat.getColor(context, R.color.meow_alert_view_contents)
        section.alertViewTitle = ContextCompat.getColor(context, R.color.meow_alert_view_title)
        section.alertViewDetail = ContextCompat.getColor(context, R.color.meow_alert_view_detail)
        section.alertViewDisable = ContextCompat.getColor(context, R.color.meow_alert_view_disable)
        section.alertViewBorder = ContextCompat.getColor(context, R.color.meow_alert_view_border)
        section.alertViewBackground =
            ContextCompat.getColor(context, R.color.meow_alert_view_background)
        section.alertButtonActionText =
            ContextCompat.getColor(context, R.color.meow_alert_button_action_text)
        section.alertButtonActionTextEmphasis =
            ContextCompat.getColor(context, R.color.meow_alert_button_action_text_emphasis)
        section.alertButtonActionBackground =
            ContextCompat.getColor(context, R.color.meow_alert_button_action_background)
        return section
    }

    /**
     * Uses the same setter pattern as the alert section. The tab image colors come as an on and an
     * off pair, each read from its own resource, and nothing here derives one from the other.
     */
    override fun getBarSection(context: Context): BarSection {
        val section = BarSection()
        section.barNavigationLargeTitle =
            ContextCompat.getColor(context, R.color.meow_bar_navigation_large_title)
        section.barNavigationButtonText =
            ContextCompat.getColor(context, R.color.meow_bar_navigation_button_text)
        section.barNavigationBackground =
            ContextCompat.getColor(context, R.color.meow_bar_navigation_background)
        section.barTabImageOn = ContextCompat.getColor(context, R.color.meow_bar_tab_image_on)
        section.barTabImageOff = ContextCompat.getColor(context, R.color.meow_bar_tab_image_off)
        section.barTabBorderTop = ContextCompat.getColor(context, R.color.meow_bar_tab_border_top)
        section.barTabBackground = ContextCompat.getColor(context, R.color.meow_bar_tab_background)
        return section
    }

    /**
     * Resolves every calendar color with the setter pattern. The today-circle colors come in four
     * variants, each read from its own resource: the circle, its date, a holiday circle, and that
     * holiday circle's date.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        val section = CalendarSection()
        section.calendarDutySummary =
            ContextCompat.getColor(context, R.color.meow_calendar_duty_summary)
        section.calendarWeek = ContextCompat.getColor(context, R.color.meow_calendar_week)
        section.calendarDate = ContextCompat.getColor(context, R.color.meow_calendar_date)
        section.calendarHoliday = ContextCompat.getColor(context, R.color.meow_calendar_holiday)
        section.calendarLunar = ContextCompat.getColor(context, R.color.meow_calendar_lunar)
        section.calendarEvent = ContextCompat.getColor(context, R.color.meow_calendar_event)
        section.calendarBorder = ContextCompat.getColor(context, R.color.meow_calendar_border)
        section.calendarTodayBorder =
            ContextCompat.getColor(context, R.color.meow_calendar_today_border)
        section.calendarTodayCircle =
            ContextCompat.getColor(context, R.color.meow_calendar_today_circle)
        section.calendarTodayCircleDate =
            ContextCompat.getColor(context, R.color.meow_calendar_today_circle_date)
        section.calendarTodayCircleHoliday =
            ContextCompat.getColor(context, R.color.meow_calendar_today_circle_holiday)
        section.calendarTodayCircleHolidayDate =
            ContextCompat.getColor(context, R.color.meow_calendar_today_circle_holiday_date)
        section.calendarDateSelectBackground =
            ContextCompat.getColor(context, R.color.meow_calendar_date_select_background)
        section.calendarHappydayBackground =
            ContextCompat.getColor(context, R.color.meow_calendar_happyday_background)
        section.calendarRemoveDutyColor =
            ContextCompat.getColor(context, R.color.meow_calendar_remove_duty_color)
        section.calendarRemoveDutyBackground =
            ContextCompat.getColor(context, R.color.meow_calendar_remove_duty_background)
        // This property is filled from getColor like every other one, so whatever alpha the
        // meow_calendar_remove_duty_transparent resource carries stays in the high byte of the
        // int. getColor does not strip alpha.
        section.calendarRemoveDutyTransparent =
            ContextCompat.getColor(context, R.color.meow_calendar_remove_duty_transparent)
        section.calendarAddDutyBackground =
            ContextCompat.getColor(context, R.color.meow_calendar_add_duty_background)
        return section
    }

    /**
     * Unlike the alert, bar and calendar sections, ControlSection is built from positional
     * arguments. Every argument is an Int, so swapping two lines still compiles but silently gives
     * each color the other's slot. These 21 arguments must stay in the order of ControlSection's
     * constructor parameters.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
            ContextCompat.getColor(context, R.color.meow_control_button_background),
            ContextCompat.getColor(context, R.color.meow_control_button_text),
            ContextCompat.getColor(context, R.color.meow_control_button_background_on),
            ContextCompat.getColor(context, R.color.meow_control_button_text_on),
            ContextCompat.getColor(context, R.color.meow_control_button_text_disable),
            ContextCompat.getColor(context, R.color.meow_control_button_action_text),
            ContextCompat.getColor(context, R.color.meow_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.meow_control_button_action_background),
            ContextCompat.getColor(context, R.color.meow_control_button_image_on),
            ContextCompat.getColor(context, R.color.meow_control_button_image_off),
            ContextCompat.getColor(context, R.color.meow_control_button02_background),
            ContextCompat.getColor(context, R.color.meow_control_button02_text),
            ContextCompat.getColor(context, R.color.meow_control_button03_background),
            ContextCompat.getColor(context, R.color.meow_control_button03_text),
            ContextCompat.getColor(context, R.color.meow_control_basic_button_action_text),
            ContextCompat.getColor(
                context,
                R.color.meow_control_basic_button_action_text_emphasis
            ),
            ContextCompat.getColor(context, R.color.meow_control_switch_box_on),
            ContextCompat.getColor(context, R.color.meow_control_switch_box_off),
            ContextCompat.getColor(context, R.color.meow_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.meow_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.meow_control_option_button_bg_off)
        )
    }

    /**
     * Stores resource IDs only. Each field is an Int taken from R.drawable or R.raw, nothing is
     * decoded here and the Context is not read. An image that fails to load therefore shows up
     * only when something later uses the ID, never during build().
     */
    override fun getImageSection(context: Context): ImageSection {
        // NavigationImage and TabImage are filled through setters inside apply, while the other
        // image groups use named constructor arguments. Named arguments keep each ID tied to its
        // parameter whatever order the lines are in.
        val navigationImage: NavigationImage = NavigationImage().apply {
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

        // Each tab has a plain and an On drawable. Every plain one comes from a file ending in _w,
        // and every On one from a file ending in _on.
        val tabImage: TabImage = TabImage().apply {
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

        // Named arguments again, so lines here can be reordered freely. alarmOff and alarmOn are
        // two separate button drawables, while alarm is a different list_i_ icon.
        val listImage: ListImage = ListImage(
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

        // These IDs come from R.raw, not R.drawable. They name raw resource files that have to be
        // opened as streams, for example through Resources.openRawResource, rather than inflated
        // as drawables.
        val setupImage: SetupImage = SetupImage(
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

        // The check and sticker-history states are pairs of distinct IDs, checkOff with checkOn
        // and stickerHistoryOff with stickerHistoryOn. Changing one state's file leaves the other
        // as it is.
        val buttonImage: ButtonImage = ButtonImage(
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

        val iconImage: IconImage = IconImage(
            memberCount = R.drawable.group_i_member
        )

        // Several slots share one drawable. meow_cooking fills themeCalendarAddDutyNextMonth2 and
        // themeMemberDutyFirstRow01. meow_hurray fills themeBarTab02On and
        // themeMemberDutyFirstRow02. meow_fishbowl fills themeBarTab04On and
        // themeMemberDutyFirstRow03. meow_setup_toast fills setupHappyday, setupCalendar and
        // setupHamster. Replacing one of those files changes every slot that points at it; to
        // change just one slot, give it its own resource.
        val themeImage: ThemeImage = ThemeImage(
            themeBackgroundImage = R.drawable.meow_img_bg,
            themeBarNavigationPattern = R.drawable.meow_nav_bg,
            themeBarTab01On = R.drawable.meow_pear,
            themeBarTab02On = R.drawable.meow_hurray,
            themeBarTab03On = R.drawable.meow_butterfly,
            themeBarTab04On = R.drawable.meow_fishbowl,
            themeBarTab05On = R.drawable.meow_bath,
            themeBarTabPattern = R.drawable.meow_tab_pattern,
            themeCalendarDutySummary = R.drawable.meow_duty_summary,
            themeCalendarAddDutyNextMonth1 = R.drawable.meow_stretch,
            themeCalendarAddDutyNextMonth2 = R.drawable.meow_cooking,
            themeCalendarAddDutyNextMonth3 = R.drawable.meow_toast,
            themeMemberDutyFirstRow01 = R.drawable.meow_cooking,
            themeMemberDutyFirstRow02 = R.drawable.meow_hurray,
            themeMemberDutyFirstRow03 = R.drawable.meow_fishbowl,
            themeAlertNavigation = R.drawable.meow_alert,
            themeIntro = R.drawable.meow_intro,
            themeViewList01 = R.drawable.meow_list_i01,
            themeViewList02 = R.drawable.meow_list_i02,
            themeGroupBasic01 = R.drawable.meow_group_basic01,
            themeGroupBasic02 = R.drawable.meow_group_basic02,
            themeAlarmImg01 = R.drawable.meow_alarm01,
            themeAlarmImg02 = R.drawable.meow_alarm02,
            themeAlarmImg03 = R.drawable.meow_alarm03,
            themeAlarmImg04 = R.drawable.meow_alarm04,
            themeAlarmImg05 = R.drawable.meow_alarm05,
            themeAlarmImg06 = R.drawable.meow_alarm06,
            themeAlarmImg07 = R.drawable.meow_alarm07,
            themeAlarmImg08 = R.drawable.meow_alarm08,
            themeAlarmImg09 = R.drawable.meow_alarm09,
            themeAlarmImg10 = R.drawable.meow_alarm10,
            setupTheme = R.drawable.meow_setup_cooking,
            setupDuty = R.drawable.meow_setup_bath,
            setupHappyday = R.drawable.meow_setup_toast,
            setupAlarm = R.drawable.meow_setup_stand,
            setupScreen = R.drawable.meow_setup_butterfly,
            setupCalendar = R.drawable.meow_setup_toast,
            setupHamster = R.drawable.meow_setup_toast,
            setupSupport = R.drawable.meow_setup_icecream,
            setupPremium = R.drawable.meow_setup_sleepy,
            setupStore = R.drawable.meow_setup_sign,
            setupLock = R.drawable.meow_setup_lock,
            setupUnlock = R.drawable.meow_setup_unlock
        )

        // Inside apply, the local vals above shadow ImageSection's properties of the same names.
        // The this. prefix is what makes each line assign the property: without it, the name would
        // refer to the local val, and the assignment would not compile.
        val imageSection = ImageSection().apply {
            this.navigationImage = navigationImage
            this.tabImage = tabImage
            this.listImage = listImage
            this.setupImage = setupImage
            this.buttonImage = buttonImage
            this.iconImage = iconImage
            this.themeImage = themeImage
        }
        return imageSection
    }

    /**
     * Four label colors, set through setters like the alert and bar sections, so an omitted line
     * leaves the LabelSection default.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val section = LabelSection()
        section.labelLabel = ContextCompat.getColor(context, R.color.meow_label_label)
        section.labelLabelText = ContextCompat.getColor(context, R.color.meow_label_label_text)
        section.labelGray = ContextCompat.getColor(context, R.color.meow_label_gray)
        section.labelText = ContextCompat.getColor(context, R.color.meow_label_text)
        return section
    }

    /**
     * Positional like ControlSection. These twelve Int arguments must follow MemberDutySection's
     * constructor order, and a swap between any two of them compiles without complaint.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
            ContextCompat.getColor(context, R.color.meow_memberduty_myname),
            ContextCompat.getColor(context, R.color.meow_memberduty_membername),
            ContextCompat.getColor(context, R.color.meow_memberduty_week),
            ContextCompat.getColor(context, R.color.meow_memberduty_week_background),
            ContextCompat.getColor(context, R.color.meow_memberduty_holiday),
            ContextCompat.getColor(context, R.color.meow_memberduty_border),
            ContextCompat.getColor(context, R.color.meow_memberduty_today_border),
            ContextCompat.getColor(context, R.color.meow_memberduty_today_background),
            ContextCompat.getColor(context, R.color.meow_memberduty_happyday_background),
            ContextCompat.getColor(context, R.color.meow_memberduty_group),
            ContextCompat.getColor(context, R.color.meow_memberduty_group_background),
            ContextCompat.getColor(context, R.color.meow_memberduty_remove_duty_color)
        )
    }

    /**
     * Three positional colors. The two list backgrounds are separate resources, background1 and
     * background2, and both are always passed even when they resolve to the same value.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            ContextCompat.getColor(context, R.color.meow_today_list_title),
            ContextCompat.getColor(context, R.color.meow_today_list_background1),
            ContextCompat.getColor(context, R.color.meow_today_list_background2)
        )
    }

    /**
     * Twenty positional Int arguments, the longest list in the class. As with ControlSection,
     * position alone links each resource to its ViewSection parameter. A new color must go in at
     * the position of its parameter, not simply at the end.
     */
    override fun getViewSection(context: Context): ViewSection {
        return ViewSection(
            ContextCompat.getColor(context, R.color.meow_view_list_background),
            ContextCompat.getColor(context, R.color.meow_view_list_border_bottom),
            ContextCompat.getColor(context, R.color.meow_view_list_title),
            ContextCompat.getColor(context, R.color.meow_view_list_subtilte),
            ContextCompat.getColor(context, R.color.meow_view_list_detail),
            ContextCompat.getColor(context, R.color.meow_view_list_icon),
            ContextCompat.getColor(context, R.color.meow_view_group_header),
            ContextCompat.getColor(context, R.color.meow_view_group_header_background),
            ContextCompat.getColor(context, R.color.meow_view_group_footer),
            ContextCompat.getColor(context, R.color.meow_view_list_text_field),
            ContextCompat.getColor(context, R.color.meow_view_list_text_placeholder),
            ContextCompat.getColor(context, R.color.meow_view_list_text_disable),
            ContextCompat.getColor(context, R.color.meow_view_font),
            ContextCompat.getColor(context, R.color.meow_view_font_sub),
            ContextCompat.getColor(context, R.color.meow_view_font_guide),
            ContextCompat.getColor(context, R.color.meow_view_font_disable),
            ContextCompat.getColor(context, R.color.meow_view_font_checkbox),
            ContextCompat.getColor(context, R.color.meow_view_font_checkbox_on),
            ContextCompat.getColor(context, R.color.meow_view_font_emphasis),
            ContextCompat.getColor(context, R.color.meow_view_font_theme)
        )
    }
}
