package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kr.dralaria.api.lists.SupportImageUploader;
import kr.dralaria.api.net.ApiCallback;
import kr.dralaria.myduty.BaseActivity;

/**
 * Photo for a web page (the page's "choosePhoto"): takes or picks a photo, uploads it and returns
 * the uploaded file's name as result 20002 ("INTENT_EXTRA_FILE_NAME") to the page's screen.
 */
public class ImageUploaderActivity extends BaseActivity {

    public static final int RESULT_FILE_NAME = 20002;
    public static final String INTENT_EXTRA_FILE_NAME = "INTENT_EXTRA_FILE_NAME";

    private static final int REQUEST_UPLOAD = 20001;
    private static final int REQUEST_PHOTO = 20003;

    public static void show(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ImageUploaderActivity.class), REQUEST_UPLOAD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoTitleBar(true);
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, ChangePhotoDialogActivity.class), REQUEST_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTO) {
            return;
        }

        final String filePath = data == null ? null : data.getStringExtra(ChangePhotoDialogActivity.INTENT_EXTRA_FILE_PATH);
        if (filePath == null) {
            finish();
            return;
        }

        SupportImageUploader.request(getUserModel().getUserId(), filePath, new ApiCallback<String>() {
            @Override
            public boolean isMustCallbackUi() {
                return true;
            }

            @Override
            public boolean isUseNetworkDialog() {
                return true;
            }

            @Override
            public void onDeliverResponse(String fileName) {
                if (fileName != null) {
                    setResult(RESULT_FILE_NAME, new Intent().putExtra(INTENT_EXTRA_FILE_NAME, fileName));
                }
                finish();
            }
        });
    }
}
