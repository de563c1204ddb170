package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.AlarmDetailActivity;
import kr.dralaria.myduty.models.DutyModel;

/** D2: leaving the phone's file picker without a song does not take it away from the next "my sound" tap. */
public class DutyAlarmMusicPickerTest extends EventsTestCase {

    @Test
    public void aDismissedPickerIsOfferedAgain() {
        enterApp("kim@example.com");
        DutyModel day = DutyTestSupport.createDuty(c -> idleUntil(c), "Day", "0900", "1800");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        AlarmDetailActivity detail = openAlarmEditor(day);

        // the member opens the picker and backs out of it; the phone has no music for the list offered instead
        while (shadowOf(detail).getNextStartedActivityForResult() != null) {
            // the screens opened so far
        }
        detail.findViewById(R.id.activity_alarm_detail_my_sound_textview).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);

        detail.findViewById(R.id.activity_alarm_detail_my_sound_textview).performClick();
        ShadowActivity.IntentForResult again = shadowOf(detail).getNextStartedActivityForResult();
        assertNotNull("the second tap opens the phone's file picker", again);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, again.intent.getAction());
    }
}
