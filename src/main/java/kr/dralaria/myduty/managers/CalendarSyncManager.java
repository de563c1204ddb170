/*
 * Pulls the user's calendar account list from the server, keeps the accounts tagged "myduty" as
 * calendar models, then loads holidays for the first holiday calendar and announces completion
 * over EventBus. After open() registers the singleton, a calendar-loaded event starts sync(). Its
 * response runs updateCalendars(), afterUpdateCalendars() and syncHoliday(), and the run ends in
 * afterSyncHoliday(). The myDutyModel and userModel fields are captured by sync() and read by the
 * later steps. A try counter, an in-memory synced flag and a persisted first-sync flag gate
 * repeated runs.
 */
package kr.dralaria.myduty.managers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.lists.CalendarAccountRequests;
import kr.dralaria.api.lists.HolidayApi;
import kr.dralaria.api.models.CalendarAccountModel;
import kr.dralaria.api.models.HolidayModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.misc.ErrorReporter;
import kr.dralaria.myduty.models.CalendarModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.MyDutyModel;

/**
 * Server의 Calendar Account 목록과 휴일 정보를 Sync한다.
 */
public class CalendarSyncManager {
	/** 최초 Sync 여부 */
	private static final String PREFERENCE_FIRST_SYNC_KEY = "PREFERENCE_FIRST_SYNC_CALENDAR_ACCOUNT_LIST";

	/** Sync 시도 횟수 */
	private int tryCountToSync = 0;
	/** Calendar Account 목록 Sync 여부 */
	private boolean syncCalendarAccountList = false;

	/**
	 * Set by sync() from UserDataManager and reused by the callbacks and syncHoliday(), so
	 * syncHoliday() needs sync() to have run first.
	 */
	private MyDutyModel myDutyModel = null;
	private UserModel userModel = null;

	private static class CalendarSyncManagerHolder {
		private static final CalendarSyncManager INSTANCE = new CalendarSyncManager();

		static CalendarSyncManager get() {
			return INSTANCE;
		}
	}

	public static CalendarSyncManager getInstance() {
		return CalendarSyncManagerHolder.get();
	}

	/**
	 * The persisted flag reads true only after one sync has finished. The first completion sets it
	 * and posts the first-sync event. Later completions post the regular event and return before
	 * the "Synced!" logs, so those logs run only on the first completion.
	 */
	private void afterSyncHoliday() {
		DebugLog.log("CalendarSyncManager | afterSyncHoliday");
		logStep("afterSyncHoliday", "");

		if (isFirstSync()) {
			EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_AFTER_SYNC_CALENDAR_ACCOUNT_LIST, null));
			return;
		} else {
			setFirstSync();
			EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_AFTER_FIRST_SYNC_CALENDAR_ACCOUNT_LIST, null));
		}

		DebugLog.log("CalendarSyncManager | afterSyncHoliday | Synced!");
		logStep("afterSyncHoliday", "Synced!");
	}

	private void afterUpdateCalendars(ArrayList<CalendarModel> calendarModelList) {
		DebugLog.log("CalendarSyncManager | afterUpdateCalendars");
		logStep("afterUpdateCalendars", "");

		// Marked synced before the holiday request, so a sync() call during that request returns
		// early instead of duplicating the list.
		setSyncCalendarAccountList(true);

		myDutyModel.setCalendarModelList(calendarModelList);
		syncHoliday();
	}

	private void logStep(String funcName, String detail) {
		ErrorReporter.stepError("CalendarSyncManager", funcName, detail);
	}

	/**
	 * Each account whose customTag contains "myduty" is inserted at index 0, ahead of the local
	 * calendars copied in sync(). Server accounts A, B, C therefore end up as C, B, A. Tags equal
	 * to "myduty-default", in any case, also become visible in CalendarManager.
	 */
	private void updateCalendars(ArrayList<CalendarModel> calendarModelList, List<CalendarAccountModel> calendarAccountModelList) {
		DebugLog.log("CalendarSyncManager | updateCalendars");
		logStep("updateCalendars", "");

		CalendarModel calendarModel;
		int tag;
		for (CalendarAccountModel calendarAccountModel : calendarAccountModelList) {
			tag = calendarAccountModel.customTag.indexOf("myduty");

			if (tag < 0) {
				continue;
			}

			calendarModel = CalendarModel.build(calendarAccountModel.calendarAccountId,
					calendarAccountModel.title,
					calendarAccountModel.color,
					calendarAccountModel.customTag,
					calendarAccountModel.isDefaultCalendar,
					calendarAccountModel.isHolidayCalendar);

			if (calendarAccountModel.customTag.contains("myduty")) {
				calendarModelList.add(0, calendarModel);
			}

			if (calendarAccountModel.customTag.equalsIgnoreCase("myduty-default")) {
				CalendarManager.getInstance().putCalendarVisibleState(calendarModel.getCalendarAccountId(), true);
			}
		}

		afterUpdateCalendars(calendarModelList);
	}

	/**
	 * Resets all three gates, so the next calendar-loaded event syncs again and its completion
	 * posts the first-sync event.
	 */
	public void clearSync() {
		tryCountToSync = 0;
		setSyncCalendarAccountList(false);
		SharedPrefs.put(PREFERENCE_FIRST_SYNC_KEY, false);
	}

	public void close() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	public boolean isFirstSync() {
		return SharedPrefs.get(PREFERENCE_FIRST_SYNC_KEY, false);
	}

	public boolean isSyncCalendarAccountList() {
		return syncCalendarAccountList;
	}

	/**
	 * While registered through open(), EventBus calls this on the main thread for each posted
	 * EventBusModel. Only the calendar-loaded message is handled.
	 */
	public void onEventMainThread(EventBusModel eventBusModel) {
		if (eventBusModel.name == EventBusMessageEnum.EVENT_CALENDAR_MANAGER_AFTER_LOAD_CALENDAR) {
			logStep("onEventMainThread", "");

			if (!UserDataManager.getInstance().isLogin() || ApiConfig.getRedirectUri().length() == 0) {
				return;
			}

			// Lets this handler start sync() once. The counter stays at 1 until clearSync(), so
			// later events start nothing, even after a failed request.
			if (tryCountToSync <= 0) {
				tryCountToSync++;

				DebugLog.log("CalendarSyncManager | onEventMainThread | tryCountToSync : " + tryCountToSync);
				sync();
			}
		}
	}

	public void open() {
		try {
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
		} catch (Exception ignored) {
		}
	}

	public void setFirstSync() {
		SharedPrefs.put(PREFERENCE_FIRST_SYNC_KEY, true);
	}

	public void setSyncCalendarAccountList(boolean syncCalendarAccountList) {
		this.syncCalendarAccountList = syncCalendarAccountList;
	}

	/**
	 * Calendar Account List를 Server와 Sync한다.
	 * 단, MyDutyModel이나 UserModel이 Null이거나, 이미 Sync한 Calendar List면 어떠한 작업도 하지 않는다.
	 */
	public void sync() {
		DebugLog.log("CalendarSyncManager | sync");
		logStep("sync", "");

		myDutyModel = UserDataManager.getInstance().getMyDutyModel();
		if (myDutyModel == null) {
			return;
		}

		userModel = UserDataManager.getInstance().getUserModel();
		if (userModel == null) {
			return;
		}

		if (isSyncCalendarAccountList()) {
			return;
		}

		final ArrayList<CalendarModel> calendarModelList = new ArrayList<>();
		final Map<String, CalendarModel> hashMap = CalendarManager.getInstance().getCalendarModelMap();
		for (String key : hashMap.keySet()) {
			calendarModelList.add(hashMap.get(key));
		}

		logStep("sync", "LS:" + calendarModelList.size());

		CalendarAccountRequests.requestRead(userModel.getUserId(), new ApiCallback<ArrayList<CalendarAccountModel>>() {
			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public boolean isUseNetworkErrorDialog() {
				return false;
			}

			@Override
			public void onDeliverResponse(ArrayList<CalendarAccountModel> response) {
				// A null response ends the run without setting the synced flag, so a direct sync()
				// call can try again.
				if (response == null) {
					return;
				}

				// For titles A and B, the log text goes from "" to "//A" to "//A//B".
				String format = "";
				for (CalendarAccountModel calendarAccountModel : response) {
					format = String.format("%s//%s", format, calendarAccountModel.title);
				}
				logStep("sync", format);

				// The unfiltered list is stored, so the user model also keeps accounts without a
				// "myduty" tag.
				userModel.setCalendarAccountList(response);
				updateCalendars(calendarModelList, response);
			}
		});

		DebugLog.log("CalendarSyncManager | sync | syncing...");
		logStep("sync", "syncing...");
	}

	/**
	 * 휴일 Calendar를 찾아 휴일 정보를 요청한다. 휴일 Calendar가 없으면 바로 Sync를 마친다.
	 */
	public void syncHoliday() {
		DebugLog.log("CalendarSyncManager | syncHoliday");
		logStep("syncHoliday", "");

		CalendarModel holidayCalendarModel = null;

		// Takes the first match in list order. Because of the prepending in updateCalendars, that
		// is the last matching account in the server response, if there is one.
		ArrayList<CalendarModel> calendarModelList = myDutyModel.getCalendarModelList();
		for (CalendarModel calendarModel : calendarModelList) {
			String customTag = calendarModel.getCustomTag();
			if (customTag.contains("myduty") & customTag.contains("holiday")) {
				holidayCalendarModel = calendarModel;
				break;
			}
		}

		// Without a holiday calendar, a completion event is still posted.
		if (holidayCalendarModel == null) {
			afterSyncHoliday();
			return;
		}

		final CalendarModel holidayCalendar = holidayCalendarModel;
		final ApiCallback<HolidayModel> apiCallback = new ApiCallback<HolidayModel>() {
			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public void onDeliverResponse(HolidayModel response) {
				// A null response also completes the sync and leaves the previous holiday model in
				// place.
				if (response == null) {
					afterSyncHoliday();
					return;
				}

				logStep("syncHoliday", "HS:" + response.holidayList.size());

				myDutyModel.setHolidayModel(response);
				CalendarManager.getInstance().convertHolidayModelToEventModel(response, holidayCalendar);

				afterSyncHoliday();
			}
		};

		HolidayApi.get(UserDataManager.getInstance().getMyDutyModel().getCountry(), apiCallback);
		DebugLog.log("CalendarSyncManager | syncHoliday | request!");
	}
}
