package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;

import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.CalendarContract;
import android.text.format.DateUtils;

import org.junit.Test;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ScheduleActivity;
import kr.dralaria.myduty.enums.RadioButtonEnum;
import kr.dralaria.myduty.views.FullRadioGroupView;

/**
 * C1: another calendar app's repeat is shown in the editor as the repeat it is (a class of its own, as the
 * methods of one class share the logged-in app).
 */
public class OtherAppEventRepeatTest extends EventsTestCase {

    @Test
    public void aRepeatEveryTwentyWeeksIsNotShownAsEveryTwoWeeks() {
        long googleId = provider.addCalendar("com.google", "kim@gmail.com", "kim@gmail.com");
        long start = System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS;
        long eventId = provider.addEvent(googleId, "Audit", start, start + DateUtils.HOUR_IN_MILLIS, -1);
        ContentValues rule = new ContentValues();
        rule.put("rrule", "FREQ=WEEKLY;INTERVAL=20");
        app.getContentResolver().update(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), rule, null, null);
        enterApp("kim@example.com");

        ScheduleActivity editor = ScheduleScreen.open(findEvent("Audit"));
        FullRadioGroupView repeat = editor.findViewById(R.id.activity_schedule_recurrence_radio_group);
        assertEquals("weekly, not every 2 weeks", RadioButtonEnum.THIRD, repeat.getCurrentButtonIndex());
    }
}
