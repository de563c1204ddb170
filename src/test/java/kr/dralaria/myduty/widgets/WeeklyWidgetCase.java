/*
 * Holds the test shared by the 4x2 and 4x3 weekly widgets, which name their views alike except for
 * the size in the name. It places the widget and checks today's duty text and its colour. It opens
 * the weekly setting screen and picks a transparent duty background. It steps a week forward and
 * back, then checks the intents that the header and group-forum button start.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.widget.TextView;

import java.util.Collections;

import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.R;

/** The weekly widgets (4x2: one week, 4x3: two weeks): the days, the week buttons, the setting screen (WidgetWeeklySettingActivity). */
abstract class WeeklyWidgetCase extends WidgetTestCase {
    /**
     * Size is the part of the view names that tells the two widgets apart, "4x2" or "4x3".
     */
    protected void showsTheWeekAndFollowsItsButtons(Class<? extends AppWidgetProvider> provider, String size) {
        // View ids are looked up by building the name at run time, since each size has its own
        // R.id constants.
        int dutyLayout = id("view_widget_weekly_" + size + "_day_duty_duty_layout");
        int dutyText = id("view_widget_weekly_" + size + "_day_duty_duty_textview");
        logInWithDuties();
        onAnArabicPhone();
        int id = place(provider);
        // Waits until exactly one visible duty text is shown, and it reads DUTY; the first render
        // happens under the Arabic locale.
        idleUntil(() -> visibleTexts(id, dutyText).equals(Collections.singletonList(DUTY)));
        restoreLocale();
        assertEquals(DUTY_COLOR, backgroundColor(visibleViews(id, dutyLayout).get(0)));

        tap(id, id("widget_weekly_" + size + "_setting_imageview"));
        Intent setting = started();
        assertEquals(WidgetWeeklySettingActivity.class.getName(), setting.getComponent().getClassName());
        WidgetWeeklySettingActivity screen = launch(setting, WidgetWeeklySettingActivity.class).get();
        click(screen, R.id.activity_widget_setting_duty_background_transparent_layout);
        click(screen, R.id.activity_widget_setting_confirm_imageview);
        // a transparent duty background: the text takes the duty colour
        idleUntil(() -> visibleViews(id, dutyText).stream().anyMatch(view -> ((TextView) view).getCurrentTextColor() == DUTY_COLOR));

        // A week later has no duty, so no duty text shows; stepping back brings the single DUTY
        // text back.
        tap(id, id("widget_weekly_" + size + "_next_imageview"));
        idleUntil(() -> visibleTexts(id, dutyText).isEmpty());
        tap(id, id("widget_weekly_" + size + "_prev_imageview"));
        idleUntil(() -> visibleTexts(id, dutyText).equals(Collections.singletonList(DUTY)));

        // Tapping the header opens the app at today, stored as day(0) under
        // "currentMonthFromWidget".
        tap(id, id("widget_weekly_" + size + "_top_layout"));
        assertEquals(UrlSchemeEnum.OPEN_APP.getUri(), started().getData());
        assertEquals(day(0), SharedPrefs.get("currentMonthFromWidget", ""));
        tap(id, id("widget_weekly_" + size + "_group_forum_imageview"));
        assertEquals(UrlSchemeEnum.GROUP_FORUM.getUri(), started().getData());
    }

    /**
     * getIdentifier returns 0 when no id resource has that name, so a misspelt name fails here,
     * with the name as the message.
     */
    private int id(String name) {
        int viewId = context.getResources().getIdentifier(name, "id", context.getPackageName());
        assertTrue(name, viewId != 0);
        return viewId;
    }
}
