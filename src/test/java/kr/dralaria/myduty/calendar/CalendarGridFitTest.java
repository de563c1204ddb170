package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.annotation.Config;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.DailyActivity;
import kr.dralaria.myduty.activities.DutySummaryDialogActivity;
import kr.dralaria.myduty.activities.MonthYearPickerDialogActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/**
 * B1 on a 360x800dp phone: the calendar tab shows all six week rows of a month whose days take six, and a finger's
 * tap on the month's last day, in the sixth row, opens that day; the summary row under the calendar takes a tap too.
 */
@Config(qualifiers = "w360dp-h800dp")
public class CalendarGridFitTest extends CalendarTestCase {

    private static final int[] MONTH_LAYOUTS = {R.id.activity_monthyear_picker_jan_layout, R.id.activity_monthyear_picker_feb_layout,
            R.id.activity_monthyear_picker_mar_layout, R.id.activity_monthyear_picker_apr_layout, R.id.activity_monthyear_picker_may_layout,
            R.id.activity_monthyear_picker_jun_layout, R.id.activity_monthyear_picker_jul_layout, R.id.activity_monthyear_picker_aug_layout,
            R.id.activity_monthyear_picker_sep_layout, R.id.activity_monthyear_picker_oct_layout, R.id.activity_monthyear_picker_nov_layout,
            R.id.activity_monthyear_picker_dec_layout};

    @Test
    public void theLastDayInTheSixthWeekRowOpensItsDay() {
        signUpMember();
        TabbarActivity tabbar = openTabbar();

        Calendar month = sixWeekMonth();
        int year = month.get(Calendar.YEAR), monthOfYear = month.get(Calendar.MONTH) + 1, last = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        openMonth(tabbar, month);

        View lastDay = dayCell(tabbar, year, monthOfYear, last);
        assertTrue(((GridView) lastDay.getParent()).getPositionForView(lastDay) >= 35);
        tap(lastDay);
        advance(500);   // the grid takes a tap as a click once the pressed state has shown
        Intent daily = null;
        for (Intent intent; (intent = shadowOf(tabbar).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(DailyActivity.class.getName())) {
                daily = intent;
            }
        }
        assertNotNull("a tap on " + year + "-" + monthOfYear + "-" + last + " in the sixth week row opened no day", daily);
        Calendar opened = Calendar.getInstance();
        opened.setTimeInMillis(daily.getLongExtra(DailyActivity.INTENT_EXTRA_DATE, 0));
        assertEquals(last, opened.get(Calendar.DAY_OF_MONTH));

        tap(tabbar.findViewById(R.id.fragment_calendar_duty_summary_remain_happyday_detail_imageview));
        assertTrue("a tap on the summary row's detail button opened no summary", started(tabbar, DutySummaryDialogActivity.class));
    }

    /** Next year's first month from March whose days take six week rows (Sunday first). */
    static Calendar sixWeekMonth() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(thisYear() + 1, Calendar.MARCH, 1);
        while (month.get(Calendar.DAY_OF_WEEK) - 1 + month.getActualMaximum(Calendar.DAY_OF_MONTH) <= 35) {
            month.add(Calendar.MONTH, 1);
        }
        return month;
    }

    /** Picks next year's month in the month picker that the tab bar's date opens, and lets the calendar turn to it. */
    static void openMonth(TabbarActivity tabbar, Calendar month) {
        click(tabbar, R.id.view_tabbar_date_layout);
        MonthYearPickerDialogActivity picker = launch(nextStarted(tabbar, MonthYearPickerDialogActivity.class), MonthYearPickerDialogActivity.class).get();
        click(picker, R.id.activity_monthyear_picker_next_imagebutton);
        click(picker, MONTH_LAYOUTS[month.get(Calendar.MONTH)]);
        idleFor(1000);
        finishPageTurn(tabbar);
    }

    /** The calendar turns its pages with a scroll that moves on as the window draws its frames: the frames of a second are drawn. */
    private static void finishPageTurn(TabbarActivity tabbar) {
        View window = tabbar.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 3; frame++) {
            advance(500);
            window.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
