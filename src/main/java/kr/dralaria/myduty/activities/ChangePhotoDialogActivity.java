/*
 * A dialog-styled screen that lets the user replace their profile photo from the camera or the
 * gallery, or delete it, and reports the outcome to the calling activity through its own result
 * codes. On the camera path, showCamera launches capture with request 128 and onActivityResult
 * hands the result to CropHelper, whose callbacks (onPhotoCropped, onCropCancel, onCropFailed)
 * finish the screen. On the gallery path, showGallery picks an image, cropImage sends it to a
 * square crop, and handleCropResult returns the cropped file. Both paths first require the camera
 * permission, and isGalleryRequested tells onRequestPermissionsResult which path to resume.
 * cropParams is built in init and must exist before any capture, because the capture target and
 * the decoded bitmap both use its uri.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;

import kr.dralaria.api.enums.AdScreenEnum;
import kr.dralaria.api.enums.AdTypeEnum;
import kr.dralaria.api.lists.UserProfileImageApi;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityChangePhotoBinding;
import kr.dralaria.myduty.databinding.ViewAdSquareBinding;
import kr.dralaria.myduty.helpers.AppLockHelper;
import kr.dralaria.myduty.managers.AdManager;
import kr.dralaria.myduty.managers.PermissionManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.theme.models.ThemeModel;

import org.nordaza.android.library.CropHandler;
import org.nordaza.android.library.CropHelper;
import org.nordaza.android.library.CropParams;

import app.theme.section.AlertSection;
import app.theme.section.ImageSection;

/**
 * Implements CropHandler, so CropHelper obtains crop settings from getCropParams and reports
 * outcomes through the onCrop and onPhotoCropped callbacks.
 */
public class ChangePhotoDialogActivity extends BaseActivity implements CropHandler {

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Constant
    //////////////////////////////////////////////////////////////////////////////////////////////////

    public static final int INTENT_RESULT_CODE_CANCEL = 33300;
    /**
     * These custom codes are passed to setResult instead of RESULT_OK, so the caller has to
     * compare resultCode against them. CANCEL is sent only by the close button, and CAMERA only by
     * onPhotoCropped.
     */
    public static final int INTENT_RESULT_CODE_CAMERA = 33301;
    /**
     * Sent only by handleCropResult after a successful gallery crop, together with the URI,
     * rotation and file path extras.
     */
    public static final int INTENT_RESULT_CODE_GALLERY = 33302;
    /**
     * Sent only after the delete API call succeeds and the local user model has been saved.
     */
    public static final int INTENT_RESULT_CODE_DELETE = 33303;
    public static final String INTENT_EXTRA_URI = "INTENT_EXTRA_URI";
    /**
     * Carries the full cropped image as PNG bytes, so its size grows with the image.
     */
    public static final String INTENT_EXTRA_BITMAP = "INTENT_EXTRA_BITMAP";
    public static final String INTENT_EXTRA_FILE_PATH = "INTENT_EXTRA_FILE_PATH";
    /**
     * Holds -1 when the crop result carries no rotation extra.
     */
    public static final String INTENT_EXTRA_EXIF_ROTATION = "INTENT_EXTRA_EXIF_ROTATION";
    /**
     * Read once in init. When the extra is absent it defaults to false, and the delete row stays
     * hidden.
     */
    public static final String INTENT_EXTRA_WITH_DELETE_BUTTON = "INTENT_EXTRA_WITH_DELETE_BUTTON";

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Instance Variables
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private CropParams cropParams;
    private ActivityChangePhotoBinding binding; // 뷰 바인딩
    /**
     * Set just before each permission request: showGallery sets it to true and showCamera to
     * false. Its default of false means the camera path.
     */
    private boolean isGalleryRequested; // 권한 요청이 갤러리 버튼에서 왔는지 여부

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Set, Get
    //////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public CropParams getCropParams() {
        // Stays null until init runs, so CropHelper must not query it before onCreate has
        // finished.
        return cropParams;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Override
    //////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * 권한 결과 콜백
     *
     * @param requestCode  권한 요청 코드
     * @param permissions  요청된 권한 목록
     * @param grantResults 권한 부여 결과
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera permission result is consulted. If it is denied, nothing happens and the
        // dialog stays open.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 카메라 권한 요청 처리
        final boolean isGrantPermission = PermissionManager.getInstance().resultCameraPermission(requestCode, grantResults);
        // Only the camera permission is checked here; a grant opens the screen for the button
        // that made the request.
        if (isGrantPermission) {
            // Resumes the picker when the gallery button made the request. Otherwise it falls
            // through to the same capture call as showCamera.
            if (isGalleryRequested) {
                Crop.pickImage(this);
                return;
            }
            // 카메라 화면으로 이동
            startActivityForResult(CropHelper.buildCaptureIntent(this, cropParams.uri), 128);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes that are not listed here are ignored.
        switch (requestCode) {
            // 카메라 촬영 결과
            case 127:
            case 128:
                // This activity is passed as the handler, so the capture result arrives through
                // onPhotoCropped, onCropCancel or onCropFailed.
                CropHelper.handleResult(this, requestCode, resultCode, data);
                break;

            // 갤러리 선택 결과
            case 9162:
                // If the picker returns no data, nothing is cropped and the dialog stays open.
                if (data != null) {
                    final Uri imageUri = data.getData();
                    cropImage(imageUri);
                }
                break;

            // CROP 결과
            case 6709:
                // If data is null, handleCropResult is skipped and the screen is not finished.
                if (data != null) {
                    handleCropResult(resultCode, data);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 초기화
        setNoTitleBar(true);
        super.onCreate(savedInstanceState);
        // The transparent window background lets only the layout's content show, which gives the
        // screen its dialog look.
        getWindow().setBackgroundDrawableResource(R.color.common_color_transparent);

        // 뷰 설정
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_photo);
        // Exposes this activity to the layout's binding expressions, so the layout can reach the
        // public handlers with a View parameter (showCamera, showGallery, deleteProfileImage).
        binding.setActivity(this);
        init();
    }

    @Override
    public void onCropCancel() {
        finish();
    }

    @Override
    public void onCropFailed(String message) {
        // On failure, the user sees a toast for 2000 ms and the screen closes without setting a
        // result.
        final String errorMessage = resources.getString(R.string.error_crop_failed);
        ToastUtils.showToast(this, errorMessage, 2000);

        finish();
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        // 파일 경로
        final String filePath = uri.getPath();

        // 파일로 부터 bitmap 생성
        final Bitmap bitmap = CropHelper.decodeUriAsBitmap(this, cropParams.uri);
        // If decoding yields no bitmap, the screen reports a crop error and closes without a
        // result.
        if (bitmap == null) {
            final String errorMessage = resources.getString(R.string.error_crop_failed);
            ToastUtils.showToast(this, errorMessage, 2000);

            finish();
            return;
        }

        // bitmap to byte[]
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        final byte[] byteArray = byteArrayOutputStream.toByteArray();

        // bitmap, filePath 전달 후 이전 Activity 이동
        final Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_BITMAP, byteArray);
        intent.putExtra(INTENT_EXTRA_FILE_PATH, filePath);

        setResult(INTENT_RESULT_CODE_CAMERA, intent);
        finish();
    }

    @Override
    public String toString() {
        // Always reports the FOREGROUND state name, whatever the activity's actual state.
        return String.format("ChangePhotoDialogActivity | %s", AppLockHelper.AppState.FOREGROUND.name());
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Private
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private void init() {
        // 캐릭터 hide
        binding.activityChangePhotoCharacterLayout.viewDialogCharacterLayout.setVisibility(View.GONE);

        // Title
        final String title = resources.getString(R.string.change_photo);
        // The title text comes from a string resource, and its colour is set later in applyTheme.
        binding.activityChangePhotoTitlebarLayout.setTitle(title);

        // Close
        binding.activityChangePhotoTitlebarLayout.setCloseOnClickListener(view -> onCloseClick(view));

        // 이미지 CROP 설정
        final String externalDirectoryPath = getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/myduty_";
        // The path string serves both as the directory and as a file-name prefix, "myduty_", under
        // the app's DCIM files directory.
        cropParams = new CropParams(this, externalDirectoryPath);

        // 사진 삭제 여부 설정
        final boolean isUsedDeleteButton = getIntent().getBooleanExtra(INTENT_EXTRA_WITH_DELETE_BUTTON, false);
        // The delete row has no else branch, so it keeps whatever visibility the layout defines
        // when the extra is false.
        if (isUsedDeleteButton) {
            binding.activityChangePhotoDeleteTextview.setVisibility(View.VISIBLE);
            binding.activityChangePhotoDeleteBottomLine.setVisibility(View.VISIBLE);
        }

        // AdLayout binding
        final ViewAdSquareBinding adBinding = binding.adLayout;
        // These fields must be assigned before loadAd, which passes them to AdManager.inflate.
        this.adRootLayout = adBinding.viewAdRootLayout;
        this.adViewLayout = adBinding.viewAdViewLayout;
        this.adImageView = adBinding.viewAdImageview;

        // 테마 적용
        applyTheme();

        // 광고 불러오기
        loadAd();
    }


    /**
     * Colours the title bar, the three action rows and their divider lines from the alert section
     * of the current theme.
     */
    private void applyTheme() {
        // Theme 호출
        final ThemeModel themeModel = getThemeModel();
        final ImageSection imageSection = themeModel.getImageSection();

        // Theme Image
        binding.activityChangePhotoTitlebarLayout.setCloseImage(imageSection.getNavigationImage().getClose());

        final AlertSection alertSection = themeModel.getAlertSection();

        // Theme Color
        final int navigationBackgroundColor = alertSection.getAlertNavigationBackground();
        final int navigationTitleTextColor = alertSection.getAlertNavigationTitle();
        final int contentActionTextColor = alertSection.getAlertViewTitle();
        final int contentLineColor = alertSection.getAlertViewBorder();
        final int backgroundColor = alertSection.getAlertViewBackground();

        binding.rootLayout.setBackgroundColor(backgroundColor);

        binding.activityChangePhotoTitlebarLayout.setColor(navigationBackgroundColor);
        binding.activityChangePhotoTitlebarLayout.setTitleColor(navigationTitleTextColor);

        binding.activityChangePhotoCameraTextview.setTextColor(contentActionTextColor);
        findViewById(R.id.activity_change_photo_camera_bottom_line).setBackgroundColor(contentLineColor);
        binding.activityChangePhotoGalleryTextview.setTextColor(contentActionTextColor);
        binding.activityChangePhotoGalleryBottomLine.setBackgroundColor(contentLineColor);

        binding.activityChangePhotoDeleteTextview.setTextColor(contentActionTextColor);
        binding.activityChangePhotoDeleteBottomLine.setBackgroundColor(contentLineColor);

        final int themeCharacterImage = themeModel.getImageSection().getThemeImage().getThemeAlertNavigation();
        // A value of 0 means the theme has no character image, so the layout that init hid stays
        // gone.
        if (themeCharacterImage != 0) {
            binding.activityChangePhotoCharacterLayout.viewDialogCharacterLayout.setVisibility(View.VISIBLE);
            binding.activityChangePhotoCharacterLayout.viewDialogCharacterImageview.setImageResource(themeCharacterImage);
        }
    }

    /**
     * 선택한 이미지를 정사각형으로 CROP 한다.
     *
     * @param imageUri 선택한 이미지 URI
     */
    private void cropImage(Uri imageUri) {
        // CROP 파일 저장 경로
        final String externalDirectoryPath = getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/myduty_";
        final File directory = new File(externalDirectoryPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // The millisecond timestamp keeps each crop from overwriting the file of an earlier one.
        final File outputFile = new File(externalDirectoryPath + System.currentTimeMillis() + "_crop.jpg");
        // The crop screen runs in this app and writes through the content resolver, so the file's
        // own URI serves, and its path is the file's path that is uploaded.
        final Uri outputUri = Uri.fromFile(outputFile);

        // Requests a square crop capped at 1200×1200. start(this) routes the result back to the
        // crop case in onActivityResult.
        Crop.of(imageUri, outputUri).asSquare().withMaxSize(1200, 1200).start(this);
    }

    private void handleCropResult(int resultCode, Intent result) {
        // Only RESULT_OK returns data. Any other code closes the screen without calling setResult.
        if (resultCode == RESULT_OK) {
            // CROP한 파일 URI, rotation
            final Uri outputUri = Crop.getOutput(result);
            // The rotation is read with -1 as the default when the crop result does not include
            // it.
            final int outputRotation = result.getIntExtra("CROP_EXTRA_EXIF_ROTATION", -1);

            // 파일 경로
            final String filePath = outputUri.getPath();

            // 파일 URI, rotation 전달 후 이전 Activity 전달
            final Intent intent = new Intent();
            intent.putExtra(INTENT_EXTRA_URI, outputUri);
            intent.putExtra(INTENT_EXTRA_EXIF_ROTATION, outputRotation);
            intent.putExtra(INTENT_EXTRA_FILE_PATH, filePath);

            setResult(INTENT_RESULT_CODE_GALLERY, intent);
        } else if (resultCode == 404) {
            // 에러 메시지 출력
            final String errorMessage = resources.getString(R.string.error_crop_failed);
            ToastUtils.showToast(this, errorMessage, 2000);
        }

        // Runs on every branch, so the dialog always closes after a crop result arrives.
        finish();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // OnClick
    //////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 이벤트 핸들러 - 닫기 버튼 클릭
     *
     * @param view
     */
    private void onCloseClick(View view) {
        // No extras are attached; the caller receives only the CANCEL code.
        setResult(INTENT_RESULT_CODE_CANCEL, null);
        finish();
    }

    /* 광고 관련 */
    protected ViewGroup adRootLayout;
    protected ViewGroup adViewLayout;
    protected ImageView adImageView;

    /**
     * 광고 뷰 inflate
     */
    private void loadAd() {
        final AdManager.InflateCallback inflateListener = new AdManager.InflateCallback() {
            @Override
            public void onInflated(View root, AdTypeEnum adType) {
                DebugLog.log("ChangePhotoDialogActivity | inflateListener | SUCC");
            }

            @Override
            public void onInflateFailed(View root, AdTypeEnum adType) {
                DebugLog.log("ChangePhotoDialogActivity | inflateListener | FAIL");
            }
        };

        // Success and failure are only logged, and the dialog works the same whether or not an ad
        // appears.
        AdManager.getInstance().inflate(this, AdScreenEnum.CHANGE_PHOTO, this.adRootLayout, this.adViewLayout, this.adImageView, inflateListener);
    }

    /**
     * 사진을 삭제한다.
     */
    public void deleteProfileImage(View view) {
        // On success, only the server's profile image and thumbnail values are copied into the
        // local model, which is then saved before the DELETE code is returned. On failure, the
        // screen does not finish.
        final ApiCallback<UserModel> apiCallback = new ApiCallback<UserModel>() {
            @Override
            public void onDeliverResponse(UserModel userModel) {
                // 변경된 프로필 이미지 연결
                final UserModel localUserModel = getUserModel();
                localUserModel.setProfileImage(userModel.getProfileImage());
                localUserModel.setProfileImageThumbnail(userModel.getProfileImageThumbnail());

                // 데이터 갱신
                getUserDataManager().save();

                // 삭제 결과 전달
                setResult(INTENT_RESULT_CODE_DELETE, new Intent());
                finish();
            }

            @Override
            public String getErrorMessage() {
                return getString(R.string.network_error);
            }

            @Override
            public boolean isUseNetworkDialog() {
                // Returning true asks the API layer to show its network dialog during the request.
                return true;
            }
        };

        // The request is keyed only by the current user's id. The dialog stays open until the
        // callback finishes it.
        UserProfileImageApi.request(getUserModel().getUserId(), apiCallback);
    }

    /**
     * Capture 화면으로 이동한다.
     *
     * @param view
     */
    public void showCamera(View view) {
        final boolean isAllowed = PermissionManager.getInstance().isGrantCameraPermission();
        // When the permission is missing, the capture is deferred to onRequestPermissionsResult
        // instead of starting here.
        if (!isAllowed) {
            isGalleryRequested = false;
            PermissionManager.getInstance().requestCameraPermission(this);
            return;
        }

        startActivityForResult(CropHelper.buildCaptureIntent(this, cropParams.uri), 128);
    }

    /**
     * Pick 화면으로 이동한다.
     *
     * @param view
     */
    public void showGallery(View view) {
        // The gallery path is also gated on the camera permission, and a grant then opens the
        // picker.
        final boolean isAllowed = PermissionManager.getInstance().isGrantCameraPermission();
        if (!isAllowed) {
            isGalleryRequested = true;
            PermissionManager.getInstance().requestCameraPermission(this);
            return;
        }

        // Starts the picker. Its result comes back to the gallery case of onActivityResult, which
        // then crops the image.
        Crop.pickImage(this);
    }

}
