package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.WebActionHelper;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.models.EventModel;

/**
 * C10: a web page's "addmydutyevent://" action adds the event to the app's own calendar, on each of its given dates
 * ("rdate"), which come back from the server.
 */
public class WebPageEventTest extends EventsTestCase {

    @Test
    public void aWebPageAddsAnEvent() throws Exception {
        TabbarActivity screen = enterApp("kim@example.com");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        String date = String.format("%1$tY%1$tm%1$td", day);
        Calendar later = (Calendar) day.clone();
        later.add(Calendar.DAY_OF_MONTH, 2);
        String json = "{\"title\":\"Seminar\",\"startDate\":\"" + date + "\",\"startTime\":\"1400\",\"endDate\":\"" + date
                + "\",\"endTime\":\"1600\",\"isWholeDay\":\"false\",\"alarmType\":\"NONE\",\"locationTitle\":\"Hall\",\"rdate\":\"" + date + ","
                + String.format("%1$tY%1$tm%1$td", later) + "\"}";

        WebActionHelper.action(screen, "addmydutyevent://" + URLEncoder.encode(json, StandardCharsets.UTF_8.name()));

        idleUntil(() -> findEvent("Seminar") != null);
        List<EventModel> events = CalendarManager.getInstance().getEventModelMap().values().stream()
                .filter(each -> "Seminar".equals(each.title)).sorted(Comparator.comparingLong(each -> each.start))
                .collect(Collectors.toList());
        assertEquals(2, events.size());
        EventModel event = events.get(0);
        assertEquals("Hall", event.location);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.start);
        assertEquals(day.get(Calendar.DAY_OF_MONTH), start.get(Calendar.DAY_OF_MONTH));
        assertEquals(14, start.get(Calendar.HOUR_OF_DAY));
    }
}
