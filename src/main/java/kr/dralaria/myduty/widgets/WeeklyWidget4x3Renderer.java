/*
 * Draws a two-week home-screen widget grid of days into a RemoteViews tree, with each day's date,
 * its assigned duty block and up to four calendar event slots. update is the entry point: it loads
 * the per-widget settings from SharedPrefs, computes 14 display dates, tints the day backgrounds,
 * loads duty schedule maps for three months and builds the per-day event models. It then calls
 * populateLayout, which writes the year/month header and weekday labels, clears the row containers
 * and refills them through fillWeekRow. Every private method reads the per-update fields (today,
 * displayDates, widgetSetting, the duty maps, calendarDayModels), so they only work after update
 * has set those fields.
 */
package kr.dralaria.myduty.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.roomorama.caldroid.CalendarHelper;
import com.roomorama.caldroid.CaldroidFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import hirondelle.date4j.DateTime;
import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.CalendarUtils;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.DutyTextColorHelper;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.HolidayHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.WidgetHelper;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.BririNexDataManager;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.WeekdayUtils;
import kr.dralaria.myduty.models.CalendarDayModel;
import kr.dralaria.myduty.models.CalendarModel;
import kr.dralaria.myduty.models.DoubleSideFromToModel;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.EventContinuousDaysModel;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.SimpleEventModel;
import kr.dralaria.myduty.models.WidgetWeeklySettingModel;
import kr.dralaria.myduty.tasks.CalendarDayBuilder;

public class WeeklyWidget4x3Renderer {
    private static final int EVENT_ROW_COUNT = 4;

    private final WidgetHelper widgetHelper;
    private final Resources resources;

    /**
     * Weekday label lists, one per supported first day of the week; setWeekdayHeaders indexes the
     * list matching the current start day by column 0..6.
     */
    private final List<String> sundayWeekdays;
    private final List<String> mondayWeekdays;
    private final List<String> saturdayWeekdays;

    /**
     * Colors resolved once in the constructor so each update reuses them instead of looking them
     * up per cell.
     */
    private final int eventTextColor;
    private final int transparentColor;
    private final int whiteColor;
    private final int todayColor;

    private final String noTitleText;

    /**
     * Per-update state: update overwrites these on each call before any drawing method reads them.
     */
    private WidgetWeeklySettingModel widgetSetting;
    private boolean holidayVisible;
    private DoubleSideFromToModel visibleRange;

    /**
     * Duty schedules for the widget's month and the months on either side, so dates from adjacent
     * months in the two-week span can still show their duty; any of them may be null.
     */
    private Map<String, DutyScheduleModel> currentMonthDuties;
    private Map<String, DutyScheduleModel> previousMonthDuties;
    private Map<String, DutyScheduleModel> nextMonthDuties;

    /**
     * Midnight of the current day, compared against display dates to pick the highlighted cell and
     * the header month.
     */
    private DateTime today;
    /**
     * Fourteen consecutive dates; indices 0..6 fill the top row and 7..13 the bottom row.
     */
    private List<DateTime> displayDates;
    /**
     * Per-day event models matched to dates by findCalendarDay; null or empty means no event slots
     * are drawn.
     */
    private List<CalendarDayModel> calendarDayModels;

    /**
     * Background cell ids keyed 0..6 for the top row and 10..16 for the bottom row, matching the
     * offsets used in applyDayBackgrounds.
     */
    private final Map<Integer, Integer> dayBackgroundViewIds = new HashMap<>();
    /**
     * Weekday header ids keyed by column 0..6.
     */
    private final Map<Integer, Integer> weekdayViewIds       = new HashMap<>();
    /**
     * Event item layouts keyed by how many day columns the item spans, 1 through 7; addEventView
     * looks one up by the clamped count of days left in the week.
     */
    private final Map<Integer, Integer> eventItemLayoutIds   = new HashMap<>();

    public WeeklyWidget4x3Renderer(Context context, WidgetHelper widgetHelper) {
        this.widgetHelper = widgetHelper;
        this.resources    = context.getResources();

        // Each list is built for a different first weekday so the header order matches the user's
        // week start without reordering at draw time.
        sundayWeekdays   = WeekdayUtils.makeWeekdays(context, CaldroidFragment.SUNDAY);
        mondayWeekdays   = WeekdayUtils.makeWeekdays(context, CaldroidFragment.MONDAY);
        saturdayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.SATURDAY);

        transparentColor = ContextCompat.getColor(context, R.color.common_color_transparent);
        whiteColor       = ContextCompat.getColor(context, R.color.common_color_white);
        eventTextColor   = ContextCompat.getColor(context, R.color.calendar_day_event_text_color);
        todayColor       = ContextCompat.getColor(context, R.color.widget_weekly_today_color);

        noTitleText = resources.getString(R.string.no_title);

        // Top row backgrounds, one per column.
        dayBackgroundViewIds.put(0, R.id.view_widget_weekly_4x3_background_00_textview);
        dayBackgroundViewIds.put(1, R.id.view_widget_weekly_4x3_background_01_textview);
        dayBackgroundViewIds.put(2, R.id.view_widget_weekly_4x3_background_02_textview);
        dayBackgroundViewIds.put(3, R.id.view_widget_weekly_4x3_background_03_textview);
        dayBackgroundViewIds.put(4, R.id.view_widget_weekly_4x3_background_04_textview);
        dayBackgroundViewIds.put(5, R.id.view_widget_weekly_4x3_background_05_textview);
        dayBackgroundViewIds.put(6, R.id.view_widget_weekly_4x3_background_06_textview);
        // Bottom row keys jump to 10 so the two rows never share a key; the bottom row adds 10 to
        // the column.
        dayBackgroundViewIds.put(10, R.id.view_widget_weekly_4x3_background_10_textview);
        dayBackgroundViewIds.put(11, R.id.view_widget_weekly_4x3_background_11_textview);
        dayBackgroundViewIds.put(12, R.id.view_widget_weekly_4x3_background_12_textview);
        dayBackgroundViewIds.put(13, R.id.view_widget_weekly_4x3_background_13_textview);
        dayBackgroundViewIds.put(14, R.id.view_widget_weekly_4x3_background_14_textview);
        dayBackgroundViewIds.put(15, R.id.view_widget_weekly_4x3_background_15_textview);
        dayBackgroundViewIds.put(16, R.id.view_widget_weekly_4x3_background_16_textview);

        weekdayViewIds.put(0, R.id.view_widget_weekly_4x3_weekday_0_textview);
        weekdayViewIds.put(1, R.id.view_widget_weekly_4x3_weekday_1_textview);
        weekdayViewIds.put(2, R.id.view_widget_weekly_4x3_weekday_2_textview);
        weekdayViewIds.put(3, R.id.view_widget_weekly_4x3_weekday_3_textview);
        weekdayViewIds.put(4, R.id.view_widget_weekly_4x3_weekday_4_textview);
        weekdayViewIds.put(5, R.id.view_widget_weekly_4x3_weekday_5_textview);
        weekdayViewIds.put(6, R.id.view_widget_weekly_4x3_weekday_6_textview);

        // Only keys 1..7 exist, so a lookup outside that range returns null.
        eventItemLayoutIds.put(1, R.layout.view_widget_weekly_4x2_event_item_1x);
        eventItemLayoutIds.put(2, R.layout.view_widget_weekly_4x2_event_item_2x);
        eventItemLayoutIds.put(3, R.layout.view_widget_weekly_4x2_event_item_3x);
        eventItemLayoutIds.put(4, R.layout.view_widget_weekly_4x2_event_item_4x);
        eventItemLayoutIds.put(5, R.layout.view_widget_weekly_4x2_event_item_5x);
        eventItemLayoutIds.put(6, R.layout.view_widget_weekly_4x2_event_item_6x);
        eventItemLayoutIds.put(7, R.layout.view_widget_weekly_4x2_event_item_7x);
    }

    /**
     * Removes children added by the previous update; without this, addView would append a second
     * set of cells and events after the old ones.
     */
    private void clearDayViews(RemoteViews views) {
        views.removeAllViews(R.id.widget_weekly_4x3_top_day_duty_layout);
        views.removeAllViews(R.id.widget_weekly_4x3_top_event_first_layout);
        views.removeAllViews(R.id.widget_weekly_4x3_top_event_second_layout);
        views.removeAllViews(R.id.widget_weekly_4x3_top_event_third_layout);
        views.removeAllViews(R.id.widget_weekly_4x3_top_event_fourth_layout);
        views.removeAllViews(R.id.widget_weekly_4x3_top_event_more_layout);
        views.removeAllViews(R.id.widget_weekly_4x3_bottom_day_duty_layout);
        views.removeAllViews(R.id.widget_weekly_4x3_bottom_event_first_layout);
        views.removeAllViews(R.id.widget_weekly_4x3_bottom_event_second_layout);
        views.removeAllViews(R.id.widget_weekly_4x3_bottom_event_third_layout);
        views.removeAllViews(R.id.widget_weekly_4x3_bottom_event_fourth_layout);
        views.removeAllViews(R.id.widget_weekly_4x3_bottom_event_more_layout);
    }

    /**
     * The top row covers display indices 0..6 and the bottom row 7..13, each with its own duty,
     * event and "more" containers.
     */
    private void addEventRows(Context context, RemoteViews views) {
        fillWeekRow(context, views,
            R.id.widget_weekly_4x3_top_day_duty_layout,
            R.id.widget_weekly_4x3_top_event_more_layout,
            R.id.widget_weekly_4x3_top_event_first_layout,
            R.id.widget_weekly_4x3_top_event_second_layout,
            R.id.widget_weekly_4x3_top_event_third_layout,
            R.id.widget_weekly_4x3_top_event_fourth_layout,
            0, 6);

        // Bottom row, second week of the range.
        fillWeekRow(context, views,
            R.id.widget_weekly_4x3_bottom_day_duty_layout,
            R.id.widget_weekly_4x3_bottom_event_more_layout,
            R.id.widget_weekly_4x3_bottom_event_first_layout,
            R.id.widget_weekly_4x3_bottom_event_second_layout,
            R.id.widget_weekly_4x3_bottom_event_third_layout,
            R.id.widget_weekly_4x3_bottom_event_fourth_layout,
            7, 13);
    }

    /**
     * Linear search by the dashed date string; returns null when the models are absent or no model
     * carries that date.
     */
    private CalendarDayModel findCalendarDay(String dateString) {
        if (calendarDayModels == null) {
            return null;
        }
        for (CalendarDayModel dayModel : calendarDayModels) {
            // Matching relies on dateString using the same "yyyy-MM-dd" form as
            // CalendarDayModel.date, which fillWeekRow builds.
            if (dateString.equals(dayModel.date)) {
                return dayModel;
            }
        }
        return null;
    }

    // Two weeks of dates, one row per week
    private List<DateTime> buildDateRange(int yearValue, int monthValue, int dayValue, int startDayOfWeek) {
        return getDateTimes(yearValue, monthValue, dayValue, startDayOfWeek, 14);
    }

    // count dates from the first day (caldroid's SUNDAY..SATURDAY = date4j's week days 1..7) of the week holding the date
    public static List<DateTime> getDateTimes(int year, int month, int day, int startDayOfWeek, int count) {
        DateTime date = new DateTime(year, month, day, 0, 0, 0, 0);
        // Steps back to the first day of the week. For example, a Wednesday (date4j weekday 4)
        // with a Monday start (2) gives (4 - 2 + 7) % 7 = 2, so it moves back two days; with a
        // Saturday start (7) it gives (4 - 7 + 7) % 7 = 4, back to the previous Saturday. Adding 7
        // keeps the remainder from going negative.
        DateTime first = date.minusDays((date.getWeekDay() - startDayOfWeek + 7) % 7);
        List<DateTime> dates = new ArrayList<>();
        for (int i = 0; i < count; i++) dates.add(first.plusDays(i));
        return dates;
    }

    /**
     * Tints the seven background cells of one row: today's cell gets todayColor, the others white,
     * all with an alpha taken from the widget setting. It needs displayDates, today and
     * widgetSetting set beforehand.
     */
    private void applyDayBackgrounds(RemoteViews views, boolean topRow) {
        // Background ids use a +10 offset for the bottom row while dates use +7, because the id
        // map skips 7..9.
        int rowBackgroundOffset = topRow ? 0 : 10;
        int rowDateOffset = topRow ? 0 : 7;
        for (int dayOfWeek = 0; dayOfWeek <= 6; ++dayOfWeek) {
            int dateIndex = rowDateOffset + dayOfWeek;
            // Stops early if fewer dates were built than the row needs, so a short list cannot
            // index past its end.
            if (dateIndex >= displayDates.size()) {
                return;
            }

            DateTime thisDate = displayDates.get(dateIndex);
            int backgroundColor = whiteColor;
            // DateTime equality includes the time fields; both sides are built at midnight, so
            // only the date decides.
            if (today.equals(thisDate)) {
                backgroundColor = todayColor;
            }

            // Scales the setting into an 8-bit alpha: a setting of 0.4 gives 0.4 * 100 * 2.5 =
            // 100.
            int alpha = (int)(widgetSetting.alpha * 100.0f * 2.5f);
            // Today's cell is made 75 more opaque so it stands out; a setting of 0.8 gives 200 +
            // 75 = 275, clamped to 255.
            if (backgroundColor == todayColor) {
                alpha += 75;
                if (alpha > 255) {
                    alpha = 255;
                }
            }

            backgroundColor = Color.argb(
                alpha,
                Color.red(backgroundColor),
                Color.green(backgroundColor),
                Color.blue(backgroundColor)
            );
            views.setInt(
                dayBackgroundViewIds.get(rowBackgroundOffset + dayOfWeek),
                "setBackgroundColor",
                backgroundColor
            );
            // The top and bottom filler lines take the first column's color so they match the
            // row's edge.
            if (dayOfWeek == 0) {
                views.setInt(
                    R.id.view_widget_weekly_4x3_background_top_dummy_line_textview,
                    "setBackgroundColor",
                    backgroundColor
                );
                views.setInt(
                    R.id.view_widget_weekly_4x3_background_bottom_dummy_line_textview,
                    "setBackgroundColor",
                    backgroundColor
                );
            }
            DebugMenu.isDebugVersion();
        }
    }

    /**
     * Writes the day number into one day cell, colored red-style for the Sunday column or for a
     * real holiday and black otherwise, at one point above the widget font size.
     */
    private void setupDayNumber(Context context, RemoteViews views, int columnIndex, DateTime dateTime) {
        int dayOfWeek = columnIndex % 7;
        boolean isWeekend = false;
        // Selects the Sunday column for each week start: with Saturday first it is column 1, with
        // Sunday first column 0, otherwise (Monday first) column 6.
        if (widgetHelper.getStartDayOfWeek() == CaldroidFragment.SATURDAY) {
            isWeekend = dayOfWeek == 1;
        } else if (widgetHelper.getStartDayOfWeek() == CaldroidFragment.SUNDAY) {
            isWeekend = dayOfWeek == 0;
        } else {
            isWeekend = dayOfWeek == 6;
        }

        // HolidayHelper is keyed by an undashed date, unlike the dashed key used for events and
        // duties; for example, 5 March 2024 becomes "20240305".
        String yyyyMMdd = String.format(Locale.US, "%d%02d%02d", dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());
        boolean isRealHoliday = HolidayHelper.isRealHoliday(holidayVisible, yyyyMMdd);
        // A holiday only counts when holidayVisible is set, since that flag is passed into
        // isRealHoliday.
        int textColor = isWeekend || isRealHoliday ?
            ContextCompat.getColor(context, R.color.widget_weekend_text_color) :
            ContextCompat.getColor(context, R.color.common_color_black);
        views.setTextViewText(R.id.view_widget_weekly_4x3_day_duty_day_textview, Integer.toString(dateTime.getDay()));
        views.setTextColor(R.id.view_widget_weekly_4x3_day_duty_day_textview, textColor);
        // The day number is drawn one sp larger than the event text so it reads as the cell
        // heading.
        views.setTextViewTextSize(
            R.id.view_widget_weekly_4x3_day_duty_day_textview,
            TypedValue.COMPLEX_UNIT_SP,
            widgetSetting.fontSize + 1.0f
        );
    }

    /**
     * Fills the duty badge of a day cell, hiding it whenever the month map, the day's entry, its
     * unit id or the DutyModel is missing.
     */
    private void setupDutyBlock(RemoteViews views, DateTime dateTime, String yyyyMMdd) {
        // Without the current month's map no duty is shown for any date, even if adjacent-month
        // maps exist.
        if (currentMonthDuties == null) {
            views.setViewVisibility(R.id.view_widget_weekly_4x3_day_duty_duty_layout, View.INVISIBLE);
            return;
        }

        int monthValue = widgetHelper.getMonth();
        DutyScheduleModel dutyScheduleModel = null;

        // Picks the map by the date's month: the widget month uses currentMonthDuties,
        // visibleRange.fromMonth uses previousMonthDuties, and any other month falls to
        // nextMonthDuties.
        int calendarMonth = dateTime.getMonth();
        if (calendarMonth == monthValue) {
            dutyScheduleModel = currentMonthDuties.get(yyyyMMdd);
        } else if (calendarMonth == visibleRange.fromMonth) {
            if (previousMonthDuties != null) {
                dutyScheduleModel = previousMonthDuties.get(yyyyMMdd);
            }
        } else if (nextMonthDuties != null) {
            dutyScheduleModel = nextMonthDuties.get(yyyyMMdd);
        }

        // A schedule entry without a duty unit id has nothing to draw, so the badge is hidden.
        if (dutyScheduleModel == null || dutyScheduleModel.getDutyUnitId() == null) {
            views.setViewVisibility(R.id.view_widget_weekly_4x3_day_duty_duty_layout, View.INVISIBLE);
            return;
        }

        DutyModel dutyModel = DutyManager.getInstance().getDutyModel(dutyScheduleModel.getDutyUnitId());
        if (dutyModel == null) {
            views.setViewVisibility(R.id.view_widget_weekly_4x3_day_duty_duty_layout, View.INVISIBLE);
            return;
        }

        // Font size is adjusted for the duty name's length and then drawn two sp larger, so long
        // names shrink within the badge.
        int fontSize = widgetHelper.getAdjustedFontSize(dutyModel.name, widgetSetting.fontSize);
        int textColor = dutyModel.getTextColor();
        // Computed before the branch because it is only used when the badge background is
        // transparent, where the duty color no longer sits behind the text.
        int transparentTextColor = DutyTextColorHelper.getTransparentTextColor(
            widgetSetting.dutyTextColorMode,
            dutyModel.getColor(),
            textColor
        );
        views.setViewVisibility(R.id.view_widget_weekly_4x3_day_duty_duty_layout, View.VISIBLE);
        views.setTextViewText(R.id.view_widget_weekly_4x3_day_duty_duty_textview, dutyModel.name);
        views.setTextViewTextSize(
            R.id.view_widget_weekly_4x3_day_duty_duty_textview,
            TypedValue.COMPLEX_UNIT_SP,
            fontSize + 2.0f
        );
        // In transparent mode the badge background is cleared and the text takes the computed
        // contrast color; otherwise it uses the duty's own background and text colors.
        if (widgetSetting.isDutyBackgroundTransparent) {
            views.setInt(
                R.id.view_widget_weekly_4x3_day_duty_duty_layout,
                "setBackgroundColor",
                transparentColor
            );
            views.setTextColor(
                R.id.view_widget_weekly_4x3_day_duty_duty_textview,
                transparentTextColor
            );
            return;
        }

        views.setInt(
            R.id.view_widget_weekly_4x3_day_duty_duty_layout,
            "setBackgroundColor",
            dutyModel.getColor()
        );
        views.setTextColor(R.id.view_widget_weekly_4x3_day_duty_duty_textview, textColor);
    }

    /**
     * Adds one event item to a slot container. dummyEvent adds a blank 1x item so later slots stay
     * on the same line; a real event is sized by how many days it runs in this row.
     */
    private void addEventView(Context context, RemoteViews views, int containerId, SimpleEventModel simpleEventModel, boolean startOfWeek, int daysUntilWeekEnd, boolean dummyEvent) {
        if (dummyEvent) {
            // Empty placeholder keeps the event rows aligned
            RemoteViews dummyView = new RemoteViews(
                context.getPackageName(),
                R.layout.view_widget_weekly_4x2_event_item_1x
            );
            dummyView.setViewVisibility(R.id.view_widget_weekly_4x2_event_item_color_textview, View.GONE);
            dummyView.setViewVisibility(R.id.view_widget_weekly_4x2_event_item_title_layout, View.GONE);
            views.addView(containerId, dummyView);
            return;
        }

        // Both the event's calendar and its full event record are needed for color and the all-day
        // flag; if either is missing, nothing is added to the slot.
        CalendarModel calendarModel = UserDataManager.getInstance().getMyDutyModel().getCalendarModel(simpleEventModel.calendarId);
        EventModel eventModel = CalendarManager.getInstance().getInstanceEventModel(simpleEventModel.id);
        if (calendarModel == null || eventModel == null) {
            return;
        }

        // Single-day events use the 1x layout; continuous events use the day count and their
        // position within it.
        int spanDays = 1;
        EventContinuousDaysModel continuousDaysModel = simpleEventModel.continuousDaysModel;
        if (continuousDaysModel != null) {
            spanDays = continuousDaysModel.getDayCount();
            // Days left in the event including today: a 5-day event on its 2nd day gives 5 - 2 + 1
            // = 4.
            int remainingDays = spanDays - continuousDaysModel.getDayOfDays() + 1;
            // Clamps the width to the smaller of the days left in the event and in the week; on
            // column 1 of a row (6 days to week end) that 4-day remainder gives a 4x item.
            if (daysUntilWeekEnd > remainingDays) {
                daysUntilWeekEnd = remainingDays;
            }
        }

        RemoteViews eventView = null;
        if (spanDays == 1) {
            eventView = new RemoteViews(
                context.getPackageName(),
                R.layout.view_widget_weekly_4x2_event_item_1x
            );
        } else if (startOfWeek || continuousDaysModel.getDayOfDays() == 1) {
            eventView = new RemoteViews(
                context.getPackageName(),
                eventItemLayoutIds.get(daysUntilWeekEnd)
            );
        }
        // A null view means a middle day of a continuous event, handled by the earlier wider item.
        if (eventView == null) {
            return;
        }

        int eventColor = calendarModel.getColor();
        // A per-event color id overrides the calendar's color when present and non-empty.
        if (simpleEventModel.colorId != null && !simpleEventModel.colorId.isEmpty()) {
            eventColor = BririNexDataManager.getInstance().getColor(context, simpleEventModel.colorId);
        }
        // Timed single-day events keep a transparent title strip with only the color bar; all-day
        // or multi-day events get a tinted strip of the event color.
        if (!eventModel.allDay && simpleEventModel.continuousDaysModel == null) {
            eventView.setInt(
                R.id.view_widget_weekly_4x2_event_item_title_layout,
                "setBackgroundColor",
                transparentColor
            );
        } else {
            eventView.setInt(
                R.id.view_widget_weekly_4x2_event_item_title_layout,
                "setBackgroundColor",
                CalendarUtils.getColorBlur(eventColor, 60)
            );
        }

        // Empty or missing titles fall back to the localized no-title string.
        String eventTitle = simpleEventModel.title;
        if (eventTitle == null || eventTitle.isEmpty()) {
            eventTitle = noTitleText;
        }
        // A leading space separates the title from the color bar.
        eventTitle = " " + eventTitle;

        eventView.setInt(
            R.id.view_widget_weekly_4x2_event_item_color_textview,
            "setBackgroundColor",
            eventColor
        );
        eventView.setTextViewText(R.id.view_widget_weekly_4x2_event_item_title_textview, eventTitle);
        eventView.setTextColor(R.id.view_widget_weekly_4x2_event_item_title_textview, eventTextColor);
        eventView.setTextViewTextSize(
            R.id.view_widget_weekly_4x2_event_item_title_textview,
            TypedValue.COMPLEX_UNIT_SP,
            widgetSetting.fontSize
        );
        views.addView(containerId, eventView);
    }

    /**
     * Builds one week row: for each date from startIndex to endIndex it fills the four event
     * slots, then adds the day/duty cell and the "more" counter to their containers.
     */
    private void fillWeekRow(Context context, RemoteViews views, int dayDutyLayoutId, int moreLayoutId, int eventFirstLayoutId, int eventSecondLayoutId, int eventThirdLayoutId, int eventFourthLayoutId, int startIndex, int endIndex) {
        // Both ends must be within displayDates; otherwise the whole row is skipped.
        if (startIndex >= displayDates.size() || endIndex >= displayDates.size()) {
            return;
        }

        SimpleEventModel simpleEventModel;
        for (int dateIndex = startIndex; dateIndex <= endIndex; ++dateIndex) {
            // Marks the row's first column so events continuing from the previous week are still
            // drawn there.
            boolean startOfWeek = dateIndex == startIndex;
            // Columns remaining in the row including this one: 7 on the first column, 1 on the
            // last.
            int daysUntilWeekEnd = endIndex - dateIndex + 1;
            DateTime dateTime = displayDates.get(dateIndex);
            // This dashed key is used both to find the day's event model and to look up the duty
            // schedule maps.
            String yyyyMMdd = String.format(
                Locale.US, "%d-%02d-%02d",
                dateTime.getYear(),
                dateTime.getMonth(),
                dateTime.getDay()
            );

            // A day with no model gets no event items at all, not even placeholders.
            CalendarDayModel calendarDayModel = findCalendarDay(yyyyMMdd);
            int totalEventCount = 0;
            // Slots are filled in order; real or flagged-dummy events take the first slots and any
            // remaining slots get placeholders, so every day with a model adds one child to each
            // of the four slot containers.
            if (calendarDayModel != null) {
                List<SimpleEventModel> simpleEventModelList = calendarDayModel.getSimpleEventModelList();
                int eventCount = simpleEventModelList.size();
                totalEventCount = eventCount;
                // With four or more events only the first four are drawn; the rest are counted
                // into the "+N" label below.
                if (eventCount >= 4) {
                    simpleEventModel = simpleEventModelList.get(0);
                    addEventView(context, views, eventFirstLayoutId, simpleEventModel, startOfWeek, daysUntilWeekEnd, simpleEventModel.isDummy());

                    simpleEventModel = simpleEventModelList.get(1);
                    addEventView(context, views, eventSecondLayoutId, simpleEventModel, startOfWeek, daysUntilWeekEnd, simpleEventModel.isDummy());

                    simpleEventModel = simpleEventModelList.get(2);
                    addEventView(context, views, eventThirdLayoutId, simpleEventModel, startOfWeek, daysUntilWeekEnd, simpleEventModel.isDummy());

                    simpleEventModel = simpleEventModelList.get(3);
                    addEventView(context, views, eventFourthLayoutId, simpleEventModel, startOfWeek, daysUntilWeekEnd, simpleEventModel.isDummy());
                } else if (eventCount >= 3) {
                    simpleEventModel = simpleEventModelList.get(0);
                    addEventView(context, views, eventFirstLayoutId, simpleEventModel, startOfWeek, daysUntilWeekEnd, simpleEventModel.isDummy());

                    simpleEventModel = simpleEventModelList.get(1);
                    addEventView(context, views, eventSecondLayoutId, simpleEventModel, startOfWeek, daysUntilWeekEnd, simpleEventModel.isDummy());

                    simpleEventModel = simpleEventModelList.get(2);
                    addEventView(context, views, eventThirdLayoutId, simpleEventModel, startOfWeek, daysUntilWeekEnd, simpleEventModel.isDummy());

                    // Placeholder for the unused fourth slot keeps the row's slot count level
                    // across days.
                    addEventView(context, views, eventFourthLayoutId, null, false, 0, true);
                } else if (eventCount >= 2) {
                    simpleEventModel = simpleEventModelList.get(0);
                    addEventView(context, views, eventFirstLayoutId, simpleEventModel, startOfWeek, daysUntilWeekEnd, simpleEventModel.isDummy());

                    simpleEventModel = simpleEventModelList.get(1);
                    addEventView(context, views, eventSecondLayoutId, simpleEventModel, startOfWeek, daysUntilWeekEnd, simpleEventModel.isDummy());

                    addEventView(context, views, eventThirdLayoutId, null, false, 0, true);
                    addEventView(context, views, eventFourthLayoutId, null, false, 0, true);
                } else if (eventCount >= 1) {
                    simpleEventModel = simpleEventModelList.get(0);
                    addEventView(context, views, eventFirstLayoutId, simpleEventModel, startOfWeek, daysUntilWeekEnd, simpleEventModel.isDummy());

                    addEventView(context, views, eventSecondLayoutId, null, false, 0, true);
                    addEventView(context, views, eventThirdLayoutId, null, false, 0, true);
                    addEventView(context, views, eventFourthLayoutId, null, false, 0, true);
                } else {
                    addEventView(context, views, eventFirstLayoutId, null, false, 0, true);
                    addEventView(context, views, eventSecondLayoutId, null, false, 0, true);
                    addEventView(context, views, eventThirdLayoutId, null, false, 0, true);
                    addEventView(context, views, eventFourthLayoutId, null, false, 0, true);
                }
            }

            // Each day gets its own inflated day/duty cell added to the row container in date
            // order.
            RemoteViews dayDutyView = new RemoteViews(
                context.getPackageName(),
                R.layout.view_widget_weekly_4x3_day_duty
            );
            setupDayNumber(context, dayDutyView, dateIndex, dateTime);
            setupDutyBlock(dayDutyView, dateTime, yyyyMMdd);
            views.addView(dayDutyLayoutId, dayDutyView);

            // The "more" cell is added for every day; it shows "+N" only when events exceed the
            // four slots.
            RemoteViews moreView = new RemoteViews(
                context.getPackageName(),
                R.layout.view_widget_weekly_4x2_event_more
            );
            views.addView(moreLayoutId, moreView);
            // For example, 6 events give "+2"; 4 or fewer give an empty label.
            if (totalEventCount > 4) {
                int hiddenEventCount = totalEventCount - 4;
                moreView.setTextViewText(
                    R.id.view_widget_weekly_4x2_event_more_textview,
                    String.format("+%d", hiddenEventCount)
                );
            } else {
                moreView.setTextViewText(R.id.view_widget_weekly_4x2_event_more_textview, "");
            }
        }
    }

    /**
     * Draws everything except the day backgrounds: header color, year and month, weekday labels,
     * then clears and rebuilds both rows. It needs displayDates to hold at least the seven top-row
     * dates.
     */
    private void populateLayout(Context context, RemoteViews views) {
        DebugLog.log("WLH4x3 | setLayout");
        // A null list (the build failed or was dropped) becomes empty, so the rows are still drawn
        // with day and duty cells but no events.
        if (calendarDayModels == null) {
            calendarDayModels = new ArrayList<>();
        }

        // The header shows the first displayed date's month unless today is in the top row, in
        // which case today's month wins. For a range starting 30 March with today on 2 April, the
        // header reads April; if today is only in the bottom row it still reads March.
        DateTime startDate = displayDates.get(0);
        int displayYear = startDate.getYear();
        int displayMonth = startDate.getMonth();
        for (int index = 0; index <= 6; ++index) {
            DateTime displayDate = displayDates.get(index);
            if (today.equals(displayDate)) {
                displayYear = today.getYear();
                displayMonth = today.getMonth();
                break;
            }
        }

        // The header strip and the weekday strip both take the widget's configured color.
        views.setInt(
            R.id.widget_weekly_4x3_date_layout,
            "setBackgroundColor",
            widgetSetting.color.getColor()
        );

        // getDimension already returns pixels for the device density, so the size is set in PX to
        // avoid scaling it again.
        int yearTextSize = (int)resources.getDimension(R.dimen.widget_weekly_4x2_textsize_year);
        views.setTextViewText(R.id.widget_weekly_4x3_year_textview, Integer.toString(displayYear));
        views.setTextColor(R.id.widget_weekly_4x3_year_textview, whiteColor);
        views.setTextViewTextSize(
            R.id.widget_weekly_4x3_year_textview,
            TypedValue.COMPLEX_UNIT_PX,
            yearTextSize
        );

        int monthTextSize = (int)resources.getDimension(R.dimen.widget_weekly_4x2_textsize_month);
        views.setTextViewText(R.id.widget_weekly_4x3_month_textview, Integer.toString(displayMonth));
        views.setTextColor(R.id.widget_weekly_4x3_month_textview, whiteColor);
        views.setTextViewTextSize(
            R.id.widget_weekly_4x3_month_textview,
            TypedValue.COMPLEX_UNIT_PX,
            monthTextSize
        );

        // Clearing must come before adding rows, or the new cells would be appended after the
        // previous update's cells.
        setWeekdayHeaders(views);
        clearDayViews(views);
        addEventRows(context, views);
    }

    /**
     * Writes the seven weekday labels in the order of the user's first day of the week, white on
     * the widget color at a fixed 11 sp.
     */
    private void setWeekdayHeaders(RemoteViews views) {
        views.setInt(
            R.id.view_widget_weekly_4x3_weekday_layout,
            "setBackgroundColor",
            widgetSetting.color.getColor()
        );

        for (int columnIndex = 0; columnIndex <= 6; ++columnIndex) {
            int weekdayIndex = columnIndex % 7;
            String weekdayText;
            // Saturday and Sunday starts have their own lists; any other start value uses the
            // Monday list.
            if (widgetHelper.getStartDayOfWeek() == CaldroidFragment.SATURDAY) {
                weekdayText = saturdayWeekdays.get(weekdayIndex);
            } else if (widgetHelper.getStartDayOfWeek() == CaldroidFragment.SUNDAY) {
                weekdayText = sundayWeekdays.get(weekdayIndex);
            } else {
                weekdayText = mondayWeekdays.get(weekdayIndex);
            }

            int weekdayViewId = weekdayViewIds.get(columnIndex);
            views.setTextViewText(weekdayViewId, weekdayText);
            views.setTextColor(weekdayViewId, whiteColor);
            views.setTextViewTextSize(weekdayViewId, TypedValue.COMPLEX_UNIT_SP, 11.0f);
        }
    }
    public WidgetHelper getWidgetHelper() {
        return widgetHelper;
    }

    /**
     * Entry point for one widget instance: reads its settings, computes the date range and duty
     * and event data, and writes them into views. It returns without drawing if no user data model
     * is available.
     */
    public void update(Context context, RemoteViews views, String widgetName, int widgetId) {
        // User data has to be opened before UserDataManager is queried below.
        MyDuty.openUserDataManager();

        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        if (myDutyModel == null) {
            return;
        }

        // Today is recomputed on each update so the highlight follows the date change.
        today = CalendarHelper.convertDateToDateTime(new Date());

        int yearValue = widgetHelper.getYear();
        int monthValue = widgetHelper.getMonth();
        int dayValue = widgetHelper.getDay();

        // Settings are stored per widget name and id as JSON; a missing entry falls back to the
        // built defaults.
        String widgetSettingKey = WidgetWeeklySettingModel.getKey(widgetName, widgetId);
        String jsonString = SharedPrefs.get(widgetSettingKey, "");
        if (!jsonString.isEmpty()) {
            widgetSetting = GsonProvider.getInstance().fromJson(jsonString, WidgetWeeklySettingModel.class);
        } else {
            widgetSetting = WidgetWeeklySettingModel.build();
        }

        holidayVisible = HolidayHelper.isVisibleHolidayCalendar();
        // The start day must be set before the dates are built and before any header or weekend
        // logic reads getStartDayOfWeek.
        widgetHelper.setStartDayOfWeek(myDutyModel.getSetupScreenModel().getStartDayOfWeek());
        widgetHelper.setInfo();

        Calendar targetCal = DateTimeUtils.getCalendar();
        targetCal.set(Calendar.YEAR, yearValue);
        // Calendar.MONTH is zero-based while monthValue is 1-based.
        targetCal.set(Calendar.MONTH, monthValue - 1);
        targetCal.set(Calendar.DATE, dayValue);
        int startDayOfWeek = widgetHelper.getStartDayOfWeek();
        // Always 14 dates starting on the first day of the week that holds the widget's date.
        displayDates = buildDateRange(yearValue, monthValue, dayValue, startDayOfWeek);

        if (DebugMenu.isDebugVersion()) {
            DateTime startDate = displayDates.get(0);
            String startDateString = DateTimeUtils.getYyyyMMdd(
                startDate.getYear(),
                startDate.getMonth(),
                startDate.getDay(),
                "-"
            );
            DebugLog.log("WLH4x3 | update | startDayOfWeek:" + startDayOfWeek + " | sDate:" + startDateString);
        }

        // Backgrounds need displayDates, today and widgetSetting, all set above.
        applyDayBackgrounds(views, true);
        applyDayBackgrounds(views, false);

        // The from and to sides of this range select the previous and next month maps, and
        // setupDutyBlock compares dates against fromMonth to choose between them.
        visibleRange = DateTimeUtils.getDoubleSideFromToModel(yearValue, monthValue, 1);
        currentMonthDuties = myDutyModel.getDutyScheduleModelMap(yearValue, monthValue);
        DoubleSideFromToModel doubleSideFromToModel = visibleRange;
        previousMonthDuties = myDutyModel.getDutyScheduleModelMap(doubleSideFromToModel.fromYear, doubleSideFromToModel.fromMonth);
        doubleSideFromToModel = visibleRange;
        nextMonthDuties = myDutyModel.getDutyScheduleModelMap(doubleSideFromToModel.toYear, doubleSideFromToModel.toMonth);

        try {
            // If the built models fail the helper's reload check, events are reloaded and the
            // models rebuilt from the same dates.
            calendarDayModels = CalendarDayBuilder.makeCalendarDayModelList(displayDates, new ArrayList<>());
            if (widgetHelper.shouldReloadCalendarEvent(calendarDayModels)) {
                DebugLog.log("WLH4x3 | update | CalendarDayModelList LOST!!!");
                calendarDayModels = null;
                widgetHelper.reloadCalendarEvent();
                DebugLog.log("WLH4x3 | update | makeCalendarDayModelList!");
                calendarDayModels = CalendarDayBuilder.makeCalendarDayModelList(displayDates, new ArrayList<>());
                populateLayout(context, views);
            }
        } catch (Exception e) {
            calendarDayModels = null;
        }

        // Draws the header and both rows from the state gathered above.
        populateLayout(context, views);
    }
}
