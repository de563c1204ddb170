/*
 * Renders a month-grid home-screen widget into a RemoteViews tree: a year and month header, up to
 * six week rows of day cells, and a footer summary. update is the only public method that draws.
 * It loads the per-widget settings from SharedPrefs and gathers duty schedules for the shown
 * month, and optionally its neighbours, for either the user or a group member. It then builds
 * per-day event models with stickers and calls refresh, which clears and rebuilds the week rows
 * and the footer. Every private bind method reads fields that update assigns, and addresses a cell
 * by its index into widgetHelper's date list, seven per row.
 */
package kr.dralaria.myduty.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Pair;
import android.util.TypedValue;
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
 * Keeps the data for one render in fields that update assigns and the private bind methods read,
 * so none of those methods may run before update has set them.
 */
public class MonthlyWidgetRenderer {
    private Resources resources;
    private WidgetHelper widgetHelper;
    /**
     * Displayed year and month, copied from widgetHelper in update. month is compared with each
     * cell's month to tell days of the displayed month from the leading and trailing days of
     * neighbouring months.
     */
    private int year, month;
    /**
     * Current date, taken from the device clock at each update. It is used to mark today's cell
     * and to choose between the settings button and the today button.
     */
    private DateTime today;

    /**
     * Previous (from) and next (to) year and month. It is non-null only while
     * isVisiblePrevNextMonthDuty is on, which is also the only case in which bindDutyView reads
     * it.
     */
    private DoubleSideFromToModel doubleSideFromToModel;
    /**
     * Per-day event and sticker data for the whole grid, matched to cells by a yyyy-MM-dd string.
     * It is null after a failed build until refresh swaps in an empty list.
     */
    private List<CalendarDayModel> calendarDayModelList;
    /**
     * Duty schedules of the displayed month, looked up by the cell's yyyy-MM-dd string. They come
     * from the user or from the selected group member.
     */
    private Map<String, DutyScheduleModel> dutyScheduleMap;
    /**
     * Neighbouring months' schedules, loaded only when out-of-month duties are shown and otherwise
     * set to null.
     */
    private Map<String, DutyScheduleModel> prevMonthDutyScheduleMap;
    private Map<String, DutyScheduleModel> nextMonthDutyScheduleMap;
    /**
     * Duty units that may be drawn in cells, keyed by duty unit id. A schedule whose unit is
     * missing here leaves its cell label hidden.
     */
    private Map<String, DutyUnitModel> dutyUnitMap;
    /**
     * Non-null when the widget shows another group member's roster. This switches the schedule
     * source, hides the happy-day text and replaces the duty chips with a group and member line.
     */
    private GroupMemberModel groupMemberModel;

    /**
     * Localised weekday labels for each supported first day of week, indexed by header column 0 to
     * 6.
     */
    private List<String> sundayWeekdays;
    private List<String> mondayWeekdays;
    private List<String> saturdayWeekdays;

    /**
     * Holiday-calendar visibility read once per update and passed to HolidayHelper for every cell.
     */
    private boolean holidayCalendarVisible;
    /**
     * Per-widget settings (theme, font size, alpha, visibility flags), parsed from SharedPrefs in
     * update or built as defaults when nothing is stored.
     */
    private WidgetMonthlySettingModel widgetMonthlySettingModel;

    /**
     * bindDayView writes the same 2 into its +n label, so both places must change together.
     */
    private final int eventSlotCount = 2;  // 월간 달력에서 보여줄 이벤트 아이템 개수 (날짜 당)
    /**
     * Orders footer chips by duty title with String.compareTo, which is case-sensitive and
     * compares UTF-16 code units, so uppercase titles sort before lowercase ones.
     */
    private Comparator<DutyUnitModel> dutyUnitComparator = new Comparator<DutyUnitModel>() {
        @Override
        public int compare(DutyUnitModel lhs, DutyUnitModel rhs) {
            return lhs.getTitle().compareTo(rhs.getTitle());
        }
    };

    /**
     * Six rows are enough for any month: a 31-day month whose 1st falls in the last column needs 1
     * + 4 + 1 rows.
     */
    private Map<Integer, Integer> weekLayoutIds;        // key : 주차, value : 레이아웃 아이디
    /**
     * The key is the number of day columns an event bar spans. bindEventView keeps that count
     * between 1 and 7, so its lookup always finds a layout.
     */
    private Map<Integer, Integer> eventItemLayoutIds;   // key : 이벤트 아이템 1x, 2x, 3x, value : layout ids

    /**
     * Fixed colours and the fallback title, resolved once in the constructor and reused for every
     * cell.
     */
    private int transparentColor;
    private int whiteColor;
    private int selectedFontColor;
    private String noTitleText;

    /**
     * Prepares only what does not depend on settings: weekday labels for Saturday, Sunday and
     * Monday starts, the row and event-bar layout tables, and fixed colours. Settings and data
     * arrive later in update.
     */
    public MonthlyWidgetRenderer(Context context, WidgetHelper widgetHelper) {
        this.widgetHelper = widgetHelper;
        this.resources = context.getResources();

        this.saturdayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.SATURDAY);
        this.sundayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.SUNDAY);
        this.mondayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.MONDAY);

        this.weekLayoutIds = new HashMap<Integer, Integer>();
        this.weekLayoutIds.put(1, R.id.view_widget_monthly_duty_calendar_weeks_week_1_layout);
        this.weekLayoutIds.put(2, R.id.view_widget_monthly_duty_calendar_weeks_week_2_layout);
        this.weekLayoutIds.put(3, R.id.view_widget_monthly_duty_calendar_weeks_week_3_layout);
        this.weekLayoutIds.put(4, R.id.view_widget_monthly_duty_calendar_weeks_week_4_layout);
        this.weekLayoutIds.put(5, R.id.view_widget_monthly_duty_calendar_weeks_week_5_layout);
        this.weekLayoutIds.put(6, R.id.view_widget_monthly_duty_calendar_weeks_week_6_layout);

        this.eventItemLayoutIds = new HashMap<Integer, Integer>();
        this.eventItemLayoutIds.put(1, R.layout.view_widget_weekly_4x2_event_item_1x);
        this.eventItemLayoutIds.put(2, R.layout.view_widget_weekly_4x2_event_item_2x);
        this.eventItemLayoutIds.put(3, R.layout.view_widget_weekly_4x2_event_item_3x);
        this.eventItemLayoutIds.put(4, R.layout.view_widget_weekly_4x2_event_item_4x);
        this.eventItemLayoutIds.put(5, R.layout.view_widget_weekly_4x2_event_item_5x);
        this.eventItemLayoutIds.put(6, R.layout.view_widget_weekly_4x2_event_item_6x);
        this.eventItemLayoutIds.put(7, R.layout.view_widget_weekly_4x2_event_item_7x);

        transparentColor = resources.getColor(R.color.common_color_transparent);
        whiteColor = resources.getColor(R.color.common_color_white);
        selectedFontColor = resources.getColor(R.color.widget_setting_fontsize_selected);
        noTitleText = resources.getString(R.string.no_title);
    }

    // 월간 위젯에서 주차별 레이아웃을 지운다.
    private void clearWeekViews(Context context, RemoteViews remoteViews) {
        // Empties all six week containers, because buildWeeks only appends. Without this, a second
        // render on the same RemoteViews would stack new rows under the old ones.
        for (int week = 1; week <= 6; week++) {
            int weekLayoutId = weekLayoutIds.get(week);
            remoteViews.removeAllViews(weekLayoutId);
        }
    }

    /**
     * Walks the grid row by row. dayIndex = (week - 1) * 7 + dayOfWeek, so row 3, column 4 reads
     * index 18, and the date list must hold at least 42 entries. Each cell adds its event slots,
     * day header, duty label and sticker to the week's column layout, which is then attached to
     * the row container.
     */
    private void buildWeeks(Context context, RemoteViews remoteViews, String widgetName, int widgetId) {
        SupportLanguageEnum supportLanguageEnum = SupportLanguageEnum.getLanguageEnumByCode(AndroidUtils.getSystemLanguage());

        for (int week = 1; week <= 6; week++) {
            int weekLayoutId = weekLayoutIds.get(week);
            // Rows 5 and 6 are removed with GONE when their first cell already lies outside the
            // displayed month. For example, when the grid starts on the 1st of a 28-day month,
            // index 28 is the next month's 1st, so row 5 and row 6 disappear.
            if (week >= 5) {
                int firstDayIndex = (week - 1) * 7;
                DateTime datetime = widgetHelper.getDatetimeList().get(firstDayIndex);
                if (datetime.getMonth() != month) {
                    remoteViews.setViewVisibility(weekLayoutId, View.GONE);
                    continue;
                } else {
                    remoteViews.setViewVisibility(weekLayoutId, View.VISIBLE);
                }
            }

            // One column layout per week. Each day's pieces are appended to its child containers
            // in column order, so every container ends with seven children.
            RemoteViews columnRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_4x4_column);
            for (int dayOfWeek = 0; dayOfWeek < 7; dayOfWeek++) {  // week 한 주(일, 월, 화, 수, 목, 금, 토)
                int dayIndex = (week - 1) * 7 + dayOfWeek;
                DateTime datetime = widgetHelper.getDatetimeList().get(dayIndex);
                // Zero-padded yyyy-MM-dd with Locale.US keeps ASCII digits, e.g. 2024-03-05. This
                // is the key compared against the day models here and against the schedule maps in
                // bindDutyView.
                String dateString = String.format(Locale.US, "%d-%02d-%02d", datetime.getYear(), datetime.getMonth(), datetime.getDay());
                CalendarDayModel calendarDayModel = findCalendarDay(dateString);

                int eventCount = 0;

                // Without a day model no event slot is bound at all, so that cell's event
                // containers stay empty instead of holding placeholders.
                if (calendarDayModel != null) {
                    List<SimpleEventModel> simpleEventModelList = calendarDayModel.getSimpleEventModelList();
                    eventCount = simpleEventModelList.size();
                    // True only in the column where the configured first weekday falls, which is
                    // where continuing multi-day bars are drawn again.
                    boolean startDayOfWeek = widgetHelper.getStartDayOfWeek() == datetime.getWeekDay();
                    // Counts the columns left in this row, including the current one: column 0
                    // gives 7 and column 5 gives 2. It caps how far an event bar may stretch.
                    int rightDays = 7 - dayOfWeek;
                    // Only the first two events get slots. With one event the second slot is bound
                    // as a dummy, and with none both are, so each slot is bound.
                    if (eventCount >= eventSlotCount) {
                        SimpleEventModel firstSimpleEventModel = simpleEventModelList.get(0);
                        bindEventView(context, dayIndex, columnRemoteViews, R.id.view_widget_monthly_4x4_column_event_first_layout, firstSimpleEventModel, startDayOfWeek, rightDays, firstSimpleEventModel.isDummy());

                        SimpleEventModel secondSimpleEventModel = simpleEventModelList.get(1);
                        bindEventView(context, dayIndex, columnRemoteViews, R.id.view_widget_monthly_4x4_column_event_second_layout, secondSimpleEventModel, startDayOfWeek, rightDays, secondSimpleEventModel.isDummy());

                    } else if (eventCount >= 1) {
                        SimpleEventModel firstSimpleEventModel = simpleEventModelList.get(0);
                        bindEventView(context, dayIndex, columnRemoteViews, R.id.view_widget_monthly_4x4_column_event_first_layout, firstSimpleEventModel, startDayOfWeek, rightDays, firstSimpleEventModel.isDummy());
                        bindEventView(context, dayIndex, columnRemoteViews, R.id.view_widget_monthly_4x4_column_event_second_layout, null, false, 0, true);

                    } else {
                        bindEventView(context, dayIndex, columnRemoteViews, R.id.view_widget_monthly_4x4_column_event_first_layout, null, false, 0, true);
                        bindEventView(context, dayIndex, columnRemoteViews, R.id.view_widget_monthly_4x4_column_event_second_layout, null, false, 0, true);
                    }
                }

                // The header receives the full event count so it can show how many events did not
                // fit into the two slots.
                RemoteViews daysRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_4x4_day);
                bindDayView(context, dayIndex, daysRemoteViews, supportLanguageEnum, eventCount);
                columnRemoteViews.addView(R.id.view_widget_monthly_4x4_column_day_layout, daysRemoteViews);

                RemoteViews dutyRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_4x4_duty);
                bindDutyView(context, dayIndex, dutyRemoteViews, widgetId);
                columnRemoteViews.addView(R.id.view_widget_monthly_4x4_column_duty_layout, dutyRemoteViews);

                RemoteViews stickerRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_4x4_sticker);
                bindStickerView(context, dayIndex, stickerRemoteViews, calendarDayModel, widgetId);
                columnRemoteViews.addView(R.id.view_widget_monthly_4x4_column_sticker_layout, stickerRemoteViews);
            }

            // The bottom line is appended once per week, after all seven days.
            RemoteViews bottomLineRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_4x4_bottom_line);
            columnRemoteViews.addView(R.id.view_widget_monthly_4x4_column_botttom_line_layout, bottomLineRemoteViews);
            remoteViews.addView(weekLayoutId, columnRemoteViews);
        }
    }

    /**
     * Linear search returning the first day model whose date equals the given string. It returns
     * null when the list is null or nothing matches, and it runs once per cell in each render.
     */
    private CalendarDayModel findCalendarDay(String calendarDate) {
        if (calendarDayModelList == null) {
            return null;
        }

        for (CalendarDayModel calendarDayModel : calendarDayModelList) {
            if (calendarDate.equals(calendarDayModel.date)) {
                return calendarDayModel;
            }
        }
        return null;
    }


    /**
     * Copies each day's sticker from StickerDataManager onto its day model. The model's date is
     * parsed and rebuilt through DateTimeUtils.getYyyyMMdd with an empty separator, which is the
     * key used for the lookup. Days without a sticker keep their model unchanged.
     */
    private void attachStickers() {
        if (calendarDayModelList != null) {
            for (CalendarDayModel calendarDayModel : calendarDayModelList) {
                YyyyMMddModel yyyyMMddModel = DateTimeUtils.getYyyyMMddModelFromFormat3339(calendarDayModel.date);
                String yyyyMMdd = DateTimeUtils.getYyyyMMdd(yyyyMMddModel.year, yyyyMMddModel.month, yyyyMMddModel.day, "");

                DailyStickerModel dailyStickerModel = StickerDataManager.getInstance().getDailyStickerModel(yyyyMMdd);
                if (dailyStickerModel == null) {
                    continue;
                } else {
                    calendarDayModel.setDailyStickerModel(dailyStickerModel);
                }
            }
        }
    }

    /**
     * Redraws the grid and the footer from the current fields. A null day list becomes an empty
     * one, so every cell is still drawn with its date and duty, only without events or stickers.
     * Clearing must come before buildWeeks.
     */
    private void refresh(Context context, RemoteViews remoteViews, String widgetName, int widgetId) {
        DebugLog.log("MLH4x4 | refresh");

        if (calendarDayModelList == null) {
            calendarDayModelList = new ArrayList<CalendarDayModel>();
        }

        clearWeekViews(context, remoteViews);

        // n 주 x 7 순환 * 7 일 순환 = n x 7 막대 생성됨
        buildWeeks(context, remoteViews, widgetName, widgetId);

        bindSummaryView(context, remoteViews);
    }

    /**
     * Colours and labels one day header. The number's colour is chosen in priority order:
     * neighbouring-month colour, then red for Sunday or a real holiday, then the theme colour.
     * Today's cell in the displayed month then overrides both the colour and the background. The
     * weekday label exists only in the first row and is INVISIBLE elsewhere, so it still takes up
     * space.
     */
    private void bindDayView(Context context, int dayIndex, RemoteViews remoteViews, SupportLanguageEnum supportLanguageEnum, int eventCount) {
        // Header text is five sp below the configured size, so a setting of 14 gives 9.
        int fontSize = widgetMonthlySettingModel.fontSize - 5;
        int centeredMonth = widgetHelper.getMonth();
        DateTime datetime = widgetHelper.getDatetimeList().get(dayIndex);

        // HolidayHelper is given the date without dashes, e.g. 20240301, unlike the dashed keys
        // used for events and duties.
        String date = String.format(Locale.US, "%d%02d%02d", datetime.getYear(), datetime.getMonth(), datetime.getDay());
        boolean isHoliday = HolidayHelper.isRealHoliday(holidayCalendarVisible, date);

        // 날짜의 숫자 (day)
        if (datetime.getMonth() != centeredMonth) {
            remoteViews.setTextColor(R.id.view_widget_monthly_4x4_day_day_textview, resources.getColor(widgetMonthlySettingModel.theme.getOtherDayColor()));
        } else if (datetime.getWeekDay() == CaldroidFragment.SUNDAY || isHoliday) {
            remoteViews.setTextColor(R.id.view_widget_monthly_4x4_day_day_textview, resources.getColor(R.color.widget_weekend_color));         // 이번달 중에 일요일, 공휴일은 빨간색으로 표시
        } else {
            remoteViews.setTextColor(R.id.view_widget_monthly_4x4_day_day_textview, resources.getColor(widgetMonthlySettingModel.theme.getDayColor()));
        }

        // 오늘 날짜에서 이번달인 경우
        if (datetime.getMonth() == centeredMonth && datetime.equals(today)) {
            // The BLACK theme marks today with a drawable resource; every other theme uses a solid
            // soft-red background.
            switch (widgetMonthlySettingModel.theme) {
                case BLACK: {
                    remoteViews.setInt(R.id.view_widget_monthly_4x4_day_root_layout, "setBackgroundResource", R.drawable.drawable_widget_today_color_white);
                    break;
                }
                default: {
                    remoteViews.setInt(R.id.view_widget_monthly_4x4_day_root_layout, "setBackgroundColor", resources.getColor(R.color.screen_color_soft_red));
                    break;
                }
            }
            remoteViews.setTextColor(R.id.view_widget_monthly_4x4_day_day_textview, resources.getColor(widgetMonthlySettingModel.theme.getTodayColor()));
        }

        // 날짜
        remoteViews.setTextViewText(R.id.view_widget_monthly_4x4_day_day_textview, "" + datetime.getDay());
        remoteViews.setTextViewTextSize(R.id.view_widget_monthly_4x4_day_day_textview, TypedValue.COMPLEX_UNIT_SP, fontSize);

        // 요일 (weekday)
        if (dayIndex <= 6) {

            remoteViews.setViewVisibility(R.id.view_widget_monthly_4x4_day_weekday_textview, View.VISIBLE);

            String weekdayText = null;
            boolean isRedDay = false;

            // 달력 첫번째 요일이 토요일인 경우
            if (widgetHelper.getStartDayOfWeek() == CaldroidFragment.SATURDAY) {
                weekdayText = saturdayWeekdays.get(dayIndex);
                if (dayIndex == 1) {
                    isRedDay = true;
                }

            } else if (widgetHelper.getStartDayOfWeek() == CaldroidFragment.SUNDAY) {
                weekdayText = sundayWeekdays.get(dayIndex);
                if (dayIndex == 0) {
                    isRedDay = true;
                }

            } else {
                weekdayText = mondayWeekdays.get(dayIndex);
                if (dayIndex == 6) {
                    isRedDay = true;
                }
            }

            remoteViews.setTextViewText(R.id.view_widget_monthly_4x4_day_weekday_textview, weekdayText);
            remoteViews.setTextViewTextSize(R.id.view_widget_monthly_4x4_day_weekday_textview, TypedValue.COMPLEX_UNIT_SP, fontSize);

            if (isRedDay) {
                remoteViews.setTextColor(R.id.view_widget_monthly_4x4_day_weekday_textview, resources.getColor(R.color.widget_weekend_text_color));
            } else {
                remoteViews.setTextColor(R.id.view_widget_monthly_4x4_day_weekday_textview, resources.getColor(widgetMonthlySettingModel.theme.getWeekdayColor()));
            }

        } else {                                // 그 외 첫째 줄 요일이 아닌 경우는 안보이게 표시
            remoteViews.setViewVisibility(R.id.view_widget_monthly_4x4_day_weekday_textview, View.INVISIBLE);
        }

        // Matches the two event slots: 5 events give +3, and 2 or fewer set empty text.
        if (eventCount > 2) {
            remoteViews.setTextViewText(R.id.view_widget_monthly_4x4_day_event_more_textview, String.format("+%d", eventCount - 2));
        } else {
            remoteViews.setTextViewText(R.id.view_widget_monthly_4x4_day_event_more_textview, "");
        }
    }

    /**
     * Shows one cell's duty label, or hides it with INVISIBLE when there is no map, no schedule,
     * no unit id or no matching visible unit. The local day holds the cell's month, not its day of
     * month. It selects the current month's map, or for a leading or trailing cell the previous or
     * next month's map.
     */
    private void bindDutyView(Context context, int dayIndex, RemoteViews remoteViews, int widgetId) {
        if (dutyUnitMap == null || dutyScheduleMap == null) {
            remoteViews.setViewVisibility(R.id.view_widget_monthly_4x4_day_duty_textview, View.INVISIBLE);
            return;
        }

        int centeredMonth = widgetHelper.getMonth();
        DutyScheduleModel dutyScheduleModel = null;

        DateTime datetime = widgetHelper.getDatetimeList().get(dayIndex);
        int day = datetime.getMonth();
        String date = String.format(Locale.US, "%d-%02d-%02d", datetime.getYear(), datetime.getMonth(), datetime.getDay());

        if (day == centeredMonth) { // 이번달
            dutyScheduleModel = dutyScheduleMap.get(date);

        } else {                    // 지난달, 다음달
            if (!widgetMonthlySettingModel.isVisiblePrevNextMonthDuty) {
                remoteViews.setViewVisibility(R.id.view_widget_monthly_4x4_day_duty_textview, View.INVISIBLE);
                return;
            }

            // Any out-of-month cell whose month differs from fromMonth is treated as next month.
            // This branch is reached only with the prev/next setting on, the same condition under
            // which doubleSideFromToModel was set.
            if (day == doubleSideFromToModel.fromMonth) { // 지난달
                dutyScheduleModel = (prevMonthDutyScheduleMap != null) ? prevMonthDutyScheduleMap.get(date) : null;

            } else { // 다음달
                dutyScheduleModel = (nextMonthDutyScheduleMap != null) ? nextMonthDutyScheduleMap.get(date) : null;
            }

            if (dutyScheduleModel == null) {
                remoteViews.setViewVisibility(R.id.view_widget_monthly_4x4_day_duty_textview, View.INVISIBLE);
                return;
            }
        }

        if (dutyScheduleModel == null || dutyScheduleModel.getDutyUnitId() == null) {
            remoteViews.setViewVisibility(R.id.view_widget_monthly_4x4_day_duty_textview, View.INVISIBLE);
            return;

        } else {
            DutyUnitModel dutyUnitModel = dutyUnitMap.get(dutyScheduleModel.getDutyUnitId());
            if (dutyUnitModel == null) {
                remoteViews.setViewVisibility(R.id.view_widget_monthly_4x4_day_duty_textview, View.INVISIBLE);
                return;
            }

            String dutyTitle = null;
            // With times shown, a timed unit prints its start and end joined by %n, the platform
            // line separator, so the label has two lines. Whole-day units, and every unit when
            // times are off, show the title.
            if (widgetMonthlySettingModel.isShowDutyTime) {
                if (dutyUnitModel.isWholeDay()) {
                    dutyTitle = dutyUnitModel.getTitle();

                } else {
                    String startTime = dutyUnitModel.getStartTime();
                    String endTime = dutyUnitModel.getEndTime();
                    dutyTitle = String.format("%s%n%s", DateTimeUtils.getHHmm(startTime), DateTimeUtils.getHHmm(endTime));
                }
            } else {
                dutyTitle = dutyUnitModel.getTitle();
            }

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. Since
            // refresh runs outside update's try, this would end the whole render.
            int dutyColor = Color.parseColor(dutyUnitModel.getColor());
            int dutyTextColor = Color.parseColor(dutyUnitModel.getTextColor());
            // Text colour for the transparent-background mode, derived from the chosen mode and
            // both unit colours.
            int transparentTextColor = DutyTextColorHelper.getTransparentTextColor(widgetMonthlySettingModel.dutyTextColorMode, dutyColor, dutyTextColor);

            // The size is adjusted to the title text, then reduced by a further 3 sp when applied.
            int fontSize = widgetHelper.getAdjustedFontSize(dutyTitle, widgetMonthlySettingModel.fontSize);

            remoteViews.setViewVisibility(R.id.view_widget_monthly_4x4_day_duty_textview, View.VISIBLE);
            remoteViews.setTextViewText(R.id.view_widget_monthly_4x4_day_duty_textview, dutyTitle);
            remoteViews.setTextViewTextSize(R.id.view_widget_monthly_4x4_day_duty_textview, TypedValue.COMPLEX_UNIT_SP, fontSize - 3);

            if (widgetMonthlySettingModel.isDutyBackgroundTransparent) {
                remoteViews.setInt(R.id.view_widget_monthly_4x4_day_duty_textview, "setBackgroundColor", transparentColor);
                remoteViews.setTextColor(R.id.view_widget_monthly_4x4_day_duty_textview, transparentTextColor);

            } else {
                remoteViews.setInt(R.id.view_widget_monthly_4x4_day_duty_textview, "setBackgroundColor", dutyColor);
                remoteViews.setTextColor(R.id.view_widget_monthly_4x4_day_duty_textview, dutyTextColor);
            }

            // 지난달 / 다음달에 속한 날짜일 경우 명도, 채도 낮춤 (알파 값을 줄임)
            if (day != centeredMonth) {
                if (widgetMonthlySettingModel.isDutyBackgroundTransparent) {
                    // Subtracting 0xB3000000 lowers the alpha byte by 0xB3: an opaque 0xFF2196F3
                    // becomes 0x4C2196F3, about 30 percent opacity. The result is that value only
                    // when the colour starts fully opaque.
                    remoteViews.setTextColor(R.id.view_widget_monthly_4x4_day_duty_textview, transparentTextColor - 0xB3000000);

                } else {
                    remoteViews.setInt(R.id.view_widget_monthly_4x4_day_duty_textview, "setBackgroundColor", dutyColor - 0xB3000000);
                    remoteViews.setTextColor(R.id.view_widget_monthly_4x4_day_duty_textview, dutyTextColor - 0xB3000000);
                }
            }
        }
    }

    /**
     * Fills the footer. The user's own widget shows remaining happy days and, when enabled, one
     * chip per distinct duty unit of the displayed month with its day count. A group member's
     * widget hides happy days and shows one "[group] member" line. The method returns early,
     * leaving the footer as it was, when the user or duty model is missing.
     */
    private void bindSummaryView(Context context, RemoteViews remoteViews) {
        UserModel userModel = (groupMemberModel != null) ? groupMemberModel.user : UserDataManager.getInstance().getUserModel();
        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();

        if (userModel == null || myDutyModel == null) {
            DebugLog.log(this, "userModel NULL!!");
            return;
        }

        if (widgetHelper == null) {
            DebugLog.log(this, "widgetHelper NULL!!");
            return;
        }

        // Footer text is three sp below the configured size.
        int fontSize = widgetMonthlySettingModel.fontSize - 3;
        String summaryString = "";

        if (groupMemberModel != null) {     // 그룹 멤버의 위젯
            remoteViews.setViewVisibility(R.id.widget_monthly_4x4_happyday_textview, View.GONE);

        } else {                                        // 내 위젯인 경우 (해피데이 보여줌)
            remoteViews.setViewVisibility(R.id.widget_monthly_4x4_happyday_textview, View.VISIBLE);

            int year = widgetHelper.getYear();
            int month = widgetHelper.getMonth();

            String remainDays = "";
            // The happy-day record is chosen by the period year that the duty model derives from
            // the displayed year and month. With no record the count stays empty, and the label is
            // followed only by a space.
            HappyDayModel happyDayModel = userModel.getHappyDayModel(myDutyModel.getYearByHappyDaysPeriod(year, month));
            if (happyDayModel != null) {
                remainDays = NumberFormatUtils.toLocaleString(happyDayModel.remainDaysDecimal);
            }

            remoteViews.setTextViewText(R.id.widget_monthly_4x4_happyday_textview, String.format("%s %s",
                    resources.getString(R.string.calendar_remain_happyday),
                    remainDays));
            remoteViews.setTextColor(R.id.widget_monthly_4x4_happyday_textview, resources.getColor(widgetMonthlySettingModel.theme.getDayColor()));
            remoteViews.setTextViewTextSize(R.id.widget_monthly_4x4_happyday_textview, TypedValue.COMPLEX_UNIT_SP, fontSize);
        }

        // Cleared before adding, so repeated renders do not stack chips.
        remoteViews.removeAllViews(R.id.widget_monthly_4x4_summary_layout);

        if (groupMemberModel != null) {          // 남의 근무표 위젯인 경우. (그룹명 + 멤버 이름)
            // If the names cannot be resolved, the line is still added, with empty text.
            Pair<String, String> pair = WidgetDataHelper.getGroupNameAndMemberName(widgetMonthlySettingModel.widgetMemberModel);
            if (pair != null) {
                summaryString = String.format("[%s] %s", pair.first, pair.second);
            }

            RemoteViews groupRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_single_textview);
            groupRemoteViews.setTextViewText(R.id.view_single_textview, summaryString);
            groupRemoteViews.setTextViewTextSize(R.id.view_single_textview, TypedValue.COMPLEX_UNIT_SP, fontSize);
            remoteViews.addView(R.id.widget_monthly_4x4_summary_layout, groupRemoteViews);

        } else if (dutyScheduleMap != null && widgetMonthlySettingModel.isVisibleDutySummary) {
            // (예: 국(N1), 동(R1), 외근)
            Map<String, List<DutyUnitModel>> dutyUnitGroupingMap = new LinkedHashMap<String, List<DutyUnitModel>>();
            // Schedules are grouped by duty unit id in first-seen order, looking units up through
            // userModel. Unknown units are skipped, and each group's size becomes the chip's
            // count.
            for (String key : dutyScheduleMap.keySet()) {
                DutyScheduleModel dutyScheduleModel = dutyScheduleMap.get(key);
                DutyUnitModel dutyUnitModel = userModel.getDutyUnitModelByDutyUnitId(dutyScheduleModel.getDutyUnitId());
                if (dutyUnitModel == null) {
                    continue;
                }

                List<DutyUnitModel> dutyUnitModelList = dutyUnitGroupingMap.get(dutyUnitModel.getDutyUnitId());
                if (dutyUnitModelList == null) {
                    dutyUnitModelList = new ArrayList<DutyUnitModel>();
                    dutyUnitGroupingMap.put(dutyUnitModel.getDutyUnitId(), dutyUnitModelList);
                }
                dutyUnitModelList.add(dutyUnitModel);
            }

            // Keeps one representative unit per id, then sorts them by title, so chip order is
            // alphabetical rather than the order of first appearance.
            List<DutyUnitModel> dutyUnitModelList = new ArrayList<DutyUnitModel>();
            for (String dutyUnitId : dutyUnitGroupingMap.keySet()) {
                List<DutyUnitModel> groupDutyUnitModelList = dutyUnitGroupingMap.get(dutyUnitId);
                DutyUnitModel groupDutyUnitModel = groupDutyUnitModelList.get(0);
                dutyUnitModelList.add(groupDutyUnitModel);
            }
            Collections.sort(dutyUnitModelList, dutyUnitComparator);

            int count = 0;
            for (DutyUnitModel dutyUnitModel : dutyUnitModelList) {
                RemoteViews dutySummaryRemoteViews = null;
                int colorTextViewId = -1, titleTextViewId = -1;

                // The first chip uses its own layout, and every later chip uses the other layout.
                if (count == 0) {
                    dutySummaryRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_duty_calendar_summary_first_4x4);
                    colorTextViewId = R.id.view_widget_duty_summary_first_color_textview;
                    titleTextViewId = R.id.view_widget_duty_summary_first_name_textview;

                } else {
                    dutySummaryRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_duty_calendar_summary_other_4x4);
                    colorTextViewId = R.id.view_widget_duty_summary_other_color_textview;
                    titleTextViewId = R.id.view_widget_duty_summary_other_name_textview;
                }

                String dutyName = dutyUnitModel.getTitle();
                List<DutyUnitModel> dutyList = dutyUnitGroupingMap.get(dutyUnitModel.getDutyUnitId());
                int color = Color.parseColor(dutyUnitModel.getColor());

                dutySummaryRemoteViews.setInt(colorTextViewId, "setBackgroundColor", color);
                // Chip text is what EmojiHelper.getFirstCharacterOrEmoji returns for the title, a
                // space, and the count: a unit scheduled on three days ends with 3.
                dutySummaryRemoteViews.setTextViewText(titleTextViewId, String.format("%s %d", EmojiHelper.getFirstCharacterOrEmoji(dutyName), dutyList.size()));
                dutySummaryRemoteViews.setTextViewTextSize(titleTextViewId, TypedValue.COMPLEX_UNIT_SP, widgetMonthlySettingModel.fontSize - 3);
                remoteViews.addView(R.id.widget_monthly_4x4_summary_layout, dutySummaryRemoteViews);

                count++;
            }
        }
    }

    /**
     * Appends one event slot into viewId. A dummy gets a 1x item with both parts hidden, which
     * occupies the slot without content. A real event needs both its calendar and event models,
     * otherwise nothing is appended. Single-day events use the 1x layout. Multi-day events are
     * drawn only on their first day or in a week's first column, as one bar spanning
     * drawFrameCount columns, and are skipped on the other days that bar already covers.
     */
    private void bindEventView(Context context, int datetimeIndex, RemoteViews remoteViews, int viewId, SimpleEventModel simpleEventModel, boolean isStartDayOfWeek, int rightDays, boolean isDummy) {
        if (isDummy) {
            RemoteViews dummyRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_widget_weekly_4x2_event_item_1x);
            dummyRemoteViews.setViewVisibility(R.id.view_widget_weekly_4x2_event_item_color_textview, View.GONE);
            dummyRemoteViews.setViewVisibility(R.id.view_widget_weekly_4x2_event_item_title_layout, View.GONE);
            remoteViews.addView(viewId, dummyRemoteViews);

            return;
        }

        CalendarModel calendarModel = UserDataManager.getInstance().getMyDutyModel().getCalendarModel(simpleEventModel.calendarId);
        EventModel eventModel = CalendarManager.getInstance().getInstanceEventModel(simpleEventModel.id);

        if (calendarModel == null || eventModel == null) {
            return;
        }

        EventContinuousDaysModel continuousDaysModel = simpleEventModel.continuousDaysModel;

        int totalFrameCount = 1;
        int uiFrameCount = 1;
        int drawFrameCount = 1;

        if (continuousDaysModel == null) {
            totalFrameCount = 1;
            uiFrameCount = 1;
            // drawFrameCount is not used for single-day events, which always take the 1x layout.
            drawFrameCount = rightDays;
        } else {
            totalFrameCount = continuousDaysModel.getDayCount();
            // Counts the event's remaining days including this one: a 5-day event on its 3rd day
            // gives 5 - 3 + 1 = 3. drawFrameCount becomes the smaller of that and rightDays, so
            // with two columns left the bar spans 2 and the next row's first column draws the
            // rest.
            uiFrameCount = totalFrameCount - continuousDaysModel.getDayOfDays() + 1;
            // Zero or less means this day lies past the event's last day, so nothing is drawn.
            if (uiFrameCount <= 0) {
                return;
            }

            if (rightDays > uiFrameCount) {
                drawFrameCount = uiFrameCount;
            } else {
                drawFrameCount = rightDays;
            }
        }

        RemoteViews allDayRemoteViews = null;
        // 단일 이벤트 아이템 표시
        if (totalFrameCount == 1) {
            allDayRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_widget_weekly_4x2_event_item_1x);

            // 연속 이벤트 아이템 표시
        } else {
            if (isStartDayOfWeek || continuousDaysModel.getDayOfDays() == 1) {
                // drawFrameCount is between 1 and 7 here, because uiFrameCount is positive and
                // rightDays ranges from 1 to 7.
                int layoutId = eventItemLayoutIds.get(drawFrameCount);
                allDayRemoteViews = new RemoteViews(context.getPackageName(), layoutId);

            } else {
                return;
            }
        }

        int color = calendarModel.getColor();
        // A non-empty per-event colour id overrides the calendar colour.
        if (simpleEventModel.colorId != null && !simpleEventModel.colorId.isEmpty()) {
            color = BririNexDataManager.getInstance().getColor(context, simpleEventModel.colorId);
        }

        int fontColor = whiteColor;
        // All-day and multi-day events get a tinted title background from
        // CalendarUtils.getColorBlur with 60. Timed events get a coloured strip and a transparent
        // title area. Both branches pick white text on BLACK and the selected colour otherwise.
        if (eventModel.allDay || simpleEventModel.continuousDaysModel != null) {
            allDayRemoteViews.setInt(R.id.view_widget_weekly_4x2_event_item_title_layout, "setBackgroundColor", CalendarUtils.getColorBlur(color, 60));
            if (widgetMonthlySettingModel.theme == WidgetMonthlyThemeEnum.BLACK) {
                fontColor = whiteColor;
            } else {
                fontColor = selectedFontColor;
            }

        } else {
            allDayRemoteViews.setInt(R.id.view_widget_weekly_4x2_event_item_color_textview, "setBackgroundColor", color);
            allDayRemoteViews.setInt(R.id.view_widget_weekly_4x2_event_item_title_layout, "setBackgroundColor", transparentColor);
            if (widgetMonthlySettingModel.theme == WidgetMonthlyThemeEnum.BLACK) {
                fontColor = whiteColor;
            } else {
                fontColor = selectedFontColor;
            }
        }

        // A null or empty title falls back to the no-title string, and a leading space is added
        // before it.
        String title = simpleEventModel.title == null || simpleEventModel.title.length() == 0 ? noTitleText : simpleEventModel.title;
        String firstTitle = " " + title;

        // The strip colour is set after the branch for both styles, so all-day bars also get it.
        allDayRemoteViews.setInt(R.id.view_widget_weekly_4x2_event_item_color_textview, "setBackgroundColor", color);
        allDayRemoteViews.setTextViewText(R.id.view_widget_weekly_4x2_event_item_title_textview, firstTitle);
        allDayRemoteViews.setTextColor(R.id.view_widget_weekly_4x2_event_item_title_textview, fontColor);
        allDayRemoteViews.setTextViewTextSize(R.id.view_widget_weekly_4x2_event_item_title_textview, TypedValue.COMPLEX_UNIT_SP, widgetMonthlySettingModel.fontSize - 5);

        int centeredMonth = this.month;

        // Dimming follows the month of the cell where the bar starts. A bar that begins in the
        // displayed month and runs into the next one is therefore drawn at full strength.
        DateTime datetime = widgetHelper.getDatetimeList().get(datetimeIndex);
        int month = datetime.getMonth();

        // 지난달 / 다음달에 속한 날짜일 경우 명도, 채도 낮춤 (알파 값을 줄임)
        if (month != centeredMonth) {
            // Same 0xB3000000 alpha reduction as the duty label, applied to the strip and the
            // title text.
            allDayRemoteViews.setInt(R.id.view_widget_weekly_4x2_event_item_color_textview, "setBackgroundColor", color - 0xB3000000);
            allDayRemoteViews.setTextColor(R.id.view_widget_weekly_4x2_event_item_title_textview, fontColor - 0xB3000000);
        }

        remoteViews.addView(viewId, allDayRemoteViews);
    }

    /**
     * Both sticker views start hidden. A sticker is shown clearly only on a day of the displayed
     * month that has no events; neighbouring-month days and days with events show the blurred view
     * instead.
     */
    private void bindStickerView(Context context, int dayIndex, RemoteViews stickerRemoteViews, CalendarDayModel calendarDayModel, int widgetId) {
        stickerRemoteViews.setViewVisibility(R.id.view_widget_monthly_4x4_sticker_blur_textview, View.GONE);
        stickerRemoteViews.setViewVisibility(R.id.view_widget_monthly_4x4_sticker_clarity_textview, View.GONE);

        if (calendarDayModel == null) {
            return;
        }

        DailyStickerModel dailyStickerModel = calendarDayModel.getDailyStickerModel();
        if (dailyStickerModel == null) {
            return;
        }

        DateTime datetime = widgetHelper.getDatetimeList().get(dayIndex);
        int month = datetime.getMonth();

        if (month == this.month && calendarDayModel.getSimpleEventModelList().isEmpty()) {
            stickerRemoteViews.setInt(R.id.view_widget_monthly_4x4_sticker_clarity_textview, "setBackgroundResource", dailyStickerModel.getImageResource());
            stickerRemoteViews.setViewVisibility(R.id.view_widget_monthly_4x4_sticker_clarity_textview, View.VISIBLE);

        } else {
            stickerRemoteViews.setInt(R.id.view_widget_monthly_4x4_sticker_blur_textview, "setBackgroundResource", dailyStickerModel.getImageResource());
            stickerRemoteViews.setViewVisibility(R.id.view_widget_monthly_4x4_sticker_blur_textview, View.VISIBLE);
        }
    }

    public WidgetHelper getWidgetHelper() {
        return widgetHelper;
    }

    /**
     * Entry point for one render, with a required order of steps. The duty model must exist, the
     * first weekday and setInfo go to widgetHelper before its dates are read, and settings are
     * loaded before any colour or size is used. Schedules and day models are ready before refresh.
     * It returns without drawing when no duty model is available.
     */
    public void update(Context context, RemoteViews remoteViews, String widgetName, int widgetId) {
        MyDuty.openUserDataManager();

        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        if (myDutyModel == null) {
            return;
        }

        today = CalendarHelper.convertDateToDateTime(new Date());

        this.year = widgetHelper.getYear();
        this.month = widgetHelper.getMonth();

        // 1. 시작 요일 셋팅
        widgetHelper.setStartDayOfWeek(myDutyModel.getSetupScreenModel().getStartDayOfWeek());
        // Called after setStartDayOfWeek and before anything below reads widgetHelper's dates.
        widgetHelper.setInfo();

        holidayCalendarVisible = HolidayHelper.isVisibleHolidayCalendar();

        // 2. WidgetMonthlySettingModel 가져오기
        String monthlyWidgetString = SharedPrefs.get(WidgetMonthlySettingModel.getKey(widgetName, widgetId), "");
        // Settings are stored per widget as JSON under a key built from the widget name and id.
        // When nothing is stored, the defaults from WidgetMonthlySettingModel.build are used.
        if (!monthlyWidgetString.isEmpty()) {
            widgetMonthlySettingModel = GsonProvider.getInstance().fromJson(monthlyWidgetString, WidgetMonthlySettingModel.class);

        } else {
            widgetMonthlySettingModel = WidgetMonthlySettingModel.build();
        }

        // A null result means the widget shows the user's own roster.
        groupMemberModel = WidgetDataHelper.getMemberModel(widgetMonthlySettingModel.widgetMemberModel);

        if (groupMemberModel != null) {
            dutyScheduleMap = WidgetDataHelper.getDutyScheduleModelMap(groupMemberModel, year, month);
            dutyUnitMap = VisibleDutyUnitHelper.getDutyUnitsForVisible(groupMemberModel, widgetMonthlySettingModel.widgetMemberModel.getGroupId());
        } else {
            dutyScheduleMap = myDutyModel.getDutyScheduleModelMap(year, month);
            dutyUnitMap = VisibleDutyUnitHelper.getDutyUnitsForVisible(null, "");
        }

        if (widgetMonthlySettingModel.isVisiblePrevNextMonthDuty) {
            // Supplies fromYear/fromMonth and toYear/toMonth, the months whose schedules fill the
            // leading and trailing cells.
            doubleSideFromToModel = DateTimeUtils.getDoubleSideFromToModel(year, month, 1);

            if (groupMemberModel != null) {
                prevMonthDutyScheduleMap = WidgetDataHelper.getDutyScheduleModelMap(groupMemberModel, doubleSideFromToModel.fromYear, doubleSideFromToModel.fromMonth);
                nextMonthDutyScheduleMap = WidgetDataHelper.getDutyScheduleModelMap(groupMemberModel, doubleSideFromToModel.toYear, doubleSideFromToModel.toMonth);

            } else {
                prevMonthDutyScheduleMap = myDutyModel.getDutyScheduleModelMap(doubleSideFromToModel.fromYear, doubleSideFromToModel.fromMonth);
                nextMonthDutyScheduleMap = myDutyModel.getDutyScheduleModelMap(doubleSideFromToModel.toYear, doubleSideFromToModel.toMonth);
            }

        } else {
            doubleSideFromToModel = null;

            prevMonthDutyScheduleMap = null;
            nextMonthDutyScheduleMap = null;
        }

        // The setting is treated as opacity from 0 to 1, and (255 - opacity * 255) << 24 is
        // subtracted from the opaque theme colours. With 0.8, (int)(0.8f * 255) is 204 and 255 -
        // 204 = 51, giving 0x33000000, so 0xFFFFFFFF becomes 0xCCFFFFFF. A setting of 1.0 leaves
        // the colour opaque, and 0 makes it fully transparent.
        int alpha = (255 - (int) (widgetMonthlySettingModel.alpha * 255.0f)) << 24;
        remoteViews.setInt(R.id.widget_monthly_4x4_top_view, "setBackgroundColor", resources.getColor(widgetMonthlySettingModel.theme.getMonthYearBackgroundColor()) - alpha);
        remoteViews.setInt(R.id.widget_monthly_4x4_calendar_view, "setBackgroundColor", resources.getColor(widgetMonthlySettingModel.theme.getCalendarBackgroundColor()) - alpha);
        remoteViews.setInt(R.id.widget_monthly_4x4_bottom_view, "setBackgroundColor", resources.getColor(widgetMonthlySettingModel.theme.getDutySummaryBackgroundColor()) - alpha);
        remoteViews.setInt(R.id.widget_monthly_4x4_top_bottom_line, "setBackgroundResource", widgetMonthlySettingModel.theme.getLineColor());

        // 년
        remoteViews.setTextViewText(R.id.widget_monthly_4x4_year_textview, String.valueOf(widgetHelper.getYear()));
        remoteViews.setTextColor(R.id.widget_monthly_4x4_year_textview, resources.getColor(widgetMonthlySettingModel.theme.getMonthYearColor()));
        remoteViews.setTextViewTextSize(R.id.widget_monthly_4x4_year_textview, TypedValue.COMPLEX_UNIT_SP, widgetMonthlySettingModel.fontSize);

        // 월
        remoteViews.setTextViewText(R.id.widget_monthly_4x4_month_textview, String.valueOf(widgetHelper.getMonth()));
        remoteViews.setTextColor(R.id.widget_monthly_4x4_month_textview, resources.getColor(widgetMonthlySettingModel.theme.getMonthYearColor()));
        // The month number is drawn 12 sp larger than the configured size.
        remoteViews.setTextViewTextSize(R.id.widget_monthly_4x4_month_textview, TypedValue.COMPLEX_UNIT_SP, widgetMonthlySettingModel.fontSize + 12);

        // 3. 좌우, 이동 버튼
        remoteViews.setImageViewResource(R.id.widget_monthly_4x4_prev_month_imagebutton, R.drawable.navi_bt_back_w);
        remoteViews.setImageViewResource(R.id.widget_monthly_4x4_next_month_imagebutton, R.drawable.navi_bt_next_w);
        remoteViews.setInt(R.id.widget_monthly_4x4_today_textview, "setBackgroundResource", R.drawable.drawable_ring_light_gray);
        remoteViews.setTextColor(R.id.widget_monthly_4x4_today_textview, whiteColor);

        // 4. 오른쪽 상단 설정 / Today 버튼
        if (today.getYear() == year && today.getMonth() == month) {
            // On the current month only the settings button shows. On any other month it is
            // replaced by a today button labelled with today's day of month.
            remoteViews.setViewVisibility(R.id.widget_monthly_4x4_setting_imagebutton, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_monthly_4x4_today_textview, View.GONE);

        } else {
            remoteViews.setViewVisibility(R.id.widget_monthly_4x4_setting_imagebutton, View.GONE);
            remoteViews.setViewVisibility(R.id.widget_monthly_4x4_today_textview, View.VISIBLE);

            remoteViews.setTextViewText(R.id.widget_monthly_4x4_today_textview, String.valueOf(today.getDay()));
        }

        // 5. 이벤트 붙이기
        try {
            List<DateTime> datetimeList = widgetHelper.getDatetimeList();

            // Stickers are attached after each build because a rebuild replaces the day models and
            // drops them.
            calendarDayModelList = CalendarDayBuilder.makeCalendarDayModelList(datetimeList, new ArrayList<>());

            attachStickers();

            // When widgetHelper reports that events must be reloaded, the list is dropped, events
            // are reloaded and the models are rebuilt once. There is no further retry.
            boolean isNotLoading = widgetHelper.shouldReloadCalendarEvent(calendarDayModelList);
            if (isNotLoading) {
                DebugLog.log("MLH4x4 | update | CalendarDayModelList LOST!!!");

                calendarDayModelList = null;
                widgetHelper.reloadCalendarEvent();

                DebugLog.log("MLH4x4 | update | Retry makeCalendarDayModelList!");
                calendarDayModelList = CalendarDayBuilder.makeCalendarDayModelList(datetimeList, new ArrayList<>());

                // 다시 로딩하기
                attachStickers();
            }

        } catch (Exception e) {
            // A failure here leaves no day models, and refresh then draws the grid without events
            // or stickers.
            calendarDayModelList = null;
        }

        // Drawing runs outside the try, so an exception while binding views propagates out of
        // update.
        refresh(context, remoteViews, widgetName, widgetId);
    }
}
