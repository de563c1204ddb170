/*
 * AppWidgetProvider for the 1x2 today-and-tomorrow widget that turns broadcasts into calls on
 * TodayTomorrowDutyWidgetService1x2. Refresh actions redraw every widget of the class. The daily
 * alarm and any update during the midnight hour first reset widgets to today and then redraw with
 * force true. Previous and next date actions move one widget's day before redrawing all of them,
 * and a calendar tap stores that widget's date under currentMonthFromWidget and opens the app. Ids
 * without a cached helper get set-up work queued on update and after any exception in onReceive.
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
 * 1x2 Today And Tomorrow Duty 위젯
 */
public class TodayTomorrowDutyWidget1x2 extends AppWidgetProvider {
    /**
     * Runtime class name, passed to the service as the widget name and used to build the
     * ComponentName.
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
        // Set-up work is queued only for ids that the service reports as not initialised; the
        // others are left as they are.
        for (int appWidgetId : appWidgetIds) {
            if (TodayTomorrowDutyWidgetService1x2.isInit(providerClassName, appWidgetId)) {
                continue;
            }

            Intent intent = new Intent(context, TodayTomorrowDutyWidgetService1x2.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.putExtra("widgetClassName", providerClassName);

            TodayTomorrowDutyWidgetService1x2.preEnqueueWork(context, providerClassName, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            super.onReceive(context, intent);

            // Falls back to AppWidgetManager.INVALID_APPWIDGET_ID when the extra is absent, as
            // with the system update broadcast, which carries an array of ids instead.
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            // Switching on a null action throws NullPointerException, which the catch turns into
            // set-up re-queueing; an action that matches no case is ignored.
            switch (intent.getAction()) {
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE":
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_APP_CLOSE":
                case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
                    TodayTomorrowDutyWidgetService1x2.updateCalendar(context, providerClassName);
                    break;
                case "kr.dralaria.myduty.ACTION_DAILY_ALARM":
                    // The alarm resets only the widget named in the intent's extra, then every
                    // widget is redrawn with force true.
                    TodayTomorrowDutyWidgetService1x2.today(providerClassName, appWidgetId);
                    TodayTomorrowDutyWidgetService1x2.updateCalendar(context, providerClassName, true);
                    break;
                case "kr.dralaria.myduty.ACTION_PREV_DATE":
                    // Day navigation changes one widget's helper, but the redraw that follows
                    // covers all widgets of the class.
                    TodayTomorrowDutyWidgetService1x2.prevDay(providerClassName, appWidgetId);
                    TodayTomorrowDutyWidgetService1x2.updateCalendar(context, providerClassName);
                    break;
                case "kr.dralaria.myduty.ACTION_NEXT_DATE":
                    TodayTomorrowDutyWidgetService1x2.nextDay(providerClassName, appWidgetId);
                    TodayTomorrowDutyWidgetService1x2.updateCalendar(context, providerClassName);
                    break;
                case "kr.dralaria.myduty.ACTION_SELECT_CALENDAR":
                    String currentDate = TodayTomorrowDutyWidgetService1x2.getCurrentDate(providerClassName, appWidgetId);
                    SharedPrefs.put("currentMonthFromWidget", currentDate);
                    UrlSchemeActivity.show(context, UrlSchemeEnum.OPEN_APP);
                    break;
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

        // 자정이면 오늘 날짜로 되돌린 뒤 갱신
        if (calendar.get(Calendar.HOUR_OF_DAY) == 0) {
            // Every id in this update is reset to today before a single forced redraw; any update
            // from 00:00 to 00:59 qualifies.
            for (int appWidgetId : appWidgetIds) {
                TodayTomorrowDutyWidgetService1x2.today(providerClassName, appWidgetId);
            }

            TodayTomorrowDutyWidgetService1x2.updateCalendar(context, providerClassName, true);
        }

        ActiveWidgetsHelper.update(WidgetTypeEnum.TodayTomorrow1x2);
    }
}
