package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.WebActionHelper;
import kr.dralaria.myduty.models.EventModel;

/** C10: a web page's "addmydutyevent://" action adds the event to the app's own calendar. */
public class WebPageEventTest extends EventsTestCase {

    @Test
    public void aWebPageAddsAnEvent() throws Exception {
        TabbarActivity screen = enterApp("kim@example.com");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        String date = String.format("%1$tY%1$tm%1$td", day);
        String json = "{\"title\":\"Seminar\",\"startDate\":\"" + date + "\",\"startTime\":\"1400\",\"endDate\":\"" + date
                + "\",\"endTime\":\"1600\",\"isWholeDay\":\"false\",\"alarmType\":\"NONE\",\"locationTitle\":\"Hall\"}";

        WebActionHelper.action(screen, "addmydutyevent://" + URLEncoder.encode(json, StandardCharsets.UTF_8.name()));

        idleUntil(() -> findEvent("Seminar") != null);
        EventModel event = findEvent("Seminar");
        assertEquals("Hall", event.location);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.start);
        assertEquals(day.get(Calendar.DAY_OF_MONTH), start.get(Calendar.DAY_OF_MONTH));
        assertEquals(14, start.get(Calendar.HOUR_OF_DAY));
    }
}
