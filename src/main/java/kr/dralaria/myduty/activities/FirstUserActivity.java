package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import kr.dralaria.api.models.HappyDayModel;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityFirstUserBinding;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.FirstUserEnum;
import kr.dralaria.myduty.fragments.SettingDutyFragment;
import kr.dralaria.myduty.fragments.SettingHappyDayFragment;
import kr.dralaria.myduty.fragments.SetupCompleteFragment;
import kr.dralaria.myduty.models.EventBusModel;

/**
 * First-run setup after sign-up or login: vacation days, duty types, then the start page. The
 * pages change only through the toolbar (swiping is off); the last page finishes the setup.
 */
public class FirstUserActivity extends BaseActivity {

    private ActivityFirstUserBinding binding;
    private Toolbar toolbar;

    /* 휴가 정보 (SettingHappyDayFragment 가 전달, SetupCompleteFragment 가 저장) */
    private String happyDaysStartMonth;
    private String happyDaysEndMonth;
    private Map<Integer, HappyDayModel> happyDayModelMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_first_user);
        binding.setActivity(this);

        // Opened after sign-up the screens before it are still open; after a login the login
        // screen has already closed them.
        if (!getIntent().getBooleanExtra("afterLogin", false)) {
            EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CLOSE_ACTIVITIES_BEFORE_FIRST_USER_STEP, null));
        }

        toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, FirstUserEnum.SETTING_HAPPYDAY.getName(this), false, this::onToolbarClick);

        binding.activityFirstUserViewpager.setAdapter(new FirstUserPagerAdapter(getSupportFragmentManager()));
        binding.activityFirstUserViewpager.setOffscreenPageLimit(FirstUserEnum.INDEX_COUNT);
        binding.activityFirstUserViewpager.setDisablePage();
        binding.activityFirstUserIndicator.setViewPager(binding.activityFirstUserViewpager);

        binding.rootLayout.setBackgroundColor(getThemeModel().getBackground());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The last page has its own start button.
        if (getCurrentIndex() < FirstUserEnum.INDEX_SETTING_MENU_SETTING_INFO) {
            getMenuInflater().inflate(R.menu.menu_done, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            movePage(getCurrentIndex() + 1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (getCurrentIndex() > 0) {
            movePage(getCurrentIndex() - 1);
            return;
        }
        super.onBackPressed();
    }

    private void onToolbarClick(View view) {
        if (view.getId() == R.id.toolbar_back_button) {
            onBackPressed();
        }
    }

    private int getCurrentIndex() {
        return binding.activityFirstUserViewpager.getCurrentItem();
    }

    private void movePage(int index) {
        binding.activityFirstUserViewpager.setCurrentItem(index);
        toolbar.findViewById(R.id.toolbar_back_button).setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
        invalidateOptionsMenu();
    }

    /**
     * Sets the toolbar title; each page sets its own when it appears.
     */
    public void setToolBarTitle(String title) {
        ((android.widget.TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
    }

    public String getHappyDaysStartMonth() {
        return happyDaysStartMonth;
    }

    public String getHappyDaysEndMonth() {
        return happyDaysEndMonth;
    }

    public void setHappyDayStartAndEndMonth(String startMonth, String endMonth) {
        this.happyDaysStartMonth = startMonth;
        this.happyDaysEndMonth = endMonth;
    }

    public Map<Integer, HappyDayModel> getHappyDayModelMap() {
        return happyDayModelMap;
    }

    public void setHappyDayModelMap(Map<Integer, HappyDayModel> happyDayModelMap) {
        this.happyDayModelMap = happyDayModelMap;
    }

    /**
     * The three setup pages in FirstUserEnum order.
     */
    private static class FirstUserPagerAdapter extends FragmentPagerAdapter {

        FirstUserPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return FirstUserEnum.INDEX_COUNT;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case FirstUserEnum.INDEX_SETTING_HAPPYDAY:
                    return new SettingHappyDayFragment();
                case FirstUserEnum.INDEX_SETTING_DUTY:
                    return new SettingDutyFragment();
                default:
                    return new SetupCompleteFragment();
            }
        }
    }
}
