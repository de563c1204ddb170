package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupDutyActivity;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.receivers.DutyStartEndAlarmReceiver;

/**
 * D5: with the member's "auto vibrate mode" on, the phone vibrates from the start of a duty and rings again at
 * its end; with the mode off the start alarm leaves the ringer alone. The mode is turned on in the duty settings.
 */
public class DutyRingerModeTest extends EventsTestCase {

    private static long tomorrowAt(int hour) {
        Calendar time = DutyTestSupport.tomorrow();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time.getTimeInMillis();
    }

    @Test
    public void vibratesDuringTheDutyWhenTheModeIsOn() throws Exception {
        enterApp("kim@example.com");
        DutyModel day = DutyTestSupport.createDuty(c -> idleUntil(c), "Day", "0900", "1800");
        DutyTestSupport.putOnDay(c -> idleUntil(c), day, DutyTestSupport.tomorrow());
        tabbar.pause().resume();   // start-up sets the duty's alarms
        idleFor(300);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = DutyTestSupport.alarmsFor(alarmManager, DutyStartEndAlarmReceiver.class);
        alarms.sort((a, b) -> Long.compare(a.getTriggerAtMs(), b.getTriggerAtMs()));
        assertEquals(2, alarms.size());
        assertEquals(tomorrowAt(9), alarms.get(0).getTriggerAtMs());
        assertEquals(tomorrowAt(18), alarms.get(1).getTriggerAtMs());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        UserDataManager.getInstance().getMyDutyModel().setAutoVibrateMode(false);
        alarms.get(0).operation.send();
        idleFor(200);
        assertEquals("mode off", AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        // The member turns the mode on in the duty settings but does not give the do-not-disturb access it asks
        // for: without it the end alarm restores nothing, so the phone must not be left vibrating after the duty.
        click(launch(SetupDutyActivity.class).get(), R.id.activity_setup_duty_auto_vibrate_mode_togglebutton);
        alarms.get(0).operation.send();
        idleFor(200);
        alarms.get(1).operation.send();
        idleFor(200);
        assertEquals("no access", AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        shadowOf(notificationManager).setNotificationPolicyAccessGranted(true);
        alarms.get(0).operation.send();
        idleFor(200);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());

        alarms.get(1).operation.send();
        idleFor(200);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        // The member moves the duty's start to 10:00 (the duty editor keeps its tag) and the alarms are set again:
        // the one left at 09:00 no longer starts the duty.
        DutyModel later = GsonProvider.getInstance().fromJson(GsonProvider.getInstance().toJson(day), DutyModel.class);
        later.startTime = "1000";
        DutyManager.getInstance().updateDutyModel(later);
        tabbar.pause().resume();
        idleFor(300);
        alarms.get(0).operation.send();
        idleFor(200);
        assertEquals("old start", AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }
}
