package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.SetupAlarmBinding;
import kr.dralaria.myduty.databinding.ViewAdBinding;
import kr.dralaria.myduty.fragments.AlarmFragment;
import kr.dralaria.myduty.managers.AdManager;

/**
 * Settings ▸ duty alarms: hosts AlarmFragment under a toolbar, with an ad below.
 */
public class SetupAlarmActivity extends BaseActivity {

    private SetupAlarmBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setup_alarm);
        binding.setActivity(this);

        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.alarm, this::onBackClicked);
        binding.activitySetupAlarmLayout.setBackgroundColor(getThemeModel().getBackground());

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_setup_alarm_fragment_layout, new AlarmFragment())
                    .commit();
        }

        loadAd();
    }

    private void loadAd() {
        ViewAdBinding ad = binding.adLayout;
        AdManager.getInstance().refreshAdLayout(ad.viewAdRootLayout, getThemeModel().getCalendarSection().getCalendarAddDutyBackground());
        AdManager.getInstance().inflate(this, AdScreenEnum.SETTINGS_ALARM, ad.viewAdRootLayout, ad.viewAdViewLayout, ad.viewAdImageview, new AdManager.InflateCallback() {
            @Override
            public void onInflated(View view, AdTypeEnum adType) {
                DebugLog.log("SetupAlarmActivity | setAd | SUCC");
            }

            @Override
            public void onInflateFailed(View view, AdTypeEnum adType) {
                DebugLog.log("SetupAlarmActivity | setAd | FAIL");
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }
}
