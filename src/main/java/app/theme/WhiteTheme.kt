/*
 * Supplies the white theme's colors and image resources by overriding ThemeModel's section
 * getters. Each getter builds a new section object on every call, so no state is shared between
 * calls or sections. Color fields are resolved right away from resource ids to packed ARGB ints
 * with ContextCompat.getColor, using the Context passed in. Image fields only store resource ids,
 * which are loaded later by whatever reads them. The alert, control, label and today sections are
 * returned as built by their no-argument constructors, so those classes' own defaults apply.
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
 * Declared abstract, so it cannot be instantiated and is reached only through a subclass. Its
 * overrides stay open in Kotlin, so a subclass can replace any single section and keep the white
 * resources for the rest.
 */
abstract class WhiteTheme : ThemeModel() {
    /**
     * The context is not used here. The result depends entirely on AlertSection's default
     * constructor.
     */
    override fun getAlertSection(context: Context) = AlertSection()

    /**
     * Each apply assignment resolves a color against the given context. If resource qualifiers
     * such as night mode define other values, the result depends on that context's configuration.
     * ContextCompat.getColor throws Resources.NotFoundException for an id that cannot be resolved,
     * and that would abort building the whole section.
     */
    override fun getCalendarSection(context: Context) = CalendarSection().apply {
        calendarDutySummary = ContextCompat.getColor(context, R.color.white_calendar_duty_summary)
        calendarWeek = ContextCompat.getColor(context, R.color.white_calendar_week)
        calendarDate = ContextCompat.getColor(context, R.color.white_calendar_date)
        calendarHoliday = ContextCompat.getColor(context, R.color.white_calendar_holiday)
        calendarLunar = ContextCompat.getColor(context, R.color.white_calendar_lunar)
        calendarEvent = ContextCompat.getColor(context, R.color.white_calendar_event)

        // The ordinary cell border and the today border are separate fields, so the two can be
        // themed independently.
        calendarBorder = ContextCompat.getColor(context, R.color.white_calendar_border)
        calendarTodayBorder = ContextCompat.getColor(context, R.color.white_calendar_today_border)

        // The today-circle values come from separate resources, so changing one of them does not
        // affect the plain date or holiday colors above.
        calendarTodayCircle = ContextCompat.getColor(context, R.color.white_calendar_today_circle)
        calendarTodayCircleDate = ContextCompat.getColor(
            context,
            R.color.white_calendar_today_circle_date
        )

        calendarTodayCircleHoliday = ContextCompat.getColor(
            context,
            R.color.white_calendar_today_circle_holiday
        )

        calendarTodayCircleHolidayDate = ContextCompat.getColor(
            context,
            R.color.white_calendar_today_circle_holiday_date
        )

        // The selection background is resolved like every other field, as a full ARGB int. Any
        // transparency must therefore come from the alpha of the color resource itself.
        calendarDateSelectBackground = ContextCompat.getColor(
            context,
            R.color.white_calendar_date_select_background
        )

        calendarHappydayBackground = ContextCompat.getColor(
            context,
            R.color.white_calendar_happyday_background
        )

        // The remove-duty entries have separate color, background and transparent fields. Each
        // reads its own resource, so editing one leaves the others unchanged.
        calendarRemoveDutyColor = ContextCompat.getColor(
            context,
            R.color.white_calendar_remove_duty_color
        )

        calendarRemoveDutyBackground = ContextCompat.getColor(
            context,
            R.color.white_calendar_remove_duty_background
        )

        calendarRemoveDutyTransparent = ContextCompat.getColor(
            context,
            R.color.white_calendar_remove_duty_transparent
        )

        calendarAddDutyBackground = ContextCompat.getColor(
            context,
            R.color.white_calendar_add_duty_background
        )
    }

    /**
     * Like the alert section, this one ignores the context and relies on ControlSection's
     * defaults.
     */
    override fun getControlSection(context: Context) = ControlSection()

    /**
     * Unlike the color sections, nothing here is resolved. Every field holds an Int resource id,
     * so a wrong id shows up only when the consumer loads the image. The setup set takes R.raw ids
     * while the other sets take R.drawable ids, so its entries name raw resources rather than
     * drawables. The theme image set is left at ThemeImage's defaults.
     */
    override fun getImageSection(context: Context) = ImageSection().apply {
        /**
         * Navigation image set
         *
         */
        navigationImage = NavigationImage().apply {
            // The navigation set is filled by property assignment inside apply. Any
            // NavigationImage property not assigned here keeps the class's default value.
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
            // This is the one entry in the block whose resource name lacks the suffix shared by
            // its neighbours. It is kept as written.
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

        /**
         * Tab image set
         *
         */
        tabImage = TabImage().apply {
            // The tabs come in pairs of a plain and an "On" id. Each pair must stay together,
            // because swapping the two ids compiles without error but inverts the selected look.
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

        /**
         * List Image Set
         *
         */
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

        /**
         * Setup Image Set
         *
         */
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

        /**
         * Button Image Set
         *
         */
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

        /**
         * Icon Image Set
         *
         */
        iconImage = IconImage(R.drawable.group_i_member)

        /**
         * Theme Image Set
         *
         */
        themeImage = ThemeImage()
    }

    /**
     * No context lookups are made; LabelSection's defaults apply.
     */
    override fun getLabelSection(context: Context) = LabelSection()

    /**
     * The twelve colors are passed by position, not by name. Their order must match
     * MemberDutySection's constructor parameters exactly. Because every argument is an Int,
     * swapping two of them still compiles and silently exchanges those colors on screen.
     */
    override fun getMemberDutySection(context: Context) = MemberDutySection(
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

    /**
     * TodaySection is built with its defaults and ignores the context.
     */
    override fun getTodaySection(context: Context) = TodaySection()

    /**
     * The twenty colors are positional Int arguments, so their order must follow ViewSection's
     * constructor. For example, moving the eighth argument, group header background, one place
     * earlier would hand it to the seventh parameter, and the mistake would not be caught at
     * compile time. All twenty lookups run on each call, and any one missing resource throws
     * before the section is returned.
     */
    override fun getViewSection(context: Context) = ViewSection(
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
