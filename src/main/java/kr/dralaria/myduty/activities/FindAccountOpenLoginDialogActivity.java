package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityFindAccountOpenLoginDialogBinding;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.misc.ImageLoader;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Shows the account found through a Kakao or Facebook login (picture, name, groups); confirming
 * returns to the login screen to sign in with it.
 */
public class FindAccountOpenLoginDialogActivity extends BaseActivity {

    static final String INTENT_EXTRA_SERIALIZED_USER = "INTENT_EXTRA_SERIALIZED_USER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoTitleBar(true);
        super.onCreate(savedInstanceState);

        ActivityFindAccountOpenLoginDialogBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_find_account_open_login);
        binding.setActivity(this);

        UserModel user = GsonProvider.getInstance().fromJson(getIntent().getStringExtra(INTENT_EXTRA_SERIALIZED_USER), UserModel.class);
        ThemeModel themeModel = getThemeModel();
        binding.rootLayout.setBackgroundColor(themeModel.getBackground());
        binding.activityFindAccountOpenLoginNameTextview.setText(user.getName());
        binding.activityFindAccountOpenLoginNameTextview.setTextColor(themeModel.getViewSection().getViewListTitle());
        if (user.getProfileImageThumbnail() != null) {
            ImageLoader.loadImage(this, binding.activityFindAccountOpenLoginProfileImageview,
                    user.getProfileImageThumbnail().url, user.getProfileImageThumbnail().registTime);
        }

        if (user.getGroupList() != null) {
            for (GroupModel group : user.getGroupList()) {
                TextView groupTextView = new TextView(this);
                groupTextView.setText(group.name);
                groupTextView.setTextColor(themeModel.getViewSection().getViewListDetail());
                binding.activityFindAccountOpenLoginGroupListLayout.addView(groupTextView);
            }
        }
    }

    public void confirm(View view) {
        setResult(RESULT_OK);
        finish();
    }
}
