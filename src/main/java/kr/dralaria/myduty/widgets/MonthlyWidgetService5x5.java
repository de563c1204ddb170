/*
 * Draws and drives the 5x5 month-calendar home-screen widget. updateCalendar asks AppWidgetManager
 * for each bound id of the given provider class, builds a RemoteViews whose controls send
 * broadcasts back to that provider, lets a per-id MonthlyWidgetRenderer2 fill it, and pushes it to
 * the launcher. State is shared across calls through two static maps keyed by widget id: one
 * WidgetHelper per id, which nextMonth, prevMonth and today move, and one renderer per id built
 * from that helper. Helpers are created lazily on first use, or eagerly by the one-time
 * MonthlyWidgetWorker5x5, which replaces both entries for its id and then redraws every widget of
 * the class.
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

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.PendingIntentFlagHelper;
import kr.dralaria.myduty.helpers.WidgetHelper;

/**
 * 5x5 Monthly 위젯 Service
 */
public class MonthlyWidgetService5x5 {
    /**
     * Keyed by app widget id; ConcurrentHashMap makes lazy creation through computeIfAbsent atomic
     * per id, though the worker's put can still replace an entry afterwards.
     */
    private static final Map<Integer, WidgetHelper> widgetHelperCache = new ConcurrentHashMap<>();
    /**
     * One renderer per widget id, each holding the helper it was built with; today() walks this
     * map, so only ids that have been rendered or set up by the worker get reset.
     */
    private static final Map<Integer, MonthlyWidgetRenderer2> widgetUpdaterCache = new ConcurrentHashMap<>();

    /**
     * 1개의 위젯 layout rendering 수행
     */
    private static RemoteViews buildRemoteViews(Context context, int layout, String widgetName, int appWidgetId, boolean force) {
        /// Remote View 생성
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layout);

        /// 액션 처리
        try {
            // 버튼을 클릭하였을경우
            setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_WIDGET_UPDATE", R.id.widget_monthly_5x5_refresh_imageview, widgetName, appWidgetId);
            setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_PREV_MONTH", R.id.widget_monthly_5x5_prev_month_imagebutton, widgetName, appWidgetId);
            // The three ACTION_NONE targets end up sharing one PendingIntent, because their
            // intents are equal and use the same request code.
            setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_NONE", R.id.widget_monthly_5x5_top_view, widgetName, appWidgetId);
            setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_NONE", R.id.widget_monthly_5x5_year_textview, widgetName, appWidgetId);
            setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_NONE", R.id.widget_monthly_5x5_month_textview, widgetName, appWidgetId);
            setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_NEXT_MONTH", R.id.widget_monthly_5x5_next_month_imagebutton, widgetName, appWidgetId);

            setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_SELECT_CALENDAR", R.id.widget_monthly_5x5_calendar_layout, widgetName, appWidgetId);
            setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_MEMBER_DUTY", R.id.widget_monthly_5x5_member_duty_imagebutton, widgetName, appWidgetId);
            setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_GROUP_FORUM", R.id.widget_monthly_5x5_group_forum_imagebutton, widgetName, appWidgetId);
            setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_SETTING", R.id.widget_monthly_5x5_setting_imagebutton, widgetName, appWidgetId);
            setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_TODAY", R.id.widget_monthly_5x5_today_textview, widgetName, appWidgetId);
        } catch (Exception e) {
            // Any failure above, such as ClassNotFoundException from setClickAction, is recorded
            // with the widget name and id; bindings after the failing call are left unset, but the
            // calendar below is still rendered.
            String crashlyticsMessage = widgetName + " | setViewAction failed | appWidgetId:" + appWidgetId;
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException(crashlyticsMessage, e));
        }

        // The renderer is made only on the first build for this id, and its helper comes from
        // getWidgetHelper, so force only takes effect if no helper was cached yet; afterwards the
        // cached renderer is reused and update fills remoteViews in place.
        widgetUpdaterCache
                .computeIfAbsent(appWidgetId, key -> {
                    WidgetHelper newWidgetHelper = getWidgetHelper(widgetName, appWidgetId, force);

                    return new MonthlyWidgetRenderer2(context, newWidgetHelper);
                })
                .update(context, remoteViews, widgetName, appWidgetId);

        return remoteViews;
    }

    /**
     * {@code targetViewId} 클릭 시 {@code action} 을 처리하는 pendingIntent 를 sets 해준다.
     */
    private static void setClickAction(Context context, RemoteViews remoteViews, String action, int targetViewId, String widgetName, int appWidgetId) throws ClassNotFoundException {
        // The broadcast target is resolved from widgetName at run time, so widgetName must be a
        // fully qualified class name that can be loaded, or ClassNotFoundException is thrown.
        Intent intent = new Intent(context, Class.forName(widgetName));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setAction(action);

        // appWidgetId is the request code, so PendingIntents of different widgets stay distinct;
        // within one widget they are told apart by action.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.DEFAULT));
        remoteViews.setOnClickPendingIntent(targetViewId, pendingIntent);
    }

    public static String getCurrentDate(String widgetName, int appWidgetId) {
        WidgetHelper widgetHelper = getWidgetHelper(widgetName, appWidgetId);

        // The year is printed unpadded and month and day are zero-padded to two digits with no
        // separators, so month 3 and day 5 appear as "0305" after the year digits.
        String currentDate = String.format(Locale.US, "%d%02d%02d", widgetHelper.getYear(), widgetHelper.getMonth(), widgetHelper.getDay());
        return currentDate;
    }

    public static WidgetHelper getWidgetHelper(String widgetName, int appWidgetId) {
        // Delegates with force false, so callers that only read or move the date never trigger a
        // forced build.
        return getWidgetHelper(widgetName, appWidgetId, false);
    }

    public static @NonNull
    WidgetHelper getWidgetHelper(String widgetName, int appWidgetId, boolean force) {
        // Builds and caches the helper lazily; force reaches WidgetHelper.build only when the id
        // has no entry yet, and later calls return the cached helper whatever force is.
        return widgetHelperCache
                .computeIfAbsent(appWidgetId, key -> WidgetHelper.build(widgetName, appWidgetId, force));
    }

    public static boolean isInit(String widgetName, int appWidgetId) {
        // Reports only whether a helper is cached for this id; widgetName is not consulted.
        WidgetHelper cachedWidgetHelper = widgetHelperCache.get(appWidgetId);
        return cachedWidgetHelper != null;
    }

    public static void nextMonth(String widgetName, int appWidgetId) {
        // nextMonth and prevMonth only move the cached helper's date; updateCalendar must run
        // afterwards for the change to show.
        WidgetHelper widgetHelper = getWidgetHelper(widgetName, appWidgetId);
        widgetHelper.nextMonth();
    }

    /**
     * Hands set-up of this id to MonthlyWidgetWorker5x5 on WorkManager; the keys "widgetClassName"
     * and "appWidgetId" must match what doWork reads.
     */
    public static void preEnqueueWork(Context context, String widgetName, int appWidgetId) {
        // Data 구성하기
        Data data = new Data.Builder()
                .putString("widgetClassName", widgetName)
                .putInt("appWidgetId", appWidgetId)
                .build();

        // 1회성 작업으로 만들기
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MonthlyWidgetWorker5x5.class)
                .setInputData(data)
                .build();

        // 만들어진 1회성 작업을 enqueue 시켜주기
        WorkManager.getInstance(context).enqueue(request);

        DebugLog.log("MonthlyWidgetService5x5 | preEnqueueWork | enqueue!");
    }

    public static void prevMonth(String widgetName, int appWidgetId) {
        WidgetHelper widgetHelper = getWidgetHelper(widgetName, appWidgetId);
        widgetHelper.prevMonth();
    }

    /**
     * Resets every rendered widget to today through its renderer's helper; ids that have a helper
     * but no renderer are left unchanged, and nothing is redrawn here.
     */
    public static void today() {
        for (int appWidgetId : widgetUpdaterCache.keySet()) {
            MonthlyWidgetRenderer2 renderer = widgetUpdaterCache.get(appWidgetId);
            if (renderer == null) {
                continue;
            }

            WidgetHelper widgetHelper = renderer.getWidgetHelper();
            if (widgetHelper == null) {
                continue;
            }

            widgetHelper.today();
        }
    }

    public static void updateCalendar(Context context, String widgetName) {
        updateCalendar(context, widgetName, false);
    }

    public static void updateCalendar(Context context, String widgetName, boolean force) {
        // Covers all ids bound to the provider class; ids whose AppWidgetInfo is null are skipped,
        // and each id's failure is caught on its own so one widget that fails does not stop the
        // rest.
        ComponentName componentName = new ComponentName(context, widgetName);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        for (int appWidgetId : appWidgetIds) {
            if (appWidgetManager.getAppWidgetInfo(appWidgetId) == null) {
                continue;
            }

            try {
                RemoteViews remoteViews = buildRemoteViews(context, R.layout.widget_monthly_5x5, widgetName, appWidgetId, force);
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            } catch (Exception e) {
                String crashlyticsMessage = widgetName + " | updateCalendar failed | appWidgetId:" + appWidgetId;
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException(crashlyticsMessage, e));
            }
        }
    }

    /**
     * Resets only this id's helper, building it first if none is cached.
     */
    public static void today(String widgetName, int appWidgetId) {
        WidgetHelper widgetHelper = getWidgetHelper(widgetName, appWidgetId);
        widgetHelper.today();
    }

    /**
     * Single-id variant; it always builds with force false.
     */
    public static void updateCalendar(Context context, String widgetName, int appWidgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (appWidgetManager.getAppWidgetInfo(appWidgetId) == null) {
            return;
        }

        try {
            RemoteViews remoteViews = buildRemoteViews(context, R.layout.widget_monthly_5x5, widgetName, appWidgetId, false);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } catch (Exception e) {
            String crashlyticsMessage = widgetName + " | updateCalendar failed | appWidgetId:" + appWidgetId;
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException(crashlyticsMessage, e));
        }
    }

    /**
     * Package-private access so the worker can overwrite entries directly.
     */
    static Map getWidgetUpdaterCache() {
        return widgetUpdaterCache;
    }

    static Map getWidgetHelperCache() {
        return widgetHelperCache;
    }

    /**
     * 5x5 Widget 에서 사용하는 disposable work
     */
    public static class MonthlyWidgetWorker5x5 extends Worker {
        public MonthlyWidgetWorker5x5(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
            super(context, workerParameters);
        }

        @NonNull
        @Override
        public Result doWork() {
            DebugLog.log("MonthlyWidgetWorker5x5 | doWork");

            // data 파라서 가져오기
            String widgetName = getInputData().getString("widgetClassName");
            // 0 is the default when the key is absent and also equals
            // AppWidgetManager.INVALID_APPWIDGET_ID, so a missing id and an invalid id both end in
            // failure.
            int appWidgetId = getInputData().getInt("appWidgetId", 0);
            if (widgetName == null || appWidgetId == 0) {
                return Result.failure();
            }

            // 전달받은 매개변수를 활용해서 필요한 정보 chaching 하기
            WidgetHelper widgetHelper = WidgetHelper.build(widgetName, appWidgetId);
            // put rather than computeIfAbsent: a fresh helper replaces any cached one, so the
            // worker always resets this id's state.
            MonthlyWidgetService5x5.getWidgetHelperCache().put(appWidgetId, widgetHelper);

            // 남은 것 처리
            Context applicationContext = getApplicationContext();
            MonthlyWidgetRenderer2 widgetUpdater = new MonthlyWidgetRenderer2(applicationContext, widgetHelper);

            // Both maps now hold the same new helper for this id; the redraw that follows covers
            // every widget of the class, not only this one.
            MonthlyWidgetService5x5.getWidgetUpdaterCache().put(appWidgetId, widgetUpdater);
            MonthlyWidgetService5x5.updateCalendar(applicationContext, widgetName);

            DebugLog.log("MonthlyWidgetWorker5x5 | doWork | Success!");

            // 모두 성공적으로 처리 되었단 의미.
            return Result.success();
        }
    }
}
