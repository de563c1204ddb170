/*
 * Keeps per-widget state for weekly 4x2 home-screen widgets and pushes rebuilt views to them. Two
 * static maps keyed by appWidgetId hold a WidgetHelper and a WeeklyWidget4x2Renderer for each
 * instance. getWidgetHelper and buildWidgetViews fill these maps on demand, and the nested worker
 * replaces both entries together. updateCalendar walks every instance of the given provider class,
 * builds a fresh RemoteViews with click bindings and rendered content, and hands it to
 * AppWidgetManager. nextWeek, prevWeek and today only change helper state, so the change shows on
 * screen only after a later updateCalendar.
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

import java.util.concurrent.ConcurrentHashMap;
import java.util.Locale;
import java.util.Map;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.helpers.PendingIntentFlagHelper;
import kr.dralaria.myduty.helpers.PendingIntentFlagHelper.PendingIntentFlag;
import kr.dralaria.myduty.helpers.WidgetHelper;

public class WeeklyWidgetService4x2 {
	/**
	 * Keyed by appWidgetId alone; the class name is used only when a new helper is built, so two
	 * providers sharing an id would share one helper.
	 */
	private static final Map<Integer, WidgetHelper> widgetHelpers = new ConcurrentHashMap<>();
	/**
	 * One renderer per appWidgetId, each built around a helper; today() reaches helpers through
	 * this map rather than through widgetHelpers.
	 */
	private static final Map<Integer, WeeklyWidget4x2Renderer> renderers = new ConcurrentHashMap<>();

	/**
	 * Each call starts from an empty RemoteViews of the layout, so every click binding is applied
	 * again before rendering; updateAppWidget replaces the whole view set, and a binding left out
	 * here would be lost on the next update.
	 */
	private static RemoteViews buildWidgetViews(Context context, int layoutResourceId, String widgetClassName, int appWidgetId, boolean isAuthorized) {
		// Create a widget
		RemoteViews weeklyWidgetViews = new RemoteViews(context.getPackageName(), layoutResourceId);

		// Click Event
		try {
			// Top and bottom areas carry the same action and widget id, so both resolve to one
			// shared PendingIntent.
			bindClickIntent(context, weeklyWidgetViews, "kr.dralaria.myduty.ACTION_SELECT_CALENDAR", R.id.widget_weekly_4x2_top_layout, widgetClassName, appWidgetId);
			bindClickIntent(context, weeklyWidgetViews, "kr.dralaria.myduty.ACTION_SELECT_CALENDAR", R.id.widget_weekly_4x2_bottom_layout, widgetClassName, appWidgetId);
			bindClickIntent(context, weeklyWidgetViews, "kr.dralaria.myduty.ACTION_PREV_DATE", R.id.widget_weekly_4x2_prev_imageview, widgetClassName, appWidgetId);
			bindClickIntent(context, weeklyWidgetViews, "kr.dralaria.myduty.ACTION_NEXT_DATE", R.id.widget_weekly_4x2_next_imageview, widgetClassName, appWidgetId);
			bindClickIntent(context, weeklyWidgetViews, "kr.dralaria.myduty.ACTION_GROUP_FORUM", R.id.widget_weekly_4x2_group_forum_imageview, widgetClassName, appWidgetId);
			bindClickIntent(context, weeklyWidgetViews, "kr.dralaria.myduty.ACTION_SETTING", R.id.widget_weekly_4x2_setting_imageview, widgetClassName, appWidgetId);
			bindClickIntent(context, weeklyWidgetViews, "kr.dralaria.myduty.ACTION_NONE", R.id.widget_weekly_4x2_date_layout, widgetClassName, appWidgetId);
		} catch (Exception ex) {
			// Class.forName fails the same way for every binding, so a bad class name leaves all
			// views without clicks while the rendering below still runs.
			ex.printStackTrace();
		}

		// renderer가 없다면 일단 만들어둡니다.
		WeeklyWidget4x2Renderer renderer = renderers.get(appWidgetId);
		// A cached renderer keeps the helper it was built with, so isAuthorized matters only when
		// neither a renderer nor a helper exists yet for this id.
		if (renderer == null) {
			// 캐시된 WidgetHelper를 쓰거나, 없다면 새로 만듭니다.
			WidgetHelper widgetHelper = getWidgetHelper(widgetClassName, appWidgetId, isAuthorized);

			renderer = new WeeklyWidget4x2Renderer(context, widgetHelper);
			renderers.put(appWidgetId, renderer);
		}

		// Rendering
		renderer.update(context, weeklyWidgetViews, widgetClassName, appWidgetId);

		return weeklyWidgetViews;
	}

	/**
	 * The broadcast goes to the provider class named by widgetClassName and carries the widget id
	 * as an extra. Every view of one widget uses appWidgetId as its request code; PendingIntent
	 * matching compares the Intent action but not its extras, so the different actions keep the
	 * buttons apart and each widget id gets its own set.
	 */
	private static void bindClickIntent(Context context, RemoteViews weeklyWidgetViews, String action, int viewId, String widgetClassName, int appWidgetId) throws ClassNotFoundException {
		Intent intent = new Intent(context, Class.forName(widgetClassName));
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		intent.setAction(action);

		int flags = PendingIntentFlagHelper.getFlags(PendingIntentFlag.DEFAULT);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, flags);
		weeklyWidgetViews.setOnClickPendingIntent(viewId, pendingIntent);
	}

	public static String getCurrentDate(String widgetClassName, int appWidgetId) {
		WidgetHelper widgetHelper = getWidgetHelper(widgetClassName, appWidgetId);
		// Year is unpadded, month and day are padded to two digits, and Locale.US keeps ASCII
		// digits; getMonth() 3 and getDay() 5 put "0305" after the year.
		return String.format(Locale.US, "%d%02d%02d", widgetHelper.getYear(), widgetHelper.getMonth(), widgetHelper.getDay());
	}

	public static WidgetHelper getWidgetHelper(String widgetClassName, int appWidgetId) {
		return getWidgetHelper(widgetClassName, appWidgetId, false);
	}

	/**
	 * Get-or-create: a missing id builds a helper with the given flag and caches it, and any later
	 * call returns that cached helper whatever flag it passes.
	 */
	public static WidgetHelper getWidgetHelper(String widgetClassName, int appWidgetId, boolean isAuthorized) {
		WidgetHelper widgetHelper = widgetHelpers.get(appWidgetId);
		if (widgetHelper == null) {
			WidgetHelper newWidgetHelper = WidgetHelper.build(widgetClassName, appWidgetId, isAuthorized);
			widgetHelpers.put(appWidgetId, newWidgetHelper);
			return newWidgetHelper;
		}
		return widgetHelper;
	}

	/**
	 * True once a helper is cached for the id, whether getWidgetHelper, buildWidgetViews or the
	 * worker put it there.
	 */
	public static boolean isInit(String widgetClassName, int appWidgetId) {
		WidgetHelper widgetHelper = widgetHelpers.get(appWidgetId);
		return (widgetHelper != null);
	}

	public static void nextWeek(String widgetClassName, int appWidgetId) {
		// Passes a step of 7 to nextDays; the widget keeps its old views until updateCalendar
		// runs.
		getWidgetHelper(widgetClassName, appWidgetId).nextDays(7);
	}

	/**
	 * Hands the setup to WorkManager; the two Data keys must match the ones the worker reads.
	 */
	public static void preEnqueueWork(Context context, String widgetClassName, int appWidgetId) {
		Data data = new Data.Builder()
				.putString("widgetClassName", widgetClassName)
				.putInt("appWidgetId", appWidgetId)
				.build();
		OneTimeWorkRequest weeklyWidgetWorkRequest = new OneTimeWorkRequest.Builder(WeeklyWidgetWorker4x2.class)
				.setInputData(data)
				.build();
		WorkManager workManager = WorkManager.getInstance(context);
		workManager.enqueue(weeklyWidgetWorkRequest);

		DebugLog.log("WeeklyWidgetService4x2 | preEnqueueWork | enqueue!");
	}

	public static void prevWeek(String widgetClassName, int appWidgetId) {
		getWidgetHelper(widgetClassName, appWidgetId).prevDays(7);
	}

	/**
	 * Works through renderers, so a helper cached without a renderer is not reset. The null checks
	 * cover entries removed during iteration over the concurrent map's weakly consistent key set.
	 * No views are rebuilt here.
	 */
	public static void today() {
		for (Integer appWidgetId : renderers.keySet()) {
			WeeklyWidget4x2Renderer renderer = renderers.get(appWidgetId);
			if (renderer == null) {
				continue;
			}

			WidgetHelper widgetHelper = renderer.getWidgetHelper();
			if (widgetHelper == null) {
				continue;
			}

			widgetHelper.today();
		}
	}

	public static void updateCalendar(Context context, String widgetClassName) {
		updateCalendar(context, widgetClassName, false);
	}

	/**
	 * isAuthorized only reaches helpers that are not cached yet.
	 */
	public static void updateCalendar(Context context, String widgetClassName, boolean isAuthorized) {
		ComponentName componentName = new ComponentName(context, widgetClassName);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

		for (int appWidgetId : appWidgetIds) {
			AppWidgetProviderInfo providerInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
			// An id with no provider info is skipped rather than updated.
			if (providerInfo == null) {
				continue;
			}

			// Build a widget update.
			RemoteViews weeklyWidgetViews = buildWidgetViews(context, R.layout.widget_weekly_4x2, widgetClassName, appWidgetId, isAuthorized);

			// Update Widgets
			appWidgetManager.updateAppWidget(appWidgetId, weeklyWidgetViews);
		}
	}

	/**
	 * Returns the live map itself, raw-typed, so package code that edits it edits the shared
	 * cache.
	 */
	static Map getRenderers() {
		return renderers;
	}

	static Map getWidgetHelpers() {
		return widgetHelpers;
	}

	/**
	 * 새 위젯의 WidgetHelper와 renderer를 만들고 위젯을 갱신합니다.
	 */
	public static class WeeklyWidgetWorker4x2 extends Worker {
		public WeeklyWidgetWorker4x2(@NonNull Context context, @NonNull WorkerParameters workerParams) {
			super(context, workerParams);
		}

		@SuppressWarnings("ConstantConditions")
		@NonNull
		@Override
		public Result doWork() {
			DebugLog.log("WeeklyWidgetWorker4x2 | doWork");

			// Get Parameters
			String widgetClassName = getInputData().getString("widgetClassName");
			// A missing key yields INVALID_APPWIDGET_ID, which the next check rejects.
			int appWidgetId = getInputData().getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
			if (widgetClassName == null || appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
				return Result.failure();
			}

			// Always builds a new helper and renderer, overwriting any cached pair for this id, so
			// the renderer and the helper in the maps stay matched; this build passes no
			// isAuthorized flag.
			WidgetHelper widgetHelper = WidgetHelper.build(widgetClassName, appWidgetId);
			widgetHelpers.put(appWidgetId, widgetHelper);

			// renderer를 새로 만들어둡니다.
			WeeklyWidget4x2Renderer renderer = new WeeklyWidget4x2Renderer(getApplicationContext(), widgetHelper);
			renderers.put(appWidgetId, renderer);

			// 위젯을 갱신합니다.
			WeeklyWidgetService4x2.updateCalendar(getApplicationContext(), widgetClassName);


			DebugLog.log("WeeklyWidgetWorker4x2 | doWork | Success!");
			return Result.success();
		}
	}
}
