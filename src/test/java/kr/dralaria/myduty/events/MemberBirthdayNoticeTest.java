/*
 * Creates accounts and a group through the API, gives two members the same birthday three days
 * from today, logs the group's creator in, and collects the text of each alarm the tab screen
 * schedules for CommonAlarmReceiver. Every call goes through the call helper in the order the
 * server needs: the start request first, then sign-ups, group creation, profile updates and invite
 * acceptance, and last the log-in.
 */
package kr.dralaria.myduty.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.lists.StartApi;
import kr.dralaria.api.lists.UserProfileUpdater;
import kr.dralaria.api.models.ChangeUserInfoModel;
import kr.dralaria.api.models.CreateGroupModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.models.CommonAlarmModel;
import kr.dralaria.myduty.receivers.CommonAlarmReceiver;

/** D6: the start-up sets a notice for each group member whose birthday comes within two weeks. */
public class MemberBirthdayNoticeTest extends EventsTestCase {

    @Test
    public void noticesEachMemberBornOnTheSameDay() {
        call(StartApi::request);
        String me = signUp("Kim", "kim@example.com", "pass1234").user.getUserId();
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.DAY_OF_MONTH, 3);
        // Calendar months count from 0, hence the +1, and add() rolls over month ends, so 30
        // January plus three days gives "1992-02-02" in a non-leap year. Locale.US keeps the
        // digits ASCII.
        String birthday = String.format(Locale.US, "1992-%02d-%02d", soon.get(Calendar.MONTH) + 1, soon.get(Calendar.DAY_OF_MONTH));
        GroupModel ward = MemberBirthdayNoticeTest.<GroupModel>call(cb -> GroupRequests.requestCreate(CreateGroupModel.build(me, "Ward 7", "", "", ""), cb));
        // Ben and Cara are twins in Kim's ward
        for (String name : new String[] {"Ben", "Cara"}) {
            String id = signUp(name, name.toLowerCase(Locale.US) + "@example.com", "pass1234").user.getUserId();
            MemberBirthdayNoticeTest.<UserModel>call(cb -> UserProfileUpdater.request(
                    ChangeUserInfoModel.build(id, name, birthday, false, null, null, null, null, null, null), cb));
            // Accepting the invite is what makes each twin a member of the group the creator sees
            // at start-up.
            MemberBirthdayNoticeTest.<GroupModel>call(cb -> GroupRequests.requestAcceptInvite(id, ward.groupId, cb));
        }

        Intent next = logIn("kim@example.com", "pass1234");
        TabbarActivity tabbarActivity = launch(next, TabbarActivity.class).get();
        // Alarms are read from the activity's own alarm service, which is where the start-up sets
        // them.
        AlarmManager screenAlarms = (AlarmManager) tabbarActivity.getSystemService(Context.ALARM_SERVICE);
        // the notices of one start-up are set together
        idleUntil(() -> !DutyTestSupport.alarmsFor(screenAlarms, CommonAlarmReceiver.class).isEmpty());
        // A sorted set makes the check independent of alarm order and folds identical texts into
        // one, so the expected string lists each name once, alphabetically.
        TreeSet<String> noticed = new TreeSet<>();
        List<ShadowAlarmManager.ScheduledAlarm> notices = DutyTestSupport.alarmsFor(screenAlarms, CommonAlarmReceiver.class);
        for (ShadowAlarmManager.ScheduledAlarm notice : notices) {
            String model = shadowOf(notice.operation).getSavedIntent().getStringExtra(CommonAlarmReceiver.EXTRA_SERIALIZED_MODEL);
            noticed.add(GsonProvider.getInstance().fromJson(model, CommonAlarmModel.class).getContent());
        }
        assertEquals("[Today is Ben's birthday., Today is Cara's birthday.]", noticed.toString());
    }
}
