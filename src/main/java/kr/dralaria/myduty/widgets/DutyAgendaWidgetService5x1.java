/*
 * Builds and refreshes the 5x1 agenda widget, keeping one WidgetHelper and one
 * DutyAgendaRenderer5x1 for each widget id in two plain HashMaps. Access to those maps goes
 * through the DutyAgendaWidgetService5x1.class monitor, taken by the synchronized static methods
 * and by the explicit synchronized blocks. preEnqueueWork queues a worker that replaces the id's
 * helper and renderer under that lock and then calls updateCalendar. updateCalendar builds and
 * pushes views for every registered id through buildRemoteViews, which binds three tap targets and
 * lets the id's renderer fill the views. Helpers and renderers that are missing when needed are
 * created on demand.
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

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.PendingIntentFlagHelper;
import kr.dralaria.myduty.helpers.WidgetHelper;

public class DutyAgendaWidgetService5x1 {
    /**
     * Plain HashMap: every read and write in this class happens while holding the class monitor,
     * either in a synchronized static method or in a synchronized block.
     */
    private static final Map<Integer, WidgetHelper> widgetHelpers = new HashMap<>();
    /**
     * Maps widget id to renderer. It is guarded by the same class monitor as widgetHelpers, so a
     * helper and a renderer can be swapped together.
     */
    private static final Map<Integer, DutyAgendaRenderer5x1> widgetRenderers = new HashMap<>();

    /**
     * Package-private access for the nested worker; callers outside the class lock must
     * synchronize on DutyAgendaWidgetService5x1.class themselves.
     */
    static Map getWidgetRenderers() {
        return widgetRenderers;
    }

    static Map getWidgetHelpers() {
        return widgetHelpers;
    }

    public static class DutyAgendaWidgetWorker5x1 extends Worker {
        public DutyAgendaWidgetWorker5x1(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        /**
         * Runs on a WorkManager thread. It fails without changes when the class name is missing or
         * the id is missing, which makes it the default 0. On success, the id's helper and
         * renderer are replaced as one locked step, and then all widgets of the class are redrawn.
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

            // Locking the class monitor means buildRemoteViews never sees a new helper paired with
            // an old renderer for this id.
            synchronized (DutyAgendaWidgetService5x1.class) {
                WidgetHelper helper = WidgetHelper.build(widgetClassName, appWidgetId);
                getWidgetHelpers().put(appWidgetId, helper);

                DutyAgendaRenderer5x1 renderer = new DutyAgendaRenderer5x1(getApplicationContext(), helper);
                getWidgetRenderers().put(appWidgetId, renderer);
            }

            // Runs outside the lock, because buildRemoteViews takes the monitor itself for each
            // id.
            updateCalendar(getApplicationContext(), widgetClassName);

            DebugLog.log("DutyAgendaWidgetWorker5x1 | doWork | Success!");
            return Result.success();
        }
    }

    /**
     * buildRemoteViews 함수
     * - 전달받은 context(Context)를 이용하여 appWidgetId(int)에 해당하는 캘린더를 표시해주는 함수
     * - widgetLayoutId 레이아웃을 load(inflate)해주고, appWidgetId(int)에 해당하는 DutyAgendaRenderer5x1을 호출해주는 역할만 남음
     */
    private static RemoteViews buildRemoteViews(Context context, int widgetLayoutId, String widgetClassName, int appWidgetId) {
        // A new layout is inflated on every call, so the tap bindings are attached again for each
        // redraw.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), widgetLayoutId);

        // One try covers all three bindings: if one throws, for example because Class.forName
        // cannot find widgetClassName, the bindings after it are skipped, but rendering still
        // happens.
        try {
            // The settings icon sends ACTION_SETTING, while the info and duty-list areas both send
            // ACTION_SELECT_CALENDAR.
            bindClickIntent(
                    context,
                    remoteViews,
                    "kr.dralaria.myduty.ACTION_SETTING",
                    R.id.widget_duty_agenda_5x1_setting_imageview,
                    widgetClassName,
                    appWidgetId);

            bindClickIntent(
                    context,
                    remoteViews,
                    "kr.dralaria.myduty.ACTION_SELECT_CALENDAR",
                    R.id.widget_duty_agenda_5x1_info_layout,
                    widgetClassName,
                    appWidgetId);

            bindClickIntent(
                    context,
                    remoteViews,
                    "kr.dralaria.myduty.ACTION_SELECT_CALENDAR",
                    R.id.widget_duty_agenda_5x1_dutylist_layout,
                    widgetClassName,
                    appWidgetId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        //// 관련된 renderer가 없다면, init을 진행합니다.
        DutyAgendaRenderer5x1 renderer;
        // The lookup and creation happen under the class monitor. getWidgetHelper is also
        // synchronized on this class and can be called here because Java monitors are reentrant.
        synchronized (DutyAgendaWidgetService5x1.class) {
            renderer = widgetRenderers.get(appWidgetId);

            if (renderer == null) {
                WidgetHelper helper = getWidgetHelper(widgetClassName, appWidgetId);

                renderer = new DutyAgendaRenderer5x1(context, helper);
                widgetRenderers.put(appWidgetId, renderer);
            }
        }

        // Only the renderer lookup is locked; update runs after the lock is released.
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
        // The intent is addressed to the provider class named by widgetClassName, so a tap returns
        // to it as a broadcast with this action and id.
        Intent intent = new Intent(context, Class.forName(widgetClassName));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setAction(action);
        // The widget id is used as the request code. Combined with the different actions, this
        // keeps one distinct PendingIntent per widget and per tap target.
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

    /**
     * The helper is fetched under the lock, but its fields are read after the lock is released.
     * The output is the year followed by the zero-padded month and day: month 4 and day 9 give the
     * year followed by "0409".
     */
    public static String getCurrentDate(String widgetClassName, int appWidgetId) {
        WidgetHelper helper = getWidgetHelper(widgetClassName, appWidgetId);

        return String.format(Locale.US, "%d%02d%02d",
                helper.getYear(), helper.getMonth(), helper.getDay());
    }

    /**
     * Synchronized on the class, so it shares its monitor with the worker's block and with
     * buildRemoteViews. It returns the cached helper or builds and stores one.
     */
    public static synchronized WidgetHelper getWidgetHelper(String widgetClassName, int appWidgetId) {
        WidgetHelper widgetHelper = widgetHelpers.get(appWidgetId);

        if (widgetHelper == null) {
            widgetHelper = WidgetHelper.build(widgetClassName, appWidgetId);
            widgetHelpers.put(appWidgetId, widgetHelper);
        }

        return widgetHelper;
    }

    /**
     * True once any helper exists for the id; widgetClassName is not used.
     */
    public static synchronized boolean isInit(String widgetClassName, int appWidgetId) {
        WidgetHelper widgetHelper = widgetHelpers.get(appWidgetId);

        if (widgetHelper != null) {
            return true;
        }

        return false;
    }

    /**
     * Writes the two keys that doWork reads. The request is not unique, so each call queues
     * another run.
     */
    public static void preEnqueueWork(Context context, String widgetClassName, int appWidgetId) {
        Data inputData = new Data.Builder()
                .putString("widgetClassName", widgetClassName)
                .putInt("appWidgetId", appWidgetId)
                .build();

        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(DutyAgendaWidgetWorker5x1.class)
                        .setInputData(inputData)
                        .build();

        WorkManager.getInstance(context).enqueue(workRequest);
        DebugLog.log("DutyAgendaWidgetService5x1 | preEnqueueWork | enqueue!");
    }

    /**
     * updateCalendar 함수
     * - widgetClassName에 해당하는 모든 위젯을 업데이트 시켜주는 함수
     * - buildRemoteViews 함수를 호출하여 만든 remoteViews로 각 위젯을 업데이트함
     */
    public static void updateCalendar(Context context, String widgetClassName) {
        ComponentName theWidget = new ComponentName(context, widgetClassName);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // Skips ids that have no provider info, then rebuilds and pushes each remaining widget
        // with the 5x1 layout.
        for (int appWidgetId : appWidgetManager.getAppWidgetIds(theWidget)) {
            if (appWidgetManager.getAppWidgetInfo(appWidgetId) == null) {
                continue;
            }

            RemoteViews remoteViews = buildRemoteViews(context, R.layout.widget_duty_agenda_5x1, widgetClassName, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
