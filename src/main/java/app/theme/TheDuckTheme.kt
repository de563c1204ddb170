/*
 * Builds a complete theme object for the TheDuck look from this module's colour, drawable and raw
 * resources. build creates a fresh TheDuckTheme, sets its four base colours, then calls each
 * section getter on that new instance and stores what it returns. It finishes by setting the
 * status-bar and dark-style flags. Each getter creates its own section object and reads colours
 * through ContextCompat.getColor on the passed context, so results follow that context's resource
 * configuration. The image section stores only resource ids, and no getter reads fields another
 * getter set, so the section calls in build can run in any order.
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
 * A ThemeModel whose section getters all read resources prefixed theduck (image getter:
 * theduck-prefixed theme images plus shared navi, tab, list, setup and button ids); the receiver
 * of build is never filled itself, only the new instance build returns.
 */
class TheDuckTheme : ThemeModel() {
    /**
     * T is chosen by the caller and is not checked here; it must be ThemeModel or TheDuckTheme,
     * otherwise the cast below fails with ClassCastException where the caller uses the result as
     * that other type.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        // A new object is filled instead of this, so calling build twice, or with different
        // contexts, gives independent themes and never changes the receiver.
        val theme = TheDuckTheme()

        // getColor returns a packed ARGB Int resolved against the context's current resources and
        // throws Resources.NotFoundException if the id cannot be resolved; the same holds for
        // every getColor call in this class.
        theme.primary = ContextCompat.getColor(context, R.color.theduck_primary)
        theme.secondary = ContextCompat.getColor(context, R.color.theduck_secondary)
        theme.allBackground = ContextCompat.getColor(context, R.color.theduck_all_background)
        theme.themeBackground = ContextCompat.getColor(context, R.color.theduck_theme_background)
        // Each section is built by the new instance's own getter, so a subclass overriding one
        // getter changes only that section. Swapping these assignments changes nothing, because no
        // getter reads primary, secondary or other sections.
        theme.barSection = theme.getBarSection(context)
        theme.viewSection = theme.getViewSection(context)
        theme.controlSection = theme.getControlSection(context)
        theme.alertSection = theme.getAlertSection(context)
        theme.labelSection = theme.getLabelSection(context)
        theme.calendarSection = theme.getCalendarSection(context)
        theme.memberDutySection = theme.getMemberDutySection(context)
        theme.todaySection = theme.getTodaySection(context)
        theme.imageSection = theme.getImageSection(context)
        // These two flags are literal constants rather than resources, so unlike the colours they
        // do not vary with the context's configuration.
        theme.lightStatusBarMode = true
        theme.darkStyle = false

        // Unchecked cast due to generic erasure: nothing is verified at this point, and a wrong T
        // only surfaces at the caller.
        return theme as T
    }

    /**
     * 알럿 테마 조정 변수
     */
    override fun getAlertSection(context: Context): AlertSection {
        // Built empty and filled property by property, so any AlertSection property not assigned
        // below keeps whatever default AlertSection gives it.
        val alertSection = AlertSection()

        alertSection.alertNavigationTitle =
            ContextCompat.getColor(context, R.color.theduck_alert_navigation_title)
        alertSection.alertNavigationBackground =
            ContextCompat.getColor(context, R.color.theduck_alert_navigation_background)
        alertSection.alertViewContents =
            ContextCompat.getColor(context, R.color.theduck_alert_view_contents)
        alertSection.alertViewTitle =
            ContextCompat.getColor(context, R.color.theduck_alert_view_title)
        alertSection.alertViewDetail =
            ContextCompat.getColor(context, R.color.theduck_alert_view_detail)
        alertSection.alertViewDisable =
            ContextCompat.getColor(context, R.color.theduck_alert_view_disable)
        alertSection.alertViewBorder =
            ContextCompat.getColor(context, R.color.theduck_alert_view_border)
        alertSection.alertViewBackground =
            ContextCompat.getColor(context, R.color.theduck_alert_view_background)
        alertSection.alertButtonActionText =
            ContextCompat.getColor(context, R.color.theduck_alert_button_action_text)
        // The emphasis variant is a separate colour from the plain action text, so both must be
        // defined as resources for the alert buttons to resolve.
        alertSection.alertButtonActionTextEmphasis =
            ContextCompat.getColor(context, R.color.theduck_alert_button_action_text_emphasis)
        alertSection.alertButtonActionBackground =
            ContextCompat.getColor(context, R.color.theduck_alert_button_action_background)

        return alertSection
    }

    /**
     * 네비게이션바, 탭바 테마 조정 변수
     */
    override fun getBarSection(context: Context): BarSection {
        // Same fill-by-property pattern as the alert section; properties not set here stay at
        // BarSection defaults.
        val barSection = BarSection()

        barSection.barNavigationLargeTitle =
            ContextCompat.getColor(context, R.color.theduck_bar_navigation_large_title)
        barSection.barNavigationButtonText =
            ContextCompat.getColor(context, R.color.theduck_bar_navigation_button_text)
        barSection.barNavigationBackground =
            ContextCompat.getColor(context, R.color.theduck_bar_navigation_background)
        // On and off are two separate tab image colours; giving them the same resource value makes
        // the selected tab look like the others.
        barSection.barTabImageOn = ContextCompat.getColor(context, R.color.theduck_bar_tab_image_on)
        barSection.barTabImageOff =
            ContextCompat.getColor(context, R.color.theduck_bar_tab_image_off)
        barSection.barTabBorderTop =
            ContextCompat.getColor(context, R.color.theduck_bar_tab_border_top)
        barSection.barTabBackground =
            ContextCompat.getColor(context, R.color.theduck_bar_tab_background)

        return barSection
    }

    /**
     * 캘린더 테마 조정 변수
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        // Fourteen display colours followed by a group of four add and remove duty colours, each
        // assigned by name, so the order of these statements has no effect.
        val calendarSection = CalendarSection()

        calendarSection.calendarDutySummary =
            ContextCompat.getColor(context, R.color.theduck_calendar_duty_summary)
        calendarSection.calendarWeek = ContextCompat.getColor(context, R.color.theduck_calendar_week)
        calendarSection.calendarDate = ContextCompat.getColor(context, R.color.theduck_calendar_date)
        calendarSection.calendarHoliday =
            ContextCompat.getColor(context, R.color.theduck_calendar_holiday)
        calendarSection.calendarLunar =
            ContextCompat.getColor(context, R.color.theduck_calendar_lunar)
        calendarSection.calendarEvent =
            ContextCompat.getColor(context, R.color.theduck_calendar_event)
        calendarSection.calendarBorder =
            ContextCompat.getColor(context, R.color.theduck_calendar_border)
        calendarSection.calendarTodayBorder =
            ContextCompat.getColor(context, R.color.theduck_calendar_today_border)
        calendarSection.calendarTodayCircle =
            ContextCompat.getColor(context, R.color.theduck_calendar_today_circle)
        // The today-circle colours come in pairs: a circle colour and the date colour drawn with
        // it, with holiday variants for both.
        calendarSection.calendarTodayCircleDate =
            ContextCompat.getColor(context, R.color.theduck_calendar_today_circle_date)
        calendarSection.calendarTodayCircleHoliday =
            ContextCompat.getColor(context, R.color.theduck_calendar_today_circle_holiday)
        calendarSection.calendarTodayCircleHolidayDate =
            ContextCompat.getColor(context, R.color.theduck_calendar_today_circle_holiday_date)
        calendarSection.calendarDateSelectBackground =
            ContextCompat.getColor(context, R.color.theduck_calendar_date_select_background)
        calendarSection.calendarHappydayBackground =
            ContextCompat.getColor(context, R.color.theduck_calendar_happyday_background)

        calendarSection.calendarRemoveDutyColor =
            ContextCompat.getColor(context, R.color.theduck_calendar_remove_duty_color)
        calendarSection.calendarRemoveDutyBackground =
            ContextCompat.getColor(context, R.color.theduck_calendar_remove_duty_background)
        // Even a transparent colour is returned as an ARGB Int; any transparency comes from the
        // alpha stored in the resource itself.
        calendarSection.calendarRemoveDutyTransparent =
            ContextCompat.getColor(context, R.color.theduck_calendar_remove_duty_transparent)
        calendarSection.calendarAddDutyBackground =
            ContextCompat.getColor(context, R.color.theduck_calendar_add_duty_background)

        return calendarSection
    }

    /**
     * 컨트롤 버튼 테마 조정 변수
     */
    override fun getControlSection(context: Context): ControlSection {
        // ControlSection takes 21 colour Ints positionally. Because every argument is an Int,
        // swapping two lines still compiles and silently exchanges the colours, so the order must
        // match the constructor's parameter order exactly.
        val controlSection = ControlSection(
            // 기본 버튼
            ContextCompat.getColor(context, R.color.theduck_control_button_background),
            ContextCompat.getColor(context, R.color.theduck_control_button_text),
            // 기본 on 버튼
            ContextCompat.getColor(context, R.color.theduck_control_button_background_on),
            ContextCompat.getColor(context, R.color.theduck_control_button_text_on),
            // 디잇블 버튼
            ContextCompat.getColor(context, R.color.theduck_control_button_text_disable),
            // 할일확인 버튼
            ContextCompat.getColor(context, R.color.theduck_control_button_action_text),
            ContextCompat.getColor(context, R.color.theduck_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.theduck_control_button_action_background),
            // 할일확인 버튼 이미지
            ContextCompat.getColor(context, R.color.theduck_control_button_image_on),
            ContextCompat.getColor(context, R.color.theduck_control_button_image_off),

            // 추가 하단 버튼
            ContextCompat.getColor(context, R.color.theduck_control_button02_background),
            ContextCompat.getColor(context, R.color.theduck_control_button02_text),
            // 추가 on 하단 버튼
            ContextCompat.getColor(context, R.color.theduck_control_button03_background),
            ContextCompat.getColor(context, R.color.theduck_control_button03_text),

            // 하부 액션 버튼
            ContextCompat.getColor(context, R.color.theduck_control_basic_button_action_text),
            ContextCompat.getColor(
                context,
                R.color.theduck_control_basic_button_action_text_emphasis
            ),

            // 스위치 버튼
            ContextCompat.getColor(context, R.color.theduck_control_switch_box_on),
            ContextCompat.getColor(context, R.color.theduck_control_switch_box_off),
            ContextCompat.getColor(context, R.color.theduck_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.theduck_control_switch_icon_off),

            // 선택 버튼
            ContextCompat.getColor(context, R.color.theduck_control_option_button_bg_off)
        )

        return controlSection
    }

    /**
     * 테마 이미지
     */
    override fun getImageSection(context: Context): ImageSection {
        // Stores drawable resource ids, not loaded images; the context parameter is not used
        // anywhere in this method, so no resources are read here and a missing image only shows up
        // where an id is loaded.
        val navigationImage = NavigationImage()
        navigationImage.memberDuty = R.drawable.navi_bt_memberduty
        navigationImage.share = R.drawable.navi_bt_share
        navigationImage.group = R.drawable.navi_bt_groupboard
        navigationImage.setting = R.drawable.navi_bt_list_setting
        navigationImage.add = R.drawable.navi_bt_add
        navigationImage.event = R.drawable.navi_bt_event
        navigationImage.done = R.drawable.navi_bt_ok
        // Unfold and fold use two different arrow drawables rather than one image flipped, so both
        // files must exist.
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

        // Each tab has a plain drawable and an On variant, five pairs in all, assigned by name.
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

        // ListImage receives 13 drawable ids positionally; as with the colour sections, the
        // argument order decides which slot each image fills.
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

        // Unlike the other image groups these 11 ids point into res/raw rather than res/drawable,
        // so they are raw resources and are not resolved as drawables by this code.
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

        // ButtonImage takes 10 positional drawable ids; the blank lines only group related buttons
        // and have no effect on the call.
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

        // A single-argument call; the trailing comma is permitted by Kotlin and changes nothing.
        val iconImage = IconImage(
            R.drawable.group_i_member,
        )


        // ThemeImage takes 43 positional drawable ids. Several slots share a drawable (larva,
        // skateboard and do twice each, setup_paper three times), so replacing one of those files
        // changes every slot that uses it.
        val themeImage = ThemeImage(
            R.drawable.theduck_img_bg,
            R.drawable.theduck_nav_pattern,
            R.drawable.theduck_buildup,
            R.drawable.theduck_skateboard,
            R.drawable.theduck_larva,
            R.drawable.theduck_shopping,
            // 프리미어 하단 데코레이션 이미지
            R.drawable.theduck_insock,
            R.drawable.theduck_tab_pattern,

            R.drawable.theduck_duty_summary,
            R.drawable.theduck_do,
            R.drawable.theduck_laydown,

            R.drawable.theduck_larva,
            R.drawable.theduck_skateboard,
            R.drawable.theduck_do,
            R.drawable.theduck_sweat,

            R.drawable.theduck_alert,

            // 인트로
            R.drawable.theduck_intro,

            // 생활 아이콘
            R.drawable.theduck_list_i01,
            R.drawable.theduck_list_i02,

            // 기본 그룹
            R.drawable.theduck_group_basic01,
            R.drawable.theduck_group_basic02,

            // 알람 프로필
            R.drawable.theduck_alarm01,
            R.drawable.theduck_alarm02,
            R.drawable.theduck_alarm03,
            R.drawable.theduck_alarm04,
            R.drawable.theduck_alarm05,
            R.drawable.theduck_alarm06,
            R.drawable.theduck_alarm07,
            R.drawable.theduck_alarm08,
            R.drawable.theduck_alarm09,
            R.drawable.theduck_alarm10,

            // 설정 일일명언 아이콘
            R.drawable.theduck_setup_love,
            R.drawable.theduck_setup_exercise,
            R.drawable.theduck_setup_paper,
            R.drawable.theduck_setup_cheer,
            // 설정 생활아이콘
            R.drawable.theduck_setup_socks,
            R.drawable.theduck_setup_paper,
            R.drawable.theduck_setup_paper,
            // 설정 예약 아이콘
            R.drawable.theduck_setup_umbrella,
            R.drawable.theduck_setup_song,
            R.drawable.theduck_setup_happy,
            // 설정 보안 아이콘
            R.drawable.theduck_setup_lock,
            R.drawable.theduck_setup_unlock
        )

        // Collects the seven image groups into one section; each group was fully built above
        // before being attached.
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
     * 라벨 테마 조정 변수
     */
    override fun getLabelSection(context: Context): LabelSection {
        // Only four label colours are set; any other LabelSection properties keep their defaults.
        val labelSection = LabelSection()

        labelSection.labelLabel = ContextCompat.getColor(context, R.color.theduck_label_label)
        labelSection.labelLabelText =
            ContextCompat.getColor(context, R.color.theduck_label_label_text)
        labelSection.labelGray = ContextCompat.getColor(context, R.color.theduck_label_gray)
        labelSection.labelText = ContextCompat.getColor(context, R.color.theduck_label_text)

        return labelSection
    }

    /**
     * 멤버 듀티 테마 조정 변수
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        // MemberDutySection takes 12 colour Ints positionally: name, week, holiday, border, today,
        // happyday and group colours, then the remove-duty colour last.
        val memberDutySection = MemberDutySection(
            ContextCompat.getColor(context, R.color.theduck_memberduty_myname),
            ContextCompat.getColor(context, R.color.theduck_memberduty_membername),
            ContextCompat.getColor(context, R.color.theduck_memberduty_week),
            ContextCompat.getColor(context, R.color.theduck_memberduty_week_background),
            ContextCompat.getColor(context, R.color.theduck_memberduty_holiday),
            ContextCompat.getColor(context, R.color.theduck_memberduty_border),
            ContextCompat.getColor(context, R.color.theduck_memberduty_today_border),
            ContextCompat.getColor(context, R.color.theduck_memberduty_today_background),
            ContextCompat.getColor(context, R.color.theduck_memberduty_happyday_background),
            ContextCompat.getColor(context, R.color.theduck_memberduty_group),
            ContextCompat.getColor(context, R.color.theduck_memberduty_group_background),

            ContextCompat.getColor(context, R.color.theduck_memberduty_remove_duty_color)
        )

        return memberDutySection
    }

    /**
     * Three positional colours: the list title and two background colours, background1 first, then
     * background2.
     */
    override fun getTodaySection(context: Context): TodaySection {
        val todaySection = TodaySection(
            ContextCompat.getColor(context, R.color.theduck_today_list_title),
            ContextCompat.getColor(context, R.color.theduck_today_list_background1),
            ContextCompat.getColor(context, R.color.theduck_today_list_background2)
        )

        return todaySection
    }

    /**
     * 리스트 테마 조정 변수
     */
    override fun getViewSection(context: Context): ViewSection {
        // ViewSection takes 20 colour Ints positionally in three groups: nine list and group
        // colours, three text field colours, then eight font colours. Order must match the
        // constructor because the compiler cannot tell the Ints apart.
        val viewSection = ViewSection(
            ContextCompat.getColor(context, R.color.theduck_view_list_background),
            ContextCompat.getColor(context, R.color.theduck_view_list_border_bottom),
            ContextCompat.getColor(context, R.color.theduck_view_list_title),
            ContextCompat.getColor(context, R.color.theduck_view_list_subtilte),
            ContextCompat.getColor(context, R.color.theduck_view_list_detail),
            ContextCompat.getColor(context, R.color.theduck_view_list_icon),
            ContextCompat.getColor(context, R.color.theduck_view_group_header),
            ContextCompat.getColor(context, R.color.theduck_view_group_header_background),
            ContextCompat.getColor(context, R.color.theduck_view_group_footer),

            ContextCompat.getColor(context, R.color.theduck_view_list_text_field),
            ContextCompat.getColor(context, R.color.theduck_view_list_text_placeholder),
            ContextCompat.getColor(context, R.color.theduck_view_list_text_disable),

            ContextCompat.getColor(context, R.color.theduck_view_font),
            ContextCompat.getColor(context, R.color.theduck_view_font_sub),
            ContextCompat.getColor(context, R.color.theduck_view_font_guide),
            ContextCompat.getColor(context, R.color.theduck_view_font_disable),
            ContextCompat.getColor(context, R.color.theduck_view_font_checkbox),
            ContextCompat.getColor(context, R.color.theduck_view_font_checkbox_on),
            ContextCompat.getColor(context, R.color.theduck_view_font_emphasis),
            ContextCompat.getColor(context, R.color.theduck_view_font_theme)
        )

        // Returned unchanged; build stores it on the new theme as viewSection.
        return viewSection
    }
}
