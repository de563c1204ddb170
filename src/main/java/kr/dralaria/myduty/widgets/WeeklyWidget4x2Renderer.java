/*
 * Draws one week of a home-screen widget into RemoteViews: a month/year header and seven day
 * columns, split into a row of three and a row of four. Each column shows its day number, weekday
 * label, duty, up to three event slots and a "+N" overflow label. update is the entry point: it
 * loads the user's data and per-widget setting, finds where the week holding widgetHelper's
 * reference date starts in widgetHelper's date list, tints the day backgrounds, gathers duty
 * schedules and builds day models, then calls bindHeader, which clears the containers and fills
 * both rows. setting, today, the schedule maps, monthRange and calendarDayModels are fields set by
 * update and read by the bind methods, so those methods rely on update having run first.
 */
package kr.dralaria.myduty.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CalendarHelper;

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

/**
 * One instance can serve repeated refreshes: update overwrites every per-call field before
 * binding, and clearLayouts empties the containers before any view is added.
 */
public class WeeklyWidget4x2Renderer {
    /**
     * Number of event slots each day column has; events past it are only counted in the "+N"
     * label. fillDayColumns has exactly three slot containers, so changing this value alone does
     * not add slots.
     */
    private static final int MAX_VISIBLE_EVENTS = 3;

    private final WidgetHelper widgetHelper;

    /**
     * Per-widget display setting (color, alpha, font size, duty text mode, duty background mode),
     * reloaded on every update.
     */
    private WidgetWeeklySettingModel setting;
    /**
     * Current date, set at the start of update and compared with list entries to pick the header
     * month and the highlighted column.
     */
    private DateTime today;
    private boolean holidayCalendarVisible;

    private final Resources resources;
    /**
     * Weekday label lists, one per supported start day; bindDayHeader picks one by the widget's
     * start day and indexes it by column.
     */
    private final List<String> saturdayWeekdays;
    private final List<String> sundayWeekdays;
    private final List<String> mondayWeekdays;
    private final int transparentColor;
    private final int whiteColor;
    private final int eventTextColor;
    private final int todayColor;
    private final String noTitleText;

    /**
     * Maps column index 0 to 6 of the displayed week to the background TextView that
     * bindDayBackgrounds tints.
     */
    private final Map<Integer, Integer> dayBackgroundTextViewIds;
    /**
     * Maps the number of cells an event spans to the item layout that stretches over that many
     * columns; addEventView looks it up for multi-day events.
     */
    private final Map<Integer, Integer> eventItemLayoutIds;

    /**
     * Duty schedules keyed by yyyy-MM-dd strings, for the reference month and the from and to
     * months of monthRange; bindDayDuty picks one by the date's month.
     */
    private Map<String, DutyScheduleModel> currentMonthDutySchedules;
    private Map<String, DutyScheduleModel> previousMonthDutySchedules;
    private Map<String, DutyScheduleModel> nextMonthDutySchedules;
    private DoubleSideFromToModel monthRange;
    /**
     * Day models matched to columns by their date string. Null after a failed build; bindHeader
     * then replaces it with an empty list, so no event slots are drawn.
     */
    private List<CalendarDayModel> calendarDayModels;

    /**
     * Resolves colors, strings and weekday labels once from the context, so each update only reads
     * cached values.
     */
    public WeeklyWidget4x2Renderer(Context context, WidgetHelper widgetHelper) {
        this.widgetHelper = widgetHelper;
        this.resources = context.getResources();
        this.saturdayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.SATURDAY);
        this.sundayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.SUNDAY);
        this.mondayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.MONDAY);
        this.transparentColor = ContextCompat.getColor(context, R.color.common_color_transparent);
        this.whiteColor = ContextCompat.getColor(context, R.color.common_color_white);
        this.eventTextColor = ContextCompat.getColor(context, R.color.calendar_day_event_text_color);
        this.todayColor = ContextCompat.getColor(context, R.color.widget_weekly_today_color);
        this.noTitleText = resources.getString(R.string.no_title);

        this.dayBackgroundTextViewIds = new HashMap<>();
        dayBackgroundTextViewIds.put(0, R.id.view_widget_weekly_4x2_background_0_textview);
        dayBackgroundTextViewIds.put(1, R.id.view_widget_weekly_4x2_background_1_textview);
        dayBackgroundTextViewIds.put(2, R.id.view_widget_weekly_4x2_background_2_textview);
        dayBackgroundTextViewIds.put(3, R.id.view_widget_weekly_4x2_background_3_textview);
        dayBackgroundTextViewIds.put(4, R.id.view_widget_weekly_4x2_background_4_textview);
        dayBackgroundTextViewIds.put(5, R.id.view_widget_weekly_4x2_background_5_textview);
        dayBackgroundTextViewIds.put(6, R.id.view_widget_weekly_4x2_background_6_textview);

        this.eventItemLayoutIds = new HashMap<>();
        eventItemLayoutIds.put(1, R.layout.view_widget_weekly_4x2_event_item_1x);
        eventItemLayoutIds.put(2, R.layout.view_widget_weekly_4x2_event_item_2x);
        eventItemLayoutIds.put(3, R.layout.view_widget_weekly_4x2_event_item_3x);
        eventItemLayoutIds.put(4, R.layout.view_widget_weekly_4x2_event_item_4x);
        eventItemLayoutIds.put(5, R.layout.view_widget_weekly_4x2_event_item_5x);
        eventItemLayoutIds.put(6, R.layout.view_widget_weekly_4x2_event_item_6x);
        eventItemLayoutIds.put(7, R.layout.view_widget_weekly_4x2_event_item_7x);
    }

    public WidgetHelper getWidgetHelper() {
        return widgetHelper;
    }

    /**
     * Returns without drawing anything when no MyDutyModel is loaded, leaving views as they were
     * passed in.
     */
    public void update(Context context, RemoteViews views, String widgetName, int appWidgetId) {
        MyDuty.openUserDataManager();
        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        if (myDutyModel == null)
            return;

        // Set before bindDayBackgrounds and bindHeader, which both compare list entries against
        // it.
        today = CalendarHelper.convertDateToDateTime(new Date());
        final int refYear = widgetHelper.getYear();
        final int refMonth = widgetHelper.getMonth();
        final int refDay = widgetHelper.getDay();

        // An empty stored string means no setting was saved for this widget name and id, so the
        // defaults from build() are used.
        final String settingJson = SharedPrefs.get(WidgetWeeklySettingModel.getKey(widgetName, appWidgetId), "");
        if (settingJson.isEmpty() == false) {
            setting = GsonProvider.getInstance().fromJson(settingJson, WidgetWeeklySettingModel.class);
        } else {
            setting = WidgetWeeklySettingModel.build();
        }

        holidayCalendarVisible = HolidayHelper.isVisibleHolidayCalendar();

        // 달력정보 설정
        widgetHelper.setStartDayOfWeek(myDutyModel.getSetupScreenModel().getStartDayOfWeek());
        // setInfo runs after the start day is stored, and getStartDayOfWeek and getDatetimeList
        // are read only after both calls.
        widgetHelper.setInfo();

        // 보여야 하는 날짜를 체크
        Calendar calendar = DateTimeUtils.getCalendar();
        calendar.set(Calendar.YEAR, refYear);
        // Calendar months are zero-based while widgetHelper's month is one-based, hence refMonth -
        // 1.
        calendar.set(Calendar.MONTH, refMonth - 1);
        calendar.set(Calendar.DAY_OF_MONTH, refDay);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). The branch below turns it into the
        // reference date's column offset within a week that begins on the configured start day.
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        int startDayOfTheWeek = widgetHelper.getStartDayOfWeek();
        if (DebugMenu.isDebugVersion()) {
            DebugLog.log("WLH4x2 | update | startDayOfWeek:" + startDayOfTheWeek + " | weekDay:" + weekDay);
        }

        // 주 시작 요일에 맞춰 요일 오프셋 보정
        if (startDayOfTheWeek != Calendar.SATURDAY) {
            // Sunday start: Sunday 1 becomes 0 and Saturday 7 becomes 6. The remaining case
            // subtracts 2, so Monday becomes 0 and Sunday becomes -1, which is corrected after the
            // loop.
            if (startDayOfTheWeek == Calendar.SUNDAY) {
                weekDay -= 1;
            } else {
                weekDay -= 2;
            }
        } else {
            // Saturday start: 7 % 7 puts Saturday at 0, while Sunday 1 through Friday 6 keep their
            // values as offsets.
            weekDay %= 7;
        }

        // 시작일 구하기 (한주의 시작)
        List<DateTime> dateTimeList = widgetHelper.getDatetimeList();
        // The loop finds the reference date's list position by day-of-year, then steps back by the
        // offset to reach the week's first column. If no entry matches, startDayNumber stays 0 and
        // the first seven entries are shown.
        int startDayNumber = 0;
        int targetPosition = 0;
        for (DateTime dateTime : dateTimeList) {
            int dayOfYear = dateTime.getDayOfYear();
            if (dayOfYear == calendar.get(Calendar.DAY_OF_YEAR)) {
                startDayNumber = targetPosition - weekDay;
                break;
            }
            targetPosition++;
        }

        // Only a negative offset makes startDayNumber exceed targetPosition. Example with a Monday
        // start and a Sunday reference date at position 13: weekDay is -1, so startDayNumber is
        // 14, then 7, and the week runs from position 7 to the Sunday at 13.
        if (targetPosition < startDayNumber) {
            startDayNumber -= 7;
        }

        if (DebugMenu.isDebugVersion()) {
            DateTime sDateTime = dateTimeList.get(startDayNumber);
            String sDateStr = DateTimeUtils.getYyyyMMdd(sDateTime.getYear(), sDateTime.getMonth(), sDateTime.getDay(), "-");

            DateTime tDateTime = dateTimeList.get(targetPosition);
            String tDateStr = DateTimeUtils.getYyyyMMdd(tDateTime.getYear(), tDateTime.getMonth(), tDateTime.getDay(), "-");

            DebugLog.log("WLH4x2 | update | startDayNumber:" + startDayNumber + " | targetPosition:" + targetPosition
                    + " | sDate:" + sDateStr + " | tDate:" + tDateStr);
        }

        // Backgrounds depend only on the list, today and setting, so they are tinted before
        // schedules and events are gathered.
        bindDayBackgrounds(views, dateTimeList, startDayNumber);

        // 듀티 캘린더 정보 가져오기 준비
        monthRange = DateTimeUtils.getDoubleSideFromToModel(refYear, refMonth, 1);
        currentMonthDutySchedules = myDutyModel.getDutyScheduleModelMap(refYear, refMonth);
        previousMonthDutySchedules = myDutyModel.getDutyScheduleModelMap(monthRange.fromYear, monthRange.fromMonth);
        nextMonthDutySchedules = myDutyModel.getDutyScheduleModelMap(monthRange.toYear, monthRange.toMonth);

        try {
            calendarDayModels = CalendarDayBuilder.makeCalendarDayModelList(dateTimeList, new ArrayList<>());

            // When widgetHelper reports that the built models need a reload, events are reloaded,
            // the models are rebuilt from the same list and the week is drawn. The unconditional
            // bindHeader below then draws it again, and its clearLayouts call keeps the second
            // pass from stacking views.
            if (widgetHelper.shouldReloadCalendarEvent(calendarDayModels)) {
                DebugLog.log("WLH4x2 | update | CalendarDayModelList LOST!!!");
                calendarDayModels = null;

                widgetHelper.reloadCalendarEvent();

                DebugLog.log("WLH4x2 | update | makeCalendarDayModelList!");
                calendarDayModels = CalendarDayBuilder.makeCalendarDayModelList(dateTimeList, new ArrayList<>());

                bindHeader(context, views, dateTimeList, startDayNumber);
            }
        } catch (Exception ex) {
            // Any failure while building or reloading leaves the models null. The header, day
            // numbers, duties and backgrounds are still drawn; only the event slots stay empty.
            calendarDayModels = null;
        }

        bindHeader(context, views, dateTimeList, startDayNumber);
    }

    // Header
    private void bindHeader(Context context, RemoteViews views, List<DateTime> dateTimeList, int startDayNumber) {
        // The header takes its month and year from the week's first entry, unless one of the seven
        // entries equals today, in which case today's are shown. Example: a week from Dec 29 to
        // Jan 4 shows 12, but shows 1 with today's year when today is Jan 2.
        DebugLog.log("WLH4x2 | setLayout");
        if (calendarDayModels == null)
            calendarDayModels = new ArrayList<>();

        DateTime firstDate = dateTimeList.get(startDayNumber);
        int year = firstDate.getYear();
        int month = firstDate.getMonth();

        for (int i = startDayNumber; i <= startDayNumber + 6; i++) {
            DateTime dateTime = dateTimeList.get(i);
            if (today.equals(dateTime)) {//오늘이 포함되면
                year = today.getYear();
                month = today.getMonth();
                break;
            }
        }

        // The header strip is painted with the color chosen in the widget setting.
        views.setInt(R.id.widget_weekly_4x2_date_layout, "setBackgroundColor", setting.color.getColor());

        // getDimension returns pixels, so sizes are applied with COMPLEX_UNIT_PX; the int cast
        // drops fractional pixels.
        int textSize = (int) resources.getDimension(R.dimen.widget_weekly_4x2_textsize_month);
        views.setTextViewText(R.id.widget_weekly_4x2_month_textview, Integer.toString(month));
        views.setTextColor(R.id.widget_weekly_4x2_month_textview, whiteColor);
        views.setTextViewTextSize(R.id.widget_weekly_4x2_month_textview, TypedValue.COMPLEX_UNIT_PX, textSize);

        textSize = (int) resources.getDimension(R.dimen.widget_weekly_4x2_textsize_year);
        views.setTextViewText(R.id.widget_weekly_4x2_year_textview, Integer.toString(year));
        views.setTextColor(R.id.widget_weekly_4x2_year_textview, whiteColor);
        views.setTextViewTextSize(R.id.widget_weekly_4x2_year_textview, TypedValue.COMPLEX_UNIT_PX, textSize);

        // RemoteViews.addView appends children, so every container is emptied before fillWeekRows
        // adds to it; otherwise each redraw would add another set.
        clearLayouts(views);
        fillWeekRows(context, views, startDayNumber);
    }

    /**
     * Empties the duty, three event-slot and overflow containers of both rows.
     */
    private void clearLayouts(RemoteViews views) {
        views.removeAllViews(R.id.widget_weekly_4x2_top_day_duty_layout);
        views.removeAllViews(R.id.widget_weekly_4x2_top_event_first_layout);
        views.removeAllViews(R.id.widget_weekly_4x2_top_event_second_layout);
        views.removeAllViews(R.id.widget_weekly_4x2_top_event_third_layout);
        views.removeAllViews(R.id.widget_weekly_4x2_top_event_more_layout);
        views.removeAllViews(R.id.widget_weekly_4x2_bottom_day_duty_layout);
        views.removeAllViews(R.id.widget_weekly_4x2_bottom_event_first_layout);
        views.removeAllViews(R.id.widget_weekly_4x2_bottom_event_second_layout);
        views.removeAllViews(R.id.widget_weekly_4x2_bottom_event_third_layout);
        views.removeAllViews(R.id.widget_weekly_4x2_bottom_event_more_layout);
    }

    /**
     * Splits the week into a top row of three days (start to start+2) and a bottom row of four
     * (start+3 to start+6). Each row has its own duty, event-slot and overflow containers.
     */
    private void fillWeekRows(Context context, RemoteViews views, int startDayNumber) {
        int topStartPosition = startDayNumber + 0;
        int topEndPosition = startDayNumber + 2;
        int bottomStartPosition = startDayNumber + 3;
        int bottomEndPosition = startDayNumber + 6;

        fillDayColumns(
                context,
                views,
                R.id.widget_weekly_4x2_top_day_duty_layout,
                R.id.widget_weekly_4x2_top_event_more_layout,
                R.id.widget_weekly_4x2_top_event_first_layout,
                R.id.widget_weekly_4x2_top_event_second_layout,
                R.id.widget_weekly_4x2_top_event_third_layout,
                topStartPosition,
                topEndPosition);

        fillDayColumns(
                context,
                views,
                R.id.widget_weekly_4x2_bottom_day_duty_layout,
                R.id.widget_weekly_4x2_bottom_event_more_layout,
                R.id.widget_weekly_4x2_bottom_event_first_layout,
                R.id.widget_weekly_4x2_bottom_event_second_layout,
                R.id.widget_weekly_4x2_bottom_event_third_layout,
                bottomStartPosition,
                bottomEndPosition);
    }

    /**
     * Fills one row column by column, appending to each container in order. The duty and overflow
     * containers get one child per day; the event-slot containers get one per day only when a day
     * model is found. firstPosition and lastPosition are inclusive indexes into widgetHelper's
     * date list.
     */
    private void fillDayColumns(
            Context context,
            RemoteViews views,
            int dayDutyLayoutId,
            int moreEventLayoutId,
            int firstEventLayoutId,
            int secondEventLayoutId,
            int thirdEventLayoutId,
            int firstPosition,
            int lastPosition) {
        List<DateTime> dateTimeList = widgetHelper.getDatetimeList();

        for (int eventPosition = firstPosition; eventPosition <= lastPosition; eventPosition++) {
            // isFirstCell and remainingDayCount let a multi-day event drawn here span to the end
            // of the row. Example in the bottom row: at start+4, remainingDayCount is 6 - 4 + 1 =
            // 3 cells.
            boolean isFirstCell = eventPosition == firstPosition;
            int remainingDayCount = lastPosition - eventPosition + 1;
            int totalEventCount = 0;

            DateTime currentDate = dateTimeList.get(eventPosition);
            // Locale.US keeps the digits ASCII. This dashed string is the key compared with
            // CalendarDayModel.date and used to look up the duty schedule maps.
            String dateYyyyMmdd = String.format(Locale.US, "%d-%02d-%02d",
                    currentDate.getYear(), currentDate.getMonth(), currentDate.getDay());

            CalendarDayModel calendarDayModel = findCalendarDayModel(dateYyyyMmdd);
            // When no model exists for the date, no child is added to the event-slot containers
            // for this day.
            if (calendarDayModel != null) {
                List<SimpleEventModel> simpleEventModels = calendarDayModel.getSimpleEventModelList();
                totalEventCount = simpleEventModels.size();

                // Each branch fills all three slots: real events in list order, then dummy
                // placeholders (null model, isDummy true) for the rest, so the slots of
                // neighbouring days line up. An event flagged isDummy in the list also draws a
                // placeholder.
                if (totalEventCount >= MAX_VISIBLE_EVENTS) {
                    SimpleEventModel firstEventModel = simpleEventModels.get(0);
                    addEventView(context, views, firstEventLayoutId, firstEventModel,
                            isFirstCell, remainingDayCount, firstEventModel.isDummy());

                    SimpleEventModel secondEventModel = simpleEventModels.get(1);
                    addEventView(context, views, secondEventLayoutId, secondEventModel,
                            isFirstCell, remainingDayCount, secondEventModel.isDummy());

                    SimpleEventModel thirdEventModel = simpleEventModels.get(2);
                    addEventView(context, views, thirdEventLayoutId, thirdEventModel,
                            isFirstCell, remainingDayCount, thirdEventModel.isDummy());
                } else if (totalEventCount >= 2) {
                    SimpleEventModel firstEventModel = simpleEventModels.get(0);
                    addEventView(context, views, firstEventLayoutId, firstEventModel,
                            isFirstCell, remainingDayCount, firstEventModel.isDummy());

                    SimpleEventModel secondEventModel = simpleEventModels.get(1);
                    addEventView(context, views, secondEventLayoutId, secondEventModel,
                            isFirstCell, remainingDayCount, secondEventModel.isDummy());

                    addEventView(context, views, thirdEventLayoutId, null, false, 0, true);
                } else if (totalEventCount >= 1) {
                    SimpleEventModel firstEventModel = simpleEventModels.get(0);
                    addEventView(context, views, firstEventLayoutId, firstEventModel,
                            isFirstCell, remainingDayCount, firstEventModel.isDummy());
                    addEventView(context, views, secondEventLayoutId, null, false, 0, true);
                    addEventView(context, views, thirdEventLayoutId, null, false, 0, true);
                } else {
                    addEventView(context, views, firstEventLayoutId, null, false, 0, true);
                    addEventView(context, views, secondEventLayoutId, null, false, 0, true);
                    addEventView(context, views, thirdEventLayoutId, null, false, 0, true);
                }
            }

            // A fresh day view is inflated for each column and bound with its weekday label and
            // duty before it is appended.
            RemoteViews dayDutyRemoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.view_widget_weekly_4x2_day_duty);
            bindDayHeader(context, dayDutyRemoteViews, eventPosition, currentDate);
            bindDayDuty(dayDutyRemoteViews, currentDate, dateYyyyMmdd);
            views.addView(dayDutyLayoutId, dayDutyRemoteViews);

            RemoteViews moreEventRemoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.view_widget_weekly_4x2_event_more);
            views.addView(moreEventLayoutId, moreEventRemoteViews);

            // Only events past the third are counted: 5 events show "+2", and 3 or fewer leave the
            // label empty. The overflow view is added either way, so that row keeps one cell per
            // day.
            if (totalEventCount > MAX_VISIBLE_EVENTS) {
                moreEventRemoteViews.setTextViewText(R.id.view_widget_weekly_4x2_event_more_textview,
                        String.format("+%d", totalEventCount - MAX_VISIBLE_EVENTS));
            } else {
                moreEventRemoteViews.setTextViewText(R.id.view_widget_weekly_4x2_event_more_textview, "");
            }
        }
    }

    /**
     * Linear search by date string. Returns null when the list is null or no model has that date.
     */
    private CalendarDayModel findCalendarDayModel(String dateYyyyMmdd) {
        if (calendarDayModels == null)
            return null;

        for (CalendarDayModel calendarDayModel : calendarDayModels) {
            if (dateYyyyMmdd.equals(calendarDayModel.date))
                return calendarDayModel;
        }
        return null;
    }

    /**
     * index is the column's list position modulo 7, so the label and weekend flag come from the
     * list position, not from currentDate's own weekday.
     */
    private void bindDayHeader(Context context, RemoteViews dayDutyRemoteViews, int position, DateTime currentDate) {
        int index = position % 7;
        int day = currentDate.getDay();

        String label;
        boolean isWeekEnd = false;

        // 요일구하기
        if (widgetHelper.getStartDayOfWeek() == CaldroidFragment.SATURDAY) {
            // The weekend-colored column is index 1 for a Saturday start, 0 for a Sunday start and
            // 6 otherwise; it is the only index flagged here, and holidays are added below.
            label = saturdayWeekdays.get(index);
            isWeekEnd = index == 1;
        } else if (widgetHelper.getStartDayOfWeek() == CaldroidFragment.SUNDAY) {
            label = sundayWeekdays.get(index);
            isWeekEnd = index == 0;
        } else {
            label = mondayWeekdays.get(index);
            isWeekEnd = index == 6;
        }

        int year = currentDate.getYear();
        int month = currentDate.getMonth();
        // The holiday lookup uses yyyyMMdd without separators, unlike the dashed key used for
        // events and duties.
        String todayText = String.format(Locale.US, "%d%02d%02d", year, month, day);
        boolean holidayVisible = HolidayHelper.isRealHoliday(holidayCalendarVisible, todayText);

        final int textColor;
        // A flagged column or a holiday gets the weekend color; every other day is black.
        if (isWeekEnd || holidayVisible) {
            textColor = ContextCompat.getColor(context, R.color.widget_weekend_text_color);
        } else {
            textColor = ContextCompat.getColor(context, R.color.common_color_black);
        }

        dayDutyRemoteViews.setTextViewText(R.id.view_widget_weekly_4x2_day_duty_day_textview, Integer.toString(day));
        dayDutyRemoteViews.setTextColor(R.id.view_widget_weekly_4x2_day_duty_day_textview, textColor);
        // The day number is one sp larger and the weekday label one sp smaller than the configured
        // font size.
        dayDutyRemoteViews.setTextViewTextSize(R.id.view_widget_weekly_4x2_day_duty_day_textview,
                TypedValue.COMPLEX_UNIT_SP, setting.fontSize + 1f);

        dayDutyRemoteViews.setTextViewText(R.id.view_widget_weekly_4x2_day_duty_weekday_textview, label);
        dayDutyRemoteViews.setTextColor(R.id.view_widget_weekly_4x2_day_duty_weekday_textview, textColor);
        dayDutyRemoteViews.setTextViewTextSize(R.id.view_widget_weekly_4x2_day_duty_weekday_textview,
                TypedValue.COMPLEX_UNIT_SP, setting.fontSize - 1f);
    }

    /**
     * Shows the duty for the date or hides the duty block. INVISIBLE rather than GONE keeps the
     * block's space in the layout.
     */
    private void bindDayDuty(RemoteViews dayDutyRemoteViews, DateTime currentDate, String dateYyyyMmdd) {
        // Without the reference month's schedules nothing is shown, even for dates in the
        // neighbouring months.
        if (currentMonthDutySchedules == null) {
            dayDutyRemoteViews.setViewVisibility(R.id.view_widget_weekly_4x2_day_duty_duty_layout, View.INVISIBLE);
            return;
        }

        int month = widgetHelper.getMonth();
        DutyScheduleModel dutyScheduleModel = null;

        int currentDateMonth = currentDate.getMonth();
        // The map is chosen by month number only: the reference month, then monthRange.fromMonth,
        // and any other month falls to the next-month map. Example: reference month 1 with
        // fromMonth 12 sends a Dec 30 column to previousMonthDutySchedules.
        if (currentDateMonth == month) {
            dutyScheduleModel = currentMonthDutySchedules.get(dateYyyyMmdd);
        } else if (currentDateMonth == monthRange.fromMonth) {
            if (previousMonthDutySchedules != null) {
                dutyScheduleModel = previousMonthDutySchedules.get(dateYyyyMmdd);
            }
        } else {
            if (nextMonthDutySchedules != null) {
                dutyScheduleModel = nextMonthDutySchedules.get(dateYyyyMmdd);
            }
        }

        // A schedule without a duty unit id, or with an id DutyManager does not return, hides the
        // block the same way as no schedule.
        if (dutyScheduleModel == null || dutyScheduleModel.getDutyUnitId() == null) {
            dayDutyRemoteViews.setViewVisibility(R.id.view_widget_weekly_4x2_day_duty_duty_layout, View.INVISIBLE);
            return;
        }

        DutyModel dutyModel = DutyManager.getInstance().getDutyModel(dutyScheduleModel.getDutyUnitId());
        if (dutyModel == null) {
            dayDutyRemoteViews.setViewVisibility(R.id.view_widget_weekly_4x2_day_duty_duty_layout, View.INVISIBLE);
            return;
        }

        // widgetHelper sizes the text from the duty name and the configured size; the duty text is
        // then drawn 2 sp above that.
        int adjustedFontSize = widgetHelper.getAdjustedFontSize(dutyModel.name, setting.fontSize);
        int textColor = dutyModel.getTextColor();
        int transparentTextColor = DutyTextColorHelper.getTransparentTextColor(
                setting.dutyTextColorMode, dutyModel.getColor(), textColor);

        dayDutyRemoteViews.setViewVisibility(R.id.view_widget_weekly_4x2_day_duty_duty_layout, View.VISIBLE);
        dayDutyRemoteViews.setTextViewText(R.id.view_widget_weekly_4x2_day_duty_duty_textview, dutyModel.name);
        dayDutyRemoteViews.setTextViewTextSize(R.id.view_widget_weekly_4x2_day_duty_duty_textview,
                TypedValue.COMPLEX_UNIT_SP, adjustedFontSize + 2f);

        // In transparent mode the block has no fill, and the text color comes from
        // DutyTextColorHelper using the setting's mode, the duty color and the duty's text color.
        // Otherwise the duty color fills the block behind the duty's own text color.
        if (setting.isDutyBackgroundTransparent) {
            dayDutyRemoteViews.setInt(R.id.view_widget_weekly_4x2_day_duty_duty_layout,
                    "setBackgroundColor", transparentColor);
            dayDutyRemoteViews.setTextColor(R.id.view_widget_weekly_4x2_day_duty_duty_textview, transparentTextColor);
        } else {
            dayDutyRemoteViews.setInt(R.id.view_widget_weekly_4x2_day_duty_duty_layout,
                    "setBackgroundColor", dutyModel.getColor());
            dayDutyRemoteViews.setTextColor(R.id.view_widget_weekly_4x2_day_duty_duty_textview, textColor);
        }
    }

    /**
     * Appends one event item to the slot container layoutId. A dummy request adds an empty 1x item
     * with its color bar and title hidden, so the slot still takes a row; simpleEvent is null only
     * in that case.
     */
    private void addEventView(Context context, RemoteViews remoteViews, int layoutId, SimpleEventModel simpleEvent, boolean isFirstCell, int remainingDayCount, boolean isDummyEvent) {
        if (isDummyEvent) {
            RemoteViews dummyEventRemoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.view_widget_weekly_4x2_event_item_1x);
            dummyEventRemoteViews.setViewVisibility(R.id.view_widget_weekly_4x2_event_item_color_textview, View.GONE);
            dummyEventRemoteViews.setViewVisibility(R.id.view_widget_weekly_4x2_event_item_title_layout, View.GONE);
            remoteViews.addView(layoutId, dummyEventRemoteViews);
            return;
        }

        // If either the calendar or the event is not found, nothing is added, so unlike a dummy
        // the slot gets no child for this day.
        CalendarModel calendarModel = UserDataManager.getInstance().getMyDutyModel().getCalendarModel(simpleEvent.calendarId);
        EventModel eventModel = CalendarManager.getInstance().getInstanceEventModel(simpleEvent.id);

        // 정상적으로 모델들이 모두 획득되었을 때
        if (calendarModel == null || eventModel == null)
            return;

        // dayCount is the event's total span and dayOfDays is which of those days this date is.
        // Example: a 5-day event on its 2nd day leaves 5 - 2 + 1 = 4 days; in a column with 2
        // cells left in its row, the span is clipped to 2.
        int continuousDayCount = 1;
        EventContinuousDaysModel continuousDaysModel = simpleEvent.continuousDaysModel;
        if (continuousDaysModel != null) {
            continuousDayCount = continuousDaysModel.getDayCount();
            int availableDayCount = continuousDayCount - continuousDaysModel.getDayOfDays() + 1;

            if (remainingDayCount < availableDayCount) {
                availableDayCount = remainingDayCount;
            }
            remainingDayCount = availableDayCount;
        }

        RemoteViews eventItemRemoteViews;
        // A continuousDayCount other than 1 only comes from a non-null continuousDaysModel, so the
        // else branch can read it. A continuation day outside the row's first column adds nothing,
        // because the item from its start day already spans it. In the first column it is drawn
        // again, so the event reappears at the start of the next row.
        if (continuousDayCount == 1) {
            eventItemRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_widget_weekly_4x2_event_item_1x);
        } else {
            if (!isFirstCell && continuousDaysModel.getDayOfDays() != 1)
                return;

            final int calendarDayAllCellCount = remainingDayCount;
            // The clipped span selects the item layout stretching over that many cells. Called
            // from fillDayColumns it is at most 4, the width of the bottom row.
            int eventItemLayoutId = eventItemLayoutIds.get(calendarDayAllCellCount);
            eventItemRemoteViews = new RemoteViews(context.getPackageName(), eventItemLayoutId);
        }

        // 일정의 컬러를 설정한다.
        int calendarColor = calendarModel.getColor();
        // A non-empty colorId on the event replaces the calendar's color for both the color bar
        // and the title background.
        if (simpleEvent.colorId != null && !simpleEvent.colorId.isEmpty()) {
            calendarColor = BririNexDataManager.getInstance().getColor(context, simpleEvent.colorId);
        }

        // 일정 컬러 배경 설정
        // 일정 제목에 투명화 적용할 것인지 체크
        if ((eventModel.allDay == false) && (simpleEvent.continuousDaysModel == null)) {
            // Timed single-day events get a transparent title background. All-day or multi-day
            // events get the color passed through CalendarUtils.getColorBlur.
            eventItemRemoteViews.setInt(R.id.view_widget_weekly_4x2_event_item_title_layout, "setBackgroundColor", transparentColor);
        } else {
            int blurColor = CalendarUtils.getColorBlur(calendarColor, 60);
            eventItemRemoteViews.setInt(R.id.view_widget_weekly_4x2_event_item_title_layout, "setBackgroundColor", blurColor);
        }

        // A space is prepended to every title; a null or empty title falls back to the localized
        // no-title string.
        String eventTitle = " " + (simpleEvent.title == null || simpleEvent.title.isEmpty() ? noTitleText : simpleEvent.title);
        eventItemRemoteViews.setInt(R.id.view_widget_weekly_4x2_event_item_color_textview, "setBackgroundColor", calendarColor);
        eventItemRemoteViews.setTextViewText(R.id.view_widget_weekly_4x2_event_item_title_textview, eventTitle);
        eventItemRemoteViews.setTextColor(R.id.view_widget_weekly_4x2_event_item_title_textview, eventTextColor);
        eventItemRemoteViews.setTextViewTextSize(R.id.view_widget_weekly_4x2_event_item_title_textview, TypedValue.COMPLEX_UNIT_SP, setting.fontSize);
        remoteViews.addView(layoutId, eventItemRemoteViews);

        DebugLog.log("WLH4x2 | event | dayCount:" + continuousDayCount + ", title:" + eventTitle);
    }

    /**
     * Tints the seven column backgrounds, today's with todayColor and the rest white, with opacity
     * taken from setting.alpha.
     */
    private void bindDayBackgrounds(RemoteViews views, List<DateTime> dateTimeList, int startDayNumber) {
        // 오늘날짜에 대한 하이라이트 적용
        for (int i = 0; i <= 6; i++) {
            int dateTimeIndex = startDayNumber + i;

            if (DebugMenu.isDebugVersion()) {
                DateTime dateTime = dateTimeList.get(dateTimeIndex);
                String logText = "WLH4x2 | setTodayBackgroundColor" +
                        " | startDay:" + startDayNumber +
                        " | today:" + today.getMonth() + today.getDay() +
                        " | date:" + dateTime.getMonth() + dateTime.getDay();
                DebugLog.log(logText);
            }

            DateTime dateTime = dateTimeList.get(dateTimeIndex);
            int backgroundColor = today.equals(dateTime) ? todayColor : whiteColor;

            // setting.alpha times 250 gives the alpha byte: 0.5 yields 125 and 1.0 yields 250.
            int alpha = (int) (setting.alpha * 100f * 2.5f);

            // 오늘이면 알파 더 진하게 셋팅
            if (backgroundColor == todayColor) {
                // Today adds 75 and is capped at 255: 0.5 gives 200, while 1.0 gives 325, which is
                // clamped to 255.
                alpha += 75;
                alpha = alpha > 255 ? 255 : alpha;
            }

            // 투명도 적용한다.
            backgroundColor = Color.argb(alpha,
                    Color.red(backgroundColor),
                    Color.green(backgroundColor),
                    Color.blue(backgroundColor));

            // Column i finds its background view through dayBackgroundTextViewIds, whose keys run
            // from 0 to 6.
            views.setInt(dayBackgroundTextViewIds.get(i), "setBackgroundColor", backgroundColor);

            // dummy를 표시하는 컬러는 배경과 동일하게 맞춰줘야 한다.
            if (i == 0) {
                // Both lines take column 0's tinted color, so they carry the today tint when today
                // falls in column 0.
                views.setInt(R.id.view_widget_weekly_4x2_background_top_dummy_line_textview, "setBackgroundColor", backgroundColor);
                views.setInt(R.id.view_widget_weekly_4x2_background_bottom_dummy_line_textview, "setBackgroundColor", backgroundColor);
            }
        }
    }
}
