/*
 * Supplies the OneDay look as a filled ThemeModel. build(context) creates a new OneDayTheme,
 * resolves its base colors from oneday_ color resources, then fills every section by calling this
 * class's get...Section methods on that new instance. Each section method creates a fresh section
 * object and fills it from context, either by setting properties one by one or by passing values
 * in order to a constructor. Colors are turned into packed ARGB ints through
 * ContextCompat.getColor while the theme is built. Images are kept only as resource ids. Nothing
 * is shared between calls, and build also sets the light-mode flags.
 */
package app.theme

import android.content.Context
import androidx.core.content.ContextCompat.getColor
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
 * OneDay 테마
 * ThemeModel을 확장하여 색상 및 이미지 리소스를 정의한다.
 */
class OneDayTheme : ThemeModel() {

    /**
     * Fills a new instance rather than the receiver, so the object build is called on is left
     * untouched and every call yields an independent theme whose sections are also newly created.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        val lightTheme = OneDayTheme()

        // ContextCompat.getColor resolves each id against the passed context and throws
        // Resources.NotFoundException if the color is absent, so every R.color id used in this
        // class must exist in the kr.dralaria.theme resources for build to succeed at all.
        lightTheme.primaryColor = getColor(context, R.color.oneday_primary)
        lightTheme.secondaryColor = getColor(context, R.color.oneday_secondary)
        // 앱 공통 색
        lightTheme.allBackgroundColor = getColor(context, R.color.oneday_all_background)
        // 앱 테마의 백그라운드 색
        lightTheme.themeBackgroundColor = getColor(context, R.color.oneday_theme_background)


        /* Section Seting*/
        lightTheme.barSection = lightTheme.getBarSection(context)
        // None of the section getters reads the base colors set above or any field of lightTheme;
        // each depends only on context and resources. So these nine calls can be reordered freely,
        // and calling them on lightTheme instead of this gives the same values.
        lightTheme.viewSection = lightTheme.getViewSection(context)
        lightTheme.controlSection = lightTheme.getControlSection(context)
        lightTheme.alertSection = lightTheme.getAlertSection(context)
        lightTheme.labelSection = lightTheme.getLabelSection(context)
        lightTheme.calendarSection = lightTheme.getCalendarSection(context)
        lightTheme.memberDutySection = lightTheme.getMemberDutySection(context)
        lightTheme.todaySection = lightTheme.getTodaySection(context)
        lightTheme.imageSection = lightTheme.getImageSection(context)

        /**
         * darkStyle
         * 다크모드 테마 여부 플래그
         */
        lightTheme.darkStyle = false

        /**
         * lightStatusBarMode
         */
        lightTheme.lightStatusBarMode = true

        // The cast is unchecked because of type erasure: T is chosen by the caller, and if it is
        // not OneDayTheme or one of its supertypes, the ClassCastException appears where the
        // caller uses the result, not on this line.
        return lightTheme as T
    }

    /**
     * Fills the alert colors by assignment. Each call returns a new AlertSection, so a section
     * obtained earlier is not changed by a later call.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val alertSection = AlertSection()

        alertSection.alertNavigationTitle = getColor(context, R.color.oneday_alert_navigation_title)
        alertSection.alertNavigationBackground = getColor(context, R.color.oneday_alert_navigation_background)
        alertSection.alertViewContents = getColor(context, R.color.oneday_alert_view_contents)
        alertSection.alertViewTitle = getColor(context, R.color.oneday_alert_view_title)
        alertSection.alertViewDetail = getColor(context, R.color.oneday_alert_view_detail)
        alertSection.alertViewDisable = getColor(context, R.color.oneday_alert_view_disable)
        alertSection.alertViewBorder = getColor(context, R.color.oneday_alert_view_border)
        alertSection.alertViewBackground = getColor(context, R.color.oneday_alert_view_background)
        // The action button is described by three values, plain text, emphasized text and
        // background; ControlSection repeats the same trio for its own action button.
        alertSection.alertButtonActionText = getColor(context, R.color.oneday_alert_button_action_text)
        alertSection.alertButtonActionTextEmphasis = getColor(context, R.color.oneday_alert_button_action_text_emphasis)
        alertSection.alertButtonActionBackground = getColor(context, R.color.oneday_alert_button_action_background)

        return alertSection
    }

    /**
     * Sets seven colors by name, three for the navigation bar and four for the tab bar. A property
     * left out here would keep whatever BarSection starts with, with no error.
     */
    override fun getBarSection(context: Context): BarSection {
        val barSection = BarSection()

        barSection.barNavigationLargeTitle = getColor(context, R.color.oneday_bar_navigation_large_title)
        barSection.barNavigationButtonText = getColor(context, R.color.oneday_bar_navigation_button_text)
        barSection.barNavigationBackground = getColor(context, R.color.oneday_bar_navigation_background)

        barSection.barTabImageOn = getColor(context, R.color.oneday_bar_tab_image_on)
        barSection.barTabImageOff = getColor(context, R.color.oneday_bar_tab_image_off)
        barSection.barTabBorderTop = getColor(context, R.color.oneday_bar_tab_border_top)
        barSection.barTabBackground = getColor(context, R.color.oneday_bar_tab_background)

        return barSection
    }

    /**
     * Sets 18 colors by name. As with BarSection, dropping a line does not fail; that property
     * simply keeps the CalendarSection default.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        val calendarSection = CalendarSection()

        calendarSection.calendarDutySummary = getColor(context, R.color.oneday_calendar_duty_summary)
        calendarSection.calendarWeek = getColor(context, R.color.oneday_calendar_week)
        calendarSection.calendarDate = getColor(context, R.color.oneday_calendar_date)
        calendarSection.calendarHoliday = getColor(context, R.color.oneday_calendar_holiday)
        calendarSection.calendarLunar = getColor(context, R.color.oneday_calendar_lunar)
        calendarSection.calendarEvent = getColor(context, R.color.oneday_calendar_event)
        calendarSection.calendarBorder = getColor(context, R.color.oneday_calendar_border)
        calendarSection.calendarTodayBorder = getColor(context, R.color.oneday_calendar_today_border)
        calendarSection.calendarTodayCircle = getColor(context, R.color.oneday_calendar_today_circle)
        calendarSection.calendarTodayCircleDate = getColor(context, R.color.oneday_calendar_today_circle_date)
        calendarSection.calendarTodayCircleHoliday = getColor(context, R.color.oneday_calendar_today_circle_holiday)
        calendarSection.calendarTodayCircleHolidayDate = getColor(context, R.color.oneday_calendar_today_circle_holiday_date)
        calendarSection.calendarDateSelectBackground = getColor(context, R.color.oneday_calendar_date_select_background)
        calendarSection.calendarHappydayBackground = getColor(context, R.color.oneday_calendar_happyday_background)
        // The remove-duty values are read through getColor like any other color, including the
        // _transparent one, so its alpha comes entirely from the color resource, not from code.
        calendarSection.calendarRemoveDutyColor = getColor(context, R.color.oneday_calendar_remove_duty_color)
        calendarSection.calendarRemoveDutyBackground = getColor(context, R.color.oneday_calendar_remove_duty_background)
        calendarSection.calendarRemoveDutyTransparent = getColor(context, R.color.oneday_calendar_remove_duty_transparent)
        calendarSection.calendarAddDutyBackground = getColor(context, R.color.oneday_calendar_add_duty_background)

        return calendarSection
    }

    /**
     * ControlSection takes 21 color ints by position. Because every argument is an Int, swapping
     * two lines still compiles, so this order has to be kept matched to the constructor's
     * parameter order by hand, for example the _on and _off pairs for the switch box and switch
     * icon.
     */
    override fun getControlSection(context: Context): ControlSection {
        val controlSection = ControlSection(
            getColor(context, R.color.oneday_control_button_background),
            getColor(context, R.color.oneday_control_button_text),
            getColor(context, R.color.oneday_control_button_background_on),
            getColor(context, R.color.oneday_control_button_text_on),
            getColor(context, R.color.oneday_control_button_text_disable),
            getColor(context, R.color.oneday_control_button_action_text),
            getColor(context, R.color.oneday_control_button_action_text_emphasis),
            getColor(context, R.color.oneday_control_button_action_background),
            getColor(context, R.color.oneday_control_button_image_on),
            getColor(context, R.color.oneday_control_button_image_off),
            getColor(context, R.color.oneday_control_button02_background),
            getColor(context, R.color.oneday_control_button02_text),
            getColor(context, R.color.oneday_control_button03_background),
            getColor(context, R.color.oneday_control_button03_text),
            getColor(context, R.color.oneday_control_basic_button_action_text),
            getColor(context, R.color.oneday_control_basic_button_action_text_emphasis),
            getColor(context, R.color.oneday_control_switch_box_on),
            getColor(context, R.color.oneday_control_switch_box_off),
            getColor(context, R.color.oneday_control_switch_icon_on),
            getColor(context, R.color.oneday_control_switch_icon_off),
            getColor(context, R.color.oneday_control_option_button_bg_off)

        )

        return controlSection
    }

    /**
     * Unlike the color sections, this stores resource ids only: nothing is decoded or resolved, so
     * context is not read here and the result does not depend on the current configuration.
     */
    override fun getImageSection(context: Context): ImageSection {
        // The navigation and tab groups are filled by property assignment, so each id is tied to a
        // named field. The five groups after them are built through constructors, where only
        // position ties an id to its meaning.
        val navigationImage = NavigationImage()
        navigationImage.memberDuty = R.drawable.navi_bt_memberduty_w
        navigationImage.share = R.drawable.navi_bt_share_w
        navigationImage.group = R.drawable.navi_bt_groupboard_w
        navigationImage.setting = R.drawable.navi_bt_list_setting_w
        navigationImage.add = R.drawable.navi_bt_add_w
        navigationImage.event = R.drawable.navi_bt_event_w
        navigationImage.done = R.drawable.navi_bt_ok_w
        navigationImage.unfold = R.drawable.navi_bt_cal_arrow_w
        navigationImage.fold = R.drawable.navi_bt_arrow2_w
        navigationImage.delete = R.drawable.navi_bt_del_w
        navigationImage.alarmAll = R.drawable.navi_bt_alarm_all
        navigationImage.close = R.drawable.navi_bt_close_w
        navigationImage.back = R.drawable.navi_bt_back_w
        navigationImage.next = R.drawable.navi_bt_next_w
        navigationImage.home = R.drawable.navi_bt_home_w
        navigationImage.refresh = R.drawable.navi_bt_refresh_w
        navigationImage.vibrate = R.drawable.navi_bt_vibrate_w
        navigationImage.manageMember = R.drawable.navi_bt_manage_member_w
        navigationImage.inviteFriend = R.drawable.navi_bt_invite_friend_w
        navigationImage.changeLeader = R.drawable.navi_bt_change_leader_w
        navigationImage.stats = R.drawable.navi_bt_analysis_w
        navigationImage.memberDutyTag = R.drawable.navi_bt_memberduty_tag_w
        navigationImage.hamburger = R.drawable.navi_bt_hamburger_w
        navigationImage.pencil = R.drawable.navi_bt_i_pencil_w
        navigationImage.search = R.drawable.navi_bt_search_w
        
        val tabImage = TabImage()
        // Five tabs, each with a normal drawable and an On drawable, set as adjacent pairs.
        tabImage.today = R.drawable.tab_today
        tabImage.todayOn = R.drawable.tab_today_on
        tabImage.calendar = R.drawable.tab_cal
        tabImage.calendarOn = R.drawable.tab_cal_on
        tabImage.group = R.drawable.tab_group
        tabImage.groupOn = R.drawable.tab_group_on
        tabImage.community = R.drawable.tab_comm
        tabImage.communityOn = R.drawable.tab_comm_on
        tabImage.setup = R.drawable.tab_setup
        tabImage.setupOn = R.drawable.tab_setup_on

        // ListImage takes 13 drawable ids by position. All are Int ids, so a misplaced line still
        // compiles and shows the wrong picture for that slot.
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

        // These 11 ids come from R.raw, not R.drawable, so they name raw resource files and cannot
        // be handed to code that expects a drawable id.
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

        // ButtonImage takes 10 drawable ids by position, with checkbox and checkbox_on and the
        // sticker history pair next to each other. Keep that order aligned with the constructor.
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
        
        // IconImage receives a single drawable id.
        val iconImage = IconImage(
            R.drawable.group_i_member
        )

        // ThemeImage takes a long positional list of ids. Some drawables fill more than one slot:
        // oneday_tree, oneday_icecream and oneday_cat each appear twice and oneday_setup_bubble
        // three times. Replacing one of those files changes every slot that names it, so give a
        // slot its own resource before changing its picture alone.
        val themeImage = ThemeImage(
            R.drawable.oneday_img_bg,
            0,
            
            R.drawable.oneday_castle,
            R.drawable.oneday_bird,
            R.drawable.oneday_car,
            R.drawable.oneday_tree,
            R.drawable.oneday_boots,
            
            R.drawable.oneday_tab_pattern,
            
            R.drawable.oneday_duty_summary,
            
            R.drawable.oneday_icecream,
            
            R.drawable.oneday_tree,
            
            R.drawable.oneday_cat,
            
            R.drawable.oneday_icecream,

            R.drawable.oneday_cat,
            R.drawable.oneday_radish,
            R.drawable.oneday_alert,
            R.drawable.oneday_intro,

            R.drawable.oneday_list_i01,
            R.drawable.oneday_list_i02,

            R.drawable.oneday_group_basic01,
            R.drawable.oneday_group_basic02,


            // 알람
            R.drawable.oneday_alarm01,
            R.drawable.oneday_alarm02,
            R.drawable.oneday_alarm03,      
            R.drawable.oneday_alarm04,
            R.drawable.oneday_alarm05,
            R.drawable.oneday_alarm06,
            R.drawable.oneday_alarm07,
            R.drawable.oneday_alarm08,
            R.drawable.oneday_alarm09,
            R.drawable.oneday_alarm10,
            
            R.drawable.oneday_setup_cat,
            R.drawable.oneday_setup_cup,
            R.drawable.oneday_setup_bubble,
            R.drawable.oneday_setup_radish,

            R.drawable.oneday_setup_icecream,
            R.drawable.oneday_setup_bubble,
            R.drawable.oneday_setup_bubble,
            R.drawable.oneday_setup_raccoon,

            R.drawable.oneday_setup_butterfly,
            R.drawable.oneday_setup_tractor,
            R.drawable.oneday_setup_lock,
            R.drawable.oneday_setup_unlock
        )

        // Assembled last from the seven groups built above, so each group is fully filled before
        // it is attached.
        val imageSection = ImageSection()
        imageSection.navigationImage = navigationImage
        imageSection.tabImage = tabImage
        imageSection.listImage = listImage
        imageSection.setupImage = setupImage
        imageSection.buttonImage = buttonImage
        imageSection.iconImage = iconImage
        imageSection.themeImage = themeImage

        return imageSection
    }

    /**
     * Sets four label colors by name. The group has no constructor arguments, so a missing line
     * leaves the default in place.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val labelSection = LabelSection()

        labelSection.labelLabel = getColor(context, R.color.oneday_label_label)
        labelSection.labelLabelText = getColor(context, R.color.oneday_label_label_text)
        labelSection.labelGray = getColor(context, R.color.oneday_label_gray)
        labelSection.labelText = getColor(context, R.color.oneday_label_text)

        return labelSection
    }

    override fun getMemberDutySection(context: Context): MemberDutySection {
        // MemberDutySection takes 12 colors by position: the two name colors, then week, holiday,
        // border, today, happyday and group values, ending with the remove-duty color. Only this
        // order binds each value to its field.
        val memberDutySection = MemberDutySection(
            getColor(context, R.color.oneday_memberduty_myname),
            getColor(context, R.color.oneday_memberduty_membername),
            getColor(context, R.color.oneday_memberduty_week),
            getColor(context, R.color.oneday_memberduty_week_background),
            getColor(context, R.color.oneday_memberduty_holiday),
            getColor(context, R.color.oneday_memberduty_border),
            getColor(context, R.color.oneday_memberduty_today_border),
            getColor(context, R.color.oneday_memberduty_today_background),
            getColor(context, R.color.oneday_memberduty_happyday_background),
            getColor(context, R.color.oneday_memberduty_group),
            getColor(context, R.color.oneday_memberduty_group_background),
            getColor(context, R.color.oneday_memberduty_remove_duty_color)
        )

        return memberDutySection
    }

    override fun getTodaySection(context: Context): TodaySection {
        // Three colors by position, title first, then the two list backgrounds. They are separate
        // resources, so the two backgrounds can differ.
        val todaySection = TodaySection(
            getColor(context, R.color.oneday_today_list_title),
            getColor(context, R.color.oneday_today_list_background1),
            getColor(context, R.color.oneday_today_list_background2)
        )

        return todaySection
    }

    override fun getViewSection(context: Context): ViewSection {
        // ViewSection takes 20 colors by position: list colors first, then group header and
        // footer, text-field states, and finally the font variants. Because all of them are Int,
        // the compiler cannot catch a reordering.
        val viewSection = ViewSection(
            getColor(context, R.color.oneday_view_list_background),
            getColor(context, R.color.oneday_view_list_border_bottom),
            getColor(context, R.color.oneday_view_list_title),
            getColor(context, R.color.oneday_view_list_subtilte),
            getColor(context, R.color.oneday_view_list_detail),
            getColor(context, R.color.oneday_view_list_icon),
            getColor(context, R.color.oneday_view_group_header),
            getColor(context, R.color.oneday_view_group_header_background),
            getColor(context, R.color.oneday_view_group_footer),
            getColor(context, R.color.oneday_view_list_text_field),
            getColor(context, R.color.oneday_view_list_text_placeholder),
            getColor(context, R.color.oneday_view_list_text_disable),
            getColor(context, R.color.oneday_view_font),
            getColor(context, R.color.oneday_view_font_sub),
            getColor(context, R.color.oneday_view_font_guide),
            getColor(context, R.color.oneday_view_font_disable),
            getColor(context, R.color.oneday_view_font_checkbox),
            getColor(context, R.color.oneday_view_font_checkbox_on),
            getColor(context, R.color.oneday_view_font_emphasis),
            getColor(context, R.color.oneday_view_font_theme)
        )

        // Returns a new ViewSection on every call, like the other section getters, so build always
        // gets objects that no earlier theme shares.
        return viewSection
    }
}
