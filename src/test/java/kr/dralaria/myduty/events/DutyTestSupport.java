package kr.dralaria.myduty.events;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import kr.dralaria.api.lists.DutyScheduleApi;
import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.api.models.UpdatedDutyScheduleModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.DutyModel;

/** A member's duties for the alarm tests, made through the app's own requests. */
final class DutyTestSupport {

    private DutyTestSupport() {
    }

    interface Idler {
        void idleUntil(BooleanSupplier condition);
    }

    /** Creates a duty type on the server as the duty setup does, and returns it as the app now holds it. */
    static DutyModel createDuty(Idler idler, String name, String start, String end) {
        Context context = RuntimeEnvironment.getApplication();
        DutyModel duty = DutyModel.build(context, DutyModel.makeCustomTag(start, end), name, Color.BLUE, start, end,
                false, false, false, DutyManager.getTemporaryDutyUnitId(), true, 0, Color.WHITE);
        List<DutyModel> duties = new ArrayList<>(DutyManager.getInstance().getDutyModelList());
        duties.add(duty);
        DutyManager.getInstance().replaceDutyModelList(duties);
        boolean[] done = new boolean[1];
        DutyManager.getInstance().requestCreateDutyModelList(result -> done[0] = true);
        idler.idleUntil(() -> done[0]);
        for (DutyModel created : DutyManager.getInstance().getDutyModelList()) {
            if (created.name.equals(name)) {
                return created;
            }
        }
        throw new AssertionError("no duty " + name);
    }

    /** Puts the duty on the day of the member's schedule, as the calendar tab does (it sends the whole month). */
    static void putOnDay(Idler idler, DutyModel duty, Calendar day) {
        putOnDay(idler, duty, day, true);
    }

    /** The same from the member's other phone (thisPhone false): this phone's schedule stays as it was. */
    static void putOnDay(Idler idler, DutyModel duty, Calendar day, boolean thisPhone) {
        final String userId = UserDataManager.getInstance().getUserModel().getUserId();
        final int year = day.get(Calendar.YEAR);
        final int month = day.get(Calendar.MONTH) + 1;
        List<String> days = new ArrayList<>();
        List<String> units = new ArrayList<>();
        for (int date = 1; date <= day.getActualMaximum(Calendar.DAY_OF_MONTH); date++) {
            DutyModel held = date == day.get(Calendar.DAY_OF_MONTH) ? duty
                    : UserDataManager.getInstance().getMyDutyModel().getDutyModelByMonthlySchedule(year, month, date);
            if (held != null) {
                days.add(String.format(Locale.US, "%02d", date));
                units.add(held.getDutyUnitId());
            }
        }
        MultipleDutyScheduleModel request = MultipleDutyScheduleModel.build(year, month, days, units);
        boolean[] done = new boolean[1];
        DutyScheduleApi.requestUpdate(userId, request, new ApiCallback<UpdatedDutyScheduleModel>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public void onDeliverResponse(UpdatedDutyScheduleModel response) {
                assertNotNull(response);
                if (thisPhone) {
                    UserDataManager.getInstance().getMyDutyModel().setDutyScheduleModelMap(userId, String.valueOf(year),
                            String.format(Locale.US, "%02d", month), response.dutyScheduleModelList);
                }
                done[0] = true;
            }
        });
        idler.idleUntil(() -> done[0]);
    }

    /** A member with a day duty tomorrow whose alarm rings at 07:30 (snooze 10 minutes); the app came back to the tab bar. */
    static DutyModel dutyWithAlarmTomorrow(EventsTestCase test, String email) {
        test.enterApp(email);
        DutyModel day = createDuty(test::idle, "Day", "0900", "1800");
        day.reminderModel.setAlarmTime(7, 30);
        day.reminderModel.setSnoozeMinutes(10);
        DutyManager.getInstance().updateDutyModel(day);
        putOnDay(test::idle, day, tomorrow());
        // Back on the tab bar, the start-up checks set the duty alarms.
        test.tabbar.pause().resume();
        test.idleMs(300);
        return day;
    }

    static Calendar tomorrow() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        return day;
    }

    /** The alarms set for the receiver class. */
    static List<ShadowAlarmManager.ScheduledAlarm> alarmsFor(AlarmManager alarmManager, Class<?> receiver) {
        List<ShadowAlarmManager.ScheduledAlarm> alarms = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(receiver.getName())) {
                alarms.add(alarm);
            }
        }
        return alarms;
    }
}
