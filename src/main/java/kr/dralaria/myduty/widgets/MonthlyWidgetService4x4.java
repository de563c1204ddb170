/*
 * Keeps per-widget calendar state for the 4x4 monthly widget and renders it. Two concurrent maps
 * keyed by widget id hold a WidgetHelper with the shown date and a MonthlyWidgetRenderer built
 * around that helper. Navigation methods change a widget's helper, and the updateCalendar
 * overloads then build fresh RemoteViews and push them through AppWidgetManager. Those views carry
 * click intents that broadcast back to the provider class. Widgets without state are set up by
 * MonthlyWidgetWorker4x4, which preEnqueueWork schedules through WorkManager; the worker stores a
 * new helper and renderer and redraws the whole class.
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

public class MonthlyWidgetService4x4 {

    /**
     * Keyed only by widget id; the class name is used only when a helper must be built.
     */
    private static final Map<Integer, WidgetHelper> widgetHelpers = new ConcurrentHashMap<>();
    /**
     * Renderer per widget id, each built around the WidgetHelper for the same id; today() reaches
     * helpers through this map.
     */
    private static final Map<Integer, MonthlyWidgetRenderer> viewHolders = new ConcurrentHashMap<>();

    static Map<Integer, MonthlyWidgetRenderer> getViewHolders() {
        return viewHolders;
    }

    static Map<Integer, WidgetHelper> getWidgetHelpers() {
        return widgetHelpers;
    }

    /**
     * Wires every tap target, then fetches or creates the widget's renderer and lets it fill in
     * the calendar views before the caller pushes them.
     */
    private static RemoteViews buildRemoteViews(Context context, int layoutId, String widgetClassName, int appWidgetId, boolean isDateChanged) {
        var remoteViews = new RemoteViews(context.getPackageName(), layoutId);

        try {
            // Each tap target broadcasts its own action, together with this widget's id, to the
            // provider class that handleAction switches on.
            setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_WIDGET_UPDATE", R.id.widget_monthly_4x4_refresh_imageview, widgetClassName, appWidgetId);

            {
                setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_PREV_MONTH", R.id.widget_monthly_4x4_prev_month_imagebutton, widgetClassName, appWidgetId);

                // The header views get an action that the provider's switch has no case for, so
                // taps on them are only logged and finished.
                setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_NONE", R.id.widget_monthly_4x4_top_view, widgetClassName, appWidgetId);
                setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_NONE", R.id.widget_monthly_4x4_year_textview, widgetClassName, appWidgetId);
                setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_NONE", R.id.widget_monthly_4x4_month_textview, widgetClassName, appWidgetId);

                setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_NEXT_MONTH", R.id.widget_monthly_4x4_next_month_imagebutton, widgetClassName, appWidgetId);
            }

            setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_SELECT_CALENDAR", R.id.widget_monthly_4x4_calendar_layout, widgetClassName, appWidgetId);
            setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_SETTING", R.id.widget_monthly_4x4_setting_imagebutton, widgetClassName, appWidgetId);
            setClickAction(context, remoteViews, "kr.dralaria.myduty.ACTION_TODAY", R.id.widget_monthly_4x4_today_textview, widgetClassName, appWidgetId);
        } catch (Exception e) {
            // If wiring fails, the exception is reported and rendering still continues. Targets
            // after the failing call are left without a click action.
            var exception = new RuntimeException(widgetClassName + " | setViewAction failed | appWidgetId:" + appWidgetId, e);
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

        // computeIfAbsent builds the renderer only the first time an id is seen, so isDateChanged
        // affects a widget's helper only when it is created on this path.
        var holder = viewHolders.computeIfAbsent(appWidgetId, key -> {
            var widgetHelper = MonthlyWidgetService4x4.getWidgetHelper(widgetClassName, appWidgetId, isDateChanged);
            return new MonthlyWidgetRenderer(context, widgetHelper);
        });
        holder.update(context, remoteViews, widgetClassName, appWidgetId);
        return remoteViews;
    }

    private static void setClickAction(Context context, RemoteViews remoteViews, String action, int viewId, String widgetClassName, int appWidgetId) throws ClassNotFoundException {
        // Class.forName turns the class name into an explicit broadcast target; it throws
        // ClassNotFoundException if no such class exists.
        var intent = new Intent(context, Class.forName(widgetClassName));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setAction(action);
        // The request code is the widget id, and each view uses a different action. Together these
        // give a separate PendingIntent for every widget and view pair.
        var pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent,
                PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.DEFAULT));
        remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
    }

    public static String getCurrentDate(String widgetClassName, int appWidgetId) {
        var widgetHelper = getWidgetHelper(widgetClassName, appWidgetId);
        // The month and day are zero-padded to two digits (3 becomes "03") and the year is printed
        // unpadded. A missing helper is created first.
        return String.format(Locale.US, "%d%02d%02d", widgetHelper.getYear(), widgetHelper.getMonth(), widgetHelper.getDay());
    }

    public static WidgetHelper getWidgetHelper(String widgetClassName, int appWidgetId) {
        return getWidgetHelper(widgetClassName, appWidgetId, false);
    }

    public static boolean isInit(String widgetClassName, int appWidgetId) {
        // Only the helper map is checked; the class name parameter is not used.
        var widgetHelper = widgetHelpers.get(appWidgetId);
        return widgetHelper != null;
    }

    public static void nextMonth(String widgetClassName, int appWidgetId) {
        var widgetHelper = getWidgetHelper(widgetClassName, appWidgetId);
        widgetHelper.nextMonth();
    }

    public static void preEnqueueWork(Context context, String widgetClassName, int appWidgetId) {
        // Each call enqueues a separate one-time request carrying the class name and id that the
        // worker reads back.
        var inputData = new Data.Builder()
                .putString("widgetClassName", widgetClassName)
                .putInt("appWidgetId", appWidgetId)
                .build();
        var requestBuilder = new OneTimeWorkRequest.Builder(MonthlyWidgetWorker4x4.class)
                .setInputData(inputData);
        WorkManager.getInstance(context)
                .enqueue(requestBuilder.build());
        DebugLog.log("MonthlyWidgetService4x4 | preEnqueueWork | enqueue!");
    }

    public static void prevMonth(String widgetClassName, int appWidgetId) {
        var widgetHelper = getWidgetHelper(widgetClassName, appWidgetId);
        widgetHelper.prevMonth();
    }

    public static void today() {
        // Iterates over the renderers, not the helper map, and calls today() on the helper held by
        // each cached renderer.
        for (var appWidgetId : viewHolders.keySet()) {
            var holder = viewHolders.get(appWidgetId);
            // An entry removed between the key iteration and this get returns null and is skipped.
            if (holder == null) {
                continue;
            }

            var widgetHelper = holder.getWidgetHelper();
            if (widgetHelper == null) {
                continue;
            }

            widgetHelper.today();
        }
    }

    public static void updateCalendar(Context context, String widgetClassName) {
        updateCalendar(context, widgetClassName, false);
    }

    public static WidgetHelper getWidgetHelper(String widgetClassName, int appWidgetId, boolean isDateChanged) {
        // ConcurrentHashMap.computeIfAbsent builds at most one helper per id, even with concurrent
        // callers.
        var widgetHelper = widgetHelpers.computeIfAbsent(appWidgetId, key -> WidgetHelper.build(widgetClassName, appWidgetId, isDateChanged));
        return widgetHelper;
    }

    public static void updateCalendar(Context context, String widgetClassName, boolean isDateChanged) {
        var componentName = new ComponentName(context, widgetClassName);
        var appWidgetManager = AppWidgetManager.getInstance(context);
        // Every id bound to the provider class is redrawn, each with the same isDateChanged flag.
        var allAppWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        for (var appWidgetId : allAppWidgetIds) {
            // Ids with no provider info from AppWidgetManager are skipped.
            if (appWidgetManager.getAppWidgetInfo(appWidgetId) == null) {
                continue;
            }

            // Failures are caught per widget, so one broken widget does not stop the rest from
            // being redrawn.
            try {
                var remoteViews = buildRemoteViews(context, R.layout.widget_monthly_4x4, widgetClassName, appWidgetId, isDateChanged);
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            } catch (Exception e) {
                var exception = new RuntimeException(widgetClassName + " | updateCalendar failed | appWidgetId:" + appWidgetId, e);
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }
    }

    public static void today(String widgetClassName, int appWidgetId) {
        var widgetHelper = getWidgetHelper(widgetClassName, appWidgetId);
        widgetHelper.today();
    }

    public static void updateCalendar(Context context, String widgetClassName, int appWidgetId) {
        var appWidgetManager = AppWidgetManager.getInstance(context);
        // A widget with no provider info returns early without rendering.
        if (appWidgetManager.getAppWidgetInfo(appWidgetId) == null) {
            return;
        }

        try {
            // Single-widget redraws always pass false, so a helper created here is never marked as
            // date-changed.
            var remoteViews = buildRemoteViews(context, R.layout.widget_monthly_4x4, widgetClassName, appWidgetId, false);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } catch (Exception e) {
            var exception = new RuntimeException(widgetClassName + " | updateCalendar failed | appWidgetId:" + appWidgetId, e);
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    public static class MonthlyWidgetWorker4x4 extends Worker {

        public MonthlyWidgetWorker4x4(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @NonNull
        @Override
        public Result doWork() {
            DebugLog.log("MonthlyWidgetWorker4x4 | doWork");

            var widgetClassName = getInputData().getString("widgetClassName");
            // A missing id reads as 0, the same value as INVALID_APPWIDGET_ID.
            var appWidgetId = getInputData().getInt("appWidgetId", 0);

            // Bad input ends the work with failure.
            if (widgetClassName == null || appWidgetId == 0) {
                return Result.failure();
            }

            // Puts both entries unconditionally, replacing any helper or renderer that already
            // exists for this id.
            var widgetHelper = WidgetHelper.build(widgetClassName, appWidgetId);
            MonthlyWidgetService4x4.getWidgetHelpers().put(appWidgetId, widgetHelper);
            var holder = new MonthlyWidgetRenderer(getApplicationContext(), widgetHelper);
            MonthlyWidgetService4x4.getViewHolders().put(appWidgetId, holder);
            // Redraws every widget of the class, not only the one this request was for.
            MonthlyWidgetService4x4.updateCalendar(getApplicationContext(), widgetClassName);

            DebugLog.log("MonthlyWidgetWorker4x4 | doWork | Success!");
            return Result.success();
        }
    }
}
