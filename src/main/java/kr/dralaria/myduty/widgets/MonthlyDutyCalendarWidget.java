/*
 * Renders a month of duty shifts into a home-screen widget's RemoteViews. update is the entry
 * point and the only public renderer. It loads the user's data and the per-widget settings from
 * SharedPrefs, then picks either a group member's schedule or the user's own. It can also load the
 * months before and after, then draws the backgrounds, header, buttons and sticker. It ends by
 * clearing the six week rows, refilling them with 42 day cells through bindDayCell and
 * bindDutyBadge, and building the bottom summary. The private binders read only fields that update
 * sets first, so they are valid only when called from within update.
 */
package kr.dralaria.myduty.widgets;

import android.content.Context;
import android.content.res.Resources;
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
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.helpers.EmojiHelper;
import kr.dralaria.myduty.helpers.VisibleDutyUnitHelper;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.WidgetHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.HolidayHelper;
import kr.dralaria.myduty.helpers.DutyTextColorHelper;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.misc.WeekdayUtils;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.DoubleSideFromToModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.WidgetSettingModel;

/**
 * Holds the data for one render in fields, so a single instance can be reused for each update of
 * one widget.
 */
public class MonthlyDutyCalendarWidget {

    /**
     * Supplies the displayed year and month, the 42-entry date grid, the first weekday and the
     * font fitting used for badges.
     */
    private WidgetHelper widgetHelper;

    private Resources resources;

    /**
     * Copied from widgetHelper at the start of each update; month is compared with the grid dates'
     * getMonth, so both use the same numbering.
     */
    private int year, month;

    /**
     * Set to the current date on each update; drives the today highlight and whether the header
     * shows the setting button or the day number.
     */
    private DateTime today;

    /**
     * Keyed by "yyyy-MM-dd" strings, the same format bindDutyBadge builds for its lookups; a null
     * map hides every badge.
     */
    private Map<String, DutyScheduleModel> dutySchedules;
    /**
     * Keyed by duty unit id; a null map also hides every badge.
     */
    private Map<String, DutyUnitModel> dutyUnits;

    /**
     * Replaced on every update, either parsed from stored JSON or built from defaults, so it is
     * non-null once update has passed its early return.
     */
    private WidgetSettingModel widgetSetting;

    /**
     * Weekday label lists, each in display order from the named start day, read by grid column 0
     * to 6.
     */
    private List<String> saturdayWeekdays;
    private List<String> sundayWeekdays;
    private List<String> mondayWeekdays;

    /**
     * Passed to HolidayHelper.isRealHoliday so holidays are coloured like Sundays only when the
     * holiday calendar is visible.
     */
    private boolean showHolidays;

    /**
     * Months just before (from) and after (to) the displayed one; non-null only while
     * isVisiblePrevNextMonthDuty is on, and read only on that path.
     */
    private DoubleSideFromToModel prevNextMonthRange;
    private Map<String, DutyScheduleModel> prevMonthDutySchedules;
    private Map<String, DutyScheduleModel> nextMonthDutySchedules;

    private final int whiteColor, blackColor;
    /**
     * Null means the widget shows the user's own schedule; non-null switches data loading and the
     * summary to group mode.
     */
    private GroupMemberModel groupMember;

    /**
     * Builds all three weekday label orders once, so bindDayCell can pick one by the start day
     * each update sets without touching the Context again.
     */
    public MonthlyDutyCalendarWidget(final Context context, final WidgetHelper widgetHelper) {
        // Init
        this.widgetHelper = widgetHelper;
        this.resources = context.getResources();

        this.saturdayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.SATURDAY);
        this.sundayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.SUNDAY);
        this.mondayWeekdays = WeekdayUtils.makeWeekdays(context, CaldroidFragment.MONDAY);

        this.whiteColor = resources.getColor(R.color.common_color_white);
        this.blackColor = resources.getColor(R.color.common_color_black);
    }

    public WidgetHelper getWidgetHelper() {
        return widgetHelper;
    }

    /**
     * Empties each week row before fillDayCells appends to it; without this the new day cells
     * would be added after any already in the row.
     */
    private void clearWeekRows(final Context context, final RemoteViews remoteViews) {
        for (int week = 1; week <= 6; week++) {
            // 주 레이아웃 정보 얻어오기
            final String weekLayoutFormat = "view_widget_monthly_duty_calendar_weeks_week_%d_layout";
            final String weekLayoutString = String.format(Locale.US, weekLayoutFormat, week);
            // Week rows are found by resource name for weeks 1 to 6, so the layout must keep ids
            // named exactly in this pattern.
            final int weekLayoutId = context.getResources().getIdentifier(weekLayoutString, "id", context.getPackageName());

            // 레이아웃 모두 삭제
            remoteViews.removeAllViews(weekLayoutId);
        }
    }

    /**
     * Fills a 6x7 grid whose cell index is (week - 1) * 7 + day, matching the order of
     * widgetHelper's date list. Rows 1 to 4 are always shown. Rows 5 and 6 are hidden when their
     * first cell falls outside the displayed month.
     */
    private void fillDayCells(final Context context, final RemoteViews remoteViews, final String widgetKey, final int appWidgetId) {
        final SupportLanguageEnum systemLanguageEnum = SupportLanguageEnum.getLanguageEnumByCode(AndroidUtils.getSystemLanguage());

        for (int week = 1; week <= 6; week++) {
            // 주 레이아웃 정보 얻어오기
            final String weekLayoutFormat = "view_widget_monthly_duty_calendar_weeks_week_%d_layout";
            final String weekLayoutString = String.format(Locale.US, weekLayoutFormat, week);
            final int weekLayoutId = context.getResources().getIdentifier(weekLayoutString, "id", context.getPackageName());

            // 주에 해당하는 시작일의 월이 달력의 월과 같은 달인지 체크
            if (week >= 5) {
                // Reads the first cell of the row, index 28 for week 5 and 35 for week 6. If that
                // date is already in another month, the whole row is outside the displayed month.
                final DateTime datetime = widgetHelper.getDatetimeList().get((week - 1) * 7);

                // 비교하여 다르면 해당 주 레이아웃 invisible 처리
                if (datetime.getMonth() != month) {
                    // continue skips building cells, so a hidden row stays empty after
                    // clearWeekRows.
                    remoteViews.setViewVisibility(weekLayoutId, View.GONE);
                    continue;
                }

                // 다음달이어서 부활해야 하는 경우 처리(visble)
                remoteViews.setViewVisibility(weekLayoutId, View.VISIBLE);
            }

            for (int day = 0; day < 7; day++) {
                // 날짜 레이아웃 생성
                final RemoteViews dayItemRemoteViews = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_duty_calendar_4x4_item);

                // 주(week) 좌측선 컨트롤
                if (day == 0) {
                    // The first column drops its left line entirely; the other columns keep the
                    // space but do not draw it.
                    dayItemRemoteViews.setViewVisibility(R.id.view_widget_duty_item_left_line, View.GONE);

                } else {
                    dayItemRemoteViews.setViewVisibility(R.id.view_widget_duty_item_left_line, View.INVISIBLE);
                }

                // 테마에 따른 선 색상 변경
                dayItemRemoteViews.setInt(R.id.view_widget_duty_item_left_line, "setBackgroundResource", widgetSetting.theme.getLineColor());
                // Both lines take the theme's line colour as a background resource, so
                // getLineColor must return a drawable or colour resource id.
                dayItemRemoteViews.setInt(R.id.view_widget_duty_item_bottom_line, "setBackgroundResource", widgetSetting.theme.getLineColor());

                // 날짜 바인딩하기
                final int position = ((week - 1) * 7) + day;
                bindDayCell(context, position, dayItemRemoteViews, systemLanguageEnum);

                // 근무 뱃지 채워넣기
                bindDutyBadge(context, position, dayItemRemoteViews, appWidgetId);

                // 생성된 날짜 레이아웃을 주 레이아웃에 추가
                remoteViews.addView(weekLayoutId, dayItemRemoteViews);
            }
        }
    }


    /**
     * Sets the day number, its colour, the today marker and, on the first row only, the weekday
     * label of one cell. The colour order is: another month's date uses the other-day colour; a
     * Sunday or a real holiday uses the weekend colour; anything else uses the theme's day colour.
     * Today then overrides the text colour and the background.
     */
    private void bindDayCell(final Context context, final int position, final RemoteViews remoteViews, final SupportLanguageEnum systemLanguageEnum) {
        // Datetime from list
        final int widgetMonth = widgetHelper.getMonth();
        final DateTime datetime = widgetHelper.getDatetimeList().get(position);
        // The holiday key is compact digits with zero padding, for example month 3 and day 5
        // become 03 and 05. This differs from the hyphenated key bindDutyBadge uses for schedules.
        final String dateKey = String.format(Locale.US, "%d%02d%02d", datetime.getYear(), datetime.getMonth(), datetime.getDay());
        final boolean isRealHoliday = HolidayHelper.isRealHoliday(showHolidays, dateKey);

        // 색상 처리
        if (datetime.getMonth() != widgetMonth) {
            remoteViews.setTextColor(R.id.view_widget_duty_item_day_textview, resources.getColor(widgetSetting.theme.getOtherDayColor()));
        } else {
            if ((datetime.getWeekDay() == CaldroidFragment.SUNDAY) || isRealHoliday) {
                remoteViews.setTextColor(R.id.view_widget_duty_item_day_textview, resources.getColor(R.color.widget_weekend_color));
            } else {
                remoteViews.setTextColor(R.id.view_widget_duty_item_day_textview, resources.getColor(widgetSetting.theme.getDayColor()));
            }
        }

        // 오늘 표시
        if (datetime.getMonth() == widgetMonth) {
            // Today is marked only inside the displayed month, so the same date shown as a leading
            // or trailing cell of a neighbouring month is not highlighted.
            if (datetime.equals(today)) {
                int resId;
                // The BLACK theme gets the white marker drawable; every other theme falls to the
                // black one.
                switch (widgetSetting.theme) {
                    case BLACK:
                        resId = R.drawable.drawable_widget_today_color_white;
                        break;
                    default:
                        resId = R.drawable.drawable_widget_today_color_black;
                        break;
                }

                remoteViews.setInt(R.id.view_widget_duty_item_root_layout, "setBackgroundResource", resId);
                remoteViews.setTextColor(R.id.view_widget_duty_item_day_textview, resources.getColor(widgetSetting.theme.getTodayColor()));
            }
        }

        // text attr
        remoteViews.setTextViewText(R.id.view_widget_duty_item_day_textview, "" + datetime.getDay());
        // The day number is drawn one sp smaller than the configured font size; the weekday label
        // below uses the same offset.
        remoteViews.setTextViewTextSize(R.id.view_widget_duty_item_day_textview, TypedValue.COMPLEX_UNIT_SP, widgetSetting.fontSize - 1);

        // visible weekday textview only first line
        if (position <= 6) {
            // weekday text
            remoteViews.setViewVisibility(R.id.view_widget_duty_item_weekday_textview, View.VISIBLE);

            // 시작요일 맞춰 표시될 요일 문자열 붙임
            boolean holiday = false;
            final String weekdayString;

            // The highlighted column is wherever Sunday falls in the chosen order: index 1 when
            // weeks start on Saturday, 0 on Sunday, and 6 on Monday. Any start day other than
            // Saturday or Sunday uses the Monday order.
            if (widgetHelper.getStartDayOfWeek() == CaldroidFragment.SATURDAY) {
                weekdayString = saturdayWeekdays.get(position);
                holiday = (position == 1) ? true : false;

            } else if (widgetHelper.getStartDayOfWeek() == CaldroidFragment.SUNDAY) {
                weekdayString = sundayWeekdays.get(position);
                holiday = (position == 0) ? true : false;

            } else {
                weekdayString = mondayWeekdays.get(position);
                holiday = (position == 6) ? true : false;
            }
            remoteViews.setTextViewText(R.id.view_widget_duty_item_weekday_textview, weekdayString);
            remoteViews.setTextViewTextSize(R.id.view_widget_duty_item_weekday_textview, TypedValue.COMPLEX_UNIT_SP, widgetSetting.fontSize - 1);

            if (holiday) {
                // 요일 색상 변경 적용
                remoteViews.setTextColor(R.id.view_widget_duty_item_weekday_textview, resources.getColor(R.color.widget_weekend_text_color));
            } else {
                // 요일 색상 변경 적용
                remoteViews.setTextColor(R.id.view_widget_duty_item_weekday_textview, resources.getColor(widgetSetting.theme.getWeekdayColor()));
            }

        } else {
            // weekday invisible
            remoteViews.setViewVisibility(R.id.view_widget_duty_item_weekday_textview, View.INVISIBLE);
        }
    }

    /**
     * Shows the duty label for one cell, or hides the badge when there is nothing to show. Missing
     * maps, a disabled neighbouring-month option, no schedule, a schedule without a unit id, and a
     * unit no longer in dutyUnits each end in INVISIBLE, which keeps the cell height.
     */
    private void bindDutyBadge(final Context context, final int position, final RemoteViews remoteViews, final int appWidgetId) {
        if (this.dutyUnits == null || this.dutySchedules == null) {
            remoteViews.setViewVisibility(R.id.view_widget_duty_item_duty_badge_textview, View.INVISIBLE);
            return;
        }

        final int widgetMonth = widgetHelper.getMonth();
        final DateTime datetime = widgetHelper.getDatetimeList().get(position);
        // Must match the key format used when dutySchedules and the neighbouring-month maps were
        // built.
        final String dateKey = String.format(Locale.US, "%d-%02d-%02d", datetime.getYear(), datetime.getMonth(), datetime.getDay());
        DutyScheduleModel dutyScheduleModel = null;

        // 근무 받아오기
        if (datetime.getMonth() == widgetMonth) {
            if (this.dutySchedules != null) {
                dutyScheduleModel = this.dutySchedules.get(dateKey);
            }

        } else {
            // This early return also guarantees prevNextMonthRange is non-null below, because
            // update fills it only when this setting is on.
            if (widgetSetting.isVisiblePrevNextMonthDuty == false) {
                remoteViews.setViewVisibility(R.id.view_widget_duty_item_duty_badge_textview, View.INVISIBLE);
                return;
            }

            // Only the month is compared: a grid date in the from month reads the previous map,
            // and any other non-current date reads the next map. With March displayed, trailing
            // February cells use the previous map and leading April cells use the next one.
            if (datetime.getMonth() == prevNextMonthRange.fromMonth) {
                if (this.prevMonthDutySchedules != null) {
                    dutyScheduleModel = this.prevMonthDutySchedules.get(dateKey);
                }

            } else {
                if (this.nextMonthDutySchedules != null) {
                    dutyScheduleModel = this.nextMonthDutySchedules.get(dateKey);
                }

            }

            if (dutyScheduleModel == null) {
                remoteViews.setViewVisibility(R.id.view_widget_duty_item_duty_badge_textview, View.INVISIBLE);
                return;
            }
        }

        if (dutyScheduleModel == null || dutyScheduleModel.getDutyUnitId() == null) {
            remoteViews.setViewVisibility(R.id.view_widget_duty_item_duty_badge_textview, View.INVISIBLE);
            return;
        }

        // 데이터 받아오기
        DutyUnitModel dutyUnitModel = dutyUnits.get(dutyScheduleModel.getDutyUnitId());

        // 근무 제거된 경우 예외처리
        if (dutyUnitModel == null) {
            remoteViews.setViewVisibility(R.id.view_widget_duty_item_duty_badge_textview, View.INVISIBLE);
            return;
        }

        String dutyUnitName = null;

        // With duty time on, timed units show start and end as two lines joined by %n, while
        // whole-day units still show their title.
        if (widgetSetting.isShowDutyTime) {
            if (dutyUnitModel.isWholeDay()) {
                dutyUnitName = dutyUnitModel.getTitle();

            } else {
                String fromTime = dutyUnitModel.getStartTime();
                String toTime = dutyUnitModel.getEndTime();
                dutyUnitName = String.format("%s%n%s", DateTimeUtils.getHHmm(fromTime), DateTimeUtils.getHHmm(toTime));
            }

        } else {
            dutyUnitName = dutyUnitModel.getTitle();
        }

        // 색상 처라
        int dutyBackroundColor = Color.parseColor(dutyUnitModel.getColor());
        int dutyTextColor = Color.parseColor(dutyUnitModel.getTextColor());

        // Computed from the text colour mode and both unit colours; used only when the badge
        // background is transparent.
        int transparentTextColor = DutyTextColorHelper.getTransparentTextColor(widgetSetting.dutyTextColorMode, dutyBackroundColor, dutyTextColor);

        // 근무 뱃지 길이 조절
        float dutyBadgeFontSize = widgetHelper.getAdjustedFontSize(dutyUnitName, widgetSetting.fontSize);

        // view update
        remoteViews.setViewVisibility(R.id.view_widget_duty_item_duty_badge_textview, View.VISIBLE);
        remoteViews.setTextViewText(R.id.view_widget_duty_item_duty_badge_textview, dutyUnitName);
        remoteViews.setTextViewTextSize(R.id.view_widget_duty_item_duty_badge_textview, TypedValue.COMPLEX_UNIT_SP, dutyBadgeFontSize - 1);

        // 근무 뱃지 설정
        if (widgetSetting.isDutyBackgroundTransparent) {
            remoteViews.setTextColor(R.id.view_widget_duty_item_duty_badge_textview, transparentTextColor);
            remoteViews.setInt(R.id.view_widget_duty_item_duty_badge_textview, "setBackgroundColor", ContextCompat.getColor(context, R.color.common_color_transparent));

        } else {
            remoteViews.setTextColor(R.id.view_widget_duty_item_duty_badge_textview, dutyTextColor);
            remoteViews.setInt(R.id.view_widget_duty_item_duty_badge_textview, "setBackgroundColor", dutyBackroundColor);
        }

        // 앞 뒤 달에 대한 투명도 추가
        if (datetime.getMonth() != widgetMonth) {
            if (widgetSetting.isDutyBackgroundTransparent) {
                // Subtracting 0xB3000000 lowers only the alpha byte; an opaque colour with alpha
                // 0xFF ends with alpha 0x4C, so neighbouring-month badges appear faded.
                remoteViews.setTextColor(R.id.view_widget_duty_item_duty_badge_textview, transparentTextColor - 0xB3000000);

            } else {
                remoteViews.setInt(R.id.view_widget_duty_item_duty_badge_textview, "setBackgroundColor", dutyBackroundColor - 0xB3000000);
                remoteViews.setTextColor(R.id.view_widget_duty_item_duty_badge_textview, dutyTextColor - 0xB3000000);
            }
        }

    }

    /**
     * Orders summary entries by title using String.compareTo, so the order is by character code
     * rather than locale-aware.
     */
    private Comparator<DutyUnitModel> dutyUnitComparator = new Comparator<DutyUnitModel>() {
        @Override
        public int compare(DutyUnitModel lhs, DutyUnitModel rhs) {
            // 이름순
            return lhs.getTitle().compareTo(rhs.getTitle());
        }
    };

    /**
     * Fills the bottom area. Group mode hides the remaining happy-day text and shows one "[group]
     * member" line. Personal mode shows remaining happy days and, if enabled, one count entry per
     * duty unit used this month. It returns before touching the views when the user or duty model
     * is missing.
     */
    private void bindDutySummary(final Context context, final RemoteViews remoteViews) {
        UserModel userModel = null;
        if (this.groupMember != null) {
            userModel = this.groupMember.user;
        } else {
            // Without a group member, the summary reads the signed-in user's own model.
            userModel = UserDataManager.getInstance().getUserModel();
        }

        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        if (userModel == null || myDutyModel == null) {
            DebugLog.log(this, "userModel NULL!!");
            return;
        }

        if (this.widgetHelper == null) {
            DebugLog.log(this, "widgetHelper NULL!!");
            return;
        }

        if (this.groupMember != null) {
            remoteViews.setViewVisibility(R.id.widget_monthly_duty_calendar_4x4_happyday_textview, View.GONE);
        } else {
            String remainDaysDecimal = "";
            // The happy-day period year is derived by myDutyModel from the displayed year and
            // month. When no period model exists, the label still shows, followed by an empty
            // value.
            HappyDayModel happyDayModel = userModel.getHappyDayModel(myDutyModel.getYearByHappyDaysPeriod(widgetHelper.getYear(), widgetHelper.getMonth()));
            if (happyDayModel != null) {
                remainDaysDecimal = NumberFormatUtils.toLocaleString(happyDayModel.remainDaysDecimal);
            }
            remoteViews.setTextViewText(R.id.widget_monthly_duty_calendar_4x4_happyday_textview, String.format("%s %s", resources.getString(R.string.calendar_remain_happyday), remainDaysDecimal));
            remoteViews.setTextColor(R.id.widget_monthly_duty_calendar_4x4_happyday_textview, resources.getColor(this.widgetSetting.theme.getDayColor()));
            remoteViews.setTextViewTextSize(R.id.widget_monthly_duty_calendar_4x4_happyday_textview, TypedValue.COMPLEX_UNIT_SP, this.widgetSetting.fontSize);
        }

        // 근무 요약 레이아웃 초기화
        remoteViews.removeAllViews(R.id.widget_monthly_duty_calendar_4x4_summary_layout);

        if (this.groupMember != null) {
            // 그룹형
            Pair<String, String> groupMemberName =  WidgetDataHelper.getGroupNameAndMemberName(this.widgetSetting.widgetMemberModel);
            String groupMemberNameString = "";
            if (groupMemberName != null) {
                // If no name pair is returned, the line is set to an empty string.
                groupMemberNameString = String.format("[%s] %s", groupMemberName.first, groupMemberName.second);
            }
            // 근무 요약 레이아웃 생성
            final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.view_single_textview);
            rv.setTextViewText(R.id.view_single_textview, groupMemberNameString);
            rv.setTextViewTextSize(R.id.view_single_textview, TypedValue.COMPLEX_UNIT_SP, this.widgetSetting.fontSize);
            remoteViews.addView(R.id.widget_monthly_duty_calendar_4x4_summary_layout, rv);
        } else {
            // Counts only the displayed month's schedules, not neighbouring months. Units are
            // resolved through userModel, not through the dutyUnits field the badges use, and
            // schedules whose unit cannot be found are skipped.
            if (dutySchedules != null && this.widgetSetting.isVisibleDutySummary) {
                // 근무 요약 요소만 생성
                Map<String, List<DutyUnitModel>> dutySummaryModels = new LinkedHashMap<String, List<DutyUnitModel>>();
                List<DutyUnitModel> dutyUnitModels;
                DutyUnitModel dutyUnitModel;
                // 요약 맵데이터 제작 시작
                for (String key : dutySchedules.keySet()) {
                    DutyScheduleModel scheduleModel = dutySchedules.get(key);

                    // 근무 받아오기
                    dutyUnitModel = userModel.getDutyUnitModelByDutyUnitId(scheduleModel.getDutyUnitId());
                    if (dutyUnitModel == null) {
                        continue;
                    }

                    // 요약 데이터 생성
                    dutyUnitModels = dutySummaryModels.get(dutyUnitModel.getDutyUnitId());
                    if (dutyUnitModels == null) {
                        dutyUnitModels = new ArrayList<DutyUnitModel>();
                        dutySummaryModels.put(dutyUnitModel.getDutyUnitId(), dutyUnitModels);
                    }

                    dutyUnitModels.add(dutyUnitModel);
                }
                // 요약 맵데이터 제작 종료


                // 시작일을 기준으로 해당 근무 요소 하나만 get
                final List<DutyUnitModel> firstDutyUnits = new ArrayList<DutyUnitModel>();
                // Each list is non-empty because it is created only when its first element is
                // added, so get(0) is always present.
                for (String dusn : dutySummaryModels.keySet()) {
                    firstDutyUnits.add(dutySummaryModels.get(dusn).get(0));
                }

                // 이름 순으로 정렬
                Collections.sort(firstDutyUnits, dutyUnitComparator);

                // The first entry uses its own layout and ids; every later entry uses the "other"
                // layout.
                int position = 0;
                for (DutyUnitModel firstDutyUnit : firstDutyUnits) {
                    RemoteViews rv;
                    int summaryColorId;
                    int summaryNameId;

                    String summaryName;
                    String duCount;
                    if (position == 0) {
                        rv = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_duty_calendar_summary_first_4x4);
                        summaryColorId = R.id.view_widget_duty_summary_first_color_textview;
                        summaryNameId = R.id.view_widget_duty_summary_first_name_textview;
                    } else {
                        rv = new RemoteViews(context.getPackageName(), R.layout.view_widget_monthly_duty_calendar_summary_other_4x4);
                        summaryColorId = R.id.view_widget_duty_summary_other_color_textview;
                        summaryNameId = R.id.view_widget_duty_summary_other_name_textview;
                    }

                    // view update
                    summaryName = firstDutyUnit.getTitle();
                    // For example, a unit titled "Night" used on 5 days gives the EmojiHelper
                    // result for "Night", a space, then 5.
                    duCount = String.format("%s %d", EmojiHelper.getFirstCharacterOrEmoji(summaryName), dutySummaryModels.get(firstDutyUnit.getDutyUnitId()).size());

                    rv.setInt(summaryColorId, "setBackgroundColor", Color.parseColor(firstDutyUnit.getColor()));
                    rv.setTextViewText(summaryNameId, duCount);
                    rv.setTextViewTextSize(summaryNameId, TypedValue.COMPLEX_UNIT_SP, this.widgetSetting.fontSize);

                    // 위젯 단건 근무 요약 추가
                    remoteViews.addView(R.id.widget_monthly_duty_calendar_4x4_summary_layout, rv);

                    ++position;
                }
            }
        }




        // 근무 요약 제작(전체) 종료
    }

    /**
     * 월간 근무 캘린더 위젯 업데이트
     *
     * @param context
     * @param remoteViews
     */
    public void update(final Context context, final RemoteViews remoteViews, final String widgetKey, final int appWidgetId) {
        // Opened before UserDataManager.getInstance is read, so the models it returns are
        // available.
        MyDuty.openUserDataManager();
        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        if (myDutyModel == null) {
            return;
        }

        // 오늘
        today = CalendarHelper.convertDateToDateTime(new Date());

        // 년-월 설정
        this.year = this.widgetHelper.getYear();
        this.month = this.widgetHelper.getMonth();

        // 유저 시작요일에 따른 리스트
        widgetHelper.setStartDayOfWeek(myDutyModel.getSetupScreenModel().getStartDayOfWeek());

        // 한달에 표시되는 달력의 정보 셋팅
        widgetHelper.setInfo();

        // 공휴일 정보 추가
        showHolidays = HolidayHelper.isVisibleHolidayCalendar();

        // load widget settings
        String settingKey = WidgetSettingModel.getKey(widgetKey, appWidgetId);
        // An empty stored string means no saved settings, so build() supplies defaults instead of
        // parsing.
        String widgetSettingJSON = SharedPrefs.get(settingKey, "");
        if (widgetSettingJSON.isEmpty() == false) {
            widgetSetting = CommonManager.getInstance().getGson().fromJson(widgetSettingJSON, WidgetSettingModel.class);
        } else {
            widgetSetting = WidgetSettingModel.build();
        }

        // The stored member choice decides group or personal mode for all later loading and
        // binding.
        this.groupMember = WidgetDataHelper.getMemberModel(this.widgetSetting.widgetMemberModel);

        if (this.groupMember != null) {
            // 그룹형의 경우(근무, 휴가정보, 유닛정보, 휴일)
            this.dutySchedules = WidgetDataHelper.getDutyScheduleModelMap(this.groupMember, this.year, this.month);
            // Group mode limits visible units to those returned for the member's group id.
            this.dutyUnits = VisibleDutyUnitHelper.getDutyUnitsForVisible(this.groupMember, this.widgetSetting.widgetMemberModel.getGroupId());

        } else {
            // 일반형(기본)의 경우(근무, 휴가정보, 유닛정보, 휴일)
            this.dutySchedules = myDutyModel.getDutyScheduleModelMap(this.year, this.month);
            this.dutyUnits = VisibleDutyUnitHelper.getDutyUnitsForVisible(null, "");
        }

        // 이전 다음달 가져오기
        if (this.widgetSetting.isVisiblePrevNextMonthDuty) {
            // Called with an offset of 1 to get the months on either side; the from and to fields
            // feed the two loads below.
            this.prevNextMonthRange = DateTimeUtils.getDoubleSideFromToModel(this.year, this.month, 1);

            // 앞, 뒤 달 데이터 가져옴(그룹형/일반형에 따라)
            if (this.groupMember != null) {
                this.prevMonthDutySchedules = WidgetDataHelper.getDutyScheduleModelMap(this.groupMember, this.prevNextMonthRange.fromYear, this.prevNextMonthRange.fromMonth);
                this.nextMonthDutySchedules = WidgetDataHelper.getDutyScheduleModelMap(this.groupMember, this.prevNextMonthRange.toYear, this.prevNextMonthRange.toMonth);

            } else {
                this.prevMonthDutySchedules = myDutyModel.getDutyScheduleModelMap(this.prevNextMonthRange.fromYear, this.prevNextMonthRange.fromMonth);
                this.nextMonthDutySchedules = myDutyModel.getDutyScheduleModelMap(this.prevNextMonthRange.toYear, this.prevNextMonthRange.toMonth);
            }

        } else {
            // Cleared when the option is off so no maps from an earlier update remain.
            this.prevNextMonthRange = null;
            this.prevMonthDutySchedules = null;
            this.nextMonthDutySchedules = null;
        }

        // 배경 처리
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        final int screenWidth = displayMetrics.widthPixels;
        final float density = displayMetrics.density;

        int topSettingColor;
        int bottomSettingColor;
        // Converts the 0 to 1 alpha setting to 0 to 255; the cast truncates, so 0.5 gives 127.
        final int opacity = (int) (widgetSetting.alpha * 255F);
        // RED and BLUE pass 255 for the header gradient. Other themes add 50 to opacity but fall
        // back to plain opacity, not 255, on overflow. For example, alpha 0.5 gives 177, and alpha
        // 0.9 gives 229 because 279 is over 255.
        switch (widgetSetting.theme) {
            case RED:
            case BLUE:
                // 불투명 테마는 상단을 항상 불투명하게 표시
                topSettingColor = resources.getColor(widgetSetting.theme.getMonthYearBackgroundColor());
                bottomSettingColor = 255;

                break;

            default:
                topSettingColor = resources.getColor(widgetSetting.theme.getMonthYearBackgroundColor());
                bottomSettingColor = opacity + 50;
                if (bottomSettingColor > 255) {
                    bottomSettingColor = opacity;
                }

                break;
        }

        // 위젯 상단 백그라운드 설정
        remoteViews.setImageViewBitmap(
                R.id.widget_monthly_duty_calendar_4x4_top_imageview,
                DrawableHelper.getBitmapByGradientDrawable(
                        screenWidth,
                        (int) (72 * density),
                        0F,
                        DrawableHelper.CornerPosition.TOP,
                        bottomSettingColor,
                        topSettingColor
                )
        );

        // 중간 라인 설정 - 기존 색상 투명도 적용
        final int middleLineColor = resources.getColor(widgetSetting.theme.getCalendarBackgroundColor());

        // The divider is a 2dp full-width strip using the calendar background colour at the chosen
        // opacity.
        remoteViews.setImageViewBitmap(
                R.id.widget_monthly_duty_calendar_4x4_calendar_imageview,
                DrawableHelper.getBitmapByGradientDrawable(
                        screenWidth,
                        (int) (density * 2),
                        0F,
                        DrawableHelper.CornerPosition.NONE,
                        opacity,
                        middleLineColor
                )
        );

        // 위젯 하단 백그라운드 설정
        final int bottomUpColor = resources.getColor(widgetSetting.theme.getDutySummaryBackgroundColor());
        // The footer, like the header, is 72dp high and as wide as the screen in pixels, with its
        // corners set to the bottom.
        remoteViews.setImageViewBitmap(
                R.id.widget_monthly_duty_calendar_4x4_bottom_imageview,
                DrawableHelper.getBitmapByGradientDrawable(
                        screenWidth,
                        (int) (72 * density),
                        0F,
                        DrawableHelper.CornerPosition.BOTTOM,
                        opacity,
                        bottomUpColor
                )
        );

        // 상단 높이 표시줄
        remoteViews.setInt(R.id.widget_monthly_duty_calendar_4x4_top_bottom_line, "setBackgroundResource", widgetSetting.theme.getLineColor());

        // year
        remoteViews.setTextViewText(R.id.widget_monthly_duty_calendar_4x4_year_textview, String.valueOf(widgetHelper.getYear()));
        remoteViews.setTextColor(R.id.widget_monthly_duty_calendar_4x4_year_textview, resources.getColor(widgetSetting.theme.getMonthYearColor()));
        remoteViews.setTextViewTextSize(R.id.widget_monthly_duty_calendar_4x4_year_textview, TypedValue.COMPLEX_UNIT_SP, widgetSetting.fontSize);

        // month
        remoteViews.setTextViewText(R.id.widget_monthly_duty_calendar_4x4_month_textview, String.valueOf(widgetHelper.getMonth()));
        remoteViews.setTextColor(R.id.widget_monthly_duty_calendar_4x4_month_textview, resources.getColor(widgetSetting.theme.getMonthYearColor()));
        // The month number is drawn 12 sp larger than the year.
        remoteViews.setTextViewTextSize(R.id.widget_monthly_duty_calendar_4x4_month_textview, TypedValue.COMPLEX_UNIT_SP, widgetSetting.fontSize + 12);

        // button widgetSetting
        if (widgetSetting.theme == WidgetThemeEnum.WHITE) {
            remoteViews.setImageViewResource(R.id.widget_monthly_duty_calendar_4x4_prev_month_imagebutton, R.drawable.navi_bt_back);
            remoteViews.setImageViewResource(R.id.widget_monthly_duty_calendar_4x4_next_month_imagebutton, R.drawable.navi_bt_next);

            remoteViews.setInt(R.id.widget_monthly_duty_calendar_4x4_group_forum_imagebutton, "setBackgroundResource", R.drawable.navi_bt_groupboard);
            remoteViews.setInt(R.id.widget_monthly_duty_calendar_4x4_setting_imagebutton, "setBackgroundResource", R.drawable.navi_bt_setup);
            remoteViews.setInt(R.id.widget_monthly_duty_calendar_4x4_today_textview, "setBackgroundResource", R.drawable.drawable_ring_dark_gray);

            remoteViews.setTextColor(R.id.widget_monthly_duty_calendar_4x4_today_textview, blackColor);

        } else {
            remoteViews.setImageViewResource(R.id.widget_monthly_duty_calendar_4x4_prev_month_imagebutton, R.drawable.navi_bt_back_w);
            remoteViews.setImageViewResource(R.id.widget_monthly_duty_calendar_4x4_next_month_imagebutton, R.drawable.navi_bt_next_w);

            remoteViews.setInt(R.id.widget_monthly_duty_calendar_4x4_group_forum_imagebutton, "setBackgroundResource", R.drawable.navi_bt_groupboard_w);
            remoteViews.setInt(R.id.widget_monthly_duty_calendar_4x4_setting_imagebutton, "setBackgroundResource", R.drawable.navi_bt_setup_w);
            remoteViews.setInt(R.id.widget_monthly_duty_calendar_4x4_today_textview, "setBackgroundResource", R.drawable.drawable_ring_light_gray);

            remoteViews.setTextColor(R.id.widget_monthly_duty_calendar_4x4_today_textview, whiteColor);
        }

        // set invisible today_textview, turn on setting_imagebutton
        if (today.getYear() == year && today.getMonth() == month) {
            remoteViews.setViewVisibility(R.id.widget_monthly_duty_calendar_4x4_setting_imagebutton, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_monthly_duty_calendar_4x4_today_textview, View.GONE);

        } else {
            remoteViews.setViewVisibility(R.id.widget_monthly_duty_calendar_4x4_setting_imagebutton, View.GONE);
            remoteViews.setViewVisibility(R.id.widget_monthly_duty_calendar_4x4_today_textview, View.VISIBLE);

            // text attr
            remoteViews.setTextViewText(R.id.widget_monthly_duty_calendar_4x4_today_textview, String.valueOf(today.getDay()));
        }

        // 스티커 표시
        final int stickerResourceId = widgetSetting.sticker.getImageResourceId();
        // -1 means no sticker; visibility is set after this on every update, so a removed sticker
        // hides again.
        if (stickerResourceId != -1) {
            remoteViews.setImageViewResource(R.id.widget_monthly_duty_calendar_4x4_top_sticker_imageview, stickerResourceId);
        }

        remoteViews.setViewVisibility(R.id.widget_monthly_duty_calendar_4x4_top_sticker_imageview, (stickerResourceId != -1) ? View.VISIBLE : View.GONE);

        // 주/날짜 레이아웃 추가
        // 날짜에 해당하는 주 레이아웃 제거
        clearWeekRows(context, remoteViews);

        // 리모트뷰 주 레이아웃의 날짜 레이아웃을 채워준다(바인딩)
        fillDayCells(context, remoteViews, widgetKey, appWidgetId);

        // 근무 요약 바인딩
        bindDutySummary(context, remoteViews);
    }

}
