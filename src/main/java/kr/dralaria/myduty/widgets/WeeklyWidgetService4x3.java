/*
 * Keeps per-widget state for weekly 4x3 home-screen widgets, which step through dates fourteen
 * days at a time, and redraws them. Static maps keyed by appWidgetId cache one WidgetHelper and
 * one WeeklyWidget4x3Renderer per instance. These are filled on demand by getWidgetHelper and
 * buildWidgetViews, or replaced as a pair by the nested worker. updateCalendar asks
 * AppWidgetManager for every instance of a provider class, binds click broadcasts, lets the
 * renderer fill the views and pushes them. The date-moving calls only change helper state, so a
 * redraw needs updateCalendar afterwards.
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

public class WeeklyWidgetService4x3 {
	/**
	 * The provider class name is not part of the key, so an id is tied to at most one helper no
	 * matter which class asks for it.
	 */
	private static final Map<Integer, WidgetHelper> widgetHelpers = new ConcurrentHashMap<>();
	/**
	 * today() finds helpers through these renderers, so a helper reaches the reset only once a
	 * renderer has been built for it.
	 */
	private static final Map<Integer, WeeklyWidget4x3Renderer> renderers = new ConcurrentHashMap<>();

	/**
	 * A new RemoteViews is built on every call, and updateAppWidget replaces the previous one
	 * wholesale, so all eight click bindings must be set again each time.
	 */
	private static RemoteViews buildWidgetViews(Context context, int layoutResourceId, String widgetClassName, int appWidgetId, boolean isAuthorized) {
		// Create a widget
		RemoteViews weeklyWidgetViews = new RemoteViews(context.getPackageName(), layoutResourceId);

		// Click Event
		try {
			// The date area gets its own action, so taps there reach the provider rather than
			// falling through to the surrounding layout.
			bindClickIntent(context, weeklyWidgetViews, "kr.dralaria.myduty.ACTION_NONE", R.id.widget_weekly_4x3_date_layout, widgetClassName, appWidgetId);
			bindClickIntent(context, weeklyWidgetViews, "kr.dralaria.myduty.ACTION_SELECT_CALENDAR", R.id.widget_weekly_4x3_top_layout, widgetClassName, appWidgetId);
			bindClickIntent(context, weeklyWidgetViews, "kr.dralaria.myduty.ACTION_SELECT_CALENDAR", R.id.widget_weekly_4x3_bottom_layout, widgetClassName, appWidgetId);
			bindClickIntent(context, weeklyWidgetViews, "kr.dralaria.myduty.ACTION_PREV_DATE", R.id.widget_weekly_4x3_prev_imageview, widgetClassName, appWidgetId);
			bindClickIntent(context, weeklyWidgetViews, "kr.dralaria.myduty.ACTION_NEXT_DATE", R.id.widget_weekly_4x3_next_imageview, widgetClassName, appWidgetId);
			// Unlike the 4x2 layout, this one has a refresh button that broadcasts a widget-update
			// action.
			bindClickIntent(context, weeklyWidgetViews, "kr.dralaria.myduty.ACTION_WIDGET_UPDATE", R.id.widget_weekly_4x3_refresh_imageview, widgetClassName, appWidgetId);
			bindClickIntent(context, weeklyWidgetViews, "kr.dralaria.myduty.ACTION_GROUP_FORUM", R.id.widget_weekly_4x3_group_forum_imageview, widgetClassName, appWidgetId);
			bindClickIntent(context, weeklyWidgetViews, "kr.dralaria.myduty.ACTION_SETTING", R.id.widget_weekly_4x3_setting_imageview, widgetClassName, appWidgetId);
		} catch (Exception ex) {
			// If the provider class cannot be loaded, the first binding throws and the rest are
			// skipped, but rendering below still happens.
			ex.printStackTrace();
		}

		// renderer가 없다면 일단 만들어둡니다.
		WeeklyWidget4x3Renderer renderer = renderers.get(appWidgetId);
		// isAuthorized is only used here when no renderer is cached, and then only if no helper is
		// cached either.
		if (renderer == null) {
			// 캐시된 WidgetHelper를 쓰거나, 없다면 새로 만듭니다.
			WidgetHelper widgetHelper = getWidgetHelper(widgetClassName, appWidgetId, isAuthorized);

			renderer = new WeeklyWidget4x3Renderer(context, widgetHelper);
			renderers.put(appWidgetId, renderer);
		}

		// Rendering
		renderer.update(context, weeklyWidgetViews, widgetClassName, appWidgetId);

		return weeklyWidgetViews;
	}

	/**
	 * Every binding for a widget shares appWidgetId as the request code; since PendingIntent
	 * matching looks at the Intent action but ignores extras, the distinct actions give each
	 * button its own intent, while different widgets stay apart through their ids.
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
		// Joins an unpadded year with a two-digit month and day, so getMonth() 11 and getDay() 7
		// give "1107" after the year; Locale.US keeps the digits ASCII.
		return String.format(Locale.US, "%d%02d%02d", widgetHelper.getYear(), widgetHelper.getMonth(), widgetHelper.getDay());
	}

	public static WidgetHelper getWidgetHelper(String widgetClassName, int appWidgetId) {
		return getWidgetHelper(widgetClassName, appWidgetId, false);
	}

	/**
	 * The first caller for an id decides the isAuthorized flag of the cached helper; later calls
	 * get that helper back unchanged.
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
	 * Only checks the cache; the class name plays no part.
	 */
	public static boolean isInit(String widgetClassName, int appWidgetId) {
		WidgetHelper widgetHelper = widgetHelpers.get(appWidgetId);
		return (widgetHelper != null);
	}

	public static void nextWeeks(String widgetClassName, int appWidgetId) {
		// Passes a step of 14 to nextDays, twice the 4x2 step; the views stay as they were until
		// updateCalendar.
		getWidgetHelper(widgetClassName, appWidgetId).nextDays(14);
	}

	/**
	 * The worker reads the values back under these exact keys, so renaming one side breaks the
	 * worker's input check.
	 */
	public static void preEnqueueWork(Context context, String widgetClassName, int appWidgetId) {
		Data data = new Data.Builder()
				.putString("widgetClassName", widgetClassName)
				.putInt("appWidgetId", appWidgetId)
				.build();
		OneTimeWorkRequest weeklyWidgetWorkRequest = new OneTimeWorkRequest.Builder(WeeklyWidgetWorker4x3.class)
				.setInputData(data)
				.build();
		WorkManager workManager = WorkManager.getInstance(context);
		workManager.enqueue(weeklyWidgetWorkRequest);

		DebugLog.log("WeeklyWidgetService4x3 | preEnqueueWork | enqueue!");
	}

	public static void prevWeeks(String widgetClassName, int appWidgetId) {
		getWidgetHelper(widgetClassName, appWidgetId).prevDays(14);
	}

	public static void today() {
		// Resets only helpers that belong to a cached renderer. Null results from get are skipped
		// because the concurrent key set can still list an entry that has since been removed.
		// Redrawing is left to updateCalendar.
		for (Integer appWidgetId : renderers.keySet()) {
			WeeklyWidget4x3Renderer renderer = renderers.get(appWidgetId);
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
	 * Refreshes every instance of the provider class, not only the one that was tapped.
	 */
	public static void updateCalendar(Context context, String widgetClassName, boolean isAuthorized) {
		ComponentName componentName = new ComponentName(context, widgetClassName);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

		for (int appWidgetId : appWidgetIds) {
			AppWidgetProviderInfo providerInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
			// Ids that AppWidgetManager no longer describes are skipped.
			if (providerInfo == null) {
				continue;
			}

			// Build a widget update.
			RemoteViews weeklyWidgetViews = buildWidgetViews(context, R.layout.widget_weekly_4x3, widgetClassName, appWidgetId, isAuthorized);

			// Update Widgets
			appWidgetManager.updateAppWidget(appWidgetId, weeklyWidgetViews);
		}
	}

	/**
	 * Hands out the live map without copying, so package code can change the cache directly.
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
	public static class WeeklyWidgetWorker4x3 extends Worker {
		public WeeklyWidgetWorker4x3(@NonNull Context context, @NonNull WorkerParameters workerParams) {
			super(context, workerParams);
		}

		@SuppressWarnings("ConstantConditions")
		@NonNull
		@Override
		public Result doWork() {
			DebugLog.log("WeeklyWidgetWorker4x3 | doWork");

			// Get Parameters
			String widgetClassName = getInputData().getString("widgetClassName");
			// Missing input falls back to INVALID_APPWIDGET_ID so the check below can fail the
			// job.
			int appWidgetId = getInputData().getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
			if (widgetClassName == null || appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
				return Result.failure();
			}

			// A fresh helper and renderer replace whatever was cached for this id, so both maps
			// stay consistent with each other; this build passes no isAuthorized flag.
			WidgetHelper widgetHelper = WidgetHelper.build(widgetClassName, appWidgetId);
			widgetHelpers.put(appWidgetId, widgetHelper);

			// renderer를 새로 만들어둡니다.
			WeeklyWidget4x3Renderer renderer = new WeeklyWidget4x3Renderer(getApplicationContext(), widgetHelper);
			renderers.put(appWidgetId, renderer);

			// 위젯을 갱신합니다.
			WeeklyWidgetService4x3.updateCalendar(getApplicationContext(), widgetClassName);


			DebugLog.log("WeeklyWidgetWorker4x3 | doWork | Success!");
			return Result.success();
		}
	}
}
