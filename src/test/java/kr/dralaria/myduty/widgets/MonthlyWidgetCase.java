/*
 * Holds the scenario shared by the monthly calendar tests, which pass in a provider class and a
 * size string. The run places the widget, waits for today's duty text, and enables duty times on
 * WidgetMonthlySettingActivity. It then steps next, today and previous before opening the app from
 * the calendar. The id field remains set for subclasses, and view() turns a size and a name into a
 * resource id.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetProvider;
import android.content.Intent;

import java.util.Collections;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.helpers.SharedPrefs;

/** The monthly calendars (4x4, 5x5): the month, its duties, the month buttons, the setting screen (WidgetMonthlySettingActivity). */
abstract class MonthlyWidgetCase extends WidgetTestCase {
    /**
     * The day duty text id of the 4x4 day cell is used for both sizes, so both must build their
     * day cells from that item.
     */
    private static final int DUTY_TEXT = R.id.view_widget_monthly_4x4_day_duty_textview;

    protected int id;

    protected void showsTheMonthAndFollowsItsButtons(Class<? extends AppWidgetProvider> provider, String size) {
        logInWithDuties();
        onAnArabicPhone();
        id = place(provider);
        // Exactly one visible duty text, today's, is expected while the Arabic locale is active.
        idleUntil(() -> visibleTexts(id, DUTY_TEXT).equals(Collections.singletonList(DUTY)));
        restoreLocale();
        awaitText(id, view(size, "month_textview"), String.valueOf(month(0)));

        tap(id, view(size, "setting_imagebutton"));
        Intent setting = started();
        assertEquals(WidgetMonthlySettingActivity.class.getName(), setting.getComponent().getClassName());
        WidgetMonthlySettingActivity screen = launch(setting, WidgetMonthlySettingActivity.class).get();
        click(screen, R.id.activity_widget_setting_show_duty_time_layout);
        click(screen, R.id.activity_widget_setting_confirm_imageview);
        // With duty times on, the cell shows start and end on two lines.
        idleUntil(() -> visibleTexts(id, DUTY_TEXT).equals(Collections.singletonList(String.format("09:00%n18:00"))));

        tap(id, view(size, "next_month_imagebutton"));
        awaitText(id, view(size, "month_textview"), String.valueOf(month(1)));
        // No duties exist next month, so every day cell's duty text should be hidden or empty.
        idleUntil(() -> visibleTexts(id, DUTY_TEXT).isEmpty());
        tap(id, view(size, "today_textview"));
        awaitText(id, view(size, "month_textview"), String.valueOf(month(0)));
        tap(id, view(size, "prev_month_imagebutton"));
        awaitText(id, view(size, "month_textview"), String.valueOf(month(-1)));

        tap(id, view(size, "calendar_layout"));
        assertEquals(UrlSchemeEnum.OPEN_APP.getUri(), started().getData());
        // The stored month must follow the widget's current month, which is the previous month
        // after the last step.
        assertEquals(month(-1), Integer.parseInt(SharedPrefs.get("currentMonthFromWidget", "").substring(4, 6)));
    }

    protected int view(String size, String name) {
        // For example, "5x5" and "next_month_imagebutton" look up
        // widget_monthly_5x5_next_month_imagebutton. A 0 from getIdentifier fails the assertion
        // with the view's name.
        int viewId = context.getResources().getIdentifier("widget_monthly_" + size + "_" + name, "id", context.getPackageName());
        assertTrue(name, viewId != 0);
        return viewId;
    }
}
