/*
 * Hosts the app's main screen: a ViewPager of tabs under a tab strip, with a toolbar that shows
 * either the tab's name or the month and year of the calendar being viewed. Setup is split in two:
 * onCreate binds views and starts a layout-height measurement, and only its callback creates the
 * pager adapter, registers for EventBus and applies the theme. After that, EventBus messages drive
 * the shared state (currentDate, calendarMode, screenshotMode), and that state decides ad
 * visibility, wallpaper, bottom line and back handling. Back presses go through one callback that
 * either hands off to other dispatcher callbacks or offers a close dialog or close ad.
 */
package kr.dralaria.myduty.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.talralin.ads.nativeads.AdxCloseAdFactory;
import com.talralin.ads.nativeads.AdxNativeAdFactory;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.roomorama.caldroid.CalendarHelper;

import de.greenrobot.event.EventBus;

import hirondelle.date4j.DateTime;

import app.theme.image.NavigationImage;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.models.AdModel;
import kr.dralaria.api.models.AdScreenModel;
import kr.dralaria.api.models.PushNotificationModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.core.misc.ScreenshotUtils;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.adapters.MainPagerAdapter;
import kr.dralaria.myduty.adapters.MainTabPagerAdapter;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.HelpTypeEnum;
import kr.dralaria.myduty.enums.SeoulTabbarEnum;
import kr.dralaria.myduty.enums.StartViewEnum;
import kr.dralaria.myduty.enums.TabbarEnum;
import kr.dralaria.myduty.helpers.AdBlockMonitor;
import kr.dralaria.myduty.helpers.AppStartHelper;
import kr.dralaria.myduty.helpers.BirthdayHelper;
import kr.dralaria.myduty.helpers.BroadcastHelper;
import kr.dralaria.myduty.helpers.CalendarViewHeightHelper;
import kr.dralaria.myduty.helpers.CalendarUtils;
import kr.dralaria.myduty.helpers.DailyGroupScheduleHelper;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.DutyReminderHelper;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.helpers.LogoutHelper;
import kr.dralaria.myduty.helpers.PushNotificationHelper;
import kr.dralaria.myduty.helpers.ShareHelper;
import kr.dralaria.myduty.helpers.TimeZoneHelper;
import kr.dralaria.myduty.helpers.UrlSchemeHelper;
import kr.dralaria.myduty.helpers.UserIdHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.CalendarSyncManager;
import kr.dralaria.myduty.managers.BririNexDataManager;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.NoticeManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.AndroidUtils;
import kr.dralaria.myduty.misc.BackPressExitHandler;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.misc.RzViewPager;
import kr.dralaria.myduty.misc.StartupTracer;
import kr.dralaria.myduty.misc.TabBadgeManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.WebViewLauncher;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.theme.models.ThemeModel;

import app.theme.section.BarSection;

/**
 * Registered as the tab strip's selection listener in setupViewPager, so onSelectedTab runs on
 * each tab change and updates the ad, the bottom line, the wallpaper and the badges.
 */
public class TabbarActivity extends BaseActivity implements PagerSlidingTabStrip.OnSelectedTabListener {

    private PagerSlidingTabStrip tabStrip;
    private RzViewPager viewPager;
    private ViewGroup rootLayout;
    private TextView screenshotDateTextView;
    private View viewPagerBottomLine;
    private ImageView wallpaperImageView;
    private ImageView tabImageView;
    private TextView titleTextView;
    private ImageView titleImageView;
    private View screenshotInfoLayout;
    private View bottomLayout;
    private ViewGroup adRootLayout;
    private ViewGroup adViewLayout;
    private ImageView adImageView;
    private TextView serverInfoTextView;

    /**
     * The single date instance behind the toolbar title. It is set to now in initViews, replaced
     * by the calendar-change event, and changed in place by the picker and
     * setCurrentYyyyMMddModel. getCurrentYyyyMMddModel hands out this same object.
     */
    private YyyyMMddModel currentDate;
    /**
     * True from startScreenshotMode until endScreenshotMode; while set, refreshAd hides the
     * calendar-tab ad and onResume skips the badge refresh.
     */
    private boolean screenshotMode = false;
    /**
     * Makes captureScreenshot act once per screenshot session; endScreenshotMode clears it
     * together with screenshotMode.
     */
    private boolean screenshotRequested = false;
    private TabBadgeManager badgeManager;

    /**
     * Set through setCalendarMode. Only NORMAL lets a back press on the calendar tab offer the
     * close action, and only NORMAL shows the bottom layout and the theme wallpaper.
     */
    public enum CalendarMode {
        NORMAL, DETAIL, EDIT_DUTY
    }
    private CalendarMode calendarMode = CalendarMode.NORMAL;

    private BackPressExitHandler backPressHelper;

    /**
     * Enabled from the start so every back press reaches handleBackAction; handleBackPress briefly
     * disables it to let other registered callbacks run.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            handleBackAction();
        }
    };

    /**
     * Routes a back press by tab index. Tab 0 offers the close action unless the Seoul time zone
     * applies, in which case it delegates like tab 3. On tab 1 the close action is offered only in
     * NORMAL mode; in DETAIL or EDIT_DUTY this callback does nothing. Tabs 2, 4 and any other
     * index offer the close action.
     */
    private void handleBackAction() {
        switch (getCurrentTabIndex()) {
            case 0:
                if (!TimeZoneHelper.containSeoul()) {
                    showCloseAction();
                    break;
                }
                handleBackPress();
                break;
            case 1:
                if (calendarMode == CalendarMode.NORMAL) {
                    showCloseAction();
                }
                break;
            case 2:
                showCloseAction();
                break;
            case 3:
                handleBackPress();
                break;
            case 4:
                showCloseAction();
                break;
            default:
                showCloseAction();
                break;
        }
    }

    /**
     * Disables this activity's own callback so that dispatching reaches the remaining enabled
     * callbacks instead of looping back here. If no callback is left, it re-enables itself and
     * offers the close action. The finally block re-enables it after dispatching unless the
     * activity is going away.
     */
    private void handleBackPress() {
        backPressedCallback.setEnabled(false);
        if (!getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            backPressedCallback.setEnabled(true);
            showCloseAction();
            return;
        }
        try {
            getOnBackPressedDispatcher().onBackPressed();
        } finally {
            if (!isFinishing() && !isDestroyed()) {
                backPressedCallback.setEnabled(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the activity as lifecycle owner, so the dispatcher drops the callback
        // once the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        setNoTitleBar(false);

        setContentView(R.layout.activity_tabbar);

        initViews();

        // Runs before the pager exists, so any reminder data it moves is in place before the tab
        // pages are created.
        DutyReminderHelper.migrate();

        CalendarViewHeightHelper.updateCalendarHeight(this);

        DebugLog.log("TabbarActivity | calculateAvailableHeight START!!");
        // The pager, the EventBus registration and the theme are set up only when this measurement
        // calls onLayoutReady. Until then getCurrentTabIndex and refreshAd work on a pager with no
        // adapter.
        CalendarViewHeightHelper.calculateAvailableHeight(rootLayout, this::onLayoutReady);

        String saveUserId = UserIdHelper.getUserIdOrNull();
        if (saveUserId != null) {
            // Crash reports get the user id only when one is stored; with no id the Crashlytics
            // user stays unset.
            FirebaseCrashlytics.getInstance().setUserId(saveUserId);
        }
    }

    @Override
    protected void onDestroy() {
        DebugLog.log("TabbarActivity | onDestroy");

        AdxCloseAdFactory.destroy();
        AdxNativeAdFactory.clear();

        // Reset the close-ad factory's internal flag so it initializes again next time
        try {
            // The field is static, so set is given a null target. Any exception from the lookup or
            // the write is swallowed so that the rest of onDestroy still runs.
            Field f = AdxCloseAdFactory.class.getDeclaredField("mIsInitialized");
            f.setAccessible(true);
            f.set(null, false);
        } catch (Exception ignored) {
        }

        EventBus.getDefault().unregister(this);

        AdManager.getInstance().clear();

        AppStartHelper.setRequestGroupList(false);

        DailyGroupScheduleHelper.clearApiRequest();

        // Saving and closing the user data and the calendar sync happen only for a logged-in user;
        // otherwise both managers are left as they are.
        UserDataManager userDataManager = UserDataManager.getInstance();
        if (userDataManager.isLogin()) {
            userDataManager.flushSave();
            userDataManager.close();

            CalendarSyncManager.getInstance().close();
        }

        // Only a real finish sends the widget-update broadcast; a destroy for a configuration
        // change does not.
        if (isFinishing()) {
            BroadcastHelper.sendBroadcast(this, "kr.dralaria.myduty.ACTION_WIDGET_UPDATE_ON_APP_CLOSE");
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The switch is on resultCode, not requestCode. Result 20002 forwards the returned file
        // name to subscribers only when an Intent came back; result 7745 finishes this activity.
        switch (resultCode) {
            case 20002:
                if (data != null) {
                    String fileName = data.getStringExtra("INTENT_EXTRA_FILE_NAME");
                    EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_AFTER_CHOOSE_PHOTO_IN_COMMUNITY, fileName));
                }
                break;
            case 7745:
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        StartupTracer.step("TabbarActivity.onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StartupTracer.step("TabbarActivity.onResume.start");
        // Styling is reapplied on every resume so that changes made on other screens show when
        // returning here.
        applyStatusBarStyle();
        applyNavigationBarColor();
        applyTheme();
        updateServerInfo();
        refreshAd();
        AdBlockMonitor.verify(this);
        // Before the pager is set up nothing receives the tab moves or a push's logout;
        // setupViewPager runs them then.
        if (EventBus.getDefault().isRegistered(this)) {
            AppStartHelper.checkList(this, StartViewEnum.CALENDAR);
            UrlSchemeHelper.run(this);
        }
        BririNexDataManager.getInstance().loadTagFromServer();

        // The badge view is hidden in screenshot mode, so it is not refreshed then.
        if (!screenshotMode) {
            badgeManager.refresh();
        }

        // The push-agreement load runs once per process: the flag is set before load starts, and
        // later resumes return at the check. That return also skips the closing startup trace
        // step.
        if (HelpActivity.isShown(HelpTypeEnum.CALENDAR)) {
            if (PushNotificationHelper.getLoadedTagFromServer()) return;
            PushNotificationHelper.setLoadedTagFromServer(true);
            PushNotificationHelper.load(this::showPushAgreementDialog);
        }

        StartupTracer.step("TabbarActivity.onResume.end");
    }

    /**
     * Shows the agreement screen only when the network is up and the loaded model carries no
     * event; a null model still shows it.
     */
    private void showPushAgreementDialog(boolean isBackToFront, PushNotificationModel model) {
        if (!AndroidUtils.isNetworkAvailable(this)) return;
        if (model != null && model.getEvent() != null) return;

        PushNotificationAgreeDialogActivity.show(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Receives every EventBusModel posted while this activity is registered, which starts in
     * setupViewPager and ends in onDestroy, and handles it on the main thread.
     */
    public void onEventMainThread(EventBusModel model) {
        Object object = model.object;
        EventBusMessageEnum name = model.name;
        switch (name) {
            case EVENT_CALENDAR_CHANGE_DATE:
                // The payload is an RFC 3339 date string; an unparsable value keeps the previous
                // currentDate and skips the title update.
                YyyyMMddModel parsedDate = DateTimeUtils.getYyyyMMddModelFromFormat3339((String) object);
                if (parsedDate == null)
                    break;
                currentDate = parsedDate;

                // Caps the viewed month: a parsed year of 2040 with month 3 becomes year 2035,
                // month 12, and the day is left as parsed.
                if (currentDate.year > 2035) {
                    currentDate.year = 2035;
                    currentDate.month = 12;
                }

                updateTitle();
                break;

            case EVENT_AFTER_START_API:
                UserDataManager userDataManager = getUserDataManager();

                // A one-shot debug switch: in a debug build with the TABBAR test state, it shows a
                // toast, resets the test state to NONE and marks the app as under maintenance,
                // which the check below then acts on.
                if (DebugMenu.isDebugVersion() && userDataManager.getTestUnderMaintenanceState() == UserDataManager.TestMaintenanceState.TABBAR) {
                    ToastUtils.showToast(this, "[서버 점검 중]\n기존 상태로 돌아가려면, 강제종료 하세요!", 3500);

                    userDataManager.setTestUnderMaintenanceState(UserDataManager.TestMaintenanceState.NONE);
                    userDataManager.setUnderMaintenance(true);
                }

                // Notices appear only when the calendar is the start screen. Under maintenance, a
                // stored notice is shown, or the maintenance web page when there is none;
                // otherwise general notices wait until the calendar help has been shown.
                if (getMyDutyModel().getSetupScreenModel().getStartView() == StartViewEnum.CALENDAR) {
                    if (userDataManager.isUnderMaintenance()) {
                        if (NoticeManager.getInstance().existNotice()) {
                            NoticeManager.getInstance().showUnderMaintenanceNotice(this);
                        } else {
                            WebViewLauncher.underMaintenance(this);
                        }
                    } else if (HelpActivity.isShown(HelpTypeEnum.CALENDAR)) {
                        NoticeManager.getInstance().showNotice(this);
                    }
                }

                if (UserDataManager.getInstance().isAdblock())
                    AdBlockMonitor.showWarning(this);

                // The close ad is preloaded on each start-API event, so showCloseAppDialog can use
                // it later.
                preloadCloseAd();

                // On the user's birthday, a greeting is shown and ads are removed.
                if (BirthdayHelper.todayMyBirthday()) {
                    BirthdayHelper.showCongrats(this);
                    BirthdayHelper.removeAds();
                }
                break;

            case EVENT_START_SCREENSHOT_MODE:
                startScreenshotMode();
                break;

            case EVENT_CHANGE_SCREEN_COLOR:
                // The tab strip, the bars, the toolbar and the title are all rebuilt so that the
                // new colors reach every part of the screen.
                tabStrip.notifyDataSetChanged();

                applyStatusBarStyle();
                applyNavigationBarColor();
                setupToolbar2();
                setToolbarTitle(TabbarEnum.getTabbarEnum(viewPager.getCurrentItem()));
                applyTheme();
                break;

            case EVENT_MOVE_TO_COMMUNITY:
                // Tab index 3 is the community page; the colors are refreshed because a
                // programmatic move does not update them.
                viewPager.setCurrentItem(3);
                tabStrip.refreshTabsColor();
                break;

            case EVENT_MOVE_TO_SETUP:
                // Tab index 4 is the settings page.
                viewPager.setCurrentItem(4);
                tabStrip.refreshTabsColor();
                break;

            case EVENT_MOVE_TO_MYCAREER:
                // This move exists only with the Seoul time zone. Otherwise the event is dropped
                // and no redirect is posted.
                if (!TimeZoneHelper.containSeoul())
                    break;

                viewPager.setCurrentItem(0);
                tabStrip.refreshTabsColor();

                // The redirect is posted after moving to tab 0, carrying the same payload the move
                // event brought.
                EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_MYCAREER_REDIRECT_URL, object));
                break;

            case EVENT_CLOSE_APP:
                finish();
                break;

            case EVENT_LOGOUT_IN_WEBVIEW:
                LogoutHelper.logout(this);
                break;

            case EVENT_LOGOUT_FROM_PUSH:
                // The dialog cannot be cancelled and has only a logout button, so the user's only
                // way out is to log out.
                new DialogBuilder(this)
                        .cancelable(false)
                        .title(R.string.notice)
                        .content(R.string.logout_by_user_request)
                        .positiveText(R.string.logout)
                        .onPositive(this::onLogoutConfirmed)
                        .show();
                break;
        }
    }

    /**
     * Signature matches the dialog's positive-button callback; both arguments are ignored.
     */
    private void onLogoutConfirmed(MaterialDialog dialog, DialogAction which) {
        LogoutHelper.logout(this);
    }

    @Override
    public void onSelectedTab(int position) {
        refreshAd();
        updateViewPagerBottomLine();
        // Here the wallpaper depends only on the tab being the calendar; unlike applyTheme,
        // calendarMode is not checked.
        updateBackgroundImage(position == 1);
        badgeManager.selectedTab(position);
    }

    /**
     * Opens the month-year picker from the toolbar date area, but only on the calendar tab and
     * never in EDIT_DUTY mode.
     */
    private final View.OnClickListener dateClickListener = new View.OnClickListener() {
        // Despite its name, this is the picker's result callback. It moves currentDate to day 1 of
        // the chosen month, so picking year 2030, month 4 gives 2030-04-01. It then posts that
        // day's millis so the calendar pages follow.
        private void attemptToShowMonthYearPickerDialog(int year, int month) {
            currentDate.year = year;
            currentDate.month = month;
            currentDate.day = 1;

            updateTitle();

            long millis = DateTimeUtils.getMillis(year, month, currentDate.day);
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_TABBAR_CHANGE_DATE, millis));
        }

        @Override
        public void onClick(View v) {
            if (viewPager.getCurrentItem() != 1) return;
            if (calendarMode == CalendarMode.EDIT_DUTY) return;

            MonthYearPickerDialogActivity.OnMonthYearSetListener listener = this::attemptToShowMonthYearPickerDialog;

            // Month-view mode is turned off before the picker is shown, so the picker opens for
            // year-and-month selection starting from the current title date.
            MonthYearPickerDialogActivity.setMonthViewMode(false);
            MonthYearPickerDialogActivity.showPicker(TabbarActivity.this, listener, currentDate.year, currentDate.month);
        }
    };

    /**
     * The mode is stored first because refreshAd and updateBackgroundImage read it. Leaving NORMAL
     * hides the bottom layout and the wallpaper.
     */
    public void setCalendarMode(CalendarMode mode) {
        calendarMode = mode;
        refreshAd();
        updateBackgroundImage(calendarMode == CalendarMode.NORMAL);

        if (calendarMode == CalendarMode.NORMAL) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A theme background resource of 0 means the theme has no wallpaper, so the view is hidden
     * even when isShow is true.
     */
    private void updateBackgroundImage(boolean isShow) {
        if (!isShow) {
            wallpaperImageView.setVisibility(View.GONE);
            return;
        }

        int themeBackgroundImage = getThemeModel().getImageSection().getThemeImage().getThemeBackgroundImage();
        if (themeBackgroundImage != 0) {
            wallpaperImageView.setVisibility(View.VISIBLE);
            wallpaperImageView.setImageResource(themeBackgroundImage);
        } else {
            wallpaperImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Off the calendar tab the line is hidden. On the calendar tab it is shown with the border
     * color only in NORMAL mode; in the other modes its visibility is left as it was, for
     * setEditDutyMode to control.
     */
    private void updateViewPagerBottomLine() {
        int currentBorderColor = getThemeModel().getCalendarSection().getCalendarBorder();

        if (getCurrentTabIndex() != 1) {
            viewPagerBottomLine.setVisibility(View.GONE);
            return;
        }

        if (calendarMode == CalendarMode.NORMAL) {
            viewPagerBottomLine.setVisibility(View.VISIBLE);
            viewPagerBottomLine.setBackgroundColor(currentBorderColor);
        }
    }

    /**
     * Recolors the whole screen from the current theme model. It runs once the layout is ready, on
     * every resume and on a color-change event.
     */
    private void applyTheme() {
        ThemeModel themeModel = getThemeModel();
        int dateHeaderBackground;

        int backgroundColor = themeModel.getBarSection().getBarNavigationBackground();
        rootLayout.setBackgroundColor(backgroundColor);

        int adBackground = themeModel.getCalendarSection().getCalendarAddDutyBackground();
        AdManager.getInstance().refreshAdLayout(adRootLayout, adBackground);

        BarSection barSection = themeModel.getBarSection();
        int navigationBackground = barSection.getBarNavigationBackground();
        int navigationLargeColor = barSection.getBarNavigationLargeTitle();
        NavigationImage navigationImage = themeModel.getImageSection().getNavigationImage();

        screenshotDateTextView.setBackgroundColor(navigationBackground);
        screenshotDateTextView.setTextColor(navigationLargeColor);

        // Premium themes get a transparent screenshot header, so their pattern shows through;
        // other themes use the action-button color.
        if (getMyDutyModel().getSetupScreenModel().getThemeEnum().getPremiumTheme()) {
            dateHeaderBackground = ContextCompat.getColor(this, R.color.common_color_transparent);
            screenshotInfoLayout.setBackgroundColor(dateHeaderBackground);
        } else {
            dateHeaderBackground = themeModel.getControlSection().getControlButtonActionBackground();
            screenshotInfoLayout.setBackgroundColor(dateHeaderBackground);
        }

        titleTextView.setTextColor(navigationLargeColor);
        titleImageView.setImageResource(navigationImage.getUnfold());

        int barTabColor = barSection.getBarTabBackground();
        tabStrip.setTabBackgroundColor(barTabColor);
        tabStrip.setIndicatorColor(barTabColor);
        tabStrip.setIconDefaultAndSelectedBackgroundColor(barTabColor, barTabColor);
        tabStrip.refreshTabsColor();

        updateViewPagerBottomLine();

        boolean isShow;
        // The same rule as setCalendarMode and onSelectedTab combined: the wallpaper shows only on
        // tab 1 in NORMAL mode.
        if (calendarMode != CalendarMode.NORMAL || getCurrentTabIndex() != 1) {
            isShow = false;
        } else {
            isShow = true;
        }
        updateBackgroundImage(isShow);

        applyTabBarPattern();
    }

    /**
     * A pattern resource of 0 means the theme has none, and the pattern view is then hidden.
     */
    private void applyTabBarPattern() {
        int backResId = getThemeModel().getImageSection().getThemeImage().getThemeBarTabPattern();

        if (backResId != 0) {
            tabImageView.setVisibility(View.VISIBLE);
            tabImageView.setBackgroundResource(backResId);
        } else {
            tabImageView.setVisibility(View.GONE);
        }
    }

    public int getCurrentTabIndex() {
        return viewPager.getCurrentItem();
    }

    /**
     * Tells refreshAd whether the sixth row of the viewed month grid holds events, in which case
     * the ad is hidden on the calendar tab. The grid comes from CalendarHelper for currentDate's
     * month, using the user's first day of the week.
     */
    public boolean containEventInSixWeek() {
        int firstDateOfWeek = getMyDutyModel().getSetupScreenModel().getStartDayOfWeek();
        List<DateTime> events = new ArrayList<>();
        ArrayList<DateTime> days = CalendarHelper.getFullWeeks(currentDate.month, currentDate.year, firstDateOfWeek, true);

        // Only the days of the sixth week (from index 35 on) are checked
        for (int i = 35; i < days.size(); i++) {
            DateTime date = days.get(i);
            Integer day = date.getDay();
            Integer month = date.getMonth();
            Integer year = date.getYear();

            // Days are first filtered by CalendarUtils.containInSixWeek; only the survivors are
            // looked up for events. A grid of 35 days skips the loop entirely and the method
            // returns false.
            if (CalendarUtils.containInSixWeek(year, month, day))
                events.add(date);
        }

        for (DateTime date : events) {
            Integer day = date.getDay();
            Integer month = date.getMonth();
            Integer year = date.getYear();

            // The first day with a non-empty event list ends the search with true.
            if (!CalendarManager.getInstance().getEventModelList(year, month, day).isEmpty()) {
                return true;
            }
        }

        return false;
    }

    public int getCurrentMonth() {
        return currentDate.month;
    }

    public YyyyMMddModel getCurrentYyyyMMddModel() {
        return currentDate;
    }

    public boolean isScreenshotMode() {
        return screenshotMode;
    }

    /**
     * Re-enables the back callback in case handleBackPress left it disabled, then routes the press
     * as usual.
     */
    public void handleBackFromInactiveFragment() {
        backPressedCallback.setEnabled(true);
        handleBackAction();
    }

    /**
     * Acts only in screenshot mode and only once until endScreenshotMode. The 500 ms delay gives
     * the screenshot layout time to draw before rootLayout is captured.
     */
    public void captureScreenshot() {
        if (!screenshotMode || screenshotRequested)
            return;

        screenshotRequested = true;

        DebugLog.log("TabbarActivity | captureScreenshot");
        getHandler().postDelayed(this::prepareScreenshotShare, 500);
    }

    /**
     * Saves the captured bitmap by trying a File first and, when that gives null, a path string.
     * If both fail, it shows an error toast, leaves screenshot mode and opens ShareDialogActivity.
     * The bitmap is recycled once saved, because only the file or path is passed on.
     */
    private void prepareScreenshotShare() {
        if (isFinishing() || isDestroyed()) {
            endScreenshotMode();
            return;
        }

        String path = "";
        Bitmap bitmap = ScreenshotUtils.getScreenShotBitmap(rootLayout);
        File imageFile = AndroidUtils.convertBitmapToFile(this, bitmap);
        if (imageFile == null) {
            path = AndroidUtils.saveBitmapToFile(this, bitmap);
            if (path == null || path.isEmpty()) {
                ToastUtils.showToast(this, getString(R.string.error_screenshot), 2500);

                if (bitmap != null)
                    bitmap.recycle();

                endScreenshotMode();
                startActivity(new Intent(this, ShareDialogActivity.class));
                return;
            }
        }

        if (bitmap != null)
            bitmap.recycle();

        final File finalImageFile = imageFile;
        final String finalPath = path;
        // The file and path are copied to final locals for the lambda; only one of them is set,
        // since the path stays empty whenever a File was created.
        getHandler().postDelayed(() -> shareScreenshotImage(finalImageFile, finalPath), 200);
    }

    /**
     * Leaves screenshot mode before sharing, so the normal screen is back behind the share sheet.
     * The File is used when one was created, otherwise the saved path.
     */
    private void shareScreenshotImage(File imageFile, String path) {
        if (isFinishing() || isDestroyed()) {
            endScreenshotMode();
            return;
        }

        endScreenshotMode();

        if (imageFile != null) {
            ShareHelper.toImage(this, imageFile);
        } else {
            ShareHelper.toImage(this, path);
        }
    }

    /**
     * Ignores repeated calls. It hides the toolbar, tab strip and badge and shows the date header,
     * whose text is formatted from currentDate. The final refreshAd hides the calendar-tab ad
     * because screenshotMode is already true.
     */
    public void startScreenshotMode() {
        if (screenshotMode) return;

        DebugLog.log("TabbarActivity | startScreenshotMode");
        ToastUtils.showToast(this, getString(R.string.please_wait), 1500);

        screenshotMode = true;

        findViewById(R.id.toolbar).setVisibility(View.GONE);
        screenshotDateTextView.setText(formatCurrentDate());
        screenshotDateTextView.setVisibility(View.VISIBLE);
        screenshotInfoLayout.setVisibility(View.VISIBLE);
        tabStrip.setVisibility(View.GONE);
        findViewById(R.id.activity_tabbar_badge).setVisibility(View.GONE);
        refreshAd();
    }

    /**
     * Both flags are cleared before the finishing check, so the next session can start even if no
     * views are restored here. Subscribers are told through the stop event.
     */
    private void endScreenshotMode() {
        screenshotMode = false;
        screenshotRequested = false;
        if (isFinishing() || isDestroyed()) return;

        findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        screenshotDateTextView.setVisibility(View.GONE);
        screenshotInfoLayout.setVisibility(View.GONE);
        tabStrip.setVisibility(View.VISIBLE);
        findViewById(R.id.activity_tabbar_badge).setVisibility(View.VISIBLE);

        refreshAd();
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_STOP_SCREENSHOT_MODE, null));
    }

    /**
     * On tab 1 the ad shows in EDIT_DUTY, or in NORMAL when the sixth week has no events and no
     * screenshot is in progress; DETAIL hides it. Tab 0 always shows it, and every other tab hides
     * it.
     */
    public void refreshAd() {
        if (viewPager.getCurrentItem() == 1) {
            if (calendarMode == CalendarMode.EDIT_DUTY) {
                adRootLayout.setVisibility(View.VISIBLE);
                loadCalendarAd();
            } else if (calendarMode == CalendarMode.NORMAL && containEventInSixWeek() == false && !screenshotMode) {
                adRootLayout.setVisibility(View.VISIBLE);
                loadCalendarAd();
            } else {
                adRootLayout.setVisibility(View.GONE);
            }
        } else if (viewPager.getCurrentItem() == 0) {
            adRootLayout.setVisibility(View.VISIBLE);
            loadCalendarAd();
        } else {
            adRootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Changes the bottom line and bottom layout directly, without changing calendarMode.
     */
    public void setEditDutyMode(boolean isEditDutyMode) {
        if (isEditDutyMode) {
            viewPagerBottomLine.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            viewPagerBottomLine.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called once from onLayoutReady. The Seoul time zone selects MainPagerAdapter, otherwise
     * MainTabPagerAdapter. An offscreen limit of 5 keeps the neighbouring pages alive, and the
     * pager starts on tab 1.
     */
    private void setupViewPager() {
        if (TimeZoneHelper.containSeoul()) {
            viewPager.setAdapter(new MainPagerAdapter(this));
        } else {
            viewPager.setAdapter(new MainTabPagerAdapter(this));
        }

        viewPager.setOffscreenPageLimit(5);
        viewPager.setDisablePage();
        viewPager.setCurrentItem(1);

        tabStrip.setDividerColor(0);
        tabStrip.setTextSize(resources.getDimensionPixelSize(R.dimen.tabbar_textsize_name));
        tabStrip.setTypeface(FontManager.getInstance().getCurrentTypeFace(this), Typeface.NORMAL);
        tabStrip.setShouldExtend(true);
        tabStrip.setOnSelectedTabListener(this);
        tabStrip.setViewPager(viewPager);

        // Registration happens only here, so checkList and UrlSchemeHelper run right after it;
        // onResume skips them until this point.
        EventBus.getDefault().register(this);
        AppStartHelper.checkList(this, StartViewEnum.CALENDAR);
        UrlSchemeHelper.run(this);

        // The start API is requested only for a logged-in, non-new member whose start screen is
        // the calendar.
        if (getUserDataManager().isLogin() && !getMyDutyModel().isNewMember()) {
            if (getMyDutyModel().getSetupScreenModel().getStartView() == StartViewEnum.CALENDAR) {
                AppStartHelper.requestStartApi(this);
            }
        }
    }

    /**
     * Changes the shared currentDate in place, which callers holding getCurrentYyyyMMddModel also
     * see, then refreshes the title.
     */
    public void setCurrentYyyyMMddModel(int year, int month, int day) {
        currentDate.year = year;
        currentDate.month = month;
        currentDate.day = day;

        updateTitle();
    }

    private void initViews() {
        // Must be set before setupToolbar2, because that method calls updateTitle, which formats
        // currentDate.
        currentDate = DateTimeUtils.getNowWithYyyyMMddModel();

        setupToolbar2();

        InsetsHelper.apply(this, R.id.activity_tabbar_layout, R.id.nav_inset);

        rootLayout = (ViewGroup) findViewById(R.id.activity_tabbar_layout);
        screenshotDateTextView = (TextView) findViewById(R.id.activity_tabbar_screenshot_date_textview);
        bottomLayout = findViewById(R.id.activity_tabbar_bottom_layout);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.activity_tabbar_tabs);
        screenshotInfoLayout = findViewById(R.id.activity_tabbar_screenshot_info_layout);
        viewPager = (RzViewPager) findViewById(R.id.activity_tabbar_viewpager);
        viewPagerBottomLine = findViewById(R.id.activity_tabbar_viewpager_bottom_line);
        wallpaperImageView = (ImageView) findViewById(R.id.activity_tabbar_theme_wallpaper_imageview);
        tabImageView = (ImageView) findViewById(R.id.activity_tabbar_theme_tab_imageview);
        adRootLayout = (ViewGroup) findViewById(R.id.view_ad_root_layout);
        adViewLayout = (ViewGroup) findViewById(R.id.view_ad_view_layout);
        adImageView = (ImageView) findViewById(R.id.view_ad_imageview);
        serverInfoTextView = (TextView) findViewById(R.id.activity_tabbar_server_info);
        badgeManager = new TabBadgeManager(this, findViewById(R.id.activity_tabbar_badge));
    }

    /**
     * Also called on a color change: it sets the toolbar again, reattaches the date click listener
     * and rebinds the title views. A theme pattern of 0 falls back to the plain navigation color.
     */
    private void setupToolbar2() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);

        View dateLayout = findViewById(R.id.view_tabbar_date_layout);
        dateLayout.setOnClickListener(dateClickListener);

        titleTextView = (TextView) findViewById(R.id.view_tabbar_title_textview);
        titleImageView = (ImageView) findViewById(R.id.view_tabbar_title_imageview);
        updateTitle();

        FontManager.getInstance().changeTypeface(titleTextView);

        ThemeModel themeModel = getThemeModel();
        int backResId = themeModel.getImageSection().getThemeImage().getThemeBarNavigationPattern();
        if (backResId == 0) {
            toolbar.setBackground(new ColorDrawable(themeModel.getBarSection().getBarNavigationBackground()));
        } else {
            toolbar.setBackground(ResourcesCompat.getDrawable(resources, backResId, null));
        }
    }

    /**
     * Non-calendar tabs get a fixed name and hide the fold icon. TODAY's name depends on the Seoul
     * time zone, and CALENDAR shows the formatted month instead.
     */
    public void setToolbarTitle(TabbarEnum tabbarEnum) {
        switch (tabbarEnum) {
            case TODAY:
                String todayTitle = TimeZoneHelper.containSeoul() ?
                        SeoulTabbarEnum.TODAY.getName(this) : TabbarEnum.TODAY.getName(this);
                titleTextView.setText(todayTitle);
                titleImageView.setVisibility(View.GONE);
                break;
            case GROUP:
                titleTextView.setText(getString(R.string.group));
                titleImageView.setVisibility(View.GONE);
                break;
            case COMMUNITY:
                titleTextView.setText(getString(R.string.community));
                titleImageView.setVisibility(View.GONE);
                break;
            case SETUP:
                titleTextView.setText(getString(R.string.settings));
                titleImageView.setVisibility(View.GONE);
                break;
            case CALENDAR:
                updateTitle();
                break;
        }
    }

    private void updateTitle() {
        titleTextView.setText(formatCurrentDate());
        titleImageView.setVisibility(View.VISIBLE);
    }

    /**
     * currentDate's month is 1-based while Calendar.MONTH is 0-based, so month 3 is set as 2. The
     * flags produce an abbreviated month with the year and no day of month.
     */
    private String formatCurrentDate() {
        Calendar calendar = DateTimeUtils.getCalendar();
        calendar.set(Calendar.YEAR, currentDate.year);
        calendar.set(Calendar.MONTH, currentDate.month - 1);
        calendar.set(Calendar.DATE, currentDate.day);
        return DateUtils.formatDateTime(this, calendar.getTimeInMillis(),
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * Runs when the height measurement finishes. The pager must exist before applyTheme, which
     * reads the current tab.
     */
    private void onLayoutReady() {
        DebugLog.log("TabbarActivity | calculateAvailableHeight END!!");

        setupViewPager();

        applyTheme();
    }

    /**
     * The label is hidden first, then shown as DEV or STAGE when the server string contains that
     * word; dev is checked first.
     */
    private void updateServerInfo() {
        serverInfoTextView.setVisibility(View.GONE);

        String currentServer = ApiConfig.getCurrentServer();
        if (currentServer.contains("dev")) {
            serverInfoTextView.setText("DEV");
            serverInfoTextView.setVisibility(View.VISIBLE);
        } else if (currentServer.contains("stage")) {
            serverInfoTextView.setText("STAGE");
            serverInfoTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subscribers skip any close dialog or ad and go straight to the double-press exit handler.
     */
    public void showCloseAction() {
        UserDataManager userDataManager = UserDataManager.getInstance();
        if (userDataManager.isActiveSubscription()) {
            performBackPress();
            return;
        }

        showCloseAppDialog();
    }

    /**
     * Shows the close ad when the CLOSE_APP_V2 ad screen has at least one ad, and otherwise the
     * plain close dialog. Any exception falls back to the exit handler. Confirming clears the
     * native ads and finishes; dismissing does nothing.
     */
    private void showCloseAppDialog() {
        try {
            AdManager adManager = AdManager.getInstance();
            AdScreenModel adScreenModel = adManager.getAdScreen(this, AdScreenEnum.CLOSE_APP_V2);

            if (adScreenModel != null) {
                List<AdModel> adModels = adScreenModel.getAds();
                if (adModels != null && !adModels.isEmpty()) {
                    AdxCloseAdFactory.showCloseAd(TabbarActivity.this,
                            (dlg, which) -> onCloseAdConfirmed(dlg, which),
                            dlg -> {});
                    return;
                }
            }

            CloseAppDialogActivity.show(this);
        } catch (Exception exception) {
            performBackPress();
        }
    }

    /**
     * The ad source is the first configured ad's source, or the close-app string resource when
     * there is no config or the source is null or empty. Init and preload are skipped for
     * subscribers.
     */
    private void preloadCloseAd() {
        AdScreenModel adScreenModel = AdManager.getInstance().getAdScreen(this, AdScreenEnum.CLOSE_APP_V2);
        List<AdModel> adModels;
        String source;
        if (adScreenModel != null && (adModels = adScreenModel.getAds()) != null && !adModels.isEmpty()) {
            source = adModels.get(0).getSource();
        } else {
            source = "";
        }

        if (source == null || source.isEmpty()) {
            source = getString(R.string.adx_id_close_app);
        }

        if (!UserDataManager.getInstance().isActiveSubscription()) {
            AdxCloseAdFactory.init(this, source, getString(R.string.do_you_want_to_close_app));
            AdxCloseAdFactory.preloadAd();
        }
    }

    private void onCloseAdConfirmed(DialogInterface dialog, int which) {
        AdxNativeAdFactory.clear();
        finish();
    }

    /**
     * Created lazily and then reused, so its state carries over between presses.
     */
    private void performBackPress() {
        if (backPressHelper == null)
            backPressHelper = new BackPressExitHandler(this);

        backPressHelper.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        StartupTracer.markWarmStart("TabbarActivity.onRestart");
    }

    /**
     * Inflates the calendar ad into the ad layouts. Both outcomes of the callback are only logged,
     * and adRootLayout's visibility is left to refreshAd.
     */
    private void loadCalendarAd() {
        final AdManager.InflateCallback inflateListener = new AdManager.InflateCallback() {
            @Override
            public void onInflated(View parent, AdTypeEnum adTypeEnum) {
                DebugLog.log("TabbarActivity | inflateListener | SUCC");
            }

            @Override
            public void onInflateFailed(View parent, AdTypeEnum adTypeEnum) {
                DebugLog.log("TabbarActivity | inflateListener | FAIL");
            }
        };

        AdManager.getInstance().inflate(this, AdScreenEnum.CALENDAR, adRootLayout, adViewLayout, adImageView, inflateListener);
    }

}
