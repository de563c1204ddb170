/*
 * Receives the 4x2 weekly widget's broadcasts and turns them into calls on WeeklyWidgetService4x2.
 * onReceive passes each action to one static single-thread executor, so handling runs off the main
 * thread and one broadcast at a time across all instances. goAsync keeps the broadcast open until
 * handleAction finishes it. Full redraws go through WidgetUpdateGuard, activity launches are
 * posted back to the main looper, and widgets without service state get the service's worker
 * enqueued.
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

public class WeeklyWidget4x2 extends AppWidgetProvider {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * getClass().getName() yields the runtime class, and that one name serves as the component
     * lookup, the guard key and the service key.
     */
    private final String widgetClassName = getClass().getName();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 초기화되지 않은 위젯에 대해 작업을 큐에 등록한다.
     */
    private void enqueueForComponent(Context context) {
        ComponentName thisWidget = new ComponentName(context, widgetClassName);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        enqueueUninitialized(context, appWidgetIds);
    }

    private void enqueueUninitialized(Context context, int[] appWidgetIds) {
        // 초기화되지 않은 위젯에 대해서만 작업을 큐에 등록
        for(final int appWidgetId : appWidgetIds) {
            // Only ids with no helper in the service get a worker, so widgets that are already set
            // up are not queued again.
            boolean isInit = WeeklyWidgetService4x2.isInit(widgetClassName, appWidgetId);
            if(isInit) {
                continue;
            }
            WeeklyWidgetService4x2.preEnqueueWork(context, widgetClassName, appWidgetId);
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
            // APPWIDGET_UPDATE is also redrawn here, after super.onReceive has already sent it to
            // onUpdate.
            switch (action) {
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_APP_CLOSE":
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_SETTING_SAVED":
                case "kr.dralaria.myduty.ACTION_EVENT_UPDATE":
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE":
                case "android.appwidget.action.APPWIDGET_UPDATE":
                    updateWidgets(context, widgetClassName);
                    break;
                case "kr.dralaria.myduty.ACTION_DAILY_ALARM":
                    // The service's today() runs before the redraw so the reset week is drawn, and
                    // true is passed through to updateCalendar.
                    WeeklyWidgetService4x2.today();
                    updateWidgetsWithFlag(context, widgetClassName, true);
                    break;
                case "kr.dralaria.myduty.ACTION_SELECT_CALENDAR":
                    // The widget's date is stored first. The app launch is then posted to the main
                    // looper, because this code runs on the executor thread.
                    SharedPrefs.put(
                            "currentMonthFromWidget",
                            WeeklyWidgetService4x2.getCurrentDate(widgetClassName, appWidgetId)
                    );
                    mainHandler.post(() -> UrlSchemeActivity.show(context, UrlSchemeEnum.OPEN_APP));
                    break;
                case "kr.dralaria.myduty.ACTION_PREV_DATE":
                    // Moves only this widget's week but redraws every widget of the class.
                    WeeklyWidgetService4x2.prevWeek(widgetClassName, appWidgetId);
                    updateWidgets(context, widgetClassName);
                    break;
                case "kr.dralaria.myduty.ACTION_NEXT_DATE":
                    WeeklyWidgetService4x2.nextWeek(widgetClassName, appWidgetId);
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
            // Any exception queues the worker for every uninitialized widget of this class; the
            // failed action is not run again.
            enqueueForComponent(context);
        } finally {
            // A PendingResult from goAsync must be finished. The finally block covers handled,
            // failed and unmatched actions.
            pendingResult.finish();
        }
    }

    private void refreshAllToday(Context context) throws Exception {
        WeeklyWidgetService4x2.today();
        updateAllGuarded(context, widgetClassName);
    }

    private void dailyUpdate(Context context) {
        // Passes refreshAllToday as a callback that may throw, because updateAllGuarded throws
        // when the guard is busy.
        WidgetDailyUpdateHelper.executeUpdate(widgetClassName, () -> refreshAllToday(context));
    }

    private void updateWidgets(Context context, String widgetClassName) {
        updateWidgetsWithFlag(context, widgetClassName, false);
    }

    private void updateWidgetsWithFlag(Context context, String widgetClassName, boolean alarmFlag) {
        // Both guarded methods use the same key, the class name with -1, so they compete for one
        // slot. Here a busy guard is logged and the redraw skipped, and the finally block releases
        // the guard even if updateCalendar throws.
        if(!WidgetUpdateGuard.beginUpdate(widgetClassName, -1)) {
            DebugLog.log("WeeklyWidget4x2 | skip! updating | " + widgetClassName);
            return;
        }
        try {
            if(alarmFlag) {
                WeeklyWidgetService4x2.updateCalendar(context, widgetClassName, true);
            } else {
                WeeklyWidgetService4x2.updateCalendar(context, widgetClassName);
            }
        } finally {
            WidgetUpdateGuard.endUpdate(widgetClassName, -1);
        }
    }

    private void updateAllGuarded(Context context, String widgetClassName) throws Exception {
        boolean ok = WidgetUpdateGuard.beginUpdate(widgetClassName, -1);
        if(!ok) {
            // Unlike updateWidgetsWithFlag, a busy guard is reported by throwing, so the
            // daily-update caller sees that the refresh did not run.
            throw new UpdateInProgressException(widgetClassName);
        }
        try {
            DebugLog.log("WeeklyWidget4x2 | updateAllWithClassGuardUnsafe");
            WeeklyWidgetService4x2.updateCalendar(context, widgetClassName);
        } finally {
            WidgetUpdateGuard.endUpdate(widgetClassName, -1);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Intents without a widget id give 0, and that 0 is passed on to the per-widget actions.
        final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        final BroadcastReceiver.PendingResult pendingResult = goAsync();
        String action = intent.getAction();
        // goAsync has already been called, so a null action must finish the result before
        // returning.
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
            // The daily refresh uses the same executor, so it waits behind any broadcast being
            // handled.
            executor.execute(() -> dailyUpdate(context));
        }
        ActiveWidgetsHelper.update(WidgetTypeEnum.Weekly4x2);
    }
}
