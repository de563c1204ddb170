/*
 * Checks that a duty type named only with spaces is refused. A new member opens the duty editor
 * straight from the tab bar, enters three spaces and presses done. The test then requires that the
 * editor is still open and that the server holds no duty unit for that member.
 */
package kr.dralaria.myduty.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;

import org.robolectric.android.controller.ActivityController;

import com.afollestad.materialdialogs.DialogAction;

import kr.dralaria.api.models.DutyUnitModel;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.activities.ChangeDutyActivity;
import kr.dralaria.myduty.activities.SetupDutyActivity;
import kr.dralaria.myduty.activities.TabbarActivity;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.models.DutyModel;

/** B10: a duty type without a name is not saved. */
public class ChangeDutyEmptyNameTest extends CalendarTestCase {

    @Test
    public void emptyNameIsRefused() {
        String userId = signUpMember();
        TabbarActivity tabbar = openTabbar();
        ChangeDutyActivity create = launch(new Intent(tabbar, ChangeDutyActivity.class), ChangeDutyActivity.class).get();
        ((EditText) create.findViewById(R.id.activity_change_duty_name_edittext)).setText("   ");
        shadowOf(create).clickMenuItem(R.id.menu_done);
        // A fixed wait is used instead of idleUntil because the expected outcome is that nothing
        // changes, so there is no condition to wait for.
        idleFor(500);
        assertTrue(!create.isFinishing());
        // Zero is expected because this test adds no units itself, so any unit here could only
        // come from the refused save.
        assertEquals(0, serverUnits(userId).size());
    }
}
