/*
 * Shows an information dialog listing device permissions and what each is used for. Each row is
 * built as HTML with a larger title line over a smaller description. The phone row and the
 * required-permission title are made visible only when PlayServicesHelper.canUsePlayServices
 * returns false. onDestroy posts EVENT_CLOSE_PERMISSION_INFORMATION on EventBus, so listeners are
 * told on every destruction of this screen, not only after the confirm tap.
 */
package kr.dralaria.myduty.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.databinding.DataBindingUtil;

import de.greenrobot.event.EventBus;

import app.theme.section.AlertSection;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.PermissionInformationDialogBinding;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.helpers.PlayServicesHelper;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.theme.models.ThemeModel;

public class PermissionInformationDialogActivity extends BaseActivity {

    /** DATA-BINDING */
    private PermissionInformationDialogBinding binding;

    /*****************************************************************
     * Activity | Override Method
     *****************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoTitleBar(true);
        super.onCreate(savedInstanceState);

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_permission_information);
        // Exposes this activity to the layout so it can call confirm.
        this.binding.setActivity(PermissionInformationDialogActivity.this);

        this.init();
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy, so the message goes out whenever the activity is
        // destroyed for any reason.
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CLOSE_PERMISSION_INFORMATION, null));

        super.onDestroy();
    }

    /*****************************************************************
     * Public Method
     *****************************************************************/
    public void confirm(View view) {
        // Bound from the layout; closing leads to onDestroy, which posts the close event.
        finish();
    }

    /*****************************************************************
     * Class Method
     *****************************************************************/
    private void init() {     // INITIALIZE

        // applyTheme touches only the background and the confirm button, so it can run before the
        // rows are filled.
        this.applyTheme();

        // Each row is one Spanned text with the permission name on top and its use below.
        this.binding.activityPermissionInformationPhone.setText(this.formatDescription("전화", "계정 구분 및 계정 찾기를 위한 기기 정보 요청"));
        this.binding.activityPermissionInformationCalendar.setText(this.formatDescription("캘린더 접근", "캘린더 일정 불러오기 및 저장"));
        this.binding.activityPermissionInformationImage.setText(this.formatDescription("카메라 및 SD카드 접근", "화면캡쳐, 프로필 및 그룹 이미지 설정"));
        this.binding.activityPermissionInformationLocation.setText(this.formatDescription("위치 관련","캘린더 일정 및 병원 정보에서 장소 검색"));

        // CONFIRM
        this.binding.confirmLayout.findViewById(R.id.view_image_text_image_left_imageview).setVisibility(View.GONE);
        // The confirm view is an image-text-image row with both images hidden, leaving only the
        // confirm label.
        TextView confirmTextView = (TextView) this.binding.confirmLayout.findViewById(R.id.view_image_text_image_textview);
        confirmTextView.setText(R.string.confirm);
        this.binding.confirmLayout.findViewById(R.id.view_image_text_image_right_imageview).setVisibility(View.GONE);

        // REQUIRE TITLE & DESCRIPTION
        if (!PlayServicesHelper.canUsePlayServices(PermissionInformationDialogActivity.this)) {
            // These views are made visible only when Play services are unavailable; otherwise they
            // keep the visibility set in the layout.
            this.binding.activityPermissionInformationRequireTitle.setVisibility(View.VISIBLE);
            this.binding.activityPermissionInformationPhone.setVisibility(View.VISIBLE);
        }
    }

    /** THEME */
    private void applyTheme() {
        // Colours only the background and the confirm button from the alert section.
        ThemeModel themeModel = getThemeModel();
        AlertSection alertSection = themeModel.getAlertSection();

        @ColorInt int alertButtonActionBackground = alertSection.getAlertButtonActionBackground();
        @ColorInt int alertButtonActionText = alertSection.getAlertButtonActionText();
        @ColorInt int alertViewBackground = alertSection.getAlertViewBackground();

        this.binding.rootLayout.setBackgroundColor(alertViewBackground);
        this.binding.confirmLayout.setBackgroundColor(alertButtonActionBackground);
        TextView confirmTextView = (TextView) this.binding.confirmLayout.findViewById(R.id.view_image_text_image_textview);
        confirmTextView.setTextColor(alertButtonActionText);
    }

    private Spanned formatDescription(String title, String description) {
        // Title and description are inserted as they are, so they are read as HTML, e.g. ("A",
        // "B") gives "<big>A</big><br><small>B</small>".
        String formattedDescription = String.format("<big>%s</big><br><small>%s</small>", title, description);

        // The two-argument fromHtml exists from API level 24; legacy mode separates block elements
        // with blank lines.
        return Html.fromHtml(formattedDescription, Html.FROM_HTML_MODE_LEGACY);
    }
}
