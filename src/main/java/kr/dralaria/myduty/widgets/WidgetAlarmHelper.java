package kr.dralaria.myduty.widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.helpers.PendingIntentFlagHelper;

/**
 * Keeps the daily alarm that tells the home-screen widgets a new day has begun. The widget
 * providers redraw on ACTION_DAILY_ALARM.
 */
public class WidgetAlarmHelper {
    public static final String ACTION_DAILY_ALARM = "kr.dralaria.myduty.ACTION_DAILY_ALARM";

    private static final int REQUEST_CODE_DAILY_ALARM = 0;

    /**
     * Sets the alarm for the coming midnight, repeating each day, and replaces one set before.
     * The broadcast is limited to this package so that the providers declared in the manifest
     * receive it.
     */
    public static void updateDailyAlarm(Context context) {
        final Intent intent = new Intent(ACTION_DAILY_ALARM);
        intent.setPackage(context.getPackageName());
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE_DAILY_ALARM, intent,
                PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.UPDATE));

        final Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);

        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC, midnight.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        DebugLog.log("WidgetAlarmHelper | updateDailyAlarm | " + midnight.getTime());
    }
}
