/*
 * Sets the phone to 12-hour time and creates a night duty whose alarm is 00:30, saved through
 * DutyManager. It then opens the duty's alarm editor, taps the preview, launches the
 * ShowAlarmActivity that was started, and asserts the preview clock reads "12:30".
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.AlarmDetailActivity;
import kr.dralaria.myduty.activities.ShowAlarmActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.models.DutyModel;

/** D2: on a 12-hour phone the alarm preview shows a 00:30 alarm as 12:30, as its 12-hour clock and spoken time do. */
public class DutyAlarmPreviewClockTest extends EventsTestCase {

    @Test
    public void previewShowsHalfPastMidnightAsTwelveThirty() {
        // Gives every data source an empty MediaInfo, so the shadow media player has info for
        // whatever sound the preview plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // TIME_12_24 set to "12" selects the 12-hour format.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        TabbarActivity tab = enterApp("kim@example.com");
        DutyModel night = DutyTestSupport.createDuty(this::idle, "Night", "0100", "0900");
        // Hour 0, minute 30: in 12-hour form hour 0 is written as 12, so the expected text is
        // "12:30", not "0:30" or "00:30".
        night.reminderModel.setAlarmTime(0, 30);
        DutyManager.getInstance().updateDutyModel(night);

        AlarmDetailActivity.start(tab, night);
        AlarmDetailActivity detail = launch(shadowOf(tab).getNextStartedActivity(), AlarmDetailActivity.class).get();
        detail.findViewById(R.id.activity_alarm_detail_preview_layout).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowAlarmActivity.class.getName(), preview.getComponent().getClassName());
        ShowAlarmActivity screen = launch(preview, ShowAlarmActivity.class).get();
        assertEquals("12:30", ((TextView) screen.findViewById(R.id.activity_show_textclock_preview)).getText().toString());
    }
}
