/*
 * Provider for the 5x5 monthly duty calendar widget that moves broadcast handling off the main
 * thread: onReceive hands each non-null action to a single-thread executor, which runs
 * handleAction and then finishes the goAsync result. Navigation actions first change the
 * per-widget date state held by MonthlyDutyCalendarWidgetService5x5 and then redraw that one
 * widget, update actions redraw one or all widgets, and launch actions post activity starts back
 * to the main looper. Every redraw goes through WidgetUpdateGuard, keyed either by the widget id
 * or by the class-wide key -1, so an overlapping redraw under the same key is skipped. Widgets
 * with no helper state yet get a WorkManager job that builds it.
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

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.enums.WidgetTypeEnum;
import kr.dralaria.myduty.helpers.ActiveWidgetsHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.WidgetDailyUpdateHelper;
import widgetupdate.UpdateInProgressException;

public class MonthlyDutyCalendarWidget5x5 extends AppWidgetProvider {
    /**
     * Runtime class name of this provider. It is used to look up this provider's widget ids, as
     * the guard and Crashlytics label, and by the service to aim click broadcasts back at this
     * class.
     */
    private final String componentClassName = this.getClass().getName();
    /**
     * Activity launches are posted here because handleAction runs on the executor thread, not the
     * main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One static worker thread shared by every instance handles actions one at a time in arrival
     * order, so two quick taps cannot change the same WidgetHelper at once.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();


    /**
     * Fallback after a failed action: re-checks every placed widget of this class and queues init
     * work for any whose helper is still missing.
     */
    private void enqueueAll(Context context) {
        ComponentName thisWidget = new ComponentName(context, componentClassName);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        enqueueWidgets(context, appWidgetIds);
    }

    private void enqueueWidgets(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Ids that already hold a WidgetHelper are skipped, so repeated onUpdate calls queue
            // no worker for them.
            if (!MonthlyDutyCalendarWidgetService5x5.isInit(componentClassName, appWidgetId)) {
                MonthlyDutyCalendarWidgetService5x5.preEnqueueWork(context, componentClassName, appWidgetId);
            }
        }
    }

    private void openSettings(Context context, int appWidgetId) {
        WidgetSettingActivity.startActivity(context, appWidgetId, componentClassName);
    }

    /**
     * Runs on the executor thread. Actions with no case, such as ACTION_NONE from the header
     * views, match nothing and only reach the finally block.
     */
    private void handleAction(String action, int appWidgetId, Context context, BroadcastReceiver.PendingResult pendingResult) {
        try {
            switch (action) {
                case "kr.dralaria.myduty.ACTION_PREV_MONTH" -> {
                    // The month must change before the redraw, because the redraw reads the
                    // helper's current month.
                    MonthlyDutyCalendarWidgetService5x5.prevMonth(componentClassName, appWidgetId);
                    updateWidget(context, componentClassName, appWidgetId);
                }
                case "kr.dralaria.myduty.ACTION_NEXT_MONTH" -> {
                    MonthlyDutyCalendarWidgetService5x5.nextMonth(componentClassName, appWidgetId);
                    updateWidget(context, componentClassName, appWidgetId);
                }
                case "kr.dralaria.myduty.ACTION_TODAY" -> {
                    MonthlyDutyCalendarWidgetService5x5.today(componentClassName, appWidgetId);
                    updateWidget(context, componentClassName, appWidgetId);
                }
                case "kr.dralaria.myduty.ACTION_SETTING" -> {
                    mainHandler.post(() -> openSettings(context, appWidgetId));
                }
                case "kr.dralaria.myduty.ACTION_SELECT_CALENDAR" -> {
                    String date = MonthlyDutyCalendarWidgetService5x5.getCurrentDate(componentClassName, appWidgetId);
                    // Stores the shown date as returned by getCurrentDate: year, then two-digit
                    // month and day. The app is opened only after the value is saved.
                    SharedPrefs.put("currentMonthFromWidget", date);
                    mainHandler.post(() -> UrlSchemeActivity.show(context, UrlSchemeEnum.OPEN_APP));
                }
                case "kr.dralaria.myduty.ACTION_MEMBER_DUTY" -> {
                    String date = MonthlyDutyCalendarWidgetService5x5.getCurrentDate(componentClassName, appWidgetId);
                    mainHandler.post(() -> UrlSchemeActivity.showMemberDuty(context, date));
                }
                case "kr.dralaria.myduty.ACTION_GROUP_FORUM" -> {
                    mainHandler.post(() -> UrlSchemeActivity.show(context, UrlSchemeEnum.GROUP_FORUM));
                }
                case "kr.dralaria.myduty.ACTION_DAILY_ALARM" -> {
                    // Resets every cached helper to today, then redraws all widgets with
                    // isSetAdapter true under the class-wide guard key.
                    MonthlyDutyCalendarWidgetService5x5.today();
                    updateCalendar(context, componentClassName, true);
                }
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE", "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_SETTING_SAVED" -> {
                    // 0 is the default used in onReceive when the intent carries no
                    // EXTRA_APPWIDGET_ID, so such a broadcast refreshes every widget.
                    if (appWidgetId != 0) {
                        updateWidget(context, componentClassName, appWidgetId);
                    } else {
                        updateAllWidgets(context, componentClassName);
                    }
                }
                // A system ACTION_APPWIDGET_UPDATE has already reached onUpdate through
                // super.onReceive, which queued init and daily work; this case also redraws all
                // widgets.
                case AppWidgetManager.ACTION_APPWIDGET_UPDATE, "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_APP_CLOSE" -> {
                    updateAllWidgets(context, componentClassName);
                }
            }
        } catch (Exception e) {
            // Records the action and widget id with the cause, so the report shows which tap or
            // update failed.
            FirebaseCrashlytics.getInstance().recordException(
                    new RuntimeException(componentClassName + " | " + "action exception | action:" + action + " | appWidgetId:" + appWidgetId, e)
            );

            enqueueAll(context);
        } finally {
            // Runs on every path, including exceptions, so the broadcast held open by goAsync is
            // always released.
            pendingResult.finish();
        }
    }

    /**
     * Daily-refresh body: resets all helpers to today, then redraws through the throwing guard so
     * a busy guard surfaces as an exception to WidgetDailyUpdateHelper instead of a silent skip.
     */
    private void updateDaily(Context context) throws Exception {
        MonthlyDutyCalendarWidgetService5x5.today();
        updateAllGuarded(context, componentClassName);
    }

    private void updateDailyAsync(Context context) {
        WidgetDailyUpdateHelper.executeUpdate(componentClassName, () -> updateDaily(context));
    }

    private void updateAllWidgets(Context context, String componentClassName) {
        updateCalendar(context, componentClassName, false);
    }

    /**
     * Key -1 covers all widgets of the class. If another all-widget redraw holds it, this call
     * returns at once without drawing, and endUpdate in finally releases the key even when the
     * service throws.
     */
    private void updateCalendar(Context context, String componentClassName, boolean isSetAdapter) {
        // -1: guard key covering all widgets of this class
        if (!WidgetUpdateGuard.beginUpdate(componentClassName, -1)) {
            DebugLog.log("MonthlyDutyCalendarWidget5x5 | skip! updating | " + componentClassName);
            return;
        }

        try {
            if (isSetAdapter) {
                MonthlyDutyCalendarWidgetService5x5.updateCalendar(context, componentClassName, true);
            } else {
                MonthlyDutyCalendarWidgetService5x5.updateCalendar(context, componentClassName);
            }
        } finally {
            WidgetUpdateGuard.endUpdate(componentClassName, -1);
        }
    }

    /**
     * Same class-wide guard as updateCalendar, but a busy guard raises UpdateInProgressException
     * instead of logging and returning.
     */
    private void updateAllGuarded(Context context, String componentClassName) throws Exception {
        if (!WidgetUpdateGuard.beginUpdate(componentClassName, -1)) {
            throw new UpdateInProgressException(componentClassName);
        }

        try {
            DebugLog.log("MonthlyDutyCalendarWidget5x5 | updateAllWithClassGuardUnsafe");
            MonthlyDutyCalendarWidgetService5x5.updateCalendar(context, componentClassName);
        } finally {
            WidgetUpdateGuard.endUpdate(componentClassName, -1);
        }
    }

    /**
     * Guards on the widget id alone, so a second redraw of the same widget is dropped while the
     * first runs.
     */
    private void updateWidget(Context context, String componentClassName, int appWidgetId) {
        if (!WidgetUpdateGuard.beginUpdate(componentClassName, appWidgetId)) {
            DebugLog.log("MonthlyDutyCalendarWidget5x5 | skip! updating | " + componentClassName + " | appWidgetId:" + appWidgetId);
            return;
        }

        try {
            MonthlyDutyCalendarWidgetService5x5.updateCalendar(context, componentClassName, appWidgetId);
        } finally {
            WidgetUpdateGuard.endUpdate(componentClassName, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Lets AppWidgetProvider route standard widget broadcasts, such as ACTION_APPWIDGET_UPDATE
        // to onUpdate, before the custom handling below.
        super.onReceive(context, intent);

        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        // goAsync keeps the broadcast alive after onReceive returns until finish is called. The
        // null-action return below and handleAction's finally block each call it once.
        PendingResult pendingResult = goAsync();
        String action = intent.getAction();

        if (action == null) {
            pendingResult.finish();
            return;
        }

        DebugLog.log("MonthlyDutyCalendarWidget5x5 | onReceive | " + action + ", appWidgetId:" + appWidgetId);

        // The action, id, context and pending result are captured here, so the executor thread
        // works from the values read on the main thread.
        executor.execute(() -> handleAction(action, appWidgetId, context, pendingResult));
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Newly placed widgets get their helper-building work queued before any daily refresh
        // runs.
        enqueueWidgets(context, appWidgetIds);

        if (WidgetDailyUpdateHelper.needsDailyUpdate(componentClassName)) {
            // Runs on the same executor as the tap actions, so the daily refresh is queued behind
            // and ahead of them rather than running beside them.
            executor.execute(() -> updateDailyAsync(context));

        }

        ActiveWidgetsHelper.update(WidgetTypeEnum.MonthlyDutyCalendar5x5);
    }

}
