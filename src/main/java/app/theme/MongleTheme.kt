/*
 * Builds a fixed light theme for the app: packed ARGB colors resolved from Android resources, plus
 * groups of image resource IDs. build creates a new MongleTheme, sets its four base colors, then
 * asks each section getter for a filled section object, and finally sets two style flags before
 * returning the object cast to the caller's type. Every getter reads only the given Context and
 * its own resource IDs, so the getters share no state and their results do not depend on call
 * order. Color getters resolve values at call time, while getImageSection stores only IDs for
 * later loading.
 */
package app.theme

import android.content.Context

import androidx.core.content.ContextCompat

import kr.dralaria.theme.R
import kr.dralaria.theme.models.ThemeModel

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

/**
 * Every override returns a newly made object. Calling build on an instance therefore works like a
 * factory: the receiver's own fields are left untouched, and a separate, filled theme comes back.
 */
class MongleTheme: ThemeModel() {

    /**
     * All colors are read through the passed Context, so the stored ints reflect that Context's
     * resources at the moment of the call. A later configuration change does not update a model
     * that is already built; build must run again. If getColor cannot resolve a color it throws
     * Resources.NotFoundException, which ends the whole build with no model returned.
     */
    override fun <T : ThemeModel> build(context: Context): T {

        // A fresh instance is filled rather than this. Repeated calls therefore give independent
        // models, and a caller holding an earlier result never sees it change under a later build.
        val model = MongleTheme()

        // ContextCompat.getColor returns a packed ARGB int, not a resource ID. For example, a
        // color resource written as #FF6600 comes back as 0xFFFF6600, with full alpha added, and
        // that int is what the model stores.
        model.primaryColor = ContextCompat.getColor(context, R.color.mongle_primary)
        model.secondaryColor = ContextCompat.getColor(context, R.color.mongle_secondary)
        model.allBackgroundColor = ContextCompat.getColor(context, R.color.mongle_all_background)
        model.themeBackgroundColor = ContextCompat.getColor(context, R.color.mongle_theme_background)

        // Each getter is called on model, but none of them reads model's fields; they use only the
        // Context. The result is therefore the same as calling them on this, and the nine
        // assignments can be reordered without effect as the code stands.
        model.barSection = model.getBarSection(context)
        model.viewSection = model.getViewSection(context)
        model.controlSection = model.getControlSection(context)
        model.alertSection = model.getAlertSection(context)
        model.labelSection = model.getLabelSection(context)
        model.calendarSection = model.getCalendarSection(context)
        model.memberDutySection = model.getMemberDutySection(context)
        model.todaySection = model.getTodaySection(context)
        model.imageSection = model.getImageSection(context)

        // Flags are set after every section is filled.
        model.lightStatusBarMode = true
        // Both flags are constants for this theme. They do not depend on the Context or on any
        // color loaded above, so every model that build returns carries the same two values.
        model.darkStyle = false

        // T is chosen by the caller and erased at run time, so this cast cannot fail here. Asking
        // for MongleTheme or ThemeModel works. Assigning the result to an unrelated ThemeModel
        // subclass instead throws a ClassCastException at the caller's own line, where the erased
        // value is first used as that type.
        @Suppress("UNCHECKED_CAST")
        return model as T
    }

    /**
     * Builds ViewSection in a single constructor call with named arguments, resolving twenty
     * colors. Because the arguments are named, their order does not matter, and each one is looked
     * up independently of the others. Adding a property to ViewSection means adding a matching
     * resource and an argument here, unless the constructor gives that parameter a default.
     */
    override fun getViewSection(context: Context): ViewSection {
        return ViewSection(
                viewListBackground = ContextCompat.getColor(context, R.color.mongle_view_list_background),
                viewListBorderBottom = ContextCompat.getColor(context, R.color.mongle_view_list_border_bottom),
                viewListTitle = ContextCompat.getColor(context, R.color.mongle_view_list_title),
                viewListSubtitle = ContextCompat.getColor(context, R.color.mongle_view_list_subtilte),
                viewListDetail = ContextCompat.getColor(context, R.color.mongle_view_list_detail),
                viewListIcon = ContextCompat.getColor(context, R.color.mongle_view_list_icon),
                viewGroupHeader = ContextCompat.getColor(context, R.color.mongle_view_group_header),
                viewGroupHeaderBackground = ContextCompat.getColor(context, R.color.mongle_view_group_header_background),
                viewGroupFooter = ContextCompat.getColor(context, R.color.mongle_view_group_footer),
                viewListTextField = ContextCompat.getColor(context, R.color.mongle_view_list_text_field),
                viewListTextPlaceholder = ContextCompat.getColor(context, R.color.mongle_view_list_text_placeholder),
                viewListTextDisable = ContextCompat.getColor(context, R.color.mongle_view_list_text_disable),
                viewFont = ContextCompat.getColor(context, R.color.mongle_view_font),
                viewFontSub = ContextCompat.getColor(context, R.color.mongle_view_font_sub),
                viewFontGuide = ContextCompat.getColor(context, R.color.mongle_view_font_guide),
                viewFontDisable = ContextCompat.getColor(context, R.color.mongle_view_font_disable),
                viewFontCheckbox = ContextCompat.getColor(context, R.color.mongle_view_font_checkbox),
                viewFontCheckboxOn = ContextCompat.getColor(context, R.color.mongle_view_font_checkbox_on),
                viewFontEmphasis = ContextCompat.getColor(context, R.color.mongle_view_font_emphasis),
                viewFontTheme = ContextCompat.getColor(context, R.color.mongle_view_font_theme)
        )
    }

    /**
     * Resolves twenty-one control colors in one constructor call. On and Off states, such as the
     * switch box and switch icon, each read their own resource, so the two states can differ in
     * any way the resource file sets. The option button gets only an Off color here.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
                controlButtonBackground = ContextCompat.getColor(context, R.color.mongle_control_button_background),
                controlButtonText = ContextCompat.getColor(context, R.color.mongle_control_button_text),
                controlButtonBackgroundOn = ContextCompat.getColor(context, R.color.mongle_control_button_background_on),
                controlButtonTextOn = ContextCompat.getColor(context, R.color.mongle_control_button_text_on),
                controlButtonTextDisable = ContextCompat.getColor(context, R.color.mongle_control_button_text_disable),
                controlButtonActionText = ContextCompat.getColor(context, R.color.mongle_control_button_action_text),
                controlButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.mongle_control_button_action_text_emphasis),
                controlButtonActionBackground = ContextCompat.getColor(context, R.color.mongle_control_button_action_background),
                controlButtonImageOn = ContextCompat.getColor(context, R.color.mongle_control_button_image_on),
                controlButtonImageOff = ContextCompat.getColor(context, R.color.mongle_control_button_image_off),
                controlButton02Background = ContextCompat.getColor(context, R.color.mongle_control_button02_background),
                controlButton02Text = ContextCompat.getColor(context, R.color.mongle_control_button02_text),
                controlButton03Background = ContextCompat.getColor(context, R.color.mongle_control_button03_background),
                controlButton03Text = ContextCompat.getColor(context, R.color.mongle_control_button03_text),
                controlBasicButtonActionText = ContextCompat.getColor(context, R.color.mongle_control_basic_button_action_text),
                controlBasicButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.mongle_control_basic_button_action_text_emphasis),
                controlSwitchBoxOn = ContextCompat.getColor(context, R.color.mongle_control_switch_box_on),
                controlSwitchBoxOff = ContextCompat.getColor(context, R.color.mongle_control_switch_box_off),
                controlSwitchIconOn = ContextCompat.getColor(context, R.color.mongle_control_switch_icon_on),
                controlSwitchIconOff = ContextCompat.getColor(context, R.color.mongle_control_switch_icon_off),
                controlOptionButtonBgOff = ContextCompat.getColor(context, R.color.mongle_control_option_button_bg_off)
        )
    }

    /**
     * Unlike the constructor-based getters, this one starts from a no-argument AlertSection and
     * assigns eleven properties one by one. Any property the class declares but this method does
     * not assign keeps whatever initial value AlertSection gives it.
     */
    override fun getAlertSection(context: Context): AlertSection {

        val alertSection = AlertSection()
        alertSection.alertNavigationTitle = ContextCompat.getColor(context, R.color.mongle_alert_navigation_title)
        alertSection.alertNavigationBackground = ContextCompat.getColor(context, R.color.mongle_alert_navigation_background)
        alertSection.alertViewContents = ContextCompat.getColor(context, R.color.mongle_alert_view_contents)
        alertSection.alertViewTitle = ContextCompat.getColor(context, R.color.mongle_alert_view_title)
        alertSection.alertViewDetail = ContextCompat.getColor(context, R.color.mongle_alert_view_detail)
        alertSection.alertViewDisable = ContextCompat.getColor(context, R.color.mongle_alert_view_disable)
        alertSection.alertViewBorder = ContextCompat.getColor(context, R.color.mongle_alert_view_border)
        alertSection.alertViewBackground = ContextCompat.getColor(context, R.color.mongle_alert_view_background)
        alertSection.alertButtonActionText = ContextCompat.getColor(context, R.color.mongle_alert_button_action_text)
        alertSection.alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.mongle_alert_button_action_text_emphasis)
        alertSection.alertButtonActionBackground = ContextCompat.getColor(context, R.color.mongle_alert_button_action_background)

        return alertSection
    }

    /**
     * Fills three navigation bar colors and four tab bar colors on a no-argument BarSection. The
     * tab image On and Off values are color ints, held apart from the tab drawable IDs that
     * getImageSection assigns to TabImage.
     */
    override fun getBarSection(context: Context): BarSection {

        val barSection = BarSection()
        barSection.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.mongle_bar_navigation_large_title)
        barSection.barNavigationButtonText = ContextCompat.getColor(context, R.color.mongle_bar_navigation_button_text)
        barSection.barNavigationBackground = ContextCompat.getColor(context, R.color.mongle_bar_navigation_background)
        barSection.barTabImageOn = ContextCompat.getColor(context, R.color.mongle_bar_tab_image_on)
        barSection.barTabImageOff = ContextCompat.getColor(context, R.color.mongle_bar_tab_image_off)
        barSection.barTabBorderTop = ContextCompat.getColor(context, R.color.mongle_bar_tab_border_top)
        barSection.barTabBackground = ContextCompat.getColor(context, R.color.mongle_bar_tab_background)

        return barSection
    }

    /**
     * Sets four label colors on a no-argument LabelSection. As with the other setter-style
     * getters, any property left out keeps the class's own initial value.
     */
    override fun getLabelSection(context: Context): LabelSection {

        val labelSection = LabelSection()
        labelSection.labelLabel = ContextCompat.getColor(context, R.color.mongle_label_label)
        labelSection.labelLabelText = ContextCompat.getColor(context, R.color.mongle_label_label_text)
        labelSection.labelGray = ContextCompat.getColor(context, R.color.mongle_label_gray)
        labelSection.labelText = ContextCompat.getColor(context, R.color.mongle_label_text)

        return labelSection
    }

    /**
     * Assigns eighteen calendar colors. The today circle has four separate entries: circle, date,
     * holiday and holiday date. A day that is both today and a holiday therefore has its own
     * colors rather than reusing the plain holiday or today ones.
     */
    override fun getCalendarSection(context: Context): CalendarSection {

        // A new CalendarSection is created on each call, so callers holding an earlier section are
        // not affected when this runs again.
        val calendarSection = CalendarSection()
        calendarSection.calendarDutySummary = ContextCompat.getColor(context, R.color.mongle_calendar_duty_summary)
        calendarSection.calendarWeek = ContextCompat.getColor(context, R.color.mongle_calendar_week)
        calendarSection.calendarDate = ContextCompat.getColor(context, R.color.mongle_calendar_date)
        calendarSection.calendarHoliday = ContextCompat.getColor(context, R.color.mongle_calendar_holiday)
        calendarSection.calendarLunar = ContextCompat.getColor(context, R.color.mongle_calendar_lunar)
        calendarSection.calendarEvent = ContextCompat.getColor(context, R.color.mongle_calendar_event)
        calendarSection.calendarBorder = ContextCompat.getColor(context, R.color.mongle_calendar_border)
        calendarSection.calendarTodayBorder = ContextCompat.getColor(context, R.color.mongle_calendar_today_border)
        calendarSection.calendarTodayCircle = ContextCompat.getColor(context, R.color.mongle_calendar_today_circle)
        calendarSection.calendarTodayCircleDate = ContextCompat.getColor(context, R.color.mongle_calendar_today_circle_date)
        calendarSection.calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.mongle_calendar_today_circle_holiday)
        calendarSection.calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.mongle_calendar_today_circle_holiday_date)
        calendarSection.calendarDateSelectBackground = ContextCompat.getColor(context, R.color.mongle_calendar_date_select_background)
        calendarSection.calendarHappydayBackground = ContextCompat.getColor(context, R.color.mongle_calendar_happyday_background)
        calendarSection.calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.mongle_calendar_remove_duty_color)
        calendarSection.calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.mongle_calendar_remove_duty_background)
        calendarSection.calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.mongle_calendar_remove_duty_transparent)
        calendarSection.calendarAddDutyBackground = ContextCompat.getColor(context, R.color.mongle_calendar_add_duty_background)

        return calendarSection
    }

    /**
     * Resolves twelve member duty colors in one constructor call. The current user's name and
     * other members' names read separate resources, memberdutyMyname and memberdutyMembername, so
     * they can be styled apart.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
                memberdutyMyname = ContextCompat.getColor(context, R.color.mongle_memberduty_myname),
                memberdutyMembername = ContextCompat.getColor(context, R.color.mongle_memberduty_membername),
                memberdutyWeek = ContextCompat.getColor(context, R.color.mongle_memberduty_week),
                memberdutyWeekBackground = ContextCompat.getColor(context, R.color.mongle_memberduty_week_background),
                memberdutyHoliday = ContextCompat.getColor(context, R.color.mongle_memberduty_holiday),
                memberdutyBorder = ContextCompat.getColor(context, R.color.mongle_memberduty_border),
                memberdutyTodayBorder = ContextCompat.getColor(context, R.color.mongle_memberduty_today_border),
                memberdutyTodayBackground = ContextCompat.getColor(context, R.color.mongle_memberduty_today_background),
                memberdutyHappydayBackground = ContextCompat.getColor(context, R.color.mongle_memberduty_happyday_background),
                memberdutyGroup = ContextCompat.getColor(context, R.color.mongle_memberduty_group),
                memberdutyGroupBackground = ContextCompat.getColor(context, R.color.mongle_memberduty_group_background),
                memberdutyRemoveDutyColor = ContextCompat.getColor(context, R.color.mongle_memberduty_remove_duty_color)
        )
    }

    /**
     * Provides three colors, including two list backgrounds numbered 1 and 2. Any code that picks
     * between them by number has exactly these two to choose from.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
                todayListTitle = ContextCompat.getColor(context, R.color.mongle_today_list_title),
                todayListBackground1 = ContextCompat.getColor(context, R.color.mongle_today_list_background1),
                todayListBackground2 = ContextCompat.getColor(context, R.color.mongle_today_list_background2)
        )
    }

    /**
     * Unlike the color getters, this stores resource IDs and never resolved values; no image is
     * opened or decoded here. The method is therefore cheap, and the loading cost falls on whoever
     * draws these images. Seven image groups are built first and then attached to one
     * ImageSection.
     */
    override fun getImageSection(context: Context): ImageSection {

        // Sets twenty-five navigation icons. Property names and drawable names do not always line
        // up: stats points to navi_bt_analysis, done to navi_bt_ok, and fold and unfold to two
        // different arrow files. When swapping an icon, look up the property, not the file name.
        val navigationImage = NavigationImage()
        navigationImage.memberDuty = R.drawable.navi_bt_memberduty
        navigationImage.share = R.drawable.navi_bt_share
        navigationImage.group = R.drawable.navi_bt_groupboard
        navigationImage.setting = R.drawable.navi_bt_list_setting
        navigationImage.add = R.drawable.navi_bt_add
        navigationImage.event = R.drawable.navi_bt_event
        navigationImage.done = R.drawable.navi_bt_ok
        navigationImage.unfold = R.drawable.navi_bt_cal_arrow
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
        navigationImage.stats = R.drawable.navi_bt_analysis
        navigationImage.memberDutyTag = R.drawable.navi_bt_memberduty_tag
        navigationImage.hamburger = R.drawable.navi_bt_hamburger
        navigationImage.pencil = R.drawable.navi_bt_i_pencil
        navigationImage.search = R.drawable.navi_bt_search

        // Five tabs are set as pairs: a plain entry and an On entry for each of today, calendar,
        // group, community and setup. A new tab needs both entries to be set.
        val tabImage = TabImage()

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

        // Thirteen list icons are passed by name to the ListImage constructor. alarmOff, alarmOn
        // and alarm are three separate drawables, so the toggle states and the plain alarm icon
        // can differ.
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

        // SetupImage takes its IDs from R.raw rather than R.drawable, so these files sit under
        // res/raw. They must be opened as raw resources, for example through
        // Resources.openRawResource, and must not be passed where a drawable ID is expected.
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

        // Ten button drawables are set. checkOff/checkOn and stickerHistoryOff/stickerHistoryOn
        // each point to two distinct files, so toggling a control means swapping between the two
        // IDs.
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

        // IconImage holds a single entry, memberCount, which points to the group_i_member
        // drawable.
        val iconImage = IconImage(
                memberCount = R.drawable.group_i_member
        )

        // Holds forty-three theme drawables, and it is the only image group here whose files carry
        // the mongle_ prefix. The numbered runs have fixed counts: five tab entries, three
        // add-duty month images, three member duty rows, two view list images, two group images
        // and ten alarm images. Any code that picks one by number must stay within those ranges.
        // Setup lock and unlock appear here as drawables and also in SetupImage as raw files, so
        // the two are separate IDs.
        val themeImage = ThemeImage(
                themeBackgroundImage = R.drawable.mongle_img_bg,
                themeBarNavigationPattern = R.drawable.mongle_nav_pattern,
                themeBarTab01On = R.drawable.mongle_menu_tab1,
                themeBarTab02On = R.drawable.mongle_menu_tab2,
                themeBarTab03On = R.drawable.mongle_menu_tab3,
                themeBarTab04On = R.drawable.mongle_menu_tab4,
                themeBarTab05On = R.drawable.mongle_menu_tab5,
                themeBarTabPattern = R.drawable.mongle_tab_pattern,
                themeCalendarDutySummary = R.drawable.mongle_duty_summary,
                themeCalendarAddDutyNextMonth1 = R.drawable.mongle_month_day1,
                themeCalendarAddDutyNextMonth2 = R.drawable.mongle_month_day2,
                themeCalendarAddDutyNextMonth3 = R.drawable.mongle_month_day3,
                themeMemberDutyFirstRow01 = R.drawable.mongle_member_row01,
                themeMemberDutyFirstRow02 = R.drawable.mongle_member_row02,
                themeMemberDutyFirstRow03 = R.drawable.mongle_member_row03,
                themeAlertNavigation = R.drawable.mongle_alert,
                themeIntro = R.drawable.mongle_intro,
                themeViewList01 = R.drawable.mongle_list_i01,
                themeViewList02 = R.drawable.mongle_list_i02,
                themeGroupBasic01 = R.drawable.mongle_group_basic01,
                themeGroupBasic02 = R.drawable.mongle_group_basic02,
                themeAlarmImg01 = R.drawable.mongle_alarm01,
                themeAlarmImg02 = R.drawable.mongle_alarm02,
                themeAlarmImg03 = R.drawable.mongle_alarm03,
                themeAlarmImg04 = R.drawable.mongle_alarm04,
                themeAlarmImg05 = R.drawable.mongle_alarm05,
                themeAlarmImg06 = R.drawable.mongle_alarm06,
                themeAlarmImg07 = R.drawable.mongle_alarm07,
                themeAlarmImg08 = R.drawable.mongle_alarm08,
                themeAlarmImg09 = R.drawable.mongle_alarm09,
                themeAlarmImg10 = R.drawable.mongle_alarm10,
                setupTheme = R.drawable.mongle_setup_theme,
                setupDuty = R.drawable.mongle_setup_duty,
                setupHappyday = R.drawable.mongle_setup_happyday,
                setupAlarm = R.drawable.mongle_setup_alarm,
                setupScreen = R.drawable.mongle_setup_screen,
                setupCalendar = R.drawable.mongle_setup_calendar,
                setupHamster = R.drawable.mongle_setup_hamster,
                setupSupport = R.drawable.mongle_setup_support,
                setupPremium = R.drawable.mongle_setup_premium,
                setupStore = R.drawable.mongle_setup_store,
                setupLock = R.drawable.mongle_setup_lock,
                setupUnlock = R.drawable.mongle_setup_unlock
        )

        // Each of the seven groups is attached only after it has been fully built. A group left
        // unassigned here would keep whatever ImageSection gives it by default.
        val imageSection = ImageSection()
        imageSection.navigationImage = navigationImage
        imageSection.tabImage = tabImage
        imageSection.listImage = listImage
        imageSection.setupImage = setupImage
        imageSection.buttonImage = buttonImage
        imageSection.iconImage = iconImage
        imageSection.themeImage = themeImage

        // A new ImageSection and new image groups are made on every call, so two calls never
        // return shared objects.
        return imageSection
    }
}
