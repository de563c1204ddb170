/*
 * Builds a complete summer-look theme object from Android resources. build creates a fresh
 * SummerTheme, resolves four base colors through the given Context, and then fills every section
 * field by calling the section getters on that new instance. The color sections turn each color
 * resource into a resolved ARGB int at build time, so the values reflect the Context's
 * configuration at that moment. The image section stores only resource IDs and never reads the
 * Context, leaving the loading of images to whoever uses the theme. Two display flags are fixed
 * constants rather than resource lookups. The returned theme is a separate object from the one
 * build is called on.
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
 * A ThemeModel whose only job is to produce a populated instance of itself; an instance created
 * with the plain constructor holds only whatever defaults ThemeModel gives, until build fills a
 * new one.
 */
class SummerTheme: ThemeModel() {
    /**
     * The result is cast to the caller's T, which is erased at runtime, so the cast here is
     * unchecked; callers must request SummerTheme or one of its supertypes, otherwise a
     * ClassCastException surfaces where the caller uses the value rather than inside this method.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ThemeModel> build(context: Context): T {
        // A new SummerTheme is built instead of mutating this one, so calling build twice yields
        // two independent themes and the receiver keeps its own field values.
        return SummerTheme().apply {
            // ContextCompat.getColor returns the resolved ARGB int, applying the Context's theme
            // on API 23 and above, and throws Resources.NotFoundException if the ID has no color;
            // the same holds for every color lookup below.
            primaryColor = ContextCompat.getColor(context, R.color.summer_primary)
            secondaryColor = ContextCompat.getColor(context, R.color.summer_secondary)
            // allBackgroundColor and themeBackgroundColor come from separate resources, so the two
            // can be changed independently in the color files.
            allBackgroundColor = ContextCompat.getColor(context, R.color.summer_all_background)
            themeBackgroundColor = ContextCompat.getColor(context, R.color.summer_theme_background)

            // Inside apply the getters run on the new instance; each builds its own section object
            // from the Context alone, so the nine assignments do not depend on one another and
            // their order does not matter.
            barSection = getBarSection(context)
            viewSection = getViewSection(context)
            controlSection = getControlSection(context)
            alertSection = getAlertSection(context)
            labelSection = getLabelSection(context)
            calendarSection = getCalendarSection(context)
            memberDutySection = getMemberDutySection(context)
            todaySection = getTodaySection(context)
            // The image section is the only section that holds resource IDs instead of resolved
            // colors.
            imageSection = getImageSection(context)
            
            // 여름테마용
            lightStatusBarMode = true
            // Both flags are plain constants, set the same way whatever the Context's
            // configuration, unlike the colors above, which are resolved through the Context.
            darkStyle = false
        } as T
    }

    /**
     * Creates an AlertSection with its no-argument constructor and then sets eleven color
     * properties on it; any AlertSection property not assigned here keeps the default from that
     * constructor.
     */
    override fun getAlertSection(context: Context) = AlertSection().apply {
        alertNavigationTitle = ContextCompat.getColor(context, R.color.summer_alert_navigation_title)
        alertNavigationBackground = ContextCompat.getColor(context, R.color.summer_alert_navigation_background)
        alertViewContents = ContextCompat.getColor(context, R.color.summer_alert_view_contents)
        alertViewTitle = ContextCompat.getColor(context, R.color.summer_alert_view_title)
        alertViewDetail = ContextCompat.getColor(context, R.color.summer_alert_view_detail)
        alertViewDisable = ContextCompat.getColor(context, R.color.summer_alert_view_disable)
        alertViewBorder = ContextCompat.getColor(context, R.color.summer_alert_view_border)
        alertViewBackground = ContextCompat.getColor(context, R.color.summer_alert_view_background)
        // The action button has a normal text color, an emphasis text color and a background, each
        // from its own summer_ resource.
        alertButtonActionText = ContextCompat.getColor(context, R.color.summer_alert_button_action_text)
        alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.summer_alert_button_action_text_emphasis)
        alertButtonActionBackground = ContextCompat.getColor(context, R.color.summer_alert_button_action_background)

    }

    /**
     * Creates a BarSection and sets seven colors, covering the navigation bar title, button text
     * and background, and the tab bar's on and off image tints, top border and background.
     */
    override fun getBarSection(context: Context) = BarSection().apply {
        barNavigationLargeTitle = ContextCompat.getColor(context, R.color.summer_bar_navigation_large_title)
        barNavigationButtonText = ContextCompat.getColor(context, R.color.summer_bar_navigation_button_text)
        barNavigationBackground = ContextCompat.getColor(context, R.color.summer_bar_navigation_background)
        // barTabImageOn and barTabImageOff are color values, separate from the tab drawables
        // chosen in getImageSection.
        barTabImageOn = ContextCompat.getColor(context, R.color.summer_bar_tab_image_on)
        barTabImageOff = ContextCompat.getColor(context, R.color.summer_bar_tab_image_off)
        barTabBorderTop = ContextCompat.getColor(context, R.color.summer_bar_tab_border_top)
        barTabBackground = ContextCompat.getColor(context, R.color.summer_bar_tab_background)
    }

    /**
     * Creates a CalendarSection and sets eighteen colors through property assignment, so adding a
     * property to CalendarSection does not break this call, but the new property keeps its default
     * until it is assigned here.
     */
    override fun getCalendarSection(context: Context) = CalendarSection().apply {
        calendarDutySummary = ContextCompat.getColor(context, R.color.summer_calendar_duty_summary)
        calendarWeek = ContextCompat.getColor(context, R.color.summer_calendar_week)
        calendarDate = ContextCompat.getColor(context, R.color.summer_calendar_date)
        calendarHoliday = ContextCompat.getColor(context, R.color.summer_calendar_holiday)
        calendarLunar = ContextCompat.getColor(context, R.color.summer_calendar_lunar)
        calendarEvent = ContextCompat.getColor(context, R.color.summer_calendar_event)
        calendarBorder = ContextCompat.getColor(context, R.color.summer_calendar_border)
        // The today cell has its own border, circle, circle date and holiday variants, separate
        // from the general date, holiday and border colors set above.
        calendarTodayBorder = ContextCompat.getColor(context, R.color.summer_calendar_today_border)
        calendarTodayCircle = ContextCompat.getColor(context, R.color.summer_calendar_today_circle)
        calendarTodayCircleDate = ContextCompat.getColor(context, R.color.summer_calendar_today_circle_date)
        calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.summer_calendar_today_circle_holiday)
        calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.summer_calendar_today_circle_holiday_date)
        calendarDateSelectBackground = ContextCompat.getColor(context, R.color.summer_calendar_date_select_background)
        calendarHappydayBackground = ContextCompat.getColor(context, R.color.summer_calendar_happyday_background)
        // The remove-duty state uses three resources: a color, a background and a separate
        // transparent color.
        calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.summer_calendar_remove_duty_color)
        calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.summer_calendar_remove_duty_background)
        calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.summer_calendar_remove_duty_transparent)
        calendarAddDutyBackground = ContextCompat.getColor(context, R.color.summer_calendar_add_duty_background)
    }

    /**
     * Built through the constructor with named arguments, so the order of the twenty-one arguments
     * is free, but any constructor parameter without a default must be supplied here or this call
     * will not compile.
     */
    override fun getControlSection(context: Context) = ControlSection(
        controlButtonBackground = ContextCompat.getColor(context, R.color.summer_control_button_background),
        controlButtonText = ContextCompat.getColor(context, R.color.summer_control_button_text),
        controlButtonBackgroundOn = ContextCompat.getColor(context, R.color.summer_control_button_background_on),
        controlButtonTextOn = ContextCompat.getColor(context, R.color.summer_control_button_text_on),
        controlButtonTextDisable = ContextCompat.getColor(context, R.color.summer_control_button_text_disable),
        controlButtonActionText = ContextCompat.getColor(context, R.color.summer_control_button_action_text),
        controlButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.summer_control_button_action_text_emphasis),
        controlButtonActionBackground = ContextCompat.getColor(context, R.color.summer_control_button_action_background),
        controlButtonImageOn = ContextCompat.getColor(context, R.color.summer_control_button_image_on),
        controlButtonImageOff = ContextCompat.getColor(context, R.color.summer_control_button_image_off),
        controlButton02Background = ContextCompat.getColor(context, R.color.summer_control_button02_background),
        controlButton02Text = ContextCompat.getColor(context, R.color.summer_control_button02_text),
        controlButton03Background = ContextCompat.getColor(context, R.color.summer_control_button03_background),
        controlButton03Text = ContextCompat.getColor(context, R.color.summer_control_button03_text),
        controlBasicButtonActionText = ContextCompat.getColor(context, R.color.summer_control_basic_button_action_text),
        controlBasicButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.summer_control_basic_button_action_text_emphasis),
        controlSwitchBoxOn = ContextCompat.getColor(context, R.color.summer_control_switch_box_on),
        controlSwitchBoxOff = ContextCompat.getColor(context, R.color.summer_control_switch_box_off),
        controlSwitchIconOn = ContextCompat.getColor(context, R.color.summer_control_switch_icon_on),
        controlSwitchIconOff = ContextCompat.getColor(context, R.color.summer_control_switch_icon_off),
        controlOptionButtonBgOff = ContextCompat.getColor(context, R.color.summer_control_option_button_bg_off)
    )

    /**
     * The Context is not read here; each field is a resource ID. The list, setup, button and icon
     * images are passed as named constructor arguments, and the setup images are raw resources
     * rather than drawables, so they must be opened as raw resources. ThemeImage takes forty-two
     * positional arguments, the first two being 0, and the meaning of each slot depends entirely
     * on the ThemeImage constructor order, so entries cannot be reordered. Several drawables fill
     * more than one slot: summer_palmtree three times, summer_play and summer_starfish twice each,
     * and summer_setup_sun three times.
     */
    override fun getImageSection(context: Context) = ImageSection().apply {
        // 네비게이션 바 이미지
        navigationImage = NavigationImage().apply {
            memberDuty = R.drawable.navi_bt_memberduty
            share = R.drawable.navi_bt_share
            group = R.drawable.navi_bt_groupboard
            setting = R.drawable.navi_bt_list_setting
            add = R.drawable.navi_bt_add
            event = R.drawable.navi_bt_event
            done = R.drawable.navi_bt_ok
            // unfold and fold point to two different arrow drawables, not to one image used in two
            // states.
            unfold = R.drawable.navi_bt_cal_arrow
            fold = R.drawable.navi_bt_arrow2
            delete = R.drawable.navi_bt_del
            alarmAll = R.drawable.navi_bt_alarm_all
            close = R.drawable.navi_bt_close
            // back and next have separate drawables, so neither is shown by mirroring the other.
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
            // This pencil is the navigation bar version; the list section further down uses a
            // different pencil drawable for the same name.
            pencil = R.drawable.navi_bt_i_pencil
            search = R.drawable.navi_bt_search
        }

        // 탭바 이미지
        tabImage = TabImage().apply {
            // The plain today and todayOn drawables differ, so whoever reads these picks the image
            // by state.
            today = R.drawable.tab_today_w
            todayOn = R.drawable.tab_today_on
            calendar = R.drawable.tab_cal_w
            calendarOn = R.drawable.tab_cal_on
            group = R.drawable.tab_group_w
            groupOn = R.drawable.tab_group_on
            community = R.drawable.tab_comm_w
            communityOn = R.drawable.tab_comm_on
            setup = R.drawable.tab_setup_w
            // setupOn is the last tab pair; the setup screen's own icons come from the separate
            // SetupImage below.
            setupOn = R.drawable.tab_setup_on
        }

        // 리스트 이미지
        listImage = ListImage(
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

        // 설정 관련 이미지(RawRes)
        setupImage = SetupImage(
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

        // 버튼 이미지
        buttonImage = ButtonImage(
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

        // 아이콘 이미지
        iconImage = IconImage(
            memberCount = R.drawable.group_i_member
        )

        // 테마 특화 이미지들 - 여름테마
        themeImage = ThemeImage(
            0,
            0,
            R.drawable.summer_palmtree,
            R.drawable.summer_beach,
            R.drawable.summer_snorkeling,
            R.drawable.summer_sandcastle,
            R.drawable.summer_bottle,
            R.drawable.summer_tab_pattern,
            R.drawable.summer_duty_summary,
            R.drawable.summer_play,
            R.drawable.summer_palmtree,
            R.drawable.summer_starfish,
            R.drawable.summer_play,
            R.drawable.summer_starfish,
            R.drawable.summer_palmtree,
            R.drawable.summer_alert,
            R.drawable.summer_intro,
            R.drawable.summer_list_i01,
            R.drawable.summer_list_i02,
            R.drawable.summer_group_basic01,
            R.drawable.summer_group_basic02,
            R.drawable.summer_alarm01,
            R.drawable.summer_alarm02,
            R.drawable.summer_alarm03,
            R.drawable.summer_alarm04,
            R.drawable.summer_alarm05,
            R.drawable.summer_alarm06,
            R.drawable.summer_alarm07,
            R.drawable.summer_alarm08,
            R.drawable.summer_alarm09,
            R.drawable.summer_alarm10,
            R.drawable.summer_setup_pineapple,
            R.drawable.summer_setup_beach,
            R.drawable.summer_setup_sun,
            R.drawable.summer_setup_sunglass,
            R.drawable.summer_setup_parasol,
            R.drawable.summer_setup_sun,
            R.drawable.summer_setup_sun,
            R.drawable.summer_setup_watermelon,
            R.drawable.summer_setup_sunbed,
            R.drawable.summer_setup_sea,
            R.drawable.summer_setup_lock,
            R.drawable.summer_setup_unlock
        )
    }

    /**
     * Creates a LabelSection and sets four colors: the label itself, its text, a gray, and a
     * general text color.
     */
    override fun getLabelSection(context: Context) = LabelSection().apply {
        labelLabel = ContextCompat.getColor(context, R.color.summer_label_label)
        labelLabelText = ContextCompat.getColor(context, R.color.summer_label_label_text)
        labelGray = ContextCompat.getColor(context, R.color.summer_label_gray)
        labelText = ContextCompat.getColor(context, R.color.summer_label_text)
    }

    /**
     * Built from twelve positional arguments, so each color lands in the constructor parameter at
     * the same position; inserting or reordering a parameter in MemberDutySection silently shifts
     * every color after it unless the types stop matching.
     */
    override fun getMemberDutySection(context: Context) = MemberDutySection(
        ContextCompat.getColor(context, R.color.summer_memberduty_myname),
        ContextCompat.getColor(context, R.color.summer_memberduty_membername),
        ContextCompat.getColor(context, R.color.summer_memberduty_week),
        ContextCompat.getColor(context, R.color.summer_memberduty_week_background),
        ContextCompat.getColor(context, R.color.summer_memberduty_holiday),
        ContextCompat.getColor(context, R.color.summer_memberduty_border),
        ContextCompat.getColor(context, R.color.summer_memberduty_today_border),
        ContextCompat.getColor(context, R.color.summer_memberduty_today_background),
        ContextCompat.getColor(context, R.color.summer_memberduty_happyday_background),
        ContextCompat.getColor(context, R.color.summer_memberduty_group),
        ContextCompat.getColor(context, R.color.summer_memberduty_group_background),
        ContextCompat.getColor(context, R.color.summer_memberduty_remove_duty_color)
    )

    /**
     * Three positional colors: the list title and two list backgrounds, passed in the order of the
     * TodaySection constructor.
     */
    override fun getTodaySection(context: Context) = TodaySection(
        ContextCompat.getColor(context, R.color.summer_today_list_title),
        ContextCompat.getColor(context, R.color.summer_today_list_background1),
        ContextCompat.getColor(context, R.color.summer_today_list_background2)
    )

    /**
     * Twenty positional color arguments for ViewSection, ordered as list colors first, then group
     * header and footer, text field states, and font variants; as with the other positional
     * sections, their position alone decides which property receives each color.
     */
    override fun getViewSection(context: Context) = ViewSection(
        ContextCompat.getColor(context, R.color.summer_view_list_background),
        ContextCompat.getColor(context, R.color.summer_view_list_border_bottom),
        ContextCompat.getColor(context, R.color.summer_view_list_title),
        ContextCompat.getColor(context, R.color.summer_view_list_subtilte),
        ContextCompat.getColor(context, R.color.summer_view_list_detail),
        ContextCompat.getColor(context, R.color.summer_view_list_icon),
        ContextCompat.getColor(context, R.color.summer_view_group_header),
        ContextCompat.getColor(context, R.color.summer_view_group_header_background),
        ContextCompat.getColor(context, R.color.summer_view_group_footer),
        ContextCompat.getColor(context, R.color.summer_view_list_text_field),
        ContextCompat.getColor(context, R.color.summer_view_list_text_placeholder),
        ContextCompat.getColor(context, R.color.summer_view_list_text_disable),
        ContextCompat.getColor(context, R.color.summer_view_font),
        ContextCompat.getColor(context, R.color.summer_view_font_sub),
        ContextCompat.getColor(context, R.color.summer_view_font_guide),
        ContextCompat.getColor(context, R.color.summer_view_font_disable),
        ContextCompat.getColor(context, R.color.summer_view_font_checkbox),
        ContextCompat.getColor(context, R.color.summer_view_font_checkbox_on),
        ContextCompat.getColor(context, R.color.summer_view_font_emphasis),
        ContextCompat.getColor(context, R.color.summer_view_font_theme)
    )
}
