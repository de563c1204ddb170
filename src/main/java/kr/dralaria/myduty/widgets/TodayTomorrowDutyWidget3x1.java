/*
 * AppWidgetProvider for the 3x1 today-and-tomorrow widget that forwards broadcasts to
 * TodayTomorrowDutyWidgetService3x1. Refresh actions, including the saved-setting notice and the
 * daily alarm, redraw every widget of the class without moving any date. A settings tap opens
 * WidgetSimpleSettingActivity for the tapped widget, and a calendar tap stores its date and opens
 * the app. Uninitialised ids get set-up work queued on update and after any exception in
 * onReceive.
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
 * 3x1 Today And Tomorrow Duty 위젯
 */
public class TodayTomorrowDutyWidget3x1 extends AppWidgetProvider {
    /**
     * Runtime class name, used for the id lookup and passed to both the service and the settings
     * activity.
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
        // Ids that already have cached state are skipped, so only the others cost a worker run.
        for (int appWidgetId : appWidgetIds) {
            if (TodayTomorrowDutyWidgetService3x1.isInit(providerClassName, appWidgetId)) {
                continue;
            }

            Intent intent = new Intent(context, TodayTomorrowDutyWidgetService3x1.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.putExtra("widgetClassName", providerClassName);

            TodayTomorrowDutyWidgetService3x1.preEnqueueWork(context, providerClassName, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            super.onReceive(context, intent);

            // INVALID_APPWIDGET_ID when the extra is missing; only the settings and calendar cases
            // use this id.
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            // A null action throws on switch and is handled by the catch; unknown actions match no
            // case and have no effect.
            switch (intent.getAction()) {
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE":
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_APP_CLOSE":
                case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_SETTING_SAVED":
                case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
                case "kr.dralaria.myduty.ACTION_DAILY_ALARM":
                    TodayTomorrowDutyWidgetService3x1.updateCalendar(context, providerClassName);
                    break;
                case "kr.dralaria.myduty.ACTION_SETTING":
                    // Opens the settings screen for this widget id; this case does not redraw
                    // anything itself.
                    WidgetSimpleSettingActivity.startWidgetSimpleSetting(context, appWidgetId, providerClassName);
                    break;
                case "kr.dralaria.myduty.ACTION_SELECT_CALENDAR":
                    String currentDate = TodayTomorrowDutyWidgetService3x1.getCurrentDate(providerClassName, appWidgetId);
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

        // 자정이면 위젯 갱신
        if (calendar.get(Calendar.HOUR_OF_DAY) == 0) {
            TodayTomorrowDutyWidgetService3x1.updateCalendar(context, providerClassName);
        }

        ActiveWidgetsHelper.update(WidgetTypeEnum.TodayTomorrow3x1);
    }
}
