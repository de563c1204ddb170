/*
 * Builds the winter variant of the app theme as a ThemeModel and supplies every section itself.
 * build creates a new WinterTheme, reads its four base colors from winter color resources, fills
 * all nine sections through the getters below, and then sets the two option flags. The color
 * getters turn resource ids into color ints with ContextCompat.getColor against the given Context.
 * getImageSection only records drawable and raw resource ids, leaving loading to whoever reads
 * them. Each getter builds fresh objects and shares no state with the others, so they can run in
 * any order.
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
 * All nine section getters that build calls are overridden in this class. So no section of a
 * winter theme relies on ThemeModel's own versions of those getters.
 */
class WinterTheme : ThemeModel() {
    /**
     * build returns a separate, fully filled WinterTheme and does not modify the object it is
     * called on.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        // A plain WinterTheme is created here and the getters are called on it. So a subclass that
        // overrides only a getter would not see its override used; it would also need its own
        // build, as GreenTheme has.
        val theme = WinterTheme().apply {
            // Color
            primaryColor = ContextCompat.getColor(context, R.color.winter_primary)
            // None of the getters called below read these base colors, so reordering the color and
            // section assignments does not change any section.
            secondaryColor = ContextCompat.getColor(context, R.color.winter_secondary)
            allBackgroundColor = ContextCompat.getColor(context, R.color.winter_all_background)
            themeBackgroundColor = ContextCompat.getColor(context, R.color.winter_theme_background)

            // Section
            barSection = getBarSection(context)
            viewSection = getViewSection(context)
            controlSection = getControlSection(context)
            alertSection = getAlertSection(context)
            labelSection = getLabelSection(context)
            calendarSection = getCalendarSection(context)
            memberDutySection = getMemberDutySection(context)
            todaySection = getTodaySection(context)
            // The image section is the only one that needs no color lookup, because
            // getImageSection ignores the Context.
            imageSection = getImageSection(context)

            // Options
            lightStatusBarMode = true
            // lightStatusBarMode is true for this theme while GreenTheme sets it false. darkStyle
            // is false in both.
            darkStyle = false
        }

        // T is erased at runtime, so this unchecked cast always passes here. A caller asking for a
        // T that WinterTheme is not fails with ClassCastException where the result is used.
        @Suppress("UNCHECKED_CAST")
        return theme as T
    }

    /**
     * Seven bar colors, each resolved immediately into a color int. The tab image's on and off
     * colors are kept as two separate properties.
     */
    override fun getBarSection(context: Context) = BarSection().apply {
        this.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.winter_bar_navigation_large_title)
        this.barNavigationButtonText = ContextCompat.getColor(context, R.color.winter_bar_navigation_button_text)
        this.barNavigationBackground = ContextCompat.getColor(context, R.color.winter_bar_navigation_background)
        this.barTabImageOn = ContextCompat.getColor(context, R.color.winter_bar_tab_image_on)
        this.barTabImageOff = ContextCompat.getColor(context, R.color.winter_bar_tab_image_off)
        this.barTabBorderTop = ContextCompat.getColor(context, R.color.winter_bar_tab_border_top)
        this.barTabBackground = ContextCompat.getColor(context, R.color.winter_bar_tab_background)
    }

    /**
     * ViewSection receives all twenty view colors as named constructor arguments. Any new
     * parameter without a default value has to be added to this call.
     */
    override fun getViewSection(context: Context) = ViewSection(
        viewListBackground = ContextCompat.getColor(context, R.color.winter_view_list_background),
        viewListBorderBottom = ContextCompat.getColor(context, R.color.winter_view_list_border_bottom),
        viewListTitle = ContextCompat.getColor(context, R.color.winter_view_list_title),
        viewListSubtitle = ContextCompat.getColor(context, R.color.winter_view_list_subtilte),
        viewListDetail = ContextCompat.getColor(context, R.color.winter_view_list_detail),
        viewListIcon = ContextCompat.getColor(context, R.color.winter_view_list_icon),
        viewGroupHeader = ContextCompat.getColor(context, R.color.winter_view_group_header),
        viewGroupHeaderBackground = ContextCompat.getColor(context, R.color.winter_view_group_header_background),
        viewGroupFooter = ContextCompat.getColor(context, R.color.winter_view_group_footer),
        viewListTextField = ContextCompat.getColor(context, R.color.winter_view_list_text_field),
        viewListTextPlaceholder = ContextCompat.getColor(context, R.color.winter_view_list_text_placeholder),
        viewListTextDisable = ContextCompat.getColor(context, R.color.winter_view_list_text_disable),
        viewFont = ContextCompat.getColor(context, R.color.winter_view_font),
        viewFontSub = ContextCompat.getColor(context, R.color.winter_view_font_sub),
        viewFontGuide = ContextCompat.getColor(context, R.color.winter_view_font_guide),
        viewFontDisable = ContextCompat.getColor(context, R.color.winter_view_font_disable),
        viewFontCheckbox = ContextCompat.getColor(context, R.color.winter_view_font_checkbox),
        viewFontCheckboxOn = ContextCompat.getColor(context, R.color.winter_view_font_checkbox_on),
        viewFontEmphasis = ContextCompat.getColor(context, R.color.winter_view_font_emphasis),
        viewFontTheme = ContextCompat.getColor(context, R.color.winter_view_font_theme)
    )

    /**
     * These are the same twenty-one ControlSection arguments that GreenTheme passes, resolved from
     * winter resources instead. Both calls have to change together when ControlSection's
     * parameters change.
     */
    override fun getControlSection(context: Context) = ControlSection(
        controlButtonBackground = ContextCompat.getColor(context, R.color.winter_control_button_background),
        controlButtonText = ContextCompat.getColor(context, R.color.winter_control_button_text),
        controlButtonBackgroundOn = ContextCompat.getColor(context, R.color.winter_control_button_background_on),
        controlButtonTextOn = ContextCompat.getColor(context, R.color.winter_control_button_text_on),
        controlButtonTextDisable = ContextCompat.getColor(context, R.color.winter_control_button_text_disable),
        controlButtonActionText = ContextCompat.getColor(context, R.color.winter_control_button_action_text),
        controlButtonActionTextEmphasis =
            ContextCompat.getColor(context, R.color.winter_control_button_action_text_emphasis),
        controlButtonActionBackground =
            ContextCompat.getColor(context, R.color.winter_control_button_action_background),
        controlButtonImageOn = ContextCompat.getColor(context, R.color.winter_control_button_image_on),
        controlButtonImageOff = ContextCompat.getColor(context, R.color.winter_control_button_image_off),
        controlButton02Background = ContextCompat.getColor(context, R.color.winter_control_button02_background),
        controlButton02Text = ContextCompat.getColor(context, R.color.winter_control_button02_text),
        controlButton03Background = ContextCompat.getColor(context, R.color.winter_control_button03_background),
        controlButton03Text = ContextCompat.getColor(context, R.color.winter_control_button03_text),
        controlBasicButtonActionText =
            ContextCompat.getColor(context, R.color.winter_control_basic_button_action_text),
        controlBasicButtonActionTextEmphasis =
            ContextCompat.getColor(context, R.color.winter_control_basic_button_action_text_emphasis),
        controlSwitchBoxOn = ContextCompat.getColor(context, R.color.winter_control_switch_box_on),
        controlSwitchBoxOff = ContextCompat.getColor(context, R.color.winter_control_switch_box_off),
        controlSwitchIconOn = ContextCompat.getColor(context, R.color.winter_control_switch_icon_on),
        controlSwitchIconOff = ContextCompat.getColor(context, R.color.winter_control_switch_icon_off),
        controlOptionButtonBgOff = ContextCompat.getColor(context, R.color.winter_control_option_button_bg_off)
    )

    /**
     * Alert colors are looked up one by one. If any winter_alert resource is missing,
     * ContextCompat.getColor throws and build fails before a theme is returned.
     */
    override fun getAlertSection(context: Context) = AlertSection().apply {
        this.alertNavigationTitle = ContextCompat.getColor(context, R.color.winter_alert_navigation_title)
        this.alertNavigationBackground = ContextCompat.getColor(context, R.color.winter_alert_navigation_background)
        this.alertViewContents = ContextCompat.getColor(context, R.color.winter_alert_view_contents)
        this.alertViewTitle = ContextCompat.getColor(context, R.color.winter_alert_view_title)
        this.alertViewDetail = ContextCompat.getColor(context, R.color.winter_alert_view_detail)
        this.alertViewDisable = ContextCompat.getColor(context, R.color.winter_alert_view_disable)
        this.alertViewBorder = ContextCompat.getColor(context, R.color.winter_alert_view_border)
        this.alertViewBackground = ContextCompat.getColor(context, R.color.winter_alert_view_background)
        this.alertButtonActionText = ContextCompat.getColor(context, R.color.winter_alert_button_action_text)
        this.alertButtonActionTextEmphasis =
            ContextCompat.getColor(context, R.color.winter_alert_button_action_text_emphasis)
        this.alertButtonActionBackground =
            ContextCompat.getColor(context, R.color.winter_alert_button_action_background)
    }

    /**
     * These four label colors depend on the Context, unlike the image ids, so they follow that
     * Context's resource configuration.
     */
    override fun getLabelSection(context: Context) = LabelSection().apply {
        this.labelLabel = ContextCompat.getColor(context, R.color.winter_label_label)
        this.labelLabelText = ContextCompat.getColor(context, R.color.winter_label_label_text)
        this.labelGray = ContextCompat.getColor(context, R.color.winter_label_gray)
        this.labelText = ContextCompat.getColor(context, R.color.winter_label_text)
    }

    /**
     * Calendar colors cover the plain day grid, the today marker with its holiday variant, and the
     * add and remove duty states. All eighteen are assigned after a no-argument constructor.
     */
    override fun getCalendarSection(context: Context) = CalendarSection().apply {
        this.calendarDutySummary = ContextCompat.getColor(context, R.color.winter_calendar_duty_summary)
        this.calendarWeek = ContextCompat.getColor(context, R.color.winter_calendar_week)
        this.calendarDate = ContextCompat.getColor(context, R.color.winter_calendar_date)
        this.calendarHoliday = ContextCompat.getColor(context, R.color.winter_calendar_holiday)
        this.calendarLunar = ContextCompat.getColor(context, R.color.winter_calendar_lunar)
        this.calendarEvent = ContextCompat.getColor(context, R.color.winter_calendar_event)
        this.calendarBorder = ContextCompat.getColor(context, R.color.winter_calendar_border)
        this.calendarTodayBorder = ContextCompat.getColor(context, R.color.winter_calendar_today_border)
        // The today circle has one color for a normal day and one for a holiday, and each has its
        // own date text color.
        this.calendarTodayCircle = ContextCompat.getColor(context, R.color.winter_calendar_today_circle)
        this.calendarTodayCircleDate = ContextCompat.getColor(context, R.color.winter_calendar_today_circle_date)
        this.calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.winter_calendar_today_circle_holiday)
        this.calendarTodayCircleHolidayDate =
            ContextCompat.getColor(context, R.color.winter_calendar_today_circle_holiday_date)
        this.calendarDateSelectBackground =
            ContextCompat.getColor(context, R.color.winter_calendar_date_select_background)
        this.calendarHappydayBackground = ContextCompat.getColor(context, R.color.winter_calendar_happyday_background)
        this.calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.winter_calendar_remove_duty_color)
        this.calendarRemoveDutyBackground =
            ContextCompat.getColor(context, R.color.winter_calendar_remove_duty_background)
        // calendarRemoveDutyTransparent is read from a color resource like the rest. Any
        // transparency comes from that resource's alpha channel, not from code here.
        this.calendarRemoveDutyTransparent =
            ContextCompat.getColor(context, R.color.winter_calendar_remove_duty_transparent)
        this.calendarAddDutyBackground = ContextCompat.getColor(context, R.color.winter_calendar_add_duty_background)
    }

    /**
     * MemberDutySection gets twelve named arguments, each a color int resolved from a
     * winter_memberduty resource.
     */
    override fun getMemberDutySection(context: Context) = MemberDutySection(
        memberdutyMyname = ContextCompat.getColor(context, R.color.winter_memberduty_myname),
        memberdutyMembername = ContextCompat.getColor(context, R.color.winter_memberduty_membername),
        memberdutyWeek = ContextCompat.getColor(context, R.color.winter_memberduty_week),
        memberdutyWeekBackground = ContextCompat.getColor(context, R.color.winter_memberduty_week_background),
        memberdutyHoliday = ContextCompat.getColor(context, R.color.winter_memberduty_holiday),
        memberdutyBorder = ContextCompat.getColor(context, R.color.winter_memberduty_border),
        memberdutyTodayBorder = ContextCompat.getColor(context, R.color.winter_memberduty_today_border),
        memberdutyTodayBackground = ContextCompat.getColor(context, R.color.winter_memberduty_today_background),
        memberdutyHappydayBackground = ContextCompat.getColor(context, R.color.winter_memberduty_happyday_background),
        memberdutyGroup = ContextCompat.getColor(context, R.color.winter_memberduty_group),
        memberdutyGroupBackground = ContextCompat.getColor(context, R.color.winter_memberduty_group_background),
        memberdutyRemoveDutyColor = ContextCompat.getColor(context, R.color.winter_memberduty_remove_duty_color)
    )

    /**
     * These are the same three TodaySection arguments that GreenTheme passes, taken from winter
     * resources.
     */
    override fun getTodaySection(context: Context) = TodaySection(
        todayListTitle = ContextCompat.getColor(context, R.color.winter_today_list_title),
        todayListBackground1 = ContextCompat.getColor(context, R.color.winter_today_list_background1),
        todayListBackground2 = ContextCompat.getColor(context, R.color.winter_today_list_background2)
    )

    /**
     * Nothing here touches the Context; every field is an Int resource id. The drawables and raw
     * files are therefore resolved and loaded later by whatever code reads this ImageSection.
     */
    override fun getImageSection(context: Context) = ImageSection().apply {
        // NavigationImage and TabImage are filled by assignment after a no-argument constructor.
        // The later image groups take named constructor arguments instead.
        this.navigationImage = NavigationImage().apply {
            this.memberDuty = R.drawable.navi_bt_memberduty
            this.share = R.drawable.navi_bt_share
            this.group = R.drawable.navi_bt_groupboard
            this.setting = R.drawable.navi_bt_list_setting
            this.add = R.drawable.navi_bt_add
            this.event = R.drawable.navi_bt_event
            this.done = R.drawable.navi_bt_ok
            this.unfold = R.drawable.navi_bt_cal_arrow
            this.fold = R.drawable.navi_bt_arrow2
            this.delete = R.drawable.navi_bt_del
            this.alarmAll = R.drawable.navi_bt_alarm_all
            this.close = R.drawable.navi_bt_close
            this.back = R.drawable.navi_bt_back
            this.next = R.drawable.navi_bt_next
            this.home = R.drawable.navi_bt_home
            this.refresh = R.drawable.navi_bt_refresh
            this.vibrate = R.drawable.navi_bt_vibrate
            this.manageMember = R.drawable.navi_bt_manage_member
            this.inviteFriend = R.drawable.navi_bt_invite_friend
            this.changeLeader = R.drawable.navi_bt_change_leader
            this.stats = R.drawable.navi_bt_analysis
            this.memberDutyTag = R.drawable.navi_bt_memberduty_tag
            this.hamburger = R.drawable.navi_bt_hamburger
            this.pencil = R.drawable.navi_bt_i_pencil
            this.search = R.drawable.navi_bt_search
        }
        // Each of the five tabs has two ids: the plain property holds a drawable ending in _w, and
        // the On property holds the matching _on drawable.
        this.tabImage = TabImage().apply {
            this.today = R.drawable.tab_today_w
            this.todayOn = R.drawable.tab_today_on
            this.calendar =  R.drawable.tab_cal_w
            this.calendarOn = R.drawable.tab_cal_on
            this.group = R.drawable.tab_group_w
            this.groupOn = R.drawable.tab_group_on
            this.community = R.drawable.tab_comm_w
            this.communityOn = R.drawable.tab_comm_on
            this.setup = R.drawable.tab_setup_w
            this.setupOn = R.drawable.tab_setup_on
        }
        // ListImage gets thirteen drawable ids. alarmOff and alarmOn are two bell images, and
        // alarm is a third, separate bell icon.
        this.listImage = ListImage(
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
        // These ids come from R.raw, not R.drawable, so they refer to raw resource files. Whatever
        // reads them has to open them as raw resources rather than as drawables.
        this.setupImage = SetupImage(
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
        // checkOff and checkOn are paired ids, and so are stickerHistoryOff and stickerHistoryOn;
        // each pair covers two states of one button.
        this.buttonImage = ButtonImage(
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
        // IconImage is given only one argument, memberCount.
        this.iconImage = IconImage(
            memberCount = R.drawable.group_i_member
        )
        // Most entries are winter_ drawables, and several are reused. winter_hat, winter_coffee
        // and winter_pinecone fill both the three next-month add-duty slots and the three
        // member-duty first-row slots. winter_setup_cookie serves setupHappyday, setupCalendar and
        // setupHamster. Replacing one of those drawables therefore changes every slot that names
        // it.
        this.themeImage = ThemeImage(
            themeBackgroundImage = R.drawable.winter_img_bg,
            themeBarNavigationPattern = R.drawable.winter_nav_pattern,
            themeBarTab01On = R.drawable.winter_bird,
            themeBarTab02On = R.drawable.winter_snowman,
            themeBarTab03On = R.drawable.winter_tree,
            themeBarTab04On = R.drawable.winter_gloves,
            themeBarTab05On = R.drawable.winter_cherry,
            themeBarTabPattern = R.drawable.winter_tab_pattern,
            themeCalendarDutySummary = R.drawable.winter_duty_summary,
            themeCalendarAddDutyNextMonth1 = R.drawable.winter_hat,
            themeCalendarAddDutyNextMonth2 = R.drawable.winter_coffee,
            themeCalendarAddDutyNextMonth3 = R.drawable.winter_pinecone,
            themeMemberDutyFirstRow01 = R.drawable.winter_hat,
            themeMemberDutyFirstRow02 = R.drawable.winter_coffee,
            themeMemberDutyFirstRow03 = R.drawable.winter_pinecone,
            themeAlertNavigation = R.drawable.winter_alert,
            themeIntro = R.drawable.winter_intro,
            themeViewList01 = R.drawable.winter_list_i01,
            themeViewList02 = R.drawable.winter_list_i02,
            themeGroupBasic01 = R.drawable.winter_group_basic01,
            themeGroupBasic02 = R.drawable.winter_group_basic02,
            themeAlarmImg01 = R.drawable.winter_alarm01,
            themeAlarmImg02 = R.drawable.winter_alarm02,
            themeAlarmImg03 = R.drawable.winter_alarm03,
            themeAlarmImg04 = R.drawable.winter_alarm04,
            themeAlarmImg05 = R.drawable.winter_alarm05,
            themeAlarmImg06 = R.drawable.winter_alarm06,
            themeAlarmImg07 = R.drawable.winter_alarm07,
            themeAlarmImg08 = R.drawable.winter_alarm08,
            themeAlarmImg09 = R.drawable.winter_alarm09,
            themeAlarmImg10 = R.drawable.winter_alarm10,
            setupTheme = R.drawable.winter_setup_cherry,
            setupDuty = R.drawable.winter_setup_coffee,
            setupHappyday = R.drawable.winter_setup_cookie,
            setupAlarm = R.drawable.winter_setup_ornament,
            setupScreen = R.drawable.winter_setup_hat,
            setupCalendar = R.drawable.winter_setup_cookie,
            setupHamster = R.drawable.winter_setup_cookie,
            setupSupport = R.drawable.winter_setup_train,
            setupPremium = R.drawable.winter_setup_snow,
            setupStore = R.drawable.winter_setup_ball,
            setupLock = R.drawable.winter_setup_lock,
            setupUnlock = R.drawable.winter_setup_unlock
        )
    }
}
