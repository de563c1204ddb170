/*
 * Runs a lock screen that, each time it resumes, either lets the user straight through or asks for
 * biometric authentication through Goldfinger. Every way through unlock() posts
 * EVENT_UNLOCK_APPLOCK on the default EventBus and finishes the activity. onResume first repaints
 * the screen from the current theme, then may override the intro with a birthday image or a
 * season-event animation. Back presses are swallowed, and tapping the root view shows the prompt
 * again. onPause cancels any pending prompt, and the next onResume starts a new one.
 */
package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import co.infinum.goldfinger.Goldfinger;

import com.airbnb.lottie.LottieAnimationView;

import de.greenrobot.event.EventBus;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.MyDuty;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.SplashIntroEnum;
import kr.dralaria.myduty.helpers.AppLockHelper;
import kr.dralaria.myduty.helpers.BirthdayHelper;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.SplashEventHelper;
import kr.dralaria.myduty.helpers.SplashIntroHelper;
import kr.dralaria.myduty.helpers.StatusBarHelper;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.ImageViewLoader;
import kr.dralaria.myduty.misc.StartupTracer;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.SplashEventModel;
import kr.dralaria.theme.enums.ThemeEnum;
import kr.dralaria.theme.managers.ThemeManager;
import kr.dralaria.theme.models.ThemeModel;

public class AppLockActivity extends AppCompatActivity {

    /**
     * Boolean intent extra that only counts in debug builds: then onResume skips every lock check
     * and a root tap finishes the screen instead of prompting.
     */
    public static final String EXTRA_JUST_VIEW = "EXTRA_JUST_VIEW";

    /**
     * Built in init(), called from onCreate, so it already exists when onResume and onPause use
     * it.
     */
    private Goldfinger biometricManager;

    private LottieAnimationView introView;
    /**
     * Assigned only inside the onResume condition, and only in debug builds; otherwise it stays
     * false.
     */
    private boolean justViewExtra = false;

    // region 화면 동작 상태 처리

    private void authenticate() {
        final Goldfinger.PromptParams prompt = new Goldfinger.PromptParams.Builder(this)
                .title("MYDUTY")
                .description("")
                .subtitle("")
                .negativeButtonText(R.string.cancel)
                .build();
        // Only a SUCCESS result unlocks; other results and errors are just logged and the lock
        // screen stays, so a tap on the root can retry.
        biometricManager.authenticate(prompt, new Goldfinger.Callback() {

            @Override
            public void onResult(@NonNull Goldfinger.Result result) {
                DebugLog.log("AppLockActivity | onResult | type : " + result.type().name() + ", name : " + result.reason().name());

                if (result.type() == Goldfinger.Type.SUCCESS) {
                    unlock();
                }
            }

            @Override
            public void onError(@NonNull Exception exception) {
                DebugLog.log("AppLockActivity | onError | " + exception.toString());
            }
        });
    }

    /**
     * Reached on successful authentication, and from onResume when the lock is disabled or
     * biometrics are unavailable; the event carries no payload.
     */
    private void unlock() {
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_UNLOCK_APPLOCK, null));
        finish();

        StartupTracer.step("AppLockActivity.unlock");
    }

    private void applyTheme() {
        ThemeEnum themeEnum = UserDataManager.getInstance().getThemeEnum();
        ThemeModel themeModel = ThemeManager.getInstance().getTheme(this, themeEnum);

        int backgroundColor = themeModel.getThemeBackground();
        View rootLayout = findViewById(R.id.root_layout);
        rootLayout.setBackgroundColor(backgroundColor);

        int intro = themeModel.getImageSection().getThemeImage().getThemeIntro();
        // A zero resource id means the theme has no intro image, so whatever the view already
        // shows is kept.
        if (intro != 0) {
            introView.setImageResource(intro);
        }

        int setup = themeModel.getViewSection().getViewListTitle();
        ImageView lockImageView = (ImageView) findViewById(R.id.activity_applock_lock_imageview);
        // The lock icon comes from a raw resource, with the theme's view list title value passed
        // alongside it.
        ImageViewLoader.setImage(lockImageView, R.raw.setup_i_lock, setup);
    }

    // endregion

    // region 화면 표시 처리

    private void onRootClick(View view) {
        // In a debug build opened with EXTRA_JUST_VIEW a tap just closes the screen; in every
        // other case it starts authentication again.
        if (DebugMenu.isDebugVersion() && this.justViewExtra) {
            finish();
        } else {
            authenticate();
        }
    }

    private void init() {
        introView = (LottieAnimationView) findViewById(R.id.activity_applock_intro_view);

        findViewById(R.id.root_layout).setOnClickListener(this::onRootClick);

        this.biometricManager = new Goldfinger.Builder(this).build();
    }

    // endregion

    // region 화면 표시 처리

    private void showBirthdayIntro() {
        if (!BirthdayHelper.todayMyBirthday()) {
            return;
        }

        introView.setImageResource(R.drawable.birthday_intro);
    }


    /**
     * Called after applyTheme in onResume, so a birthday image or season event replaces the
     * theme's intro; the view is made visible whichever condition applies.
     */
    private void applySplashIntro() {
        SplashIntroEnum condition = SplashIntroHelper.getCondition();

        if (condition == SplashIntroEnum.BIRTHDAY) {
            showBirthdayIntro();
        } else if (condition == SplashIntroEnum.SEASON_EVENT) {
            applySeasonEvent();
        }
        introView.setVisibility(View.VISIBLE);
    }

    private void applySeasonEvent() {
        // Three guards keep the theme look: events disabled, no event model, or a premium theme
        // with an event not allowed for premium.
        if (!SplashEventHelper.isEnable()) {
            return;
        }

        SplashEventModel model = SplashEventHelper.getModel();
        if (model == null) {
            return;
        }

        boolean isPremiumTheme = UserDataManager.getInstance().getMyDutyModel().getSetupScreenModel().getThemeEnum().getPremiumTheme();
        if (isPremiumTheme && !model.getWithPremium()) {
            return;
        }

        int color = model.getBackgroundColor();
        View rootLayout = findViewById(R.id.root_layout);
        rootLayout.setBackgroundColor(color);
        // Resource 0 clears the theme's static intro image before the Lottie asset is loaded.
        introView.setImageResource(0);

        String asset = model.getAssetName();
        introView.setAnimation(asset);
        // Progress 1 jumps to the animation's last frame without playing it.
        introView.setProgress(1);
    }

    private void applyStatusBarTheme() {
        Window window = this.getWindow();
        if (window == null) {
            return;
        }

        ThemeEnum selectedTheme = UserDataManager.getInstance().getThemeEnum();
        ThemeModel theme = ThemeManager.getInstance().getTheme(this, selectedTheme);

        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.getDecorView());
        // Status bar icons turn dark or light per theme; the bar color comes from the theme's
        // navigation background.
        windowInsetsControllerCompat.setAppearanceLightStatusBars(theme.isLightStatusBarMode());

        StatusBarHelper.setColor(this, theme.getBarSection().getBarNavigationBackground());
    }

    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.log("AppLockActivity | show!");
        StartupTracer.step("AppLockActivity.onCreate.start");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock);

        // 뒤로 가기로 잠금 화면을 벗어나지 못하게 한다.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        });

        // Must follow setContentView, since init looks up views in the inflated layout.
        init();

        StartupTracer.step("AppLockActivity.onCreate.end");
    }

    @Override
    protected void onPause() {
        // Cancels any open prompt while the screen is paused; onResume calls authenticate() again
        // when needed.
        biometricManager.cancel();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppLockHelper.setAppState(AppLockHelper.AppState.FOREGROUND);
        // User data is opened before applyTheme, applyStatusBarTheme and applySplashIntro read the
        // theme from UserDataManager.
        MyDuty.openUserDataManager();
        applyTheme();
        applyStatusBarTheme();
        applySplashIntro();

        // The assignment sits after &&, so in release builds it never runs and justViewExtra stays
        // false.
        if (DebugMenu.isDebugVersion() && (this.justViewExtra = getIntent().getBooleanExtra(EXTRA_JUST_VIEW, false))) {
            return;
        }

        boolean hasEnabled = AppLockHelper.hasEnabled();
        DebugLog.log("AppLockActivity | hasEnabled : " + hasEnabled);
        // With the app lock turned off the screen closes at once, firing the same unlock event.
        if (!hasEnabled) {
            unlock();
            return;
        }

        boolean canAuthenticate = this.biometricManager.canAuthenticate();
        DebugLog.log("AppLockActivity | canAuthenticate : " + canAuthenticate);
        // A device that cannot authenticate is let through rather than held at the lock screen.
        if (!canAuthenticate) {
            unlock();
            return;
        }


        authenticate();
    }

}
