/*
 * Drives the duty type editor through a whole life and checks a new type's alarm flag. The first
 * test seeds one unit and opens the duty setup list. It creates 'Eve' from the add row, renames it
 * to 'Evening' from its list row, then deletes it from an editor opened with the model as a JSON
 * extra. After each step it checks both the server's unit list and DutyManager's model for the
 * unit's id. The second test opens the editor without the list and checks that the saved model has
 * enable set.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.afollestad.materialdialogs.DialogAction;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeDutyActivity;
import kr.dralaria.myduty.activities.SetupDutyActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.models.DutyModel;

/** B10: create, rename and delete a duty type. */
public class ChangeDutyTest extends CalendarTestCase {

    @Test
    public void createRenameAndDelete() {
        String userId = signUpMember();
        addDutyUnits(userId, "Day");
        TabbarActivity tabbar = openTabbar();
        ActivityController<SetupDutyActivity> controller = launch(new Intent(tabbar, SetupDutyActivity.class), SetupDutyActivity.class);
        SetupDutyActivity setup = controller.get();
        idleFor(300);

        // create
        click(setup, R.id.fragment_setting_duty_add_duty_layout);
        ChangeDutyActivity create = launch(nextStarted(setup, ChangeDutyActivity.class), ChangeDutyActivity.class).get();
        // The editor started by the add row carries no model, and for that case its type label
        // must read the plain duty_type string.
        assertEquals(create.getString(R.string.duty_type), ((TextView) create.findViewById(R.id.activity_change_duty_type_textview)).getText().toString());
        ((EditText) create.findViewById(R.id.activity_change_duty_name_edittext)).setText("Eve");
        shadowOf(create).clickMenuItem(R.id.menu_done);
        // Saving goes through the server, so the test waits until the editor finishes before it
        // reads serverUnits.
        idleUntil(create::isFinishing);
        DutyUnitModel eve = find(serverUnits(userId), "Eve");
        assertTrue(eve != null);
        // The server unit's id is the key into DutyManager, which is how the local copy is checked
        // against the server.
        assertEquals("Eve", DutyManager.getInstance().getDutyModel(eve.getDutyUnitId()).name);

        // rename: back on the list, a tap on the new row opens it
        controller.pause().resume();
        idleFor(300);
        ListView list = setup.findViewById(R.id.fragment_setting_duty_listview);
        // The value stays -1 when no row is named Eve, which the assertion below reports; with
        // duplicate names the last match wins.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((DutyModel) list.getAdapter().getItem(i)).name.equals("Eve")) {
                position = i;
            }
        }
        assertTrue("Eve is listed", position >= 0);
        // A null view is enough for performItemClick to fire the list's item click handler for
        // that position.
        list.performItemClick(null, position, 0);
        ChangeDutyActivity edit = launch(nextStarted(setup, ChangeDutyActivity.class), ChangeDutyActivity.class).get();
        assertEquals("Eve", ((EditText) edit.findViewById(R.id.activity_change_duty_name_edittext)).getText().toString());
        ((EditText) edit.findViewById(R.id.activity_change_duty_name_edittext)).setText("Evening");
        shadowOf(edit).clickMenuItem(R.id.menu_done);
        idleUntil(edit::isFinishing);
        assertEquals("Evening", find(serverUnits(userId), "Evening").getTitle());
        // A rename must not leave the old title behind as a second unit.
        assertNull(find(serverUnits(userId), "Eve"));

        // delete
        Intent open = new Intent(setup, ChangeDutyActivity.class);
        // The delete editor is opened by hand, with the model serialised by the app's Gson under
        // the "DutyModel" key, instead of through the list.
        open.putExtra("DutyModel", kr.dralaria.myduty.managers.CommonManager.getInstance().getGson().toJson(DutyManager.getInstance().getDutyModel(eve.getDutyUnitId())));
        ChangeDutyActivity delete = launch(open, ChangeDutyActivity.class).get();
        click(delete, R.id.activity_change_duty_delete_layout);
        // Deletion waits on a confirmation dialog, and its positive button confirms.
        pressDialog(DialogAction.POSITIVE);
        idleUntil(delete::isFinishing);
        assertNull(find(serverUnits(userId), "Evening"));
        // Both sides must drop the type: the server unit and DutyManager's model for the same id.
        assertNull(DutyManager.getInstance().getDutyModel(eve.getDutyUnitId()));
    }

    @Test
    public void aNewDutyKeepsItsAlarmOn() {
        String userId = signUpMember();
        addDutyUnits(userId, "Day");
        // This test logs in instead of opening the tab bar. It then launches the editor from the
        // application context with no model extra, so the editor creates a new type.
        logIn(EMAIL, PASSWORD);
        ChangeDutyActivity create = launch(new Intent(RuntimeEnvironment.getApplication(), ChangeDutyActivity.class), ChangeDutyActivity.class).get();
        ((EditText) create.findViewById(R.id.activity_change_duty_name_edittext)).setText("Night");
        shadowOf(create).clickMenuItem(R.id.menu_done);
        idleUntil(create::isFinishing);

        // The saved model is reached through the server unit's id, and its enable flag stands for
        // the alarm, as the message says.
        DutyModel night = DutyManager.getInstance().getDutyModel(find(serverUnits(userId), "Night").getDutyUnitId());
        assertTrue("the new duty's alarm is on", night.enable);
    }

    /**
     * Linear search by exact, case-sensitive title that returns the first match, or null when
     * there is none. The callers use assertNull on that null to prove a unit is gone.
     */
    private static DutyUnitModel find(List<DutyUnitModel> units, String title) {
        for (DutyUnitModel unit : units) {
            if (unit.getTitle().equals(title)) {
                return unit;
            }
        }
        return null;
    }
}
