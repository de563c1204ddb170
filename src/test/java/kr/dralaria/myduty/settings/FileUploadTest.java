package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangePhotoDialogActivity;
import kr.dralaria.myduty.activities.ImageUploaderActivity;
import kr.dralaria.myduty.activities.PopupWebViewDialogActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.activities.WebViewActivity;
import kr.dralaria.myduty.activities.WebViewFileUploaderActivity;
import kr.dralaria.myduty.misc.WebPhotoBridge;

/**
 * Photos for web pages (F6): a page's file field gets the photo picked in the uploader, through a
 * copy the app's file provider hands out; the page's "choose photo" call opens the photo uploader.
 */
public class FileUploadTest extends SettingsTestCase {

    /** The page's file field opens the uploader; returns it. */
    private static WebViewFileUploaderActivity openUploader(WebViewActivity page, PageField field) {
        return openUploader(page, page.findViewById(R.id.activity_webview_webview), field);
    }

    private static WebViewFileUploaderActivity openUploader(Activity page, WebView webView, PageField field) {
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, field, new Chooser()));
        Intent intent = nextStarted(page, WebViewFileUploaderActivity.class);
        assertNotNull(intent.getStringExtra(WebViewFileUploaderActivity.INTENT_FROM));
        WebViewFileUploaderActivity uploader = launch(intent, WebViewFileUploaderActivity.class).get();
        advance(100);
        return uploader;
    }

    /** The page's file field is answered once the picked files are copied, off the main thread. */
    private static void awaitAnswer(PageField field) {
        idleUntil(() -> field.answered);
    }

    @Test
    public void photosForThePage() throws Exception {
        TabbarActivity tabbar = logInToTabbar();
        WebViewActivity page = openWebPage(tabbar, "Ask", "https://c.example/support/ask");
        PageField field = new PageField();
        WebViewFileUploaderActivity uploader = openUploader(page, field);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        bound(uploader, "activityWebviewFileUploaderGalleryTextview").performClick();
        Intent pick = shadowOf(uploader).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File photo = File.createTempFile("photo", ".jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(photo.toPath(), bytes);
        shadowOf(uploader).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        assertTrue(uploader.isFinishing());
        awaitAnswer(field);
        assertEquals(1, field.value.length);
        Uri copy = field.value[0];
        assertEquals("content", copy.getScheme());
        assertEquals("kr.dralaria.myduty.provider", copy.getAuthority());
        // the copy the provider hands out lies in the app's upload cache
        File copied = new File(new File(page.getCacheDir(), "uploads"), copy.getLastPathSegment());
        assertArrayEquals(bytes, Files.readAllBytes(copied.toPath()));

        // closing the uploader answers the field with nothing
        field = new PageField();
        uploader = openUploader(page, field);

        click(uploader, R.id.view_dialog_titlebar_close_imageview);

        assertTrue(uploader.isFinishing());
        awaitAnswer(field);
        assertNull(field.value);

        // the page's "choose photo" call opens the photo uploader
        WebView webView = page.findViewById(R.id.activity_webview_webview);

        ((WebPhotoBridge) shadowOf(webView).getJavascriptInterface("native")).choosePhoto();
        Intent uploaderIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ImageUploaderActivity.class.getName(), uploaderIntent.getComponent().getClassName());

        ImageUploaderActivity photoUploader = launch(uploaderIntent, ImageUploaderActivity.class).get();
        Intent photoIntent = shadowOf(photoUploader).getNextStartedActivityForResult().intent;
        assertEquals(ChangePhotoDialogActivity.class.getName(), photoIntent.getComponent().getClassName());

        // the member closes the photo dialog without a photo: nothing is uploaded or handed back
        shadowOf(photoUploader).receiveResult(photoIntent, ChangePhotoDialogActivity.INTENT_RESULT_CODE_CANCEL, null);
        assertTrue(photoUploader.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(photoUploader).getResultCode());

        // a photo from the dialog is uploaded to the support centre, and its address goes back to the page
        ImageUploaderActivity sender = launch(uploaderIntent, ImageUploaderActivity.class).get();
        photoIntent = shadowOf(sender).getNextStartedActivityForResult().intent;
        shadowOf(sender).receiveResult(photoIntent, Activity.RESULT_OK,
                new Intent().putExtra(ChangePhotoDialogActivity.INTENT_EXTRA_FILE_PATH, photo.getAbsolutePath()));
        idleUntil(sender::isFinishing);
        assertEquals(ImageUploaderActivity.RESULT_FILE_NAME, shadowOf(sender).getResultCode());
        String address = shadowOf(sender).getResultIntent().getStringExtra(ImageUploaderActivity.INTENT_EXTRA_FILE_NAME);
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // a pop-up page's file field gets the picked photo as well
        PopupWebViewDialogActivity.show(page, "Ask", "https://c.example/support/popup");
        PopupWebViewDialogActivity popup = launch(nextStarted(page, PopupWebViewDialogActivity.class), PopupWebViewDialogActivity.class).get();
        field = new PageField();
        WebView popupWebView = popup.findViewById(R.id.webview);
        uploader = openUploader(popup, popupWebView, field);
        bound(uploader, "activityWebviewFileUploaderGalleryTextview").performClick();
        pick = shadowOf(uploader).getNextStartedActivityForResult().intent;
        shadowOf(uploader).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        awaitAnswer(field);
        assertEquals(1, field.value.length);
        // and its "choose photo" call gets the uploaded file's name
        ((WebPhotoBridge) shadowOf(popupWebView).getJavascriptInterface("native")).choosePhoto();
        uploaderIntent = shadowOf(popup).getNextStartedActivityForResult().intent;
        shadowOf(popup).receiveResult(uploaderIntent, ImageUploaderActivity.RESULT_FILE_NAME,
                new Intent().putExtra(ImageUploaderActivity.INTENT_EXTRA_FILE_NAME, "photo-1.jpg"));
        assertEquals("javascript:setImageFileName(\"photo-1.jpg\")", shadowOf(popupWebView).getLastLoadedUrl());
    }
}
