/*
 * Defines a space-styled theme that resolves its colors and image resource IDs from an Android
 * Context into a ThemeModel. build creates a fresh SpaceTheme, reads the four base colors, then
 * fills each section by calling the section getters on that new instance. Most color getters call
 * ContextCompat.getColor once per field, so each color is resolved from the Context passed to
 * build. getImageSection never touches the context and only bundles integer resource IDs into
 * image holder objects. Nothing is cached: every build call resolves all colors again and returns
 * a new object.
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

class SpaceTheme : ThemeModel() {
    /**
     * Callers get a fully populated theme only from this method; a bare SpaceTheme() keeps
     * whatever defaults ThemeModel gives its fields.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        // The result is a new instance, so the receiver of build is never modified and two build
        // calls never share section objects.
        val dummy = SpaceTheme()

        // ContextCompat.getColor resolves the color for the given context, so a
        // configuration-specific resource such as a values-night override would give a different
        // int here.
        dummy.primaryColor = ContextCompat.getColor(context, R.color.space_primary)
        dummy.secondaryColor = ContextCompat.getColor(context, R.color.space_secondary)
        dummy.allBackgroundColor = ContextCompat.getColor(context, R.color.space_all_background)
        dummy.themeBackgroundColor = ContextCompat.getColor(context, R.color.space_theme_background)

        // The section getters below read only their context argument and never the theme's own
        // fields. Their order among themselves therefore does not change the result, and running
        // them after the base colors is not required by this code.
        dummy.barSection = dummy.getBarSection(context)
        dummy.viewSection = dummy.getViewSection(context)
        dummy.controlSection = dummy.getControlSection(context)
        dummy.alertSection = dummy.getAlertSection(context)
        dummy.labelSection = dummy.getLabelSection(context)
        dummy.calendarSection = dummy.getCalendarSection(context)
        dummy.memberDutySection = dummy.getMemberDutySection(context)
        dummy.todaySection = dummy.getTodaySection(context)
        dummy.imageSection = dummy.getImageSection(context)

        // These two flags are set last and are fixed for this theme.
        dummy.darkStyle = false
        dummy.lightStatusBarMode = true

        // The cast is unchecked because of type erasure. A caller that asks for a T that
        // SpaceTheme is not a subtype of gets a ClassCastException where the value is used, not
        // here.
        return dummy as T
    }

    /**
     * Fills a BarSection by property assignment, so any BarSection field not set here keeps its
     * default value.
     */
    override fun getBarSection(context: Context): BarSection {
        val section = BarSection()

        // The navigation bar entries cover the large title, the button text and the background.
        section.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.space_bar_navigation_large_title)
        section.barNavigationButtonText = ContextCompat.getColor(context, R.color.space_bar_navigation_button_text)
        section.barNavigationBackground = ContextCompat.getColor(context, R.color.space_bar_navigation_background)
        // The tab bar uses separate on and off image colors, presumably for the selected and
        // unselected tab; it also has its own top border and background colors.
        section.barTabImageOn = ContextCompat.getColor(context, R.color.space_bar_tab_image_on)
        section.barTabImageOff = ContextCompat.getColor(context, R.color.space_bar_tab_image_off)
        section.barTabBorderTop = ContextCompat.getColor(context, R.color.space_bar_tab_border_top)
        section.barTabBackground = ContextCompat.getColor(context, R.color.space_bar_tab_background)

        return section
    }

    /**
     * Builds the ViewSection through its constructor, with arguments in positional order.
     */
    override fun getViewSection(context: Context): ViewSection {
        // Every argument is an Int color, so swapping two lines still compiles but shifts colors
        // into the wrong slots. The first twelve cover list rows and group headers and footers;
        // the last eight cover the font colors. Order must match the ViewSection constructor
        // exactly.
        val section = ViewSection(
                ContextCompat.getColor(context, R.color.space_view_list_background),
                ContextCompat.getColor(context, R.color.space_view_list_border_bottom),
                ContextCompat.getColor(context, R.color.space_view_list_title),
                ContextCompat.getColor(context, R.color.space_view_list_subtilte),
                ContextCompat.getColor(context, R.color.space_view_list_detail),
                ContextCompat.getColor(context, R.color.space_view_list_icon),
                ContextCompat.getColor(context, R.color.space_view_group_header),
                ContextCompat.getColor(context, R.color.space_view_group_header_background),
                ContextCompat.getColor(context, R.color.space_view_group_footer),
                ContextCompat.getColor(context, R.color.space_view_list_text_field),
                ContextCompat.getColor(context, R.color.space_view_list_text_placeholder),
                ContextCompat.getColor(context, R.color.space_view_list_text_disable),

                ContextCompat.getColor(context, R.color.space_view_font),
                ContextCompat.getColor(context, R.color.space_view_font_sub),
                ContextCompat.getColor(context, R.color.space_view_font_guide),
                ContextCompat.getColor(context, R.color.space_view_font_disable),
                ContextCompat.getColor(context, R.color.space_view_font_checkbox),
                ContextCompat.getColor(context, R.color.space_view_font_checkbox_on),
                ContextCompat.getColor(context, R.color.space_view_font_emphasis),
                ContextCompat.getColor(context, R.color.space_view_font_theme)
        )

        return section
    }

    /**
     * Builds the ControlSection positionally, like getViewSection, so the same ordering rule
     * applies.
     */
    override fun getControlSection(context: Context): ControlSection {
        // The groups are: default button, then action button, then button image on/off, then the
        // 02 and 03 button variants. After those come the basic action text, the switch box and
        // icon on/off colors, and finally the option button off background. All are Ints, so a
        // misordered line shows up only visually.
        val section = ControlSection(
            ContextCompat.getColor(context, R.color.space_control_button_background),
            ContextCompat.getColor(context, R.color.space_control_button_text),
            ContextCompat.getColor(context, R.color.space_control_button_background_on),
            ContextCompat.getColor(context, R.color.space_control_button_text_on),
            ContextCompat.getColor(context, R.color.space_control_button_text_disable),

            ContextCompat.getColor(context, R.color.space_control_button_action_text),
            ContextCompat.getColor(context, R.color.space_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.space_control_button_action_background),

            ContextCompat.getColor(context, R.color.space_control_button_image_on),
            ContextCompat.getColor(context, R.color.space_control_button_image_off),

            ContextCompat.getColor(context, R.color.space_control_button02_background),
            ContextCompat.getColor(context, R.color.space_control_button02_text),
            ContextCompat.getColor(context, R.color.space_control_button03_background),
            ContextCompat.getColor(context, R.color.space_control_button03_text),

            ContextCompat.getColor(context, R.color.space_control_basic_button_action_text),
            ContextCompat.getColor(context, R.color.space_control_basic_button_action_text_emphasis),

            ContextCompat.getColor(context, R.color.space_control_switch_box_on),
            ContextCompat.getColor(context, R.color.space_control_switch_box_off),
            ContextCompat.getColor(context, R.color.space_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.space_control_switch_icon_off),

            ContextCompat.getColor(context, R.color.space_control_option_button_bg_off)
        )

        return section
    }

    /**
     * Uses property assignment rather than a constructor, so the grouping comments below are for
     * readability only and do not affect field order.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val section = AlertSection()

        // 네비게이션
        section.alertNavigationTitle = ContextCompat.getColor(context, R.color.space_alert_navigation_title)
        // The navigation title and background are separate from the alert view colors further
        // down.
        section.alertNavigationBackground = ContextCompat.getColor(context, R.color.space_alert_navigation_background)

        // 얼럿 뷰
        section.alertViewContents = ContextCompat.getColor(context, R.color.space_alert_view_contents)
        // The alert view has separate contents, title, detail, disabled, border and background
        // colors.
        section.alertViewTitle = ContextCompat.getColor(context, R.color.space_alert_view_title)
        section.alertViewDetail = ContextCompat.getColor(context, R.color.space_alert_view_detail)
        section.alertViewDisable = ContextCompat.getColor(context, R.color.space_alert_view_disable)
        section.alertViewBorder = ContextCompat.getColor(context, R.color.space_alert_view_border)
        section.alertViewBackground = ContextCompat.getColor(context, R.color.space_alert_view_background)

        // 버튼
        section.alertButtonActionText = ContextCompat.getColor(context, R.color.space_alert_button_action_text)
        // The action button has a normal text color, an emphasis variant and a background,
        // mirroring the action entries in ControlSection.
        section.alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.space_alert_button_action_text_emphasis)
        section.alertButtonActionBackground = ContextCompat.getColor(context, R.color.space_alert_button_action_background)

        return section
    }

    /**
     * Four label colors are set by assignment; any other LabelSection fields keep their defaults.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val section = LabelSection()

        // labelLabel and labelLabelText are distinct resources, one for the label itself and one
        // for its text.
        section.labelLabel = ContextCompat.getColor(context, R.color.space_label_label)
        section.labelLabelText = ContextCompat.getColor(context, R.color.space_label_label_text)
        section.labelGray = ContextCompat.getColor(context, R.color.space_label_gray)
        section.labelText = ContextCompat.getColor(context, R.color.space_label_text)

        return section
    }

    /**
     * Calendar colors are set by assignment in four groups: the base grid, the today marker,
     * special days and duty editing.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        val section = CalendarSection()

        // The base grid covers the duty summary, weekday header, date, holiday, lunar date, event
        // and border colors.
        section.calendarDutySummary = ContextCompat.getColor(context, R.color.space_calendar_duty_summary)
        section.calendarWeek = ContextCompat.getColor(context, R.color.space_calendar_week)
        section.calendarDate = ContextCompat.getColor(context, R.color.space_calendar_date)
        section.calendarHoliday = ContextCompat.getColor(context, R.color.space_calendar_holiday)
        section.calendarLunar = ContextCompat.getColor(context, R.color.space_calendar_lunar)
        section.calendarEvent = ContextCompat.getColor(context, R.color.space_calendar_event)
        section.calendarBorder = ContextCompat.getColor(context, R.color.space_calendar_border)

        // 오늘 표시
        section.calendarTodayBorder = ContextCompat.getColor(context, R.color.space_calendar_today_border)
        // The today circle keeps separate date colors for ordinary days and holidays, so both
        // cases can be styled independently.
        section.calendarTodayCircle = ContextCompat.getColor(context, R.color.space_calendar_today_circle)
        section.calendarTodayCircleDate = ContextCompat.getColor(context, R.color.space_calendar_today_circle_date)
        section.calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.space_calendar_today_circle_holiday)
        section.calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.space_calendar_today_circle_holiday_date)
        section.calendarDateSelectBackground = ContextCompat.getColor(context, R.color.space_calendar_date_select_background)

        // The happy-day background stands alone between the today group and the duty-editing
        // group.
        section.calendarHappydayBackground = ContextCompat.getColor(context, R.color.space_calendar_happyday_background)

        // 멤버 업무 조정
        section.calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.space_calendar_remove_duty_color)
        // Removing a duty uses three resources: a color, a background and a separate transparent
        // value. Adding a duty uses only a background.
        section.calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.space_calendar_remove_duty_background)
        section.calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.space_calendar_remove_duty_transparent)
        section.calendarAddDutyBackground = ContextCompat.getColor(context, R.color.space_calendar_add_duty_background)

        return section
    }

    /**
     * Builds the MemberDutySection positionally, so its arguments must keep the constructor's
     * order.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        // Names, weekday header and background, holiday and border come first. They are followed
        // by the today border and background, the happy-day background, the group colors and the
        // remove-duty color.
        val section = MemberDutySection(
                ContextCompat.getColor(context, R.color.space_memberduty_myname),
                ContextCompat.getColor(context, R.color.space_memberduty_membername),
                ContextCompat.getColor(context, R.color.space_memberduty_week),
                ContextCompat.getColor(context, R.color.space_memberduty_week_background),
                ContextCompat.getColor(context, R.color.space_memberduty_holiday),
                ContextCompat.getColor(context, R.color.space_memberduty_border),

                ContextCompat.getColor(context, R.color.space_memberduty_today_border),
                ContextCompat.getColor(context, R.color.space_memberduty_today_background),
                ContextCompat.getColor(context, R.color.space_memberduty_happyday_background),
                ContextCompat.getColor(context, R.color.space_memberduty_group),
                ContextCompat.getColor(context, R.color.space_memberduty_group_background),
                ContextCompat.getColor(context, R.color.space_memberduty_remove_duty_color)
        )

        return section
    }

    /**
     * Three positional colors: the list title, then two list backgrounds in order, background1
     * before background2.
     */
    override fun getTodaySection(context: Context): TodaySection {
        // The two backgrounds are separate resources, presumably so rows can alternate between
        // them.
        val section = TodaySection(
                ContextCompat.getColor(context, R.color.space_today_list_title),
                ContextCompat.getColor(context, R.color.space_today_list_background1),
                ContextCompat.getColor(context, R.color.space_today_list_background2)
        )

        return section
    }

    /**
     * Unlike the color getters, this method ignores context entirely. It stores only resource IDs,
     * so no drawable is loaded or decoded here and lookup happens wherever the IDs are used.
     */
    override fun getImageSection(context: Context) : ImageSection {

        // NavigationImage is filled by named assignment inside apply, so the order of these lines
        // does not matter.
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
            // alarmAll is the one navigation entry whose resource name has no _w suffix.
            alarmAll = R.drawable.navi_bt_alarm_all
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

        // Each tab has a normal and an On drawable, giving five pairs for today, calendar, group,
        // community and setup.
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

        // ListImage takes positional drawable IDs, so the list order must match its constructor
        // parameters.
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

        // These IDs come from R.raw, not R.drawable. Whatever reads them receives raw resource
        // IDs, and they cannot be swapped with the drawable IDs used elsewhere in this method.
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

        // ButtonImage is also positional; the checkbox and sticker history entries each come as a
        // plain and an _on pair.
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

        // IconImage takes a single member icon ID.
        val iconImage = IconImage(R.drawable.group_i_member)

        // ThemeImage is positional and contains repeats, such as space_puppy in two slots and
        // space_setup_star in three. Each slot still needs its own argument in place, and reusing
        // an ID only means several slots show the same drawable. The ten alarm icons run 01 to 10
        // in order.
        val themeImage = ThemeImage(
            R.drawable.space_img_bg,
            R.drawable.space_nav_bg,

            R.drawable.space_meow,
            R.drawable.space_planet_puppy,
            R.drawable.space_puppy,
            R.drawable.space_planet_meow,
            R.drawable.space_exploration_puppy,

            // 탭 배경 이미지
            R.drawable.space_tab_bg,

            // 업무 요약 이미지
            R.drawable.space_duty_summary,

            R.drawable.space_puppy,
            R.drawable.space_planet_puppy,
            R.drawable.space_meow_greet,
            R.drawable.space_exploration_puppy,
            R.drawable.space_planet_meow,
            R.drawable.space_meow_funny,

            // 알림 이미지
            R.drawable.space_alert,

            // 인트로 이미지
            R.drawable.space_intro,

            // 리스트 아이콘
            R.drawable.space_list_i01,
            R.drawable.space_list_i02,

            // 그룹 기본 썸네일
            R.drawable.space_group_basic01,
            R.drawable.space_group_basic02,

            // 알람 아이콘
            R.drawable.space_alarm01,
            R.drawable.space_alarm02,
            R.drawable.space_alarm03,
            R.drawable.space_alarm04,
            R.drawable.space_alarm05,
            R.drawable.space_alarm06,
            R.drawable.space_alarm07,
            R.drawable.space_alarm08,
            R.drawable.space_alarm09,
            R.drawable.space_alarm10,

            // 설정 화면 이미지
            R.drawable.space_setup_meow_fly,
            R.drawable.space_setup_meow_greet,
            R.drawable.space_setup_star,
            R.drawable.space_setup_puppy_spaceship,
            R.drawable.space_setup_planet_blue,
            R.drawable.space_setup_star,
            R.drawable.space_setup_star,
            R.drawable.space_setup_puppy_upside,
            R.drawable.space_setup_planet_purple,
            R.drawable.space_setup_meow_funny,
            R.drawable.space_setup_lock,
            R.drawable.space_setup_unlock
        )

        // Inside apply, the unqualified names refer to the local vals above, because locals shadow
        // members of the implicit receiver. The this. prefix is what makes the left side target
        // the ImageSection property.
        val section = ImageSection().apply {
            // Without this., the line would try to reassign the local val navigationImage and
            // would not compile.
            this.navigationImage = navigationImage
            this.tabImage = tabImage
            this.listImage = listImage
            this.setupImage  = setupImage
            this.buttonImage = buttonImage
            this.iconImage = iconImage
            this.themeImage = themeImage
        }

        // The ImageSection holds the seven image groups built above, and build stores it as the
        // theme's imageSection.
        return section
    }
}
