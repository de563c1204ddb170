/*
 * Drives the group editor under Robolectric, both for a new group (no group id in the intent) and
 * for an existing one, and checks each result against a fresh server fetch of the user and against
 * the local UserDataManager models. openCreate launches the editor through the shared test base
 * and idles before handing it back, and serverGroupNamed finds a saved group by its name. Each
 * test sets up accounts and groups with the base class helpers, acts on the screen, waits for it
 * to finish, then reads the result.
 */
package kr.dralaria.myduty.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import kr.dralaria.api.lists.GroupRequests;
import kr.dralaria.api.models.CreateGroupModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangePhotoDialogActivity;
import kr.dralaria.myduty.activities.CreateGroupActivity;
import kr.dralaria.myduty.managers.UserDataManager;

/** E2: create a group (name and a colour or a photo) and edit it. */
public class CreateGroupTest extends GroupTestCase {

    /**
     * A null groupId leaves the extra out, which the tests use to open the editor for a new group;
     * a non-null id opens the same activity on that group.
     */
    private static CreateGroupActivity openCreate(String groupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class);
        if (groupId != null) {
            intent.putExtra("groupId", groupId);
        }
        CreateGroupActivity screen = launch(intent, CreateGroupActivity.class).get();
        // Gives work posted during launch time to run before callers read the views.
        idleFor(300);
        return screen;
    }

    /**
     * Searches a fresh server fetch rather than local state, so a match shows the save reached the
     * server. It returns the first group whose name equals the given one, or null when none does;
     * with duplicate names, the earlier one in the list wins.
     */
    private static GroupModel serverGroupNamed(String userId, String name) {
        UserModel user = fetchUser(userId);
        for (GroupModel group : user.getGroupList()) {
            if (name.equals(group.name)) {
                return group;
            }
        }
        return null;
    }

    @Test
    public void newGroupTakesTheNameAndColourChosenAndBecomesTheSelectedGroup() {
        register("Kim", "kim@example.com");
        // the tab bar's start call fetches the backgrounds a group may take
        enterApp("kim@example.com");
        CreateGroupActivity screen = openCreate(null);

        ((EditText) screen.findViewById(R.id.activity_create_group_name_edtitext)).setText("Night shift");
        // The pink swatch is what the stored colour is checked against below.
        click(screen, R.id.activity_create_group_color_pink_view);
        clickMenu(screen, R.id.menu_done);
        // Waiting for the screen to finish, rather than for a fixed time, keeps the check
        // independent of how long the save request takes.
        idleUntil(screen::isFinishing);

        // The new group's id is not known to the test, so the group is looked up by its name.
        GroupModel saved = serverGroupNamed(myUserId(), "Night shift");
        assertNotNull(saved);
        assertEquals("DEFAULT_COLOR", saved.backgroundType);
        assertEquals("#f48fb1", saved.backgroundColor);
        assertEquals(myUserId(), saved.hostUserId);
        // The new group becomes the selected one in the local duty model, and the local user model
        // holds it as well.
        assertEquals(saved.groupId, UserDataManager.getInstance().getMyDutyModel().getSelectedGroupId());
        assertNotNull(UserDataManager.getInstance().getUserModel().getGroupModel(saved.groupId));
    }

    @Test
    public void photoChosenForTheBackgroundIsUploaded() throws Exception {
        register("Lee", "lee@example.com");
        logIn("lee@example.com", "secret");
        CreateGroupActivity screen = openCreate(null);

        // The dialog's result further down points at this small file in the screen's cache
        // directory.
        File photo = new File(screen.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4});
        }
        click(screen, R.id.activity_create_group_photo_layout);
        // The click starts the photo dialog for a result; the shadow records that request without
        // running it.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ChangePhotoDialogActivity.class.getName(), request.getComponent().getClassName());
        // a new group has no photo yet, so the dialog offers no delete
        assertEquals(View.GONE, launch(request, ChangePhotoDialogActivity.class).get().findViewById(R.id.activity_change_photo_delete_textview).getVisibility());
        // The dialog's answer is fed back by hand, with the file path extra naming the photo
        // written above.
        shadowOf(screen).receiveResult(request, 0, new Intent().putExtra(ChangePhotoDialogActivity.INTENT_EXTRA_FILE_PATH, photo.getAbsolutePath()));

        ((EditText) screen.findViewById(R.id.activity_create_group_name_edtitext)).setText("Ward photo");
        clickMenu(screen, R.id.menu_done);
        idleUntil(screen::isFinishing);

        GroupModel saved = serverGroupNamed(myUserId(), "Ward photo");
        assertEquals("USER_IMAGE", saved.backgroundType);
        // USER_IMAGE together with a non-empty image URL shows the photo was uploaded.
        assertFalse(saved.backgroundImageURL.isEmpty());

        // changed to a colour, the group's edit screen shows that colour when opened again
        UserDataManager.getInstance().requestGroupBackgroundTemplate();
        // This test logged in without the tab bar, so the background templates are requested here
        // before the editor opens on the group.
        idleFor(300);
        screen = openCreate(saved.groupId);
        click(screen, R.id.activity_create_group_color_pink_view);
        clickMenu(screen, R.id.menu_done);
        idleUntil(screen::isFinishing);
        assertEquals("DEFAULT_COLOR", readGroup(saved.groupId).backgroundType);
        // A second, fresh editor is opened so the drawable shown comes from the saved group, not
        // from the click on the first screen.
        Drawable shown = ((ImageView) openCreate(saved.groupId).findViewById(R.id.activity_create_group_imageview)).getDrawable();
        assertTrue(shown instanceof ColorDrawable);
        assertEquals(Color.parseColor("#f48fb1"), ((ColorDrawable) shown).getColor());
    }

    @Test
    public void editRenamesTheGroupAndAnEmptyNameIsRefused() {
        String me = register("Park", "park@example.com");
        GroupModel group = createGroup(me, "Old name");
        logIn("park@example.com", "secret");

        CreateGroupActivity screen = openCreate(group.groupId);
        EditText name = screen.findViewById(R.id.activity_create_group_name_edtitext);
        assertEquals("Old name", name.getText().toString());

        // A name made only of spaces is refused, just like an empty field.
        name.setText("   ");
        clickMenu(screen, R.id.menu_done);
        // A fixed idle instead of idleUntil, since the screen must stay open and there is no
        // finish to wait for.
        idleFor(300);
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.please_enter_name), latestToastText());

        name.setText("New name");
        clickMenu(screen, R.id.menu_done);
        idleUntil(screen::isFinishing);
        assertEquals("New name", readGroup(group.groupId).name);
        // The new name is checked on the server copy as well as in the local read above.
        assertTrue(serverGroupNamed(myUserId(), "New name") != null);
    }

    @Test
    public void aGroupOnADefaultPictureShowsThatPictureInItsEditor() {
        String me = register("Jung", "jung@example.com");
        GroupModel group = createGroup(me, "Ward");
        // first a colour, then the third default picture (as the leader's other phone saves it)
        CreateGroupTest.<GroupModel>call(cb -> GroupRequests.requestUpdate(group.groupId, CreateGroupModel.build(me, "Ward", "", "", "#f48fb1"), cb));
        // The second update names a default picture and an empty colour, so the group ends on a
        // default image after having held a colour.
        CreateGroupTest.<GroupModel>call(cb -> GroupRequests.requestUpdate(group.groupId, CreateGroupModel.build(me, "Ward", "", "group-bg-03.png", ""), cb));
        logIn("jung@example.com", "secret");
        // After login, the local copy already holds the default image type.
        assertEquals("DEFAULT_IMAGE", UserDataManager.getInstance().getUserModel().getGroupModel(group.groupId).backgroundType);

        Drawable shown = ((ImageView) openCreate(group.groupId).findViewById(R.id.activity_create_group_imageview)).getDrawable();
        assertFalse("the editor shows the old colour", shown instanceof ColorDrawable);
        // The shown drawable must be built from the matching default picture resource, which the
        // shadow records as its source id.
        assertEquals(R.drawable.def_pic_03, shadowOf(shown).getCreatedFromResId());
    }

    @Test
    public void theGroupEditorShowsNoBlankLabel() {
        register("Choi", "choi@example.com");
        logIn("choi@example.com", "secret");
        CreateGroupActivity screen = openCreate(null);

        // the empty name field says what to type
        EditText name = screen.findViewById(R.id.activity_create_group_name_edtitext);
        assertEquals(screen.getString(R.string.name), String.valueOf(name.getHint()));
        // The base class collects views that are shown but carry no text; the test passes only
        // when that list is empty.
        java.util.List<String> blank = blankViews(screen.getWindow().getDecorView());
        assertTrue("shown but blank: " + blank, blank.isEmpty());
    }
}
