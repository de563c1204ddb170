package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.soundcloud.android.crop.Crop;

import de.greenrobot.event.EventBus;

import app.theme.section.AlertSection;
import app.theme.section.ImageSection;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityWebviewFileUploaderBinding;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.managers.PermissionManager;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.theme.models.ThemeModel;

import org.nordaza.android.library.CropHelper;
import org.nordaza.android.library.CropParams;

/**
 * Transparent picker that takes a camera photo or picks a gallery image and posts the result to
 * WebViewActivity over EventBus instead of setResult.
 */
public class WebViewFileUploaderActivity extends BaseActivity {
	public static final String INTENT_FROM = "INTENT_FROM";

	private ActivityWebviewFileUploaderBinding binding;
	private CropParams pendingUploaderFile;
	private boolean resultPosted = false;
	private boolean isCameraRequested; // 권한 요청이 카메라 버튼에서 왔는지 여부
	private String from;


	/*****************************************************************************
	 * Init
	 *****************************************************************************/
	private void init() {
		this.binding.activityWebviewFileUploaderCharacterLayout.viewDialogCharacterLayout.setVisibility(View.GONE);

		this.binding.activityWebviewFileUploaderTitlebarLayout.setTitle(resources.getString(R.string.change_photo));
		this.binding.activityWebviewFileUploaderTitlebarLayout.setCloseOnClickListener(v -> WebViewFileUploaderActivity.this.onCloseClicked(v));

		// Webview를 통해 업로드할 파일 생성
		String imagefileDirPath = getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/myduty_";
		this.pendingUploaderFile = new CropParams(this, imagefileDirPath);

		//테마에 대한 조립 작업.
		applyTheme();
	}

	/**
	 * Exactly one OK or CANCEL event is posted per instance; resultPosted stops onDestroy from
	 * posting a second cancel.
	 */
	private void finishWithResult(int resultCode, Intent intent) {
		// 라이프 사이클에 따라 onDestroy가 호출되어도 문제가 없도록 조치를 취함
		if(resultCode == RESULT_OK) {
			// intent must be non-null on RESULT_OK; the cancel path accepts null.
			intent.putExtra(INTENT_FROM, from);
			// Lets the receiver read the returned content URI.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_WEBVIEW_IMAGE_UPLOAD_READY_OK, intent));
		} else {
			EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_WEBVIEW_IMAGE_UPLOAD_READY_CANCEL, null));
		}
		resultPosted = true;
		finish();
	}

	private void applyTheme() {

		final ThemeModel themeModel = getThemeModel();

		//1.Components
		final ImageSection imageSection = themeModel.getImageSection();
		this.binding.activityWebviewFileUploaderTitlebarLayout.setCloseImage(imageSection.getNavigationImage().getClose());


		//2.Color
		final AlertSection alertSection =themeModel.getAlertSection();
		final int alertNavigationBackgroundColor = alertSection.getAlertNavigationBackground();
		final int alertNavigationTitle = alertSection.getAlertNavigationTitle();
		final int alertViewTitle = alertSection.getAlertViewTitle();
		final int alertViewBorder = alertSection.getAlertViewBorder();
		final int alertViewBackground = alertSection.getAlertViewBackground();

		this.binding.rootLayout.setBackgroundColor(alertViewBackground);
		this.binding.activityWebviewFileUploaderTitlebarLayout.setColor(alertNavigationBackgroundColor);
		this.binding.activityWebviewFileUploaderTitlebarLayout.setTitleColor(alertNavigationTitle);
		this.binding.activityWebviewFileUploaderCameraTextview.setTextColor(alertViewTitle);
		this.binding.activityWebviewFileUploaderCameraBottomLine.setBackgroundColor(alertViewBorder);
		this.binding.activityWebviewFileUploaderGalleryTextview.setTextColor(alertViewTitle);

		//3.Image
		final int themeAlertNavigationId = themeModel.getImageSection().getThemeImage().getThemeAlertNavigation();
		if (themeAlertNavigationId != 0) {
			this.binding.activityWebviewFileUploaderCharacterLayout.viewDialogCharacterLayout.setVisibility(View.VISIBLE);
			this.binding.activityWebviewFileUploaderCharacterLayout.viewDialogCharacterImageview.setImageResource(themeAlertNavigationId);
		}
	}

	private boolean ensureCameraPermission() {
		if (!PermissionManager.getInstance().isGrantCameraPermission()) {
			// 요청한 카메라 권한이 없다면 권한을 요청
			PermissionManager.getInstance().requestCameraPermission(this);
			return false;
		}

		return true;
	}

	public static void show(Activity activity, String from) {
		Intent intent = new Intent(activity, WebViewFileUploaderActivity.class);
		intent.putExtra(INTENT_FROM, from);
		activity.startActivity(intent);
	}

	/*****************************************************************************
	 * Click Event
	 *****************************************************************************/
	private void onCloseClicked(View v) {
		finishWithResult(RESULT_CANCELED, null);
	}

	public void takePhoto(View v) {
		isCameraRequested = true;
		if (!ensureCameraPermission()) {
			return;
		}

		//카메라 캡쳐
		Intent intent = CropHelper.buildCaptureIntent(this, pendingUploaderFile.uri);

		startActivityForResult(intent, 128);
	}

	public void choosePhoto(View v) {
		// Gallery picking is also gated on the camera permission, matching the permission-result
		// handler, which continues with the button that asked.
		isCameraRequested = false;
		if (!ensureCameraPermission()) {
			return;
		}

		Crop.pickImage(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		switch(requestCode) {
			// 128 matches the request code used in takePhoto; the capture intent is rebuilt from
			// the saved CropParams because the camera result carries no data.
			case 128: {
				// 사진 촬영 후 Webview로 사진 나가도록 처리
				Intent localIntent = CropHelper.buildCropFromUriIntent(this, pendingUploaderFile);
				finishWithResult(resultCode, localIntent);
				break;
			}
			// REQUEST_PICK is the request code Crop.pickImage uses; both branches pass the intent
			// through unchanged, and a cancel arrives without an intent.
			case Crop.REQUEST_PICK: {
				if(intent == null) {
					finishWithResult(resultCode, intent);
				} else {
					finishWithResult(resultCode, intent);
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// No title bar
		setNoTitleBar(true);
		super.onCreate(savedInstanceState);

		// 배경 투명 처리
		getWindow().setBackgroundDrawableResource(R.color.common_color_transparent);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_webview_file_uploader);
		binding.setActivity(this);

		this.from = getIntent().getStringExtra(INTENT_FROM);

		init();
	}

	@Override
	protected void onDestroy() {
		// 결과를 전달하지 않고 종료되는 경우
		if(!resultPosted && !isChangingConfigurations()) {
			// Back press, system finish or a dismissed screen still notifies the web view with a
			// cancel event; a screen made again (the phone turned) gets the result itself.
			finishWithResult(RESULT_CANCELED, null);
		}
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		boolean nextProcess = PermissionManager.getInstance().resultCameraPermission(requestCode, grantResults);
		if (nextProcess) {
			// After a grant the flow resumes with the button the user tapped.
			if (isCameraRequested) {
				takePhoto(null);
				return;
			}
			choosePhoto(null);
		}
	}
}
