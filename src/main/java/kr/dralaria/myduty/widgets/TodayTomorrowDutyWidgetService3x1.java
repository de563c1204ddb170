/*
 * Keeps per-widget state for the 3x1 today/tomorrow duty widget and renders it. Two static maps
 * keyed by app widget id hold a WidgetHelper, which supplies the shown date, and an updater that
 * fills RemoteViews from it. updateCalendar rebuilds every placed widget of the provider class and
 * wires its settings and calendar clicks back to that provider. Missing state is created lazily
 * while views are built, or by the nested Worker that preEnqueueWork schedules.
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
import java.util.Locale;
import java.util.Map;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.PendingIntentFlagHelper;
import kr.dralaria.myduty.helpers.WidgetHelper;

public class TodayTomorrowDutyWidgetService3x1 {

	/**
	 * The maps are synchronized because the Worker thread writes them as well as the callers.
	 */
	private static final Map<Integer, TodayTomorrowDutyWidgetUpdater3x1> widgetUpdaters = Collections.synchronizedMap(new HashMap<Integer, TodayTomorrowDutyWidgetUpdater3x1>());
	private static final Map<Integer, WidgetHelper> widgetHelpers = Collections.synchronizedMap(new HashMap<Integer, WidgetHelper>());

	static Map getWidgetUpdaters() {
		return widgetUpdaters;
	}

	static Map getWidgetHelpers() {
		return widgetHelpers;
	}

	private static RemoteViews buildRemoteViews(final Context context, int layoutId, final String widgetClassName, final int appWidgetId) {
		final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);

		// 클릭 이벤트
		try {
			// The settings, today and tomorrow areas each broadcast their action and the widget id
			// to the provider class. A failure such as an unknown class name is printed, and
			// rendering goes on without click handlers.
			setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_SETTING", R.id.widget_today_tomorrow_duty_3x1_setting_layout, widgetClassName, appWidgetId);
			setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_SELECT_CALENDAR", R.id.widget_today_tomorrow_duty_3x1_today_layout, widgetClassName, appWidgetId);
			setClickIntent(context, remoteViews, "kr.dralaria.myduty.ACTION_SELECT_CALENDAR", R.id.widget_today_tomorrow_duty_3x1_tomorrow_layout, widgetClassName, appWidgetId);
		} catch(Exception e) {
			e.printStackTrace();
		}

		// 위젯 정보가 없는 경우 생성해야 한다.
		TodayTomorrowDutyWidgetUpdater3x1 widget = widgetUpdaters.get(appWidgetId);
		// The updater is built on first use together with this id's helper, which is also created
		// if it is missing. Later builds reuse both.
		if(widget == null) {
			WidgetHelper widgetHelper = getWidgetHelper(widgetClassName, appWidgetId);
			widget = new TodayTomorrowDutyWidgetUpdater3x1(context, widgetHelper);
			widgetUpdaters.put(appWidgetId, widget);
		}

		// The class name and widget id are passed along with the views.
		widget.update(context, remoteViews, widgetClassName, appWidgetId);

		return remoteViews;
	}

	private static void setClickIntent(final Context context, final RemoteViews remoteViews, final String action, final int viewId, final String componentClassName, final int appWidgetId) throws ClassNotFoundException {
		final Intent launchIntent = new Intent(context, Class.forName(componentClassName));
		launchIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		launchIntent.setAction(action);

		// All three targets share appWidgetId as the request code. The actions keep setting clicks
		// apart from calendar clicks, and the today and tomorrow areas end up with the same
		// PendingIntent.
		final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, launchIntent, PendingIntentFlagHelper.getFlags(PendingIntentFlagHelper.PendingIntentFlag.DEFAULT));
		remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
	}

	/**
	 * 위젯의 연월일
	 *
	 * @return 위젯의 연월일 (예. 20161231)
	 */
	public static String getCurrentDate(final String widgetClassName, int appWidgetId) {
		final WidgetHelper widgetHelper = getWidgetHelper(widgetClassName, appWidgetId);
		// A helper is created if the id has none. Locale.US keeps the digits ASCII, and %02d pads
		// the month and day to two places.
		return String.format(Locale.US, "%d%02d%02d", widgetHelper.getYear(), widgetHelper.getMonth(), widgetHelper.getDay());
	}

	/**
	 * WidgetId별 WidgetHelper
	 * WidgetHelper 객체를 생성하여 반환한다.
	 *
	 * @param appWidgetId 		위젯 ID
	 * @return 위젯 헬퍼
     */
	public static WidgetHelper getWidgetHelper(String widgetClassName, final int appWidgetId) {
		// widget helper가 없는 경우 생성
		WidgetHelper widgetHelper = widgetHelpers.get(appWidgetId);
		if(widgetHelper == null) {
			widgetHelper = WidgetHelper.build(widgetClassName, appWidgetId);
			widgetHelpers.put(appWidgetId, widgetHelper);
		}

		return widgetHelper;
    }

	public static boolean isInit(String widgetClassName, final int appWidgetId) {
		// An id counts as initialized once it has a helper, even with no updater; the class name
		// is not checked.
		return widgetHelpers.get(appWidgetId) != null;
	}

	/**
	 * 위젯 업데이트 큐에 등록한다.
	 */
	public static void preEnqueueWork(Context context, String widgetClassName, final int appWidgetId) {
		// These keys must match the ones doWork reads, or the work fails.
		Data.Builder builder = new Data.Builder();
		builder.putString("widgetClassName", widgetClassName);
		builder.putInt("appWidgetId", appWidgetId);
		OneTimeWorkRequest widgetUpdateWork = new OneTimeWorkRequest.Builder(TodayTomorrowDutyWidgetWorker3x1.class)
				.setInputData(builder.build())
				.build();
		WorkManager workManager = WorkManager.getInstance(context);
		workManager.enqueue(widgetUpdateWork);
		DebugLog.log("TodayTomorrowDutyWidgetService3x1 | preEnqueueWork | enqueue!");
	}

	/**
	 * 달력 갱신
     */
	public static void updateCalendar(Context context, String widgetClassName) {
		final ComponentName componentName = new ComponentName(context, widgetClassName);
		final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

		for(final int appWidgetId : appWidgetIds) {
			final AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appWidgetId);
			// Ids without provider info are skipped. Each remaining widget gets a whole new
			// RemoteViews.
			if(info == null) {
				continue;
			}

			appWidgetManager.updateAppWidget(appWidgetId, buildRemoteViews(context, R.layout.widget_today_tomorrow_duty_3x1, widgetClassName, appWidgetId));
		}
	}

	public static class TodayTomorrowDutyWidgetWorker3x1 extends Worker {
		public TodayTomorrowDutyWidgetWorker3x1(@NonNull Context context, @NonNull WorkerParameters workerParams) {
			super(context, workerParams);
		}

		@NonNull
		@Override
		public Result doWork() {
			final String widgetClassName = getInputData().getString("widgetClassName");
			final int appWidgetId = getInputData().getInt("appWidgetId", 0);
			// getInt falls back to 0 when the key is missing, so 0 is treated as no id.
			if(widgetClassName == null || appWidgetId == 0) {
				return Result.failure();
			}

			// Any helper and updater already stored for this id are replaced, not reused, before
			// every widget of the class is redrawn.
			WidgetHelper widgetHelper = WidgetHelper.build(widgetClassName, appWidgetId);
			widgetHelpers.put(appWidgetId, widgetHelper);

			TodayTomorrowDutyWidgetUpdater3x1 widget = new TodayTomorrowDutyWidgetUpdater3x1(getApplicationContext(), widgetHelper);
			widgetUpdaters.put(appWidgetId, widget);

			TodayTomorrowDutyWidgetService3x1.updateCalendar(getApplicationContext(), widgetClassName);

			DebugLog.log("TodayTomorrowDutyWidgetWorker3x1 | doWork | Success!");
			return Result.success();
		}
	}
}
