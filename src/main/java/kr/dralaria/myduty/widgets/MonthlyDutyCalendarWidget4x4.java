/*
 * Receives every broadcast for the 4x4 monthly duty calendar widget and does the work off the main
 * thread. onReceive calls goAsync and hands each action to one static single-thread executor, so
 * actions run one at a time in arrival order, and starting an activity is posted back to the main
 * looper. Redraws go through WidgetUpdateGuard, keyed by class name and by widget id, with -1 for
 * a class-wide redraw, and call into MonthlyDutyCalendarWidgetService4x4. onUpdate queues
 * initialization work for ids that are not yet initialized, may run the daily refresh on the same
 * executor, and records this widget type as active.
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

public class MonthlyDutyCalendarWidget4x4 extends AppWidgetProvider {
    /**
     * Static, so a single worker thread and queue serve every instance of this receiver; a long
     * action delays all later ones.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Used to start activities from the main thread, while handleAction itself runs on the
     * executor thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The runtime class name, used both as the ComponentName and as the guard key; a subclass
     * would supply its own name.
     */
    private final String widgetClassName = this.getClass().getName();

    /**
     * Collects every placed id of this provider and re-enqueues only those not yet initialized;
     * called after an action fails.
     */
    private void initAllWidgets(Context context) {
        ComponentName theWidget = new ComponentName(context, widgetClassName);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(theWidget);
        enqueueMissingWidgets(context, appWidgetIds);
    }

    private void enqueueMissingWidgets(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            if (!MonthlyDutyCalendarWidgetService4x4.isInit(widgetClassName, appWidgetId)) {
                MonthlyDutyCalendarWidgetService4x4.preEnqueueWork(context, widgetClassName, appWidgetId);
            }
        }
    }

    private void openWidgetSettings(Context context, int appWidgetId) {
        WidgetSettingActivity.startActivity(context, appWidgetId, widgetClassName);
    }

    /**
     * Runs on the executor thread. Actions that match no case do nothing. Any exception is
     * reported to Crashlytics, and then uninitialized widgets are queued for setup again. finish
     * is in finally so the broadcast started with goAsync is always completed, including on
     * failure.
     */
    private void handleAction(String action, int appWidgetId, Context context, BroadcastReceiver.PendingResult pendingResult) {
        try {
            switch (action) {
                // super.onReceive has already routed this action to onUpdate, and this case then
                // also redraws every widget.
                case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
                    updateAllWidgets(context, widgetClassName);
                    break;
                // An explicit widget id redraws only that widget; a missing id, which arrives as
                // INVALID_APPWIDGET_ID, redraws them all.
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE":
                    if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                        updateWidget(context, widgetClassName, appWidgetId);
                    } else {
                        updateAllWidgets(context, widgetClassName);
                    }
                    break;
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_APP_CLOSE":
                    updateAllWidgets(context, widgetClassName);
                    break;
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_SETTING_SAVED":
                    if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                        updateWidget(context, widgetClassName, appWidgetId);
                    } else {
                        updateAllWidgets(context, widgetClassName);
                    }
                    break;
                // Calls the no-argument today() and then does a class-wide redraw with the daily
                // flag set.
                case "kr.dralaria.myduty.ACTION_DAILY_ALARM":
                    MonthlyDutyCalendarWidgetService4x4.today();
                    updateWidgetsWithFlag(context, widgetClassName, true);
                    break;
                case "kr.dralaria.myduty.ACTION_SETTING":
                    mainHandler.post(() -> openWidgetSettings(context, appWidgetId));
                    break;
                // The month change and the redraw use the same appWidgetId, so only the tapped
                // widget moves.
                case "kr.dralaria.myduty.ACTION_NEXT_MONTH":
                    MonthlyDutyCalendarWidgetService4x4.nextMonth(widgetClassName, appWidgetId);
                    updateWidget(context, widgetClassName, appWidgetId);
                    break;
                case "kr.dralaria.myduty.ACTION_PREV_MONTH":
                    MonthlyDutyCalendarWidgetService4x4.prevMonth(widgetClassName, appWidgetId);
                    updateWidget(context, widgetClassName, appWidgetId);
                    break;
                case "kr.dralaria.myduty.ACTION_TODAY":
                    MonthlyDutyCalendarWidgetService4x4.today(widgetClassName, appWidgetId);
                    updateWidget(context, widgetClassName, appWidgetId);
                    break;
                // Stores the widget's current date under "currentMonthFromWidget" before the app
                // is opened on the main thread.
                case "kr.dralaria.myduty.ACTION_SELECT_CALENDAR":
                    SharedPrefs.put("currentMonthFromWidget",
                            MonthlyDutyCalendarWidgetService4x4.getCurrentDate(widgetClassName, appWidgetId));
                    mainHandler.post(() -> UrlSchemeActivity.show(context, UrlSchemeEnum.OPEN_APP));
                    break;
                case "kr.dralaria.myduty.ACTION_GROUP_FORUM":
                    mainHandler.post(() -> UrlSchemeActivity.show(context, UrlSchemeEnum.GROUP_FORUM));
                    break;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(
                    new RuntimeException(widgetClassName + " | action exception | action:" + action + " | appWidgetId:" + appWidgetId, e)
            );
            initAllWidgets(context);
        } finally {
            pendingResult.finish();
        }
    }

    /**
     * Any exception propagates, including UpdateInProgressException when a class-wide redraw
     * already holds the guard, so the caller of the lambda sees that the refresh did not run.
     */
    private void refreshDailyCalendar(Context context) throws Exception {
        MonthlyDutyCalendarWidgetService4x4.today();
        updateAllWidgetsGuarded(context, widgetClassName);
    }

    private void scheduleDailyUpdate(Context context) {
        WidgetDailyUpdateHelper.executeUpdate(
            widgetClassName,
            () -> {
                refreshDailyCalendar(context);
            }
        );
    }

    private void updateAllWidgets(Context context, String widgetClassName) {
        updateWidgetsWithFlag(context, widgetClassName, false);
    }

    // appWidgetId -1 은 클래스 전체 업데이트에 대한 guard 를 의미합니다.
    private void updateWidgetsWithFlag(Context context, String widgetClassName, boolean isDaily) {
        if (!WidgetUpdateGuard.beginUpdate(widgetClassName, -1)) {
            DebugLog.log("MonthlyDutyCalendarWidget4x4 | skip! updating | " + widgetClassName);
            return;
        }

        try {
            if (isDaily) {
                MonthlyDutyCalendarWidgetService4x4.updateCalendar(context, widgetClassName, true);
            } else {
                MonthlyDutyCalendarWidgetService4x4.updateCalendar(context, widgetClassName);
            }
        } finally {
            WidgetUpdateGuard.endUpdate(widgetClassName, -1);
        }
    }

    /**
     * Same guard as updateWidgetsWithFlag, but a busy guard throws instead of being skipped
     * quietly, and the redraw never uses the daily flag.
     */
    private void updateAllWidgetsGuarded(Context context, String widgetClassName) throws Exception {
        if (!WidgetUpdateGuard.beginUpdate(widgetClassName, -1)) {
            throw new UpdateInProgressException(widgetClassName);
        }

        try {
            DebugLog.log("MonthlyDutyCalendarWidget4x4 | updateAllWithClassGuardUnsafe");
            MonthlyDutyCalendarWidgetService4x4.updateCalendar(context, widgetClassName);
        } finally {
            WidgetUpdateGuard.endUpdate(widgetClassName, -1);
        }
    }

    /**
     * Guards a single widget under its own id key, so two redraws of the same widget do not
     * overlap.
     */
    private void updateWidget(Context context, String widgetClassName, int appWidgetId) {
        if (!WidgetUpdateGuard.beginUpdate(widgetClassName, appWidgetId)) {
            DebugLog.log("MonthlyDutyCalendarWidget4x4 | skip! updating | " + widgetClassName + " | appWidgetId:" + appWidgetId);
            return;
        }

        try {
            MonthlyDutyCalendarWidgetService4x4.updateCalendar(context, widgetClassName, appWidgetId);
        } finally {
            WidgetUpdateGuard.endUpdate(widgetClassName, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // INVALID_APPWIDGET_ID stands for a missing extra, which the update actions treat as
        // "redraw everything".
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        // goAsync keeps the broadcast open after onReceive returns, so every path must call finish
        // exactly once: here for a null action, otherwise in handleAction's finally.
        PendingResult pendingResult = goAsync();
        String action = intent.getAction();

        if (action == null) {
            pendingResult.finish();
            return;
        }

        DebugLog.log("MonthlyDutyCalendarWidget4x4 | onReceive | " + action + ", appWidgetId:" + appWidgetId);
        // The action and id are captured now and handled later, in order, on the executor thread.
        executor.execute(() -> {
            handleAction(action, appWidgetId, context, pendingResult);
        });
    }

    /**
     * The widget ids come from the host. Only ids without a cached helper get initialization work
     * queued.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        enqueueMissingWidgets(context, appWidgetIds);

        // The daily refresh is queued on the same executor, so it runs after any broadcast actions
        // already waiting.
        if (WidgetDailyUpdateHelper.needsDailyUpdate(widgetClassName)) {
            executor.execute(() -> {
                scheduleDailyUpdate(context);
            });
        }

        // Runs on every onUpdate, whether or not a daily refresh was queued.
        ActiveWidgetsHelper.update(WidgetTypeEnum.MonthlyDutyCalendar4x4);
    }
}
