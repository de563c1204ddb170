/*
 * Keeps an in-memory list of DutyModel objects and moves duty units and monthly duty schedules
 * between it and the server through chains of callbacks, where each request starts from the
 * previous one's callback. A normal sync fetches the user, sends vacation settings, loads the
 * server's units, then updates, deletes and creates units one request at a time, stepping through
 * each list with shared index fields. It then rewrites temporary "ADUTY" unit ids in stored
 * schedules and uploads the months not yet synced. In sync mode it instead fetches happy days,
 * rebuilds local units from the server's and reads schedules around the current month for the user
 * and each getHamsters account. Every method that touches dutyModelList directly is synchronized
 * on the instance, and initialize must run before getInstance is used.
 */
package kr.dralaria.myduty.managers;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import bolts.Task;

import listeners.CompleteListener;
import listeners.ForceLoadListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kr.dralaria.api.lists.DutyScheduleApi;
import kr.dralaria.api.lists.DutyUnitApi;
import kr.dralaria.api.lists.UserFetcher;
import kr.dralaria.api.lists.UserProfileUpdater;
import kr.dralaria.api.lists.VacationUpdater;
import kr.dralaria.api.models.ChangeUserInfoModel;
import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.MonthlyDutyScheduleModel;
import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.api.models.MultipleDutyUnitModel;
import kr.dralaria.api.models.UpdatedDutyScheduleModel;
import kr.dralaria.api.models.UpdatedDutyUnitModel;
import kr.dralaria.api.models.UserLimitModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.DutyAlarmStateMonitor;
import kr.dralaria.myduty.helpers.DutyUnitSyncMonitoringHelper;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.DoubleSideFromToModel;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.DutyReminderModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.SyncMonthlyScheduleModel;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.myduty.receivers.DutyAlarmReceiver;

/**
 * Duty 작업에 대한 Local -> Remote 동시화 담당
 * 로컬데이터(로컬 App Preference) -> 리모트데이터(서버로부터 데이터) Sync
 */
public class DutyManager {
	public static final String DEFAULT_TIME = "0900"; // 기본 시간

	/**
	 * Set only by initialize; getInstance reports through ManagerInitializer while it is still
	 * null.
	 */
	private static DutyManager instance = null;

	// 임시 DutyUnit ID 카운터
	private static int temporaryIdCounter = 0;

	/**
	 * Backing list of local duty models, guarded by this instance's lock; getDutyModelList creates
	 * it lazily and init replaces it, while clear, convert, delete and update do nothing while it
	 * is still null.
	 */
	private ArrayList<DutyModel> dutyModelList;

	private final Context context;
	/**
	 * Batch state for requestSyncAllDutySchedules: syncAccountCount is the number of member ids
	 * read, completedSyncCount grows by one per stored read, and allSyncRequested becomes true
	 * only when a read returns null.
	 */
	private int syncAccountCount; // 동기화 계정 수
	private int completedSyncCount; // 동기화된 계정 수
	private boolean allSyncRequested; // 모든 동기화 요청 완료 여부

	// region 네트워크 에러 Retry
	private final int maxRetryCount = 3; // 재시도 횟수, 최대 4회 시도
	/**
	 * Shared by every attempt of requestCreateDutyModelList: it counts retries after null
	 * responses and goes back to 0 on success or when retries run out, so with maxRetryCount 3 at
	 * most four requests go out per chain.
	 */
	private int retryCount = 0;
	// endregion

	private ArrayList<DutyUnitModel> dutyUnitList = null;

	/**
	 * Cursors for the update, delete and add chains; each chain sets its cursor to 0 before its
	 * first request, reads the element at the cursor, and advances it in the callback. With three
	 * items the requests use 0, 1 and 2, and the callback that raises the cursor to 3 moves to the
	 * next stage instead of recursing.
	 */
	private int updateIndex = 0;
	private int deleteIndex = 0;
	private int addIndex = 0;

	/**
	 * Gson copies, keyed by custom tag, of the models that held temporary ids when
	 * restoreSavedDutyModels last found any; their dutyUnitId values stay temporary so
	 * remapDutyUnitIds can map them to server ids. Null until such a model is first found.
	 */
	private HashMap<String, DutyModel> savedDutyModelMap = null;

	/**
	 * Orders schedules by the getDay() string, compared character by character; used to sort each
	 * month in updateGroupMemberModelByLocalData.
	 */
	private Comparator<DutyScheduleModel> scheduleComparator = new Comparator<DutyScheduleModel>() {
		@Override
		public int compare(DutyScheduleModel lhs, DutyScheduleModel rhs) {
			return lhs.getDay().compareTo(rhs.getDay());
		}
	};

	/**
	 * Guard for syncForMultiDevice: set true there and cleared only through
	 * setSyncedForMultiDevice, so later calls return early until then.
	 */
	private boolean syncingForMultiDevice = false;

	// region Instance
	public static DutyManager getInstance() {
		// Missing initialization is reported to ManagerInitializer; the method then returns
		// whatever instance holds after that call.
		if (instance == null) {
			ManagerInitializer.onNotInitialized(DutyManager.class);
		}

		return instance;
	}

	/**
	 * Replaces any existing instance, so the model list, cursors and counters of an earlier
	 * manager are dropped.
	 */
	public static void initialize(Context context) {
		instance = new DutyManager(context);
	}

	public DutyManager(Context context) {
		this.context = context;
	}
	// endregion

	public static final String DELETE_DUTY_MODEL_CUSTOMTAG = "DELETE_DUTY_MODEL_CUSTOMTAG";

	/**
	 * Last step before schedule upload: with no saved copies the pending months are sent as they
	 * are; otherwise the copies, still carrying their temporary ids, drive the id remap, which
	 * then uploads.
	 */
	private void applySavedDutyModels() {
		if (savedDutyModelMap == null) {
			syncPendingDutySchedules();
			return;
		}

		ArrayList<DutyModel> tempDutyModelList = new ArrayList<>();
		tempDutyModelList.addAll(savedDutyModelMap.values());
		// The map values go into a list because remapDutyUnitIds takes an ArrayList.
		remapDutyUnitIds(tempDutyModelList);
	}

	/**
	 * Runs after stale server units are deleted: models whose unit id starts with "ADUTY" are
	 * copied aside and then created on the server one by one.
	 */
	private void restoreSavedDutyModels() {
		HashMap<String, DutyModel> tempDutyModelMap = new HashMap<>();
		for (DutyModel localDutyModel : getDutyModelList()) {
			// Keyed by custom tag, so two temporary models sharing a tag collapse into one, the
			// later in list order winning.
			if (localDutyModel.getDutyUnitId().startsWith("ADUTY")) {
				tempDutyModelMap.put(localDutyModel.getCustomTag(), localDutyModel);
			}
		}
		// Models still holding a temporary ID are created on the server first; with none, the
		// call goes straight to applySavedDutyModels.
		if (tempDutyModelMap.size() != 0) {
			Gson gson = CommonManager.getInstance().getGson();
			Type typeMyType = new TypeToken<HashMap<String, DutyModel>>() {}.getType();

			// The Gson round trip makes independent copies; the add chain later overwrites
			// dutyUnitId on the live models, while the copies keep the temporary ids that stored
			// schedules still reference.
			savedDutyModelMap = gson.fromJson(gson.toJson(tempDutyModelMap, typeMyType), typeMyType);

			// Reset before the chain starts because addDutyUnitsInBackground reads the element at
			// addIndex.
			addIndex = 0;

			ArrayList<DutyModel> tempDutyModelList = new ArrayList<>();
			tempDutyModelList.addAll(tempDutyModelMap.values());
			this.addDutyUnitsInBackground(tempDutyModelList);

		} else {
			applySavedDutyModels();
		}
	}

	/**
	 * Deletes from the server each unit loaded by loadDutyUnits that no local model matches in
	 * both custom tag and unit id. Example: remote tag "T1" with id "U1" and local tag "T1" with
	 * id "U2" means U1 is deleted. dutyUnitList is set by loadDutyUnits before this is reached.
	 */
	private void reconcileDutyUnits() {
		ArrayList<DutyUnitModel> willDeleteDutyUnitList = new ArrayList<>();
		ArrayList<DutyModel> localDutyModelList = this.getDutyModelList();
		ArrayList<DutyUnitModel> remoteDutyUnitList = dutyUnitList;

		for (DutyUnitModel remoteDutyUnitModel : remoteDutyUnitList) {
			boolean contain = false;
			String remoteCustomTag = remoteDutyUnitModel.getCustomTag();
			String dutyUnitId = remoteDutyUnitModel.getDutyUnitId();

			for (DutyModel localDutyModel : localDutyModelList) {
				if (remoteCustomTag.equals(localDutyModel.getCustomTag())) {
					if (dutyUnitId.equals(localDutyModel.getDutyUnitId())) {
						contain = true;
						break;
					}
				}
			}

			if (!contain) {
				willDeleteDutyUnitList.add(remoteDutyUnitModel);
			}
		}

		if (willDeleteDutyUnitList.size() != 0) {
			deleteIndex = 0;
			// The delete chain ends in restoreSavedDutyModels, so both branches reach the same
			// next step.
			this.deleteDutyUnitsInBackground(willDeleteDutyUnitList);
		} else {
			this.restoreSavedDutyModels();
		}
	}

	/**
	 * 백그라운드 쓰레드(Background Thread)에서 데이터 변경 요청 작업을 한다.
	 */
	private void updateDutyUnitsInBackground(final ArrayList<DutyModel> willUpdateDutyUnitList) {
		// Starts one update request for the element at updateIndex; the callback recurses through
		// this method until the list is done, then calls reconcileDutyUnits. The list must hold at
		// least one model, which loadDutyUnits checks before calling.
		final String myMemberUserId = UserDataManager.getInstance().getUserModel().getUserId();
		final int updateDutyModelListCount = willUpdateDutyUnitList.size();

		// 백그라운드에서 네트워크 통신
		Task.callInBackground(() -> updateDutyUnitRemote(willUpdateDutyUnitList, updateDutyModelListCount, myMemberUserId));
	}

	/**
	 * Body of one background step; the null return is the Task result and carries nothing.
	 */
	private Object updateDutyUnitRemote(ArrayList<DutyModel> willUpdateDutyUnitList, int updateDutyModelListCount, String myMemberUserId) {
		final DutyModel updateDutyModel = willUpdateDutyUnitList.get(updateIndex);

		DutyUnitApi.updateV2(myMemberUserId, DutyUnitModel.build(updateDutyModel.getDutyUnitId(), updateDutyModel.name,
				AndroidUtils.getColorIntToHex(updateDutyModel.getColor()), updateDutyModel.allDay, updateDutyModel.offDay,
				updateDutyModel.vacation, updateDutyModel.startTime, updateDutyModel.endTime,
				updateDutyModel.getCustomTag(), updateDutyModel.getVacationWeight(),
				AndroidUtils.getColorIntToHex(updateDutyModel.getTextColor())), new ApiCallback<UpdatedDutyUnitModel>() {
			@Override
			public boolean isUseNetworkErrorDialog() {
				return false;
			}

			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public void onDeliverResponse(UpdatedDutyUnitModel updatedDutyUnitModel) {
				// A null response marks the model unsynced but still advances the cursor, so a
				// failed update is skipped rather than retried in this chain.
				updateDutyModel.setSynced(updatedDutyUnitModel != null); // UpdatedDutyUnit 이 null 이 아니면 성공

				if (updatedDutyUnitModel != null) {
					DutyUnitModel remoteDutyUnitModel = updatedDutyUnitModel.getDutyUnitModel();

					// The server's copy replaces the matching unit in the user model, and its id
					// is written back to the local model before updateDutyModel swaps it in by
					// custom tag.
					UserDataManager.getInstance().getUserModel().updateDutyUnitModel(remoteDutyUnitModel);
					updateDutyModel.setDutyUnitId(remoteDutyUnitModel.getDutyUnitId());

					DutyManager.getInstance().updateDutyModel(updateDutyModel);
				}

				updateIndex++;
				if (updateIndex >= updateDutyModelListCount) {
					// Chain finished: once updateIndex equals the list size the flow moves on to
					// deleting server units that have no local match.
					reconcileDutyUnits();
					return;
				}

				updateDutyUnitsInBackground(willUpdateDutyUnitList);
			}
		});

		return null;
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// region 로컬 DutyModel 동기화
	/**
	 * DutySchedule 내 DutyUnitId 를 변경하고 서버에 동기화 작업을 요청한다.
	 */
	private void remapDutyUnitIds(ArrayList<DutyModel> willUpdateDutyModelList) {
		// Maps each temporary id from the saved copies to the id now held by the live model with
		// the same custom tag, e.g. copy "T1"/"ADUTY100" and live "T1"/"U9" give "ADUTY100" to
		// "U9". Copies with no such live model add no entry, so their schedules keep the temporary
		// id and are held back at upload.
		HashMap<String, String> remappedDutyUnitIdMap = new HashMap<>();

		ArrayList<DutyModel> dutyModelListFromLocal = getDutyModelList();

		// Remapping 을 위해 서버에서 불러온 데이터로 업데이트 후, DutyUnitId 추출
		for (DutyModel willUpdateDutyModel : willUpdateDutyModelList) {
			for (DutyModel dutyModelFromLocal : dutyModelListFromLocal) {
				if (willUpdateDutyModel.getCustomTag().equals(dutyModelFromLocal.getCustomTag())) {
					String localDutyUnitId = willUpdateDutyModel.getDutyUnitId();
					String remoteDutyUnitId = dutyModelFromLocal.getDutyUnitId();

					remappedDutyUnitIdMap.put(localDutyUnitId, remoteDutyUnitId);
					break;
				}
			}
		}

		// 멤버 사용자 ID 목록
		ArrayList<String> myMemberUserIdList = new ArrayList<>();

		UserModel userModel = UserDataManager.getInstance().getUserModel();
		// Schedules are rewritten for the user and for each account from getHamsters, the same id
		// list syncPendingDutySchedules builds.
		myMemberUserIdList.add(userModel.getUserId());

		// 하마 연동 계정
		if (userModel.getHamsters() != null) {
			for (UserModel hamsterAccount : userModel.getHamsters()) {
				myMemberUserIdList.add(hamsterAccount.getUserId());
			}
		}

		// 모든 멤버에 대한 DutyScheduleModelList 를 구한다.
		for (String memberUserId : myMemberUserIdList) {
			// The map must be non-null for each member id, since it is iterated at once; the
			// schedule objects inside are changed in place.
			Map<String/*KEY*/, SyncMonthlyScheduleModel.MonthlySchedule> monthlyDutyScheduleMap = UserDataManager.getInstance().getMyDutyModel().getMonthlyDutyScheduleMap(memberUserId);

			for (String key : monthlyDutyScheduleMap.keySet()) {
				SyncMonthlyScheduleModel.MonthlySchedule monthlySchedule = monthlyDutyScheduleMap.get(key);

				boolean isUpdated = false;

				for (String dutyColor : monthlySchedule.dutyScheduleModelMap.keySet()) {
					DutyScheduleModel dutyScheduleModel = monthlySchedule.dutyScheduleModelMap.get(dutyColor);
					String remappedDutyUnitId = remappedDutyUnitIdMap.get(dutyScheduleModel.getDutyUnitId());

					// Only ids found in the remap table are rewritten; an empty mapped id counts
					// as no mapping.
					if (remappedDutyUnitId != null && !remappedDutyUnitId.isEmpty()) {
						dutyScheduleModel.setSchedultId(""); // SchedultId 초기화
						dutyScheduleModel.setDutyUnitId(remappedDutyUnitId);

						isUpdated = true;
					}
				}

				if (isUpdated) {
					// Marking the month UPDATE and unsynced is what makes syncPendingDutySchedules
					// upload it.
					monthlySchedule.actionState = SyncMonthlyScheduleModel.ActionState.UPDATE;
					monthlySchedule.isSynced = false;

					// The request model is rebuilt from every entry of the month, not just the
					// changed ones, keeping days and unit ids at matching positions; parseInt
					// throws NumberFormatException if year or month is not numeric.
					ArrayList<String> dutyDayList = new ArrayList<>();
					ArrayList<String> dutyUnitIdList = new ArrayList<>();

					for (String dutyColorEntry : monthlySchedule.dutyScheduleModelMap.keySet()) {
						DutyScheduleModel willUpdateDutyScheduleModel = monthlySchedule.dutyScheduleModelMap.get(dutyColorEntry);
						dutyDayList.add(willUpdateDutyScheduleModel.getDay());
						dutyUnitIdList.add(willUpdateDutyScheduleModel.getDutyUnitId());
					}

					// DutyDayList, DutyUnitIdList 재 생성
					monthlySchedule.multipleDutyScheduleModel = MultipleDutyScheduleModel.build(Integer.parseInt(monthlySchedule.year), Integer.parseInt(monthlySchedule.month), dutyDayList, dutyUnitIdList);
				}
			}
		}

		// Runs after the remap, so months that just lost their temporary ids are included.
		this.syncPendingDutySchedules();
	}
	// endregion

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// region Add Data
	private void addDutyUnitsInBackground(final ArrayList<DutyModel> willAddDutyModelList) {
		// Creates the model at addIndex on the server, one request per call, recursing from the
		// callback until addIndex reaches the list size and then calling applySavedDutyModels. The
		// user id and count are read before the background task starts.
		final String myMemberUserId = UserDataManager.getInstance().getUserModel().getUserId();
		final int addDutyModelListCount = willAddDutyModelList.size();

		// 백그라운드에서 네트워크 통신
		Task.callInBackground(() -> {
			// 추가될 DutyModel 데이터 가져오기
			final DutyModel addDutyModel = willAddDutyModelList.get(addIndex);

			// The single-unit build of MultipleDutyUnitModel, with both colors converted to hex
			// strings.
			MultipleDutyUnitModel multipleDutyUnitModel = MultipleDutyUnitModel.build(addDutyModel.name, AndroidUtils.getColorIntToHex(addDutyModel.getColor()),
					addDutyModel.allDay, addDutyModel.offDay, addDutyModel.vacation, addDutyModel.startTime,
					addDutyModel.endTime, addDutyModel.getCustomTag(),
					addDutyModel.getVacationWeight(), AndroidUtils.getColorIntToHex(addDutyModel.getTextColor()));

			// 서버에 DutyUnitModel 새로 생성
			DutyUnitApi.addV2(myMemberUserId, multipleDutyUnitModel, new ApiCallback<ArrayList<DutyUnitModel>>() {
				@Override
				public boolean isUseNetworkErrorDialog() {
					return false;
				}

				@Override
				public boolean isMustCallbackUi() {
					return true;
				}

				@Override
				public void onDeliverResponse(ArrayList<DutyUnitModel> dutyUnitModelList) {
					// A null response leaves the model unsynced with its temporary id, but the
					// chain still moves on.
					addDutyModel.setSynced(dutyUnitModelList != null); // DutyUnitList 이 null 이 아니면 성공

					if (dutyUnitModelList != null) {
						// The response replaces the user's stored unit list, then every local
						// model whose custom tag appears in it takes that unit's server id, not
						// only the model just sent.
						UserDataManager.getInstance().getUserModel().setDutyUnitList(dutyUnitModelList);
						updateDutyModel(addDutyModel);

						// DutyModel 내 DutyUnitId -> HashMap 형식으로 변환(Key: CustomTag)
						HashMap<String, DutyUnitModel> remappedDutyUnitMap = new HashMap<>();

						// Keyed by custom tag; if the response holds two units with one tag, the
						// later one wins.
						for (DutyUnitModel remoteDutyUnitModel : dutyUnitModelList) {
							remappedDutyUnitMap.put(remoteDutyUnitModel.getCustomTag(), remoteDutyUnitModel);
						}

						// 생성 된 DutyUnitId 와 Local DutyUnitId 와 Remap
						ArrayList<DutyModel> dutyModelList = getDutyModelList();
						for (DutyModel localDutyModel : dutyModelList) {
							DutyUnitModel remoteDutyUnitModel = remappedDutyUnitMap.get(localDutyModel.getCustomTag());
							if (remoteDutyUnitModel == null) {
								continue;
							}

							// 서버로부터 받은 DutyUnitId 맵핑
							localDutyModel.setDutyUnitId(remoteDutyUnitModel.getDutyUnitId());
						}
					}

					// Chain end: the saved copies now differ from the live models in their ids,
					// which applySavedDutyModels uses for the remap.
					addIndex++;
					if (addIndex >= addDutyModelListCount) {
						applySavedDutyModels();
						return;
					}

					addDutyUnitsInBackground(willAddDutyModelList);
				}
			});

			return null;
		});
	}
	// endregion

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// region Delete Data
	private void deleteDutyUnitsInBackground(final ArrayList<DutyUnitModel> willDeleteDutyUnitList) {
		// Deletes the server unit at deleteIndex, one per call; the callback advances the cursor
		// whatever the response, so a failed delete is not retried, and after the last one
		// continues with restoreSavedDutyModels.
		final String memberUserId = UserDataManager.getInstance().getUserModel().getUserId();
		final int deleteDutyModelListCount = willDeleteDutyUnitList.size();

		// 백그라운드에서 네트워크 통신
		Task.callInBackground(() -> {
			ApiCallback<UpdatedDutyUnitModel> listener = new ApiCallback<UpdatedDutyUnitModel>() {
				@Override
				public boolean isUseNetworkErrorDialog() {
					return false;
				}

				@Override
				public boolean isMustCallbackUi() {
					return true;
				}

				@Override
				public void onDeliverResponse(UpdatedDutyUnitModel updatedDutyUnitModel) {
					deleteIndex++;
					if (deleteIndex >= deleteDutyModelListCount) {
						restoreSavedDutyModels();
						return;
					}

					deleteDutyUnitsInBackground(willDeleteDutyUnitList);
				}
			};

			// 서버에서 DutyUnitModel 삭제
			DutyUnitModel deleteDutyUnitModel = willDeleteDutyUnitList.get(deleteIndex);
			DutyUnitApi.delete(memberUserId, deleteDutyUnitModel.getDutyUnitId(), listener);

			return null;
		});
	}
	// endregion

	// region requestSyncDutySchedule
	private void requestSyncDutySchedule(final String myMemberUserId, String year, String month, final MultipleDutyScheduleModel multipleDutyScheduleModel) {
		// Uploads one month for one member: a non-null request model replaces that month on the
		// server, a null one deletes it; either way the callback stores what the server returns.
		DebugLog.log("DutyManager | requestSyncDutySchedule | myMemberUserId:" + myMemberUserId + ", date:" + year + "-" + month);

		ApiCallback<UpdatedDutyScheduleModel> listener = new ApiCallback<UpdatedDutyScheduleModel>() {
			@Override
			public boolean isUseNetworkErrorDialog() {
				return false;
			}

			@Override
			public void onDeliverResponse(UpdatedDutyScheduleModel updatedDutyScheduleModel) {
				// A null response returns before any local change, so the month keeps whatever
				// sync state it had.
				if (updatedDutyScheduleModel == null) {
					return;
				}

				// The month comes back from the object set on the listener below, year plus month;
				// substring(0, 4) and (4, 6) assume a four-digit year and two-digit month, so
				// "YYYY" + "MM" reads back as "YYYY" and "MM".
				String requestDate = (String) getObject();
				String year = requestDate.substring(0, 4);
				String month = requestDate.substring(4, 6);

				String nowByYyyyMMdd = DateTimeUtils.getNowByYyyyMMdd();
				HashSet<String> requestedUpdatedDateList = new HashSet<>();
				requestedUpdatedDateList.add(requestDate);

				UserDataManager userDataManager = UserDataManager.getInstance();
				String myUserId = userDataManager.getUserModel().getUserId();

				// Records this month as updated today for this member, then replaces the stored
				// month with the server's schedule list.
				UserDataManager.getInstance().getMyDutyModel().putUpdatedMonthlyScheduleDate(myMemberUserId, nowByYyyyMMdd, requestedUpdatedDateList);
				UserDataManager.getInstance().getMyDutyModel().setDutyScheduleModelMap(myMemberUserId, year, month, updatedDutyScheduleModel.dutyScheduleModelList);

				// Happy days and alarms are refreshed only when the uploaded member is the
				// logged-in user, not a getHamsters account.
				if (myUserId.equals(myMemberUserId)) {
					UserDataManager.getInstance().getUserModel().setHappyDayList(updatedDutyScheduleModel.happyDayModelList);
				}

				UserDataManager.getInstance().save();

				if (myUserId.equals(myMemberUserId)) {
					DutyAlarmReceiver.registerAlarm(true);
				}
			}
		};
		// Set before the request is sent so the callback can read it through getObject.
		listener.setObject(year + month);

		if (multipleDutyScheduleModel != null) {
			DutyScheduleApi.requestUpdate(myMemberUserId, multipleDutyScheduleModel, listener);
		} else {
			DutyScheduleApi.requestDelete(myMemberUserId, year, month, listener);
		}
	}
	// endregion

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// region 동기화 작업
	private void notifySyncSkipped() {
	}

	/**
	 * 현재 로컬의 스케쥴 상태와, 동기화 된 상태에 따라 서버와 동기화 작업을 요청한다.
	 */
	private void syncPendingDutySchedules() {
		// Uploads, for the user and each getHamsters account, each stored month that needs it;
		// requests are fired without waiting for one another.
		ArrayList<String> myMemberUserIdList = new ArrayList<>();

		UserModel userModel = UserDataManager.getInstance().getUserModel();
		myMemberUserIdList.add(userModel.getUserId());

		// 하마 연동 계정
		if (userModel.getHamsters() != null) {
			for (UserModel hamsterAccount : userModel.getHamsters()) {
				myMemberUserIdList.add(hamsterAccount.getUserId());
			}
		}

		for (String memberUserId : myMemberUserIdList) {
			Map<String/*KEY*/, SyncMonthlyScheduleModel.MonthlySchedule> monthlyDutyScheduleMap = UserDataManager.getInstance().getMyDutyModel().getMonthlyDutyScheduleMap(memberUserId);

			for (String key : monthlyDutyScheduleMap.keySet()) {
				SyncMonthlyScheduleModel.MonthlySchedule monthlySchedule = monthlyDutyScheduleMap.get(key);
				if (monthlySchedule == null) {
					continue;
				}

				final String year = monthlySchedule.year;
				final String month = monthlySchedule.month;
				MultipleDutyScheduleModel multipleDutyScheduleModel = monthlySchedule.multipleDutyScheduleModel;

				// With no request model, a month is sent only when marked DELETE, and then as a
				// delete request.
				if (multipleDutyScheduleModel == null) {
					if (monthlySchedule.actionState == SyncMonthlyScheduleModel.ActionState.DELETE) {
						requestSyncDutySchedule(memberUserId, year, month, null);
					}

					continue;
				}

				// Months already marked synced are not sent again.
				if (!monthlySchedule.isSynced) {
					Collection<String> dutyUnitIdList = multipleDutyScheduleModel.dutyUnitIdList;

					// 방어 로직
					if (dutyUnitIdList == null) {
						continue;
					}

					// 임시 DutyUnitId 가 포함된 월은 건너뜀
					boolean isContainTempDutyUnitId = false;
					for (String dutyUnitId : dutyUnitIdList) {
						if (dutyUnitId == null) {
							continue;
						}

						// A month referencing any temporary id is held back; remapDutyUnitIds
						// later replaces those ids and marks the month for upload. Null ids are
						// ignored here.
						if (dutyUnitId.startsWith("ADUTY")) {
							isContainTempDutyUnitId = true;
							break;
						}
					}

					if (isContainTempDutyUnitId) {
						continue;
					}

					requestSyncDutySchedule(memberUserId, year, month, monthlySchedule.multipleDutyScheduleModel);
				}
			}
		}
	}

	/**
	 * Reads the schedules around today's month for the user and each getHamsters account,
	 * resetting the batch counters that requestSyncDutyScheduleForMultiDevice updates.
	 */
	private void requestSyncAllDutySchedules() {
		// 멤버 사용자 ID 목록
		ArrayList<String> myMemberUserIdList = new ArrayList<>();

		UserModel userModel = UserDataManager.getInstance().getUserModel();
		myMemberUserIdList.add(userModel.getUserId());

		// 하마 연동 계정
		if (userModel.getHamsters() != null) {
			for (UserModel hamsterAccount : userModel.getHamsters()) {
				myMemberUserIdList.add(hamsterAccount.getUserId());
			}
		}

		// With the user and two getHamsters accounts this is 3, and the third stored read brings
		// completedSyncCount to 3.
		this.syncAccountCount = myMemberUserIdList.size();
		this.completedSyncCount = 0;
		this.allSyncRequested = false;
		YyyyMMddModel todayModel = DateTimeUtils.getNowWithYyyyMMddModel();

		// 일정 동기화
		for (String memberUserId : myMemberUserIdList) {
			requestSyncDutyScheduleForMultiDevice(memberUserId, todayModel.year, todayModel.month);
		}
	}
	// endregion

	private void loadDutyUnits() {
		// Loads the server's units and sorts local models into three cases: synced models and
		// those with a temporary id are left alone, unsynced models whose id exists on the server
		// are queued for update, and unsynced models with an unknown id get a fresh temporary id
		// so the create step picks them up.
		ApiCallback<ArrayList<DutyUnitModel>> listener = new ApiCallback<ArrayList<DutyUnitModel>>() {
			@Override
			public boolean isUseNetworkErrorDialog() {
				return false;
			}

			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public void onDeliverResponse(ArrayList<DutyUnitModel> response) {
				// A null response ends the whole chain here; no later step of the sync runs.
				if (response == null) {
					return;
				}

				// Kept for reconcileDutyUnits, which compares it against the local models.
				dutyUnitList = response;

				ArrayList<DutyModel> willUpdateDutyUnitList = new ArrayList<>();

				ArrayList<DutyModel> dutyModelList = getDutyModelList();
				// getDutyModelList returns a new list of the stored model objects, so
				// setDutyUnitId below changes the stored models; the label lets a server match
				// skip straight to the next local model.
				localLoop:
				for (DutyModel localDutyModel : dutyModelList) {
					// 미동기화 && DutyUnitId 가 ADUTY 로 시작하지 않는 것만 업데이트 대상이다.
					if (localDutyModel.isSynced() || localDutyModel.getDutyUnitId().startsWith("ADUTY")) {
						continue;
					}

					for (DutyUnitModel remoteDutyUnitModel : dutyUnitList) {
						if (localDutyModel.getDutyUnitId().equals(remoteDutyUnitModel.getDutyUnitId())) {
							// 서버에 존재하는 듀티이므로 업데이트 진행
							willUpdateDutyUnitList.add(localDutyModel);
							continue localLoop;
						}
					}

					// 서버에 없는 듀티는 신규 임시 듀티 ID 를 부여
					localDutyModel.setDutyUnitId(getTemporaryDutyUnitId());
				}

				// updateIndex is reset first because the chain reads the element at that index;
				// with nothing to update the flow goes straight to the delete check.
				if (willUpdateDutyUnitList.size() != 0) {
					updateIndex = 0;

					updateDutyUnitsInBackground(willUpdateDutyUnitList);

				} else {
					reconcileDutyUnits();
				}
			}
		};

		String memberUserId = UserDataManager.getInstance().getUserModel().getUserId();
		DutyUnitApi.load(memberUserId, listener);
	}

	// region 멀티 디바이스 연동
	private void syncDutyUnits() {
		// Sync-mode step after happy days: rebuilds local units from the server's and then reads
		// schedules.
		syncDutyUnitsOptionally(true);
	}

	/**
	 * Loads the server's units and rebuilds the local list from them, keeping per-device settings;
	 * when requestAllSchedulesAfterSync is true it then reads schedules for all members. Returns
	 * at once when there is no user model.
	 */
	private void syncDutyUnitsOptionally(final boolean requestAllSchedulesAfterSync) {
		DebugLog.log("DutyManager | syncDutyUnitForMultiDevice");

		final UserModel userModel = UserDataManager.getInstance().getUserModel();
		if (userModel == null) {
			return;
		}

		// Taken before the request: the old model objects stay reachable through this map after
		// convertDutyUnitModelToDutyModelList replaces the list contents, so their enable flag and
		// reminder can be copied over. With duplicate unit ids the later model wins.
		final ArrayList<DutyModel> localDutyModels = new ArrayList<>(getDutyModelList());
		final Map<String, DutyModel> oldDutyModelMap = new HashMap<>();
		for (DutyModel dutyModel : localDutyModels) {
			oldDutyModelMap.put(dutyModel.getDutyUnitId(), dutyModel);
		}

		ApiCallback<ArrayList<DutyUnitModel>> listener = new ApiCallback<ArrayList<DutyUnitModel>>() {
			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public void onDeliverResponse(ArrayList<DutyUnitModel> response) {
				if (response == null) {
					notifySyncSkipped();
					return;
				}

				userModel.setDutyUnitList(response);

				// 서버에서 불러온 DutyUnit 데이터 -> 콜렉션의 형식으로 로컬 DutyUnit 데이터 Update
				convertDutyUnitModelToDutyModelList(response);
				// Compares the pre-sync snapshot with the rebuilt list for logging.
				DutyUnitSyncMonitoringHelper.logSyncMatchResult(context, localDutyModels, getDutyModelList());

				ArrayList<DutyModel> dutyModelList = getDutyModelList();
				for (DutyModel newDutyModel : dutyModelList) {
					// Only models whose unit id existed locally before the load inherit settings;
					// new units keep what DutyModel.build gave them.
					if(!oldDutyModelMap.containsKey(newDutyModel.getDutyUnitId())) {
						continue;
					}

					DutyModel oldDutyModel = oldDutyModelMap.get(newDutyModel.getDutyUnitId());
					if (oldDutyModel == null) {
						continue;
					}

					// 기존 로컬 속성 유지
					newDutyModel.enable = oldDutyModel.enable;

					Gson gson = GsonProvider.getInstance();
					// The reminder is cloned through a Gson round trip so the new model does not
					// share the reminder object with the discarded old one.
					newDutyModel.reminderModel = gson.fromJson(gson.toJson(oldDutyModel.reminderModel, DutyReminderModel.class), DutyReminderModel.class);
				}
				DutyAlarmStateMonitor.markCurrentSnapshotObserved();

				if (DebugMenu.isDebugVersion()) {
					DebugLog.log("DutyManager | syncOnlyDutyUnit | NEW | localSize:" + getDutyModelList().size() + " | remoteSize:" + UserDataManager.getInstance().getUserModel().getDutyUnitList().size());
				}

				// syncOnlyDutyUnit passes false, so only the multi-device path continues into a
				// schedule read.
				if (requestAllSchedulesAfterSync) {
					requestSyncAllDutySchedules();
				}
			}
		};

		DutyUnitApi.load(userModel.getUserId(), listener);
	}

	/**
	 * Sync-mode entry: skipped when offline or while the guard is set, otherwise fetches happy
	 * days in the background, which chains into the unit and schedule sync.
	 */
	private void syncForMultiDevice() {
		DebugLog.log("DutyManager | syncForMultiDevice");

		if (!AndroidUtils.isNetworkAvailable(this.context)) {
			notifySyncSkipped();
			return;
		}

		if (syncingForMultiDevice) {
			return;
		}
		syncingForMultiDevice = true;

		Task.callInBackground(() -> {
			syncHappyDaysForMultiDevice();
			return null;
		});
	}
	//endregion

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// region 동기화 작업
	private void syncUserInfo() {
		// Non-sync-mode step: sends the local happy-day settings with VacationUpdater and, on any
		// response, continues with loadDutyUnits.
		final UserDataManager userDataManager = UserDataManager.getInstance();
		final UserModel userModel = userDataManager.getUserModel();

		ApiCallback<UserModel> listener = new ApiCallback<UserModel>() {
			@Override
			public boolean isUseNetworkErrorDialog() {
				return false;
			}

			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public void onDeliverResponse(UserModel tempUserModel) {
				// Only the happy day list is taken from the response; a null response keeps the
				// local list and the chain still continues.
				if (tempUserModel != null) {
					userModel.setHappyDayList(tempUserModel.getHappyDayList());
				}

				// 사용자 정보 update 작업 완료 -> Get DutyUnit Info
				loadDutyUnits();
			}
		};

		// 사용자 정보 update 작업 먼저 요청
		String userId = userDataManager.getUserModel().getUserId();
		Pair<String, String> yearAndTotalDaysPair = userModel.getYearAndTotalDaysPair();

		ChangeUserInfoModel requestModel = ChangeUserInfoModel.build(userId,
				userModel.getHappyDaysStartMonth(), userModel.getHappyDaysEndMonth(),
				yearAndTotalDaysPair.first, yearAndTotalDaysPair.second);

		VacationUpdater.update(requestModel, listener);
	}
	//endregion

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// region 멀티 디바이스 연동
	private void syncHappyDaysForMultiDevice() {
		// Sends a profile request carrying the user id and lunar-birthday flag with the other
		// fields null, and takes the returned user's happy day list; a null response stops the
		// sync-mode chain before units are loaded.
		DebugLog.log("DutyManager | syncHappyDaysForMultiDevice");

		final UserModel userModel = UserDataManager.getInstance().getUserModel();

		ApiCallback<UserModel> listener = new ApiCallback<UserModel>() {
			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public void onDeliverResponse(UserModel tempUserModel) {
				if (tempUserModel == null) {
					notifySyncSkipped();
					return;
				}

				// HappyDays 받아와 업데이트
				userModel.setHappyDayList(tempUserModel.getHappyDayList());

				syncDutyUnits();
			}
		};

		// 사용자 정보 변경 없이 가져오기 위해, HappyDays 데이터만 받아오자
		// UserProfileUpdater always sends the lunar-birthday flag, so the member's own goes with it.
		ChangeUserInfoModel changeUserInfoModel = ChangeUserInfoModel.build(userModel.getUserId(), null, null, userModel.isBirthdayInLunarCalendar(), null, null, null, null, null, null);
		UserProfileUpdater.request(changeUserInfoModel, listener);
	}

	// endregion

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// region Getter/Setter

	public static String getTemporaryDutyUnitId() {
		// 임시 DutyUnitId 생성
		String temporaryNewAsDutyUnitId = String.format("%s%d%02d", "ADUTY", System.currentTimeMillis(), temporaryIdCounter);

		// 임시 ID 카운터 1 증가
		temporaryIdCounter += 1;

		// The counter cycles through 0 to 99 and is printed as two digits after the millisecond
		// clock, so "ADUTY" + 123456 + "07" gives "ADUTY12345607"; up to 100 calls within one
		// millisecond get distinct ids.
		if (temporaryIdCounter >= 100) {
			temporaryIdCounter = 0;
		}

		return temporaryNewAsDutyUnitId;
	}

	/**
	 * <p>Synchronized 를 통해 비동기화로 안전하게 데이터를 변경할 수 있도록 처리하였다.</p>
	 */
	public synchronized void clear() {
		// Empties the existing list in place, so getDutyModelList returns an empty list
		// afterwards.
		if (dutyModelList != null) {
			dutyModelList.clear();
		}
	}

	/**
	 * 새로 갱신된 DutyUnitList 데이터에 대해, dutyModelList 를 갱신한다.
	 */
	public synchronized void convertDutyUnitModelToDutyModelList(ArrayList<DutyUnitModel> dutyUnitModelList) {
		// Does nothing until init or getDutyModelList has created the list.
		if (dutyModelList == null) {
			return;
		}

		// Indexed by unit id so each new model can inherit the sort index of the old model with
		// the same id; local models without a server unit are dropped by the rebuild.
		Map<String, DutyModel> oldDutyModelMap = new HashMap<>();
		for (DutyModel oldDutyModel : dutyModelList) {
			oldDutyModelMap.put(oldDutyModel.getDutyUnitId(), oldDutyModel);
		}

		// 새로 생성될 DutyModelList
		ArrayList<DutyModel> newDutyModelList = new ArrayList<>();

		for (DutyUnitModel dutyUnitModel : dutyUnitModelList) {
			// DutyUnitModel -> DutyModel 형식 변환
			DutyModel newDutyModel = DutyModel.build(context, dutyUnitModel.getCustomTag(), dutyUnitModel.getTitle(),
					Color.parseColor(dutyUnitModel.getColor()), dutyUnitModel.getStartTime(), dutyUnitModel.getEndTime(),
					dutyUnitModel.isWholeDay(), dutyUnitModel.isOffDay(), dutyUnitModel.isVacation(),
					dutyUnitModel.getDutyUnitId(), dutyUnitModel.isVisible(),
					dutyUnitModel.getVacationWeight(), Color.parseColor(dutyUnitModel.getTextColor()));

			// DutyUnitModel 이 존재한다는 것은 서버에 동기화가 되었다는 뜻 -> 동기화 완료
			newDutyModel.setSynced(true);

			// Reached only when Color.parseColor accepted both color strings; it throws
			// IllegalArgumentException otherwise, before the stored list is touched.
			DutyModel oldDutyModel = oldDutyModelMap.get(dutyUnitModel.getDutyUnitId());
			if (oldDutyModel != null) {
				newDutyModel.setSortIndex(oldDutyModel.getSortIndex());
			}

			// 새로 갱신된 DutyModel 추가
			newDutyModelList.add(newDutyModel);
		}

		// 서버에서 받아온 DutyModelList 기준, 새로\갱신 된 로컬 DutyModelList 를 생성한다.
		dutyModelList.clear();
		// The same list object is cleared and refilled, in server order; getDutyModelList sorts it
		// when read.
		dutyModelList.addAll(newDutyModelList);
	}

	/**
	 * Removes the first model with the same custom tag; breaking right after the removal matters
	 * because the loop bound was taken before the list shrank.
	 */
	public synchronized void deleteDutyModel(DutyModel willDeleteDutyModel) {
		if (this.dutyModelList == null) {
			return;
		}

		for (int i = 0, size = dutyModelList.size(); i < size; i++) {
			DutyModel dutyModel = dutyModelList.get(i);

			if (dutyModel.getCustomTag().equals(willDeleteDutyModel.getCustomTag())) {
				dutyModelList.remove(dutyModel);
				break;
			}
		}
	}

	/**
	 * Linear search by unit id returning the stored object itself, or null when the list, the id
	 * or a match is missing.
	 */
	public synchronized DutyModel getDutyModel(String dutyUnitId) {
		if (this.dutyModelList == null || dutyUnitId == null) {
			return null;
		}

		ArrayList<DutyModel> dutyModelList = this.dutyModelList;

		for (DutyModel dutyModel : dutyModelList) {
			if (dutyModel != null && dutyUnitId.equals(dutyModel.getDutyUnitId())) {
				return dutyModel;
			}
		}

		return null;
	}

	/**
	 * Returns a new list of the stored model objects, so adding or removing entries does not touch
	 * the stored list, while changes to the models do. Null entries are removed from the stored
	 * list as a side effect.
	 */
	public ArrayList<DutyModel> getDutyModelList() {
		ArrayList<SortableDutyModel> sortableDutyModelList;

		synchronized (this) {
			if (this.dutyModelList == null) {
				this.dutyModelList = new ArrayList<>();
			}
			this.dutyModelList.removeIf(Objects::isNull);

			// Sort keys are captured under the lock, so the sort done outside it compares fixed
			// values.
			sortableDutyModelList = new ArrayList<>(this.dutyModelList.size());
			for (DutyModel dutyModel : this.dutyModelList) {
				sortableDutyModelList.add(new SortableDutyModel(dutyModel));
			}
		}

		// Models with a sort index come first by ascending index, then those with -1; ties and the
		// -1 group go by name, null read as empty. Example: A(2,"b"), B(-1,"a"), C(2,"a"),
		// D(0,"z") sort to D, C, A, B for any input order.
		sortableDutyModelList.sort((lhs, rhs) -> {
			int lhsSortIndex = lhs.sortIndex;
			int rhsSortIndex = rhs.sortIndex;
			boolean lhsHasIndex = lhsSortIndex != -1;
			boolean rhsHasIndex = rhsSortIndex != -1;

			if (lhsHasIndex && rhsHasIndex) {
				int indexCompare = Integer.compare(lhsSortIndex, rhsSortIndex);
				if (indexCompare != 0) {
					return indexCompare;
				}
				return lhs.sortName.compareTo(rhs.sortName);
			}

			if (!lhsHasIndex && !rhsHasIndex) {
				return lhs.sortName.compareTo(rhs.sortName);
			}

			return lhsHasIndex ? -1 : 1;
		});

		ArrayList<DutyModel> sortedDutyModelList = new ArrayList<>(sortableDutyModelList.size());
		for (SortableDutyModel sortableDutyModel : sortableDutyModelList) {
			sortedDutyModelList.add(sortableDutyModel.dutyModel);
		}

		return sortedDutyModelList;
	}

	/**
	 * Pairs a model with the sort index and name read once at snapshot time.
	 */
	private static final class SortableDutyModel {
		final DutyModel dutyModel;
		final int sortIndex;
		final String sortName;

		SortableDutyModel(DutyModel dutyModel) {
			this.dutyModel = dutyModel;
			this.sortIndex = dutyModel.getSortIndex();
			this.sortName = dutyModel.name == null ? "" : dutyModel.name;
		}
	}

	/**
	 * 초기화 작업을 담당한다.
	 */
	public synchronized void init() {
		// Replaces the list with a new empty one; lists already returned by getDutyModelList keep
		// their entries.
		this.dutyModelList = new ArrayList<>();
	}

	/**
	 * Copies the non-null entries of the given list into the stored list; a null argument leaves
	 * the stored list as it was.
	 */
	public synchronized void replaceDutyModelList(List<DutyModel> dutyModelList) {
		if (dutyModelList == null) {
			return;
		}

		if (this.dutyModelList == null) {
			this.dutyModelList = new ArrayList<>();
		}
		this.dutyModelList.clear();
		for (DutyModel dutyModel : dutyModelList) {
			if (dutyModel != null) {
				this.dutyModelList.add(dutyModel);
			}
		}
	}

	/**
	 * "ADUTY" 사용자 듀티 데이터 여러개를 서버에 신규 생성한다.
	 */
	public void requestCreateDutyModelList(final CompleteListener completeListener) {
		// 서버에 새로 create 요청할 데이터를 불러옴
		ArrayList<DutyModel> willCreateDutyModelList = getDutyModelList();
		// Builds one create request for every local model whose unit id contains "ADUTY", as
		// parallel lists where index i in each list describes the same model.
		int willCreateDutyModelCount = willCreateDutyModelList.size();

		ArrayList<String> nameList = new ArrayList<>(willCreateDutyModelCount);
		ArrayList<String> colorList = new ArrayList<>(willCreateDutyModelCount);
		ArrayList<String> allDayList = new ArrayList<>(willCreateDutyModelCount);
		ArrayList<String> offDayList = new ArrayList<>(willCreateDutyModelCount);
		ArrayList<String> vacationList = new ArrayList<>(willCreateDutyModelCount);
		ArrayList<String> startTimeList = new ArrayList<>(willCreateDutyModelCount);
		ArrayList<String> endTimeList = new ArrayList<>(willCreateDutyModelCount);
		ArrayList<String> customTagList = new ArrayList<>(willCreateDutyModelCount);
		ArrayList<Integer> vacationWeightList = new ArrayList<>(willCreateDutyModelCount);
		ArrayList<String> textColorList = new ArrayList<>(willCreateDutyModelCount);

		for (DutyModel dutyModel : willCreateDutyModelList) {
			if (!dutyModel.getDutyUnitId().contains("ADUTY")) {
				continue;
			}

			nameList.add(dutyModel.name);
			colorList.add(AndroidUtils.getColorIntToHex(dutyModel.getColor()));
			allDayList.add(Boolean.toString(dutyModel.allDay));
			offDayList.add(Boolean.toString(dutyModel.offDay));
			vacationList.add(Boolean.toString(dutyModel.vacation));
			startTimeList.add(dutyModel.startTime);
			endTimeList.add(dutyModel.endTime);
			customTagList.add(dutyModel.getCustomTag());

			vacationWeightList.add(dutyModel.getVacationWeight());
			textColorList.add(AndroidUtils.getColorIntToHex(dutyModel.getTextColor()));
		}

		MultipleDutyUnitModel multipleDutyUnitModel = MultipleDutyUnitModel.build(nameList, colorList,
				allDayList, offDayList, vacationList, startTimeList, endTimeList, customTagList, vacationWeightList, textColorList);

		// 최대 3회 재시도
		ApiCallback<ArrayList<DutyUnitModel>> listener = new ApiCallback<ArrayList<DutyUnitModel>>() {
			@Override
			public boolean isUseNetworkErrorDialog() {
				return false;
			}

			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public boolean isUseNetworkDialog() {
				return true;
			}

			@Override
			public void onDeliverResponse(ArrayList<DutyUnitModel> response) {
				// A null response is retried after 2000 ms until retryCount reaches maxRetryCount;
				// with 3, the fourth failed attempt gives up.
				if (response == null) {
					if (retryCount >= maxRetryCount) {
						retryCount = 0;

						// DutyUnit 리스트 업데이트
						ArrayList<DutyUnitModel> dutyUnitModelList = new ArrayList<>();

						ArrayList<DutyModel> dutyModelList = getDutyModelList();
						// On giving up, every local model, not only those sent, is marked unsynced
						// and given a new temporary id, and the user's unit list is rebuilt from
						// these models with the same ids.
						for (DutyModel dutyModel : dutyModelList) {
							dutyModel.setSynced(false);

							String newCreateDutyUnitId = getTemporaryDutyUnitId();
							dutyModel.setDutyUnitId(newCreateDutyUnitId);

							dutyUnitModelList.add(DutyUnitModel.build(newCreateDutyUnitId,
									dutyModel.name, AndroidUtils.getColorIntToHex(dutyModel.getColor()),
									dutyModel.allDay, dutyModel.offDay, dutyModel.vacation, dutyModel.startTime,
									dutyModel.endTime, dutyModel.getCustomTag(),
									dutyModel.getVacationWeight(), AndroidUtils.getColorIntToHex(dutyModel.getTextColor())));
						}

						UserDataManager.getInstance().getUserModel().setDutyUnitList(dutyUnitModelList);
						completeListener.onResult(false);

					} else {
						// Each retry calls this method again, so the list is read afresh and
						// includes models changed in the meantime.
						retryCount++;

						// 2초 후 재시도
						CommonManager.getInstance().getHandler().postDelayed(new Runnable() {
							@Override
							public void run() {
								requestCreateDutyModelList(completeListener);
							}
						}, 2000L);
					}

					return;
				}

				// Success resets the shared retry counter, stores the server units and rebuilds
				// the local list from them, keeping sort indexes.
				retryCount = 0;

				UserDataManager.getInstance().getUserModel().setDutyUnitList(response);
				convertDutyUnitModelToDutyModelList(response);
				completeListener.onResult(true);
			}
		};

		// 서버에 DutyModelList 신규 생성
		DutyUnitApi.addV2(UserDataManager.getInstance().getUserModel().getUserId(), multipleDutyUnitModel, listener);
	}

	/**
	 * Reads schedules for one member over the range DateTimeUtils.getDoubleSideFromToModel builds
	 * from year, month and 3, with no completion listener.
	 */
	public void requestSyncDutyScheduleForMultiDevice(String memberUserId, int year, int month) {
		DoubleSideFromToModel doubleSideFromToModel = DateTimeUtils.getDoubleSideFromToModel(year, month, 3);
		requestSyncDutyScheduleForMultiDevice(memberUserId, doubleSideFromToModel, null);
	}

	/**
	 * Writes the guard checked by syncForMultiDevice; passing false lets the next multi-device
	 * sync start.
	 */
	public void setSyncedForMultiDevice(boolean syncedForMultiDevice) {
		this.syncingForMultiDevice = syncedForMultiDevice;
	}
	// endregion

	public void sync() {
		// Entry point of a full sync: fetches the user, copies login, locale, device and
		// subscription data, then takes the sync-mode path or the upload path.
		final UserModel userModel = UserDataManager.getInstance().getUserModel();

		ApiCallback<UserModel> listener = new ApiCallback<UserModel>() {
			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public boolean isUseNetworkErrorDialog() {
				return false;
			}

			@Override
			public void onDeliverResponse(UserModel tempUserModel) {
				// 요청 성공
				if (tempUserModel != null) {
					userModel.setLastLoginTime(tempUserModel.getLastLoginTime());
					userModel.setLanguage(tempUserModel.getLanguage());
					userModel.setCountry(tempUserModel.getCountry());
					userModel.setDeviceList(tempUserModel.getDeviceList());
					userModel.setSubscription(tempUserModel.getSubscription());
				}

				// The limit is replaced either way: the server's value on success, a freshly built
				// UserLimitModel when the fetch returned null.
				if (tempUserModel != null) {
					userModel.setLimit(tempUserModel.getLimit());
				} else {
					userModel.setLimit(UserLimitModel.build());
				}

				// 멀티 디바이스 모드는 별도 작업을 진행
				if (userModel.isSyncMode()) {
					// Sync mode pulls server data instead of pushing local units; either branch
					// runs even when the fetch returned null.
					syncForMultiDevice();
					return;
				}

				// 사용자 정보 업데이트 작업을 수행한다.
				syncUserInfo();
			}
		};

		// 서버로부터 UserModel 을 반환받는다.
		UserFetcher.request(userModel.getUserId(), listener);
		DebugLog.log("DutyManager | sync | START!");
	}

	/**
	 * Local Duty Model List -> Remote Duty Model List 로 업데이트 한다.
	 */
	public void syncOnlyDutyUnit() {
		// 로그인한 사용자만 새로고침 처리
		if (!UserDataManager.getInstance().isLogin()) {
			// Only for a logged-in user; refreshes units from the server without reading
			// schedules.
			return;
		}

		if (DebugMenu.isDebugVersion()) {
			DebugLog.log("DutyManager | syncOnlyDutyUnit | OLD | localSize:" + getDutyModelList().size() + " | remoteSize:" + UserDataManager.getInstance().getUserModel().getDutyUnitList().size());
		}

		syncDutyUnitsOptionally(false);
	}
	// endregion

	public synchronized void updateDutyModel(DutyModel updateDutyModel) {
		// Replaces the model with the same custom tag by the given object, or appends it when none
		// matches; does nothing before the list exists.
		if (this.dutyModelList == null) {
			return;
		}

		for (int i = 0, size = dutyModelList.size(); i < size; i++) {
			DutyModel dutyModel = dutyModelList.get(i);

			if (dutyModel.getCustomTag().equals(updateDutyModel.getCustomTag())) {
				dutyModelList.set(i, updateDutyModel);
				return;
			}
		}

		// 목록에 없으면 추가
		dutyModelList.add(updateDutyModel);
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// region GroupMemberModel Sync
	public GroupMemberModel updateGroupMemberModelByLocalData(GroupMemberModel memberModel) {
		// 서버 일정을 년월별 Map 으로 변환
		Map<String/*Year + Month*/, HashMap<String/*Year-Month-Day*/, DutyScheduleModel>> replacementMonthlyScheduleMap = new HashMap<>();

		// Server months are indexed by year+month, each day keyed year-month-day; a null month
		// list starts the table empty.
		if (memberModel.monthlyDutyScheduleModelList != null) {
			for (MonthlyDutyScheduleModel monthlyDutyScheduleModel : memberModel.monthlyDutyScheduleModelList) {
				HashMap<String/*Year - Month - Day*/, DutyScheduleModel> replacementDutyScheduleMap = new HashMap<>();

				for (DutyScheduleModel dutyScheduleModel : monthlyDutyScheduleModel.dutyScheduleList) {
					replacementDutyScheduleMap.put(dutyScheduleModel.getYear() + "-" + dutyScheduleModel.getMonth() + "-" + dutyScheduleModel.getDay(), dutyScheduleModel);
				}

				replacementMonthlyScheduleMap.put(monthlyDutyScheduleModel.getYear() + monthlyDutyScheduleModel.getMonth(), replacementDutyScheduleMap);
			}
		}

		// 로컬에 저장된 월간 일정으로 교체
		String memberUserId = memberModel.user.getUserId();
		// For each month stored locally for this member, the local day map replaces that month's
		// server days entirely and local months the server lacked are added; months only the
		// server has keep its days. A month matches only when the local key equals the server's
		// year+month string.
		Map<String, SyncMonthlyScheduleModel.MonthlySchedule> syncedMonthlyScheduleMap = UserDataManager.getInstance().getMyDutyModel().getMonthlyDutyScheduleMap(memberUserId);

		for (String monthlyDateKey : syncedMonthlyScheduleMap.keySet()) {
			SyncMonthlyScheduleModel.MonthlySchedule monthlySchedule = syncedMonthlyScheduleMap.get(monthlyDateKey);

			// Local months without a day map leave the server's version in place.
			if (monthlySchedule.dutyScheduleModelMap == null) {
				continue;
			}

			HashMap<String/*Year - Month - Day*/, DutyScheduleModel> replacementDutyScheduleMap = replacementMonthlyScheduleMap.get(monthlyDateKey);
			if (replacementDutyScheduleMap == null) {
				replacementDutyScheduleMap = new HashMap<>();
			}

			replacementDutyScheduleMap.clear();
			replacementDutyScheduleMap.putAll(monthlySchedule.dutyScheduleModelMap);

			replacementMonthlyScheduleMap.put(monthlyDateKey, replacementDutyScheduleMap);
		}

		ArrayList<MonthlyDutyScheduleModel> updatedMonthlyDutyScheduleModelList = new ArrayList<>();

		for (String monthlyDateKey : replacementMonthlyScheduleMap.keySet()) {
			MonthlyDutyScheduleModel monthlyDutyScheduleModel = new MonthlyDutyScheduleModel();
			// Keys are split back as a four-digit year and two-digit month, so they must follow
			// that layout.
			monthlyDutyScheduleModel.setYear(monthlyDateKey.substring(0, 4));
			monthlyDutyScheduleModel.setMonth(monthlyDateKey.substring(4, 6));

			// 업데이트 되어야 하는 데이터
			HashMap<String/*Year - Month - Day*/, DutyScheduleModel> replacementDutyScheduleMap = replacementMonthlyScheduleMap.get(monthlyDateKey);
			ArrayList<DutyScheduleModel> replacementDutyScheduleList = new ArrayList<>();
			replacementDutyScheduleList.addAll(replacementDutyScheduleMap.values());

			// 일자순 정렬(오름차순)
			Collections.sort(replacementDutyScheduleList, scheduleComparator);

			// Days are in getDay() order within a month, while months follow HashMap iteration and
			// have no set order.
			monthlyDutyScheduleModel.dutyScheduleList = replacementDutyScheduleList;

			// 업데이트 되어야 하는 월간 데이터 추가
			updatedMonthlyDutyScheduleModelList.add(monthlyDutyScheduleModel);
		}

		// 월간 데이터를 업데이트 한다.
		memberModel.monthlyDutyScheduleModelList = updatedMonthlyDutyScheduleModelList;

		// The given member model is changed in place and returned.
		return memberModel;
	}
	// endregion

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// region 멀티 디바이스 연동
	public void requestSyncDutyScheduleForMultiDevice(final String myMemberUserId, DoubleSideFromToModel doubleSideFromToModel, final ForceLoadListener forceLoadListener) {
		// 서버에서 일정 조회 후 로컬에 반영
		ApiCallback<List<MonthlyDutyScheduleModel>> listener = new ApiCallback<List<MonthlyDutyScheduleModel>>() {
			@Override
			public boolean isMustCallbackUi() {
				return true;
			}

			@Override
			public void onDeliverResponse(List<MonthlyDutyScheduleModel> monthlyDutyScheduleModelList) {
				// A null read sets allSyncRequested and reports failure to the listener; nothing
				// local changes.
				if (monthlyDutyScheduleModelList == null) {
					allSyncRequested = true;

					if (forceLoadListener != null) {
						forceLoadListener.onResult(false);
					}
					return;
				}

				UserDataManager userDataManager = UserDataManager.getInstance();

				// region 로컬 저장 과정
				MyDutyModel myDutyModel = userDataManager.getMyDutyModel();

				// Each returned month replaces the stored month for this member; without a duty
				// model nothing is stored and the listener gets false.
				if (myDutyModel != null) {
					for (MonthlyDutyScheduleModel monthlyDutyScheduleModel : monthlyDutyScheduleModelList) {
						String year = monthlyDutyScheduleModel.getYear();
						String month = monthlyDutyScheduleModel.getMonth();
						myDutyModel.setDutyScheduleModelMap(myMemberUserId, year, month, monthlyDutyScheduleModel.getDutyScheduleList());
					}

					completedSyncCount++;
					// Both must hold for notifySyncSkipped: the batch count reached and
					// allSyncRequested set by a null read.
					if (completedSyncCount >= syncAccountCount && allSyncRequested) {
						notifySyncSkipped();
					}

					if (forceLoadListener != null) {
						forceLoadListener.onResult(true);
					}
					DebugLog.log("DutyManager | requestSyncDutyScheduleForMultiDevice | userId: " + myMemberUserId);

					// 로컬 저장은 메인쓰레드에서 처리한다.
					new Handler(Looper.getMainLooper()).post(userDataManager::save);

					// The schedule read may hold days the alarms were not set for.
					if (myMemberUserId.equals(userDataManager.getUserModel().getUserId())) {
						// Alarms are registered again only for the logged-in user's own schedule,
						// with false here where requestSyncDutySchedule passes true.
						DutyAlarmReceiver.registerAlarm(false);
					}
					return;
				}

				if (forceLoadListener != null) {
					forceLoadListener.onResult(false);
				}
				return;
			}
		};

		// Only this member's schedules are read, and the callback stores them under the same
		// member id.
		DutyScheduleApi.requestRead(myMemberUserId, doubleSideFromToModel.fromYear, doubleSideFromToModel.fromMonth, doubleSideFromToModel.toYear, doubleSideFromToModel.toMonth, listener);
	}
	//endregion
	// endregion
}
