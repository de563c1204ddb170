/*
 * Holds calendar state for each 4x4 monthly duty widget in two static maps keyed by appWidgetId: a
 * WidgetHelper for the shown date and a MonthlyDutyCalendarWidget that draws it into RemoteViews.
 * It pushes those views through AppWidgetManager. Helpers are created lazily via computeIfAbsent
 * or by the nested Worker, which WorkManager runs after preEnqueueWork; the worker replaces both
 * map entries and then redraws every widget of the class. The navigation methods only change
 * helper state, and the caller must redraw afterwards. buildViews wires each button to a broadcast
 * back to the provider class named by componentClassName, with the action string naming the
 * button.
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

public class MonthlyDutyCalendarWidgetService4x4 {
    /**
     * Keyed by appWidgetId alone; the class name is not part of the key. Being a
     * ConcurrentHashMap, it can be read and filled from the provider's executor thread and the
     * WorkManager thread at the same time.
     */
    private static final Map<Integer, WidgetHelper> widgetHelpers = new ConcurrentHashMap<>();
    /**
     * Each renderer keeps the helper it was built with. Replacing only the widgetHelpers entry
     * would leave the renderer drawing the old helper, which is why the worker replaces both
     * entries together.
     */
    private static final Map<Integer, MonthlyDutyCalendarWidget> updaters = new ConcurrentHashMap<>();

    //region private - buildViews
    private static RemoteViews buildViews(Context context, int layoutId, String componentClassName, int appWidgetId, boolean isSetAdapter) {
        // A fresh RemoteViews is built on every redraw, so the click intents and the calendar
        // contents are all set again each time.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);

        try {
            // 뷰 액션(setOnClickPendingIntent 등) 설정 시 발생할 수 있는 예외(ClassNotFoundException 등) 처리
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_PREV_MONTH", R.id.widget_monthly_duty_calendar_4x4_prev_month_imagebutton, componentClassName, appWidgetId);
            // The header image and the year and month labels get a broadcast carrying ACTION_NONE
            // rather than no click intent at all.
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_NONE", R.id.widget_monthly_duty_calendar_4x4_top_imageview, componentClassName, appWidgetId);
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_NONE", R.id.widget_monthly_duty_calendar_4x4_year_textview, componentClassName, appWidgetId);
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_NONE", R.id.widget_monthly_duty_calendar_4x4_month_textview, componentClassName, appWidgetId);
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_NEXT_MONTH", R.id.widget_monthly_duty_calendar_4x4_next_month_imagebutton, componentClassName, appWidgetId);
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_SELECT_CALENDAR", R.id.widget_monthly_duty_calendar_4x4_calendar_layout, componentClassName, appWidgetId);
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_GROUP_FORUM", R.id.widget_monthly_duty_calendar_4x4_group_forum_imagebutton, componentClassName, appWidgetId);
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_SETTING", R.id.widget_monthly_duty_calendar_4x4_setting_imagebutton, componentClassName, appWidgetId);
            setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_TODAY", R.id.widget_monthly_duty_calendar_4x4_today_textview, componentClassName, appWidgetId);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(
                    new RuntimeException(componentClassName + " | " + "setViewAction failed | appWidgetId:" + appWidgetId, e));
        }

        // The renderer, and if needed its helper, is created only the first time an id is drawn.
        // After that, isSetAdapter has no effect, because both computeIfAbsent calls find an
        // existing entry.
        updaters.computeIfAbsent(appWidgetId, k -> {
            WidgetHelper widgetHelper = getWidgetHelper(componentClassName, appWidgetId, isSetAdapter);
            return new MonthlyDutyCalendarWidget(context, widgetHelper);

        }).update(context, remoteViews, componentClassName, appWidgetId);


        return remoteViews;
    }

    private static void setClickIntent(Context context, RemoteViews remoteViews, String action, int viewId, String componentClassName, int appWidgetId) throws ClassNotFoundException {
        // Class.forName makes the intent explicit to the provider class named by
        // componentClassName. An unknown name throws ClassNotFoundException into buildViews'
        // catch.
        Intent intent = new Intent(context, Class.forName(componentClassName));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setAction(action);
        // The request code is the widget id, so the intents of different widgets stay separate.
        // Within one widget, the buttons differ by action string, so each keeps its own
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.DEFAULT));
        remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
    }
    //endregion

    //region public - getCurrentDate/getWidgetHelper/nextMonth/prevMonth/today/updateCalendar
    public static String getCurrentDate(String componentClassName, int appWidgetId) {
        WidgetHelper widgetHelper = getWidgetHelper(componentClassName, appWidgetId);
        // Formats the helper's year, then month and day each padded to two digits. Locale.US keeps
        // the digits ASCII whatever the device locale.
        return String.format(Locale.US, "%d%02d%02d", widgetHelper.getYear(), widgetHelper.getMonth(), widgetHelper.getDay());
    }

    public static WidgetHelper getWidgetHelper(String componentClassName, int appWidgetId) {
        // The false flag matters only if this call is the one that creates the helper.
        return getWidgetHelper(componentClassName, appWidgetId, false);
    }

    public static void nextMonth(String componentClassName, int appWidgetId) {
        WidgetHelper widgetHelper = getWidgetHelper(componentClassName, appWidgetId);
        // Changes the shown month only; nothing is redrawn until updateCalendar is called.
        widgetHelper.nextMonth();
    }

    public static void prevMonth(String componentClassName, int appWidgetId) {
        WidgetHelper widgetHelper = getWidgetHelper(componentClassName, appWidgetId);
        widgetHelper.prevMonth();
    }

    public static boolean isInit(String componentClassName, int appWidgetId) {
        // The class name is ignored. The result is true once any helper exists for the id, whether
        // the worker or a lazy computeIfAbsent created it.
        return widgetHelpers.get(appWidgetId) != null;
    }

    /**
     * 'MonthlyDutyCalendarWidgetWorker4x4' 워커부터 실행하도록 설정
     */
    public static void preEnqueueWork(Context context, String componentClassName, int appWidgetId) {
        // These keys must match the ones read in the worker's doWork; an id of 0 is rejected
        // there.
        Data data = new Data.Builder()
                .putString("widgetClassName", componentClassName)
                .putInt("appWidgetId", appWidgetId)
                .build();

        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(MonthlyDutyCalendarWidgetWorker4x4.class)
                .setInputData(data)
                .build();

        // Each call enqueues a separate request with no uniqueness, so callers check isInit first
        // to avoid queueing more work for an initialized id.
        WorkManager.getInstance(context).enqueue(workRequest);

        DebugLog.log("MonthlyDutyCalendarWidgetService4x4 | preEnqueueWork | enqueue!");
    }

    public static void today() {
        // Resets the helper held by each renderer, so a widget that has a helper but no renderer
        // yet is not reset here. The null checks cover a get that returns nothing while iterating
        // the live map.
        for (Integer key : updaters.keySet()) {
            MonthlyDutyCalendarWidget widget = updaters.get(key);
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
     * Creates the helper if missing, then moves it to today; the caller redraws.
     */
    public static void today(String componentClassName, int appWidgetId) {
        WidgetHelper widgetHelper = getWidgetHelper(componentClassName, appWidgetId);
        widgetHelper.today();
    }

    public static void updateCalendar(Context context, String componentClassName) {
        updateCalendar(context, componentClassName, false);
    }

    /**
     * Redraws one widget with isSetAdapter false. An id the manager no longer knows returns null
     * info and is skipped.
     */
    public static void updateCalendar(Context context, String componentClassName, int appWidgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // 위젯 존재 여부 사전 확인
        if (appWidgetManager.getAppWidgetInfo(appWidgetId) == null) {
            return;
        }

        try {
            RemoteViews remoteViews = buildViews(context, R.layout.widget_monthly_duty_calendar_4x4, componentClassName, appWidgetId, false);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

        } catch (Exception e) {
            // Failures are recorded, not rethrown, so the caller's guard release in its finally
            // block still runs normally.
            FirebaseCrashlytics.getInstance().recordException(
                    new RuntimeException(componentClassName + " | updateCalendar failed | appWidgetId:" + appWidgetId, e));
        }

    }
    //endregion

    //region public - updateCalendar/getWidgetHelper
    public static WidgetHelper getWidgetHelper(String componentClassName, int appWidgetId, boolean setAdapter) {
        // computeIfAbsent is atomic per key, so concurrent callers for one id share a single
        // helper. setAdapter is used only when the helper is built.
        return widgetHelpers.computeIfAbsent(appWidgetId, k -> {
            return WidgetHelper.build(componentClassName, appWidgetId, setAdapter);
        });
    }

    public static void updateCalendar(Context context, String componentClassName, boolean isSetAdapter) {
        ComponentName thisWidget = new ComponentName(context, componentClassName);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Covers every id currently bound to the provider class. Ids with null info are skipped,
        // and one widget's failure is caught so the loop continues.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        for (int appWidgetId : appWidgetIds) {
            // 위젯 존재 여부 사전 확인
            if (appWidgetManager.getAppWidgetInfo(appWidgetId) == null) {
                continue;
            }

            try {
                RemoteViews remoteViews = buildViews(context, R.layout.widget_monthly_duty_calendar_4x4, componentClassName, appWidgetId, isSetAdapter);
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(
                        new RuntimeException(componentClassName + " | updateCalendar failed | appWidgetId:" + appWidgetId, e));
            }
        }
    }
    //endregion


    //region worker
    public static class MonthlyDutyCalendarWidgetWorker4x4 extends Worker {

        public MonthlyDutyCalendarWidgetWorker4x4(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @NonNull
        @Override
        public Result doWork() {
            // Reads the keys written by preEnqueueWork. A missing class name or an id of 0 ends
            // with Result.failure, which WorkManager does not retry.
            String widgetClassName = getInputData().getString("widgetClassName");
            int appWidgetId = getInputData().getInt("appWidgetId", 0);

            if (widgetClassName == null || appWidgetId == 0) {
                return Result.failure();
            }

            // Builds the helper without the setAdapter flag and overwrites any helper that was
            // built lazily. A new renderer is then made around this exact helper.
            WidgetHelper widgetHelper = WidgetHelper.build(widgetClassName, appWidgetId);
            widgetHelpers.put(appWidgetId, widgetHelper);

            MonthlyDutyCalendarWidget widget = new MonthlyDutyCalendarWidget(getApplicationContext(), widgetHelper);
            updaters.put(appWidgetId, widget);

            // Redraws every widget of the class, not only this id, and does so without
            // WidgetUpdateGuard.
            updateCalendar(getApplicationContext(), widgetClassName);

            DebugLog.log("MonthlyDutyCalendarWidgetWorker4x4 | doWork | Success!");

            return Result.success();
        }
    }
    //endregion

    static Map getUpdaters() {
        // Returns the live map itself as a raw Map, not a copy, to other classes in this package.
        return updaters;
    }

    static Map getWidgetHelpers() {
        return widgetHelpers;
    }


}
