package kr.dralaria.myduty.enums;

import kr.dralaria.myduty.R;

/**
 * 월간 위젯 색상 테마 Enum 클래스
 */
public enum WidgetMonthlyThemeEnum {
    /**
     * Arguments are color resource IDs in constructor order; RED keeps white calendar, duty
     * summary and today backgrounds and reuses a settings color for day numbers.
     */
    RED(
        // 캘린더 월-년 레이아웃 백그라운드 색상
        R.color.widget_theme_red_monthyear_background_color,
        // 캘린더 백그라운드 색상
        R.color.common_color_white,
        // 듀티서머리 백그라운드 색상
        R.color.common_color_white,
        // 월-년 색상
        R.color.widget_theme_red_monthyear_color,
        // 라인 색상
        R.color.widget_theme_red_line_color,
        // 요일 색상
        R.color.widget_theme_red_weekday_color,
        // today 색상
        R.color.common_color_white,
        // 날짜 색상
        R.color.widget_setting_fontsize_selected,
        // 다른 달 날짜 색상
        R.color.widget_theme_red_otherday_color),

    /**
     * BLACK uses plain black for all three backgrounds instead of dedicated theme colors.
     */
    BLACK(
        // 캘린더 월-년 레이아웃 백그라운드 색상
        R.color.common_color_black,
        // 캘린더 백그라운드 색상
        R.color.common_color_black,
        // 듀티서머리 백그라운드 색상
        R.color.common_color_black,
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
        R.color.widget_theme_black_otherday_color);

    /**
     * Fields are never reassigned after construction, so each theme's colors are fixed.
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
     * Every parameter is a color resource ID, not a resolved color value, so it must go through
     * the resources before being drawn.
     */
    WidgetMonthlyThemeEnum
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
