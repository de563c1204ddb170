package kr.dralaria.myduty.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import java.util.List;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivitySetupHamsterBinding;
import kr.dralaria.myduty.databinding.ViewAdBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.HamsterDefaultImageEnum;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.misc.CircleImageView;
import kr.dralaria.myduty.misc.ImageLoader;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Settings ▸ hamsters: the member profiles this account keeps for people without the app. A row
 * opens the profile to edit; "add" creates a new one.
 */
public class SetupHamsterActivity extends BaseActivity {

    private ActivitySetupHamsterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setup_hamster);
        binding.setActivity(this);

        setupToolbar((Toolbar) findViewById(R.id.toolbar), R.string.hamster, view -> finish());
        ThemeModel themeModel = getThemeModel();
        binding.rootLayout.setBackgroundColor(themeModel.getBarSection().getBarNavigationBackground());
        binding.activitySetupHamsterScrollview.setBackgroundColor(themeModel.getBackground());
        binding.activitySetupHamsterAddRandom.setTextColor(themeModel.getControlSection().getControlButtonActionTextEmphasis());
        binding.activitySetupHamsterAddRandom.setBackgroundColor(themeModel.getControlSection().getControlButtonActionBackground());
        binding.activitySetupHamsterAddRandom.setOnClickListener(view ->
                startActivity(new Intent(this, SetupCreateHamsterActivity.class)));

        loadAd();
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.HAMSTER);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Profiles added or edited meanwhile show up.
        showHamsters();
    }

    private void showHamsters() {
        LinearLayout listLayout = binding.activitySetupHamsterListLayout;
        listLayout.removeAllViews();

        List<UserModel> hamsters = getUserModel().getHamsters();
        if (hamsters == null) {
            return;
        }

        ThemeModel themeModel = getThemeModel();
        final int size = (int) getResources().getDimension(R.dimen.padding_50);
        for (final UserModel hamster : hamsters) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);

            CircleImageView imageView = new CircleImageView(this);
            row.addView(imageView, new LinearLayout.LayoutParams(size, size));
            showHamsterImage(imageView, hamster);

            TextView nameView = new TextView(this);
            nameView.setText(hamster.getName());
            nameView.setTextColor(themeModel.getViewSection().getViewListTitle());
            nameView.setPadding(size / 4, 0, 0, 0);
            row.addView(nameView);

            row.setOnClickListener(view -> {
                Intent intent = new Intent(this, SetupCreateHamsterActivity.class);
                intent.putExtra(SetupCreateHamsterActivity.INTENT_EXTRA_HAMSTER_ID, hamster.getUserId());
                startActivity(intent);
            });
            listLayout.addView(row);
        }
    }

    /**
     * A bundled picture when the profile uses one, else the uploaded photo.
     */
    static void showHamsterImage(CircleImageView imageView, UserModel hamster) {
        if (hamster.getProfileImageThumbnail() == null) {
            imageView.setImageResource(HamsterDefaultImageEnum.HAMSTER_01.getImageResourceId());
            return;
        }
        String url = hamster.getProfileImageThumbnail().url;
        String[] parts = url == null ? new String[]{""} : url.split("[/]");
        HamsterDefaultImageEnum defaultImage = HamsterDefaultImageEnum.getHamsterDefaultImageEnumByFilename(parts[parts.length - 1]);
        if (defaultImage != null) {
            imageView.setImageResource(defaultImage.getImageResourceId());
        } else {
            ImageLoader.loadImage(imageView.getContext(), imageView, url, hamster.getProfileImageThumbnail().registTime);
        }
    }

    private void loadAd() {
        ViewAdBinding ad = binding.adLayout;
        AdManager.getInstance().refreshAdLayout(ad.viewAdRootLayout, getThemeModel().getCalendarSection().getCalendarAddDutyBackground());
        AdManager.getInstance().inflate(this, AdScreenEnum.SETTINGS_BOTTOM, ad.viewAdRootLayout, ad.viewAdViewLayout, ad.viewAdImageview, new AdManager.InflateCallback() {
            @Override
            public void onInflated(View view, AdTypeEnum adType) {
                DebugLog.log("SetupHamsterActivity | setAd | SUCC");
            }

            @Override
            public void onInflateFailed(View view, AdTypeEnum adType) {
                DebugLog.log("SetupHamsterActivity | setAd | FAIL");
            }
        });
    }
}
