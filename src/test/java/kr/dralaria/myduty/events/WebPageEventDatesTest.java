package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.WebActionHelper;
import kr.dralaria.myduty.managers.CalendarManager;

/** C10: an event a web page adds on given dates ("rdate") comes back from the server with them, so it is on each date. */
public class WebPageEventDatesTest extends EventsTestCase {

    @Test
    public void aWebPageEventOnGivenDates() throws Exception {
        TabbarActivity screen = enterApp("kim@example.com");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        String date = String.format("%1$tY%1$tm%1$td", day);
        day.add(Calendar.DAY_OF_MONTH, 2);
        String json = "{\"title\":\"Clinic\",\"startDate\":\"" + date + "\",\"startTime\":\"0900\",\"endDate\":\"" + date
                + "\",\"endTime\":\"0900\",\"isWholeDay\":\"false\",\"alarmType\":\"NONE\",\"rdate\":\"" + date + ","
                + String.format("%1$tY%1$tm%1$td", day) + "\"}";

        WebActionHelper.action(screen, "addmydutyevent://" + URLEncoder.encode(json, StandardCharsets.UTF_8.name()));

        idleUntil(() -> findEvent("Clinic") != null);
        assertEquals(2, CalendarManager.getInstance().getEventModelMap().values().stream().filter(event -> "Clinic".equals(event.title)).count());
    }
}
