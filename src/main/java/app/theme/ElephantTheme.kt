/*
 * Builds the elephant theme: a ThemeModel whose base colors, per-screen color sections and image
 * resource ids are all read from this app's resources. Calling build creates a fresh instance and
 * fills its four base colors. It then asks each section getter for a newly allocated section
 * object and stores that section on the instance, and finally sets the status-bar and dark-style
 * flags. Every getter reads only the passed Context and the R tables, never fields of the theme,
 * and keeps no state between calls. Colors are resolved at the moment the getters run, so the
 * result reflects the Context's configuration at that time.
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
 * Concrete theme whose overrides supply elephant-specific resources; build leaves the instance it
 * is called on unchanged and fills only the new one it returns.
 */
class ElephantTheme : ThemeModel() {

    /****************************************************************************************
     *
     * 테마 초기화를 수행한다.
     *
     ****************************************************************************************/
    override fun <T : ThemeModel?> build(context: Context): T {
        // A new instance is filled and returned instead of this, so build works on any
        // ElephantTheme, and each call yields an independent object whose sections are not shared
        // with earlier results.
        val item = ElephantTheme()
        // ContextCompat.getColor returns a packed ARGB int and resolves theme-dependent colors
        // through the Context's theme on API 23 and later; an id without a matching resource
        // throws Resources.NotFoundException, which aborts the whole build.
        item.primaryColor = ContextCompat.getColor(context, R.color.elephant_primary)
        item.secondaryColor = ContextCompat.getColor(context, R.color.elephant_secondary)
        item.allBackground = ContextCompat.getColor(context, R.color.elephant_all_background)
        item.themeBackground = ContextCompat.getColor(context, R.color.elephant_theme_background)
        // The getters are called on item, but none of them reads instance fields, so these section
        // assignments can be reordered without changing the result.
        item.barSection = item.getBarSection(context)
        item.viewSection = item.getViewSection(context)
        item.controlSection = item.getControlSection(context)
        item.alertSection = item.getAlertSection(context)
        item.labelSection = item.getLabelSection(context)
        item.calendarSection = item.getCalendarSection(context)
        item.memberDutySection = item.getMemberDutySection(context)
        item.todaySection = item.getTodaySection(context)
        item.imageSection = item.getImageSection(context)
        // These two flags are set here rather than derived from any resource.
        item.lightStatusBarMode = true
        item.darkStyle = false
        // T is erased at runtime, so this cast is not checked here; a caller that binds T to a
        // type ElephantTheme does not extend gets a ClassCastException where it uses the result.
        return item as T
    }

    /****************************************************************************************
     *
     * 바 테마를 초기화한다.
     *
     ****************************************************************************************/
    override fun getBarSection(context: Context): BarSection {
        // Fields are assigned by name, so these lines can be reordered freely; a field not set
        // here keeps whatever BarSection's own default is.
        val section = BarSection()
        section.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.elephant_bar_navigation_large_title)
        section.barNavigationButtonText = ContextCompat.getColor(context, R.color.elephant_bar_navigation_button_text)
        section.barNavigationBackground = ContextCompat.getColor(context, R.color.elephant_bar_navigation_background)
        // On and off tab image colors come from separate resources, so each state can be recolored
        // without touching the other.
        section.barTabImageOn = ContextCompat.getColor(context, R.color.elephant_bar_tab_image_on)
        section.barTabImageOff = ContextCompat.getColor(context, R.color.elephant_bar_tab_image_off)
        section.barTabBorderTop = ContextCompat.getColor(context, R.color.elephant_bar_tab_border_top)
        section.barTabBackground = ContextCompat.getColor(context, R.color.elephant_bar_tab_background)
        return section
    }

    /****************************************************************************************
     *
     * 이미지 테마를 초기화한다.
     *
     ****************************************************************************************/
    override fun getImageSection(context: Context): ImageSection {
        // Navigation ids are set by property, one drawable per action; unlike the themeImage ids
        // below, these resource names carry no elephant prefix.
        val navigationImage = NavigationImage()
        navigationImage.memberDuty = R.drawable.navi_bt_memberduty
        navigationImage.share = R.drawable.navi_bt_share
        navigationImage.group = R.drawable.navi_bt_groupboard
        navigationImage.setting = R.drawable.navi_bt_list_setting
        navigationImage.add = R.drawable.navi_bt_add
        navigationImage.event = R.drawable.navi_bt_event
        navigationImage.done = R.drawable.navi_bt_ok
        // unfold and fold point at two different drawables, navi_bt_cal_arrow and navi_bt_arrow2,
        // so changing one arrow file leaves the other direction as it was.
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
        // The property name and the resource name differ here (stats versus navi_bt_analysis), so
        // a search for one will not find the other.
        navigationImage.stats = R.drawable.navi_bt_analysis
        navigationImage.memberDutyTag = R.drawable.navi_bt_memberduty_tag
        navigationImage.hamburger = R.drawable.navi_bt_hamburger
        navigationImage.pencil = R.drawable.navi_bt_i_pencil
        navigationImage.search = R.drawable.navi_bt_search

        // Each tab is set as a pair of plain and On ids; for example, today is tab_today_w and
        // todayOn is tab_today_on.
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

        // ListImage takes its 13 ids by position. Every argument is an Int resource id, so
        // swapping two entries still compiles and only shows the wrong icon; the order must follow
        // the ListImage constructor.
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
            R.drawable.list_bt_groupout
        )

        // These 11 ids come from R.raw, not R.drawable, so they name files in the raw resource
        // folder, and code reading them has to open them as raw resources rather than look them up
        // as drawables.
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

        // ButtonImage receives 10 positional ids. As with ListImage, a wrong order compiles and
        // only shows up as a misplaced image.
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

        // IconImage gets a single id, the group member icon.
        val iconImage = IconImage(R.drawable.group_i_member)

        // ThemeImage takes 43 positional ids, the only group here that uses elephant-specific
        // artwork. Several positions reuse one drawable: elephant_think is 3rd and 13th,
        // elephant_shy is 5th and 14th, and elephant_setup_lollipop is 34th, 37th and 38th.
        // Editing one of those files changes every slot that refers to it, and giving one slot its
        // own art needs a new resource and a change to that single argument. The ten alarm
        // drawables fill positions 22 to 31 in numeric order.
        val themeImage = ThemeImage(
            R.drawable.elephant_img_bg,
            R.drawable.elephant_nav_pattern,
            R.drawable.elephant_think,
            R.drawable.elephant_sweet,
            R.drawable.elephant_shy,
            R.drawable.elephant_balloon,
            R.drawable.elephant_sprinkling,
            R.drawable.elephant_tab_pattern,
            R.drawable.elephant_duty_summary,
            R.drawable.elephant_flower,
            R.drawable.elephant_smile,
            R.drawable.elephant_lollipop,
            R.drawable.elephant_think,
            R.drawable.elephant_shy,
            R.drawable.elephant_bubble,
            R.drawable.elephant_alert,
            R.drawable.elephant_intro,
            R.drawable.elephant_list_i01,
            R.drawable.elephant_list_i02,
            R.drawable.elephant_group_basic01,
            R.drawable.elephant_group_basic02,
            R.drawable.elephant_alarm01,
            R.drawable.elephant_alarm02,
            R.drawable.elephant_alarm03,
            R.drawable.elephant_alarm04,
            R.drawable.elephant_alarm05,
            R.drawable.elephant_alarm06,
            R.drawable.elephant_alarm07,
            R.drawable.elephant_alarm08,
            R.drawable.elephant_alarm09,
            R.drawable.elephant_alarm10,
            R.drawable.elephant_setup_butterfly,
            R.drawable.elephant_setup_shower,
            R.drawable.elephant_setup_lollipop,
            R.drawable.elephant_setup_flower,
            R.drawable.elephant_setup_heart,
            R.drawable.elephant_setup_lollipop,
            R.drawable.elephant_setup_lollipop,
            R.drawable.elephant_setup_gift,
            R.drawable.elephant_setup_balloon,
            R.drawable.elephant_setup_stand,
            R.drawable.elephant_setup_lock,
            R.drawable.elephant_setup_unlock
        )

        // ImageSection is assembled by property from the seven groups built above; all seven are
        // created on each call, so themes built separately hold separate image objects.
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

    /****************************************************************************************
     *
     * 컨트롤 테마를 초기화한다.
     *
     ****************************************************************************************/
    override fun getControlSection(context: Context): ControlSection {
        // ControlSection takes 21 color ints by position. Because every argument has the same
        // type, a swapped pair compiles and appears only as swapped colors on screen, so the order
        // must track the ControlSection constructor exactly.
        return ControlSection(
            ContextCompat.getColor(context, R.color.elephant_control_button_background),
            ContextCompat.getColor(context, R.color.elephant_control_button_text),
            ContextCompat.getColor(context, R.color.elephant_control_button_background_on),
            ContextCompat.getColor(context, R.color.elephant_control_button_text_on),
            ContextCompat.getColor(context, R.color.elephant_control_button_text_disable),
            ContextCompat.getColor(context, R.color.elephant_control_button_action_text),
            ContextCompat.getColor(context, R.color.elephant_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.elephant_control_button_action_background),
            ContextCompat.getColor(context, R.color.elephant_control_button_image_on),
            ContextCompat.getColor(context, R.color.elephant_control_button_image_off),
            ContextCompat.getColor(context, R.color.elephant_control_button02_background),
            ContextCompat.getColor(context, R.color.elephant_control_button02_text),
            ContextCompat.getColor(context, R.color.elephant_control_button03_background),
            ContextCompat.getColor(context, R.color.elephant_control_button03_text),
            ContextCompat.getColor(context, R.color.elephant_control_basic_button_action_text),
            ContextCompat.getColor(context, R.color.elephant_control_basic_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.elephant_control_switch_box_on),
            ContextCompat.getColor(context, R.color.elephant_control_switch_box_off),
            ContextCompat.getColor(context, R.color.elephant_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.elephant_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.elephant_control_option_button_bg_off)
        )
    }

    /****************************************************************************************
     *
     * 리스트 테마를 초기화한다.
     *
     ****************************************************************************************/
    override fun getViewSection(context: Context): ViewSection {
        // ViewSection takes 20 positional colors. The fourth resource is named
        // elephant_view_list_subtilte, and the reference must keep that exact spelling or R will
        // not contain the id and the build fails.
        return ViewSection(
            ContextCompat.getColor(context, R.color.elephant_view_list_background),
            ContextCompat.getColor(context, R.color.elephant_view_list_border_bottom),
            ContextCompat.getColor(context, R.color.elephant_view_list_title),
            ContextCompat.getColor(context, R.color.elephant_view_list_subtilte),
            ContextCompat.getColor(context, R.color.elephant_view_list_detail),
            ContextCompat.getColor(context, R.color.elephant_view_list_icon),
            ContextCompat.getColor(context, R.color.elephant_view_group_header),
            ContextCompat.getColor(context, R.color.elephant_view_group_header_background),
            ContextCompat.getColor(context, R.color.elephant_view_group_footer),
            ContextCompat.getColor(context, R.color.elephant_view_list_text_field),
            ContextCompat.getColor(context, R.color.elephant_view_list_text_placeholder),
            ContextCompat.getColor(context, R.color.elephant_view_list_text_disable),
            ContextCompat.getColor(context, R.color.elephant_view_font),
            ContextCompat.getColor(context, R.color.elephant_view_font_sub),
            ContextCompat.getColor(context, R.color.elephant_view_font_guide),
            ContextCompat.getColor(context, R.color.elephant_view_font_disable),
            ContextCompat.getColor(context, R.color.elephant_view_font_checkbox),
            ContextCompat.getColor(context, R.color.elephant_view_font_checkbox_on),
            ContextCompat.getColor(context, R.color.elephant_view_font_emphasis),
            ContextCompat.getColor(context, R.color.elephant_view_font_theme)
        )
    }

    /****************************************************************************************
     *
     * 알림창 테마를 초기화한다.
     *
     ****************************************************************************************/
    override fun getAlertSection(context: Context): AlertSection {
        // AlertSection is filled by property with 11 colors, so lines can be added or moved
        // without matching any constructor order.
        val section = AlertSection()
        section.alertNavigationTitle = ContextCompat.getColor(context, R.color.elephant_alert_navigation_title)
        // Each color comes from its own resource id, so two fields can share a value only if the
        // color resources themselves are defined the same way.
        section.alertNavigationBackground = ContextCompat.getColor(context, R.color.elephant_alert_navigation_background)
        section.alertViewContents = ContextCompat.getColor(context, R.color.elephant_alert_view_contents)
        section.alertViewTitle = ContextCompat.getColor(context, R.color.elephant_alert_view_title)
        section.alertViewDetail = ContextCompat.getColor(context, R.color.elephant_alert_view_detail)
        section.alertViewDisable = ContextCompat.getColor(context, R.color.elephant_alert_view_disable)
        section.alertViewBorder = ContextCompat.getColor(context, R.color.elephant_alert_view_border)
        section.alertViewBackground = ContextCompat.getColor(context, R.color.elephant_alert_view_background)
        section.alertButtonActionText = ContextCompat.getColor(context, R.color.elephant_alert_button_action_text)
        section.alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.elephant_alert_button_action_text_emphasis)
        section.alertButtonActionBackground = ContextCompat.getColor(context, R.color.elephant_alert_button_action_background)
        return section
    }

    /****************************************************************************************
     *
     * 라벨 테마를 초기화한다.
     *
     ****************************************************************************************/
    override fun getLabelSection(context: Context): LabelSection {
        // LabelSection gets four colors by property; any field not listed keeps LabelSection's
        // default.
        val section = LabelSection()
        section.labelLabel = ContextCompat.getColor(context, R.color.elephant_label_label)
        section.labelLabelText = ContextCompat.getColor(context, R.color.elephant_label_label_text)
        section.labelGray = ContextCompat.getColor(context, R.color.elephant_label_gray)
        section.labelText = ContextCompat.getColor(context, R.color.elephant_label_text)
        return section
    }

    /****************************************************************************************
     *
     * 오늘 테마를 초기화한다.
     *
     ****************************************************************************************/
    override fun getTodaySection(context: Context): TodaySection {
        // TodaySection gets its three colors positionally: the title color, then background1 and
        // background2 as two separate resources, so swapping the last two compiles and only
        // exchanges the two backgrounds.
        return TodaySection(
            ContextCompat.getColor(context, R.color.elephant_today_list_title),
            ContextCompat.getColor(context, R.color.elephant_today_list_background1),
            ContextCompat.getColor(context, R.color.elephant_today_list_background2)
        )
    }

    /****************************************************************************************
     *
     * 캘린더 테마를 초기화한다.
     *
     ****************************************************************************************/
    override fun getCalendarSection(context: Context): CalendarSection {
        // CalendarSection is filled by property with 18 colors.
        val section = CalendarSection()
        // Each line fetches one color in its own getColor call.
        section.calendarDutySummary = ContextCompat.getColor(context, R.color.elephant_calendar_duty_summary)
        section.calendarWeek = ContextCompat.getColor(context, R.color.elephant_calendar_week)
        section.calendarDate = ContextCompat.getColor(context, R.color.elephant_calendar_date)
        section.calendarHoliday = ContextCompat.getColor(context, R.color.elephant_calendar_holiday)
        section.calendarLunar = ContextCompat.getColor(context, R.color.elephant_calendar_lunar)
        section.calendarEvent = ContextCompat.getColor(context, R.color.elephant_calendar_event)
        section.calendarBorder = ContextCompat.getColor(context, R.color.elephant_calendar_border)
        section.calendarTodayBorder = ContextCompat.getColor(context, R.color.elephant_calendar_today_border)
        section.calendarTodayCircle = ContextCompat.getColor(context, R.color.elephant_calendar_today_circle)
        section.calendarTodayCircleDate = ContextCompat.getColor(context, R.color.elephant_calendar_today_circle_date)
        section.calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.elephant_calendar_today_circle_holiday)
        section.calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.elephant_calendar_today_circle_holiday_date)
        section.calendarDateSelectBackground = ContextCompat.getColor(context, R.color.elephant_calendar_date_select_background)
        section.calendarHappydayBackground = ContextCompat.getColor(context, R.color.elephant_calendar_happyday_background)
        section.calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.elephant_calendar_remove_duty_color)
        section.calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.elephant_calendar_remove_duty_background)
        // The transparent variant is still read from a color resource rather than built in code,
        // so its alpha is defined entirely by that resource.
        section.calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.elephant_calendar_remove_duty_transparent)
        section.calendarAddDutyBackground = ContextCompat.getColor(context, R.color.elephant_calendar_add_duty_background)
        // The section is returned fresh, so build and any direct caller each get their own
        // CalendarSection.
        return section
    }

    /****************************************************************************************
     *
     * 멤버 듀티 테마를 초기화한다.
     *
     ****************************************************************************************/
    override fun getMemberDutySection(context: Context): MemberDutySection {
        // MemberDutySection takes 12 positional colors, beginning with the current user's name
        // color and the member name color; as with the other constructor-built sections, the
        // argument order must match the constructor because all twelve are plain Int colors.
        return MemberDutySection(
            ContextCompat.getColor(context, R.color.elephant_memberduty_myname),
            ContextCompat.getColor(context, R.color.elephant_memberduty_membername),
            ContextCompat.getColor(context, R.color.elephant_memberduty_week),
            ContextCompat.getColor(context, R.color.elephant_memberduty_week_background),
            ContextCompat.getColor(context, R.color.elephant_memberduty_holiday),
            ContextCompat.getColor(context, R.color.elephant_memberduty_border),
            ContextCompat.getColor(context, R.color.elephant_memberduty_today_border),
            ContextCompat.getColor(context, R.color.elephant_memberduty_today_background),
            ContextCompat.getColor(context, R.color.elephant_memberduty_happyday_background),
            ContextCompat.getColor(context, R.color.elephant_memberduty_group),
            ContextCompat.getColor(context, R.color.elephant_memberduty_group_background),
            ContextCompat.getColor(context, R.color.elephant_memberduty_remove_duty_color)
        )
    }
}
