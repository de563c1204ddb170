/*
 * Places the today + tomorrow 3x1 widget for a member with duties and checks it end to end. It
 * checks the two cells' background colours and that the setting sticker is shown. It then opens
 * the simple setting screen from the widget, picks no sticker and confirms, and checks the sticker
 * is hidden on the redrawn widget. Last, it taps today's cell and checks the intent that opens the
 * app.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.LegacyDutyColorEnum;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.helpers.SharedPrefs;

/** H10: today + tomorrow 3x1 and its setting screen (WidgetSimpleSettingActivity). */
public class TodayTomorrowDutyWidget3x1Test extends WidgetTestCase {
    @Test
    public void showsTheDutiesAndTakesTheStickerChosenInItsSettings() {
        logInWithDuties();
        // The widget is placed and first drawn under an Arabic locale, so today's colour is
        // checked on a render made under that locale.
        onAnArabicPhone();
        int id = place(TodayTomorrowDutyWidget3x1.class);
        View widget = shown(id);
        assertEquals(DUTY_COLOR, backgroundColor(widget.findViewById(R.id.widget_today_tomorrow_duty_3x1_today_layout)));
        // The locale is restored only after today's cell is read; the remaining checks run under
        // the usual locale.
        restoreLocale();
        assertEquals(LegacyDutyColorEnum.DeepPink.getColor(), backgroundColor(widget.findViewById(R.id.widget_today_tomorrow_duty_3x1_tomorrow_layout)));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_today_tomorrow_duty_3x1_setting_sticker_imageview).getVisibility());

        tap(id, R.id.widget_today_tomorrow_duty_3x1_setting_layout);
        Intent setting = started();
        assertEquals(WidgetSimpleSettingActivity.class.getName(), setting.getComponent().getClassName());
        WidgetSimpleSettingActivity screen = launch(setting, WidgetSimpleSettingActivity.class).get();
        click(screen, R.id.activity_widget_setting_sticker_none_layout);
        click(screen, R.id.activity_widget_setting_confirm_imageview);
        // Gives the confirm time to redraw the widget before its sticker is read again.
        idleFor(300);
        // Choosing no sticker leaves the sticker view in place but INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, shown(id).findViewById(R.id.widget_today_tomorrow_duty_3x1_setting_sticker_imageview).getVisibility());

        tap(id, R.id.widget_today_tomorrow_duty_3x1_today_layout);
        assertEquals(UrlSchemeEnum.OPEN_APP.getUri(), started().getData());
        // issue 36: today's cell opens the app at today
        assertEquals(day(0), SharedPrefs.get("currentMonthFromWidget", ""));
    }
}
