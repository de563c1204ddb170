package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ShowAlarmActivity;
import kr.dralaria.myduty.receivers.DutyAlarmReceiver;

/** D3: the ringing screen sets the alarm volume of the duty's alarm and gives the phone its own back at stop. */
public class DutyAlarmVolumeTest extends EventsTestCase {

    @Test
    public void stopGivesBackTheVolumeAlsoAfterTheScreenTurned() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        DutyTestSupport.dutyWithAlarmTomorrow(this, "kim@example.com");
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 3, 0);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        DutyTestSupport.alarmsFor(alarmManager, DutyAlarmReceiver.class).get(0).operation.send();
        idleFor(300);
        Intent ring = shadowOf(app).getNextStartedActivity();
        ActivityController<ShowAlarmActivity> screen = launch(ring, ShowAlarmActivity.class);
        assertEquals("the duty's volume", 7, audio.getStreamVolume(AudioManager.STREAM_ALARM));

        screen.recreate();   // the phone turned while it rang
        screen.get().findViewById(R.id.activity_show_alarm_stop_layout).performClick();
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }
}
