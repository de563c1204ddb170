/*
 * Exercises the hamster setup screens against registered, logged-in users. The first test follows
 * the list's add button into the create screen, picks the third bundled picture, saves and reads
 * the user back to check one hamster with that name and file. It then reopens the list, taps the
 * single row and renames it in the editor. The second test answers the create screen's photo
 * request with a cached file path and expects the preview to change. The third collects views that
 * are shown but blank on the list and create screens.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangePhotoDialogActivity;
import kr.dralaria.myduty.activities.SetupCreateHamsterActivity;
import kr.dralaria.myduty.activities.SetupHamsterActivity;

/** E12: a hamster is made with a bundled picture from the hamster list, shows up in it, and is renamed from its row; a gallery photo shows in place of the picture. */
public class HamsterTest extends GroupTestCase {

    /**
     * Types the name, taps the done menu and idles until the screen is finishing, so a caller can
     * read the saved hamster straight after it returns.
     */
    private static void saveAs(SetupCreateHamsterActivity screen, String name) {
        ((EditText) screen.findViewById(R.id.activity_setup_create_hamster_name_edtitext)).setText(name);
        clickMenu(screen, R.id.menu_done);
        idleUntil(screen::isFinishing);
    }

    @Test
    public void hamsterIsCreatedListedAndRenamed() {
        String me = register("Kim", "kim@example.com");
        logIn("kim@example.com", "secret");
        // as the settings' hamster row opens it
        SetupHamsterActivity list = launch(new Intent(RuntimeEnvironment.getApplication(), SetupHamsterActivity.class), SetupHamsterActivity.class).get();

        // The add button only records the intent it starts; nextStarted hands that intent back so
        // the test can check its target and launch the create screen by hand.
        click(list, R.id.activity_setup_hamster_add_random);
        Intent add = nextStarted(list);
        assertEquals(SetupCreateHamsterActivity.class.getName(), add.getComponent().getClassName());
        SetupCreateHamsterActivity create = launch(add, SetupCreateHamsterActivity.class).get();
        // Picking the third bundled picture is what makes the saved file name "hamster_03.png"
        // below.
        bound(create, "activitySetupCreateHamster03Imageview").performClick();
        saveAs(create, "Coco");

        List<UserModel> hamsters = fetchUser(me).hamsters;
        assertEquals(1, hamsters.size());
        assertEquals("Coco", hamsters.get(0).getName());
        assertEquals("hamster_03.png", hamsters.get(0).getProfileImage().fileName);

        // A fresh list is launched because the one above was built before the hamster existed.
        list = launch(new Intent(RuntimeEnvironment.getApplication(), SetupHamsterActivity.class), SetupHamsterActivity.class).get();
        ViewGroup rows = list.findViewById(R.id.activity_setup_hamster_list_layout);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();
        Intent edit = nextStarted(list);
        // A row carries the hamster's user id to the editor, and the editor fills its name field
        // from it ("Coco").
        assertEquals(hamsters.get(0).getUserId(), edit.getStringExtra(SetupCreateHamsterActivity.INTENT_EXTRA_HAMSTER_ID));
        SetupCreateHamsterActivity editor = launch(edit, SetupCreateHamsterActivity.class).get();
        assertEquals("Coco", ((TextView) editor.findViewById(R.id.activity_setup_create_hamster_name_edtitext)).getText().toString());
        saveAs(editor, "Mocha");

        // Renaming must update the one hamster, so the count stays at 1 rather than growing to 2.
        hamsters = fetchUser(me).hamsters;
        assertEquals(1, hamsters.size());
        assertEquals("Mocha", hamsters.get(0).getName());
    }

    @Test
    public void photoFromTheGalleryIsShown() throws Exception {
        register("Kim", "kim@example.com");
        logIn("kim@example.com", "secret");
        SetupCreateHamsterActivity create = launch(new Intent(RuntimeEnvironment.getApplication(), SetupCreateHamsterActivity.class), SetupCreateHamsterActivity.class).get();
        ImageView preview = create.findViewById(R.id.activity_setup_create_hamster_imageview);
        Drawable bundled = preview.getDrawable();

        // Only the file's path goes back to the screen, so a few bytes in the cache directory are
        // enough.
        File photo = new File(create.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4});
        }
        click(create, R.id.activity_setup_create_hamster_photo_layout);
        // The photo layout starts an activity for result; the test answers that same request
        // itself.
        Intent request = shadowOf(create).getNextStartedActivityForResult().intent;
        // the gallery answer: the cropped file, no picture bytes
        shadowOf(create).receiveResult(request, ChangePhotoDialogActivity.INTENT_RESULT_CODE_GALLERY,
                new Intent().putExtra(ChangePhotoDialogActivity.INTENT_EXTRA_FILE_PATH, photo.getAbsolutePath()));
        // This checks that the preview holds a different drawable object from the bundled one, not
        // what the new one draws.
        assertNotSame(bundled, preview.getDrawable());
    }

    @Test
    public void theHamsterScreensShowNoBlankPicturesOrLabels() {
        register("Kim", "kim@example.com");
        logIn("kim@example.com", "secret");
        SetupHamsterActivity list = launch(new Intent(RuntimeEnvironment.getApplication(), SetupHamsterActivity.class), SetupHamsterActivity.class).get();
        // The short idle lets the list finish drawing before its views are scanned.
        idleFor(300);
        java.util.List<String> blank = blankViews(list.getWindow().getDecorView());
        click(list, R.id.activity_setup_hamster_add_random);
        SetupCreateHamsterActivity create = launch(nextStarted(list), SetupCreateHamsterActivity.class).get();
        idleFor(300);
        blank.addAll(blankViews(create.getWindow().getDecorView()));

        // The message lists every blank view found on either screen.
        assertTrue("shown but blank: " + blank, blank.isEmpty());
    }
}
