/*
 * Shows the onboarding pages in a view pager with a circle indicator, themed from the current
 * theme. Back presses are swallowed while this screen is active. In debug builds a skip button
 * marks onboarding as done in shared preferences, posts EVENT_AFTER_ONBOARDING on EventBus and
 * finishes. setupViewPager must run before applyTheme, because applyTheme colours the pager that
 * setupViewPager looks up.
 */
package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.ColorInt;

import de.greenrobot.event.EventBus;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.adapters.OnboardingPagerAdapter;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.OnboardingEnum;
import kr.dralaria.myduty.helpers.DebugMenu;
import kr.dralaria.myduty.helpers.SharedPrefs;
import kr.dralaria.myduty.helpers.InsetsHelper;
import kr.dralaria.myduty.misc.RzViewPager;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.theme.models.ThemeModel;

import me.relex.circleindicator.CircleIndicator;

/**
 * 온보딩 화면
 */
public class OnboardingActivity extends BaseActivity {

    // PREFRENCE KEY
    public static final String PREFERENCE_ONBOARDING = "PREFERENCE_ONBOARDING";

    /*****************************************************************
     * Activity Override Method
     *****************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An enabled callback with an empty body makes the back button do nothing while this
        // activity is in the foreground.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // disable back button
            }
        });

        // LAYOUT
        this.setContentView(R.layout.activity_onboarding);
        
        // INITIALIZE
        this.setupViewPager();

        // THEME
        this.applyTheme();
    }

    /*****************************************************************
     * Class Method
     *****************************************************************/
    private void applyTheme() {
        // The root layout gets the navigation-bar colour and the pager the theme background, so
        // parts of the root not covered by the pager show the bar colour.
        ThemeModel themeModel = getThemeModel();

        // ACTION BAR
        @ColorInt int barColor = themeModel.getBarSection().getBarNavigationBackground();

        View rootLayout =  this.findViewById(R.id.root_layout);
        rootLayout.setBackgroundColor(barColor);

        // BACKGROUND
        @ColorInt int background = themeModel.getBackground();
        // viewPager is assigned in setupViewPager; calling this earlier would use a null field.
        this.viewPager.setBackgroundColor(background);
    }

    /** CIRCLE INDICATOR */
    protected CircleIndicator indicator;

    /** VIEW-PAGER */
    protected RzViewPager viewPager;

    private void setupViewPager() {
        // BUILD MODE
        if (DebugMenu.isDebugVersion()) {
            // The skip button is made visible and wired only in debug builds.
            View skipView = this.findViewById(R.id.activity_onboarding_skip);
            skipView.setVisibility(View.VISIBLE);
            skipView.setOnClickListener(view -> onSkipClicked(view));
        }

        // VIEW-PAGER
        this.viewPager = (RzViewPager) this.findViewById(R.id.activity_onboarding_viewpager);
        this.indicator = (CircleIndicator) this.findViewById(R.id.activity_onboarding_indicator);

        OnboardingPagerAdapter viewPagerAdapter = new OnboardingPagerAdapter(this);

        // Sets the offscreen limit to the number of OnboardingEnum entries, so up to that many
        // pages on each side stay alive.
        this.viewPager.setOffscreenPageLimit(OnboardingEnum.getEntries().size());
        this.viewPager.setAdapter(viewPagerAdapter);

        // INDICATOR
        this.indicator.setViewPager(viewPager);

        // BOTTOM NAVIGATION INSET 설정
        InsetsHelper.apply(this, R.id.root_layout, R.id.nav_inset);
    }

    /**
     * Onboarding | SKIP BUTTON
     * @param view
     */
    private void onSkipClicked(View view) {

        // Preference
        SharedPrefs.put(PREFERENCE_ONBOARDING, true);

        // 메세지 전송
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_AFTER_ONBOARDING, null));

        // Finishes only after the preference is saved and the event is posted, so listeners can
        // act on the finished onboarding.
        finish();
    }
}
