/*
 * Checks that the Settings tab's profile picture follows the member's photo through a save and a
 * deletion. The member reaches the tab bar, switches to the Settings tab and keeps a reference to
 * its image view for the whole test. A photo is saved through the profile screen, and the test
 * waits until the view shows a loaded bitmap rather than a bundled resource. The photo is then
 * deleted in the photo dialog. After each change the tab bar is paused and resumed, and the view
 * must end up showing the default avatar.
 */
package kr.dralaria.myduty.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangePhotoDialogActivity;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.activities.TabbarActivity;

/** A16 seen from the Settings tab (G1): the profile row shows the member's photo, and no photo once he deleted it. */
public class SettingsTabPhotoTest extends SettingsTestCase {

    @Test
    public void aDeletedPhotoIsNoLongerShownOnTheSettingsTab() throws Exception {
        signUp("Kim", "kim@example.com", "secret123");
        ActivityController<TabbarActivity> tabbar = launch(logIn("kim@example.com", "secret123"), TabbarActivity.class);
        idleFor(300);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tabbar.get().findViewById(R.id.activity_tabbar_tabs)).getChildAt(0);
        // The fifth tab-bar button is the Settings tab.
        tap(tabs.getChildAt(4));
        View window = tabbar.get().getWindow().getDecorView();
        // Each 50 ms step is followed by a draw of the whole window, so the pager's scroll
        // advances; 20 frames give it one second of looper time.
        for (int frame = 0; frame < 20; frame++) {
            advance(50);
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        // Taken once and checked after each later change, so the same view has to be refreshed in
        // place.
        ImageView photo = tabbar.get().findViewById(R.id.fragment_setup_profile_imageview);

        // a photo from the camera, saved with the profile
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        // The file only needs a path the profile screen can read back; any small JPEG serves.
        File taken = new File(profile.getCacheDir(), "taken.jpg");
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(taken)) {
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(profile, R.id.activity_setup_profile_photo_layout);
        // Answers the screen the photo row started with the camera result code and the file's
        // path, as if a picture had just been taken.
        shadowOf(profile).receiveResult(nextStarted(profile), ChangePhotoDialogActivity.INTENT_RESULT_CODE_CAMERA,
                new Intent().putExtra(ChangePhotoDialogActivity.INTENT_EXTRA_FILE_PATH, taken.getPath()));
        // Done saves the profile with the new photo; the wait below lasts until the screen has
        // closed.
        shadowOf(profile).clickMenuItem(R.id.menu_done);
        idleUntil(profile::isFinishing);
        // Pausing and resuming the tab bar is what a return from the profile screen does to it.
        tabbar.pause().resume();
        // the photo is shown (the loaded picture, not a bundled one)
        idleUntil(() -> photo.getDrawable() != null && shadowOf(photo.getDrawable()).getCreatedFromResId() == -1);

        // then deleted in the photo dialog, and the member goes back to the Settings tab
        profile = launch(SetupProfileActivity.class).get();
        click(profile, R.id.activity_setup_profile_photo_layout);
        // The dialog is built from the intent the profile screen sent, so it gets the same extras.
        ChangePhotoDialogActivity dialog = launch(nextStarted(profile), ChangePhotoDialogActivity.class).get();
        click(dialog, R.id.activity_change_photo_delete_textview);
        idleUntil(dialog::isFinishing);
        // Closed without Done, so the deletion made in the dialog is the only change.
        profile.finish();
        tabbar.pause().resume();
        advance(300);

        assertNotNull("the Settings tab shows no picture", photo.getDrawable());
        // The class name in the message shows what kind of picture is still there when the check
        // fails.
        assertEquals("the Settings tab still shows the deleted photo (" + photo.getDrawable().getClass().getSimpleName() + ")",
                R.drawable.default_avatar, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }
}
