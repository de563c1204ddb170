/*
 * Adds the agenda 1x1 widget and drives its configure screen the way a launcher does, then checks
 * the rows it draws and where a tap leads. The configure intent carries the widget id taken from
 * the widget's registered configure component. After the first-letter option is chosen and
 * confirmed, the widget should show four rows, today's short name in today's row, and an invisible
 * duty text in the next row. A second test opens the configure screen without any widget id and
 * expects it to cancel.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.helpers.SharedPrefs;

/** H1: agenda 1x1, set up by its configure screen (WidgetDutyAgendaSimpleSettingActivity) when it is added. */
public class DutyAgendaWidget1x1Test extends WidgetTestCase {
    private static final int LIST = R.id.widget_duty_agenda_1x1_dutylist_layout;
    private static final int DUTY_TEXT = R.id.view_widget_duty_agenda_item_duty_textview;

    @Test
    public void isConfiguredWhenAddedThenShowsTheComingDays() {
        logInWithDuties();
        // The widget is only bound here, not placed, so its first rendering comes from confirming
        // the configure screen.
        int id = bind(DutyAgendaWidget1x1.class);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setComponent(AppWidgetManager.getInstance(context).getAppWidgetInfo(id).configure)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<WidgetDutyAgendaSimpleSettingActivity> screen = launch(configure, WidgetDutyAgendaSimpleSettingActivity.class);
        click(screen.get(), R.id.activity_widget_duty_agenda_simple_setting_first_letter_layout);
        click(screen.get(), R.id.activity_widget_duty_agenda_simple_setting_confirm_imageview);
        // A launcher keeps a configured widget only on RESULT_OK with the same widget id in the
        // result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        assertEquals(id, shadowOf(screen.get()).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

        assertEquals(4, ((android.view.ViewGroup) shown(id).findViewById(LIST)).getChildCount());
        // The expected "D" comes from the first-letter option selected on the configure screen.
        assertEquals("D", rowView(id, LIST, 0, DUTY_TEXT).getText().toString());
        // the 1x1 starts with a transparent duty background: the text takes the duty colour
        assertEquals(DUTY_COLOR, rowView(id, LIST, 0, DUTY_TEXT).getCurrentTextColor());
        // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift between
        // duty and no-duty days.
        assertEquals(View.INVISIBLE, rowView(id, LIST, 1, DUTY_TEXT).getVisibility());

        tap(id, LIST);
        assertEquals(UrlSchemeEnum.OPEN_APP.getUri(), started().getData());
        // Tapping the list should store today's date for the app to open on.
        assertEquals(day(0), SharedPrefs.get("currentMonthFromWidget", ""));
    }

    @Test
    public void aConfigureScreenWithoutAWidgetIdCancels() {
        // With no EXTRA_APPWIDGET_ID there is no widget to configure, so the screen must cancel
        // and finish at once.
        ActivityController<WidgetDutyAgendaSimpleSettingActivity> screen =
                launch(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE), WidgetDutyAgendaSimpleSettingActivity.class);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen.get()).getResultCode());
        assertEquals(true, screen.get().isFinishing());
    }
}
