/*
 * Builds the "rest" theme by turning this module's colour, drawable and raw resource IDs into a
 * filled-in ThemeModel. build makes a fresh RestThemeBuilder and sets its four top-level colours.
 * It then calls each section getter on that new object and stores the sections it returns, and
 * sets the two display flags last. The colour getters resolve each value through
 * ContextCompat.getColor against the given Context, so the finished theme holds plain ARGB ints
 * captured at build time. getImageSection only records resource IDs and never reads the Context,
 * and every getter returns a new section object on each call, so calls share no state.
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
 * The builder is itself a ThemeModel, so the type that assembles a theme is also the type of the
 * theme it hands back.
 */
class RestThemeBuilder : ThemeModel() {

    /**
     * Produces a complete theme as a new object; the receiver's own fields are never written, so
     * calling build twice gives two independent themes and the instance it was called on stays
     * unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ThemeModel> build(context: Context): T {
        // Because the new object is created as exactly RestThemeBuilder(), the getters called
        // inside this block are the ones in this class, and overrides in any subclass of
        // RestThemeBuilder would not take part.
        val themeModel = RestThemeBuilder().apply {
            // ContextCompat.getColor resolves the ID using the Context's current resources and
            // theme, so resource qualifiers such as night mode are applied once, here; it throws
            // Resources.NotFoundException for an ID with no value, which aborts the whole build.
            primary = ContextCompat.getColor(context, R.color.rest_primary)
            secondary = ContextCompat.getColor(context, R.color.rest_secondary)
            allBackground = ContextCompat.getColor(context, R.color.rest_all_background)
            themeBackground = ContextCompat.getColor(context, R.color.rest_theme_background)

            // Inside apply, this is the new theme object, so each getter's result lands on the
            // object that is returned, not on the receiver of build.
            barSection = this.getBarSection(context)
            viewSection = this.getViewSection(context)
            controlSection = this.getControlSection(context)
            alertSection = this.getAlertSection(context)
            labelSection = this.getLabelSection(context)
            calendarSection = this.getCalendarSection(context)
            memberDutySection = this.getMemberDutySection(context)
            todaySection = this.getTodaySection(context)
            imageSection = this.getImageSection(context)
            // These two flags are set after all sections.
            lightStatusBarMode = true
            darkStyle = false
        }
        // With erasure the cast to T does no check here; the check happens where the caller stores
        // the result, so asking for a ThemeModel subtype that RestThemeBuilder does not extend
        // fails with ClassCastException at that call site.
        return themeModel as T
    }

    /**
     * Fills a default-constructed AlertSection through its setters; any AlertSection property not
     * assigned below keeps whatever value that constructor gives it.
     */
    override fun getAlertSection(context: Context): AlertSection {
        return AlertSection().apply {
            alertNavigationTitle = ContextCompat.getColor(context, R.color.rest_alert_navigation_title)
            alertNavigationBackground = ContextCompat.getColor(context, R.color.rest_alert_navigation_background)
            alertViewContents = ContextCompat.getColor(context, R.color.rest_alert_view_contents)
            alertViewTitle = ContextCompat.getColor(context, R.color.rest_alert_view_title)
            alertViewDetail = ContextCompat.getColor(context, R.color.rest_alert_view_detail)
            alertViewDisable = ContextCompat.getColor(context, R.color.rest_alert_view_disable)
            alertViewBorder = ContextCompat.getColor(context, R.color.rest_alert_view_border)
            alertViewBackground = ContextCompat.getColor(context, R.color.rest_alert_view_background)
            alertButtonActionText = ContextCompat.getColor(context, R.color.rest_alert_button_action_text)
            alertButtonActionTextEmphasis =
                ContextCompat.getColor(context, R.color.rest_alert_button_action_text_emphasis)
            alertButtonActionBackground = ContextCompat.getColor(context, R.color.rest_alert_button_action_background)
        }
    }

    /**
     * Tab image colours come as an on and off pair; keep them distinct, or the selected tab looks
     * the same as the others.
     */
    override fun getBarSection(context: Context): BarSection {
        return BarSection().apply {
            barNavigationLargeTitle = ContextCompat.getColor(context, R.color.rest_bar_navigation_large_title)
            barNavigationButtonText = ContextCompat.getColor(context, R.color.rest_bar_navigation_button_text)
            barNavigationBackground = ContextCompat.getColor(context, R.color.rest_bar_navigation_background)
            barTabImageOn = ContextCompat.getColor(context, R.color.rest_bar_tab_image_on)
            barTabImageOff = ContextCompat.getColor(context, R.color.rest_bar_tab_image_off)
            barTabBorderTop = ContextCompat.getColor(context, R.color.rest_bar_tab_border_top)
            barTabBackground = ContextCompat.getColor(context, R.color.rest_bar_tab_background)
        }
    }

    /**
     * The blank line separates the text colours above from the border, today-marker, selection and
     * duty add/remove colours below; all are still set on one CalendarSection.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        return CalendarSection().apply {
            calendarDutySummary = ContextCompat.getColor(context, R.color.rest_calendar_duty_summary)
            calendarWeek = ContextCompat.getColor(context, R.color.rest_calendar_week)
            calendarDate = ContextCompat.getColor(context, R.color.rest_calendar_date)
            calendarHoliday = ContextCompat.getColor(context, R.color.rest_calendar_holiday)
            calendarLunar = ContextCompat.getColor(context, R.color.rest_calendar_lunar)
            calendarEvent = ContextCompat.getColor(context, R.color.rest_calendar_event)

            // The today circle has its own date and holiday-date colours, so a date that is both
            // today and a holiday uses calendarTodayCircleHolidayDate rather than calendarHoliday.
            calendarBorder = ContextCompat.getColor(context, R.color.rest_calendar_border)
            calendarTodayBorder = ContextCompat.getColor(context, R.color.rest_calendar_today_border)
            calendarTodayCircle = ContextCompat.getColor(context, R.color.rest_calendar_today_circle)
            calendarTodayCircleDate = ContextCompat.getColor(context, R.color.rest_calendar_today_circle_date)
            calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.rest_calendar_today_circle_holiday)
            calendarTodayCircleHolidayDate =
                ContextCompat.getColor(context, R.color.rest_calendar_today_circle_holiday_date)
            calendarDateSelectBackground = ContextCompat.getColor(context, R.color.rest_calendar_date_select_background)
            calendarHappydayBackground = ContextCompat.getColor(context, R.color.rest_calendar_happyday_background)
            calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.rest_calendar_remove_duty_color)
            calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.rest_calendar_remove_duty_background)
            calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.rest_calendar_remove_duty_transparent)
            calendarAddDutyBackground = ContextCompat.getColor(context, R.color.rest_calendar_add_duty_background)
        }
    }

    /**
     * Uses named constructor arguments, so their order here need not match ControlSection's
     * parameter order, and a renamed parameter shows up as a compile error instead of a silently
     * misplaced colour.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
            controlButtonBackground = ContextCompat.getColor(context, R.color.rest_control_button_background),
            controlButtonText = ContextCompat.getColor(context, R.color.rest_control_button_text),
            controlButtonBackgroundOn = ContextCompat.getColor(context, R.color.rest_control_button_background_on),
            controlButtonTextOn = ContextCompat.getColor(context, R.color.rest_control_button_text_on),
            controlButtonTextDisable = ContextCompat.getColor(context, R.color.rest_control_button_text_disable),
            controlButtonActionText = ContextCompat.getColor(context, R.color.rest_control_button_action_text),
            controlButtonActionTextEmphasis = ContextCompat.getColor(
                context,
                R.color.rest_control_button_action_text_emphasis
            ),
            controlButtonActionBackground = ContextCompat.getColor(context, R.color.rest_control_button_action_background),
            controlButtonImageOn = ContextCompat.getColor(context, R.color.rest_control_button_image_on),
            controlButtonImageOff = ContextCompat.getColor(context, R.color.rest_control_button_image_off),
            controlButton02Background = ContextCompat.getColor(context, R.color.rest_control_button02_background),
            controlButton02Text = ContextCompat.getColor(context, R.color.rest_control_button02_text),
            controlButton03Background = ContextCompat.getColor(context, R.color.rest_control_button03_background),
            controlButton03Text = ContextCompat.getColor(context, R.color.rest_control_button03_text),
            controlBasicButtonActionText = ContextCompat.getColor(
                context,
                R.color.rest_control_basic_button_action_text
            ),
            controlBasicButtonActionTextEmphasis = ContextCompat.getColor(
                context,
                R.color.rest_control_basic_button_action_text_emphasis
            ),
            controlSwitchBoxOn = ContextCompat.getColor(context, R.color.rest_control_switch_box_on),
            controlSwitchBoxOff = ContextCompat.getColor(context, R.color.rest_control_switch_box_off),
            controlSwitchIconOn = ContextCompat.getColor(context, R.color.rest_control_switch_icon_on),
            controlSwitchIconOff = ContextCompat.getColor(context, R.color.rest_control_switch_icon_off),
            controlOptionButtonBgOff = ContextCompat.getColor(context, R.color.rest_control_option_button_bg_off)
        )
    }

    /**
     * Stores resource IDs only and ignores context, so nothing is decoded or loaded here; turning
     * an ID into an image is left to the code that reads the section.
     */
    override fun getImageSection(context: Context): ImageSection {

        // Property names and file names do not always match, for example stats uses
        // navi_bt_analysis, done uses navi_bt_ok and unfold uses navi_bt_cal_arrow, so look up the
        // property rather than the file name when changing an icon.
        val naviImages = NavigationImage().apply {
            memberDuty = R.drawable.navi_bt_memberduty
            share = R.drawable.navi_bt_share
            group = R.drawable.navi_bt_groupboard
            setting = R.drawable.navi_bt_list_setting
            add = R.drawable.navi_bt_add
            event = R.drawable.navi_bt_event
            done = R.drawable.navi_bt_ok
            unfold = R.drawable.navi_bt_cal_arrow
            fold = R.drawable.navi_bt_arrow2
            delete = R.drawable.navi_bt_del
            alarmAll = R.drawable.navi_bt_alarm_all
            close = R.drawable.navi_bt_close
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
            pencil = R.drawable.navi_bt_i_pencil
            search = R.drawable.navi_bt_search
        }

        // Each tab has a plain image with the _w suffix and a selected image with the _on suffix;
        // the five tabs give ten IDs that should be changed in pairs.
        val tabImages = TabImage().apply {
            today = R.drawable.tab_today_w
            todayOn = R.drawable.tab_today_on
            calendar = R.drawable.tab_cal_w
            calendarOn = R.drawable.tab_cal_on
            group = R.drawable.tab_group_w
            groupOn = R.drawable.tab_group_on
            community = R.drawable.tab_comm_w
            communityOn = R.drawable.tab_comm_on
            setup = R.drawable.tab_setup_w
            setupOn = R.drawable.tab_setup_on
        }

        // Passed positionally, so each ID binds to ListImage's parameter at the same position;
        // since all of them are Ints, swapping two lines still compiles but shows the wrong icon.
        val listImages = ListImage(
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

        // These IDs come from R.raw, not R.drawable, so they name files in res/raw, and a
        // replacement has to be placed there rather than among the drawables.
        val setupImages = SetupImage(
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

        // Positional like ListImage: ten Int IDs whose meaning depends only on their position in
        // ButtonImage's constructor, so the compiler will not catch a reordering.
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

        // IconImage gets a single drawable ID, passed by position.
        val iconImage = IconImage(
            R.drawable.group_i_member
        )

        // Forty-three positional IDs grouped by blank lines; several files fill more than one slot
        // (rest_06 to rest_08 each appear twice, and rest_setup_02 appears three times), so
        // editing one of those images changes every slot that uses it, and giving a slot its own
        // look needs a new resource.
        val themeImage = ThemeImage(
            R.drawable.rest_img_bg,
            0,
            R.drawable.rest_01,
            R.drawable.rest_02,
            R.drawable.rest_03,
            R.drawable.rest_04,
            R.drawable.rest_05,
            R.drawable.rest_tab_pattern,
            R.drawable.rest_duty_summary,
            R.drawable.rest_06,
            R.drawable.rest_07,
            R.drawable.rest_08,
            R.drawable.rest_06,
            R.drawable.rest_07,
            R.drawable.rest_08,

            R.drawable.rest_alert,

            R.drawable.rest_intro,
            R.drawable.rest_list_i01,
            R.drawable.rest_list_i02,
            R.drawable.rest_group_basic01,
            R.drawable.rest_group_basic02,

            R.drawable.rest_alarm01,
            R.drawable.rest_alarm02,
            R.drawable.rest_alarm03,
            R.drawable.rest_alarm04,
            R.drawable.rest_alarm05,
            R.drawable.rest_alarm06,
            R.drawable.rest_alarm07,
            R.drawable.rest_alarm08,
            R.drawable.rest_alarm09,
            R.drawable.rest_alarm10,

            R.drawable.rest_setup_05,
            R.drawable.rest_setup_01,
            R.drawable.rest_setup_02,
            R.drawable.rest_setup_03,
            R.drawable.rest_setup_04,
            R.drawable.rest_setup_02,
            R.drawable.rest_setup_02,

            R.drawable.rest_setup_06,
            R.drawable.rest_setup_07,
            R.drawable.rest_setup_08,
            R.drawable.rest_setup_11,
            R.drawable.rest_setup_10
        )

        // Puts the seven image groups built above into one ImageSection, the only value this
        // method returns.
        val imageSection = ImageSection().apply {
            navigationImage = naviImages
            tabImage = tabImages
            listImage = listImages
            setupImage = setupImages
            // The this. prefix is required here because the local vals buttonImage, iconImage and
            // themeImage share the property names; unqualified, the name would refer to the local
            // val, and assigning to a val does not compile.
            this.buttonImage = buttonImage
            this.iconImage = iconImage
            this.themeImage = themeImage
        }

        return imageSection
    }

    /**
     * Four label colours, set through properties like the alert and bar sections.
     */
    override fun getLabelSection(context: Context): LabelSection {
        return LabelSection().apply {
            labelLabel = ContextCompat.getColor(context, R.color.rest_label_label)
            labelLabelText = ContextCompat.getColor(context, R.color.rest_label_label_text)
            labelGray = ContextCompat.getColor(context, R.color.rest_label_gray)
            labelText = ContextCompat.getColor(context, R.color.rest_label_text)
        }
    }

    /**
     * Named arguments as in getControlSection; the trailing comma after the last argument is valid
     * Kotlin and has no effect on the call.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
            memberdutyMyname = ContextCompat.getColor(context, R.color.rest_memberduty_myname),
            memberdutyMembername = ContextCompat.getColor(context, R.color.rest_memberduty_membername),
            memberdutyWeek = ContextCompat.getColor(context, R.color.rest_memberduty_week),
            memberdutyWeekBackground = ContextCompat.getColor(context, R.color.rest_memberduty_week_background),
            memberdutyHoliday = ContextCompat.getColor(context, R.color.rest_memberduty_holiday),
            memberdutyBorder = ContextCompat.getColor(context, R.color.rest_memberduty_border),
            memberdutyTodayBorder = ContextCompat.getColor(context, R.color.rest_memberduty_today_border),
            memberdutyTodayBackground = ContextCompat.getColor(context, R.color.rest_memberduty_today_background),
            memberdutyHappydayBackground = ContextCompat.getColor(context, R.color.rest_memberduty_happyday_background),
            memberdutyGroup = ContextCompat.getColor(context, R.color.rest_memberduty_group),
            memberdutyGroupBackground = ContextCompat.getColor(context, R.color.rest_memberduty_group_background),
            memberdutyRemoveDutyColor = ContextCompat.getColor(context, R.color.rest_memberduty_remove_duty_color),
        )
    }

    /**
     * Two list background colours are given, background1 and background2, and both have to be set
     * because they are separate constructor arguments.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            todayListTitle = ContextCompat.getColor(context, R.color.rest_today_list_title),
            todayListBackground1 = ContextCompat.getColor(context, R.color.rest_today_list_background1),
            todayListBackground2 = ContextCompat.getColor(context, R.color.rest_today_list_background2)
        )
    }

    /**
     * The parameter is viewListSubtitle; the resource keeps the spelling subtilte.
     */
    override fun getViewSection(context: Context): ViewSection {
        // Twenty named colour arguments that cover list rows, group headers and footers, text
        // fields and general font colours; each maps to a rest_view_ resource with the matching
        // name, except for the subtitle spelling noted above.
        return ViewSection(
            viewListBackground = ContextCompat.getColor(context, R.color.rest_view_list_background),
            viewListBorderBottom = ContextCompat.getColor(context, R.color.rest_view_list_border_bottom),
            viewListTitle = ContextCompat.getColor(context, R.color.rest_view_list_title),
            viewListSubtitle = ContextCompat.getColor(context, R.color.rest_view_list_subtilte),
            viewListDetail = ContextCompat.getColor(context, R.color.rest_view_list_detail),
            viewListIcon = ContextCompat.getColor(context, R.color.rest_view_list_icon),
            viewGroupHeader = ContextCompat.getColor(context, R.color.rest_view_group_header),
            viewGroupHeaderBackground = ContextCompat.getColor(context, R.color.rest_view_group_header_background),
            viewGroupFooter = ContextCompat.getColor(context, R.color.rest_view_group_footer),
            viewListTextField = ContextCompat.getColor(context, R.color.rest_view_list_text_field),
            viewListTextPlaceholder = ContextCompat.getColor(context, R.color.rest_view_list_text_placeholder),
            viewListTextDisable = ContextCompat.getColor(context, R.color.rest_view_list_text_disable),
            viewFont = ContextCompat.getColor(context, R.color.rest_view_font),
            viewFontSub = ContextCompat.getColor(context, R.color.rest_view_font_sub),
            viewFontGuide = ContextCompat.getColor(context, R.color.rest_view_font_guide),
            viewFontDisable = ContextCompat.getColor(context, R.color.rest_view_font_disable),
            viewFontCheckbox = ContextCompat.getColor(context, R.color.rest_view_font_checkbox),
            viewFontCheckboxOn = ContextCompat.getColor(context, R.color.rest_view_font_checkbox_on),
            viewFontEmphasis = ContextCompat.getColor(context, R.color.rest_view_font_emphasis),
            viewFontTheme = ContextCompat.getColor(context, R.color.rest_view_font_theme)
        )
    }
}
