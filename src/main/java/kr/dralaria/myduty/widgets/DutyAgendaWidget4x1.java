/*
 * An app widget provider for another agenda widget size. Each broadcast is handled on a static
 * single-thread executor, with goAsync keeping it open until the task finishes. Update actions
 * redraw all widgets of this class under WidgetUpdateGuard. A settings tap opens
 * WidgetDutyAgendaSettingActivity for the tapped widget id, and a calendar tap stores that
 * widget's month and opens the app; both run on the main thread. onUpdate registers widget ids the
 * service has not initialised, queues a daily refresh when one is due and refreshes the
 * active-widget record; a failure in background work re-registers all ids.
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

public class DutyAgendaWidget4x1 extends AppWidgetProvider {

	/**
	 * The identifier this provider passes to the guard, the daily-update helper, the service and
	 * the settings activity.
	 */
	private final String widgetClass = getClass().getName();
	/**
	 * One worker thread shared by every instance of this class, so redraws and taps are handled
	 * strictly one after another.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onReceive(Context context, Intent intent) {
		// The standard actions are dispatched here first, so a system update reaches onUpdate
		// before the switch below redraws as well.
		super.onReceive(context, intent);

		// Falls back to 0 without the extra; the settings and calendar-tap branches both depend on
		// it.
		final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

		// 백그라운드에서도 일 처리를 받기 위해 사용
		final BroadcastReceiver.PendingResult pendingResult = goAsync();
		final String action = intent.getAction();

		// The broadcast is finished here when there is no action, and otherwise only in the
		// background task's finally.
		if (action == null) {
			pendingResult.finish();
			return;
		}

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

					// 설정 열기
					case "kr.dralaria.myduty.ACTION_SETTING": {
						// Starting an activity is posted to the main thread because this code runs
						// on the executor.
						mainHandler.post(() -> openSettings(context, appWidgetId));
						break;
					}

					// 특정 날짜 선택 시 앱 열기
					case "kr.dralaria.myduty.ACTION_SELECT_CALENDAR": {
						// 앱 재실행 시 해당 위젯이 가리키고 있는 월간 달력을 보여준다.
						SharedPrefs.put("currentMonthFromWidget", DutyAgendaWidgetService4x1.getCurrentDate(widgetClass, appWidgetId));
						mainHandler.post(() -> {
							UrlSchemeActivity.show(context, UrlSchemeEnum.OPEN_APP);
						});
						break;
					}
				}
			} catch (Exception e) {
				// Re-registers only the widget ids that the service does not yet report as
				// initialised.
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
			// Queued on the same executor, so the daily refresh waits behind pending broadcast
			// work.
			executor.execute(() -> scheduleDailyUpdate(context));
		}

		// 활성화된 위젯 정보 갱신
		ActiveWidgetsHelper.update(WidgetTypeEnum.DutyAgenda4x1);
	}

	/**
	 * 인스턴스에 모든 위젯 Service Intent 등록
	 */
	private void refreshAll(final Context context) {
		final ComponentName widgetName = new ComponentName(context, widgetClass);
		final AppWidgetManager manager = AppWidgetManager.getInstance(context);
		// Every placed instance of this provider, as AppWidgetManager reports them.
		final int[] ids = manager.getAppWidgetIds(widgetName);

		enqueueMissing(context, ids);
	}

	/**
	 * Service Intent Enqueue
	 */
	private void enqueueMissing(final Context context, final int[] appWidgetIds) {
		for (final int appWidgetId : appWidgetIds) {
			// isInit keeps preEnqueueWork from running again for a widget that is already
			// registered.
			if (!DutyAgendaWidgetService4x1.isInit(widgetClass, appWidgetId)) {
				DutyAgendaWidgetService4x1.preEnqueueWork(context, widgetClass, appWidgetId);
			}
		}
	}

	/**
	 * 설정하는 액티비티
	 */
	private void openSettings(final Context context, final int appWidgetId) {
		// Passes widgetClass along with the id, so the settings screen knows which widget size it
		// is configuring.
		WidgetDutyAgendaSettingActivity.startActivity(context, appWidgetId, widgetClass);
	}

	/**
	 * 모든 위젯 업데이트하는 메소드.
	 */
	private void updateIfIdle(final Context context, final String widgetClass) {
		// A redraw that finds the guard taken is logged and skipped, not retried.
		if (!WidgetUpdateGuard.beginUpdate(widgetClass, -1)) {
			DebugLog.log("DutyAgendaWidget4x1 | skip! updating | " + widgetClass);
			return;
		}
		try {
			DutyAgendaWidgetService4x1.updateCalendar(context, widgetClass);
		} finally {
			// finally releases the guard even when updateCalendar throws, otherwise every later
			// redraw would be skipped.
			WidgetUpdateGuard.endUpdate(widgetClass, -1);
		}
	}

	/**
	 * 일일 위젯 업데이트
	 */
	private void scheduleDailyUpdate(final Context context) {
		// The helper receives a throwing callback, so errors from the redraw reach it.
		WidgetDailyUpdateHelper.executeUpdate(widgetClass, () -> runDailyUpdate(context));
	}

	private void runDailyUpdate(final Context context) throws Exception {
		updateOrThrow(context, widgetClass);
	}

	private void updateOrThrow(final Context context, final String widgetClass) throws Exception {
		if (!WidgetUpdateGuard.beginUpdate(widgetClass, -1)) {
			// When the guard is busy this throws instead of skipping, so the daily-update path
			// sees the refusal as an exception.
			throw new widgetupdate.UpdateInProgressException(widgetClass);
		}

		try {
			DutyAgendaWidgetService4x1.updateCalendar(context, widgetClass);
		} finally {
			WidgetUpdateGuard.endUpdate(widgetClass, -1);
		}
	}
}
