/*
 * Builds the "garden" look as a ThemeModel whose values are color ints and resource ids from this
 * module's resources. build() makes a new GardenTheme, fills its top-level colors, then fills each
 * section by calling that instance's section getters. Every color getter turns resource ids into
 * ARGB ints with ContextCompat.getColor, so the values are fixed when build runs. getImageSection
 * keeps only resource ids, for other code to load later. Only build reads or writes the instance
 * fields; each getter builds and returns a new section object from the context alone.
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
 * The receiver acts as a factory: build never reads or changes its own fields, so any GardenTheme,
 * even a blank one, can produce a fully filled theme.
 */
class GardenTheme : ThemeModel() {
    /**
     * T is chosen by the caller and erased at runtime, so the cast on the return line is
     * unchecked. A caller must ask for GardenTheme or a supertype such as ThemeModel; any other T
     * fails only where the caller first uses the result as that type.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        // A fresh instance is filled and returned, so repeated calls give separate objects that
        // share no section instances.
        val gardenTheme = GardenTheme()
        // getColor returns a resolved ARGB int, not the resource id. If the context's
        // configuration later changes, for example night mode, this object keeps the old ints
        // until build is called again with the new context.
        gardenTheme.primary = ContextCompat.getColor(context, R.color.garden_primary)
        gardenTheme.secondary = ContextCompat.getColor(context, R.color.garden_secondary)

        gardenTheme.allBackground = ContextCompat.getColor(context, R.color.garden_all_background)
        gardenTheme.themeBackground = ContextCompat.getColor(context, R.color.garden_theme_background)

        // The section getters read nothing from gardenTheme and depend only on context, so the
        // order of these nine assignments does not matter. Each call allocates a new section
        // object.
        gardenTheme.barSection = gardenTheme.getBarSection(context)
        gardenTheme.viewSection = gardenTheme.getViewSection(context)
        gardenTheme.controlSection = gardenTheme.getControlSection(context)
        gardenTheme.alertSection = gardenTheme.getAlertSection(context)
        gardenTheme.labelSection = gardenTheme.getLabelSection(context)
        gardenTheme.calendarSection = gardenTheme.getCalendarSection(context)
        gardenTheme.memberDutySection = gardenTheme.getMemberDutySection(context)
        gardenTheme.todaySection = gardenTheme.getTodaySection(context)
        gardenTheme.imageSection = gardenTheme.getImageSection(context)

        // Unlike the colors, these two flags are fixed in code rather than read from resources.
        // Changing the theme's status bar or dark handling means editing these lines, not the
        // color XML.
        gardenTheme.lightStatusBarMode = true

        gardenTheme.darkStyle = false

        return gardenTheme as T
    }

    /**
     * Starts from a default AlertSection and sets eleven color fields by name. Any AlertSection
     * field not assigned here keeps whatever default that class gives it.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val alertSection = AlertSection()
        alertSection.alertNavigationTitle = ContextCompat.getColor(context, R.color.garden_alert_navigation_title)
        alertSection.alertNavigationBackground = ContextCompat.getColor(context, R.color.garden_alert_navigation_background)
        alertSection.alertViewContents = ContextCompat.getColor(context, R.color.garden_alert_view_contents)
        alertSection.alertViewTitle = ContextCompat.getColor(context, R.color.garden_alert_view_title)
        alertSection.alertViewDetail = ContextCompat.getColor(context, R.color.garden_alert_view_detail)
        alertSection.alertViewDisable = ContextCompat.getColor(context, R.color.garden_alert_view_disable)
        alertSection.alertViewBorder = ContextCompat.getColor(context, R.color.garden_alert_view_border)
        alertSection.alertViewBackground = ContextCompat.getColor(context, R.color.garden_alert_view_background)
        alertSection.alertButtonActionText = ContextCompat.getColor(context, R.color.garden_alert_button_action_text)
        // Emphasis and plain action text are separate resources, so the two can differ while
        // sharing one background.
        alertSection.alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.garden_alert_button_action_text_emphasis)
        alertSection.alertButtonActionBackground = ContextCompat.getColor(context, R.color.garden_alert_button_action_background)
        return alertSection
    }

    /**
     * Seven colors for the navigation bar and tab bar, set by named property. Adding a field to
     * BarSection needs a matching line here, or it keeps its default.
     */
    override fun getBarSection(context: Context): BarSection {
        val barSection = BarSection()
        barSection.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.garden_bar_navigation_large_title)
        barSection.barNavigationButtonText = ContextCompat.getColor(context, R.color.garden_bar_navigation_button_text)
        barSection.barNavigationBackground = ContextCompat.getColor(context, R.color.garden_bar_navigation_background)
        // The on and off tab image colors are paired. A consumer is expected to choose one of them
        // by selection state.
        barSection.barTabImageOn = ContextCompat.getColor(context, R.color.garden_bar_tab_image_on)
        barSection.barTabImageOff = ContextCompat.getColor(context, R.color.garden_bar_tab_image_off)
        barSection.barTabBorderTop = ContextCompat.getColor(context, R.color.garden_bar_tab_border_top)
        barSection.barTabBackground = ContextCompat.getColor(context, R.color.garden_bar_tab_background)
        return barSection
    }

    /**
     * Eighteen calendar colors, all resolved the same way. The today-circle entries come in date
     * and holiday variants, so changing one usually means checking the matching variant.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        val calendarSection = CalendarSection()
        calendarSection.calendarDutySummary = ContextCompat.getColor(context, R.color.garden_calendar_duty_summary)
        calendarSection.calendarWeek = ContextCompat.getColor(context, R.color.garden_calendar_week)
        calendarSection.calendarDate = ContextCompat.getColor(context, R.color.garden_calendar_date)
        calendarSection.calendarHoliday = ContextCompat.getColor(context, R.color.garden_calendar_holiday)
        calendarSection.calendarLunar = ContextCompat.getColor(context, R.color.garden_calendar_lunar)
        calendarSection.calendarEvent = ContextCompat.getColor(context, R.color.garden_calendar_event)
        calendarSection.calendarBorder = ContextCompat.getColor(context, R.color.garden_calendar_border)
        calendarSection.calendarTodayBorder = ContextCompat.getColor(context, R.color.garden_calendar_today_border)
        calendarSection.calendarTodayCircle = ContextCompat.getColor(context, R.color.garden_calendar_today_circle)
        calendarSection.calendarTodayCircleDate = ContextCompat.getColor(context, R.color.garden_calendar_today_circle_date)
        calendarSection.calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.garden_calendar_today_circle_holiday)
        calendarSection.calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.garden_calendar_today_circle_holiday_date)
        // The selection, happyday and duty add or remove backgrounds are independent resources, so
        // each can be restyled without touching the date text colors.
        calendarSection.calendarDateSelectBackground = ContextCompat.getColor(context, R.color.garden_calendar_date_select_background)
        calendarSection.calendarHappydayBackground = ContextCompat.getColor(context, R.color.garden_calendar_happyday_background)
        calendarSection.calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.garden_calendar_remove_duty_color)
        calendarSection.calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.garden_calendar_remove_duty_background)
        calendarSection.calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.garden_calendar_remove_duty_transparent)
        calendarSection.calendarAddDutyBackground = ContextCompat.getColor(context, R.color.garden_calendar_add_duty_background)
        return calendarSection
    }

    /**
     * ControlSection is built from 21 positional Int arguments. All of them share one type, so a
     * swapped or missing argument still compiles and just shows the wrong color. Keep this order
     * in step with ControlSection's parameter list.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
                ContextCompat.getColor(context, R.color.garden_control_button_background),
                ContextCompat.getColor(context, R.color.garden_control_button_text),
                ContextCompat.getColor(context, R.color.garden_control_button_background_on),
                ContextCompat.getColor(context, R.color.garden_control_button_text_on),
                ContextCompat.getColor(context, R.color.garden_control_button_text_disable),
                ContextCompat.getColor(context, R.color.garden_control_button_action_text),
                ContextCompat.getColor(context, R.color.garden_control_button_action_text_emphasis),
                ContextCompat.getColor(context, R.color.garden_control_button_action_background),
                ContextCompat.getColor(context, R.color.garden_control_button_image_on),
                ContextCompat.getColor(context, R.color.garden_control_button_image_off),
                ContextCompat.getColor(context, R.color.garden_control_button02_background),
                ContextCompat.getColor(context, R.color.garden_control_button02_text),
                ContextCompat.getColor(context, R.color.garden_control_button03_background),
                ContextCompat.getColor(context, R.color.garden_control_button03_text),
                ContextCompat.getColor(context, R.color.garden_control_basic_button_action_text),
                ContextCompat.getColor(context, R.color.garden_control_basic_button_action_text_emphasis),
                ContextCompat.getColor(context, R.color.garden_control_switch_box_on),
                ContextCompat.getColor(context, R.color.garden_control_switch_box_off),
                ContextCompat.getColor(context, R.color.garden_control_switch_icon_on),
                ContextCompat.getColor(context, R.color.garden_control_switch_icon_off),
                ContextCompat.getColor(context, R.color.garden_control_option_button_bg_off)
        )
    }

    /**
     * Unlike the other getters, this one resolves nothing. It stores raw resource ids in seven
     * image groups, so a missing or renamed drawable shows up only when a consumer loads the id.
     */
    override fun getImageSection(context: Context): ImageSection {
        // The navigation image is filled by named property, 25 of them. Fields left unset keep
        // NavigationImage's own defaults.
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

        // Each tab has a base image and an "On" image, five pairs in all. Both members of a pair
        // must be updated together when a tab icon changes.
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

        // ListImage takes 13 positional ids. Two of them, sort and delete, share one source line,
        // which makes the count easy to misread when inserting a new slot.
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
                R.drawable.list_bt_sort, R.drawable.list_bt_del,
                R.drawable.list_bt_groupout
        )

        // These eleven ids come from R.raw, not R.drawable. A consumer must open them as raw
        // resources, and replacing one with a drawable id changes how it has to be loaded.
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

        // Ten positional button image ids. Their order must match ButtonImage's constructor,
        // because each slot is typed only as an Int.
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

        // IconImage holds a single id here.
        val iconImage = IconImage(R.drawable.group_i_member)

        // ThemeImage takes 43 positional arguments. The first is the literal 0, which on Android
        // is never a valid resource id, so a consumer cannot load an image from that slot. Some
        // ids appear in more than one slot: the boston fern twice and the setup wave three times.
        // Those slots show the same image, and retheming one of them means changing only its own
        // position.
        val themeImage = ThemeImage(
                0,
                R.drawable.garden_nav_bg,
                R.drawable.garden_monstera,
                R.drawable.garden_sunflower,
                R.drawable.garden_peony,
                R.drawable.garden_lemontree,
                R.drawable.garden_orangebell,
                R.drawable.garden_tab_bg,
                R.drawable.garden_duty_summary,
                R.drawable.garden_purpleberry,
                R.drawable.garden_bostonfern,
                R.drawable.garden_seed,
                R.drawable.garden_bostonfern,
                R.drawable.garden_anemone,
                R.drawable.garden_rubbertree,
                R.drawable.garden_alert,
                R.drawable.garden_intro,
                R.drawable.garden_list_i01,
                R.drawable.garden_list_i02,
                R.drawable.garden_group_basic01,
                R.drawable.garden_group_basic02,
                R.drawable.garden_alarm01,
                R.drawable.garden_alarm02,
                R.drawable.garden_alarm03,
                R.drawable.garden_alarm04,
                R.drawable.garden_alarm05,
                R.drawable.garden_alarm06,
                R.drawable.garden_alarm07,
                R.drawable.garden_alarm08,
                R.drawable.garden_alarm09,
                R.drawable.garden_alarm10,
                R.drawable.garden_setup_anemone,
                R.drawable.garden_setup_bostonfern,
                R.drawable.garden_setup_wave,
                R.drawable.garden_setup_cactus,
                R.drawable.garden_setup_purpleberry,
                R.drawable.garden_setup_wave,
                R.drawable.garden_setup_wave,
                R.drawable.garden_setup_snowdrop,
                R.drawable.garden_setup_camellia,
                R.drawable.garden_setup_monstera,
                R.drawable.garden_setup_lock,
                R.drawable.garden_setup_unlock
        )

        // The seven groups are attached by property assignment. A group left unassigned would keep
        // ImageSection's own default.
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
     * Four label colors set by named property. The label background and its text color are
     * separate resources and should be checked together for contrast.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val labelSection = LabelSection()
        labelSection.labelLabel = ContextCompat.getColor(context, R.color.garden_label_label)
        labelSection.labelLabelText = ContextCompat.getColor(context, R.color.garden_label_label_text)
        labelSection.labelGray = ContextCompat.getColor(context, R.color.garden_label_gray)
        labelSection.labelText = ContextCompat.getColor(context, R.color.garden_label_text)
        return labelSection
    }

    /**
     * MemberDutySection is built from 12 positional colors, mirroring the calendar set for the
     * member view. As with ControlSection, argument order is the only link to the fields.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
                ContextCompat.getColor(context, R.color.garden_memberduty_myname),
                ContextCompat.getColor(context, R.color.garden_memberduty_membername),
                ContextCompat.getColor(context, R.color.garden_memberduty_week),
                ContextCompat.getColor(context, R.color.garden_memberduty_week_background),
                ContextCompat.getColor(context, R.color.garden_memberduty_holiday),
                ContextCompat.getColor(context, R.color.garden_memberduty_border),
                ContextCompat.getColor(context, R.color.garden_memberduty_today_border),
                ContextCompat.getColor(context, R.color.garden_memberduty_today_background),
                ContextCompat.getColor(context, R.color.garden_memberduty_happyday_background),
                ContextCompat.getColor(context, R.color.garden_memberduty_group),
                ContextCompat.getColor(context, R.color.garden_memberduty_group_background),
                ContextCompat.getColor(context, R.color.garden_memberduty_remove_duty_color))
    }

    /**
     * Three colors: a list title and two list backgrounds. A consumer can alternate between the
     * two backgrounds.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(ContextCompat.getColor(context, R.color.garden_today_list_title),
                ContextCompat.getColor(context, R.color.garden_today_list_background1),
                ContextCompat.getColor(context, R.color.garden_today_list_background2))
    }

    /**
     * ViewSection takes 20 positional colors: list colors first, then group header and footer,
     * text field states, and the font set. Positional order here is the only link between each
     * resource and its field.
     */
    override fun getViewSection(context: Context): ViewSection {
        return ViewSection(
                ContextCompat.getColor(context, R.color.garden_view_list_background),
                ContextCompat.getColor(context, R.color.garden_view_list_border_bottom),
                ContextCompat.getColor(context, R.color.garden_view_list_title),
                ContextCompat.getColor(context, R.color.garden_view_list_subtilte),
                ContextCompat.getColor(context, R.color.garden_view_list_detail),
                ContextCompat.getColor(context, R.color.garden_view_list_icon),
                ContextCompat.getColor(context, R.color.garden_view_group_header),
                ContextCompat.getColor(context, R.color.garden_view_group_header_background),
                ContextCompat.getColor(context, R.color.garden_view_group_footer),
                ContextCompat.getColor(context, R.color.garden_view_list_text_field),
                ContextCompat.getColor(context, R.color.garden_view_list_text_placeholder),
                ContextCompat.getColor(context, R.color.garden_view_list_text_disable),
                ContextCompat.getColor(context, R.color.garden_view_font),
                ContextCompat.getColor(context, R.color.garden_view_font_sub),
                ContextCompat.getColor(context, R.color.garden_view_font_guide),
                ContextCompat.getColor(context, R.color.garden_view_font_disable),
                ContextCompat.getColor(context, R.color.garden_view_font_checkbox),
                ContextCompat.getColor(context, R.color.garden_view_font_checkbox_on),
                ContextCompat.getColor(context, R.color.garden_view_font_emphasis),
                ContextCompat.getColor(context, R.color.garden_view_font_theme)
        )
    }
}
