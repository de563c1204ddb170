/*
 * Application object that sets up app-wide services when the process starts and serves as the API
 * client's dialog controller. onCreate sets the WebView data directory, stores the singleton, then
 * initializes managers, notification channels, version info and ApiClient. openUserDataManager,
 * called from each BaseActivity.onCreate, loads user, duty and calendar data the first time it is
 * needed. API dialog requests go to the last resumed activity, held through a weak reference.
 */
package kr.dralaria.myduty;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import java.lang.ref.WeakReference;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiClient;
import kr.dralaria.myduty.helpers.DataDirectorySuffixHelper;
import kr.dralaria.myduty.helpers.DutyAlarmStateMonitor;
import kr.dralaria.myduty.helpers.BroadcastHelper;
import kr.dralaria.myduty.helpers.NotificationChannelHelper;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.managers.ActivityStackManager;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.CalendarSyncManager;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.ManagerInitializer;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.StartupTracer;
import kr.dralaria.myduty.tasks.CalendarItemViewsInflater;

/**
 *
 * MyDuty 관련 최상위 Application 클래스
 *
 */

public class MyDuty extends MultiDexApplication implements ApiClient.NetworkDialogController {
    // 자신
    private static MyDuty instance;

    // 현재 Activity
    private static WeakReference<BaseActivity> activityRef;

    // 패키지명
    public static final String PACKAGE_NAME = BuildInfo.APPLICATION_ID;

    /**
     * Sets the WebView data directory suffix for the current process.
     */
    private void configureWebViewDataDirectory() {
        // setDataDirectorySuffix exists from API 28. An empty suffix keeps the default directory,
        // and any error, such as the IllegalStateException thrown once WebView is already in use
        // in the process, is ignored.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }

        String suffix = DataDirectorySuffixHelper.getDataDirectorySuffix(
                getPackageName(),
                AndroidUtils.getProcessName(this));

        if (suffix.isEmpty()) {
            return;
        }

        try {
            WebView.setDataDirectorySuffix(suffix);
        } catch (Throwable ignored) {
        }
    }

    public static BaseActivity getCurrentBaseActivity() {
        // Null when no activity was set, after onPause cleared it, or once the activity has been
        // garbage collected.
        return activityRef == null ? null : activityRef.get();
    }

    public static MyDuty getInstance() {
        return instance;
    }

    /**
     * Returns whether UserDataManager is already open.
     *
     * @return whether UserDataManager is already open
     */
    public static boolean isOpenUserDataManager() {
        UserDataManager userDataManager = UserDataManager.getInstance();

        if (userDataManager == null) {
            return false;

        } else {
            UserModel userModel = userDataManager.getUserModel();
            // With no registered activities this reports closed, so openUserDataManager re-runs
            // its redirect and view-cache steps; the full reload below still needs isNeedOpen or a
            // missing user model.
            return !userDataManager.isNeedOpen() && userModel != null && ActivityStackManager.getInstance().getActivityListCount() != 0;
        }
    }

    /**
     * Opens UserDataManager.
     */
    public static void openUserDataManager() {
        if (isOpenUserDataManager()) {
            return;
        }

        // Restores the last saved redirect URI into ApiConfig; an empty stored value leaves
        // ApiConfig unchanged.
        String redirectUri = SharedPrefs.get("latestURI", "");
        if (!redirectUri.isEmpty()) {
            ApiConfig.setRedirectUri(redirectUri);
        }

        // Builds the calendar item view cache only when it does not exist yet.
        if(CalendarItemViewsInflater.getCalendarItemViewsList() == null) {
            CalendarItemViewsInflater.run();
        }

        // UserDataManager
        UserDataManager userDataManager = UserDataManager.getInstance();
        UserModel userModel = userDataManager.getUserModel();

        if (userDataManager.isNeedOpen() || userModel == null) {
            // Order matters: duty and calendar sync are set up before user data is opened and
            // loaded, and CalendarManager is initialized after the load so it can use the loaded
            // user's id. For example, a user id "abc" names the default calendar "abc"; a null or
            // empty id leaves it "".
            DutyManager.getInstance().init();
            CalendarSyncManager.getInstance().open();
            userDataManager.open();
            userDataManager.load();

            // The calendar name is the user just loaded; with no stored user it stays empty.
            String calendarDefaultName = "";
            userModel = userDataManager.getUserModel();

            if (userModel != null) {
                String userId = userModel.getUserId();

                if (userId != null && !userId.isEmpty()) {
                    calendarDefaultName = userId;
                }
            }

            CalendarManager.getInstance().init();
            CalendarManager.getInstance().loadMyDutyCalendarModel(calendarDefaultName);

            // The widget update is sent only when isTopPackage reports false.
            if (!ActivityStackManager.getInstance().isTopPackage()) {
                BroadcastHelper.sendBroadcast(MyDuty.getInstance().getContext(), "kr.dralaria.myduty.ACTION_WIDGET_UPDATE");
            }
        }
    }

    /**
     * Sets the current activity.
     *
     * @param baseActivity current activity
     */
    public static void setCurrentBaseActivity(BaseActivity baseActivity) {
        // A new weak reference is stored on every call, null included, so the application never
        // keeps an activity alive.
        activityRef = new WeakReference<>(baseActivity);
    }

    /**
     * Close progress dialog.
     */
    @Override
    public void closeProgressDialog() {
        DialogBuilder.closeProgressDialog();
    }

    /**
     * Returns a context.
     *
     * @return application context
     */
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StartupTracer.markColdStart("MyDuty.onCreate");
        configureWebViewDataDirectory();

        // The singleton is set after the WebView step but before manager initialization, so
        // getInstance is null during configureWebViewDataDirectory and available from
        // ManagerInitializer on.
        instance = this;
        Context context = getContext();

        ManagerInitializer.initialize(context);
        NotificationChannelHelper.createNotificationChannels(this);

        // Sets up version info
        ApiConfig.setVersionInfo(AndroidUtils.getApplicationVersionCode(context), AndroidUtils.getApplicationVersionName(context));

        ApiClient.initialize(context, this);

        DutyAlarmStateMonitor.registerScreenTracking(this);
    }

    /**
     * Displays a message in a dialog box.
     *
     * @param message message
     */
    @Override
    public void showDialog(String message) {
        Activity activity = getCurrentBaseActivity();
        // Requests made with no current activity, or while it is finishing, are dropped without
        // being shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        DialogBuilder.showDialog(activity, message, false);
    }

    /**
     * Opens a progress dialog.
     */
    @Override
    public void showProgressDialog() {
        // Any open progress dialog is closed first, so at most one is shown, even when no activity
        // is available for the new one.
        DialogBuilder.closeProgressDialog();

        Activity activity = getCurrentBaseActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        DialogBuilder.showProgressDialog(activity);
    }
}
