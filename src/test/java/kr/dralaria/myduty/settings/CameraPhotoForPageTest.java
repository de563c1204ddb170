/*
 * Checks that a camera photo taken for a web page's file field reaches that field even if the
 * uploader screen is recreated while the camera is open. The page's chrome client is asked for a
 * file chooser, which starts the uploader. The camera row is tapped with the permission already
 * granted, and the output Uri is kept from the capture request. The uploader is then recreated, a
 * JPEG is written to that Uri, and the result goes to the new uploader. The bytes the field
 * receives must match the bytes written.
 */
package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.activities.WebViewFileUploaderActivity;

/** F6: a photo taken with the camera for a page's file field reaches the field, also when the phone was turned in the camera. */
public class CameraPhotoForPageTest extends SettingsTestCase {

    @Test
    public void aPhotoTakenWhileThePhoneWasTurnedReachesThePage() throws Exception {
        TabbarActivity tabbar = logInToTabbar();
        WebViewActivity page = openWebPage(tabbar, "Ask", "https://c.example/support/ask");
        WebView webView = page.findViewById(R.id.activity_webview_webview);
        PageField field = new PageField();
        // PageField and Chooser act as the page's callback and chooser parameters. A true return
        // means the app takes over the chooser, and the uploader it starts is launched next.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, field, new Chooser()));
        ActivityController<WebViewFileUploaderActivity> uploader =
                launch(nextStarted(page, WebViewFileUploaderActivity.class), WebViewFileUploaderActivity.class);
        // Granting the camera permission first lets the camera row start the capture at once
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        bound(uploader.get(), "activityWebviewFileUploaderCameraTextview").performClick();
        ShadowActivity.IntentForResult capture = shadowOf(uploader.get()).getNextStartedActivityForResult();
        // The Uri is read before recreate() so the photo can be written to where the camera
        // request pointed.
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // the phone is turned in the camera app: the uploader under it is made again
        uploader.recreate();
        // Writes a 40 by 40 green JPEG at quality 90 to the output Uri, as the camera app would
        // save its photo.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (OutputStream out = page.getContentResolver().openOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries the original capture intent and no data, as when the camera saves to
        // EXTRA_OUTPUT, and goes to the recreated uploader.
        shadowOf(uploader.get()).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idleUntil(() -> field.answered);

        assertNotNull("the page's file field got no photo (answered: " + field.answered + ")", field.value);
        try (InputStream taken = page.getContentResolver().openInputStream(photo);
             InputStream sent = page.getContentResolver().openInputStream(field.value[0])) {
            // Reading both Uris and comparing their bytes proves the field got the taken photo,
            // not just some Uri.
            assertArrayEquals(taken.readAllBytes(), sent.readAllBytes());
        }
    }
}
