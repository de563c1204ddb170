/*
 * Runs the app-start work. checkList handles a stored deleted-account status, hands pending push
 * data to its managers and registers the duty alarm on a calendar start. It then schedules the
 * user's own birthday notices and the group refresh in the background, and finally decides whether
 * to open the monthly account dialog. requestStartApi fetches the start model, and applyStartModel
 * copies its user, subscription, notice, ad and store fields into UserDataManager and the managers
 * before posting EVENT_AFTER_START_API. The group refresh goes from the user fetch through
 * removeStaleGroups to one member-schedule request per group, and static counters make the member
 * birthday alarms wait for the last response. A deleted status that applyStartModel stores is
 * acted on by the next checkList.
 */
package kr.dralaria.myduty.helpers;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import bolts.Task;
import de.greenrobot.event.EventBus;
import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.lists.StartApi;
import kr.dralaria.api.lists.UserFetcher;
import kr.dralaria.api.models.DeviceInfomationModel;
import kr.dralaria.api.models.DeviceModel;
import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.StartModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.MonthlyAccountInformationDialogActivity;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.NotificationChannelEnum;
import kr.dralaria.myduty.enums.StartViewEnum;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.GcmManager;
import kr.dralaria.myduty.managers.AuthManager;
import kr.dralaria.myduty.managers.SessionManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.managers.NoticeManager;
import kr.dralaria.myduty.managers.PushMessageManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.ErrorReporter;
import kr.dralaria.myduty.misc.LunarDates;
import kr.dralaria.myduty.models.CommonAlarmModel;
import kr.dralaria.myduty.models.DoubleSideFromToModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.SetupScreenModel;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.myduty.receivers.CommonAlarmReceiver;
import kr.dralaria.myduty.receivers.DutyAlarmReceiver;

public class AppStartHelper {

    //========================
    // static
    //========================
    private static int completedRequestCount = 0;
    /**
     * Number of member-schedule requests sent in the current round; the birthday registration runs
     * when completedRequestCount reaches it.
     */
    private static int totalRequestCount = 0;

    /**
     * Set to true when the user fetch is first sent, so later checkList calls skip the network and
     * go straight to birthday alarms. Only setRequestGroupList sets it back to false.
     */
    private static boolean requestGroupList = false;
    /**
     * The latest version code is appended to this prefix, so each newer release gets its own flag
     * and its update notice is scheduled once.
     */
    private static final String updateNotificationKeyPrefix = "UpdateNotification_";
    /**
     * Preference key that holds the server-reported account status. applyStartModel writes it only
     * when the status is deletedStatus, and checkList clears it once the user confirms the dialog.
     */
    private static final String statusKey = "status";
    private static final String deletedStatus = "DELETED";

    //========================
    // Getter
    //========================
    public static boolean isRequestGroupList() {
        return requestGroupList;
    }

    //========================
    // public static 함수
    //========================
    public static void checkList(final Activity activity, StartViewEnum startViewEnum) {
        // A deleted account stops the start sequence here. The early return keeps the background
        // work and the monthly dialog from running, and the cleanup happens only after the user
        // confirms the dialog.
        if (SharedPrefs.get(statusKey, "").equals(deletedStatus)) {
            DialogBuilder.showDialog(activity, activity.getString(R.string.deleted_user), (dialog, which) -> {
                // The status is cleared before logging out. The dialog therefore does not come
                // back on the next start even if a logout call throws and is ignored.
                SharedPrefs.put(statusKey, "");
                try {
                    SessionManager.getInstance().logout();
                    AuthManager.getInstance().logout();
                } catch (Exception ignored) {
                    // 로그아웃 실패는 무시하고 데이터 정리 진행
                }
                // Member data is cleared whether or not the logouts succeeded.
                LogoutHelper.clearMemberData();
                // The dialog callback can run after the activity has already started finishing, so
                // finish is not called twice.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            });
            return;
        }

        // A GCM message tapped while the app was closed waits under its own key (GcmReceiveActivity).
        GcmManager.getInstance().checkGcmBody(activity);
        PushMessageManager.getInstance().checkPushData(activity);

        // The duty alarm is only re-registered when the app opens on the calendar screen.
        if (startViewEnum == StartViewEnum.CALENDAR) {
            DutyAlarmReceiver.registerAlarm(false);
        }

        // The user's own birthday notices are scheduled first, and then the group refresh is
        // started, both off the calling thread.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                scheduleMyBirthdayAlarm(activity);
                requestGroupList(activity);
                return null;
            }
        });

        // The check also moves the stored next-notice time forward, so a true result comes at most
        // once per period.
        if (shouldShowMonthlyAccountNotice(System.currentTimeMillis())) {
            activity.startActivity(new Intent(activity, MonthlyAccountInformationDialogActivity.class));
        }
    }

    //========================
    // private static 함수
    //========================
    private static void checkForAppUpdate(Activity activity, StartModel startModel) {
        // A version code from the server that is not numeric leaves latestVersionCode at 0. No
        // installed version is then below it, so neither update path runs.
        final int currentVersionCode = AndroidUtils.getApplicationVersionCode(activity);
        int latestVersionCode = 0;
        if (AndroidUtils.isNumeric(startModel.android.versionCode)) {
            latestVersionCode = Integer.parseInt(startModel.android.versionCode);
        }

        if (currentVersionCode < latestVersionCode) {
            // A forced update shows a dialog that cannot be cancelled and whose only action opens
            // the Play Store and finishes the activity. The return skips the soft notice.
            if (startModel.android.forceUpdate) {
                new DialogBuilder(activity)
                        .title(R.string.notice).cancelable(false).content(R.string.force_app_update)
                        .positiveText(R.string.go_to_google_play).onPositive((dialog, which) -> {
                    AndroidUtils.goToPlayStore(activity);
                    activity.finish();
                })
                        .show();
                return;
            }

            // For example, a latest code of 120 uses the key "UpdateNotification_120". The flag is
            // written before the alarm is registered, so that release is announced once, through a
            // notification five seconds from now that links to the Play Store.
            if (!SharedPrefs.get(updateNotificationKeyPrefix + latestVersionCode, false)) {
                SharedPrefs.put(updateNotificationKeyPrefix + latestVersionCode, true);

                final CommonAlarmModel commonAlarmModel =
                        CommonAlarmModel.build(NotificationChannelEnum.APP_UPDATE.getId(activity),
                                activity.getString(R.string.notice),
                                activity.getString(R.string.exist_app_update),
                                false,
                                AndroidUtils.getPlayStoreUrl(activity),
                                System.currentTimeMillis() + 5000L
                        );
                CommonAlarmReceiver.register(activity, commonAlarmModel);
            }

            // Debug builds that are older than the latest version also get an error dialog.
            if (DebugMenu.isDebugVersion()) {
                DialogBuilder.showDialog(activity, "[ERR:LEGACY]\n해당 테스트 버전은 블럭되었습니다!", true);
            }
        }
    }

    /**
     * The user model is read from UserDataManager once here. The callback and the fallback both
     * use this same instance and id.
     */
    private static void requestGroupList(final Activity activity) {
        final UserModel currentUserModel = UserDataManager.getInstance().getUserModel();
        final String userId = currentUserModel.getUserId();

        // The flag is set before the request goes out, so another checkList that runs while the
        // fetch is pending does not send a second one.
        if (!requestGroupList) {
            requestGroupList = true;

            UserFetcher.request(userId, new ApiCallback<UserModel>() {
                @Override
                public boolean isUseNetworkErrorDialog() {
                    return false;
                }

                @Override
                public boolean isMustCallbackUi() {
                    return true;
                }

                @Override
                public void onDeliverResponse(UserModel responseUserModel) {
                    // 서버에서 그룹 목록 조회에 실패해도 생일 알람은 로컬 데이터로 등록
                    if (responseUserModel == null) {
                        // A null response falls back to the groups stored locally. Birthday alarms
                        // are then registered without refreshing schedules or pruning groups.
                        registerMemberBirthdayAlarms(activity, userId, currentUserModel.getGroupList());
                        return;
                    }

                    // Local groups that the server no longer lists are removed first.
                    removeStaleGroups(responseUserModel.getGroupList());

                    // The copy is taken from the local model after pruning, so schedules are
                    // requested for the local groups that survived. The copy also keeps the later
                    // addGroupModel calls from changing the list while it is being iterated.
                    final ArrayList<GroupModel> serverGroupList = new ArrayList<>(currentUserModel.getGroupList());
                    requestMemberSchedules(activity, userId, serverGroupList);
                }
            });

            DebugLog.log("AppStartHelper | requestGroupList");
        } else {
            // 이미 그룹 목록 요청 완료 - 그룹 멤버 일정 요청 없이 바로 생일 알람 등록
            registerMemberBirthdayAlarms(activity, userId, currentUserModel.getGroupList());
        }
    }

    /**
     * Schedules two notices on the user's own birthday, one at 08:30 and one at 22:00, but only
     * when the 08:30 time is less than 20 days away.
     */
    private static void scheduleMyBirthdayAlarm(Activity activity) {
        YyyyMMddModel yyyyMMddModel = BirthdayHelper.getMyBirthday();

        // With no birthday stored, nothing is scheduled.
        if (yyyyMMddModel == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // The calendar is moved to this year's birthday at 08:30. If that time has passed, it
        // moves to next year. For example, on March 10 a March 5 birthday gives 08:30 on March 5
        // of next year.
        final Calendar calendar = DateTimeUtils.getCalendar();
        calendar.set(Calendar.MONTH, yyyyMMddModel.month - 1);
        calendar.set(Calendar.DATE, yyyyMMddModel.day);
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startTime = calendar.getTimeInMillis();
        if (startTime < currentTime) {
            calendar.add(Calendar.YEAR, 1);
            startTime = calendar.getTimeInMillis();
        }

        // The end time reuses the same calendar, so it falls on the same birthday date, including
        // any year already added. A birthday that is today and past 08:30 therefore gets both
        // notices next year.
        calendar.set(Calendar.HOUR_OF_DAY, 22);
        long endTime = calendar.getTimeInMillis();
        if (endTime < currentTime) {
            calendar.add(Calendar.YEAR, 1);
            endTime = calendar.getTimeInMillis();
        }

        long deltaTime = startTime - currentTime;
        // 20 days is 1,728,000,000 ms. A birthday 15 days away is scheduled now, while one 30 days
        // away waits for a later start to come within range. Both notices use the APP_UPDATE
        // channel and an empty URL.
        if (deltaTime < 1000L * 60 * 60 * 24 * 20) { // 20일
            // STEP 1. 알람 등록
            final NotificationChannelEnum channelEnum = NotificationChannelEnum.APP_UPDATE;
            final CommonAlarmModel commonAlarmModel1 =
                    CommonAlarmModel.build(channelEnum.getId(activity),
                            activity.getString(R.string.event_birthday_notification_start_title),
                            activity.getString(R.string.event_birthday_notification_start_content),
                            true, "",
                            startTime
                    );
            CommonAlarmReceiver.register(activity, commonAlarmModel1);

            final CommonAlarmModel commonAlarmModel2 =
                    CommonAlarmModel.build(channelEnum.getId(activity),
                            activity.getString(R.string.event_birthday_notification_end_title),
                            activity.getString(R.string.event_birthday_notification_end_content),
                            true, "",
                            endTime
                    );
            CommonAlarmReceiver.register(activity, commonAlarmModel2);
        }
    }

    /**
     * Registers one alarm per group member with a birthday, among those who are not owned by
     * someone else and are not the current user. Only birthdays under 14 days away at 08:30 are
     * registered.
     */
    private static void registerMemberBirthdayAlarms(Activity activity, String myUserId, List<GroupModel> serverGroupList) {
        // An empty list ends the call before any parsing.
        if (serverGroupList.isEmpty()) {
            return;
        }

        // STEP 1. 그룹원 아이디 생일 모조리 가져오기
        final Map<String, UserModel> tempMap = new HashMap<>();
        for (final GroupModel groupModel : serverGroupList) {
            // Null groups and groups without a member list are skipped rather than treated as
            // errors.
            if (groupModel == null || groupModel.members == null) {
                continue;
            }

            for (final GroupMemberModel groupMemberModel : groupModel.members) {
                final UserModel userModel = groupMemberModel.user;

                if (userModel == null) {
                    continue;
                }

                // 다른 사용자가 소유한 아이디는 패스
                if (userModel.getOwnerUserId() != null && userModel.getOwnerUserId().length() > 1) {
                    continue;
                }

                // 본인은 패스
                if (myUserId.equals(userModel.getUserId())) {
                    continue;
                }

                final String birthday = userModel.getBirthday();
                if (birthday == null || birthday.isEmpty()) {
                    continue;
                }
                // Keyed by the user id: a member in several groups is noticed once.
                tempMap.put(userModel.getUserId(), userModel);
            }
        }

        // STEP 2. 생일 알람 등록
        final Calendar calendar = DateTimeUtils.getCalendar();

        // One alarm is considered per distinct user id, however many groups the member shares with
        // the user.
        Set<String> keySet = tempMap.keySet();
        for (String key : keySet) {
            final UserModel userModel = tempMap.get(key);
            final boolean isBirthdayInLunarCalendar = userModel.isBirthdayInLunarCalendar();

            YyyyMMddModel yyyyMMddModel;
            // A lunar birthday is converted to this year's solar date by LunarDates. A solar
            // birthday is parsed from its RFC 3339 text.
            if (isBirthdayInLunarCalendar) {
                yyyyMMddModel = LunarDates.getSolarDate(userModel.getBirthday(), true);
            } else {
                yyyyMMddModel = DateTimeUtils.getYyyyMMddModelFromFormat3339(userModel.getBirthday());
            }

            // A birthday that cannot be converted or parsed is skipped.
            if (yyyyMMddModel == null) {
                continue;
            }

            // 생일까지 2주(14일)가 안 남았으면 알람을 등록
            final long currentTime = System.currentTimeMillis();
            // The shared calendar is reset to the current time on each pass, so the previous
            // member's date does not carry over. todayMillis is the current instant, not midnight.
            calendar.setTimeInMillis(currentTime);
            final long todayMillis = calendar.getTimeInMillis();

            // Seconds are zeroed but milliseconds are not, so startMillis keeps the current
            // millisecond. A birthday already past this year moves to next year, as in
            // scheduleMyBirthdayAlarm.
            calendar.set(Calendar.MONTH, yyyyMMddModel.month - 1);
            calendar.set(Calendar.DATE, yyyyMMddModel.day);
            calendar.set(Calendar.HOUR_OF_DAY, 8);
            calendar.set(Calendar.MINUTE, 30);
            calendar.set(Calendar.SECOND, 0);
            long startMillis = calendar.getTimeInMillis();
            if (startMillis < todayMillis) {
                calendar.add(Calendar.YEAR, 1);
                startMillis = calendar.getTimeInMillis();
            }

            long deltaMillis = startMillis - todayMillis;
            // 14 days is 1,209,600,000 ms. A birthday 13 days away gets an alarm, while one
            // exactly 14 days away is skipped.
            if (deltaMillis >= 1000L * 60 * 60 * 24 * 14) { // 14일
                continue;
            }

            // 알람 아이디는 사용자 아이디의 마지막 9자리
            final String userId = userModel.getUserId();
            // The alarm id comes from the user id, so a given member gets the same id on every
            // run. Two members whose ids end in the same nine characters share an id.
            final String alarmId = userId.substring(userId.length() - 9);

            // The notice text is the formatted content string filled with the member's name, shown
            // at 08:30 on the birthday.
            final CommonAlarmModel commonAlarmModel =
                    CommonAlarmModel.build(NotificationChannelEnum.APP_UPDATE.getId(activity),
                            alarmId,
                            activity.getString(R.string.event_member_birthday_notification_title),
                            String.format(activity.getString(R.string.event_member_birthday_notification_content), userModel.getName()),
                            false, "", startMillis
                    );
            CommonAlarmReceiver.register(activity, commonAlarmModel);
        }
    }

    private static void requestMemberSchedules(final Activity activity, final String myUserId, final List<GroupModel> serverGroupList) {
        DebugLog.log("AppStartHelper | requestGroupMember");

        // 초기화
        completedRequestCount = 0;
        totalRequestCount = 0;

        final MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();
        final UserModel currentUserModelForLoop = UserDataManager.getInstance().getUserModel();
        final List<GroupModel> groupModelList = new ArrayList<>();

        // The query range is derived from the current year and month. The same range later defines
        // which year-months are recorded as updated.
        YyyyMMddModel yyyyMMddModel = DateTimeUtils.getNowWithYyyyMMddModel();
        final DoubleSideFromToModel doubleSideFromToModel =
                DateTimeUtils.getDoubleSideFromToModel(yyyyMMddModel.year, yyyyMMddModel.month, 1);
        final String todayYyyyyMmDd = DateTimeUtils.getNowByYyyyMMdd();

        // 조회 기간에 오류가 있으면 요청하지 않음
        if (ErrorReporter.containGetGroupScheduleDateError(activity, "AppStartHelper", doubleSideFromToModel, "ALL")) {
            return;
        }

        if (!serverGroupList.isEmpty()) {
            // One request is sent per group. An empty list sends none, so the completion branch
            // never runs.
            totalRequestCount = serverGroupList.size();
        }

        for (final GroupModel groupModel : serverGroupList) {
            final String groupId = groupModel.groupId;

            GroupRequests.requestMemberSchedule(groupId,
                    doubleSideFromToModel.fromYear, doubleSideFromToModel.fromMonth,
                    doubleSideFromToModel.toYear, doubleSideFromToModel.toMonth,
                    new ApiCallback<GroupModel>() {
                        @Override
                        public void onDeliverResponse(GroupModel responseGroupModel) {
                            // A null response adds no group but still counts below, so the round
                            // can finish even when some requests fail.
                            if (responseGroupModel != null) {
                                // The sort index is copied from the local copy of the group, so
                                // the fresh server copy keeps the user's ordering.
                                final GroupModel currentGroupModel = currentUserModelForLoop.getGroupModel(groupId);
                                if (currentGroupModel != null) {
                                    responseGroupModel.restoreSortIndex(currentGroupModel);
                                }

                                DebugLog.log("AppStartHelper | responseGroupMember | name : " + responseGroupModel.name);
                                groupModelList.add(responseGroupModel);

                                // * 업데이트된 연월 기록
                                final HashSet<String> yearMonthSet = DateTimeUtils.getYearMonthSet(
                                        doubleSideFromToModel.fromYear, doubleSideFromToModel.fromMonth,
                                        doubleSideFromToModel.toYear, doubleSideFromToModel.toMonth);
                                // The group is recorded as refreshed for every year-month in the
                                // range, with today's date.
                                myDutyModel.addUpdatedMemberDutySchedule(groupId, yearMonthSet);
                                myDutyModel.setMemberDutyScheduleUpdateDate(groupId, todayYyyyyMmDd);

                                // Each successful response replaces the group in the user model
                                // and is saved at once, rather than after the whole round.
                                currentUserModelForLoop.addGroupModel(responseGroupModel);
                                UserDataManager.getInstance().save();
                            }

                            completedRequestCount++;
                            // Only the last response registers the birthdays, using the groups
                            // that came back non-null. For example, with three groups where one
                            // fails, the third response registers alarms from the other two.
                            if (completedRequestCount == totalRequestCount) {
                                // 모든 응답을 받은 후 그룹원 생일 알람 등록
                                registerMemberBirthdayAlarms(activity, myUserId, groupModelList);
                            }
                        }
                    });
        }
    }

    private static void applyStartModel(final Activity activity, StartModel startModel) {
        // STEP 1. 받아온 데이터를 내부에 삽입
        final UserDataManager userDataManager = UserDataManager.getInstance();
        final MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();

        // A null model means the start API could not be read. A logged-out user gets an error
        // dialog and nothing else, while a logged-in user continues with a default model.
        if (startModel == null) {
            if (!userDataManager.isLogin()) {
                DialogBuilder.showErrorDialog(activity, activity.getString(R.string.network_error_start_api), true);
                return;
            }

            // The API address saved by an earlier successful start is reused, with a fixed
            // fallback when none was saved.
            String latestURI = SharedPrefs.get("latestURI", "");
            if (latestURI.isEmpty()) {
                latestURI = "https://start-api.example/v1/";
            }

            // 로그인 되어 있다면 최신 API에 접속하지 못하더라도 걍 진행
            StartModel defaultStartModel = new StartModel();
            defaultStartModel.api.latestURI = latestURI;
            startModel = defaultStartModel;

            final SetupScreenModel setupScreenModel = myDutyModel.getSetupScreenModel();
            final boolean hasPremiumTheme = setupScreenModel.getThemeEnum().getPremiumTheme();

            final boolean isPremiumFont = setupScreenModel.getFontEnum().isPremiumFont();
            // Without server data, a premium theme or font already chosen marks the subscription
            // as active.
            if (hasPremiumTheme || isPremiumFont) {
                userDataManager.setActiveSubscription(true);
            }
        } else if (startModel.android == null) {
            // A model without the Android section is handled like a missing model for a logged-out
            // user. A logged-in user continues without the update check.
            if (!userDataManager.isLogin()) {
                DialogBuilder.showErrorDialog(activity, activity.getString(R.string.network_error_start_api), true);
                return;
            }
        } else {
            checkForAppUpdate(activity, startModel);
        }

        // The address is saved on every path that gets this far, so a later start without the
        // network can read it back.
        SharedPrefs.put("latestURI", startModel.api.latestURI);

        if (startModel.user != null) {
            final String status = startModel.user.status;
            // Only the deleted status is stored; the next checkList shows the dialog and logs out.
            if (status != null && status.equals(deletedStatus)) {
                SharedPrefs.put(statusKey, status);
            }

            // The country is set only when none is stored locally, and a null from the server
            // becomes an empty string.
            if (myDutyModel.getCountry().isEmpty()) {
                myDutyModel.setCountry((startModel.user.country == null) ? "" : startModel.user.country);
            }

            if (startModel.user.deviceList != null) {
                final DeviceInfomationModel currentDevice = startModel.user.localDevice;

                // Only the first entry that matches this device's id has its push token checked
                // with the server. The full list is still stored.
                for (DeviceModel deviceModel : startModel.user.deviceList) {
                    if (currentDevice.getDeviceId().equals(deviceModel.getDeviceUniqueId())) {
                        PushMessageManager.getInstance().checkPushTokenOnServer(deviceModel.getDevicePushToken());
                        break;
                    }
                }

                LoginDeviceHelper.setDevices(startModel.user.deviceList);
            }

            userDataManager.setOld(startModel.user.old);

            // A user section without a subscription turns the subscription off.
            if (startModel.user.subscription != null) {
                userDataManager.setActiveSubscription(startModel.user.subscription.getActive());
            } else {
                userDataManager.setActiveSubscription(false);
            }
        }

        // defaultVars only triggers a background request for the group background templates; its
        // contents are not read here.
        if (startModel.defaultVars != null) {

            Callable<Object> backgroundCallable = new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    UserDataManager.getInstance().requestGroupBackgroundTemplate();
                    return null;
                }
            };

            Task.callInBackground(backgroundCallable);
        }

        // An empty or missing notice list leaves the notices already held by NoticeManager in
        // place.
        if (startModel.noticeModelList != null && startModel.noticeModelList.size() > 0) {
            NoticeManager.getInstance().setNoticeModelList(startModel.noticeModelList);
        }

        if (startModel.appAdMeta != null) {
            if (startModel.appAdMeta.adScreens != null) {
                AdManager.getInstance().setAdScreens(startModel.appAdMeta.adScreens);
            }

            AdManager.getInstance().setInterstitialLimit(startModel.appAdMeta.interstitialLimit);

            if (startModel.appAdMeta.defaultAd != null) {
                AdManager.getInstance().setDefaultAd(startModel.appAdMeta.defaultAd);
            }
        }

        // The ad limit is applied on every path, including the default model.
        AdManager.getInstance().setAdLimit(startModel.limit);

        // When the time-zone check fails, the store URL is cleared before it is stored.
        if (!TimeZoneHelper.containSeoul()) {
            startModel.url = null;
        }

        userDataManager.setStoreUrl(startModel.url);
        userDataManager.setUnderMaintenance(startModel.underMaintenance);
        userDataManager.setAdblock(startModel.adblock);
        userDataManager.setFreeStickerPackList(startModel.freeStickerPackList);
        userDataManager.setFreeThemeList(startModel.freeThemeList);

        // Runs after every subscription, store and free-item field above has been set.
        PremiumUserHelper.checkVaild(userDataManager);

        EventBusModel eventBusModel = EventBusModel.build(EventBusMessageEnum.EVENT_AFTER_START_API, null);
        // Subscribers are told the start data has been applied, whether it came from the server or
        // the default model.
        EventBus.getDefault().post(eventBusModel);
    }

    /**
     * Decides whether the monthly account notice is due and stores the time of the next one. The
     * caller only has to act on a true result.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    static boolean shouldShowMonthlyAccountNotice(long currentMillis) {
        final String monthlyAccountInformationKey = "PREFERENCE_MONTHLY_ACCOUNT_INFORMATION";
        final long nextNoticeMillis = SharedPrefs.get(monthlyAccountInformationKey, 0L);
        DebugLog.log("ASH | checkList | nextNoticeMillis | " + DateTimeUtils.getFormat3339(nextNoticeMillis));
        // Zero means no notice time has been stored yet. The first run only schedules one, for the
        // 10th of next month at the current time of day. For example, a first run on January 20
        // schedules February 10 and returns false.
        if (nextNoticeMillis == 0L) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentMillis);
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DATE, 10);
            final long modifiedNextNoticeMillis = calendar.getTimeInMillis();
            SharedPrefs.put(monthlyAccountInformationKey, modifiedNextNoticeMillis);
            DebugLog.log("ASH | checkList | nextNoticeMillis | SetFirst | " + DateTimeUtils.getFormat3339(modifiedNextNoticeMillis));
            return false;
        } else if (currentMillis < nextNoticeMillis) {
            return false;
        }

        // STEP 2. 고지 완료 후 처리
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentMillis);
        calendar.add(Calendar.MONTH, 1);
        final long modifiedNextNoticeMillis = calendar.getTimeInMillis();
        SharedPrefs.put(monthlyAccountInformationKey, modifiedNextNoticeMillis);
        DebugLog.log("ASH | checkList | nextNoticeMillis | SetNext | " + DateTimeUtils.getFormat3339(modifiedNextNoticeMillis));
        return true;
    }

    public static void requestStartApi(final Activity activity) {
        DebugLog.log("AppStartHelper | requestStartApi");

        // The network error dialog is turned off here; applyStartModel handles a null model
        // itself.
        StartApi.request(new ApiCallback<StartModel>() {
            @Override
            public boolean isUseNetworkErrorDialog() {
                return false;
            }

            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public void onDeliverResponse(StartModel startModel) {
                DebugLog.log("AppStartHelper | responseStartApi");

                applyStartModel(activity, startModel);
            }
        });
    }

    // 받아온 그룹 목록을 현재 그룹 목록에 반영 (삭제된 그룹 제거)
    private static void removeStaleGroups(List<GroupModel> serverGroupList) {
        DebugLog.log("AppStartHelper | updateGroupList");
        // Starts with every local group id and removes the ones the server still lists. The ids
        // left over are removed together with their schedule update records. For example, local A,
        // B and C with server A and C removes only B.
        Set<String> removeGroupIdSet = new HashSet<>();
        final UserModel currentUserModel = UserDataManager.getInstance().getUserModel();
        final MyDutyModel currentMyDutyModel = UserDataManager.getInstance().getMyDutyModel();

        // STEP 1. 현재 그룹 아이디 수집
        for (final GroupModel groupModel : currentUserModel.getGroupList()) {
            if (groupModel == null) {
                continue;
            }

            removeGroupIdSet.add(groupModel.groupId);
        }

        // STEP 2. 서버에 남아있는 그룹은 제거 대상에서 제외
        if (serverGroupList == null || serverGroupList.isEmpty()) {
            serverGroupList = new ArrayList<>();
        }

        for (final GroupModel groupModel : serverGroupList) {
            if (groupModel == null || groupModel.groupId == null) {
                continue;
            }

            removeGroupIdSet.remove(groupModel.groupId);
        }

        for (final String groupId : removeGroupIdSet) {
            currentUserModel.removeGroupModel(groupId);
            currentMyDutyModel.clearUpdatedMemberDutySchedule(groupId);
        }
    }

    /**
     * Setting false makes the next checkList fetch the user and refresh the groups again.
     */
    public static void setRequestGroupList(boolean requestGroupList) {
        AppStartHelper.requestGroupList = requestGroupList;
    }
}
