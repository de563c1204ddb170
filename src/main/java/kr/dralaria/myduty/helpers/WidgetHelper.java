package kr.dralaria.myduty.helpers;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CalendarHelper;

import java.util.Calendar;
import java.util.List;

import hirondelle.date4j.DateTime;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.CalendarDayModel;

/**
 * The date a home-screen widget shows and the six-week month grid around it. A new helper starts
 * at today; the widgets keep one per widget id.
 */
public class WidgetHelper {
    private final String widgetClassName;
    private final int appWidgetId;

    private int year;
    private int month;
    private int day;
    private int startDayOfWeek = CaldroidFragment.SUNDAY;
    private List<DateTime> datetimeList;

    private WidgetHelper(String widgetClassName, int appWidgetId) {
        this.widgetClassName = widgetClassName;
        this.appWidgetId = appWidgetId;
        today();
    }

    public static WidgetHelper build(String widgetClassName, int appWidgetId) {
        return new WidgetHelper(widgetClassName, appWidgetId);
    }

    /**
     * The flag each widget passes (adapter, authorization or date refresh) needs nothing of the
     * helper: a new helper always starts at today.
     */
    public static WidgetHelper build(String widgetClassName, int appWidgetId, boolean flag) {
        return new WidgetHelper(widgetClassName, appWidgetId);
    }

    /**
     * The kinds of widget the user has placed.
     */
    public static List<String> getActiveWidgets() {
        return ActiveWidgetsHelper.getActiveWidgets();
    }

    // ============================================ //
    // Date
    // ============================================ //

    public void today() {
        setCalendar(DateTimeUtils.getCalendar());
    }

    public void nextMonth() {
        moveMonth(1);
    }

    public void prevMonth() {
        moveMonth(-1);
    }

    public void nextDay() {
        nextDays(1);
    }

    public void prevDay() {
        prevDays(1);
    }

    public void nextDays(int days) {
        Calendar calendar = DateTimeUtils.getCalendar(year, month, day);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        setCalendar(calendar);
    }

    public void prevDays(int days) {
        nextDays(-days);
    }

    private void moveMonth(int months) {
        Calendar calendar = DateTimeUtils.getCalendar(year, month, 1);
        calendar.add(Calendar.MONTH, months);
        setCalendar(calendar);
    }

    private void setCalendar(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        datetimeList = null;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * The shown date at 00:00.
     */
    public long getMillis() {
        return DateTimeUtils.getMillis(year, month, day);
    }

    // ============================================ //
    // Month grid
    // ============================================ //

    public int getStartDayOfWeek() {
        return startDayOfWeek;
    }

    public void setStartDayOfWeek(int startDayOfWeek) {
        this.startDayOfWeek = startDayOfWeek;
    }

    /**
     * Builds the grid of the shown month for the start day of the week.
     */
    public void setInfo() {
        datetimeList = CalendarHelper.getFullWeeks(month, year, startDayOfWeek, true);
    }

    /**
     * The 42 days of the shown month's grid.
     */
    public List<DateTime> getDatetimeList() {
        if (datetimeList == null) {
            setInfo();
        }
        return datetimeList;
    }

    /**
     * The font size for a duty title: smaller by one for each letter past two, at least 6.
     */
    public int getAdjustedFontSize(String text, int fontSize) {
        int length = text == null ? 0 : text.length();
        return Math.max(6, fontSize - Math.max(0, length - 2));
    }

    // ============================================ //
    // Events
    // ============================================ //

    /**
     * True when the day list was built before any event was known, as in a widget process that
     * has not read the saved events yet.
     */
    public boolean shouldReloadCalendarEvent(List<CalendarDayModel> calendarDayModelList) {
        return calendarDayModelList == null || calendarDayModelList.isEmpty()
                || CalendarManager.getInstance().getEventModelMap().isEmpty();
    }

    /**
     * Reads the saved calendars and events of the user again.
     */
    public void reloadCalendarEvent() {
        UserDataManager.getInstance().loadEventInfo();
    }

    @Override
    public String toString() {
        return String.format("WidgetHelper{%s #%d %d-%02d-%02d}", widgetClassName, appWidgetId, year, month, day);
    }
}
