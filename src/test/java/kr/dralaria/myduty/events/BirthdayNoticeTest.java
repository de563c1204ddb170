/*
 * Checks the start-up's birthday notices for a member whose birthday is three days ahead. The
 * member signs up and logs in, and the birthday is written into the shared user model before the
 * tab screen launches. The test waits for two one-off alarms aimed at CommonAlarmReceiver and
 * sorts them by trigger time. The earliest must fall at 08:30 on the birthday. Firing it must post
 * the birthday notification, whose tap opens UrlSchemeActivity with the common-alarm URI.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.receivers.CommonAlarmReceiver;

/** D6: the start-up sets one-off notices for the member's coming birthday; each shows a notification when due. */
public class BirthdayNoticeTest extends EventsTestCase {

    @Test
    public void noticesTheMembersBirthday() throws Exception {
        signUp("Kim", "kim@example.com", "pass1234");
        Intent next = logIn("kim@example.com", "pass1234");
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.DAY_OF_MONTH, 3);
        // Calendar.MONTH counts from zero, hence the +1; for a run on 10 March the birthday
        // becomes "1990-03-13". The assertions read only the day, hour and minute of the alarm.
        UserDataManager.getInstance().getUserModel().setBirthday(String.format(Locale.US, "1990-%02d-%02d",
                birthday.get(Calendar.MONTH) + 1, birthday.get(Calendar.DAY_OF_MONTH)));

        // The birthday is set before the launch so that the start-up reads it when it schedules.
        TabbarActivity tabbarActivity = launch(next, TabbarActivity.class).get();
        // The screen sets them through its own AlarmManager (Robolectric keeps one list per instance).
        AlarmManager screenAlarms = (AlarmManager) tabbarActivity.getSystemService(Context.ALARM_SERVICE);
        // The test waits for exactly two notices; asserting earlier could see none or one.
        idleUntil(() -> DutyTestSupport.alarmsFor(screenAlarms, CommonAlarmReceiver.class).size() == 2);
        List<ShadowAlarmManager.ScheduledAlarm> notices = DutyTestSupport.alarmsFor(screenAlarms, CommonAlarmReceiver.class);
        // Sorting ascending makes index 0 the earliest notice, whatever order the alarm list
        // keeps.
        notices.sort((a, b) -> Long.compare(a.getTriggerAtMs(), b.getTriggerAtMs()));
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(notices.get(0).getTriggerAtMs());
        assertEquals(birthday.get(Calendar.DAY_OF_MONTH), due.get(Calendar.DAY_OF_MONTH));
        assertEquals(8, due.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, due.get(Calendar.MINUTE));

        // Sending the PendingIntent fires the notice as if it were due, and the short idle lets
        // the receiver post the notification.
        notices.get(0).operation.send();
        idleFor(200);
        Notification notice = notificationTitled(app.getString(R.string.event_birthday_notification_start_title));
        assertNotNull(notice);
        // The saved intent is what the notification's tap would start.
        Intent tapped = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(UrlSchemeActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals(UrlSchemeEnum.COMMON_ALARM.getUri(), tapped.getData());
    }
}
