package kr.dralaria.myduty.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.helpers.PendingIntentFlagHelper;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.managers.PermissionManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.services.DutyRingerModeService;

/**
 * Receives the start and end alarms set by registerAlarm. It changes the ringer mode only when the
 * schedule for the duty's start date still holds a non-all-day duty with the same custom tag and times.
 */
public class DutyStartEndAlarmReceiver extends BroadcastReceiver {

    /**
     * The key string differs from the constant name. Senders and readers must both use the
     * constant so pending intents keep matching.
     */
    public static final String EXTRA_ALARM_TYPE = "EXTRA_IS_START_ALARM";
    public static final String EXTRA_SERIALIZED_DUTY_MODEL = "EXTRA_SERIALIZED_DUTY_MODEL";
    public static final String EXTRA_DUTY_START_MILLIS = "EXTRA_DUTY_START_MILLIS";

    private static final String PREF_PREV_RINGER_MODE_KEY = "PREFERENCE_KEY_PREV_RINGER_MODE";

    private static final int ALARM_TYPE_NONE = 0;
    private static final int ALARM_TYPE_START = 1;
    private static final int ALARM_TYPE_END = 2;
    /**
     * Sentinel meaning "ringer mode was not changed at start, so restore nothing at end". It must
     * not equal any real AudioManager ringer mode.
     */
    private static final int RINGER_MODE_UNSET = 44;

    /**
     * DutyRingerModeService를 사용하는 최소 SDK 버전.
     */
    private static final int MIN_SDK_RINGER_SERVICE = Build.VERSION_CODES.TIRAMISU + 4;

    /**
     * DutyModel을 받아서 근무 시작/종료 알람 등록
     * - 종료 시간이 시작 시간보다 이르거나 같으면 다음날 종료로 본다.
     */
    public static void registerAlarm(DutyModel model, long startTimeMillis, long endTimeMill) {

        // 근무 정보 없거나, 종일 근무는 알람 불필요.
        if(model == null || model.allDay) {
            return;
        }

        // The application context is used so these alarms can be set from outside any component.
        Context context = MyDuty.getInstance().getContext();

        // 과거면 알람 불필요.
        if(System.currentTimeMillis() > startTimeMillis) {
            return;
        }

        final String serializedDutyModel = GsonProvider.getInstance().toJson(model, DutyModel.class);

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // Without exact-alarm permission, setAlarmClock would fail. The method returns silently
        // and no alarm is set.
        if(!PermissionManager.getInstance().canScheduleExactAlarm()) {
            return;
        }

        Calendar calendar = DateTimeUtils.getCalendar();
        // This handles overnight shifts. A start of 22:00 and an end of 06:00 on the same day
        // moves the end to 06:00 the next day, so the end alarm always fires after the start.
        if(endTimeMill <= startTimeMillis) {
            calendar.setTimeInMillis(endTimeMill);
            calendar.add(Calendar.DATE, 1);
            endTimeMill = calendar.getTimeInMillis();
        }

        try {
            calendar.setTimeInMillis(startTimeMillis);
            Intent startIntent = new Intent(context, DutyStartEndAlarmReceiver.class);
            startIntent.putExtra(EXTRA_ALARM_TYPE, ALARM_TYPE_START);
            startIntent.putExtra(EXTRA_SERIALIZED_DUTY_MODEL, serializedDutyModel);
            startIntent.putExtra(EXTRA_DUTY_START_MILLIS, startTimeMillis);
            // The request code separates pending intents: start codes add 1000000 and end codes add
            // 2000000 to the time times 100, plus the day of month of the start, so no two days of
            // the week share one. For example, a startTime of "0900" on the 15th gives
            // 900*100+1000000+15 = 1090015. startTime must parse as an int, or the catch below
            // silently skips both alarms.
            int startNotificationId = Integer.parseInt(model.startTime) * 100 + 1000000 + calendar.get(Calendar.DATE);
            PendingIntentFlagHelper.PendingIntentFlag updateFlag = PendingIntentFlagHelper.PendingIntentFlag.UPDATE;
            PendingIntent startPendingIntent =
                    PendingIntent.getBroadcast(context, startNotificationId, startIntent, PendingIntentFlagHelper.getFlags(updateFlag));

            Intent endIntent = new Intent(context, DutyStartEndAlarmReceiver.class);
            endIntent.putExtra(EXTRA_ALARM_TYPE, ALARM_TYPE_END);
            endIntent.putExtra(EXTRA_SERIALIZED_DUTY_MODEL, serializedDutyModel);
            endIntent.putExtra(EXTRA_DUTY_START_MILLIS, startTimeMillis);
            // The day of month comes from the start date even when the end falls the next day, so
            // a duty's start and end share the same day offset.
            int endNotificationId = Integer.parseInt(model.endTime) * 100 + 2000000 + calendar.get(Calendar.DATE);
            PendingIntent endPendingIntent =
                    PendingIntent.getBroadcast(context, endNotificationId, endIntent, PendingIntentFlagHelper.getFlags(updateFlag));

            // setAlarmClock is used so the alarm fires on time even in idle mode. The app's launch
            // screen serves as the "show" intent, so tapping the alarm icon does not fire it early.
            Intent showIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            PendingIntent showPendingIntent = showIntent == null ? null : PendingIntent.getActivity(context, 0, showIntent, PendingIntentFlagHelper.getFlags(updateFlag));
            alarmManager.setAlarmClock(
                    new AlarmManager.AlarmClockInfo(startTimeMillis,
                            showPendingIntent),
                    startPendingIntent);
            alarmManager.setAlarmClock(
                    new AlarmManager.AlarmClockInfo(endTimeMill,
                            showPendingIntent),
                    endPendingIntent);
        } catch (Exception e) {
            // do nothing...
        }

        if (DebugMenu.isDebugVersion()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            calendar.setTimeInMillis(startTimeMillis);
            String startDateString = sdf.format(calendar.getTime());
            calendar.setTimeInMillis(endTimeMill);
            String endDateString = sdf.format(calendar.getTime());
            String message = String.format("DSEAR | RA | start:%s, end:%s, name:%s", startDateString, endDateString, model.name);
            DebugLog.log(message);
        }
    }

    /**
     * 실제 벨소리 모드를 변경시키는 부분
     */
    public static void ringAlarm(final Context context, final int alarmType) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        final int currentRingerMode = audioManager.getRingerMode();

        switch(alarmType) {
            case ALARM_TYPE_START:
                // 현재 소리 모드일 때만 진동으로 바꾼다. The end alarm restores only with notification
                // policy access, so without it the ringer is left as it is here too.
                if(currentRingerMode == AudioManager.RINGER_MODE_NORMAL
                        && PermissionManager.getInstance().isGrantNotificationPolicyAccess(context)) {
                    // RINGER_MODE를 편집했다면 해당값을 가지고 있자.
                    SharedPrefs.put(PREF_PREV_RINGER_MODE_KEY, currentRingerMode);
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                } else {
                    // RINGER_MODE를 변경하지 않았으므로 unset value를 넣자.
                    SharedPrefs.put(PREF_PREV_RINGER_MODE_KEY, RINGER_MODE_UNSET);
                }
                String startString = "DSEAR | ringAlarm | currentRingerMode:"+currentRingerMode+" | change:"+audioManager.getRingerMode();
                DebugLog.log(startString);
                break;

            case ALARM_TYPE_END:
                final int prevRingerMode = SharedPrefs.get(PREF_PREV_RINGER_MODE_KEY, RINGER_MODE_UNSET);
                // Restoring needs notification policy access. Without it, or with the sentinel
                // stored, the end alarm leaves the ringer as it is.
                if(prevRingerMode != RINGER_MODE_UNSET
                        && PermissionManager.getInstance().isGrantNotificationPolicyAccess(context)) {
                    try {
                        audioManager.setRingerMode(prevRingerMode);
                    } catch (Exception e) {
                        ToastUtils.showToast(context, "[ERROR] DND state!!");
                    }
                    String endString = "DSEAR | ringAlarm | prevRingerMode:" + prevRingerMode + " | current:" + audioManager.getRingerMode();
                    DebugLog.log(endString);
                }
        }
    }

    /**
     * 알람이 울리는 날짜의 근무표에 같은 근무가 있을 때만 동작한다.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        final int alarmType = intent.getIntExtra(EXTRA_ALARM_TYPE, ALARM_TYPE_NONE);
        if (alarmType == ALARM_TYPE_NONE) {
            return;
        }

        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();

        // The receiver may run in a fresh process where user data is not loaded yet.
        if(myDutyModel == null) {
            MyDuty.openUserDataManager();
            myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        }

        final String serializedDutyModel = intent.getStringExtra(EXTRA_SERIALIZED_DUTY_MODEL);
        final String log = "DSEAR | onReceive | alarmType : "+alarmType+" | model : " + serializedDutyModel;
        DebugLog.log(log);

        DutyModel dutyModel = GsonProvider.getInstance().fromJson(serializedDutyModel, DutyModel.class);
        Calendar calendar = DateTimeUtils.getCalendar();

        // The check uses the start date instead of today, so an overnight end alarm is matched
        // against the day the duty began.
        final long startTimeMillis = intent.getLongExtra(EXTRA_DUTY_START_MILLIS, 0);
        if(startTimeMillis > 0) {
            calendar.setTimeInMillis(startTimeMillis);
        }

        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based. The schedule lookup takes 1 to 12.
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int date = calendar.get(Calendar.DATE);

        DutyModel scheDutyModel = myDutyModel.getDutyModelByMonthlySchedule(year, month, date);
        if (scheDutyModel != null
                && scheDutyModel.getCustomTag().equals(dutyModel.getCustomTag())
                && !scheDutyModel.allDay
                // An alarm left from the duty's earlier times (their request codes differ) does nothing.
                && TextUtils.equals(scheDutyModel.startTime, dutyModel.startTime)
                && TextUtils.equals(scheDutyModel.endTime, dutyModel.endTime)) {
            // 자동 진동 모드를 사용하지 않으면 시작 알람에서 복원할 값이 없음을 저장하고 끝.
            if(!myDutyModel.isAutoVibrateMode() && alarmType == ALARM_TYPE_START) {
                SharedPrefs.put(PREF_PREV_RINGER_MODE_KEY, RINGER_MODE_UNSET);
                return;
            }

            // 서비스를 쓸 수 없거나 시작에 실패하면 직접 벨소리 모드를 바꾼다.
            if (Build.VERSION.SDK_INT < MIN_SDK_RINGER_SERVICE || !DutyRingerModeService.start(context, alarmType)) {
                ringAlarm(context, alarmType);
            }
        }
    }
}
