/*
 * An app widget provider for one agenda widget size. It handles each broadcast on a static
 * single-thread executor while goAsync keeps the broadcast open. Update actions redraw every
 * widget of this class through DutyAgendaWidgetService1x1.updateCalendar, and WidgetUpdateGuard
 * skips overlapping redraws. A calendar tap stores that widget's month in SharedPrefs and opens
 * the app on the main thread. onUpdate registers widget ids the service has not initialised,
 * queues a daily refresh when WidgetDailyUpdateHelper says one is due, and refreshes the
 * active-widget record; an exception in background work falls back to re-registering all ids.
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

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.activities.UrlSchemeActivity;
import kr.dralaria.myduty.enums.UrlSchemeEnum;
import kr.dralaria.myduty.enums.WidgetTypeEnum;
import kr.dralaria.myduty.helpers.ActiveWidgetsHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.WidgetDailyUpdateHelper;

public class DutyAgendaWidget1x1 extends AppWidgetProvider {

	/**
	 * The identifier this provider passes to the update guard, the daily-update helper and the
	 * service.
	 */
	private final String widgetClass = getClass().getName();
	/**
	 * Static and single-threaded, so background work from every instance of this provider runs one
	 * task at a time in submission order.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onReceive(Context context, Intent intent) {
		// AppWidgetProvider dispatches the standard actions first, so a system update reaches
		// onUpdate before the switch below also redraws.
		super.onReceive(context, intent);

		// Defaults to 0 when the broadcast carries no widget id; only the calendar-tap branch uses
		// it.
		final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

		// 백그라운드에서도 일 처리를 받기 위해 사용
		final BroadcastReceiver.PendingResult pendingResult = goAsync();
		final String action = intent.getAction();

		// finish is called once on each path: here for a null action, otherwise in the background
		// task's finally.
		if (action == null) {
			pendingResult.finish();
			return;
		}

		// Actions that match no case just fall through and finish the broadcast.
		executor.execute(() -> {
			try {
				switch (action) {
					// 갱신
					case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
					case "kr.dralaria.myduty.ACTION_DAILY_ALARM":
					case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE":
					case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_SETTING_SAVED":
					case "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_APP_CLOSE": {
						updateIfIdle(context, widgetClass);
						break;
					}

					// 특정 날짜 선택 시 앱 열기
					case "kr.dralaria.myduty.ACTION_SELECT_CALENDAR": {
						// 앱 재실행을 하면 해당 위젯이 가리키고 있는 월간 달력을 보여준다.
						SharedPrefs.put("currentMonthFromWidget", DutyAgendaWidgetService1x1.getCurrentDate(widgetClass, appWidgetId));

						// Posted to the main looper because this branch runs on the executor
						// thread.
						mainHandler.post(() -> {
							UrlSchemeActivity.show(context, UrlSchemeEnum.OPEN_APP);
						});
						break;
					}
				}
			} catch (Exception e) {
				// Only ids the service has not initialised get re-registered; widgets that are
				// already set up are left alone.
				refreshAll(context);
			} finally {
				pendingResult.finish();
			}
		});
	}

	@Override
	public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		// Service 등록
		enqueueMissing(context, appWidgetIds);

		// 아직 업데이트를 안한 경우만 업데이트 진행!
		if (WidgetDailyUpdateHelper.needsDailyUpdate(widgetClass)) {
			// The daily refresh also runs on the executor, behind any broadcast work already
			// queued.
			executor.execute(() -> scheduleDailyUpdate(context));
		}

		// 활성화된 위젯 정보 갱신
		ActiveWidgetsHelper.update(WidgetTypeEnum.DutyAgenda1x1);
	}

	/**
	 * 인스턴스에 모든 위젯 Service Intent 등록
	 */
	private void refreshAll(final Context context) {
		// Gets every placed instance of this provider from AppWidgetManager, not just the ids from
		// one broadcast.
		final ComponentName widgetName = new ComponentName(context, widgetClass);
		final AppWidgetManager manager = AppWidgetManager.getInstance(context);
		final int[] ids = manager.getAppWidgetIds(widgetName);

		enqueueMissing(context, ids);
	}

	/**
	 * Service Intent Enqueue
	 */
	private void enqueueMissing(final Context context, final int[] appWidgetIds) {
		// preEnqueueWork runs only for ids the service reports as not yet initialised, so repeated
		// onUpdate calls don't register a widget twice.
		for (final int appWidgetId : appWidgetIds) {
			if (!DutyAgendaWidgetService1x1.isInit(widgetClass, appWidgetId)) {
				DutyAgendaWidgetService1x1.preEnqueueWork(context, widgetClass, appWidgetId);
			}
		}
	}

	/**
	 * 모든 위젯 업데이트하는 메소드.
	 */
	private void updateIfIdle(final Context context, final String widgetClass) {
		// If another redraw of this class holds the guard, this one logs and returns, so a
		// broadcast that arrives mid-redraw is dropped, not queued.
		if (!WidgetUpdateGuard.beginUpdate(widgetClass, -1)) {
			DebugLog.log("DutyAgendaWidget1x1 | skip! updating | " + widgetClass);
			return;
		}
		try {
			DutyAgendaWidgetService1x1.updateCalendar(context, widgetClass);
		} finally {
			// Released in finally, so an exception from updateCalendar cannot leave the guard held
			// and block every later update.
			WidgetUpdateGuard.endUpdate(widgetClass, -1);
		}
	}

	/**
	 * 일일 위젯 업데이트
	 */
	private void scheduleDailyUpdate(final Context context) {
		// Hands the redraw to WidgetDailyUpdateHelper as a callback that may throw.
		WidgetDailyUpdateHelper.executeUpdate(widgetClass, () -> runDailyUpdate(context));
	}

	private void runDailyUpdate(final Context context) throws Exception {
		updateOrThrow(context, widgetClass);
	}

	private void updateOrThrow(final Context context, final String widgetClass) throws Exception {
		if (!WidgetUpdateGuard.beginUpdate(widgetClass, -1)) {
			// Unlike updateIfIdle, a busy guard raises UpdateInProgressException, so the caller
			// gets an exception instead of a silent return.
			throw new widgetupdate.UpdateInProgressException(widgetClass);
		}

		try {
			DutyAgendaWidgetService1x1.updateCalendar(context, widgetClass);
		} finally {
			WidgetUpdateGuard.endUpdate(widgetClass, -1);
		}
	}
}
