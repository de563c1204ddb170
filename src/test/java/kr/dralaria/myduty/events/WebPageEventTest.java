package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.WebActionHelper;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.EventModel;

/**
 * C10: a web page's "addmydutyevent://" action adds the event to the app's own calendar, on each of its given dates
 * ("rdate"), which come back from the server, with its reminder; the app's next start shows it from what it saved.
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
                + "\",\"endTime\":\"1600\",\"isWholeDay\":\"false\",\"alarmType\":\"1h\",\"locationTitle\":\"Hall\",\"rdate\":\"" + date + ","
                + String.format("%1$tY%1$tm%1$td", later) + "\"}";

        WebActionHelper.action(screen, "addmydutyevent://" + URLEncoder.encode(json, StandardCharsets.UTF_8.name()));

        idleUntil(() -> findEvent("Seminar") != null);
        List<EventModel> events = CalendarManager.getInstance().getEventModelMap().values().stream()
                .filter(each -> "Seminar".equals(each.title)).sorted(Comparator.comparingLong(each -> each.start))
                .collect(Collectors.toList());
        assertEquals(2, events.size());
        EventModel event = events.get(0);
        assertEquals("Hall", event.location);
        assertEquals("an hour before", 60, event.reminders.get(0).minutes);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.start);
        assertEquals(day.get(Calendar.DAY_OF_MONTH), start.get(Calendar.DAY_OF_MONTH));
        assertEquals(14, start.get(Calendar.HOUR_OF_DAY));

        // the app saves (a moment later), its process ends and a new one opens the member's data, as a screen, a
        // widget or an alarm does on start: the event is there before the server is asked again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Field loaded = UserDataManager.class.getDeclaredField("userModel");
        loaded.setAccessible(true);
        loaded.set(UserDataManager.getInstance(), null);
        MyDuty.openUserDataManager();
        assertNotNull(findEvent("Seminar"));
    }
}
