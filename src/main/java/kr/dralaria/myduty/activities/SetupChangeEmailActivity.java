package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import de.greenrobot.event.EventBus;

import kr.dralaria.api.lists.EmailApi;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.SetupChangeEmailBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Settings ▸ profile ▸ e-mail: changes the account's e-mail; the profile screen hears of the new
 * address through EVENT_AFTER_CHANGE_EMAIL.
 */
public class SetupChangeEmailActivity extends BaseActivity {

    private SetupChangeEmailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setup_change_email);
        binding.setActivity(this);

        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.email, this::onBackClicked);

        ThemeModel themeModel = getThemeModel();
        binding.rootLayout.setBackgroundColor(themeModel.getBarSection().getBarNavigationBackground());
        binding.mainLayout.setBackgroundColor(themeModel.getBackground());
        binding.activitySetupChangeEmailFieldView.setHintAndPasswordMode(R.string.please_enter_your_email, false);
        binding.activitySetupChangeEmailFieldView.setText(getUserModel().getEmail());
        binding.activitySetupChangeEmailFieldView.setLabelTextColor(themeModel.getViewSection().getViewListTitle());
        binding.activitySetupChangeEmailFieldView.setContentTextColor(themeModel.getViewSection().getViewListTextPlaceholder(), themeModel.getViewSection().getViewListTextField());
        binding.activitySetupChangeEmailFieldView.setBottomLine(themeModel.getViewSection().getViewListBorderBottom());

        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.CHANGE_EMAIL);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            changeEmail();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void changeEmail() {
        final String email = binding.activitySetupChangeEmailFieldView.getText().trim().replace(" ", "");
        if (email.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.please_enter_your_email));
            return;
        }
        if (!email.contains("@")) {
            ToastUtils.showToast(this, getString(R.string.please_check_email));
            return;
        }

        EmailApi.change(getUserModel().getUserId(), email, new ApiCallback<UserModel>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public boolean isUseNetworkDialog() {
                return true;
            }

            @Override
            public void onDeliverResponse(UserModel response) {
                if (response == null) {
                    return;
                }
                // Kept on the phone here too: the profile screen that receives the event is not open
                // when this screen comes from the settings search.
                getUserModel().setEmail(email);
                getUserDataManager().save();
                EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_AFTER_CHANGE_EMAIL, email));
                finish();
            }
        });
    }
}
