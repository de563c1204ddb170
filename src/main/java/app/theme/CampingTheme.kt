/*
 * Builds the camping palette: it turns color, drawable and raw resource ids into a fully populated
 * theme object that the rest of the app reads. build creates a new CampingTheme and fills its four
 * main colors from the context. It then fills each section by calling this class's section getters
 * on that new object, and sets two style flags. Each getter reads only the context and returns a
 * newly constructed section, so the steps share no state and their order does not matter. The
 * image section stores resource ids and does not load any of them.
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
 * A CampingTheme is populated only through build. An instance made with the bare constructor keeps
 * whatever values ThemeModel initializes its fields to until build's result replaces it.
 */
class CampingTheme: ThemeModel() {

    /**
     * The receiver acts only as a factory: nothing is read from this, so calling build on any
     * CampingTheme gives the same result for the same context. Two calls return two separate
     * objects.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        // A new object is filled rather than this, so themes built earlier are never changed by a
        // later build.
        val campingTheme = CampingTheme()

        //main
        campingTheme.primary = ContextCompat.getColor(context, R.color.camping_primary)
        // ContextCompat.getColor resolves each id against the context's current configuration and
        // returns a packed ARGB int. The colors are therefore fixed when build runs, and a
        // configuration change such as night mode is only seen after building again. An id with no
        // matching resource throws Resources.NotFoundException.
        campingTheme.secondary = ContextCompat.getColor(context, R.color.camping_secondary)
        campingTheme.allBackground = ContextCompat.getColor(context, R.color.camping_all_background)
        campingTheme.themeBackground = ContextCompat.getColor(context, R.color.camping_theme_background)

        //section
        campingTheme.barSection = campingTheme.getBarSection(context)
        // The getters are called on campingTheme, so Kotlin's virtual dispatch picks the overrides
        // of the new object's class. Each call constructs its own section object, so two built
        // themes never share a section instance.
        campingTheme.viewSection = campingTheme.getViewSection(context)
        campingTheme.controlSection = campingTheme.getControlSection(context)
        campingTheme.alertSection = campingTheme.getAlertSection(context)
        campingTheme.labelSection = campingTheme.getLabelSection(context)
        campingTheme.calendarSection = campingTheme.getCalendarSection(context)
        campingTheme.memberDutySection = campingTheme.getMemberDutySection(context)
        campingTheme.todaySection = campingTheme.getTodaySection(context)
        // Only ids are stored here; the drawables and raw files are opened later by whatever reads
        // imageSection.
        campingTheme.imageSection = campingTheme.getImageSection(context)
        // A light palette: dark status bar icons, not the dark style. SkyTheme sets both false.
        campingTheme.lightStatusBarMode = true
        campingTheme.darkStyle = false

        // The cast is unchecked because T is erased, so nothing is verified here. The caller must
        // ask for a T that CampingTheme is, such as ThemeModel or CampingTheme itself; any other T
        // throws ClassCastException where the result is first used as that type.
        return campingTheme as T
    }

    /**
     * BarSection is built with its no-argument constructor and then assigned seven colors. Any
     * BarSection property not assigned in this block keeps its initial value.
     */
    override fun getBarSection(context: Context): BarSection {
        return BarSection().apply {
            barNavigationLargeTitle = ContextCompat.getColor(context, R.color.camping_bar_navigation_large_title)
            barNavigationButtonText = ContextCompat.getColor(context, R.color.camping_bar_navigation_button_text)
            barNavigationBackground = ContextCompat.getColor(context, R.color.camping_bar_navigation_background)
            barTabImageOn = ContextCompat.getColor(context, R.color.camping_bar_tab_image_on)
                // These tab entries are colors only; the tab drawables themselves come from
                // tabImage in getImageSection.
                barTabImageOff = ContextCompat.getColor(context, R.color.camping_bar_tab_image_off)
                barTabBorderTop = ContextCompat.getColor(context, R.color.camping_bar_tab_border_top)
                barTabBackground = ContextCompat.getColor(context, R.color.camping_bar_tab_background)
        }
    }

    /**
     * ViewSection is filled through its constructor with named arguments, so every field here must
     * keep matching a parameter name; the parameter is viewListSubtitle, while the resource keeps
     * the spelling subtilte.
     */
    override fun getViewSection(context: Context): ViewSection {
        // Arguments are passed by name, so their order in this list does not matter, unlike the
        // positional ThemeImage list in getImageSection.
        return ViewSection(
            viewListBackground = ContextCompat.getColor(context, R.color.camping_view_list_background),
            viewListBorderBottom = ContextCompat.getColor(context, R.color.camping_view_list_border_bottom),
            viewListTitle = ContextCompat.getColor(context, R.color.camping_view_list_title),
            viewListSubtitle = ContextCompat.getColor(context, R.color.camping_view_list_subtilte),
            viewListDetail = ContextCompat.getColor(context, R.color.camping_view_list_detail),
            viewListIcon = ContextCompat.getColor(context, R.color.camping_view_list_icon),
            viewGroupHeader = ContextCompat.getColor(context, R.color.camping_view_group_header),
            viewGroupHeaderBackground = ContextCompat.getColor(context, R.color.camping_view_group_header_background),
            viewGroupFooter = ContextCompat.getColor(context, R.color.camping_view_group_footer),
            viewListTextField = ContextCompat.getColor(context, R.color.camping_view_list_text_field),
            viewListTextPlaceholder = ContextCompat.getColor(context, R.color.camping_view_list_text_placeholder),
            viewListTextDisable = ContextCompat.getColor(context, R.color.camping_view_list_text_disable),
            viewFont = ContextCompat.getColor(context, R.color.camping_view_font),
            viewFontSub = ContextCompat.getColor(context, R.color.camping_view_font_sub),
            viewFontGuide = ContextCompat.getColor(context, R.color.camping_view_font_guide),
            viewFontDisable = ContextCompat.getColor(context, R.color.camping_view_font_disable),
            viewFontCheckbox = ContextCompat.getColor(context, R.color.camping_view_font_checkbox),
            viewFontCheckboxOn = ContextCompat.getColor(context, R.color.camping_view_font_checkbox_on),
            viewFontEmphasis = ContextCompat.getColor(context, R.color.camping_view_font_emphasis),
            viewFontTheme = ContextCompat.getColor(context, R.color.camping_view_font_theme)
        )
    }

    override fun getControlSection(context: Context): ControlSection {
        // Each of the 21 named arguments maps to one camping_control_* color. A ControlSection
        // parameter left out of this call takes its default value, and the call does not compile
        // if that parameter has no default.
        return ControlSection(
            controlButtonBackground = ContextCompat.getColor(context, R.color.camping_control_button_background),
            controlButtonText = ContextCompat.getColor(context, R.color.camping_control_button_text),
            controlButtonBackgroundOn = ContextCompat.getColor(context, R.color.camping_control_button_background_on),
            controlButtonTextOn = ContextCompat.getColor(context, R.color.camping_control_button_text_on),
            controlButtonTextDisable = ContextCompat.getColor(context, R.color.camping_control_button_text_disable),
            controlButtonActionText = ContextCompat.getColor(context, R.color.camping_control_button_action_text),
            controlButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.camping_control_button_action_text_emphasis),
            controlButtonActionBackground = ContextCompat.getColor(context, R.color.camping_control_button_action_background),
            controlButtonImageOn = ContextCompat.getColor(context, R.color.camping_control_button_image_on),
            controlButtonImageOff = ContextCompat.getColor(context, R.color.camping_control_button_image_off),
            controlButton02Background = ContextCompat.getColor(context, R.color.camping_control_button02_background),
            controlButton02Text = ContextCompat.getColor(context, R.color.camping_control_button02_text),
            controlButton03Background = ContextCompat.getColor(context, R.color.camping_control_button03_background),
            controlButton03Text = ContextCompat.getColor(context, R.color.camping_control_button03_text),
            controlBasicButtonActionText = ContextCompat.getColor(context, R.color.camping_control_basic_button_action_text),
            controlBasicButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.camping_control_basic_button_action_text_emphasis),
            controlSwitchBoxOn = ContextCompat.getColor(context, R.color.camping_control_switch_box_on),
            controlSwitchBoxOff = ContextCompat.getColor(context, R.color.camping_control_switch_box_off),
            controlSwitchIconOn = ContextCompat.getColor(context, R.color.camping_control_switch_icon_on),
            controlSwitchIconOff = ContextCompat.getColor(context, R.color.camping_control_switch_icon_off),
            controlOptionButtonBgOff = ContextCompat.getColor(context, R.color.camping_control_option_button_bg_off)
        )
    }

    override fun getAlertSection(context: Context): AlertSection {
        // Filled by assignment after default construction, like BarSection, so an alert field
        // added to AlertSection but not set here silently keeps its initial value.
        return AlertSection().apply {
            alertNavigationTitle = ContextCompat.getColor(context, R.color.camping_alert_navigation_title)
            alertNavigationBackground = ContextCompat.getColor(context, R.color.camping_alert_navigation_background)
            alertViewContents = ContextCompat.getColor(context, R.color.camping_alert_view_contents)
            alertViewTitle = ContextCompat.getColor(context, R.color.camping_alert_view_title)
            alertViewDetail = ContextCompat.getColor(context, R.color.camping_alert_view_detail)
            alertViewDisable = ContextCompat.getColor(context, R.color.camping_alert_view_disable)
            alertViewBorder = ContextCompat.getColor(context, R.color.camping_alert_view_border)
            alertViewBackground = ContextCompat.getColor(context, R.color.camping_alert_view_background)
            alertButtonActionText = ContextCompat.getColor(context, R.color.camping_alert_button_action_text)
            alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.camping_alert_button_action_text_emphasis)
            alertButtonActionBackground = ContextCompat.getColor(context, R.color.camping_alert_button_action_background)
        }
    }

    override fun getLabelSection(context: Context): LabelSection {
        // Four colors are assigned. Any other LabelSection property keeps its initial value.
        return LabelSection().apply {
            labelLabel = ContextCompat.getColor(context, R.color.camping_label_label)
            labelLabelText = ContextCompat.getColor(context, R.color.camping_label_label_text)
            labelGray = ContextCompat.getColor(context, R.color.camping_label_gray)
            labelText = ContextCompat.getColor(context, R.color.camping_label_text)
        }
    }

    override fun getCalendarSection(context: Context): CalendarSection {
        // All 18 calendar colors, including calendarRemoveDutyTransparent, are read from resources
        // like the rest, so any transparency comes from the alpha channel of that color resource
        // and not from this code.
        return CalendarSection().apply {
            calendarDutySummary = ContextCompat.getColor(context, R.color.camping_calendar_duty_summary)
            calendarWeek = ContextCompat.getColor(context, R.color.camping_calendar_week)
            calendarDate = ContextCompat.getColor(context, R.color.camping_calendar_date)
            calendarHoliday = ContextCompat.getColor(context, R.color.camping_calendar_holiday)
            calendarLunar = ContextCompat.getColor(context, R.color.camping_calendar_lunar)
            calendarEvent = ContextCompat.getColor(context, R.color.camping_calendar_event)
            calendarBorder = ContextCompat.getColor(context, R.color.camping_calendar_border)
            calendarTodayBorder = ContextCompat.getColor(context, R.color.camping_calendar_today_border)
            calendarTodayCircle = ContextCompat.getColor(context, R.color.camping_calendar_today_circle)
            calendarTodayCircleDate = ContextCompat.getColor(context, R.color.camping_calendar_today_circle_date)
            calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.camping_calendar_today_circle_holiday)
            calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.camping_calendar_today_circle_holiday_date)
            calendarDateSelectBackground = ContextCompat.getColor(context, R.color.camping_calendar_date_select_background)
            calendarHappydayBackground = ContextCompat.getColor(context, R.color.camping_calendar_happyday_background)
            calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.camping_calendar_remove_duty_color)
            calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.camping_calendar_remove_duty_background)
            calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.camping_calendar_remove_duty_transparent)
            calendarAddDutyBackground = ContextCompat.getColor(context, R.color.camping_calendar_add_duty_background)
        }
    }

    override fun getMemberDutySection(context: Context): MemberDutySection {
        // A constructor call with twelve named arguments, so adding a MemberDutySection parameter
        // without a default makes this call fail to compile until it is supplied.
        return MemberDutySection(
            memberdutyMyname = ContextCompat.getColor(context, R.color.camping_memberduty_myname),
            memberdutyMembername = ContextCompat.getColor(context, R.color.camping_memberduty_membername),
            memberdutyWeek = ContextCompat.getColor(context, R.color.camping_memberduty_week),
            memberdutyWeekBackground = ContextCompat.getColor(context, R.color.camping_memberduty_week_background),
            memberdutyHoliday = ContextCompat.getColor(context, R.color.camping_memberduty_holiday),
            memberdutyBorder = ContextCompat.getColor(context, R.color.camping_memberduty_border),
            memberdutyTodayBorder = ContextCompat.getColor(context, R.color.camping_memberduty_today_border),
            memberdutyTodayBackground = ContextCompat.getColor(context, R.color.camping_memberduty_today_background),
            memberdutyHappydayBackground = ContextCompat.getColor(context, R.color.camping_memberduty_happyday_background),
            memberdutyGroup = ContextCompat.getColor(context, R.color.camping_memberduty_group),
            memberdutyGroupBackground = ContextCompat.getColor(context, R.color.camping_memberduty_group_background),
            memberdutyRemoveDutyColor = ContextCompat.getColor(context, R.color.camping_memberduty_remove_duty_color)
        )
    }

    override fun getTodaySection(context: Context): TodaySection {
        // The three today-list colors are passed to TodaySection's constructor by name.
        return TodaySection(
            todayListTitle = ContextCompat.getColor(context, R.color.camping_today_list_title),
            todayListBackground1 = ContextCompat.getColor(context, R.color.camping_today_list_background1),
            todayListBackground2 = ContextCompat.getColor(context, R.color.camping_today_list_background2)
        )
    }

    /**
     * Returns resource ids only, grouped into seven image holders built in three styles:
     * assignment after construction, named arguments and positional arguments. setupImage takes
     * R.raw ids, so those entries name raw resource files rather than drawables and must be opened
     * as raw resources by their reader.
     */
    override fun getImageSection(context: Context): ImageSection {
        // ThemeImage receives 43 positional arguments, so each id's meaning comes only from its
        // position, and inserting or removing one shifts every argument after it. The first two
        // are 0, which Android never assigns as a resource id, so those slots name no resource.
        // Several files fill more than one slot (camping_caravan, camping_bear and
        // camping_campfire twice each, camping_setup_moon three times), so replacing one of those
        // files changes every slot that uses it.
        return ImageSection().apply {
            //navigation
            navigationImage = NavigationImage().apply {
                // Each value is an R.drawable id, an Int that names the file without loading it.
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

            //tab
            tabImage = TabImage().apply {
                // Each of the five tabs gets two ids, a plain one and an On one.
                today = R.drawable.tab_today
                todayOn = R.drawable.tab_today_on
                calendar = R.drawable.tab_cal
                calendarOn = R.drawable.tab_cal_on
                group = R.drawable.tab_group
                groupOn = R.drawable.tab_group_on
                community = R.drawable.tab_comm
                communityOn = R.drawable.tab_comm_on
                setup = R.drawable.tab_setup
                // NavigationImage and TabImage are filled by assignment, so a property not set in
                // those blocks keeps its default. The named-argument holders after this one must
                // supply every constructor parameter that has no default.
                setupOn = R.drawable.tab_setup_on
            }

            //list
            listImage = ListImage(
                check = R.drawable.list_bt_check,
                alarmOff = R.drawable.list_bt_bell,
                alarmOn = R.drawable.list_bt_bell_on,
                next = R.drawable.list_bt_detail,
                alarm = R.drawable.list_i_bell,
                pencil = R.drawable.list_i_pencil,
                place = R.drawable.list_i_place,
                time = R.drawable.list_i_time,
                type = R.drawable.list_i_type,
                bigArrow = R.drawable.list_big_arrow,
                sort = R.drawable.list_bt_sort,
                delete = R.drawable.list_bt_del,
                groupOut = R.drawable.list_bt_groupout_w
            )

            //setup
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

            //button
            buttonImage = ButtonImage(
                photo = R.drawable.bt_photo_w,
                info = R.drawable.bt_info,
                ad = R.drawable.i_ad_add_w,
                checkOff = R.drawable.bt_checkbox,
                checkOn = R.drawable.bt_checkbox_on,
                sticker = R.drawable.bt_sticker,
                stickerHistoryOff = R.drawable.bt_sticker_history,
                stickerHistoryOn = R.drawable.bt_sticker_history_on,
                details = R.drawable.bt_details_w,
                add = R.drawable.bt_add_w
            )

            //icon
            iconImage = IconImage(
                memberCount = R.drawable.group_i_member
            )

            //theme
            themeImage = ThemeImage(
                0,
                0,
                R.drawable.camping_signs,
                R.drawable.camping_map,
                R.drawable.camping_caravan,
                R.drawable.camping_bear,
                R.drawable.camping_campfire,
                R.drawable.camping_tab_pattern,
                R.drawable.camping_duty_summary,
                R.drawable.camping_fish,
                R.drawable.camping_caravan,
                R.drawable.camping_compass,
                R.drawable.camping_bear,
                R.drawable.camping_mushroom,
                R.drawable.camping_campfire,
                R.drawable.camping_alert,
                R.drawable.camping_intro,
                R.drawable.camping_list_i01,
                R.drawable.camping_list_i02,
                R.drawable.camping_group_basic01,
                R.drawable.camping_group_basic02,
                R.drawable.camping_alarm01,
                R.drawable.camping_alarm02,
                R.drawable.camping_alarm03,
                R.drawable.camping_alarm04,
                R.drawable.camping_alarm05,
                R.drawable.camping_alarm06,
                R.drawable.camping_alarm07,
                R.drawable.camping_alarm08,
                R.drawable.camping_alarm09,
                R.drawable.camping_alarm10,
                R.drawable.camping_setup_compass,
                R.drawable.camping_setup_mushroom,
                R.drawable.camping_setup_moon,
                R.drawable.camping_setup_boots,
                R.drawable.camping_setup_flashlight,
                R.drawable.camping_setup_moon,
                R.drawable.camping_setup_moon,
                R.drawable.camping_setup_forest,
                R.drawable.camping_setup_hut,
                R.drawable.camping_setup_backpack,
                R.drawable.camping_setup_lock,
                R.drawable.camping_setup_unlock
            )
        }
    }
}
