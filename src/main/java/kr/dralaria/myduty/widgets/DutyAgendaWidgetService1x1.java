/*
 * Keeps one WidgetHelper and one DutyAgendaRenderer1x1 for each app widget id in two static maps,
 * and builds the 1x1 agenda widget's RemoteViews from them. preEnqueueWork schedules a one-time
 * WorkManager job. Its worker stores a fresh helper and renderer for the id, then calls
 * updateCalendar. updateCalendar walks every widget id registered for the given provider class,
 * builds views through buildRemoteViews and pushes them to AppWidgetManager. When views are built
 * or the date is read and an entry is missing, it is created on demand, so only isInit reports a
 * missing entry without creating one.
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

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.PendingIntentFlagHelper;
import kr.dralaria.myduty.helpers.WidgetHelper;

public class DutyAgendaWidgetService1x1 {
    /**
     * Maps widget id to helper. Entries come from the worker, which replaces them, and from
     * getWidgetHelper, which adds them; nothing in this class removes one.
     */
    private static final Map<Integer, WidgetHelper> widgetHelpers = Collections.synchronizedMap(new HashMap<>());
    /**
     * Maps widget id to renderer and is filled the same two ways; the synchronized wrapper locks
     * the map for each single get or put.
     */
    private static final Map<Integer, DutyAgendaRenderer1x1> widgetRenderers = Collections.synchronizedMap(new HashMap<>());

    /**
     * Package-private so the nested worker writes into the same shared maps; the raw Map type
     * drops the Integer key type at the call site.
     */
    static Map getWidgetRenderers() {
        return widgetRenderers;
    }

    static Map getWidgetHelpers() {
        return widgetHelpers;
    }

    public static class DutyAgendaWidgetWorker1x1 extends Worker {
        public DutyAgendaWidgetWorker1x1(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        /**
         * Runs on a WorkManager background thread and reads the two keys that preEnqueueWork
         * writes. Because 0 is the default for a missing id, a missing id or class name fails the
         * work before either map is touched. The new helper and renderer replace any entries
         * already stored for the id, and then every widget of the class is redrawn, not only this
         * one.
         */
        @NonNull
        @Override
        public Result doWork() {
            Data inputData = getInputData();
            String widgetClassName = inputData.getString("widgetClassName");
            int appWidgetId = inputData.getInt("appWidgetId", 0);

            if (widgetClassName == null || appWidgetId == 0) {
                return Result.failure();
            }

            // Always built fresh here, unlike getWidgetHelper, which reuses an existing entry.
            WidgetHelper helper = WidgetHelper.build(widgetClassName, appWidgetId);
            getWidgetHelpers().put(appWidgetId, helper);

            DutyAgendaRenderer1x1 renderer = new DutyAgendaRenderer1x1(getApplicationContext(), helper);
            getWidgetRenderers().put(appWidgetId, renderer);

            // Redraws all ids of widgetClassName; for ids that no worker has prepared,
            // buildRemoteViews creates the renderer itself.
            updateCalendar(getApplicationContext(), widgetClassName);

            DebugLog.log("DutyAgendaWidgetWorker1x1 | doWork | Success!");
            return Result.success();
        }
    }

    /**
     * buildRemoteViews 함수
     * - 전달받은 context(Context)를 이용하여 appWidgetId(int)에 해당하는 캘린더를 표시해주는 함수
     * - widgetLayoutId 레이아웃을 load(inflate)해주고, appWidgetId(int)에 해당하는 DutyAgendaRenderer1x1을 호출해주는 역할만 남음
     */
    private static RemoteViews buildRemoteViews(Context context, int widgetLayoutId, String widgetClassName, int appWidgetId) {
        // A new RemoteViews is made on every call, so the click binding below is applied again
        // each time the widget is redrawn.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), widgetLayoutId);

        // If binding fails, for example because Class.forName cannot find widgetClassName, the
        // error is printed and the renderer still draws the content, with no tap action.
        try {
            bindClickIntent(
                    context,
                    remoteViews,
                    "kr.dralaria.myduty.ACTION_SELECT_CALENDAR",
                    R.id.widget_duty_agenda_1x1_dutylist_layout,
                    widgetClassName,
                    appWidgetId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        //// 관련된 renderer가 없다면, init을 진행합니다.
        DutyAgendaRenderer1x1 renderer = widgetRenderers.get(appWidgetId);

        // Creates the renderer on demand from the id's cached helper, so the renderer and
        // getCurrentDate read the same WidgetHelper instance.
        if (renderer == null) {
            WidgetHelper helper = getWidgetHelper(widgetClassName, appWidgetId);

            renderer = new DutyAgendaRenderer1x1(context, helper);
            widgetRenderers.put(appWidgetId, renderer);
        }

        renderer.update(context, remoteViews, widgetClassName, appWidgetId);

        return remoteViews;
    }

    private static void bindClickIntent(
            Context context,
            RemoteViews remoteViews,
            String action,
            int resId,
            String widgetClassName,
            int appWidgetId
    ) throws ClassNotFoundException {
        // The intent targets the provider class named by widgetClassName, so a tap is delivered
        // back to that provider as a broadcast carrying this action and widget id.
        Intent intent = new Intent(context, Class.forName(widgetClassName));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setAction(action);
        // The widget id is the request code, so each widget instance gets its own PendingIntent,
        // and its EXTRA_APPWIDGET_ID is not shared with another widget.
        remoteViews.setOnClickPendingIntent(
                resId,
                PendingIntent.getBroadcast(
                        context,
                        appWidgetId,
                        intent,
                        PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.DEFAULT)
                )
        );
    }

    public static String getCurrentDate(String widgetClassName, int appWidgetId) {
        WidgetHelper helper = getWidgetHelper(widgetClassName, appWidgetId);

        // Joins the year with the month and day zero-padded to two digits; month 3 and day 7 give
        // the year followed by "0307". The month is printed exactly as WidgetHelper returns it.
        return String.format(Locale.US, "%d%02d%02d",
                helper.getYear(), helper.getMonth(), helper.getDay());
    }

    /**
     * Returns the cached helper for the id, building and storing one on first use.
     */
    public static WidgetHelper getWidgetHelper(String widgetClassName, int appWidgetId) {
        WidgetHelper widgetHelper = widgetHelpers.get(appWidgetId);

        if (widgetHelper == null) {
            widgetHelper = WidgetHelper.build(widgetClassName, appWidgetId);
            widgetHelpers.put(appWidgetId, widgetHelper);
        }

        return widgetHelper;
    }

    /**
     * True as soon as any helper exists for the id, whether the worker or getWidgetHelper created
     * it; widgetClassName is not consulted.
     */
    public static boolean isInit(String widgetClassName, int appWidgetId) {
        WidgetHelper widgetHelper = widgetHelpers.get(appWidgetId);

        if (widgetHelper != null) {
            return true;
        }

        return false;
    }

    /**
     * Passes the id and class name under the keys that doWork reads. Each call enqueues a
     * separate, non-unique request, so repeated calls run the worker again.
     */
    public static void preEnqueueWork(Context context, String widgetClassName, int appWidgetId) {
        Data inputData = new Data.Builder()
                .putString("widgetClassName", widgetClassName)
                .putInt("appWidgetId", appWidgetId)
                .build();

        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(DutyAgendaWidgetWorker1x1.class)
                        .setInputData(inputData)
                        .build();

        WorkManager.getInstance(context).enqueue(workRequest);
        DebugLog.log("DutyAgendaWidgetService1x1 | preEnqueueWork | enqueue!");
    }

    /**
     * updateCalendar 함수
     * - widgetClassName에 해당하는 모든 위젯을 업데이트 시켜주는 함수
     * - buildRemoteViews 함수를 호출하여 만든 remoteViews로 각 위젯을 업데이트함
     */
    public static void updateCalendar(Context context, String widgetClassName) {
        ComponentName theWidget = new ComponentName(context, widgetClassName);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // getAppWidgetIds lists every placed instance of the provider; ids with no
        // AppWidgetProviderInfo are skipped instead of drawn.
        for (int appWidgetId : appWidgetManager.getAppWidgetIds(theWidget)) {
            if (appWidgetManager.getAppWidgetInfo(appWidgetId) == null) {
                continue;
            }

            // Each id is built with the 1x1 layout and pushed on its own.
            RemoteViews remoteViews = buildRemoteViews(context, R.layout.widget_duty_agenda_1x1, widgetClassName, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
