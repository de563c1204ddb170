/*
 * Drives the profile screen for one member created by member(). The tests cover editing name,
 * birthday and workplace, with saving through the done menu. They also cover the solar/lunar
 * switch on a Korean-locale phone, keeping a lunar birthday set through the profile-update API,
 * and clearing a birthday. Further tests tap the birthday row, refuse a blank name, copy the user
 * id and clean storage. Saved values are read back from the server record. pickBirthday opens the
 * date picker, sets a date and confirms it, letting the main looper run around each step; file
 * makes files of a given size for the storage test.
 */
package kr.dralaria.myduty.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonObject;
import com.zenkun.datetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;

import kr.dralaria.myduty.AppTestCase;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.SetupProfileActivity;
import kr.dralaria.myduty.activities.SplashActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** A15: edit profile — name, birthday (solar/lunar), workplace, copy the user number, storage clean-up. */
public class SetupProfileTest extends AccountTestCase {

    @Test
    public void editedNameBirthdayAndWorkplaceAreSavedOnTheServer() {
        String userId = member("kim@example.com", "secret1");
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        // Gives the screen time to show the member's data before the reading order is checked.
        idleFor(300);
        // the photo, then each title over its value, then the account rows
        assertReadInOrder(profile.getWindow().getDecorView(), R.id.activity_setup_profile_imageview,
                R.id.activity_setup_profile_name_title, R.id.activity_setup_profile_name_edittext,
                R.id.activity_setup_profile_user_id_title, R.id.activity_setup_profile_user_id_textview,
                R.id.activity_setup_profile_birthday_title, R.id.activity_setup_profile_birthday_textview,
                R.id.activity_setup_profile_workplace_name_title, R.id.activity_setup_profile_workplace_name_edittext,
                R.id.activity_setup_profile_workplace_unit_title, R.id.activity_setup_profile_workplace_unit_edittext,
                R.id.activity_setup_profile_email_layout, R.id.activity_setup_profile_change_password_layout,
                R.id.activity_setup_profile_login_management_layout, R.id.activity_setup_profile_storage_management_layout,
                R.id.activity_setup_profile_logout_layout, R.id.activity_setup_profile_delete_account_layout);

        ((EditText) profile.findViewById(R.id.activity_setup_profile_name_edittext)).setText("  Lee  ");
        ((EditText) profile.findViewById(R.id.activity_setup_profile_workplace_name_edittext)).setText("City Hospital");
        // The month is zero-based, as in the platform picker: 4 means May, shown as 1990-05-03.
        pickBirthday(profile, 1990, 4, 3);
        assertEquals("1990-05-03", ((TextView) profile.findViewById(R.id.activity_setup_profile_birthday_textview)).getText().toString());
        // The done menu item saves the profile.
        shadowOf(profile).clickMenuItem(R.id.menu_done);

        idleUntil(profile::isFinishing);
        JsonObject user = serverUser(userId);
        // The name was entered as "  Lee  " and is saved trimmed.
        assertEquals("Lee", user.get("name").getAsString());
        assertEquals("1990-05-03", user.get("birthday").getAsString());
        // Without the Korean locale no lunar switch is offered, so the birthday is saved as solar.
        assertFalse(user.get("birthdayInLunarCalendar").getAsBoolean());
        assertEquals("City Hospital", user.get("officeName").getAsString());
        assertEquals("Lee", UserDataManager.getInstance().getUserModel().getName());

        // Back on the profile with the birthday saved: the lunar toggle is for Korean only.
        SetupProfileActivity again = launch(SetupProfileActivity.class).get();
        idleFor(300);
        // The solar/lunar switch stays hidden outside Korean, even with a saved birthday.
        assertFalse(again.findViewById(R.id.activity_setup_profile_solar_lunar_imageview).isShown());
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void lunarBirthdayIsOfferedInKoreanAndSavedAsLunar() {
        // This test runs with the ko-rKR qualifier, where the lunar switch is offered.
        String userId = member("kim@example.com", "secret1");
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        idleFor(300);

        // Month 0 is January, so the saved birthday is 1988-01-20.
        pickBirthday(profile, 1988, 0, 20);
        assertTrue(profile.findViewById(R.id.activity_setup_profile_solar_lunar_imageview).isShown());
        // Tapping the solar/lunar text switches the birthday to lunar before saving.
        click(profile, R.id.activity_setup_profile_solar_lunar_textview);
        shadowOf(profile).clickMenuItem(R.id.menu_done);

        idleUntil(profile::isFinishing);
        JsonObject user = serverUser(userId);
        assertEquals("1988-01-20", user.get("birthday").getAsString());
        assertTrue(user.get("birthdayInLunarCalendar").getAsBoolean());

        // the next start of the app (online) syncs the member's data; the birthday stays lunar
        online();
        // Starting the splash screen runs the app's start-up sync; the 3-second idle gives it time
        // to finish.
        launch(SplashActivity.class);
        idleFor(3000);
        SetupProfileActivity again = launch(SetupProfileActivity.class).get();
        idleFor(300);
        // The switch's tag holds the string resource of the current mode, so this reads lunar
        // after the sync.
        assertEquals(R.string.setup_profile_birthday_lunar, again.findViewById(R.id.activity_setup_profile_solar_lunar_imageview).getTag());
    }

    @Test
    public void aLunarBirthdayStaysLunarWhenTheWorkplaceIsEditedOnAnEnglishPhone() {
        String userId = member("kim@example.com", "secret1");
        // the member entered a lunar birthday earlier (on a Korean phone, or on the web page)
        AppTestCase.<kr.dralaria.api.models.UserModel>call(cb -> kr.dralaria.api.lists.UserProfileUpdater.request(
                kr.dralaria.api.models.ChangeUserInfoModel.build(userId, "Kim", "1988-01-20", true, null, null, null, null, null, null), cb));
        // The server already holds a lunar birthday. On an English phone the switch is hidden, so
        // saving only the workplace must keep the lunar flag.
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        // Saving waits until the birthday loaded from the server is on screen.
        idleUntil(() -> "1988-01-20".equals(((TextView) profile.findViewById(R.id.activity_setup_profile_birthday_textview)).getText().toString()));

        ((EditText) profile.findViewById(R.id.activity_setup_profile_workplace_name_edittext)).setText("City Hospital");
        shadowOf(profile).clickMenuItem(R.id.menu_done);

        idleUntil(profile::isFinishing);
        JsonObject user = serverUser(userId);
        assertEquals("City Hospital", user.get("officeName").getAsString());
        assertEquals("1988-01-20", user.get("birthday").getAsString());
        assertTrue("the lunar birthday was saved as solar", user.get("birthdayInLunarCalendar").getAsBoolean());
    }

    @Test
    public void aDeletedBirthdayIsClearedOnTheServer() {
        String userId = member("kim@example.com", "secret1");
        // A solar birthday is stored on the server first, so there is one to delete.
        AppTestCase.<kr.dralaria.api.models.UserModel>call(cb -> kr.dralaria.api.lists.UserProfileUpdater.request(
                kr.dralaria.api.models.ChangeUserInfoModel.build(userId, "Kim", "1990-05-03", false, null, null, null, null, null, null), cb));
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        // Waits for the stored birthday to appear before deleting it.
        idleUntil(() -> "1990-05-03".equals(((TextView) profile.findViewById(R.id.activity_setup_profile_birthday_textview)).getText().toString()));

        // The delete icon beside the birthday clears it before saving.
        click(profile, R.id.activity_setup_profile_delete_birthday_imageview);
        shadowOf(profile).clickMenuItem(R.id.menu_done);

        idleUntil(profile::isFinishing);
        // A cleared birthday is held on the server as an empty string.
        assertEquals("the deleted birthday came back", "", serverUser(userId).get("birthday").getAsString());
    }

    @Test
    public void aMemberWithNoBirthdayTapsTheBirthdayRowAndGetsThePicker() {
        member("kim@example.com", "secret1");
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        idleFor(300);
        // An extra second of device uptime, as in pickBirthday, so the picker's half-second guard
        // does not swallow the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        android.view.View birthday = profile.findViewById(R.id.activity_setup_profile_birthday_textview);
        // the member scrolls the form back to its top, where the birthday is
        ((android.widget.ScrollView) birthday.getParent().getParent()).scrollTo(0, 0);
        tap(birthday);

        assertTrue("no birthday picker after a tap on the birthday row (" + birthday.getWidth() + " wide, " + birthday.getHeight() + " high)",
                profile.getSupportFragmentManager().findFragmentByTag("") instanceof DatePickerDialog);
    }

    @Test
    public void blankNameIsRefused() {
        member("kim@example.com", "secret1");
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        idleFor(300);

        ((EditText) profile.findViewById(R.id.activity_setup_profile_name_edittext)).setText("   ");
        // A name of spaces only is refused with a toast, and the screen stays open.
        shadowOf(profile).clickMenuItem(R.id.menu_done);
        assertEquals(profile.getString(R.string.please_enter_name), toastText());
        assertFalse(profile.isFinishing());
    }

    @Test
    public void tappingTheUserNumberCopiesIt() {
        String userId = member("kim@example.com", "secret1");
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();

        click(profile, R.id.activity_setup_profile_user_id_textview);

        ClipboardManager clipboard = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item is the member's user id.
        assertEquals(userId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", toastText());
    }

    @Test
    public void storageCleanUpShowsTheSizeAndKeepsProtectedFiles() throws Exception {
        member("kim@example.com", "secret1");
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        // The two files expected to be deleted total 2,097,152 + 524,288 = 2,621,440 bytes, that
        // is 2.5 × 1,048,576, shown as 2.5MB.
        File cached = file(profile.getCacheDir(), "images/a.bin", 2 * 1024 * 1024);
        File photo = file(profile.getExternalFilesDir(Environment.DIRECTORY_DCIM), "myduty_1_crop.jpg", 512 * 1024);
        File otherPhoto = file(profile.getExternalFilesDir(Environment.DIRECTORY_DCIM), "holiday.jpg", 1024);
        // A sound file in the external cache, named with the download_sound prefix, is expected to
        // survive.
        File sound = file(profile.getExternalCacheDir(), "download_sound_1.m2d", 1024);

        click(profile, R.id.activity_setup_profile_storage_management_layout);
        assertTrue(dialogText(), dialogText().contains("2.5MB"));
        press(DialogAction.POSITIVE);

        // Only the cache file and the myduty crop photo go; the other DCIM photo and the sound
        // file are kept.
        idleUntil(() -> !cached.exists() && !photo.exists());
        assertTrue(otherPhoto.exists());
        assertTrue(sound.exists());
    }

    /**
     * Opens the picker, sets a zero-based month date and confirms it, idling the main looper after
     * the tap and after the confirm.
     */
    private static void pickBirthday(SetupProfileActivity profile, int year, int month, int day) {
        // the picker ignores a second tap within half a second of device uptime
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(profile, R.id.activity_setup_profile_birthday_textview);
        // Lets the picker fragment be added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) profile.getSupportFragmentManager().findFragmentByTag("");
        // The library's dialog fragment holds a platform DatePickerDialog, which is driven
        // directly.
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) picker.getDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirm callback update the birthday text before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates the parent folders, such as "images/", then sets the file's length without writing
     * content, so the size is exact.
     */
    private static File file(File dir, String name, int size) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    @Test
    public void theWorkplaceRowsShowNoBlankLabel() {
        member("kim@example.com", "secret1");
        SetupProfileActivity profile = launch(SetupProfileActivity.class).get();
        idleFor(300);

        // a member with no birthday nor photo has those blank on purpose; the workplace rows have their titles and boxes
        java.util.List<String> blank = new java.util.ArrayList<>();
        // Only workplace views count here; a missing birthday or photo leaves other views blank.
        for (String view : blankViews(profile.findViewById(R.id.activity_setup_profile_layout))) {
            if (view.startsWith("activity_setup_profile_workplace")) {
                blank.add(view);
            }
        }
        assertTrue("shown but blank: " + blank, blank.isEmpty());
    }
}
