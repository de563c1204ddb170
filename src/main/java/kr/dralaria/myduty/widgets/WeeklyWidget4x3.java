/*
 * Receives the 4x3 weekly widget's broadcasts and turns them into calls on WeeklyWidgetService4x3.
 * The static single-thread executor runs every action off the main thread, one at a time across
 * instances. The PendingResult taken in onReceive is finished when handleAction ends. Class-wide
 * redraws are gated by WidgetUpdateGuard, UI launches are posted to the main looper, and widgets
 * the service does not know get its worker enqueued.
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

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.enums.WidgetTypeEnum;
import kr.dralaria.myduty.helpers.ActiveWidgetsHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.WidgetDailyUpdateHelper;
import widgetupdate.UpdateInProgressException;

public class WeeklyWidget4x3 extends AppWidgetProvider {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The runtime class name is the key shared by the component lookup, the update guard and the
     * service maps.
     */
    private final String widgetClassName = getClass().getName();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private void enqueueForComponent(Context context) {
        ComponentName thisWidget = new ComponentName(context, widgetClassName);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        enqueueUninitialized(context, appWidgetIds);
    }

    private void enqueueUninitialized(Context context, int[] appWidgetIds) {
        for(final int appWidgetId : appWidgetIds) {
            // A widget whose id already has a service helper is skipped; only the others get the
            // worker.
            boolean isInit = WeeklyWidgetService4x3.isInit(widgetClassName, appWidgetId);
            if(isInit) {
                continue;
            }
            WeeklyWidgetService4x3.preEnqueueWork(context, widgetClassName, appWidgetId);
        }
    }

    private void openSettings(Context context, int appWidgetId) {
        WidgetWeeklySettingActivity.startWidgetWeeklySetting(context, appWidgetId, widgetClassName);
    }

    private void handleAction(
            String action,
            int appWidgetId,
            Context context,
            BroadcastReceiver.PendingResult pendingResult
    ) {
        try {
            switch (action) {
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_APP_CLOSE":
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_SETTING_SAVED":
                case "kr.dralaria.myduty.ACTION_EVENT_UPDATE":
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE":
                // The platform update action is redrawn here as well, after super.onReceive has
                // routed it to onUpdate.
                case "android.appwidget.action.APPWIDGET_UPDATE":
                    updateWidgets(context, widgetClassName);
                    break;
                case "kr.dralaria.myduty.ACTION_DAILY_ALARM":
                    // Resets the service's dates first so the redraw that follows, with the flag
                    // set, shows the current weeks.
                    WeeklyWidgetService4x3.today();
                    updateWidgetsWithFlag(context, widgetClassName, true);
                    break;
                case "kr.dralaria.myduty.ACTION_SELECT_CALENDAR":
                    // Saves this widget's date, then posts the app launch to the main looper,
                    // since the switch runs on the executor thread.
                    SharedPrefs.put(
                            "currentMonthFromWidget",
                            WeeklyWidgetService4x3.getCurrentDate(widgetClassName, appWidgetId)
                    );
                    mainHandler.post(() -> UrlSchemeActivity.show(context, UrlSchemeEnum.OPEN_APP));
                    break;
                case "kr.dralaria.myduty.ACTION_PREV_DATE":
                    // Shifts only this widget's weeks, then redraws all widgets of the class.
                    WeeklyWidgetService4x3.prevWeeks(widgetClassName, appWidgetId);
                    updateWidgets(context, widgetClassName);
                    break;
                case "kr.dralaria.myduty.ACTION_NEXT_DATE":
                    WeeklyWidgetService4x3.nextWeeks(widgetClassName, appWidgetId);
                    updateWidgets(context, widgetClassName);
                    break;
                case "kr.dralaria.myduty.ACTION_GROUP_FORUM":
                    mainHandler.post(() -> UrlSchemeActivity.show(context, UrlSchemeEnum.GROUP_FORUM));
                    break;
                case "kr.dralaria.myduty.ACTION_SETTING":
                    mainHandler.post(() -> openSettings(context, appWidgetId));
                    break;
            }
        } catch (Exception e) {
            // On any exception, uninitialized widgets of this class get the worker queued; the
            // action itself is dropped.
            enqueueForComponent(context);
        } finally {
            // Finishing here releases the goAsync broadcast whether the action matched, failed or
            // was ignored.
            pendingResult.finish();
        }
    }

    private void refreshAllToday(Context context) throws Exception {
        WeeklyWidgetService4x3.today();
        updateAllGuarded(context, widgetClassName);
    }

    private void dailyUpdate(Context context) {
        // The callback may throw, because updateAllGuarded throws when the guard is already held.
        WidgetDailyUpdateHelper.executeUpdate(widgetClassName, () -> refreshAllToday(context));
    }

    private void updateWidgets(Context context, String widgetClassName) {
        updateWidgetsWithFlag(context, widgetClassName, false);
    }

    private void updateWidgetsWithFlag(Context context, String widgetClassName, boolean alarmFlag) {
        // Shares the class-name and -1 key with updateAllGuarded. A busy guard skips the redraw
        // with only a log line, and endUpdate in finally runs even if updateCalendar throws.
        if(!WidgetUpdateGuard.beginUpdate(widgetClassName, -1)) {
            DebugLog.log("WeeklyWidget4x3 | skip! updating | " + widgetClassName);
            return;
        }
        try {
            if(alarmFlag) {
                WeeklyWidgetService4x3.updateCalendar(context, widgetClassName, true);
            } else {
                WeeklyWidgetService4x3.updateCalendar(context, widgetClassName);
            }
        } finally {
            WidgetUpdateGuard.endUpdate(widgetClassName, -1);
        }
    }

    private void updateAllGuarded(Context context, String widgetClassName) throws Exception {
        boolean ok = WidgetUpdateGuard.beginUpdate(widgetClassName, -1);
        if(!ok) {
            // A busy guard raises UpdateInProgressException instead of skipping, so the
            // daily-update caller learns that nothing was drawn.
            throw new UpdateInProgressException(widgetClassName);
        }
        try {
            DebugLog.log("WeeklyWidget4x3 | updateAllWithClassGuardUnsafe");
            WeeklyWidgetService4x3.updateCalendar(context, widgetClassName);
        } finally {
            WidgetUpdateGuard.endUpdate(widgetClassName, -1);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Defaults to 0 when the intent carries no widget id.
        final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        final BroadcastReceiver.PendingResult pendingResult = goAsync();
        String action = intent.getAction();
        // After goAsync, an early return must still finish the result.
        if(action == null) {
            pendingResult.finish();
            return;
        }
        executor.execute(() -> handleAction(action, appWidgetId, context, pendingResult));
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Only the ids in this onUpdate call are checked for missing state.
        enqueueUninitialized(context, appWidgetIds);

        // 하루 단위 갱신이 필요한 경우 백그라운드에서 갱신
        if(WidgetDailyUpdateHelper.needsDailyUpdate(widgetClassName)) {
            // The daily refresh runs on the same executor and waits behind broadcasts in progress.
            executor.execute(() -> dailyUpdate(context));
        }
        ActiveWidgetsHelper.update(WidgetTypeEnum.Weekly4x3);
    }
}
