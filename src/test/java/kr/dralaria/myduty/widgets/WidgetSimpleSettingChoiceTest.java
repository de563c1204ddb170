/*
 * Checks that the today and tomorrow 3x1 setting screen saves the sticker that is tapped. The test
 * places the widget, taps its setting layout, and launches WidgetSimpleSettingActivity from the
 * intent that was started. It then taps the flower tile and confirms. Finally it reads the JSON
 * saved under the key made from the intent's class name extra and the widget id, and expects the
 * flower sticker.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.WidgetStickerEnum;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.models.WidgetSimpleSettingModel;

/** H10: the today + tomorrow 3x1's setting screen (WidgetSimpleSettingActivity) takes the sticker a finger picks. */
public class WidgetSimpleSettingChoiceTest extends WidgetTestCase {
    @Test
    public void takesTheStickerTappedOnItsSettingScreen() {
        logInWithDuties();
        int id = place(TodayTomorrowDutyWidget3x1.class);
        shown(id);
        tap(id, R.id.widget_today_tomorrow_duty_3x1_setting_layout);
        Intent setting = started();
        WidgetSimpleSettingActivity screen = launch(setting, WidgetSimpleSettingActivity.class).get();
        View flower = screen.findViewById(R.id.activity_widget_setting_sticker_flower_layout);
        assertTrue("the flower sticker is " + flower.getWidth() + " wide", flower.getWidth() > 0);
        tap(flower);
        click(screen, R.id.activity_widget_setting_confirm_imageview);
        // A fixed wait rather than a condition: the confirm's save must finish within these 300 ms
        // for the read below to see it.
        idleFor(300);

        String saved = SharedPrefs.get(WidgetSimpleSettingModel.getKey(setting.getStringExtra(WidgetSimpleSettingActivity.INTENT_EXTRA_WIDGET_CLASS_NAME), id), "");
        assertEquals(WidgetStickerEnum.FLOWER, GsonProvider.getInstance().fromJson(saved, WidgetSimpleSettingModel.class).sticker);
    }
}
