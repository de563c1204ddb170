/*
 * Runs app start-up housekeeping once in the background through WorkManager. enqueueWork packs the
 * startBySplash flag into the request's input data, and doWork reads it back. doWork clears the
 * activity stack unless the work was started from the splash screen, opens the user data manager,
 * then updates the widget's daily alarm.
 */
package kr.dralaria.myduty.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.managers.ActivityStackManager;
import kr.dralaria.myduty.widgets.WidgetAlarmHelper;

public class MyDutyNotificationWorker extends Worker {

    public static final String KEY_START_BY_SPLASH = "KEY_START_BY_SPLASH";

    public MyDutyNotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void enqueueWork(Context context, boolean startBySplash) {
        Data inputData = new Data.Builder().putBoolean(KEY_START_BY_SPLASH, startBySplash).build();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MyDutyNotificationWorker.class).setInputData(inputData).build();
        WorkManager.getInstance(context).enqueue(request);
    }

    @NonNull
    @Override
    public Result doWork() {
        // A request built without this key, for example one not created through enqueueWork, reads
        // as false and so clears all activities.
        boolean startBySplash = getInputData().getBoolean(KEY_START_BY_SPLASH, false);

        if (!startBySplash) {
            // not start by App Launching, need to finish other activities
            ActivityStackManager.getInstance().removeAllActivity();
        }
        DebugLog.log("MyDutyNotificationWorker | doWork | startBySplash: " + startBySplash);

        MyDuty.openUserDataManager();

        WidgetAlarmHelper.updateDailyAlarm(getApplicationContext());

        // Always reports success, so WorkManager never retries this work.
        return Result.success();
    }
}
