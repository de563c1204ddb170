/*
 * Builds a complete light theme. `build` creates a fresh `WhiteTheme2`, fills its four base
 * colors, then calls each section getter on that new instance and stores the returned object.
 * Every getter except the image one resolves color resource IDs to packed color ints through
 * `ContextCompat.getColor`, so the values follow the resource configuration of the `Context`
 * passed in. `getImageSection` stores drawable and raw resource IDs unresolved and never reads its
 * `Context`. The getters share no state and read no fields, so they can run in any order and each
 * call returns a new, independent object.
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
 * A `WhiteTheme2` made with the constructor alone has none of these colors set. The populated
 * instance always comes from `build`, which is why `build` fills a new object instead of `this`.
 */
class WhiteTheme2 : ThemeModel() {

    /**
     * `T` is chosen by the caller, and the return cast is unchecked. Because `T` erases to
     * `ThemeModel`, the cast itself never fails here. A caller asking for an unrelated
     * `ThemeModel` subclass gets a `ClassCastException` where it uses the result, so only
     * `WhiteTheme2` or one of its supertypes works as `T`.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        // The receiver is never modified. Calling `build` twice yields two separate themes, so
        // changing one does not affect the other.
        val theme = WhiteTheme2()

        // `ContextCompat.getColor` throws `Resources.NotFoundException` if a referenced color
        // resource is missing, so every `R.color` ID used in this class must exist in the app's
        // resources.
        theme.primary = ContextCompat.getColor(context, R.color.white_primary)
        theme.secondary = ContextCompat.getColor(context, R.color.white_secondary)
        theme.allBackground = ContextCompat.getColor(context, R.color.white_all_background)
        theme.themeBackground = ContextCompat.getColor(context, R.color.white_theme_background)

        // The getters are called on the new instance, not on `this`. With this class's getters
        // that makes no difference, but a subclass overriding a getter would have its version used
        // when its own `build` runs. The nine assignments can be reordered freely because no
        // getter reads another section.
        theme.barSection = theme.getBarSection(context)
        theme.viewSection = theme.getViewSection(context)
        theme.controlSection = theme.getControlSection(context)
        theme.alertSection = theme.getAlertSection(context)
        theme.labelSection = theme.getLabelSection(context)
        theme.calendarSection = theme.getCalendarSection(context)
        theme.memberDutySection = theme.getMemberDutySection(context)
        theme.todaySection = theme.getTodaySection(context)
        // The image section is built last only by position. It resolves nothing, so it gives the
        // same result for any `Context`.
        theme.imageSection = theme.getImageSection(context)
        // lightStatusBarMode and darkStyle are stored separately and are not derived from each
        // other, so both must be set together to keep them opposite; this theme is always light.
        theme.lightStatusBarMode = true
        theme.darkStyle = false

        // `theme` is statically a `WhiteTheme2`, and the cast only converts it to the caller's
        // `T`. The generic comment on `build` covers which `T` values are usable.
        return theme as T
    }

    /**
     * Builds the alert colors on a no-argument `AlertSection` by assigning properties one by one.
     * Any property of `AlertSection` not assigned here keeps whatever default that class gives it.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val alert = AlertSection()

        alert.alertNavigationTitle = ContextCompat.getColor(context, R.color.white_alert_navigation_title)
        alert.alertNavigationBackground = ContextCompat.getColor(context, R.color.white_alert_navigation_background)
        alert.alertViewContents = ContextCompat.getColor(context, R.color.white_alert_view_contents)
        alert.alertViewTitle = ContextCompat.getColor(context, R.color.white_alert_view_title)
        alert.alertViewDetail = ContextCompat.getColor(context, R.color.white_alert_view_detail)
        alert.alertViewDisable = ContextCompat.getColor(context, R.color.white_alert_view_disable)
        alert.alertViewBorder = ContextCompat.getColor(context, R.color.white_alert_view_border)
        alert.alertViewBackground = ContextCompat.getColor(context, R.color.white_alert_view_background)
        alert.alertButtonActionText = ContextCompat.getColor(context, R.color.white_alert_button_action_text)
        // The action button has three entries: plain text, emphasis text and background. Callers
        // pick between the two text colors, so both must be set even if they resolve to the same
        // color.
        alert.alertButtonActionTextEmphasis = ContextCompat.getColor(context, R.color.white_alert_button_action_text_emphasis)
        alert.alertButtonActionBackground = ContextCompat.getColor(context, R.color.white_alert_button_action_background)

        return alert
    }

    /**
     * Builds the bar colors with the same assign-after-construct pattern as the alert section. The
     * two tab image entries are an on/off pair, and tab images are tinted or switched between them
     * by whatever reads the section.
     */
    override fun getBarSection(context: Context): BarSection {
        val bar = BarSection()

        bar.barNavigationLargeTitle = ContextCompat.getColor(context, R.color.white_bar_navigation_large_title)
        bar.barNavigationButtonText = ContextCompat.getColor(context, R.color.white_bar_navigation_button_text)
        bar.barNavigationBackground = ContextCompat.getColor(context, R.color.white_bar_navigation_background)
        bar.barTabImageOn = ContextCompat.getColor(context, R.color.white_bar_tab_image_on)
        bar.barTabImageOff = ContextCompat.getColor(context, R.color.white_bar_tab_image_off)
        bar.barTabBorderTop = ContextCompat.getColor(context, R.color.white_bar_tab_border_top)
        bar.barTabBackground = ContextCompat.getColor(context, R.color.white_bar_tab_background)

        return bar
    }

    /**
     * Builds the calendar colors, 18 entries, by property assignment, so the order of the lines
     * does not matter. Each entry reads its own resource, and entries with related names are
     * independent values rather than derived from one another.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        val calendar = CalendarSection()

        calendar.calendarDutySummary = ContextCompat.getColor(context, R.color.white_calendar_duty_summary)
        calendar.calendarWeek = ContextCompat.getColor(context, R.color.white_calendar_week)
        calendar.calendarDate = ContextCompat.getColor(context, R.color.white_calendar_date)
        calendar.calendarHoliday = ContextCompat.getColor(context, R.color.white_calendar_holiday)
        calendar.calendarLunar = ContextCompat.getColor(context, R.color.white_calendar_lunar)
        calendar.calendarEvent = ContextCompat.getColor(context, R.color.white_calendar_event)
        calendar.calendarBorder = ContextCompat.getColor(context, R.color.white_calendar_border)
        // The today entries form a group: a border, a circle, and separate date colors for the
        // circle on an ordinary day and on a holiday. Changing one does not change the others.
        calendar.calendarTodayBorder = ContextCompat.getColor(context, R.color.white_calendar_today_border)
        calendar.calendarTodayCircle = ContextCompat.getColor(context, R.color.white_calendar_today_circle)
        calendar.calendarTodayCircleDate = ContextCompat.getColor(context, R.color.white_calendar_today_circle_date)
        calendar.calendarTodayCircleHoliday = ContextCompat.getColor(context, R.color.white_calendar_today_circle_holiday)
        calendar.calendarTodayCircleHolidayDate = ContextCompat.getColor(context, R.color.white_calendar_today_circle_holiday_date)
        calendar.calendarDateSelectBackground = ContextCompat.getColor(context, R.color.white_calendar_date_select_background)
        calendar.calendarHappydayBackground = ContextCompat.getColor(context, R.color.white_calendar_happyday_background)
        // The three remove-duty entries are separate resources for color, background and a
        // transparent variant. None of them is computed from another.
        calendar.calendarRemoveDutyColor = ContextCompat.getColor(context, R.color.white_calendar_remove_duty_color)
        calendar.calendarRemoveDutyBackground = ContextCompat.getColor(context, R.color.white_calendar_remove_duty_background)
        calendar.calendarRemoveDutyTransparent = ContextCompat.getColor(context, R.color.white_calendar_remove_duty_transparent)
        calendar.calendarAddDutyBackground = ContextCompat.getColor(context, R.color.white_calendar_add_duty_background)

        return calendar
    }

    /**
     * Unlike the property-based sections, `ControlSection` is built from 21 positional arguments.
     * The order here must match its constructor's parameter order exactly. Every argument is an
     * `Int`, so swapping two lines still compiles and silently swaps the two colors.
     */
    override fun getControlSection(context: Context): ControlSection {

        return ControlSection(
            ContextCompat.getColor(context, R.color.white_control_button_background),
            ContextCompat.getColor(context, R.color.white_control_button_text),
            ContextCompat.getColor(context, R.color.white_control_button_background_on),
            ContextCompat.getColor(context, R.color.white_control_button_text_on),
            ContextCompat.getColor(context, R.color.white_control_button_text_disable),
            ContextCompat.getColor(context, R.color.white_control_button_action_text),
            ContextCompat.getColor(context, R.color.white_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.white_control_button_action_background),
            ContextCompat.getColor(context, R.color.white_control_button_image_on),
            ContextCompat.getColor(context, R.color.white_control_button_image_off),
            ContextCompat.getColor(context, R.color.white_control_button02_background),
            ContextCompat.getColor(context, R.color.white_control_button02_text),
            ContextCompat.getColor(context, R.color.white_control_button03_background),
            ContextCompat.getColor(context, R.color.white_control_button03_text),
            ContextCompat.getColor(context, R.color.white_control_basic_button_action_text),
            ContextCompat.getColor(context, R.color.white_control_basic_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.white_control_switch_box_on),
            ContextCompat.getColor(context, R.color.white_control_switch_box_off),
            ContextCompat.getColor(context, R.color.white_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.white_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.white_control_option_button_bg_off)
        )
    }

    /**
     * Returns resource IDs, not resolved images. Whatever displays the section must load each ID
     * itself. The sub-objects use three styles: `apply` on no-argument constructors (navigation,
     * tab), named constructor arguments (list, setup, button), and one positional argument (icon).
     */
    override fun getImageSection(context: Context): ImageSection {
        // Within `apply`, each bare name assigns the `NavigationImage` property, not a local. A
        // property left out keeps `NavigationImage`'s default.
        val navigationImage = NavigationImage().apply {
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

        // Every tab has a plain ID and an `On` ID. Whatever draws a tab chooses between the two by
        // its selected state, so adding a tab needs both entries.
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

        // Named arguments make the order of these lines irrelevant. Renaming a constructor
        // parameter in `ListImage` turns a mismatch here into a compile error rather than a
        // swapped image.
        val listImage = ListImage(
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

        // These IDs come from `R.raw`, not `R.drawable`. Code that shows setup images must open
        // them as raw resources; passing them where a drawable is expected would not find a
        // drawable by that ID.
        val setupImage = SetupImage(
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

        // The checkbox and sticker-history entries are on/off pairs in separate parameters, so
        // each state can point to a different drawable.
        val buttonImage = ButtonImage(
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

        // `IconImage` takes a single positional argument. If its constructor gains parameters
        // before this one, this call would bind the ID to the wrong one without a named argument.
        val iconImage = IconImage(R.drawable.group_i_member)

        // Created with its constructor defaults only; nothing theme-specific is set on it in this
        // method.
        val themeImage = ThemeImage()

        // All seven sub-objects are assigned. Any `ImageSection` property not assigned would keep
        // that class's default.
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
     * Builds the label colors with four property assignments, following the same pattern as the
     * alert and bar sections.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val label = LabelSection()

        label.labelLabel = ContextCompat.getColor(context, R.color.white_label_label)
        label.labelLabelText = ContextCompat.getColor(context, R.color.white_label_label_text)
        label.labelGray = ContextCompat.getColor(context, R.color.white_label_gray)
        label.labelText = ContextCompat.getColor(context, R.color.white_label_text)

        return label
    }

    /**
     * `MemberDutySection` takes 12 positional `Int` arguments. As with `ControlSection`, the
     * compiler cannot catch two swapped lines, so the order must track the constructor's
     * parameters.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        val memberduty = MemberDutySection(
            ContextCompat.getColor(context, R.color.white_memberduty_myname),
            ContextCompat.getColor(context, R.color.white_memberduty_membername),
            ContextCompat.getColor(context, R.color.white_memberduty_week),
            ContextCompat.getColor(context, R.color.white_memberduty_week_background),
            ContextCompat.getColor(context, R.color.white_memberduty_holiday),
            ContextCompat.getColor(context, R.color.white_memberduty_border),
            ContextCompat.getColor(context, R.color.white_memberduty_today_border),
            ContextCompat.getColor(context, R.color.white_memberduty_today_background),
            ContextCompat.getColor(context, R.color.white_memberduty_happyday_background),
            ContextCompat.getColor(context, R.color.white_memberduty_group),
            ContextCompat.getColor(context, R.color.white_memberduty_group_background),
            ContextCompat.getColor(context, R.color.white_memberduty_remove_duty_color)
        )

        return memberduty
    }

    /**
     * Three positional colors, a title and two numbered list backgrounds. Their order must match
     * `TodaySection`'s constructor, since `background1` and `background2` differ only by position.
     */
    override fun getTodaySection(context: Context): TodaySection {

        return TodaySection(
            ContextCompat.getColor(context, R.color.white_today_list_title),
            ContextCompat.getColor(context, R.color.white_today_list_background1),
            ContextCompat.getColor(context, R.color.white_today_list_background2)
        )
    }

    /**
     * `ViewSection` takes 20 positional color ints, so this is the longest order-sensitive list in
     * the class. Each resource name must match an existing color resource exactly, or
     * `ContextCompat.getColor` throws when the theme is built.
     */
    override fun getViewSection(context: Context): ViewSection {

        return ViewSection(
            ContextCompat.getColor(context, R.color.white_view_list_background),
            ContextCompat.getColor(context, R.color.white_view_list_border_bottom),
            ContextCompat.getColor(context, R.color.white_view_list_title),
            ContextCompat.getColor(context, R.color.white_view_list_subtilte),
            ContextCompat.getColor(context, R.color.white_view_list_detail),
            ContextCompat.getColor(context, R.color.white_view_list_icon),
            ContextCompat.getColor(context, R.color.white_view_group_header),
            ContextCompat.getColor(context, R.color.white_view_group_header_background),
            ContextCompat.getColor(context, R.color.white_view_group_footer),
            ContextCompat.getColor(context, R.color.white_view_list_text_field),
            ContextCompat.getColor(context, R.color.white_view_list_text_placeholder),
            ContextCompat.getColor(context, R.color.white_view_list_text_disable),
            ContextCompat.getColor(context, R.color.white_view_font),
            ContextCompat.getColor(context, R.color.white_view_font_sub),
            ContextCompat.getColor(context, R.color.white_view_font_guide),
            ContextCompat.getColor(context, R.color.white_view_font_disable),
            ContextCompat.getColor(context, R.color.white_view_font_checkbox),
            ContextCompat.getColor(context, R.color.white_view_font_checkbox_on),
            ContextCompat.getColor(context, R.color.white_view_font_emphasis),
            ContextCompat.getColor(context, R.color.white_view_font_theme)
        )
    }
}
