/*
 * Keeps exact duty alarms for today and the next six days in step with the user's schedule.
 * registerAlarm cancels every alarm listed in shared preferences. It then sets an alarm-clock
 * alarm for each enabled duty with a reminder whose time is still ahead, and stores the new list
 * as JSON so the next run can cancel it. onReceive registers again after a reboot or update. For a
 * fired alarm, it checks that the day still holds that duty, opens the alarm screen and registers
 * again. Snooze alarms use a separate request code and skip the schedule check.
 */
package kr.dralaria.myduty.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import kr.dralaria.api.enums.HeaderStatusEnum;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.activities.ShowAlarmActivity;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.DutyAlarmMonitoringHelper;
import kr.dralaria.myduty.helpers.DutyTimeHelper;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.PendingIntentFlagHelper;
import kr.dralaria.myduty.helpers.PositiveMessageHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.PermissionManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.DutyAlarmRegisterModel;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.DutyReminderModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.YyyyMMddModel;

/**
 * Duty alarms. registerAlarm sets one exact alarm for each day of the coming week on which the
 * user's schedule holds a duty whose alarm is on (and the duty's start/end alarms of
 * DutyStartEndAlarmReceiver); when an alarm fires and the day still holds that duty, the alarm
 * screen opens and the next alarms are set again.
 */
public class DutyAlarmReceiver extends BroadcastReceiver {
    /**
     * The alarm intent carries the duty as JSON, the day as plain yyyyMMdd and the snooze flag,
     * and onReceive reads them back under these keys.
     */
    public static final String EXTRA_SERIALIZED_DUTY_MODEL = "EXTRA_SERIALIZED_DUTY_MODEL";
    public static final String EXTRA_YYYYMMDD = "EXTRA_YYYYMMDD";
    public static final String EXTRA_SNOOZE = "EXTRA_SNOOZE";

    /* Days, from today, whose alarms are set. */
    private static final int DAYS_TO_REGISTER = 7;
    /* Request code of the alarm of day i is REQUEST_CODE_BASE + i. */
    private static final int REQUEST_CODE_BASE = 47000;
    /**
     * The snooze code is 47099, clear of the day codes 47000 to 47006. So a snooze never replaces
     * a day's alarm, and registerAlarm's cancel loop, which uses only stored codes, leaves it
     * alone.
     */
    private static final int REQUEST_CODE_SNOOZE = REQUEST_CODE_BASE + 99;

    private static final String PREF_KEY_REGISTERS = "DUTY_ALARM_REGISTER_MODELS";
    /**
     * The type token gives Gson the list's element type, which is erased at run time.
     */
    private static final Type REGISTER_LIST_TYPE = new TypeToken<ArrayList<DutyAlarmRegisterModel>>() {}.getType();

    // ============================================ //
    // Register
    // ============================================ //

    /**
     * Cancels the duty alarms set before and sets those of the coming days again. With
     * sendRegisterLog the registration log is also reported (report builds only).
     */
    public static void registerAlarm(boolean sendRegisterLog) {
        final Context context = MyDuty.getInstance().getContext();
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Cancelling goes by the stored request codes. An intent with the same receiver class and
        // code matches the alarm set before, because extras are not part of intent matching.
        for (DutyAlarmRegisterModel registered : getDutyAlarmRegisters()) {
            alarmManager.cancel(getPendingIntent(context, registered.getRequestCode(), null, null, false));
        }
        // The stored list is cleared before the login check, so a logged-out user ends with no
        // alarms and an empty list.
        SharedPrefs.put(PREF_KEY_REGISTERS, "");

        final MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        if (myDutyModel == null || !UserDataManager.getInstance().isLogin()) {
            return;
        }
        // The permission is checked once per run. Without it, each alarm day is only logged as
        // failed.
        final boolean canSchedule = PermissionManager.getInstance().canScheduleExactAlarm();

        final long now = System.currentTimeMillis();
        final ArrayList<DutyAlarmRegisterModel> registers = new ArrayList<>();
        final Calendar day = DateTimeUtils.getCalendar();

        // i runs from 0 to 6, covering today and the next six days, and also picks the request
        // code.
        for (int i = 0; i < DAYS_TO_REGISTER; i++) {
            final int year = day.get(Calendar.YEAR);
            final int month = day.get(Calendar.MONTH) + 1;
            final int date = day.get(Calendar.DAY_OF_MONTH);
            // The day is advanced right after its date is read, so the continue statements below
            // cannot skip the step.
            day.add(Calendar.DAY_OF_MONTH, 1);

            final DutyModel dutyModel = myDutyModel.getDutyModelByMonthlySchedule(year, month, date);
            if (dutyModel == null) {
                continue;
            }
            final String yyyyMMdd = DateTimeUtils.getYyyyMMdd(year, month, date, "");

            // Start and end alarms are set for every scheduled duty here, before the enable and
            // reminder checks, so a duty with its alarm off still gets them.
            registerStartEndAlarm(dutyModel, year, month, date);

            final DutyReminderModel reminderModel = dutyModel.reminderModel;
            // A disabled duty, a duty without a reminder, or an alarm hour below 0 gets no alarm.
            // This also keeps getAlarmMillis from seeing a null reminder.
            if (!dutyModel.enable || reminderModel == null || reminderModel.getAlarmHour() < 0) {
                continue;
            }

            final long alarmMillis = getAlarmMillis(dutyModel, year, month, date);
            // A time already past, such as today's alarm an hour ago, is skipped instead of
            // ringing at once.
            if (alarmMillis <= now) {
                continue;
            }

            if (!canSchedule) {
                DutyAlarmMonitoringHelper.addRegister(context, HeaderStatusEnum.FAIL, dutyModel.name, "exact alarm not allowed", yyyyMMdd, alarmMillis);
                continue;
            }

            // Day i gets code 47000 + i; for example, the day after tomorrow uses 47002. So the
            // seven days never share a pending intent.
            final int requestCode = REQUEST_CODE_BASE + i;
            final PendingIntent pendingIntent = getPendingIntent(context, requestCode, dutyModel, yyyyMMdd, false);
            final Intent showIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The alarm-clock info opens the app's launch activity. If the package has no launch
            // intent, the info is given none.
            final PendingIntent showPendingIntent = showIntent == null ? null : PendingIntent.getActivity(context, requestCode, showIntent,
                    PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.UPDATE));
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(alarmMillis, showPendingIntent), pendingIntent);

            // The request code is saved so the next registerAlarm can cancel this alarm.
            final DutyAlarmRegisterModel register = new DutyAlarmRegisterModel(requestCode, yyyyMMdd,
                    dutyModel.startTime == null ? "" : dutyModel.startTime, reminderModel.getMinutes(),
                    formatMillis(alarmMillis), alarmMillis, dutyModel.name, dutyModel.getDutyUnitId());
            registers.add(register);
            DutyAlarmMonitoringHelper.addRegister(context, HeaderStatusEnum.SUCCESS, dutyModel.name, register.getAlarmString(), yyyyMMdd, now);
        }

        // The list is written even when empty, so the stored list always matches what this run
        // set.
        SharedPrefs.put(PREF_KEY_REGISTERS, GsonProvider.getInstance().toJson(registers, REGISTER_LIST_TYPE));
        DebugLog.log("DutyAlarmReceiver | registerAlarm | count : " + registers.size());

        if (sendRegisterLog) {
            DutyAlarmMonitoringHelper.sendRegister(context);
        }
    }

    /**
     * Rings the duty alarm again after the reminder's snooze minutes.
     */
    public static void registerSnoozeAlarm(DutyModel dutyModel, YyyyMMddModel yyyyMMddModel) {
        final Context context = MyDuty.getInstance().getContext();
        // Without the exact-alarm permission no snooze is set and nothing is logged.
        if (!PermissionManager.getInstance().canScheduleExactAlarm()) {
            return;
        }

        // A missing reminder or a snooze of 0 or less falls back to the default length.
        int snoozeMinutes = dutyModel.reminderModel == null ? 0 : dutyModel.reminderModel.getSnoozeMinutes();
        if (snoozeMinutes <= 0) {
            snoozeMinutes = DutyReminderModel.DUTY_REMINDER_DEFAULT_SNOOZE_MINUTE;
        }
        // With 5 snooze minutes this is now + 300000 ms. The 60L keeps the product in long
        // arithmetic.
        final long alarmMillis = System.currentTimeMillis() + snoozeMinutes * 60L * 1000;

        // The snooze flag is set, so onReceive skips the schedule check and does not register
        // again.
        final PendingIntent pendingIntent = getPendingIntent(context, REQUEST_CODE_SNOOZE, dutyModel, yyyyMMddModel.getYyyyMMddString(), true);
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent showIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final PendingIntent showPendingIntent = showIntent == null ? null : PendingIntent.getActivity(context, REQUEST_CODE_SNOOZE, showIntent,
                PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.UPDATE));
        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(alarmMillis, showPendingIntent), pendingIntent);
        DebugLog.log("DutyAlarmReceiver | registerSnoozeAlarm | " + formatMillis(alarmMillis));
    }

    /**
     * The duty alarms set now, earliest first.
     */
    public static List<DutyAlarmRegisterModel> getDutyAlarmRegisters() {
        final String serialized = SharedPrefs.get(PREF_KEY_REGISTERS, "");
        ArrayList<DutyAlarmRegisterModel> registers = null;
        // An empty string means no alarms are stored, and unreadable JSON is read the same way
        // instead of failing.
        if (!serialized.isEmpty()) {
            try {
                registers = GsonProvider.getInstance().fromJson(serialized, REGISTER_LIST_TYPE);
            } catch (RuntimeException e) {
                registers = null;
            }
        }
        // This covers the empty string, a parse failure, and JSON that Gson reads as null.
        if (registers == null) {
            return new ArrayList<>();
        }
        registers.sort(Comparator.comparingLong(DutyAlarmRegisterModel::getAlarmMillis));
        return registers;
    }

    /**
     * The duty's alarm on the given day: its set lead time before the start, or for a duty
     * without a start time its alarm time that day.
     */
    private static long getAlarmMillis(DutyModel dutyModel, int year, int month, int date) {
        final DutyReminderModel reminderModel = dutyModel.reminderModel;
        final String startTime = dutyModel.startTime;
        // Only a timed duty with a four-digit HHmm start uses the lead time. All-day duties or
        // other formats use the reminder's fixed hour and minute.
        if (!dutyModel.allDay && startTime != null && startTime.length() == 4) {
            // The lead time is counted on the clock face, so a summer time change between the alarm
            // and the start does not move the alarm off the time it was set to.
            final int alarmAt = Integer.parseInt(startTime.substring(0, 2)) * 60 + Integer.parseInt(startTime.substring(2, 4))
                    - DutyTimeHelper.getRemainingMinute(dutyModel);
            final Calendar alarm = DateTimeUtils.getCalendar(year, month, date);
            // Example: start 0630 with a 90-minute lead gives alarmAt 390 - 90 = 300, so the same
            // day at 05:00. Start 0030 with 60 gives -30: floorDiv moves to the previous day, and
            // floorMod(-30, 1440) = 1410 gives 23:30.
            alarm.add(Calendar.DAY_OF_MONTH, Math.floorDiv(alarmAt, 24 * 60));
            alarm.set(Calendar.HOUR_OF_DAY, Math.floorMod(alarmAt, 24 * 60) / 60);
            alarm.set(Calendar.MINUTE, Math.floorMod(alarmAt, 60));
            return alarm.getTimeInMillis();
        }

        final Calendar alarm = DateTimeUtils.getCalendar(year, month, date);
        alarm.set(Calendar.HOUR_OF_DAY, reminderModel.getAlarmHour());
        // A negative minute becomes 0. The hour is already known to be 0 or more from
        // registerAlarm's check.
        alarm.set(Calendar.MINUTE, Math.max(0, reminderModel.getAlarmMinute()));
        return alarm.getTimeInMillis();
    }

    /**
     * Sets the start and end alarms of a timed duty (ringer mode at duty start and end).
     */
    private static void registerStartEndAlarm(DutyModel dutyModel, int year, int month, int date) {
        // Both start and end must be four-digit HHmm strings, or no start/end alarm is set.
        if (dutyModel.allDay || dutyModel.startTime == null || dutyModel.startTime.length() != 4
                || dutyModel.endTime == null || dutyModel.endTime.length() != 4) {
            return;
        }
        final Calendar start = DateTimeUtils.getCalendar(year, month, date);
        start.set(Calendar.HOUR_OF_DAY, Integer.parseInt(dutyModel.startTime.substring(0, 2)));
        start.set(Calendar.MINUTE, Integer.parseInt(dutyModel.startTime.substring(2, 4)));
        final Calendar end = DateTimeUtils.getCalendar(year, month, date);
        end.set(Calendar.HOUR_OF_DAY, Integer.parseInt(dutyModel.endTime.substring(0, 2)));
        end.set(Calendar.MINUTE, Integer.parseInt(dutyModel.endTime.substring(2, 4)));
        DutyStartEndAlarmReceiver.registerAlarm(dutyModel, start.getTimeInMillis(), end.getTimeInMillis());
    }

    private static PendingIntent getPendingIntent(Context context, int requestCode, DutyModel dutyModel, String yyyyMMdd, boolean snooze) {
        final Intent intent = new Intent(context, DutyAlarmReceiver.class);
        if (dutyModel != null) {
            // The whole duty goes into the intent, so the receiver can compare it with the
            // schedule when it fires.
            intent.putExtra(EXTRA_SERIALIZED_DUTY_MODEL, GsonProvider.getInstance().toJson(dutyModel, DutyModel.class));
            intent.putExtra(EXTRA_YYYYMMDD, yyyyMMdd);
            intent.putExtra(EXTRA_SNOOZE, snooze);
        }
        // Because of the update flag, an existing matching pending intent gets its extras replaced
        // instead of keeping the old duty.
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.UPDATE));
    }

    private static String formatMillis(long millis) {
        final Calendar calendar = DateTimeUtils.getCalendar(millis);
        // Gives yyyy-MM-dd HH:mm in 24-hour form. Locale.US keeps ASCII digits whatever the device
        // language.
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    // ============================================ //
    // Receive
    // ============================================ //

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // After a reboot or an update the system has dropped the alarms.
        if (Intent.ACTION_BOOT_COMPLETED.equals(action) || Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
            // User data must be loaded before registerAlarm reads the schedule and login state.
            MyDuty.openUserDataManager();
            registerAlarm(false);
            return;
        }

        final String serializedDutyModel = intent.getStringExtra(EXTRA_SERIALIZED_DUTY_MODEL);
        final String yyyyMMdd = intent.getStringExtra(EXTRA_YYYYMMDD);
        // Intents that are neither of the two system actions nor carry both extras are ignored.
        if (serializedDutyModel == null || yyyyMMdd == null) {
            return;
        }
        DebugLog.log("DutyAlarmReceiver | onReceive | " + yyyyMMdd + " | " + serializedDutyModel);

        MyDuty.openUserDataManager();

        final DutyModel alarmDutyModel = GsonProvider.getInstance().fromJson(serializedDutyModel, DutyModel.class);
        final YyyyMMddModel yyyyMMddModel = DateTimeUtils.getYyyyMMddModelByYyyyMMddPlain(yyyyMMdd);
        final boolean snooze = intent.getBooleanExtra(EXTRA_SNOOZE, false);

        DutyModel dutyModel = alarmDutyModel;
        if (!snooze) {
            // The schedule or the alarm may have changed since the alarm was set.
            final MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
            final DutyModel scheduled = myDutyModel == null || yyyyMMddModel == null ? null
                    : myDutyModel.getDutyModelByMonthlySchedule(yyyyMMddModel.year, yyyyMMddModel.month, yyyyMMddModel.day);
            // The alarm only rings if the same duty unit is still scheduled that day and enabled.
            // If not, the failure is logged and the alarms are rebuilt from the current schedule.
            if (scheduled == null || !scheduled.getDutyUnitId().equals(alarmDutyModel.getDutyUnitId()) || !scheduled.enable) {
                DutyAlarmMonitoringHelper.addResult(context, HeaderStatusEnum.FAIL, alarmDutyModel.name, "duty changed", yyyyMMdd, System.currentTimeMillis());
                registerAlarm(false);
                return;
            }
            // The current duty replaces the copy in the intent, so the alarm screen shows the
            // latest name and settings.
            dutyModel = scheduled;
        }

        DutyAlarmMonitoringHelper.addResult(context, HeaderStatusEnum.SUCCESS, dutyModel.name, snooze ? "snooze" : "alarm", yyyyMMdd, System.currentTimeMillis());
        ShowAlarmActivity.launch(context, PositiveMessageHelper.getMessage(context), dutyModel, yyyyMMddModel, false);

        if (!snooze) {
            // Registering after a normal alarm moves the seven-day window forward. A snooze leaves
            // the set alarms as they are.
            registerAlarm(false);
        }
    }
}
