/*
 * Shows the vacation-day settings by placing a SettingHappyDayFragment in the screen's container,
 * and writes the fragment's values back to the current user when the screen finishes. onCreate
 * binds the layout, wires the toolbar so back calls finish, colours the root from the theme, adds
 * the fragment and loads the bottom ad. saveHappyDays is called from finish: it copies the start
 * and end months and one HappyDayModel per HappyDayYearEnum value into the UserModel, then asks
 * the user data manager to send the update.
 */
package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.enums.HappyDayYearEnum;
import kr.dralaria.api.models.HappyDayModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.SetupHappyDayBinding;
import kr.dralaria.myduty.databinding.ViewAdBinding;
import kr.dralaria.myduty.fragments.SettingHappyDayFragment;
import kr.dralaria.myduty.managers.AdManager;

/**
 * Settings ▸ vacation days: hosts SettingHappyDayFragment; the period and the yearly totals the
 * user entered are stored and sent when the screen closes.
 */
public class SetupHappyDayActivity extends BaseActivity {

    private SetupHappyDayBinding binding;
    private SettingHappyDayFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setup_happyday);
        // Gives the layout's expressions a reference to this activity.
        binding.setActivity(this);

        // The back handler only calls finish, so pressing it goes through the save in finish.
        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.setting_happyday_title, this::onBackClicked);
        binding.rootLayout.setBackgroundColor(getThemeModel().getBackground());

        fragment = new SettingHappyDayFragment();
        // The fragment is configured with false before it is committed.
        fragment.setFirstUserMode(false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_setup_happyday_fragment_layout, fragment)
                .commit();

        loadAd();
    }

    @Override
    public void finish() {
        // Saving runs before super.finish, so the user model is updated while the fragment is
        // still available; a close that does not go through finish does not save.
        saveHappyDays();
        super.finish();
    }

    /**
     * Copies the fragment's period and yearly totals into the user and sends them.
     */
    private void saveHappyDays() {
        Map<Integer, HappyDayModel> map = fragment.getHappyDayModelMap();
        // With a null map nothing is written and no request is sent, so the user's stored months
        // and list stay unchanged.
        if (map == null) {
            return;
        }

        UserModel userModel = getUserModel();
        userModel.setHappyDaysStartMonth(fragment.getHappyDaysStartMonth());
        userModel.setHappyDaysEndMonth(fragment.getHappyDaysEndMonth());

        List<HappyDayModel> happyDayList = new ArrayList<>();
        // The list follows the declaration order of HappyDayYearEnum, one entry per constant; a
        // year missing from the map adds null at that position instead of shortening the list.
        for (HappyDayYearEnum happyDayYearEnum : HappyDayYearEnum.values()) {
            happyDayList.add(map.get(happyDayYearEnum.getYear()));
        }
        userModel.setHappyDayList(happyDayList);

        // The request takes no arguments and runs only after all three setters above have updated
        // the user model.
        getUserDataManager().requestUpdateHappyDay();
    }

    private void loadAd() {
        ViewAdBinding ad = binding.adLayout;
        // The ad area is first coloured with the theme's calendar add-duty background, then the
        // settings-bottom ad is inflated into it; both callbacks only log the outcome.
        AdManager.getInstance().refreshAdLayout(ad.viewAdRootLayout, getThemeModel().getCalendarSection().getCalendarAddDutyBackground());
        AdManager.getInstance().inflate(this, AdScreenEnum.SETTINGS_BOTTOM, ad.viewAdRootLayout, ad.viewAdViewLayout, ad.viewAdImageview, new AdManager.InflateCallback() {
            @Override
            public void onInflated(View view, AdTypeEnum adType) {
                DebugLog.log("SetupHappyDayActivity | setAd | SUCC");
            }

            @Override
            public void onInflateFailed(View view, AdTypeEnum adType) {
                DebugLog.log("SetupHappyDayActivity | setAd | FAIL");
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }
}
