/*
 * Runs the app's launch sequence as a chain of steps, each started by the one before it. Ad SDK
 * setup comes first, then onboarding, then the permission-information screen, the phone-state and
 * calendar permissions, device-id lookup, and finally routing to the lock, main or login screen.
 * Some steps hand off to another activity or to a system permission dialog, and the chain resumes
 * from EventBus events or permission results. Steps that run in the background post back to the
 * main thread through the inherited handler. A step trace is added to a shared StringBuilder and
 * shown in a TextView that is visible only for report builds.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bolts.Task;

import com.talralin.ads.ADXConfiguration;
import com.talralin.ads.ADXSdk;
import com.talralin.gdpr.ADXGDPR;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.MobileAds;

import de.greenrobot.event.EventBus;

import kr.dralaria.api.lists.SyncModeApi;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.SplashIntroEnum;
import kr.dralaria.myduty.enums.StartViewEnum;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.DeviceIdHelper;
import kr.dralaria.myduty.helpers.DutyReminderHelper;
import kr.dralaria.myduty.helpers.PlayServicesHelper;
import kr.dralaria.myduty.helpers.WebViewHelper;
import kr.dralaria.myduty.helpers.AppLockHelper;
import kr.dralaria.myduty.helpers.SplashEventHelper;
import kr.dralaria.myduty.helpers.SplashIntroHelper;
import kr.dralaria.myduty.helpers.AppStartHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.BirthdayHelper;
import kr.dralaria.myduty.helpers.CalendarMenuStore;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.PermissionManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.managers.UserRecordManager;
import kr.dralaria.myduty.managers.NoticeManager;
import kr.dralaria.myduty.managers.PushMessageManager;
import kr.dralaria.myduty.managers.CommonManager;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.StartupTracer;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.WebViewLauncher;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.SplashEventModel;
import kr.dralaria.myduty.widgets.WidgetAlarmHelper;
import kr.dralaria.theme.models.ThemeModel;

import app.util.DeviceInfo;

public class SplashActivity extends BaseActivity {

    /**
     * Preference flag that is set before the permission-information screen opens, so that screen
     * appears at most once per install.
     */
    private static final String PERMISSION_INFO_PREF_KEY = "PREFERENCE_PERMISSION_INFO";

    private DeviceIdHelper deviceHelper;
    private LottieAnimationView introView;
    private ImageView logoView;

    /**
     * Holds the step trace (S00 to S09) that each stage appends to and then copies into
     * debugTextView.
     */
    private StringBuilder debugLog;
    private TextView debugTextView;

    /**
     * Set when a season-event animation plays, so that startApp waits 1000 ms instead of 150 ms
     * before routing.
     */
    private boolean introAnimating = false;

    /**
     * Clears web cookies. It also resets the calendar menu store when the first and second menus
     * hold the same value.
     */
    private void resetSession() {
        WebViewHelper.clearCookie();

        if (CalendarMenuStore.getFirstMenu() == CalendarMenuStore.getSecondMenu()) {
            CalendarMenuStore.reset();
        }
    }

    /**
     * Must run before initData, because applyThemeToLayout sets the theme intro image and
     * background, and initData may then replace them with the birthday or season-event visuals.
     */
    private void initLayout() {
        introView = findViewById(R.id.activity_splash_intro_view);
        logoView = findViewById(R.id.activity_splash_logo_view);

        debugLog = new StringBuilder();
        debugTextView = findViewById(R.id.activity_splash_debug_textview);
        // The trace view stays hidden unless the version name contains "report".
        if (AndroidUtils.getApplicationVersionName(this).contains("report")) {
            debugTextView.setVisibility(View.VISIBLE);
        }
        debugLog.append("S00 | IL").append("\n");
        debugTextView.setText(debugLog.toString());
        logStep("S00 | initLayout", "INIT");

        applyThemeToLayout();
    }

    /**
     * Chooses at most one special intro: the birthday image or the season event. Each helper
     * checks its own conditions and may leave the theme intro unchanged.
     */
    private void initData() {
        deviceHelper = new DeviceIdHelper(this);
        FontManager.getInstance().changeFont(getMyDutyModel().getSetupScreenModel().getFontEnum());

        SplashIntroEnum currentIntro = SplashIntroHelper.getCondition();
        if (currentIntro == SplashIntroEnum.BIRTHDAY) {
            showBirthdayIntro();
        } else if (currentIntro == SplashIntroEnum.SEASON_EVENT) {
            showSeasonEvent();
        }
        introView.setVisibility(View.VISIBLE);

        debugLog.append("S01 | SD").append("\n");
        debugTextView.setText(debugLog.toString());
        logStep("S01 | setData", "");
    }

    /**
     * The ADX consent callback is the only entry into the rest of the launch chain;
     * onAdsConsentCompleted calls startOnboarding whatever the result or consent state.
     */
    private void initAds() {
        ADXConfiguration configuration = new ADXConfiguration.Builder()
                .setAppId(getString(R.string.adx_app_id))
                .setGdprType(ADXConfiguration.GdprType.POPUP_LOCATION)
                .build();
        ADXSdk.getInstance().initialize(this, configuration, (result, adxConsentState) -> onAdsConsentCompleted(result, adxConsentState));

        // Any exception from Mobile Ads setup is swallowed, so launch goes on without it. Once it
        // succeeds, ad volume is set to 0.1.
        try {
            MobileAds.initialize(this, status -> MobileAds.setAppVolume(0.1f));
        } catch (Exception ignore) {
        }

        debugLog.append("S02 | SA").append("\n");
        debugTextView.setText(debugLog.toString());
        logStep("S02 | setAds", "");
    }

    private void showBirthdayIntro() {
        if (!BirthdayHelper.todayMyBirthday()) return;
        introView.setImageResource(R.drawable.birthday_intro);
    }

    private void showSeasonEvent() {
        if (!SplashEventHelper.isEnable()) return;

        SplashEventModel eventModel = SplashEventHelper.getModel();
        if (eventModel == null) return;

        // If a premium theme is active, the event is skipped unless the event model allows premium
        // themes.
        if (getMyDutyModel().getSetupScreenModel().getThemeEnum().getPremiumTheme() && !eventModel.getWithPremium()) return;

        findViewById(R.id.activity_splash_layout).setBackgroundColor(eventModel.getBackgroundColor());
        // Clears any static intro image before loading the event's Lottie asset, so the two do not
        // overlap.
        introView.setImageResource(0);
        introView.setAnimation(eventModel.getAssetName());

        // The animation plays only on the first display of this event; SplashEventHelper.show()
        // records that it was shown. On later launches the last frame is shown without animating.
        if (eventModel.getPlayAnimation() && !SplashEventHelper.alreadyShow()) {
            introAnimating = true;
            // A repeat count of 1 plays the animation once more after its first run.
            introView.setRepeatCount(1);
            introView.playAnimation();

            SplashEventHelper.show();
        } else {
            introAnimating = false;
            introView.setProgress(1.0f);
        }
    }

    private void onAdsConsentCompleted(boolean result, ADXGDPR.ADXConsentState adxConsentState) {
        DebugLog.log("SplashActivity | setAds | onCompleted | result:" + result + ", adxConsentState:" + adxConsentState);
        startOnboarding();
    }

    /**
     * If this opens PermissionInformationDialogActivity, the chain pauses here. It resumes in
     * checkPhoneStatePermission once EVENT_CLOSE_PERMISSION_INFORMATION arrives.
     */
    private void showPermissionInformation() {
        StartupTracer.step("SplashActivity.showPermissionInformation");
        debugLog.append("S03 | SPI | BEGIN").append("\n");
        debugTextView.setText(debugLog.toString());

        // The information screen is shown only when the display language name contains the Korean
        // text checked here; for any other language it goes straight to the permission checks.
        if (!CommonManager.getInstance().getCurrentDisplayLanguage().contains("한국")) {
            checkPhoneStatePermission();
            return;
        }

        if (SharedPrefs.get(PERMISSION_INFO_PREF_KEY, false)) {
            checkPhoneStatePermission();
            return;
        }

        SharedPrefs.put(PERMISSION_INFO_PREF_KEY, true);
        startActivity(new Intent(SplashActivity.this, PermissionInformationDialogActivity.class));

        debugLog.append("S03B | SPI | SHOW PIDA").append("\n");
        debugTextView.setText(debugLog.toString());
    }

    private void logStep(String message, String step) {
    }

    /**
     * Phone-state permission is skipped when Play Services is usable or the permission is already
     * granted. Otherwise the system dialog is requested, and the chain continues in
     * onRequestPermissionsResult.
     */
    private void checkPhoneStatePermission() {
        StartupTracer.step("SplashActivity.checkPhoneStatePermission");
        debugLog.append("S04 | CPSP").append("\n");
        debugTextView.setText(debugLog.toString());
        logStep("S04 | checkPhoneStatePermission", "");

        if (PlayServicesHelper.canUsePlayServices(this)) {
            checkCalendarPermission();
            return;
        }

        if (PermissionManager.getInstance().isGrantPhonePermission(this)) {
            checkCalendarPermission();
            return;
        }

        PermissionManager.getInstance().requestPhoneState(this);
    }

    private void checkCalendarPermission() {
        StartupTracer.step("SplashActivity.checkCalendarPermission");
        debugLog.append("S05 | CCP").append("\n");
        debugTextView.setText(debugLog.toString());
        logStep("S05 | checkCalendarPermission", "");

        // A granted calendar permission goes on to the device-id lookup; otherwise the request
        // result resumes the chain through onRequestPermissionsResult.
        if (PermissionManager.getInstance().isGrantCalendarPermission()) {
            startFindDeviceId();
            return;
        }

        PermissionManager.getInstance().requestCalendarPermission(this);
    }

    /**
     * Runs on a background thread through Task.callInBackground. A null id becomes an empty
     * string, and the result is posted back to the main thread for onDeviceIdReady. The return
     * value is unused.
     */
    private Object fetchDeviceId() throws Exception {
        String id = deviceHelper.getDeviceId();
        if (id == null) id = "";

        if (DebugMenu.isDebugVersion()) {
            DebugLog.log("SplashActivity | findDeviceId | deviceId: " + id);
        }

        final String finalId = id;
        handler.post(() -> onDeviceIdReady(finalId));

        return null;
    }

    private void onDeviceIdReady(String deviceId) {
        // The background lookup may finish after the activity has closed, so the result is dropped
        // in that case.
        if (isFinishing() || isDestroyed()) return;
        DeviceInfo.setDeviceId(deviceId);
        startApp();
    }

    /**
     * Runs off the main thread: it updates the daily widget alarm and starts push messaging.
     */
    private Object startBackgroundServices() throws Exception {
        WidgetAlarmHelper.updateDailyAlarm(getApplicationContext());
        PushMessageManager.getInstance().start(this);
        return null;
    }

    /**
     * A logged-in user goes straight to startIntro. Otherwise the start API is requested, and its
     * EVENT_AFTER_START_API event continues the flow in onEventMainThread.
     */
    private void routeAfterStartApi() {
        if (getUserDataManager().isLogin()) {
            startIntro();
        } else {
            AppStartHelper.requestStartApi(this);
        }
    }

    /**
     * Called from onCreate on every launch. It opens the user data manager if no user model is
     * loaded yet, and it stops if there is still none.
     */
    private void migrateToV2() {
        DebugLog.log("SplashActivity | migrateToV2");

        UserModel userModel = getUserModel();
        if (userModel == null) {
            MyDuty.openUserDataManager();
            userModel = getUserModel();
        }

        if (userModel == null) return;

        // Sync mode is set on every launch, even after migration. The settings after the flag
        // check run only once.
        userModel.setSyncMode(true);

        if (SharedPrefs.get("KEY_MIGRATED_V2", false)) {
            DebugLog.log("SplashActivity | migrateToV2 | Already Migrated!");
            return;
        }

        SharedPrefs.put("KEY_MIGRATED_V2", true);
        getMyDutyModel().getSetupScreenModel().setStartView(StartViewEnum.CALENDAR);
        requestUserSync();
    }

    /**
     * Does nothing when logged out. After the server accepts sync mode, duties are synced through
     * DutyManager.
     */
    private void requestUserSync() {
        if (!getUserDataManager().isLogin()) return;

        ApiCallback<UserModel> apiCallback = new ApiCallback<UserModel>() {
            @Override
            public void onDeliverResponse(UserModel response) {
                DutyManager.getInstance().sync();
            }
        };
        SyncModeApi.request(UserDataManager.getInstance().getUserModel().getUserId(), true, apiCallback);
    }

    private void startOnboarding() {
        StartupTracer.step("SplashActivity.startOnboarding");

        // A logged-out user who has not finished onboarding is sent to OnboardingActivity;
        // EVENT_AFTER_ONBOARDING later resumes with showPermissionInformation.
        if (!getUserDataManager().isLogin() && !SharedPrefs.get("PREFERENCE_ONBOARDING", false)) {
            startActivity(new Intent(SplashActivity.this, OnboardingActivity.class));
        } else {
            showPermissionInformation();
        }

        // Runs in both branches: the notification-permission screen opens whenever that permission
        // is not granted.
        if (!PermissionManager.getInstance().isGrantedNotification()) {
            NotificationPermissionInformationActivity.show(SplashActivity.this, NotificationPermissionInformationActivity.ShowScreen.TABBAR);
        }
    }

    public static void launchMyDuty(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        // NEW_TASK allows the splash to start from the given activity as a fresh task entry.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private void startFindDeviceId() {
        DebugLog.log("SplashActivity | findDeviceId");
        StartupTracer.step("SplashActivity.findDeviceId");
        debugLog.append("S06 | FDI").append("\n");
        debugTextView.setText(debugLog.toString());
        logStep("S06 | findDeviceId", "");

        // Device-id lookup is moved off the main thread; the flow resumes in onDeviceIdReady.
        Task.callInBackground(this::fetchDeviceId);
    }

    private void startApp() {
        StartupTracer.step("SplashActivity.start");
        debugLog.append("S07 | START").append("\n");
        debugTextView.setText(debugLog.toString());
        logStep("S07 | START", "");

        Task.callInBackground(this::startBackgroundServices);

        // Gives a playing season animation about 1000 ms to show before routing; without one the
        // wait is 150 ms.
        handler.postDelayed(this::routeAfterStartApi, introAnimating ? 1000 : 150);
    }

    /**
     * Increments the launch count on each call. A logged-in user who has completed the first-user
     * setup goes to the app lock or the main tab screen; anyone else goes to login.
     */
    private void startIntro() {
        debugLog.append("S09 | SI").append("\n");
        debugTextView.setText(debugLog.toString());
        logStep("S09 | startIntro", "");

        // 앱시작횟수 증가
        UserRecordManager.getInstance().increaseAppLaunchCount();

        // 로그인이 되어있을 경우.
        if (getUserDataManager().isLogin() && getMyDutyModel().isCompleteFirstUserStep()) {
            // AppLock 사용여부
            if (AppLockHelper.hasEnabled()) {
                // AppLock Screen 이동
                startActivity(new Intent(SplashActivity.this, AppLockActivity.class));
                // The splash is not finished here: EVENT_UNLOCK_APPLOCK later opens the tab screen
                // and finishes this activity.
                return;
            }

            // 자신의 시작화면으로 이동
            startActivity(new Intent(SplashActivity.this, TabbarActivity.class));
            finish();
        }
        // 로그인이 되어있지 않거나 기본정보를 설정하지 않은 경우.
        else {
            // 로그인화면으로 이동
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
        }
    }

    private void applyThemeToLayout() {
        ThemeModel themeModel = getThemeModel();
        int themeBackground = themeModel.getThemeBackground();
        findViewById(R.id.activity_splash_layout).setBackgroundColor(themeBackground);

        // A theme intro value of 0 means there is no image, so the layout's default is kept.
        int themeIntro = themeModel.getImageSection().getThemeImage().getThemeIntro();
        if (themeIntro != 0) {
            introView.setImageResource(themeIntro);
        }

        // Dark-style themes get the white logo; all others get the standard logo.
        if (themeModel.isDarkStyle()) {
            logoView.setImageResource(R.drawable.logo_w);
            return;
        }
        logoView.setImageResource(R.drawable.logo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StartupTracer.step("SplashActivity.onCreate.start");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StartupTracer.step("SplashActivity.onCreate.step0");

        // Marks the app as in the foreground for the app-lock state before anything else runs.
        AppLockHelper.setAppState(AppLockHelper.AppState.FOREGROUND);

        // Register Event
        EventBus.getDefault().register(this);

        StartupTracer.step("SplashActivity.onCreate.step1");

        // 유닛 동기화
        DutyManager.getInstance().syncOnlyDutyUnit();
        StartupTracer.step("SplashActivity.onCreate.step2");

        initLayout();
        resetSession();
        initData();
        // Must come after initLayout and initData, because the consent callback it installs starts
        // the rest of the chain.
        initAds();

        StartupTracer.step("SplashActivity.onCreate.step3");
        migrateToV2();
        DutyReminderHelper.migrate();

        StartupTracer.step("SplashActivity.onCreate.end");
    }

    @Override
    protected void onDestroy() {
        // Unregister Event
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * With this EventBus version, a method named onEventMainThread receives events on the main
     * thread. Each case resumes the launch chain from where it paused.
     */
    public void onEventMainThread(EventBusModel event) {
        switch (event.name) {
            case EVENT_AFTER_START_API:
                debugLog.append("S08 | EASA").append("\n");
                debugTextView.setText(debugLog.toString());
                logStep("S08 | EVENT_AFTER_START_API", "");

                UserDataManager userDataManager = getUserDataManager();
                // In debug builds only, a test maintenance state of SPLASH shows a dialog once. It
                // then clears the test state and sets the real maintenance flag, so the
                // maintenance branch below runs.
                if (DebugMenu.isDebugVersion()) {
                    ToastUtils.showToast(SplashActivity.this, "<< 주의 >>\n공지사항은 언어 상태에 따라 다르게 표시됩니다!!", 1500);
                    if (userDataManager.getTestUnderMaintenanceState() == UserDataManager.TestMaintenanceState.SPLASH) {
                        DialogBuilder.showDialog(SplashActivity.this,
                                "서버 점검 중",
                                "기존 상태로 돌아가려면, 강제종료 하세요!");

                        userDataManager.setTestUnderMaintenanceState(UserDataManager.TestMaintenanceState.NONE);
                        userDataManager.setUnderMaintenance(true);
                    }
                }

                // 서버 점검중인 경우.
                if (userDataManager.isUnderMaintenance()) {
                    // 점검중 공지사항이 존재하는 경우.
                    if (NoticeManager.getInstance().existNotice()) {
                        NoticeManager.getInstance().showUnderMaintenanceNotice(SplashActivity.this);
                    } else {
                        WebViewLauncher.underMaintenance(SplashActivity.this);
                    }
                }

                // 로그인. 이동!
                else if (!userDataManager.isLogin()) {
                    startIntro();
                }

                break;

            case EVENT_CLOSE_PERMISSION_INFORMATION:
                checkPhoneStatePermission();
                break;

            case EVENT_AFTER_ONBOARDING:
                showPermissionInformation();
                break;

            case EVENT_UNLOCK_APPLOCK:
                // 자신의 시작화면으로 이동
                startActivity(new Intent(SplashActivity.this, TabbarActivity.class));
                finish();
                StartupTracer.step("SplashActivity.end");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A phone state denial stops the chain, while a calendar denial still continues.
        if (requestCode == PermissionManager.REQUEST_PHONE_STATE) {
            if (PermissionManager.getInstance().resultPhoneState(requestCode, grantResults)) {
                checkCalendarPermission();
            }
        } else if (requestCode == PermissionManager.REQUEST_CALENDAR) {
            // The calendar result is recorded but not checked, so the device-id lookup starts
            // whether or not it was granted.
            PermissionManager.getInstance().resultCalendarPermission(requestCode, grantResults);
            startFindDeviceId();
        }
    }
}
