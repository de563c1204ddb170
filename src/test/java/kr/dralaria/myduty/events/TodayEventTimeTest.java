package kr.dralaria.myduty.events;

import static org.junit.Assert.assertTrue;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kr.dralaria.myduty.R;

/**
 * B16: the Today tab shows an event that began yesterday with the time it ends today, written as the
 * tab writes every other time (on an English phone "9:30 AM", not "AM 9:30").
 */
public class TodayEventTimeTest extends EventsTestCase {

    @Test
    public void showsTheEndTimeOnTheLastDayOfAnEvent() {
        long calendarId = provider.addCalendar("com.google", "kim@gmail.com", "Personal");
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -1);
        start.set(Calendar.HOUR_OF_DAY, 20);
        start.set(Calendar.MINUTE, 0);
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 9);
        end.set(Calendar.MINUTE, 30);
        provider.addEvent(calendarId, "Night shift", start.getTimeInMillis(), end.getTimeInMillis(), -1);
        enterApp("kim@example.com");

        View today = todayTab(tabbar.get());
        // an event's card reads its title, then its time
        assertReadInOrder(findAll(today, R.id.view_today_schedulecard_layout).get(0), R.id.view_today_schedulecard_title_textview,
                R.id.view_today_schedulecard_time_textview);
        List<String> times = new ArrayList<>();
        for (View time : findAll(today, R.id.view_today_schedulecard_time_textview)) {
            times.add(((TextView) time).getText().toString().replaceAll("\\h", " "));
        }
        String endTime = DateUtils.formatDateTime(app, end.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON_MIDNIGHT).replaceAll("\\h", " ");
        assertTrue(times + " lacks " + endTime, times.contains(endTime));
    }
}
