/*
 * Builds a complete color-and-image theme from Android resources and returns it as a ThemeModel.
 * The entry point, build, creates a fresh AliceTheme and sets its four base colors. It then calls
 * the section getters on that new instance, stores each result, and finally fixes the status bar
 * and style flags. Each color getter turns R.color IDs into packed ARGB ints through
 * ContextCompat.getColor at the moment it runs, while the image getter stores only resource IDs
 * and leaves loading them to whoever draws them. The getters share no state, and each call builds
 * and returns a new section object.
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
 * Holds no data of its own until build fills a fresh copy, so an AliceTheme made with the bare
 * constructor carries only whatever values ThemeModel starts its fields with.
 */
class AliceTheme : ThemeModel() {

    /**
     * Never reads or changes the receiver. Each call creates a new AliceTheme, so two calls give
     * two independent objects with equal values.
     */
    override fun <T : ThemeModel> build(context: Context): T {
        // The sections below are requested from this concrete AliceTheme, not from the receiver. A
        // subclass that overrides only a getter therefore does not change what build returns
        // unless it also overrides build.
        val theme: AliceTheme = AliceTheme();
        // ContextCompat.getColor resolves each ID against this context's resources and theme as
        // they are at the time of the call. For example, night-qualified color values are picked
        // up only if the context is in night mode now, and a later configuration change needs
        // another build to take effect. An ID with no value throws Resources.NotFoundException.
        theme.primaryColor = ContextCompat.getColor(context, R.color.alice_primary);
        theme.secondaryColor = ContextCompat.getColor(context, R.color.alice_secondary);
        theme.allBackgroundColor = ContextCompat.getColor(context, R.color.alice_all_background);
        theme.themeBackgroundColor = ContextCompat.getColor(context, R.color.alice_theme_background);

        // None of the section getters reads the four base colors set above, and none depends on
        // another section. Their order among themselves can therefore change freely; only the two
        // flags must stay after them.
        theme.barSection = theme.getBarSection(context);
        theme.viewSection = theme.getViewSection(context);
        theme.controlSection = theme.getControlSection(context);
        theme.alertSection = theme.getAlertSection(context);
        theme.labelSection = theme.getLabelSection(context);
        theme.calendarSection = theme.getCalendarSection(context);
        theme.memberDutySection = theme.getMemberDutySection(context);
        theme.todaySection = theme.getTodaySection(context);
        theme.imageSection = theme.getImageSection(context);
        // Set after every section is assigned, so a theme built here always comes back with a light
        // status bar and not dark, whatever these flags were on the receiver.
        theme.lightStatusBarMode = true;
        theme.darkStyle = false;
        // This cast is unchecked because of type erasure. A caller asking for AliceTheme or any
        // supertype gets a working value, but asking for an unrelated ThemeModel subtype compiles
        // and then throws ClassCastException at the caller, not here.
        return theme as T;
    }

    /**
     * Fills eleven AlertSection fields by name through setters. Each line ties one resource to one
     * field, so line order does not matter here, unlike the positional constructors further down.
     */
    override fun getAlertSection(context: Context): AlertSection {
        val alertSection = AlertSection();
        alertSection.alertNavigationTitle =
            ContextCompat.getColor(context, R.color.alice_alert_navigation_title);
        alertSection.alertNavigationBackground =
            ContextCompat.getColor(context, R.color.alice_alert_navigation_background);
        alertSection.alertViewContents =
            ContextCompat.getColor(context, R.color.alice_alert_view_contents);
        alertSection.alertViewTitle =
            ContextCompat.getColor(context, R.color.alice_alert_view_title);
        alertSection.alertViewDetail =
            ContextCompat.getColor(context, R.color.alice_alert_view_detail);
        alertSection.alertViewDisable =
            ContextCompat.getColor(context, R.color.alice_alert_view_disable);
        alertSection.alertViewBorder =
            ContextCompat.getColor(context, R.color.alice_alert_view_border);
        alertSection.alertViewBackground =
            ContextCompat.getColor(context, R.color.alice_alert_view_background);
        alertSection.alertButtonActionText =
            ContextCompat.getColor(context, R.color.alice_alert_button_action_text);
        alertSection.alertButtonActionTextEmphasis =
            ContextCompat.getColor(context, R.color.alice_alert_button_action_text_emphasis);
        alertSection.alertButtonActionBackground =
            ContextCompat.getColor(context, R.color.alice_alert_button_action_background);

        return alertSection;
    }

    /**
     * Sets seven bar colors by setter. The barTabImageOn and barTabImageOff values are color ints
     * and are separate from the tab drawable IDs chosen in getImageSection, so changing one does
     * not affect the other.
     */
    override fun getBarSection(context: Context): BarSection {
        val section = BarSection()
        section.barNavigationLargeTitle =
            ContextCompat.getColor(context, R.color.alice_bar_navigation_large_title);
        section.barNavigationButtonText =
            ContextCompat.getColor(context, R.color.alice_bar_navigation_button_text);
        section.barNavigationBackground =
            ContextCompat.getColor(context, R.color.alice_bar_navigation_background);
        section.barTabImageOn = ContextCompat.getColor(context, R.color.alice_bar_tab_image_on);
        section.barTabImageOff = ContextCompat.getColor(context, R.color.alice_bar_tab_image_off);
        section.barTabBorderTop = ContextCompat.getColor(context, R.color.alice_bar_tab_border_top);
        section.barTabBackground =
            ContextCompat.getColor(context, R.color.alice_bar_tab_background);

        return section;
    }

    /**
     * Sets eighteen calendar colors by setter. Each value comes straight from the context and none
     * is derived from another, so adding a color means adding one more assignment, in any
     * position.
     */
    override fun getCalendarSection(context: Context): CalendarSection {
        val section = CalendarSection();
        section.calendarDutySummary =
            ContextCompat.getColor(context, R.color.alice_calendar_duty_summary);
        section.calendarWeek = ContextCompat.getColor(context, R.color.alice_calendar_week);
        section.calendarDate = ContextCompat.getColor(context, R.color.alice_calendar_date);
        section.calendarHoliday = ContextCompat.getColor(context, R.color.alice_calendar_holiday);
        section.calendarLunar = ContextCompat.getColor(context, R.color.alice_calendar_lunar);
        section.calendarEvent = ContextCompat.getColor(context, R.color.alice_calendar_event);
        section.calendarBorder = ContextCompat.getColor(context, R.color.alice_calendar_border);
        section.calendarTodayBorder =
            ContextCompat.getColor(context, R.color.alice_calendar_today_border);
        section.calendarTodayCircle =
            ContextCompat.getColor(context, R.color.alice_calendar_today_circle);
        section.calendarTodayCircleDate =
            ContextCompat.getColor(context, R.color.alice_calendar_today_circle_date);
        section.calendarTodayCircleHoliday =
            ContextCompat.getColor(context, R.color.alice_calendar_today_circle_holiday);
        section.calendarTodayCircleHolidayDate =
            ContextCompat.getColor(context, R.color.alice_calendar_today_circle_holiday_date);
        section.calendarDateSelectBackground =
            ContextCompat.getColor(context, R.color.alice_calendar_date_select_background);
        section.calendarHappydayBackground =
            ContextCompat.getColor(context, R.color.alice_calendar_happyday_background);
        section.calendarRemoveDutyColor =
            ContextCompat.getColor(context, R.color.alice_calendar_remove_duty_color);
        section.calendarRemoveDutyBackground =
            ContextCompat.getColor(context, R.color.alice_calendar_remove_duty_background);
        section.calendarRemoveDutyTransparent =
            ContextCompat.getColor(context, R.color.alice_calendar_remove_duty_transparent);
        section.calendarAddDutyBackground =
            ContextCompat.getColor(context, R.color.alice_calendar_add_duty_background);

        return section;
    }

    /**
     * Passes twenty-one color arguments by position, each binding to the ControlSection parameter
     * at the same index. All of them are Int, so swapping two lines still compiles and silently
     * swaps those two colors on screen. A new color must be inserted at the index its parameter
     * has.
     */
    override fun getControlSection(context: Context): ControlSection {
        return ControlSection(
            ContextCompat.getColor(context, R.color.alice_control_button_background),
            ContextCompat.getColor(context, R.color.alice_control_button_text),
            ContextCompat.getColor(context, R.color.alice_control_button_background_on),
            ContextCompat.getColor(context, R.color.alice_control_button_text_on),
            ContextCompat.getColor(context, R.color.alice_control_button_text_disable),
            ContextCompat.getColor(context, R.color.alice_control_button_action_text),
            ContextCompat.getColor(context, R.color.alice_control_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.alice_control_button_action_background),
            ContextCompat.getColor(context, R.color.alice_control_button_image_on),
            ContextCompat.getColor(context, R.color.alice_control_button_image_off),
            ContextCompat.getColor(context, R.color.alice_control_button02_background),
            ContextCompat.getColor(context, R.color.alice_control_button02_text),
            ContextCompat.getColor(context, R.color.alice_control_button03_background),
            ContextCompat.getColor(context, R.color.alice_control_button03_text),
            ContextCompat.getColor(context, R.color.alice_control_basic_button_action_text),
            ContextCompat.getColor(context, R.color.alice_control_basic_button_action_text_emphasis),
            ContextCompat.getColor(context, R.color.alice_control_switch_box_on),
            ContextCompat.getColor(context, R.color.alice_control_switch_box_off),
            ContextCompat.getColor(context, R.color.alice_control_switch_icon_on),
            ContextCompat.getColor(context, R.color.alice_control_switch_icon_off),
            ContextCompat.getColor(context, R.color.alice_control_option_button_bg_off)
        );
    }

    /**
     * Never uses context. Every value is a resource ID from R.drawable or R.raw, kept as an Int
     * and turned into an image only when a view loads it. Seven groups are built independently and
     * attached to one new ImageSection at the end.
     */
    override fun getImageSection(context: Context): ImageSection {
        val navigationImage = NavigationImage();
        // The navigation, tab, list, button and icon IDs all use names without the alice_ prefix.
        // Only ThemeImage below points at alice_ artwork, so changing those alice_ files alters
        // just the images this class lists there.
        navigationImage.memberDuty = R.drawable.navi_bt_memberduty;
        navigationImage.share = R.drawable.navi_bt_share;
        navigationImage.group = R.drawable.navi_bt_groupboard;
        navigationImage.setting = R.drawable.navi_bt_list_setting;
        navigationImage.add = R.drawable.navi_bt_add;
        navigationImage.event = R.drawable.navi_bt_event;
        navigationImage.done = R.drawable.navi_bt_ok;
        navigationImage.unfold = R.drawable.navi_bt_cal_arrow;
        navigationImage.fold = R.drawable.navi_bt_arrow2;
        navigationImage.delete = R.drawable.navi_bt_del;
        navigationImage.alarmAll = R.drawable.navi_bt_alarm_all;
        navigationImage.close = R.drawable.navi_bt_close;
        navigationImage.back = R.drawable.navi_bt_back;
        navigationImage.next = R.drawable.navi_bt_next;
        navigationImage.home = R.drawable.navi_bt_home;
        navigationImage.refresh = R.drawable.navi_bt_refresh;
        navigationImage.vibrate = R.drawable.navi_bt_vibrate;
        navigationImage.manageMember = R.drawable.navi_bt_manage_member;
        navigationImage.inviteFriend = R.drawable.navi_bt_invite_friend;
        navigationImage.changeLeader = R.drawable.navi_bt_change_leader;
        navigationImage.stats = R.drawable.navi_bt_analysis;
        navigationImage.memberDutyTag = R.drawable.navi_bt_memberduty_tag;
        navigationImage.hamburger = R.drawable.navi_bt_hamburger;
        navigationImage.pencil = R.drawable.navi_bt_i_pencil;
        navigationImage.search = R.drawable.navi_bt_search;

        // Tabs come in pairs: the base field and its On counterpart each point at a separate
        // drawable, so both must be updated together when a tab icon changes.
        val tabImage = TabImage();
        tabImage.today = R.drawable.tab_today_w;
        tabImage.todayOn = R.drawable.tab_today_on;
        tabImage.calendar = R.drawable.tab_cal_w;
        tabImage.calendarOn = R.drawable.tab_cal_on;
        tabImage.group = R.drawable.tab_group_w;
        tabImage.groupOn = R.drawable.tab_group_on;
        tabImage.community = R.drawable.tab_comm_w;
        tabImage.communityOn = R.drawable.tab_comm_on;
        tabImage.setup = R.drawable.tab_setup_w;
        tabImage.setupOn = R.drawable.tab_setup_on;

        // Thirteen IDs passed by position. As with the color constructors, each one binds by index
        // to a ListImage parameter, and reordering these lines reassigns the images without any
        // compiler error.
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
        );

        // Eleven IDs taken from R.raw rather than R.drawable, so each one names a raw resource
        // file. Their order follows SetupImage's parameter order, just like the other positional
        // constructors.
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

        // Uses named arguments, so each ID is bound by name and these lines can be reordered
        // without changing which image goes where.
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

        // Only memberCount is named, so any other IconImage parameter must have a default for this
        // call to compile.
        val iconImage = IconImage(
            memberCount = R.drawable.group_i_member
        )
        // Passes forty-three IDs by position, and several drawables fill more than one slot.
        // alice_drink and alice_setup_card appear three times each, and alice_cat, alice_card and
        // alice_rabbit twice each. Editing one of those files changes every slot that names it. To
        // give one slot its own image, replace the ID at that position only.
        val themeImage = ThemeImage(
            R.drawable.alice_img_bg,
            R.drawable.alice_nav_pattern,
            R.drawable.alice_teacup,
            R.drawable.alice_rabbit,
            R.drawable.alice_alice,
            R.drawable.alice_drink,
            R.drawable.alice_cat,
            R.drawable.alice_tab_pattern,
            R.drawable.alice_duty_summary,
            R.drawable.alice_drink,
            R.drawable.alice_cat,
            R.drawable.alice_card,
            R.drawable.alice_drink,
            R.drawable.alice_card,
            R.drawable.alice_rabbit,
            R.drawable.alice_alert,
            R.drawable.alice_intro,
            R.drawable.alice_list_i01,
            R.drawable.alice_list_i02,
            R.drawable.alice_group_basic01,
            R.drawable.alice_group_basic02,
            R.drawable.alice_alarm01,
            R.drawable.alice_alarm02,
            R.drawable.alice_alarm03,
            R.drawable.alice_alarm04,
            R.drawable.alice_alarm05,
            R.drawable.alice_alarm06,
            R.drawable.alice_alarm07,
            R.drawable.alice_alarm08,
            R.drawable.alice_alarm09,
            R.drawable.alice_alarm10,
            R.drawable.alice_setup_soldier,
            R.drawable.alice_setup_cake,
            R.drawable.alice_setup_card,
            R.drawable.alice_setup_clock,
            R.drawable.alice_setup_key,
            R.drawable.alice_setup_card,
            R.drawable.alice_setup_card,
            R.drawable.alice_setup_jam,
            R.drawable.alice_setup_percent,
            R.drawable.alice_setup_flower,
            R.drawable.alice_setup_lock,
            R.drawable.alice_setup_unlock
        );

        // Starts empty and is filled by setters. Each of the seven groups built above is attached
        // exactly once, and no group is shared with any other section.
        val section = ImageSection();
        section.navigationImage = navigationImage;
        section.tabImage = tabImage;
        section.listImage = listImage;
        section.setupImage = setupImage;
        section.buttonImage = buttonImage;
        section.iconImage = iconImage;
        section.themeImage = themeImage;
        return section;
    }

    /**
     * Four label colors, set by field name, so the order of these lines carries no meaning.
     */
    override fun getLabelSection(context: Context): LabelSection {
        val section = LabelSection();
        section.labelLabel = ContextCompat.getColor(context, R.color.alice_label_label);
        section.labelLabelText = ContextCompat.getColor(context, R.color.alice_label_label_text);
        section.labelGray = ContextCompat.getColor(context, R.color.alice_label_gray);
        section.labelText = ContextCompat.getColor(context, R.color.alice_label_text);

        return section;
    }

    /**
     * Twelve colors passed by position to MemberDutySection, with the same index-binding rule as
     * ControlSection. The trailing comma after the last argument is allowed by Kotlin and has no
     * effect.
     */
    override fun getMemberDutySection(context: Context): MemberDutySection {
        return MemberDutySection(
            ContextCompat.getColor(context, R.color.alice_memberduty_myname),
            ContextCompat.getColor(context, R.color.alice_memberduty_membername),
            ContextCompat.getColor(context, R.color.alice_memberduty_week),
            ContextCompat.getColor(context, R.color.alice_memberduty_week_background),
            ContextCompat.getColor(context, R.color.alice_memberduty_holiday),
            ContextCompat.getColor(context, R.color.alice_memberduty_border),
            ContextCompat.getColor(context, R.color.alice_memberduty_today_border),
            ContextCompat.getColor(context, R.color.alice_memberduty_today_background),
            ContextCompat.getColor(context, R.color.alice_memberduty_happyday_background),
            ContextCompat.getColor(context, R.color.alice_memberduty_group),
            ContextCompat.getColor(context, R.color.alice_memberduty_group_background),
            ContextCompat.getColor(context, R.color.alice_memberduty_remove_duty_color),
        )
    }

    /**
     * Three colors by position. The two list backgrounds are distinct resources, and swapping
     * their lines swaps which background goes with background1 and background2 in TodaySection.
     */
    override fun getTodaySection(context: Context): TodaySection {
        return TodaySection(
            ContextCompat.getColor(context, R.color.alice_today_list_title),
            ContextCompat.getColor(context, R.color.alice_today_list_background1),
            ContextCompat.getColor(context, R.color.alice_today_list_background2),
        )
    }

    /**
     * Twenty colors passed by position. The blank lines only group them for reading, into list,
     * group header and footer, text field and font colors, and do not affect how arguments bind to
     * ViewSection's parameters.
     */
    override fun getViewSection(context: Context): ViewSection {
        return ViewSection(
            ContextCompat.getColor(context, R.color.alice_view_list_background),
            ContextCompat.getColor(context, R.color.alice_view_list_border_bottom),
            ContextCompat.getColor(context, R.color.alice_view_list_title),
            ContextCompat.getColor(context, R.color.alice_view_list_subtilte),
            ContextCompat.getColor(context, R.color.alice_view_list_detail),
            ContextCompat.getColor(context, R.color.alice_view_list_icon),

            ContextCompat.getColor(context, R.color.alice_view_group_header),
            ContextCompat.getColor(context, R.color.alice_view_group_header_background),
            ContextCompat.getColor(context, R.color.alice_view_group_footer),

            ContextCompat.getColor(context, R.color.alice_view_list_text_field),
            ContextCompat.getColor(context, R.color.alice_view_list_text_placeholder),
            ContextCompat.getColor(context, R.color.alice_view_list_text_disable),

            ContextCompat.getColor(context, R.color.alice_view_font),
            ContextCompat.getColor(context, R.color.alice_view_font_sub),
            ContextCompat.getColor(context, R.color.alice_view_font_guide),
            ContextCompat.getColor(context, R.color.alice_view_font_disable),
            ContextCompat.getColor(context, R.color.alice_view_font_checkbox),
            ContextCompat.getColor(context, R.color.alice_view_font_checkbox_on),
            ContextCompat.getColor(context, R.color.alice_view_font_emphasis),
            ContextCompat.getColor(context, R.color.alice_view_font_theme),
        )
    }
}
