/*
 * Receives broadcasts for the 5x5 monthly duty widget and queues each action onto one background
 * thread, where handleAction runs it and then finishes the goAsync result taken in onReceive.
 * Calendar redraws are delegated to MonthlyWidgetService5x5. Each redraw is wrapped in a
 * WidgetUpdateGuard begin/end pair: the key is (class name, -1) for class-wide refreshes and
 * (class name, widget id) for a single widget. Besides month navigation, settings and opening the
 * app, taps can open the member duty screen for the widget's current date. onUpdate enqueues
 * initialization for widgets not yet set up and may schedule a daily refresh on the same executor.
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

public class MonthlyWidget5x5 extends AppWidgetProvider {

    /**
     * Activity launches are posted here because handleAction runs off the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by every instance of this provider class: actions and daily refreshes never overlap
     * and keep submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Runtime class name, used for the ComponentName, for the service calls and as the guard key.
     */
    private final String className = getClass().getName();

    /**
     * Recovery step after an action throws: it looks up all ids bound to this provider and retries
     * initialization for the ones not yet set up.
     */
    private void initAllWidgets(Context context) {
        var componentName = new ComponentName(context, className);
        var allWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName);
        initWidgets(context, allWidgetIds);
    }

    private void initWidgets(Context context, int[] appWidgetIds) {
        for (var appWidgetId : appWidgetIds) {
            // Only widgets that MonthlyWidgetService5x5.isInit reports as not set up get a
            // preEnqueueWork call; the others are skipped.
            if (!MonthlyWidgetService5x5.isInit(className, appWidgetId)) {
                MonthlyWidgetService5x5.preEnqueueWork(context, className, appWidgetId);
            }
        }
    }

    private void openSettings(Context context, int appWidgetId) {
        WidgetMonthlySettingActivity.startActivity(context, appWidgetId, className);
    }

    /**
     * Runs on the executor thread. An action with no matching case does nothing and still reaches
     * the finally block.
     */
    private void handleAction(String action, int appWidgetId, Context context, BroadcastReceiver.PendingResult pendingResult) {
        try {
            switch (action) {
                // Daily alarm: every calendar is reset to today first, so the forced class-wide
                // redraw that follows renders the new date.
                case "kr.dralaria.myduty.ACTION_DAILY_ALARM" -> {
                    MonthlyWidgetService5x5.today();
                    updateByClassGuarded(context, className, true);
                }
                // onUpdate was already invoked through super.onReceive; this case adds a full
                // redraw of the class.
                case AppWidgetManager.ACTION_APPWIDGET_UPDATE -> updateByClass(context, className);
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE", "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_SETTING_SAVED" -> {
                    // A missing id arrives as INVALID_APPWIDGET_ID (0), so the whole class is
                    // refreshed instead of one widget.
                    if (appWidgetId != 0) {
                        updateWidget(context, className, appWidgetId);
                    } else {
                        updateByClass(context, className);
                    }
                }
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_APP_CLOSE" -> updateByClass(context, className);
                // The month state is updated before the single-widget redraw, so the redraw picks
                // up the new month.
                case "kr.dralaria.myduty.ACTION_PREV_MONTH" -> {
                    MonthlyWidgetService5x5.prevMonth(className, appWidgetId);
                    updateWidget(context, className, appWidgetId);
                }
                case "kr.dralaria.myduty.ACTION_NEXT_MONTH" -> {
                    MonthlyWidgetService5x5.nextMonth(className, appWidgetId);
                    updateWidget(context, className, appWidgetId);
                }
                case "kr.dralaria.myduty.ACTION_TODAY" -> {
                    MonthlyWidgetService5x5.today(className, appWidgetId);
                    updateWidget(context, className, appWidgetId);
                }
                case "kr.dralaria.myduty.ACTION_SETTING" -> handler.post(() -> openSettings(context, appWidgetId));
                // The date is computed on the worker thread and captured in a final local before
                // the main-thread post, so the lambda uses the value from the time of the tap.
                case "kr.dralaria.myduty.ACTION_MEMBER_DUTY" -> {
                    var selectedDate = MonthlyWidgetService5x5.getCurrentDate(className, appWidgetId);
                    handler.post(() -> UrlSchemeActivity.showMemberDuty(context, selectedDate));
                }
                case "kr.dralaria.myduty.ACTION_GROUP_FORUM" -> handler.post(() -> UrlSchemeActivity.show(context, UrlSchemeEnum.GROUP_FORUM));
                case "kr.dralaria.myduty.ACTION_SELECT_CALENDAR" -> {
                    // Stores the tapped widget's date string under "currentMonthFromWidget" before
                    // the app is brought up.
                    SharedPrefs.put("currentMonthFromWidget", MonthlyWidgetService5x5.getCurrentDate(className, appWidgetId));
                    handler.post(() -> UrlSchemeActivity.show(context, UrlSchemeEnum.OPEN_APP));
                }
            }
        } catch (Exception e) {
            // The exception carries class, action and widget id, is reported to Crashlytics and is
            // not rethrown.
            var exception = new RuntimeException(className + " | action exception | action:" + action + " | appWidgetId:" + appWidgetId, e);
            FirebaseCrashlytics.getInstance().recordException(exception);
            // 모든 위젯 다시 초기화
            initAllWidgets(context);
        } finally {
            // Executes for success, failure and unmatched actions alike, so the broadcast is
            // always completed.
            pendingResult.finish();
        }
    }

    /**
     * Runs as the daily callback: resets calendars to today, then redraws under the strict guard
     * so a concurrent update raises an exception instead of being skipped silently.
     */
    private void updateAllDaily(Context context) throws Exception {
        MonthlyWidgetService5x5.today();
        updateAllStrict(context, className);
    }

    private void runDailyUpdate(Context context) {
        WidgetDailyUpdateHelper.executeUpdate(className, () -> updateAllDaily(context));
    }

    private void updateByClass(Context context, String widgetClassName) {
        updateByClassGuarded(context, widgetClassName, false);
    }

    /**
     * Shares the key (class name, -1) with updateAllStrict, so a class-wide redraw from either
     * path blocks the other. A busy key means this call only logs and returns.
     */
    private void updateByClassGuarded(Context context, String widgetClassName, boolean forced) {
        if (WidgetUpdateGuard.beginUpdate(widgetClassName, -1)) {
            try {
                if (forced) {
                    MonthlyWidgetService5x5.updateCalendar(context, widgetClassName, true);
                } else {
                    MonthlyWidgetService5x5.updateCalendar(context, widgetClassName);
                }
            } finally {
                // Always releases the guard taken above, even if the service call throws.
                WidgetUpdateGuard.endUpdate(widgetClassName, -1);
            }
        } else {
            DebugLog.log("MonthlyWidget5x5 | skip! updating | " + widgetClassName);
        }
    }

    /**
     * Unlike updateByClassGuarded, this throws UpdateInProgressException when the guard is busy,
     * so the daily callback's caller learns the refresh did not run.
     */
    private void updateAllStrict(Context context, String widgetClassName) throws Exception {
        if (WidgetUpdateGuard.beginUpdate(widgetClassName, -1)) {
            try {
                DebugLog.log("MonthlyWidget5x5 | updateAllWithClassGuardUnsafe");
                MonthlyWidgetService5x5.updateCalendar(context, widgetClassName);
            } finally {
                WidgetUpdateGuard.endUpdate(widgetClassName, -1);
            }
        } else {
            throw new UpdateInProgressException(widgetClassName);
        }
    }

    private void updateWidget(Context context, String widgetClassName, int appWidgetId) {
        // Guarded per widget, so updates to different widget ids do not block each other through
        // this key.
        if (WidgetUpdateGuard.beginUpdate(widgetClassName, appWidgetId)) {
            try {
                MonthlyWidgetService5x5.updateCalendar(context, widgetClassName, appWidgetId);
            } finally {
                WidgetUpdateGuard.endUpdate(widgetClassName, appWidgetId);
            }
        } else {
            DebugLog.log("MonthlyWidget5x5 | skip! updating | " + widgetClassName + " | appWidgetId:" + appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        var appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        // After goAsync the broadcast stays pending until finish, which happens here for a null
        // action and otherwise in handleAction.
        var pendingResult = goAsync();
        var action = intent.getAction();
        if (action == null) {
            pendingResult.finish();
            return;
        }

        DebugLog.log("MonthlyWidget5x5 | onReceive | " + action + ", appWidgetId:" + appWidgetId);
        // Queued onto the static single-thread executor, so this broadcast waits behind any
        // earlier action still running.
        executor.execute(() -> handleAction(action, appWidgetId, context, pendingResult));
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Only ids passed to this callback are checked; ids not passed in are checked only by
        // initAllWidgets.
        initWidgets(context, appWidgetIds);

        // 일일 업데이트 확인 및 실행
        if (WidgetDailyUpdateHelper.needsDailyUpdate(className)) {
            // The daily refresh shares the executor with broadcast actions, so they do not run at
            // the same time.
            executor.execute(() -> runDailyUpdate(context));
        }

        // Records the 5x5 monthly type with ActiveWidgetsHelper on each update callback.
        ActiveWidgetsHelper.update(WidgetTypeEnum.Monthly5x5);
    }
}
