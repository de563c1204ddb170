/*
 * Dialog-style screen offering three actions: share a screenshot, share a link optionally tied to
 * the selected group, or delete the shared link. init collects views from the binding, hides the
 * group option when there is no usable selected group, and applies the theme. Screenshot sharing
 * needs permission: without it the permission is requested, and onRequestPermissionsResult resumes
 * the share once it is granted. The screenshot itself is started elsewhere through an EventBus
 * message posted just before the dialog finishes. The bottom ad is loaded and resumed in onResume
 * and paused in onPause.
 */
package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import de.greenrobot.event.EventBus;

import app.theme.image.ButtonImage;
import app.theme.section.AlertSection;
import app.theme.section.ImageSection;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityShareBinding;
import kr.dralaria.myduty.databinding.ViewAdSquareBinding;
import kr.dralaria.myduty.enums.AnalyticsItemEnum;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.helpers.ShareHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.AnalyticsManager;
import kr.dralaria.myduty.managers.PermissionManager;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.theme.models.ThemeModel;

public class ShareDialogActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private ActivityShareBinding binding;

    // Group
    private ViewGroup groupLayout;
    /**
     * Its checked state decides whether shareLinkToGroup sends the selected group or "0".
     */
    private ToggleButton groupToggle;
    private TextView groupTextView;

    // Ad Layout
    private ViewGroup adRootLayout;
    private ViewGroup adViewLayout;
    private ImageView adImageView;

    ///////////////////////////////////////
    // Initial Method
    ///////////////////////////////////////
    private void init() {
        //Layout Init
        groupLayout = binding.activityShareGroupLayout;
        groupToggle = binding.activityShareGroupTogglebutton;
        groupTextView = binding.activityShareGroupTextview;

        // Ad Layout
        ViewAdSquareBinding adBinding = binding.adLayout;
        adRootLayout = adBinding.viewAdRootLayout;
        adViewLayout = adBinding.viewAdViewLayout;
        adImageView = adBinding.viewAdImageview;

        // TitleBar Layout
        binding.titlebarLayout.setTitle(resources.getString(R.string.share_title));
        binding.titlebarLayout.setCloseOnClickListener(this::onCloseClicked);

        // Group Setting
        groupToggle.setOnCheckedChangeListener(this);
        // setChecked(false) triggers onCheckedChanged only if the state changes; applyTheme sets
        // the off image either way.
        groupToggle.setChecked(false);

        String selectedGroupId = getMyDutyModel().getSelectedGroupId();
        // isEmpty() is called directly, so the selected group id is expected to be non-null, with
        // an empty string meaning no group.
        if (selectedGroupId.isEmpty()) {
            groupLayout.setVisibility(View.GONE);
        } else {
            GroupModel groupModel = getUserModel().getGroupModel(selectedGroupId);
            // When the group is missing or has no name the whole row is hidden, so the toggle
            // cannot be checked.
            if ((groupModel == null || (groupModel != null && groupModel.name == null))) {
                groupLayout.setVisibility(View.GONE);
            } else {
                groupTextView.setText(String.format(getString(R.string.share_include_group_member), groupModel.name));
            }
        }

        // Character
        binding.characterLayout.viewDialogCharacterLayout.setVisibility(View.GONE);

        // Theme Setting
        applyTheme();
    }

    ///////////////////////////////////////
    // Utility Method
    ///////////////////////////////////////
    private void deleteShareLink() {
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.DELETE_SHARE_LINK);

        ShareHelper.deleteLink(this);
    }

    private void applyTheme() {
        final ThemeModel theme = getThemeModel();
        final ImageSection imageSection = theme.getImageSection();
        final AlertSection alertSection = theme.getAlertSection();

        // 계산 편의성을 위한 Color 추출
        final int navigationColor = alertSection.getAlertNavigationBackground();
        final int navigationTitleColor = alertSection.getAlertNavigationTitle();
        final int viewTitleColor = alertSection.getAlertViewTitle();
        final int viewDisableColor = alertSection.getAlertViewDisable();
        final int viewBorderLineColor = alertSection.getAlertViewBorder();
        final int viewBackgroundColor = alertSection.getAlertViewBackground();

        // Background Color
        binding.rootLayout.setBackgroundColor(viewBackgroundColor);

        // Navigation Color
        binding.titlebarLayout.setCloseImage(imageSection.getNavigationImage().getClose());
        binding.titlebarLayout.setColor(navigationColor);
        binding.titlebarLayout.setTitleColor(navigationTitleColor);

        // Image Layout Color
        binding.activityShareImageTextview.setTextColor(viewTitleColor);
        binding.activityShareImageBottomLine.setBackgroundColor(viewBorderLineColor);

        // Link Layout Color
        binding.activityShareLinkTextview.setTextColor(viewTitleColor);

        // Group Layout Color
        groupTextView.setTextColor(viewDisableColor);
        binding.activityShareGroupBottomLine.setBackgroundColor(viewBorderLineColor);

        // Remove Link Layout Color
        binding.activityShareDeleteLinkTextview.setTextColor(viewTitleColor);
        binding.activityShareDeleteLinkBottomLine.setBackgroundColor(viewBorderLineColor);

        // Ad Background Color
        final int adBackgroundColor = theme.getCalendarSection().getCalendarAddDutyBackground();
        AdManager.getInstance().refreshAdLayout(adRootLayout, adBackgroundColor);

        // Group Button Setting
        updateToggleBackground(false);

        // Character Color
        final int characterDrawableRes = theme.getImageSection().getThemeImage().getThemeAlertNavigation();
        // 0 means the theme has no character image; when one exists the delete-link bottom line is
        // hidden and the character view shown.
        if (characterDrawableRes != 0) {
            binding.activityShareDeleteLinkBottomLine.setVisibility(View.GONE);
            binding.characterLayout.viewDialogCharacterLayout.setVisibility(View.VISIBLE);
            binding.characterLayout.viewDialogCharacterImageview.setImageResource(characterDrawableRes);
        }
    }

    /**
     * Picks the check-on or check-off image from the current theme; called with false from
     * applyTheme and with the new state from onCheckedChanged.
     */
    private void updateToggleBackground(boolean checked) {
        final ButtonImage buttonImage = getThemeModel().getImageSection().getButtonImage();
        if (checked) {
            groupToggle.setBackgroundResource(buttonImage.getCheckOn());
        } else {
            groupToggle.setBackgroundResource(buttonImage.getCheckOff());
        }
    }

    ///////////////////////////////////////
    // Event Handler
    ///////////////////////////////////////
    private void onCloseClicked(View v) {
        finish();
    }

    ///////////////////////////////////////
    // Utility
    ///////////////////////////////////////
    private void loadAd() {
        AdManager.InflateCallback adCallback = new AdManager.InflateCallback() {
            @Override
            public void onInflated(View adLayout, AdTypeEnum adType) {
                DebugLog.log("ShareDialogActivity | setAd | SUCC");
            }

            @Override
            public void onInflateFailed(View adLayout, AdTypeEnum adType) {
                DebugLog.log("ShareDialogActivity | setAd | FAIL");
            }
        };
        AdManager.getInstance().inflate(this, AdScreenEnum.SHARE_BOTTOM_SQ, adRootLayout, adViewLayout, adImageView, adCallback);
    }

    ///////////////////////////////////////
    // Utility
    ///////////////////////////////////////
    private void shareScreenshot() {
        // Analytics Logging
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SHARE_IMAGE);

        // 스크린샷 모드를 시작함
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_START_SCREENSHOT_MODE, null));
        // Finishing right after posting lets the screen that handles the event take its screenshot
        // without this dialog on top.
        finish();
    }

    private void shareLinkToGroup() {
        // Analytics Logging
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SHARE_LINK);

        // Group Selection For Link Share
        String selectedGroupId = "0";
        String groupName = "";

        if (groupToggle.isChecked()) {
            selectedGroupId = getMyDutyModel().getSelectedGroupId();
            final GroupModel groupModel = getUserModel().getGroupModel(selectedGroupId);
            if (groupModel != null) {
                groupName = groupModel.name;
            }
        }
        ShareHelper.toLink(this, selectedGroupId, groupName);
    }

    ///////////////////////////////////////
    // Event Handler
    ///////////////////////////////////////
    public void shareImage(View v) {
        // Without the grant the share waits for onRequestPermissionsResult instead of proceeding
        // here.
        if (PermissionManager.getInstance().isGrantScreenshotPermission()) {
            shareScreenshot();
        } else {
            PermissionManager.getInstance().requestScreenshotPermission(this);
        }
    }

    public void shareLink(View v) {
        shareLinkToGroup();
    }

    public void deleteLink(View v) {
        deleteShareLink();
    }

    ///////////////////////////////////////
    // OnCheckedChangeListener
    ///////////////////////////////////////
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Group Button Setting
        updateToggleBackground(isChecked);
    }

    ///////////////////////////////////////
    // Override
    ///////////////////////////////////////
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate; the transparent window background then lets the previous
        // screen show around the dialog layout.
        setNoTitleBar(true);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.common_color_transparent);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_share);
        binding.setActivity(this);
        init();

        // Analytics Logging
        AnalyticsManager.getInstance().logEvent(AnalyticsItemEnum.SHARE);
    }

    @Override
    protected void onPause() {
        // The ad is paused before the activity pauses and resumed in onResume.
        AdManager.getInstance().pauseAd();

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The screenshot share continues only when resultScreenshotPermission returns true for
        // this request code and these results.
        if (PermissionManager.getInstance().resultScreenshotPermission(requestCode, grantResults)) {
            shareScreenshot();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad is inflated again on every resume and then resumed, pairing with pauseAd in
        // onPause.
        loadAd();
        AdManager.getInstance().resumeAd();
    }
}
