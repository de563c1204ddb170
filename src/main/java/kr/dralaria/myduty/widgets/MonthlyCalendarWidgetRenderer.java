/*
 * Renders a monthly duty calendar into an app widget's RemoteViews. update is the single public
 * entry point. It loads the user's duty model, this widget's saved settings and the shown month's
 * schedules (optionally with the neighboring months) into fields. It then paints the header and
 * background bitmaps, clears and refills six week rows of seven day cells, and finally builds the
 * bottom summary. The private helpers read those fields and the WidgetHelper's date list, so they
 * only make sense after update has set them, in that order; a group member chosen in the settings
 * switches the data source from the user's own schedule to that member's.
 */
package kr.dralaria.myduty.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CalendarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import hirondelle.date4j.DateTime;
import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.HappyDayModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.core.misc.NumberFormatUtils;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.SupportLanguageEnum;
import kr.dralaria.myduty.enums.WidgetThemeEnum;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.helpers.DutyTextColorHelper;
import kr.dralaria.myduty.helpers.EmojiHelper;
import kr.dralaria.myduty.helpers.HolidayHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.VisibleDutyUnitHelper;
import kr.dralaria.myduty.helpers.WidgetHelper;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.WeekdayUtils;
import kr.dralaria.myduty.models.DoubleSideFromToModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.WidgetSettingModel;

public class MonthlyCalendarWidgetRenderer {
	/**
	 * Supplies the shown year and month, the start day of the week and the flat list of dates laid
	 * out in the grid, which every cell index points into.
	 */
	private WidgetHelper                      widgetHelper;
	private Resources                         resources;
	/**
	 * Settings for this widget instance, replaced on every update from SharedPrefs or from
	 * defaults; theme, font size and visibility choices are all read from here.
	 */
	private WidgetSettingModel                widgetSetting;
	/**
	 * Current date at the last update, compared by equals with each cell's date to mark the today
	 * cell.
	 */
	private DateTime today;
	/**
	 * Year and month being shown, copied from the helper at the start of update; fillDayCells uses
	 * month to decide whether the fifth and sixth rows belong to it.
	 */
	private int                               year;
	private int                               month;
	/**
	 * Set when the settings resolve to another group member; null means the calendar shows the
	 * signed-in user's own duties.
	 */
	private GroupMemberModel                  groupMember;
	/**
	 * Duty units keyed by duty unit id, looked up with the id stored on each schedule entry.
	 */
	private Map<String, DutyUnitModel>        dutyUnits;
	/**
	 * Schedules of the shown month keyed by a "yyyy-MM-dd" string, e.g. "2024-03-05"; null hides
	 * every badge and skips the summary counts.
	 */
	private Map<String, DutyScheduleModel>    dutyScheduleMap;
	/**
	 * Neighbor-month schedules, loaded only when prev/next duties are visible and reset to null
	 * otherwise.
	 */
	private Map<String, DutyScheduleModel>    prevMonthDutyScheduleMap;
	private Map<String, DutyScheduleModel>    nextMonthDutyScheduleMap;
	/**
	 * Year/month pairs of the neighboring months; non-null exactly when isVisiblePrevNextMonthDuty
	 * is on, the only case in which bindDutyBadge reads it.
	 */
	private DoubleSideFromToModel             prevNextMonthRange;
	/**
	 * Weekday label lists, one per supported start day, each indexed by the cell column 0 to 6.
	 */
	private List<String>                      sundayWeekdays;
	private List<String>                      mondayWeekdays;
	private List<String>                      saturdayWeekdays;
	/**
	 * Passed to HolidayHelper with each date, so holiday coloring depends on whether holidays are
	 * shown.
	 */
	private boolean                           holidayVisible;
	/**
	 * Resolved once in the constructor and used for the today text in the header.
	 */
	private final int                         whiteColor;
	private final int                         blackColor;
	/**
	 * Orders duty units by title with String.compareTo, which is case-sensitive and goes by
	 * character code, so the summary order does not depend on the order in which units were first
	 * met.
	 */
	private final Comparator<DutyUnitModel>   dutyUnitTitleComparator = new Comparator<DutyUnitModel>() {
		@Override
		public int compare(DutyUnitModel dutyUnitModel1, DutyUnitModel dutyUnitModel2) {
			return dutyUnitModel1.getTitle().compareTo(dutyUnitModel2.getTitle());
		}
	};

	/**
	 * Keeps the resources and prepares weekday labels for Saturday, Sunday and Monday starts up
	 * front, so per-cell binding only has to pick a list by the helper's start day.
	 */
	public MonthlyCalendarWidgetRenderer(Context context, WidgetHelper helper) {
		this.widgetHelper = helper;
		this.resources = context.getResources();
		this.saturdayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.SATURDAY);
		this.sundayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.SUNDAY);
		this.mondayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.MONDAY);
		this.whiteColor = resources.getColor(R.color.common_color_white);
		this.blackColor = resources.getColor(R.color.common_color_black);
	}

	/**
	 * Widget week rows 초기화
	 */
	private void clearWeekRows(Context context, RemoteViews views) {
		// RemoteViews.addView appends children, so each of the six row containers is emptied
		// before fillDayCells adds seven new cells; without this every update would stack another
		// week of cells onto the old ones.
		for (int i = 1; i <= 6; i++) {
			String weekRowName = String.format(Locale.US, "view_widget_monthly_duty_calendar_weeks_week_%d_layout", i);
			// Row ids are looked up by name at runtime, so the layout must define week_1 to week_6
			// ids with exactly this pattern; getIdentifier returns 0 for a name it cannot find.
			int resName = context.getResources().getIdentifier(weekRowName, "id", context.getPackageName());
			views.removeAllViews(resName);
		}
	}

	/**
	 * Widget item layout bind
	 */
	private void fillDayCells(Context context, RemoteViews views, String scheduleColumnDate, int period) {
		// Looked up once here and passed to bindDayLabels for every cell.
		String languageCode = AndroidUtils.getSystemLanguage();
		SupportLanguageEnum languageEnum = SupportLanguageEnum.getLanguageEnumByCode(languageCode);
		int weekRow = 0;
		int weekColumn = 0;
		String weekRowName = "";
		int weekRowId = 0;
		RemoteViews weekItemView = null;
		// Row
		for (int row = 1; row <= 6; row++) {
			weekRowName = String.format(Locale.US, "view_widget_monthly_duty_calendar_weeks_week_%d_layout", row);
			weekRowId = context.getResources().getIdentifier(weekRowName, "id", context.getPackageName());
			// Any month spans at least four rows, so only rows 5 and 6 can lie wholly outside it;
			// a row whose first date is in another month is hidden. For example, a 28-day February
			// that starts in the first column ends in row 4, so rows 5 and 6 both begin in March
			// and are set to GONE.
			if (row >= 5) {
				DateTime firstItemDateTime = widgetHelper.getDatetimeList().get((row - 1) * 7);
				if (firstItemDateTime.getMonth() != month) {
					views.setViewVisibility(weekRowId, View.GONE);
					continue;
				}
				else {
					// Set back to VISIBLE explicitly, so the row shows whenever its first date
					// belongs to the shown month.
					views.setViewVisibility(weekRowId, View.VISIBLE);
				}
			}

			// Column
			for (int column = 0; column < 7; column++) {
				// Each cell is a fresh inflation of the item layout, so no background or
				// visibility from another cell carries over into it.
				weekItemView = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_duty_calendar_5x5_item);

				// The first column has no left divider at all; other columns keep the divider's
				// space but leave it invisible. Both dividers get the theme's line color.
				if (column == 0) {
					weekItemView.setViewVisibility(R.id.view_widget_duty_item_left_line, View.GONE);
				}
				else {
					weekItemView.setViewVisibility(R.id.view_widget_duty_item_left_line, View.INVISIBLE);
				}

				weekItemView.setInt(R.id.view_widget_duty_item_left_line, "setBackgroundResource", widgetSetting.theme.getLineColor());
				weekItemView.setInt(R.id.view_widget_duty_item_bottom_line, "setBackgroundResource", widgetSetting.theme.getLineColor());

				weekRow = column;
				// weekColumn is the flat index into the date list, e.g. row 3, column 4 gives 2 *
				// 7 + 4 = 18.
				weekColumn = (row - 1) * 7 + weekRow;
				bindDayLabels(context, weekColumn, weekItemView, languageEnum);
				bindDutyBadge(context, weekColumn, weekItemView, period);
				views.addView(weekRowId, weekItemView);
			}
		}
	}

	/**
	 * Widget day label bind
	 */
	private void bindDayLabels(Context context, int column, RemoteViews views, SupportLanguageEnum languageEnum) {
		// Month of the shown calendar; cells from neighbor months are drawn in the theme's
		// other-day color.
		int centerMonth = widgetHelper.getMonth();
		DateTime currentDateTime = widgetHelper.getDatetimeList().get(column);
		// Holiday lookup uses a compact "yyyyMMdd" key, e.g. 20240305, unlike the dashed key used
		// for schedules.
		String datetimeString = String.format(Locale.US, "%d%02d%02d", currentDateTime.getYear(), currentDateTime.getMonth(), currentDateTime.getDay());
		boolean isHoliday = HolidayHelper.isRealHoliday(holidayVisible, datetimeString);

		// Color precedence: other-month days first, then Sundays and holidays in the weekend
		// color, then the plain day color, so a holiday in a neighbor month is still dimmed.
		if (currentDateTime.getMonth() != centerMonth) {
			views.setTextColor(R.id.view_widget_duty_item_day_textview, resources.getColor(widgetSetting.theme.getOtherDayColor()));
		}
		else if (currentDateTime.getWeekDay() == CaldroidFragment.SUNDAY
			|| isHoliday) {
			views.setTextColor(R.id.view_widget_duty_item_day_textview, resources.getColor(R.color.widget_weekend_color));
		}
		else {
			views.setTextColor(R.id.view_widget_duty_item_day_textview, resources.getColor(widgetSetting.theme.getDayColor()));
		}

		// Today is highlighted only inside the shown month, so when today falls in a
		// neighbor-month cell of the grid it stays unmarked. The background contrasts with the
		// theme, white on BLACK and black otherwise, and the today text color overrides the color
		// chosen above.
		if (currentDateTime.getMonth() == centerMonth
			&& currentDateTime.equals(today)) {
			int todayBackgroundId;
			switch (widgetSetting.theme) {
				case BLACK: {
					todayBackgroundId = R.drawable.drawable_widget_today_color_white;
				}

				break;
				default: {
					todayBackgroundId = R.drawable.drawable_widget_today_color_black;
				}

				break;
			}

			views.setInt(R.id.view_widget_duty_item_root_layout, "setBackgroundResource", todayBackgroundId);
			views.setTextColor(R.id.view_widget_duty_item_day_textview, resources.getColor(widgetSetting.theme.getTodayColor()));
		}

		int day = currentDateTime.getDay();
		views.setTextViewText(R.id.view_widget_duty_item_day_textview, day + "");
		// Day numbers are drawn one sp smaller than the setting's font size.
		views.setTextViewTextSize(R.id.view_widget_duty_item_day_textview, TypedValue.COMPLEX_UNIT_SP, widgetSetting.fontSize - 1);

		// Only the first row, indexes 0 to 6, shows weekday names; later rows use INVISIBLE rather
		// than GONE, which keeps the label's space so their cells line up with the first row.
		if (column <= 6) {
			boolean isVisibleWeekday = false;
			String weekDayString = "";
			views.setViewVisibility(R.id.view_widget_duty_item_weekday_textview, View.VISIBLE);
			// The weekend-colored header is the Sunday column, whose index depends on the start
			// day: 1 for a Saturday start, 0 for Sunday, and 6 for Monday, which is also the
			// fallback for any other start day.
			if (widgetHelper.getStartDayOfWeek() == CaldroidFragment.SATURDAY) {
				weekDayString = this.saturdayWeekdays.get(column);
				isVisibleWeekday = column == 1 ? true : false;
			}
			else if (widgetHelper.getStartDayOfWeek() == CaldroidFragment.SUNDAY) {
				weekDayString = this.sundayWeekdays.get(column);
				isVisibleWeekday = column == 0 ? true : false;
			}
			else {
				weekDayString = this.mondayWeekdays.get(column);
				isVisibleWeekday = column == 6 ? true : false;
			}
			views.setTextViewText(R.id.view_widget_duty_item_weekday_textview, weekDayString);
			views.setTextViewTextSize(R.id.view_widget_duty_item_weekday_textview, TypedValue.COMPLEX_UNIT_SP, widgetSetting.fontSize - 1);

			if (isVisibleWeekday) {
				views.setTextColor(R.id.view_widget_duty_item_weekday_textview, resources.getColor(R.color.widget_weekend_text_color));
			}
			else {
				views.setTextColor(R.id.view_widget_duty_item_weekday_textview, resources.getColor(widgetSetting.theme.getWeekdayColor()));
			}
		}
		else {
			views.setViewVisibility(R.id.view_widget_duty_item_weekday_textview, View.INVISIBLE);
		}
	}

	/**
	 * Widget duty badge bind
	 */
	private void bindDutyBadge(Context context, int column, RemoteViews views, int period) {
		// With no units or no schedules for the shown month, every cell's badge is hidden,
		// neighbor-month cells included.
		if (this.dutyUnits == null
			|| this.dutyScheduleMap == null) {
			views.setViewVisibility(R.id.view_widget_duty_item_duty_badge_textview, View.INVISIBLE);
			return;
		}
		int centerMonth = widgetHelper.getMonth();

		DateTime currentDateTime = widgetHelper.getDatetimeList().get(column);
		int month = currentDateTime.getMonth();
		// Schedule maps are keyed "yyyy-MM-dd", e.g. "2024-03-05"; building the key with Locale.US
		// keeps the digits ASCII whatever the device locale.
		String currentDateString = String.format(Locale.US, "%d-%02d-%02d", currentDateTime.getYear(), currentDateTime.getMonth(), currentDateTime.getDay());

		DutyScheduleModel dutyScheduleModel = null;
		if (month == centerMonth) {
			if (dutyScheduleMap != null) {
				dutyScheduleModel = dutyScheduleMap.get(currentDateString);
			}
		}
		else {
			// Neighbor-month cells show a badge only when the setting allows it;
			// prevNextMonthRange is non-null in that case because update sets it under the same
			// flag.
			if (!widgetSetting.isVisiblePrevNextMonthDuty) {
				views.setViewVisibility(R.id.view_widget_duty_item_duty_badge_textview, View.INVISIBLE);
				return;
			}

			// Any month other than the previous one is treated as the next month, which holds
			// because 42 cells can span only the shown month and its two neighbors.
			if (month == prevNextMonthRange.fromMonth) {
				if (prevMonthDutyScheduleMap != null) {
					dutyScheduleModel = prevMonthDutyScheduleMap.get(currentDateString);
				}
			}
			else {
				if (nextMonthDutyScheduleMap != null) {
					dutyScheduleModel = nextMonthDutyScheduleMap.get(currentDateString);
				}
			}

			if (dutyScheduleModel == null) {
				views.setViewVisibility(R.id.view_widget_duty_item_duty_badge_textview, View.INVISIBLE);
				return;
			}
		}

		// A schedule without a unit id, or whose unit is not in dutyUnits, leaves the badge
		// hidden.
		if (dutyScheduleModel == null
			|| dutyScheduleModel.getDutyUnitId() == null) {
			views.setViewVisibility(R.id.view_widget_duty_item_duty_badge_textview, View.INVISIBLE);
			return;
		}

		DutyUnitModel dutyUnit = dutyUnits.get(dutyScheduleModel.getDutyUnitId());
		if (dutyUnit == null) {
			views.setViewVisibility(R.id.view_widget_duty_item_duty_badge_textview, View.INVISIBLE);
			return;
		}

		String dutyTitle = "";
		// With duty time enabled, timed units show start and end time on two lines joined by %n,
		// while whole-day units keep their title.
		if (widgetSetting.isShowDutyTime) {
			if (dutyUnit.isWholeDay()) {
				dutyTitle = dutyUnit.getTitle();
			}
			else {
				String fromTime = dutyUnit.getStartTime();
				String toTime = dutyUnit.getEndTime();
				dutyTitle = String.format("%s%n%s",
						DateTimeUtils.getHHmm(fromTime),
						DateTimeUtils.getHHmm(toTime));
			}
		}
		else {
			dutyTitle = dutyUnit.getTitle();
		}

		// Color.parseColor throws IllegalArgumentException on a string it cannot read, and nothing
		// here catches it, so a malformed unit color ends the whole render.
		int dutyColor = Color.parseColor(dutyUnit.getColor());
		int dutyTextColor = Color.parseColor(dutyUnit.getTextColor());
		int transparentColor = DutyTextColorHelper.getTransparentTextColor(widgetSetting.dutyTextColorMode, dutyColor, dutyTextColor);
		// The helper adjusts the base font size for this title, and the badge is then drawn one sp
		// smaller, like the day labels.
		int fontSize = widgetHelper.getAdjustedFontSize(dutyTitle, widgetSetting.fontSize);

		views.setViewVisibility(R.id.view_widget_duty_item_duty_badge_textview, View.VISIBLE);
		views.setTextViewText(R.id.view_widget_duty_item_duty_badge_textview, dutyTitle);
		views.setTextViewTextSize(R.id.view_widget_duty_item_duty_badge_textview, TypedValue.COMPLEX_UNIT_SP, fontSize - 1);

		// In transparent mode the badge has no background fill and uses a text color that
		// DutyTextColorHelper computes from the unit colors and the text color mode; otherwise the
		// unit's own fill and text colors are used.
		if (widgetSetting.isDutyBackgroundTransparent) {
			views.setTextColor(R.id.view_widget_duty_item_duty_badge_textview, transparentColor);
			views.setInt(R.id.view_widget_duty_item_duty_badge_textview, "setBackgroundColor", ContextCompat.getColor(context, R.color.common_color_transparent));
		}
		else {
			views.setTextColor(R.id.view_widget_duty_item_duty_badge_textview, dutyTextColor);
			views.setInt(R.id.view_widget_duty_item_duty_badge_textview, "setBackgroundColor", dutyColor);
		}

		// Days outside the shown month get their colors shifted to a lower alpha
		if (month != centerMonth) {
			if (widgetSetting.isDutyBackgroundTransparent) {
				views.setTextColor(R.id.view_widget_duty_item_duty_badge_textview, transparentColor - -1291845632);
			}
			else {
				views.setInt(R.id.view_widget_duty_item_duty_badge_textview, "setBackgroundColor", dutyColor - -1291845632);
				views.setTextColor(R.id.view_widget_duty_item_duty_badge_textview, dutyTextColor - -1291845632);
			}
		}
	}

	/**
	 * Widget duty summary bind
	 */
	private void bindDutySummary(Context context, RemoteViews views) {
		// The summary's owner is the selected member's user when one is set, else the signed-in
		// user; the duty model is required in both cases, and if either is missing the summary is
		// left untouched.
		UserModel user = null;
		if (groupMember != null) {
			user = groupMember.user;
		}
		else {
			user = UserDataManager.getInstance().getUserModel();
		}
		MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
		if (user == null
			|| myDutyModel == null) {
			DebugLog.log(this, "userModel NULL!!");
			return;
		}

		if (widgetHelper == null) {
			DebugLog.log(this, "widgetHelper NULL!!");
			return;
		}

		String happyDayRemainDays = "";
		if (groupMember != null) {
			views.setViewVisibility(R.id.widget_monthly_duty_calendar_5x5_happyday_textview, View.GONE);
		}
		else {
			// Remaining happy days are looked up under the year key that the model derives from
			// the shown year and month; with no record, the label shows only its caption followed
			// by a space.
			int happyDaysYearKey = myDutyModel.getYearByHappyDaysPeriod(widgetHelper.getYear(), widgetHelper.getMonth());
			HappyDayModel happyDayModel = user.getHappyDayModel(happyDaysYearKey);
			if (happyDayModel != null) {
				happyDayRemainDays = NumberFormatUtils.toLocaleString(happyDayModel.remainDaysDecimal);
			}
			views.setTextViewText(R.id.widget_monthly_duty_calendar_5x5_happyday_textview, String.format("%s %s", resources.getString(R.string.calendar_remain_happyday), happyDayRemainDays));
			views.setTextColor(R.id.widget_monthly_duty_calendar_5x5_happyday_textview, resources.getColor(widgetSetting.theme.getDayColor()));
			views.setTextViewTextSize(R.id.widget_monthly_duty_calendar_5x5_happyday_textview, TypedValue.COMPLEX_UNIT_SP, widgetSetting.fontSize);
		}

		// Summary children are cleared each time because addView appends, the same reason
		// clearWeekRows exists.
		views.removeAllViews(R.id.widget_monthly_duty_calendar_5x5_summary_layout);

		// In group-member mode the summary holds one "[group] member" line and no duty counts; if
		// the names cannot be resolved, the line is empty.
		if (groupMember != null) {
			Pair<String, String> groupNameAndMemberNamePair = WidgetDataHelper.getGroupNameAndMemberName(widgetSetting.widgetMemberModel);
			String groupNameAndMemberNameString = "";
			if (groupNameAndMemberNamePair != null) {
				groupNameAndMemberNameString = String.format("[%s] %s", groupNameAndMemberNamePair.first, groupNameAndMemberNamePair.second);
			}

			RemoteViews groupMemberView = new RemoteViews(context.getPackageName(), R.layout.view_single_textview);
			groupMemberView.setTextViewText(R.id.view_single_textview, groupNameAndMemberNameString);
			groupMemberView.setTextViewTextSize(R.id.view_single_textview, TypedValue.COMPLEX_UNIT_SP, widgetSetting.fontSize);
			views.addView(R.id.widget_monthly_duty_calendar_5x5_summary_layout, groupMemberView);
			return;
		}

		if (dutyScheduleMap == null
			|| !widgetSetting.isVisibleDutySummary) {
			return;
		}

		// Groups the month's schedules by duty unit id. Each scheduled day adds one entry, so a
		// list's size is the number of days with that unit; for example, three days of one unit
		// and two of another give lists of sizes 3 and 2.
		Map<String, List<DutyUnitModel>> dutyUnitToUnitsMap = new LinkedHashMap<>();
		for (String month : dutyScheduleMap.keySet()) {
			DutyScheduleModel dutyScheduleModel = dutyScheduleMap.get(month);
			// Units are resolved through the user rather than the dutyUnits field, and days whose
			// unit id is not found are left out of the counts.
			DutyUnitModel dutyUnitModel = user.getDutyUnitModelByDutyUnitId(dutyScheduleModel.getDutyUnitId());
			if (dutyUnitModel == null) continue;

			List<DutyUnitModel> dutyUnits = dutyUnitToUnitsMap.get(dutyUnitModel.getDutyUnitId());
			if (dutyUnits == null) {
				dutyUnits = new ArrayList<>();
				dutyUnitToUnitsMap.put(dutyUnitModel.getDutyUnitId(), dutyUnits);
			}
			dutyUnits.add(dutyUnitModel);
		}

		// One representative unit per id supplies the title and color; the list is then sorted by
		// title, so the map's insertion order does not affect what is shown.
		ArrayList<DutyUnitModel> dutyUnitList = new ArrayList<>();
		for (String dutyUnitId : dutyUnitToUnitsMap.keySet()) {
			List<DutyUnitModel> dutyUnits = dutyUnitToUnitsMap.get(dutyUnitId);
			dutyUnitList.add(dutyUnits.get(0));
		}

		Collections.sort(dutyUnitList, dutyUnitTitleComparator);

		int index = 0;
		for (DutyUnitModel dutyUnit : dutyUnitList) {
			RemoteViews summaryItemView = null;
			int widgetColorViewId = 0;
			int widgetTextViewId = 0;

			// The first summary entry uses its own layout and view ids, and every later entry uses
			// the shared other layout.
			if (index == 0) {
				summaryItemView = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_duty_calendar_summary_first_5x5);
				widgetColorViewId = R.id.view_widget_duty_summary_first_color_textview;
				widgetTextViewId = R.id.view_widget_duty_summary_first_name_textview;
			}
			else {
				summaryItemView = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_duty_calendar_summary_other_5x5);
				widgetColorViewId = R.id.view_widget_duty_summary_other_color_textview;
				widgetTextViewId = R.id.view_widget_duty_summary_other_name_textview;
			}

			String title = dutyUnit.getTitle();
			List<DutyUnitModel> dutyUnits = dutyUnitToUnitsMap.get(dutyUnit.getDutyUnitId());
			summaryItemView.setInt(widgetColorViewId, "setBackgroundColor", Color.parseColor(dutyUnit.getColor()));
			// Each entry's text is the helper's short form of the title, a space, and the day
			// count from the grouped list.
			summaryItemView.setTextViewText(widgetTextViewId, String.format("%s %d", EmojiHelper.getFirstCharacterOrEmoji(title), dutyUnits.size()));
			summaryItemView.setTextViewTextSize(widgetTextViewId, TypedValue.COMPLEX_UNIT_SP, widgetSetting.fontSize);
			views.addView(R.id.widget_monthly_duty_calendar_5x5_summary_layout, summaryItemView);
			index++;
		}
	}

	/**
	 * Exposes the helper passed to the constructor, the same instance that drives the grid dates.
	 */
	public WidgetHelper getWidgetHelper() {
		return widgetHelper;
	}

	/**
	 * Must run before any of the private bind methods, which read the fields it fills;
	 * scheduleColumnDate and period pick this widget's saved settings. If the user's duty model is
	 * absent, it returns without touching the views.
	 */
	public void update(Context context, RemoteViews views, String scheduleColumnDate, int period) {
		MyDuty.openUserDataManager();
		MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
		if (myDutyModel == null) {
			return;
		}
		// Pre-process
		today = CalendarHelper.convertDateToDateTime(new Date());
		// Year and month are read before setInfo; the start day is stored on the helper before
		// setInfo runs, and bindDayLabels later picks weekday labels by that same start day.
		year = widgetHelper.getYear();
		month = widgetHelper.getMonth();
		widgetHelper.setStartDayOfWeek(myDutyModel.getSetupScreenModel().getStartDayOfWeek());
		widgetHelper.setInfo();
		holidayVisible = HolidayHelper.isVisibleHolidayCalendar();

		// Settings are stored as JSON under a key built from scheduleColumnDate and period; an
		// empty string means nothing was saved, and defaults are built instead.
		String widgetSettingString = SharedPrefs.get(WidgetSettingModel.getKey(scheduleColumnDate, period), "");
		if (!widgetSettingString.isEmpty()) {
			widgetSetting = CommonManager.getInstance().getGson().fromJson(widgetSettingString, WidgetSettingModel.class);
		}
		else {
			widgetSetting = WidgetSettingModel.build();
		}

		// A resolvable member switches schedules and units to that member and their group;
		// otherwise the user's own schedule and units with no group are used.
		this.groupMember = WidgetDataHelper.getMemberModel(widgetSetting.widgetMemberModel);
		if (groupMember != null) {
			dutyScheduleMap = WidgetDataHelper.getDutyScheduleModelMap(groupMember, year, month);
			dutyUnits = VisibleDutyUnitHelper.getDutyUnitsForVisible(groupMember, widgetSetting.widgetMemberModel.getGroupId());
		}
		else {
			dutyScheduleMap = myDutyModel.getDutyScheduleModelMap(year, month);
			dutyUnits = VisibleDutyUnitHelper.getDutyUnitsForVisible(null, "");
		}

		// 전월, 익월 visible 여부 on/off
		if (widgetSetting.isVisiblePrevNextMonthDuty) {
			prevNextMonthRange = DateTimeUtils.getDoubleSideFromToModel(year, month, 1);

			if (groupMember != null) {
				prevMonthDutyScheduleMap = WidgetDataHelper.getDutyScheduleModelMap(groupMember, prevNextMonthRange.fromYear, prevNextMonthRange.fromMonth);
				nextMonthDutyScheduleMap = WidgetDataHelper.getDutyScheduleModelMap(groupMember, prevNextMonthRange.toYear, prevNextMonthRange.toMonth);
			}
			else {
				prevMonthDutyScheduleMap = myDutyModel.getDutyScheduleModelMap(prevNextMonthRange.fromYear, prevNextMonthRange.fromMonth);
				nextMonthDutyScheduleMap = myDutyModel.getDutyScheduleModelMap(prevNextMonthRange.toYear, prevNextMonthRange.toMonth);
			}
		}
		else {
			prevNextMonthRange = null;
			prevMonthDutyScheduleMap = null;
			nextMonthDutyScheduleMap = null;
		}

		// Bind
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int widgetWidth = metrics.widthPixels;
		float density = metrics.density;
		// The setting's alpha is a fraction scaled to 0–255 and truncated, e.g. 0.5 gives 127.
		int alpha = (int)(widgetSetting.alpha * 255);

		// Top
		int monthYearBackgroundColor = resources.getColor(widgetSetting.theme.getMonthYearBackgroundColor());
		// Header and summary bitmaps are 72 dp tall, e.g. 216 px at density 3, drawn with
		// CornerPosition TOP and BOTTOM respectively.
		int topImageHeight = (int)(72 * density);
		Bitmap monthYearImageBitmap = DrawableHelper.getBitmapByGradientDrawable(widgetWidth, topImageHeight, 0.0F, DrawableHelper.CornerPosition.TOP, alpha, monthYearBackgroundColor);
		views.setImageViewBitmap(R.id.widget_monthly_duty_calendar_5x5_top_imageview, monthYearImageBitmap);

		// Calendar
		int calendarBackgroundColor = resources.getColor(widgetSetting.theme.getCalendarBackgroundColor());
		// The calendar area gets only a 2 dp strip, e.g. 6 px at density 3.
		Bitmap calendarImageBitmap = DrawableHelper.getBitmapByGradientDrawable(widgetWidth, (int)(2 * density), 0.0F, DrawableHelper.CornerPosition.NONE, alpha, calendarBackgroundColor);
		views.setImageViewBitmap(R.id.widget_monthly_duty_calendar_5x5_calendar_imageview, calendarImageBitmap);

		// Bottom
		final int dutySummaryBackgroundColor = resources.getColor(widgetSetting.theme.getDutySummaryBackgroundColor());
		final int bottomImageHeight = (int)(72 * density);
		Bitmap dutySummaryImageBitmap = DrawableHelper.getBitmapByGradientDrawable(widgetWidth, bottomImageHeight, 0.0F, DrawableHelper.CornerPosition.BOTTOM, alpha, dutySummaryBackgroundColor);
		views.setImageViewBitmap(R.id.widget_monthly_duty_calendar_5x5_bottom_imageview, dutySummaryImageBitmap);

		// Top line
		views.setInt(R.id.widget_monthly_duty_calendar_5x5_top_bottom_line, "setBackgroundResource", widgetSetting.theme.getLineColor());

		// Year
		views.setTextViewText(R.id.widget_monthly_duty_calendar_5x5_year_textview, String.valueOf(widgetHelper.getYear()));
		views.setTextColor(R.id.widget_monthly_duty_calendar_5x5_year_textview, resources.getColor(widgetSetting.theme.getMonthYearColor()));
		views.setTextViewTextSize(R.id.widget_monthly_duty_calendar_5x5_year_textview, TypedValue.COMPLEX_UNIT_SP, widgetSetting.fontSize);

		// Month
		views.setTextViewText(R.id.widget_monthly_duty_calendar_5x5_month_textview, String.valueOf(widgetHelper.getMonth()));
		views.setTextColor(R.id.widget_monthly_duty_calendar_5x5_month_textview, resources.getColor(widgetSetting.theme.getMonthYearColor()));
		// The month number is 12 sp larger than the base font, e.g. 26 sp for a setting of 14.
		views.setTextViewTextSize(R.id.widget_monthly_duty_calendar_5x5_month_textview, TypedValue.COMPLEX_UNIT_SP, widgetSetting.fontSize + 12);

		// Only the WHITE theme uses the dark icons, dark ring and black today text; every other
		// theme uses the light variants and white text.
		if (widgetSetting.theme == WidgetThemeEnum.WHITE) {
			views.setImageViewResource(R.id.widget_monthly_duty_calendar_5x5_prev_month_imagebutton, R.drawable.navi_bt_back);
			views.setImageViewResource(R.id.widget_monthly_duty_calendar_5x5_next_month_imagebutton, R.drawable.navi_bt_next);
			views.setInt(R.id.widget_monthly_duty_calendar_5x5_member_duty_imagebutton, "setBackgroundResource", R.drawable.navi_bt_memberduty);
			views.setInt(R.id.widget_monthly_duty_calendar_5x5_group_forum_imagebutton, "setBackgroundResource", R.drawable.navi_bt_groupboard);
			views.setInt(R.id.widget_monthly_duty_calendar_5x5_setting_imagebutton, "setBackgroundResource", R.drawable.navi_bt_setup);
			views.setInt(R.id.widget_monthly_duty_calendar_5x5_today_textview, "setBackgroundResource", R.drawable.drawable_ring_dark_gray);
			views.setTextColor(R.id.widget_monthly_duty_calendar_5x5_today_textview, blackColor);
		}
		else {
			views.setImageViewResource(R.id.widget_monthly_duty_calendar_5x5_prev_month_imagebutton, R.drawable.navi_bt_back_w);
			views.setImageViewResource(R.id.widget_monthly_duty_calendar_5x5_next_month_imagebutton, R.drawable.navi_bt_next_w);
			views.setInt(R.id.widget_monthly_duty_calendar_5x5_member_duty_imagebutton, "setBackgroundResource", R.drawable.navi_bt_memberduty_w);
			views.setInt(R.id.widget_monthly_duty_calendar_5x5_group_forum_imagebutton, "setBackgroundResource", R.drawable.navi_bt_groupboard_w);
			views.setInt(R.id.widget_monthly_duty_calendar_5x5_setting_imagebutton, "setBackgroundResource", R.drawable.navi_bt_setup_w);
			views.setInt(R.id.widget_monthly_duty_calendar_5x5_today_textview, "setBackgroundResource", R.drawable.drawable_ring_light_gray);
			views.setTextColor(R.id.widget_monthly_duty_calendar_5x5_today_textview, whiteColor);
		}

		// When the shown month is the current one, the setting button occupies the slot; otherwise
		// a today label showing today's day number takes its place.
		if (today.getYear() == year
			&& today.getMonth() == month) {
			views.setViewVisibility(R.id.widget_monthly_duty_calendar_5x5_setting_imagebutton, View.VISIBLE);
			views.setViewVisibility(R.id.widget_monthly_duty_calendar_5x5_today_textview, View.GONE);
		}
		else {
			views.setViewVisibility(R.id.widget_monthly_duty_calendar_5x5_setting_imagebutton, View.GONE);
			views.setViewVisibility(R.id.widget_monthly_duty_calendar_5x5_today_textview, View.VISIBLE);
			views.setTextViewText(R.id.widget_monthly_duty_calendar_5x5_today_textview, String.valueOf(today.getDay()));
		}

		// A sticker id of -1 means no sticker, so the image is hidden and its resource is left as
		// it was.
		int stickerResId = widgetSetting.sticker.getImageResourceId();
		if (stickerResId != -1) {
			views.setImageViewResource(R.id.widget_monthly_duty_calendar_5x5_top_sticker_imageview, stickerResId);
		}
		views.setViewVisibility(R.id.widget_monthly_duty_calendar_5x5_top_sticker_imageview, stickerResId == -1 ? View.GONE : View.VISIBLE);
		// Rows must be emptied before cells are added, and the summary is bound last, after the
		// grid.
		clearWeekRows(context, views);
		fillDayCells(context, views, scheduleColumnDate, period);
		bindDutySummary(context, views);
	}
}
