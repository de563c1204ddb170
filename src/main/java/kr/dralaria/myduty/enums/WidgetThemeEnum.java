package kr.dralaria.myduty.enums;

import kr.dralaria.myduty.R;

/**
 * 위젯 색상 테마 Enum 클래스
 */
public enum WidgetThemeEnum {
    /**
     * Arguments are color resource IDs in the constructor's parameter order; swapping two of them
     * swaps those colors on the widget without a compile error, since all are int.
     */
    BLACK(
        // 캘린더 월-년 레이아웃 백그라운드 색상
        R.color.widget_theme_black_monthyear_background_color,
        // 캘린더 백그라운드 색상
        R.color.widget_theme_black_calendar_background_color,
        // 듀티서머리 백그라운드 색상
        R.color.widget_theme_black_duty_summary_background_color,
        // 월-년 색상
        R.color.widget_theme_black_monthyear_color,
        // 라인 색상
        R.color.widget_theme_black_line_color,
        // 요일 색상
        R.color.widget_theme_black_weekday_color,
        // today 색상
        R.color.widget_theme_black_today_color,
        // 날짜 색상
        R.color.widget_theme_black_day_color,
        // 다른 달 날짜 색상
        R.color.widget_theme_black_otherday_color),

    /**
     * Uses the WHITE-specific color for each slot, following the same nine-argument order as
     * BLACK.
     */
    WHITE(
        // 캘린더 월-년 레이아웃 백그라운드 색상
        R.color.widget_theme_white_monthyear_background_color,
        // 캘린더 백그라운드 색상
        R.color.widget_theme_white_calendar_background_color,
        // 듀티서머리 백그라운드 색상
        R.color.widget_theme_white_duty_summary_background_color,
        // 월-년 색상
        R.color.widget_theme_white_monthyear_color,
        // 라인 색상
        R.color.widget_theme_white_line_color,
        // 요일 색상
        R.color.widget_theme_white_weekday_color,
        // today 색상
        R.color.widget_theme_white_today_color,
        // 날짜 색상
        R.color.widget_theme_white_day_color,
        // 다른 달 날짜 색상
        R.color.widget_theme_white_otherday_color),

    /**
     * Uses the RED-specific color for each slot; the monthly widget's RED theme differs, sharing
     * only its month-year background, month-year, line, weekday and other-day colors.
     */
    RED(
        // 캘린더 월-년 레이아웃 백그라운드 색상
        R.color.widget_theme_red_monthyear_background_color,
        // 캘린더 백그라운드 색상
        R.color.widget_theme_red_calendar_background_color,
        // 듀티서머리 백그라운드 색상
        R.color.widget_theme_red_duty_summary_background_color,
        // 월-년 색상
        R.color.widget_theme_red_monthyear_color,
        // 라인 색상
        R.color.widget_theme_red_line_color,
        // 요일 색상
        R.color.widget_theme_red_weekday_color,
        // today 색상
        R.color.widget_theme_red_today_color,
        // 날짜 색상
        R.color.widget_theme_red_day_color,
        // 다른 달 날짜 색상
        R.color.widget_theme_red_otherday_color),

    /**
     * Uses the BLUE-specific color for each slot, in the same order.
     */
    BLUE(
        // 캘린더 월-년 레이아웃 백그라운드 색상
        R.color.widget_theme_blue_monthyear_background_color,
        // 캘린더 백그라운드 색상
        R.color.widget_theme_blue_calendar_background_color,
        // 듀티서머리 백그라운드 색상
        R.color.widget_theme_blue_duty_summary_background_color,
        // 월-년 색상
        R.color.widget_theme_blue_monthyear_color,
        // 라인 색상
        R.color.widget_theme_blue_line_color,
        // 요일 색상
        R.color.widget_theme_blue_weekday_color,
        // today 색상
        R.color.widget_theme_blue_today_color,
        // 날짜 색상
        R.color.widget_theme_blue_day_color,
        // 다른 달 날짜 색상
        R.color.widget_theme_blue_otherday_color);

    /**
     * Fields are only assigned in the constructor, so each theme's colors stay fixed for the life
     * of the process.
     */
    private int monthYearBackgroundColor;
    private int calendarBackgroundColor;
    private int dutySummaryBackgroundColor;
    private int monthYearColor;
    private int lineColor;
    private int weekdayColor;
    private int todayColor;
    private int dayColor;
    private int otherDayColor;

    /**
     * All nine parameters are color resource IDs; callers resolve them through resources before
     * applying them to views.
     */
    WidgetThemeEnum
        (// 월-년 레이아웃 백그라운드 색상
         int monthYearBackgroundColor,
         // 캘린더 백그라운드 색상
         int calendarBackgroundColor,
         // 듀티 서머리의 백그라운드 색상
         int dutySummaryBackgroundColor,
         // 월-년 색상
         int monthYearColor,
         // 라인 색상
         int lineColor,
         // 요일 색상
         int weekdayColor,
         // 오늘 색상
         int todayColor,
         // 일 색상
         int dayColor,
         // 다른 달 날짜 색상
         int otherDayColor) {
        this.monthYearBackgroundColor = monthYearBackgroundColor;
        this.calendarBackgroundColor = calendarBackgroundColor;
        this.dutySummaryBackgroundColor = dutySummaryBackgroundColor;
        this.monthYearColor = monthYearColor;
        this.lineColor = lineColor;
        this.weekdayColor = weekdayColor;
        this.todayColor = todayColor;
        this.dayColor = dayColor;
        this.otherDayColor = otherDayColor;
    }

    public int getCalendarBackgroundColor() {
        return calendarBackgroundColor;
    }

    public int getDayColor() {
        return dayColor;
    }

    public int getDutySummaryBackgroundColor() {
        return dutySummaryBackgroundColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getMonthYearBackgroundColor() {
        return monthYearBackgroundColor;
    }

    public int getMonthYearColor() {
        return monthYearColor;
    }

    public int getOtherDayColor() {
        return otherDayColor;
    }

    public int getTodayColor() {
        return todayColor;
    }

    public int getWeekdayColor() {
        return weekdayColor;
    }
}
