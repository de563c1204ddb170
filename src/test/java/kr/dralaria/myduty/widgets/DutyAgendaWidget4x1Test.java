/*
 * Places the agenda 4x1 widget, checks today's row and the empty next row, then changes the
 * display through its setting screen. The settings gear starts WidgetDutyAgendaSettingActivity,
 * and the test launches that exact intent. The test then picks the first-letter option and waits
 * until today's row shows "D". The info area should open the app on today.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.helpers.SharedPrefs;

/** H2: agenda 4x1 and its setting screen (WidgetDutyAgendaSettingActivity). */
public class DutyAgendaWidget4x1Test extends WidgetTestCase {
    private static final int LIST = R.id.widget_duty_agenda_4x1_dutylist_layout;
    private static final int DUTY_TEXT = R.id.view_widget_duty_agenda_item_duty_textview;

    @Test
    public void showsTheComingDaysAndTakesItsSettings() {
        logInWithDuties();
        onAnArabicPhone();
        int id = place(DutyAgendaWidget4x1.class);
        // The duty text is read while the locale set by onAnArabicPhone is active; the locale is
        // restored right after.
        assertEquals(DUTY, rowView(id, LIST, 0, DUTY_TEXT).getText().toString());
        restoreLocale();
        assertEquals(DUTY_COLOR, backgroundColor(rowView(id, LIST, 0, DUTY_TEXT)));
        assertEquals(View.INVISIBLE, rowView(id, LIST, 1, DUTY_TEXT).getVisibility());

        tap(id, R.id.widget_duty_agenda_4x1_setting_imageview);
        Intent setting = started();
        assertEquals(WidgetDutyAgendaSettingActivity.class.getName(), setting.getComponent().getClassName());
        // Launching the very intent the tap started passes along the widget's extras.
        WidgetDutyAgendaSettingActivity screen = launch(setting, WidgetDutyAgendaSettingActivity.class).get();
        click(screen, R.id.activity_widget_setting_duty_agenda_first_letter_layout);
        click(screen, R.id.activity_widget_setting_duty_agenda_confirm_imageview);
        // The widget redraws after the screen confirms, so the test idles until the new text
        // appears.
        idleUntil(() -> "D".equals(rowView(id, LIST, 0, DUTY_TEXT).getText().toString()));

        tap(id, R.id.widget_duty_agenda_4x1_info_layout);
        assertEquals(UrlSchemeEnum.OPEN_APP.getUri(), started().getData());
        assertEquals(day(0), SharedPrefs.get("currentMonthFromWidget", ""));
    }
}
