/*
 * Builds the "life" theme. build creates a new LifeTheme, resolves its primary, secondary and
 * background colors from color resources through the given Context, and fills each section by
 * calling the get*Section overrides. Color sections hold ints resolved at build time, while
 * getImageSection stores only drawable and raw resource ids and never reads the Context. Some
 * sections are filled by setting properties on a default instance. Others come from long
 * positional constructor calls whose argument order must match the section class. build finishes
 * by setting the status-bar and dark flags, then casts the result to the caller's requested
 * ThemeModel type.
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
 * The section getters read no fields of this instance and depend only on the Context passed in.
 * That lets them be called on any LifeTheme, including the fresh one built inside build.
 */
class LifeTheme : ThemeModel() {
    /**
     * T comes only from the caller's expected type. The final as T is unchecked under erasure, so
     * requesting a ThemeModel subtype other than LifeTheme or one of its supertypes compiles, but
     * fails with ClassCastException where the result is first used as that type.
     */
    override fun <T> build(context: Context): T where T : ThemeModel {
        // Returns a new instance rather than filling the receiver, so the receiver is left
        // unchanged. Each call repeats every color lookup below; nothing here caches them.
        return LifeTheme().apply {
            // ContextCompat.getColor resolves the id against the Context's resources and theme, so
            // the same build can yield different ints under different configurations. A color id
            // missing from the resources throws Resources.NotFoundException.
            primary = ContextCompat.getColor(context, R.color.life_primary)
            secondary = ContextCompat.getColor(context, R.color.life_secondary)

            // The two backgrounds come from separate resources, so changing one does not change
            // the other.
            allBackground = ContextCompat.getColor(context, R.color.life_all_background)
            themeBackground = ContextCompat.getColor(context, R.color.life_theme_background)

            // Inside apply these calls bind to the new instance, not the outer receiver. The
            // getters read no instance state, so the result is the same either way.
            barSection = getBarSection(context)
            viewSection = getViewSection(context)
            controlSection = getControlSection(context)
            alertSection = getAlertSection(context)
            labelSection = getLabelSection(context)
            calendarSection = getCalendarSection(context)
            memberDutySection = getMemberDutySection(context)
            todaySection = getTodaySection(context)
            // This is the only section whose getter ignores the Context. It stores resource ids,
            // so no drawable is decoded during build.
            imageSection = getImageSection(context)

            // A freshly built theme always has a light status bar and is not dark.
            this.lightStatusBarMode = true
            this.darkStyle = false
        } as T
    }

    /**
     * Fills a default BarSection by property assignment. Any bar field not set here keeps its
     * BarSection default instead of causing a compile error, which is unlike the positional
     * sections below.
     */
    override fun getBarSection(context: Context) = BarSection().apply {
        barNavigationLargeTitle = ContextCompat.getColor(context, R.color.life_bar_navigation_large_title)
        barNavigationButtonText = ContextCompat.getColor(context, R.color.life_bar_navigation_button_text)
        barNavigationBackground = ContextCompat.getColor(context, R.color.life_bar_navigation_background)
        // The tab image colors come as an on/off pair, each from its own resource.
        barTabImageOn = ContextCompat.getColor(context, R.color.life_bar_tab_image_on)
        barTabImageOff = ContextCompat.getColor(context, R.color.life_bar_tab_image_off)
        barTabBorderTop = ContextCompat.getColor(context, R.color.life_bar_tab_border_top)
        barTabBackground = ContextCompat.getColor(context, R.color.life_bar_tab_background)
    }

    /**
     * All 20 arguments are Int colors passed by position. Swapping two lines still compiles but
     * silently exchanges those colors, so the order must follow ViewSection's parameter list
     * exactly. Inserting a color in the middle shifts every later argument by one.
     */
    override fun getViewSection(context: Context) = ViewSection(
        ContextCompat.getColor(context, R.color.life_view_list_background),
        ContextCompat.getColor(context, R.color.life_view_list_border_bottom),
        ContextCompat.getColor(context, R.color.life_view_list_title),
        ContextCompat.getColor(context, R.color.life_view_list_subtilte),
        ContextCompat.getColor(context, R.color.life_view_list_detail),
        ContextCompat.getColor(context, R.color.life_view_list_icon),
        ContextCompat.getColor(context, R.color.life_view_group_header),
        ContextCompat.getColor(context, R.color.life_view_group_header_background),
        ContextCompat.getColor(context, R.color.life_view_group_footer),
        ContextCompat.getColor(context, R.color.life_view_list_text_field),
        ContextCompat.getColor(context, R.color.life_view_list_text_placeholder),
        ContextCompat.getColor(context, R.color.life_view_list_text_disable),
        ContextCompat.getColor(context, R.color.life_view_font),
        ContextCompat.getColor(context, R.color.life_view_font_sub),
        ContextCompat.getColor(context, R.color.life_view_font_guide),
        ContextCompat.getColor(context, R.color.life_view_font_disable),
        ContextCompat.getColor(context, R.color.life_view_font_checkbox),
        ContextCompat.getColor(context, R.color.life_view_font_checkbox_on),
        ContextCompat.getColor(context, R.color.life_view_font_emphasis),
        ContextCompat.getColor(context, R.color.life_view_font_theme)
    )

    /**
     * There are 21 positional Int colors here, under the same ordering rule as ViewSection. For
     * example, the first four are button background, button text, background _on and text _on.
     * Exchanging the second and fourth would compile and swap the normal and _on text colors.
     */
    override fun getControlSection(context: Context) = ControlSection(
        ContextCompat.getColor(context, R.color.life_control_button_background),
        ContextCompat.getColor(context, R.color.life_control_button_text),
        ContextCompat.getColor(context, R.color.life_control_button_background_on),
        ContextCompat.getColor(context, R.color.life_control_button_text_on),
        ContextCompat.getColor(context, R.color.life_control_button_text_disable),
        ContextCompat.getColor(context, R.color.life_control_button_action_text),
        ContextCompat.getColor(context, R.color.life_control_button_action_text_emphasis),
        ContextCompat.getColor(context, R.color.life_control_button_action_background),
        ContextCompat.getColor(context, R.color.life_control_button_image_on),
        ContextCompat.getColor(context, R.color.life_control_button_image_off),
        ContextCompat.getColor(context, R.color.life_control_button02_background),
        ContextCompat.getColor(context, R.color.life_control_button02_text),
        ContextCompat.getColor(context, R.color.life_control_button03_background),
        ContextCompat.getColor(context, R.color.life_control_button03_text),
        ContextCompat.getColor(context, R.color.life_control_basic_button_action_text),
        ContextCompat.getColor(context, R.color.life_control_basic_button_action_text_emphasis),
        ContextCompat.getColor(context, R.color.life_control_switch_box_on),
        ContextCompat.getColor(context, R.color.life_control_switch_box_off),
        ContextCompat.getColor(context, R.color.life_control_switch_icon_on),
        ContextCompat.getColor(context, R.color.life_control_switch_icon_off),
        ContextCompat.getColor(context, R.color.life_control_option_button_bg_off)
    )

    /**
     * Built by property assignment like BarSection, so unset alert fields fall back to
     * AlertSection's defaults.
     */
    override fun getAlertSection(context: Context) = AlertSection().apply {
        alertNavigationTitle = ContextCompat.getColor(context, R.color.life_alert_navigation_title)
        alertNavigationBackground = ContextCompat.getColor(context, R.color.life_alert_navigation_background)
        alertViewContents = ContextCompat.getColor(context, R.color.life_alert_view_contents)
        alertViewTitle = ContextCompat.getColor(context, R.color.life_alert_view_title)
        alertViewDetail = ContextCompat.getColor(context, R.color.life_alert_view_detail)
        alertViewDisable = ContextCompat.getColor(context, R.color.life_alert_view_disable)
        alertViewBorder = ContextCompat.getColor(context, R.color.life_alert_view_border)
        alertViewBackground = ContextCompat.getColor(context, R.color.life_alert_view_background)
        // Action text and its emphasis variant are separate resources; both sit on the same action
        // background set two lines below.
        alertButtonActionText = ContextCompat.getColor(context, R.color.life_alert_button_action_text)
        alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.life_alert_button_action_text_emphasis)
        alertButtonActionBackground = ContextCompat.getColor(context, R.color.life_alert_button_action_background)
    }

    /**
     * Four label colors set by name on a default LabelSection.
     */
    override fun getLabelSection(context: Context) = LabelSection().apply {
        labelLabel = ContextCompat.getColor(context, R.color.life_label_label)
        labelLabelText = ContextCompat.getColor(context, R.color.life_label_label_text)
        labelGray = ContextCompat.getColor(context, R.color.life_label_gray)
        labelText = ContextCompat.getColor(context, R.color.life_label_text)
    }

    /**
     * All 18 calendar colors are assigned by name, so reordering these lines is harmless. The
     * blank lines only group related entries.
     */
    override fun getCalendarSection(context: Context) = CalendarSection().apply {
        calendarDutySummary = ContextCompat.getColor(context, R.color.life_calendar_duty_summary)
        calendarWeek = ContextCompat.getColor(context, R.color.life_calendar_week)
        calendarDate = ContextCompat.getColor(context, R.color.life_calendar_date)
        calendarHoliday = ContextCompat.getColor(context, R.color.life_calendar_holiday)
        calendarLunar = ContextCompat.getColor(context, R.color.life_calendar_lunar)
        calendarEvent = ContextCompat.getColor(context, R.color.life_calendar_event)

        calendarBorder = ContextCompat.getColor(context, R.color.life_calendar_border)
        // The today border is a separate resource from the general calendar border. Changing
        // calendar_border leaves today's cell outline as it is.
        calendarTodayBorder = ContextCompat.getColor(context, R.color.life_calendar_today_border)

        // The four today-circle entries cover both plain and holiday dates, each with its own
        // color and date color.
        calendarTodayCircle = ContextCompat.getColor(context, R.color.life_calendar_today_circle)
        calendarTodayCircleDate = ContextCompat.getColor(context, R.color.life_calendar_today_circle_date)
        calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.life_calendar_today_circle_holiday)
        calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.life_calendar_today_circle_holiday_date)

        calendarDateSelectBackground = ContextCompat.getColor(context, R.color.life_calendar_date_select_background)
        calendarHappydayBackground = ContextCompat.getColor(context, R.color.life_calendar_happyday_background)

        // These three remove-duty colors are ordinary color resources resolved like the rest.
        // getColor returns an ARGB int, so any transparency comes from the resource's own alpha.
        calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.life_calendar_remove_duty_color)
        calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.life_calendar_remove_duty_background)
        calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.life_calendar_remove_duty_transparent)

        calendarAddDutyBackground = ContextCompat.getColor(context, R.color.life_calendar_add_duty_background)
    }

    /**
     * There are 12 positional colors, which must match MemberDutySection's parameter order.
     * Several echo calendar entries (week, holiday, border, today border, happyday background,
     * remove duty color) but use separate memberduty resources. Editing a calendar color therefore
     * leaves its member duty counterpart unchanged.
     */
    override fun getMemberDutySection(context: Context) = MemberDutySection(
        ContextCompat.getColor(context, R.color.life_memberduty_myname),
        ContextCompat.getColor(context, R.color.life_memberduty_membername),
        ContextCompat.getColor(context, R.color.life_memberduty_week),
        ContextCompat.getColor(context, R.color.life_memberduty_week_background),
        ContextCompat.getColor(context, R.color.life_memberduty_holiday),
        ContextCompat.getColor(context, R.color.life_memberduty_border),
        ContextCompat.getColor(context, R.color.life_memberduty_today_border),
        ContextCompat.getColor(context, R.color.life_memberduty_today_background),
        ContextCompat.getColor(context, R.color.life_memberduty_happyday_background),
        ContextCompat.getColor(context, R.color.life_memberduty_group),
        ContextCompat.getColor(context, R.color.life_memberduty_group_background),
        ContextCompat.getColor(context, R.color.life_memberduty_remove_duty_color)
    )

    /**
     * Three colors in order: the title, then two list backgrounds. Exchanging background1 and
     * background2 compiles and swaps which one each position uses.
     */
    override fun getTodaySection(context: Context) = TodaySection(
        ContextCompat.getColor(context, R.color.life_today_list_title),
        ContextCompat.getColor(context, R.color.life_today_list_background1),
        ContextCompat.getColor(context, R.color.life_today_list_background2)
    )


    /**
     * Every value here is a compile-time Int from R.drawable or R.raw, and context is never read.
     * The returned section is therefore the same for any Context passed in.
     */
    override fun getImageSection(context: Context): ImageSection {

        // Navigation ids are set by name, so unset fields keep NavigationImage defaults. Most of
        // the chosen drawables carry the _w suffix.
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

            // The close, back, next, home and refresh ids follow as a separate group; because
            // assignment is by name, their position in the block does not matter.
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

        // Five tabs, each with a plain id and an _on id, for ten fields in all. Each pair must
        // point at matching drawables for the same tab.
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

        // There are 13 positional drawable ids. All are Int, so a swap compiles and shows the
        // wrong icon; the order must follow ListImage's parameters.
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

        // These eleven ids come from R.raw, not R.drawable, so they name raw resource files rather
        // than drawables. Whatever consumes SetupImage receives raw resource ids in every slot.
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

        // Ten positional drawable ids, under the same ordering rule as ListImage. Checkbox and
        // sticker-history appear as plain then _on pairs.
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

        // A single drawable id.
        val iconImage = IconImage(
            R.drawable.group_i_member
        )

        // This theme supplies no logo images
        val themeImage = ThemeImage(
            themeBackgroundImage = 0,
            themeBarNavigationPattern = 0,
            themeBarTab01On = R.drawable.life_elegant,
            themeBarTab02On = R.drawable.life_healthy,
            themeBarTab03On = R.drawable.life_playthepiano,
            themeBarTab04On = R.drawable.life_camera,
            themeBarTab05On = R.drawable.life_fancy,
            themeBarTabPattern = R.drawable.life_tab_bg,
            themeCalendarDutySummary = R.drawable.life_duty_summary,
            themeCalendarAddDutyNextMonth1 = R.drawable.life_palette,
            themeCalendarAddDutyNextMonth2 = R.drawable.life_bouquet,
            themeCalendarAddDutyNextMonth3 = R.drawable.life_song,
            themeMemberDutyFirstRow01 = R.drawable.life_fancy,
            themeMemberDutyFirstRow02 = R.drawable.life_palette,
            themeMemberDutyFirstRow03 = R.drawable.life_bouquet,
            themeAlertNavigation = R.drawable.life_alert,
            themeIntro = R.drawable.life_intro,
            themeViewList01 = R.drawable.life_list_i01,
            themeViewList02 = R.drawable.life_list_i02,
            themeGroupBasic01 = R.drawable.life_group_basic01,
            themeGroupBasic02 = R.drawable.life_group_basic02,
            themeAlarmImg01 = R.drawable.life_alarm01,
            themeAlarmImg02 = R.drawable.life_alarm02,
            themeAlarmImg03 = R.drawable.life_alarm03,
            themeAlarmImg04 = R.drawable.life_alarm04,
            themeAlarmImg05 = R.drawable.life_alarm05,
            themeAlarmImg06 = R.drawable.life_alarm06,
            themeAlarmImg07 = R.drawable.life_alarm07,
            themeAlarmImg08 = R.drawable.life_alarm08,
            themeAlarmImg09 = R.drawable.life_alarm09,
            themeAlarmImg10 = R.drawable.life_alarm10,
            setupTheme = R.drawable.life_setup_bouquet,
            setupDuty = R.drawable.life_setup_palette,
            setupHappyday = R.drawable.life_setup_apple,
            setupAlarm = R.drawable.life_setup_woman,
            setupScreen = R.drawable.life_setup_song,
            setupCalendar = R.drawable.life_setup_apple,
            setupHamster = R.drawable.life_setup_apple,
            setupSupport =R.drawable.life_setup_cake,
            setupPremium = R.drawable.life_setup_dog,
            setupStore = R.drawable.life_setup_man,
            setupLock = R.drawable.life_setup_lock,
            setupUnlock = R.drawable.life_setup_unlock
        )

        // The local vals share names with ImageSection's properties. The this. prefix is what
        // makes each assignment target the property; without it the name resolves to the local val
        // and the line fails to compile.
        return ImageSection().apply {
            this.navigationImage = navigationImage
            this.tabImage = tabImage
            this.listImage = listImage
            this.setupImage = setupImage

            this.buttonImage = buttonImage
            this.iconImage = iconImage
            // ThemeImage is the only image group built with named arguments, so its argument order
            // is free. Several of its slots share one drawable: life_setup_apple fills
            // setupHappyday, setupCalendar and setupHamster, and life_fancy fills both
            // themeBarTab05On and themeMemberDutyFirstRow01. Editing such a drawable changes every
            // slot that uses it.
            this.themeImage = themeImage
        }
    }
}
