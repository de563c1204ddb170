package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetProvider;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kr.dralaria.myduty.R;

/**
 * Each widget laid out at the smallest size its widget info asks the home screen for (minWidth x minHeight), with
 * text measured as a phone draws it: the days the provider fills, and their duties, lie inside the widget.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetFitTest extends WidgetTestCase {

    @Test
    public void weekly4x3ShowsTheDaysOfThisWeekAndTheNext() {
        logInWithDuties();
        int id = place(WeeklyWidget4x3.class);
        idleUntil(() -> ((ViewGroup) shown(id).findViewById(R.id.widget_weekly_4x3_top_day_duty_layout)).getChildCount() == 7
                && ((ViewGroup) shown(id).findViewById(R.id.widget_weekly_4x3_bottom_day_duty_layout)).getChildCount() == 7);
        FrameLayout host = laidOut(id, 250, 180);
        assertEachDayInside(host, R.id.widget_weekly_4x3_top_day_duty_layout, R.id.view_widget_weekly_4x3_day_duty_day_textview, R.id.view_widget_weekly_4x3_day_duty_duty_textview);
        assertEachDayInside(host, R.id.widget_weekly_4x3_bottom_day_duty_layout, R.id.view_widget_weekly_4x3_day_duty_day_textview, R.id.view_widget_weekly_4x3_day_duty_duty_textview);
    }

    /** The two weeks of a member with duties and events: each day's background (today's the strongest) lies behind that day. */
    @Test
    public void weekly4x3ShowsEachDayOnItsBackground() {
        logInWithTheWeeksDutiesAndEvents();
        int id = place(WeeklyWidget4x3.class);
        idleUntil(() -> ((ViewGroup) shown(id).findViewById(R.id.widget_weekly_4x3_top_day_duty_layout)).getChildCount() == 7
                && ((ViewGroup) shown(id).findViewById(R.id.widget_weekly_4x3_bottom_day_duty_layout)).getChildCount() == 7);
        FrameLayout host = laidOut(id, 250, 180);
        int[][] backgroundIds = {
                {R.id.view_widget_weekly_4x3_background_00_textview, R.id.view_widget_weekly_4x3_background_01_textview, R.id.view_widget_weekly_4x3_background_02_textview,
                        R.id.view_widget_weekly_4x3_background_03_textview, R.id.view_widget_weekly_4x3_background_04_textview, R.id.view_widget_weekly_4x3_background_05_textview,
                        R.id.view_widget_weekly_4x3_background_06_textview},
                {R.id.view_widget_weekly_4x3_background_10_textview, R.id.view_widget_weekly_4x3_background_11_textview, R.id.view_widget_weekly_4x3_background_12_textview,
                        R.id.view_widget_weekly_4x3_background_13_textview, R.id.view_widget_weekly_4x3_background_14_textview, R.id.view_widget_weekly_4x3_background_15_textview,
                        R.id.view_widget_weekly_4x3_background_16_textview}};
        int[] rowIds = {R.id.widget_weekly_4x3_top_day_duty_layout, R.id.widget_weekly_4x3_bottom_day_duty_layout};
        for (int week = 0; week < 2; week++) {
            ViewGroup row = host.findViewById(rowIds[week]);
            for (int column = 0; column < 7; column++) {
                View day = row.getChildAt(column);
                String what = "day '" + ((TextView) day.findViewById(R.id.view_widget_weekly_4x3_day_duty_day_textview)).getText() + "' " + bounds(host, day).toShortString();
                Rect background = bounds(host, host.findViewById(backgroundIds[week][column]));
                assertTrue(what + " is not on its background " + background.toShortString(), background.contains(bounds(host, day)));
            }
        }
    }

    @Test
    public void weekly4x2ShowsItsYearAndMonth() {
        weeklyShowsItsYearAndMonth(WeeklyWidget4x2.class, 250, 110, R.id.widget_weekly_4x2_year_textview, R.id.widget_weekly_4x2_month_textview);
    }

    @Test
    public void weekly4x3ShowsItsYearAndMonth() {
        weeklyShowsItsYearAndMonth(WeeklyWidget4x3.class, 250, 180, R.id.widget_weekly_4x3_year_textview, R.id.widget_weekly_4x3_month_textview);
    }

    /** The week's header on a white home screen: the year and month, drawn in the colour the renderer gives them, stand apart from what is drawn behind them. */
    private void weeklyShowsItsYearAndMonth(Class<? extends AppWidgetProvider> provider, int widthDp, int heightDp, int yearId, int monthId) {
        logInWithDuties();
        int id = place(provider);
        idleUntil(() -> ((TextView) shown(id).findViewById(monthId)).getText().length() > 0);
        FrameLayout host = laidOut(id, widthDp, heightDp);
        for (int textId : new int[]{yearId, monthId}) {
            TextView text = host.findViewById(textId);
            assertInside("'" + text.getText() + "'", host, text);
            int behind = behind(host, text);
            assertTrue("'" + text.getText() + "' is drawn in " + hex(text.getCurrentTextColor()) + " on " + hex(behind), apart(text.getCurrentTextColor(), behind));
        }
        // the year and the month read apart, at least a space between them as drawn ("2026 12", not "202612")
        TextView year = host.findViewById(yearId);
        TextView month = host.findViewById(monthId);
        int gap = drawnText(host, month).left - drawnText(host, year).right;
        float space = year.getPaint().measureText(" ");
        assertTrue("'" + year.getText() + "' and '" + month.getText() + "' are drawn " + gap + " px apart, less than a space (" + space + " px)", gap >= space);
    }

    /** Where the text's letters are drawn in the widget. */
    private static Rect drawnText(FrameLayout host, TextView view) {
        Rect ink = new Rect();
        view.getPaint().getTextBounds(view.getText().toString(), 0, view.length(), ink);
        Rect rect = bounds(host, view);
        ink.offset(rect.left + view.getTotalPaddingLeft() + Math.round(view.getLayout().getLineLeft(0)), rect.top + view.getTotalPaddingTop() + view.getLayout().getLineBaseline(0));
        return ink;
    }

    @Test
    public void weekly4x2ShowsItsButtons() {
        weeklyShowsItsButtons(WeeklyWidget4x2.class, 250, 110, R.id.widget_weekly_4x2_month_textview,
                R.id.widget_weekly_4x2_prev_imageview, R.id.widget_weekly_4x2_next_imageview, R.id.widget_weekly_4x2_group_forum_imageview, R.id.widget_weekly_4x2_setting_imageview);
    }

    @Test
    public void weekly4x3ShowsItsButtons() {
        weeklyShowsItsButtons(WeeklyWidget4x3.class, 250, 180, R.id.widget_weekly_4x3_month_textview, R.id.widget_weekly_4x3_prev_imageview, R.id.widget_weekly_4x3_next_imageview,
                R.id.widget_weekly_4x3_refresh_imageview, R.id.widget_weekly_4x3_group_forum_imageview, R.id.widget_weekly_4x3_setting_imageview);
    }

    /** The week's header on a white home screen: each of its buttons shows its picture. */
    private void weeklyShowsItsButtons(Class<? extends AppWidgetProvider> provider, int widthDp, int heightDp, int monthId, int... buttonIds) {
        logInWithDuties();
        int id = place(provider);
        idleUntil(() -> ((TextView) shown(id).findViewById(monthId)).getText().length() > 0);
        assertButtonsSeen(laidOut(id, widthDp, heightDp), buttonIds);
    }

    @Test
    public void agenda4x1ShowsItsDaysAndItsSettingButton() {
        agendaShowsItsDaysAndItsSettingButton(DutyAgendaWidget4x1.class, 250, 40, R.id.widget_duty_agenda_4x1_dutylist_layout, R.id.widget_duty_agenda_4x1_setting_imageview);
    }

    @Test
    public void agenda5x1ShowsItsDaysAndItsSettingButton() {
        agendaShowsItsDaysAndItsSettingButton(DutyAgendaWidget5x1.class, 320, 40, R.id.widget_duty_agenda_5x1_dutylist_layout, R.id.widget_duty_agenda_5x1_setting_imageview);
    }

    /** The one-row agenda: its nine days, today's duty and the setting button (the only way to its settings) lie inside the widget. */
    private void agendaShowsItsDaysAndItsSettingButton(Class<? extends AppWidgetProvider> provider, int widthDp, int heightDp, int listId, int settingId) {
        logInWithDuties();
        int id = place(provider);
        idleUntil(() -> ((ViewGroup) shown(id).findViewById(listId)).getChildCount() == 9);
        FrameLayout host = laidOut(id, widthDp, heightDp);
        ViewGroup list = host.findViewById(listId);
        for (int row = 0; row < list.getChildCount(); row++) {
            TextView day = list.getChildAt(row).findViewById(R.id.view_widget_duty_agenda_item_day_textview);
            assertInside("the agenda's day '" + day.getText() + "'", host, day);
        }
        TextView duty = list.getChildAt(0).findViewById(R.id.view_widget_duty_agenda_item_duty_textview);
        if (duty.getText().length() > 0) {
            assertInside("today's duty", host, duty);
        }
        assertButtonsSeen(host, settingId);
    }

    @Test
    public void monthlyDutyCalendar4x4ShowsItsButtons() {
        monthlyShowsItsButtons(MonthlyDutyCalendarWidget4x4.class, 250, 250, R.id.widget_monthly_duty_calendar_4x4_happyday_textview,
                R.id.widget_monthly_duty_calendar_4x4_prev_month_imagebutton, R.id.widget_monthly_duty_calendar_4x4_next_month_imagebutton,
                R.id.widget_monthly_duty_calendar_4x4_setting_imagebutton, R.id.widget_monthly_duty_calendar_4x4_group_forum_imagebutton);
    }

    @Test
    public void monthlyDutyCalendar5x5ShowsItsButtons() {
        monthlyShowsItsButtons(MonthlyDutyCalendarWidget5x5.class, 320, 320, R.id.widget_monthly_duty_calendar_5x5_happyday_textview,
                R.id.widget_monthly_duty_calendar_5x5_prev_month_imagebutton, R.id.widget_monthly_duty_calendar_5x5_next_month_imagebutton,
                R.id.widget_monthly_duty_calendar_5x5_setting_imagebutton, R.id.widget_monthly_duty_calendar_5x5_group_forum_imagebutton, R.id.widget_monthly_duty_calendar_5x5_member_duty_imagebutton);
    }

    @Test
    public void monthly4x4ShowsItsButtons() {
        monthlyShowsItsButtons(MonthlyWidget4x4.class, 250, 250, R.id.widget_monthly_4x4_happyday_textview,
                R.id.widget_monthly_4x4_prev_month_imagebutton, R.id.widget_monthly_4x4_next_month_imagebutton,
                R.id.widget_monthly_4x4_setting_imagebutton, R.id.widget_monthly_4x4_refresh_imageview);
    }

    @Test
    public void monthly5x5ShowsItsButtons() {
        monthlyShowsItsButtons(MonthlyWidget5x5.class, 320, 320, R.id.widget_monthly_5x5_happyday_textview,
                R.id.widget_monthly_5x5_prev_month_imagebutton, R.id.widget_monthly_5x5_next_month_imagebutton, R.id.widget_monthly_5x5_setting_imagebutton,
                R.id.widget_monthly_5x5_group_forum_imagebutton, R.id.widget_monthly_5x5_member_duty_imagebutton, R.id.widget_monthly_5x5_refresh_imageview);
    }

    /** This month's calendar of a member with happy days: the header's buttons beside the happy-day count can be seen (each shows its picture) and tapped. */
    private void monthlyShowsItsButtons(Class<? extends AppWidgetProvider> provider, int widthDp, int heightDp, int happyDayId, int... buttonIds) {
        logInWithDuties();
        int id = place(provider);
        idleUntil(() -> ((TextView) shown(id).findViewById(happyDayId)).getText().length() > 0);
        assertButtonsSeen(laidOut(id, widthDp, heightDp), buttonIds);
    }

    @Test
    public void monthlyDutyCalendar4x4ShowsEveryWeek() {
        monthlyShowsEveryWeek(MonthlyDutyCalendarWidget4x4.class, 250, 250, R.id.widget_monthly_duty_calendar_4x4_summary_layout);
    }

    @Test
    public void monthlyDutyCalendar5x5ShowsEveryWeek() {
        monthlyShowsEveryWeek(MonthlyDutyCalendarWidget5x5.class, 320, 320, R.id.widget_monthly_duty_calendar_5x5_summary_layout);
    }

    @Test
    public void monthly4x4ShowsEveryWeek() {
        monthlyShowsEveryWeek(MonthlyWidget4x4.class, 250, 250, R.id.widget_monthly_4x4_summary_layout);
    }

    @Test
    public void monthly5x5ShowsEveryWeek() {
        monthlyShowsEveryWeek(MonthlyWidget5x5.class, 320, 320, R.id.widget_monthly_5x5_summary_layout);
    }

    /** This month's calendar: every week row the renderer fills, today's week among them, and the duty summary lie inside the widget. */
    private void monthlyShowsEveryWeek(Class<? extends AppWidgetProvider> provider, int widthDp, int heightDp, int summaryId) {
        logInWithDuties();
        int id = place(provider);
        idleUntil(() -> ((ViewGroup) shown(id).findViewById(R.id.view_widget_monthly_duty_calendar_weeks_week_4_layout)).getChildCount() > 0);
        FrameLayout host = laidOut(id, widthDp, heightDp);
        int[] weekIds = {R.id.view_widget_monthly_duty_calendar_weeks_week_1_layout, R.id.view_widget_monthly_duty_calendar_weeks_week_2_layout,
                R.id.view_widget_monthly_duty_calendar_weeks_week_3_layout, R.id.view_widget_monthly_duty_calendar_weeks_week_4_layout,
                R.id.view_widget_monthly_duty_calendar_weeks_week_5_layout, R.id.view_widget_monthly_duty_calendar_weeks_week_6_layout};
        for (int week = 0; week < weekIds.length; week++) {
            ViewGroup row = host.findViewById(weekIds[week]);
            if (row.getVisibility() == View.VISIBLE && row.getChildCount() > 0) {
                assertInside("week " + (week + 1), host, row);
            }
        }
        ViewGroup summary = host.findViewById(summaryId);
        if (summary.getChildCount() > 0) {
            assertInside("the duty summary", host, summary);
        }
    }

    @Test
    public void monthly4x4ShowsTheDutiesAndEventsOfItsDays() {
        monthlyShowsTheDutiesAndEventsOfItsDays(MonthlyWidget4x4.class, 250, 250);
    }

    @Test
    public void monthly5x5ShowsTheDutiesAndEventsOfItsDays() {
        monthlyShowsTheDutiesAndEventsOfItsDays(MonthlyWidget5x5.class, 320, 320);
    }

    /**
     * Issue 36: a member with duties today and in two days and an event on each of those days: every duty the
     * calendar fills, and each day's first event, can be read (the date, weekday and "+n" lines of a day leave the
     * duty and the events their room).
     */
    private void monthlyShowsTheDutiesAndEventsOfItsDays(Class<? extends AppWidgetProvider> provider, int widthDp, int heightDp) {
        logInWithTheWeeksDutiesAndEvents();
        int id = place(provider);
        idleUntil(() -> visibleTexts(id, R.id.view_widget_monthly_4x4_day_duty_textview).contains("Night")
                && visibleTexts(id, R.id.view_widget_weekly_4x2_event_item_title_textview).contains(" Ward round"));
        FrameLayout host = laidOut(id, widthDp, heightDp);
        assertEachReadable(host, R.id.view_widget_monthly_4x4_day_duty_textview, "Night");
        assertEachReadable(host, R.id.view_widget_weekly_4x2_event_item_title_textview, " Ward round");
    }

    /** Issue 36: the week of a member with duties today and in two days and an event on each: the duties and the first event of each day can be read. */
    @Test
    public void weekly4x2ShowsTheDutiesAndEventsOfItsDays() {
        logInWithTheWeeksDutiesAndEvents();
        int id = place(WeeklyWidget4x2.class);
        idleUntil(() -> visibleTexts(id, R.id.view_widget_weekly_4x2_day_duty_duty_textview).contains("Night")
                && visibleTexts(id, R.id.view_widget_weekly_4x2_event_item_title_textview).contains(" Ward round"));
        FrameLayout host = laidOut(id, 250, 110);
        assertEachReadable(host, R.id.view_widget_weekly_4x2_day_duty_duty_textview, "Night");
        assertEachReadable(host, R.id.view_widget_weekly_4x2_event_item_title_textview, " Ward round");
    }

    /** Issue 36: today + tomorrow 1x2 of a member on nights today: today's duty and tomorrow's (none, ":D") are drawn whole. */
    @Test
    public void todayTomorrow1x2ShowsBothDuties() {
        logInWithTheWeeksDutiesAndEvents();
        int id = place(TodayTomorrowDutyWidget1x2.class);
        idleUntil(() -> ((ImageView) shown(id).findViewById(R.id.widget_today_tomorrow_duty_1x2_today_duty_imageview)).getDrawable() != null);
        FrameLayout host = laidOut(id, 40, 110);
        assertDrawnWhole("today's duty", host, host.findViewById(R.id.widget_today_tomorrow_duty_1x2_today_duty_imageview));
        assertDrawnWhole("tomorrow's duty", host, host.findViewById(R.id.widget_today_tomorrow_duty_1x2_tomorrow_duty_imageview));
    }

    /** Today + tomorrow 1x2: its prev and next buttons show their pictures. */
    @Test
    public void todayTomorrow1x2ShowsItsButtons() {
        logInWithDuties();
        int id = place(TodayTomorrowDutyWidget1x2.class);
        idleUntil(() -> ((ImageView) shown(id).findViewById(R.id.widget_today_tomorrow_duty_1x2_today_duty_imageview)).getDrawable() != null);
        assertButtonsSeen(laidOut(id, 40, 110), R.id.widget_today_tomorrow_duty_1x2_prev_iamgeview, R.id.widget_today_tomorrow_duty_1x2_next_iamgeview);
    }

    /** Issue 36: today + tomorrow 3x1, at its smallest size and at twice it: today's duty and tomorrow's are drawn whole. */
    @Test
    public void todayTomorrow3x1ShowsBothDuties() {
        logInWithTheWeeksDutiesAndEvents();
        int id = place(TodayTomorrowDutyWidget3x1.class);
        idleUntil(() -> backgroundColor(shown(id).findViewById(R.id.widget_today_tomorrow_duty_3x1_today_layout)) == 0xFF3F51B5);
        for (int scale = 1; scale <= 2; scale++) {
            FrameLayout host = laidOut(id, 180 * scale, 40 * scale);
            assertDrawnWhole("today's duty at " + scale + "x", host, host.findViewById(R.id.widget_today_tomorrow_duty_3x1_today_duty_imageview));
            assertDrawnWhole("tomorrow's duty at " + scale + "x", host, host.findViewById(R.id.widget_today_tomorrow_duty_3x1_tomorrow_duty_imageview));
            assertInside("the setting button", host, host.findViewById(R.id.widget_today_tomorrow_duty_3x1_setting_layout));
        }
    }

    /**
     * Each button is shown inside the widget with a picture of its own (its image, or the picture an image button
     * has for background, as the renderers give the monthly duty calendar's; not a bare button frame), and on a
     * white home screen its middle is drawn otherwise than what lies behind it.
     */
    private void assertButtonsSeen(FrameLayout host, int... buttonIds) {
        for (int buttonId : buttonIds) {
            String what = context.getResources().getResourceEntryName(buttonId);
            ImageView button = host.findViewById(buttonId);
            assertTrue(what + " is not shown", visibleIn(host, button));
            assertInside(what, host, button);
            Drawable picture = button.getDrawable() != null ? button.getDrawable() : button.getBackground();
            assertTrue(what + " has no picture", picture != null && picture.getIntrinsicWidth() > 0 && picture.getIntrinsicHeight() > 0);
            Rect rect = bounds(host, button);
            int shown = drawn(host).getPixel(rect.centerX(), rect.centerY());
            int behind = behind(host, button);
            assertTrue(what + " draws nothing over " + hex(behind), shown != behind);
        }
    }

    /** The widget drawn as a phone shows it, on a white home screen (a light wallpaper). */
    private static Bitmap drawn(FrameLayout host) {
        Bitmap bitmap = Bitmap.createBitmap(host.getWidth(), host.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        host.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour drawn at the middle of the view when the view itself is not drawn: what lies behind it. */
    private static int behind(FrameLayout host, View view) {
        Rect rect = bounds(host, view);
        int visibility = view.getVisibility();
        view.setVisibility(View.INVISIBLE);
        int color = drawn(host).getPixel(rect.centerX(), rect.centerY());
        view.setVisibility(visibility);
        return color;
    }

    /** Two opaque colours a person tells apart: their red, green and blue differ by a quarter of one's range or more, added up. */
    private static boolean apart(int one, int other) {
        return Math.abs(Color.red(one) - Color.red(other)) + Math.abs(Color.green(one) - Color.green(other)) + Math.abs(Color.blue(one) - Color.blue(other)) >= 64;
    }

    private static String hex(int color) {
        return String.format(Locale.US, "#%08X", color);
    }

    /** Each shown text view with the id can be read, the one reading {@code expected} among them. */
    private static void assertEachReadable(FrameLayout host, int viewId, String expected) {
        List<TextView> shown = new ArrayList<>();
        for (View view : findAll(host, viewId)) {
            if (visibleIn(host, view) && ((TextView) view).getText().length() > 0) {
                shown.add((TextView) view);
            }
        }
        assertTrue("no '" + expected + "' shown", shown.stream().anyMatch(view -> view.getText().toString().equals(expected)));
        for (TextView view : shown) {
            assertReadable(host, view);
        }
    }

    /**
     * The text lies wholly inside the widget and every view around it, with the height of all its lines, and shows at
     * least its first three letters (a line cut short ends in an ellipsis).
     */
    private static void assertReadable(FrameLayout host, TextView view) {
        String what = "'" + view.getText() + "'";
        assertInside(what, host, view);
        assertNotClipped(what, host, view);
        Layout layout = view.getLayout();
        assertTrue(what + " is " + view.getHeight() + " px high for lines " + layout.getHeight() + " px high",
                view.getHeight() >= layout.getHeight() + view.getTotalPaddingTop() + view.getTotalPaddingBottom());
        String text = view.getText().toString();
        int ellipsis = layout.getEllipsisCount(0) > 0 ? layout.getEllipsisStart(0) : text.length();
        assertTrue(what + " shows only '" + text.substring(0, ellipsis) + "'", text.substring(0, ellipsis).trim().length() >= Math.min(3, text.trim().length()));
    }

    /** The image lies wholly inside the widget and every view around it, with room for the picture at its own size. */
    private static void assertDrawnWhole(String what, FrameLayout host, ImageView view) {
        assertInside(what, host, view);
        assertNotClipped(what, host, view);
        Drawable picture = view.getDrawable();
        assertTrue(what + " has no picture", picture != null);
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        assertTrue(what + " has " + width + "x" + height + " px for a picture of " + picture.getIntrinsicWidth() + "x" + picture.getIntrinsicHeight(),
                width >= picture.getIntrinsicWidth() && height >= picture.getIntrinsicHeight());
    }

    /** The view and every view around it in the widget are visible. */
    private static boolean visibleIn(FrameLayout host, View view) {
        for (View current = view; current != host; current = (View) current.getParent()) {
            if (current.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** No view around this one cuts it. */
    private static void assertNotClipped(String what, FrameLayout host, View view) {
        Rect rect = bounds(host, view);
        for (View parent = (View) view.getParent(); parent != host; parent = (View) parent.getParent()) {
            Rect around = bounds(host, parent);
            assertTrue(what + " " + rect.toShortString() + " is cut by its parent " + around.toShortString(), around.contains(rect));
        }
    }

    /** Each day of the row, and the duty of a day that has one, lies wholly inside the widget. */
    private static void assertEachDayInside(FrameLayout host, int rowId, int dayId, int dutyId) {
        ViewGroup row = host.findViewById(rowId);
        for (int column = 0; column < row.getChildCount(); column++) {
            TextView day = row.getChildAt(column).findViewById(dayId);
            assertInside("the week's day '" + day.getText() + "'", host, day);
            TextView duty = row.getChildAt(column).findViewById(dutyId);
            if (duty.getText().length() > 0) {
                assertInside("the duty '" + duty.getText() + "' of day '" + day.getText() + "'", host, duty);
            }
        }
    }

    /** The view has room both ways and lies wholly inside the widget. */
    private static void assertInside(String what, FrameLayout host, View view) {
        Rect rect = bounds(host, view);
        assertTrue(what + " is 0 wide or 0 high " + rect.toShortString(), rect.width() > 0 && rect.height() > 0);
        assertTrue(what + " lies outside the widget " + rect.toShortString(), rect.left >= 0 && rect.top >= 0 && rect.right <= host.getWidth() && rect.bottom <= host.getHeight());
    }
}
