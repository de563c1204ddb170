/*
 * A confirmation dialog shown before the app exits. The caller opens it through show with request
 * 7744. Pressing done returns RESULT_CODE so the caller can close the app. Pressing cancel
 * finishes without setting a result, so the caller gets the platform default of RESULT_CANCELED.
 * The back key is swallowed, which leaves the two buttons as the only way out. The ad views are
 * bound in init, an ad is inflated on every onResume, and it is paused and resumed along with the
 * activity.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.CloseAppBinding;
import kr.dralaria.myduty.databinding.ViewAdSquareBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.theme.models.ThemeModel;

import app.theme.section.AlertSection;

public class CloseAppDialogActivity extends BaseActivity {
    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Constant
    //////////////////////////////////////////////////////////////////////////////////////////////////

    public static final int RESULT_CODE = 7745;

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Instance Variables
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private CloseAppBinding binding; // 뷰 바인딩

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Static Function
    //////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Activity 를 띄운다.
     *
     * @param activity 대상 Activity
     */
    public static void show(Activity activity) {
        // Intent 생성
        final Intent intent = new Intent(activity, CloseAppDialogActivity.class);
        // 7744 is the request code the calling activity receives in onActivityResult.
        activity.startActivityForResult(intent, 7744);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Override
    //////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 초기화
        setNoTitleBar(true);
        super.onCreate(savedInstanceState);

        // 뒤로 가기 무시
        final OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        };
        // Registering with this activity as the lifecycle owner limits the callback to this
        // screen's lifetime.
        this.getOnBackPressedDispatcher().addCallback(this, callback);

        // 뷰 설정
        binding = DataBindingUtil.setContentView(this, R.layout.activity_close_app);
        binding.setActivity(this);
        init();
    }

    @Override
    protected void onPause() {
        // The ad is paused before super.onPause, so it stops before the activity leaves the
        // foreground.
        AdManager.getInstance().pauseAd();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadAd runs on every resume, not only the first, so returning to this screen inflates
        // the ad again before resuming it.
        loadAd();
        AdManager.getInstance().resumeAd();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Private
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private void init() {
        // 앱 종료 이벤트
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.CLOSE_APP);

        // AdLayout binding
        final ViewAdSquareBinding adBinding = binding.adLayout;
        // The ad views are assigned here, before onResume calls loadAd and before applyTheme
        // passes adRootLayout to refreshAdLayout.
        this.adRootLayout = adBinding.viewAdRootLayout;
        this.adViewLayout = adBinding.viewAdViewLayout;
        this.adImageView = adBinding.viewAdImageview;

        // 테마 적용
        applyTheme();
    }

    private void applyTheme() {
        // Theme 호출
        final ThemeModel themeModel = getThemeModel();
        // The dialog's colours come from the theme's alert section, but the ad background comes
        // from the calendar section.
        final AlertSection alertSection = themeModel.getAlertSection();

        // Theme Color
        final int navigationBackgroundColor = alertSection.getAlertNavigationBackground();
        final int navigationTitleTextColor = alertSection.getAlertNavigationTitle();
        final int cancelTextColor = alertSection.getAlertButtonActionText();
        final int doneTextColor = alertSection.getAlertButtonActionTextEmphasis();
        final int buttonBackgroundColor = alertSection.getAlertButtonActionBackground();
        final int backgroundColor = alertSection.getAlertViewBackground();

        binding.rootLayout.setBackgroundColor(backgroundColor);

        binding.activityCloseAppTitle.setBackgroundColor(navigationBackgroundColor);
        binding.activityCloseAppTitle.setTextColor(navigationTitleTextColor);
        binding.activityCloseAppCancel.setTextColor(cancelTextColor);
        binding.activityCloseAppCancel.setBackgroundColor(buttonBackgroundColor);
        binding.activityCloseAppDone.setTextColor(doneTextColor);
        binding.activityCloseAppDone.setBackgroundColor(buttonBackgroundColor);

        final int adBackgroundColor = themeModel.getCalendarSection().getCalendarAddDutyBackground();
        // Recolours the ad container once at creation. Later loads in onResume do not repeat this
        // call.
        AdManager.getInstance().refreshAdLayout(this.adRootLayout, adBackgroundColor);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // OnClick
    //////////////////////////////////////////////////////////////////////////////////////////////////

    public void cancel(View view) {
        // Finishes without calling setResult, so the caller sees a cancelled result rather than
        // RESULT_CODE.
        finish();
    }

    public void done(View view) {
        // No Intent data is attached; only the code signals the confirmation.
        setResult(RESULT_CODE);
        finish();
    }

    /* 광고 관련 */
    protected ViewGroup adRootLayout;
    protected ViewGroup adViewLayout;
    protected ImageView adImageView;

    /**
     * 광고 뷰 inflate
     */
    private void loadAd() {
        final AdManager.InflateCallback inflateListener = new AdManager.InflateCallback() {
            @Override
            public void onInflated(View root, AdTypeEnum adType) {
                DebugLog.log("CloseAppDialogActivity | inflateListener | SUCC");
            }

            @Override
            public void onInflateFailed(View root, AdTypeEnum adType) {
                DebugLog.log("CloseAppDialogActivity | inflateListener | FAIL");
            }
        };

        // The ad slot is identified as CLOSE_APP. The callback only logs success or failure, and
        // the buttons work the same either way.
        AdManager.getInstance().inflate(this, AdScreenEnum.CLOSE_APP, this.adRootLayout, this.adViewLayout, this.adImageView, inflateListener);
    }

}
