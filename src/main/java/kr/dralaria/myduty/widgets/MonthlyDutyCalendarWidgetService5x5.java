/*
 * Keeps calendar state for each 5x5 monthly duty widget in two static maps keyed by appWidgetId: a
 * WidgetHelper that tracks the shown date and a MonthlyCalendarWidgetRenderer that draws it into
 * RemoteViews. Built views are pushed through AppWidgetManager. MonthlyDutyCalendarWidget5x5 calls
 * these methods from its executor thread, and the nested Worker, queued by preEnqueueWork, fills
 * both maps and then redraws every widget of the class. Navigation calls only move helper state,
 * so the provider redraws after each one. buildViews wires ten tappable views to broadcasts back
 * to the provider class, and the provider's switch tells them apart by action string.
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

public class MonthlyDutyCalendarWidgetService5x5 {
    /**
     * Keyed by appWidgetId only, so componentClassName never separates entries. The provider's
     * executor thread and the WorkManager thread both read and write it, hence the
     * ConcurrentHashMap.
     */
    private static final Map<Integer, WidgetHelper> widgetHelpers = new ConcurrentHashMap<>();
    /**
     * A renderer holds the helper it was created with. Both maps must point at the same helper per
     * id, or navigation would move a helper that the renderer does not draw.
     */
    private static final Map<Integer, MonthlyCalendarWidgetRenderer> updaters = new ConcurrentHashMap<>();

    //region private - buildViews
    private static RemoteViews buildViews(Context context, int layoutId, String componentClassName, int appWidgetId, boolean isSetAdapter) {
        // A new RemoteViews is built per redraw, so every click intent and the calendar content
        // are applied again each time.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);

        // If one setClickIntent call throws, the views after it in this list get no intent for
        // this redraw, but the calendar below is still drawn and pushed.
        try {
            // 뷰 액션(setOnClickPendingIntent 등) 설정 시 발생할 수 있는 예외(ClassNotFoundException 등) 처리
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_PREV_MONTH", R.id.widget_monthly_duty_calendar_5x5_prev_month_imagebutton, componentClassName, appWidgetId);
            // The header image and the year and month labels broadcast ACTION_NONE, which the 5x5
            // provider's switch has no case for.
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_NONE", R.id.widget_monthly_duty_calendar_5x5_top_imageview, componentClassName, appWidgetId);
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_NONE", R.id.widget_monthly_duty_calendar_5x5_year_textview, componentClassName, appWidgetId);
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_NONE", R.id.widget_monthly_duty_calendar_5x5_month_textview, componentClassName, appWidgetId);
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_NEXT_MONTH", R.id.widget_monthly_duty_calendar_5x5_next_month_imagebutton, componentClassName, appWidgetId);
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_SELECT_CALENDAR", R.id.widget_monthly_duty_calendar_5x5_calendar_layout, componentClassName, appWidgetId);
            // The member-duty button makes the provider open the member duty screen for the date
            // currently shown in this widget.
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_MEMBER_DUTY", R.id.widget_monthly_duty_calendar_5x5_member_duty_imagebutton, componentClassName, appWidgetId);
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_GROUP_FORUM", R.id.widget_monthly_duty_calendar_5x5_group_forum_imagebutton, componentClassName, appWidgetId);
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_SETTING", R.id.widget_monthly_duty_calendar_5x5_setting_imagebutton, componentClassName, appWidgetId);
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_TODAY", R.id.widget_monthly_duty_calendar_5x5_today_textview, componentClassName, appWidgetId);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(
                    new RuntimeException(componentClassName + " | " + "setViewAction failed | appWidgetId:" + appWidgetId, e));
        }

        // The renderer, and with it possibly the helper, is created only on the first draw of an
        // id. Later calls reuse it, so isSetAdapter only counts when the helper is built here.
        updaters.computeIfAbsent(appWidgetId, k -> {
            WidgetHelper widgetHelper = getWidgetHelper(componentClassName, appWidgetId, isSetAdapter);
            return new MonthlyCalendarWidgetRenderer(context, widgetHelper);

        }).update(context, remoteViews, componentClassName, appWidgetId);


        return remoteViews;
    }

    private static void setClickIntent(Context context, RemoteViews remoteViews, String action, int viewId, String componentClassName, int appWidgetId) throws ClassNotFoundException {
        // The broadcast is explicit to the class named by componentClassName. If that name cannot
        // be loaded, ClassNotFoundException lands in buildViews' catch.
        Intent intent = new Intent(context, Class.forName(componentClassName));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setAction(action);
        // Using the widget id as request code keeps the PendingIntents of different widgets apart.
        // The buttons of one widget stay distinct through their action strings.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.DEFAULT));
        remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
    }
    //endregion

    //region public - getCurrentDate/getWidgetHelper/nextMonth/prevMonth/today/updateCalendar
    public static String getCurrentDate(String componentClassName, int appWidgetId) {
        WidgetHelper widgetHelper = getWidgetHelper(componentClassName, appWidgetId);
        // Formats the year unpadded, then month and day padded to two digits. Locale.US keeps
        // ASCII digits, and the provider stores this string before opening the app.
        return String.format(Locale.US, "%d%02d%02d", widgetHelper.getYear(), widgetHelper.getMonth(), widgetHelper.getDay());
    }

    public static WidgetHelper getWidgetHelper(String componentClassName, int appWidgetId) {
        // Passes false, which only matters if this call ends up creating the helper.
        return getWidgetHelper(componentClassName, appWidgetId, false);
    }

    public static void nextMonth(String componentClassName, int appWidgetId) {
        WidgetHelper widgetHelper = getWidgetHelper(componentClassName, appWidgetId);
        // Moves the helper forward one month; the caller must redraw for the change to show.
        widgetHelper.nextMonth();
    }

    public static void prevMonth(String componentClassName, int appWidgetId) {
        WidgetHelper widgetHelper = getWidgetHelper(componentClassName, appWidgetId);
        widgetHelper.prevMonth();
    }

    public static boolean isInit(String componentClassName, int appWidgetId) {
        // Ignores componentClassName. The result is true once a helper exists for the id, whether
        // the worker or computeIfAbsent made it.
        return widgetHelpers.get(appWidgetId) != null;
    }

    /**
     * 'MonthlyDutyCalendarWidgetWorker5x5' 워커부터 실행하도록 설정
     */
    public static void preEnqueueWork(Context context, String componentClassName, int appWidgetId) {
        // Key names must match those read in doWork, where a missing class name or an id of 0
        // fails the work.
        Data data = new Data.Builder()
                .putString("widgetClassName", componentClassName)
                .putInt("appWidgetId", appWidgetId)
                .build();

        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(MonthlyDutyCalendarWidgetWorker5x5.class)
                .setInputData(data)
                .build();

        // Each call enqueues a separate request; nothing here deduplicates, so the provider checks
        // isInit before calling.
        WorkManager.getInstance(context).enqueue(workRequest);

        DebugLog.log("MonthlyDutyCalendarWidgetService5x5 | preEnqueueWork | enqueue!");
    }

    public static void today() {
        // Resets only helpers reachable through a renderer; an id with a helper but no renderer
        // keeps its date. The null checks guard a get that returns nothing while the live map is
        // being iterated.
        for (Integer key : updaters.keySet()) {
            MonthlyCalendarWidgetRenderer widget = updaters.get(key);
            if (widget == null) {
                continue;
            }

            WidgetHelper widgetHelper = widget.getWidgetHelper();
            if (widgetHelper == null) {
                continue;
            }

            widgetHelper.today();
        }
    }

    /**
     * Creates the helper if absent, then moves it to today; the redraw is the caller's job.
     */
    public static void today(String componentClassName, int appWidgetId) {
        WidgetHelper widgetHelper = getWidgetHelper(componentClassName, appWidgetId);
        widgetHelper.today();
    }

    public static void updateCalendar(Context context, String componentClassName) {
        updateCalendar(context, componentClassName, false);
    }

    /**
     * Redraws a single widget with isSetAdapter false. Null provider info means the id is no
     * longer bound, so nothing is drawn.
     */
    public static void updateCalendar(Context context, String componentClassName, int appWidgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // 위젯 존재 여부 사전 확인
        if (appWidgetManager.getAppWidgetInfo(appWidgetId) == null) {
            return;
        }

        try {
            RemoteViews remoteViews = buildViews(context, R.layout.widget_monthly_duty_calendar_5x5, componentClassName, appWidgetId, false);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

        } catch (Exception e) {
            // Errors are recorded rather than rethrown, so the provider's guard is released
            // through its normal finally path.
            FirebaseCrashlytics.getInstance().recordException(
                    new RuntimeException(componentClassName + " | updateCalendar failed | appWidgetId:" + appWidgetId, e));
        }
    }
    //endregion

    //region public - updateCalendar/getWidgetHelper
    public static WidgetHelper getWidgetHelper(String componentClassName, int appWidgetId, boolean setAdapter) {
        // computeIfAbsent builds at most one helper per id even under concurrent calls. setAdapter
        // is consulted only on that first build.
        return widgetHelpers.computeIfAbsent(appWidgetId, k -> {
            return WidgetHelper.build(componentClassName, appWidgetId, setAdapter);
        });
    }

    public static void updateCalendar(Context context, String componentClassName, boolean isSetAdapter) {
        ComponentName thisWidget = new ComponentName(context, componentClassName);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // Lists every id bound to this provider class. Each id is checked for info, and a failure
        // on one widget is caught so the rest still update.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        for (int appWidgetId : appWidgetIds) {
            // 위젯 존재 여부 사전 확인
            if (appWidgetManager.getAppWidgetInfo(appWidgetId) == null) {
                continue;
            }

            try {
                RemoteViews remoteViews = buildViews(context, R.layout.widget_monthly_duty_calendar_5x5, componentClassName, appWidgetId, isSetAdapter);
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(
                        new RuntimeException(componentClassName + " | updateCalendar failed | appWidgetId:" + appWidgetId, e));
            }
        }
    }
    //endregion


    //region worker
    public static class MonthlyDutyCalendarWidgetWorker5x5 extends Worker {

        public MonthlyDutyCalendarWidgetWorker5x5(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @NonNull
        @Override
        public Result doWork() {
            // Worker 스레드 (백그라운드)

            String widgetClassName = getInputData().getString("widgetClassName");
            // An id of 0 here means the input had no id, which matches the 0 default used for a
            // missing extra.
            int appWidgetId = getInputData().getInt("appWidgetId", 0);

            if (widgetClassName == null || appWidgetId == 0) {
                return Result.failure();
            }

            // Builds the helper without the setAdapter flag and overwrites any lazily built helper
            // for this id. The renderer is then made around this exact instance, so both maps
            // agree.
            WidgetHelper widgetHelper = WidgetHelper.build(widgetClassName, appWidgetId);
            widgetHelpers.put(appWidgetId, widgetHelper);

            MonthlyCalendarWidgetRenderer widget = new MonthlyCalendarWidgetRenderer(getApplicationContext(), widgetHelper);
            updaters.put(appWidgetId, widget);

            // Redraws every widget of the class, not only this id, and does so outside
            // WidgetUpdateGuard.
            updateCalendar(getApplicationContext(), widgetClassName);

            DebugLog.log("MonthlyDutyCalendarWidgetWorker5x5 | doWork | Success!");

            // Success is returned even if single widgets failed inside updateCalendar, since those
            // errors are caught and recorded there.
            return Result.success();
        }
    }
    //endregion

    static Map getUpdaters() {
        // Returns the live static map as a raw Map, not a copy, to other classes in this package.
        return updaters;
    }

    static Map getWidgetHelpers() {
        return widgetHelpers;
    }

}
