package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import kr.dralaria.api.lists.PasswordApi;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.FindAccountEmailBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.WebViewLauncher;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Looks an account up by its e-mail: the server's password recovery answers with the address of
 * the account (and mails it a reset), or with nothing when there is none.
 */
public class FindAccountEmailActivity extends BaseActivity {

    private FindAccountEmailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_account_email);
        binding.setActivity(this);

        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.email, view -> finish());
        ThemeModel themeModel = getThemeModel();
        binding.rootLayout.setBackgroundColor(themeModel.getBarSection().getBarNavigationBackground());
        binding.scrollview.setBackgroundColor(themeModel.getBackground());
        binding.activityFindAccountEmailEdittext.setTextColor(themeModel.getViewSection().getViewListTextField());
        binding.activityFindAccountEmailNotFoundBottomLine.setBackgroundColor(themeModel.getViewSection().getViewListBorderBottom());
        binding.activityFindAccountEmailFoundLayout.setVisibility(View.GONE);
        binding.activityFindAccountEmailNotFoundLayout.setVisibility(View.GONE);

        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.FIND_ID_BY_EMAIL_AND_GROUP);
    }

    public void find(View view) {
        final String email = binding.activityFindAccountEmailEdittext.getText().toString().trim().replace(" ", "");
        if (email.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.please_enter_your_email));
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
                final boolean found = response != null && !response.isEmpty();
                binding.activityFindAccountEmailFoundLayout.setVisibility(found ? View.VISIBLE : View.GONE);
                binding.activityFindAccountEmailNotFoundLayout.setVisibility(found ? View.GONE : View.VISIBLE);
            }
        });
    }

    public void contactUs(View view) {
        WebViewLauncher.supportCenter(this, "0");
    }
}
