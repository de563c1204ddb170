/*
 * Tests the photo dialog that the profile screen opens, for gallery, camera and delete. The
 * gallery, camera app and crop screen are played by the test: it writes small single-colour JPEGs
 * where they would and feeds the dialog their answers through receiveResult. openPhotoDialog
 * clears the record of started screens before and after tapping the photo row, so each test reads
 * exactly the intents that follow. Results the dialog gives back are passed to the profile the
 * same way, and saving the profile is checked on the server.
 */
package kr.dralaria.myduty.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangePhotoDialogActivity;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/**
 * A16: change the profile photo — from the gallery (picked, then cropped by the crop screen), from the camera,
 * or delete it. The gallery, the camera app and the crop screen's own work are other screens: the test answers
 * for them the way they answer the app.
 */
public class ChangePhotoTest extends AccountTestCase {

    /** FileProvider keeps the folders of the first test's phone for the JVM; each test has its own. */
    @Before
    public void forgetFileProviderFolders() throws Exception {
        // sCache is a private static field, so it is reached by reflection and read with
        // get(null). If the field did not exist, getDeclaredField would throw NoSuchFieldException
        // and every test would fail in setup.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void galleryPhotoIsCroppedAndHandedBack() throws Exception {
        member("kim@example.com", "secret1");
        // With CAMERA granted up front, tapping gallery goes straight to the picker. Without it,
        // the gallery first asks for the permission, as galleryOpensThePickerAfterThePermission
        // shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        Intent dialogIntent = openPhotoDialog(profile);
        ChangePhotoDialogActivity dialog = launch(dialogIntent, ChangePhotoDialogActivity.class).get();
        assertTrue(inside(dialog.findViewById(R.id.activity_change_photo_gallery_textview), bound(dialog, "rootLayout")));

        click(dialog, R.id.activity_change_photo_gallery_textview);
        // The dialog asks for a pick with Crop.REQUEST_PICK. The test answers it below with the
        // URI of a red JPEG in the dialog's cache.
        ShadowActivity.IntentForResult pick = shadowOf(dialog).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_PICK, pick.requestCode);
        File picked = jpeg(new File(dialog.getCacheDir(), "picked.jpg"), Color.RED);
        shadowOf(dialog).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The pick result makes the dialog start the crop screen, with the picked URI as the
        // crop's data.
        ShadowActivity.IntentForResult crop = shadowOf(dialog).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        // the crop screen writes the square it cut to the output it was given and answers with it
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(output.getPath()), Color.BLUE);
        // The crop answer carries the output URI it was given. The blue file written there is what
        // the dialog must hand on.
        shadowOf(dialog).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));

        assertTrue(dialog.isFinishing());
        // The dialog ends with its gallery result code, and the path it hands back equals the crop
        // output's path.
        assertEquals(ChangePhotoDialogActivity.INTENT_RESULT_CODE_GALLERY, shadowOf(dialog).getResultCode());
        Intent result = shadowOf(dialog).getResultIntent();
        // the profile uploads the file at this path
        assertEquals(output.getPath(), result.getStringExtra(ChangePhotoDialogActivity.INTENT_EXTRA_FILE_PATH));
    }

    @Test
    public void cameraPhotoIsTakenAfterThePermissionAndUploadedWithTheProfile() throws Exception {
        String userId = member("kim@example.com", "secret1");
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        Intent dialogIntent = openPhotoDialog(profile);
        ChangePhotoDialogActivity dialog = launch(dialogIntent, ChangePhotoDialogActivity.class).get();

        click(dialog, R.id.activity_change_photo_camera_textview);
        // No permission was granted first, so tapping camera asks for CAMERA. The first requested
        // permission must be that one.
        assertTrue(shadowOf(dialog).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.CAMERA));
        // Both steps are needed: the grant makes later permission checks answer granted, and
        // calling onRequestPermissionsResult with the last request's code is what lets the dialog
        // go on to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        dialog.onRequestPermissionsResult(shadowOf(dialog).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult capture = shadowOf(dialog).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // the camera app stores the photo where it was asked to
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = dialog.getContentResolver().openOutputStream(photo)) {
            bitmap(Color.GREEN).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera answers with no data intent. The dialog finds the photo through the output
        // URI it handed out.
        shadowOf(dialog).receiveResult(capture.intent, Activity.RESULT_OK, null);

        assertTrue(dialog.isFinishing());
        assertEquals(ChangePhotoDialogActivity.INTENT_RESULT_CODE_CAMERA, shadowOf(dialog).getResultCode());
        Intent result = shadowOf(dialog).getResultIntent();
        File taken = new File(result.getStringExtra(ChangePhotoDialogActivity.INTENT_EXTRA_FILE_PATH));

        // saving the profile uploads the photo
        shadowOf(profile).receiveResult(dialogIntent, ChangePhotoDialogActivity.INTENT_RESULT_CODE_CAMERA, result);
        shadowOf(profile).clickMenuItem(R.id.menu_done);
        idleUntil(profile::isFinishing);
        String url = serverUser(userId).getAsJsonObject("profileImage").get("url").getAsString();
        // The image downloaded from the server's URL must be byte for byte the file the dialog
        // handed back, so the upload sent it unchanged.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(taken.toPath()), in.readAllBytes());
        }
        // The phone's user model must show the same URL the server now holds.
        assertEquals(url, UserDataManager.getInstance().getUserModel().getProfileImage().url);
    }

    @Test
    public void cameraPhotoIsHandedBackWhenTheDialogWasMadeAgainMeanwhile() throws Exception {
        member("kim@example.com", "secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        org.robolectric.android.controller.ActivityController<ChangePhotoDialogActivity> controller =
                launch(openPhotoDialog(profile), ChangePhotoDialogActivity.class);
        // CAMERA was granted before, so tapping camera starts the capture at once with no
        // permission request.
        click(controller.get(), R.id.activity_change_photo_camera_textview);
        ShadowActivity.IntentForResult capture = shadowOf(controller.get()).getNextStartedActivityForResult();
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // the phone is turned while the camera app is open: the dialog under it is made again
        idleFor(1000);
        controller.recreate();
        ChangePhotoDialogActivity dialog = controller.get();
        try (OutputStream out = dialog.getContentResolver().openOutputStream(photo)) {
            bitmap(Color.GREEN).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera's answer reaches only the new instance, which must still know where the photo
        // was to be stored.
        shadowOf(dialog).receiveResult(capture.intent, Activity.RESULT_OK, null);

        // The latest toast's text is put in the failure message, so a failed hand-back shows what
        // the dialog told the user.
        assertEquals("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                ChangePhotoDialogActivity.INTENT_RESULT_CODE_CAMERA, shadowOf(dialog).getResultCode());
        File handedBack = new File(shadowOf(dialog).getResultIntent().getStringExtra(ChangePhotoDialogActivity.INTENT_EXTRA_FILE_PATH));
        // The file handed back must hold the same bytes that were written at the capture URI
        // before the recreate.
        try (java.io.InputStream in = dialog.getContentResolver().openInputStream(photo)) {
            assertArrayEquals(in.readAllBytes(), java.nio.file.Files.readAllBytes(handedBack.toPath()));
        }
    }

    @Test
    public void galleryOpensThePickerAfterThePermission() {
        member("kim@example.com", "secret1");
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        ChangePhotoDialogActivity dialog = launch(openPhotoDialog(profile), ChangePhotoDialogActivity.class).get();

        click(dialog, R.id.activity_change_photo_gallery_textview);
        // Tapping gallery without the permission only records a request. The grant plus the
        // explicit callback let the dialog go on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        dialog.onRequestPermissionsResult(shadowOf(dialog).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(Crop.REQUEST_PICK, shadowOf(dialog).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void deletingThePhotoResetsTheAvatar() throws Exception {
        String userId = member("kim@example.com", "secret1");
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        // a photo is taken first, then deleted
        File picked = jpeg(new File(profile.getCacheDir(), "picked.jpg"), Color.RED);
        shadowOf(profile).receiveResult(openPhotoDialog(profile), ChangePhotoDialogActivity.INTENT_RESULT_CODE_CAMERA,
                new Intent().putExtra(ChangePhotoDialogActivity.INTENT_EXTRA_FILE_PATH, picked.getPath()));
        Intent dialogIntent = openPhotoDialog(profile);
        ChangePhotoDialogActivity dialog = launch(dialogIntent, ChangePhotoDialogActivity.class).get();
        // With a photo pending, the delete choice is visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.activity_change_photo_delete_textview).getVisibility());

        click(dialog, R.id.activity_change_photo_delete_textview);
        idleUntil(dialog::isFinishing);

        assertEquals(ChangePhotoDialogActivity.INTENT_RESULT_CODE_DELETE, shadowOf(dialog).getResultCode());
        // The server holds an empty URL as soon as the dialog has finished, before the profile is
        // saved.
        assertEquals("", serverUser(userId).getAsJsonObject("profileImage").get("url").getAsString());
        UserModel local = UserDataManager.getInstance().getUserModel();
        // Locally the image may be null or carry an empty URL; either counts as reset.
        assertTrue(local.getProfileImage() == null || TextUtils.isEmpty(local.getProfileImage().url));

        // saving the profile does not upload the photo picked before the delete
        shadowOf(profile).receiveResult(dialogIntent, ChangePhotoDialogActivity.INTENT_RESULT_CODE_DELETE, shadowOf(dialog).getResultIntent());
        shadowOf(profile).clickMenuItem(R.id.menu_done);
        idleUntil(profile::isFinishing);
        assertEquals("", serverUser(userId).getAsJsonObject("profileImage").get("url").getAsString());
    }

    /**
     * Clears earlier starts so nextStarted returns the dialog's intent, then clears again so later
     * reads see only what follows. Every caller here expects the profile to ask for the delete
     * button, including members with no photo yet.
     */
    private static Intent openPhotoDialog(SetupProfileActivity profile) {
        forgetStarted();
        click(profile, R.id.activity_setup_profile_photo_layout);
        Intent intent = nextStarted(profile);
        assertEquals(ChangePhotoDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra(ChangePhotoDialogActivity.INTENT_EXTRA_WITH_DELETE_BUTTON, false));
        forgetStarted();
        return intent;
    }

    private static Bitmap bitmap(int color) {
        // A 40×40 ARGB_8888 image filled with one colour by eraseColor.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Writes the bitmap as JPEG at quality 90 and returns the same file so callers can use it
     * inline.
     */
    private static File jpeg(File file, int color) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap(color).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void thePhotoDialogsChoicesShowNoBlankBox() {
        member("kim@example.com", "secret1");
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        ChangePhotoDialogActivity dialog = launch(openPhotoDialog(profile), ChangePhotoDialogActivity.class).get();
        // Idles 300 ms so the dialog's layout settles before its views are checked.
        idleFor(300);

        // the list of choices: camera, gallery (delete only with a photo)
        java.util.List<String> blank = blankViews((View) dialog.findViewById(R.id.activity_change_photo_camera_textview).getParent());
        assertTrue("shown but blank: " + blank, blank.isEmpty());
    }
}
