/*
 * Runs one alarm action for a duty start or end inside a brief foreground service. start passes
 * the alarm type as an extra. onStartCommand posts a low-priority notification, enters the
 * foreground, calls DutyStartEndAlarmReceiver.ringAlarm with that type, then leaves the foreground
 * and stops itself.
 */
package kr.dralaria.myduty.services;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.NotificationChannelEnum;
import kr.dralaria.myduty.receivers.DutyStartEndAlarmReceiver;

/**
 * Changes the ringer mode at a duty's start or end from a short foreground service, for systems
 * that no longer let a broadcast receiver do it directly.
 */
public class DutyRingerModeService extends Service {
    private static final String EXTRA_ALARM_TYPE = "EXTRA_ALARM_TYPE";
    private static final int NOTIFICATION_ID = 41917;

    /**
     * Starts the service for the alarm type; false when the system refuses to start it.
     */
    public static boolean start(Context context, int alarmType) {
        Intent intent = new Intent(context, DutyRingerModeService.class);
        intent.putExtra(EXTRA_ALARM_TYPE, alarmType);
        try {
            // If the system refuses the start, for example under background-start limits, the
            // exception is logged and becomes false instead of reaching the caller.
            return context.startForegroundService(intent) != null;
        } catch (RuntimeException e) {
            DebugLog.log("DutyRingerModeService | start | " + e.getMessage());
            return false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = new NotificationCompat.Builder(this, NotificationChannelEnum.AUTO_VIBRATE_MODE.getId(this))
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(getString(R.string.app_name))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
        // Android 14 and newer require a declared foreground service type; the short-service type
        // only allows a brief stay in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // startForeground must follow startForegroundService promptly, so it runs before any
            // other work.
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }

        // The intent may be null, so the type is read only when it is present; a missing extra
        // gives type 0.
        if (intent != null) {
            DutyStartEndAlarmReceiver.ringAlarm(this, intent.getIntExtra(EXTRA_ALARM_TYPE, 0));
        }

        // stopSelf(startId) stops the service only if no newer start request has arrived since.
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf(startId);
        // If the process is killed, the service is not recreated.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
