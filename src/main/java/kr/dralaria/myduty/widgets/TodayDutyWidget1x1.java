/*
 * AppWidgetProvider for the 1x1 today-duty widget that routes its broadcasts to
 * TodayDutyWidgetService1x1. On update it queues a set-up worker for each widget id with no cached
 * helper and redraws during the midnight hour. A calendar tap saves the widget's date and opens
 * the app, and refresh actions redraw. Any exception while handling a broadcast falls back to
 * queuing set-up for uninitialised widgets.
 */
package kr.dralaria.myduty.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.enums.WidgetTypeEnum;
import kr.dralaria.myduty.helpers.ActiveWidgetsHelper;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.SharedPrefs;

/**
 * 오늘의 근무 1x1 위젯
 */
public class TodayDutyWidget1x1 extends AppWidgetProvider {
    /**
     * Runtime class name, used both as the ComponentName for id lookups and as the class that the
     * service's click intents target.
     */
    private final String providerClassName = this.getClass().getName();

    /**
     * 등록된 모든 위젯 중 초기화되지 않은 항목 다시 enqueue 시키기
     */
    private void refreshWidgets(Context context) {
        ComponentName componentName = new ComponentName(context, providerClassName);
        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName);
        enqueueUninitWidgets(context, appWidgetIds);
    }

    /**
     * 캐시 초기화가 되지 않은 항목들만 enqueue 로 등록하기
     */
    private void enqueueUninitWidgets(Context context, int[] appWidgetIds) {
        // Ids that already have a cached helper are skipped, so repeated update broadcasts queue
        // set-up work only for ids without one.
        for (int appWidgetId : appWidgetIds) {
            if (TodayDutyWidgetService1x1.isInit(providerClassName, appWidgetId)) {
                continue;
            }

            Intent intent = new Intent(context, TodayDutyWidgetService1x1.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.putExtra("widgetClassName", providerClassName);

            TodayDutyWidgetService1x1.preEnqueueWork(context, providerClassName, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // super dispatches ACTION_APPWIDGET_UPDATE to onUpdate, so that action both queues
            // set-up there and redraws in the branch below.
            super.onReceive(context, intent);

            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            String action = intent.getAction();

            // A broadcast with no action makes equals throw, which lands in the catch and
            // re-queues set-up.
            if (action.equals("kr.dralaria.myduty.ACTION_SELECT_CALENDAR")) {
                String currentDate = TodayDutyWidgetService1x1.getCurrentDate(providerClassName, appWidgetId);
                SharedPrefs.put("currentMonthFromWidget", currentDate);
                UrlSchemeActivity.show(context, UrlSchemeEnum.OPEN_APP);
            } else if (
                    action.equals("kr.dralaria.myduty.ACTION_WIDGET_UPDATE")
                            || action.equals("kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_APP_CLOSE")
                            || action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                            || action.equals("kr.dralaria.myduty.ACTION_DAILY_ALARM")
            ) {
                TodayDutyWidgetService1x1.updateCalendar(context, providerClassName);
            }
        } catch (Exception e) {
            refreshWidgets(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        enqueueUninitWidgets(context, appWidgetIds);

        // 시간 가져오기!
        Calendar calendar = DateTimeUtils.getCalendar();

        // 자정이면 위젯 갱신
        if (calendar.get(Calendar.HOUR_OF_DAY) == 0) {
            TodayDutyWidgetService1x1.updateCalendar(context, providerClassName);
        }

        ActiveWidgetsHelper.update(WidgetTypeEnum.TodayDuty1x1);
    }
}
