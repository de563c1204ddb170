/*
 * Builds one complete theme object from app resources. Colors are read through the given Context
 * as resolved color ints, and images are stored as drawable or raw resource ids. build makes a new
 * instance, sets four base colors, fills each section by calling its getter, and sets the
 * status-bar and dark-style flags last. The getters share no state beyond the Context passed in,
 * and each call creates new section objects. Sections are filled either through apply on an empty
 * instance or through constructor arguments by position, and positional arguments must follow the
 * constructor's parameter order.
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
 * 동물원 테마
 */
class AnimalsTheme : ThemeModel() {
    /**
     * Configures a new AnimalsTheme and leaves the receiver unchanged, so each call returns an
     * independent object and reads every color resource again. The return is an unchecked generic
     * cast, so if the caller's T is neither AnimalsTheme nor one of its supertypes, the
     * ClassCastException appears where the caller uses the result, not inside this method.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        val target = AnimalsTheme()
        // Inside apply, unqualified property names and the section getter calls bind to target as
        // the innermost receiver. Because target is also an AnimalsTheme, the getters behave the
        // same as they would on this.
        target.apply {
            /** 테마색상 **/
            primaryColor = getColor(context, R.color.animals_primary)
            // ContextCompat.getColor resolves the id against the context's current configuration
            // and returns an ARGB int. A missing id throws Resources.NotFoundException, which ends
            // the build with no theme returned.
            secondaryColor = getColor(context, R.color.animals_secondary)
            allBackgroundColor = getColor(context, R.color.animals_all_background)
            themeBackgroundColor = getColor(context, R.color.animals_theme_background)

            /** 테마섹션 **/
            barSection = getBarSection(context) // Bar 섹션
            viewSection = getViewSection(context) // View 섹션
            controlSection = getControlSection(context) // Control 섹션
            alertSection = getAlertSection(context) // Alert 섹션
            labelSection = getLabelSection(context) // Label 섹션
            calendarSection = getCalendarSection(context) // Calendar 섹션
            memberDutySection = getMemberDutySection(context) // 멤버듀티 섹션
            todaySection = getTodaySection(context) // 오늘듀티 섹션
            // This section holds only resource ids, so no drawable is loaded while the theme is
            // built.
            imageSection = getImageSection(context) // 대표이미지 및 아이콘 섹션

            // Set after the sections so they are not overwritten by section setup.
            lightStatusBarMode = true
            darkStyle = false
        }
        // T is erased at runtime, so the cast does nothing here and the type is only checked at
        // the caller.
        return target as T
    }

    /**
     * Returns a new AlertSection filled through apply with three groups of colors: the alert
     * navigation bar, the alert view body, and the alert action button.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val alert = AlertSection()
        alert.apply {
            alertNavigationTitle = getColor(context, R.color.animals_alert_navigation_title)
            alertNavigationBackground = getColor(context, R.color.animals_alert_navigation_background)

            // The view colors cover contents, title, detail, disabled text, border and background,
            // each read from its own resource.
            alertViewContents = getColor(context, R.color.animals_alert_view_contents)
            alertViewTitle = getColor(context, R.color.animals_alert_view_title)
            alertViewDetail = getColor(context, R.color.animals_alert_view_detail)
            alertViewDisable = getColor(context, R.color.animals_alert_view_disable)
            alertViewBorder = getColor(context, R.color.animals_alert_view_border)
            alertViewBackground = getColor(context, R.color.animals_alert_view_background)

            alertButtonActionText = getColor(context, R.color.animals_alert_button_action_text)
            // The emphasized action text gets its own color, separate from the plain action text
            // set just above.
            alertButtonActionTextEmphasis =
                getColor(context, R.color.animals_alert_button_action_text_emphasis)
            alertButtonActionBackground =
                getColor(context, R.color.animals_alert_button_action_background)
        }
        return alert
    }

    /**
     * Returns a new BarSection covering the navigation bar and the tab bar. The tab image has
     * separate on and off colors so the selected tab can be drawn differently from the others.
     */
    override fun getBarSection(context: Context): BarSection {
        val bar = BarSection()
        bar.apply {
            barNavigationLargeTitle = getColor(context, R.color.animals_bar_navigation_large_title)
            barNavigationButtonText = getColor(context, R.color.animals_bar_navigation_button_text)
            barNavigationBackground = getColor(context, R.color.animals_bar_navigation_background)

            barTabImageOn = getColor(context, R.color.animals_bar_tab_image_on)
            barTabImageOff = getColor(context, R.color.animals_bar_tab_image_off)
            barTabBorderTop = getColor(context, R.color.animals_bar_tab_border_top)
            barTabBackground = getColor(context, R.color.animals_bar_tab_background)
        }
        return bar
    }

    /**
     * Returns a new CalendarSection filled through apply. Date colors, today-circle colors,
     * selection and special-day backgrounds, and the remove and add duty colors are each read from
     * their own resource.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        val calendar = CalendarSection()
        calendar.apply {
            calendarDutySummary = getColor(context, R.color.animals_calendar_duty_summary)

            calendarWeek = getColor(context, R.color.animals_calendar_week)
            calendarDate = getColor(context, R.color.animals_calendar_date)
            calendarHoliday = getColor(context, R.color.animals_calendar_holiday)
            calendarLunar = getColor(context, R.color.animals_calendar_lunar)
            calendarEvent = getColor(context, R.color.animals_calendar_event)
            calendarBorder = getColor(context, R.color.animals_calendar_border)
            calendarTodayBorder = getColor(context, R.color.animals_calendar_today_border)

            // The today circle uses separate colors for the circle, its date, and the holiday
            // case, so a holiday that falls on today can be styled apart from an ordinary today.
            calendarTodayCircle = getColor(context, R.color.animals_calendar_today_circle)
            calendarTodayCircleDate = getColor(context, R.color.animals_calendar_today_circle_date)
            calendarTodayCircleHoliday =
                getColor(context, R.color.animals_calendar_today_circle_holiday)
            calendarTodayCircleHolidayDate =
                getColor(context, R.color.animals_calendar_today_circle_holiday_date)
            calendarDateSelectBackground =
                getColor(context, R.color.animals_calendar_date_select_background)
            calendarHappydayBackground =
                getColor(context, R.color.animals_calendar_happyday_background)
            // The remove-duty state sets three values (color, background and a transparent
            // variant), and each comes from its own resource.
            calendarRemoveDutyColor = getColor(context, R.color.animals_calendar_remove_duty_color)
            calendarRemoveDutyBackground =
                getColor(context, R.color.animals_calendar_remove_duty_background)
            calendarRemoveDutyTransparent =
                getColor(context, R.color.animals_calendar_remove_duty_transparent)

            calendarAddDutyBackground =
                getColor(context, R.color.animals_calendar_add_duty_background)
        }
        return calendar
    }

    /**
     * Builds ControlSection from 21 positional color ints. Every argument is an Int, so swapping
     * two of them still compiles and only shows up as wrong colors on screen; any reordering must
     * match the constructor's parameter order exactly.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
            getColor(context, R.color.animals_control_button_background),
            getColor(context, R.color.animals_control_button_text),
            getColor(context, R.color.animals_control_button_background_on),
            getColor(context, R.color.animals_control_button_text_on),
            getColor(context, R.color.animals_control_button_text_disable),
            getColor(context, R.color.animals_control_button_action_text),
            getColor(context, R.color.animals_control_button_action_text_emphasis),
            getColor(context, R.color.animals_control_button_action_background),
            getColor(context, R.color.animals_control_button_image_on),
            getColor(context, R.color.animals_control_button_image_off),
            getColor(context, R.color.animals_control_button02_background),
            getColor(context, R.color.animals_control_button02_text),
            getColor(context, R.color.animals_control_button03_background),
            getColor(context, R.color.animals_control_button03_text),
            getColor(context, R.color.animals_control_basic_button_action_text),
            getColor(context, R.color.animals_control_basic_button_action_text_emphasis),
            getColor(context, R.color.animals_control_switch_box_on),
            getColor(context, R.color.animals_control_switch_box_off),
            getColor(context, R.color.animals_control_switch_icon_on),
            getColor(context, R.color.animals_control_switch_icon_off),
            getColor(context, R.color.animals_control_option_button_bg_off)
        )
    }

    /**
     * Does not use the context. It only collects compile-time resource ids into seven image groups
     * and attaches them to a new ImageSection, so nothing is decoded or loaded here.
     */
    override fun getImageSection(context: Context): ImageSection {
        // Navigation icons are set by property name, so adding or reordering assignments here
        // cannot shift any other icon.
        val navigation = NavigationImage()
        navigation.apply {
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

        // Each of the five tabs gets a plain id and an On id, one image for each selection state.
        val tab = TabImage()
        tab.apply {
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

        // ListImage takes 13 ids by position; inserting or removing one shifts every later image
        // into the wrong slot.
        val list =
            ListImage(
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
        // These ids come from R.raw rather than R.drawable. Raw resources are read as byte
        // streams, so whoever consumes them must open and decode them instead of using drawable
        // lookups.
        val setup =
            SetupImage(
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
        // ButtonImage takes 10 ids by position. The checkbox and sticker-history images come in
        // plain and On pairs.
        val button =
            ButtonImage(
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
        
        // IconImage receives a single id by position.
        val icon = IconImage(
            R.drawable.group_i_member
        )
        
        // ThemeImage takes its ids by position, so each slot's meaning depends on argument order.
        // The second slot gets 0, an id Android never assigns to a resource, so that slot has no
        // image in this theme. Some drawables appear in several slots (animals_book,
        // animals_rabbit, and animals_setup_juice three times), so those slots all show the same
        // image.
        val theme = ThemeImage(
            R.drawable.animals_img_bg,
            0,
            R.drawable.animals_bag,
            R.drawable.animals_lion,
            R.drawable.animals_rabbit,
            R.drawable.animals_book,
            R.drawable.animals_sloth,
            R.drawable.animals_tab_pattern,
            R.drawable.animals_duty_summary,
            R.drawable.animals_book,
            R.drawable.animals_rabbit,
            R.drawable.animals_juice,
            R.drawable.animals_koala,
            R.drawable.animals_candy,
            R.drawable.animals_rabbit_face,
            R.drawable.animals_alert,
            R.drawable.animals_intro,
            R.drawable.animals_list_i01,
            R.drawable.animals_list_i02,
            R.drawable.animals_group_basic01,
            R.drawable.animals_group_basic02,
            R.drawable.animals_alarm01,
            R.drawable.animals_alarm02,
            R.drawable.animals_alarm03,
            R.drawable.animals_alarm04,
            R.drawable.animals_alarm05,
            R.drawable.animals_alarm06,
            R.drawable.animals_alarm07,
            R.drawable.animals_alarm08,
            R.drawable.animals_alarm09,
            R.drawable.animals_alarm10,
            R.drawable.animals_setup_koala,
            R.drawable.animals_setup_monkey,
            R.drawable.animals_setup_juice,
            R.drawable.animals_setup_horse,
            R.drawable.animals_setup_lion_face,
            R.drawable.animals_setup_juice,
            R.drawable.animals_setup_juice,
            R.drawable.animals_setup_book,
            R.drawable.animals_setup_rabbit_face,
            R.drawable.animals_setup_raccoon,
            R.drawable.animals_setup_lock,
            R.drawable.animals_setup_unlock
        )

        // The groups are attached by reference, so each one belongs to this ImageSection. Because
        // every call builds new groups, no two themes share them.
        val image = ImageSection()
        image.apply {
            navigationImage = navigation
            tabImage = tab
            listImage = list
            setupImage = setup
            buttonImage = button
            iconImage = icon
            themeImage = theme
        }
        return image
    }

    /**
     * Returns a new LabelSection with four colors set by name: label, label text, gray and plain
     * text.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val label = LabelSection()
        label.apply {
            labelLabel = getColor(context, R.color.animals_label_label)
            labelLabelText = getColor(context, R.color.animals_label_label_text)
            labelGray = getColor(context, R.color.animals_label_gray)
            labelText = getColor(context, R.color.animals_label_text)
        }
        return label
    }

    /**
     * MemberDutySection takes 12 positional colors in this order: names, week, holiday, borders,
     * today and special-day backgrounds, group, and remove-duty color.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        val memberduty =
            MemberDutySection(
                getColor(context, R.color.animals_memberduty_myname),
                getColor(context, R.color.animals_memberduty_membername),
                getColor(context, R.color.animals_memberduty_week),
                getColor(context, R.color.animals_memberduty_week_background),
                getColor(context, R.color.animals_memberduty_holiday),
                getColor(context, R.color.animals_memberduty_border),
                getColor(context, R.color.animals_memberduty_today_border),
                getColor(context, R.color.animals_memberduty_today_background),
                getColor(context, R.color.animals_memberduty_happyday_background),
                getColor(context, R.color.animals_memberduty_group),
                getColor(context, R.color.animals_memberduty_group_background),
                getColor(context, R.color.animals_memberduty_remove_duty_color)
            )
        return memberduty
    }

    /**
     * TodaySection takes three positional colors: the list title, then two list backgrounds in the
     * order marked by the trailing comments.
     */
    override fun getTodaySection(context: Context): TodaySection {
        val todayduty =
            TodaySection(
                getColor(context, R.color.animals_today_list_title),
                getColor(context, R.color.animals_today_list_background1), // Background01
                getColor(context, R.color.animals_today_list_background2) // Background02
            )
        return todayduty
    }

    /**
     * ViewSection takes 20 positional colors. The trailing comments label each slot: list lines
     * one to four, group header and footer, the text-field states, and then the font variants.
     */
    override fun getViewSection(context: Context): ViewSection {
        val view =
            ViewSection(
                getColor(context, R.color.animals_view_list_background),
                getColor(context, R.color.animals_view_list_border_bottom), // Border Bottom
                getColor(context, R.color.animals_view_list_title), // Line01
                getColor(context, R.color.animals_view_list_subtilte), // Line02
                getColor(context, R.color.animals_view_list_detail), // Line03
                getColor(context, R.color.animals_view_list_icon), // Line04
                getColor(context, R.color.animals_view_group_header), // Group Header
                getColor(context, R.color.animals_view_group_header_background), // Group Header Background
                getColor(context, R.color.animals_view_group_footer), // Group Footer
                getColor(context, R.color.animals_view_list_text_field), // Text Field
                getColor(context, R.color.animals_view_list_text_placeholder), // Text Placeholder
                getColor(context, R.color.animals_view_list_text_disable), // Text Disable
                getColor(context, R.color.animals_view_font), // Normal
                getColor(context, R.color.animals_view_font_sub), // Sub
                getColor(context, R.color.animals_view_font_guide), // Guide
                getColor(context, R.color.animals_view_font_disable), // Disable
                getColor(context, R.color.animals_view_font_checkbox), // Checkbox
                getColor(context, R.color.animals_view_font_checkbox_on), // Checkbox On
                getColor(context, R.color.animals_view_font_emphasis), // Emphasis
                getColor(context, R.color.animals_view_font_theme) // Theme
            )
        return view
    }
}
