/*
 * Holds the signed-in user's in-memory state behind a lazily created singleton and persists it
 * through DatabaseManager and SharedPrefs; that state is the UserModel and MyDutyModel, start-up
 * flags and UI insets. load reads both models for the id stored under KEY_USER_ID and falls back
 * to new empty models; it also pulls related data into DatabaseManager and UserRecordManager. save
 * and saveEventInfo are debounced on a main-thread Handler, so rapid edits are written once, while
 * flushSave and saveMyDutyModel write at once. Each save path does nothing while closed is set or
 * no user id is present.
 */
package kr.dralaria.myduty.managers;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.core.graphics.Insets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.lists.VacationUpdater;
import kr.dralaria.api.models.ChangeUserInfoModel;
import kr.dralaria.api.models.GroupBackgroundTemplateModel;
import kr.dralaria.api.models.HappyDayModel;
import kr.dralaria.api.models.StartModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.activities.PremiumActivity;
import kr.dralaria.myduty.enums.StartViewEnum;
import kr.dralaria.myduty.helpers.DutyAlarmStateMonitor;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.theme.enums.ThemeEnum;

import org.jetbrains.annotations.NotNull;

public class UserDataManager
{
	/**
	 * SharedPrefs key holding the current user id; load reads it to find which records to open,
	 * and an empty string means no stored user.
	 */
	public static final String KEY_USER_ID = "userId";
	public static final String KEY_ACTIVE_SUBSCRIPTION = "KEY_ACTIVE_SUBSCRIPTION";

	private UserModel userModel;
	private MyDutyModel myDutyModel = null;
	private boolean activeSubscription = false;

	/**
	 * Gate set by close and cleared by open; while true, save, saveEventInfo, saveMyDutyModel,
	 * flushSave and the queued runnables all return early.
	 */
	private boolean closed = false;
	private boolean underMaintenance = false;
	private boolean adblock = false;
	private boolean enableDutyAlarmAfterRegisterAccount = true;
	private List<String> freeStickerPackList;
	private List<String> freeThemeList;
	private StartModel.Url storeUrl;
	private StartModel.Old old;
	/**
	 * volatile, so insets written on one thread are seen by readers on another without locking;
	 * the value is null until setSystemBarsInsets runs and again after clearSystemBarsInsets.
	 */
	private volatile Insets systemBarsInsets = null;

	private NavigationBarType navigationBarType = NavigationBarType.UNKNOWN;
	private TestMaintenanceState testUnderMaintenanceState = TestMaintenanceState.NONE;

	// 변경이 빠르게 자주 일어날 수 있으므로(달력 변경 등)
	// debounce 시간 내에 마지막 변경만 저장 (메인 스레드에서 실행)
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Each new request within this window cancels the pending one, so requests at 0, 200 and 400
	 * ms produce a single write at about 900 ms.
	 */
	private static final long SAVE_DEBOUNCE_MS = 500L;

	/**
	 * These are stored once so removeCallbacks can match and cancel exactly the task posted
	 * earlier; a new lambda per call would not match.
	 */
	private final Runnable saveRunnable;
	private final Runnable saveEventInfoRunnable;

	public MyDutyModel getMyDutyModel() {
		return myDutyModel;
	}

	public UserModel getUserModel() {
		return userModel;
	}

	public void setMyDutyModel(MyDutyModel myDutyModel) {
		this.myDutyModel = myDutyModel;
	}

	public void setUserModel(UserModel userModel){
		this.userModel = userModel;
		// Hands each model its own group list back through replaceGroupList, first for the main
		// user and then for each non-null entry of getHamsters.
		this.userModel.replaceGroupList(userModel.getGroupList());
		List<UserModel> hamsters = this.userModel.getHamsters();
		if(hamsters != null){
			for(UserModel m : hamsters){
				if(m == null)
					continue;
				m.replaceGroupList(m.getGroupList());
			}
		}
		SharedPrefs.put(KEY_USER_ID, userModel.getUserId());
	}

	public boolean isUnderMaintenance() {
		return underMaintenance;
	}
	public void setUnderMaintenance(boolean underMaintenance) {
		this.underMaintenance = underMaintenance;
	}

	public boolean isAdblock() {
		return adblock;
	}
	public void setAdblock(boolean adblock) {
		this.adblock = adblock;
	}
	
	public boolean isEnableDutyAlarmAfterRegisterAccount() {
		return enableDutyAlarmAfterRegisterAccount;
	}	
	public void setEnableDutyAlarmAfterRegisterAccount(boolean enableDutyAlarmAfterRegisterAccount) {
		this.enableDutyAlarmAfterRegisterAccount = enableDutyAlarmAfterRegisterAccount;
	}	

	public List<String> getFreeStickerPackList() {
		return freeStickerPackList;
	}
	public void setFreeStickerPackList(List<String> freeStickerPackList) {
		this.freeStickerPackList = freeStickerPackList;
	}
	
	public List<String> getFreeThemeList() {
		return freeThemeList;
	}
	public void setFreeThemeList(List<String> freeThemeList) {
		this.freeThemeList = freeThemeList;
	}	
		
	public StartModel.Url getStoreUrl() {
		return storeUrl;
	}
	public void setStoreUrl(StartModel.Url storeUrl) {
		this.storeUrl = storeUrl;
	}

	// 이전 계정 정보 (start API)
	public StartModel.Old getOld() {
		return old;
	}
	public void setOld(StartModel.Old old) {
		this.old = old;
	}

	// ============================================ //
	// Singleton
	// ============================================ //
	public static UserDataManager getInstance()
	{
		return UserDataManagerHolder.get();
	}
	
	private static class UserDataManagerHolder
	{
		private final static UserDataManager instance = new UserDataManager();
		static UserDataManager get() { return instance; }
	}

	// ============================================ //
	// Constructor
	// ============================================ //
	private UserDataManager() {
		saveRunnable = this::saveInternal;
		saveEventInfoRunnable = this::saveEventInfoInternal;
	}

	// ============================================ //
	// Getter & Setter
	// ============================================ //
	public ThemeEnum getThemeEnum(){
		// Falls back to WHITE when the model or its setup screen is missing, for example before
		// load has run.
		if (myDutyModel == null || myDutyModel.getSetupScreenModel() == null) {
			return ThemeEnum.WHITE;
		} else {
			return myDutyModel.getSetupScreenModel().getThemeEnum();
		}
	}

	public void setThemeEnum(ThemeEnum themeEnum){
		this.myDutyModel.getSetupScreenModel().setThemeEnum(themeEnum);
	}

	// 활성화 구독인지 여부를 리턴한다.
	public boolean isActiveSubscription() {
		return activeSubscription;
	}

	// 활성화 구독 여부를 설정하고 저장한다.
	public void setActiveSubscription(boolean activeSubscription) {
		this.activeSubscription = activeSubscription;
		SharedPrefs.put(KEY_ACTIVE_SUBSCRIPTION, activeSubscription);
	}

	// 리소스 해제 중인 상태를 알림, 이 후 open() 까지 save / flushSave / saveEventInfo / saveMyDutyModel 호출은 모두 내부 작업을 처리하지 않음
	public void close() {
		DebugLog.log("UserDataManager | close");
		closed = true;
	}

	// 리소스 해제 중인 상태를 상태를 변경하여 저장 수행을 재개
	// flushSave / save / saveEventInfo 호출 가능
	public void open() {
		DebugLog.log("UserDataManager | open");
		closed = false;
	}


	// close 상태이거나 MyDutyModel 이 없어서 open 이 필요한지 여부를 리턴한다.
	public boolean isNeedOpen() {
		// myDutyModel starts null, so this is also true before load; load always fills the field,
		// so after load only closed can make this true.
		return closed || myDutyModel == null;
	}

	// 로그인 여부
	public boolean isLogin(){
		if(userModel == null)
			return false;
		final String userId = userModel.getUserId();
		// A null id and an empty string both count as logged out.
		return userId == null || userId.length() < 1 ? false : true;
	}

	public void load(){
		final String userId = SharedPrefs.get(KEY_USER_ID, "");

		DatabaseManager databaseManager = DatabaseManager.getInstance();
		// An empty stored id skips the database reads. A null result is replaced by a new empty
		// model below, so after load neither field is null.
		final MyDutyModel myDutyModel = userId.isEmpty() ? null : databaseManager.readMyDutyModel(userId);
		final UserModel userModel = userId.isEmpty() ? null : databaseManager.readUserModel(userId);

		this.myDutyModel = myDutyModel == null ? new MyDutyModel() : myDutyModel;
		this.userModel = userModel == null ? new UserModel() : userModel;
		
		// These three reads run even for an empty id; their results are not used here.
		databaseManager.readEventInfo(userId);
		databaseManager.readStickerData(userId);
		databaseManager.readBririNexData(userId);

		// Must come after userModel is assigned, because UserRecordManager.load reads the current
		// user through isLogin and getUserModel.
		UserRecordManager.getInstance().load();

		// 활성화 구독 여부 체크
		activeSubscription = SharedPrefs.get(KEY_ACTIVE_SUBSCRIPTION, false);

		DutyAlarmStateMonitor.seedSnapshotIfAbsent();
	}

	public void loadEventInfo(){
		final String userId = SharedPrefs.get(KEY_USER_ID, "");
		if(userId.isEmpty())
			return;
		DatabaseManager databaseManager = DatabaseManager.getInstance();
		databaseManager.readEventInfo(userId);
	}

	// debounce 적용
	public void save(){
		// Nothing is queued for a logged-out or closed manager; saveInternal checks again when it
		// runs, since the state can change during the delay.
		if(closed || !isLogin())
			return;

		DebugLog.log("UserDataManager | save (debounced request)");
		DutyAlarmStateMonitor.checkAndLog();
		// Cancelling and then reposting restarts the 500 ms timer, so only the last request in a
		// burst runs.
		handler.removeCallbacks(saveRunnable);
		handler.postDelayed(saveRunnable, SAVE_DEBOUNCE_MS);
	}

	/**
	 * Writes only MyDutyModel, at once and without touching the debounce queue, so a full save
	 * already pending still runs later.
	 */
	public void saveMyDutyModel() {
		if(closed || !isLogin())
			return;
		DebugLog.log("UserDataManager | saveMyDutyModel");
		DutyAlarmStateMonitor.checkAndLog();
		final String userId = userModel.getUserId();
		SharedPrefs.put(KEY_USER_ID, userId);
		DatabaseManager databaseManager = DatabaseManager.getInstance();
		databaseManager.updateMyDutyModel(userId, this.myDutyModel);
	}

	// ===========================================================
	// 저장 시점에 CalendarManager, UserRecordManager 와 같은 상태 포함
	// ===========================================================
	private void saveInternal() {
		// Checked again because this runs up to 500 ms after the request, and close or a logout
		// may have happened in between.
		if(closed || !isLogin())
			return;

		DebugLog.log("UserDataManager | saveInternal");
		final String userId = userModel.getUserId();
		SharedPrefs.put(KEY_USER_ID, userId);
		DatabaseManager databaseManager = DatabaseManager.getInstance();
		// One pass writes every store for this user: both models, event info, sticker data,
		// BririNex data, the device calendar copy through CalendarManager, and the user record.
		databaseManager.updateMyDutyModel(userId, this.myDutyModel);
		databaseManager.updateUserModel(userId, this.userModel);
		databaseManager.updateEventInfo(userId);
		databaseManager.updateStickerData(userId);
		databaseManager.updateBririNexData(userId);
		CalendarManager.getInstance().saveMyDutyCalendarModel(userId);
		UserRecordManager.getInstance().save();
	}

	private void saveEventInfoInternal() {
		if(closed || !isLogin())
			return;

		DebugLog.log("UserDataManager | saveEventInfoInternal");
		final String userId = userModel.getUserId();
		SharedPrefs.put(KEY_USER_ID, userId);
		DatabaseManager.getInstance().updateEventInfo(userId);
	}

	// 대기 중인 저장 예약을 취소하고 즉시 저장한다.
	public void flushSave() {
		if(closed || !isLogin())
			return;

		DebugLog.log("UserDataManager | flushSave");
		DutyAlarmStateMonitor.checkAndLog();
		// 대기 중 예약 즉시 취소 후 동기 저장
		handler.removeCallbacks(saveRunnable);
		// Both pending tasks are cancelled because saveInternal already writes event info; leaving
		// them queued would write it again later.
		handler.removeCallbacks(saveEventInfoRunnable);
		// Runs synchronously on the caller's thread, not through the handler.
		saveInternal();
	}

	public void saveEventInfo(){
		if(closed || !isLogin())
			return;
		DebugLog.log("UserDataManager | saveEventInfo (debounced request)");
		// Uses its own runnable and timer, so an event-info request does not cancel or delay a
		// pending full save.
		handler.removeCallbacks(saveEventInfoRunnable);
		handler.postDelayed(saveEventInfoRunnable, SAVE_DEBOUNCE_MS);
	}

	// 그룹 백그라운드 템플릿
	public void requestGroupBackgroundTemplate(){

		// The network request is skipped when the cached template already has a non-empty patterns
		// collection.
		final GroupBackgroundTemplateModel model = myDutyModel.getGroupBackgroundTemplateModel();
		if(model != null){
			Collection<GroupBackgroundTemplateModel.DefaultGroupImage> data = model.patterns;
			if(data != null && !data.isEmpty()){
				return; // 이미 정보를 갖고있다.
			}
		}

		GroupRequests.requestGroupBackgroundTemplate(new ApiCallback<GroupBackgroundTemplateModel>() {

			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public boolean isUseNetworkErrorDialog() {
				return false;
			}

			@Override
			public void onDeliverResponse(GroupBackgroundTemplateModel groupBackgroundTemplateModel) {
				// A null response leaves the cached template unchanged.
				if(groupBackgroundTemplateModel == null){
					// 기존 정보 유지, 네트워크가 원활하지 않은 상황일수 있다.
					return;
				}
				myDutyModel.setGroupBackgroundTemplateModel(groupBackgroundTemplateModel);
			}
		});
	}


	public void requestUpdateHappyDay() {
		ApiCallback<UserModel> apiCallback = new ApiCallback<UserModel>() {
			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public void onDeliverResponse(UserModel response)
			{
				if(response == null){
					// 기존 정보 유지, 네트워크가 원활하지 않은 상황일수 있다.
					DebugLog.log("UDM | onDeliverResponse | null");
					// On a null response the local list is used instead, created empty if it is
					// missing. Each entry's year is then passed to setLocalHappyDay with the
					// stored start month.
					List<HappyDayModel> items = userModel.getHappyDayList();
					if(items == null)
					{
						items = new ArrayList<>();
						userModel.setHappyDayList(items);
					}

					for (HappyDayModel happyDayModel : items)
					{
						getMyDutyModel().setLocalHappyDay(happyDayModel.year, userModel.getHappyDaysStartMonth());
					}

					// Both branches end in a debounced save, which does nothing while closed or
					// logged out.
					save();
					return;
				}
				DebugLog.log("UDM | onDeliverResponse | succ");
				userModel.setHappyDayList(response.getHappyDayList());
				save();
			}
		};


		final String userId = userModel.getUserId();
		// first and second of this pair go into the request as years and total days, in that
		// order, the same order the log below prints them.
		Pair<String, String> result = userModel.getYearAndTotalDaysPair();
		ChangeUserInfoModel changeUserInfoModel = ChangeUserInfoModel.build(userId
				, userModel.getHappyDaysStartMonth()
				, userModel.getHappyDaysEndMonth()
				, result.first
				, result.second
		);
		VacationUpdater.update(changeUserInfoModel, apiCallback);
		DebugLog.log("UDM | requestUpdateHappyDay"
				+ " | sM:" + userModel.getHappyDaysStartMonth() + ", eM:" +  userModel.getHappyDaysEndMonth()
				+ ", years:" + result.first + ", days:" + result.second);
	}

	public TestMaintenanceState getTestUnderMaintenanceState() {
		return testUnderMaintenanceState;
	}
	public void setTestUnderMaintenanceState(TestMaintenanceState testUnderMaintenanceState) {
		this.testUnderMaintenanceState = testUnderMaintenanceState;
	}
	public NavigationBarType getNavigationBarType() {
		return navigationBarType;
	}
	public void setNavigationBarType(NavigationBarType navigationBarType) {
		this.navigationBarType = navigationBarType;
	}
	public Insets getSystemBarsInsets() {
		return systemBarsInsets;
	}
	public void setSystemBarsInsets(@NotNull Insets systemBarsInsets) {
		this.systemBarsInsets = systemBarsInsets;
	}
	public void clearSystemBarsInsets() {
		this.systemBarsInsets = null;
	}

	@Override
	public String toString() {
		return "UserDataManager";
	}

	public boolean canUsePremium(Context context) {
		boolean result = isActiveSubscription();
		if (!result) {
			// Without an active subscription this opens PremiumActivity from the given context and
			// returns false, so the caller only needs to check the result.
			Intent i = new Intent(context, PremiumActivity.class);
			context.startActivity(i);
		}
		return result;
	}

	/**
	 * Wipes the stored account through delete, then on the new empty model sets CALENDAR as the
	 * start view and marks the first user step complete.
	 */
	public void deleteByDismatchUserId()
	{
		// 사용자 계정 데이터를 삭제하여 신규 생성하게 한다.
		delete();

		// 사용자를 새로 등록하도록 다음을 설정해준다.
		myDutyModel.getSetupScreenModel().setStartView(StartViewEnum.CALENDAR);
		myDutyModel.setCompleteFirstUserStep(true);
	}

	public void delete()
	{
		// 사용자 ID에 해당하는 계정 데이터 삭제
		final String userId = userModel.getUserId();
		// The id is read before the models are replaced below; afterwards the stored id is empty,
		// so the next load finds no user.
		DatabaseManager.getInstance().deleteAll(userId);
		SharedPrefs.put(KEY_USER_ID, "");

		myDutyModel = new MyDutyModel();
		userModel = new UserModel();

		CalendarManager.getInstance().clearMyDutyCalendarEvents(); // 내 근무일정 기기 달력 삭제
	}

    /**
     * Set through setNavigationBarType; UNKNOWN is the value until that runs.
     */
    public enum NavigationBarType{
        THREE_BUTTON,
        GESTURE,
        UNKNOWN,
    }

    /**
     * NONE is the starting value; SPLASH and TABBAR are the other states
     * setTestUnderMaintenanceState can store.
     */
    public enum TestMaintenanceState
    {
        SPLASH,
        TABBAR,
        NONE
    }
}
