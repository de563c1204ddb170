/*
 * Draws the 1x1 today-duty widget. updateCalendar takes every bound id of the provider class,
 * builds a RemoteViews whose whole layout sends ACTION_SELECT_CALENDAR back to the provider, lets
 * a cached TodayDutyWidgetRenderer1x1 fill it, and pushes it. State lives in two synchronized maps
 * keyed by widget id, holding one WidgetHelper and one renderer for each id. The static
 * synchronized methods and the worker's synchronized block all lock
 * TodayDutyWidgetService1x1.class, so lazy creation in getWidgetHelper and buildRemoteViews never
 * interleaves with the worker's replacement of both entries.
 */
package kr.dralaria.myduty.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.PendingIntentFlagHelper;
import kr.dralaria.myduty.helpers.WidgetHelper;

/**
 * 1x1 Today Duty 위젯 Service
 */
public class TodayDutyWidgetService1x1 {
    /**
     * A synchronized map, since the worker thread and the main thread may reach it at the same
     * time.
     */
    private static final Map<Integer, WidgetHelper> widgetHelperCache = Collections.synchronizedMap(new HashMap<>());
    /**
     * Renderer per id, created in buildRemoteViews or by the worker, each bound to the helper that
     * was in widgetHelperCache at that moment.
     */
    private static final Map<Integer, TodayDutyWidgetRenderer1x1> widgetUpdaterCache = Collections.synchronizedMap(new HashMap<>());

    /**
     * 1개의 위젯 layout rendering 수행
     */
    private static synchronized RemoteViews buildRemoteViews(Context context, int layout, String widgetName, int appWidgetId) {
        /// Remote View 생성
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layout);

        /// 액션 처리
        try {
            // 버튼을 클릭하였을경우
            setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_SELECT_CALENDAR", R.id.widget_today_duty_1x1_layout, widgetName, appWidgetId);
        } catch (Exception e) {
            // A failed binding, such as ClassNotFoundException from widgetName, is only printed;
            // the widget is still rendered, but without a click action.
            e.printStackTrace();
        }

        // Check-then-put runs under the class lock, so only one renderer is created per id.
        TodayDutyWidgetRenderer1x1 widgetUpdater = widgetUpdaterCache.get(appWidgetId);
        if (widgetUpdater == null) {
            // getWidgetHelper is also static synchronized on the same class, so calling it while
            // this lock is held re-enters without blocking.
            WidgetHelper newWidgetHelper = TodayDutyWidgetService1x1.getWidgetHelper(widgetName, appWidgetId);
            widgetUpdater = new TodayDutyWidgetRenderer1x1(context, newWidgetHelper);
            widgetUpdaterCache.put(appWidgetId, widgetUpdater);
        }

        // The cached renderer fills remoteViews in place, and the same object is returned for
        // updateAppWidget.
        widgetUpdater.update(context, remoteViews, widgetName, appWidgetId);

        return remoteViews;
    }

    /**
     * {@code targetViewId} 클릭 시 {@code action} 을 처리하는 pendingIntent 를 sets 해준다.
     */
    private static void setClickAction(Context context, RemoteViews remoteViews, String action, int targetViewId, String widgetName, int appWidgetId) throws ClassNotFoundException {
        // widgetName must be a loadable fully qualified class name; the broadcast is addressed to
        // that class.
        Intent intent = new Intent(context, Class.forName(widgetName));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setAction(action);

        // The request code is appWidgetId, so each widget gets its own PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.DEFAULT));
        remoteViews.setOnClickPendingIntent(targetViewId, pendingIntent);
    }

    public static String getCurrentDate(String widgetName, int appWidgetId) {
        WidgetHelper widgetHelper = getWidgetHelper(widgetName, appWidgetId);

        // The year is unpadded and month and day are zero-padded to two digits with no separators,
        // so month 3 and day 5 appear as "0305" at the end.
        String currentDate = String.format(Locale.US, "%d%02d%02d", widgetHelper.getYear(), widgetHelper.getMonth(), widgetHelper.getDay());
        return currentDate;
    }

    /**
     * Check-then-build runs under the class lock, so one helper is built per id; unlike the
     * worker, this method never replaces an existing entry.
     */
    public static synchronized WidgetHelper getWidgetHelper(String widgetName, int appWidgetId) {
        WidgetHelper widgetHelper = widgetHelperCache.get(appWidgetId);
        if (widgetHelper == null) {
            widgetHelper = WidgetHelper.build(widgetName, appWidgetId);
            widgetHelperCache.put(appWidgetId, widgetHelper);
        }

        return widgetHelper;
    }

    public static boolean isInit(String widgetName, int appWidgetId) {
        // Reads without the class lock; the synchronized map makes this single get atomic, but the
        // answer can change right after it returns.
        WidgetHelper cachedWidgetHelper = widgetHelperCache.get(appWidgetId);
        return cachedWidgetHelper != null;
    }

    /**
     * The input keys must match what TodayDutyWidgetWorker1x1.doWork reads.
     */
    public static void preEnqueueWork(Context context, String widgetName, int appWidgetId) {
        // Data 구성하기
        Data data = new Data.Builder()
                .putString("widgetClassName", widgetName)
                .putInt("appWidgetId", appWidgetId)
                .build();

        // 1회성 작업으로 만들기
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(TodayDutyWidgetWorker1x1.class)
                .setInputData(data)
                .build();

        // 만들어진 1회성 작업을 enqueue 시켜주기
        WorkManager.getInstance(context).enqueue(request);

        DebugLog.log("TodayDutyWidgetService1x1 | preEnqueueWork | enqueue!");
    }

    public static void updateCalendar(Context context, String widgetName) {
        ComponentName componentName = new ComponentName(context, widgetName);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        for (int appWidgetId : appWidgetIds) {
            // Ids with no AppWidgetInfo are skipped; there is no try here, so an exception for one
            // id ends the loop and reaches the caller.
            if (appWidgetManager.getAppWidgetInfo(appWidgetId) == null) {
                continue;
            }

            RemoteViews remoteViews = buildRemoteViews(context, R.layout.widget_today_duty_1x1, widgetName, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    static Map getWidgetUpdaterCache() {
        return widgetUpdaterCache;
    }

    static Map getWidgetHelperCache() {
        return widgetHelperCache;
    }

    /**
     * 1x1 Widget 에서 사용하는 disposable work
     */
    public static class TodayDutyWidgetWorker1x1 extends Worker {
        public TodayDutyWidgetWorker1x1(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
            super(context, workerParameters);
        }

        @NonNull
        @Override
        public Result doWork() {
            // data 파라서 가져오기
            String widgetName = getInputData().getString("widgetClassName");
            // 0 is both the default for a missing key and AppWidgetManager.INVALID_APPWIDGET_ID,
            // so either case fails the work.
            int appWidgetId = getInputData().getInt("appWidgetId", 0);
            if (widgetName == null || appWidgetId == 0) {
                return Result.failure();
            }

            // 전달받은 매개변수를 활용해서 필요한 정보 chaching 하기
            WidgetHelper widgetHelper = WidgetHelper.build(widgetName, appWidgetId);
            Context applicationContext = getApplicationContext();
            // The helper is built outside the lock and only the two puts are locked, so
            // buildRemoteViews runs either before both puts or after both and never pairs the new
            // helper with an old renderer.
            synchronized (TodayDutyWidgetService1x1.class) {
                TodayDutyWidgetService1x1.getWidgetHelperCache().put(appWidgetId, widgetHelper);

                // 남은 것 처리
                // The application context is used because the renderer lives on in a static map.
                TodayDutyWidgetRenderer1x1 widgetUpdater = new TodayDutyWidgetRenderer1x1(applicationContext, widgetHelper);

                TodayDutyWidgetService1x1.getWidgetUpdaterCache().put(appWidgetId, widgetUpdater);
            }
            // The redraw runs outside the lock and covers every widget of the class; each
            // buildRemoteViews call takes the lock itself.
            TodayDutyWidgetService1x1.updateCalendar(applicationContext, widgetName);

            DebugLog.log("TodayDutyWidgetWorker1x1 | doWork | Success!");

            // 모두 성공적으로 처리 되었단 의미.
            return Result.success();
        }
    }
}
