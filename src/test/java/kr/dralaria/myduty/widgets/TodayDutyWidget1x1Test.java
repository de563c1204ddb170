/*
 * Places today's duty 1x1 widget under the Arabic locale and checks that its background takes the
 * duty colour. A tap on the widget should start UrlSchemeActivity with the open-app URI and store
 * today's date for the app.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.helpers.SharedPrefs;

/** H8: today's duty 1x1. */
public class TodayDutyWidget1x1Test extends WidgetTestCase {
    @Test
    public void showsTodaysDutyAndOpensTheAppAtToday() {
        logInWithDuties();
        onAnArabicPhone();
        int id = place(TodayDutyWidget1x1.class);
        // The colour is checked on the background image view, not on text.
        assertEquals(DUTY_COLOR, backgroundColor(shown(id).findViewById(R.id.widget_today_duty_1x1_background_imageview)));
        restoreLocale();

        tap(id, R.id.widget_today_duty_1x1_layout);
        Intent opened = started();
        assertEquals(UrlSchemeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(UrlSchemeEnum.OPEN_APP.getUri(), opened.getData());
        // Today's date is stored because the 1x1 widget only shows today.
        assertEquals(day(0), SharedPrefs.get("currentMonthFromWidget", ""));
    }
}
