/*
 * Checks the today-and-tomorrow 1x2 widget, which draws its labels as bitmaps, by comparing
 * rendered pixels with Bitmap.sameAs. The first test records today's duty image and tomorrow's
 * empty image, steps one day forward and back, and matches the images against those two. It also
 * checks the date stored when the tomorrow area is tapped. The second test switches to New York
 * time, steps back to the first Sunday of November, and expects the two day labels to differ.
 */
package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.helpers.SharedPrefs;

/** H9: today + tomorrow 1x2, drawn as text images (real pixels, so that they can be told apart). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TodayTomorrowDutyWidget1x2Test extends WidgetTestCase {
    private Bitmap image(int id, int viewId) {
        // The widget's image views are expected to hold BitmapDrawables; any other drawable fails
        // the cast.
        return ((BitmapDrawable) ((ImageView) shown(id).findViewById(viewId)).getDrawable()).getBitmap();
    }

    @Test
    public void showsTodayAndTomorrowAndStepsThroughTheDays() {
        logInWithDuties();
        onAnArabicPhone();
        int id = place(TodayTomorrowDutyWidget1x2.class);
        Bitmap duty = image(id, R.id.widget_today_tomorrow_duty_1x2_today_duty_imageview);
        Bitmap none = image(id, R.id.widget_today_tomorrow_duty_1x2_tomorrow_duty_imageview);
        assertFalse("today's duty is drawn, tomorrow has none", duty.sameAs(none));
        restoreLocale();

        tap(id, R.id.widget_today_tomorrow_duty_1x2_next_iamgeview);
        // After one step forward, the today slot shows tomorrow, which has no duty, so it must
        // match the empty image.
        assertTrue(image(id, R.id.widget_today_tomorrow_duty_1x2_today_duty_imageview).sameAs(none));
        tap(id, R.id.widget_today_tomorrow_duty_1x2_tomorrow_layout);
        assertEquals(UrlSchemeEnum.OPEN_APP.getUri(), started().getData());
        assertEquals(day(1), SharedPrefs.get("currentMonthFromWidget", ""));

        tap(id, R.id.widget_today_tomorrow_duty_1x2_prev_iamgeview);
        // One step back returns to the start, so the today slot should render the recorded duty
        // image again.
        assertTrue(image(id, R.id.widget_today_tomorrow_duty_1x2_today_duty_imageview).sameAs(duty));
    }

    @Test
    public void tomorrowIsTheNextDayOnTheDayTheClocksGoBack() {
        TimeZone zone = TimeZone.getDefault();
        // The previous default is saved first and restored in finally, so later tests do not run
        // in New York time.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            logInWithDuties();
            int id = place(TodayTomorrowDutyWidget1x2.class);
            // back to the last first Sunday of November, a 25-hour day in New York
            LocalDate today = LocalDate.now(ZoneId.of("America/New_York"));
            // Daylight saving time ends in the United States on the first Sunday of November. A
            // step of a fixed 24 hours from that day's midnight lands at 23:00 on the same date.
            LocalDate longDay = today.withMonth(11).with(TemporalAdjusters.firstInMonth(DayOfWeek.SUNDAY));
            // If this year's long day is still ahead, last year's is used, so the test only ever
            // steps backwards.
            if (longDay.isAfter(today)) {
                longDay = today.minusYears(1).withMonth(11).with(TemporalAdjusters.firstInMonth(DayOfWeek.SUNDAY));
            }
            // One tap per day between the two dates; for example, a long day 120 days back means
            // 120 taps. When today is the long day itself, the loop does not run.
            for (long i = ChronoUnit.DAYS.between(longDay, today); i > 0; i--) {
                tap(id, R.id.widget_today_tomorrow_duty_1x2_prev_iamgeview);
            }
            // The labels are compared as pixels; equal images would mean both slots show the same
            // date.
            assertFalse("tomorrow is not labelled as today", image(id, R.id.widget_today_tomorrow_duty_1x2_today_day_imageview)
                    .sameAs(image(id, R.id.widget_today_tomorrow_duty_1x2_tomorrow_day_imageview)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
