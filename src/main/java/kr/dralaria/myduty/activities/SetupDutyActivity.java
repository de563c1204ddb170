package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.fragments.SettingDutyFragment;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.PermissionManager;

/**
 * Settings ▸ duty types: hosts the duty list of SettingDutyFragment under a toolbar.
 */
public class SetupDutyActivity extends BaseActivity {

    protected ViewGroup layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setup_duty);
        layout = findViewById(R.id.activity_setup_duty_layout);
        setup();

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_setup_duty_layout, new SettingDutyFragment())
                    .commit();
        }

        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.DUTY_LIST);
    }

    void setup() {
        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.setting_duty_title, this::onBackClicked);
        layout.setBackgroundColor(getThemeModel().getBackground());
        findViewById(R.id.activity_setup_duty_manage_textview).setOnClickListener(this::onManageClicked);
        ToggleButton autoVibrateModeToggle = findViewById(R.id.activity_setup_duty_auto_vibrate_mode_togglebutton);
        autoVibrateModeToggle.setChecked(getUserDataManager().getMyDutyModel().isAutoVibrateMode());
        autoVibrateModeToggle.setOnCheckedChangeListener(this::onAutoVibrateModeChanged);
    }

    // Settings ▸ Duty ▸ auto vibrate mode (as the settings search lists it): the ringer follows the duty's hours,
    // which needs the do-not-disturb access.
    private void onAutoVibrateModeChanged(CompoundButton button, boolean checked) {
        getUserDataManager().getMyDutyModel().setAutoVibrateMode(checked);
        getUserDataManager().saveMyDutyModel();
        if (checked && !PermissionManager.getInstance().isGrantNotificationPolicyAccess(this)) {
            PermissionManager.getInstance().requestGrantNotificationPolicyAccess(this, getString(R.string.setting_duty_auto_vibrate_mode_content));
        }
    }

    // Settings ▸ Duty ▸ Manage duty (as the settings search lists it): reorder and drawer.
    private void onManageClicked(View view) {
        startActivity(new Intent(this, ManageDutyActivity.class));
    }

    private void onBackClicked(View view) {
        finish();
    }
}
