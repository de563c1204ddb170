/*
 * Keeps per-widget state for the 1x2 today/tomorrow duty widget and renders it. Two static maps
 * keyed by app widget id hold a WidgetHelper, which supplies the shown year, month and day and can
 * move that date, and an updater that fills RemoteViews from the helper. updateCalendar rebuilds
 * the views of every placed widget of the given provider class and wires clicks back to that
 * provider. nextDay, prevDay and today only move helper dates, so updateCalendar must run
 * afterwards before the change shows. For a widget with no state, preEnqueueWork schedules the
 * nested Worker, which builds that state and re-renders.
 */
package kr.dralaria.myduty.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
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
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.PendingIntentFlagHelper;
import kr.dralaria.myduty.helpers.WidgetHelper;

public class TodayTomorrowDutyWidgetService1x2 {

	/**
	 * Both maps are written from the Worker thread as well as from callers, so single get and put
	 * calls are synchronized, but iterating them still needs an explicit lock on the map, which
	 * today() takes.
	 */
	private static final Map<Integer, TodayTomorrowDutyWidgetUpdater1x2> widgetUpdaters = Collections.synchronizedMap(new HashMap<Integer, TodayTomorrowDutyWidgetUpdater1x2>());
	private static final Map<Integer, WidgetHelper> widgetHelpers = Collections.synchronizedMap(new HashMap<Integer, WidgetHelper>());

	static Map getWidgetUpdaters() {
		return widgetUpdaters;
	}

	static Map getWidgetHelpers() {
		return widgetHelpers;
	}

	private static RemoteViews buildRemoteViews(final Context context, int layoutId, final String widgetClassName, final int appWidgetId, boolean shouldUpdateCurrentDate) {
		final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);

		// 클릭 이벤트
		try {
			// Each click broadcasts its action and the widget id to the provider class named by
			// widgetClassName. An exception here, such as Class.forName not finding the class, is
			// printed, and the views are still rendered without click handlers.
			setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_SELECT_CALENDAR", R.id.widget_today_tomorrow_duty_1x2_today_layout, widgetClassName, appWidgetId);
			setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_SELECT_CALENDAR", R.id.widget_today_tomorrow_duty_1x2_tomorrow_layout, widgetClassName, appWidgetId);
			setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_PREV_DATE", R.id.widget_today_tomorrow_duty_1x2_prev_iamgeview, widgetClassName, appWidgetId);
			setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_NEXT_DATE", R.id.widget_today_tomorrow_duty_1x2_next_iamgeview, widgetClassName, appWidgetId);
		} catch(Exception e) {
			e.printStackTrace();
		}

		// 위젯 정보가 없는 경우 생성해야 한다.
		TodayTomorrowDutyWidgetUpdater1x2 widget = widgetUpdaters.get(appWidgetId);
		// The updater is created once per id and then reused. shouldUpdateCurrentDate reaches
		// WidgetHelper.build only when no helper exists for this id yet, so for a widget that is
		// already known the flag has no effect here.
		if(widget == null) {
			WidgetHelper widgetHelper = getWidgetHelper(widgetClassName, appWidgetId, shouldUpdateCurrentDate);
			widget = new TodayTomorrowDutyWidgetUpdater1x2(context, widgetHelper);
			widgetUpdaters.put(appWidgetId, widget);
		}

		widget.update(context, remoteViews);

		return remoteViews;
	}

	private static void setClickIntent(final Context context, final RemoteViews remoteViews, final String action, final int viewId, final String componentClassName, final int appWidgetId) throws ClassNotFoundException {
		final Intent launchIntent = new Intent(context, Class.forName(componentClassName));
		launchIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		launchIntent.setAction(action);

		// Every click target of one widget uses appWidgetId as its request code. The intents still
		// give separate PendingIntents because their actions differ, while the two
		// ACTION_SELECT_CALENDAR targets share one.
		final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, launchIntent, PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.DEFAULT));
		remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
	}

	public static String getCurrentDate(String widgetClassName, final int appWidgetId) {
		WidgetHelper widgetHelper = getWidgetHelper(widgetClassName, appWidgetId);
		// Builds the date from the helper's fields with zero padding: year 2016, month 3 and day 7
		// give "20160307". Locale.US keeps the digits ASCII on any device. A helper is created if
		// the id has none.
		return String.format(Locale.US, "%d%02d%02d", widgetHelper.getYear(), widgetHelper.getMonth(), widgetHelper.getDay());
	}

	public static WidgetHelper getWidgetHelper(String widgetClassName, final int appWidgetId) {
		return getWidgetHelper(widgetClassName, appWidgetId, false);
	}

	public static boolean isInit(String widgetClassName, final int appWidgetId) {
		final WidgetHelper widgetHelper = widgetHelpers.get(appWidgetId);
		// Only the helper map is checked, so an id that has a helper but no updater still counts
		// as initialized, and widgetClassName plays no part.
		return widgetHelper != null;
	}

	public static void nextDay(String widgetClassName, int appWidgetId) {
		WidgetHelper widgetHelper = getWidgetHelper(widgetClassName, appWidgetId);
		// Only the stored date moves; the widget is not redrawn until updateCalendar runs.
		widgetHelper.nextDay();
	}

	/**
	 * 위젯 업데이트 큐에 등록한다.
	 */
	public static void preEnqueueWork(Context context, String widgetClassName, final int appWidgetId) {
		// These keys must match the ones doWork reads; a mismatch makes the worker return failure.
		Data.Builder builder = new Data.Builder();
		builder.putString("widgetClassName", widgetClassName);
		builder.putInt("appWidgetId", appWidgetId);
		OneTimeWorkRequest widgetUpdateWork = new OneTimeWorkRequest.Builder(TodayTomorrowDutyWidgetWorker1x2.class)
				.setInputData(builder.build())
				.build();
		WorkManager workManager = WorkManager.getInstance(context);
		workManager.enqueue(widgetUpdateWork);
		DebugLog.log("TodayTomorrowDutyWidgetService1x2 | preEnqueueWork | enqueue!");
	}

	public static void prevDay(String widgetClassName, int appWidgetId) {
		WidgetHelper widgetHelper = getWidgetHelper(widgetClassName, appWidgetId);
		widgetHelper.prevDay();
	}

	public static void today(String widgetClassName, int appWidgetId) {
		// The lock on the map keeps Worker puts from changing the key set during the walk. Every
		// widget with an updater is reset, whatever id is passed in.
		synchronized(widgetUpdaters) {
			Iterator iterator = widgetUpdaters.keySet().iterator();
			while(iterator.hasNext()) {
				Integer key = (Integer) iterator.next();
				TodayTomorrowDutyWidgetUpdater1x2 widget = widgetUpdaters.get(key);
				if(widget == null) {
					continue;
				}

				WidgetHelper widgetHelper = widget.getWidgetHelper();
				if(widgetHelper == null) {
					continue;
				}
				widgetHelper.today();
			}
		}
	}

	/**
	 * WidgetId별 WidgetHelper
	 * WidgetHelper 객체를 생성하여 반환한다.
	 *
	 * @param appWidgetId 		위젯 ID
	 * @return 위젯 헬퍼
     */
	public static WidgetHelper getWidgetHelper(final String widgetClassName, final int appWidgetId, final boolean shouldUpdateCurrentDate) {
		// widget helper가 없는 경우 생성
		WidgetHelper widgetHelper = widgetHelpers.get(appWidgetId);
		if(widgetHelper == null) {
			widgetHelper = WidgetHelper.build(widgetClassName, appWidgetId, shouldUpdateCurrentDate);
			widgetHelpers.put(appWidgetId, widgetHelper);
		}

		return widgetHelper;
    }

	public static void updateCalendar(Context context, String widgetClassName) {
		updateCalendar(context, widgetClassName, false);
	}

	/**
	 * 달력 갱신
	 *
	 * @param shouldUpdateCurrentDate  Current Date 갱신할지 여부
     */
	public static void updateCalendar(Context context, String widgetClassName, boolean shouldUpdateCurrentDate) {
		final ComponentName componentName = new ComponentName(context, widgetClassName);
		final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// Only ids placed for this provider class are listed, and ids without provider info are
		// skipped. Each remaining widget gets a whole new RemoteViews through updateAppWidget.
		final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

		for(final int appWidgetId : appWidgetIds) {
			final AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appWidgetId);
			if(info == null) {
				continue;
			}

			appWidgetManager.updateAppWidget(appWidgetId, buildRemoteViews(context, R.layout.widget_today_tomorrow_duty_1x2, widgetClassName, appWidgetId, shouldUpdateCurrentDate));
		}
	}

	public static class TodayTomorrowDutyWidgetWorker1x2 extends Worker {
		public TodayTomorrowDutyWidgetWorker1x2(@NonNull Context context, @NonNull WorkerParameters workerParams) {
			super(context, workerParams);
		}

		@NonNull
		@Override
		public Result doWork() {
			final String widgetClassName = getInputData().getString("widgetClassName");
			final int appWidgetId = getInputData().getInt("appWidgetId", 0);
			// getInt returns 0 when the key is missing, so an id of 0 counts as absent input and
			// the work fails.
			if(widgetClassName == null || appWidgetId == 0) {
				return Result.failure();
			}

			// Unlike the lazy getWidgetHelper path, this always replaces the helper and updater
			// for the id, using the two-argument build, and then re-renders every widget of the
			// class.
			WidgetHelper widgetHelper = WidgetHelper.build(widgetClassName, appWidgetId);
			widgetHelpers.put(appWidgetId, widgetHelper);

			TodayTomorrowDutyWidgetUpdater1x2 widget = new TodayTomorrowDutyWidgetUpdater1x2(getApplicationContext(), widgetHelper);
			widgetUpdaters.put(appWidgetId, widget);

			TodayTomorrowDutyWidgetService1x2.updateCalendar(getApplicationContext(), widgetClassName);

			DebugLog.log("TodayTomorrowDutyWidgetWorker1x2 | doWork | Success!");
			return Result.success();
		}
	}
}
