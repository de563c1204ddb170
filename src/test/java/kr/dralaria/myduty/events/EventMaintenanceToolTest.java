package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.MyDutyEventModifierActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.WebActionHelper;

/**
 * C11: the maintenance tool (a developer screen that no menu of this version opens) moves the app calendar's
 * all-day events of the chosen month one day on, on the server.
 */
public class EventMaintenanceToolTest extends EventsTestCase {

    private static int dayOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static int monthOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.MONTH);
    }

    @Test
    public void movesTheMonthsAllDayEventsOneDayOn() throws Exception {
        TabbarActivity tabbar = enterApp("kim@example.com");
        String json = "{\"title\":\"Holiday trip\",\"startDate\":\"20230310\",\"startTime\":\"0000\",\"endDate\":\"20230310\","
                + "\"endTime\":\"0000\",\"isWholeDay\":\"true\",\"alarmType\":\"NONE\"}";
        WebActionHelper.action(tabbar, "addmydutyevent://" + URLEncoder.encode(json, StandardCharsets.UTF_8.name()));
        String twoDays = "{\"title\":\"Long weekend\",\"startDate\":\"20230317\",\"startTime\":\"0000\",\"endDate\":\"20230318\","
                + "\"endTime\":\"0000\",\"isWholeDay\":\"true\",\"alarmType\":\"NONE\"}";
        WebActionHelper.action(tabbar, "addmydutyevent://" + URLEncoder.encode(twoDays, StandardCharsets.UTF_8.name()));
        idleUntil(() -> findEvent("Holiday trip") != null && findEvent("Long weekend") != null);

        MyDutyEventModifierActivity.show(tabbar);
        Intent opened = shadowOf(tabbar).getNextStartedActivity();
        MyDutyEventModifierActivity tool = launch(opened, MyDutyEventModifierActivity.class).get();
        TextView march = tool.findViewById(R.id.change_202303);
        march.performClick();
        assertFalse("each month is moved once", march.isEnabled());

        idleUntil(() -> findEvent("Holiday trip") != null && dayOf(findEvent("Holiday trip").start) == 11);
        assertEquals(Calendar.MARCH, monthOf(findEvent("Holiday trip").start));
        // each event is moved by a Volley request of its own: the move is waited for, up to idleUntil's limit, and then
        // a while for a second move to show
        idleUntil(() -> dayOf(findEvent("Long weekend").start) != 17);
        idleFor(2000);
        assertEquals("an event of two days is moved once, not once per day", 18, dayOf(findEvent("Long weekend").start));
    }
}
