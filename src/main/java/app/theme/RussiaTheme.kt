/*
 * Builds the Russia-styled ThemeModel. build creates a fresh RussiaTheme and resolves its four
 * base colors through the given Context. It then fills each section by calling this class's own
 * section getters on that new instance. The color getters turn R.color IDs into packed ARGB ints
 * when they run, so a built theme keeps the values its Context had at that moment and must be
 * rebuilt to pick up other resource values. getImageSection stores drawable and raw-resource IDs
 * for consumers to load later. No getter reads instance state, so the getters can run in any order
 * and on any instance.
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
 * Russia Theme
 */
class RussiaTheme : ThemeModel() {
	/**
	 * Sets theme property object.
	 */
	override fun <T : ThemeModel?> build(context: Context): T {
		// themes
		val themeModel = RussiaTheme()

		// colors
		themeModel.primaryColor = ContextCompat.getColor(context, R.color.russia_primary)
		// ContextCompat.getColor throws Resources.NotFoundException for an ID with no resource
		// behind it, so every russia_* color named in this file must exist in the module's color
		// resources.
		themeModel.secondaryColor = ContextCompat.getColor(context, R.color.russia_secondary)
		themeModel.allBackgroundColor =
			ContextCompat.getColor(context, R.color.russia_all_background)
		themeModel.themeBackgroundColor =
			ContextCompat.getColor(context, R.color.russia_theme_background)

		// sections
		themeModel.barSection = themeModel.getBarSection(context)
		// These getters run on themeModel, not this. Because RussiaTheme is final, both reach the
		// same overrides below. None of them reads instance fields, so the section assignments can
		// be reordered without changing the result.
		themeModel.viewSection = themeModel.getViewSection(context)
		themeModel.controlSection = themeModel.getControlSection(context)
		themeModel.alertSection = themeModel.getAlertSection(context)
		themeModel.labelSection = themeModel.getLabelSection(context)
		themeModel.calendarSection = themeModel.getCalendarSection(context)
		themeModel.memberDutySection = themeModel.getMemberDutySection(context)
		themeModel.todaySection = themeModel.getTodaySection(context)
		// The context passed here goes unused by getImageSection, because the image section holds
		// resource IDs rather than resolved values.
		themeModel.imageSection = themeModel.getImageSection(context)

		// status
		themeModel.lightStatusBarMode = true
		// Both flags are set last, after every section has been filled in.
		themeModel.darkStyle = false
		// The cast to T is unchecked because T is erased at runtime. It holds only when the
		// caller's T is RussiaTheme or a supertype such as ThemeModel. With any other T, the
		// ClassCastException appears where the caller first uses the result as that type, not on
		// this line.
		return themeModel as T
	}

	/**
	 * Sets alert property object.
	 */
	override fun getAlertSection(context: Context): AlertSection {
		// Built with apply on a no-argument constructor, so any AlertSection property not assigned
		// in this block keeps whatever initial value AlertSection gives it.
		return AlertSection().apply {
			alertNavigationTitle =
				ContextCompat.getColor(context, R.color.russia_alert_navigation_title)
			alertNavigationBackground =
				ContextCompat.getColor(context, R.color.russia_alert_navigation_background)
			// Contents, title, detail and disable are four separate text colors for the alert
			// body. The border and background colors follow them.
			alertViewContents = ContextCompat.getColor(context, R.color.russia_alert_view_contents)
			alertViewTitle = ContextCompat.getColor(context, R.color.russia_alert_view_title)
			alertViewDetail = ContextCompat.getColor(context, R.color.russia_alert_view_detail)
			alertViewDisable = ContextCompat.getColor(context, R.color.russia_alert_view_disable)
			alertViewBorder = ContextCompat.getColor(context, R.color.russia_alert_view_border)
			alertViewBackground =
				ContextCompat.getColor(context, R.color.russia_alert_view_background)
			// Alert action buttons take three colors: normal text, emphasized text and background.
			// This mirrors the controlButtonAction trio in getControlSection, which resolves its
			// own russia_control_* resources.
			alertButtonActionText =
				ContextCompat.getColor(context, R.color.russia_alert_button_action_text)
			alertButtonActionTextEmphasis =
				ContextCompat.getColor(context, R.color.russia_alert_button_action_text_emphasis)
			alertButtonActionBackground =
				ContextCompat.getColor(context, R.color.russia_alert_button_action_background)
		}
	}

	/**
	 * Sets bar property object.
	 */
	override fun getBarSection(context: Context): BarSection {
		// Each call builds a new BarSection and resolves its colors again, because nothing here is
		// cached between build calls.
		return BarSection().apply {
			barNavigationLargeTitle =
				ContextCompat.getColor(context, R.color.russia_bar_navigation_large_title)
			barNavigationButtonText =
				ContextCompat.getColor(context, R.color.russia_bar_navigation_button_text)
			barNavigationBackground =
				ContextCompat.getColor(context, R.color.russia_bar_navigation_background)
			// Tab icon tint has separate on and off colors. The tab icon drawables themselves come
			// from the TabImage pairs in getImageSection.
			barTabImageOn = ContextCompat.getColor(context, R.color.russia_bar_tab_image_on)
			barTabImageOff = ContextCompat.getColor(context, R.color.russia_bar_tab_image_off)
			// Besides the fill from barTabBackground, the tab bar gets a separate color for its
			// top border.
			barTabBorderTop = ContextCompat.getColor(context, R.color.russia_bar_tab_border_top)
			barTabBackground = ContextCompat.getColor(context, R.color.russia_bar_tab_background)
		}
	}

	/**
	 * Sets calendar property object.
	 */
	override fun getCalendarSection(context: Context): CalendarSection {
		// Like the alert and bar sections, this uses apply, so calendar properties not listed here
		// keep CalendarSection's initial values.
		return CalendarSection().apply {
			calendarDutySummary =
				ContextCompat.getColor(context, R.color.russia_calendar_duty_summary)
			calendarWeek = ContextCompat.getColor(context, R.color.russia_calendar_week)
			calendarDate = ContextCompat.getColor(context, R.color.russia_calendar_date)
			calendarHoliday = ContextCompat.getColor(context, R.color.russia_calendar_holiday)
			calendarLunar = ContextCompat.getColor(context, R.color.russia_calendar_lunar)
			calendarEvent = ContextCompat.getColor(context, R.color.russia_calendar_event)
			calendarBorder = ContextCompat.getColor(context, R.color.russia_calendar_border)
			// The today cell has its own border color, separate from calendarBorder used for the
			// other cells.
			calendarTodayBorder =
				ContextCompat.getColor(context, R.color.russia_calendar_today_border)
			// The today circle has four colors: the circle itself, a date drawn on it, and the
			// holiday variants of both.
			calendarTodayCircle =
				ContextCompat.getColor(context, R.color.russia_calendar_today_circle)
			calendarTodayCircleDate =
				ContextCompat.getColor(context, R.color.russia_calendar_today_circle_date)
			calendarTodayCircleHoliday =
				ContextCompat.getColor(context, R.color.russia_calendar_today_circle_holiday)
			calendarTodayCircleHolidayDate =
				ContextCompat.getColor(context, R.color.russia_calendar_today_circle_holiday_date)
			calendarDateSelectBackground =
				ContextCompat.getColor(context, R.color.russia_calendar_date_select_background)
			calendarHappydayBackground =
				ContextCompat.getColor(context, R.color.russia_calendar_happyday_background)
			// Removing a duty uses three resources: a color, a background and one named
			// transparent. Adding a duty uses only the background below.
			calendarRemoveDutyColor =
				ContextCompat.getColor(context, R.color.russia_calendar_remove_duty_color)
			calendarRemoveDutyBackground =
				ContextCompat.getColor(context, R.color.russia_calendar_remove_duty_background)
			calendarRemoveDutyTransparent =
				ContextCompat.getColor(context, R.color.russia_calendar_remove_duty_transparent)
			calendarAddDutyBackground =
				ContextCompat.getColor(context, R.color.russia_calendar_add_duty_background)
		}
	}

	/**
	 * Sets control property object.
	 */
	override fun getControlSection(context: Context): ControlSection {
		// ControlSection is built with named constructor arguments, so their order here does not
		// matter. If ControlSection gains a parameter without a default, this call stops compiling
		// until that parameter is supplied.
		return ControlSection(
			controlButtonBackground = ContextCompat.getColor(
				context,
				R.color.russia_control_button_background
			),
			controlButtonText = ContextCompat.getColor(context, R.color.russia_control_button_text),
			controlButtonBackgroundOn = ContextCompat.getColor(
				context,
				R.color.russia_control_button_background_on
			),
			controlButtonTextOn = ContextCompat.getColor(
				context,
				R.color.russia_control_button_text_on
			),
			controlButtonTextDisable = ContextCompat.getColor(
				context,
				R.color.russia_control_button_text_disable
			),
			controlButtonActionText = ContextCompat.getColor(
				context,
				R.color.russia_control_button_action_text
			),
			controlButtonActionTextEmphasis = ContextCompat.getColor(
				context,
				R.color.russia_control_button_action_text_emphasis
			),
			controlButtonActionBackground = ContextCompat.getColor(
				context,
				R.color.russia_control_button_action_background
			),
			controlButtonImageOn = ContextCompat.getColor(
				context,
				R.color.russia_control_button_image_on
			),
			controlButtonImageOff = ContextCompat.getColor(
				context,
				R.color.russia_control_button_image_off
			),
			controlButton02Background = ContextCompat.getColor(
				context,
				R.color.russia_control_button02_background
			),
			controlButton02Text =
				ContextCompat.getColor(context, R.color.russia_control_button02_text),
			controlButton03Background = ContextCompat.getColor(
				context,
				R.color.russia_control_button03_background
			),
			controlButton03Text =
				ContextCompat.getColor(context, R.color.russia_control_button03_text),
			controlBasicButtonActionText = ContextCompat.getColor(
				context,
				R.color.russia_control_basic_button_action_text
			),
			controlBasicButtonActionTextEmphasis = ContextCompat.getColor(
				context,
				R.color.russia_control_basic_button_action_text_emphasis
			),
			controlSwitchBoxOn = ContextCompat.getColor(context, R.color.russia_control_switch_box_on),
			controlSwitchBoxOff = ContextCompat.getColor(context, R.color.russia_control_switch_box_off),
			controlSwitchIconOn = ContextCompat.getColor(context, R.color.russia_control_switch_icon_on),
			controlSwitchIconOff = ContextCompat.getColor(context, R.color.russia_control_switch_icon_off),
			controlOptionButtonBgOff = ContextCompat.getColor(
				context,
				R.color.russia_control_option_button_bg_off
			)
		)
	}

	/**
	 * Sets image property Object
	 */
	override fun getImageSection(context: Context): ImageSection {
		// Every value in this section is a resource ID, not a loaded drawable. Nothing is decoded
		// until a consumer passes an ID to the resource APIs, so a wrong ID only fails there.
		return ImageSection().apply {
			// The navigation, tab, list, button and icon images point at drawables without the
			// russia_ prefix. Only themeImage below uses russia_* drawables.
			navigationImage = NavigationImage().apply {
				memberDuty = R.drawable.navi_bt_memberduty
				share = R.drawable.navi_bt_share
				group = R.drawable.navi_bt_groupboard
				setting = R.drawable.navi_bt_list_setting
				add = R.drawable.navi_bt_add
				event = R.drawable.navi_bt_event
				done = R.drawable.navi_bt_ok
				// unfold and fold point at two different drawables, navi_bt_cal_arrow and
				// navi_bt_arrow2, rather than one image rotated.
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
			// The tabs come in pairs, a plain field and its On counterpart, for five tabs: today,
			// calendar, group, community and setup.
			tabImage = TabImage().apply {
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
			// alarm points to list_i_bell while alarmOff points to list_bt_bell_w; check the
			// drawable before renaming either.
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
			// SetupImage refers to R.raw resources rather than R.drawable. Consumers must open
			// these as raw resources; passing them to drawable loaders fails.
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
			// checkOff and checkOn, and stickerHistoryOff and stickerHistoryOn, are the two toggle
			// pairs here. The remaining buttons have a single image.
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
			// IconImage takes only the memberCount drawable.
			iconImage = IconImage(
				memberCount = R.drawable.group_i_member
			)
			// themeBarNavigationPattern is 0, and 0 is never a valid Android resource ID, so code
			// loading this field must check for it first. Several drawables are shared.
			// russia_cathedral and russia_people each serve a tab and an add-duty image.
			// russia_accordion serves an add-duty image and a member-duty row. russia_setup_snow
			// serves setupHappyday, setupCalendar and setupHamster. Editing one of these files
			// changes every place that uses it.
			themeImage = ThemeImage(
				themeBackgroundImage = R.drawable.russia_img_bg,
				themeBarNavigationPattern = 0,
				themeBarTab01On = R.drawable.russia_squirrel,
				themeBarTab02On = R.drawable.russia_matryoshka,
				themeBarTab03On = R.drawable.russia_cathedral,
				themeBarTab04On = R.drawable.russia_people,
				themeBarTab05On = R.drawable.russia_guitar,
				themeBarTabPattern = R.drawable.russia_tab_pattern,
				themeCalendarDutySummary = R.drawable.russia_duty_summary,
				themeCalendarAddDutyNextMonth1 = R.drawable.russia_accordion,
				themeCalendarAddDutyNextMonth2 = R.drawable.russia_cathedral,
				themeCalendarAddDutyNextMonth3 = R.drawable.russia_people,
				themeMemberDutyFirstRow01 = R.drawable.russia_matryoshkas,
				themeMemberDutyFirstRow02 = R.drawable.russia_accordion,
				themeMemberDutyFirstRow03 = R.drawable.russia_bird,
				themeAlertNavigation = R.drawable.russia_alert,
				themeIntro = R.drawable.russia_intro,
				themeViewList01 = R.drawable.russia_list_i01,
				themeViewList02 = R.drawable.russia_list_i02,
				themeGroupBasic01 = R.drawable.russia_group_basic01,
				themeGroupBasic02 = R.drawable.russia_group_basic02,
				themeAlarmImg01 = R.drawable.russia_alarm01,
				themeAlarmImg02 = R.drawable.russia_alarm02,
				themeAlarmImg03 = R.drawable.russia_alarm03,
				themeAlarmImg04 = R.drawable.russia_alarm04,
				themeAlarmImg05 = R.drawable.russia_alarm05,
				themeAlarmImg06 = R.drawable.russia_alarm06,
				themeAlarmImg07 = R.drawable.russia_alarm07,
				themeAlarmImg08 = R.drawable.russia_alarm08,
				themeAlarmImg09 = R.drawable.russia_alarm09,
				themeAlarmImg10 = R.drawable.russia_alarm10,
				setupTheme = R.drawable.russia_setup_face,
				setupDuty = R.drawable.russia_setup_hut,
				setupHappyday = R.drawable.russia_setup_snow,
				setupAlarm = R.drawable.russia_setup_tree,
				setupScreen = R.drawable.russia_setup_accordion,
				setupCalendar = R.drawable.russia_setup_snow,
				setupHamster = R.drawable.russia_setup_snow,
				setupSupport = R.drawable.russia_setup_flower,
				setupPremium = R.drawable.russia_setup_bird,
				setupStore = R.drawable.russia_setup_bread,
				setupLock = R.drawable.russia_setup_lock,
				setupUnlock = R.drawable.russia_setup_unlock
			)
		}
	}

	/**
	 * Sets label property object.
	 */
	override fun getLabelSection(context: Context): LabelSection {
		// The label section has four colors: the label itself, text on the label, a gray, and
		// plain label text.
		return LabelSection().apply {
			labelLabel = ContextCompat.getColor(context, R.color.russia_label_label)
			labelLabelText = ContextCompat.getColor(context, R.color.russia_label_label_text)
			labelGray = ContextCompat.getColor(context, R.color.russia_label_gray)
			labelText = ContextCompat.getColor(context, R.color.russia_label_text)
		}
	}

	/**
	 * Sets memberDuty property object.
	 */
	override fun getMemberDutySection(context: Context): MemberDutySection {
		// Built with named arguments like ControlSection. The member-duty colors repeat the
		// calendar's pattern (week, holiday, border, today, happyday, remove duty) but use
		// russia_memberduty_* resources, so the two screens can be tuned separately.
		return MemberDutySection(
			memberdutyMyname = ContextCompat.getColor(context, R.color.russia_memberduty_myname),
			memberdutyMembername = ContextCompat.getColor(context, R.color.russia_memberduty_membername),
			memberdutyWeek = ContextCompat.getColor(context, R.color.russia_memberduty_week),
			memberdutyWeekBackground = ContextCompat.getColor(
				context,
				R.color.russia_memberduty_week_background
			),
			memberdutyHoliday = ContextCompat.getColor(context, R.color.russia_memberduty_holiday),
			memberdutyBorder = ContextCompat.getColor(context, R.color.russia_memberduty_border),
			memberdutyTodayBorder = ContextCompat.getColor(context, R.color.russia_memberduty_today_border),
			memberdutyTodayBackground = ContextCompat.getColor(
				context,
				R.color.russia_memberduty_today_background
			),
			memberdutyHappydayBackground = ContextCompat.getColor(
				context,
				R.color.russia_memberduty_happyday_background
			),
			memberdutyGroup = ContextCompat.getColor(context, R.color.russia_memberduty_group),
			memberdutyGroupBackground = ContextCompat.getColor(
				context,
				R.color.russia_memberduty_group_background
			),
			memberdutyRemoveDutyColor = ContextCompat.getColor(
				context,
				R.color.russia_memberduty_remove_duty_color
			)
		)
	}

	/**
	 * Sets today property object.
	 */
	override fun getTodaySection(context: Context): TodaySection {
		// todayListBackground1 and todayListBackground2 resolve two separate resources, so both
		// must exist even if they are set to the same color.
		return TodaySection(
			todayListTitle = ContextCompat.getColor(context, R.color.russia_today_list_title),
			todayListBackground1 = ContextCompat.getColor(context, R.color.russia_today_list_background1),
			todayListBackground2 = ContextCompat.getColor(context, R.color.russia_today_list_background2)
		)
	}

	/**
	 * Sets view property object.
	 */
	override fun getViewSection(context: Context): ViewSection {
		// viewListSubtitle reads the resource russia_view_list_subtilte, spelled as it stands. The
		// property and the resource names differ, so a rename must touch the color resource as
		// well.
		return ViewSection(
			viewListBackground = ContextCompat.getColor(context, R.color.russia_view_list_background),
			viewListBorderBottom = ContextCompat.getColor(context, R.color.russia_view_list_border_bottom),
			viewListTitle = ContextCompat.getColor(context, R.color.russia_view_list_title),
			viewListSubtitle = ContextCompat.getColor(context, R.color.russia_view_list_subtilte),
			viewListDetail = ContextCompat.getColor(context, R.color.russia_view_list_detail),
			viewListIcon = ContextCompat.getColor(context, R.color.russia_view_list_icon),
			viewGroupHeader = ContextCompat.getColor(context, R.color.russia_view_group_header),
			viewGroupHeaderBackground = ContextCompat.getColor(
				context,
				R.color.russia_view_group_header_background
			),
			viewGroupFooter = ContextCompat.getColor(context, R.color.russia_view_group_footer),
			viewListTextField = ContextCompat.getColor(context, R.color.russia_view_list_text_field),
			viewListTextPlaceholder = ContextCompat.getColor(
				context,
				R.color.russia_view_list_text_placeholder
			),
			viewListTextDisable = ContextCompat.getColor(
				context,
				R.color.russia_view_list_text_disable
			),
			viewFont = ContextCompat.getColor(context, R.color.russia_view_font),
			viewFontSub = ContextCompat.getColor(context, R.color.russia_view_font_sub),
			viewFontGuide = ContextCompat.getColor(context, R.color.russia_view_font_guide),
			viewFontDisable = ContextCompat.getColor(context, R.color.russia_view_font_disable),
			viewFontCheckbox = ContextCompat.getColor(context, R.color.russia_view_font_checkbox),
			viewFontCheckboxOn = ContextCompat.getColor(context, R.color.russia_view_font_checkbox_on),
			viewFontEmphasis = ContextCompat.getColor(context, R.color.russia_view_font_emphasis),
			viewFontTheme = ContextCompat.getColor(context, R.color.russia_view_font_theme)
		)
	}
}
