/*
 * Checks that the monthly duty calendar's setting screen applies what is tapped on it. After a
 * login with duties, the test places a 4x4 widget and taps its setting button. It launches
 * WidgetSettingActivity from the intent that was started, then taps the red theme tile and the
 * flower sticker tile and confirms. The widget's month text must then turn the red theme's colour,
 * and the setting saved in SharedPrefs must hold the flower sticker.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.WidgetStickerEnum;
import kr.dralaria.myduty.enums.WidgetThemeEnum;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.models.WidgetSettingModel;

/** H4, H5: the monthly duty calendar's setting screen (WidgetSettingActivity) takes the theme and the sticker a finger picks. */
public class WidgetSettingChoiceTest extends MonthlyDutyCalendarWidgetCase {
    @Test
    public void takesTheThemeAndStickerTappedOnItsSettingScreen() {
        logInWithDuties();
        id = place(MonthlyDutyCalendarWidget4x4.class);
        shown(id);
        tap(id, view("4x4", "setting_imagebutton"));
        // The intent is kept because its widget class name extra and the widget id together build
        // the key under which the setting is saved.
        Intent setting = started();
        WidgetSettingActivity screen = launch(setting, WidgetSettingActivity.class).get();
        for (int choice : new int[] {R.id.activity_widget_setting_theme_red_layout, R.id.activity_widget_setting_sticker_flower_layout}) {
            View tile = screen.findViewById(choice);
            // A tile laid out with zero width could not be reached by a finger, so the width is
            // checked before each tap.
            assertTrue(screen.getResources().getResourceEntryName(choice) + " is " + tile.getWidth() + " wide", tile.getWidth() > 0);
            tap(tile);
        }
        click(screen, R.id.activity_widget_setting_confirm_imageview);
        int red = context.getResources().getColor(WidgetThemeEnum.RED.getMonthYearColor());
        // the provider updates the widget on its executor: waited for, up to idleUntil's limit
        idleUntil(() -> ((TextView) shown(id).findViewById(view("4x4", "month_textview"))).getCurrentTextColor() == red);

        TextView month = shown(id).findViewById(view("4x4", "month_textview"));
        assertEquals(red, month.getCurrentTextColor());
        // The setting is stored as JSON under a key made from the widget class name the setting
        // intent carries and the widget id.
        String saved = SharedPrefs.get(WidgetSettingModel.getKey(setting.getStringExtra(WidgetSettingActivity.INTENT_EXTRA_WIDGET_CLASS_NAME), id), "");
        assertEquals(WidgetStickerEnum.FLOWER, GsonProvider.getInstance().fromJson(saved, WidgetSettingModel.class).sticker);
    }
}
