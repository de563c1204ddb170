/*
 * Takes one duty alarm through the list and the editor. A duty with a zero snooze and a memo is
 * placed on tomorrow, and the list shows it with no alarm scheduled. In the editor, snooze reads 5
 * minutes, the sound dialog opens on SPLASHING_AROUND, and 07:30 is saved through done. Pausing
 * and resuming the list then schedules one alarm at tomorrow 07:30, and the row's bell cancels it.
 * Last, with END_OF_SUMMER saved, a picker result from the downloads provider leaves that sound in
 * both the field and the saved model. One ActivityController keeps the list alive through every
 * step.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.AlarmDetailActivity;
import kr.dralaria.myduty.activities.SetupAlarmActivity;
import kr.dralaria.myduty.enums.AlarmSoundEnum;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.receivers.DutyAlarmReceiver;
import kr.dralaria.myduty.views.ScheduleFieldView;
import kr.dralaria.myduty.views.TimeSpinnerView;

/**
 * D1 the duty alarm list (Settings ▸ Alarm), D2 editing one duty's alarm; the alarms are set again after each
 * edit (D4).
 */
public class DutyAlarmListTest extends EventsTestCase {

    @Test
    public void setsADutyAlarmFromTheListAndTurnsItOff() {
        enterApp("kim@example.com");
        DutyModel day = DutyTestSupport.createDuty(c -> idleUntil(c), "Day", "0900", "1800");
        // A snooze with no button of its own (0, none saved) opens on the 5 minutes the alarm then snoozes.
        day.reminderModel.setSnoozeMinutes(0);
        // The memo is checked on the list below as shown while text-to-speech is off.
        day.reminderModel.setMemo("Bring the badge");
        Calendar tomorrow = DutyTestSupport.tomorrow();
        // Places the duty on tomorrow, the day the alarm time is later checked against.
        DutyTestSupport.putOnDay(c -> idleUntil(c), day, tomorrow);

        ActivityController<SetupAlarmActivity> controller = launch(new Intent(app, SetupAlarmActivity.class), SetupAlarmActivity.class);
        SetupAlarmActivity list = controller.get();
        List<View> names = findAll(list, R.id.view_alarm_field_duty_textview);
        // Reads the last row, where the duty just created is expected.
        assertEquals("Day", ((TextView) names.get(names.size() - 1)).getText().toString());
        List<View> memos = findAll(list, R.id.view_alarm_field_note_textview);
        assertTrue("the memo shows with text-to-speech off", memos.get(memos.size() - 1).isShown());
        // Nothing is scheduled before a time is chosen in the editor.
        assertTrue("no alarm time yet", DutyTestSupport.alarmsFor(alarmManager, DutyAlarmReceiver.class).isEmpty());

        List<View> timeFields = findAll(list, R.id.button_alarm_setting);
        // Robolectric only records the started intent, so the editor is launched by hand from it.
        timeFields.get(0).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(AlarmDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        AlarmDetailActivity detail = launch(detailIntent, AlarmDetailActivity.class).get();
        ScheduleFieldView snooze = detail.findViewById(R.id.activity_alarm_detail_snooze_view);
        // getQuantityString(plural, 5, 5) picks the plural form for 5 and formats 5 into it,
        // matching the field's text exactly.
        assertEquals(detail.getResources().getQuantityString(R.plurals.numberOfMinutes, 5, 5), snooze.getContent());
        // No sound chosen yet: the sound list opens on the default sound the field shows, and confirming it keeps it.
        detail.findViewById(R.id.activity_alarm_detail_myduty_sound_textview).performClick();
        MaterialDialog sounds = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Comparing against the ordinal ties the dialog's item order to the enum's order.
        assertEquals(AlarmSoundEnum.SPLASHING_AROUND.ordinal(), sounds.getSelectedIndex());
        sounds.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(AlarmSoundEnum.SPLASHING_AROUND.getSoundName(), ((ScheduleFieldView) detail.findViewById(R.id.activity_alarm_detail_sound_field_view)).getContent());
        TimeSpinnerView spinner = detail.findViewById(R.id.time_spinner_view);
        spinner.setHour(7);
        spinner.setMinute(30);
        // A RoboMenuItem passed to onOptionsItemSelected stands in for tapping done.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        assertTrue(detail.isFinishing());
        // Reads the duty back from DutyManager by unit id, so the stored model is checked and not
        // the local object.
        assertEquals(7, DutyManager.getInstance().getDutyModel(day.getDutyUnitId()).reminderModel.getAlarmHour());

        // Back on the list, the alarms are set again.
        controller.pause().resume();
        idleFor(200);
        List<org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm> alarms = DutyTestSupport.alarmsFor(alarmManager, DutyAlarmReceiver.class);
        assertEquals(1, alarms.size());
        Calendar expected = (Calendar) tomorrow.clone();
        expected.set(Calendar.HOUR_OF_DAY, 7);
        expected.set(Calendar.MINUTE, 30);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        // Compares whole minutes: integer division by 60000 drops seconds, so a trigger from
        // 07:30:00.000 to 07:30:59.999 matches.
        assertEquals(expected.getTimeInMillis() / 60000, alarms.get(0).getTriggerAtMs() / 60000);

        List<View> toggles = findAll(list, R.id.view_alarm_field_check_togglebutton);
        // The bell of the same last row turns the alarm off, and the check follows at once with no
        // idling.
        toggles.get(toggles.size() - 1).performClick();
        assertTrue(DutyTestSupport.alarmsFor(alarmManager, DutyAlarmReceiver.class).isEmpty());

        // A music pick the media store cannot read (a plain download), and no music file for the list offered instead:
        // the sound chosen before stays, as the field shows.
        DutyModel saved = DutyManager.getInstance().getDutyModel(day.getDutyUnitId());
        // The saved sound is set directly on the stored model before the editor reopens on it.
        saved.reminderModel.setSoundPath(AlarmSoundEnum.END_OF_SUMMER.getPath());
        saved.reminderModel.setSoundName(AlarmSoundEnum.END_OF_SUMMER.getSoundName());
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        AlarmDetailActivity.start(list, saved);
        detail = launch(shadowOf(list).getNextStartedActivity(), AlarmDetailActivity.class).get();
        detail.findViewById(R.id.activity_alarm_detail_my_sound_textview).performClick();
        // Feeds the editor a picker result whose data is a downloads document URI with id "42", as
        // if the phone's picker had returned it.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "42")));
        assertEquals(AlarmSoundEnum.END_OF_SUMMER.getSoundName(), ((ScheduleFieldView) detail.findViewById(R.id.activity_alarm_detail_sound_field_view)).getContent());
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        // After done, the saved path is still END_OF_SUMMER.
        assertEquals(AlarmSoundEnum.END_OF_SUMMER.getPath(), DutyManager.getInstance().getDutyModel(day.getDutyUnitId()).reminderModel.getSoundPath());
    }
}
