/*
 * Receives broadcasts for the 4x4 monthly duty widget and runs each one on a single background
 * thread. onReceive keeps the broadcast alive with goAsync and hands the action to handleAction on
 * the shared executor, and handleAction releases the broadcast when it is done. Redraws go through
 * MonthlyWidgetService4x4 inside WidgetUpdateGuard begin/end pairs, keyed by class name plus
 * either a widget id or -1 for the whole class. Screen launches are posted back to the main
 * thread. onUpdate enqueues setup work for widgets the service has no state for, and schedules a
 * daily refresh when WidgetDailyUpdateHelper asks for one.
 */
package kr.dralaria.myduty.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import widgetupdate.UpdateInProgressException;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.enums.WidgetTypeEnum;
import kr.dralaria.myduty.helpers.ActiveWidgetsHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.WidgetDailyUpdateHelper;

public class MonthlyWidget4x4 extends AppWidgetProvider {

    /**
     * handleAction runs on the executor thread, so activity launches are posted through this
     * main-looper handler.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static, so every instance of this provider shares one worker thread. Broadcast actions and
     * daily refreshes run one at a time, in the order they were submitted, and never on the main
     * thread.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The runtime class name builds the ComponentName for widget id lookups and is the key passed
     * to the service and to WidgetUpdateGuard.
     */
    private final String className = getClass().getName();

    /**
     * Used only after an action fails: it re-runs initialization for every widget id bound to this
     * provider.
     */
    private void initAllWidgets(Context context) {
        var componentName = new ComponentName(context, className);
        var allWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName);
        initWidgets(context, allWidgetIds);
    }

    private void initWidgets(Context context, int[] appWidgetIds) {
        for (var appWidgetId : appWidgetIds) {
            // Widgets the service already knows are left alone; each of the others gets a
            // background work request that builds its state.
            if (!MonthlyWidgetService4x4.isInit(className, appWidgetId)) {
                MonthlyWidgetService4x4.preEnqueueWork(context, className, appWidgetId);
            }
        }
    }

    private void openSettings(Context context, int appWidgetId) {
        WidgetMonthlySettingActivity.startActivity(context, appWidgetId, className);
    }

    /**
     * Unknown actions match no case and fall straight through to finish; this includes the no-op
     * action the service sets on header views.
     */
    private void handleAction(String action, int appWidgetId, Context context, BroadcastReceiver.PendingResult pendingResult) {
        try {
            switch (action) {
                // Daily alarm: every cached calendar is moved back to today first, then the whole
                // class is redrawn with forced set to true.
                case "kr.dralaria.myduty.ACTION_DAILY_ALARM" -> {
                    MonthlyWidgetService4x4.today();
                    updateByClassGuarded(context, className, true);
                }
                // super.onReceive has already routed this action to onUpdate; this case also
                // redraws every widget of the class.
                case AppWidgetManager.ACTION_APPWIDGET_UPDATE -> updateByClass(context, className);
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE", "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_SETTING_SAVED" -> {
                    // The extra defaults to INVALID_APPWIDGET_ID, which is 0, so a broadcast with
                    // no id refreshes the whole class instead of one widget.
                    if (appWidgetId != 0) {
                        updateWidget(context, className, appWidgetId);
                    } else {
                        updateByClass(context, className);
                    }
                }
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_APP_CLOSE" -> updateByClass(context, className);
                // The stored month changes before the redraw, so the redraw shows the new month;
                // only the tapped widget is redrawn.
                case "kr.dralaria.myduty.ACTION_PREV_MONTH" -> {
                    MonthlyWidgetService4x4.prevMonth(className, appWidgetId);
                    updateWidget(context, className, appWidgetId);
                }
                case "kr.dralaria.myduty.ACTION_NEXT_MONTH" -> {
                    MonthlyWidgetService4x4.nextMonth(className, appWidgetId);
                    updateWidget(context, className, appWidgetId);
                }
                case "kr.dralaria.myduty.ACTION_TODAY" -> {
                    MonthlyWidgetService4x4.today(className, appWidgetId);
                    updateWidget(context, className, appWidgetId);
                }
                case "kr.dralaria.myduty.ACTION_SETTING" -> handler.post(() -> openSettings(context, appWidgetId));
                case "kr.dralaria.myduty.ACTION_GROUP_FORUM" -> handler.post(() -> UrlSchemeActivity.show(context, UrlSchemeEnum.GROUP_FORUM));
                case "kr.dralaria.myduty.ACTION_SELECT_CALENDAR" -> {
                    // The tapped widget's current date string is read on the worker thread and
                    // saved before the app is opened on the main thread.
                    SharedPrefs.put("currentMonthFromWidget", MonthlyWidgetService4x4.getCurrentDate(className, appWidgetId));
                    handler.post(() -> UrlSchemeActivity.show(context, UrlSchemeEnum.OPEN_APP));
                }
            }
        } catch (Exception e) {
            // Wraps the failure with class, action and widget id and reports it to Crashlytics, so
            // the receiver does not crash.
            var exception = new RuntimeException(className + " | action exception | action:" + action + " | appWidgetId:" + appWidgetId, e);
            FirebaseCrashlytics.getInstance().recordException(exception);
            // 모든 위젯 다시 초기화
            initAllWidgets(context);
        } finally {
            // Runs on every path, so the goAsync result taken in onReceive is always released.
            pendingResult.finish();
        }
    }

    /**
     * Resets every cached calendar to today, then uses the strict redraw, so a busy guard shows up
     * as an exception to WidgetDailyUpdateHelper.
     */
    private void updateAllDaily(Context context) throws Exception {
        MonthlyWidgetService4x4.today();
        updateAllStrict(context, className);
    }

    private void runDailyUpdate(Context context) {
        WidgetDailyUpdateHelper.executeUpdate(className, () -> updateAllDaily(context));
    }

    private void updateByClass(Context context, String widgetClassName) {
        updateByClassGuarded(context, widgetClassName, false);
    }

    /**
     * Class-wide redraw under the guard key (class name, -1). While that key is busy, the request
     * is logged and dropped, not queued. forced selects the service overload that takes the
     * date-changed flag.
     */
    private void updateByClassGuarded(Context context, String widgetClassName, boolean forced) {
        if (WidgetUpdateGuard.beginUpdate(widgetClassName, -1)) {
            try {
                if (forced) {
                    MonthlyWidgetService4x4.updateCalendar(context, widgetClassName, true);
                } else {
                    MonthlyWidgetService4x4.updateCalendar(context, widgetClassName);
                }
            } finally {
                // Being in finally, endUpdate follows each successful beginUpdate even when
                // rendering throws.
                WidgetUpdateGuard.endUpdate(widgetClassName, -1);
            }
        } else {
            DebugLog.log("MonthlyWidget4x4 | skip! updating | " + widgetClassName);
        }
    }

    /**
     * Same guarded redraw as updateByClassGuarded with forced false, except that a busy guard
     * throws UpdateInProgressException instead of only logging.
     */
    private void updateAllStrict(Context context, String widgetClassName) throws Exception {
        if (WidgetUpdateGuard.beginUpdate(widgetClassName, -1)) {
            try {
                DebugLog.log("MonthlyWidget4x4 | updateAllWithClassGuardUnsafe");
                MonthlyWidgetService4x4.updateCalendar(context, widgetClassName);
            } finally {
                WidgetUpdateGuard.endUpdate(widgetClassName, -1);
            }
        } else {
            throw new UpdateInProgressException(widgetClassName);
        }
    }

    private void updateWidget(Context context, String widgetClassName, int appWidgetId) {
        // The guard key here is (class name, widget id), so a second update for the same widget is
        // skipped while one is running.
        if (WidgetUpdateGuard.beginUpdate(widgetClassName, appWidgetId)) {
            try {
                MonthlyWidgetService4x4.updateCalendar(context, widgetClassName, appWidgetId);
            } finally {
                WidgetUpdateGuard.endUpdate(widgetClassName, appWidgetId);
            }
        } else {
            DebugLog.log("MonthlyWidget4x4 | skip! updating | " + widgetClassName + " | appWidgetId:" + appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        var appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        // goAsync keeps the broadcast alive after onReceive returns. finish must be called once:
        // here for a null action, otherwise in handleAction's finally.
        var pendingResult = goAsync();
        var action = intent.getAction();
        if (action == null) {
            pendingResult.finish();
            return;
        }

        DebugLog.log("MonthlyWidget4x4 | onReceive | " + action + ", appWidgetId:" + appWidgetId);
        executor.execute(() -> handleAction(action, appWidgetId, context, pendingResult));
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        initWidgets(context, appWidgetIds);

        // 일일 업데이트 확인 및 실행
        if (WidgetDailyUpdateHelper.needsDailyUpdate(className)) {
            // The daily refresh goes onto the same executor, so it runs in order with pending
            // broadcast actions.
            executor.execute(() -> runDailyUpdate(context));
        }

        // Reports the 4x4 monthly widget type to ActiveWidgetsHelper after each update callback.
        ActiveWidgetsHelper.update(WidgetTypeEnum.Monthly4x4);
    }
}
