/*
 * Builds the frog theme: every color comes from a frog-prefixed color resource, and every image
 * slot holds a drawable or raw resource id. build creates a new FrogTheme, sets four base colors
 * on it, then fills each section property by calling that instance's section getter with the same
 * Context, and finally sets two flags before returning the object cast to the requested type. Each
 * getter reads only the Context it is given and returns a newly created section object. No getter
 * reads another section or the base colors, so their order inside build does not matter. The
 * instance that build is called on is never modified.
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
 * Adds no properties of its own. All state lives in the ThemeModel properties that build assigns,
 * so an instance created with the constructor alone has none of the frog values until it is passed
 * through build.
 */
class FrogTheme : ThemeModel() {

    /**
     * Fills a separate new object instead of this, so calling build on any FrogTheme, even a bare
     * one, gives the same fully populated result, and two calls give two distinct objects. Colors
     * resolve through ContextCompat.getColor against the passed Context. If the color resources
     * have configuration-qualified variants, the values match that Context's configuration at the
     * moment build runs, and they do not update afterwards.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        val frogTheme = FrogTheme()

        // The four base colors are plain ARGB ints stored directly on the theme. None of the
        // section getters below reads them, so changing one of them affects only code that reads
        // these theme properties.
        frogTheme.primaryColor = ContextCompat.getColor(context, R.color.frog_primary)
        frogTheme.secondaryColor = ContextCompat.getColor(context, R.color.frog_secondary)
        frogTheme.allBackgroundColor = ContextCompat.getColor(context, R.color.frog_all_background)
        frogTheme.themeBackgroundColor = ContextCompat.getColor(context, R.color.frog_theme_background)
        // The getters run on frogTheme, not on this. Because each one depends only on the context
        // argument, either receiver would produce identical sections.
        frogTheme.barSection = frogTheme.getBarSection(context)
        frogTheme.viewSection = frogTheme.getViewSection(context)
        frogTheme.controlSection = frogTheme.getControlSection(context)
        frogTheme.alertSection = frogTheme.getAlertSection(context)
        frogTheme.labelSection = frogTheme.getLabelSection(context)
        frogTheme.calendarSection = frogTheme.getCalendarSection(context)
        frogTheme.memberDutySection = frogTheme.getMemberDutySection(context)
        frogTheme.todaySection = frogTheme.getTodaySection(context)
        frogTheme.imageSection = frogTheme.getImageSection(context)
        // These two flags are set directly rather than read from resources.
        frogTheme.lightStatusBarMode = true
        frogTheme.darkStyle = false

        // The cast to T is erased at runtime, so nothing is checked here. A caller that asks for a
        // T that FrogTheme does not extend gets a ClassCastException where it uses the result, not
        // inside build.
        @Suppress("UNCHECKED_CAST")
        return frogTheme as T
    }

    /**
     * Creates the section with its no-argument constructor and then assigns seven colors by
     * property.
     */
    override fun getBarSection(context: Context): BarSection {
        val barSection = BarSection()

        // The value that apply returns is discarded here. The barSection reference returned at the
        // end is the same object, so the assignments inside the block are visible to the caller.
        barSection.apply {
            barNavigationLargeTitle = ContextCompat.getColor(context, R.color.frog_bar_navigation_large_title)
            barNavigationButtonText = ContextCompat.getColor(context, R.color.frog_bar_navigation_button_text)
            barNavigationBackground = ContextCompat.getColor(context, R.color.frog_bar_navigation_background)
            // The on and off pair is resolved independently, so the selected and unselected tab
            // icons can differ only by these two resources.
            barTabImageOn = ContextCompat.getColor(context, R.color.frog_bar_tab_image_on)
            barTabImageOff = ContextCompat.getColor(context, R.color.frog_bar_tab_image_off)
            barTabBorderTop = ContextCompat.getColor(context, R.color.frog_bar_tab_border_top)
            barTabBackground = ContextCompat.getColor(context, R.color.frog_bar_tab_background)
        }

        return barSection
    }

    /**
     * All values are passed as named constructor arguments, so the blank-line grouping into list,
     * group header, text field and font blocks is only visual, and reordering the arguments
     * changes nothing.
     */
    override fun getViewSection(context: Context): ViewSection {
        return ViewSection(
                viewListBackground = ContextCompat.getColor(context, R.color.frog_view_list_background),
                viewListBorderBottom = ContextCompat.getColor(context, R.color.frog_view_list_border_bottom),

                viewListTitle = ContextCompat.getColor(context, R.color.frog_view_list_title),
                viewListSubtitle = ContextCompat.getColor(context, R.color.frog_view_list_subtilte),
                viewListDetail= ContextCompat.getColor(context, R.color.frog_view_list_detail),
                viewListIcon = ContextCompat.getColor(context, R.color.frog_view_list_icon),

                viewGroupHeader = ContextCompat.getColor(context, R.color.frog_view_group_header),
                viewGroupHeaderBackground = ContextCompat.getColor(context, R.color.frog_view_group_header_background),
                viewGroupFooter = ContextCompat.getColor(context, R.color.frog_view_group_footer),

                viewListTextField = ContextCompat.getColor(context, R.color.frog_view_list_text_field),
                viewListTextPlaceholder = ContextCompat.getColor(context, R.color.frog_view_list_text_placeholder),
                viewListTextDisable = ContextCompat.getColor(context, R.color.frog_view_list_text_disable),

                viewFont = ContextCompat.getColor(context, R.color.frog_view_font),
                viewFontSub = ContextCompat.getColor(context, R.color.frog_view_font_sub),
                viewFontGuide = ContextCompat.getColor(context, R.color.frog_view_font_guide),
                viewFontDisable = ContextCompat.getColor(context, R.color.frog_view_font_disable),
                viewFontCheckbox = ContextCompat.getColor(context, R.color.frog_view_font_checkbox),
                viewFontCheckboxOn = ContextCompat.getColor(context, R.color.frog_view_font_checkbox_on),
                viewFontEmphasis = ContextCompat.getColor(context, R.color.frog_view_font_emphasis),
                viewFontTheme = ContextCompat.getColor(context, R.color.frog_view_font_theme)
        )
    }

    /**
     * Uses named arguments like the view section. The plain controlButton entries, the 02 and 03
     * variants, the basic action text pair and the switch colors are each separate resources, with
     * no value derived from another.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
                controlButtonBackground = ContextCompat.getColor(context, R.color.frog_control_button_background),
                controlButtonText = ContextCompat.getColor(context, R.color.frog_control_button_text),
                controlButtonBackgroundOn = ContextCompat.getColor(context, R.color.frog_control_button_background_on),
                controlButtonTextOn = ContextCompat.getColor(context, R.color.frog_control_button_text_on),
                controlButtonTextDisable = ContextCompat.getColor(context, R.color.frog_control_button_text_disable),
                controlButtonActionText = ContextCompat.getColor(context, R.color.frog_control_button_action_text),
                controlButtonActionTextEmphasis  = ContextCompat.getColor(context, R.color.frog_control_button_action_text_emphasis),
                controlButtonActionBackground = ContextCompat.getColor(context, R.color.frog_control_button_action_background),
                controlButtonImageOn = ContextCompat.getColor(context, R.color.frog_control_button_image_on),
                controlButtonImageOff = ContextCompat.getColor(context, R.color.frog_control_button_image_off),

                controlButton02Background = ContextCompat.getColor(context, R.color.frog_control_button02_background),
                controlButton02Text = ContextCompat.getColor(context, R.color.frog_control_button02_text),
                controlButton03Background = ContextCompat.getColor(context, R.color.frog_control_button03_background),
                controlButton03Text = ContextCompat.getColor(context, R.color.frog_control_button03_text),

                controlBasicButtonActionText = ContextCompat.getColor(context, R.color.frog_control_basic_button_action_text),
                controlBasicButtonActionTextEmphasis  = ContextCompat.getColor(context, R.color.frog_control_basic_button_action_text_emphasis),

                controlSwitchBoxOn = ContextCompat.getColor(context, R.color.frog_control_switch_box_on),
                controlSwitchBoxOff = ContextCompat.getColor(context, R.color.frog_control_switch_box_off),
                controlSwitchIconOn = ContextCompat.getColor(context, R.color.frog_control_switch_icon_on),
                controlSwitchIconOff = ContextCompat.getColor(context, R.color.frog_control_switch_icon_off),
                controlOptionButtonBgOff =  ContextCompat.getColor(context, R.color.frog_control_option_button_bg_off)

        )
    }

    /**
     * apply returns the configured AlertSection itself, so the eleven assignments in the block are
     * the whole result with no separate return statement.
     */
    override fun getAlertSection(context: Context): AlertSection {
        return AlertSection().apply {
            alertNavigationTitle = ContextCompat.getColor(context, R.color.frog_alert_navigation_title)
            alertNavigationBackground = ContextCompat.getColor(context, R.color.frog_alert_navigation_background)
            alertViewContents = ContextCompat.getColor(context, R.color.frog_alert_view_contents)
            alertViewTitle = ContextCompat.getColor(context, R.color.frog_alert_view_title)
            alertViewDetail = ContextCompat.getColor(context, R.color.frog_alert_view_detail)
            alertViewDisable = ContextCompat.getColor(context, R.color.frog_alert_view_disable)
            alertViewBorder = ContextCompat.getColor(context, R.color.frog_alert_view_border)
            alertViewBackground = ContextCompat.getColor(context, R.color.frog_alert_view_background)

            alertButtonActionText = ContextCompat.getColor(context, R.color.frog_alert_button_action_text)
            alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.frog_alert_button_action_text_emphasis)
            alertButtonActionBackground = ContextCompat.getColor(context, R.color.frog_alert_button_action_background)

        }
    }

    /**
     * Four label colors assigned on a fresh LabelSection and returned through apply.
     */
    override fun getLabelSection(context: Context): LabelSection {
        return LabelSection().apply {
            labelLabel = ContextCompat.getColor(context, R.color.frog_label_label)
            labelLabelText = ContextCompat.getColor(context, R.color.frog_label_label_text)
            labelGray = ContextCompat.getColor(context, R.color.frog_label_gray)
            labelText = ContextCompat.getColor(context, R.color.frog_label_text)
        }
    }

    /**
     * Assigns eighteen calendar colors one statement at a time on a new CalendarSection and
     * returns that same object.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        var calendarSection = CalendarSection()

        calendarSection.calendarDutySummary = ContextCompat.getColor(context, R.color.frog_calendar_duty_summary)
        calendarSection.calendarWeek = ContextCompat.getColor(context, R.color.frog_calendar_week)
        calendarSection.calendarDate = ContextCompat.getColor(context, R.color.frog_calendar_date)
        calendarSection.calendarHoliday = ContextCompat.getColor(context, R.color.frog_calendar_holiday)
        calendarSection.calendarLunar = ContextCompat.getColor(context, R.color.frog_calendar_lunar)
        calendarSection.calendarEvent = ContextCompat.getColor(context, R.color.frog_calendar_event)
        calendarSection.calendarBorder = ContextCompat.getColor(context, R.color.frog_calendar_border)
        // The today cell uses its own border and circle color, and separate date and holiday-date
        // colors inside the circle. This lets a holiday that falls on today keep a look distinct
        // from both ordinary holidays and an ordinary today.
        calendarSection.calendarTodayBorder = ContextCompat.getColor(context, R.color.frog_calendar_today_border)
        calendarSection.calendarTodayCircle = ContextCompat.getColor(context, R.color.frog_calendar_today_circle)
        calendarSection.calendarTodayCircleDate = ContextCompat.getColor(context, R.color.frog_calendar_today_circle_date)
        calendarSection.calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.frog_calendar_today_circle_holiday)
        calendarSection.calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.frog_calendar_today_circle_holiday_date)
        calendarSection.calendarDateSelectBackground = ContextCompat.getColor(context, R.color.frog_calendar_date_select_background)
        calendarSection.calendarHappydayBackground = ContextCompat.getColor(context, R.color.frog_calendar_happyday_background)
        // The three remove-duty values, including the one named transparent, are read from
        // resources like every other color here. Any transparency comes from the resource value,
        // not from code.
        calendarSection.calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.frog_calendar_remove_duty_color)
        calendarSection.calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.frog_calendar_remove_duty_background)
        calendarSection.calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.frog_calendar_remove_duty_transparent)
        calendarSection.calendarAddDutyBackground = ContextCompat.getColor(context, R.color.frog_calendar_add_duty_background)

        return calendarSection
    }

    /**
     * Builds a section of twelve colors with named arguments. The today, happyday and holiday
     * entries are separate resources from their counterparts in the calendar section, so the two
     * views can be tuned independently.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
                memberdutyMyname = ContextCompat.getColor(context, R.color.frog_memberduty_myname),
                memberdutyMembername = ContextCompat.getColor(context, R.color.frog_memberduty_membername),
                memberdutyWeek = ContextCompat.getColor(context, R.color.frog_memberduty_week),
                memberdutyWeekBackground= ContextCompat.getColor(context, R.color.frog_memberduty_week_background),
                memberdutyHoliday = ContextCompat.getColor(context, R.color.frog_memberduty_holiday),
                memberdutyBorder = ContextCompat.getColor(context, R.color.frog_memberduty_border),
                memberdutyTodayBorder = ContextCompat.getColor(context, R.color.frog_memberduty_today_border),
                memberdutyTodayBackground = ContextCompat.getColor(context, R.color.frog_memberduty_today_background),
                memberdutyHappydayBackground = ContextCompat.getColor(context, R.color.frog_memberduty_happyday_background),

                memberdutyGroup = ContextCompat.getColor(context, R.color.frog_memberduty_group),
                memberdutyGroupBackground = ContextCompat.getColor(context, R.color.frog_memberduty_group_background),
                memberdutyRemoveDutyColor = ContextCompat.getColor(context, R.color.frog_memberduty_remove_duty_color)
        )
    }

    /**
     * Three colors, with two numbered list backgrounds resolved from two distinct resources.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
                todayListTitle = ContextCompat.getColor(context, R.color.frog_today_list_title),
                todayListBackground1= ContextCompat.getColor(context, R.color.frog_today_list_background1),
                todayListBackground2 = ContextCompat.getColor(context, R.color.frog_today_list_background2)
        )
    }

    /**
     * Unlike the other getters, this one stores resource ids as Ints rather than resolved colors
     * or loaded images, so no resource is read while the section is built. Each id is meaningful
     * only against the R class imported here.
     */
    override fun getImageSection(context: Context): ImageSection {

        // Assigns twenty-five navigation button ids by property name, so a missing line leaves
        // that property at whatever NavigationImage initialises it to.
        val navigationImage: NavigationImage = NavigationImage().apply {
            memberDuty = R.drawable.navi_bt_memberduty
            share = R.drawable.navi_bt_share
            group = R.drawable.navi_bt_groupboard
            setting = R.drawable.navi_bt_list_setting
            add = R.drawable.navi_bt_add
            event = R.drawable.navi_bt_event
            done = R.drawable.navi_bt_ok
            // Unfold and fold point to two different drawables rather than to one image shown in
            // two orientations.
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

        // Each of the five tabs gets a plain drawable and an On drawable for the selected state.
        val tabImage: TabImage = TabImage().apply {
            today = (R.drawable.tab_today_w)
            todayOn = (R.drawable.tab_today_on)
            calendar = (R.drawable.tab_cal_w)
            calendarOn = (R.drawable.tab_cal_on)
            group = (R.drawable.tab_group_w)
            groupOn = (R.drawable.tab_group_on)
            community = (R.drawable.tab_comm_w)
            communityOn = (R.drawable.tab_comm_on)
            setup = (R.drawable.tab_setup_w)
            setupOn = (R.drawable.tab_setup_on)
        }

        // The thirteen ids are passed by position, so their order must match the ListImage
        // constructor's parameter order. All of them are Ints, so swapping two would still compile
        // and would simply show the wrong icons.
        val listImage: ListImage = ListImage(
                R.drawable.list_bt_check_w, R.drawable.list_bt_bell_w,
                R.drawable.list_bt_bell_on_w, R.drawable.list_i_bell, R.drawable.list_bt_detail,
                R.drawable.list_i_pencil, R.drawable.list_i_place, R.drawable.list_i_time,
                R.drawable.list_i_type, R.drawable.list_big_arrow,
                R.drawable.list_bt_sort, R.drawable.list_bt_del, R.drawable.list_bt_groupout
        )

        // These eleven positional ids come from R.raw rather than R.drawable. As with the list
        // images, their order alone decides which setup entry each one fills.
        val setupImage = SetupImage(
                R.raw.setup_i_theme_c, R.raw.setup_i_duty, R.raw.setup_i_ham, R.raw.setup_i_holiday, R.raw.setup_i_cal,
                R.raw.setup_i_display, R.raw.setup_i_cs, R.raw.setup_i_alarm, R.raw.setup_i_lock, R.raw.setup_i_unlock
                , R.raw.setup_i_store
        )

        // Ten positional drawable ids. The checkbox and sticker-history entries each come as a
        // plain and an on pair that sit next to each other, and their relative order matters for
        // the same reason as in the list images.
        val buttonImage = ButtonImage(
                R.drawable.bt_photo, R.drawable.bt_info, R.drawable.i_ad_add, R.drawable.bt_checkbox_w,
                R.drawable.bt_checkbox_on_w, R.drawable.bt_sticker_w, R.drawable.bt_sticker_history_w,
                R.drawable.bt_sticker_history_on_w , R.drawable.bt_details, R.drawable.bt_add
        )

        // A single member icon id, also passed by position.
        val iconImage = IconImage(
                R.drawable.group_i_member
        )

        // The first argument is positional and the rest are named, so only the first must keep its
        // place in the constructor. The navigation pattern is 0 for this theme.
        val themeImage = ThemeImage(
                R.drawable.frog_img_bg,
                themeBarNavigationPattern = 0,
                themeBarTab01On = R.drawable.frog_rest,
                themeBarTab02On = R.drawable.frog_friend,
                themeBarTab03On =  R.drawable.frog_icecream,
                themeBarTab04On = R.drawable.frog_love,
                themeBarTab05On = R.drawable.frog_flower,
                themeBarTabPattern = R.drawable.frog_tab_pattern,
                themeCalendarDutySummary = R.drawable.frog_duty_summary,
                themeCalendarAddDutyNextMonth1 = R.drawable.frog_flower,
                themeCalendarAddDutyNextMonth2 = R.drawable.frog_rest,
                themeCalendarAddDutyNextMonth3 = R.drawable.frog_larva,
                themeMemberDutyFirstRow01 = R.drawable.frog_sleep,
                themeMemberDutyFirstRow02 = R.drawable.frog_love,
                themeMemberDutyFirstRow03 = R.drawable.frog_rain,
                themeAlertNavigation = R.drawable.frog_alert,
                themeIntro = R.drawable.frog_intro,
                themeViewList01 = R.drawable.frog_list_i01,
                themeViewList02 = R.drawable.frog_list_i02,
                themeGroupBasic01 = R.drawable.frog_group_basic01,
                themeGroupBasic02 = R.drawable.frog_group_basic02,
                themeAlarmImg01 = R.drawable.frog_alarm01,
                themeAlarmImg02 = R.drawable.frog_alarm02,
                themeAlarmImg03 = R.drawable.frog_alarm03,
                themeAlarmImg04 = R.drawable.frog_alarm04,
                themeAlarmImg05 = R.drawable.frog_alarm05,
                themeAlarmImg06 = R.drawable.frog_alarm06,
                themeAlarmImg07 = R.drawable.frog_alarm07,
                themeAlarmImg08 = R.drawable.frog_alarm08,
                themeAlarmImg09 = R.drawable.frog_alarm09,
                themeAlarmImg10 = R.drawable.frog_alarm10,
                setupTheme = R.drawable.frog_setup_happy,
                setupDuty = R.drawable.frog_setup_love,
                setupHappyday = R.drawable.frog_setup_flower,
                setupAlarm = R.drawable.frog_setup_sleep,
                setupScreen = R.drawable.frog_setup_larva,
                setupCalendar = R.drawable.frog_setup_flower,
                setupHamster = R.drawable.frog_setup_flower,
                setupSupport = R.drawable.frog_setup_song,
                setupPremium = R.drawable.frog_setup_night,
                setupStore = R.drawable.frog_setup_hello,
                setupLock = R.drawable.frog_setup_lock,
                setupUnlock = R.drawable.frog_setup_unlock
        )

        // Inside apply, an unqualified name such as navigationImage would resolve to the local val
        // rather than to the ImageSection property. The this qualifier is therefore what makes
        // each line assign the property. Several ThemeImage slots above share one drawable:
        // frog_flower fills tab 05 and next-month add duty 1, frog_rest fills tab 01 and add duty
        // 2, frog_love fills tab 04 and member-duty first row 02, and frog_setup_flower fills
        // three setup entries. Replacing one of those files therefore changes every slot that uses
        // it.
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
