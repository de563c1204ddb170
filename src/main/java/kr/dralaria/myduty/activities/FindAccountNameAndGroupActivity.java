package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.FindAccountNameAndGroupBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.misc.WebViewLauncher;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Looks an account up by the user's name and up to three group names. No automatic lookup exists
 * for this, so the request goes to the support centre.
 */
public class FindAccountNameAndGroupActivity extends BaseActivity {

    private FindAccountNameAndGroupBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_account_name_and_group);
        binding.setActivity(this);

        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.name, view -> finish());
        ThemeModel themeModel = getThemeModel();
        binding.rootLayout.setBackgroundColor(themeModel.getBarSection().getBarNavigationBackground());
        binding.scrollview.setBackgroundColor(themeModel.getBackground());
        binding.activityFindAccountNameAndGroupFoundLayout.setVisibility(View.GONE);
        binding.activityFindAccountNameAndGroupNotFoundLayout.setVisibility(View.GONE);

        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.FIND_ID_BY_EMAIL_AND_GROUP);
    }

    public void find(View view) {
        if (binding.activityFindAccountNameAndGroupNameEdittext.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.please_enter_name));
            return;
        }
        if (binding.activityFindAccountNameAndGroupFirstGroupEdittext.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.please_create_group));
            return;
        }
        contactUs(view);
    }

    public void contactUs(View view) {
        WebViewLauncher.supportCenter(this, "0");
    }
}
