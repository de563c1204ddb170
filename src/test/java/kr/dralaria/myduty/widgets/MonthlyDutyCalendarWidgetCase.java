/*
 * Holds the scenario shared by the monthly duty calendar tests, which pass in a provider class and
 * a size string. The run logs in, places the widget, waits for today's duty badge and enables
 * showing duty times on WidgetSettingActivity. It then steps next, today and previous, and finally
 * taps the calendar and forum areas. Every view id comes from view(), which builds the resource
 * name from the size and name. The id field stays set after the run so subclasses can keep tapping
 * the same widget.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.widget.SeekBar;

import java.util.Collections;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.helpers.SharedPrefs;

/** The monthly duty calendars (4x4, 5x5): the month, its duties, the month buttons, the setting screen (WidgetSettingActivity). */
abstract class MonthlyDutyCalendarWidgetCase extends WidgetTestCase {
    private static final int BADGE = R.id.view_widget_duty_item_duty_badge_textview;

    protected int id;

    /** Shows this month with today's duty, takes its settings, steps months and opens the app. */
    protected void showsTheMonthAndFollowsItsButtons(Class<? extends AppWidgetProvider> provider, String size) {
        logInWithDuties();
        onAnArabicPhone();
        // Stored in the field rather than a local, so a subclass can use the widget after this
        // method returns.
        id = place(provider);
        // The badge check waits under the Arabic locale and expects exactly one visible badge,
        // today's duty.
        idleUntil(() -> visibleTexts(id, BADGE).equals(Collections.singletonList(DUTY)));
        restoreLocale();
        awaitText(id, view(size, "month_textview"), String.valueOf(month(0)));

        tap(id, view(size, "setting_imagebutton"));
        Intent setting = started();
        assertEquals(WidgetSettingActivity.class.getName(), setting.getComponent().getClassName());
        WidgetSettingActivity screen = launch(setting, WidgetSettingActivity.class).get();
        // a new widget's opacity 0.6 shows as 40 on the transparency bar
        assertEquals(40, ((SeekBar) screen.findViewById(R.id.activity_widget_setting_seekbar)).getProgress());
        click(screen, R.id.activity_widget_setting_show_duty_time_layout);
        click(screen, R.id.activity_widget_setting_confirm_imageview);
        // Once duty times are on, the badge shows start and end on two lines; %n gives the
        // platform line separator.
        idleUntil(() -> visibleTexts(id, BADGE).equals(Collections.singletonList(String.format("09:00%n18:00"))));

        tap(id, view(size, "next_month_imagebutton"));
        awaitText(id, view(size, "month_textview"), String.valueOf(month(1)));
        // The next month has no duties, so no badge should remain visible.
        idleUntil(() -> visibleTexts(id, BADGE).isEmpty());
        tap(id, view(size, "today_textview"));
        awaitText(id, view(size, "month_textview"), String.valueOf(month(0)));
        tap(id, view(size, "prev_month_imagebutton"));
        awaitText(id, view(size, "month_textview"), String.valueOf(month(-1)));

        tap(id, view(size, "calendar_layout"));
        assertEquals(UrlSchemeEnum.OPEN_APP.getUri(), started().getData());
        // The app is opened on the month the widget shows, which is the previous month after the
        // steps above.
        assertEquals(month(-1), Integer.parseInt(SharedPrefs.get("currentMonthFromWidget", "").substring(4, 6)));
        tap(id, view(size, "group_forum_imagebutton"));
        assertEquals(UrlSchemeEnum.GROUP_FORUM.getUri(), started().getData());
    }

    protected int view(String size, String name) {
        // For example, size "4x4" and name "month_textview" look up
        // widget_monthly_duty_calendar_4x4_month_textview. getIdentifier returns 0 when no such id
        // exists, and the assertion then names the missing view.
        int viewId = context.getResources().getIdentifier("widget_monthly_duty_calendar_" + size + "_" + name, "id", context.getPackageName());
        assertTrue(name, viewId != 0);
        return viewId;
    }
}
