package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import kr.dralaria.api.lists.PasswordApi;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityFindPasswordBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Asks the server to mail a password reset to the e-mail address the user types.
 */
public class FindPasswordActivity extends BaseActivity {

    private ActivityFindPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_password);
        binding.setActivity(this);

        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.forgot_password, this::onBackClicked);

        ThemeModel themeModel = getThemeModel();
        binding.rootLayout.setBackgroundColor(themeModel.getBarSection().getBarNavigationBackground());
        binding.mainLayout.setBackgroundColor(themeModel.getBackground());
        binding.activityFindPasswordEmailEdittext.setTextColor(themeModel.getViewSection().getViewListTextField());
        binding.activityFindPasswordEmailEdittext.setHintTextColor(themeModel.getViewSection().getViewListTextPlaceholder());
        binding.activityFindPasswordEmailBottomLine.setBackgroundColor(themeModel.getViewSection().getViewListBorderBottom());
        binding.activityFindPasswordNotificationTextview.setTextColor(themeModel.getViewSection().getViewFontSub());
        binding.activityFindPasswordNotificationBottomLine.setBackgroundColor(themeModel.getViewSection().getViewListBorderBottom());

        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.FIND_PASSWORD);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            requestRecovery();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void requestRecovery() {
        final String email = binding.activityFindPasswordEmailEdittext.getText().toString().trim().replace(" ", "");
        if (email.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.please_enter_your_email));
            return;
        }
        if (!email.contains("@")) {
            ToastUtils.showToast(this, getString(R.string.please_check_email));
            return;
        }

        PasswordApi.requestRecovery(email, new ApiCallback<String>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public boolean isUseNetworkDialog() {
                return true;
            }

            @Override
            public void onDeliverResponse(String response) {
                if (response == null) {
                    return;
                }
                // The reset mail is on its way: the user is sent to the mailbox.
                ToastUtils.showToast(FindPasswordActivity.this, getString(R.string.please_check_email));
                finish();
            }
        });
    }
}
