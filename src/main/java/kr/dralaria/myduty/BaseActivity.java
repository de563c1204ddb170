/*
 * Base screen that ties each activity into app-wide state and themes its window. onCreate applies
 * the title-bar and orientation flags, creates a main-thread handler, registers the activity and
 * opens user data. setContentView applies fonts, then styles the status bar and navigation bar
 * from the user's theme; the navigation bar type is detected once from window insets and then
 * stored. onStop queues refreshAppState after 500 ms, which does leave-the-app bookkeeping only
 * when no app screen is on top, and it queues a widget broadcast one second later.
 */
package kr.dralaria.myduty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.theme.section.BarSection;
import app.theme.section.ImageSection;

import kr.dralaria.api.models.UserModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.activities.AppLockActivity;
import kr.dralaria.myduty.helpers.ActiveWidgetsHelper;
import kr.dralaria.myduty.helpers.AppLockHelper;
import kr.dralaria.myduty.helpers.BroadcastHelper;
import kr.dralaria.myduty.helpers.DutyAlarmStateMonitor;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.helpers.LanguageHelper;
import kr.dralaria.myduty.helpers.MyDutyScheduleHelper;
import kr.dralaria.myduty.helpers.StatusBarHelper;
import kr.dralaria.myduty.helpers.UserStatusHelper;
import kr.dralaria.myduty.managers.ActivityStackManager;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.CalendarSyncManager;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.theme.enums.ThemeEnum;
import kr.dralaria.theme.managers.ThemeManager;
import kr.dralaria.theme.models.ThemeModel;

/**
 *
 * 모든 Activity 는 BaseActivity 를 상속
 *
 */
public class BaseActivity extends AppCompatActivity {
    // 핸들러
    protected Handler handler;

    // 리소스
    protected Resources resources;

    // 타이틀
    protected boolean noTitleBar = false;

    // 가로 모드 설정
    protected boolean landscape = false;

    /**
     * Each method reference is created once and kept in a field, so removeCallbacks matches the
     * same Runnable that postDelayed queued; a new lambda on each call would never be removed and
     * the tasks would pile up.
     */
    private final Runnable stateUpdateTask = this::refreshAppState;
    private final Runnable widgetUpdateTask = this::sendWidgetUpdate;

    /**
     * Runs through widgetUpdateTask, so several requests within one second produce a single
     * broadcast.
     */
    private void sendWidgetUpdate() {
        BroadcastHelper.sendBroadcast(this, "kr.dralaria.myduty.ACTION_WIDGET_UPDATE");
    }

    /**
     * Runs 500 ms after any onStop. When an app screen is on top again, for example when one
     * activity opens another, it returns without doing anything; otherwise the app is treated as
     * left and the per-session state below is reset.
     */
    private void refreshAppState() {
        final ActivityStackManager activityStackManager = ActivityStackManager.getInstance();
        if (activityStackManager.isTopPackage()) {
            return;
        }

        UserStatusHelper.updateUserStatus(this, false);

        final MyDutyModel myDutyModel = getMyDutyModel();

        // The new-member flag lasts only until the user first leaves the app.
        if (myDutyModel != null && myDutyModel.isNewMember()) {
            myDutyModel.setNewMember(false);
        }

        // Marks calendar account sync and multi-device duty sync as not done so they run again
        // later, then writes pending user data with flushSave while the app is in the background.
        CalendarSyncManager.getInstance().setSyncCalendarAccountList(false);
        DutyManager.getInstance().setSyncedForMultiDevice(false);
        final UserDataManager userDataManager = UserDataManager.getInstance();
        userDataManager.flushSave();

        // Drops the record of updated year-months and the active widget list, so both start empty
        // next time.
        MyDutyScheduleHelper.clearUpdatedYearMonths();

        ActiveWidgetsHelper.clear();

        // The lock state comes from whether this activity's toString() contains the text
        // FOREGROUND; when it does not, the state becomes BACKGROUND, and onResume then opens the
        // lock screen if app lock is enabled.
        if (toString().contains(AppLockHelper.AppState.FOREGROUND.name())) {
            AppLockHelper.setAppState(AppLockHelper.AppState.FOREGROUND);
        } else {
            AppLockHelper.setAppState(AppLockHelper.AppState.BACKGROUND);
        }

        // Removing before posting leaves at most one widget broadcast pending.
        handler.removeCallbacks(widgetUpdateTask);
        handler.postDelayed(widgetUpdateTask, 1000L);
    }

    /**
     * Insets listener body: asks InsetsHelper for three-button or gesture navigation, stores the
     * result on the shared UserDataManager so later screens take the already-known branch in
     * setupNavigationBar, then recolours. The insets are returned unchanged so child views still
     * receive them.
     */
    private WindowInsetsCompat applyNavigationBarInsets(
            UserDataManager userDataManager, View view, WindowInsetsCompat insets) {
        var navType = InsetsHelper.isThreeButtonNav(this) ? UserDataManager.NavigationBarType.THREE_BUTTON : UserDataManager.NavigationBarType.GESTURE;
        UserDataManager.getInstance().setNavigationBarType(navType);
        DebugLog.log("BaseActivity | setupNav | DETECT | " + userDataManager.getNavigationBarType());
        applyNavigationBarColor();
        return insets;
    }

    /**
     * A known type is coloured at once. UNKNOWN waits for the decor view's first insets dispatch,
     * since the navigation mode is detected from insets.
     */
    private void setupNavigationBar() {
        final Window window = getWindow();
        if(window == null) {
            return;
        }

        final UserDataManager userDataManager = UserDataManager.getInstance();
        final UserDataManager.NavigationBarType initialType = userDataManager.getNavigationBarType();
        if(initialType != UserDataManager.NavigationBarType.UNKNOWN) {
            DebugLog.log("BaseActivity | setupNav | ALREADY | "+ userDataManager.getNavigationBarType());
            applyNavigationBarColor();
            return;
        }

        ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), (view, insets) ->
                applyNavigationBarInsets(userDataManager, view, insets)
        );
    }

    /**
     * Wraps the incoming context with LanguageHelper before the activity uses it, so resources
     * resolve in the language LanguageHelper picks; a null result falls back to the original
     * context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Context updatedContext = LanguageHelper.refresh(newBase);
        if (updatedContext == null) {
            updatedContext = newBase;
        }
        super.attachBaseContext(updatedContext);
    }

    /**
     * Returns the handler for this activity.
     *
     * @return the handler for this activity
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Returns the my duty object related to the UserModel
     *
     * @return my duty object
     */
    public MyDutyModel getMyDutyModel() {
        return UserDataManager.getInstance().getMyDutyModel();
    }

    /**
     * Returns the theme model of the user.
     *
     * @return theme model
     */
    public ThemeModel getThemeModel() {
        ThemeEnum themeEnum = UserDataManager.getInstance().getThemeEnum();
        return ThemeManager.getInstance().getTheme(this, themeEnum);
    }

    /**
     * Returns the colour of the screen colour the user chose.
     *
     * @return screen colour
     */
    public int getBackgroundColorByCurrentScreenColor() {
        // Dereferences the MyDutyModel directly, so user data must already be loaded when this is
        // called.
        return getMyDutyModel().getScreenColorEnum().getColor();
    }

    /**
     * Returns the user data manager.
     *
     * @return the user data manager
     */
    public UserDataManager getUserDataManager() {
        return UserDataManager.getInstance();
    }

    /**
     * Returns the UserModel.
     *
     * @return UserModel
     */
    public UserModel getUserModel() {
        return UserDataManager.getInstance().getUserModel();
    }

    /**
     * Sets whether to hide the title bar.
     *
     * @param value whether to hide the title bar
     */
    protected void setNoTitleBar(boolean value) {
        noTitleBar = value;
    }

    /**
     * Sets whether to use landscape orientation.
     *
     * @param value whether to use landscape orientation
     */
    protected void setLandscape(boolean value) {
        landscape = value;
    }

    /**
     * Colours the navigation bar with the theme's control-button background. A luminance above 0.5
     * switches to dark icons: white (1.0) gets dark icons, black (0.0) light ones. On API 29+ with
     * three-button navigation, contrast enforcement is turned off so the system adds no scrim over
     * the colour. The colour itself is set only below API 35; from API 35 on only the icon
     * appearance and contrast setting apply.
     */
    protected void applyNavigationBarColor() {
        Window window = getWindow();
        if(window == null) {
            return;
        }

        ThemeModel themeModel = getThemeModel();
        int navigationBarColor = themeModel.getControlSection().getControlButtonActionBackground();
        boolean lightNavigationBar = ColorUtils.calculateLuminance(navigationBarColor) > 0.5;

        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightNavigationBars(lightNavigationBar);

        UserDataManager.NavigationBarType navigationBarType = UserDataManager.getInstance().getNavigationBarType();
        var isThreeButtonType = navigationBarType == UserDataManager.NavigationBarType.THREE_BUTTON;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isThreeButtonType) {
            window.setNavigationBarContrastEnforced(false);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.setNavigationBarColor(navigationBarColor);
        }
    }

    /**
     * Default style: the theme's bar background with a transparent colour passed to
     * StatusBarHelper.
     */
    protected void applyStatusBarStyle() {
        applyStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Screens without a title bar keep the window's status bar untouched. Icon brightness follows
     * the theme's light-status-bar mode, and StatusBarHelper receives both the theme's bar
     * background and the given colour.
     */
    protected void applyStatusBarColor(int color) {
        if (noTitleBar) {
            return;
        }

        Window window = getWindow();
        if(window == null) {
            return;
        }

        ThemeModel themeModel = getThemeModel();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(themeModel.isLightStatusBarMode());
        StatusBarHelper.setColor(this, themeModel.getBarSection().getBarNavigationBackground(), color);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before super.onCreate, because window features
        // cannot be requested once content is added; so subclasses have to call setNoTitleBar
        // before calling super.onCreate.
        ActionBar actionBar;

        // 타이틀바를 사용하지 않을 경우
        if (noTitleBar) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        super.onCreate(savedInstanceState);

        // 핸들러 생성
        handler = new Handler(Looper.getMainLooper());

        // 액티비티 매니저에 추가
        resources = getResources();
        // The activity is registered before user data is opened, because isOpenUserDataManager
        // counts registered activities and reports closed while the count is zero.
        ActivityStackManager.getInstance().addActivity(this);

        MyDuty.openUserDataManager();
        DutyAlarmStateMonitor.registerFragmentTracking(getSupportFragmentManager());

        // 가로 모드를 사용하지 않을 경우만 화면을 세로로 지정
        if (landscape) {
            // Orientation is fixed here, so setLandscape must also be called before super.onCreate
            // to take effect.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        // 핸들러 초기화. stateUpdateTask stays posted: when the last screen closes (Back), the app is
        // leaving, and refreshAppState must still run.
        handler.removeCallbacks(widgetUpdateTask);

        // 액티비티 매니저에서 제거
        ActivityStackManager.getInstance().removeActivity(this);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Clearing the current activity stops MyDuty from showing API dialogs on a paused screen;
        // onResume sets it again.
        MyDuty.setCurrentBaseActivity(null);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads the calendar list each time the activity comes back from being stopped, for
        // example when the user returns from another app.
        CalendarManager.getInstance().loadCalendarList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MyDuty.setCurrentBaseActivity(this);
        DebugLog.log("BA | onResume | appState : " + AppLockHelper.getAppState().name());

        // The lock state is set back to FOREGROUND before the lock screen starts, so the next
        // resume does not start the lock screen again.
        if (AppLockHelper.getAppState() == AppLockHelper.AppState.BACKGROUND) {
            AppLockHelper.setAppState(AppLockHelper.AppState.FOREGROUND);
            if (AppLockHelper.hasEnabled()) {
                startActivity(new Intent(this, AppLockActivity.class));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // 딜레이 후 앱 상태 갱신
        handler.removeCallbacks(stateUpdateTask);
        // The delay gives a newly opened app screen time to reach the top, so refreshAppState
        // returns early for switches inside the app.
        handler.postDelayed(stateUpdateTask, 500L);
    }

    @Override
    public void setContentView(int layoutId) {
        // The layout is inflated without a parent, so the root's XML layout params are not
        // applied. The root must be a ViewGroup; any failure, including a failed cast, is logged
        // and leaves no content set, but the bar styling below still runs.
        try {
            // 글꼴 폰트 일괄 변경
            LayoutInflater inflater = LayoutInflater.from(this);
            ViewGroup rootView = (ViewGroup) inflater.inflate(layoutId, null);
            FontManager.getInstance().changeTypeface(rootView);

            // 화면 설정
            super.setContentView(rootView);
        } catch (Exception e) {
            Log.e("BaseActivity", "setContentView failed for layout " + layoutId, e);
        }

        // 상태바 설정
        applyStatusBarStyle();
        setupNavigationBar();
    }

    /**
     * Sets up the toolbar.
     *
     * @param toolbar      toolbar
     * @param resourceId   title resource
     * @param clickListener click listener
     */
    public void setupToolbar(Toolbar toolbar, @StringRes int resourceId, View.OnClickListener clickListener) {
        // Resolves the string resource, then shows the back button through the four-argument
        // overload.
        setupToolbar(toolbar, getString(resourceId), true, clickListener);
    }

    /**
     * Sets up the toolbar.
     *
     * @param toolbar      toolbar
     * @param title        title
     * @param clickListener click listener
     */
    public void setupToolbar(Toolbar toolbar, String title, View.OnClickListener clickListener) {
        // Shows the back button by default.
        setupToolbar(toolbar, title, true, clickListener);
    }

    /**
     * Sets up the toolbar.
     *
     * @param toolbar      toolbar
     * @param title        title
     * @param backButton   whether to show a back button
     * @param clickListener click listener
     */
    public void setupToolbar(Toolbar toolbar, String title, boolean backButton, View.OnClickListener clickListener) {
        // The toolbar must contain views with ids toolbar_title and toolbar_back_button; the
        // system title is hidden so only the custom title view shows. Title and back button share
        // one click listener, so the listener has to tell them apart if it needs to.
        setSupportActionBar(toolbar);

        // Hides the action bar title if the Action Bar exists
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Picks up themes changes
        ThemeModel themeModel = getThemeModel();
        BarSection barSection = themeModel.getBarSection();
        ImageSection imageSection = themeModel.getImageSection();

        // Sets up the title bar
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(title);
        textView.setTextColor(barSection.getBarNavigationLargeTitle());
        textView.setOnClickListener(clickListener);

        FontManager.getInstance().changeTypeface(textView);

        // Sets up a button
        ImageView imageView = toolbar.findViewById(R.id.toolbar_back_button);
        imageView.setImageResource(imageSection.getNavigationImage().getBack());
        // INVISIBLE rather than GONE keeps the button's space, so the title does not shift when
        // the back button is hidden.
        imageView.setVisibility(backButton ? View.VISIBLE : View.INVISIBLE);
        imageView.setOnClickListener(clickListener);

        // Sets up the background
        int backgroundResourceId = themeModel.getImageSection().getThemeImage().getThemeBarNavigationPattern();
        // A pattern id of 0 means the theme has no bar pattern image, so a plain colour drawable
        // of the bar background is used instead.
        if (backgroundResourceId == 0) {
            toolbar.setBackground(new ColorDrawable(barSection.getBarNavigationBackground()));

        } else {
            toolbar.setBackground(ResourcesCompat.getDrawable(getResources(), backgroundResourceId, null));
        }
    }
}
