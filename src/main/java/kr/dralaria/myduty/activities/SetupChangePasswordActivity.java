package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import kr.dralaria.api.lists.PasswordApi;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivitySetupChangePasswordBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.views.RegisterEmailFieldView;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Settings ▸ profile ▸ password: the current password, the new one and the new one again.
 */
public class SetupChangePasswordActivity extends BaseActivity {

    private ActivitySetupChangePasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setup_change_password);
        binding.setActivity(this);

        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.change_password, this::onBackClicked);

        ThemeModel themeModel = getThemeModel();
        binding.rootLayout.setBackgroundColor(themeModel.getBarSection().getBarNavigationBackground());
        binding.mainLayout.setBackgroundColor(themeModel.getBackground());
        for (RegisterEmailFieldView field : new RegisterEmailFieldView[]{binding.activitySetupChangePasswordCurrentFieldView,
                binding.activitySetupChangePasswordChangeFieldView, binding.activitySetupChangePasswordRepeatFieldView}) {
            field.setHintAndPasswordMode(R.string.please_enter_password, true);
            field.setLabelTextColor(themeModel.getViewSection().getViewListTitle());
            field.setContentTextColor(themeModel.getViewSection().getViewListTextPlaceholder(), themeModel.getViewSection().getViewListTextField());
            field.setBottomLine(themeModel.getViewSection().getViewListBorderBottom());
        }

        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.CHANGE_PASSWORD);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            changePassword();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void changePassword() {
        final String current = binding.activitySetupChangePasswordCurrentFieldView.getText();
        final String change = binding.activitySetupChangePasswordChangeFieldView.getText();
        final String repeat = binding.activitySetupChangePasswordRepeatFieldView.getText();

        if (current.isEmpty() || change.isEmpty() || !change.equals(repeat)) {
            ToastUtils.showToast(this, getString(R.string.please_enter_password));
            return;
        }

        PasswordApi.requestChange(getUserModel().getUserId(), current, change, new ApiCallback<UserModel>() {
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
                finish();
            }
        });
    }
}
