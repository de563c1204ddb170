/*
 * Renders a monthly duty-calendar home-screen widget into a RemoteViews tree, built as a grid of
 * six week rows with seven day columns each. update is the only public entry point and must run
 * first: it reads the per-widget settings JSON and picks whose duties to show (a group member or
 * the user). It then loads the current, previous and next month duty maps, paints the backgrounds
 * and header, and builds per-day event and sticker models. refresh then clears and refills the
 * week rows and the summary footer. Each grid cell is assembled from day, duty, two event slots
 * and sticker sub-views, and every helper reads the shared fields that update fills in.
 */
package kr.dralaria.myduty.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.RemoteViews;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CalendarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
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
import kr.dralaria.myduty.enums.WidgetMonthlyThemeEnum;
import kr.dralaria.myduty.helpers.CalendarUtils;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.DutyTextColorHelper;
import kr.dralaria.myduty.helpers.EmojiHelper;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.HolidayHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.VisibleDutyUnitHelper;
import kr.dralaria.myduty.helpers.WidgetHelper;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.BririNexDataManager;
import kr.dralaria.myduty.managers.StickerDataManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.WeekdayUtils;
import kr.dralaria.myduty.models.CalendarDayModel;
import kr.dralaria.myduty.models.CalendarModel;
import kr.dralaria.myduty.models.DoubleSideFromToModel;
import kr.dralaria.myduty.models.EventContinuousDaysModel;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.SimpleEventModel;
import kr.dralaria.myduty.models.WidgetMonthlySettingModel;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.myduty.tasks.CalendarDayBuilder;
import kr.dralaria.sticker.models.DailyStickerModel;

/**
 * Holds per-render state that update sets and the private cell builders then read, so one instance
 * is reused across updates and each call to update overwrites the month's data.
 */
public class MonthlyWidgetRenderer2 {
    /**
     * Today's date, set at the start of each update; day cells compare against it to draw the
     * today highlight.
     */
    private DateTime today;
    /**
     * Snapshot of widgetHelper's year and month, taken in update and used to load duty maps and to
     * fade cells outside the shown month.
     */
    private int year;
    private int month;
    private Resources resources;
    private WidgetHelper widgetHelper;
    /**
     * Duty units keyed by duty unit id; setupDutyCell resolves each schedule's unit id through
     * this map and hides the duty label when either map is null.
     */
    private Map<String, DutyUnitModel> dutyUnitMap;
    /**
     * Shown month's duty schedules keyed by "yyyy-MM-dd" date strings, the same format
     * setupDutyCell builds its lookup key in.
     */
    private Map<String, DutyScheduleModel> dutyScheduleMap;
    /**
     * Non-null only when the widget setting points at a group member; that switches duty data, the
     * happy-day label and the summary footer to the member view.
     */
    private GroupMemberModel groupMember;
    /**
     * Previous and next month bounds, set only when prev/next month duties are visible;
     * setupDutyCell checks that flag before reading this field, so it is not read while null.
     */
    private DoubleSideFromToModel doubleSideFromTo;
    /**
     * Neighbouring month duty maps, keyed like dutyScheduleMap and null when prev/next month
     * duties are hidden.
     */
    private Map<String, DutyScheduleModel> prevMonthDutyMap;
    private Map<String, DutyScheduleModel> nextMonthDutyMap;
    /**
     * Day models for every grid date, carrying events and stickers; null after a failed build,
     * which refresh turns into an empty list so cells render with no events or stickers.
     */
    private List<CalendarDayModel> calendarDayModelList;
    private boolean holidayVisible;

    /**
     * Weekday header labels for each supported first day of the week, indexed by grid column 0 to
     * 6.
     */
    private List<String> saturdayWeekdays;
    private List<String> sundayWeekdays;
    private List<String> mondayWeekdays;

    /**
     * Maps how many day columns an event bar spans in its week row (1 to 7) to the layout whose
     * bar is that wide.
     */
    private Map<Integer, Integer> eventItemLayoutIds;
    /**
     * Maps week row number 1 to 6 to the container view that holds that row.
     */
    private Map<Integer, Integer> weekLayoutIds;

    private final int eventSlotCount = 2;

    private int transparentColor;
    private int whiteColor;
    private int selectedFontColor;
    private String noTitleText;

    /**
     * Caches colours, the no-title text, weekday label lists and the row and span layout ids once,
     * so each update only does lookups.
     */
    public MonthlyWidgetRenderer2(Context context, WidgetHelper widgetHelper) {
        this.widgetHelper = widgetHelper;
        this.resources = context.getResources();

        // Builds header labels for three start days up front; setupDayCell picks a list by the
        // user's start day at render time.
        this.saturdayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.SATURDAY);
        this.sundayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.SUNDAY);
        this.mondayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.MONDAY);

        // The grid has six row containers because 42 cells cover any month plus the spill-over
        // days from the neighbouring months.
        this.weekLayoutIds = new HashMap<>();
        this.weekLayoutIds.put(1, R.id.view_widget_monthly_duty_calendar_weeks_week_1_layout);
        this.weekLayoutIds.put(2, R.id.view_widget_monthly_duty_calendar_weeks_week_2_layout);
        this.weekLayoutIds.put(3, R.id.view_widget_monthly_duty_calendar_weeks_week_3_layout);
        this.weekLayoutIds.put(4, R.id.view_widget_monthly_duty_calendar_weeks_week_4_layout);
        this.weekLayoutIds.put(5, R.id.view_widget_monthly_duty_calendar_weeks_week_5_layout);
        this.weekLayoutIds.put(6, R.id.view_widget_monthly_duty_calendar_weeks_week_6_layout);

        // Keys match the spanDays values setupEventItem computes, which stay between 1 and 7
        // because the span never exceeds the columns left in a row.
        this.eventItemLayoutIds = new HashMap<>();
        this.eventItemLayoutIds.put(1, R.layout.view_widget_weekly_4x2_event_item_1x);
        this.eventItemLayoutIds.put(2, R.layout.view_widget_weekly_4x2_event_item_2x);
        this.eventItemLayoutIds.put(3, R.layout.view_widget_weekly_4x2_event_item_3x);
        this.eventItemLayoutIds.put(4, R.layout.view_widget_weekly_4x2_event_item_4x);
        this.eventItemLayoutIds.put(5, R.layout.view_widget_weekly_4x2_event_item_5x);
        this.eventItemLayoutIds.put(6, R.layout.view_widget_weekly_4x2_event_item_6x);
        this.eventItemLayoutIds.put(7, R.layout.view_widget_weekly_4x2_event_item_7x);

        // Resources.getColor without a theme is the older, deprecated single-argument form; the
        // colours are resolved once here for reuse in every cell.
        this.transparentColor = this.resources.getColor(R.color.common_color_transparent);
        this.whiteColor = this.resources.getColor(R.color.common_color_white);
        this.selectedFontColor = this.resources.getColor(R.color.widget_setting_fontsize_selected);
        this.noTitleText = this.resources.getString(R.string.no_title);
    }

    //----------------------------------------------------------------------
    // Misc
    //----------------------------------------------------------------------

    private void clearWeekViews(Context context, RemoteViews rv_parent) {
        // RemoteViews.addView appends children, so each row container is emptied before
        // fillWeekViews adds fresh rows; without this, repeated updates would stack duplicate
        // weeks.
        for (int i = 1; i <= 6; i++) {
            int weekLayoutId = weekLayoutIds.get(i);
            rv_parent.removeAllViews(weekLayoutId);
        }
    }

    /**
     * Builds each visible week row from 7 column views, where grid position is (row - 1) * 7 +
     * column and indexes widgetHelper's datetime list of 42 dates.
     */
    private void fillWeekViews(Context context, RemoteViews rv_parent, String settingId, int appWidgetId) {
        // Resolved once per fill from the system language and passed to every day cell.
        SupportLanguageEnum supportLanguageEnum = SupportLanguageEnum.getLanguageEnumByCode(AndroidUtils.getSystemLanguage());

        for (int i = 1; i <= 6; i++) {
            int weekLayoutId = weekLayoutIds.get(i);

            // Only rows 5 and 6 can be hidden, and a row is hidden when its first cell already
            // falls outside the shown month. Example: a 28-day February whose first day is in
            // column 0 fills positions 0 to 27, so position 28 is in March and row 5 and row 6 are
            // both gone.
            if (i >= 5) {
                // Rows 1 to 4 never reach this check, because a month always starts within the
                // first row and needs at least four rows.
                if (widgetHelper.getDatetimeList().get((i - 1) * 7).getMonth() != month) {
                    rv_parent.setViewVisibility(weekLayoutId, View.GONE);
                    continue;
                } else {
                    rv_parent.setViewVisibility(weekLayoutId, View.VISIBLE);
                }
            }

            // One column layout per row holds the day, duty, event and sticker stacks for all
            // seven days.
            RemoteViews rv_week = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_4x4_column);

            for (int j = 0; j < 7; j++) {
                // Example: row 2, column 3 gives position 10.
                int position = (i - 1) * 7 + j;
                DateTime datetime = this.widgetHelper.getDatetimeList().get(position);
                // Locale.US keeps ASCII digits so the key matches CalendarDayModel.date strings
                // whatever the device locale is.
                String key = String.format(Locale.US, "%d-%02d-%02d", datetime.getYear(), datetime.getMonth(), datetime.getDay());
                CalendarDayModel calendarDayModel = findCalendarDayModel(key);
                int eventCount = 0;

                // With no day model, no event items are added at all, and eventCount stays 0, so
                // no "+N" label is drawn.
                if (calendarDayModel != null) {
                    List<SimpleEventModel> simpleEventModelList = calendarDayModel.getSimpleEventModelList();
                    eventCount = simpleEventModelList.size();

                    // True when this date's weekday equals the configured first weekday, which
                    // happens in column 0; setupEventItem uses it to redraw a multi-day event at
                    // the start of each row it crosses.
                    boolean startOfWeek = this.widgetHelper.getStartDayOfWeek() == datetime.getWeekDay();
                    // Columns left in the row including this one, such as 7 - 4 = 3 for column 4;
                    // it caps how wide an event bar may span.
                    int dayOfDays = 7 - j;

                    // Only the first two events get a slot. Any extra events are counted in the
                    // "+N" label drawn by setupDayCell.
                    if (eventCount >= 2) {
                        SimpleEventModel simpleEventModel = simpleEventModelList.get(0);
                        setupEventItem(context, position, rv_week,
                                R.id.view_widget_monthly_4x4_column_event_first_layout, simpleEventModel, startOfWeek, dayOfDays, simpleEventModel.isDummy());

                        simpleEventModel = simpleEventModelList.get(1);
                        setupEventItem(context, position, rv_week,
                                R.id.view_widget_monthly_4x4_column_event_second_layout, simpleEventModel, startOfWeek, dayOfDays, simpleEventModel.isDummy());
                    } else if (eventCount >= 1) {
                        // With one event, the second slot gets a dummy so both slots keep the same
                        // height from cell to cell.
                        SimpleEventModel simpleEventModel = simpleEventModelList.get(0);
                        setupEventItem(context, position, rv_week,
                                R.id.view_widget_monthly_4x4_column_event_first_layout, simpleEventModel, startOfWeek, dayOfDays, simpleEventModel.isDummy());
                        setupEventItem(context, position, rv_week,
                                R.id.view_widget_monthly_4x4_column_event_second_layout, null, false, 0, true);
                    } else {
                        // A day model with no events still gets two invisible placeholders to keep
                        // the rows aligned.
                        setupEventItem(context, position, rv_week,
                                R.id.view_widget_monthly_4x4_column_event_first_layout, null, false, 0, true);
                        setupEventItem(context, position, rv_week,
                                R.id.view_widget_monthly_4x4_column_event_second_layout, null, false, 0, true);
                    }
                }

                // The day, duty and sticker cells are added for every date, whether or not a day
                // model was found.
                RemoteViews rv_day = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_4x4_day);
                setupDayCell(context, position, rv_day, supportLanguageEnum, eventCount);
                rv_week.addView(R.id.view_widget_monthly_4x4_column_day_layout, rv_day);

                RemoteViews rv_duty = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_4x4_duty);
                setupDutyCell(context, position, rv_duty, appWidgetId);
                rv_week.addView(R.id.view_widget_monthly_4x4_column_duty_layout, rv_duty);

                RemoteViews rv_sticker = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_4x4_sticker);
                setupStickerCell(context, position, rv_sticker, calendarDayModel, appWidgetId);
                rv_week.addView(R.id.view_widget_monthly_4x4_column_sticker_layout, rv_sticker);
            }

            // Each row ends with a bottom separator line view.
            rv_week.addView(R.id.view_widget_monthly_4x4_column_botttom_line_layout,
                    new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_4x4_bottom_line));

            rv_parent.addView(weekLayoutId, rv_week);
        }
    }

    /**
     * Linear scan matching the "yyyy-MM-dd" key against each model's date, called once per cell,
     * so a full fill does up to 42 scans; it returns null when the list is null or has no match.
     */
    private CalendarDayModel findCalendarDayModel(String date) {
        if (this.calendarDayModelList == null) return null;

        for (CalendarDayModel calendarDayModel : this.calendarDayModelList) {
            if (!date.equals(calendarDayModel.date)) continue;
            return calendarDayModel;
        }

        return null;
    }

    /**
     * Sets each day model's sticker from StickerDataManager, leaving days with no sticker
     * unchanged; it must run after the day model list is built and before cells are filled.
     */
    private void attachStickers() {
        if (this.calendarDayModelList == null) return;

        for (CalendarDayModel calendarDayModel : this.calendarDayModelList) {
            // Parses the model's date string into year, month and day parts.
            YyyyMMddModel yyyyMMddModel = DateTimeUtils.getYyyyMMddModelFromFormat3339(calendarDayModel.date);
            // Re-formats the date with an empty separator into the key form used for the sticker
            // lookup.
            String ddmmyyyy = DateTimeUtils.getYyyyMMdd(yyyyMMddModel.year, yyyyMMddModel.month, yyyyMMddModel.day, "");
            DailyStickerModel dailyStickerModel = StickerDataManager.getInstance().getDailyStickerModel(ddmmyyyy);
            if (dailyStickerModel == null) continue;

            calendarDayModel.setDailyStickerModel(dailyStickerModel);
        }
    }

    /**
     * Redraws the grid and footer from the state that update prepared, and is called only at the
     * end of update.
     */
    private void refresh(Context context, RemoteViews rv, String settingId, int appWidgetId) {
        DebugLog.log("MLH5x5 | refresh | month : " + widgetHelper.getMonth());

        // Turns a failed or missing build into an empty list, so the grid still draws with dates
        // and duties only.
        if (calendarDayModelList == null) {
            calendarDayModelList = new ArrayList<>();
        }

        // Clearing must come before filling because addView appends.
        clearWeekViews(context, rv);
        fillWeekViews(context, rv, settingId, appWidgetId);
        setupSummary(context, rv);
    }

    //----------------------------------------------------------------------
    // Day
    //----------------------------------------------------------------------

    private void setupDayCell(Context context, int position, RemoteViews rv, SupportLanguageEnum supportLanguageEnum, int eventCount) {
        // Day and weekday text is 5 sp smaller than the setting's base font size; widgetSetting is
        // loaded in update, so this method needs update to have run.
        int daySize = widgetSetting.fontSize - 5;
        int shownMonth = widgetHelper.getMonth();
        DateTime datetime = this.widgetHelper.getDatetimeList().get(position);
        // Compact yyyyMMdd key that HolidayHelper checks; isRealHoliday also takes holidayVisible,
        // which update read from the holiday setting.
        String checkDate = String.format(Locale.US, "%d%02d%02d", datetime.getYear(), datetime.getMonth(), datetime.getDay());
        boolean isRealHoliday = HolidayHelper.isRealHoliday(holidayVisible, checkDate);

        // Colour order: days outside the month use the theme's other-day colour even on Sundays or
        // holidays; in-month Sundays and holidays get the weekend colour; other days get the theme
        // day colour.
        if (datetime.getMonth() != shownMonth) {
            rv.setTextColor(R.id.view_widget_monthly_4x4_day_day_textview,
                    this.resources.getColor(widgetSetting.theme.getOtherDayColor()));
        } else if (datetime.getWeekDay() == CaldroidFragment.SUNDAY || isRealHoliday) {
            rv.setTextColor(R.id.view_widget_monthly_4x4_day_day_textview,
                    this.resources.getColor(R.color.widget_weekend_color));
        } else {
            rv.setTextColor(R.id.view_widget_monthly_4x4_day_day_textview,
                    this.resources.getColor(widgetSetting.theme.getDayColor()));
        }

        // 오늘은 있을 때 처리
        if (datetime.getMonth() == shownMonth && datetime.equals(this.today)) {
            // Today's cell gets a white drawable on the BLACK theme and a soft red background on
            // the others, and its text colour is overridden after the base colour above was set.
            switch (widgetSetting.theme) {
                case BLACK:
                    rv.setInt(R.id.view_widget_monthly_4x4_day_root_layout,
                            "setBackgroundResource", R.drawable.drawable_widget_today_color_white);
                    break;
                default:
                    rv.setInt(R.id.view_widget_monthly_4x4_day_root_layout,
                            "setBackgroundColor", this.resources.getColor(R.color.screen_color_soft_red));
                    break;
            }

            rv.setTextColor(R.id.view_widget_monthly_4x4_day_day_textview,
                    this.resources.getColor(widgetSetting.theme.getTodayColor()));
        }

        // 날짜
        rv.setTextViewText(R.id.view_widget_monthly_4x4_day_day_textview, "" + datetime.getDay());
        // The day number is the plain day of month, with no padding.
        rv.setTextViewTextSize(R.id.view_widget_monthly_4x4_day_day_textview, android.util.TypedValue.COMPLEX_UNIT_SP, daySize);

        // Weekday names appear only in the first row (positions 0 to 6); later rows keep the view
        // INVISIBLE rather than GONE so the heights match.
        if (position <= 6) {
            // 요일
            rv.setViewVisibility(R.id.view_widget_monthly_4x4_day_weekday_textview, View.VISIBLE);

            boolean isWeekendDay = false;
            String weekday = "";

            // Each branch marks the column that falls on Sunday for that start day: with Saturday
            // first it is column 1, with Sunday first column 0, with Monday first column 6.
            if (this.widgetHelper.getStartDayOfWeek() == CaldroidFragment.SATURDAY) {
                weekday = this.saturdayWeekdays.get(position);
                isWeekendDay = position == 1;
            } else if (this.widgetHelper.getStartDayOfWeek() == CaldroidFragment.SUNDAY) {
                weekday = this.sundayWeekdays.get(position);
                isWeekendDay = position == 0;
            } else {
                weekday = this.mondayWeekdays.get(position);
                isWeekendDay = position == 6;
            }

            rv.setTextViewText(R.id.view_widget_monthly_4x4_day_weekday_textview, weekday);
            rv.setTextViewTextSize(R.id.view_widget_monthly_4x4_day_weekday_textview, android.util.TypedValue.COMPLEX_UNIT_SP, daySize);

            if (isWeekendDay) {
                rv.setTextColor(R.id.view_widget_monthly_4x4_day_weekday_textview,
                        this.resources.getColor(R.color.widget_weekend_text_color));
            } else {
                rv.setTextColor(R.id.view_widget_monthly_4x4_day_weekday_textview,
                        this.resources.getColor(widgetSetting.theme.getWeekdayColor()));
            }
        } else {
            rv.setViewVisibility(R.id.view_widget_monthly_4x4_day_weekday_textview, View.INVISIBLE);
        }

        // Shows how many events did not fit in the two slots; for example, 5 events give "+3",
        // while 1 or 2 events give an empty label.
        if (eventCount > 2) {
            rv.setTextViewText(R.id.view_widget_monthly_4x4_day_event_more_textview, String.format("+%d", eventCount - 2));
        } else {
            rv.setTextViewText(R.id.view_widget_monthly_4x4_day_event_more_textview, "");
        }
    }

    //----------------------------------------------------------------------
    // Duty
    //----------------------------------------------------------------------

    /**
     * @param position    0~41
     * @param appWidgetId
     */
    private void setupDutyCell(Context context, int position, RemoteViews rv, int appWidgetId) {
        // With no duty unit or schedule data, the duty label is hidden for every cell.
        if (this.dutyUnitMap == null || this.dutyScheduleMap == null) {
            rv.setViewVisibility(R.id.view_widget_monthly_4x4_day_duty_textview, View.INVISIBLE);
            return;
        }

        // Cells in the shown month use dutyScheduleMap, and cells outside it use the neighbouring
        // month maps, drawn faded.
        int shownMonth = widgetHelper.getMonth();
        DateTime datetime = this.widgetHelper.getDatetimeList().get(position);
        // Same "yyyy-MM-dd" key format as the schedule maps use.
        String key = String.format(Locale.US, "%d-%02d-%02d", datetime.getYear(), datetime.getMonth(), datetime.getDay());

        if (datetime.getMonth() == shownMonth) {
            DutyScheduleModel dutyScheduleModel = this.dutyScheduleMap.get(key);
            // A date with no schedule, or a schedule without a unit id, leaves the label INVISIBLE
            // so the cell keeps its height.
            if (dutyScheduleModel == null || dutyScheduleModel.getDutyUnitId() == null) {
                rv.setViewVisibility(R.id.view_widget_monthly_4x4_day_duty_textview, View.INVISIBLE);
                return;
            }

            // Units missing from the visible-unit map are hidden, so only units that map returns
            // are drawn.
            DutyUnitModel dutyUnitModel = this.dutyUnitMap.get(dutyScheduleModel.getDutyUnitId());
            if (dutyUnitModel == null) {
                rv.setViewVisibility(R.id.view_widget_monthly_4x4_day_duty_textview, View.INVISIBLE);
                return;
            }

            // With the show-time setting on, a timed unit shows its start and end HH:mm on two
            // lines joined by the platform line separator, while whole-day units still show the
            // title.
            String title;
            if (this.widgetSetting.isShowDutyTime) {
                if (dutyUnitModel.isWholeDay()) {
                    title = dutyUnitModel.getTitle();
                } else {
                    title = String.format("%s%n%s", DateTimeUtils.getHHmm(dutyUnitModel.getStartTime()), DateTimeUtils.getHHmm(dutyUnitModel.getEndTime()));
                }
            } else {
                title = dutyUnitModel.getTitle();
            }

            // The unit's colour strings must be in a format Color.parseColor accepts, or the call
            // throws IllegalArgumentException.
            int bgColor = Color.parseColor(dutyUnitModel.getColor());
            int fontColor = Color.parseColor(dutyUnitModel.getTextColor());

            // 반투명 글씨색 변경
            int transparentFontColor = DutyTextColorHelper.getTransparentTextColor(widgetSetting.dutyTextColorMode, bgColor, fontColor);

            // The helper adjusts the base size for this title, and the label then uses that size
            // minus 3 sp.
            int dutyFontSize = widgetHelper.getAdjustedFontSize(title, widgetSetting.fontSize);

            rv.setViewVisibility(R.id.view_widget_monthly_4x4_day_duty_textview, View.VISIBLE);
            rv.setTextViewText(R.id.view_widget_monthly_4x4_day_duty_textview, title);
            rv.setTextViewTextSize(R.id.view_widget_monthly_4x4_day_duty_textview, android.util.TypedValue.COMPLEX_UNIT_SP, dutyFontSize - 3.0f);
            // The transparent-background setting clears the label background and uses the computed
            // text colour, so the text stays readable on the calendar background.
            if (widgetSetting.isDutyBackgroundTransparent) {
                rv.setInt(R.id.view_widget_monthly_4x4_day_duty_textview, "setBackgroundColor", transparentColor);
                rv.setTextColor(R.id.view_widget_monthly_4x4_day_duty_textview, transparentFontColor);
            } else {
                rv.setInt(R.id.view_widget_monthly_4x4_day_duty_textview, "setBackgroundColor", bgColor);
                rv.setTextColor(R.id.view_widget_monthly_4x4_day_duty_textview, fontColor);
            }

            // 현재월이 아닌경우 (투명화처리)
            if (datetime.getMonth() != shownMonth) {
                if (widgetSetting.isDutyBackgroundTransparent) {
                    rv.setTextColor(R.id.view_widget_monthly_4x4_day_duty_textview, transparentFontColor - 0xB3000000);
                } else {
                    rv.setInt(R.id.view_widget_monthly_4x4_day_duty_textview, "setBackgroundColor", bgColor - 0xB3000000);
                    rv.setTextColor(R.id.view_widget_monthly_4x4_day_duty_textview, fontColor - 0xB3000000);
                }
            }
        } else {
            // Neighbouring month duties are shown only when the setting is on; that check comes
            // before doubleSideFromTo is read, and that field is null when the setting is off.
            if (!this.widgetSetting.isVisiblePrevNextMonthDuty) {
                rv.setViewVisibility(R.id.view_widget_monthly_4x4_day_duty_textview, View.INVISIBLE);
                return;
            }

            DutyScheduleModel dutyScheduleModel;
            // A date whose month equals the previous month's number uses the previous month map,
            // and any other out-of-month date uses the next month map.
            if (datetime.getMonth() == this.doubleSideFromTo.fromMonth) {
                dutyScheduleModel = this.prevMonthDutyMap != null ? this.prevMonthDutyMap.get(key) : null;
            } else {
                dutyScheduleModel = this.nextMonthDutyMap != null ? this.nextMonthDutyMap.get(key) : null;
            }

            // Same skip rules as in the current month branch: no schedule, no unit id or an
            // unknown unit hides the label.
            if (dutyScheduleModel == null || dutyScheduleModel.getDutyUnitId() == null) {
                rv.setViewVisibility(R.id.view_widget_monthly_4x4_day_duty_textview, View.INVISIBLE);
                return;
            }

            DutyUnitModel dutyUnitModel = this.dutyUnitMap.get(dutyScheduleModel.getDutyUnitId());
            if (dutyUnitModel == null) {
                rv.setViewVisibility(R.id.view_widget_monthly_4x4_day_duty_textview, View.INVISIBLE);
                return;
            }

            String title;
            if (this.widgetSetting.isShowDutyTime) {
                if (dutyUnitModel.isWholeDay()) {
                    title = dutyUnitModel.getTitle();
                } else {
                    title = String.format("%s%n%s", DateTimeUtils.getHHmm(dutyUnitModel.getStartTime()), DateTimeUtils.getHHmm(dutyUnitModel.getEndTime()));
                }
            } else {
                title = dutyUnitModel.getTitle();
            }

            // Colour parsing and title choice repeat the in-month logic.
            int bgColor = Color.parseColor(dutyUnitModel.getColor());
            int fontColor = Color.parseColor(dutyUnitModel.getTextColor());

            // 반투명 글씨색 변경
            int transparentFontColor = DutyTextColorHelper.getTransparentTextColor(widgetSetting.dutyTextColorMode, bgColor, fontColor);

            // Font sizing matches the in-month branch.
            int dutyFontSize = widgetHelper.getAdjustedFontSize(title, widgetSetting.fontSize);

            rv.setViewVisibility(R.id.view_widget_monthly_4x4_day_duty_textview, View.VISIBLE);
            rv.setTextViewText(R.id.view_widget_monthly_4x4_day_duty_textview, title);
            rv.setTextViewTextSize(R.id.view_widget_monthly_4x4_day_duty_textview, android.util.TypedValue.COMPLEX_UNIT_SP, dutyFontSize - 3.0f);
            // Subtracting 0xB3000000 lowers the alpha byte: an opaque 0xFF colour becomes alpha
            // 0x4C, about 30 percent, which fades the duties of neighbouring months.
            if (widgetSetting.isDutyBackgroundTransparent) {
                rv.setInt(R.id.view_widget_monthly_4x4_day_duty_textview, "setBackgroundColor", transparentColor);
                rv.setTextColor(R.id.view_widget_monthly_4x4_day_duty_textview, transparentFontColor - 0xB3000000);
            } else {
                rv.setInt(R.id.view_widget_monthly_4x4_day_duty_textview, "setBackgroundColor", bgColor - 0xB3000000);
                rv.setTextColor(R.id.view_widget_monthly_4x4_day_duty_textview, fontColor - 0xB3000000);
            }
        }
    }

    //----------------------------------------------------------------------
    // Summary
    //----------------------------------------------------------------------

    private Comparator<DutyUnitModel> dutyUnitTitleComparator = new Comparator<DutyUnitModel>() {
        // Orders duty units by title with String.compareTo, a case-sensitive comparison by
        // character code where uppercase letters come before lowercase.
        @Override
        public int compare(DutyUnitModel item1, DutyUnitModel item2) {
            return item1.getTitle().compareTo(item2.getTitle());
        }
    };

    /**
     * Draws the footer: the remaining happy-day count for the user's own calendar, then either the
     * group and member name or one colour chip with a count for each duty unit used this month.
     */
    private void setupSummary(Context context, RemoteViews rv) {
        // Falls back to the signed-in user when no group member is selected.
        UserModel userModel = this.groupMember != null ? this.groupMember.user : UserDataManager.getInstance().getUserModel();
        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();

        // Without user or duty data the footer keeps its previous content, because this return
        // comes before removeAllViews.
        if (userModel == null || myDutyModel == null) {
            DebugLog.log(this, "userModel NULL!!");
            return;
        }

        if (this.widgetHelper == null) {
            DebugLog.log(this, "widgetHelper NULL!!");
            return;
        }

        // Footer text is 3 sp smaller than the base font size.
        int fontSize = widgetSetting.fontSize - 3;

        // 파훔데이!
        if (this.groupMember != null) {
            // The happy-day label is only for the user's own calendar, so it is hidden in the
            // group member view.
            rv.setViewVisibility(R.id.widget_monthly_5x5_happyday_textview, View.GONE);
        } else {
            rv.setViewVisibility(R.id.widget_monthly_5x5_happyday_textview, View.VISIBLE);

            // The happy-day period year comes from the shown year and month; a missing model shows
            // the label with an empty number.
            HappyDayModel happyDayModel = userModel.getHappyDayModel(myDutyModel.getYearByHappyDaysPeriod(widgetHelper.getYear(), widgetHelper.getMonth()));

            // The remaining-days value is shown in the device locale's number format.
            String remainDays = happyDayModel != null ? NumberFormatUtils.toLocaleString(happyDayModel.remainDaysDecimal) : "";
            rv.setTextViewText(R.id.widget_monthly_5x5_happyday_textview, String.format("%s %s",
                    this.resources.getString(R.string.calendar_remain_happyday), remainDays));
            rv.setTextColor(R.id.widget_monthly_5x5_happyday_textview, this.resources.getColor(widgetSetting.theme.getDayColor()));
            rv.setTextViewTextSize(R.id.widget_monthly_5x5_happyday_textview, android.util.TypedValue.COMPLEX_UNIT_SP, fontSize);
        }

        // Summary Section
        rv.removeAllViews(R.id.widget_monthly_5x5_summary_layout);

        // The group view shows a single "[group] member" line instead of duty counts.
        if (this.groupMember != null) {
            // If the helper returns no name pair, an empty line is added.
            Pair<String, String> pair = WidgetDataHelper.getGroupNameAndMemberName(widgetSetting.widgetMemberModel);
            String text = pair != null ? String.format("[%s] %s", pair.first, pair.second) : "";
            RemoteViews rv_summary = new RemoteViews(context.getPackageName(), R.layout.view_single_textview);
            rv_summary.setTextViewText(R.id.view_single_textview, text);
            rv_summary.setTextViewTextSize(R.id.view_single_textview, android.util.TypedValue.COMPLEX_UNIT_SP, fontSize);
            rv.addView(R.id.widget_monthly_5x5_summary_layout, rv_summary);
        } else {
            // Returning here after removeAllViews leaves the summary area empty when there is no
            // schedule data or the summary is turned off.
            if (this.dutyScheduleMap == null || !widgetSetting.isVisibleDutySummary) return;

            // LinkedHashMap keeps units in first-seen order before sorting; each value list has
            // one entry per scheduled day, so its size is the day count.
            Map<String, List<DutyUnitModel>> usedDutyUnitListMap = new LinkedHashMap<>();

            // Only the shown month's schedules are counted, not the neighbouring months' days.
            for (String date : this.dutyScheduleMap.keySet()) {
                DutyScheduleModel dutyScheduleModel = this.dutyScheduleMap.get(date);

                // Units are resolved through userModel here, not dutyUnitMap, and schedules whose
                // unit is not found are skipped.
                DutyUnitModel dutyUnitModel = userModel.getDutyUnitModelByDutyUnitId(dutyScheduleModel.getDutyUnitId());
                if (dutyUnitModel == null) continue;

                // Grouping is by unit id, so two units with the same title are still counted
                // apart.
                List<DutyUnitModel> usedDutyUnitList = usedDutyUnitListMap.get(dutyUnitModel.getDutyUnitId());

                if (usedDutyUnitList == null) {
                    usedDutyUnitList = new ArrayList<>();
                    usedDutyUnitListMap.put(dutyUnitModel.getDutyUnitId(), usedDutyUnitList);
                }

                // Example: a unit scheduled on 8 days ends up with a list of 8 entries.
                usedDutyUnitList.add(dutyUnitModel);
            }

            // 원본 사용하지 않고 새로 리스트 구성
            List<DutyUnitModel> dutyUnits = new ArrayList<>();
            // The first entry of each group stands for its unit in the sorted list.
            for (String dutyUnitId : usedDutyUnitListMap.keySet()) {
                // Every list in the map has at least one entry, because a list is only created
                // right before its first add.
                DutyUnitModel model = usedDutyUnitListMap.get(dutyUnitId).get(0);
                dutyUnits.add(model);
            }

            // 근무유닛 ABC순 정렬
            Collections.sort(dutyUnits, this.dutyUnitTitleComparator);

            // index tells the first chip from the rest, since they use different layouts.
            int index = 0;

            for (DutyUnitModel dutyUnit : dutyUnits) {
                RemoteViews rv_summary;
                int colorId;
                int titleId;

                // The first chip has its own layout, and later chips share the "other" layout.
                if (index == 0) {
                    rv_summary = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_duty_calendar_summary_first_5x5);
                    colorId = R.id.view_widget_duty_summary_first_color_textview;
                    titleId = R.id.view_widget_duty_summary_first_name_textview;
                } else {
                    rv_summary = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_duty_calendar_summary_other_5x5);
                    colorId = R.id.view_widget_duty_summary_other_color_textview;
                    titleId = R.id.view_widget_duty_summary_other_name_textview;
                }

                // The chip text is the title's first character or emoji followed by the day count,
                // such as "N 8" for a unit titled Night used on 8 days.
                String title = dutyUnit.getTitle();
                List<DutyUnitModel> dutyUnitModelList = usedDutyUnitListMap.get(dutyUnit.getDutyUnitId());

                rv_summary.setInt(colorId, "setBackgroundColor", Color.parseColor(dutyUnit.getColor()));
                // The day count comes from the grouped list size.
                rv_summary.setTextViewText(titleId,
                        String.format("%s %d", EmojiHelper.getFirstCharacterOrEmoji(title), dutyUnitModelList.size()));
                // Chip text size uses the same 3 sp reduction as the rest of the footer.
                rv_summary.setTextViewTextSize(titleId, android.util.TypedValue.COMPLEX_UNIT_SP, widgetSetting.fontSize - 3);

                rv.addView(R.id.widget_monthly_5x5_summary_layout, rv_summary);

                index++;
            }
        }
    }

    //----------------------------------------------------------------------
    // Custom Widget
    //----------------------------------------------------------------------

    private void setupEventItem(Context context, int position, RemoteViews rv, int eventItemLayoutId,
                                SimpleEventModel simpleEventModel, boolean isStartOfWeek, int daysLeftInWeek, boolean isDummy) {
        // Adds one event bar to a slot in the column. Dummies add an empty 1x item so the slot
        // keeps its space, and a missing model or calendar adds nothing.
        if (isDummy) {
            // Both the colour bar and the title are GONE, so the placeholder shows nothing.
            RemoteViews rv_event_item = new RemoteViews(context.getPackageName(), R.layout.view_widget_weekly_4x2_event_item_1x);

            rv_event_item.setViewVisibility(R.id.view_widget_weekly_4x2_event_item_color_textview, View.GONE);
            rv_event_item.setViewVisibility(R.id.view_widget_weekly_4x2_event_item_title_layout, View.GONE);

            rv.addView(eventItemLayoutId, rv_event_item);
            return;
        }

        // The event's calendar comes from the user's data, so without it the slot gets no view.
        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        if (myDutyModel == null) return;

        // Both the calendar and the loaded event instance must exist, otherwise the slot is left
        // without a child view.
        CalendarModel calendarModel = myDutyModel.getCalendarModel(simpleEventModel.calendarId);
        EventModel eventModel = CalendarManager.getInstance().getInstanceEventModel(simpleEventModel.id);
        if (calendarModel == null || eventModel == null) return;

        RemoteViews rv_event_item;
        // A non-null continuous-days model marks a multi-day event, and null means a single-day
        // event.
        EventContinuousDaysModel eventContinuousDaysModel = simpleEventModel.continuousDaysModel;

        // 연속된 일정인지 판별
        int eventDays;
        int spanDays; // 이번 주 행에서 차지하는 일수

        // For a single-day event eventDays is 1, which selects the 1x layout below, so spanDays is
        // not used on this path.
        if (eventContinuousDaysModel == null) {
            spanDays = daysLeftInWeek;
            eventDays = 1;
        } else {
            // Total length of the multi-day event, in days.
            int totalDayOfDays = eventContinuousDaysModel.getDayCount(); // 해당 기간에 대한 연속 일수. ex) 4일
            int dayOfDays = eventContinuousDaysModel.getDayOfDays(); // 해당 기간에 대한 시작일이 몇일차 인지. ex) 2일
            // Days still to draw counting this one; for example, total 4 on day 2 gives 4 - 2 + 1
            // = 3.
            int remainDays = totalDayOfDays - dayOfDays + 1; // 남은 연속일. ex) 3일 => 4(전체) - 2(현재 몇일째) + 1

            // A day index beyond the total length leaves nothing to draw.
            if (remainDays <= 0) return;

            eventDays = totalDayOfDays; // 전체 연속일. ex) 4
            // The bar is clipped to the row: with 3 days remaining but only 2 columns left,
            // spanDays is 2 and the rest continues on the next row.
            spanDays = daysLeftInWeek <= remainDays ? daysLeftInWeek : remainDays;
        }

        // Single-day events use the 1x item, which fits one column.
        if (eventDays == 1) {
            rv_event_item = new RemoteViews(context.getPackageName(), R.layout.view_widget_weekly_4x2_event_item_1x);
        } else {
            // Multi-day bars are drawn only on the event's first day or in the first column of a
            // week row; on other days the bar already drawn covers the cell, so nothing is added.
            if (!isStartOfWeek && eventContinuousDaysModel.getDayOfDays() != 1) return;

            // spanDays is between 1 and 7 here, which are the keys the constructor put in the map.
            int eventItemLayoutLimitIdLimit = this.eventItemLayoutIds.get(spanDays);
            rv_event_item = new RemoteViews(context.getPackageName(), eventItemLayoutLimitIdLimit);
        }

        // 캘린더 기본 색상
        int calendarColor = calendarModel.getColor();

        // 일정별 색상 예외처리
        if (simpleEventModel.colorId != null && !simpleEventModel.colorId.isEmpty()) {
            // A per-event colour id replaces the calendar colour, looked up through
            // BririNexDataManager.
            calendarColor = BririNexDataManager.getInstance().getColor(context, simpleEventModel.colorId);
        }

        // The font colour is the same in both branches: white on the BLACK theme, otherwise the
        // selected-font colour.
        int fontColor;

        // Timed single-day events show a coloured side bar and a clear title; all-day or multi-day
        // events get a faded fill of the colour (getColorBlur with 60) behind the title.
        if (!eventModel.allDay && simpleEventModel.continuousDaysModel == null) {
            rv_event_item.setInt(R.id.view_widget_weekly_4x2_event_item_color_textview, "setBackgroundColor", calendarColor);
            rv_event_item.setInt(R.id.view_widget_weekly_4x2_event_item_title_layout, "setBackgroundColor", this.transparentColor);
            fontColor = widgetSetting.theme == WidgetMonthlyThemeEnum.BLACK ? this.whiteColor : this.selectedFontColor;
        } else {
            rv_event_item.setInt(R.id.view_widget_weekly_4x2_event_item_title_layout, "setBackgroundColor", CalendarUtils.getColorBlur(calendarColor, 60));
            fontColor = widgetSetting.theme == WidgetMonthlyThemeEnum.BLACK ? this.whiteColor : this.selectedFontColor;
        }

        String title = simpleEventModel.title;
        // A leading space pads the title away from the colour bar; empty or null titles show the
        // no-title string.
        String text = " " + (TextUtils.isEmpty(title) ? this.noTitleText : title);

        // Set a color and a subject
        rv_event_item.setInt(R.id.view_widget_weekly_4x2_event_item_color_textview, "setBackgroundColor", calendarColor);
        rv_event_item.setTextViewText(R.id.view_widget_weekly_4x2_event_item_title_textview, text);
        rv_event_item.setTextColor(R.id.view_widget_weekly_4x2_event_item_title_textview, fontColor);
        rv_event_item.setTextViewTextSize(R.id.view_widget_weekly_4x2_event_item_title_textview, android.util.TypedValue.COMPLEX_UNIT_SP, widgetSetting.fontSize - 5);

        // 이전달과 다음달은 반투명처리
        DateTime datetime = this.widgetHelper.getDatetimeList().get(position);
        // Compares against the month snapshot taken in update, and for dates outside it lowers the
        // alpha byte by 0xB3 as the duty cells do, so an opaque colour drops to about 30 percent.
        if (datetime.getMonth() != month) {
            rv_event_item.setInt(R.id.view_widget_weekly_4x2_event_item_color_textview, "setBackgroundColor", calendarColor - 0xB3000000);
            rv_event_item.setTextColor(R.id.view_widget_weekly_4x2_event_item_title_textview, fontColor - 0xB3000000);
        }

        // Adds the built item to the slot container passed in, which is the first or second event
        // layout of the column.
        rv.addView(eventItemLayoutId, rv_event_item);
    }

    //----------------------------------------------------------------------
    // Sticker
    //----------------------------------------------------------------------

    private void setupStickerCell(Context context, int position, RemoteViews rv, CalendarDayModel calendarDayModel, int appWidgetId) {
        // Both sticker views start hidden, so a cell with no sticker shows neither.
        rv.setViewVisibility(R.id.view_widget_monthly_4x4_sticker_blur_textview, View.GONE);
        rv.setViewVisibility(R.id.view_widget_monthly_4x4_sticker_clarity_textview, View.GONE);

        // Days with no model or no sticker skip the rest and stay blank.
        if (calendarDayModel == null) return;

        DailyStickerModel dailyStickerModel = calendarDayModel.getDailyStickerModel();
        if (dailyStickerModel == null) return;

        // The date is read again here only to decide how strongly to draw the sticker.
        DateTime datetime = this.widgetHelper.getDatetimeList().get(position);

        // 이전달과 다음달은 반투명처리, 일정이 있는 경우에도 날짜는 반투명 처리
        if (datetime.getMonth() != month || !calendarDayModel.getSimpleEventModelList().isEmpty()) {
            // The faded view is used outside the shown month, and also on days with events so the
            // sticker does not compete with the event bars.
            rv.setInt(R.id.view_widget_monthly_4x4_sticker_blur_textview, "setBackgroundResource", dailyStickerModel.getImageResource());
            rv.setViewVisibility(R.id.view_widget_monthly_4x4_sticker_blur_textview, View.VISIBLE);
        } else {
            // In-month days with no events show the sticker at full clarity.
            rv.setInt(R.id.view_widget_monthly_4x4_sticker_clarity_textview, "setBackgroundResource", dailyStickerModel.getImageResource());
            rv.setViewVisibility(R.id.view_widget_monthly_4x4_sticker_clarity_textview, View.VISIBLE);
        }
    }

    //----------------------------------------------------------------------
    // Public Methods
    //----------------------------------------------------------------------

    public WidgetHelper getWidgetHelper() {
        // Exposes the helper so callers can read or change the shown year, month and grid dates
        // between updates.
        return this.widgetHelper;
    }

    /**
     * Settings for this widget instance, loaded in each update; every drawing helper reads it, so
     * they must not run before update.
     */
    private WidgetMonthlySettingModel widgetSetting;

    /**
     * Runs the whole render for one widget: data loading, header drawing, day-model building, then
     * refresh. It returns early and draws nothing when the user's duty data is missing.
     */
    public void update(final Context context, final RemoteViews rv, final String settingId, final int appWidgetId) {
        // Prerequisite: MyDuty
        MyDuty.openUserDataManager();
        // openUserDataManager runs before this read so the user data manager is open first.
        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        if (myDutyModel == null) return;

        // Today is taken fresh on each update, so the highlight follows the real date.
        this.today = CalendarHelper.convertDateToDateTime(new Date());
        this.year = this.widgetHelper.getYear();
        this.month = this.widgetHelper.getMonth();

        // The start day is set before setInfo; the grid code later reads both getStartDayOfWeek
        // and getDatetimeList from widgetHelper.
        this.widgetHelper.setStartDayOfWeek(myDutyModel.getSetupScreenModel().getStartDayOfWeek());
        this.widgetHelper.setInfo();

        // 공통정보
        this.holidayVisible = HolidayHelper.isVisibleHolidayCalendar();

        // 위젯설정값 로드
        String key = WidgetMonthlySettingModel.getKey(settingId, appWidgetId);
        // Each setting is stored per settingId and appWidgetId pair, so several widgets can keep
        // separate settings.
        String json = SharedPrefs.get(key, "");

        // A missing setting (an empty string) falls back to the defaults from build() instead of
        // parsing JSON.
        if (!json.isEmpty()) {
            this.widgetSetting = GsonProvider.getInstance().fromJson(json, WidgetMonthlySettingModel.class);
        } else {
            this.widgetSetting = WidgetMonthlySettingModel.build();
        }

        //------------------
        //  정보 설정
        //-------------------

        this.groupMember = WidgetDataHelper.getMemberModel(this.widgetSetting.widgetMemberModel);

        // The group member view loads that member's schedules and the units visible for that
        // group, while the user's own view uses their own schedules.
        if (this.groupMember != null) {
            this.dutyScheduleMap = WidgetDataHelper.getDutyScheduleModelMap(this.groupMember, this.year, this.month);
            this.dutyUnitMap = VisibleDutyUnitHelper.getDutyUnitsForVisible(this.groupMember, this.widgetSetting.widgetMemberModel.getGroupId());
        } else {
            this.dutyScheduleMap = myDutyModel.getDutyScheduleModelMap(this.year, this.month);
            this.dutyUnitMap = VisibleDutyUnitHelper.getDutyUnitsForVisible(null, "");
        }

        // 이전달, 다음달 처리
        if (this.widgetSetting.isVisiblePrevNextMonthDuty) {
            // The 1 passed here sets the bounds one month before and after the shown month, and
            // the neighbouring maps are loaded from them.
            this.doubleSideFromTo = DateTimeUtils.getDoubleSideFromToModel(this.year, this.month, 1);

            if (this.groupMember != null) {
                this.prevMonthDutyMap = WidgetDataHelper.getDutyScheduleModelMap(this.groupMember, this.doubleSideFromTo.fromYear, this.doubleSideFromTo.fromMonth);
                this.nextMonthDutyMap = WidgetDataHelper.getDutyScheduleModelMap(this.groupMember, this.doubleSideFromTo.toYear, this.doubleSideFromTo.toMonth);
            } else {
                this.prevMonthDutyMap = myDutyModel.getDutyScheduleModelMap(this.doubleSideFromTo.fromYear, this.doubleSideFromTo.fromMonth);
                this.nextMonthDutyMap = myDutyModel.getDutyScheduleModelMap(this.doubleSideFromTo.toYear, this.doubleSideFromTo.toMonth);
            }
        } else {
            // Clearing these fields when the setting is off stops a past render's data from being
            // reused.
            this.doubleSideFromTo = null;
            this.prevMonthDutyMap = null;
            this.nextMonthDutyMap = null;
        }

        //------------------
        //  배경투명도 처리
        //-------------------

        int alphaApply = 255 - (int) (this.widgetSetting.alpha * 255.0f);
        // alpha acts as opacity: alpha 1.0 gives 0 and keeps colours opaque, while alpha 0.5 gives
        // 255 - 127 = 128, so newColor is 0x80000000 and an opaque 0xFF background drops to alpha
        // 0x7F. With alpha 0.0, 255 << 24 becomes 0xFF000000 as an int, and subtracting it makes
        // an opaque colour fully clear.
        int newColor = alphaApply << 24;

        // alpha 값이 0.0 이면 255가 되므로, 나머지 부분을 alpha 값이 있도록 만들기 때문이다.
        // 255 - alpha 하는 것은 alpha 가 255기준으로 opaque 해서, transparent 부분을 구하기 위함이다.

        //------------------
        //  상단
        //-------------------

        // 날짜, 월
        rv.setInt(R.id.widget_monthly_5x5_top_view, "setBackgroundColor",
                this.resources.getColor(this.widgetSetting.theme.getMonthYearBackgroundColor()) - newColor);

        //------------------
        //  중단
        //-------------------

        // 달력배경
        rv.setInt(R.id.widget_monthly_5x5_calendar_view, "setBackgroundColor",
                this.resources.getColor(this.widgetSetting.theme.getCalendarBackgroundColor()) - newColor);

        //------------------
        //  하단
        //-------------------

        // 하단 요약
        rv.setInt(R.id.widget_monthly_5x5_bottom_view, "setBackgroundColor",
                this.resources.getColor(this.widgetSetting.theme.getDutySummaryBackgroundColor()) - newColor);

        //------------------
        //  라인
        //-------------------

        // 상단, 하단 라인 색상
        rv.setInt(R.id.widget_monthly_5x5_top_bottom_line, "setBackgroundResource", this.widgetSetting.theme.getLineColor());

        //--------------------
        //  상단바
        //--------------------

        // 년도
        rv.setTextViewText(R.id.widget_monthly_5x5_year_textview, String.valueOf(this.widgetHelper.getYear()));
        // Year and month text use the theme's month-year colour, with the month 12 sp larger than
        // the base font.
        rv.setTextColor(R.id.widget_monthly_5x5_year_textview, this.resources.getColor(this.widgetSetting.theme.getMonthYearColor()));
        rv.setTextViewTextSize(R.id.widget_monthly_5x5_year_textview, android.util.TypedValue.COMPLEX_UNIT_SP, this.widgetSetting.fontSize);

        // 월
        rv.setTextViewText(R.id.widget_monthly_5x5_month_textview, String.valueOf(this.widgetHelper.getMonth()));
        rv.setTextColor(R.id.widget_monthly_5x5_month_textview, this.resources.getColor(this.widgetSetting.theme.getMonthYearColor()));
        // The month is shown as a plain number with no padding.
        rv.setTextViewTextSize(R.id.widget_monthly_5x5_month_textview, android.util.TypedValue.COMPLEX_UNIT_SP, this.widgetSetting.fontSize + 12);

        // 이전달/다음달 버튼
        rv.setImageViewResource(R.id.widget_monthly_5x5_prev_month_imagebutton, R.drawable.navi_bt_back_w);
        rv.setImageViewResource(R.id.widget_monthly_5x5_next_month_imagebutton, R.drawable.navi_bt_next_w);

        // 원형 배경
        rv.setInt(R.id.widget_monthly_5x5_today_textview, "setBackgroundResource",
                R.drawable.drawable_ring_light_gray);

        // 원형 글씨
        rv.setTextColor(R.id.widget_monthly_5x5_today_textview, this.whiteColor);

        // When the current month is shown, the settings button takes the spot; otherwise today's
        // day number is shown in a ring, as the way back to the current month.
        if (this.today.getYear() == this.year && this.today.getMonth() == this.month) {
            rv.setViewVisibility(R.id.widget_monthly_5x5_setting_imagebutton, View.VISIBLE);
            rv.setViewVisibility(R.id.widget_monthly_5x5_today_textview, View.GONE);
        } else {
            rv.setViewVisibility(R.id.widget_monthly_5x5_setting_imagebutton, View.GONE);
            rv.setViewVisibility(R.id.widget_monthly_5x5_today_textview, View.VISIBLE);
            rv.setTextViewText(R.id.widget_monthly_5x5_today_textview, String.valueOf(this.today.getDay()));
        }

        //-----------------------------
        //  Calendar Event, Sticker
        //-----------------------------

        try {
            // The same 42-date list is used for both build attempts.
            List<DateTime> datetimeList = this.widgetHelper.getDatetimeList();
            // Builds the day models with an empty extra list, then attaches stickers to them.
            this.calendarDayModelList = CalendarDayBuilder.makeCalendarDayModelList(datetimeList, new ArrayList<>());
            attachStickers();

            // The helper decides whether the event data is missing; if so, it reloads the events
            // and the list is built again once, with no further retries.
            if (this.widgetHelper.shouldReloadCalendarEvent(this.calendarDayModelList)) {
                DebugLog.log("MLH5x5 | update | CalendarDayModelList LOST!!!");

                // The list is cleared before the reload so a failure during the reload leaves no
                // stale list.
                this.calendarDayModelList = null;
                this.widgetHelper.reloadCalendarEvent();

                DebugLog.log("MLH5x5 | update | Retry makeCalendarDayModelList!");
                // The second attempt repeats both steps, since stickers must be attached to the
                // new models.
                this.calendarDayModelList = CalendarDayBuilder.makeCalendarDayModelList(datetimeList, new ArrayList<>());
                attachStickers();
            }
        } catch (Exception e) {
            // Any exception during building leaves no day models, and refresh then draws the grid
            // without events or stickers instead of failing the whole update.
            this.calendarDayModelList = null;
        }

        // Rows and the summary are drawn last, after all state above is set.
        refresh(context, rv, settingId, appWidgetId);
    }
}
