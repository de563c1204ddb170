package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityFindAccountBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.FindAccountResultEnum;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.SessionManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.models.FindAccountLoginResultModel;
import kr.dralaria.myduty.viewmodels.FindAccountViewModel;
import kr.dralaria.theme.models.ThemeModel;

/**
 * "Forgot my account": look the account up by e-mail, by name and groups, or through the Kakao or
 * Facebook login it was made with.
 */
public class FindAccountActivity extends BaseActivity {

    static final int REQUEST_FIND_ACCOUNT = 7100;

    private ActivityFindAccountBinding binding;
    private FindAccountViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_account);
        viewModel = new ViewModelProvider(this).get(FindAccountViewModel.class);
        binding.setActivity(this);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.cannot_login, view -> finish());
        ThemeModel themeModel = getThemeModel();
        binding.rootLayout.setBackgroundColor(themeModel.getBarSection().getBarNavigationBackground());
        binding.mainLayout.setBackgroundColor(themeModel.getBackground());

        viewModel.bindKakaoTalk();
        viewModel.bindFacebook(binding.activityFindAccountFacebookButton);
        viewModel.getLoginResult().observe(this, this::onLoginResult);

        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.FIND_ID);
    }

    @Override
    protected void onDestroy() {
        viewModel.unbindKakaoTalk();
        viewModel.unbindFacebook();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The account was found and confirmed: back to the login screen.
        if (requestCode == REQUEST_FIND_ACCOUNT && resultCode == RESULT_OK) {
            finish();
            return;
        }
        SessionManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    private void onLoginResult(FindAccountLoginResultModel resultModel) {
        if (resultModel.getResult() == FindAccountResultEnum.FOUND) {
            AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.FIND_ID_OPENLOGIN);
            Intent intent = new Intent(this, FindAccountOpenLoginDialogActivity.class);
            intent.putExtra(FindAccountOpenLoginDialogActivity.INTENT_EXTRA_SERIALIZED_USER, GsonProvider.getInstance().toJson(resultModel.getUser()));
            startActivityForResult(intent, REQUEST_FIND_ACCOUNT);
        } else if (resultModel.getResult() == FindAccountResultEnum.DOES_NOT_EXIST_ACCOUNT) {
            ToastUtils.showToast(this, getString(R.string.deleted_user));
        } else if (resultModel.getResult() == FindAccountResultEnum.KAKAO_FAIL) {
            ToastUtils.showToast(this, String.format("[ERROR:KAKAO LOGIN]\n%s", getString(R.string.cannot_login)));
        } else if (resultModel.getResult() == FindAccountResultEnum.KAKAO_INVALID_ID) {
            ToastUtils.showToast(this, String.format("[ERROR:INVALID KAKAO ID]\n%s", getString(R.string.cannot_login)));
        } else if (resultModel.getResult() == FindAccountResultEnum.FACEBOOK_FAIL) {
            ToastUtils.showToast(this, String.format("[ERROR:FB LOGIN]\n%s", getString(R.string.cannot_login)));
        }
    }

    public void findByEmail(View view) {
        startActivityForResult(new Intent(this, FindAccountEmailActivity.class), REQUEST_FIND_ACCOUNT);
    }

    public void findByNameAndGroup(View view) {
        startActivityForResult(new Intent(this, FindAccountNameAndGroupActivity.class), REQUEST_FIND_ACCOUNT);
    }
}
