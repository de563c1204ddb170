/*
 * Builds the Korea theme by resolving color resources through ContextCompat.getColor and
 * collecting drawable and raw resource IDs into section objects that ThemeModel exposes. build
 * creates a fresh KoreaTheme, fills its four top-level colors, then calls the nine section getters
 * on that new instance and stores each result before setting two flags. Alert, bar, calendar and
 * label sections, plus the navigation and tab image holders, are filled by property assignment, so
 * any property left unassigned keeps the section class's own default. The control, view,
 * member-duty and today sections and the list, setup, button, icon and theme images are built from
 * positional constructor arguments instead.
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

class KoreaTheme: ThemeModel() {
    /**
     * Fills a new KoreaTheme rather than this receiver, so the object build is called on is left
     * unchanged and each call returns a separate theme. A missing color resource makes
     * ContextCompat.getColor throw Resources.NotFoundException, which aborts the whole build.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        val theme = KoreaTheme()
        // getColor returns the packed ARGB int rather than the resource ID. A color declared as
        // #RRGGBB comes back with alpha FF, so a value written as #112233 is stored as 0xFF112233.
        theme.primaryColor = ContextCompat.getColor(context, R.color.korea_primary)
        theme.secondaryColor = ContextCompat.getColor(context, R.color.korea_secondary)
        theme.allBackgroundColor =
            ContextCompat.getColor(context, R.color.korea_all_background)
        theme.themeBackgroundColor =
            ContextCompat.getColor(context, R.color.korea_theme_background)

        // Each getter constructs and returns a new section object on every call, so every theme
        // built here owns its own section instances. None of the getters reads fields of the
        // theme, so the order of these nine assignments does not change the result.
        theme.barSection = theme.getBarSection(context)
        theme.viewSection = theme.getViewSection(context)
        theme.controlSection = theme.getControlSection(context)
        theme.alertSection = theme.getAlertSection(context)
        theme.labelSection = theme.getLabelSection(context)
        theme.calendarSection = theme.getCalendarSection(context)
        theme.memberDutySection = theme.getMemberDutySection(context)
        theme.todaySection = theme.getTodaySection(context)
        theme.imageSection = theme.getImageSection(context)
        // Both flags are set explicitly, whatever the defaults of ThemeModel are.
        theme.lightStatusBarMode = false
        theme.darkStyle = false

        // The cast is unchecked because T is erased at runtime. A caller that asks for a T which
        // KoreaTheme does not satisfy gets no error here; the ClassCastException surfaces later,
        // where the caller uses the result as that type.
        return theme as T
    }


    /**
     * Fills a default-constructed AlertSection property by property with eleven resolved colors,
     * covering the navigation, view and action-button areas of an alert.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val alertSection = AlertSection()
        alertSection.alertNavigationTitle =
            ContextCompat.getColor(context, R.color.korea_alert_navigation_title)
        alertSection.alertNavigationBackground =
            ContextCompat.getColor(context, R.color.korea_alert_navigation_background)
        alertSection.alertViewContents =
            ContextCompat.getColor(context, R.color.korea_alert_view_contents)
        alertSection.alertViewTitle =
            ContextCompat.getColor(context, R.color.korea_alert_view_title)
        alertSection.alertViewDetail =
            ContextCompat.getColor(context, R.color.korea_alert_view_detail)
        alertSection.alertViewDisable =
            ContextCompat.getColor(context, R.color.korea_alert_view_disable)
        alertSection.alertViewBorder =
            ContextCompat.getColor(context, R.color.korea_alert_view_border)
        alertSection.alertViewBackground =
            ContextCompat.getColor(context, R.color.korea_alert_view_background)
        alertSection.alertButtonActionText =
            ContextCompat.getColor(context, R.color.korea_alert_button_action_text)
        // The emphasis variant is a separate resource from the plain action text, so the two can
        // be given different colors independently.
        alertSection.alertButtonActionTextEmphasis =
            ContextCompat.getColor(context, R.color.korea_alert_button_action_text_emphasis)
        alertSection.alertButtonActionBackground =
            ContextCompat.getColor(context, R.color.korea_alert_button_action_background)
        return alertSection
    }

    /**
     * Seven bar colors, split between the navigation bar and the tab bar, are assigned one by one
     * to a new BarSection.
     */
    override fun getBarSection(context: Context): BarSection {
        val barSection = BarSection()
        barSection.barNavigationLargeTitle =
            ContextCompat.getColor(context, R.color.korea_bar_navigation_large_title)
        barSection.barNavigationButtonText =
            ContextCompat.getColor(context, R.color.korea_bar_navigation_button_text)
        barSection.barNavigationBackground =
            ContextCompat.getColor(context, R.color.korea_bar_navigation_background)
        // The on and off values are two independent color resources; nothing here derives one from
        // the other.
        barSection.barTabImageOn =
            ContextCompat.getColor(context, R.color.korea_bar_tab_image_on)
        barSection.barTabImageOff =
            ContextCompat.getColor(context, R.color.korea_bar_tab_image_off)
        barSection.barTabBorderTop =
            ContextCompat.getColor(context, R.color.korea_bar_tab_border_top)
        barSection.barTabBackground =
            ContextCompat.getColor(context, R.color.korea_bar_tab_background)
        return barSection
    }

    /**
     * Resolves eighteen calendar colors into a new CalendarSection through property assignment.
     * Colors for the today circle on a holiday are kept apart from those for an ordinary today
     * circle.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        val calendarSection = CalendarSection()
        calendarSection.calendarDutySummary =
            ContextCompat.getColor(context, R.color.korea_calendar_duty_summary)
        calendarSection.calendarWeek =
            ContextCompat.getColor(context, R.color.korea_calendar_week)
        calendarSection.calendarDate =
            ContextCompat.getColor(context, R.color.korea_calendar_date)
        calendarSection.calendarHoliday =
            ContextCompat.getColor(context, R.color.korea_calendar_holiday)
        calendarSection.calendarLunar =
            ContextCompat.getColor(context, R.color.korea_calendar_lunar)
        calendarSection.calendarEvent =
            ContextCompat.getColor(context, R.color.korea_calendar_event)
        calendarSection.calendarBorder =
            ContextCompat.getColor(context, R.color.korea_calendar_border)
        calendarSection.calendarTodayBorder =
            ContextCompat.getColor(context, R.color.korea_calendar_today_border)
        // The today circle has its own date and holiday-date colors in the next lines, separate
        // from calendarDate and calendarHoliday above.
        calendarSection.calendarTodayCircle =
            ContextCompat.getColor(context, R.color.korea_calendar_today_circle)
        calendarSection.calendarTodayCircleDate =
            ContextCompat.getColor(context, R.color.korea_calendar_today_circle_date)
        calendarSection.calendarTodayCircleHoliday =
            ContextCompat.getColor(context, R.color.korea_calendar_today_circle_holiday)
        calendarSection.calendarTodayCircleHolidayDate =
            ContextCompat.getColor(context, R.color.korea_calendar_today_circle_holiday_date)
        calendarSection.calendarDateSelectBackground =
            ContextCompat.getColor(context, R.color.korea_calendar_date_select_background)
        calendarSection.calendarHappydayBackground =
            ContextCompat.getColor(context, R.color.korea_calendar_happyday_background)
        // The three remove-duty values and the add-duty background are plain colors like the rest;
        // any transparency comes only from the alpha channel of the color resource.
        calendarSection.calendarRemoveDutyColor =
            ContextCompat.getColor(context, R.color.korea_calendar_remove_duty_color)
        calendarSection.calendarRemoveDutyBackground =
            ContextCompat.getColor(context, R.color.korea_calendar_remove_duty_background)
        calendarSection.calendarRemoveDutyTransparent =
            ContextCompat.getColor(context, R.color.korea_calendar_remove_duty_transparent)
        calendarSection.calendarAddDutyBackground =
            ContextCompat.getColor(context, R.color.korea_calendar_add_duty_background)
        return calendarSection
    }

    /**
     * ControlSection takes twenty-one color ints by position. All of them are Int, so swapping two
     * lines still compiles but exchanges those two colors on screen; the order has to follow the
     * constructor's parameter list exactly.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
            ContextCompat.getColor(context, R.color.korea_control_button_background),
            ContextCompat.getColor(context, R.color.korea_control_button_text),
            ContextCompat.getColor(context, R.color.korea_control_button_background_on),
            ContextCompat.getColor(context, R.color.korea_control_button_text_on),
            ContextCompat.getColor(context, R.color.korea_control_button_text_disable),
            ContextCompat.getColor(context, R.color.korea_control_button_action_text),
            ContextCompat.getColor(context, R.color.korea_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.korea_control_button_action_background),
            ContextCompat.getColor(context, R.color.korea_control_button_image_on),
            ContextCompat.getColor(context, R.color.korea_control_button_image_off),
            ContextCompat.getColor(context, R.color.korea_control_button02_background),
            ContextCompat.getColor(context, R.color.korea_control_button02_text),
            ContextCompat.getColor(context, R.color.korea_control_button03_background),
            ContextCompat.getColor(context, R.color.korea_control_button03_text),
            ContextCompat.getColor(context, R.color.korea_control_basic_button_action_text),
            ContextCompat.getColor(
                context,
                R.color.korea_control_basic_button_action_text_emphasis
            ),
            ContextCompat.getColor(context, R.color.korea_control_switch_box_on),
            ContextCompat.getColor(context, R.color.korea_control_switch_box_off),
            ContextCompat.getColor(context, R.color.korea_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.korea_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.korea_control_option_button_bg_off)
        )
    }

    /**
     * Needs no resource lookup: every value is an R identifier, a compile-time int, so context
     * goes unused and the drawables are loaded later by whichever code reads these IDs. The seven
     * image holders are built first and then attached to one ImageSection.
     */
    override fun getImageSection(context: Context): ImageSection {
        // Twenty-five navigation-bar icons are assigned by name, so the order of these lines does
        // not matter.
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

        // Each tab has a plain image and an On image, five pairs in all, which pairs with the
        // barTabImageOn and barTabImageOff colors in the bar section.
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

        // The thirteen list icons are positional, so inserting or reordering an ID moves every
        // later icon into the wrong slot without a compile error.
        val listImage = ListImage(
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
            R.drawable.list_bt_groupout,
        )

        // These eleven are raw-resource IDs from res/raw rather than drawables, so whatever reads
        // SetupImage receives raw resource identifiers. The order is positional, like the other
        // constructor-built image groups.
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

        // Ten button images passed by position. The sticker history icon comes with an on variant,
        // just as the checkbox does.
        val buttonImage = ButtonImage(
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

        // Holds a single icon ID, passed by position.
        val iconImage = IconImage(
            R.drawable.group_i_member
        )

        // ThemeImage takes forty-three positional arguments, and some drawables fill more than one
        // slot. korea_06, korea_07 and korea_08 appear twice in a row, and korea_setup_02 is used
        // three times, so giving one of those slots its own image means replacing only the
        // argument at that position and leaving the others alone.
        val themeImage = ThemeImage(
            R.drawable.korea_img_bg,
            0,
            R.drawable.korea_01,
            R.drawable.korea_02,
            R.drawable.korea_03,
            R.drawable.korea_04,
            R.drawable.korea_05,
            R.drawable.korea_tab_pattern,
            R.drawable.korea_duty_summary,
            R.drawable.korea_06,
            R.drawable.korea_07,
            R.drawable.korea_08,
            R.drawable.korea_06,
            R.drawable.korea_07,
            R.drawable.korea_08,
            R.drawable.korea_alert,
            R.drawable.korea_intro,
            R.drawable.korea_list_i01,
            R.drawable.korea_list_i02,
            R.drawable.korea_group_basic01,
            R.drawable.korea_group_basic02,
            R.drawable.korea_alarm01,
            R.drawable.korea_alarm02,
            R.drawable.korea_alarm03,
            R.drawable.korea_alarm04,
            R.drawable.korea_alarm05,
            R.drawable.korea_alarm06,
            R.drawable.korea_alarm07,
            R.drawable.korea_alarm08,
            R.drawable.korea_alarm09,
            R.drawable.korea_alarm10,
            R.drawable.korea_setup_05,
            R.drawable.korea_setup_01,
            R.drawable.korea_setup_02,
            R.drawable.korea_setup_03,
            R.drawable.korea_setup_04,
            R.drawable.korea_setup_02,
            R.drawable.korea_setup_02,
            R.drawable.korea_setup_06,
            R.drawable.korea_setup_07,
            R.drawable.korea_setup_08,
            R.drawable.korea_setup_11,
            R.drawable.korea_setup_10
        )

        // The holders are attached after they are fully built, so ImageSection never refers to a
        // partly filled holder while this method runs.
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
     * LabelSection gets four colors by property assignment; labelLabel and labelLabelText are
     * separate resources, so a label's fill and its text color are set independently.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val labelSection = LabelSection()
        labelSection.labelLabel =
            ContextCompat.getColor(context, R.color.korea_label_label)
        labelSection.labelLabelText =
            ContextCompat.getColor(context, R.color.korea_label_label_text)
        labelSection.labelGray =
            ContextCompat.getColor(context, R.color.korea_label_gray)
        labelSection.labelText =
            ContextCompat.getColor(context, R.color.korea_label_text)
        return labelSection
    }

    /**
     * MemberDutySection is built from twelve positional color ints, which follow the same today,
     * holiday, happyday and remove-duty pattern used in getCalendarSection but come from their own
     * memberduty resources. Changing one calendar color therefore does not affect this view.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
            ContextCompat.getColor(context, R.color.korea_memberduty_myname),
            ContextCompat.getColor(context, R.color.korea_memberduty_membername),
            ContextCompat.getColor(context, R.color.korea_memberduty_week),
            ContextCompat.getColor(context, R.color.korea_memberduty_week_background),
            ContextCompat.getColor(context, R.color.korea_memberduty_holiday),
            ContextCompat.getColor(context, R.color.korea_memberduty_border),
            ContextCompat.getColor(context, R.color.korea_memberduty_today_border),
            ContextCompat.getColor(context, R.color.korea_memberduty_today_background),
            ContextCompat.getColor(context, R.color.korea_memberduty_happyday_background),
            ContextCompat.getColor(context, R.color.korea_memberduty_group),
            ContextCompat.getColor(context, R.color.korea_memberduty_group_background),
            ContextCompat.getColor(context, R.color.korea_memberduty_remove_duty_color)
        )
    }

    /**
     * Only three colors are passed by position: the list title and two list backgrounds, each from
     * its own resource.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            ContextCompat.getColor(context, R.color.korea_today_list_title),
            ContextCompat.getColor(context, R.color.korea_today_list_background1),
            ContextCompat.getColor(context, R.color.korea_today_list_background2)
        )
    }

    /**
     * ViewSection takes twenty positional color ints covering list rows, group headers and
     * footers, text fields and font variants. As with the other constructor-built sections, the
     * argument order must match the constructor, since a swap between two Int parameters compiles
     * silently.
     */
    override fun getViewSection(context: Context): ViewSection {
        return ViewSection(
            ContextCompat.getColor(context, R.color.korea_view_list_background),
            ContextCompat.getColor(context, R.color.korea_view_list_border_bottom),
            ContextCompat.getColor(context, R.color.korea_view_list_title),
            ContextCompat.getColor(context, R.color.korea_view_list_subtilte),
            ContextCompat.getColor(context, R.color.korea_view_list_detail),
            ContextCompat.getColor(context, R.color.korea_view_list_icon),
            ContextCompat.getColor(context, R.color.korea_view_group_header),
            ContextCompat.getColor(context, R.color.korea_view_group_header_background),
            ContextCompat.getColor(context, R.color.korea_view_group_footer),
            ContextCompat.getColor(context, R.color.korea_view_list_text_field),
            ContextCompat.getColor(context, R.color.korea_view_list_text_placeholder),
            ContextCompat.getColor(context, R.color.korea_view_list_text_disable),
            ContextCompat.getColor(context, R.color.korea_view_font),
            ContextCompat.getColor(context, R.color.korea_view_font_sub),
            ContextCompat.getColor(context, R.color.korea_view_font_guide),
            ContextCompat.getColor(context, R.color.korea_view_font_disable),
            ContextCompat.getColor(context, R.color.korea_view_font_checkbox),
            ContextCompat.getColor(context, R.color.korea_view_font_checkbox_on),
            ContextCompat.getColor(context, R.color.korea_view_font_emphasis),
            ContextCompat.getColor(context, R.color.korea_view_font_theme)
        )
    }

}
