/*
 * Each test logs in a member with today's duty, places one provider, and waits until the drawn
 * views hold the expected number of rows or cells, because laying out earlier would measure an
 * unfinished drawing. It then moves the shown views into a host of a fixed size in dp and checks
 * that the cells have room. Agenda and weekly widgets are checked with assertShownAcross, which
 * tests width only. The monthly calendars are also checked for day and duty cells lining up. The
 * 1x1 and 3x1 widgets use assertInside, which tests both axes.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetProvider;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;

import kr.dralaria.myduty.R;

/**
 * Each widget laid out at the smallest size its widget info asks the home screen for (minWidth x minHeight), with
 * the views its provider draws for a member with today's duty: the days it lists each have room across.
 */
public class WidgetSizeTest extends WidgetTestCase {
    /**
     * The same day view id is used in the rows of both the 4x1 and the 1x1 agenda.
     */
    private static final int AGENDA_DAY = R.id.view_widget_duty_agenda_item_day_textview;
    /**
     * Both kinds of monthly widget use this id, but its children differ: the duty calendar holds
     * seven day cells, while the plain monthly calendar holds one column view.
     */
    private static final int FIRST_WEEK = R.id.view_widget_monthly_duty_calendar_weeks_week_1_layout;

    @Test
    public void agenda4x1ShowsEachComingDay() {
        logInWithDuties();
        int id = place(DutyAgendaWidget4x1.class);
        // The 4x1 list is complete once it holds nine rows; the 1x1 list below is complete at
        // four.
        idleUntil(() -> ((ViewGroup) shown(id).findViewById(R.id.widget_duty_agenda_4x1_dutylist_layout)).getChildCount() == 9);
        // laidOut multiplies the size by the screen density and rounds, so at a density of 1.5
        // this host is 375 by 60 px.
        FrameLayout host = laidOut(id, 250, 40);
        ViewGroup list = host.findViewById(R.id.widget_duty_agenda_4x1_dutylist_layout);
        for (int row = 0; row < list.getChildCount(); row++) {
            TextView day = list.getChildAt(row).findViewById(AGENDA_DAY);
            assertShownAcross("the agenda's day '" + day.getText() + "'", host, day);
        }
    }

    @Test
    public void agenda1x1ShowsEachComingDay() {
        logInWithDuties();
        int id = place(DutyAgendaWidget1x1.class);
        idleUntil(() -> ((ViewGroup) shown(id).findViewById(R.id.widget_duty_agenda_1x1_dutylist_layout)).getChildCount() == 4);
        FrameLayout host = laidOut(id, 40, 40);
        ViewGroup list = host.findViewById(R.id.widget_duty_agenda_1x1_dutylist_layout);
        for (int row = 0; row < list.getChildCount(); row++) {
            TextView day = list.getChildAt(row).findViewById(AGENDA_DAY);
            assertShownAcross("the agenda's day '" + day.getText() + "'", host, day);
        }
    }

    @Test
    public void monthlyDutyCalendar4x4ShowsEachDayOfAWeek() {
        monthlyDutyCalendarShowsEachDayOfAWeek(MonthlyDutyCalendarWidget4x4.class, 250, 250);
    }

    @Test
    public void monthlyDutyCalendar5x5ShowsEachDayOfAWeek() {
        // The 5x5 gets a larger square host than the 4x4's 250 dp.
        monthlyDutyCalendarShowsEachDayOfAWeek(MonthlyDutyCalendarWidget5x5.class, 320, 320);
    }

    private void monthlyDutyCalendarShowsEachDayOfAWeek(Class<? extends AppWidgetProvider> provider, int widthDp, int heightDp) {
        logInWithDuties();
        int id = place(provider);
        // Seven children means one cell per day of the week, the point at which the first week is
        // fully drawn.
        idleUntil(() -> ((ViewGroup) shown(id).findViewById(FIRST_WEEK)).getChildCount() == 7);
        FrameLayout host = laidOut(id, widthDp, heightDp);
        ViewGroup week = host.findViewById(FIRST_WEEK);
        for (int column = 0; column < 7; column++) {
            // Each of the seven cells must contain this day view, or the assertion below gets
            // null.
            TextView day = week.getChildAt(column).findViewById(R.id.view_widget_duty_item_day_textview);
            assertShownAcross("the first week's day '" + day.getText() + "'", host, day);
        }
    }

    @Test
    public void weekly4x2ShowsEachDayOfTheWeek() {
        logInWithDuties();
        int id = place(WeeklyWidget4x2.class);
        // Only the bottom row's count, four, is waited for; the top row is checked with whatever
        // number of children it has.
        idleUntil(() -> ((ViewGroup) shown(id).findViewById(R.id.widget_weekly_4x2_bottom_day_duty_layout)).getChildCount() == 4);
        FrameLayout host = laidOut(id, 250, 110);
        assertEachDayShownAcross(host, R.id.widget_weekly_4x2_top_day_duty_layout, R.id.view_widget_weekly_4x2_day_duty_day_textview);
        assertEachDayShownAcross(host, R.id.widget_weekly_4x2_bottom_day_duty_layout, R.id.view_widget_weekly_4x2_day_duty_day_textview);
    }

    @Test
    public void weekly4x3ShowsEachDayOfTheTwoWeeks() {
        logInWithDuties();
        int id = place(WeeklyWidget4x3.class);
        // In the 4x3, the bottom row is complete at seven cells, a full week.
        idleUntil(() -> ((ViewGroup) shown(id).findViewById(R.id.widget_weekly_4x3_bottom_day_duty_layout)).getChildCount() == 7);
        FrameLayout host = laidOut(id, 250, 180);
        assertEachDayShownAcross(host, R.id.widget_weekly_4x3_top_day_duty_layout, R.id.view_widget_weekly_4x3_day_duty_day_textview);
        assertEachDayShownAcross(host, R.id.widget_weekly_4x3_bottom_day_duty_layout, R.id.view_widget_weekly_4x3_day_duty_day_textview);
    }

    /**
     * Walks the row's actual child count, so rows of any length are checked, and every child must
     * hold the day view.
     */
    private static void assertEachDayShownAcross(FrameLayout host, int rowId, int dayId) {
        ViewGroup row = host.findViewById(rowId);
        for (int column = 0; column < row.getChildCount(); column++) {
            TextView day = row.getChildAt(column).findViewById(dayId);
            assertShownAcross("the week's day '" + day.getText() + "'", host, day);
        }
    }

    @Test
    public void monthly4x4ShowsTheDaysOfAWeekSideBySide() {
        monthlyShowsTheDaysOfAWeekSideBySide(MonthlyWidget4x4.class, 250, 250);
    }

    @Test
    public void monthly5x5ShowsTheDaysOfAWeekSideBySide() {
        monthlyShowsTheDaysOfAWeekSideBySide(MonthlyWidget5x5.class, 320, 320);
    }

    /** A monthly calendar's week row holds one column view with a row of days, a row of duties... each seven cells. */
    private void monthlyShowsTheDaysOfAWeekSideBySide(Class<? extends AppWidgetProvider> provider, int widthDp, int heightDp) {
        logInWithDuties();
        int id = place(provider);
        // A plain monthly calendar's week row is complete once its single column view has been
        // added.
        idleUntil(() -> ((ViewGroup) shown(id).findViewById(FIRST_WEEK)).getChildCount() == 1);
        FrameLayout host = laidOut(id, widthDp, heightDp);
        // The week's only child is that column view, which holds the row of days and the row of
        // duties.
        ViewGroup week = (ViewGroup) ((ViewGroup) host.findViewById(FIRST_WEEK)).getChildAt(0);
        ViewGroup days = week.findViewById(R.id.view_widget_monthly_4x4_column_day_layout);
        ViewGroup duties = week.findViewById(R.id.view_widget_monthly_4x4_column_duty_layout);
        assertEquals(7, days.getChildCount());
        assertEquals(7, duties.getChildCount());
        for (int column = 0; column < 7; column++) {
            TextView day = days.getChildAt(column).findViewById(R.id.view_widget_monthly_4x4_day_day_textview);
            assertShownAcross("the first week's day '" + day.getText() + "'", host, days.getChildAt(column));
            assertShownAcross("the duty cell of '" + day.getText() + "'", host, duties.getChildAt(column));
            // Each day's top must equal the first day's top, so all seven days sit on one line.
            assertEquals("the first week's day '" + day.getText() + "' is not on the week's line", bounds(host, days.getChildAt(0)).top, bounds(host, days.getChildAt(column)).top);
            // Each duty cell must start at the same left edge as its day, which puts it directly
            // under that day.
            assertEquals("the duty cell of '" + day.getText() + "' is not under its day", bounds(host, days.getChildAt(column)).left, bounds(host, duties.getChildAt(column)).left);
            if (column > 0) {
                // Each day must start at or after the right edge of the day before it. Cells 40 px
                // wide at 0 and 40 pass, but a second cell starting at 30 fails.
                assertTrue("the first week's day '" + day.getText() + "' is not beside the day before it", bounds(host, days.getChildAt(column)).left >= bounds(host, days.getChildAt(column - 1)).right);
            }
        }
    }

    @Test
    public void todayTomorrow3x1ShowsBothDuties() {
        logInWithDuties();
        int id = place(TodayTomorrowDutyWidget3x1.class);
        // No count is waited for here; shown waits only until the provider has drawn something.
        FrameLayout host = laidOut(id, 180, 40);
        assertInside("today's duty", host, host.findViewById(R.id.widget_today_tomorrow_duty_3x1_today_duty_imageview));
        assertInside("tomorrow's duty", host, host.findViewById(R.id.widget_today_tomorrow_duty_3x1_tomorrow_duty_imageview));
        assertInside("the setting button", host, host.findViewById(R.id.widget_today_tomorrow_duty_3x1_setting_layout));
    }

    @Test
    public void todaysDuty1x1ShowsTheDutyOnItsColour() {
        logInWithDuties();
        int id = place(TodayDutyWidget1x1.class);
        FrameLayout host = laidOut(id, 40, 40);
        assertInside("today's duty name", host, host.findViewById(R.id.widget_today_duty_1x1_name_imageview));
        assertInside("the day", host, host.findViewById(R.id.widget_today_duty_1x1_day_imageview));
        assertInside("the month", host, host.findViewById(R.id.widget_today_duty_1x1_month_imageview));
        // The background's rectangle must equal the whole host, from 0,0 to the host's width and
        // height.
        assertEquals("the duty's colour does not fill the widget", new Rect(0, 0, host.getWidth(), host.getHeight()),
                bounds(host, host.findViewById(R.id.widget_today_duty_1x1_background_imageview)));
    }

    /** The view has room both ways and lies wholly inside the widget. */
    private static void assertInside(String what, FrameLayout host, View view) {
        // Unlike assertShownAcross, this checks the height and the vertical bounds as well as the
        // width.
        Rect rect = bounds(host, view);
        assertTrue(what + " is 0 wide or 0 high " + rect.toShortString(), rect.width() > 0 && rect.height() > 0);
        assertTrue(what + " lies outside the widget " + rect.toShortString(), rect.left >= 0 && rect.top >= 0 && rect.right <= host.getWidth() && rect.bottom <= host.getHeight());
    }
}
