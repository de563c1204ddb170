/*
 * Rings a duty alarm set for tomorrow by sending its pending intent. It checks that
 * ShowAlarmActivity opens with one full-screen notification, in reading order, with labelled
 * buttons and a started media player whose source is not empty. Snooze must close the screen,
 * clear the notification and leave the next alarm about ten minutes later. A second ring followed
 * by stop must open the today URI through UrlSchemeActivity and clear the notification. ring() is
 * called twice and each time takes the earliest alarm left.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ShowAlarmActivity;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.receivers.DutyAlarmReceiver;

/** D3: the duty alarm opens the ringing screen and plays its sound; snooze rings again after the duty's snooze time, stop opens today. */
public class DutyAlarmRingTest extends EventsTestCase {

    /**
     * Milliseconds in one minute, 60000.
     */
    private static final long MINUTE = 60 * 1000L;

    /** Rings the duty alarm that rings first and returns the screen it opened. */
    private ShowAlarmActivity ring() throws Exception {
        // Stays null if no duty alarm is scheduled, and the send below then throws.
        ShadowAlarmManager.ScheduledAlarm first = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : DutyTestSupport.alarmsFor(alarmManager, DutyAlarmReceiver.class)) {
            if (first == null || alarm.getTriggerAtMs() < first.getTriggerAtMs()) {
                first = alarm;
            }
        }
        // Drains earlier started activities, so the next one read after the send is the one the
        // alarm opened.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        // Sends the pending intent the way the alarm manager would at trigger time.
        first.operation.send();
        idleFor(300);
        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowAlarmActivity.class.getName(), ring.getComponent().getClassName());
        assertEquals("the full-screen alarm notification", 1, shadowOf(notificationManager).size());
        return launch(ring, ShowAlarmActivity.class).get();
    }

    @Test
    public void snoozesAndThenStops() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects each shadow player as it is created; the last one is taken as the alarm's
        // sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        DutyTestSupport.dutyWithAlarmTomorrow(this, "kim@example.com");

        ShowAlarmActivity screen = ring();
        idleFor(100);
        // the time first, then the duty, then the buttons
        assertReadInOrder(screen.getWindow().getDecorView(), R.id.activity_show_textclock, R.id.activity_show_alarm_duty_badge_textview,
                R.id.activity_show_alarm_snooze_layout, R.id.activity_show_alarm_stop_layout);
        assertNotEquals("snooze has its word", "", ((TextView) screen.findViewById(R.id.activity_show_alarm_snooze_textview)).getText().toString());
        assertNotEquals("stop has its word", "", ((TextView) screen.findViewById(R.id.activity_show_alarm_stop_textview)).getText().toString());
        ShadowMediaPlayer sound = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
        // Compares with the data source Uri.EMPTY would give, so an empty sound path fails.
        assertNotEquals("no sound chosen: the default sound, not the empty path", DataSource.toDataSource(app, Uri.EMPTY), sound.getDataSource());
        // Taken just before the press, so the window below is measured from the snooze.
        long snoozedAt = System.currentTimeMillis();
        screen.findViewById(R.id.activity_show_alarm_snooze_layout).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(0, shadowOf(notificationManager).size());
        long next = Long.MAX_VALUE;
        for (ShadowAlarmManager.ScheduledAlarm alarm : DutyTestSupport.alarmsFor(alarmManager, DutyAlarmReceiver.class)) {
            next = Math.min(next, alarm.getTriggerAtMs());
        }
        // Accepts from 1 s early to 5 s late: a snooze at time 0 passes for a next trigger between
        // 599000 and 605000 ms.
        assertTrue("rings again after the duty's ten snooze minutes",
                next >= snoozedAt + 10 * MINUTE - 1000 && next <= snoozedAt + 10 * MINUTE + 5000);

        // The earliest alarm is now the one snooze set.
        screen = ring();
        screen.findViewById(R.id.activity_show_alarm_stop_layout).performClick();
        Intent today = shadowOf(screen).getNextStartedActivity();
        assertEquals(UrlSchemeActivity.class.getName(), today.getComponent().getClassName());
        // Stop hands off to the app's own URI for today's screen.
        assertEquals(UrlSchemeEnum.OPEN_TODAY.getUri(), today.getData());
        assertTrue(screen.isFinishing());
        assertEquals(0, shadowOf(notificationManager).size());
    }
}
