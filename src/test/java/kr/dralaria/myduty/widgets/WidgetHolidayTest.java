package kr.dralaria.myduty.widgets;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.HolidayHelper;

/** H6: the monthly calendar 4x4 shows a holiday of the member's country (the server's list for it) in the weekend colour. */
public class WidgetHolidayTest extends WidgetTestCase {
    @Test
    public void marksAHolidayOnAPhoneWithOtherDigits() {
        // a weekday of this month other than today (today's cell has a colour of its own), never a neighbour month's number
        Calendar holiday = Calendar.getInstance();
        holiday.set(Calendar.DAY_OF_MONTH, holiday.get(Calendar.DAY_OF_MONTH) <= 14 ? 20 : 6);
        while (holiday.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || holiday.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            holiday.add(Calendar.DAY_OF_MONTH, 1);
        }
        String date = String.format(Locale.US, "%d-%02d-%02d", holiday.get(Calendar.YEAR), holiday.get(Calendar.MONTH) + 1, holiday.get(Calendar.DAY_OF_MONTH));
        server.putHoliday("US", date, "Flag day", true);
        logInWithDuties();
        // the app's start reads the country's holidays
        launch(new Intent(context, TabbarActivity.class), TabbarActivity.class);
        idleUntil(() -> HolidayHelper.isRealHoliday(HolidayHelper.isVisibleHolidayCalendar(), date));

        onAnArabicPhone();
        int id = place(MonthlyWidget4x4.class);
        idleUntil(() -> visibleTexts(id, R.id.view_widget_monthly_4x4_day_duty_textview).equals(Collections.singletonList(DUTY)));
        restoreLocale();

        for (View day : visibleViews(id, R.id.view_widget_monthly_4x4_day_day_textview)) {
            if (((TextView) day).getText().toString().equals(String.valueOf(holiday.get(Calendar.DAY_OF_MONTH)))) {
                assertEquals(context.getResources().getColor(R.color.widget_weekend_color), ((TextView) day).getCurrentTextColor());
                return;
            }
        }
        throw new AssertionError("no cell for " + date);
    }
}
