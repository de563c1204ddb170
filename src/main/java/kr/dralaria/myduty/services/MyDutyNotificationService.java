/*
 * Reacts to starts of the notification service. Each creation opens the user data manager and
 * reschedules the daily widget alarm. Each start command clears every activity in
 * ActivityStackManager unless the intent sets INTENT_EXTRA_START_BY_SPLASH to true. Queued work is
 * only logged.
 */
package kr.dralaria.myduty.services;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.core.app.SafeJobIntentService;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.managers.ActivityStackManager;
import kr.dralaria.myduty.widgets.WidgetAlarmHelper;

// @formatter:off

/**
 * 마이듀티 notification 관련 응답을 처리할 Service
 */
@SuppressLint("RestrictedApi")
public class MyDutyNotificationService extends SafeJobIntentService {

    public final static String INTENT_EXTRA_START_BY_SPLASH = "INTENT_EXTRA_START_BY_SPLASH";

    public static final int JOB_ID = 181224;

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.log("MyDutyNotificationService | onCreate");

        // Opened before the widget alarm is rescheduled, so anything the alarm update reads from
        // user data is available.
        MyDuty.openUserDataManager();

        // 위젯 관련 Alarm 재설정
        WidgetAlarmHelper.updateDailyAlarm(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        DebugLog.log("MyDutyNotificationService | onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        DebugLog.log("MyDutyNotificationService | onHandleWork");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, such as a system restart, leaves this false, so the activity stack is
        // cleared.
        boolean startBySplash = false;

        if (intent != null) {
            startBySplash = intent.getBooleanExtra(INTENT_EXTRA_START_BY_SPLASH, false);
        }

        if (!startBySplash) {
            // 스플래시에서 시작된 경우가 아니면 ActivityStack 의 모든 Activity 제거
            ActivityStackManager.getInstance().removeAllActivity();
        }

        DebugLog.log("MyDutyNotificationService | onStartCommand | startBySplash : " + startBySplash);
        // The superclass still handles the start after the stack has been cleared.
        return super.onStartCommand(intent, flags, startId);
    }


}
