/*
 * Shows a dialog naming the account type the user signed in with, the email for email accounts,
 * and the profile image. onCreate sets up data binding and calls init, which fills these from
 * getUserModel and then calls applyTheme to colour every part. The confirm button only closes the
 * screen.
 */
package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.databinding.DataBindingUtil;

import app.theme.section.AlertSection;

import kr.dralaria.api.enums.UserFromTypeEnum;
import kr.dralaria.api.models.ProfileImageThumbnailModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityMonthlyAccountInformationDialogBinding;
import kr.dralaria.myduty.misc.ImageLoader;
import kr.dralaria.theme.models.ThemeModel;

public class MonthlyAccountInformationDialogActivity extends BaseActivity {

    /*****************************************************************
     * Activity Override Method
     *****************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoTitleBar(true);
        super.onCreate(savedInstanceState);

        // BACKGROUND 설정
        getWindow().setBackgroundDrawableResource(R.color.common_color_transparent);

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_monthly_account_information);
        // Exposes this activity to the layout so it can call confirm.
        this.binding.setActivity(MonthlyAccountInformationDialogActivity.this);

        // Runs after setContentView because init and applyTheme read views from the binding.
        this.init();
    }

    /*****************************************************************
     * Class Method
     *****************************************************************/
    /** DATA-BINDING */
    private ActivityMonthlyAccountInformationDialogBinding binding;

    private void init() {     // INITIALIZE
        // Hides the title bar's close button, so the confirm button closes the dialog.
        this.binding.titlebarLayout.setTitle(getString(R.string.data_security));
        this.binding.titlebarLayout.hideCloseButton();

        // CONFIRM
        this.binding.confirmLayout.findViewById(R.id.view_image_text_image_left_imageview).setVisibility(View.GONE);
        // The confirm view is an image-text-image row with both images hidden, leaving only the
        // confirm label.
        TextView confirmTextView = (TextView) this.binding.confirmLayout.findViewById(R.id.view_image_text_image_textview);
        confirmTextView.setText(R.string.confirm);
        this.binding.confirmLayout.findViewById(R.id.view_image_text_image_right_imageview).setVisibility(View.GONE);

        // CHARACTER
        this.binding.characterLayout.viewDialogCharacterLayout.setVisibility(View.GONE);


        UserModel userModel = getUserModel();

        // Stays empty when from matches none of the three keys, so the label then shows just "[]".
        String type = "";
        String from = userModel.getFrom();
        // The call is made on the enum key, so a null from simply matches nothing.
        if (UserFromTypeEnum.Email.getKey().equals(from)) {
            type = getString(R.string.email);

            // The email row is made visible and filled only for email accounts.
            this.binding.activityMonthlyAccountInformationEmailTextview.setVisibility(View.VISIBLE);
            this.binding.activityMonthlyAccountInformationEmailTextview.setText(userModel.getEmail());
        } else if (UserFromTypeEnum.Kakao.getKey().equals(from)) {
            type = getString(R.string.kakaotalk);
        } else if (UserFromTypeEnum.Facebook.getKey().equals(from)) {
            type = getString(R.string.facebook);
        }
        // Wraps the type in brackets, e.g. a type string T is shown as "[T]".
        this.binding.activityMonthlyAccountInformationTypeTextview.setText(String.format("[%s]", type));

        ProfileImageThumbnailModel profileImageThumbnailModel = userModel.getProfileImageThumbnail();
        String profileUrl = null;
        // profileUrl can be non-null only when the thumbnail model exists, so the loader call
        // below never sees a null model.
        if (profileImageThumbnailModel != null) {
            profileUrl = userModel.getProfileImageThumbnail().url;
        }
        if (profileUrl != null) {
            ImageLoader.loadImage(this, this.binding.activityMonthlyAccountInformationProfileImage, profileUrl, profileImageThumbnailModel.registTime);
        }

        // Runs after the text is set; it finds the confirm text view again to colour it.
        this.applyTheme();
    }

    /**
     * Copies alert-section colours onto the background, title bar, type and email text, email
     * underline, description and confirm button.
     */
    private void applyTheme() {
        // THEME MODEL
        ThemeModel themeModel = getThemeModel();

        AlertSection alertSection = themeModel.getAlertSection();
        @ColorInt int alertNavigationBackground = alertSection.getAlertNavigationBackground();
        @ColorInt int alertNavigationTitle = alertSection.getAlertNavigationTitle();
        @ColorInt int alertViewDetail = alertSection.getAlertViewDetail();
        @ColorInt int alertViewBorder = alertSection.getAlertViewBorder();
        @ColorInt int alertViewContents = alertSection.getAlertViewContents();
        @ColorInt int alertButtonActionBackground = alertSection.getAlertButtonActionBackground();
        @ColorInt int alertButtonActionText = alertSection.getAlertButtonActionText();

        @ColorInt int alertViewBackground = alertSection.getAlertViewBackground();
        this.binding.rootLayout.setBackgroundColor(alertViewBackground);
        this.binding.titlebarLayout.setColor(alertNavigationBackground);
        this.binding.titlebarLayout.setTitleColor(alertNavigationTitle);
        this.binding.activityMonthlyAccountInformationTypeTextview.setTextColor(alertViewDetail);
        this.binding.activityMonthlyAccountInformationEmailTextview.setTextColor(alertViewDetail);
        this.binding.activityMonthlyAccountInformationEmailBottomLine.setBackgroundColor(alertViewBorder);
        this.binding.activityMonthlyAccountInformationDescriptionTextview.setTextColor(alertViewContents);

        this.binding.confirmLayout.setBackgroundColor(alertButtonActionBackground);
        TextView confirmTextView = (TextView) this.binding.confirmLayout.findViewById(R.id.view_image_text_image_textview);
        confirmTextView.setTextColor(alertButtonActionText);

        // CHARACTER
        @DrawableRes int dailAlertIcon = themeModel.getImageSection().getThemeImage().getThemeAlertNavigation();
        // A resource id of 0 means the theme has no character image, so the character layout stays
        // hidden.
        if (dailAlertIcon != 0) {
            this.binding.characterLayout.viewDialogCharacterLayout.setVisibility(View.VISIBLE);
            this.binding.characterLayout.viewDialogCharacterImageview.setImageResource(dailAlertIcon);
        }
    }

    /*****************************************************************
     * DataBinding
     *****************************************************************/
    public void confirm(View view) {
        // Bound from the layout; it only closes the dialog.
        MonthlyAccountInformationDialogActivity.this.finish();
    }
}
